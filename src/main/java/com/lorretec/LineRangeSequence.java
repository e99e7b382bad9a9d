/*
 * Splits text into ranges between delimiter matches, all computed when iterator() is called.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.Iterator;

/** The ranges {start, end} of the text between the delimiters that the matcher finds. */
public final class LineRangeSequence implements Iterable<int[]> {
    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final BinaryFunction getNextMatch;

    public LineRangeSequence(CharSequence input, int startIndex, int limit, BinaryFunction getNextMatch) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.getNextMatch = getNextMatch;
    }

    @Override
    public Iterator<int[]> iterator() {
        ArrayList<int[]> ranges = new ArrayList<>();
        int start = startIndex;
        int[] match;
        // A limit of zero or less means no cap; otherwise at most limit - 1 matches are taken, so
        // at most limit ranges result. Splitting "a,b,c" on "," gives {0,1},{2,3},{4,5}, or
        // {0,1},{2,5} with limit 2.
        while ((limit <= 0 || ranges.size() < limit - 1)
                && (match = (int[]) getNextMatch.invoke(input, start)) != null) {
            ranges.add(new int[]{start, match[0]});
            start = match[0] + match[1];
        }
        // The final range, from the last start to the end, is always added, even when nothing
        // matched.
        ranges.add(new int[]{start, input.length()});
        return ranges.iterator();
    }
}
