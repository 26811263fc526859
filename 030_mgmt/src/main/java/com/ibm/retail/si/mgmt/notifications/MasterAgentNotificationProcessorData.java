/*
 * Keeps the last accepted event sequence number for each remote agent in a Properties table,
 * loaded at construction from eventSeqNos.properties under config/events in the configuration
 * directory and rewritten in full on every update. The constructor runs initSeqNoConfig, which
 * uses checkConfigDirectory to ensure the directory exists, loads the file if present, and drops
 * keys lacking the sequence prefix. getLastEventSequenceNumber reads the key built from the prefix
 * plus the device system id, and persistLastEventSequenceNumber sets that key and writes out all
 * entries. Both lock on the table, so concurrent reads and writes are serialized.
 */
package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Master Agent implementation of NotificationProcessorData interface.
 *
 */
public class MasterAgentNotificationProcessorData implements NotificationProcessorData {

	/**
	 * Copyright information constant.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	// Name of the file where sequence number properties are persisted (relative to the events config directory).
	private static final String SEQ_NO_CONFIG_FILE_NAME = "eventSeqNos.properties";

	// Name of the events config directory (relative to the RMA configuration directory).
	private static final String REL_CONFIG_DIR = "config/events";

	// Prefix used to identify properties relating to the last notification key/values.
	protected static final String KEY_STARTER = "com.ibm.retail.si.mgmt.notifications.lastNotSeqNo.";

    // Common Logging Object.
    private static Log log = LogFactory.getLog(MasterAgentNotificationProcessorData.class);

	/**
	 * Internal Properties used to hold on to agent event data.
	 */
	private Properties seqNoConfig = null;
	
	/**
	 * RMAFile representing the file where seq no properties are persisted. 
	 */
	private RMAFile seqNoFile = null;
	
	/**
	 * Default Constructor.
	 */
	public MasterAgentNotificationProcessorData( ){
		super();
		// Must run here so seqNoConfig and seqNoFile are set before any get or persist call; a
		// missing or unreadable file leaves an empty table, so every device then reads as -1.
		initSeqNoConfig( );
	}
	
	/**
	 * Initialize the data.
	 */
	private void initSeqNoConfig( ){
		// Created before any early return, so lookups never meet a null table even when loading
		// fails.
		seqNoConfig = new Properties();
		
		RMAFile configDir = checkConfigDirectory( );
		
		seqNoFile = new RMAFile(configDir, SEQ_NO_CONFIG_FILE_NAME);
		
		// A missing file is only logged; the table stays empty.
		if (!seqNoFile.exists( ) ) {
            if (log.isWarnEnabled()) {
                log.warn("initSeqNoConfig: NotificationProcessor properties file not found: " + seqNoFile);
            }
            return;
		}
		
		InputStream iStream = null;
		
		try {
			iStream = seqNoFile.createInputStream( );
			seqNoConfig.load(iStream);
        } catch (FileNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("initSeqNoConfig: NotificationProcessor properties file not found: " + seqNoFile, e);
            }
            return;
        } catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn("initSeqNoConfig: Unable to restore NotificationProcessor config from file: " + seqNoFile , ioe);
            }
            return;
        } finally {
        	// The stream is closed whether or not loading succeeded; a close failure is ignored.
        	if( iStream != null ){
        		try {iStream.close( );} catch (IOException ioe) {}
        	}
        }		
		
        // Drop any entries that are not sequence number keys.
        synchronized (seqNoConfig) {
        	Map.Entry entry = null;
    		Iterator iter = seqNoConfig.entrySet( ).iterator( );
    		while (iter.hasNext( )) {
    			entry = (Map.Entry) iter.next( );
    			String key = (String) entry.getKey( );
    			// The trimmed copy is only used for the tests below; removal goes through the
    			// iterator, which keeps the iteration valid.
    			key = key.trim( );
    			// A key no longer than the prefix names no device, so it is dropped; the bare
    			// prefix itself has equal length and is removed here.
    			if( key.length( ) <= KEY_STARTER.length( ) ){
    				iter.remove( );
    				continue;
    			}
    			// Any other key, such as one from an unrelated setting, is removed so only
    			// per-device entries are kept and later written back.
    			if( !key.startsWith( KEY_STARTER ) ){
    				iter.remove( );
    			}
    		}
		}
	}
	


	/**
	 * Verify the configuration directory for this Master Agent exists.  
	 */
	private RMAFile checkConfigDirectory( ){
		// The events directory is the configuration directory plus config/events.
		RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
        RMAFile configDir = new RMAFile(rmaDataDir, REL_CONFIG_DIR);
        if (log.isDebugEnabled( )){
        	log.debug("NotificationProcessor config directory: "+configDir);
        }
        // A plain file holding the directory's name is deleted first so mkdirs can create the
        // directory; failures are only logged and the path is returned anyway.
        if (configDir.exists( ) && configDir.isFile( )) {
            if (!configDir.delete( )) {
                if (log.isWarnEnabled( )) {
                    log.warn("Unable to delete file with same name as NotificationProcessor config directory: " + configDir);
                }
            }
        }
        if (!configDir.exists( )) {
            if (!configDir.mkdirs( )) {
                if (log.isWarnEnabled( )) {
                    log.warn("Unable to make NotificationProcessor config directory: " + configDir);
                }
            }
        }	
        return configDir;
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.notifications.NotificationProcessorData#getLastEventSequenceNumber(com.ibm.retail.si.mgmt.MgmtDeviceInfo)
	 */
	public long getLastEventSequenceNumber(MgmtDeviceInfo device) {
		// Name of property is prefix plus the remote system id.
        String key = KEY_STARTER+device.getSystemId( );
        synchronized (seqNoConfig) {
            // A device with no entry gets -1; a stored value that is not a number makes
            // Long.parseLong throw NumberFormatException.
            if (seqNoConfig.containsKey(key)) {
                long lastSeqNo = Long.parseLong(seqNoConfig.getProperty(key));
                if (log.isInfoEnabled()) {
                    log.info("Last seq no for agent: " + device.getSystemId( ) + " = " + lastSeqNo);
                }
                return lastSeqNo;
            }
            if (log.isInfoEnabled()) {
                log.info("Last seq no for agent: " + device.getSystemId( ) + " = -1");
            }
            return -1;
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.notifications.NotificationProcessorData#persistLastEventSequenceNumber(com.ibm.retail.si.mgmt.MgmtDeviceInfo, long)
	 */
	public void persistLastEventSequenceNumber(MgmtDeviceInfo device, long seqNo) throws MgmtException {
        String key = KEY_STARTER+device.getSystemId( );
        byte[] data;
        synchronized (seqNoConfig) {
        	
            // The new value goes into the table before the write, so it stays in memory even if
            // the write fails.
            seqNoConfig.setProperty(key, Long.toString( seqNo ) );
            // Each line is written by hand as the raw key, '=', the value and the platform line
            // separator, e.g. the prefix plus a system id, then =42.
            StringBuffer buf = new StringBuffer();
            Map.Entry entry = null;
    		Iterator iter = seqNoConfig.entrySet( ).iterator( );
    		while (iter.hasNext( )) {
    			entry = (Map.Entry) iter.next( );
    			buf.append(entry.getKey( ));
    			buf.append( '=' );
    			buf.append(entry.getValue( ));
                if (log.isTraceEnabled( )) {
                    log.trace("Persisting entry: " + buf.toString( ));
                }
    			buf.append(System.getProperty( "line.separator" ));
    		}
    		
    		
    		// At most two attempts: an IOException is logged and retried, a FileNotFoundException
    		// ends the method with MgmtException, and two IOExceptions end it normally with
    		// nothing thrown.
    		final int MAX_RETRIES = 2;
    		boolean done = false;
            for( int i=0; (i<MAX_RETRIES && !done); i++){
            	OutputStream fileOut = null;
	    		try {
	                data = buf.toString().getBytes();
	                fileOut = seqNoFile.createOutputStream(false);
	                fileOut.write(data);
	                fileOut.flush();
	                done = true;
	                if (log.isDebugEnabled()) {
	                    log.debug("Saved last seq no for agent: " + device.getSystemId( ) + " = " + seqNo);
	                }    
	    		} catch (FileNotFoundException e) {
	                if (log.isWarnEnabled()) {
	                    log.warn("Unable to locate or create NotificationProcessor config file: " + seqNoFile, e);
	                }
	                
			        throw new MgmtException(e);
	            } catch (IOException ioe) {
	                if (log.isWarnEnabled()) {
	                    log.warn("Unable to store NotificatonProcessor config", ioe);
	                }
	            } finally {
	                // Closed after every attempt, successful or not; a close failure is ignored.
	                if (fileOut != null) {
	                    try { fileOut.close();
	                    } catch (IOException e) {}
	                }            
	            }
            }
        }
		return;
	}

	
}
