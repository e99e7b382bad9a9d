/*
 * Static helpers for lists and for joining items into a StringBuilder.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionExtensions {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    public static List toList(Iterable iterable) {
        ArrayList list = new ArrayList();
        for (Object item : iterable) list.add(item);
        return list;
    }

    /**
     * Gives -1 for an empty list.
     */
    public static int getLastIndex(List list) {
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * A separator goes before every item after the first, and past the limit the truncated text
     * replaces the rest. For example, [a,b,c] with "," and limit 2 gives a,b,... between prefix
     * and postfix. A negative limit keeps all items, and a null transform appends items as they
     * are.
     */
    public static StringBuilder joinTo(Iterable items, StringBuilder buffer, CharSequence separator, CharSequence prefix,
                                       CharSequence postfix, int limit, CharSequence truncated, UnaryFunction transform) {
        buffer.append(prefix);
        int count = 0;
        for (Object item : items) {
            if (++count > 1) buffer.append(separator);
            if (limit >= 0 && count > limit) {
                buffer.append(truncated);
                break;
            }
            buffer.append(transform != null ? transform.invoke(item) : item);
        }
        return buffer.append(postfix);
    }
}
