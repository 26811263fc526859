package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Because this extends Remote, every method must declare RemoteException. Each argument and return
 * value has to be serializable or itself remote. The skeleton's operation table lists these seven
 * methods, so adding, removing or changing a signature means regenerating the stub and skeleton
 * together.
 */
public interface AEFSessionFactory extends Remote {
	/**
	 * As an interface field this is implicitly public, static and final, and every implementation
	 * shares it.
	 */
	static final String NAME = "factory";

	/**
	 * Retrieve an available AEF server session.
	 * 
	 * @param parms com.ibm.retail.AEF.session.SessionParameters
	 * @return com.ibm.retail.AEF.session.AEFSession
	 */
	public AEFSession getAvailableSession(SessionParameters parms) throws RemoteException, AEFException;

	/**
	 * Retrieve the AEF POS session for the given terminal number.
	 * 
	 * @param terminalNumber
	 * @return com.ibm.retail.AEF.session.AEFSession
	 */
	public AEFSession getSession(String terminalNumber, SessionParameters parms) throws RemoteException, AEFException;

	/**
	 * Release a session on the behalf of a connection terminated abnormally.
	 * 
	 * @param terminalNumber
	 * @throws com.ibm.retail.si.util.AEFException
	 * @throws java.rmi.RemoteException
	 */
	public void destroySession(String terminalNumber) throws RemoteException, AEFException;

	/**
	 * Retrieve information about the factory.
	 * 
	 * @return AEFSessionFactoryInfo
	 * @exception java.rmi.RemoteException
	 */
	public AEFSessionFactoryInfo getFactoryInfo() throws RemoteException;

	/**
	 * Determine if the factory contains a session for the terminalNumber.
	 * 
	 * @param terminalNumber
	 * @return boolean
	 * @exception java.rmi.RemoteException
	 */
	public boolean sessionExists(String terminalNumber) throws RemoteException;

	/**
	 * Returns a Collection of terminal numbers which have currently active AEFSessions in the factory.
	 * 
	 * @return Collection
	 * @exception java.rmi.RemoteException
	 */
	public Collection getActiveTerminalNumbers() throws RemoteException;

	/**
	 * Returns a reference to this object. There are complications in remote method calls
	 * having to distinguish between local and remote (stub) references. When a stub
	 * is passed through RMI it becomes irrevocably remote on the receiving
	 * side.
	 * 
	 * @return com.ibm.retail.AEF.factory.AEFSessionFactory
	 * @exception java.rmi.RemoteException
	 */
	public AEFSessionFactory getSelfReference() throws RemoteException;
}
