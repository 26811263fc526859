package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;

/**
 * The FileTransferStatus class is used to convey notification type information
 * status associated with file transfer operations requests. Notification can include
 * progress or completion states.
 * 
 * 
 */
public class FileTransferStatus implements Serializable {
    /**
     * Standard.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Needed to insure this stays compatible between releases.
     */
    static final long serialVersionUID = -4897215934359397179L;

    /**
     * General notification types.
     * Progress informational message.
     */
    public static final int PROGRESS_NOTIFICATION = 1;
    /**
     * Operation has completed information message.
     */
    public static final int COMPLETION_NOTIFICATION = 2;

    /**
     * The type of status.
     */
    protected int notificationType = 0;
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
     * Name of the ftp command the is being executed.
     */
    protected String ftpCommand = null;

    /**
     * Status object for passing status of a file transfer operation.
     * @param type int
     * @param connectionID long
     * @param ftpCommand String
     * @param lastReplyCode int
     * @param localFileName String
     * @param remoteFileName String
     */
    public FileTransferStatus(int type, long connectionID, String ftpCommand,
            int lastReplyCode, String localFileName, String remoteFileName) {
        super();
        // The type goes through the validating setter first, so an invalid type throws before any
        // other field is set.
        this.setNotificationType(type);
        this.setConnectionID(connectionID);
        this.setFtpCommand(ftpCommand);
        this.setLastReplyCode(lastReplyCode);
        this.setLocalFileName(localFileName);
        this.setRemoteFileName(remoteFileName);
    }

    /**
     * Returns the type of the status.
     * @return int
     */
    public int getNotificationType() {
        return notificationType;
    }

    /**
     * Sets the type of the status.
     * @param type int
     */
    public void setNotificationType(int type) {
        // Only PROGRESS_NOTIFICATION (1) and COMPLETION_NOTIFICATION (2) are accepted, so the
        // default of 0 never survives construction.
        if( type == PROGRESS_NOTIFICATION || type == COMPLETION_NOTIFICATION ){
            this.notificationType = type;
        } else {
            throw new IllegalArgumentException("Invalid status type: " + type);
        }
    }

    /**
     * Returns the connection ID of the transfer.
     * @return long
     */
    public long getConnectionID() {
        return connectionID;
    }

    /**
     * Sets the connection ID of the transfer.
     * @param connectionID long
     */
    public void setConnectionID(long connectionID) {
        this.connectionID = connectionID;
    }

    /**
     * Returns the last reply code from the FTP server.
     * @return int
     */
    public int getLastReplyCode() {
        return lastReplyCode;
    }

    /**
     * Sets the last reply code from the FTP server.
     * @param lastReplyCode int
     */
    public void setLastReplyCode(int lastReplyCode) {
        this.lastReplyCode = lastReplyCode;
    }

    /**
     * Returns the local file name of the transfer.
     * @return String
     */
    public String getLocalFileName() {
        return localFileName;
    }

    /**
     * Sets the local file name of the transfer.
     * @param localFileName String
     */
    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    /**
     * Returns the remote file name of the transfer.
     * @return String
     */
    public String getRemoteFileName() {
        return remoteFileName;
    }

    /**
     * Sets the remote file name of the transfer.
     * @param remoteFileName String
     */
    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    /*--------------------------------------------------------------------------*/
    /**  String representation of the file transfer status.
     * @return String
     */
    public String toString() {
        StringBuffer sb = new StringBuffer( " File Transfer Status :");
        // For example, type 2 prints "COMPLETION". Null file names or a null command print as
        // "null".
        sb.append(" Type = ").append(FileTransferStatus.mapNotificationTypeToStr(notificationType));
        sb.append( " Connection ID = ").append(connectionID);
        sb.append( " FTP Command = " ).append(ftpCommand);
        sb.append( " LocalFileName = ").append(localFileName);
        sb.append( " RemoteFileName = ").append(remoteFileName);
        sb.append( " LastReplyCode = ").append(lastReplyCode);
        return sb.toString();
    }

    /**
     * Returns the ftp command.
     * @return String
     */
    public String getFtpCommand() {
        return ftpCommand;
    }

    /**
     * @param cmd String
     */
    public void setFtpCommand(String cmd) {
        this.ftpCommand = cmd;
    }


    /**
     * Maps the status type to readable string value.
     * @param notType int
     * @return a string representation of the notification type
     */
    public static String mapNotificationTypeToStr(int notType) {

        switch (notType) {
        case PROGRESS_NOTIFICATION:
            return "PROGRESS";
        case COMPLETION_NOTIFICATION:
            return "COMPLETION";
        default:
            break;
        }
        // Any other value, e.g. 0, maps to "UNKNOWN".
        return "UNKNOWN";
    }

}
