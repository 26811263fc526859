/*
 * Exposes a tone indicator device service whose properties and methods all run on a remote device
 * control object supplied by the ProxyDeviceService parent. Each member casts that object to the
 * RemoteToneIndicatorControl12 or RemoteToneIndicatorControl13 interface and forwards its
 * arguments and result unchanged. Failures are all translated the same way: a JposException passes
 * through as is, a failed cast becomes JPOS_E_ILLEGAL, a RemoteException becomes JPOS_E_OFFLINE,
 * and any other exception becomes JPOS_E_CLOSED when no remote control exists or JPOS_E_FAILURE
 * otherwise. Instances come only from the static factory, and the remote control class is looked
 * up by name once and then kept in a static field that all instances share.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.ToneIndicatorService14;

/**
 * Package-private, so only code in this package can reach the factory below; every interface
 * member is a thin forwarder with the same four-way exception mapping.
 */
class ProxyToneIndicatorService extends ProxyDeviceService
		implements ToneIndicatorService14 {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Sample Vendor\n5639-P49 \n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * The only way to build an instance, since the constructor is private; it hands back the proxy
	 * typed as a JposServiceInstance, and any JposException raised while the superclass is being
	 * set up propagates to the caller.
	 */
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		return new ProxyToneIndicatorService(logicalDeviceName, jposEntry);
	}

	/**
	 * All setup is done by ProxyDeviceService with the logical name and configuration entry; this
	 * class adds no per-instance state of its own.
	 */
	private ProxyToneIndicatorService(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		super(logicalDeviceName, jposEntry);
	}

	// resolved lazily on first use
	static Class remoteToneIndicatorControlClass;
	/**
	 * The first call resolves the class through classForName and stores it in the static field,
	 * and later calls return the stored value. If the lookup fails, a NoClassDefFoundError is
	 * thrown before anything is assigned, so the field stays null and the next call tries again.
	 */
	protected Class getRemoteDeviceControlClass() {
		return remoteToneIndicatorControlClass == null
			? (remoteToneIndicatorControlClass = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl"))
			: remoteToneIndicatorControlClass;
	}// getRemoteDeviceControlClass

	/**
	 * A fixed value given to the superclass through this hook; nothing in this class computes it
	 * or reads it back.
	 */
	protected int getProxyDeviceServiceVersion() {
		return 1004000;
	}// getProxyDeviceServiceVersion

	/**
	 * The mapping here is repeated in every forwarder. For example, if the remote control is null,
	 * the cast of null succeeds, the call throws a NullPointerException, the generic handler finds
	 * no remote control, and the caller gets JPOS_E_CLOSED.
	 */
	public boolean getCapPitch() throws JposException {
		try {
			// The cast fails with ClassCastException when the remote object does not implement the
			// version 1.2 interface, and that is reported as an illegal method instead of a
			// failure.
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getCapPitch();
		} catch(JposException jx) {
			// A JposException raised by the remote side is rethrown as is, so its original error
			// code is kept and it is not wrapped by the generic Exception handler further down.
			throw jx;
		} catch(ClassCastException ccx) {
			// The message text is fixed, and the ClassCastException itself is not attached to the
			// new exception.
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			// The RemoteException is dropped, so the caller sees only the offline code, with no
			// message or cause.
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			// getRemoteDeviceControl is called a second time here, only to tell a closed or absent
			// device apart from a general failure.
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			// Any other exception is wrapped with its toString text as the message and the
			// exception itself as the cause, so the stack trace is kept.
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getCapPitch

	/**
	 * Forwards to the remote side, and a remote object that lacks the version 1.2 interface gives
	 * JPOS_E_ILLEGAL, as with getCapPitch.
	 */
	public boolean getCapVolume() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getCapVolume();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getCapVolume

	/**
	 * The value comes straight from the remote control; this proxy keeps no local copy of the
	 * mode.
	 */
	public boolean getAsyncMode() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getAsyncMode();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getAsyncMode

	/**
	 * The flag is passed through without any local check, so whether a change is allowed in the
	 * current device state is decided only by the remote side.
	 */
	public void setAsyncMode(boolean value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setAsyncMode(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setAsyncMode

	/**
	 * Returns whatever the remote control holds; no unit conversion or range check is done here.
	 */
	public int getInterToneWait() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getInterToneWait();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getInterToneWait

	/**
	 * The int is passed through unchanged, so negative or out-of-range values reach the remote
	 * side, and any rejection comes back as its own JposException.
	 */
	public void setInterToneWait(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setInterToneWait(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setInterToneWait

	/**
	 * Read from the remote control on each call; nothing is cached between calls.
	 */
	public int getOutputID() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getOutputID();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getOutputID

	/**
	 * Reads of tone 1 and tone 2 settings all follow one pattern, a getter on the version 1.2
	 * remote interface with the shared error mapping.
	 */
	public int getTone1Duration() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getTone1Duration();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getTone1Duration

	/**
	 * Writes to the remote control at once; this proxy stores no value that could later differ
	 * from the remote state.
	 */
	public void setTone1Duration(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setTone1Duration(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setTone1Duration

	public int getTone1Pitch() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getTone1Pitch();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getTone1Pitch

	/**
	 * The pitch value is forwarded as given, and any check against the pitch capability is left to
	 * the remote side.
	 */
	public void setTone1Pitch(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setTone1Pitch(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setTone1Pitch

	public int getTone1Volume() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getTone1Volume();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getTone1Volume

	/**
	 * Like the other setters, this returns normally only when the remote call finishes without
	 * throwing.
	 */
	public void setTone1Volume(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setTone1Volume(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setTone1Volume

	public int getTone2Duration() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getTone2Duration();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getTone2Duration

	/**
	 * Tone 2 setters repeat the tone 1 pattern, with the value forwarded unchanged.
	 */
	public void setTone2Duration(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setTone2Duration(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setTone2Duration

	public int getTone2Pitch() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getTone2Pitch();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getTone2Pitch

	/**
	 * A ClassCastException here means the remote object is missing the version 1.2 interface, not
	 * that the value was wrong.
	 */
	public void setTone2Pitch(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setTone2Pitch(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setTone2Pitch

	public int getTone2Volume() throws JposException {
		try {
			return ((RemoteToneIndicatorControl12)getRemoteDeviceControl()).getTone2Volume();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getTone2Volume

	/**
	 * Forwards the volume unchanged, and all of its range handling lives on the remote side.
	 */
	public void setTone2Volume(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).setTone2Volume(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setTone2Volume

	/**
	 * Takes no arguments and returns nothing, so the only result the caller can see is whether an
	 * exception is thrown.
	 */
	public void clearOutput() throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).clearOutput();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// clearOutput

	/**
	 * Both arguments are passed through in the same order, frequency first and then duration, with
	 * no checks or defaults applied here.
	 */
	public void sound(int frequency,int duration) throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).sound(frequency,duration);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// sound

	/**
	 * Uses the tone settings held on the remote side, since no values are sent with this call.
	 */
	public void soundImmediate() throws JposException {
		try {
			((RemoteToneIndicatorControl12)getRemoteDeviceControl()).soundImmediate();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// soundImmediate

	/**
	 * From here on, members cast to the version 1.3 interface, so a remote object that implements
	 * only version 1.2 serves all the members above but gives JPOS_E_ILLEGAL for these power
	 * members.
	 */
	public int getCapPowerReporting() throws JposException {
		try {
			return ((RemoteToneIndicatorControl13)getRemoteDeviceControl())
				.getCapPowerReporting();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getCapPowerReporting

	/**
	 * Same error mapping as above, but the cast target is the version 1.3 interface.
	 */
	public int getPowerNotify() throws JposException {
		try {
			return ((RemoteToneIndicatorControl13)getRemoteDeviceControl()).getPowerNotify();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getPowerNotify

	/**
	 * The notify value is forwarded unchanged, so whether it fits the reported power capability is
	 * checked only on the remote side.
	 */
	public void setPowerNotify(int value) throws JposException {
		try {
			((RemoteToneIndicatorControl13)getRemoteDeviceControl()).setPowerNotify(value);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// setPowerNotify

	/**
	 * The power state is read fresh from the remote control on each call.
	 */
	public int getPowerState() throws JposException {
		try {
			return ((RemoteToneIndicatorControl13)getRemoteDeviceControl()).getPowerState();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		} catch(RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		} catch(Exception x) {
			if(getRemoteDeviceControl() == null) {
				throw new JposException(JPOS_E_CLOSED);
			}//if this device does not exist on the remote server

			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}// getPowerState

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
	 * message, so callers need no throws clause. Because that is an Error and not an Exception, a
	 * catch(Exception) handler would not catch it.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}// classForName
}// ProxyToneIndicatorService
