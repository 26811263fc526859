/*
 * Starts a session server on its own from the command line: main fills a map with the
 * create.server and server.remote.access entries set to the string true, and passes it to
 * AEFBase.getInstance.
 */
package com.ibm.retail.AEF.server;

import com.ibm.retail.si.util.AEFException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The standalone session server provides a very basic session server that can 
 * be run external to the AEF framework.
 */
public class StandAloneSessionServer
{ 
    private static Log log = LogFactory.getLog(StandAloneSessionServer.class);
      
    static String copyright()
    {
        return  "\n\nLicensed Materials - Property of IBM\n" +
        "xxxx-xxx \n" +
        "(C) Copyright IBM Corp. 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
    
    
    public static void main(String[] args)
    {
    	HashMap p = new HashMap();
    	p.put("create.server", "true");
    	p.put("server.remote.access", "true");
   		   	
    	try
    	{	
    		// The returned instance is not kept; main relies on the call itself to do the setup.
    		AEFBase.getInstance(p);
    	}
    	catch(AEFException ae)
    	{
    		// A failed start is only logged, and only when error logging is enabled; main then
    		// returns normally without rethrowing.
    		if(log.isErrorEnabled())
    		{
    			log.error("Unable to create standalone session server.",ae);	
    		}
    	}
    }
	
}
