/*
 * A growable array of ClassInfo references. elementData holds the items and elementCount says how
 * many leading slots are in use; both are public, so callers may read or set them directly. Every
 * add or insert calls ensureCapacity before writing. Removals shift later items down and null the
 * freed slot. elements() walks the items through a ClassInfoEnumerator built on this vector.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

// This class is a replacement for java.util.Vector

public class ClassInfoVector  implements Cloneable {

  /**
   * Backing array whose length is the capacity; only the first elementCount slots hold items.
   */
  public ClassInfo[] elementData;
  public int elementCount;
  /**
   * Growth step used by ensureCapacity; zero or less makes the capacity double instead.
   */
  protected int capacityIncrement;

  public ClassInfoVector(int initialCapacity, int capacityIncrement) {
    super();
    elementData = new ClassInfo[initialCapacity];
    this.capacityIncrement = capacityIncrement;
  }

  public ClassInfoVector(int initialCapacity) {
    this(initialCapacity, 0);
  }

  public ClassInfoVector() {
    // Default capacity is 10, with doubling growth.
    this(10);
  }

  /**
   * Copies from back to front; array must have at least elementCount slots.
   */
  public final void copyInto(ClassInfo array[]) {
    int i = elementCount;
    while (i-- > 0)
      array[i] = elementData[i];
  }
  
  public final void trimToSize() {
    int oldCapacity = elementData.length;
    if (elementCount < oldCapacity) {
      ClassInfo oldData[] = elementData;
      elementData = new ClassInfo[elementCount];
      System.arraycopy(oldData, 0, elementData, 0, elementCount);
    }
  }
  
  public final void ensureCapacity(int minCapacity) {
    int oldCapacity = elementData.length;
    if (minCapacity > oldCapacity) {
      ClassInfo oldData[] = elementData;
      // Example: capacity 10 needing 11 grows to 20 with increment 0, or to 15 with increment 5;
      // if that is still too small, as for a need of 40, minCapacity itself is used.
      int newCapacity = ((capacityIncrement > 0) ? 
			 (oldCapacity + capacityIncrement) : (oldCapacity * 2));
      if (newCapacity < minCapacity) {
	  newCapacity = minCapacity;
      }
      elementData = new ClassInfo[newCapacity];
      System.arraycopy(oldData, 0, elementData, 0, elementCount);
    }
  }
  
  public final void setSize(int newSize) {
    // Shrinking nulls the dropped slots so the array keeps no stale references; growing only makes
    // room.
    if (newSize <= elementCount) {
	for (int i = newSize; i < elementCount; i++) {
	    elementData[i] = null;
	}
    }else{
      ensureCapacity(newSize);
    }
    elementCount = newSize;
  }
  
  public final int capacity() {
    return elementData.length;
  }
  
  public final int size() {
    return elementCount;
  }

  public final boolean isEmpty() {
    return elementCount == 0;
  }

  public final Enumeration elements() {
    return new ClassInfoEnumerator(this);
  }

  public final boolean contains(ClassInfo elem) {
    return indexOf(elem, 0) >= 0;
  }

  public final int indexOf(ClassInfo elem) {
    return indexOf(elem, 0);
  }

  public final int indexOf(ClassInfo elem, int index) {
    // elem is the receiver of equals, so it must be non-null.
    for (int i = index; i < elementCount; i++)
      if (elem.equals(elementData[i]))
	return i;
    return -1;
  }

  public final int lastIndexOf(ClassInfo elem) {
    return lastIndexOf(elem, elementCount);
  }

  public final int lastIndexOf(ClassInfo elem, int index) {
    // index is exclusive, since the first slot checked is index - 1; lastIndexOf(elem) passes
    // elementCount to search every item.
    for (int i = index; --i >= 0;)
      if (elem.equals(elementData[i]))
	return i;
    return -1;
  }

  public final ClassInfo elementAt(int index) {
    if (index >= elementCount){
      throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
    }
    // A negative index passes the check above and fails on the array access; that failure is
    // rethrown with a message naming the lower bound.
    try{
      return elementData[index];
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
    }
  }

  public final ClassInfo firstElement() {
    if (elementCount == 0)
      throw new NoSuchElementException();
    return elementData[0];
  }

  public final ClassInfo lastElement() {
    if (elementCount == 0)
      throw new NoSuchElementException();
    return elementData[elementCount - 1];
  }

  public final void setElementAt(ClassInfo obj, int index) {
    if (index >= elementCount){
      throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
    }
    elementData[index] = obj;
  }

  public final void removeElementAt(int index) {
    if (index >= elementCount){
      throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
    }
    // j counts the items after index; with 5 items and index 1, items 2 to 4 shift down one slot,
    // then the freed last slot is nulled.
    int j = elementCount - index - 1;
    if (j > 0) {
	System.arraycopy(elementData, index + 1, elementData, index, j);
    }
    elementCount--;
    elementData[elementCount] = null;
  }

  public final void insertElementAt(ClassInfo obj, int index) {
    // index may equal elementCount, which appends at the end.
    if (index >= elementCount + 1){
      throw new ArrayIndexOutOfBoundsException(index + " >= " + 
					       (elementCount + 1));
    }
    ensureCapacity(elementCount + 1);
    // Shifts the items from index onward up one slot, opening a gap at index.
    System.arraycopy(elementData, index, elementData, index + 1, elementCount -
		     index);
    elementData[index] = obj;
    elementCount++;
  }

  public final void addElement(ClassInfo obj) {
    ensureCapacity(elementCount + 1);
    elementData[elementCount++] = obj;
  }


  public final void addElements(ClassInfoVector c){
    if (c != null) {
      // Appends c's items in order; a null c adds nothing.
      for (int i=0; i<c.size(); i++) {
	  addElement(c.elementAt(i));
      }
    }else {
	return;
    }
  }
  
  public final boolean removeElement(ClassInfo obj) {
    int i = indexOf(obj);
    if (i >= 0) {
      removeElementAt(i);
      return true;
    }
    return false;
  }

  public final void removeAllElements() {
     // Capacity is kept; only the used slots are cleared.
     for (int i = 0; i < elementCount; i++)
      elementData[i] = null;
    elementCount = 0;
  }

  public Object clone() {
    try {
	
      ClassInfoVector v = (ClassInfoVector) super.clone();
      // The clone gets its own array, sized to elementCount and holding the same ClassInfo
      // references, so later adds or removals on either vector leave the other unchanged.
      v.elementData = new ClassInfo[elementCount];
      System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
      return v;
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

  public final String toString() {
    // i is the last index; for an empty vector it is -1, so the loop is skipped and the output is
    // "[]".
    int i = size() - 1;
    StringBuffer buff = new StringBuffer();
    Enumeration e = elements();

    buff.append("[");
    for (int j = 0; j <= i; j++) {
	buff.append(e.nextElement().toString());
	if (j<i){
	    buff.append(", ");
	}
    }
    buff.append("]");
    return buff.toString();
}

}
