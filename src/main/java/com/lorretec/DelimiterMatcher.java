/*
 * Scans text for the earliest of several delimiter strings; LineRangeSequence uses it to split
 * text.
 */
package com.lorretec;

import java.util.List;

/** Finds the next delimiter from an index: {index, length}, or null when there is none. */
public final class DelimiterMatcher implements BinaryFunction {
    public final List delimiters;
    public final boolean ignoreCase;

    public DelimiterMatcher(List delimiters, boolean ignoreCase) {
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Object invoke(Object text, Object startIndex) {
        String input = text.toString();
        // Positions are checked left to right and delimiters in list order, so at any one position
        // the first listed match wins. In "a\r\nb" with "\r\n" listed before "\n", start 0 gives
        // {1, 2}.
        for (int i = (Integer) startIndex; i < input.length(); i++) {
            for (Object delimiter : delimiters) {
                String d = (String) delimiter;
                if (input.regionMatches(ignoreCase, i, d, 0, d.length())) return new int[]{i, d.length()};
            }
        }
        return null;
    }
}
