package com.mivorio.dev651460.app711786;

final class EqualsUtils {

    /**
     * True when both are null or a.equals(b).
     */
    static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
