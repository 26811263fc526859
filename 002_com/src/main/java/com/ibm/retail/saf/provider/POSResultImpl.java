package com.ibm.retail.saf.provider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The base implementation of the POSResult interface.
 */
public class POSResultImpl 
    extends POSInfoImpl 
    implements POSResult
{
    /**
     * Stays null until the first addException call, so every reader has to allow for a missing
     * map.
     */
    protected Map exceptionsMap = null;
    
    /**
	 * Indicates if the POS provider encountered any exceptions during the transaction.
	 * 
	 * @return
	 *		<code>true</code> if the POS provider encountered exceptions during
	 *		the transaction; <code>false</code> otherwise.
	 */
	public boolean hasExceptions() {
	    // A map that was created and then emptied through removeException reports no exceptions,
	    // the same as one never created.
	    return exceptionsMap != null && !exceptionsMap.isEmpty();
	}
	
	/**
	 * Returns an iterator of all exceptions that occured during the transaction.
	 * 
	 * @return An {@link java.util.Iterator Iterator} of all exceptions that
	 *		occured during the transaction.
	 */
	public Iterator getExceptions() {
	    // Callers get null, not an empty iterator, when no exception was ever added.
	    if (exceptionsMap != null) {
	        // Each element is a Map.Entry whose key is the caller's key and whose value is the
	        // Throwable. The order is that of a HashMap, so it is unspecified.
	        return exceptionsMap.entrySet().iterator();
	    }
	    return null;
	}

	/**
	 * Adding under a key already present replaces the earlier Throwable, so only the last one per
	 * key is kept.
	 */
	public synchronized void addException(Object key, Throwable t) {
	    if (exceptionsMap == null) {
	        exceptionsMap = new HashMap();
	    }
	    exceptionsMap.put(key, t);
	}

	/**
	 * Removing an unknown key, or removing before any add, does nothing.
	 */
	public synchronized void removeException(Object key) {
	    if (exceptionsMap != null) {
	        exceptionsMap.remove(key);
	    }
	}
}
