/*
 * Walks a MethodVector from index 0 up to its elementCount, reading the vector's fields directly,
 * so changes to the vector during the walk change what is returned. nextMethod and nextElement
 * share one cursor, and past the end both throw NoSuchElementException.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * MethodEnumerator
 *
 * Analogous to java.util.VectorEnumerator, but uses MethodVector instead
 * of java.util.Vector.
 */
final class MethodEnumerator implements Enumeration
{
    MethodVector vector;
    int count;

    MethodEnumerator(MethodVector vector)
    {
        this.vector = vector;
        count = 0;
    }

    public boolean hasMoreElements()
    {
        return count < vector.elementCount ? true : false;
    }

    public Method nextMethod()
    {
        if (count < vector.elementCount) {
            return vector.elementData[count++];
        }
        throw new NoSuchElementException("MethodEnumerator");
    }

    public Object nextElement()
    {
        if (count < vector.elementCount) {
            return vector.elementData[count++];
        }
        throw new NoSuchElementException("MethodEnumerator");
    }
}
