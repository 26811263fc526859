package com.ibm.retail.di.service.scheme.soeps;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.net.service.scheme.ServiceHandler;
import com.ibm.retail.di.service.soeps.SoepsTcpipService;

/**
 * Scheme handler for the soeps:/ Service URI scheme.
 *
 * @see com.ibm.retail.di.net.service.scheme.ServiceHandler
 */
public class Handler extends ServiceHandler {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * Create a service for the soeps:/ scheme. The ServiceURI parameter
     * String may be in one of two forms - either:
     *
     * <ul>
     *	<li><code>soeps:/</code>
     *
     *	<p>to create a SoepsTcpipService with default port;</p></li>
     *	<li><code>soeps:/</code><code><i>portName</i><code></code>
     *
     *	<p>to create a SoepsTcpipService whose port number is <code><i>portName</code></p></li>
     * </ul>
     *
     * @param uri the service URI to use
     *
     * @return  the service associated to the URI
     *
     * @see com.ibm.retail.di.service.soeps.SoepsTcpipService
     */
    public Service createService(ServiceURI uri) throws RetailException {
        // A null scheme-specific part leaves the port at -1 so the no-argument constructor is
        // chosen.
        String ssp = uri.getSchemeSpecificPart();
        // the port follows the slash of "soeps:/<port>"; "soeps:/" alone keeps the default port
        if (ssp != null && ssp.startsWith("/"))
            ssp = (ssp.length() > 1) ? ssp.substring(1) : null;

        // -1 means no port given; the service then uses its default port
        int port = -1;
        if (ssp != null) {
            try {
                // Surrounding whitespace is trimmed before parsing, so " 8080 " gives port 8080.
                port = Integer.parseInt(ssp.trim());
            } catch (NumberFormatException nfE) {
                // An empty or non-numeric value fails here rather than falling back to the default
                // port.
                throw new RetailException("invalid port in service URI: " + ssp);
            }
        }

        // A parsed negative port such as -5 is not rejected; it falls through to the default-port
        // constructor, just as a missing port does.
        if (port > -1)
            return new SoepsTcpipService(port);
        else
            return new SoepsTcpipService();

    } // createService()

} // Handler class
