package com.lorretec;

/** Hands a line back unchanged (the indent added by trimIndent is empty). */
public final class IdentityIndent implements UnaryFunction {
    /**
     * Stateless, so this one shared instance serves every caller.
     */
    public static final IdentityIndent INSTANCE = new IdentityIndent();

    @Override
    public Object invoke(Object line) {
        return line;
    }
}
