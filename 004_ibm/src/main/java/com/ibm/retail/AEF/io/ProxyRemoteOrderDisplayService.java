/*
 * Adapts the JavaPOS remote order display service interface onto a remote device control object,
 * forwarding each property read, property write and method call to that object and mapping its
 * outcome back into JposException form. Instances come from the static factory, which calls the
 * private constructor and leaves setup to the superclass with the logical device name and registry
 * entry. Two protected overrides supply the control class and the reported service version. Every
 * forwarding method casts the control to RemoteRemoteOrderDisplayControl13 and shares one error
 * mapping: a JposException passes through unchanged, a failed cast becomes JPOS_E_ILLEGAL and a
 * RemoteException becomes JPOS_E_OFFLINE. Anything else becomes JPOS_E_CLOSED when no control is
 * present, or JPOS_E_FAILURE carrying the original exception as cause.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.RemoteOrderDisplayService14;

/**
 * Specialization of ProxyDeviceService for the RemoteOrderDisplay device category.  
 * Implements RemoteOrderDisplayService1.4 interface methods by calling the methods of the 
 * RemoteRemoteOrderDisplayControl13 interface implemented by the remote control for the device.
 */
class ProxyRemoteOrderDisplayService extends ProxyDeviceService implements RemoteOrderDisplayService14 {

    /**
     * Legal notice held as a public string constant; nothing in this class reads it.
     */
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Retail Systems\n" +
        "5639-P49 \n" +
        "(C) Copyright Northwind Retail Systems 2004. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Northwind Retail Systems.\n\n";

    /**
     * Static factory that stands in for the private constructor, so code outside this class can
     * create instances only here. The result is typed as JposServiceInstance, the type a JavaPOS
     * service loader handles. Any JposException raised while the superclass sets up the proxy
     * reaches the caller unchanged.
     */
    static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
        return new ProxyRemoteOrderDisplayService(logicalDeviceName, jposEntry);
    }

    /**
     * Private, so newInstance is the only way in from outside. All setup, including any step that
     * can fail with JposException, happens in the superclass constructor using the same logical
     * device name and registry entry.
     */
    private ProxyRemoteOrderDisplayService(String logicalDeviceName, JposEntry jposEntry) throws JposException {
        super(logicalDeviceName, jposEntry);
    }

    //--------------------------------------------------------------------------------------------

    private static Class remoteRemoteOrderDisplayControlClass;

    /**
     * Resolves the remote control class by its fully qualified name on first use and caches it in
     * the static field, so every instance of this proxy shares one lookup. Class.forName either
     * returns a class or throws, and classForName turns the failure into NoClassDefFoundError. The
     * cache is therefore never filled with null, and the next call after a failure tries the
     * lookup again.
     */
    protected Class getRemoteDeviceControlClass() {
        // The assignment inside the conditional both stores the loaded class and yields it as the
        // result. Later calls take the second branch and return the cached value.
        return remoteRemoteOrderDisplayControlClass == null ? remoteRemoteOrderDisplayControlClass = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl") : remoteRemoteOrderDisplayControlClass;
    }

    /**
     * Reports the version of this proxy service. In the JavaPOS encoding of major times 1,000,000
     * plus minor times 1,000 plus build, 1004000 is 1 * 1000000 + 4 * 1000 + 0, which is version
     * 1.4.0. This matches the RemoteOrderDisplayService14 interface the class implements.
     */
    protected int getProxyDeviceServiceVersion() {
        return 1004000;
    }

    /**
     * @see RemoteOrderDisplayService14#getCapPowerReporting
     */
    public int getCapPowerReporting() throws JposException {
        // Each forwarding method below has this shape: fetch the current control from the
        // superclass, cast it to the remote interface, and forward the call. The catch clauses run
        // from most to least specific, so the broad Exception handler sees only what the earlier
        // clauses let through.
        try {
            // The int comes back from the control unchanged. No value is cached in this proxy, so
            // every read goes to the control.
            return((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCapPowerReporting();
        }
        catch (JposException jx) {
            // Rethrown as is, which keeps the error code and message chosen by the control.
            // Without this clause, the Exception handler below would wrap it as JPOS_E_FAILURE and
            // the original code would be lost.
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            // Reached when the object returned by getRemoteDeviceControl is not a
            // RemoteRemoteOrderDisplayControl13. The call is then reported as illegal for this
            // device, not as a generic failure.
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            // RemoteException means the call could not reach the control or come back from it. Its
            // detail is dropped, and only the offline code reaches the caller.
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            // Asks for the control again after the failure, to tell a closed device from a real
            // fault. Example: if the control is null, the cast of null succeeds and the call
            // throws NullPointerException, which this check turns into JPOS_E_CLOSED. With a live
            // control, the same exception becomes JPOS_E_FAILURE carrying its text and the
            // exception as cause.
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getCapSelectCharacterSet
     */
    public boolean getCapSelectCharacterSet() throws JposException {
        try {
            // The capability flag is read from the control on each call; this proxy keeps no copy
            // of it.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCapSelectCharacterSet();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            // The fixed text "illegal method" is the only detail given. The ClassCastException
            // itself is not attached as the cause.
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            // Offline is kept apart from failure, so callers can tell a lost link from an error
            // raised by the device side.
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getCapTone
     */
    public boolean getCapTone() throws JposException {
        try {
            // Forwarded like the other capability reads. A true or false result comes only from
            // the control, never from a default in this class.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCapTone();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            // The same null check as elsewhere. If a close happens between the failed call and
            // this check, the caller sees JPOS_E_CLOSED even though the first error had another
            // cause.
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getCapTouch
     */
    public boolean getCapTouch() throws JposException {
        try {
            // Same forwarding pattern; any exception thrown by the cast or the call is sorted by
            // the catch clauses below.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCapTouch();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getCapTransaction
     */
    public boolean getCapTransaction() throws JposException {
        try {
            // Capability reads need no arguments, so the only inputs are the control reference and
            // its type.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCapTransaction();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            // JPOS_E_FAILURE keeps x as the cause, so its stack trace stays available to whoever
            // logs the JposException.
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getAsyncMode
     */
    public boolean getAsyncMode() throws JposException {
        try {
            // The mode flag is read from the control, so a value just written through setAsyncMode
            // is visible here only if the control kept it.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getAsyncMode();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setAsyncMode
     */
    public void setAsyncMode(boolean asyncMode) throws JposException {
        // A setter has no result. Success is shown only by the absence of an exception, and this
        // proxy changes no state of its own, so a failure leaves it as it was.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setAsyncMode(asyncMode);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getAutoToneDuration
     */
    public int getAutoToneDuration() throws JposException {
        try {
            // The duration comes back as the control reports it; no units conversion happens in
            // this proxy.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getAutoToneDuration();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setAutoToneDuration
     */
    public void setAutoToneDuration(int duration) throws JposException {
        // No range check on duration happens here. Any bound is enforced by the control, whose
        // JposException passes through the first catch intact.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setAutoToneDuration(duration);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getAutoToneFrequency
     */
    public int getAutoToneFrequency() throws JposException {
        try {
            // Read straight through. The frequency is neither checked nor adjusted on the way
            // back.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getAutoToneFrequency();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setAutoToneFrequency
     */
    public void setAutoToneFrequency(int frequency) throws JposException {
        // The frequency is passed through as given, so zero or negative values reach the control
        // unchanged, and the control decides whether they are valid.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setAutoToneFrequency(frequency);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getCharacterSet
     */
    public int getCharacterSet() throws JposException {
        try {
            // The current character set is read from the control. This class keeps no mapping
            // between character set numbers and names.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCharacterSet();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getCharacterSetList
     */
    public String getCharacterSetList() throws JposException {
        try {
            // The String is returned as received, including null if the control returns null. No
            // parsing or splitting of the list happens here.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCharacterSetList();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getClocks
     */
    public int getClocks() throws JposException {
        try {
            // The clock count comes from the control. This proxy does not track which clocks are
            // in use.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getClocks();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getCurrentUnitID
     */
    public int getCurrentUnitID() throws JposException {
        try {
            // The unit selection lives on the control side, so this read reflects the last value
            // the control accepted, not a local copy.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getCurrentUnitID();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setCurrentUnitID
     */
    public void setCurrentUnitID(int unitId) throws JposException {
        // The unit ID is forwarded unchanged. If the control rejects it, its JposException is what
        // the caller sees, because the first catch clause rethrows it untouched.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setCurrentUnitID(unitId);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getDataCount
     */
    public int getDataCount() throws JposException {
        try {
            // The count is computed by the control at the moment of the call. Two reads in a row
            // can differ if input arrives in between.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getDataCount();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getDataEventEnabled
     */
    public boolean getDataEventEnabled() throws JposException {
        try {
            // The flag is read from the control. This proxy does not deliver events itself, so it
            // keeps no copy of this setting.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getDataEventEnabled();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setDataEventEnabled
     */
    public void setDataEventEnabled(boolean enabled) throws JposException {
        // The enable flag goes straight to the control. Nothing here flushes or queues data when
        // it changes.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setDataEventEnabled(enabled);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getErrorString
     */
    public String getErrorString() throws JposException {
        try {
            // The String comes back exactly as the control gives it; null is not replaced with an
            // empty string.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getErrorString();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getErrorUnits
     */
    public int getErrorUnits() throws JposException {
        try {
            // The error unit bitmask is read from the control; this class does not interpret
            // individual bits.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getErrorUnits();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getEventString
     */
    public String getEventString() throws JposException {
        try {
            // The event text is passed through unchanged, so its format is whatever the control
            // produces.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getEventString();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getEventType
     */
    public int getEventType() throws JposException {
        try {
            // Returns the event type mask the control currently holds. The mask is combined or
            // checked only on the control side.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getEventType();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setEventType
     */
    public void setEventType(int eventType) throws JposException {
        // The event type is forwarded without checking. An unsupported mask is rejected, if at
        // all, by the control through a JposException that passes through unchanged.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setEventType(eventType);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getEventUnitID
     */
    public int getEventUnitID() throws JposException {
        try {
            // Reads the unit ID tied to the latest event as the control reports it.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getEventUnitID();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getEventUnits
     */
    public int getEventUnits() throws JposException {
        try {
            // The event units value is taken from the control on every call; nothing here stores
            // earlier event data.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getEventUnits();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getOutputID
     */
    public int getOutputID() throws JposException {
        try {
            // The output ID is assigned by the control. This proxy neither generates nor tracks
            // output IDs for asynchronous requests.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getOutputID();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getPowerNotify
     */
    public int getPowerNotify() throws JposException {
        try {
            // The power notify setting is read from the control and returned without translation.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getPowerNotify();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setPowerNotify
     */
    public void setPowerNotify(int powerNotify) throws JposException {
        // The notify mode is forwarded unchanged. The control decides whether a value is
        // acceptable in its current state.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setPowerNotify(powerNotify);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getPowerState
     */
    public int getPowerState() throws JposException {
        try {
            // Power state is reported by the control, so with a broken link the caller gets
            // JPOS_E_OFFLINE instead of a stale value.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getPowerState();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getSystemClocks
     */
    public int getSystemClocks() throws JposException {
        try {
            // The system clock count is a property of the control, read on demand.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getSystemClocks();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getSystemVideoSaveBuffers
     */
    public int getSystemVideoSaveBuffers() throws JposException {
        try {
            // The buffer count is read from the control; nothing is allocated or reserved by this
            // proxy.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getSystemVideoSaveBuffers();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getTimeout
     */
    public int getTimeout() throws JposException {
        try {
            // The timeout value comes back as stored by the control; its units are not changed
            // here.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getTimeout();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setTimeout
     */
    public void setTimeout(int timeout) throws JposException {
        // The timeout is forwarded as given, so zero or negative values reach the control
        // unchanged.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setTimeout(timeout);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getUnitsOnline
     */
    public int getUnitsOnline() throws JposException {
        try {
            // The units-online bitmask reflects the control's view at the time of the call; no
            // polling or caching happens here.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getUnitsOnline();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getVideoDataCount
     */
    public int getVideoDataCount() throws JposException {
        try {
            // The video data count is read on each call and can change between calls.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getVideoDataCount();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getVideoMode
     */
    public int getVideoMode() throws JposException {
        try {
            // Returns the video mode number the control currently uses.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getVideoMode();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setVideoMode
     */
    public void setVideoMode(int videoMode) throws JposException {
        // The mode number is forwarded without looking it up in getVideoModesList. A mode outside
        // that list is left to the control to reject.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setVideoMode(videoMode);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getVideoModesList
     */
    public String getVideoModesList() throws JposException {
        try {
            // The modes list is returned as received; this class does no parsing of it.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getVideoModesList();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#getVideoSaveBuffers
     */
    public int getVideoSaveBuffers() throws JposException {
        try {
            // The number of save buffers comes from the control, separate from the system-wide
            // count returned by getSystemVideoSaveBuffers.
            return ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).getVideoSaveBuffers();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#clearInput
     */
    public void clearInput() throws JposException {
        // Forwards the request with no arguments. Any buffered input is held by the control, so
        // nothing local needs clearing.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).clearInput();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#clearOutput
     */
    public void clearOutput() throws JposException {
        // Like clearInput, this only forwards. The proxy holds no output queue of its own to
        // clear.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).clearOutput();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#clearVideo
     */
    public void clearVideo(int videoUnit, int videoRegion) throws JposException {
        // The unit and region numbers are forwarded positionally in the interface's order.
        // Swapping them here would still compile but address the wrong target.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).clearVideo(videoUnit, videoRegion);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#clearVideoRegion
     */
    public void clearVideoRegion(int row, int column, int height, int width, int attribute, int character) throws JposException {
        // Six int arguments pass straight through in signature order. A mix-up between height and
        // width, or between attribute and character, would compile silently, so keep the order
        // matched to the remote interface.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).clearVideoRegion(row, column, height, width, attribute, character);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#controlClock
     */
    public void controlClock(int clockId, int hour, int minute, int second, int mode, int x, int y, int width, int height, int attribute) throws JposException {
        // Ten int arguments are forwarded in the same order they arrive. The proxy does no
        // validation of time fields or geometry.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).controlClock(clockId, hour, minute, second, mode, x, y, width, height, attribute);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x1) {
            // The catch variable is named x1 because this method already has a parameter named x.
            // Java does not allow a catch parameter to reuse the name of a method parameter in the
            // same scope.
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x1.toString(), x1);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#controlCursor
     */
    public void controlCursor(int row, int column) throws JposException {
        // Row and column go through unchanged; cursor bounds are checked, if at all, by the
        // control.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).controlCursor(row, column);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#copyVideoRegion
     */
    public void copyVideoRegion(int sourceX, int sourceY, int width, int height, int destX, int destY, int mode) throws JposException {
        // The source, size, destination and mode values are passed positionally, in the order
        // sourceX, sourceY, width, height, destX, destY, mode.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).copyVideoRegion(sourceX, sourceY, width, height, destX, destY, mode);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#displayData
     */
    public void displayData(int row, int column, int attribute, int timeout, String data) throws JposException {
        // The data string is forwarded as given, including null or empty. Row, column, attribute
        // and timeout precede it in the argument order.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).displayData(row, column, attribute, timeout, data);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#drawBox
     */
    public void drawBox(int row, int column, int height, int width, int attribute, int lineType, int mode) throws JposException {
        // The geometry, attribute, line type and mode are forwarded unchanged. Values outside what
        // the device supports come back as a JposException from the control.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).drawBox(row, column, height, width, attribute, lineType, mode);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#freeVideoRegion
     */
    public void freeVideoRegion(int videoUnit, int videoRegion) throws JposException {
        // Frees a region on the control side; this proxy tracks no regions, so there is no local
        // bookkeeping to update.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).freeVideoRegion(videoUnit, videoRegion);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#resetVideo
     */
    public void resetVideo(int videoUnit) throws JposException {
        // Only the unit number is sent. The reset itself, and any effect on saved regions, happens
        // in the control.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).resetVideo(videoUnit);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#restoreVideoRegion
     */
    public void restoreVideoRegion(int x, int y, int width, int height) throws JposException {
        // Uses x, y, width and height as region coordinates, forwarded in that order.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).restoreVideoRegion(x, y, width, height);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x1) {
            // Named x1 for the same reason as in controlClock: x is already a parameter of this
            // method.
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x1.toString(), x1);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#saveVideoRegion
     */
    public void saveVideoRegion(int row, int column, int height, int width, int attribute, int character) throws JposException {
        // The six values go to the control in the order of the interface signature, with no
        // reordering or checks.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).saveVideoRegion(row, column, height, width, attribute, character);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#selectChararacterSet
     */
    public void selectChararacterSet(int characterSet, int characterSetType) throws JposException {
        // The method name is kept exactly as the implemented interface spells it, since renaming
        // it would stop this method from matching that interface. Both arguments are forwarded
        // unchanged.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).selectChararacterSet(characterSet, characterSetType);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#setCursor
     */
    public void setCursor(int row, int column, int cursorType) throws JposException {
        // The row, column and cursor type go straight to the control.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).setCursor(row, column, cursorType);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#transactionDisplay
     */
    public void transactionDisplay(int transactionType, int mode) throws JposException {
        // The transaction type and mode are forwarded as given; nothing here records whether a
        // transaction is open.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).transactionDisplay(transactionType, mode);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#updateVideoRegionAttribute
     */
    public void updateVideoRegionAttribute(int row, int column, int height, int width, int attribute, int character, int mode) throws JposException {
        // The seven arguments, ending with mode, are passed in signature order; attribute and
        // character are easy to swap by mistake since both are int.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).updateVideoRegionAttribute(row, column, height, width, attribute, character, mode);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * @see RemoteOrderDisplayService14#videoSound
     */
    public void videoSound(int frequency, int duration, int numRepeat, int interval, int volume) throws JposException {
        // Frequency, duration, repeat count, interval and volume are forwarded unchanged, so the
        // control applies any limits on them.
        try {
            ((RemoteRemoteOrderDisplayControl13) getRemoteDeviceControl()).videoSound(frequency, duration, numRepeat, interval, volume);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) { // illegal method for this version of RemoteDeviceControl
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError. That lets getRemoteDeviceControlClass call it inside a plain
     * expression with no throws clause.
     */
    static Class classForName(String className) {
        try {
            // Uses the one-argument Class.forName, which resolves the name through the class
            // loader of this class and initializes the loaded class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Only the message of the original exception is carried over. It is not attached as
            // the cause, so the original stack trace is lost.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
