/*
 * Starts a WATAServer on its own thread, then reads a properties file and launches the device
 * hosts it names. Keys that do not begin with "start" add or override entries in classMap, which
 * maps short device names to host class names. Each "start" value picks a host through that map or
 * as a literal class name. Each host must be Runnable and runs on its own new thread.
 */
package com.ibm.retail.saf.wata;

import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;
import com.ibm.retail.saf.wata.util.PropertiesLoader;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Starts a WATA Server and then launches the device hosts named by the "start" entries
 * of the properties file.
 *
 */
public class WATALauncher 
    {
    /**
     * Resource path handed to PropertiesLoader; main replaces it with its first argument.
     */
    public static String propertiesFile = "/hosts.properties";

    public LoggingInterface log = null;
    
    public Hashtable classMap = new Hashtable();
    
    public WATALauncher() {
        log = LoggingManager.getLoggingInterface( "WATALauncher", this );
    }
    
	public void run() {
		WATAServer server = new WATAServer();
		new Thread( server ).start();

        log.info( "Attempting to load properties file: "+propertiesFile );
		Properties props = PropertiesLoader.loadProperties( propertiesFile );
		// With no properties the server thread keeps running, but no hosts are launched.
		if ( props == null || props.isEmpty() ) {
		    log.warn( "Properties file empty or not found; Ensure that it is accessible via your CLASSPATH: "+propertiesFile );
		    log.warn( "Only the IBM AccessPOS Server will be started (No device drivers will be started" );
		    return;
		}
		
		try { Thread.currentThread().sleep(2000); } catch( Exception e ) {}
		
		classMap.put( "scanner", "com.ibm.retail.saf.wata.host.w3pos.scanner.ScannerHostApplication" );
		classMap.put( "Scanner", "com.ibm.retail.saf.wata.host.w3pos.scanner.ScannerHostApplication" );

		classMap.put( "msr", "com.ibm.retail.saf.wata.host.w3pos.msr.MSRHostApplication" );
		classMap.put( "Msr", "com.ibm.retail.saf.wata.host.w3pos.msr.MSRHostApplication" );
		classMap.put( "MSR", "com.ibm.retail.saf.wata.host.w3pos.msr.MSRHostApplication" );

		classMap.put( "presence", "com.ibm.retail.saf.wata.host.w3pos.presence.PresenceSensorHostApplication" );
		classMap.put( "Presence", "com.ibm.retail.saf.wata.host.w3pos.presence.PresenceSensorHostApplication" );
		classMap.put( "Motion", "com.ibm.retail.saf.wata.host.w3pos.presence.PresenceSensorHostApplication" );
		classMap.put( "Motion Sensor", "com.ibm.retail.saf.wata.host.w3pos.presence.PresenceSensorHostApplication" );
		classMap.put( "MotionSensor", "com.ibm.retail.saf.wata.host.w3pos.presence.PresenceSensorHostApplication" );
		
        // All mappings are read before any host starts, so a mapping that comes after a start key
        // in enumeration order still applies.
        for( Enumeration keys = props.keys(); keys.hasMoreElements(); ) {
            String key = (String)keys.nextElement();
            if ( !key.startsWith( "start" ) ) {
                log.debug( "Adding class mapping: "+key+" -> "+props.getProperty(key) );
                classMap.put( key, props.getProperty(key) );
            }
        }
		
        // Properties enumerates in hash order, so hosts start in no fixed order.
        for( Enumeration keys = props.keys(); keys.hasMoreElements(); ) {
		    String key = (String)keys.nextElement();

			if ( !key.startsWith( "start" ) )
			    continue;
			    
			Object unused = null;
		    String start = (String)props.get( key );
			String param = null;
			if ( start == null || start.equals( "" ) ) {
			    log.error( "Invalid start property value: "+key );
			} else {
			    // Splits at the first comma only: "scanner,a,b" gives start "scanner" and param
			    // "a,b", which is passed whole to the host's one-String constructor.
			    if ( start.indexOf( "," ) != -1 ) {
			        param = start.substring( start.indexOf( "," ) + 1 );
			        start = start.substring( 0, start.indexOf( "," ) );
			        
			        log.info( "Found application parameter: "+param );
			    }
			    
			    String className = (String)classMap.get( start );
			    // A start value with no mapping is taken as a fully qualified class name.
			    if ( className == null || className.equals( "" ) ) {
			        log.info( "No class mapping for start value; assuming it is a class name: "+start );
			        className = start;
			    } else {
			        log.info( "Found class mapping for " + start + ": " + className );
			    }
			    
				try {
					Class hostClass = Class.forName( className );
                    Object app = null;
                    if ( param == null ) {
                        app = hostClass.newInstance();
                    } else {
                        // A parameter requires a public constructor that takes one String; the
                        // String class is looked up once and cached in stringClass.
                        Constructor cons = hostClass.getConstructor( new Class[] { stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass } );
                        app = cons.newInstance( new Object[] { param } );
                    }
                        
                    if ( app instanceof Runnable ) {
                        Runnable host = (Runnable)app;
					    new Thread( host ).start();
					} else {
					    log.error( "Specified class is not an instance of runnable: "+className );
					}
				}
				catch( Exception e ) {
				    // Any failure to load, construct or start a host is logged, and the remaining
				    // start keys are still processed.
				    log.error( "Error while instantiating host from wata.hosts.properties: "+key+"; "+e.getMessage() );
				}
			}
		}
	}
	
	public static void main(String[] args) {
	    if ( args.length > 0 ) {
	        propertiesFile = args[0];
	    }
		new WATALauncher().run();
	}

    /**
     * Cache for the Class of java.lang.String, filled on first use in run.
     */
    static Class stringClass;
 
       /**
        * Helper method, needed by the expansion to "Class.forName(x)"
        */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException x)
        {
            // Turns the checked ClassNotFoundException into an unchecked error, so callers need no
            // throws clause.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
