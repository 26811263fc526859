/*
 * Forwards every bump bar property read, property write and method call from a remote caller to
 * the device service returned by the inherited getDeviceService(), cast to BumpBarService13. Each
 * method follows one pattern: fetch the service, cast it, make a single call with the caller's
 * arguments unchanged, and return the result if there is one. Failures are translated in a fixed
 * order. A JposException passes through untouched, a failed cast becomes JPOS_E_ILLEGAL, and any
 * other exception becomes a RemoteException when the control is a zombie, JposException 101 when
 * no service is present, or JposException 111 wrapping the original. No bump bar state is kept
 * here; the service and the zombie test come from inherited getDeviceService() and isZombie().
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.BumpBarService13;


/**
 * Implements RemoteBumpBarControl14, which adds nothing to RemoteBumpBarControl13, so the public
 * methods below are exactly that interface's bump bar operations; getDeviceService and isZombie
 * are inherited rather than declared here.
 */
class RemoteBumpBarControl extends RemoteDeviceControlImpl implements RemoteBumpBarControl14
{
    // Copyright
    public static final String COPYRIGHT = 
        "\n\nLicensed Materials - Property of Example Corp\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";


    /*
     * RemoteBumpBarControl
     */
    RemoteBumpBarControl (
        DeviceServer deviceServer
        ) throws RemoteException
    {
        // Hands the DeviceServer to the superclass and keeps no copy, so every method below
        // reaches the device only through getDeviceService().
        super (deviceServer);
    }


    //-----------------------------------------------------------------------
    // BumpBarService
    //-----------------------------------------------------------------------

    public int getCapPowerReporting ()
        throws JposException, RemoteException
    {
        // The try covers both the cast and the service call, so the catch clauses also see
        // exceptions thrown from inside the service, not only from fetching it.
        try {
           // getDeviceService() is called again on every request rather than cached, so each call
           // uses whatever it returns at that moment. A null result casts without error and fails
           // only as a NullPointerException on the next line, which the generic catch then reports
           // as code 101.
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            return service.getCapPowerReporting ();
        } catch (JposException jx) {
            // Caught before the generic Exception clause so that an error reported by the service
            // keeps its own code and message instead of being rewrapped as 111.
            throw jx;
        } catch (ClassCastException ccx) {
            // Reached when the service does not implement BumpBarService13; a ClassCastException
            // raised inside the service call also lands here, since the try spans both.
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            // The zombie test runs before the null test, so a zombie control reports
            // RemoteException even when it also has no service.
            if (isZombie ())
                throw new RemoteException ("zombie");
            // The service is fetched a second time here, and a null result is reported as code 101
            // with no message or cause. Trace: service null, so a NullPointerException at the
            // call, control not a zombie, so JposException 101.
            if (getDeviceService () == null)
                throw new JposException (101);
            // Every remaining failure is wrapped as code 111, with the exception's toString() as
            // the message and the exception itself kept as the cause.
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    /**
     * Returns the service's tone capability as given; no default is substituted, so with no
     * service present the caller gets JposException 101, not false.
     */
    public boolean getCapTone ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            return service.getCapTone ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public boolean getAsyncMode ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The mode is read from the service on each call; this class keeps no copy that could
            // go stale.
            return service.getAsyncMode ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setAsyncMode (
        boolean asyncMode
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The flag is forwarded without comparing it to the current mode, so setting the value
            // already in effect still makes a service call.
            service.setAsyncMode (asyncMode);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getAutoToneDuration ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // An int is returned straight from the service with no conversion of units here.
            return service.getAutoToneDuration ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setAutoToneDuration (
        int duration
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The duration passes through unchecked, so zero or a negative value reaches the
            // service; if the service rejects it with a JposException, that exception reaches the
            // caller unchanged.
            service.setAutoToneDuration (duration);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getAutoToneFrequency ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            return service.getAutoToneFrequency ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setAutoToneFrequency (
        int frequency
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Example: if the service throws IllegalArgumentException for frequency -1 while the
            // control is not a zombie and still has a service, the caller receives JposException
            // 111 whose message is that exception's toString() and whose cause is the exception
            // itself.
            service.setAutoToneFrequency (frequency);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getBumpBarDataCount ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Read independently of getDataCount below; neither count is derived from the other in
            // this class.
            return service.getBumpBarDataCount ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getCurrentUnitID ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // With no service, the caller gets JposException 101 rather than any placeholder unit
            // id.
            return service.getCurrentUnitID ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setCurrentUnitID (
        int unitId
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Because both the getter and the setter go straight to the service, a value written
            // here is read back only if the service keeps it; this class stores nothing.
            service.setCurrentUnitID (unitId);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getDataCount ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Reads the service's own count on each call, so two calls can return different
            // values.
            return service.getDataCount ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public boolean getDataEventEnabled ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The flag is read live from the service instead of being mirrored here.
            return service.getDataEventEnabled ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setDataEventEnabled (
        boolean enabled
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The new flag goes straight to the service; no local state changes, so a failure
            // leaves nothing here to undo.
            service.setDataEventEnabled (enabled);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public String getErrorString ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The string is returned as the service gives it; nothing here checks for null, so a
            // null reaches the caller as is.
            return service.getErrorString ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getErrorUnits ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The int is returned unmodified; no bits are masked or combined here.
            return service.getErrorUnits ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public String getEventString ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Like getErrorString, any value, including null, is forwarded without checks.
            return service.getEventString ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getEventUnitID ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Read from the service on each call, so the value matches whatever the service holds
            // when it is asked.
            return service.getEventUnitID ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getEventUnits ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Returned unmodified from the service, with the same error mapping as every other
            // getter.
            return service.getEventUnits ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getKeys ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The key value comes from the service alone; this class performs no translation of
            // its own.
            return service.getKeys ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getOutputID ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // No output bookkeeping is done here, so the id is whatever the service reports.
            return service.getOutputID ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getPowerNotify ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Read live from the service; a failed cast means the device service lacks bump bar
            // support and yields JPOS_E_ILLEGAL.
            return service.getPowerNotify ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setPowerNotify (
        int powerNotify
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Any int is forwarded; checking whether the value is allowed is left to the service,
            // and a rejection arrives as its JposException.
            service.setPowerNotify (powerNotify);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getPowerState ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The state is queried from the service on every call and not cached.
            return service.getPowerState ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getTimeout ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The timeout comes from the service as an int with no change of units.
            return service.getTimeout ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setTimeout (
        int timeout
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // The value is forwarded unchanged; a negative timeout is not rejected in this class.
            service.setTimeout (timeout);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public int getUnitsOnline ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Returns the service's value directly, so its meaning is defined entirely by the
            // service.
            return service.getUnitsOnline ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void bumpBarSound (
        int frequency,
        int duration,
        int numOfCycles,
        int interSoundWaitTime,
        int volume
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // All five arguments are passed in their declared order with no range checks; since
            // every one is an int, swapping two at a call site still compiles.
            service.bumpBarSound (frequency, duration, numOfCycles,
                interSoundWaitTime, volume);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void clearInput ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Only the input side is cleared; clearOutput is a separate service call and neither
            // triggers the other.
            service.clearInput ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            // A zombie control answers with RemoteException, not JposException, so remote callers
            // must handle both types in the throws clause.
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void clearOutput ()
        throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // Clears only the output side through the service; no local buffer exists here to
            // clear.
            service.clearOutput ();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }


    public void setKeyTranslation (
        int scanCode,
        int vkey,
        int shiftState
        ) throws JposException, RemoteException
    {
        try {
           BumpBarService13 service =
            (BumpBarService13) getDeviceService ();

            // scanCode, vkey and shiftState go straight through; this class keeps no mapping
            // table, so a later read sees only what the service holds.
            service.setKeyTranslation (scanCode, vkey, shiftState);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException (JposConst.JPOS_E_ILLEGAL,
                "illegal method");
        } catch (Exception x) {
            // As in every method, the zombie test comes first, then the service null test, and
            // code 111 is used only when neither applies.
            if (isZombie ())
                throw new RemoteException ("zombie");
            if (getDeviceService () == null)
                throw new JposException (101);
            throw new JposException (111,
                x.toString (),
                x);
        }
    }

}
