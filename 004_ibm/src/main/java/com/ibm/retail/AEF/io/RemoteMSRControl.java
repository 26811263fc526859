/*
 * Server-side magnetic stripe reader control that forwards each remote call to the JavaPOS device
 * service held by its RemoteDeviceControlImpl base. Every method fetches getDeviceService(), casts
 * it to MSRService12 (or MSRService13 for the power-reporting members), then returns or applies
 * the value unchanged. Failures are translated the same way everywhere. A JposException from the
 * service passes through, and a failed cast becomes JposException 106 "illegal method". Any other
 * exception becomes a RemoteException when the control is a zombie, JposException 101 when no
 * service is attached, and otherwise JposException 111 wrapping the cause. No instance state is
 * kept here; the service reference and zombie status come from the base class.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.services.MSRService12;
import jpos.services.MSRService13;

/**
 * Implements RemoteMSRControl14, which through RemoteMSRControl13 and RemoteMSRControl12 requires
 * every method below; RemoteMSRControl14 itself adds none.
 */
class RemoteMSRControl extends RemoteDeviceControlImpl implements RemoteMSRControl14
{
    public static final String COPYRIGHT = "\n\n" +
        "Licensed Materials - Property of Example Vendor\n" +
        "5639-P49 \n" +
        "(C) Copyright Example Vendor Corp. 2004. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
        
    /**
     * Only hands the DeviceServer to the base constructor; any RemoteException raised there
     * reaches the caller.
     */
    RemoteMSRControl (DeviceServer deviceServer) throws RemoteException 
    {
        super (deviceServer);
    }


    /**
     * Serves as the model for every method below: the service is looked up afresh through
     * getDeviceService() on each call rather than cached in this class.
     */
    public boolean getCapISO() throws JposException, RemoteException 

    {
        // The catch clauses must keep this order, because JposException and ClassCastException are
        // subclasses of Exception, and catching Exception first would make the later clauses
        // unreachable and fail to compile.
        try {
            // If getDeviceService() returns null, the cast still succeeds and the call throws
            // NullPointerException, which falls to the generic catch below rather than the
            // ClassCastException branch.
            return ((MSRService12) getDeviceService()).getCapISO();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            // Zombie is tested first, so a zombie control reports RemoteException even when its
            // service is also null.
            if (isZombie()) throw new RemoteException ("zombie");
            // Reached in the null-service case traced above, so a missing service gives code 101
            // rather than the generic 111.
            if (getDeviceService()==null) throw new JposException (101);
            // Any other failure, such as a runtime exception thrown inside the service, is wrapped
            // with its toString() as the message and kept as the cause.
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Same delegation and error mapping as getCapISO; the boolean is not cached, so each remote
     * read costs one service call.
     */
    public boolean getCapJISOne() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getCapJISOne();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Like the other capability getters it has no fallback value: a failure surfaces as one of the
     * exceptions above, never as false.
     */
    public boolean getCapJISTwo() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getCapJISTwo();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The string comes straight from the service; a null or empty value is returned unchanged and
     * not replaced with a default here.
     */
    public String getAccountNumber() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getAccountNumber();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Pairs with setAutoDisable below; both go to the same service object and this class holds no
     * copy of the flag.
     */
    public boolean getAutoDisable() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getAutoDisable();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The argument is forwarded without checks, so any rejection has to come from the service as a
     * JposException, which reaches the caller unchanged.
     */
    public void setAutoDisable (boolean autoDisable) throws JposException, RemoteException 

    {
        try {
            ((MSRService12) getDeviceService()).setAutoDisable(autoDisable);
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The service's count is returned as is; zero or any other value is not interpreted or
     * adjusted here.
     */
    public int getDataCount() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getDataCount();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Only forwards the property; no events are raised or queued by this class.
     */
    public boolean getDataEventEnabled() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getDataEventEnabled();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * A ClassCastException here means the attached service does not implement MSRService12, and
     * the caller receives code 106 instead.
     */
    public void setDataEventEnabled (boolean enabled) throws JposException, RemoteException 

    {
        try {
            ((MSRService12) getDeviceService()).setDataEventEnabled(enabled);
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Reads the flag from the same service that setDecodeData writes to, with no local copy in
     * between.
     */
    public boolean getDecodeData() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getDecodeData();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The flag is passed through untouched; any dependency between this and setParseDecodeData is
     * left to the service.
     */
    public void setDecodeData (boolean decodeData) throws JposException, RemoteException 

    {
        try {
            ((MSRService12) getDeviceService()).setDecodeData(decodeData);
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The int is returned exactly as the service reports it, with no mapping to other values.
     */
    public int getErrorReportingType() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getErrorReportingType();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * No range check is made on type, so which values are accepted depends entirely on the
     * service.
     */
    public void setErrorReportingType (int type) throws JposException, RemoteException 

    {
        try {
            ((MSRService12) getDeviceService()).setErrorReportingType(type);
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Returned as the service's string, unchanged, including null or empty.
     */
    public String getExpirationDate() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getExpirationDate();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Returned as the service's string, unchanged; it gets the same null-service, zombie and cast
     * handling as getCapISO.
     */
    public String getFirstName() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getFirstName();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Passes the service's string through unchanged, with the same failure mapping as the other
     * getters.
     */
    public String getMiddleInitial() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getMiddleInitial();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Pairs with setParseDecodeData; both calls go straight to the current service object.
     */
    public boolean getParseDecodeData() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getParseDecodeData();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Forwarded as given; this class neither stores the flag nor acts on it.
     */
    public void setParseDecodeData (boolean parseDecodeData) throws JposException, RemoteException 

    {
        try {
            ((MSRService12) getDeviceService()).setParseDecodeData(parseDecodeData);
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The string is returned without parsing or validation here.
     */
    public String getServiceCode() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getServiceCode();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Returned unchanged from the service, null or empty included.
     */
    public String getSuffix() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getSuffix();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Same delegation as getFirstName; the value is not trimmed or combined with the other name
     * parts here.
     */
    public String getSurname() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getSurname();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Returned exactly as the service supplies it.
     */
    public String getTitle() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getTitle();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Returns the service's byte array reference as received; this class neither copies nor trims
     * it, and a null array reaches the caller as null.
     */
    public byte[] getTrack1Data() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getTrack1Data();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Same byte-array pass-through as getTrack1Data, with no copying or length checks in this
     * class.
     */
    public byte[] getTrack1DiscretionaryData() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getTrack1DiscretionaryData();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The array from the service is returned directly; an empty array stays empty.
     */
    public byte[] getTrack2Data() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getTrack2Data();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Passes the service's array through unchanged, with the shared error mapping.
     */
    public byte[] getTrack2DiscretionaryData() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getTrack2DiscretionaryData();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Same pass-through as the other track getters; no decoding of the bytes happens here.
     */
    public byte[] getTrack3Data() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getTrack3Data();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * The int track selection is reported exactly as the service holds it.
     */
    public int getTracksToRead() throws JposException, RemoteException 

    {
        try {
            return ((MSRService12) getDeviceService()).getTracksToRead();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * tracks is forwarded without checking its bits or range; invalid values must be rejected by
     * the service.
     */
    public void setTracksToRead (int tracks) throws JposException, RemoteException 

    {
        try {
            ((MSRService12) getDeviceService()).setTracksToRead(tracks);
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * An action rather than a property accessor, yet it uses the same MSRService12 cast and error
     * mapping as the getters.
     */
    public void clearInput() throws JposException, RemoteException 

    {
        try {
            ((MSRService12) getDeviceService()).clearInput();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * This is the first member that needs MSRService13. A service that implements only
     * MSRService12 fails this cast, and the caller gets code 106 "illegal method" instead of a
     * value.
     */
    public int getCapPowerReporting() throws JposException, RemoteException 

    {
        try {
            return ((MSRService13) getDeviceService()).getCapPowerReporting();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Needs MSRService13 like getCapPowerReporting, so on a lower-level service it fails with code
     * 106.
     */
    public int getPowerNotify() throws JposException, RemoteException 

    {
        try {
            return ((MSRService13) getDeviceService()).getPowerNotify();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * notify is passed through without checks; a lower-level service makes the cast fail and gives
     * code 106.
     */
    public void setPowerNotify (int notify) throws JposException, RemoteException 

    {
        try {
            ((MSRService13) getDeviceService()).setPowerNotify(notify);
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

    /**
     * Reads the current power state from an MSRService13 service; the failure mapping is the same
     * as every method above.
     */
    public int getPowerState() throws JposException, RemoteException 

    {
        try {
            return ((MSRService13) getDeviceService()).getPowerState();
        }
        catch (JposException jx) { throw jx; }
        catch (ClassCastException ccx) { throw new JposException (106, "illegal method"); }
        catch (Exception x) { 
            if (isZombie()) throw new RemoteException ("zombie");
            if (getDeviceService()==null) throw new JposException (101);
            throw new JposException (111, x.toString(), x); 
        }
    }

}
