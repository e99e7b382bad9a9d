/*
 * Wraps an Iterable so each element passes through the transformer lazily, when iteration reaches
 * it, and nothing is computed up front. Each iterator call starts a fresh pass over the wrapped
 * sequence.
 */
package com.lorretec;

import java.util.Iterator;

public final class MappedSequence implements Iterable {
    public final Iterable sequence;
    public final UnaryFunction transformer;

    public MappedSequence(Iterable sequence, UnaryFunction transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        return new MappedIterator();
    }

    public final class MappedIterator implements Iterator {
        public final Iterator source = sequence.iterator();

        @Override
        public boolean hasNext() {
            return source.hasNext();
        }

        @Override
        public Object next() {
            return transformer.invoke(source.next());
        }
    }
}
