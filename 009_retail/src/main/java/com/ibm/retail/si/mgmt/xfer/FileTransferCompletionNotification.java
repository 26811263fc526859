package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

/** 
 * File transfer completion event
 */

public class FileTransferCompletionNotification 
    extends FileTransferProgressNotification {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;    

	static final long serialVersionUID = 1394160121234509608L;

	/** 
     * Create a File Transfer Completion notification 
     * @param source of notification
     * @param Message of notification
     * @param userData of notification
     */
    public FileTransferCompletionNotification(Object source, String Message, Object userData) {
        super(source, Message, userData);
    }

    /** 
     * Create a File Transfer Completion notification
     * @param source of notification
     * @param Message of notification
     */
    public FileTransferCompletionNotification(Object source, String Message) {
        super(source, Message);
    }

    /**
     * Defaults to false until setTransferSuccessful is called, so an unset notification reads as
     * failed.
     */
    private boolean isTransferSuccessful;

    /** 
     * Indicates whether the file transfer was completed with success or not.
     * @return whether the file transfer was completed with success
     */
    public boolean isTransferSuccessful() {
        return isTransferSuccessful;
    }

    /** 
     * When the file transfer completes effective/ineffective it sets the status of transfer.
     * This flag status can be used once the the file transfer completion is notified by 
     * the implementation
     * @param isTransferSuccessful The boolean status to be set
     */
    public void setTransferSuccessful(boolean isTransferSuccessful) {
        this.isTransferSuccessful = isTransferSuccessful;
    }

}
