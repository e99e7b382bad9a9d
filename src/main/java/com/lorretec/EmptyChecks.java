/*
 * Treats null and zero-length text alike as empty.
 */
package com.lorretec;

public final class EmptyChecks {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
