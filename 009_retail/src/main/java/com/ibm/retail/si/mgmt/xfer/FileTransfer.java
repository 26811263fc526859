/*
 * Exposes file transfer connections as a JMX MBean and keeps a registry of named connection
 * implementation classes that is loaded from and saved back to the agent configuration. The
 * constructor fills two synchronized maps: every registered name-to-class pair, and the subset
 * whose connection instance could be created. The active map is handed to FileTransferManager,
 * which creates connections and hands out numeric IDs. Every per-connection operation resolves its
 * ID through getConnection, which requires a manager and a live connection before it forwards the
 * call. Status events from connections come back through notify and are sent to JMX listeners as
 * notifications whose source is the registered object name.
 */
package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileTransfer extends NotificationBroadcasterSupport implements MBeanRegistration, FileTransferMBean, FileTransferStatusListener {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * Cached on first successful lookup in getConnectionManager and never reset here, so it keeps
     * pointing at the same manager after postDeregister tears the instance down.
     */
    private FileTransferManager connectionManager = null; 
    /**
     * Assigned in preRegister and used as the source of every notification built in
     * createFileTransferNotification, so it is null for notifications sent before registration.
     */
    private ObjectName thisObjName = null;
    /**
     * Holds every name added, whether or not a connection instance could be created; it is the map
     * that persistConfig writes out.
     */
    private Map registeredImplementations = null; 
    /**
     * Subset of registeredImplementations whose class produced a connection instance; this map is
     * what the transfer manager is given.
     */
    private Map activeImplementations = null; 
    private MgmtAgentConfiguration agentConfig = null;
    
    private Log log = LogFactory.getLog(FileTransfer.class);

	/**
	 * The manager is initialized with the active map before loadImpls fills it. Loading then adds
	 * the configured entries and, if no STREAM entry was configured, the built-in stream
	 * implementation.
	 */
	public FileTransfer() {
        registeredImplementations = Collections.synchronizedMap(new HashMap());
        activeImplementations = Collections.synchronizedMap(new HashMap());
        agentConfig = MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration();
        FileTransferManager.initializeInstance(activeImplementations);            
        loadImpls();
    }
    /**
     * Tears down the shared FileTransferManager when the MBean is removed from its server.
     */
    public void postDeregister() {
        FileTransferManager.tearDownInstance();
    }
    public void postRegister(Boolean registrationDone) {
        
    }
    public void preDeregister() throws Exception {
        
    }
    /**
     * Keeps the name the server assigns and returns it unchanged, so registration uses it as
     * given.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        thisObjName = name;
        return thisObjName;
    }

    /**
     * Goes through the public addImplementation rather than doAddImplementation, so adding the
     * default STREAM entry also pushes the active map to the manager and persists the
     * configuration.
     */
    private void checkForRMAFileStreaming() {
        if (getImplementationClass("STREAM") == 
            null) {
            addImplementation("STREAM", 
				RMAFileTransferConnection.class.getName());            
        }
    }

    /**
     * Reads numbered pairs CONFIG_PROP_IMPL.N.name and CONFIG_PROP_IMPL.N.class starting at N = 1
     * and stops at the first N with either key missing. For example, with entries 1 and 2 present,
     * no name for 3, and an entry for 4, only 1 and 2 are loaded. It calls doAddImplementation, so
     * this loop itself neither persists nor updates the manager.
     */
    private void loadImpls() {
        String name = null;
        String className = null;
        StringBuffer nameBuf = new StringBuffer();
        
        int i = 1;
        for (;;) {
            nameBuf.setLength(0);
            nameBuf.append(FileTransferConnection.CONFIG_PROP_IMPL).append('.').
                append(i).append(".name");
            name = agentConfig.getProperty(nameBuf.toString());
            if (name == null) {
                if (log.isTraceEnabled()) {
                    log.trace("loadImpls(): i = " + i + 
                            " name == null, breaking");
                }
                break;
            }
            nameBuf.setLength(0);
            nameBuf.append(FileTransferConnection.CONFIG_PROP_IMPL).append('.').
                append(i).append(".class");
            className = agentConfig.getProperty(nameBuf.toString());    
            if (className == null) {
                if (log.isTraceEnabled()) {
                    log.trace("loadImpls(): i = " + i + 
                            " className == null, breaking");
                }
                break;
            }
            i++;
            doAddImplementation(name, className);
        }
        checkForRMAFileStreaming();
    }
    
    /**
     * Pushes the active map to the manager even when nothing was added, but writes the
     * configuration only when a new name was registered. Returns false for a null or already
     * registered name.
     */
    public boolean addImplementation(String name, String className) {
        boolean rc = doAddImplementation(name, className);
        updateXferMgr();
        if (rc) {
            persistConfig();
        }
        return rc;
    }
    
    /**
     * A null name or a duplicate name is rejected and the existing entry is kept. Otherwise the
     * class is always registered, but it is made active only if FileTransferManager can create an
     * instance of it. The method still returns true when that creation fails, so true means
     * registered, not usable.
     */
    private boolean doAddImplementation(String name, String className) {
        boolean rc = false;
        
        if (log.isTraceEnabled()) {
            log.trace("Name: " + name + " class: " + className);
        }
        if ((name != null) && !registeredImplementations.containsKey(name)) {
            registeredImplementations.put(name, className);
            try {
                // only mark the impl active if a connection instance can be created
                FileTransferManager.getConnectionInstance(className);
                activeImplementations.put(name, className);
            } catch (FileTransferException e) {
            }
            rc = true;
        }

        return rc;
    }
    
    /**
     * Rewrites the numbered entries from index 1 in the map's iteration order, so the numbers an
     * entry gets can differ from the ones it was loaded with. Configuration keys left over past
     * the new count are then removed.
     */
    private void persistConfig() {
        StringBuffer nameBuf = new StringBuffer();
        int i = 1;
        Iterator iter;
        String implName = null;
        String implClass = null;
        
        // first write all the currently registered impls into
        // the agent config
        synchronized (registeredImplementations) {
            for (iter = registeredImplementations.keySet().iterator(); iter.hasNext();) {
                
                implName = (String)iter.next();
                implClass = (String)registeredImplementations.get(implName);
                
                if (log.isTraceEnabled()) {
                    log.trace("Writing #: " + i + 
                            " impl name: " + implName + 
                            " class: " + implClass);
                }
                nameBuf.setLength(0);
                nameBuf.append(FileTransferConnection.CONFIG_PROP_IMPL).
                    append('.').append(i).append(".name");
                agentConfig.setProperty(nameBuf.toString(), implName);
                nameBuf.setLength(0);
                nameBuf.append(FileTransferConnection.CONFIG_PROP_IMPL).
                    append('.').append(i).append(".class");
                agentConfig.setProperty(nameBuf.toString(), implClass);
                i++;
            }
        }

        // Then delete any excess impls from the agent config in 
        // case some were removed
        while (true) {
            nameBuf.setLength(0);
            nameBuf.append(FileTransferConnection.CONFIG_PROP_IMPL).
                append('.').append(i).append(".name");
            if (agentConfig.containsKey(nameBuf.toString())) {
                agentConfig.deleteProperty(nameBuf.toString());
                nameBuf.setLength(0);
                nameBuf.append(FileTransferConnection.CONFIG_PROP_IMPL).
                    append('.').append(i).append(".class");
                agentConfig.deleteProperty(nameBuf.toString());    
                i++;                
            } else {
                break;
            }
        }
        
        // finally, persist the changes
        try {
            agentConfig.persist();
        } catch (MgmtException e) {
            if (log.isWarnEnabled()) {
                log.warn("Error persisting agent configuration while storing transfer implementations", e);
            }
        }
    }
    
    /**
     * Does nothing when no manager instance exists, so changes made then reach the manager only
     * through a later call.
     */
    private void updateXferMgr() {
        FileTransferManager xferMgr = FileTransferManager.instance();
        if (xferMgr != null) {
            xferMgr.setActiveImplementations(activeImplementations);
        }        
    }
    
    public String[] getActiveImplementations() {
        return (String[])activeImplementations.keySet().toArray(new String[0]);
    }

    public String getImplementationClass(String name) {
        if (name == null) {
            return null;
        }
        return (String)registeredImplementations.get(name);
    }
    
    public String[] getRegisteredImplementations() {
        return (String[])registeredImplementations.keySet().toArray(new String[0]);
    }
    
    /**
     * Returns true for any name that was registered, after removing it from the registry and the
     * persisted configuration. The manager is updated only when the name was also active, because
     * only then does the active map change.
     */
    public boolean removeImplementation(String name) {
        if ((name == null) || !registeredImplementations.containsKey(name)) {
            return false;
        }
        // remove the impl from our internal map...
        Object removed = registeredImplementations.remove(name);
        if (removed != null) {
            // remove the impl from the agent config and persist the change
            persistConfig();
        }
        if (activeImplementations.containsKey(name)) {
            activeImplementations.remove(name);
            // update the connection manager
            updateXferMgr();
        }
        return true;
    }
    
    /**
     * Opens a connection described by the given properties.
     *
     * @param   props   the connection properties
     * @throws com.ibm.retail.si.mgmt.xfer.FileTransferException - thrown if the connection attempt fails
     * @return long the connection ID, or 0 if no connection manager is available
     */
    public long connect(Properties props) throws FileTransferException {
        
        if (log.isTraceEnabled()) {
            log.trace("connect(Properties) called");
        }
        
        if (props == null) {
            throw new IllegalArgumentException("Connection Properties cannot be null");
        }

        long connectionID = 0;
        
        // Make sure the ConnectionManager instance has been setup
        if ((getConnectionManager() != null)) {
            // The connection is fetched again by the returned ID; the manager is trusted to have
            // stored it, since a null here would fail on the listener call.
            connectionID = connectionManager.createConnection(props);
            FileTransferConnection connection = connectionManager.getConnection(connectionID);
            connection.addFileTransferStatusListener(this);
        }
        return connectionID;
    }

    /**
     * Builds properties that select the implementation registered as FTP and carry the host, port,
     * user and password, then uses the property-based connect. It returns 0 when no manager
     * exists. Only host and port are written to the log.
     */
    public long connect(String ftpHost, int port, String ftpUser, String ftpPassword) 
        throws FileTransferException{
        
        long connectionID = 0;
        if (log.isInfoEnabled()) {
            log.info("connect(): host: " + ftpHost + " port: " + port);
        }
        
        Properties props = new Properties(); 
        props.setProperty(FileTransferConnection.CONFIG_PROP_IMPL, "FTP");
        props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.hostname", ftpHost);            
        props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.port", Integer.toString(port));
        props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.username", ftpUser);
        props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.password", ftpPassword);
        
        connectionID = connect(props);
        
        return connectionID;
    }

    /**
     * Returns the connection manager. Can return null if initialization has not yet occured, failed, or if the manager has been torn down.
     *
     * @return the FileTransferManager 
     */
    protected FileTransferManager getConnectionManager() {
        if (connectionManager == null) {
            connectionManager = FileTransferManager.instance(); // returns null if not yet initialized
        }
        return connectionManager;
    }

    /**
     * Central check for every per-connection operation. Both an unknown or expired ID and a
     * missing manager produce the same FileTransferException with the same message, so callers
     * cannot tell them apart.
     */
    protected FileTransferConnection getConnection(long connectionID) throws FileTransferException {
        FileTransferConnection connection = null;
        // check if the FileTransferManager is in an active state then do the requested operation;
        // use the isConnected flag to tell whether the ftp connection id is current or expired or invalid
        if ((getConnectionManager() != null) && isConnected(connectionID)) {
        	connection = connectionManager.getConnection(connectionID);
        } else {
        	String msg = "Unable to perform requested operation on the given connection ID since either it's an invalid connection ID or the connection expired";
            if (log.isErrorEnabled()) {
                log.error(msg);
            }
        	throw new FileTransferException(msg);
        }
        return connection;
    }

    /**
     * With no manager this does nothing and reports nothing, so calling it with an unknown ID is
     * not treated as an error here.
     */
    public void disconnect(long connectionID) {
        if (log.isInfoEnabled()) {
            log.info("Connection Id: " + connectionID);
        }

        // Make sure the ConnectionManager instance has been setup
        if (getConnectionManager() != null) {
            connectionManager.disconnect(connectionID);
        }
    }

    /**
     * Returns false when there is no manager, the same result as an idle connection.
     */
    public boolean isBusy(long connectionId) {
        if (log.isTraceEnabled()) {
            log.trace("Connection Id: " + connectionId);
        }
        boolean isBusy = false;

        // Make sure the ConnectionManager instance has been setup
        if (getConnectionManager() != null) {
            isBusy = connectionManager.isBusy(connectionId);
        }
        return isBusy;
    }

    /**
     * Also used by getConnection as the validity test for an ID; false when no manager exists.
     */
    public boolean isConnected(long connectionID) {
        if (log.isTraceEnabled()) {
            log.trace("Connection Id: " + connectionID);
        }
        boolean isConnected = false;

        // Make sure the ConnectionManager instance has been setup
        if (getConnectionManager() != null) {
            isConnected = connectionManager.isConnected(connectionID);    
        }
        return isConnected;
    }

    /**
     * Reports on the last command run on this connection, after the same ID check as the transfer
     * calls.
     */
    public boolean getLastCmdSuccess(long connectionId) throws FileTransferException {
        if (log.isTraceEnabled()) {
            log.trace("Connection Id: " + connectionId);
        }

        FileTransferConnection connection = getConnection(connectionId);
        return connection.getLastCmdSuccess();
    }

    public int getLastCmdReplyCode(long connectionId) throws FileTransferException {
        if (log.isTraceEnabled()) {
            log.trace("Connection Id: " + connectionId);
        }

        FileTransferConnection connection = getConnection(connectionId);
        return connection.getLastCmdReplyCode();
    }

    public String getLastCmdReplyString(long connectionId) throws FileTransferException {
        if (log.isTraceEnabled()) {
            log.trace("Connection Id: " + connectionId);
        }

        FileTransferConnection connection = getConnection(connectionId);
        return connection.getLastCmdReplyString();
    }

    /**
     * Blocking transfer: the result is the connection's own success flag, and an invalid ID throws
     * instead of returning false.
     */
    public boolean put(long connectionID, String localFilePath, String remoteFilePath) throws FileTransferException {
        if (log.isInfoEnabled()) {
            log.info("Connection Id: " + connectionID + " local file: " + localFilePath + " remote file path: " + remoteFilePath);
        }

        FileTransferConnection connection = getConnection(connectionID);
        return connection.put(localFilePath, remoteFilePath);
    }

    public boolean get(long connectionID, String localDirectory, String remoteFilePath) throws FileTransferException {
        if (log.isInfoEnabled()) {
            log.info("Connection Id: " + connectionID + " local dir: " + localDirectory + " remote file path: " + remoteFilePath);
        }

        FileTransferConnection connection = getConnection(connectionID);
        return connection.get(localDirectory, remoteFilePath);
    }

    /**
     * Returns false without starting anything when the connection is already busy. True means the
     * transfer was started, not that it finished; the outcome arrives later as a completion
     * notification through notify.
     */
    public boolean putAsync(long connectionId, String localFile, String remoteFile) throws FileTransferException {

        if (log.isInfoEnabled()) {
            log.info("Local file: " + localFile + " remote dir: " + remoteFile);
        }

        FileTransferConnection connection = getConnection(connectionId);
        if (connection.isBusy()) {
            if (log.isDebugEnabled()) {
                log.debug("Connection busy: " + connectionId);
            }
            return false;
        } else {
            connection.putAsync(localFile, remoteFile);
            return true;
        }
    }

    /**
     * Same busy check as the two-argument form. The progress interval is passed to the connection,
     * which decides how often progress statuses are reported.
     */
    public boolean putAsync(
        long connectionID, 
        String localFilePath, 
        String remoteDirectory,
        int progressInterval) throws FileTransferException {
        
        if (log.isInfoEnabled()) {
            log.info("Local file: " + localFilePath + 
                " remote dir: " + remoteDirectory + 
                " interval: " + progressInterval);            
        }

        FileTransferConnection connection = getConnection(connectionID);
        if (connection.isBusy()) {
            if (log.isDebugEnabled()) {
                log.debug("Connection busy: " + connectionID);
            }
            return false;
        } else {
            connection.putAsync(localFilePath, remoteDirectory, progressInterval);
            return true;
        }
    }

    /**
     * Returns false if busy; otherwise starts the download and returns at once, with the result
     * reported later through notify.
     */
    public boolean getAsync(long connectionId, String localFile, String remoteFile) throws FileTransferException {

        if (log.isInfoEnabled()) {
            log.info("Local file: " + localFile + " remote file: " + remoteFile);
        }

        FileTransferConnection connection = getConnection(connectionId);
        if (connection.isBusy()) {
            if (log.isDebugEnabled()) {
                log.debug("Connection busy: " + connectionId);
            }
            return false;
        } else {
            connection.getAsync(localFile, remoteFile);
            return true;
        }
    }

    /**
     * The file size is passed through with the progress interval, which lets the connection report
     * progress against a known total.
     */
    public boolean getAsync(
        long connectionID, 
        String localFilePath, 
        String remoteFilePath, 
        int progressInterval,
        long fileSize) throws FileTransferException {
        
        if (log.isInfoEnabled()) {
            log.info("Local file: " + localFilePath + 
                " remote file: " + remoteFilePath + 
                " interval: " + progressInterval + 
                " file size: " + fileSize);            
        }
        FileTransferConnection connection = getConnection(connectionID);
        if (connection.isBusy()) {
            if (log.isDebugEnabled()) {
                log.debug("Connection busy: " + connectionID);
            }
            return false;
        } else {
            connection.getAsync(localFilePath, remoteFilePath, progressInterval, fileSize);
            return true;
        }

    }

    /**
     * Switches the connection to ASCII mode; the result is the connection's own success flag.
     */
    public boolean ascii(long connectionId) throws FileTransferException {

        if (log.isTraceEnabled()) {
            log.trace("Connection Id: " + connectionId);
        }

        FileTransferConnection connection = getConnection(connectionId);

        return connection.ascii();
    }

    public boolean binary(long connectionId) throws FileTransferException {

        if (log.isTraceEnabled()) {
            log.trace("Connection Id: " + connectionId);
        }

        FileTransferConnection connection = getConnection(connectionId);
        return connection.binary();
    }

    /**
     * Called by connections for each status event. A null status is dropped; anything else is
     * converted and broadcast to every registered notification listener.
     */
    public void notify(FileTransferStatus fileTransferProgress) {

        if (log.isTraceEnabled()) {
            log.trace("FileTransferStatus received");
        }

        if (fileTransferProgress != null) {
            sendNotification(createFileTransferNotification(fileTransferProgress));
        }
    }

    /**
     * Maps a status type to a notification class. Progress statuses carry interval and percentage;
     * completion statuses carry the success flag. For a status of percentage 40 the message ends
     * with "% transferred = 40". Any other type leaves the result null, so the shared fields are
     * not set and null is returned.
     */
    protected FileTransferNotification createFileTransferNotification(FileTransferStatus fileTransferProgress) {
        
        FileTransferNotification fileTransferNotification = null;
        switch (fileTransferProgress.getNotificationType()) {
            case FileTransferStatus.PROGRESS_NOTIFICATION : // progress
                ProgressFileTransferStatus progStatus = 
                (ProgressFileTransferStatus)fileTransferProgress;
                fileTransferNotification = 
                    new FileTransferProgressNotification(
                        thisObjName, 
                        "File Transfer Progress Notification: % transferred = " + 
                        progStatus.getTransferPercentage(),
                        fileTransferProgress.toString());
                fileTransferNotification.setProgressInterval(progStatus.getProgressInterval());
                fileTransferNotification.setTransferPercentage(progStatus.getTransferPercentage());                        
            break;
            case FileTransferStatus.COMPLETION_NOTIFICATION : // completion
                // The completion notification extends the progress notification, so the shared
                // setters below apply to both kinds.
                fileTransferNotification = 
                        new FileTransferCompletionNotification(thisObjName, "File Transfer Completion Notification: transfer complete ", fileTransferProgress.toString());
                ((FileTransferCompletionNotification)fileTransferNotification).setTransferSuccessful(((CompletionFileTransferStatus)fileTransferProgress).isTransferSuccessful()); 
            break;            
        // Add new notification types here!!
        } // end switch 
        
        // Connection ID, command, reply code and file names are copied for every recognized type,
        // so listeners can match an event to its connection and file.
        if (fileTransferNotification != null) {
            fileTransferNotification.setConnectionID(fileTransferProgress.getConnectionID());
            fileTransferNotification.setFtpCommand(fileTransferProgress.getFtpCommand());
            fileTransferNotification.setLastReplyCode(fileTransferProgress.getLastReplyCode());
            fileTransferNotification.setLocalFileName(fileTransferProgress.getLocalFileName());
            fileTransferNotification.setRemoteFileName(fileTransferProgress.getRemoteFileName());
        }
        return fileTransferNotification;
    }

    /**
     * The mode values are the FileTransferConnection constants ASCII (1) and BINARY (2); other
     * values go to the connection unchecked.
     */
    public boolean setTransferType(long connectionID, int transferMode) throws FileTransferException {
    	
    	if (log.isTraceEnabled()) {
            log.trace("Set transfer type: " + transferMode);
        }

        FileTransferConnection connection = getConnection(connectionID);
        return connection.setTransferType(transferMode);
    }
    
    /**
     * Returns the connection's current mode as one of the same integer constants.
     */
    public int getTransferType(long connectionID) throws FileTransferException {
        
        FileTransferConnection connection = getConnection(connectionID);
        return connection.getTransferType();
    }

	public boolean mkdir(long connectionID, String directory) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.mkdir(directory);
	}

	/**
	 * Forwards the whole path to the connection's mkdirFull, while mkdir gets a single directory
	 * name.
	 */
	public boolean mkdirFull(long connectionID, String fullDirPath) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.mkdirFull(fullDirPath);
	}

	public boolean rmdir(long connectionID, String directory) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.rmdir(directory);
	}

	public boolean delete(long connectionID, String file) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.delete(file);
	}

	/**
	 * Forwards to the connection's rmdirFull rather than rmdir; this class adds nothing to either
	 * call beyond the ID check.
	 */
	public boolean rmdirFull(long connectionID, String dir) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.rmdirFull(dir);
	}
	
	/**
	 * Returns the connection's list for its current directory; the element type is whatever the
	 * connection supplies.
	 */
	public ArrayList dir(long connectionID) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.dir();
	}

	public ArrayList dir(long connectionID, String directory) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.dir(directory);
	}

	public ArrayList list(long connectionID) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.list();
	}

	/**
	 * The filter string goes to the connection without any check here.
	 */
	public ArrayList list(long connectionID, String filter) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.list(filter);
	}
	
	/**
	 * Returns the connection's reply to the system-type query as a string.
	 */
	public String syst(long connectionID) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.syst();
	}

	public String pwd(long connectionID) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.pwd();
	}

	public boolean cdup(long connectionID) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.cdup();
	}

	/**
	 * Changes the connection's current directory; later pwd, dir and list calls on the same ID see
	 * the new directory.
	 */
	public boolean changeDir(long connectionID, String d) throws FileTransferException {
	    
	    FileTransferConnection connection = getConnection(connectionID);
	    return connection.changeDir(d);
	}
}
