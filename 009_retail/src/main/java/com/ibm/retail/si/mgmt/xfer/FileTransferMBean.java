package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

import java.util.ArrayList;
import java.util.Properties;

/**
 * MBean interface for the File Transfer MBean. This MBean provides a common interface for 'getting'
 * and 'putting' content to/from a remote host & file to the local file system. The File Transfer MBean
 * requires at least one implementation of the FileTransferConnection to be provided. 
 * 
 * <p><b>Multiple Implementations:</b>
 * <p>The File Transfer MBean can manage multiple implementations.  Property:com.ibm.retail.si.mgmt
 * .xfer.impl will be used to identify the actual implementation on which the
 * method should be executed.  How to register and un-register implementations
 * is defined below.
 *
 * <p><b>Error Handling:</b>
 * <p>The methods in the interface may throw a FileTransferException exception.
 * <p>FileTransferException contains a root exception if the error
 * passed from the underlying implementation.
 *
 * <p><b>Event Notification:</b>
 * <p>Asynchronous puts/gets will have asynchronous progress/completion events.
 * These will be organized by connectionif.
 *
 * 
 */
public interface FileTransferMBean {
    /**
     * Standard static definition.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The ID for the FileTransfer object. ("FileTransfer")
     */
    public static final String OBJECT_NAME_ID = "FileTransfer";

    /**
     * Key part appended after a domain to form an object name, e.g. domain "x" gives
     * "x:SIFType=FileTransfer".
     */
    public static final String OBJECT_NAME_BASE = ":SIFType=" + OBJECT_NAME_ID;

    /**
     * ASCII transfer type.
     */
    public static final int ASCII = 1;

    /**
     * Binary transfer type.
     */
    public static final int BINARY = 2;

    /**
     * Fetch the list of registered implementations. (Registered implementations are those allowed
     * by the MBean. Only one registered implementation may be active (used) at any given time by the MBean.) 
     * @return an array of strings containing the names of the registered implementations. If
     * no implementations are registered (very unlikely), an empty (size == 0) array is returned.
     */
    public String [] getRegisteredImplementations();

    /**
     * Fetch the list of active implementations. (Active implementations are those registered
     * by the MBean. Only one registered implementation may be active (used) at any given time 
     * by the MBean.)
     *   
     * @return an array of strings containing the names of the active implementations. If
     * no implementations are registered active, an empty (size == 0) array is returned.
     */
    public String [] getActiveImplementations();
    
    /**
     * Add an implementation to the list of registered implementations. If the supplied
     * name is already in use, the existing implementation class will be replaced. If the 
     * named implementation is currently 'active' (in use) it will remain active after the 
     * "replace" operation. If the named implementation is new or is currently marked as 'inactive',
     * it will be marked as 'active'.
     * 
     * @param name the name of the implementation
     * @param implClassName the implementation class. This is used as the value for the property: com.ibm.retail.si.mgmt
     * .xfer.impl to determine the actual implementation to use  when doing the FTP transfer.
     * @return true if the implementation was successfully added
     */
    public boolean addImplementation(String name, String implClassName);
    
    /**
     * Unregister a previously registered implementation (and if active, make it 
     * inactive for purposes of use by MBean methods. 
     * @param name the name of the implementation to remove from the list of registered implementations
     * @return true if the named implemenation was previously registered and was removed from the list
     * of registered implementations and marked as 'inactive'.
     */
    public boolean removeImplementation(String name);
    
    /** 
     * Fetch the implementation class name for a given implementation name.
     * @param name the implementation name
     * @return the implementation class name for the named implementation. Returns null if the
     * named implementation cannot be found in the class mapping table. (Note:
     * a null return value does not discriminate between not finding the named 
     * implementation in the table and finding an implementation class name of null.)
     */
    public String getImplementationClass(String name);
    
    /**
     * Connect to the FXS Server.
     *
     * @param theHost FXS Server host name
     * @param port FXS Server port number
     * @param userid userid to connect
     * @param password password to access FXS Server
     *
     * @return connectionID that uniquely identifies this connection to be used by the client
     * @throws FileTransferException
     * 
     */
    public long connect( String theHost, int port, String userid, String password )
    throws FileTransferException;
    
    /**
     * Connect to the FXS Server. 
     * @param connProps the connection properties needed to establish the connection with
     * the FTP server. The supplied properties MUST contain the property com.ibm.retail.si.mgmt.xfer.impl
     * whose value must be the name of a registered, active implementation.
     *
     * @return connectionID that uniquely identifies this connection to be used by the client
     * @throws FileTransferException
     * 
     */
    public long connect(Properties connProps)throws FileTransferException;

    /**
     * Disconnect from the FXS Server.
     *
     * @param connectionID corresponding to a currently open connection to the FXS Server.
     *
     */
    public void disconnect( long connectionID );

    /**
     * Is this connection currently connected? 
     *
     * @param connectionID corresponding to a currently open connection to the FXS Server.
     *
     */
    public boolean isConnected( long connectionID );

    /**
     * Check if the last command was successful.
     *
     * @param connectionID corresponding to a currently open connection to the FXS Server.
     *
     */
    public boolean getLastCmdSuccess( long connectionID ) throws FileTransferException;

    /**
     * Fetch the last command reply code.
     *
     * @param connectionID corresponding to a currently open connection to the FXS Server.
     *
     */
    public int getLastCmdReplyCode( long connectionID ) throws FileTransferException;    

    /**
     * Fetch the last command reply string.
     *
     * @param connectionID corresponding to a currently open connection to the FXS Server.
     *
     */
    public String getLastCmdReplyString( long connectionID ) throws FileTransferException;

    /**
     * Put the indicated remote file from Host to FXS Server.
     *
     * @param connectionID corresponding to a currently open connection to the FXS Server.
     * @param localFileName Name of the local file to be sent to FXS Server.
     * @param remoteFileName Name to assign to the remote file on FXS Server.
     * @return  true if the file is successfully uploaded, false otherwise.
     *
     * @throws FileTransferException
     */
    public boolean put( long connectionID, String localFileName, String remoteFileName )
    throws FileTransferException;

    /**
     * Get the indicated remote file from FXS Server to the Host.
     *
     * @param connectionID corresponding to a currently open connection to the FXS Server.
     * @param localFileName Name to assign the local file from FXS Server.
     * @param remoteFileName Name of the remote file from FXS Host.
     * @return true for a successful download, false otherwise.
     *
     * @throws FileTransferException
     */
    public boolean get( long connectionID, String localFileName, String remoteFileName )
    throws FileTransferException;

    /**
     * Is the specified connection currently busy. Before calling this implementation, you'd want 
     * to make sure the connection is currently open and active: isConnected(connectionID)
     * and isActive(connectionID) methods.
     * 
     * @param connectionId corresponding to a currently open connection to the FXS Server.
     * @return true if the specified connection is busy, returns false otherwise.
     * 
     */
    public boolean isBusy( long connectionId );

    /**
     * Puts the indicated remote file from Host to FXS Server. The actual file put is done in a new thread
     * and this call is a non-blocking call. It does not guarantee that the file put operation has been 
     * completed successfully.  It verifies only if the criteria specified to do an async transfer is 
     * available.
     *
     * <p>
     * <b>Event Handling:</b>
     * These asynchronous operations are completion event based.  Clients
     * wishing to monitor these events and handle any response values will need
     * to implement the <code>FileTransferStatusListener</code> interface and
     * pass that instance to the <code>registerFileTransferStatusListener</code>
     * method.
     * </p>
     *
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param localFileName Container name where the file to uploaded from HOST.
     * @param remoteFileName The file name in the FXS Server container.
     * @return  true if the thread is started successfully,
     *          false otherwise - Not able to spawn a FTPAsyncPutThread,
     *                           or FTP is busy
     *
     * @throws com.ibm.retail.si.mgmt.xfer.FileTransferException
     */
    public boolean putAsync( long connectionID, String localFileName, String remoteFileName )
    throws FileTransferException;

    /**
     * Puts the indicated remote file from Host to FXS Server in the specified transfer type. 
     * The actual file put is done in a new thread and this call is a non-blocking call. It does not 
     * guarantee that the file put operation has been completed successfully.
     * It verifies only if the criteria specified to do an async transfer is available.
     *
     * <p>
     * <b>Event Handling:</b>
     * These asynchronous operations are completion event based.  Clients
     * wishing to monitor these events and handle any response values will need
     * to implement the <code>FileTransferStatusListener</code> interface and
     * pass that instance to the <code>registerFileTransferStatusListener</code>
     * method.
     * </p>
     *
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param localFileName Container name where the file to uploaded from HOST.
     * @param remoteFileName The file name in the FXS Server container.
     * @param fileType ASCII or BINARY transfer.
     * @return  true if the thread is started successfully,
     *          false otherwise - Not able to spawn a FTPAsyncPutThread,
     *                           or FTP is busy
     *
     * @throws com.ibm.retail.si.mgmt.xfer.FileTransferException
     */
    public boolean putAsync( long connectionID, String localFileName, String remoteFileName,
                      int fileType )
    throws FileTransferException;

    /**
     * Gets the indicated remote file from FXS Server to the Host. This is a non-blocking transmission.
     * This method should be called after creating connection and binding it using 
     * <code>createConnection</code> and <code>bindConnection</code> method calls.
     * It does not guarantee that the file get operation has been completed successfully.
     * Only confirms if the criteria specified are available to do a async tranfer.
     *
     * <p>
     * <b>Event Handling:</b>
     * These asynchronous operations are completion event based.  Clients
     * wishing to monitor these events and handle any response values will need
     * to implement the <code>FileTransferStatusListener</code> interface and
     * pass that instance to the <code>registerFileTransferStatusListener</code>
     * method.
     * </p>
     *
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param localFileName local file name in Host where the FXS Server file should be dumped
     * @param remoteFileName The file name in the FXS Server container.
     * @return  true if the thread is started successfully,
     *          false otherwise
     */
    public boolean getAsync( long connectionID, String localFileName, String remoteFileName )
    throws FileTransferException;

    /**
     * Gets the file from FXS Server of the specified file type to the local host asynchronously. This is a non-blocking transmission.
     * This method should be called after creating connection and binding it using
     * <code>createConnection</code> and <code>bindConnection</code> method calls.
     * It does not guarantee that the file get operation has been completed successfully.
     * Only confirms if the criteria specified are available to do a async transfer.
     *
     * <p>
     * <b>Event Handling:</b>
     * These asynchronous operations are completion event based.  Clients
     * wishing to monitor these events and handle any response values will need
     * to implement the <code>FileTransferStatusListener</code> interface and
     * pass that instance to the <code>registerFileTransferStatusListener</code>
     * method.
     * </p>
     *
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param localFileName local file name in Host where the FXS Server file should be dumped
     * @param remoteFileName The file name in the FXS Server container.
     * @param fileType  type of file to be transferred
     * @param reportingInterval the size interval in bytes (or number of records if its
     * ASCII file type) at which the listener should be notified of the file transfer progress
     * @return  true if the thread is started successfully,
     *          false otherwise
     */
    public boolean getAsync( long connectionID, String localFileName, String remoteFileName,
                      int fileType, long reportingInterval)
    throws FileTransferException;

    /**
     * Set the file type to ASCII. Before calling this implementation, you'd want 
     * to make sure the connection is currently open and active: isConnected(connectionID)
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @return true if file type is set
     *
     * @throws FileTransferException
     */
    public boolean ascii( long connectionID )
    throws FileTransferException;

    /**
     * Set the file type to binary. Before calling this implementation, you'd want 
     * to make sure the connection is currently open and active: isConnected(connectionID)
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @return true if file type is set
     *
     * @throws FileTransferException
     */
    public boolean binary( long connectionID )
    throws FileTransferException;

    /**
     * Set the file transfer type. Before calling this implementation, you'd want 
     * to make sure the connection is currently open and active: isConnected(connectionID)
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param transferType file type to be set (eg, ASCII, BINARY)
     * @return true If the file type is set successfully, false otherwise
     *
     * @throws FileTransferException
     * @see #ASCII
     * @see #BINARY
     */
    public boolean setTransferType(long connectionID, int transferType)
    throws FileTransferException;
    
    /**
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @return the file transfer type
     * @throws FileTransferException
     * @see #ASCII
     * @see #BINARY
     */
    public int getTransferType(long connectionID)
    throws FileTransferException;
    
    /**
     * Make a directory on the File Transfer Host. Before calling this implementation, you'd want 
     * to make sure the connection is currently open and active: isConnected(connectionID)
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param dirName Name of the directory to be created.
     * @return true if the sub directory is created.
     *
     * @throws FileTransferException
     */
    public boolean mkdir( long connectionID, String dirName )
    throws FileTransferException;
    
    /**
     * Make a full directory structure on the File Transfer Host. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param dirName Name of the directory to be created.
     * @return true if the sub directory is created.
     *
     * @throws FileTransferException
     */
    public boolean mkdirFull(long connectionID, String dirName)
    throws FileTransferException;
    
    /**
     * Remove a directory on the File Transfer Host. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param dirName Name of the directory to be deleted.
     * @return true if the sub directory is deleted.
     *
     * @throws FileTransferException
     */
    public boolean rmdir( long connectionID, String dirName )
    throws FileTransferException;
    
    /**
     * Remove a full directory structure on the File Transfer Host. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param dirName Name of the directory to be deleted.
     * @return true if the sub directory is deleted.
     *
     * @throws FileTransferException
     */
    public boolean rmdirFull( long connectionID, String dirName )
    throws FileTransferException;
    
    /**
     * Delete the indicated file on the File Transfer Host. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param fileName Name of the file to be deleted.
     * @return true if the file is deleted.
     *
     * @throws FileTransferException
     */
    public boolean delete( long connectionID, String fileName )
    throws FileTransferException;
        
    /**
     * Retrieve the list of filenames and directory names in the 
     * current working directory on the File Transfer Host. This is in the format of
     * 'NLST' command. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @return an ArrayList containing the list of filenames and directory names in the current
     * working directory. If the current working directory is empty, an empty ArrayList is returned.
     * @throws FileTransferException
     */
    public ArrayList dir( long connectionID )
    throws FileTransferException;

    /**
     * Retrieve the list of filenames and directory names in the specified 
     * directory on the File Transfer Host. This is in the format of
     * 'NLST' command. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param pathname directory path.
     * @return an ArrayList containing the list of filenames and directory names in the current
     * working directory. If the current working directory is empty, an empty ArrayList is returned.
     * @throws FileTransferException
     */
    public ArrayList dir( long connectionID, String pathname )
    throws FileTransferException;
    
    /**
     * Retrieve a list of file names and directory names in the 
     * current working directory on the File Transfer Host. This is the same
     * as the 'LIST' command in the FTP protocol. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * <p>The format of the entries in this list is not defined and may therefore
     * vary between implementations.</p>
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @return the list of filenames and directory names in the current directory. Returns an empty 
     * array if the directory is empty.
     *
     * @throws FileTransferException
     */
    public ArrayList list( long connectionID )
    throws FileTransferException;
    
    /**
     * Retrieve a list of file names and directory names in the 
     * specified directory on the File Transfer Host. This is the same
     * as the 'LIST' command in the FTP protocol. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * <p>The format of the entries in this list is not defined and may therefore
     * vary between implementations.</p>
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @param dirPath the directory path to list. If empty or null, the current working directory
     * is listed.
     * @return the list of filenames and directory names in the current directory. Returns an empty 
     * array if the directory is empty.
     *
     * @throws FileTransferException
     */
    public ArrayList list( long connectionID, String dirPath )
    throws FileTransferException;

    /**
     * The SYST FTP command.
     * 
     * @param connectionID Connection Identifier obtained by calling the connect method.
     * @return System Type
     * @throws FileTransferException
     */
    public String syst ( long connectionID )
    throws FileTransferException;
        
    /**
     * Change the current working directory to its parent directory. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling connect method.
     * @return true if directory is changed to parent.
     *
     * @throws FileTransferException
     */
    public boolean cdup( long connectionID )
    throws FileTransferException;
    
    /**
     * Change to the specified working directory. Before calling this implementation, 
     * you'd want to make sure the connection is currently open and active: isConnected(connectionID) 
     * and isActive(connectionID) methods.
     * 
     * @param connectionID Connection Identifier obtained by calling connect method.
     * @param dirName The name of the directory, which has to be changed
     * @return  true if directory is changed successfully, false otherwise - 
     *        directory does not exist. 
     *
     * @throws FileTransferException 
     */
    public boolean changeDir( long connectionID, String dirName )
    throws FileTransferException;
    
    /**
     * Returns the name of the current working directory on the File Transfer Host. 
     * Before calling this implementation, you'd want to make sure the connection is
     * currently open and active: isConnected(connectionID) and isActive(connectionID)
     * methods.
     * 
     * @param connID Connection Identifier obtained by calling connect method.
     * @return current working directory.
     *
     * @throws FileTransferException 
     */
    public String pwd( long connID )
    throws FileTransferException;
    
}
