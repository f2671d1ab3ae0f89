package com.mivorio.dev651460.app711786;

/**
 * Keeps released objects for reuse. acquire() hands out the most recently released object, or a
 * new one from create() when none is kept; release() resets the object before keeping it.
 */
public abstract class ObjectPool {
    private Object[] pool;
    private int count;

    protected abstract Object create();

    protected abstract void reset(Object object);

    protected abstract Object[] newArray(int size);

    public Object acquire() {
        if (count == 0) {
            return create();
        }
        Object object = pool[--count];
        pool[count] = null;
        return object;
    }

    public void release(Object object) {
        reset(object);
        if (pool == null) {
            pool = newArray(4);
        } else if (count == pool.length) {
            Object[] grown = newArray(pool.length * 2);
            System.arraycopy(pool, 0, grown, 0, count);
            pool = grown;
        }
        pool[count++] = object;
    }
}
