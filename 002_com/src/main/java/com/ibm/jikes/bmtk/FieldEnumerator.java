/*
 * Walks a FieldVector in index order by reading its elementCount and elementData directly, so
 * changes to the vector during iteration affect later results; nextField and nextElement advance
 * one shared cursor.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An implementation of the Enumeration interface for FieldVector.
 *
 */

final class FieldEnumerator implements Enumeration {
	FieldVector v;
	int count;

	FieldEnumerator(FieldVector v) {
		this.v = v;
		this.count = 0;
	}

	public boolean hasMoreElements() {
		if (this.count >= this.v.elementCount) {
			return false;
		}
		else
			return true;
	}

	public Field nextField() {
		if (this.count < this.v.elementCount) {
			// The cursor advances only on a successful read, so calls past the end keep throwing.
			return this.v.elementData[this.count++];
		}
		throw new NoSuchElementException("FieldEnumerator");
	}

	public Object nextElement() {
		if (this.count < this.v.elementCount) {
			return this.v.elementData[this.count++];
		}
		throw new NoSuchElementException("FieldEnumerator");
	}
}
