/*
 * trim strips leading and trailing characters up to U+0020, as String.trim does, so isBlank treats
 * a string made only of those as blank. requireNonNegativeLimit rejects a negative limit with
 * IllegalArgumentException.
 */
package com.lorretec;

public final class StringExtensions {
    public static CharSequence trim(CharSequence text) {
        return text.toString().trim();
    }

    public static boolean isBlank(CharSequence text) {
        return trim(text).length() == 0;
    }

    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
    }
}
