package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

/**
 * Subclass of the FileTransferNotification that indicates progress.
 *
 * 
 */
public class FileTransferProgressNotification extends FileTransferNotification {

    /**
     * Standard.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Needed to insure this stays compatible between releases.
     */
    static final long serialVersionUID = 3102989263920675091L;

    /**
     * The constructor for the class.
     * 
     * @param source
     *            Object
     * @param Message
     *            String
     * @param userData
     *            Object
     */
    public FileTransferProgressNotification(Object source, String Message, Object userData) {
        // Differs from FileTransferNotification only by type. It adds no fields.
        super(source, Message, userData);
    }

    /**
     * The constructor for the class.
     * 
     * @param source
     *            Object
     * @param message
     *            String
     */
    public FileTransferProgressNotification(Object source, String message) {
        super(source, message);
    }

}
