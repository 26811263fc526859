package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;

/**
 * This interface exposes methods needed to control the logging facility
 * of the system.
 */
public interface LoggerControl extends java.rmi.Remote {
	/**
	 * 
	 * This method is used to set or change the level of the specified Logger.
	 * 
	 * @param loggerName  The name of the logger whose level is being set
	 * @param levelStr   The new level to be set for the logger. Valid names of levels are:
	 *                         SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL, OFF
	 * 
	 * @throws java.rmi.RemoteException  Throw if there is an error with network communication.
	 * @throws com.ibm.retail.si.util.AEFException  Thrown if the specified logger name does not exist
	 *                                  or if the level is invalid.
	 */
	void setLoggerLevel(java.lang.String loggerName, java.lang.String levelStr)
		throws java.rmi.RemoteException, AEFException;

	/**
	 * This method should cause the java.util.logging framework to reload information
	 * from the logging.properties file.
	 * 
	 * @throws java.rmi.RemoteException  Throw if there is an error with network communication.
	 * @throws java.io.IOException   Can be thrown if logging.properties is missing.
	 */
	void readConfiguration() throws java.rmi.RemoteException, java.io.IOException;

	/**
	 * Add a socket handler for the specified logger.
	 * 
	 * @param loggerName   name of logger to attach to
	 * @param host         host on which the SocketHandler will attempt to connect
	 * @param port         port on which the SocketHandler will attempt to connect
	 * 
	 * @throws java.rmi.RemoteException  Throw if there is an error with network communication.
	 * @throws com.ibm.retail.si.util.AEFException  Thrown if the specified logger name does not exist.
     * @throws java.io.IOException Thrown if the SocketHandler cannot connect to the host.
	 */
	void addSocketHandler(String loggerName, String host, int port)
		throws java.rmi.RemoteException, AEFException, java.io.IOException;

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
	void removeSocketHandler(String loggerName, String host, int port)
		throws java.rmi.RemoteException, AEFException, java.io.IOException;

	/**
	 * Use this method to get a list of the names of all Loggers currently instantiated in the
	 * server.
	 * 
	 * @return ArrayList  A list of logger names
	 * @throws java.rmi.RemoteException  Thrown if there is a problems with the network.
	 */
	ArrayList getLoggerNames() throws java.rmi.RemoteException;
}
