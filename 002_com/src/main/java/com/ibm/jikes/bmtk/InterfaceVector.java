package com.ibm.jikes.bmtk;

/**
 * InterfaceVector
 * The interfaces a class implements: each Item has the interface name and,
 * as nameIndex, the index of its class entry in the constant pool.
 */
public class InterfaceVector {
	private Item elementData[];
	private int elementCount;

	public InterfaceVector(int initialCapacity) {
		// Capacity is at least 1, so doubling in addElement always makes room.
		this.elementData = new Item[Math.max(1, initialCapacity)];
	}

	public final int size() {
		return this.elementCount;
	}

	public final Item elementAt(int index) {
		// Only the upper bound is checked here; a negative index fails in the array access itself.
		if (index >= this.elementCount)
			throw new ArrayIndexOutOfBoundsException(index + " >= " + this.elementCount);
		return this.elementData[index];
	}

	public final void addElement(Item obj) {
		if (this.elementCount == this.elementData.length) {
			Item oldData[] = this.elementData;
			this.elementData = new Item[oldData.length * 2];
			System.arraycopy(oldData, 0, this.elementData, 0, this.elementCount);
		}
		this.elementData[this.elementCount++] = obj;
	}

	public final void removeElementAt(int index) {
		if (index >= this.elementCount)
			throw new ArrayIndexOutOfBoundsException(index + " >= " + this.elementCount);
		// The tail shifts left one place, and the freed last slot is cleared so it holds no
		// reference.
		System.arraycopy(this.elementData, index + 1, this.elementData, index, this.elementCount - index - 1);
		this.elementData[--this.elementCount] = null;
	}
}
