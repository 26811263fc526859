package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A StringEnumerator functions just like an ordinary Enumeration,
 * but provides a convenience method for returning elements as Strings.
 * @see StringVector
 */
final class StringEnumerator implements Enumeration
{
/**
 * The StringVector for which this is an Enumeration
 */
StringVector vector;
/**
 * The index of the next element to return
 */
int count;

/**
 * Set up a StringEnumeration pointing at the start of a StringVector
 */
StringEnumerator(StringVector s)
{
    // A new enumerator always starts at index 0 of the given vector.
    vector = s;
    count = 0;
}


/**
 * Return true if more elements available
 */
public boolean hasMoreElements()
{
    // elementCount is read on every call, so elements appended after this enumerator was made are
    // still returned.
    if (count < vector.elementCount)
        return true;
    else
        return false;
}


/**
 * Return the next element in the enumeration as a String (saves cast)
 */
public String nextString()
{
    // count advances only when an element is returned, so a failed call leaves the position
    // unchanged.
    if (count < vector.elementCount)
        return vector.elementData[count++];
    else
        throw new NoSuchElementException("StringEnumerator");
}

/**
 * Return the next Element in the vector.
 * Throw a NoSuchElementException if there are none.
 */
public Object nextElement()
{
    if (count < vector.elementCount)
        return vector.elementData[count++];
    else
        throw new NoSuchElementException("StringEnumerator");
}


}
