/*
 * Defines a client socket factory that adds only debug logging to the two superclass constructors;
 * everything a socket does comes from SISocketFactory.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.SISocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AEFClientSocketFactory extends SISocketFactory
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + 
      "xxxx-xxx \n" + 
      "(C) Copyright IBM Corp. 2003. All Rights Reserved.\n" + 
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; 

   /**
    * One logger is shared by every instance, and the debug checks below skip building the message
    * when debug output is off.
    */
   private static Log log =
      LogFactory.getLog(AEFClientSocketFactory.class);

   /**
    * AEFClientSocketFactory constructor
    */

   public AEFClientSocketFactory()
   {
      super();
      if ( log.isDebugEnabled() )
         log.debug("Created AEFClientSocketFactory");
   }

   public AEFClientSocketFactory(int soTimeout, int connectTimeout)
   {
      // Both timeouts pass to the superclass unchanged and are echoed in the log.
      super(soTimeout, connectTimeout);
      if ( log.isDebugEnabled() )
         log.debug("Created AEFClientSocketFactory.  soTimeOut=" + soTimeout + " connectTimeout=" + connectTimeout);
   }


}
