/*
 * Fixed-capacity, lazily allocated array of Palette entries addressed by index, used through
 * SwatchContainer. size is one past the highest index ever set to a non-null palette, and
 * SwatchArrayPool clears entries by it.
 */
package com.mivorio.dev651460.app711786;

import java.util.Arrays;

public final class SwatchArray implements SwatchContainer {
    private int capacity;
    int size;
    android.support.v7.graphics.Palette[] swatches;

    public SwatchArray() {
        this(10);
    }

    public SwatchArray(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public android.support.v7.graphics.Palette getSwatch(int index) {
        // Out-of-range indexes and storage that was never allocated both yield null rather than an
        // exception.
        if (index < 0 || index >= size || swatches == null) {
            return null;
        }
        return swatches[index];
    }

    @Override
    public void setSwatch(int index, android.support.v7.graphics.Palette swatch) {
        // Indexes outside 0..capacity-1 are ignored silently; the array is allocated only on the
        // first valid set.
        if (index < 0 || index >= capacity) {
            // Invalid index
            return;
        }
        if (swatches == null) {
            swatches = new android.support.v7.graphics.Palette[capacity];
        }
        swatches[index] = swatch;
        // Update size.
        if (swatch != null && index >= size) {
            // size grows but never shrinks here. With capacity 10, setting index 3 gives size 4,
            // and then setting index 3 to null keeps size 4.
            size = index + 1;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!this.getClass().equals(object.getClass())) {
            return false;
        }
        final SwatchArray other = (SwatchArray) object;
        // Capacity is not compared, and an unallocated array does not equal an allocated all-null
        // one.
        return EqualsUtils.equal(this.size, other.size)
                && Arrays.equals(this.swatches, other.swatches);
    }

    @Override
    public int hashCode() {
        int hash = 23;
        hash = HashUtils.hash(hash, this.size);
        return HashUtils.hashArray(hash, this.swatches);
    }

    @Override
    public String toString() {
        String value = getClass().getName() + "{";
        for (int i=0; i<size; i++) {
            if (i > 0) value += ", ";
            value += (swatches[i] == null) ? i + ":null" : i + ":" + swatches[i].toString();
        }
        return value + "}";
    }
}
