package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * The MethodVector class is analogous to java.util.Vector, but it uses
 * Method objects instead of Objects, and does NOT implement the Enumeration
 * interface.
 */
public class MethodVector implements Cloneable
{
    /**
     * Object array containing the elements of the vector.
     */
    public Method[] elementData;

    /**
     * Number of elements in vector.
     */
    public int elementCount;

    /**
     * The amount by which the array grows when filled.
     */
    protected int capacityIncrement;

    /**
     * The public constructor.
     *
     * @param initialCapacity The capacity of this vector.
     * @param initialCapacityIncrement The amount to grow when this
     * vector fills up.  Passed as ZERO to double the length of the
     * array when it fills up.
     * @return An instance of this <code>MethodVector</code> class.
     */
    public MethodVector(int initialCapacity, int initialCapacityIncrement)
    {
        super();

        elementData = new Method[ initialCapacity ];
        capacityIncrement = initialCapacityIncrement;
    }

    /**
     * The public constructor.
     *
     * @param initialCapacity The capacity of this vector.
     * @return An instance of this <code>MethodVector</code> class.
     */
    public MethodVector(int initialCapacity)
    {
        this(initialCapacity, 0);
    }

    /**
     * The public constructor.
     *
     * @return An instance of this <code>MethodVector</code> class.
     */
    public MethodVector()
    {
        this(10);
    }

    /**
     * Copies the components of this vector into the specified array.
     *
     * @param anArray Array into which to place the contents of this
     * vector.  Must have length at least as great as the number of
     * elements in this vector.
     */
    public final void copyInto(final Method[] anArray)
    {
        int i = elementCount;

        while (i-- > 0) {
            anArray[i] = elementData[i];
        }
    }

    /**
     * Trims the vector to the current size of elements added to the
     * vector.
     *
     * <p> This might be done to decrease memory usage.
     */
    public final void trimToSize()
    {
        int compare = elementData.length;

        if (elementCount < compare) {
            Method[] ARRAY = elementData;
            elementData = new Method[ elementCount ];

            System.arraycopy(ARRAY, 0, elementData, 0, elementCount);
        }
    }

    /**
     * Ensures the vector has the minimum necessary capacity.
     *
     * @param minimumCapacity The minimum capacity to ensure.
     */
    public final void ensureCapacity(int minimumCapacity)
    {
        int compare = elementData.length;

        if (minimumCapacity > compare)
        {
            Method[] ARRAY = elementData;
            // Growth is by the fixed increment if positive, otherwise doubling; a capacity of 10
            // becomes 20. The minimum wins if larger.
            int newCapacity = (capacityIncrement > 0) ?
                 (compare + capacityIncrement) : (compare * 2);

            if (newCapacity < minimumCapacity) {
                newCapacity = minimumCapacity;
            }

            elementData = new Method[ newCapacity ];

            System.arraycopy(ARRAY, 0, elementData, 0, elementCount);
        }
    }

    /**
     * Sets the size of this vector.
     *
     * @param newSize They new size.
     */
    public final void setSize(int newSize)
    {
        // Shrinking nulls the dropped slots; growing leaves the new slots null.
        if (newSize <= elementCount)
        {
            for (int i = newSize; i < elementCount; i++) {
                elementData[i] = null;
            }
        }
        else // ensure enough capacity:
        {
            ensureCapacity(newSize);
        }
        elementCount = newSize;
    }

    /**
     * Returns the current capacity of this vector.
     * @returns The current capacity.
     */
    public final int capacity()
    {
        return elementData.length;
    }

    /**
     * Returns the current number of elements in this vector.
     * @returns The current number of elements.
     */
    public final int size()
    {
        return elementCount;
    }

    /**
     * Returns a boolean value indicating whether or not this vector
     * is empty.
     * @return <code><b>true</b></code> if this vector is empty, i.e.,
     * if it has no elements; otherwise, <code><b>false</b></code>.
     */
    public final boolean isEmpty()
    {
        return elementCount == 0;
    }

    /**
     * Returns a <code>MethodEnumerator</code> object for this vector.
     *
     * @return A <code>MethodEnumerator</code> object.
     */
    public final Enumeration elements()
    {
        return new MethodEnumerator(this);
    }

    /**
     * Indicates whether or not the specified object occurs in this vector.
     *
     * @param anObject The object to look for.
     * @return <code><b>true</b></code> if the given object occurs in
     * this vector; <code><b>false</b></code> otherwise.
     */
    public final boolean contains(final Method anObject)
    {
        return indexOf(anObject, 0) >= 0;
    }

    /**
     * Returns the (zero-based) index of the specified object's first
     * occurrence in this vector.
     *
     * @param anObject The object to look for.
     * @return The (zero-based) index in the vector of the first occurrence
     * of <TT> anObject</TT>, or <b>-1</b> if the object does not occur in
     * this vector.
     */
    public final int indexOf(final Method anObject)
    {
        return indexOf(anObject, 0);
    }

    /**
     * Returns the (zero-based) index where the specified object
     * first occurs in this vector, searching forwards from the
     * specified index.
     *
     * @param anObject The object to look for.
     * @param index The index to start searching from.
     * @return The (zero-based) index where <TT> anObject </TT> first
     * occurs in this vector at or after <TT> index</TT>, or <b>-1</b> if
     * the object does not occur in this vector at or after <TT>index</TT>.
     */
    public final int indexOf(final Method anObject, int index)
    {
        while (index < elementCount)
        {
            // Calls equals on the argument, so a null argument throws NullPointerException.
            if (anObject.equals(elementData[index])) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Returns the (zero-based) index where the specified object
     * last occurs in this vector.
     *
     * @param anObject The object to look for.
     * @return The (zero-based) index in the vector of the last occurrence
     * of <TT> anObject </TT>, or <b>-1</b> if the object does not occur in
     * this vector.
     */
    public final int lastIndexOf(final Method anObject)
    {
        return lastIndexOf(anObject, elementCount);
    }

    /**
     * Returns the (zero-based) index where the specified object
     * last occurs in this vector before the given index.
     *
     * @param anObject The object to look for.
     * @param index The index to search backwards from (exclusive).
     * @return The (zero-based) index in the vector of the last occurrence
     * of <TT> anObject </TT> before <TT>index</TT>, or <b>-1</b> if
     * the object does not occur in this vector before <TT>index</TT>.
     */
    public final int lastIndexOf(final Method anObject, int index)
    {
        while (--index >= 0)
        {
            if (anObject.equals(elementData[index])) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the element in this vector located at the specified index.
     *
     * @param index The (zero-based) index of the element.  Must be less
     * than the number of elements in this vector
     * @throw ArrayIndexOutOfBoundsException If the specified index is negative, or if
     * it is greater than or equal to size().
     * @return The element located at the specified index in this vector.
     */
    public final Method elementAt(int index)
    {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).
                                                 append(" >= ").
                                                 append(elementCount).
                                                 toString());
        }

        // A negative index passes the first check and is reported here from the array's own
        // exception.
        try {
            return elementData[index];
        }
        catch (ArrayIndexOutOfBoundsException E) {
            throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).
                                                 append(" < ").
                                                 append(0).
                                                 toString());
        }
    }

    /**
     * Returns the first element in this vector.
     *
     * @throw NoSuchElementException If the vector is empty
     * @return The first element in this vector.
     */
    public final Method firstElement()
    {
        if (elementCount == 0)
        {
            throw new NoSuchElementException();

        }
        return elementData[0];
    }

    /**
     * Returns the last element in this vector.
     *
     * @throw NoSuchElementException If the vector is empty
     * @return The last element in this vector.
     */
    public final Method lastElement()
    {
        if (elementCount == 0)
        {
            throw new NoSuchElementException();

        }
        return elementData[ elementCount - 1 ];
    }

    /**
     * Replaces the element in this vector located at the specified index
     * with the specified object.
     *
     * @param anObject The object to set as the element of this vector.
     * @param index The (zero-based) index of the element.  Must be less
     * than the number of elements in this vector.
     * @throw ArrayIndexOutOfBoundsException If the specified index is negative, or if
     * it is greater than or equal to size().
     */
    public final void setElementAt(final Method anObject, int index)
    {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).
                                                 append(" >= ").
                                                 append(elementCount).
                                                 toString());
        }
        elementData[index] = anObject;
    }

    /**
     * Removes the element in this vector located at the specified index.
     *
     * @param index The (zero-based) index of the element.  Must be less
     * than the number of elements in this vector.
     * @throw ArrayIndexOutOfBoundsException If the specified index is negative, or if
     * it is greater than or equal to size().
     */
    public final void removeElementAt(int index)
    {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).
                                                 append(" >= ").
                                                 append(elementCount).
                                                 toString());
        }
        // Shifts the later elements down one place, then clears the freed last slot.
        int amountToMove = elementCount - index - 1;

        if (amountToMove > 0)
        {
            int startPoint = index + 1;

            System.arraycopy(elementData, startPoint, elementData, index, amountToMove);
        }
        elementCount--;
        elementData[ elementCount ] = null;
    }

    /**
     * Inserts the specified object as an element in this vector at
     * the specified index.
     *
     * @param anObject The object to insert.
     * @param index The (zero-based) index of the element.  Must be less
     * than the number of elements in this vector plus one (this value
     * allows the object to be added to the end of the vector).
     * @throw ArrayIndexOutOfBoundsException If the specified index is negative, or if
     * it is greater than size().
     */
    public final void insertElementAt(final Method anObject, int index)
    {
        if (index >= elementCount + 1) {
            throw new ArrayIndexOutOfBoundsException(new StringBuffer().append(index).
                                                 append(" >= ").
                                                 append(elementCount + 1).
                                                 toString());
        }
        // Capacity is ensured before the shift; the copy moves index..end one place right.
        ensureCapacity(elementCount + 1);
        System.arraycopy(elementData, index, elementData, index + 1, elementCount - index);

        elementData[index] = anObject;
        elementCount++;
    }

    /**
     * Adds the specified object as an element at the end of this vector.
     *
     * <p> The capacity of this vector is increased if necessary.
     *
     * @param anObject The object to add as an element at the end of this
     * vector.
     */
    public final void addElement(final Method anObject)
    {
        ensureCapacity(elementCount + 1);
        elementData[ elementCount++ ] = anObject;
    }

    /**
     * Removes the first (lowest-indexed) occurrence of the specified object
     * from the vector.
     *
     * @param anObject The object to remove from the vector.
     * @return <code><b>true</b></code> if <TT>anObject</TT> is found in
     * this vector, and the element is removed; <code><b>false</b></code>
     * if it is not in the vector.
     */
    public final boolean removeElement(final Method anObject)
    {
        int index = indexOf(anObject);

        if (index >= 0) {
            removeElementAt(index);
            return true;
        }
        return false;
    }

    /**
     * Removes all components from this vector.
     *
     * <p> After this method returns, {@link #size()} returns <b>0</b>,
     * and the capacity remains the same.
     *
     */
    public final void removeAllElements()
    {
        Method[] ARRAY = elementData;

        for (int i = 0; i < elementCount; i++) {
            ARRAY[i] = null;
        }
        elementCount = 0;
    }

    /**
     * Returns a copy of this vector with its own element array; the
     * elements themselves are shared.
     *
     * @return A copy of this method vector.
     */
    public Object clone()
    {
        try
        {
            // The copy gets its own array trimmed to elementCount; the Method objects are shared.
            MethodVector V = (MethodVector) super.clone();

            V.elementData = new Method[ elementCount ];
            System.arraycopy(elementData, 0, V.elementData, 0, elementCount);
            return V;
        }
        catch (CloneNotSupportedException E) {
        }

        throw new InternalError();
    }

    /**
     * Returns a string representation of this vector.
     *
     * <p> toString() is called on each element of the vector and the
     * results are joined with ", " in the order they occur in the
     * vector, enclosed in brackets.
     *
     * @return The string representation of this vector.
     */
    public final String toString()
    {
        // An empty vector gives "[]".
        int maxIndex = size() - 1;
        StringBuffer b = new StringBuffer();
        Enumeration E = elements();

        b.append("[");

        for (int i = 0; i <= maxIndex; i++)
        {
            b.append(E.nextElement().
                     toString());
            if (i < maxIndex) {
                b.append(", ");
            }
        }
        b.append("]");

        return b.toString();
    }
}
