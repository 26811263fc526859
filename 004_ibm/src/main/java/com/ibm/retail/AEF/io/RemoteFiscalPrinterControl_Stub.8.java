package com.ibm.retail.AEF.io;
import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Client-side proxy for a fiscal printer control running in another JVM. Each method forwards one
 * call over RMI and returns nothing, so results come back only as exceptions. Every method follows
 * the same shape, and its argument order, operation number and method hash must agree with the
 * server.
 */
public final class RemoteFiscalPrinterControl_Stub extends RemoteStub implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote {
    /**
     * Chooses between the two invocation paths for every method in this stub; false selects the
     * path that passes an operation number, true the path that passes a per-method hash and boxed
     * arguments.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles used only by the newer invocation path, one per remote method; the
     * numeric suffix matches the operation number the older path passes for the same method.
     */
    private static Method $method_printRecSubtotalAdjustment_128;
    private static Method $method_printRecTotal_129;
    private static Method $method_printRecVoid_130;
    private static Method $method_printRecVoidItem_131;
    private static Method $method_printReport_132;
    private static Method $method_printXReport_133;
    private static Method $method_printZReport_134;
    private static Method $method_release_135;
    private static Method $method_resetPrinter_136;
    private static Method $method_setAsyncMode_137;
    private static Method $method_setCheckTotal_138;
    private static Method $method_setDate_139;
    private static Method $method_setDeviceEnabled_140;
    private static Method $method_setDuplicateReceipt_141;
    private static Method $method_setFlagWhenIdle_142;
    private static Method $method_setFreezeEvents_143;
    private static Method $method_setHeaderLine_144;
    private static Method $method_setPOSID_145;
    private static Method $method_setPowerNotify_146;
    private static Method $method_setSlipSelection_147;
    private static Method $method_setStoreFiscalID_148;
    private static Method $method_setTrailerLine_149;
    private static Method $method_setVatTable_150;
    private static Method $method_setVatValue_151;
    private static Method $method_verifyItem_152;
    
    
    /**
     * Sends a subtotal adjustment as int, String, long, in that order. The description may be
     * null, because writeObject encodes null as a null reference.
     */
    public void printRecSubtotalAdjustment(int adjustmentType, String description, long amount) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Under the newer invocation path, the long literal identifies the method to the
                // remote side, so it must match the server's identical signature; changing a
                // parameter type or order without updating it makes every call fail.
                ref.invoke(this, $method_printRecSubtotalAdjustment_128, new Object[] {new Integer(adjustmentType), description, new Long(amount)}, 5437987323409681505L);
            } else {
                // Under the older path, the call is identified by the operation number 128
                // together with an interface-wide hash that is the same in every method here;
                // renumbering or reordering operations breaks calls to servers that still use this
                // path.
                RemoteCall call = ref.newCall(this, operations, 128, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Arguments are written in declaration order with primitive writers, and the
                    // receiving side reads them back in exactly this order and type; swapping
                    // writeInt and writeLong here would desynchronize the stream.
                    out.writeInt(adjustmentType);
                    out.writeObject(description);
                    out.writeLong(amount);
                }
                catch (IOException ex) {
                    // Only a failure while writing arguments becomes a MarshalException, which is
                    // a RemoteException, so callers see it as a transport problem rather than a
                    // device error.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                // The call is sent and the reply is read here; a JposException thrown by the
                // remote device arrives as an exception from this line and is rethrown unchanged
                // below.
                ref.invoke(call);
                // done is reached only when invoke returns normally; when invoke throws, this line
                // is skipped.
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            // Unchecked exceptions pass through as they are, so a remote programming error keeps
            // its own type on the client.
            throw ex;
        }
        catch (RemoteException ex) {
            // Transport failures, including the MarshalException above, reach the caller
            // unwrapped.
            throw ex;
        }
        catch (JposException ex) {
            // Device errors from the fiscal printer keep their JposException type and error codes.
            throw ex;
        }
        catch (Exception ex) {
            // Any other checked exception cannot be declared by this method, so it is wrapped; the
            // cause keeps the original for diagnosis.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends the receipt total and the payment amount as two longs, followed by the description.
     */
    public void printRecTotal(long total, long payment, String description) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Argument order in the array must follow the parameter list: total, then payment,
                // then description.
                ref.invoke(this, $method_printRecTotal_129, new Object[] {new Long(total), new Long(payment), description}, 2238890137860287635L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 129, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeLong(total);
                    out.writeLong(payment);
                    out.writeObject(description);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends a receipt void with its description as the only argument.
     */
    public void printRecVoid(String description) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_printRecVoid_130, new Object[] {description}, -4314105241696988724L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 130, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(description);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends six arguments; the interleaved long and int writes must stay in parameter order,
     * because each primitive writer has a fixed width that the receiver relies on.
     */
    public void printRecVoidItem(String description, long amount, int quantity, int adjustmentType, long adjustment, int vatInfo) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_printRecVoidItem_131, new Object[] {description, new Long(amount), new Integer(quantity), new Integer(adjustmentType), new Long(adjustment), new Integer(vatInfo)}, -5862454204878130172L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 131, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(description);
                    out.writeLong(amount);
                    out.writeInt(quantity);
                    out.writeInt(adjustmentType);
                    out.writeLong(adjustment);
                    out.writeInt(vatInfo);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends a report request with a report type and two string bounds; either bound may be null on
     * the wire.
     */
    public void printReport(int reportType, String startNum, String endNum) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_printReport_132, new Object[] {new Integer(reportType), startNum, endNum}, 285423085351569056L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 132, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(reportType);
                    out.writeObject(startNum);
                    out.writeObject(endNum);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Takes no arguments, so both paths send nothing beyond the call header.
     */
    public void printXReport() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // A null argument array is passed because the method has no parameters.
                ref.invoke(this, $method_printXReport_133, null, 2024027274262995417L);
            } else {
                // No output stream is opened, since there are no arguments to marshal.
                RemoteCall call = ref.newCall(this, operations, 133, 1229751339119313513L);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Takes no arguments; same shape as printXReport with its own operation number and hash.
     */
    public void printZReport() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_printZReport_134, null, 3450489770719102675L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 134, 1229751339119313513L);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Takes no arguments. Only the remote device is affected; this stub remains usable as an
     * object afterwards.
     */
    public void release() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_release_135, null, 8576058822482212403L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 135, 1229751339119313513L);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Takes no arguments; any device error comes back as a JposException from the invoke.
     */
    public void resetPrinter() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_resetPrinter_136, null, -3409539140388587228L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 136, 1229751339119313513L);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Booleans are sent with writeBoolean, one byte on the wire, so the receiver must read a
     * boolean in this position.
     */
    public void setAsyncMode(boolean asyncMode) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setAsyncMode_137, new Object[] {new Boolean(asyncMode)}, 8572626672913650999L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 137, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(asyncMode);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Same single-boolean shape as setAsyncMode, with its own operation number.
     */
    public void setCheckTotal(boolean checkTotal) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setCheckTotal_138, new Object[] {new Boolean(checkTotal)}, -165003125692038054L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 138, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(checkTotal);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * The date is sent as an object, so a null date reaches the server as null rather than failing
     * here.
     */
    public void setDate(String date) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setDate_139, new Object[] {date}, -3314969563558056654L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 139, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(date);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Single boolean property setter; whether the remote device accepts the change is reported
     * only through JposException.
     */
    public void setDeviceEnabled(boolean deviceEnabled) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setDeviceEnabled_140, new Object[] {new Boolean(deviceEnabled)}, -8592372050372271680L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 140, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(deviceEnabled);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Single boolean property setter following the same marshalling rule as setAsyncMode.
     */
    public void setDuplicateReceipt(boolean duplicateReceipt) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setDuplicateReceipt_141, new Object[] {new Boolean(duplicateReceipt)}, -441258425094733253L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 141, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(duplicateReceipt);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Single boolean property setter following the same marshalling rule as setAsyncMode.
     */
    public void setFlagWhenIdle(boolean flagWhenIdle) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setFlagWhenIdle_142, new Object[] {new Boolean(flagWhenIdle)}, -5719264585483607331L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 142, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(flagWhenIdle);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Single boolean property setter following the same marshalling rule as setAsyncMode.
     */
    public void setFreezeEvents(boolean freezeEvents) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setFreezeEvents_143, new Object[] {new Boolean(freezeEvents)}, 3341393572402809068L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 143, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(freezeEvents);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends a line number, text and a width flag; the order int, object, boolean must match
     * setTrailerLine's reader as well as this one's, since both use the same layout under
     * different operation numbers.
     */
    public void setHeaderLine(int lineNumber, String text, boolean doubleWidth) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setHeaderLine_144, new Object[] {new Integer(lineNumber), text, new Boolean(doubleWidth)}, 2371739390309120029L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 144, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(lineNumber);
                    out.writeObject(text);
                    out.writeBoolean(doubleWidth);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends two strings in order, POS id first and cashier id second; swapping them would not
     * fail, because both are strings, but the values would be exchanged on the server.
     */
    public void setPOSID(String posId, String cashierId) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setPOSID_145, new Object[] {posId, cashierId}, 5444883743220666999L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 145, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(posId);
                    out.writeObject(cashierId);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends a single int; the range of valid values is checked remotely, if at all.
     */
    public void setPowerNotify(int powerNotify) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setPowerNotify_146, new Object[] {new Integer(powerNotify)}, -7500966315516310591L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 146, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(powerNotify);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends a single int with the same layout as setPowerNotify.
     */
    public void setSlipSelection(int slipSelection) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setSlipSelection_147, new Object[] {new Integer(slipSelection)}, -6864160491994533179L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 147, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(slipSelection);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends a single string, which may be null.
     */
    public void setStoreFiscalID(String storeFiscalId) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setStoreFiscalID_148, new Object[] {storeFiscalId}, 6928388180520930503L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 148, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(storeFiscalId);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Same argument layout as setHeaderLine: int, string, boolean.
     */
    public void setTrailerLine(int lineNumber, String text, boolean doubleWidth) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setTrailerLine_149, new Object[] {new Integer(lineNumber), text, new Boolean(doubleWidth)}, 8479239908391375577L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 149, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(lineNumber);
                    out.writeObject(text);
                    out.writeBoolean(doubleWidth);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Takes no arguments, despite its setter-style name.
     */
    public void setVatTable() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setVatTable_150, null, -4498760639100979160L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 150, 1229751339119313513L);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends the VAT id as an int and its value as a string, in that order.
     */
    public void setVatValue(int vatId, String vatValue) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setVatValue_151, new Object[] {new Integer(vatId), vatValue}, 7830520938985333800L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 151, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(vatId);
                    out.writeObject(vatValue);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Sends the item name first, then the VAT id; this is the reverse of the order used by
     * setVatValue, so the two layouts must not be confused when editing.
     */
    public void verifyItem(String itemName, int vatId) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_verifyItem_152, new Object[] {itemName, new Integer(vatId)}, 4073372066482038202L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 152, 1229751339119313513L);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(itemName);
                    out.writeInt(vatId);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
}
