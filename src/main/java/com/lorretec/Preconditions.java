/*
 * Null checks that throw NullPointerException with the given text as the message; the parameter
 * and expression variants differ only in what that text names. areEqual counts two nulls as equal,
 * and a null never equals a non-null value.
 */
package com.lorretec;

public final class Preconditions {
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
