package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Implementation of the Enumeration interface for Attributes.
 */
final class AttributeEnumerator implements Enumeration {
	/** Enumerated AttributeVector. */
  AttributeVector vector;
  /** Index of the next element to return from the AttributeVector. */
  int count;
  
  /**
   * Initialises the Enumeration to point to the AttributeVector nominated. 
   * @param vector AttributeVector to whose enumeration this class provides
   *  access.
   */
  AttributeEnumerator(AttributeVector vector) {
    this.vector = vector;
    count = 0;
    }
  
  /** 
   * Gets the status of whether there are more elements in the enumeration. 
   * @return boolean status of the count within the vector.
   */
  public boolean hasMoreElements() {
    // Reads elementCount on every call, so elements added or removed during the enumeration change
    // what is returned.
    return count >= vector.elementCount ? false : true;
    }
  
  /** 
   * Obtains the next attribute from the enumeration.  
   * Should not be used if Enumeration is in use.
   * @return Attribute from the AttributeVector enumeration.
   * @exception NoSuchElementException */
  public Attribute nextAttribute() {
    // nextAttribute and nextElement share count, so mixing them skips elements.
    if (count < vector.elementCount) {
      return vector.elementData[count++];
      }
    throw new NoSuchElementException("AttributeEnumerator");
    }
  
  /** 
   * Obtains the next Object from the vector. 
   * @return Object from the AttributeVector enumeration.
   * @exception NoSuchElementException */
  public Object nextElement() {
    if (count < vector.elementCount) {
      return vector.elementData[count++];
      }
    throw new NoSuchElementException("AttributeEnumerator");
    }
 }
