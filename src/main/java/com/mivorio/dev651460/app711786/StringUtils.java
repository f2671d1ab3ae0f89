/*
 * Returns true for a null or zero-length string; a whitespace-only string counts as non-empty.
 */
package com.mivorio.dev651460.app711786;

public final class StringUtils {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
