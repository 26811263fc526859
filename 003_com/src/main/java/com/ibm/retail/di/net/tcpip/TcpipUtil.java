package com.ibm.retail.di.net.tcpip;

import com.ibm.retail.di.net.Resources;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides utilities for the <tt>Socket</tt> networking package.
 * <p>Specifically, the utility methods provided are:
 * <ul>
 * <li>Provides the set timeout
 * <li>Provides default settings and resource properties
 * </ul>
 * The resources used by the utilities in this class are:
 * <ul>
 * <li>soeps.timeout - specifies the timeout for the socket
 * reads
 * <li>soeps.backlog - specifies the maximum number of socket
 * connections pending to be established
 * </ul>
 */
public class TcpipUtil {

    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";

	static Log logger = LogFactory.getLog(TcpipUtil.tcpipUtilClass == null
			? (TcpipUtil.tcpipUtilClass = classForName("com.ibm.retail.di.net.tcpip.TcpipUtil")) 
					: TcpipUtil.tcpipUtilClass);

    /**
     * -1 marks the value as not yet read; the first call caches the result, so later property
     * changes have no effect.
     */
    private static int SO_TIMEOUT = -1;
    private static int SERVER_BACKLOG = -1;

    /**
     * Milliseconds: 20 * 1000 gives a 20-second read timeout.
     */
    private static final int SO_TIMEOUT_DEFAULT = 20 * 1000; // secs * 1000
    private static final int PORT_DEFAULT = 6696;
    private static final int SERVER_BACKLOG_DEFAULT = 50;

    private static final String SO_TIMEOUT_PROPERTY = "soeps.timeout";
    private static final String SERVER_BACKLOG_PROPERTY = "soeps.backlog";

    /**
     * @return the soTimeout to use for timeouts
     */
    public static int getSoTimeout() {

        if (SO_TIMEOUT != -1) {
            return SO_TIMEOUT;
        }

        Integer soTimeoutInt = Resources.findPropertyAsIntOrDefault(
                getSoTimeoutProperty(),
                getSoTimeoutDefault());

        int soTimeout = soTimeoutInt.intValue();

        // A negative configured timeout falls back to 20000 ms; 0 is kept and means no timeout.
        if (soTimeout < 0) {
            soTimeout = getSoTimeoutDefault();
        }

        if (logger.isDebugEnabled()) {
            logger.debug("using SO_TIMEOUT = " + soTimeout);
        }

        SO_TIMEOUT = soTimeout;
        return SO_TIMEOUT;
    }

    public static String getSoTimeoutProperty() {
        return SO_TIMEOUT_PROPERTY;
    }

    public static int getSoTimeoutDefault() {
        return SO_TIMEOUT_DEFAULT;
    }

    public static int getPortDefault() {
        return PORT_DEFAULT;
    }

    public static String getServerBacklogProperty() {
        return SERVER_BACKLOG_PROPERTY;
    }

    public static int getServerBacklogDefault() {
        return SERVER_BACKLOG_DEFAULT;
    }

    public static int getServerBacklog() {
        if (SERVER_BACKLOG != -1) {
            return SERVER_BACKLOG;
        }

        Integer serverBacklogInt = Resources.findPropertyAsIntOrDefault(
                getServerBacklogProperty(),
                getServerBacklogDefault());

        int serverBacklog = serverBacklogInt.intValue();

        // A negative backlog falls back to 50; the value is read once and then cached.
        if (serverBacklog < 0) {
            serverBacklog = getServerBacklogDefault();
        }

        SERVER_BACKLOG = serverBacklog;

        return SERVER_BACKLOG;
    }
	static Class tcpipUtilClass;

	static Class classForName(String aClassName) { 
		try {
			return Class.forName(aClassName); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage()); 
		}
	}
}
