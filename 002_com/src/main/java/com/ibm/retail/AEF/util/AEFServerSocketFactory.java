/*
 * Server-side socket factory that adds nothing to SISocketFactory except a debug log entry each
 * time one is built. AEFRemoteObject passes a new instance to each export.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.SISocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a factory class for creating server sockets.  
 */

public class AEFServerSocketFactory extends SISocketFactory 
{
    public final static String COPYRIGHT = "\n\n" +
    	"Licensed Materials - Property of Example Corp.\n" +
    	"xxxx-xxx \n" +
    	"(C) Copyright Example Corp. 2003. All Rights Reserved.\n" +
    	"US Government Users Restricted Rights - Use, duplication or\n" +
    	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    private final static Log log = LogFactory.getLog(AEFServerSocketFactory.class);

    /**
     *	Constructor.  
     */
    public AEFServerSocketFactory()
    {
        super();

        // Checking the debug level first skips the log call when debug output is off.
        if (log.isDebugEnabled())
            log.debug("Created AEFServerSocketFactory");
    }
}
