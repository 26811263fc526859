package com.ibm.beeplite;

/**
 * An <code>BEEPException</code> is used to signal an erroneous situation that
 * occurred during processing.
 */
public class BEEPException extends Exception {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Constructs a new <code>BEEPException</code>.
     *
     * @param message descriptional string
     */
    public BEEPException(String message) {
    super(message);
    }

    /**
     * Keeps the underlying cause so a wrapped failure can still be traced.
     */
    public BEEPException(String message, Throwable cause) {
    super(message, cause);
    }
}
