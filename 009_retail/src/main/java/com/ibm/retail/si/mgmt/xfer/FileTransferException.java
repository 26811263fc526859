package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

/**
 * The FileTransferException is used to signal various failures encountered when using
 * implementations of the FileTransferMBean.
 * 
 */
public class FileTransferException extends java.lang.Exception {

    /**
     * Standard.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Needed to insure this stays compatible between releases.
     */
    static final long serialVersionUID = -5587690096762015681L;

    /**
     * General.
     */
    public static final int ERROR_GENERAL = 0;

    /**
     * Authentication failed.
     */
    public static final int ERROR_AUTH = 1;

    /**
     * Could not establish a connection.
     */
    public static final int ERROR_CONNECT = 2;

    /**
     * Bad state. Illegal invocation of method based on the internal state of the FileTransferConnection (eg, no
     * connection).
     */
    public static final int ERROR_BAD_STATE = 3;

    /**
     * Connection is busy processing other get/put requests.
     */
    public static final int ERROR_BUSY = 4;

    /**
     * Starts as ERROR_GENERAL, and only setErrorCode changes it, so every constructor yields a
     * general error code.
     */
    private int errorCode = ERROR_GENERAL;

    /**
     * Creates a new instance of FileTransferException without detail message and rootCause.
     */
    public FileTransferException() {
        this(null, null);
    }

    /**
     * Constructs an instance of FileTransferException with specified detail message.
     * 
     * @param msg
     *            the detail message related to exception
     */
    public FileTransferException(String msg) {
        this(msg, null);
    }

    /**
     * Constructs an instance of FileTransferException with specified rootCause.
     * 
     * @param rootCause
     *            rootCause related to exception
     */
    public FileTransferException(Throwable rootCause) {
        this(null, rootCause);
    }

    /**
     * Constructs an instance of FileTransferException with specified detail message and rootCause.
     * 
     * @param msg
     *            the detail message related to exception
     * @param rootCause
     *            rootCause related to exception
     */
    public FileTransferException(String msg, Throwable rootCause) {
        super(msg);
        // The cause is kept in this class's own field rather than handed to the superclass. It may
        // be null.
        this.rootCause = rootCause;
    }

    /**
     * Get the error code associated with this exception.
     * 
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Set the error code for this exception. Codes other than ERROR_AUTH, ERROR_CONNECT,
     * ERROR_BAD_STATE and ERROR_BUSY are stored as ERROR_GENERAL.
     * 
     * @param code the error code
     */
    public void setErrorCode(int code) {
        // Only ERROR_AUTH, ERROR_CONNECT, ERROR_BAD_STATE and ERROR_BUSY are kept. Any unknown
        // value is stored as ERROR_GENERAL.
        if( code == ERROR_AUTH || code == ERROR_CONNECT || code == ERROR_BAD_STATE || code == ERROR_BUSY) {
            errorCode = code;
        } else {
            errorCode = ERROR_GENERAL;
        }
    }

    /**
     * Returns the root cause.
     * @return the Throwable serving as this exception's root cause
     */
    public Throwable getCause() {
        // Overrides Throwable.getCause, so this always reports the rootCause given to the
        // constructor.
        return rootCause;
    }

    private Throwable rootCause = null;
}
