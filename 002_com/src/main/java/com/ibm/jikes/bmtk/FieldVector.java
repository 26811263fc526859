package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * FieldVector
 * This class implements an array of Field objects which can grow,
 * as necessary to accommodate adding an arbitrary number of objects.
 */

public  class FieldVector implements Cloneable {

	/**
	 * The Fields in this Vector.
	 */
	public Field elementData[];

	/**
	 * elementCount never exceeds elementData.length. The methods here keep every slot at or past
	 * elementCount null.
	 */
	public int elementCount;
	/**
	 * A value of zero or less means the capacity doubles on growth instead.
	 */
	protected int capacityIncrement;

	/**
	 * Constructs an empty FieldVector with the specified initial capacity and
	 * capacity increment.
	 *
	 * @param initialCapacity     the initial capacity of the FieldVector
	 * @param capacityIncrement   the amount by which the capacity is
	 *                            increased when the FieldVector overflows
	 */
	public FieldVector(int initialCapacity, int capacityIncrement) {
		super();
		this.elementData = new Field[initialCapacity];
		this.capacityIncrement = capacityIncrement;
	}

	/**
	 * Constructs an empty FieldVector with the specified initial capacity and
	 * with its capacity increment equal to zero.
	 *
	 * @param initialCapacity     the initial capacity of the FieldVector
	 */
	public FieldVector(int initialCapacity) {
		this(initialCapacity, 0);
	}

	/**
	 * Constructs an empty FieldVector so that its internal data array
	 * has size <tt>10</tt> and its standard capacity increment is zero.
	 */
	public FieldVector() {
		this(10);
	}

	/**
	 * Copies the Fields of this FieldVector into the specified Field array.
	 *
	 * @param anArray the array into which to copy the data of this FieldVector
	 */
	public final void copyInto(Field anArray[]) {
		// anArray must hold at least size() elements. Copying runs from the last element down to
		// the first.
		int i = this.elementCount;
		while (i-- > 0) {
			anArray[i] = this.elementData[i];
		}
	}

	/**
	 * Trims the capacity of this FieldVector to be the FieldVector's current
	 * size.
	 */
	public final void trimToSize() {
		int oldCapacity = this.elementData.length;
		if (this.elementCount < oldCapacity) {
			Field oldData[] = this.elementData;
			this.elementData = new Field[this.elementCount];
			System.arraycopy(oldData, 0, this.elementData, 0, this.elementCount);
		}
	}

	/**
	 * Ensures that the capacity of this FieldVector is at least equal to the
	 * specified minimum.
	 * If the current capacity of this FieldVector is less than the specified
	 * minimum, then its capacity is increased to be equal to the specified
	 * minimum.
	 *
	 * @param minCapacity   the desired minimum capacity
	 */
	public final void ensureCapacity(int minCapacity) {
		int oldCapacity = this.elementData.length;
		if (minCapacity > oldCapacity) {
			Field oldData[] = this.elementData;
			// With increment 0, capacity 10 needing 11 grows to 20; with increment 5 it grows to
			// 15. Capacity 0 doubles to 0, so minCapacity (e.g. 1) is used instead.
			int newCapacity = (this.capacityIncrement > 0) ? (oldCapacity + this.capacityIncrement) : (oldCapacity * 2);
			if (newCapacity < minCapacity)
				newCapacity = minCapacity;
			this.elementData = new Field[newCapacity];
			System.arraycopy(oldData, 0, this.elementData, 0, this.elementCount);
		}
	}

	/**
	 * Sets the size of this FieldVector. If the new size is greater than the
	 * current size, new null Fields are added to the end of this
	 * FieldVector. If the new size is less than the current size, all
	 * Fields with an index > the specified newSize are discarded.
	 *
	 * @param newSize The new size of this FieldVector.
	 */
	public final void setSize(int newSize) {
		// Shrinking nulls the dropped slots so they can be collected. Growing exposes slots that
		// are already null.
		if (newSize <= this.elementCount)
			for (int i = newSize; i < elementCount; ++i)
				elementData[i] = null;
		else
			ensureCapacity(newSize);
		this.elementCount = newSize;
	}

	/**
	 * Returns the current capacity of this FieldVector.
	 */
	public final int capacity() {
		return elementData.length;
	}

	/**
	 * Returns the number of Fields in this FieldVector.
	 */
	public final int size() {
		return this.elementCount;
	}

	/**
	 * Tests if this FieldVector has no Fields.
	 */
	public final boolean isEmpty() {
		return this.elementCount == 0;
	}

	/**
	 * Returns an enumeration of the Fields in this FieldVector.
	 */
	public final Enumeration elements() {
		return new FieldEnumerator(this);
	}

	/**
	 * Returns true if the specified Field is already in this FieldVector,
	 * otherwise returns false.
	 *
	 * @param elem  a possible Field in this FieldVector
	 */
	public final boolean contains(Field elem) {
		return indexOf(elem, 0) >= 0;
	}

	/**
	 * Searches for the first occurrence of the given argument, beginning
	 * the search at index 0, and testing for equality using the equals
	 * method. If a negative number is returned, this indicates this
	 * FieldVector does not contain the argument.
	 *
	 * @param elem      an Field.
	 */
	public final int indexOf(Field elem) {
		return indexOf(elem, 0);
	}

	/**
	 * Searches for the first occurrence of the given argument, beginning
	 * the search at index, and testing for equality using the equals
	 * method. If a negative number is returned, this indicates this
	 * FieldVector does not contain the argument.
	 *
	 * @param elem      an Field.
	 * @param index     the index to start searching from.
	 */
	public final int indexOf( Field elem, int index) {
		// equals is called on elem, so a null elem throws NullPointerException, while null slots
		// in the vector are fine.
		for (int i = index; i < this.elementCount; i++)
			if (elem.equals(this.elementData[i]))
				return i;
		return -1;
	}

	/**
	 * Searches backwards for the last occurrence of the given argument,
	 * beginning the search at this FieldVector's size, and testing for
	 * equality using the equals method. If a negative number is returned,
	 * this indicates this FieldVector does not contain the argument.
	 *
	 * @param elem      an Field.
	 */
	public final int lastIndexOf(Field elem) {
		return lastIndexOf(elem, this.elementCount);
	}

	/**
	 * Searches backwards for the last occurrence of the given argument,
	 * beginning the search at index, and testing for equality using the
	 * equals method. If a negative number is returned, this indicates this
	 * FieldVector does not contain the argument.
	 *
	 * @param elem      an Field.
	 * @param index     the index to start searching from.
	 */
	public final int lastIndexOf(Field elem, int index) {
		// The search starts at index - 1, so passing elementCount covers the whole vector.
		for (int i = index; --i >= 0;)
			if (elem.equals(this.elementData[i]))
				return i;

		return -1;
	}

	/**
	 * Returns the Field at the specified index in this FieldVector.
	 *
	 * @param index     an index into this FieldVector
	 */
	public final Field elementAt(int index) {
		// The explicit check rejects indices between the count and the capacity. A negative index
		// fails at the array access and is rethrown with a "< 0" message.
		if (index >= this.elementCount)
			throw new ArrayIndexOutOfBoundsException(index + " >= " + this.elementCount);

		try {
			return this.elementData[index];
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new ArrayIndexOutOfBoundsException(index + " < 0");
		}
	}

	/**
	 * Returns the first Field of this FieldVector.
	 */
	public final Field firstElement() {
		if (this.elementCount == 0) {
			throw new NoSuchElementException();
		}
		return this.elementData[0];
	}

	/**
	 * Returns the last Field of this FieldVector.
	 */
	public final Field lastElement() {
		if (this.elementCount == 0) {
			throw new NoSuchElementException();
		}
		return this.elementData[this.elementCount - 1];
	}

	/**
	 * Sets the Field at the specified index of this FieldVector to be the
	 * specified Field.
	 *
	 * @param obj       what the Field is to be set to
	 * @param index     the specified index
	 */
	public final void setElementAt(Field obj, int index) {
		if (index >= this.elementCount) {
			throw new ArrayIndexOutOfBoundsException(index + " >= " + this.elementCount);
		}
		this.elementData[index] = obj;
	}

	/**
	 * Deletes the Field at the specified index of this FieldVector.
	 *
	 * @param index     the index of the object to remove
	 */
	public final void removeElementAt(int index) {
		if (index >= this.elementCount) {
			throw new ArrayIndexOutOfBoundsException(index + " >= " + this.elementCount);
		}
		// j is the number of elements after index. For example, removing index 1 from 5 elements
		// shifts 3 of them left.
		int j = this.elementCount - index - 1;
		if (j > 0) {
			System.arraycopy(this.elementData, index + 1, this.elementData, index, j);
		}
		this.elementCount--;
		this.elementData[this.elementCount] = null; /* to let gc do its work */
	}

	/**
	 * Inserts the specified Field as a component in this FieldVector at the
	 * specified index.
	 *
	 * @param obj       the Field to insert
	 * @param index     where to insert the new Field
	 */
	public final void insertElementAt(Field obj, int index) {
		// index == elementCount is allowed and appends to the end.
		if (index >= this.elementCount + 1) {
			throw new ArrayIndexOutOfBoundsException(index + " >= " + this.elementCount + 1);
		}
		ensureCapacity(this.elementCount + 1);
		// Capacity was ensured first, so the array has room for the shifted last element.
		System.arraycopy(this.elementData, index, this.elementData, index + 1, this.elementCount - index);
		this.elementData[index] = obj;
		this.elementCount++;
	}

	/**
	 * Adds the specified component to the end of this FieldVector, increasing
	 * its size by one. The capacity of this FieldVector is increased if it
	 * is too small.
	 *
	 * @param obj       the component to be added
	 */
	public final void addElement(Field obj) {
		ensureCapacity(this.elementCount + 1);
		this.elementData[this.elementCount++] = obj;
	}

	/**
	 * Removes a component from the specified index in the vector, shifting
	 * any subsequent elements to the left to fill the gap in the vector.
	 *
	 * <p>If the specified component gets removed successfully, true is
	 * returned. False is returned if the specified component is not found.
	 *
	 * @param obj       the component to be removed
	 */
	public final boolean removeElement(Field obj) {
		// Only the first matching occurrence is removed.
		int i = indexOf(obj);

		if (i >= 0) {
			removeElementAt(i);
			return true;
		}
		return false;
	}

	/**
	 * Removes all components from this FieldVector and sets its size to
	 * zero.
	 */
	public final void removeAllElements() {
		// Let gc do its work
		for (int i = 0; i < this.elementCount; i++)
			this.elementData[i] = null;
		this.elementCount = 0;
	}

	// Overrides
	public Object clone() {
		try {
			FieldVector clone = (FieldVector) super.clone();
			// The clone's array is exactly elementCount long. The Field objects themselves are
			// shared, not copied.
			clone.elementData = new Field[this.elementCount];
			System.arraycopy(this.elementData, 0, clone.elementData, 0, this.elementCount);
			return clone;
		} catch (CloneNotSupportedException e) {
			// this shouldn't happen, since we are Cloneable
			throw new InternalError();
		}
	}

	/**
	 * Returns a string that displays and identifies this object's properties.
	 */
	public final String toString() {
		// For an empty vector max is -1, so the loop is skipped and the result is "[]".
		int max = size() - 1;
		StringBuffer buf = new StringBuffer();
		Enumeration e = elements();

		buf.append("[");
		for (int i = 0; i <= max; i++) {
			// A null slot left by setSize makes this throw NullPointerException.
			String s = e.nextElement().toString();
			buf.append(s);
			if (i < max)
				buf.append(", ");
		}
		buf.append("]");
		return buf.toString();
	}

}
