package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;

/**
 * FileTransferNotification is the base class for file transfer notifications used to provide
 * status about put/get requests.  Application specific attachments are allowed by allowing
 * the user of the class to pass in a custom user data object.
 *
 * 
 */
public class FileTransferNotification extends RtlInformationNotification {
    /**
     * Standard.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Needed to insure this stays compatible between releases.
     */
    static final long serialVersionUID = 7872245134213165577L;

    /**
     * Constructor for the class assigns source object and message.
     * 
     * @param source
     *            Object
     * @param Message
     *            String
     * @param userData
     *            Object
     */
    public FileTransferNotification(Object source, String Message, Object userData) {
        // Passes the user data object through to the base notification unchanged.
        super(source, Message, userData);
    }

    /**
     * Constructor for the class assigns source object and message.
     * 
     * @param source
     *            Object
     * @param message
     *            String
     */
    public FileTransferNotification(Object source, String message) {
        super(source, message);
    }

    /**
     * Access the connection ID associated with the transfer.
     * @return long
     */
    public long getConnectionID() {
        // Stays 0 until setConnectionID is called.
        return connectionID;
    }

    /**
     * Assign the connection ID for the file transfer.
     * @param connectionID long
     */
    public void setConnectionID(long connectionID) {
        this.connectionID = connectionID;
    }

    /**
     * Access the last reply code from the file transfer. 
     * @return int
     */
    public int getLastReplyCode() {
        return lastReplyCode;
    }

    /**
     * Assign the reply code for the file transfer. 
     * @param lastReplyCode int
     */
    public void setLastReplyCode(int lastReplyCode) {
        this.lastReplyCode = lastReplyCode;
    }

    /**
     * Access the local file name used for the transfer. 
     * @return String
     */
    public String getLocalFileName() {
        return localFileName;
    }

    /**
     * Assign the local file name for the transfer.
     * @param localFileName String
     */
    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    /**
     * Access the interval used for transfer status updates.
     * @return int
     */
    public int getProgressInterval() {
        // Stays 0 unless set. The value is stored without any check.
        return progressInterval;
    }

    /**
     * Assign the interval used for transfer status updates. 
     * @param progressInterval int
     */
    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    /**
     * Access the remote file name for the transfer. 
     * @return String
     */
    public String getRemoteFileName() {
        return remoteFileName;
    }

    /**
     * Assign the remote file name for the transfer.
     * @param remoteFileName String
     */
    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    /**
     * Access the percentage of transfer completed.
     * @return int
     */
    public int getTransferPercentage() {
        // Stored as given, with no range check against 0 to 100.
        return transferPercentage;
    }

    /**
     * Assign the percentage of the transfer completed.
     * @param transferPercentage int
     */
    public void setTransferPercentage(int transferPercentage) {
        this.transferPercentage = transferPercentage;
    }

    /**
     * Access the ftp command for which the status is passed.
     * @return String
     */
    public String getFtpCommand() {
        return ftpCommand;
    }

    /**
     * Assign the ftp command for which the status being passed. 
     * @param ftpCommand String
     */
    public void setFtpCommand(String ftpCommand) {
        this.ftpCommand = ftpCommand;
    }

    /**
     * Last reply code from the FTP server.
     */
    protected int lastReplyCode = 0;
    /**
     * Internal connection reference.
     */
    protected long connectionID = 0;
    /**
     * Local filename for the file transfer.
     */
    protected String localFileName = null;
    /**
     * Remote filename for the file transfer.
     */
    protected String remoteFileName = null;
    /**
     * Percent of transfer completed.
     */
    protected int transferPercentage = 0;
    /**
     * Interval at which the listener should be notified of the file transfer progress..
     */
    protected int progressInterval = 0;
    /**
     * Name of the ftp command the is being executed.
     */
    protected String ftpCommand = null;
}
