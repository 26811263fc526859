package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Contract for one transfer implementation instance. Classes named in the configuration are
 * instantiated through FileTransferManager, and the FileTransfer MBean drives them by connection
 * id.
 */
public interface FileTransferConnection {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Default idle limit returned by getMaxIdleTime unless changed; the time unit is set by the
     * implementations.
     */
    public static final int MAX_IDLE_TIME_DEFAULT = 300;

    /**
     * Request kind codes; PUT_REQUEST and GET_REQUEST are separate from the transfer mode
     * constants below.
     */
    public final static int PUT_REQUEST = 1; // Indicates an ftp put event
    public final static int GET_REQUEST = 2; // Indicates an ftp get event
    
    /**
     * Constant used for the binary transfer mode
     */

    public final static int BINARY = 2;

    /**
     * Constant used for the ascii transfer mode
     */

    public final static int ASCII = 1;

    /**
     * Prefix for the numbered implementation entries in the agent configuration, e.g.
     * "<prefix>.1.name". In connection Properties the same key selects the implementation by name,
     * such as "FTP".
     */
    public final static String CONFIG_PROP_IMPL = "com.ibm.retail.si.mgmt.xfer.impl";

    /**
     * The Connection
     *
     * @param   props - the transfer config props
     * @throws com.ibm.retail.si.mgmt.xfer.FileTransferException
     * @return boolean success of connection
     */
    boolean connect(Properties props) throws FileTransferException;
    void closeConnection();
    String pwd() throws FileTransferException;
    boolean cdup() throws FileTransferException;
    boolean changeDir(String directory) throws FileTransferException;
    boolean logout() throws FileTransferException;
    boolean delete(String file) throws FileTransferException;
    boolean rmdir(String directory) throws FileTransferException;
    boolean rmdirFull(String directory) throws FileTransferException;
    boolean mkdir(String directory) throws FileTransferException;
    boolean mkdirFull(String fullDirPath) throws FileTransferException;
    boolean ascii() throws FileTransferException;
    boolean binary() throws FileTransferException;
    ArrayList dir() throws FileTransferException;
    ArrayList dir(String directory) throws FileTransferException;
    ArrayList list() throws FileTransferException;
    ArrayList list(String filter) throws FileTransferException;	
    String syst() throws FileTransferException;
    boolean get(String localDirectory, String remoteFilePath) throws FileTransferException;
    boolean get(String localFilePath, String remoteFilePath, int progressInterval, boolean overwrite, long fileSize) throws FileTransferException;
    boolean put(String localFilePath, String remoteFilePath) throws FileTransferException;
    boolean put(String localFilePath, String remoteFilePath, int progressInterval, boolean overwrite) throws FileTransferException;
    /**
     * FileTransfer's getConnection refuses operations once the manager reports the connection as
     * not connected.
     */
    boolean isConnected();
    boolean getLastCmdSuccess();
    int getLastCmdReplyCode();
    String getLastCmdReplyString();
    boolean isActive();    
    int getMaxIdleTime();
    void setMaxIdleTime(int maxIdleTime);
    // notifies done via the implementation's internal notification mechanism
    void putAsync(String localFile, String remoteFile);
    // notifies done via the implementation's internal notification mechanism
    void putAsync(String localFilePath, String remoteFilePath, int progressInterval);
    // notifies done via the implementation's internal notification mechanism
    void getAsync(String localFile, String remoteFile);
    // notifies done via the implementation's internal notification mechanism
    void getAsync(String localFilePath, String remoteFilePath, int progressInterval, long fileSize);
    
    // Register a FileTransferStatusListener
    void addFileTransferStatusListener(FileTransferStatusListener listener);
    // UnRegister a FileTransferStatusListener
    void removeFileTransferStatusListener(FileTransferStatusListener listener);
    /**
     * FileTransfer checks this before starting any async transfer and declines the request when it
     * returns true.
     */
    boolean isBusy();
    long getConnectionID();
    /**
     * The id is assigned by the manager; status events are expected to carry it so notifications
     * can be matched to a connection.
     */
    void setConnectionID(long connectionID);

    /**
     * Sets the transfer mode associated with the most recently opened
     * <CODE>ftpFile</CODE> 
     *
     * @param   transferMode    The transfer mode (ASCII or BINARY)
     * @return  boolean whether the transfer mode was set
     * @exception FileTransferException Thrown due  to an ftp error
     */
    boolean setTransferType(int transferMode) throws FileTransferException;

    /**
     * Returns the transfer mode associated with the most recently opened
     * <CODE>ftpFile</CODE> 
     *
     * @return  int An integer representing the transfer mode of the
     *              most recently transferred file.
     * @exception FileTransferException Thrown due  to an ftp error
     */
    int getTransferType() throws FileTransferException;

	/**
     * Creates a file on the server.
     * This method is sub method for extended file transfer stream commands like rx-put
     * @param   remoteFile   the remote file to create on the server
     * @return  boolean  true if the command is issued to the server or else false. It doesnot 
     * 				depend on whether the file is created or not
     */
    public boolean startFile(String remoteFile) throws FileTransferException;
	
	   /**
     * Appends bytes to a file on the server.
     * This method is sub method for extended file transfer stream commands like rx-put
     * @param   remoteFile   the remote file to create on the server
     * @return  boolean  true if the command is issued to the server or else false. It doesnot 
     * 				depend on whether the file is appended or not.
     */
    public boolean appendFile(String remoteFile, byte[] data) throws FileTransferException;
    
       /**
     * Reads bytes from a file on the server.
     * This method is sub method for extended file transfer stream commands like rx-get.
     * @param   remoteFile   the remote file to  read from
     * @param   buffer 
     * @param   offset 
     * @param   length 
     * @return  the number of bytes issued to the server.
     */
    public int readFile(String remoteFile, byte buffer[], long offset, int length) throws FileTransferException;
    
    /**
     * Returns the file roots (disks) on the server.
     * This method is sub method for extended file transfer stream commands like rx-getroots.
     */
    public List getFileRoots() throws FileTransferException;

    /**
     * Renames a file.
     * This method is sub method for extended file transfer stream commands like rx-rename
     * @param   fromFile   the remote file to remane
     * @param   toFile   the remote new name
     */
    public boolean renameFile(String fromFile, String toFile) throws FileTransferException;

}
