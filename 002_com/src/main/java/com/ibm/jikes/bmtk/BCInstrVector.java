/*
 * A growable array of BCInstr that follows java.util.Vector's rules, typed to BCInstr and with no
 * synchronized methods. Positions 0 to elementCount - 1 are live. The array and count are public
 * and read directly by BCInstrEnumerator. Searches compare with equals, which BCInstr does not
 * override, so they match on identity. Capacity grows in ensureCapacity, either by
 * capacityIncrement or by doubling.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class BCInstrVector implements Cloneable {

    /**
     * Slots at elementCount and above are nulled by the remove and shrink methods, so dropped
     * instructions are not kept reachable.
     */
    public BCInstr[] elementData;
    public int elementCount;
    /**
     * Zero or less means the capacity doubles when the array grows.
     */
    protected int capacityIncrement;

    public BCInstrVector(int initialCapacity, int capacityIncrement) {
        super();
        this.elementData = new BCInstr[initialCapacity];
        this.capacityIncrement = capacityIncrement;
    }

    public BCInstrVector(int initialCapacity) {
        this(initialCapacity, 0);
    }

    public BCInstrVector() {
        this(10);
    }

    /**
     * anArray must have at least elementCount slots, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public final void copyInto(BCInstr[] anArray) {
        int i = elementCount;
        while (i-- > 0) {
            anArray[i] = elementData[i];
        }
    }

    /**
     * Cuts capacity down to elementCount, so the next add has to regrow the array.
     */
    public final void trimToSize() {
        int oldCapacity = elementData.length;
        if (elementCount < oldCapacity) {
            BCInstr oldData[] = elementData;
            elementData = new BCInstr[elementCount];
            System.arraycopy(oldData, 0, elementData, 0, elementCount);
        }
    }

    public final void ensureCapacity(int minCapacity) {
        int oldCapacity = elementData.length;
        if (minCapacity > oldCapacity) {
            BCInstr oldData[] = elementData;
            // With capacity 10, an increment of 0 gives 20 and an increment of 5 gives 15; a
            // request for 25 raises either result to 25.
            int newCapacity = (capacityIncrement > 0) ? (oldCapacity + capacityIncrement) : (oldCapacity * 2);
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            elementData = new BCInstr[newCapacity];
            System.arraycopy(oldData, 0, elementData, 0, elementCount);
        }
    }

    public final void setSize(int newSize) {
        // Shrinking nulls the dropped slots. Growing leaves the new live positions null, and
        // elementAt returns them as null.
        if (newSize <= elementCount) {
            for (int i = newSize; i < elementCount; i++) {
                elementData[i] = null;
            }
        } else {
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
        return new BCInstrEnumerator(this);
    }

    public final boolean contains(BCInstr elem) {
        return indexOf(elem, 0) >= 0;
    }

    public final int indexOf(BCInstr elem) {
        return indexOf(elem, 0);
    }

    public final int indexOf(BCInstr elem, int index) {
        for (int i = index; i < elementCount; i++) {
            // Because BCInstr has no equals of its own, only the very same instance matches. elem
            // must be non-null.
            if (elem.equals(elementData[i])) {
                return i;
            }
        }
        return -1;
    }

    public final int lastIndexOf(BCInstr elem) {
        return lastIndexOf(elem, elementCount);
    }

    public final int lastIndexOf(BCInstr elem, int index) {
        // Scans indices strictly below index in descending order, so lastIndexOf(elem) starts at
        // elementCount - 1.
        for (int i = index; --i >= 0;) {
            if (elem.equals(elementData[i])) {
                return i;
            }
        }
        return -1;
    }

    public final BCInstr elementAt(int index) {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        }
        // A negative index passes the check above, fails in the array access and is reported as
        // "<index> < 0".
        try {
            return elementData[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ArrayIndexOutOfBoundsException(index + " < 0");
        }
    }

    public final BCInstr firstElement() {
        if (elementCount == 0) {
            throw new NoSuchElementException();
        }
        return elementData[0];
    }

    public final BCInstr lastElement() {
        if (elementCount == 0) {
            throw new NoSuchElementException();
        }
        return elementData[elementCount - 1];
    }

    public final void setElementAt(BCInstr obj, int index) {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        }
        elementData[index] = obj;
    }

    public final void removeElementAt(int index) {
        if (index >= elementCount) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount);
        } else {
            // j is how many elements follow index; with 5 elements and index 1, three are shifted
            // left by one.
            int j = elementCount - index - 1;
            if (j > 0) {
                System.arraycopy(elementData, index + 1, elementData, index, j);
            }
        }
        elementCount--;
        // Clears the now-duplicate last slot after the shift.
        elementData[elementCount] = null;
    }

    public final void insertElementAt(BCInstr obj, int index) {
        // index equal to elementCount is allowed and appends at the end.
        if (index >= elementCount + 1) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + elementCount + 1);
        }
        ensureCapacity(elementCount + 1);
        // Shifts the tail right by one to open the gap at index.
        System.arraycopy(elementData, index, elementData, index + 1, elementCount - index);
        elementData[index] = obj;
        elementCount++;
    }

    public final void addElement(BCInstr obj) {
        ensureCapacity(elementCount + 1);
        elementData[elementCount++] = obj;
    }

    public final boolean removeElement(BCInstr obj) {
        int i = indexOf(obj);
        if (i >= 0) {
            removeElementAt(i);
            return true;
        }
        return false;
    }

    public final void removeAllElements() {
        for (int i = 0; i < elementCount; i++) {
            elementData[i] = null;
        }
        elementCount = 0;
    }

    public Object clone() {
        try {
            BCInstrVector v = (BCInstrVector) super.clone();
            // The copy's array is exactly elementCount long. The BCInstr objects are shared, not
            // copied, so changing one through either vector shows in both.
            v.elementData = new BCInstr[elementCount];
            System.arraycopy(elementData, 0, v.elementData, 0, elementCount);
            return v;
        } catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new InternalError();
        }
    }

    public final String toString() {
        int max = size() - 1;
        StringBuffer buf = new StringBuffer();
        Enumeration e = elements();
        buf.append("[");

        for (int i = 0; i <= max; i++) {
            // BCInstr.toString() returns its fixed notice, so each element prints that text;
            // toString(ConstantPool) on each instruction gives the detail.
            buf.append(e.nextElement().toString());
            if (i < max) {
                buf.append(", ");
            }
        }
        buf.append("]");
        return buf.toString();
    }
}
