package com.mivorio.dev651460.app711786;

import java.util.Arrays;

final class HashUtils {

    /**
     * Folds value into seed with multiplier 31.
     */
    static int hash(int seed, int value) {
        return 31 * seed + value;
    }

    /**
     * Folds the array's content hash into seed; a null array or null element counts as 0.
     */
    static int hashArray(int seed, Object[] array) {
        return hash(seed, Arrays.hashCode(array));
    }
}
