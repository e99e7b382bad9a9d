/*
 * A single-argument function over untyped objects, so callers cast both the argument and the
 * result themselves.
 */
package com.lorretec;

public interface UnaryFunction {
    Object invoke(Object value);
}
