package com.ibm.retail.di.naming;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An implementation of the Context interface.
 */

public class ContextImpl extends Hashtable implements Context {
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";
    /**
     * The Class object is resolved once and cached in contextImplClass; a missing class becomes
     * NoClassDefFoundError during static initialisation.
     */
    static Log logger = 
        LogFactory.getLog((ContextImpl.contextImplClass == null)?
            (ContextImpl.contextImplClass = classForName("com.ibm.retail.di.naming.ContextImpl")) :
            ContextImpl.contextImplClass);

    /**
     * Binds aName to anObject.  Effectively performs a put(aName, anObject)
     * @param aName the name under which the object is to be bound
     * @param anObject the value to bind
     * @exception NameAlreadyBoundException if object bound to aName already exists in this context
     * @see NameAlreadyBoundException
     * @see Context
     */
    public void bind(String aName, Object anObject)
        throws NameAlreadyBoundException {
        // Going through lookup means a subclass override (such as a bundle fallback) also counts
        // as "already bound".
        Object obj = lookup(aName);
        if (obj != null) {
            throw new NameAlreadyBoundException(aName);
        }
        // Hashtable rejects null keys and values, so binding either throws NullPointerException.
        put(aName, anObject);
    }

    /**
     * Returns the value, if any, bound to aName.  Effectively performs a get(aName).
     * Returns null if the aName does not exist.
     * @param aName the name to look up.
     * @return the object bound to aName or null if aName does not exist
     * @see Context
     */
    public Object lookup(String aName) {
        // A null result here means the name is absent, since Hashtable cannot store null values.
        Object obj = get(aName);
        if (logger.isDebugEnabled())
            	logger.debug( "context: lookup: [" + aName + "=" + obj + "]" );
        return obj;
    }

    /**
     * Returns the value, if any, bound to aName.  Effectively performs a get(aName).
     * If the object is not found, throws a NameNotFoundException instead of returning null.
     * @param name the name to look up.
     * @throws NameNotFoundException if the aName does not exist.
     * @return the object bound to aName.  
     * @see Context
     */
    public Object lookupRequired(String name) throws NameNotFoundException {
        // This uses the overridable lookup, so subclasses with extra sources are honoured here
        // too.
        Object obj = lookup(name);
        if (obj == null) {
            throw new NameNotFoundException(name);
        }
        return obj;
    }

    /**
     * Returns a list (array) of objects in the context.  This simply the keys of the internal hashtable.
     * @return A list of the names in the context
     */
    public String[] list() {
        Vector namesVector = new Vector();
        Enumeration e = keys();
        while (e.hasMoreElements()) {
            // Names come out in Hashtable order, which is unspecified; callers must not rely on
            // the ordering.
            namesVector.addElement(e.nextElement());
        }

        String[] names = new String[namesVector.size()];
        namesVector.copyInto(names);
        return names;
    }

    /**
     * Removes the object bound to aName.  Removes nothing if no objects are bound to that name.  Does not complain about name to be removed
     * @param aName the name to remove
     */
    public void unbind(String aName) {
        // Only entries in this table are removed; values from any backing source used by a
        // subclass lookup stay visible.
        remove(aName);
    }
    
    static Class contextImplClass;
    static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			// A checked ClassNotFoundException is turned into an Error so that it can be thrown
			// from a static initialiser.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
	
	
}
