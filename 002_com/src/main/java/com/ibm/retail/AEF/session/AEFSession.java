package com.ibm.retail.AEF.session;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.data.ApplicationDataConnector;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.util.AEFEventQueueRunnable;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The main {@link Remote} interface for external access to an AEF session.
 *
 */
public interface AEFSession extends Remote
{
    /**
     * Fetches the POSDataProvider for this session.
     *
     * @return the session's <CODE>POSDataProvider</CODE>
     */
    public POSDataProvider getPOSDataProvider() throws RemoteException;
    
    /**
     * Fetches the <CODE>POSAutomationProvider</CODE> for this session.
     *
     * @return the session's <CODE>POSAutomationProvider</CODE>
     */
    public POSAutomationProvider getPOSAutomationProvider() throws RemoteException;

    /**
     * Fetches the <code>ApplicationDataConnector</code> for this session.
     *
     * @return the session's <code>ApplicationDataConnector</code>
     */
    public ApplicationDataConnector getApplicationDataConnector() throws RemoteException;

    /**
     * Returns the terminal number for the underlying terminal associated with this 
     * session.
     *  
     * @return a String representing the terminal number for the current terminal.
     */
    public String getTerminalNumber() throws RemoteException;
    
    /**
     * Determines whether the specified session is currently available.
     * 
     * @return <code>true</code> if this session is available for use, <code>false</code> if not. 
     */
    public boolean isAvailable() throws RemoteException;
    
    /**
     * Determines whether this session has been reserved.
     * 
     * @return <code>true</code> if this session has been reserved, 
     * <code>false</code> otherwise. 
     */
    public boolean isReserved() throws RemoteException;
    
    /**
     * Determines whether all of the session services have been started and are in the ready
     * state.
     * 
     * @return <code>true</code> if this session is in a ready state, <code>false</code> if not. 
     */
    public boolean isReady() throws RemoteException;
    
    /**
     * Waits until all of the session services have started and the session is in a 
     * ready state.
     * 
     * @param _timeout how long to wait for the session to become ready
     * @return <code>true</code> if this session has entered a ready state, <code>false</code> 
     * otherwise. 
     */
    public boolean waitUntilReady(int _timeout) throws RemoteException;

    /**
     * Reserves this session from the session pool.
     */
    public void reference() throws RemoteException;
    
    /**
     * Releases this session back to the session pool.
     *
     * @exception RemoteException
     * @exception AEFException
     */
    public void release() throws RemoteException, AEFException;
    
    /**
     * Determine if this session is a virtual session instead of a real session.
     * @return true if this session is a virtual session, false if it is real
     * @exception RemoteException
     */
    public boolean isVirtualSession() throws RemoteException;

    /**
     * Determine if this session is a TSS session.
     * @return true if this session is a TSS session, false if it is not
     * @exception RemoteException
     */
    public boolean isTSSSession() throws RemoteException;

    /**
     * Adds a specified event queue runnable to the event queue for this session.
     *
     * @param queueRunnable the {@link AEFEventQueueRunnable AEFEventQueueRunnable} to add to the event queue
     */
    public void addToEventQueue(AEFEventQueueRunnable queueRunnable) throws RemoteException;

    /**
     * Blocks execution of the current thread until pending entries in the event queue
     * are cleared.
     *
     * @exception RemoteException
     */
    public void waitForPendingEvents() throws RemoteException;

    /**
     * Returns the {@link Workstation Workstation} object associated with this session. This
     * workstation information reflects the underlying terminal for this session.
     *  
     * @return the <code>Workstation</code> about the terminal being used by this session.
     */
    public Workstation getWorkstation() throws RemoteException;

    /**
     * Determines whether the specified level of session trace entries are being
     * captured.
     *
     * @param _level SessionTrace trace level to check
     * @return true if this specified trace level is being captured, false if not
	 * @exception RemoteException
	 */
	public boolean isSessionTraceEnabled(int _level) throws RemoteException;

    /**
     * Adds trace entry to the SessionTrace trace buffer (if appropriate based
     * on the currently set trace level).
     *
     * @param _level SessionTrace trace buffer level
     * @param _text Text to add to the SessionTrace trace buffer
     * @exception RemoteException
     */
    public void sessionTrace(int _level, String _text) throws RemoteException;

    /**
     * Sets the trace level for the AEF built-in SessionTrace facility.
     *
     * @param _level the level of SessionTrace traces that will be collected
	 * @exception RemoteException
     */
    public void setSessionTraceLevel(int _level) throws RemoteException;

    /**
     * Gets the current SessionTrace trace level for this session.
     *
     * @return the level of SessionTrace traces that will be collected
     * @exception RemoteException
     */
    public int getSessionTraceLevel() throws RemoteException;

    /**
     * Dumps the contents of the SessionTrace for this session.
     *
     * @exception RemoteException
     */
    public void dumpSessionTrace() throws RemoteException;

    /**
     * Determines whether trace data is automatically dumped for this session.
     *
     * @return true if auto-dump trace is enabled
     * @exception RemoteException
     */
    public boolean isAutoDumpSessionTrace() throws RemoteException;
    
    /**
     * Gets the entries of the SessionTrace trace buffer for this session.
     *
     * @return the SessionTrace trace buffer entries
     * @exception RemoteException
     */
    public String[] getTraceBuffer() throws RemoteException;
    
    /**
     * Adds a socket handler to the session trace that connects to the host/port given.
     * This allows the session trace to be streamed to the requested server socket.
     *
     * @param _host host name or IP address of the socket server. 
     * @param _port port number the socket server is listening on.
     * @throws RemoteException,IOException
     */
    public void addSessionTraceSocketHandler(String _host, int _port) throws RemoteException, IOException;

    /**
     * Removes any socket handler instances that were added to this session's
     * session trace. 
     *
     * @throws RemoteException
     */
    public void removeSessionTraceSocketHandler() throws RemoteException;
    
    /**
     * Adds a session status listener for the application session.
     *
     * @param listener a <code>SessionStatusListener</code> for the application session
     */
    public void addSessionStatusListener(SessionStatusListener listener) throws RemoteException;

    /**
     * Removes a session status listener for the application session.
     *
     * @param listener a <code>SessionStatusListener</code> for the application session
     */
    public void removeSessionStatusListener(SessionStatusListener listener) throws RemoteException;
    
	/**
	 * Starts the user application for this session.
	 * 
     * @exception RemoteException
     * @exception AEFException
	 */
    public void startApplication() throws RemoteException, AEFException;

	/**
	 * Stops the user application for this session without terminating the session.
	 *
     * @exception RemoteException
     * @exception AEFException
	 */
    public void stopApplication() throws RemoteException, AEFException;

	/**
	 * Terminates the session. 
	 *
     * @exception RemoteException
     * @exception AEFException
	 */
    public void terminate() throws RemoteException, AEFException;

    /**
     * Gets the current state of the user application for this session.
     *
     * @return the application state (true if running, false if stopped)
     * @exception RemoteException
     */
    public boolean isApplicationActive() throws RemoteException;
    
    /**
     * Returns the host name and TCP port that the health checker
     * server is listening for connections.
     *
     * @exception RemoteException
     * @exception AEFException
     */
    public InetSocketAddress getHealthServerAddress() throws RemoteException, AEFException;
}
