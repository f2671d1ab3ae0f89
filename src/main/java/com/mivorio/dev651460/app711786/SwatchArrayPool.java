/*
 * ObjectPool of SwatchArray objects, each created with the pool's capacity and emptied on reset.
 */
package com.mivorio.dev651460.app711786;

import android.support.v7.widget.RecyclerView;

public final class SwatchArrayPool extends ObjectPool {
    private int capacity;
    public RecyclerView.AdapterDataObserver dataObserver;

    public SwatchArrayPool(int capacity) {
        this.capacity = capacity;
    }

    @Override
    protected final Object create() {
        return new SwatchArray(capacity);
    }

    @Override
    protected final void reset(Object object) {
        SwatchArray container = (SwatchArray) object;
        // Nulls entries from the top down while bringing size to 0. Every non-null entry sits
        // below size, so all palettes are released and the array stays allocated for reuse.
        if (container.swatches != null) {
            while (container.size > 0) container.swatches[--container.size] = null;
        }
    }

    @Override
    protected final Object[] newArray(int size) {
        return new SwatchArray[size];
    }
}
