package mx4j.util.advertiser;

import com.ibm.retail.si.mgmt.Version;

/**
 * An AdvertiserException is thrown when error conditions occur
 * during the advertisement of a JMX Connector. 
 */
public class AdvertiserException
        extends Exception {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * Creates a new AdvertiserException with no detail message.
     */
    public AdvertiserException() {
        // Message and cause both start null, so initCause can still attach a cause once later.
        super();
    }

    /**
     * Creates a new AdvertiserException with the given detail message.
     *
     * @param msg A String that identifies the detail message.
     */
    public AdvertiserException(String msg) {
        // The cause stays unset here, so initCause may still be called once.
        super(msg);
    }

    /**
     * Creates a new AdvertiserException with the given detail message and wrapping
     * the given cause.
     *
     * @param msg   A String that identifies the detail message.
     * @param cause The Throwable that caused the actual exception.
     */
    public AdvertiserException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Creates a new AdvertiserException wrapping the given cause.
     *
     * @param cause The Throwable that caused the actual exception.
     */
    public AdvertiserException(Throwable cause) {
        // Throwable derives the detail message from cause.toString(), or leaves it null when cause
        // is null.
        super(cause);
    }
}
