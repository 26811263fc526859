/*
 * Forwards each JavaPOS LineDisplay 1.4 property and method to a remote control object. Each one
 * casts what the inherited getRemoteDeviceControl returns to RemoteLineDisplayControl12, or to
 * RemoteLineDisplayControl13 for the four power members, and passes arguments and results through
 * unchanged. Instances come only from the static newInstance factory, which hands the logical name
 * and registry entry to ProxyDeviceService. Two overridden hooks supply the remote control class,
 * loaded once and cached statically, and the version 1004000. Every forwarder maps failures the
 * same way: JposException passes through, a failed cast gives JPOS_E_ILLEGAL and RemoteException
 * gives JPOS_E_OFFLINE; anything else gives JPOS_E_CLOSED when no remote control exists, otherwise
 * JPOS_E_FAILURE.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.LineDisplayService14;

/**
* This class provides access to remotely managed JavaPOS LineDisplay Services.
*/
class ProxyLineDisplayService extends ProxyDeviceService 
implements LineDisplayService14 {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n" +
                    "5639-P49 \n" +
                    "(C) Copyright Example Vendor 2004. All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or\n" +
                    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Contructs a new initialize ProxyLineDisplayService.
     */
    static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
        // Because the constructor is private, this factory is the only way to get an instance. The
        // result is typed as the loader's JposServiceInstance, and any JposException raised while
        // the base class sets up reaches the caller unchanged.
        return new ProxyLineDisplayService(logicalDeviceName,jposEntry);
    }

    /**
     * Contructs a new initialize ProxyLineDisplayService.
     */
    private ProxyLineDisplayService(String logicalDeviceName,JposEntry jposEntry)
    throws JposException {
        // All per-instance setup happens in ProxyDeviceService. This subclass declares no instance
        // fields of its own, so nothing else has to be initialised before the forwarding methods
        // can run.
        super(logicalDeviceName,jposEntry);
    }

    /**
     * Gets the remote control class.
     */
    static Class remoteLineDisplayControlClass=null;
    /**
     * Resolves the remote control class lazily and keeps it in the static
     * remoteLineDisplayControlClass, so the lookup runs once for the class rather than once per
     * instance. The null check and the store are not synchronized, so two threads may both call
     * classForName on first use. Both get the same Class object from the same loader, so the
     * cached value is the same either way.
     */
    protected Class getRemoteDeviceControlClass() {
        // If the class cannot be found, classForName throws NoClassDefFoundError before the
        // assignment happens. The field then stays null and the next call tries the lookup again.
        return 
            (remoteLineDisplayControlClass==null) 
                ?
                (remoteLineDisplayControlClass=classForName("com.ibm.retail.AEF.io.RemoteLineDisplayControl"))
                :
                remoteLineDisplayControlClass;
    }

    /**
     * Gets the service version.
     */
    protected int getProxyDeviceServiceVersion() {
        // JavaPOS encodes versions as major*1000000 + minor*1000 + build, so 1004000 reads as
        // 1.4.0. This matches the LineDisplayService14 interface the class implements.
        return 1004000;
    }
    public int getCapBlink()
    throws jpos.JposException {
        // This is the forwarding pattern that every method below repeats. The catch clauses are
        // tried in order, so the specific JposException, ClassCastException and RemoteException
        // clauses have to stay ahead of the general Exception clause; putting Exception first
        // would not compile, because the later clauses would be unreachable.
        try {
            // The cast is checked at run time. If the remote object does not implement
            // RemoteLineDisplayControl12, the ClassCastException clause reports the property as
            // illegal. A null remote control casts without error, and the call on it then throws
            // NullPointerException, which falls through to the general Exception clause.
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCapBlink();
        } catch (JposException jx) {
            // Rethrown as is, so the error code and message raised on the remote side reach the
            // application instead of being rewrapped as JPOS_E_FAILURE.
            throw jx;
        } catch (ClassCastException ccx) {
            // A failed cast means the remote object lacks the needed interface. The call is
            // reported as JPOS_E_ILLEGAL with a fixed message, so the application can tell an
            // unsupported member from a broken one.
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            // Any RMI transport failure is reported as JPOS_E_OFFLINE. The RemoteException itself
            // is not attached as cause and does not appear in the message, so only the code
            // reaches the caller.
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            // getRemoteDeviceControl is called a second time here to tell a missing control from
            // other faults. If it returns null, as in the NullPointerException case traced above,
            // the result is JPOS_E_CLOSED rather than a general failure.
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            // Any other unexpected exception becomes JPOS_E_FAILURE, with its toString as the
            // message and the exception itself kept as the cause for diagnosis.
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public boolean getCapBrightness()
    throws jpos.JposException {
        // The boolean capability is read from the remote control on every call. This proxy keeps
        // no local copy, so each read is a separate remote round trip and can fail on its own.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCapBrightness();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getCapCharacterSet()
    throws jpos.JposException {
        // The integer capability is returned exactly as the remote control reports it; this proxy
        // does no mapping between local and remote constant values.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCapCharacterSet();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public boolean getCapDescriptors()
    throws jpos.JposException {
        // Same cast and error translation as getCapBlink. A false result comes straight from the
        // remote side and is never produced locally as a fallback on error; errors always surface
        // as exceptions.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCapDescriptors();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public boolean getCapHMarquee()
    throws jpos.JposException {
        // The horizontal and vertical marquee capabilities are read by separate remote calls, so
        // checking both costs two round trips.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCapHMarquee();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public boolean getCapICharWait()
    throws jpos.JposException {
        // Also uses the 1.2 interface. A remote object missing that interface makes this read fail
        // with JPOS_E_ILLEGAL, like every other 1.2 member here.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCapICharWait();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public boolean getCapVMarquee()
    throws jpos.JposException {
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCapVMarquee();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getCharacterSet()
    throws jpos.JposException {
        // Each read goes back to the remote control instead of returning the last value passed to
        // setCharacterSet. A value set earlier is therefore only seen here if the remote side kept
        // it.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCharacterSet();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setCharacterSet(int characterSet)
    throws jpos.JposException {
        // The requested character set goes to the remote control without any range or list check
        // in this proxy. If the remote side rejects an unsupported value, its JposException is
        // rethrown unchanged by the first catch clause.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setCharacterSet(characterSet);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public String getCharacterSetList()
    throws jpos.JposException {
        // The list string from the remote side is returned as received, with no parsing, trimming
        // or substitution of null by an empty string.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCharacterSetList();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getColumns()
    throws jpos.JposException {
        // Returns the remote control's current column count unchanged; no local window state is
        // kept that could change it.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getColumns();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getCurrentWindow()
    throws jpos.JposException {
        // The window index is read remotely every time, so it reflects any earlier
        // setCurrentWindow, createWindow or destroyWindow only as far as the remote side tracks
        // it.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCurrentWindow();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setCurrentWindow(int window)
    throws jpos.JposException {
        // window is forwarded without a bounds check against getDeviceWindows. An out-of-range
        // index reaches the remote control as it is, and any JposException it raises passes back
        // to the caller.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setCurrentWindow(window);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getCursorColumn()
    throws jpos.JposException {
        // Reads one cursor coordinate per remote call. Reading row and column together therefore
        // takes two separate calls, each translated on its own.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCursorColumn();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setCursorColumn(int column)
    throws jpos.JposException {
        // The column is sent on its own, with no check against getColumns in this proxy.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setCursorColumn(column);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getCursorRow()
    throws jpos.JposException {
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCursorRow();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setCursorRow(int row)
    throws jpos.JposException {
        // Row and column are set by separate remote calls, so moving the cursor takes two round
        // trips. If the second call fails, the first has already been applied.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setCursorRow(row);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public boolean getCursorUpdate()
    throws jpos.JposException {
        // Returns the remote flag unchanged. The local proxy holds no default for it.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getCursorUpdate();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setCursorUpdate(boolean update)
    throws jpos.JposException {
        // The boolean is passed through unchanged. Its effect on later text output depends only on
        // the remote control, since nothing is recorded here.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setCursorUpdate(update);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getDeviceBrightness()
    throws jpos.JposException {
        // The brightness is read from the remote control. No local cache is updated by
        // setDeviceBrightness, so this always shows the remote value.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getDeviceBrightness();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setDeviceBrightness(int brightness)
    throws jpos.JposException {
        // brightness is neither clamped nor checked against getCapBrightness here. A value the
        // device cannot show still reaches the remote control unchanged.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setDeviceBrightness(brightness);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getDeviceColumns()
    throws jpos.JposException {
        // This device-level size comes from a separate remote getter from getColumns, so the two
        // can differ and are never reconciled in this proxy.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getDeviceColumns();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getDeviceDescriptors()
    throws jpos.JposException {
        // Returns the remote descriptor count; clearDescriptors and setDescriptor work against the
        // same remote object.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getDeviceDescriptors();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getDeviceRows()
    throws jpos.JposException {
        // The device row count is read remotely each time, like the other Device* getters.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getDeviceRows();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getDeviceWindows()
    throws jpos.JposException {
        // The window count is fetched remotely. setCurrentWindow and refreshWindow do not consult
        // it before forwarding their index.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getDeviceWindows();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getInterCharacterWait()
    throws jpos.JposException {
        // The wait in milliseconds comes straight from the remote control.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getInterCharacterWait();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setInterCharacterWait(int msec)
    throws jpos.JposException {
        // msec is sent unchanged, including zero or negative values; this proxy does not check it.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setInterCharacterWait(msec);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getMarqueeFormat()
    throws jpos.JposException {
        // The marquee format constant is returned as the remote side reports it.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getMarqueeFormat();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setMarqueeFormat(int format)
    throws jpos.JposException {
        // format is forwarded without checking it against any known set of marquee formats.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setMarqueeFormat(format);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getMarqueeRepeatWait()
    throws jpos.JposException {
        // The repeat wait, in milliseconds, is read remotely on each call.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getMarqueeRepeatWait();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setMarqueeRepeatWait(int msec)
    throws jpos.JposException {
        // The repeat wait in milliseconds is forwarded unchecked, and there is no local timer. Any
        // marquee timing is left to the remote control.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setMarqueeRepeatWait(msec);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getMarqueeType()
    throws jpos.JposException {
        // The current marquee type is read back from the remote control rather than remembered
        // from setMarqueeType.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getMarqueeType();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setMarqueeType(int type)
    throws jpos.JposException {
        // type is passed on as given. Starting or stopping a marquee is entirely a remote effect,
        // and nothing here waits for it.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setMarqueeType(type);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getMarqueeUnitWait()
    throws jpos.JposException {
        // The unit wait, in milliseconds, comes from the remote side unchanged.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getMarqueeUnitWait();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setMarqueeUnitWait(int msec)
    throws jpos.JposException {
        // msec is forwarded unchanged; zero is not special-cased here.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setMarqueeUnitWait(msec);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getRows()
    throws jpos.JposException {
        // Returns the remote row count, which may differ from getDeviceRows because it comes from
        // its own remote getter.
        try {
            return ((RemoteLineDisplayControl12)getRemoteDeviceControl()).getRows();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void clearDescriptors()
    throws jpos.JposException {
        // A void forwarder: success only means the remote call returned normally, and there is no
        // result to confirm what was cleared.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).clearDescriptors();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void clearText()
    throws jpos.JposException {
        // Clears text through the same remote control object as every other call, so the remote
        // side decides which window is affected.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).clearText();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void createWindow(int viewportRow,int viewportColumn,
        int viewportHeight,int viewportWidth,int windowHeight,int windowWidth)
    throws jpos.JposException {
        // The six sizes are passed in the same order they arrive: viewport row, column, height and
        // width, then window height and width. They are not checked against each other here, so
        // any bad geometry is caught only remotely.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).createWindow(
                viewportRow,viewportColumn,
                viewportHeight,viewportWidth,
                windowHeight,windowWidth
            );
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void destroyWindow()
    throws jpos.JposException {
        // No window index is passed. The remote control decides which window is removed.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).destroyWindow();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void displayText(String data,int attribute)
    throws jpos.JposException {
        // data is forwarded without a null check or length limit, and attribute as a raw int. Both
        // reach the remote call exactly as given.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).displayText(data,attribute);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void displayTextAt(int row,int column,String data,int attribute)
    throws jpos.JposException {
        // The position comes first: row and column precede the text and attribute, matching the
        // order of the remote method, so each argument maps one to one.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).displayTextAt(row,column,data,attribute);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void refreshWindow(int window)
    throws jpos.JposException {
        // window is passed unchecked, as in setCurrentWindow.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).refreshWindow(window);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void scrollText(int direction,int units)
    throws jpos.JposException {
        // direction and units go to the remote control unchanged. A zero or negative units value
        // is not special-cased here.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).scrollText(direction,units);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setDescriptor(int descriptor,int state)
    throws jpos.JposException {
        // Both the descriptor number and its state are forwarded raw. A descriptor beyond
        // getDeviceDescriptors is left for the remote control to reject.
        try {
            ((RemoteLineDisplayControl12)getRemoteDeviceControl()).setDescriptor(descriptor,state);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }

    // R 1.3

    public int getCapPowerReporting()
    throws jpos.JposException {
        // From here on the cast target is RemoteLineDisplayControl13. A remote object that does
        // not implement it fails this cast, so the power members report JPOS_E_ILLEGAL while the
        // 1.2 members above keep working.
        try {
            return ((RemoteLineDisplayControl13)getRemoteDeviceControl()).getCapPowerReporting();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getPowerNotify()
    throws jpos.JposException {
        // Reads the power notification setting through the 1.3 interface, with the same error
        // translation as the 1.2 getters.
        try {
            return ((RemoteLineDisplayControl13)getRemoteDeviceControl()).getPowerNotify();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public void setPowerNotify(int powerNotify)
    throws jpos.JposException {
        // powerNotify is forwarded unchecked. Whether it can still be changed at this point is up
        // to the remote control.
        try {
            ((RemoteLineDisplayControl13)getRemoteDeviceControl()).setPowerNotify(powerNotify);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }
    public int getPowerState()
    throws jpos.JposException {
        // The power state is read remotely on each call, so it is current as of that round trip
        // only.
        try {
            return ((RemoteLineDisplayControl13)getRemoteDeviceControl()).getPowerState();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
        } catch (RemoteException rx) {
            throw new JposException(JposConst.JPOS_E_OFFLINE);
        } catch (Exception x) {
            if (getRemoteDeviceControl()==null) throw new JposException(JposConst.JPOS_E_CLOSED);
            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
        }
    }

    /*
     * Loads a class by name, turning a missing class into an error.
     */
    static Class classForName(String className) {
        // Wraps Class.forName, which resolves the name through the loader of this class and
        // initialises the class.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x1) {
            // The checked ClassNotFoundException becomes NoClassDefFoundError. Because that is an
            // Error, catch (Exception) clauses do not intercept it, and
            // getRemoteDeviceControlClass needs no throws clause. Only the message is carried
            // over; the original exception is not attached as cause.
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
