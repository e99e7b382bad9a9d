/*
 * Concatenation helpers; concat prints the int in decimal, so ("a", 5, "b") gives "a5b".
 */
package com.lorretec;

public final class StringAppender {
    public static String append(String first, String second) {
        return first + second;
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
