package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * <p>
 * A FIFO (first-in first-out) data structure that implements a queue.
 * </p>
 */
public class FIFO extends LinkedList {

    public static final String COPYRIGHT =
        Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = -7401218516643870821L;    
    
    /**
     * <P>Pushes a new object at the end of the FIFO.</P>
     *
     * @param o Object to be pushed.
     * @see java.util.LinkedList#addLast(java.lang.Object)
     */
    public void push(Object o) {
       addLast(o);
    }

    /**
     * <P>Returns from the front of the FIFO without removing the element.</P>
     * 
     * @return Object The object at the front of the FIFO, or null if empty.
     * @see java.util.LinkedList#getFirst()
     */
    public Object view() {

		Object obj = null;
		
		try {
			obj = getFirst();
		} catch (NoSuchElementException nsee) {
			return null;
		}
		return obj;
    }
    
    /** 
     * <P>Returns (pulls) from the front of the FIFO after removing the element. </P>
     *  
     * @return Object  The object removed from the front of the FIFO, or null if empty.
     * @see java.util.LinkedList#removeFirst()
     */
    public Object pull() {
    	
    	Object obj = null;
    	
    	try {
    		obj = removeFirst();
    	} catch (NoSuchElementException nsee) {
    		return null;
    	}
        return obj;
    }
}
