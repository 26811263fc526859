/*
 * Forwards each signature capture property and method to the device service that
 * RemoteDeviceControlImpl holds for the DeviceServer given at construction, casting it on every
 * call to the JavaPOS service interface that the method needs. The version 12 methods cast to
 * SignatureCaptureService12 and the four power methods cast to SignatureCaptureService13, so one
 * wrapper serves both service levels and an unsupported level fails per call rather than at
 * construction. No state lives in this class. Each call reads the current service afresh, and the
 * order of calls, such as beginCapture before endCapture, is left to that service.
 */
package com.ibm.retail.AEF.io;

import java.awt.Point;
import java.rmi.RemoteException;

import jpos.JposException;
import jpos.services.SignatureCaptureService12;
import jpos.services.SignatureCaptureService13;

/**
 * Wrap a SignatureCapture service for remote access.
 */
class RemoteSignatureCaptureControl extends RemoteDeviceControlImpl
			implements RemoteSignatureCaptureControl14 {
    public static final String COPYRIGHT
	= "\n\nLicensed Materials - Property of Example Corp.\n5639-P49 \n"
	+ "(C) Copyright Example Corp. 2004. All Rights Reserved.\n"
	+ "US Government Users Restricted Rights - Use, duplication or\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Only hands the DeviceServer to the superclass, which supplies getDeviceService() and
     * isZombie() for every method below. It declares RemoteException so that a failure in the
     * superclass constructor can pass out.
     */
    RemoteSignatureCaptureControl(DeviceServer deviceServer)
				throws RemoteException {
	super(deviceServer);
    }

    /**
     * Every method in this class follows the same pattern. A JposException from the service is
     * passed through unchanged. A service that lacks the needed interface level gives
     * JPOS_E_ILLEGAL. Any other failure becomes a RemoteException or a JposException,
     * depending on state.
     */
    public boolean getCapDisplay()
			throws JposException, RemoteException {
	// Worked case: if getDeviceService() returns null, the cast still succeeds because casting
	// null never fails, and the call then throws NullPointerException. That lands in the last
	// catch, and with no zombie state it becomes JPOS_E_CLOSED.
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getCapDisplay();
	} catch (JposException jx) {
	    // This clause must come before the generic Exception catch. Otherwise the service's own
	    // error code would be rewrapped as JPOS_E_FAILURE.
	    throw jx;
	} catch(ClassCastException ccx) {
	    // ClassCastException is caught before Exception because Java rejects a subclass catch
	    // placed after its superclass. A ClassCastException raised inside the service method also
	    // lands here and reads as JPOS_E_ILLEGAL.
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    // Zombie state is tested before the null check. So a zombie control whose service is also
	    // null reports RemoteException, not JPOS_E_CLOSED.
	    if (isZombie())
		throw new RemoteException("zombie");
	    // Only non-JavaPOS failures reach this point. A null service gives JPOS_E_CLOSED with no
	    // message, while anything else gives JPOS_E_FAILURE with the original exception as cause
	    // and its toString as text.
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Reads the flag from the service on every call with nothing cached, so a closed service shows
     * up here as JPOS_E_CLOSED through the NullPointerException path.
     */
    public boolean getCapRealTimeData()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getCapRealTimeData();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * The result comes straight from the service. This class never combines or adjusts capability
     * flags.
     */
    public boolean getCapUserTerminated()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getCapUserTerminated();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * The getter and the setter below use the same version 12 cast, so a service lacking that
     * interface fails both with JPOS_E_ILLEGAL, not just one of them.
     */
    public boolean getAutoDisable()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getAutoDisable();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * The flag goes to the service unchanged. If the service rejects the change, its JposException
     * reaches the caller with its own code.
     */
    public void setAutoDisable(boolean autoDisable)
			throws JposException, RemoteException {
	try {
	    ((SignatureCaptureService12) getDeviceService())
						.setAutoDisable(autoDisable);
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Returns the service's count unchanged, so zero or any other value is whatever the service
     * reports. No range check is made here.
     */
    public int getDataCount()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getDataCount();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Paired with setDataEventEnabled below. Both read or write the service directly, so the value
     * seen here is the service's and not one kept by this wrapper.
     */
    public boolean getDataEventEnabled()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getDataEventEnabled();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Forwarded as given, with false passed on exactly like true.
     */
    public void setDataEventEnabled(boolean enabled)
			throws JposException, RemoteException {
	try {
	    ((SignatureCaptureService12) getDeviceService())
						.setDataEventEnabled(enabled);
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * The X and Y limits are read separately, each with its own service call, so a caller needing
     * both makes two calls into the service.
     */
    public int getMaximumX()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getMaximumX();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Takes the same path as getMaximumX. The two results are not checked against each other or
     * against the point data.
     */
    public int getMaximumY()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getMaximumY();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Passes back the service's result with no check here, so a null or empty array reaches the
     * caller as is.
     */
    public Point[] getPointArray()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getPointArray();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Same pass-through as getPointArray. The bytes are not interpreted or validated in this
     * class.
     */
    public byte[] getRawData()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
							.getRawData();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Reads the service value on each call. An exception inside the service other than
     * JposException reaches the caller as JPOS_E_FAILURE with that exception as its cause.
     */
    public boolean getRealTimeDataEnabled()
			throws JposException, RemoteException {
	try {
	    return ((SignatureCaptureService12) getDeviceService())
						.getRealTimeDataEnabled();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Forwarded unchanged. Any rule on when this may be set belongs to the service, whose
     * JposException passes through.
     */
    public void setRealTimeDataEnabled(boolean enabled)
			throws JposException, RemoteException {
	try {
	    ((SignatureCaptureService12) getDeviceService())
					.setRealTimeDataEnabled(enabled);
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * The capture string goes to the service as given, null included. No check is made on it in
     * this class.
     */
    public void beginCapture(String capture)
			throws JposException, RemoteException {
	try {
	    ((SignatureCaptureService12) getDeviceService())
							.beginCapture(capture);
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * Clears nothing itself. The service performs the clear, and any failure follows the shared
     * mapping.
     */
    public void clearInput()
			throws JposException, RemoteException {
	try {
	    ((SignatureCaptureService12) getDeviceService())
							.clearInput();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }	

    /**
     * No check is made that a capture is in progress, so calling this out of order is left for the
     * service to reject.
     */
    public void endCapture()
			throws JposException, RemoteException {
	try {
	    ((SignatureCaptureService12) getDeviceService())
							.endCapture();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }

    /**
     * Get Device Power Reporting capabilities.
     */
    public int getCapPowerReporting()
			throws JposException, RemoteException {
	try {
	    // Power methods need the version 13 service interface. A service that implements only
	    // version 12 fails the cast here and reports JPOS_E_ILLEGAL. The version 12 methods
	    // still work for it.
	    return ((SignatureCaptureService13)getDeviceService())
						.getCapPowerReporting();
	} catch (JposException jx) {
	    throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch(Exception x) {
	    if (isZombie())
		throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
		throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	}
    }

    /**
     * Get Device Power Notification behavior.
     */
    public int getPowerNotify()
			throws JposException, RemoteException {
        // Keeps the same catch order as the version 12 methods, so the error mapping is identical
        // and only the cast target differs.
        try {
	    return ((SignatureCaptureService13)getDeviceService())
						.getPowerNotify();
        } catch (JposException jx) {
            throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        } catch(Exception x) {
            if (isZombie())
                throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }	

    /**
     * Set Device Power Notification behavior.
     */
    public void setPowerNotify(int powerNotify)
			throws JposException, RemoteException {
        // The int is passed through unchanged. This class defines no allowed values, so the
        // service alone decides what is valid.
        try {
	    ((SignatureCaptureService13)getDeviceService())
				.setPowerNotify(powerNotify);
        } catch (JposException jx) {
            throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        } catch(Exception x) {
            if (isZombie())
                throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }	

    /**
     * Get Device Power State.
     */
    public int getPowerState()
			throws JposException, RemoteException {
        // Returns the service's int as given, with no mapping to other values done here.
        try {
	    return ((SignatureCaptureService13)getDeviceService())
						.getPowerState();
        } catch (JposException jx) {
            throw jx;
	} catch(ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        } catch(Exception x) {
            if (isZombie())
                throw new RemoteException("zombie");
	    if (getDeviceService() == null)
	        throw new JposException(JPOS_E_CLOSED);
	    else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

}
