/*
 * Walks a ClassInfoVector from index 0 up to its current elementCount, reading its public array
 * directly and re-reading the count on each call. nextClassInfo and nextElement share one counter
 * and throw NoSuchElementException once it reaches the end.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class ClassInfoEnumerator implements Enumeration {

    ClassInfoVector v;
    /**
     * Index of the next element to return.
     */
    int count;

    ClassInfoEnumerator(ClassInfoVector v) {
        this.v = v;
        count = 0;
    }

    public boolean hasMoreElements() {
        return count < v.elementCount;
    }

    public ClassInfo nextClassInfo() {
        if (count < v.elementCount) {
            return v.elementData[count++];
        }
        throw new NoSuchElementException("ClassInfoEnumerator");
    }

    public Object nextElement() {
        if (count < v.elementCount) {
            return v.elementData[count++];
        }
        throw new NoSuchElementException("ClassInfoEnumerator");
    }
}
