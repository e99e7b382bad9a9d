package com.lorretec;

public final class StringExtensions {
    public static CharSequence trim(CharSequence text) {
        int start = 0, end = text.length();
        while (start < end && StdlibHelpers.isWhitespace(text.charAt(start))) start++;
        while (end > start && StdlibHelpers.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }

    public static boolean isBlank(CharSequence text) {
        return trim(text).length() == 0;
    }

    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
    }
}
