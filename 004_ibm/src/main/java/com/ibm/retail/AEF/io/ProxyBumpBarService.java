/*
 * Adapts the JavaPOS bump bar service interface to a remote control object. Each service method
 * fetches the remote control from the ProxyDeviceService base, casts it to RemoteBumpBarControl13,
 * and forwards the call with its arguments unchanged, returning the remote result as is. Every
 * forwarding method turns failures into a JposException through the same four-way mapping, so
 * callers only ever see JavaPOS error codes. Instances come only from the static newInstance
 * factory, which passes the logical device name and configuration entry to the base constructor.
 * The remote interface class is looked up by name once and kept in a static field shared by all
 * instances.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.BumpBarService14;

/**
 * Adds only the bump bar forwarding methods and the remote class lookup. The remote control object
 * itself is reached through the inherited getRemoteDeviceControl, which this class calls but does
 * not define.
 */
class ProxyBumpBarService extends ProxyDeviceService implements BumpBarService14
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 \n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Cache filled by getRemoteDeviceControlClass. It is null until the first successful lookup
     * and then holds the loaded Class. Because the field is static, one lookup serves every
     * instance, and package-level code can also read or overwrite it.
     */
    static Class remoteBumpBarControlClass;

    /**
     * The only way to build an instance, because the constructor is private. Any JposException the
     * base constructor raises for the given name or entry reaches the caller unchanged.
     */
    static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException
    {
        return new ProxyBumpBarService(logicalDeviceName, jposEntry);
    }
    
    /**
     * Private, so creation always goes through newInstance. All setup with the logical name and
     * entry is done by the base constructor.
     */
    private ProxyBumpBarService(String logicalDeviceName, JposEntry jposEntry) throws JposException
    {
        super(logicalDeviceName, jposEntry);
    }

    // Resolves the remote control interface by name on first use and caches it
    protected Class getRemoteDeviceControlClass()
    {
        // The assignment happens only after loadClass returns. If the lookup throws
        // NoClassDefFoundError, the field stays null and the next call tries the lookup again
        // instead of caching a failure.
        return remoteBumpBarControlClass == null ? (remoteBumpBarControlClass = loadClass("com.ibm.retail.AEF.io.RemoteBumpBarControl")) : remoteBumpBarControlClass;
    }
    
    /**
     * Returns a constant fixed in this class rather than asking the remote side. It therefore
     * answers even when no remote control is available, and it can never raise a remote error.
     */
    protected int getProxyDeviceServiceVersion()
    {
        return 1004000;
    }

    /**
     * Serves as the template for every forwarding method below. The cast, the call and the four
     * catch clauses are copied into each method, so any change to the error mapping has to be made
     * in all of them to keep callers seeing the same codes.
     */
    public int getCapPowerReporting() throws JposException
    {
        try
        {
            // The cast applies to whatever getRemoteDeviceControl returns. A null passes the cast,
            // the call on it then throws NullPointerException, and the last catch clause turns
            // that into JPOS_E_CLOSED.
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getCapPowerReporting();
        }
        catch (JposException jx)
        {
            // Caught first so that a JposException raised by the remote side keeps its own error
            // code and message. Without this clause the general Exception clause below would
            // rewrap it as JPOS_E_FAILURE.
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            // Reached when the object returned does not implement RemoteBumpBarControl13. The call
            // is then reported as JPOS_E_ILLEGAL with the fixed text "illegal method", rather than
            // escaping as a runtime exception.
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            // RemoteException marks a failed remote call. It is reported as JPOS_E_OFFLINE with no
            // message and no cause attached, so the transport detail is dropped at this point.
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            // The remote control is fetched a second time to tell a closed service from any other
            // failure. For example, a NullPointerException from a null control arrives here, the
            // check sees null again, and the caller gets JPOS_E_CLOSED instead of JPOS_E_FAILURE.
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            // Any remaining exception becomes JPOS_E_FAILURE, with its toString as the message and
            // itself as the cause. Errors such as NoClassDefFoundError are not Exceptions, so they
            // pass through every clause untouched.
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * A boolean capability read from the remote side on every call. Nothing is cached here, so
     * each read is a remote round trip that can fail with JPOS_E_OFFLINE even after earlier reads
     * succeeded.
     */
    public boolean getCapTone() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getCapTone();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Reads the mode back from the remote object. The result reflects what the remote side holds,
     * not a value remembered from an earlier setAsyncMode in this process.
     */
    public boolean getAsyncMode() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getAsyncMode();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Returns nothing on success. A rejection by the remote side arrives as a JposException and is
     * rethrown with its own code, so the remote control alone decides whether the value is
     * accepted.
     */
    public void setAsyncMode(boolean asyncMode) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setAsyncMode(asyncMode);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * A plain int pass-through. No unit conversion or range check happens here, so the caller
     * receives exactly what the remote control returns.
     */
    public int getAutoToneDuration() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getAutoToneDuration();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * The duration is sent unchanged, including zero or negative values. Any validation is left to
     * the remote control, whose JposException is passed back as is.
     */
    public void setAutoToneDuration(int autoToneDuration) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setAutoToneDuration(autoToneDuration);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Reads the frequency directly from the remote control. Like the other getters, it can report
     * JPOS_E_CLOSED when no remote control is present.
     */
    public int getAutoToneFrequency() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getAutoToneFrequency();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Like the duration setter, this forwards the value untouched. Duration and frequency are not
     * sent together, so each is a separate remote call that can succeed or fail on its own.
     */
    public void setAutoToneFrequency(int autoToneFrequency) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setAutoToneFrequency(autoToneFrequency);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Returns the remote count unchanged. Because every call asks the remote side afresh, two
     * successive reads may differ if the remote state changes between them.
     */
    public int getBumpBarDataCount() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getBumpBarDataCount();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Reads the selected unit from the remote side. This proxy keeps no copy of the last value
     * given to setCurrentUnitID.
     */
    public int getCurrentUnitID() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getCurrentUnitID();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Selects the unit on the remote side only. Nothing is recorded locally, so reading the
     * selection back costs another remote call through getCurrentUnitID.
     */
    public void setCurrentUnitID(int currentUnitID) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setCurrentUnitID(currentUnitID);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * A separate remote property from getBumpBarDataCount. Each of the two is forwarded to its own
     * remote method, and neither is derived from the other here.
     */
    public int getDataCount() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getDataCount();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Reflects the remote flag at the moment of the call, with no local copy kept in step with
     * setDataEventEnabled.
     */
    public boolean getDataEventEnabled() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getDataEventEnabled();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * The flag is applied on the remote side only. If the remote call fails with RemoteException,
     * the caller sees JPOS_E_OFFLINE and cannot tell from this proxy whether the change took
     * effect.
     */
    public void setDataEventEnabled(boolean dataEventEnabled) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setDataEventEnabled(dataEventEnabled);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * A null string from the remote side is returned as null. The proxy adds no default text and
     * does not trim or alter the value.
     */
    public String getErrorString() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getErrorString();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Forwarded like the other int getters. The meaning of the bits comes entirely from the remote
     * control.
     */
    public int getErrorUnits() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getErrorUnits();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Returned exactly as the remote control supplies it. As with getErrorString, a null reaches
     * the caller unchanged.
     */
    public String getEventString() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getEventString();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Reads the unit tied to the latest event from the remote side, independent of the unit chosen
     * through setCurrentUnitID here.
     */
    public int getEventUnitID() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getEventUnitID();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Passes through the remote units value. Calls made at different times may see different
     * events, because nothing is read in a single batch.
     */
    public int getEventUnits() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getEventUnits();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Returns the remote key count as is. There is no caching, so it stays correct if the remote
     * configuration changes.
     */
    public int getKeys() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getKeys();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Forwarded without change. Any identifier handed out by an asynchronous call belongs to the
     * remote side's numbering.
     */
    public int getOutputID() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getOutputID();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Reads the current notify setting from the remote control.
     */
    public int getPowerNotify() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getPowerNotify();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Sent unchanged. The remote side enforces any rule on when power notification may be changed
     * and signals a breach with a JposException that passes through here.
     */
    public void setPowerNotify(int powerNotify) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setPowerNotify(powerNotify);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Reads the power state from the remote control on each call. If the link fails, the caller
     * gets JPOS_E_OFFLINE rather than a stale state.
     */
    public int getPowerState() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getPowerState();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Returns the remote timeout value. No local default is substituted when the remote call
     * fails; the caller gets an exception instead.
     */
    public int getTimeout() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getTimeout();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * The timeout is forwarded as given, including zero or negative values. This proxy does no
     * checking of its own.
     */
    public void setTimeout(int timeout) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setTimeout(timeout);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Forwarded directly. The result comes from the remote control and may change between calls.
     */
    public int getUnitsOnline() throws JposException
    {
        try
        {
            return ((RemoteBumpBarControl13)getRemoteDeviceControl()).getUnitsOnline();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * All five arguments go in one remote call, in the order given. The proxy neither retries nor
     * splits the request, so whether any part took effect after a failure is up to the remote
     * side.
     */
    public void bumpBarSound(int events, int toneFrequency, int nbrBursts, int interBurstDelay, int eventsToSuppress) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).bumpBarSound(events, toneFrequency, nbrBursts, interBurstDelay, eventsToSuppress);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Forwards the clear request only. Any input buffered on the remote side is cleared there,
     * since this proxy holds no input of its own.
     */
    public void clearInput() throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).clearInput();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Like clearInput, this forwards the request and keeps no output state here to reset.
     */
    public void clearOutput() throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).clearOutput();
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * The three values go in one remote call without reordering or range checks. A bad scan code
     * or frame is reported by the remote side as a JposException, which passes through unchanged.
     */
    public void setKeyTranslation(int scanCode, int frame, int valueOfKeyInFrame) throws JposException
    {
        try
        {
            ((RemoteBumpBarControl13)getRemoteDeviceControl()).setKeyTranslation(scanCode, frame, valueOfKeyInFrame);
        }
        catch (JposException jx)
        {
            throw jx;
        }
        catch (ClassCastException ccx)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx)
        {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        }
        catch (Exception x)
        {
            if (getRemoteDeviceControl() == null)
            {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            }
            throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
        }
    }
    
    /**
     * Uses Class.forName, so the name is resolved and initialised through the loader that defined
     * this class. A missing class is rethrown as NoClassDefFoundError, an unchecked Error that
     * callers need not declare.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message of the ClassNotFoundException is kept. The original exception is
            // not attached as the cause of the new error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
