package com.ibm.retail.si.mgmt;

/**
 * Checked exception thrown by the management agent classes when a management
 * operation fails; the cause, if any, is carried along.
 */
public class MgmtException extends Exception {

    /** Copyright Statement */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The message is kept as given, and getCause() returns null.
     */
    public MgmtException(String msg) {
        super(msg);
    }

    /**
     * With a cause only, the message becomes cause.toString(), or null when the cause is null.
     */
    public MgmtException(Throwable cause) {
        super(cause);
    }

    public MgmtException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
