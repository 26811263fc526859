package com.ibm.retail.si.mgmt.ui.core.mbean;

import java.util.Collection;
import java.util.Iterator;

/**
 * Handles the transforming of an operation's return value into
 * something we can easily display.
 */
public class MBeanOperationReturnValue {
    
    /** Holds the value of the return value **/
    private Object value = null;
    
	/**
	 * Normal constructor
	 */
	public MBeanOperationReturnValue(Object value) {
		this.value = value;
	}
    
    /**
     * Transforms the returned object into something that can be easily displayed
     */
    public String toString() {
    	
        // Check for void operation
		if (value == null) {
			// A null result is shown as "void", whether the operation is void or returned null.
			return "void";
		}
		
        // Handle arrays by transforming that into a String on "\n"'s
		if (value instanceof Object[]) {
			
			// Only object arrays match; primitive arrays fall through to toString.
			Object[] array = (Object[]) value;
			StringBuffer buf = new StringBuffer();

            // Account for empty arrays, i.e. "new ObjectName[0];"
			if (array.length != 0) {
				for (int i = 0; i < array.length; i++) {
					buf.append(array[i]).append("\n");
				}
			} else {
				buf.append("Empty Array");
			}
			return buf.toString();
		}
		
        // Handle collections, one element per line
		if (value instanceof Collection) {
			
            Collection collection = (Collection) value;
			StringBuffer buf = new StringBuffer();
			
            if (collection.size() != 0) {
                // add toString() results of all objects to a String
				synchronized (collection) {
                    Iterator iter = collection.iterator();
                    while (iter.hasNext()) {
                        buf.append(iter.next()).append("\n");
                    }
				}
			} else {
				// The class name makes an empty list distinguishable from an empty set, e.g.
				// "Empty java.util.ArrayList".
				buf.append("Empty ").append(value.getClass().getName());
			}
			return buf.toString();
        }
        
		return value.toString();
	}
}
