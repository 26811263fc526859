/*
 * Builds a Service from a URI. Under the "local" scheme the scheme-specific part names a class
 * that is instantiated directly and must implement Service. Any other scheme goes to a
 * ServiceHandler from a static, lazily created ServiceHandlerFactory, which
 * setServiceHandlerFactory can replace for every later call.
 */
package com.ibm.retail.di.net.service;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.URI;
import com.ibm.retail.di.net.service.scheme.ServiceHandler;
import com.ibm.retail.di.net.service.scheme.ServiceHandlerFactory;
import com.ibm.retail.di.util.ObjectTools;

public class ServiceURI extends URI {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";
    static ServiceHandlerFactory factory = null;

    public static final String LOCAL_CLASS_SCHEME = "local";

    public static String getLocalClassScheme() {
        return LOCAL_CLASS_SCHEME;
    }

    public ServiceURI(String uri) throws Exception {
        super(uri);

    }

    public Service createService() throws RetailException {
        if (getScheme().equals(getLocalClassScheme())) {
            // It's a class, recreate
            String className = getSchemeSpecificPart();
            Object obj = ObjectTools.newInstance(className);
            // serviceClass is looked up once here and used only to name Service in the error
            // message.
            if (!(obj instanceof Service))
                throw new RetailException("Invalid service class [" + className
                        + "]; class must be instance of " + ((serviceClass == null ? (serviceClass = classForName("com.ibm.retail.di.net.service.Service")) : serviceClass).getName()));
            return (Service) obj;
        } else {
            ServiceHandler handler = getServiceHandlerFactory().createServiceHandler(getScheme());
            // A null handler means the factory has no handler for this scheme, which is reported
            // as a RetailException.
            if (handler == null) {
                throw new RetailException("Unrecognized scheme for service (" + getScheme() + ")");
            }

            return handler.createService(this);
        }

    }

    public static void setServiceHandlerFactory(ServiceHandlerFactory factory) {
        ServiceURI.factory = factory;
    }

    static ServiceHandlerFactory getServiceHandlerFactory() throws RetailException {
        // The default factory is created on first use unless setServiceHandlerFactory installed
        // one earlier. The field is static, so every ServiceURI object shares it.
        if (factory == null) {
            factory = ServiceHandlerFactory.newInstance();
        }
        return factory;
    }

    static Class serviceClass;

    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

}
