package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

/**
 * Notification of a file transfer completion.
 * <br>
 */
public class CompletionFileTransferStatus
    extends FileTransferStatus
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    static final long serialVersionUID = 4130898866498030535L;

    /** true if the transfer was successful */
    protected boolean isTransferSuccessful = false;

    /** <code>String</code> error message of the last command reply. */
    protected String errorMessage = "";

    /**
     * Constructor for the CompletionFileTransferStatus.
     */
    public CompletionFileTransferStatus( long connectionID, String ftpCommand,
                                         int lastReplyCode, String localFileName,
                                         String remoteFileName,
                                         boolean isTransferSuccessful,
                                         String errorMessage )
    {
        // status type 2 denotes a completion
        super( 2, connectionID, ftpCommand,
               lastReplyCode, localFileName, remoteFileName );

        // The error message is stored as given, so null replaces the default empty string.
        setTransferSuccessful( isTransferSuccessful );
        setErrorMessage( errorMessage );
    }

    /**
     * Get the flag indicating if the transfer was successful.
     */
    public boolean isTransferSuccessful()
    {
        return isTransferSuccessful;
    }
    
    /**
     * Setters let the outcome be changed after construction, so listeners that share one status
     * object see the same changes.
     */
    public void setTransferSuccessful(boolean isSuccess) {
        isTransferSuccessful = isSuccess;
    }

    /**
     * Get the error message.
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }
    
    public void setErrorMessage(String message) {
        errorMessage = message;
    }
    
}
