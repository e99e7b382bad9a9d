/*
 * A two-argument callback returning an Object; DelimiterMatcher implements it.
 */
package com.lorretec;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
