/*
 * Adapts the JavaPOS MICRService14 interface to a remote control object. Each JavaPOS property and
 * method here fetches the control from the inherited getRemoteDeviceControl, casts it to
 * RemoteMICRControl12 or RemoteMICRControl13, forwards the call with its argument unchanged, and
 * returns the result. Exceptions raised while forwarding are turned into JposException codes by
 * the same catch chain in every such method. Instances come only from the static newInstance
 * factory. The remote class to bind is named by getRemoteDeviceControlClass and loaded lazily into
 * a static field that all instances share.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.MICRService14;

/**
 * Package-private, so only classes in this package can name it; the static newInstance below is
 * the entry point, and it returns the proxy typed as a JposServiceInstance.
 */
class
ProxyMICRService extends ProxyDeviceService implements MICRService14
{
	/**
	 * Passes both arguments straight to the private constructor and returns the new proxy; any
	 * JposException from the superclass constructor propagates to the caller.
	 */
	static
	JposServiceInstance
	newInstance( String logicalDeviceName, JposEntry jposEntry )
	throws JposException
	{
		return new ProxyMICRService( logicalDeviceName, jposEntry );
	}

	/**
	 * Private, so newInstance is the only way to build one; all setup happens in the
	 * ProxyDeviceService constructor, which receives the logical device name and configuration
	 * entry as given.
	 */
	private
	ProxyMICRService( String logicalDeviceName, JposEntry jposEntry )
	throws JposException
	{
		super( logicalDeviceName, jposEntry );
	}

	/**
	 * Names the remote control class this proxy binds to. The class is resolved by its name at run
	 * time rather than referenced as a class literal, and the result is kept in the static
	 * remoteMICRControlClass.
	 */
	protected
	Class
	getRemoteDeviceControlClass()
	{
		// On the first call the field is null, so the assignment expression loads the class,
		// stores it and yields it; later calls return the stored Class. A missing class surfaces
		// as NoClassDefFoundError from loadClass, not as a JposException.
		return remoteMICRControlClass == null
			? remoteMICRControlClass = loadClass( "com.ibm.retail.AEF.io.RemoteMICRControl" )
			: remoteMICRControlClass;
	}

	/**
	 * Reads as major 1, minor 4, build 0 under the JavaPOS version encoding (major × 1,000,000 +
	 * minor × 1,000 + build), which matches the MICRService14 interface this class implements.
	 */
	protected
	int
	getProxyDeviceServiceVersion()
	{
		return 1004000;
	}

	/**
	 * Capability flag read from the remote control. Like each forwarding method below, it calls
	 * getRemoteDeviceControl once for the call, and calls it again only when a general exception
	 * has to be classified.
	 */
	public
	boolean
	getCapValidationDevice()
	throws JposException
	{
		// The catch clauses run in this order: JposException, ClassCastException, RemoteException,
		// then any other Exception. Java rejects a subclass catch placed after Exception, so new
		// specific cases must go above the last clause.
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getCapValidationDevice();
		} catch ( JposException je ) {
			// A JposException raised by the remote side is passed on unchanged, so its error code
			// and message reach the caller.
			throw je;
		} catch ( ClassCastException cce ) {
			// The remote object does not implement the interface this method casts to, so the call
			// is reported as an illegal method rather than as a failure.
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			// A failure of the remote call itself is reported as the device being offline; the
			// original RemoteException is not attached to the new exception.
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			// Any other exception is classified by checking the control again. Example: when
			// getRemoteDeviceControl returns null, the cast of null succeeds, the method call
			// throws NullPointerException, this branch runs, finds null and throws JPOS_E_CLOSED;
			// with a control present, the exception is wrapped as JPOS_E_FAILURE with its text and
			// cause.
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Reads the auto-disable flag from the remote control, with the same exception mapping as
	 * getCapValidationDevice.
	 */
	public
	boolean
	getAutoDisable()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getAutoDisable();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Writes the flag to the remote control as given; this class keeps no copy, so a later
	 * getAutoDisable reads it back from the remote side.
	 */
	public
	void
	setAutoDisable( boolean autoDisable )
	throws JposException
	{
		try {
			((RemoteMICRControl12)getRemoteDeviceControl()).setAutoDisable( autoDisable );
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Returns the account number string exactly as the remote control reports it; no parsing,
	 * trimming or null check happens here.
	 */
	public
	String
	getAccountNumber()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getAccountNumber();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * The amount stays a String exactly as the remote side returns it; this class does no numeric
	 * conversion.
	 */
	public
	String
	getAmount()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getAmount();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Bank number, returned unchanged from the remote control.
	 */
	public
	String
	getBankNumber()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getBankNumber();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * The check type comes back as the int code chosen by the remote control; this proxy does not
	 * check its range.
	 */
	public
	int
	getCheckType()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getCheckType();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Country code int, forwarded without validation.
	 */
	public
	int
	getCountryCode()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getCountryCode();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Read from the remote control on every call, so it reflects the remote value at the moment of
	 * the call rather than any count kept here.
	 */
	public
	int
	getDataCount()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getDataCount();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Current data-event flag as held by the remote control.
	 */
	public
	boolean
	getDataEventEnabled()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getDataEventEnabled();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Passes the new flag to the remote control; this proxy keeps no copy of it.
	 */
	public
	void
	setDataEventEnabled( boolean dataEventEnabled )
	throws JposException
	{
		try {
			((RemoteMICRControl12)getRemoteDeviceControl()).setDataEventEnabled( dataEventEnabled );
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Returned as the remote control reports it, with no processing here.
	 */
	public
	String
	getEPC()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getEPC();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Raw data string, forwarded unchanged from the remote control.
	 */
	public
	String
	getRawData()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getRawData();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Serial number string, forwarded unchanged.
	 */
	public
	String
	getSerialNumber()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getSerialNumber();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Transit number string, forwarded unchanged.
	 */
	public
	String
	getTransitNumber()
	throws JposException
	{
		try {
			return ((RemoteMICRControl12)getRemoteDeviceControl()).getTransitNumber();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * The timeout is forwarded unchanged, so the values it accepts, including any special ones,
	 * are whatever the remote control accepts; a JposException it raises is rethrown as is.
	 */
	public
	void
	beginInsertion( int timeout )
	throws JposException
	{
		try {
			((RemoteMICRControl12)getRemoteDeviceControl()).beginInsertion( timeout );
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Same pass-through of the timeout as beginInsertion.
	 */
	public
	void
	beginRemoval( int timeout )
	throws JposException
	{
		try {
			((RemoteMICRControl12)getRemoteDeviceControl()).beginRemoval( timeout );
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Asks the remote control to clear its input; nothing is buffered in this proxy, so there is
	 * nothing to clear locally.
	 */
	public
	void
	clearInput()
	throws JposException
	{
		try {
			((RemoteMICRControl12)getRemoteDeviceControl()).clearInput();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Forwarded with no arguments; any rule about calling it after beginInsertion is enforced by
	 * the remote side, which reports it through a JposException.
	 */
	public
	void
	endInsertion()
	throws JposException
	{
		try {
			((RemoteMICRControl12)getRemoteDeviceControl()).endInsertion();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Forwarded with no arguments, like endInsertion.
	 */
	public
	void
	endRemoval()
	throws JposException
	{
		try {
			((RemoteMICRControl12)getRemoteDeviceControl()).endRemoval();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * From here on the calls need RemoteMICRControl13. A remote object that does not implement it
	 * makes the cast throw ClassCastException, so these power properties then report
	 * JPOS_E_ILLEGAL.
	 */
	public
	int
	getCapPowerReporting()
	throws JposException
	{
		try {
			return ((RemoteMICRControl13)getRemoteDeviceControl()).getCapPowerReporting();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Power-notify setting read from the remote control.
	 */
	public
	int
	getPowerNotify()
	throws JposException
	{
		try {
			return ((RemoteMICRControl13)getRemoteDeviceControl()).getPowerNotify();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * The int is passed through unchanged; the remote control decides whether the value is
	 * allowed.
	 */
	public
	void
	setPowerNotify( int powerNotify )
	throws JposException
	{
		try {
			((RemoteMICRControl13)getRemoteDeviceControl()).setPowerNotify( powerNotify );
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Current power state as reported by the remote control.
	 */
	public
	int
	getPowerState()
	throws JposException
	{
		try {
			return ((RemoteMICRControl13)getRemoteDeviceControl()).getPowerState();
		} catch ( JposException je ) {
			throw je;
		} catch ( ClassCastException cce ) {
			throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
		} catch ( RemoteException re ) {
			throw new JposException( JposConst.JPOS_E_OFFLINE );
		} catch ( Exception e ) {
			if ( getRemoteDeviceControl() == null )
				throw new JposException( JposConst.JPOS_E_CLOSED );
			else
				throw new JposException( JposConst.JPOS_E_FAILURE, e.toString(), e );
		}
	}

	/**
	 * Resolves a class by its fully qualified name with Class.forName, which also initializes it.
	 * A ClassNotFoundException is rethrown as NoClassDefFoundError with the same message, so
	 * callers need no throws clause or try block.
	 */
	static
	Class
	loadClass( String className )
	{
		try {
			return Class.forName( className );
		} catch ( ClassNotFoundException cnfe ) {
			// NoClassDefFoundError is an Error, so it passes through the catch chains above, which
			// catch only Exception and its subclasses.
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}
	}

	/**
	 * Public constant that holds a license notice text; nothing in this class reads it.
	 */
	public static final
	String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of IBM\n" +
		"5639-P49 \n" +
		"(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
		"\n";
	/**
	 * Cache for getRemoteDeviceControlClass. It is static, so one loaded Class is shared by all
	 * proxies, and it stays null until the first call.
	 */
	static Class remoteMICRControlClass;
}
