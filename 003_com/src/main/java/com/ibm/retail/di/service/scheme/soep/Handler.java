package com.ibm.retail.di.service.scheme.soep;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.net.service.scheme.ServiceHandler;
import com.ibm.retail.di.service.soep.SoepPipeService;

/**
 * Scheme handler for the soep:/ Service URI scheme.
 *
 * @see com.ibm.retail.di.net.service.scheme.ServiceHandler
 */
public class Handler extends ServiceHandler {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * Create a service for the soep:/ scheme. The ServiceURI parameter
     * String may be in one of two forms - either:
     *
     * <ul>
     *	<li><code>soep:/</code>
     *
     *	<p>to create a SoepPipeService with no server pipe name;</p></li>
     *	<li><code>soep:/</code><code><i>pipenameValue</i><code></code>
     *
     *	<p>to create a SoepPipeService whose server pipe name is <code><i>pipenameValue</code></p></li>
     * </ul>
     *
     * @param uri the service URI to use
     *
     * @return  the service associated to the URI
     *
     * @see com.ibm.retail.di.service.soep.SoepPipeService
     */
    public Service createService(ServiceURI uri) throws RetailException {
        // A null scheme-specific part selects the no-name constructor; any other value, even an
        // empty string, is passed through as the pipe name.
        String ssp = uri.getSchemeSpecificPart();
        // the pipe name follows the slash of "soep:/<pipe>"; "soep:/" alone keeps the default pipe
        if (ssp != null && ssp.startsWith("/"))
            ssp = (ssp.length() > 1) ? ssp.substring(1) : null;

        // No parsing or validation is done here, so a bad pipe name only shows up when the server
        // is created.
        if (ssp != null)
            return new SoepPipeService(ssp);
        else
            return new SoepPipeService();

    } // createService()

} // Handler class
