package com.ibm.retail.AEF.io;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

import org.apache.commons.logging.Log;

/**
 *
 * JPOS <code>JposServiceInstanceFactory</code> for
 * AEF serial I/O service classes. The service class is named by the
 * "serviceClass" property of the JPOS device entry and must declare
 * <code>public static JposServiceInstance newInstance(String, JposEntry)</code>.
 *
 */

public class ServiceInstanceFactory implements JposServiceInstanceFactory
{
   /**  IBM copyright notice */
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 " +
   "\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
   
   /**
    * Public constructor. 
    */

   public ServiceInstanceFactory()
   {
   }


   /**
    * An AEF implementation of JposServiceInstanceFactory. When executed
    * creates (if possible) and returns the serial I/O service.
    *
    * @param logicalDeviceName
    * @param jposEntry - JPOS device entry in the JPOS service object bank
    * @exception JposException On error
    * @see jpos.loader.JposServiceInstanceFactory#createInstance(String, JposEntry)
    */

   public JposServiceInstance createInstance( String logicalDeviceName, JposEntry jposEntry )
            throws JposException
   {
      // The service class is chosen at run time from the entry's serviceClass property and must
      // provide a static newInstance(String, JposEntry); every lookup failure is reported as
      // JPOS_E_NOSERVICE with a message naming what was missing.
      if( log.isTraceEnabled() )
         log.trace( "invoked" );
      Class cls = null;
      Method method = null;
      try { cls = Class.forName( (String)jposEntry.getPropertyValue("serviceClass") ); }
		// NullPointerException thrown when property not found
		catch( NullPointerException npx ) { throw new JposException( JposConst.JPOS_E_NOSERVICE, "\"serviceClass\" property not specified" ); }
		catch( ClassNotFoundException cnfx ) { throw new JposException( JposConst.JPOS_E_NOSERVICE, "\"serviceClass\" class not found: " + (String)jposEntry.getPropertyValue("serviceClass"), cnfx ); }
		try {
			method = cls.getDeclaredMethod( "newInstance", new Class[] { Class.forName( "java.lang.String" ), Class.forName( "jpos.config.JposEntry" ) } );
			// An instance method with the right signature is treated the same as a missing one,
			// because it is invoked below with no target object.
			if( ! Modifier.isStatic( method.getModifiers() ) )
			{
				throw new NoSuchMethodException();
         }
		}
		catch( ClassNotFoundException cnfx )
		{ throw new JposException( JposConst.JPOS_E_NOSERVICE, "\"jpos.config.JposEntry\" class not found" ); }
		catch( NoSuchMethodException nsmx )
		{ throw new JposException( JposConst.JPOS_E_NOSERVICE, "\"serviceClass\" does not implement " + "\"public static JposServiceInstance newInstance(String, JposEntry)\"" ); }
		try
		{
			// A JposException thrown inside newInstance is passed to the caller unchanged by
			// unwrapping the invocation exception; any other exception raised there is wrapped
			// in a JposException that keeps it as the cause. A
			// result that is not a JposServiceInstance is reported as not implementing the
			// required method.
			JposServiceInstance jsi = (JposServiceInstance)method.invoke( null, new Object[] { logicalDeviceName, jposEntry } );
			if( log.isTraceEnabled() )
				log.trace( "returning " + jsi.toString() + " (" + logicalDeviceName + ")" );
			return jsi;
		}
		catch( InvocationTargetException itx )
		{
			Throwable t = itx.getTargetException();
			if( t instanceof JposException ) throw (JposException)t;
			if( t instanceof Error ) throw (Error)t;
			throw new JposException( JposConst.JPOS_E_NOSERVICE, "can't create new \"serviceClass\" instance", (Exception)t );
		}
		catch( IllegalAccessException iax ) { throw new JposException( JposConst.JPOS_E_NOSERVICE, "IllegalAccessException", iax ); }
		catch( IllegalArgumentException irx ) { throw new JposException( JposConst.JPOS_E_NOSERVICE, "IllegalArgumentException", irx ); }
		catch( ClassCastException ccx ) { throw new JposException( JposConst.JPOS_E_NOSERVICE, "\"serviceClass\" does not implement " + "\"public static JposServiceInstance newInstance(JposEntry)\"" ); }
		catch( Exception x ) { throw new JposException( JposConst.JPOS_E_NOSERVICE, "can't create new \"serviceClass\" instance", x ); }
   }

   // Commons Logging instance.
   private static final Log log = LogManager.getLog();   
}
