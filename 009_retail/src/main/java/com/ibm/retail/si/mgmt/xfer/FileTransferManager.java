package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;
import com.ibm.retail.si.mgmt.xfer.stream.FileChecksumManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FileTransferManager creates and tracks the file transfer connections.
 * 
 * 
 */
public class FileTransferManager {
    /**
     * Standard.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    /**
     * The file transfer manager instance.
     */
    private static FileTransferManager instance = null;

    /**
     * Logging interface.
     */
    private static Log log;

    /**
     * Created on the first call to getChecksumManager.
     */
    private FileChecksumManager checksumMgr = null;

    /**
     * Maps implementation name to implementation class name. createConnection accepts only names
     * present here.
     */
    private Map activeImplementations = null;
    /**
     * This map contains a synchronized HashMap - Map will hold an entry for each FTP connection . Correlation
     * between FTP Connection and the Map object will be form by the FTPConnection ID.
     */
    private Map connectionsTable = null;
    /** A common Timer to schedule the periodic tasks. */
    private static RMATaskScheduler timer = null;
    /** Poll Interval to run the connection clean up task. */
    private int pollInterval = 60000; // 1 minute
    /** Task object that represents the remove the closed FTP Connections. */
    private RMATimerTask removeInactiveConnectionsTask = null;

    /**
     * Protected constructor for instance().
     * @param activeImplementations map of the implementations to be activated.
     * 
     */
    protected FileTransferManager(Map activeImplementations) {
        setActiveImplementations(activeImplementations);
        init();
    }

    /**
     * Initialize the connection table and schedule the task that removes the inactive connections from the table.
     */
    private void init() {
        // Single get, put and remove calls are synchronized by the wrapper, but iteration still
        // needs an explicit lock on the map, as tearDown and removeInActiveConnections take.
        connectionsTable = Collections.synchronizedMap(new HashMap());

        // The scheduler is static and shared between instances. tearDown sets it to null, so a
        // later instance fetches it again here.
        if (timer == null) {
            timer = RMATaskScheduler.getInstance();
        }
        removeInactiveConnectionsTask = new RMATimerTask() {
            public void run() {
                removeInActiveConnections();
            }
        };

        // First run with no delay, then every pollInterval milliseconds (60000, one minute).
        timer.schedule(removeInactiveConnectionsTask, 0, pollInterval);
    }

    /**
     * Tear down method.
     */
    private void tearDown() {
        if (log.isTraceEnabled()) {
            log.trace("tearDown() called");
        }
        // The cleanup task is cancelled first so it does not run while the table is being emptied.
        if (removeInactiveConnectionsTask != null)
            removeInactiveConnectionsTask.cancel();
        // prevent the timer from being used again
        timer = null;

        if (connectionsTable != null) {
            synchronized (connectionsTable) {
                Iterator iter = connectionsTable.values().iterator();
                FileTransferConnection connection;
                while (iter.hasNext()) {
                    connection = (FileTransferConnection)iter.next();
                    // The entry is removed through the iterator, so the map is changed safely
                    // during iteration and the entry is gone even if logout fails.
                    iter.remove();
                    try {
                        connection.logout();
                    } catch (FileTransferException ex) {
                        if (log.isTraceEnabled()) {
                            log.trace("FileTransferManager.tearDown(): logout failed", ex);
                        }
                    } finally {
                        // Close runs even when logout throws.
                        connection.closeConnection();
                    }
                }
            }
        }
    }

    /**
     * Returns the class instance.
     * 
     * @return the file transfer manager instance.
     */
    public static synchronized FileTransferManager instance() {
        return instance;
    }

    /**
     * Creates a single instance of class to initialize without handling exception.
     * @param activeImplementations map of the implementations to be activated.
     */
    public static synchronized void initializeInstance(final Map activeImplementations) {
        // Only the first call creates the instance. Maps passed to later calls are ignored until
        // tearDownInstance resets it.
        if (instance == null) {
            instance = new FileTransferManager(activeImplementations);
        }
    }

    /**
     * Finalizer.
     *@throws Throwable 
     */
    protected void finalize() throws Throwable {
        // Runs tearDown when collected, which also cancels the task and clears the shared
        // scheduler.
        tearDown();
    }

    /**
     * Tear down the singleton class instance
     * 
     */
    public static synchronized void tearDownInstance() {
        if (log.isTraceEnabled()) {
            log.trace("tearDownInstance() called");
        }
        if (instance != null) {
            instance.tearDown();
            // Cleared so that initializeInstance can build a fresh instance afterwards.
            instance = null;
        }
    }

    /**
     * Returns an reference to FileTransfer checksum manager object.
     * 
     * @return FileChecksumManager
     */
    public FileChecksumManager getChecksumManager() {
        if (checksumMgr == null) {
            checksumMgr = new FileChecksumManager();
        }
        return checksumMgr;
    }

    /**
     * Set the running active implementations.
     * 
     * @param activeImplementations Map of the active implementations.
     */
    protected final synchronized void setActiveImplementations(Map activeImplementations) {
        // Null is rejected so createConnection can call containsKey without a null check.
        if (activeImplementations == null)
            throw new IllegalArgumentException("Active implementations cannot be null");
        this.activeImplementations = activeImplementations;
    }

    /**
     * This method will remove the in active connections. Connections maintained in a synchronized map(connectionsTable). This method will be scheduled to run by a timer
     * periodically.
     * 
     */
    public void removeInActiveConnections() {
        Iterator connectionsIterator;
        FileTransferConnection ftpConnection;
        ArrayList inActiveConnectionList = new ArrayList();
        // Ids are collected under the lock, and disconnect is called after the lock is released,
        // because disconnect itself removes entries from the table.
        synchronized (connectionsTable) {
            Iterator iter = connectionsTable.values().iterator();
            while (iter.hasNext()) {
                ftpConnection = (FileTransferConnection)iter.next();
                // A connection is closed only when it is neither busy nor active. Null values are
                // skipped.
                if (ftpConnection != null && !ftpConnection.isBusy() && !ftpConnection.isActive()) {
                    inActiveConnectionList.add(new Long(ftpConnection.getConnectionID()));
                }
            }

        }

        connectionsIterator = inActiveConnectionList.iterator();
        Long key;
        while (connectionsIterator.hasNext()) {
            key = (Long)connectionsIterator.next();
            if (log.isInfoEnabled()) {
                log.info("Closing inactive FileTransferConnection: " + key);
            }
            disconnect(key.longValue());
        }
    }

    /**
     * Creates connection between HOST and FXS System.
     * @param connProps connection properties for the implementation.
     * @return FTPConnectionID - if connection established between FXS and HOST system.
     * @throws FileTransferException Exception thrown.
     */
    public long createConnection(Properties connProps) throws FileTransferException {
        // Missing properties or a missing implementation key fall through to the exception at the
        // end of the method.
        if (connProps != null && connProps.containsKey("com.ibm.retail.si.mgmt.xfer.impl")) {
            String implName = connProps.getProperty("com.ibm.retail.si.mgmt.xfer.impl");
            String implClass = null;
            if (activeImplementations.containsKey(implName)) {
                implClass = (String)activeImplementations.get(implName);
            }
            else {
                // unknown or disabled implementation
                throw new FileTransferException("Unknown or inactive implementation: " + implName);
            }
            FileTransferConnection connection = FileTransferManager.getConnectionInstance(implClass);
            // A false result becomes an exception with ERROR_CONNECT, so callers can tell a failed
            // connection from a general error.
            boolean rc = connection.connect(connProps);
            if (log.isDebugEnabled()) {
                log.debug("Create connection RC from connect(): " + rc);
            }
            if (!rc) {
                FileTransferException fte = new FileTransferException("File transfer connection failed");
                fte.setErrorCode(FileTransferException.ERROR_CONNECT);
                throw fte;
            }
            // The connection is registered only after connect succeeds, so this method never
            // stores an unconnected instance.
            addConnection(connection);
            return connection.getConnectionID();
        }
        throw new FileTransferException("Properies are null or no value supplied for required " +
                "implementation property: com.ibm.retail.si.mgmt.xfer.impl");
    }

    /**
     * Create an instance of the named FileTransferConnection implementation class.
     * @param implClass the name of the class to create an instance of.
     * @return a newly created instance
     * @throws FileTransferException if unable to create an instance for any reason. Note: the thrown exception
     * has an appropriate message set and any thrown exception is set as the 'cause' exception
     */
    static FileTransferConnection getConnectionInstance(String implClass) throws FileTransferException {
        Class clazz = null;
        Constructor constructor = null;
        try {
            clazz = Class.forName(implClass);
        } catch (ClassNotFoundException e) {
            String msg = "File Transfer implementation class not found: " + implClass;
            if (log.isWarnEnabled()) {
                log.warn(msg, e);
            }
            throw new FileTransferException(msg, e);
        }
        try {
            // Only a public no-argument constructor is accepted.
            constructor = clazz.getConstructor();
        } catch (SecurityException e1){
            String msg = "Cannot access zero-arg constructor for file transfer implementation class: " + implClass;
            if (log.isWarnEnabled()) {
                log.warn(msg, e1);
            }
            throw new FileTransferException(msg, e1);
        } catch (NoSuchMethodException e1) {
            String msg = "No zero-arg constructor defined for file transfer implementation class: " + implClass;
            if (log.isWarnEnabled()) {
                log.warn(msg, e1);
            }
            throw new FileTransferException(msg, e1);
        }
        try {
            Object connObj = constructor.newInstance();
            // The type is checked after construction, so the constructor of a non-matching class
            // still runs.
            if (!(connObj instanceof FileTransferConnection)) {
                throw new FileTransferException("Implementation class: " + implClass +
                        " is not an instance of FileTransferConnection");
            }
            return (FileTransferConnection)connObj;
        } catch (IllegalArgumentException e2) {
            String msg = "IllegalArgumentException creating file transfer instance of type: " + implClass;
            if (log.isWarnEnabled()) {
                log.warn(msg, e2);
            }
            throw new FileTransferException(msg, e2);
        } catch (InstantiationException e2) {
            String msg = "File transfer implementation class is abstract and cannot be instantiated, class: " + implClass;
            if (log.isWarnEnabled()) {
                log.warn(msg, e2);
            }
            throw new FileTransferException(msg, e2);
        } catch (IllegalAccessException e2) {
            String msg = "Caught IllegalAccessException creating instance of file transfer implementation class: " + implClass;
            if (log.isWarnEnabled()) {
                log.warn(msg, e2);
            }
            throw new FileTransferException(msg, e2);
        } catch (InvocationTargetException e2) {
            // The constructor's own exception is unwrapped and kept as the cause.
            Throwable cause = e2.getCause();
            String msg = "Caught exception creating instance of file transfer implementation class: " + implClass;
            if (log.isWarnEnabled()) {
                log.warn(msg, cause);
            }
            throw new FileTransferException(msg, cause);
        }
    }

    /**
     * This method register's the connection object into the hash map.
     * 
     * @param connection
     *            FileTransferConnection connection
     */
    private void addConnection(FileTransferConnection connection) {
        if (connection != null) {
            Long connectionID = new Long(connection.getConnectionID());
            // For a duplicate id the existing connection stays. The new one is neither stored nor
            // closed here.
            if (!connectionsTable.containsKey(connectionID)) {
                connectionsTable.put(connectionID, connection);
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("Connection already registered for Id: " + connectionID);
                }
            }
        }
    }

    /**
     * Disconnect from a FXS host.
     * 
     * @param connectionID
     *            FXS host id to be disconnected.
     */
    public void disconnect(long connectionID) {
        try {
            FileTransferConnection ftpConnection = getConnection(connectionID);
            if (ftpConnection != null) {
                // A logout failure is only logged. The finally block still closes and removes the
                // entry, and an unknown id leaves the table unchanged.
                ftpConnection.logout();
            }
        } catch (FileTransferException ex) {
            if (log.isInfoEnabled()) {
                log.info("Logout failed" + ex);
            }
        } finally {
            closeConnection(connectionID);
        }
    }

    /**
     * This method checks to see if the connection is currently open with FTP host.
     * 
     * @param connectionID
     *            FTP host id to be checked.
     * @return true - connected to an FTP Host with connectionId false - not connected to an FTP Host with given connection ID,
     */
    public boolean isConnected(long connectionID) {
        boolean isConnected = false;
        FileTransferConnection ftpConnection = getConnection(connectionID);
        if (ftpConnection != null) {
            isConnected = ftpConnection.isConnected();
        }
        return isConnected;
    }

    /**
     * Check to see if the connection is currently busy (put/get) with FTP host.
     * 
     * @param connectionId
     *            FTP host ID to be checked.
     * @return true - connection with the FTP Host is busy with processing the transactions false - connection with the FTP Host is available for processing the
     *         transactions.
     */
    public boolean isBusy(long connectionId) {
        boolean isBusy = false;
        FileTransferConnection ftpConnection = getConnection(connectionId);
        if (ftpConnection != null) {
            isBusy = ftpConnection.isBusy();
        }
        return isBusy;
    }

    /**
     * This method close the connection with the given connection ID.
     * 
     * @param connectionID
     *            long ftp connection id.
     */
    private void closeConnection(long connectionID) {
        FileTransferConnection ftpConnection = getConnection(connectionID);
        if (ftpConnection != null) {
            ftpConnection.closeConnection();
        }
        // The entry is removed whether or not a connection was found for the id.
        Long key = new Long(connectionID);
        if (connectionsTable.containsKey(key)) {
            connectionsTable.remove(key);
        }
    }

    /**
     * Method to retrieve the FTP connection object with the given connection ID from the hash map.
     * 
     * @param connectionID
     *            long ftp connection id.
     */
    public FileTransferConnection getConnection(long connectionID) {
        FileTransferConnection ftpConnection = null;
        // Returns null while the table has not yet been created.
        if (connectionsTable != null) {
            Object obj = connectionsTable.get(new Long(connectionID));
            if (obj != null && obj instanceof FileTransferConnection){
                ftpConnection = (FileTransferConnection)obj;
            }
        }
        return ftpConnection;
    }

    /**
     * The logger is set at class load, so static methods such as tearDownInstance can use it.
     */
    static
    {
        log = LogFactory.getLog(FileTransferManager.class);
    }

}
