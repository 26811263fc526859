package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

/**
 * Callback interface implemented by applications that would like to receive
 * notifications about file status operations.
 *
 * 
 */
public interface FileTransferStatusListener  {
    /**
     * Standard.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Sends a status.
     * @param status FileTransferStatus status for FTP operation, sent thru the listener
     */
    public void notify(FileTransferStatus status);

}
