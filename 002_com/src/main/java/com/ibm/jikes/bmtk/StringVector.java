package com.ibm.jikes.bmtk;

/**
 * StringVector
 * This class implements an array of String objects which can grow,
 * as necessary to accommodate adding an arbitrary number of objects.
 * @see StringEnumerator
 */
public class StringVector {
	/**
	 * The Strings in this Vector.
	 */
	public String elementData[];

	/**
	 * elementCount never exceeds elementData.length.
	 */
	public int elementCount;

	/**
	 * Constructs an empty StringVector with room for <tt>10</tt> Strings.
	 */
	public StringVector() {
		// Capacity starts at 10 and doubles on demand in addElement.
		this.elementData = new String[10];
	}

	/**
	 * Returns the number of Strings in this StringVector.
	 */
	public final int size() {
		return this.elementCount;
	}

	/**
	 * Returns true if an equal String is already in this StringVector.
	 */
	public final boolean contains(String elem) {
		// elem must not be null, since equals is called on it; a stored null matches nothing.
		for (int i = 0; i < this.elementCount; i++)
			if (elem.equals(this.elementData[i]))
				return true;
		return false;
	}

	/**
	 * Returns the String at the specified index in this StringVector.
	 */
	public final String elementAt(int index) {
		// Only the upper bound is checked; a negative index fails in the array access itself.
		if (index >= this.elementCount)
			throw new ArrayIndexOutOfBoundsException(index + " >= " + this.elementCount);
		return this.elementData[index];
	}

	/**
	 * Adds the specified String to the end of this StringVector, doubling
	 * its capacity when it is full.
	 */
	public final void addElement(String obj) {
		if (this.elementCount == this.elementData.length) {
			String oldData[] = this.elementData;
			// Math.max keeps growth working even if the public elementData was set to an empty
			// array, where doubling would leave it at 0.
			this.elementData = new String[Math.max(1, oldData.length * 2)];
			System.arraycopy(oldData, 0, this.elementData, 0, this.elementCount);
		}
		this.elementData[this.elementCount++] = obj;
	}
}
