package com.ibm.retail.si.mgmt.logging;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.MemoryHandler;

import javax.management.ObjectName;

/**
 * Creates and maintains an RMAFileHandler and a MemoryHandler.
 *
 */
public class RMALogHandler extends Handler {

	// copyright notice
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
	// default settings
    private static final int DEFAULT_LIMIT = 10000000;
    /**
     * This constant is public, unlike the other defaults.
     */
    public static final int DEFAULT_COUNT = 10;
    private static final Level DEFAULT_LOG_LEVEL = Level.ALL;
    private static final int DEFAULT_SIZE = 15000;
    private static final Level DEFAULT_PUSH_LEVEL = Level.SEVERE;
    private static final boolean DEFAULT_CAPTURE_FLAG = false;

    // our memory handler
    private MemoryHandler memHandler = null;

    // file handler configuration
    private String pattern = null;
    private int limit;
    private int count;
    private Formatter formatter;

    // memory handler configuration
    private Level logLevel;
    private int size;
    private Level pushLevel;
    private Filter filter;
    private boolean captureFlag;

	// true until the first push; later pushes rotate the log file first
	private static boolean firstStartFlag = true;
	
    /**
     * Create an instance of RMALogHandler using the
     * LogManager configuration properties.
     *
     * @throws IOException if there are IO problems opening the files.
     * @throws SecurityException if a security manager exists and if the caller
     *             does not have LoggingPermission("control").
     */
    public RMALogHandler() throws IOException {
        super();

        // configure from log manager
        configure();

        // create our file handler
        RMAFileHandler fileHandler = new RMAFileHandler( formatter, pattern, limit, count );
        
        // create our memory handler
        memHandler = new RMAMemoryHandler( fileHandler, size, pushLevel );
        // The level set during configure is applied again now that memHandler exists.
        memHandler.setLevel( logLevel );
        if( filter != null ) {
            memHandler.setFilter( filter );         
        }
    }
    
    /**
     * Capture Enabled Getter
     */
    public boolean getCaptureEnabled() {
    	return this.captureFlag;
    }

    /**
     * Configures the handler from the log manager.
     */
    private void configure() {
        // get log manager
        LogManager manager = LogManager.getLogManager();

        // get class name for configuration
        String cname = this.getClass().getName();
        
        // determine file pattern string
        pattern = null;
        // Every key is looked up under the runtime class name, so a subclass reads its own
        // property prefix.
        String temp = manager.getProperty(cname + ".pattern");
        if (temp != null) {
	        pattern = temp.trim();

	        // get device id if available to insert into the log files name
	        try {
		        String devId = System.getProperty("com.ibm.retail.si.mgmt.deviceId");
		        if (devId != null) {
		        	// replaceAll treats its arguments as regex and replacement strings, so a '$'
		        	// or '\' in the device id can throw. The surrounding catch then leaves the
		        	// pattern with the literal %n.
		        	pattern = pattern.replaceAll("%n", devId);
		        } 
	        } catch (Exception e) {
	        	// ignore any errors - devId is a nice to have
	        }
        }
        
        if (pattern == null) {
        	// This default is used only when no pattern property is set; %h is expanded by
        	// RMAFileHandler.
        	pattern = "%h/simgmt_m";
        }

        // determine file size limit 
        limit = DEFAULT_LIMIT;
        temp = manager.getProperty(cname + ".limit");
        if (temp != null) {
	        try {
	            limit = Integer.parseInt(temp);
	            // A zero or negative value falls back to the default, like a value that cannot be
	            // parsed. For example, "-5" becomes 10000000.
	            if (limit <= 0) {
	                limit = DEFAULT_LIMIT;
	            }
	        } catch (Exception ex) { }
        }

        // determine number of files to write
        count = DEFAULT_COUNT;
        temp = manager.getProperty(cname + ".count");
        if (temp != null) {
	    	try {
	            count = Integer.parseInt(temp);
	            if (count <= 0) {
	                count = DEFAULT_COUNT;
	            }
	        } catch (Exception ex) { }
        }

        // determine formatter
        // If we cannot load the specified formatter, we use an
        // RMALogFormatter.
        formatter = null;
        temp = manager.getProperty(cname + ".formatter");
        if (temp != null) {
	        try {
	            Class clz = Class.forName(temp.trim());
		        // A class that loads but is not a Formatter throws ClassCastException, which is
		        // caught and also falls back to RMALogFormatter.
		        formatter = (Formatter) clz.newInstance();
	        } catch (Exception ex) {
	            formatter = new RMALogFormatter();
	        }
	    } else {
            formatter = new RMALogFormatter();
        }

        // configure log level
        logLevel = DEFAULT_LOG_LEVEL;
        temp = manager.getProperty(cname + ".level");
        if (temp != null) {
            try {
                logLevel = Level.parse(temp.trim());
	        } catch (Exception ex) { }
        }

        // set logger level at the same time
        setLevel( logLevel );
        
       	// determine memory handler size
       	size = DEFAULT_SIZE;
        temp = manager.getProperty(cname + ".size");
        if (temp != null) {
	        try {
	            size = Integer.parseInt(temp);
	            if (size <= 0) {
	                size = DEFAULT_SIZE;
	            }
	        } catch (Exception ex) { }
        }

        // determin push level
        pushLevel = DEFAULT_PUSH_LEVEL;
        temp = manager.getProperty(cname + ".push");
        if (temp != null) {
	        try {
	            pushLevel = Level.parse(temp.trim());
	        } catch (Exception ex) { }
        }

        // only SEVERE, WARNING or OFF are accepted as push level; anything else falls back to WARNING
        if( pushLevel != Level.SEVERE && pushLevel != Level.WARNING && pushLevel != Level.OFF ) {
	        System.err.println("RMALogHandler.push allows only SEVERE,WARNING,OFF.  Chaning specified " +
	        		"push level: " + pushLevel + "   to level: " + Level.WARNING);
	        pushLevel = Level.WARNING;
        }
        
        // determine filter
        filter = null;
        temp = manager.getProperty(cname + ".filter");
        if (temp != null) {
	        try {
	            // The filter is loaded through the system class loader, unlike the formatter,
	            // which uses Class.forName.
	            Class clz = ClassLoader.getSystemClassLoader().loadClass(temp.trim());
	            filter = (Filter) clz.newInstance();
	        } catch (Exception ex) {
	            // We got one of a variety of exceptions in creating the
	            // class or creating an instance.
	            // Drop through.
	        }
	    }

        // set the filter on ourself as well
        this.setFilter( filter );

        // determine whether we should take special action at push
        captureFlag = DEFAULT_CAPTURE_FLAG;
        temp = manager.getProperty(cname + ".capture");
        if (temp != null) {
        	// Only the word "enabled" in any case turns capture on; any other value leaves it off.
        	if( temp.toLowerCase().trim().equals("enabled") ) {
        		captureFlag = true;
        	}
        }
    }

    /**
     * Close the memory handler and its target.
     * @throws SecurityException if a security manager exists and if the caller
     *             does not have <tt>LoggingPermission("control")</tt>.
     */
    public void close() throws SecurityException {
        if( memHandler != null ) {
            this.memHandler.close();
        }
    }

    /**
     * Flush the memory handler's target.
     */
    public void flush() {
        if( memHandler != null ) {
            this.memHandler.flush();
        }
    }

    /**
     * Format and publish a <tt>LogRecord</tt>.
     * @param record  description of the log event.
     */
    public void publish(LogRecord record) {
        // The thread name is appended to the source method name on the caller's record before
        // buffering, so the record is changed even if the memory handler drops it.
        record.setSourceMethodName(record.getSourceMethodName() + " [Thread: " +
        		Thread.currentThread().getName() + "]");

        if (memHandler != null) {
            this.memHandler.publish(record);
        }
    }

    /**
     * Force any buffered output to be written to the file handler
     * immediately.
     */
    public void push() {
        this.push(false);
    }
    
    /**
     * Force any buffered output to be written to the file handler
     * immediately with the passed in capture flag combined with
     * the configured capture flag.
     */
    public void push(boolean capture) {
    	// save the capture enabled zone
    	boolean temp = captureFlag;
    	
    	// overide push with elevated capture flag
    	captureFlag = captureFlag | capture;
    	
        if (memHandler != null) {
            this.memHandler.push();
        }

        // restore the original capture enabled zone
        captureFlag = temp;
    }

    ////////////////////////////////////////////////////
    // --- Additional methods required by super class
    ////////////////////////////////////////////////////
    
    /**
     * Set a new log Level.
     *
     * @param newLevel new log level.
     */
    public synchronized void setLevel(Level newLevel) throws SecurityException {
        logLevel = newLevel;

        // update the memory handlers level
        if( memHandler != null ) {
            this.memHandler.setLevel( logLevel );
        }

        // update our (the logger) level
        super.setLevel( logLevel );
    }

    /**
     * Get the log Level.
     *
     * @return  the log level.
     */
    public synchronized Level getLevel() {
        return logLevel;
    }

    ///////////////////////////////////////////////////
    //--- The RMA memory handler is used to keep recent logs in memory until a push
    //    then gets any that exist and sends them to a file
    ///////////////////////////////////////////////////

    private class RMAMemoryHandler extends MemoryHandler {

    	// this is the rotating file handler used to write out memory log to disk
    	private RMAFileHandler target = null;
    	
        // syncronization flag used to determine if capture needs to occur since data is streamed to disk outside of the buffer logging
        private boolean pushFlag = false;

        // capture setting in effect when the last push occurred
        private boolean pushCapture = false;


        /**
         * Create a <code>MemoryHandler</code> and configure
         * it based on the parameters passed in
         * 
         * @param target   the Handler to which to publish output.
         * @param size     the number of log records to buffer
         * @param pushLevel message level to push on
         */
        public RMAMemoryHandler(RMAFileHandler target, int size, Level pushLevel) {
            super( target, size, pushLevel );
            this.target = target;
        }

        /**
         * Publish a <tt>LogRecord</tt> to the buffered output stream.
         * 
         * @param record  description of the log event
         */
        public void publish(LogRecord record) {
            // pass the record to the base class to publish
        	super.publish( record );

            // capture logs on push if enabled and no shutdown is in progress
            boolean doCapture = false;
            synchronized( this ) {
                if( pushFlag ) {
                    pushFlag = false;
                    doCapture = pushCapture;
                }
            }
            // The pushFlag is checked and cleared under the lock, so at most one capture is
            // scheduled per push. It fires on the next publish, not on the push itself.
            if( doCapture && !MgmtAgentFactory.isShutDownInProgress() ) {
                RMATaskScheduler.getInstance().schedule( new RMALogHandlerCaptureRunnable() );
            }
        }

        /**
         * Push any buffered output.
         */
        public synchronized void push() {
            // rotate the log file on every push except the first one
        	if( !firstStartFlag ) {
	        	// firstStartFlag is static, so only the first push across all RMALogHandler
	        	// instances skips the rotation.
	        	target.rotate();
	        } else {
	        	firstStartFlag = false;
	        }

        	// let super class grab the memory data and push to the file handler
        	super.push();
        	
        	// push was called so set push flag for capture
        	pushFlag = true;
        	pushCapture = captureFlag;
        }
    }
    
    ///////////////////////////////////////////////////
    //--- Runnable capture class
    ///////////////////////////////////////////////////

    // runnable to do capture if enabled
    public class RMALogHandlerCaptureRunnable extends TimerTask {
        public void run() {
            try {

                // find attempt to find the capture mbean
                MgmtAgent agent = MgmtAgentFactory.getCurrentMgmtAgent();
                // The query matches any domain, but only this device's system id. If several
                // MBeans match, only the first one returned is invoked.
                Set set = agent.getMBeanServer().queryNames( 
                		new ObjectName( "*:SIFMBean=true,SIFComponent=MGMT,SIFType=DataCapture,Id=RMALogCapture,SystemId=" + agent.getDeviceInfo().getSystemId() + ",*" ), null);
                Iterator it = set.iterator();
                if( it.hasNext() ) {
                    // the capture mbean exists
                	ObjectName name = (ObjectName) it.next();
                	
                	// invoke capture
                    agent.getMBeanServer().invoke( name, "invokeUnsolicitedCapture", new Object[ 0 ], new String[ 0 ] );
                }
                
            } catch (Throwable T ) {
                // capture is best effort; ignore any failure
         	
            }
        }
    }

}
