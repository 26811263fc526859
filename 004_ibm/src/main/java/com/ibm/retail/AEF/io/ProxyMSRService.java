/*
 * Client-side JavaPOS MSR service that forwards every property read, property write and clearInput
 * call to a remote control object and returns its result. Each forwarding method gets the remote
 * object from the inherited getRemoteDeviceControl(). It casts that object to RemoteMSRControl12
 * for the core MSR members, or to RemoteMSRControl13 for the power-reporting members. All of them
 * turn failures into JposException the same way, so callers see only JavaPOS error codes.
 * Instances come only from newInstance. The remote control class is loaded by name once and kept
 * in a static field that all instances share.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.MSRService14;

/**
 * Implementation of the MSR (Magnetic Strip Reader) device class.
 * <p>
 * This is the representation on the JavaPOS device client
 * of a JavaPOS device service object for accessing the JavaPOS
 * device service object for an MSR device.
 * <p>
 */
class ProxyMSRService extends ProxyDeviceService implements MSRService14
{
    /**
     * Notice text held as a public constant. No method in this class reads it, so editing it
     * changes no behavior here.
     */
    public static final String COPYRIGHT = 
        "\n\nLicensed Materials - Property of Example Vendor\n5639-P49 \n(C) Copyright Example Vendor Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    
    /**
     * Create a new instance of a proxy for an MSR JavaPOS device service
     * that is accessed through the RMI interface
     * <p>
     * @param logicalDeviceName The logical device name of the device.
     * @param jposEntry The registry entry for the device.
     * <p>
     * @return The proxy instance of the JavaPOS device service object.
     * <p>
     * @exception jpos.JposException If there is an error
     *            creating the instance.
     */
    static JposServiceInstance newInstance(String logicalDeviceName,
            JposEntry jposEntry) throws JposException
    {
        // Static factory that is the only path outside this class to a new instance, because the
        // constructor is private. A JposException thrown while the base class sets up the proxy
        // reaches the caller unchanged.
        return new ProxyMSRService(logicalDeviceName,
                jposEntry);
    }
   
    /**
     * The constructor for the class.
     * <p>
     */
    private ProxyMSRService(String logicalDeviceName,
            JposEntry jposEntry) throws JposException
    {
        // All setup with the logical device name and registry entry happens in the superclass
        // constructor. This class declares no instance fields, so nothing else needs initialising.
        super(logicalDeviceName, jposEntry);
    }

    /**
     * Cache the remote device control class.
     */
    static Class remoteMSRControlClass;

    /**
     * Reports which remote control class belongs to this device kind. The class is resolved by
     * name on first request rather than when the proxy class itself loads.
     */
    protected Class getRemoteDeviceControlClass()
    {
        // The assignment inside the conditional both stores and returns the loaded class. The
        // first call pays for the lookup, and every later call on any instance reuses the static
        // field. If the name cannot be resolved, loadClass throws NoClassDefFoundError before
        // anything is stored, so the field stays null and the next call tries the lookup again.
        return (null == remoteMSRControlClass) ? remoteMSRControlClass =
                loadClass("com.ibm.retail.AEF.io.RemoteMSRControl") : remoteMSRControlClass;
    }
    /**
     * Version of the service interface this proxy implements, reported as a single int.
     */
    protected int getProxyDeviceServiceVersion()
    {
        // JavaPOS encodes versions as major * 1000000 + minor * 1000 + build. So 1004000 reads as
        // 1.4.0, in line with the MSRService14 interface declared above.
        return 1004000;
    }
    //
    // Supported service methods.
    //

    //------------------------------------------------------------------------- 
    public boolean getCapISO() throws JposException {

        // Pattern shared by every forwarding member below: fetch the remote control, cast it to
        // the interface version that declares the member, call it, and map any failure to a
        // JposException.
        try {

            // RemoteMSRControl12 declares the core MSR members. If the remote object does not
            // implement it, the cast throws ClassCastException before any remote call is made.
            return ((RemoteMSRControl12) getRemoteDeviceControl()).getCapISO();

        } catch (JposException jx) {
            // This clause comes first so that errors raised by the device keep their own code.
            // Without it, the general Exception clause below would rewrap them as JPOS_E_FAILURE.
            throw jx;
        } catch (ClassCastException ccx) {
            // A remote object that lacks the needed interface cannot serve this member, so the
            // call is reported as illegal rather than as a device failure.
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            // The RMI call did not complete, so the device is reported as offline. The
            // RemoteException itself is not attached to the new exception.
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            // Reached for any other exception. Example: when getRemoteDeviceControl() yields null,
            // the cast still passes (null casts to any type), the call then throws
            // NullPointerException, and that exception lands here. This second lookup turns the
            // case into JPOS_E_CLOSED.
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            // Any remaining cause becomes JPOS_E_FAILURE, carrying the original exception's text
            // as the message and the exception itself as the origin.
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public boolean getCapJISOne() throws JposException {

        // Same cast and error mapping as getCapISO. The flag is read from the remote side on every
        // call and never cached locally.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getCapJISOne();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public boolean getCapJISTwo() throws JposException {

        // Capability read that goes straight to the remote control, like the two before it. The
        // result is never stored in this proxy.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getCapJISTwo();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getAccountNumber() throws JposException {

        // The string comes back exactly as the remote side supplies it. No parsing, trimming or
        // null check happens here, so any decoding rules live behind the remote control.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getAccountNumber();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public boolean getAutoDisable() throws JposException {

        // Reads the remote property directly. A value set through setAutoDisable on this proxy is
        // visible here only because both calls reach the same remote object.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getAutoDisable();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void setAutoDisable(boolean autoDisable) throws JposException {

        // The setter passes its argument through unchecked. Any state or value checks belong to
        // the remote control, and its JposException reaches the caller through the first catch
        // clause.
        try {

            ((RemoteMSRControl12) getRemoteDeviceControl()).setAutoDisable(autoDisable);

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public int getDataCount() throws JposException {

        // Returns the remote count unchanged. This proxy keeps no queue of its own, so the count
        // reflects only what the remote control reports.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getDataCount();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public boolean getDataEventEnabled() throws JposException {

        // Reads the remote flag directly. The proxy holds no copy that could drift from the remote
        // state.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getDataEventEnabled();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void setDataEventEnabled(boolean enabled) throws JposException {

        // Forwards the flag as given. Because the proxy stores nothing, a failed remote call
        // leaves no local change behind.
        try {

            ((RemoteMSRControl12) getRemoteDeviceControl()).setDataEventEnabled(enabled);

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public boolean getDecodeData() throws JposException {

        // Same mapping as the other getters. A missing or closed remote control yields
        // JPOS_E_CLOSED through the null check in the general clause.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getDecodeData();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void setDecodeData(boolean decode) throws JposException {

        // Passes the boolean straight to the remote control. Any follow-on effect on other
        // properties is the remote side's concern.
        try {

            ((RemoteMSRControl12) getRemoteDeviceControl()).setDecodeData(decode);

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public int getErrorReportingType() throws JposException {

        // The int is returned without any range check or mapping to local constants.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getErrorReportingType();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void setErrorReportingType(int type) throws JposException {

        // Forwards the int without validation. An unsupported value is rejected only if the remote
        // side throws, and that JposException is rethrown unchanged.
        try {

            ((RemoteMSRControl12) getRemoteDeviceControl()).setErrorReportingType(type);

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getExpirationDate() throws JposException {

        // Returned as the remote control supplies it. This proxy applies no date parsing or format
        // check.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getExpirationDate();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getFirstName() throws JposException {

        // One of several name getters that differ only in the remote member they call. All of them
        // share the cast to RemoteMSRControl12 and the same error mapping.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getFirstName();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getMiddleInitial() throws JposException {

        // Same as getFirstName. Whether the result may be empty or null depends entirely on the
        // remote side.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getMiddleInitial();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public boolean getParseDecodeData() throws JposException {

        // Reads the remote flag on each call, with no local cache.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getParseDecodeData();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void setParseDecodeData(boolean parse) throws JposException {

        // Passes the flag through as given. The proxy records nothing, so the only lasting state
        // is on the remote control.
        try {

            ((RemoteMSRControl12) getRemoteDeviceControl()).setParseDecodeData(parse);

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getServiceCode() throws JposException {

        // Forwarded string read. An RMI failure here is reported as JPOS_E_OFFLINE, like every
        // other member.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getServiceCode();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getSuffix() throws JposException {

        // Same forwarding as the other name fields. The value is not altered on the client side.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getSuffix();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getSurname() throws JposException {

        // Same forwarding as the other name fields. The value is not altered on the client side.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getSurname();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public String getTitle() throws JposException {

        // Last of the name-field getters. It keeps the same cast and error mapping as the others.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getTitle();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public byte[] getTrack1Data() throws JposException {

        // The byte array from the remote call is handed to the caller as is. This method neither
        // copies it nor checks it for null.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getTrack1Data();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public byte[] getTrack1DiscretionaryData() throws JposException {

        // Returned unchanged from the remote control, like the full track 1 data above.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getTrack1DiscretionaryData();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public byte[] getTrack2Data() throws JposException {

        // Same handling as the track 1 getter. The proxy does no length or content check.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getTrack2Data();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public byte[] getTrack2DiscretionaryData() throws JposException {

        // Returned unchanged from the remote control. No slicing is done here to derive it from
        // the track 2 data.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getTrack2DiscretionaryData();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public byte[] getTrack3Data() throws JposException {

        // Last of the track data getters. It follows the same unchanged pass-through.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getTrack3Data();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public int getTracksToRead() throws JposException {

        // The int is returned without any decoding of which tracks it selects.
        try {

            return ((RemoteMSRControl12) getRemoteDeviceControl()).getTracksToRead();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void setTracksToRead(int tracks) throws JposException {

        // Forwards the selection value unchecked. An invalid combination is refused only if the
        // remote control throws.
        try {

            ((RemoteMSRControl12) getRemoteDeviceControl()).setTracksToRead(tracks);

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void clearInput() throws JposException {

        // clearInput is an action rather than a property, but it uses the same cast to
        // RemoteMSRControl12 and the same error mapping.
        try {

            ((RemoteMSRControl12) getRemoteDeviceControl()).clearInput();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public int getCapPowerReporting() throws JposException {

        // The power members cast to RemoteMSRControl13. For example, a remote object that
        // implements only RemoteMSRControl12 serves every member above, yet this cast throws
        // ClassCastException and the call reports JPOS_E_ILLEGAL.
        try {

            return ((RemoteMSRControl13) getRemoteDeviceControl()).getCapPowerReporting();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            // Raised when the remote object lacks the version-13 interface, not when the call
            // itself fails.
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public int getPowerNotify() throws JposException {

        // Power member using the RemoteMSRControl13 cast. It behaves the same way as
        // getCapPowerReporting when that interface is missing.
        try {

            return ((RemoteMSRControl13) getRemoteDeviceControl()).getPowerNotify();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public void setPowerNotify(int notify) throws JposException {

        // The notify value is forwarded without validation. The remote control decides whether it
        // is allowed in the current state.
        try {

            ((RemoteMSRControl13) getRemoteDeviceControl()).setPowerNotify(notify);

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    //------------------------------------------------------------------------- 
    public int getPowerState() throws JposException {

        // Last power member. It is read from the remote side on every call, with the same cast and
        // mapping as the other RemoteMSRControl13 calls.
        try {

            return ((RemoteMSRControl13) getRemoteDeviceControl()).getPowerState();

        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (null == getRemoteDeviceControl())
            {
                throw new JposException(JPOS_E_CLOSED);
            }
            throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Attempt to load the class with the specified name.
     * <p>
     * @param className The name of the class to load.
     * <p>
     * @return The class that was loaded.
     * <p>
     * @exception NoClassDefFoundError If a class with the specified
     *            name could not be found.
     */
    static Class loadClass(String className)
    {
        // Resolves a class by its fully qualified name through Class.forName. Package-private and
        // static, it is used here to load the remote control class.
        try
        {
            // Class.forName loads the class with the class loader of this proxy class and also
            // initialises it.
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException cnfe)
        {
            // The checked ClassNotFoundException becomes an Error, so getRemoteDeviceControlClass
            // needs no throws clause. The original message is kept, but the exception itself is
            // not chained.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
