/*
 * Exposes a POS keyboard's JavaPOS service through a remote control object. Each public method
 * takes the service held by RemoteDeviceControlImpl via getDeviceService(), casts it to
 * POSKeyboardService12 or POSKeyboardService13, and forwards the call and its result unchanged.
 * Every method maps failures the same way: a JposException from the service reaches the caller
 * as-is, a service lacking the needed interface becomes JPOS_E_ILLEGAL, a zombie control becomes
 * RemoteException, a missing service becomes JPOS_E_CLOSED, and anything else becomes
 * JPOS_E_FAILURE. The class keeps no state of its own, so which service a call reaches depends on
 * what the superclass holds at that moment.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.POSKeyboardService12;
import jpos.services.POSKeyboardService13;

/**
 * Package-private, so only code in this package can create it; implementing
 * RemotePOSKeyboardControl14 commits it to both the 1.2 and the 1.3 method sets.
 */
class RemotePOSKeyboardControl 
    extends RemoteDeviceControlImpl 
    implements RemotePOSKeyboardControl14 
{
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme Retail\n"+
        "5639-P49 \n"+
        "(C) Copyright Acme Retail 2004. All Rights Reserved.\n"+
        "US Government Users Restricted Rights - Use, duplication or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with Acme Retail.\n\n";

    /**
     * Hands the DeviceServer to RemoteDeviceControlImpl and adds no fields, so all state the
     * methods rely on lives in the superclass.
     */
    RemotePOSKeyboardControl(
       
        
        
        
       
        
        
        
        
          DeviceServer deviceServer
    )
        throws RemoteException
    {
        super(
            deviceServer
        );        
    }    
    public boolean 
    getCapKeyUp()
        throws JposException, RemoteException
    {
        // The cast picks the 1.2 service interface. If getDeviceService() returns null, the cast
        // still succeeds, the call throws NullPointerException, and that falls to the generic
        // handler below, ending as JPOS_E_CLOSED unless the control is a zombie.
        try
        {
            return ((POSKeyboardService12)getDeviceService()).getCapKeyUp();
        }
        catch(JposException jx)
        {
            // Rethrown untouched so the service's own error code reaches the caller instead of
            // being rewrapped as JPOS_E_FAILURE by the generic handler; this catch must stay ahead
            // of the Exception catch.
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            // Reached when the service object does not implement POSKeyboardService12, meaning it
            // cannot answer this method at all.
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            // Zombie is checked before the null service, so for example a null service on a zombie
            // control gives RemoteException, while the same null service on a live control gives
            // JPOS_E_CLOSED.
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            // Any other failure keeps the original exception as the cause and its toString() as
            // the message, so the service-side detail is not lost.
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Reads the service's auto-disable flag, with the same cast and error mapping as getCapKeyUp.
     */
    public boolean 
    getAutoDisable()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService12)getDeviceService()).getAutoDisable();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Forwards the new flag without checking it; if the service rejects it, the JposException
     * passes through unchanged.
     */
    public void 
    setAutoDisable(boolean autoDisable)
        throws JposException, RemoteException
    {
        try
        {
            ((POSKeyboardService12)getDeviceService()).setAutoDisable(autoDisable);
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Returns whatever count the service reports; this class buffers no input, so the value is
     * only as current as this one call.
     */
    public int 
    getDataCount()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService12)getDeviceService()).getDataCount();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Each read is a fresh call to the service; nothing is cached between this getter and
     * setDataEventEnabled.
     */
    public boolean 
    getDataEventEnabled()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService12)getDeviceService()).getDataEventEnabled();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Passes the flag straight to the service, which decides whether and when data events are
     * delivered.
     */
    public void 
    setDataEventEnabled(boolean dataEventEnabled)
        throws JposException, RemoteException
    {
        try
        {
            ((POSKeyboardService12)getDeviceService()).setDataEventEnabled(dataEventEnabled);
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Returns the service's current event-type setting as a plain int.
     */
    public int 
    getEventTypes()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService12)getDeviceService()).getEventTypes();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * The int goes through with no range check here; any validation belongs to the service and
     * comes back as a JposException.
     */
    public void 
    setEventTypes(int eventTypes)
        throws JposException, RemoteException
    {
        try
        {
            ((POSKeyboardService12)getDeviceService()).setEventTypes(eventTypes);
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Reading key data and getPOSKeyEventType are two separate service calls, so nothing here ties
     * the two values to the same key event.
     */
    public int 
    getPOSKeyData()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService12)getDeviceService()).getPOSKeyData();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Returns the event type the service reports, read independently of getPOSKeyData.
     */
    public int 
    getPOSKeyEventType()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService12)getDeviceService()).getPOSKeyEventType();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Delegates the clearing to the service; any failure follows the same mapping as the getters.
     */
    public void 
    clearInput()
        throws JposException, RemoteException
    {
        try
        {
            ((POSKeyboardService12)getDeviceService()).clearInput();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Needs POSKeyboardService13. A service that implements only POSKeyboardService12 fails the
     * cast here and gives JPOS_E_ILLEGAL, while the 1.2 methods above keep working.
     */
    public int 
    getCapPowerReporting()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService13)getDeviceService()).getCapPowerReporting();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Uses the 1.3 cast, so a 1.2-only service gets JPOS_E_ILLEGAL from this getter.
     */
    public int 
    getPowerNotify()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService13)getDeviceService()).getPowerNotify();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Forwards the value without a range check; only a service implementing POSKeyboardService13
     * can accept it.
     */
    public void 
    setPowerNotify(int powerNotify)
        throws JposException, RemoteException
    {
        try
        {
            ((POSKeyboardService13)getDeviceService()).setPowerNotify(powerNotify);
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    /**
     * Returns the service's reported power state; like every 1.3 method here it depends on the
     * POSKeyboardService13 cast.
     */
    public int 
    getPowerState()
        throws JposException, RemoteException
    {
        try
        {
            return ((POSKeyboardService13)getDeviceService()).getPowerState();
        }
        catch(JposException jx)
        {
            throw jx;
        }
        catch(ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch(Exception x)
        {
            if (isZombie())
                throw new RemoteException("zombie");
            if (getDeviceService() == null)
                throw new JposException(JposConst.JPOS_E_CLOSED);             
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
}
