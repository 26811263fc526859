/*
 * Walks a BCInstrVector from index 0 up to its current elementCount, reading the public array
 * directly. elementCount is re-read on every call, so elements added during the walk are still
 * returned. Both next methods advance the same counter and throw NoSuchElementException once it
 * reaches the end.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class BCInstrEnumerator implements Enumeration {

    BCInstrVector v;
    /**
     * Index of the next element to hand out.
     */
    int count;

    BCInstrEnumerator(BCInstrVector v) {
        this.v = v;
        count = 0;
    }

    public boolean hasMoreElements() {
        return count < v.elementCount;
    }

    public BCInstr nextBCInstr() {
        if (count < v.elementCount) {
            return v.elementData[count++];
        }
        throw new NoSuchElementException("BCInstrEnumerator");
    }

    public Object nextElement() {
        if (count < v.elementCount) {
            return v.elementData[count++];
        }
        throw new NoSuchElementException("BCInstrEnumerator");
    }
}
