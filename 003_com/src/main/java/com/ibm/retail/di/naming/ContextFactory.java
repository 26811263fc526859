package com.ibm.retail.di.naming;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.Resources;
import com.ibm.retail.di.util.ObjectTools;

/**
 * This is a factory interface to instantiate naming contexts and return an initialized Context object.
 * Each implementation of Context must also have an implementation of the factory.  To override the default factory with your own
 * implementation (which typically requires that you have a different implementation of Context), set the property
 * <code> service.context.factory.class </code> to be the fully-qualified classname of your factory
 * @see Context
 */

public abstract class ContextFactory {

    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";

    /**
     * Returns a new context that has been intialized with its defaults.  This variant is parametrically neutral.  See the Context class for
     * more details
     * @return A new initialized Context instance.
     * @throws NamingException - If an error occurs creating the context
     * @see Context
     */
    public abstract Context createContext() throws RetailException;

    /**
     * @return The name of the system property whose value contains the classname of the desired context
     *         factory implementation.
     */
    public static String getServiceContextFactoryClassnameProperty() {
        // The returned key is read through Resources, so it may be set in any source that
        // Resources searches.
        return SERVICE_CONTEXT_FACTORY_CLASSNAME_PROPERTY;
    }

    private static final String SERVICE_CONTEXT_FACTORY_CLASSNAME_PROPERTY = "service.context.factory.class";

    /**
     * @return The name of built-in context factory implementation to use if no alternative is specified by the system
     *         property indentified by {@link #getServiceContextFactoryClassnameProperty}.
     */
    public static String getServiceContextFactoryClassnameDefault() {
        return SERVICE_CONTEXT_FACTORY_CLASSNAME_DEFAULT;
    }

    /**
     * The default class is built by reflection, so renaming or moving ContextFactoryImpl without
     * changing this string breaks newInstance.
     */
    private static final String SERVICE_CONTEXT_FACTORY_CLASSNAME_DEFAULT = "com.ibm.retail.di.naming.ContextFactoryImpl";

    /**
     * Returns a new ContextFactory instance
     * @return A new ContextFactory instance
     * @throws NamingException - If an error occurs creating the factory instance
     */
    public static ContextFactory newInstance() throws RetailException {
        // A configured value takes precedence over the built-in default.
        String clazz =
            Resources.findPropertyAsStringOrDefault(
                getServiceContextFactoryClassnameProperty(),
                getServiceContextFactoryClassnameDefault());
        Object factory = null;
        try {
            // The class is instantiated before its type is checked, so its constructor runs even
            // when it is not a ContextFactory.
            factory = ObjectTools.newInstance(clazz);
            if (!(factory instanceof ContextFactory)) {
                throw new NamingException(
                    "Specified factory class ("
                        + clazz
                        + ") is not a ContextFactory");
            }
        } catch (Exception e) {
            // Every failure, including the type check above, surfaces as a NamingException whose
            // message holds only the cause's toString, not the exception object.
            throw new NamingException("Failed to create context: " + e);
        } 
        // The cast cannot fail, because the instanceof test above has already rejected any other
        // type.
        return (ContextFactory) factory;
    }

}
