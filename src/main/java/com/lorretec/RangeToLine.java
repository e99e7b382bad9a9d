/*
 * Maps an int pair {start, end} to that substring of text, with end exclusive: {0, 3} on "abcdef"
 * gives "abc".
 */
package com.lorretec;

public final class RangeToLine implements UnaryFunction {
    public final String text;

    public RangeToLine(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object range) {
        int[] bounds = (int[]) range;
        return text.substring(bounds[0], bounds[1]);
    }
}
