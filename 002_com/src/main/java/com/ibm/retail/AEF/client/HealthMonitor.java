/*
 * Keeps one background thread that, at each configured interval, sends a one-byte ping over a TCP
 * socket to each registered health server and reads a one-byte reply within a read timeout.
 * startMonitoring resolves a session's health server address and shares one HealthServerEntry per
 * address among all listeners for that server. The run loop snapshots the entries under the
 * monitor lock, pings each one outside the lock, and notifies an entry's listeners on every failed
 * ping and on a success that follows a failure. getConfig, called from the constructor, sets the
 * interval and the read timeout from the config bundle.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.HealthEvent;
import com.ibm.retail.AEF.event.HealthListener;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A singleton that checks the status of health servers at a given interval via a tcp socket
 */
public class HealthMonitor extends Thread
{
	private static Log log = LogFactory.getLog(HealthMonitor.class);
    /**
     * Created lazily by getInstance, which also starts the thread, so only one monitor thread
     * runs.
     */
    private static HealthMonitor instance = null;
    /**
     * Milliseconds the run loop sleeps between ping rounds.
     */
    protected int healthCheckInterval = 3000;
    /**
     * Milliseconds each socket read waits for a reply before SocketTimeoutException; applied to
     * every socket in HealthServerEntry.initialize.
     */
    protected int healthCheckTimeout = 1000;
    protected AEFBundle configBundle;
    /**
     * Maps a server's address string to its HealthServerEntry; it is read and changed only while
     * this monitor's lock is held.
     */
    protected HashMap serverMap;

    /**
     * Return copyright string.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * Construct a new HealthMonitor instance.
     */
    protected HealthMonitor()
    {
        super("AEF-Health-Monitor");
        
        if(log.isDebugEnabled())
        {
            log.debug("Created HealthMonitor");
        }
        
	    // The map must exist before the thread starts, because run and startMonitoring use it
	    // without a null check.
	    serverMap = new HashMap();
	    getConfig();  	
    }

    /**
     * Get an instance of the HealthMonitor singleton
     * @return instance of HealthMonitor
     */
    public static synchronized HealthMonitor getInstance()
    {
    	// The check runs under the class lock, so concurrent first callers create and start only
    	// one thread.
    	if (instance == null)
    	{
            instance = new HealthMonitor();
            instance.start();    		
    	}
        return instance;
    }


    /**
     * Add a HealthListener. If events occur pertaining to the specified session
     * invoked the listener methods.
     * 
     * @param listener the listener to be added.
     * @param sess session to be used to detect events.
     */

    synchronized public void startMonitoring( HealthListener listener, AEFSession sess ) throws RemoteException, AEFException
    {
    	InetSocketAddress socketAddress = null;
    	try
    	{
    		// Both exceptions are logged and rethrown, so on failure no entry is created and the
    		// listener is not registered.
    		socketAddress = sess.getHealthServerAddress();
    	} 
    	catch (RemoteException re)
        {
            log.error("Could not add health listener",re);
            throw re;
        }
        catch (AEFException ae)
        {
            log.error("Could not add health listener",ae);
            throw ae;
        } 
    	
    	// With a null address the listener is never registered, and the caller gets only a log
    	// entry, not an exception.
    	if ( socketAddress != null )
    	{
    		// HealthServerEntry.toString returns the same address string, so both branches use one
    		// key per server and each server gets one socket.
    		HealthServerEntry serverEntry = (HealthServerEntry)serverMap.get(socketAddress.toString());
    		
    		if (serverEntry != null)
    		{
    	    	serverEntry.addHealthListener(listener);
    	    	serverMap.put(socketAddress.toString(), serverEntry);   		
    		}
    		else
    		{
    			// initialize connects now; if the connect fails, the entry is still stored and
    			// pingServer retries the connect every round.
    			serverEntry = new HealthServerEntry(socketAddress);
    			serverEntry.initialize();
    	    	serverEntry.addHealthListener(listener);
    	    	serverMap.put(serverEntry.toString(), serverEntry);
    		}  		
    	}
    	else
    	{
    		log.error("Null health socket address");
    	}
    }

    /**
     * Remove a HealthListener. After removing a listener the event listener
     * methods will not be invoked.
     * 
     * @param listener the listener to be removed.
     */
    synchronized public void stopMonitoring( HealthListener listener )
    {
	    // The listener is removed from every entry, but the entries stay in the map, so their
	    // servers are still pinged each round.
	    if (serverMap != null)
	    {
	    	Iterator iter = serverMap.values().iterator();
	    
		    while (iter.hasNext())
		    {
		    	HealthServerEntry entry = (HealthServerEntry)iter.next();
		    	entry.removeHealthListener(listener);
		    }
	    }
    }
    

    public void run()
    {
        // This is the thread execution loop.
    	
    	for(;;)
    	{		
    		/**
    		 * Sleep the configured interval
    		 */
    		try
    		{
    			// An interrupt only cuts the sleep short; it is swallowed, and the loop never
    			// exits.
    			sleep(healthCheckInterval);
    		}
    		catch (InterruptedException ie)
    		{
    			
    		}
	
    		/**
    		 * For each server, ping it and notify registered listeners
    		 * when the ping fails or health is restored after a failure.
    		 */
    		Iterator iter;
    		synchronized (this)
    		{
    			// Pinging happens outside the lock because each ping can block up to the read
    			// timeout, and the copy lets startMonitoring and stopMonitoring change the map
    			// meanwhile.
    			iter = new Vector(serverMap.values()).iterator();
    		}
    		
    		HealthServerEntry entry = null;
    		
		    while (iter.hasNext())
		    {
		    	entry = (HealthServerEntry)iter.next();
		    	// Read before pingServer overwrites it; a new entry starts at -1.
		    	byte previousHealth = entry.getCurrentStatus();
		    	byte result = entry.pingServer();
		    	
		    	if (log.isDebugEnabled())
		    	{
		    		log.debug("Previous Health = " + previousHealth + " Current Health = " + result);
		    	}
		    	
		    	// A failed ping notifies every round, not just the first. Example: ping results 1,
		    	// 0, 0, 1, 1 on a new entry send events for the second, third and fourth results
		    	// only.
		    	if ((result == 0) || ((previousHealth == 0) && (result == 1)))
		    	{
		    		//Notify listeners
		    		entry.notifyListeners(new HealthEvent(entry.getSocketAddress(), result));
		    	}
		    }    		
    	}
    }    
    
    protected void getConfig()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Reading config.properties for AEF properties");
        }
        // The bundle is loaded once; if it is missing, the error is logged and the field defaults
        // stay in force.
        if ( configBundle == null )
        {
            try
            {
                configBundle = BundleFactory.getBundle("config");
            }
            catch ( AEFException noConfig )
            {
                log.error("Failed to get configuration from config.properties " + "file.");
            }
        }
        if ( configBundle != null )
        {
            String propName = "health.monitor.interval";
            String healthCheckStr = configBundle.getConfigString(propName,
                "3000",
                log);
            try
            {
                // A non-numeric value is logged, and the previous interval is kept.
                healthCheckInterval = Integer.valueOf( healthCheckStr ).intValue();
            }
            catch ( NumberFormatException nfe )
            {
                if ( log.isWarnEnabled() )
                    log.warn("Invalid configuration property: " + propName + " = " + healthCheckStr);
            }
            
            propName = "health.monitor.timeout";
            String healthTimeoutStr = configBundle.getConfigString(propName,
            		"1000",
                log);
            try
            {
            	// A value of 0 makes reads wait with no limit, because setSoTimeout treats zero as
            	// infinite.
            	healthCheckTimeout = Integer.valueOf( healthTimeoutStr ).intValue();
            }
            catch ( NumberFormatException nfe )
            {
                if ( log.isWarnEnabled() )
                    log.warn("Invalid configuration property: " + propName + " = " + healthTimeoutStr);
            }            

            if ( log.isInfoEnabled() )
            {
                String config = "Health monitor configuration:\n";
                config += "          " + "health.monitor.interval" + "=" + healthCheckInterval + "\n";
                config += "          " + "health.monitor.timeout" + "=" + healthCheckTimeout + "\n";
                log.info(config);
            }
        } // config was found
    }

    /**
     * Holds one health server's socket, its listeners and the status from its latest ping. Adding
     * and removing listeners and copying them for notification all lock on the entry itself.
     */
    class HealthServerEntry
    {
    	InetSocketAddress address;
    	Socket socket;
    	InputStream socketIn; 
    	OutputStream socketOut;
    	Vector listenerVector;
    	/**
    	 * Stays false until a socket opens; pingServer tries to reconnect while it is false.
    	 */
    	boolean entryInitializedOK;
    	/**
    	 * Set after a read timed out, so the next ping skips sending and reads again for the late
    	 * reply.
    	 */
    	boolean readTimeout;
    	/**
    	 * Holds -1 before the first ping, 0 after a failed ping and 1 after a reply.
    	 */
    	byte currentStatus;
    	/**
    	 * The single byte to send; it is bumped after each send and stays within 0 to 100.
    	 */
    	byte [] ping;
    	/**
    	 * Buffer for the one-byte reply; its value is only logged.
    	 */
    	byte [] ack;
    	
    	public HealthServerEntry (InetSocketAddress addr)
    	{
    		address = addr;
    		ping = new byte[1];
    		ping[0] = 0x00;
    		ack = new byte[1];
    		ack[0] = 0x00;
    		entryInitializedOK = false;
    		readTimeout = false;
    		currentStatus = -1;
    	}
    	
    	public void initialize()
    	{
    		try
    		{
    			socket = null;
    			// Cleared first, so a failed connect leaves the entry marked uninitialized and the
    			// next round tries again.
    			entryInitializedOK = false;
				socket = new Socket(address.getAddress(), address.getPort());
				socket.setSoTimeout(healthCheckTimeout);
	    		socketIn = socket.getInputStream();
	    		socketOut = socket.getOutputStream();
	    		entryInitializedOK = true;
	    		readTimeout = false;	    		
			}
    		catch (IOException ioe)
			{
    			if (log.isDebugEnabled())
    			{
    				log.debug("Error initializing socket", ioe);
    			}
			}
    	}
    	
    	public byte pingServer()
    	{
    		boolean pinged = false;
    		
    		if (!entryInitializedOK)
    		{
    			initialize();
    		}
    		
    		// If the reconnect also failed, nothing is sent or read, and the round gives status 0.
    		if (entryInitializedOK)
    		{
	    		//Send Health Check
	    		if (!readTimeout)
	    		{
		    		try
		    		{
		    			if (log.isTraceEnabled())
		    			{
		    				log.trace("Send Health Check. ping=" + ping[0]);
		    			}
		    			socketOut.write(ping);
		    			// Example: after 100 is sent, nextVal becomes 101 and wraps, so the next
		    			// ping sends 0.
		    			int nextVal = (int)ping[0];
		    			nextVal++;
                        if (nextVal > 100)
                        {
                            nextVal = 0;
                        }
		    			ping[0] = (byte)nextVal;
		    			socketOut.flush();
		    			if (log.isTraceEnabled())
		    			{
		    				log.trace("Health check was sent");
		    			}
		    		}
		    		catch(Exception e)
		    		{
		    			if (log.isDebugEnabled())
		    			{
		    				log.debug("Could not write to health socket: " + address.toString(), e);
		    			}
		    			
		    			// After a failed write the socket is reopened, and the read below then
		    			// runs on the new socket, where this round's ping was not sent.
		    			initialize();
		    		} 
	    		}
	    		
	    		try
	    		{
	    			if (log.isTraceEnabled())
	    			{
	    				log.trace("Read Health Check ACK");
	    			}
	    		    // read returns -1 once the server has closed the connection; turning that into
	    		    // an IOException sends it to the reconnect path below.
	    		    if (socketIn.read(ack) < 0)
	    		    {
	    		    	throw new IOException("End of stream on health socket");
	    		    }
	    		    if (log.isTraceEnabled())
	    		    {
	    		    	log.trace("ACK recvd. length=" + ack.length + " value=" + ack[0]);
	    		    }
	    		    readTimeout = false;
	    		    pinged = true;
	    		}
	    		catch (SocketTimeoutException te)
	    		{
	    			// The socket is kept; the round counts as failed, and the next ping only
	    			// reads.
	    			readTimeout = true;
	    			if (log.isDebugEnabled())
	    			{
	    				log.debug("Socket timeout on health server: " + address.toString(), te);
	    			}
	    		}
	    		catch(Exception e)
	    		{
	    			if (log.isDebugEnabled())
	    			{
	    				log.debug("Could not read from health socket: " + address.toString(), e);
	    			}
	    			// readTimeout is cleared only if this reopen succeeds.
	    			initialize();
	    		}
    		}
    		
    		// Only a received reply gives status 1; a timeout, a read error or a failed connect
    		// gives 0.
    		if (pinged)
    		{
    			currentStatus = 1;
    		}
    		else
    		{
    			currentStatus = 0;
    		}
    		
    		return currentStatus;
    	}
    	
    	public String toString()
    	{
    		return address.toString();
    	}
    	
    	public InetSocketAddress getSocketAddress()
    	{
    		return address;
    	}
    	
    	public synchronized void addHealthListener (HealthListener listener)
    	{
    		if (log.isTraceEnabled())
    			log.trace("AddHealthListener");
    		
            if ( listenerVector == null )
            {
            	listenerVector = new Vector();
            }
            // contains uses equals, so a listener added twice is kept once and a single removal
            // drops it.
            if ( !listenerVector.contains(listener) )
            {
            	listenerVector.addElement(listener);
            }   		
    	}
    	
    	public synchronized void removeHealthListener (HealthListener listener)
    	{
    		if (log.isTraceEnabled())
    			log.trace("RemoveHealthListener");
    		
           if (listenerVector == null )
            {
                return;  
            }
            if ( listenerVector.contains(listener) )
            {
                listenerVector.removeElement(listener);
            }   		
    	}
    	
    	public byte getCurrentStatus()
    	{
    		return currentStatus;
    	}
    	
        public void notifyListeners(HealthEvent evt)
        {
    		if (log.isTraceEnabled())
    		{
    			log.trace("*********** Notify Listeners");
                if (evt.getHealthStatus() == 0)
                    log.trace("*********** Health Check Failed");
                else
                    log.trace("*********** Health Restored");
    		}
    		
            if (listenerVector == null )
            {
                return;  
            }
    		
            Object[] listenerArray;
            if ((listenerVector != null) && (listenerVector.size() > 0) ) 
            {
                // The copy is made under the entry's lock, the same lock that add and remove use,
                // and listeners are called outside it, so a callback that adds or removes
                // listeners does not change the array being walked.
                synchronized (this) 
                {
                    listenerArray = new Object[listenerVector.size()];
                    listenerVector.copyInto(listenerArray);
                }
                
                for ( int i = 0; i < listenerArray.length; i++ ) 
                {
                    HealthListener temp = (HealthListener)listenerArray[i];
                    // An exception from a listener is logged, and the listeners after it still
                    // get the event.
                    try
                    {
                        temp.healthStatusChanged(evt);
                    }
                    catch (RuntimeException re)
                    {
                        log.error("Health listener failed", re);
                    }
                }
            }
        }    	
    }
}
