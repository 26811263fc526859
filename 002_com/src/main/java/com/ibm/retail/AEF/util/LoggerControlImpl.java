package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SocketHandler;
import java.util.logging.XMLFormatter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the LoggerControl Interface.
 * 
 * The optional property default.encoding of the config bundle is used
 * as the encoding of the socket handlers installed by this class.
 */
public class LoggerControlImpl extends AEFRemoteObject implements LoggerControl {
	static String copyright() {
		return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
	}

	private static Log log = LogFactory.getLog(LoggerControlImpl.class);

	// default client socket timeout
	public static int SOCKET_READ_TIMEOUT =
		AEFRemoteObject.getClientSocketReadTimeout(LoggerControlImpl.class.getName());

	// default client socket connect timeout
	public static int SOCKET_CONNECT_TIMEOUT =
		AEFRemoteObject.getClientSocketConnectTimeout(LoggerControlImpl.class.getName());

	/**
	 * Shared process-wide LogManager. Its getLogger returns null for a name that has no logger yet
	 * instead of creating one, so every lookup below can fail.
	 */
	protected static LogManager manager = LogManager.getLogManager();

	protected AEFBundle configBundle;
	protected String defaultEncoding;
	/**
	 * Socket handlers installed by this instance, keyed by host + port + loggerName with no
	 * separator. Created lazily on the first add.
	 */
	protected HashMap socketMap;

	/**
	 * Constructor for LoggerControlImpl.
	 */
	public LoggerControlImpl() throws java.rmi.RemoteException {
		super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
		if (log.isDebugEnabled()) {
			log.debug("Constructing LoggerControlImpl");
			log.debug(
				" RMI Socket timeout values: read="
					+ SOCKET_READ_TIMEOUT
					+ " connect="
					+ SOCKET_CONNECT_TIMEOUT);
		}

		// See if we can get a config.properties bundle...
		defaultEncoding = null;
		if (configBundle == null) {
			try {
				configBundle = BundleFactory.getBundle("config");
			} catch (AEFException noConfig) {
				log.error("Failed to get configuration from config.properties file.");
			}
		}
		
		// If the bundle or the property is missing, defaultEncoding stays null and socket handlers
		// keep the encoding the logging framework gives them.
		if (configBundle != null) {
			try {
				String configString = configBundle.getString("default.encoding");
				if (configString != null) {
					// Should probably check this for validity (at some point)...
					defaultEncoding = configString;
				}
			} catch (MissingResourceException mre) {
				if (log.isWarnEnabled()) {
					log.warn("Missing property for logger control: default.encoding");
				}
			}
		}
	}

	/**
	 * This method is used to set or change the level of the specified Logger.
	 * 
	 * @param loggerName  The name of the logger whose level is being set. Valid
	 *                    levels are: ALL, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST
	 * @param levelStr   The new level to be set for the logger.
	 * 
	 * @throws java.rmi.RemoteException  Throw if there is an error with network communication.
	 * @throws com.ibm.retail.si.util.AEFException  Thrown if the specified logger name does not exist
	 *                                  or if the level is invalid.
	 */
	public void setLoggerLevel(java.lang.String loggerName, java.lang.String levelStr)
		throws java.rmi.RemoteException, AEFException {
		Logger logger = manager.getLogger(loggerName);
		if (logger == null) {
			throw new AEFException(
				-111,
				-1010,
				"LoggerControlImpl.setLoggerLevel(): Logger "
					+ loggerName
					+ " does not exist.");
		} else {
			Level level = null;
			try {
				// Level.parse accepts names such as FINE and also integer values such as "500". A
				// null levelStr raises NullPointerException and gets the same -1011 code as an
				// unknown name.
				level = Level.parse(levelStr);
			} catch (IllegalArgumentException iae) {
				throw new AEFException(
					-111,
					-1011,
					"LoggerControlImpl.setLoggerLevel(): Logger level "
						+ levelStr
						+ " is invalid.");
			} catch (NullPointerException iae) {
				throw new AEFException(
					-111,
					-1011,
					"LoggerControlImpl.setLoggerLevel(): Logger level "
						+ levelStr
						+ " is invalid.");
			}
			logger.setLevel(level);
			if (log.isDebugEnabled()) {
				log.debug("Level set for logger. logger=" + loggerName + "; new level=" + level);
			}
		}
		return;
	}

	/**
	 * Add a socket handler for the specified logger.
	 * 
	 * @param loggerName   name of logger to attach to
	 * @param host         host on which the SocketHandler will attempt to connect
	 * @param port         port on which the SocketHandler will attempt to connect
	 * 
	 * @throws java.rmi.RemoteException  Throw if there is an error with network communication.
	 * @throws com.ibm.retail.si.util.AEFException  Thrown if the specified logger name does not exist.
	 */
	public void addSocketHandler(String loggerName, String host, int port)
		throws java.rmi.RemoteException, AEFException, IOException {
		if (socketMap == null) {
			socketMap = new HashMap();
		}

		// Example: host "log1", port 5000, logger "com.x" gives the key "log15000com.x".
		// removeSocketHandler must build the key the same way.
		String hashKey = host + port + loggerName;
		// Adding the same host, port and logger again first closes and detaches the old handler.
		// Without this, it would stay attached after its map entry is overwritten.
		if (socketMap.containsKey(hashKey)) {
			removeSocketHandler(loggerName, host, port);
		}

		Logger logger = manager.getLogger(loggerName);
		// A missing logger throws before any socket is opened.
		if (logger == null) {
			throw new AEFException(
				-111,
				-1010,
				"LoggerControlImpl.addSocketHandler: Logger "
					+ loggerName
					+ " does not exist.");
		}

		// The constructor connects at once. An IOException here propagates with nothing attached
		// or recorded.
		SocketHandler sh = new SocketHandler(host, port);
		// Failures setting the encoding or formatter are only logged. The handler is still
		// attached and recorded with whatever settings it already had.
		try {
			if (defaultEncoding != null) {
				sh.setEncoding(defaultEncoding);
			}
			sh.setFormatter(new XMLFormatter());
		} catch (SecurityException se) {
			log.error(
				"addSocketHandler failed with SecurityException. logger="
					+ loggerName
					+ "; host="
					+ host
					+ "; port="
					+ port,
				se);
		} catch (UnsupportedEncodingException uee) {
			log.error(
				"addSocketHandler failed due to Unsupported Encoding. logger="
					+ loggerName
					+ "; host="
					+ host
					+ "; port="
					+ port,
				uee);
		}
		logger.addHandler(sh);
		socketMap.put(hashKey, sh);
		if (log.isDebugEnabled()) {
			log.debug(
				"SocketHandler installed for logger. logger="
					+ loggerName
					+ "; host="
					+ host
					+ "; port="
					+ port);
		}
		return;
	}

	/**
	 * 
	 * This method can be used to disconnect a logger from the named host.port.
	 * 
	 * @param loggerName  The name of the logger to be modified.
	 * @param host  The host used in the connection specification.
	 * @param port  The port used in the connection specification.
	 * @throws java.rmi.RemoteException Thrown if there is an error communicating over the network.
	 * @throws com.ibm.retail.si.util.AEFException Thrown if the specified logger does not exist.
	 */
	public void removeSocketHandler(String loggerName, String host, int port)
		throws java.rmi.RemoteException, AEFException, IOException {
		String hashKey = host + port + loggerName;
		if ((socketMap != null) && socketMap.containsKey(hashKey)) {
			Logger logger = manager.getLogger(loggerName);
			// A missing logger throws here and leaves the map entry in place.
			if (logger == null) {
				throw new AEFException(
					-111,
					-1010,
					"LoggerControlImpl.removeSocketHandler(): Logger "
						+ loggerName
						+ " does not exist.");
			} else {
				SocketHandler s = (SocketHandler) socketMap.remove(hashKey);
				if (s != null) {
					// Closing flushes pending output and releases the socket.
					s.close();
					logger.removeHandler(s);
					if (log.isDebugEnabled()) {
						log.debug(
							"Existing SocketHandler removed. logger="
								+ loggerName
								+ "; host="
								+ host
								+ "; port="
								+ port);
					}
				} else {
					if (log.isDebugEnabled()) {
						log.debug(
							"SocketHandler not found. logger="
								+ loggerName
								+ "; host="
								+ host
								+ "; port="
								+ port);
					}
				}
			}
		} else {
			// An unknown host, port and logger combination is only logged, never thrown.
			log.error(
				"Socket handler not found. logger="
					+ loggerName
					+ "; host="
					+ host
					+ "; port="
					+ port);
		}
		return;
	}

	/**
	 * Use this method to get a list of the names of all Loggers currently instantiated in the
	 * server.
	 * 
	 * @return ArrayList  A list of logger names
	 * @throws java.rmi.RemoteException  Thrown if there is a problems with the network.
	 */
	public java.util.ArrayList getLoggerNames() throws java.rmi.RemoteException {
		ArrayList retArray = new ArrayList();

		// The list is a snapshot of the names at call time and is serialized to the remote caller.
		Enumeration e = manager.getLoggerNames();
		while (e.hasMoreElements()) {
			retArray.add(e.nextElement());
		}

		return retArray;
	}

	public void readConfiguration() throws java.rmi.RemoteException, java.io.IOException {
		// Rereading resets the LogManager, which closes and removes the handlers on every logger,
		// including socket handlers added here. socketMap keeps its entries.
		manager.readConfiguration();
	}

}
