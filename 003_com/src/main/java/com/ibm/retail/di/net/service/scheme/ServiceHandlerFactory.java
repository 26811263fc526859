/*
 * Maps a URI scheme name to a ServiceHandler by building a class name and instantiating it.
 * createServiceHandler first tries a package taken from the service.scheme.handler.pkgs property.
 * If that yields no usable handler, it falls back to the fixed default package and lets any
 * failure reach the caller. Both attempts go through createHandler, which instantiates the class
 * and checks its type.
 */
package com.ibm.retail.di.net.service.scheme;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.Resources;
import com.ibm.retail.di.util.ObjectTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates instances of {@link com.ibm.retail.di.net.service.scheme.ServiceHandler}
 * implementations for given service URI schemes.
 */
public class ServiceHandlerFactory {

    static String COPYRIGHT = 
        "\n\n" +
        "(C) Copyright Example Vendor 2002.\n\n";

    /**
     * Resolves the Class once through classForName and stores it in serviceHandlerFactoryClass.
     * That field is declared further down without an initializer, so static initialization does
     * not overwrite this value.
     */
    static Log logger = LogFactory.getLog(ServiceHandlerFactory.serviceHandlerFactoryClass == null 
            ? (ServiceHandlerFactory.serviceHandlerFactoryClass = classForName("com.ibm.retail.di.net.service.scheme.ServiceHandlerFactory")) 
                    : ServiceHandlerFactory.serviceHandlerFactoryClass);
    private static final String SERVICE_HANDLER_PACKAGE_DEFAULT = "com.ibm.retail.di.service.scheme";
    private static final String SERVICE_HANDLER_PACKAGE_PROPERTY = "service.scheme.handler.pkgs";
    
    public static String getServiceHandlerPackageProperty() {
        return SERVICE_HANDLER_PACKAGE_PROPERTY;
    }

    public static String getServiceHandlerPackageDefault() {
        return SERVICE_HANDLER_PACKAGE_DEFAULT;
    }

	/**
	 * @param aScheme the URI scheme
	 * @return The {@link ServiceHandler} that handles the specified URI
     scheme.
	 * @throws RetailException if the {@link ServiceHandler} instance
     could not be created
	 */
    public ServiceHandler createServiceHandler(String aScheme)
            throws RetailException {
        String pkg = Resources.findPropertyAsString(
                getServiceHandlerPackageProperty());
        ServiceHandler handler = null;
        // For scheme soeps this gives .soeps.Handler, so with no property set the class tried is
        // com.ibm.retail.di.service.scheme.soeps.Handler.
        String classSuffix = "." + aScheme + ".Handler";
        String className;

        if (pkg != null) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "Using service handler package [" +
                        pkg +
                        "]");
            }
            className = pkg + classSuffix;
            // Any failure with the configured package is swallowed so the default package is still
            // tried; only the default attempt can throw to the caller.
            try { 
                handler = createHandler(className);
            } catch (Exception ex) { // no handler found -- default to known package
            }
            if (handler != null) {
                return handler;
            }
        }
        //
        // use the default package
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "Using service handler package [" +
                    pkg +
                    "]");
        }
        pkg = getServiceHandlerPackageDefault();
        className = pkg + classSuffix;
        handler = createHandler(className);
        return handler;
    }

    private ServiceHandler createHandler(String aClassName) 
        throws RetailException {
        Object inst = null;
        try {
            inst = ObjectTools.newInstance(aClassName);
            // The type-mismatch exception is thrown inside the try, so the catch below wraps it,
            // and the caller sees Failed to instantiate handler with the mismatch as cause.
            if (!(inst instanceof ServiceHandler)) {
                throw new RetailException("Handler not an instance of " +
                        (serviceHandlerClass == null ? (serviceHandlerClass = classForName("com.ibm.retail.di.net.service.scheme.ServiceHandler")) 
                                : serviceHandlerClass));
            }
        } catch (Exception ex) {
            throw new RetailException("Failed to instantiate handler",
                    ex);
        }
        return (ServiceHandler)inst;
    }

    /**
     * Creates a <tt>ServiceHandlerFactory</tt> instance.
     *
     * @return The instance.
     */
    public static ServiceHandlerFactory newInstance() {
        return new ServiceHandlerFactory();
    }
    static Class serviceHandlerFactoryClass;
    /**
     * Filled lazily the first time a created object fails the ServiceHandler type check.
     */
    static Class serviceHandlerClass;

	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError so static field
	 * initializers can call it without a try block.
	 */
	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}

}
