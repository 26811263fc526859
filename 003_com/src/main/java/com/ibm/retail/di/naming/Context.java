package com.ibm.retail.di.naming;

/**
 * This is the interface for a naming context.  A naming context is used to find the objects
 * needed to do a task. The interface specifies methods for looking up
 * objects, modifying objects in the context or enumerating objects in the context.
 */

public interface Context {

    /**
     * Every file in this package declares its own copy of this string; it is not referenced by any
     * code shown here.
     */
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";

    /**
     * Constant that indicates that an object is required.
     */
    public final static boolean REQUIRED = true;

    /**
     * Constant that indicates that an object is optional.
     */
    public final static boolean OPTIONAL = false;
    
    

    /**
     * Adds the specified name/value pair to the context
     * @param  name The name of the value to be bound
     * @param  value The value to be bound
     *
     * @exception  NameAlreadyBoundException if and object with the given name is already present in the context
     */
    public void bind(String name, Object value) throws NameAlreadyBoundException;

    /**
     * Removes the specified name/value pair to the context
     * @param  name The name of the value to be unbound
     */
    public void unbind(String name);

    /**
     * Returns an object with the given name from the context.
     * @param  name The name of the value to be found
     * @return  The object in the context.
     */
    public Object lookup(String name);

    /** Returns an object with the given name from the context.
     * @param name The name of the value to be found
     * @return  The object in the context.
     * @throws  NameNotFoundException - If the name is not found in the context.
     */
    public Object lookupRequired(String name) throws NameNotFoundException;

    /**
     * Returns an array of the names in the context.
     * @return the array of names in the context
     */
    public String[] list();
}
