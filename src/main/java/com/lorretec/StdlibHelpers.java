/*
 * Gives an Iterable's size if it is a Collection, else the default. The whitespace test also
 * accepts Unicode space characters such as the no-break space.
 */
package com.lorretec;

import java.util.Collection;

public final class StdlibHelpers {
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
