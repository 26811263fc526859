package com.ibm.retail.di.net.service.scheme;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;

/**
 * Responsible for creating the {@link Service}
 * implementation as specified in the URI scheme handler classes.
 */
public abstract class ServiceHandler {

    /**
     * The notice string is kept in every class of this package.
     */
    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

    /**
     * Creates a {@link Service} instance.
     *
     * @return The {@link Service} instance
     * @param aURI The {@link ServiceURI} instance
     * @throws RetailException if the instance could not be
     *         created
     */
    public abstract Service createService(ServiceURI aURI)
            throws RetailException;

}
