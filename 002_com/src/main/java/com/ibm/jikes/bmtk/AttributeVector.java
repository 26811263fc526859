package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Attribute vector implementation of the vector requirement.
 * <p>This vector is not synchronized.
 * 
 * <p>Note that vector operations does not operate directly on the attributes of 
 * the class, method or field unless you actually add them to the vector that 
 * is the Attribute file of the class, method or field.
 */
public class AttributeVector implements Cloneable {

  /** Storage for attributes. */
  public Attribute[] elementData;

  /** Count of attributes in the vector  */
  public int elementCount;

  /** Increment for vector storage when vector is extended. */
  protected int capacityIncrement;

  /** Construct an AttributeVector with specified increment and capacity. */  
  public AttributeVector(int initialCapacity, int capacityIncrement) {
    super();
    this.elementData = new Attribute[initialCapacity];
    this.capacityIncrement = capacityIncrement;
    }

  /** Construct an AttributeVector with specified initial capacity. */  
  public AttributeVector(int initialCapacity) {
    this(initialCapacity, 0);
    }

  /** AttributeVector default constructor of initial capacity 10. */    
  public AttributeVector() {
    this(10);
    }

  /** Copies the Attributes into an Attribute array, indexing consistently
   * with the AttributeVector.
   */
  public final void copyInto(Attribute[] anArray) {
    // anArray must hold at least elementCount entries.
    int i = elementCount;
    while (i-- > 0) {
        anArray[i] = elementData[i];
    }
  }

  /**
   * Trims storage to the current count of elements.
   * @see #capacity
   */
  public final void trimToSize() {
    int oldCapacity = elementData.length;
    if (elementCount < oldCapacity) {
      Attribute oldData[] = elementData;
      elementData = new Attribute[elementCount];
      System.arraycopy(oldData, 0, elementData, 0, elementCount);
      }
    }

  /** Increase the capacity of the vector to at least minCapacity.
        If the capacity increment is less than or equal to zero, the
        capacity of the vector is doubled each time it needs to grow.
    */
  public final void ensureCapacity(int minCapacity) {
    int oldCapacity = elementData.length;
    if (minCapacity > oldCapacity) {
      Attribute oldData[] = elementData;
      // Capacity grows by capacityIncrement or doubles, and never ends below minCapacity. With
      // capacity 10 and no increment, adding the 11th element gives 20.
      int newCapacity = (capacityIncrement > 0) ? (oldCapacity + capacityIncrement) : (oldCapacity * 2);
      // Doubling a zero capacity gives zero, so minCapacity is what makes it grow.
      if (newCapacity < minCapacity) {
          newCapacity = minCapacity;
          }
      elementData = new Attribute[newCapacity];
      System.arraycopy(oldData, 0, elementData, 0, elementCount);
      }
    }

  /** Set the size of the vector; this can cause truncation.
    @param newSize to set on the vector  <em>Note:</em> this algorithm
    implicitly removes extra Items from the vector if newSize is less than the 
    current count of elements.
    */
  public final void setSize(int newSize) {
    if (newSize <= elementCount) {
      for (int i = newSize; i < elementCount; i++) {
        // Clearing the slots lets the removed attributes be garbage collected.
        elementData[i] = null; // do not use removeElementAt, O(n**2) alg
      }
      } 
    else {
      ensureCapacity(newSize);
      }
    elementCount = newSize;

    }

  /** @return the current capacity of the vector. */
  public final int capacity() {
    return elementData.length;
    }
    
  /** @return the size of the vector. */
  public final int size() {
    return elementCount;
    }

  /** @return boolean true if the vector is empty. */
  public final boolean isEmpty() {
    if (elementCount != 0) {
      return false;
      }

    return true;
    }

  /**
  * Create an Enumeration representation of the Attributes in the vector.
    @return Enumeration object over the attributes.
  */
  public final Enumeration elements() {
    return new AttributeEnumerator(this);
    }

  /** 
   * Check if this attribute is contained in the vector.  This is dependent on 
   * the implementation <code>equals()</code> method of the individual Attributes.
   * @return true if the Attribute is contained in the vector.
   */
  public final boolean contains(Attribute elem) {
  
    if (indexOf(elem, 0) < 0) { 
      return false; 
      }
    
    return true;
    }

  /** Searches for the first occurrence of the given Attribute, using the
    equals method (if implemented).
    @param elem a Attribute object.
    @return the index of the first occurrence of the Attribute
    argument in this vector; returns -1 if the object is not found.
  */
  public final int indexOf(Attribute elem) {
    return indexOf(elem, 0);
    }

  /** Searches for the first occurrence of the given Attribute, beginning
    the search at index, and testing for equality using the equals
    method.
    @param elem a Attribute object.
    @param index the index to begin search from.
    @return  the index of the first occurrence of the Attribute argument in
    this vector at position index or later in the vector; returns
    -1 if the object is not found.
  */

  public final int indexOf(Attribute elem, int index) { 

    for (int i = index ; i < elementCount ; i++) {
      // elem must be non-null because equals is called on it.
      if (elem.equals(elementData[i])) {
        return i;
        }
      }
    return -1;
  }

  /** Search backwards for the specified object, returning its position in
    the vector.
    @return the index of the last occurrence of the specified object in
    this vector.
  */
  public final int lastIndexOf(Attribute elem) {
    return lastIndexOf(elem, elementCount);
    }

  /** Search backwards for the specified object, starting from the specified
    index, and returning an index to it.
    @return the index of the last occurrence of the specified object in
            this vector at position less than index in the vector.
  */
  public final int lastIndexOf(Attribute elem, int index) { 
    
    // The pre-decrement starts the search at index-1, so lastIndexOf(e, elementCount) covers the
    // whole vector.
    for (int i = index; --i >= 0;) {
      if (elem.equals(elementData[i])) {
        return i;
        }
      }
    return -1;
  }

  /** Returns the indexed component of this vector.
    @return object at the specified location in this vector.
           first component has index zero.
  */
  public final Attribute elementAt(int index) {
    // Checks against elementCount, not capacity, so stale slots are never returned. A negative
    // index falls through to the array's own exception and is rethrown with a clearer message.
    if (index >= elementCount) {
      throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
    }
    try {
      return elementData[index];
      }
    catch (ArrayIndexOutOfBoundsException e) {
      throw new ArrayIndexOutOfBoundsException(index + " < 0");
      }

  }

  /** Returns the first component of this vector.
    @return object at location 0.
  */
  public final Attribute firstElement() {
    if (elementCount == 0) {
        throw new NoSuchElementException();
        }
    return elementData[0];
  }

  /** Returns the last element of this vector.
    @return object at the end(last element) of this vector.
  */
  public final Attribute lastElement() {
    if (elementCount == 0) {
        throw new NoSuchElementException();
        }
    return elementData[elementCount - 1];
  }

  /** Sets a component of the vector to a specified object.
    Does not check the new attribute - the Api user is expected to add 
    an appropriate item here in order that all edits of the class via this 
    api are internally consistent.
    @param obj what the component is to be set to.
    @param index specifies index of component.
  */
  public final void setElementAt(Attribute obj, int index) {
    if (index >= elementCount) {
      throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
    }
    elementData[index] = obj;
  }

  /** Deletes the component at the specified index.
    Each component in this vector with an index greater or equal to
    the specified index is shifted downward to have an index one
    smaller than the value it had previously.
    @param index specifies the index of component to be deleted.
    @exception ArrayIndexOutOfBoundsException argument is negative or not less
    than the current size of this vector.
  */
  public final void removeElementAt(int index) {
    if (index >= elementCount) {
      throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
      }

    // j counts the elements after index that move down one place.
    int j = elementCount - index - 1;
    if (j > 0) {
      System.arraycopy(elementData, index + 1, elementData, index, j);
    }
    elementCount--;
    // Clears the vacated last slot so the removed reference is not kept.
    elementData[elementCount] = null; 
  }

  /** Inserts the specified item as a component in this vector as the 
    at the specific index.
    @param item the component to be inserted.
    @param index position of insertion.
  */
  public final void insertElementAt(Attribute item, int index) {
    // An index equal to elementCount appends. A negative index fails in arraycopy.
    if (index >= elementCount + 1) {
      throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount + 1);
      }
    ensureCapacity(elementCount + 1); 
    System.arraycopy(elementData, index, elementData, index + 1, elementCount - index);
    elementData[index] = item;
    elementCount++;
  }

  /** Adds the specified component to the end of this vector.
    @param obj the component to be added.
  */
  public final void addElement(Attribute obj) {
    ensureCapacity(elementCount + 1); // increments vector as needed.
    elementData[elementCount++] = obj;
  }

  /** Removes the first occurrence of the argument from this vector.
    @param obj the component to be removed.
    @return <code>true</code> iff an object was removed.
  */
  public final boolean removeElement(Attribute obj) {
    int i = indexOf(obj);
    if (i >= 0) {
      removeElementAt(i);
      return true;
      }
    return false;
    }

  /** Removes all components from this vector and sets its size to zero.
  */
  public final void removeAllElements() {
    // Let gc do its work
    for (int i = 0; i < elementCount; i++) {
      elementData[i] = null;
      }
    elementCount = 0;
    }

  /** Returns a clone of this vector.
    @return a clone of this vector.
  */
  public Object clone() {
    try {
        AttributeVector v = (AttributeVector) super.clone();
        // The clone's array is trimmed to elementCount. The Attribute objects themselves are
        // shared, not copied.
        v.elementData = new Attribute[elementCount];
        System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
        return v;
    } catch (CloneNotSupportedException e) {
        // this shouldn't happen, since we are Cloneable
        throw new InternalError();
    }
  }

  /** Returns a simple string representing this vector.
    @return a string representing this vector.
  */
  public final String toString() {
    int max = size() - 1;
    StringBuffer buf = new StringBuffer();
    Enumeration e = elements();

    buf.append("[");
    // An empty vector gives max -1 and prints "[]".
    for (int i = 0 ; i <= max ; i++) {
	    buf.append((e.nextElement()).toString());
	    if (i < max) {
	      buf.append(", ");
	      }
	    }
    buf.append("]");
    return buf.toString();
    }
  }
