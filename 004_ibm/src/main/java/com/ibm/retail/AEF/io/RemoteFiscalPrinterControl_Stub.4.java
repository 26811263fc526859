package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Client-side proxy for a remote fiscal printer: each capability getter forwards to the server
 * through the inherited ref and returns the value it sends back. Every getter follows one
 * template, so a change to one must be made to all of them, keeping each getter's operation number
 * and hash paired with that getter.
 */
public final class RemoteFiscalPrinterControl_Stub extends RemoteStub
        implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote {
    /**
     * Method handles used only on the useNewInvoke path. The numeric suffix matches the operation
     * index the same getter passes to newCall, for example 27 for getCapCheckTotal. If a handle is
     * still null when that path runs, the call cannot resolve a method.
     */
    private static Method $method_getCapCheckTotal_27;
    /**
     * Chooses between the two ways of calling the server. When true, each call goes through
     * ref.invoke with a Method object and a per-method hash; when false, it goes through newCall
     * with an operation index into operations and the shared interface hash. Nothing shown sets
     * it, so it keeps the default false unless set elsewhere.
     */
    private static boolean useNewInvoke;
    private static Method $method_getCapCoverSensor_28;
    private static Method $method_getCapDoubleWidth_29;
    private static Method $method_getCapDuplicateReceipt_30;
    private static Method $method_getCapFixedOutput_31;
    private static Method $method_getCapHasVatTable_32;
    private static Method $method_getCapIndependentHeader_33;
    private static Method $method_getCapItemList_34;
    private static Method $method_getCapJrnEmptySensor_35;
    private static Method $method_getCapJrnNearEndSensor_36;
    private static Method $method_getCapJrnPresent_37;
    private static Method $method_getCapNonFiscalMode_38;
    private static Method $method_getCapOrderAdjustmentFirst_39;
    private static Method $method_getCapPercentAdjustment_40;
    private static Method $method_getCapPositiveAdjustment_41;
    private static Method $method_getCapPowerLossReport_42;
    private static Method $method_getCapPowerReporting_43;
    private static Method $method_getCapPredefinedPaymentLines_44;
    private static Method $method_getCapRecEmptySensor_45;
    private static Method $method_getCapRecNearEndSensor_46;
    private static Method $method_getCapRecPresent_47;
    private static Method $method_getCapReceiptNotPaid_48;
    private static Method $method_getCapRemainingFiscalMemory_49;
    private static Method $method_getCapReservedWord_50;
    private static Method $method_getCapSetHeader_51;
    private static Method $method_getCapSetPOSID_52;

    public boolean getCapCheckTotal() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The per-method hash must match what the server computes for this exact method,
                // or the server will not find it. The boxed Boolean is unboxed here, so a null
                // reply throws NullPointerException, which passes out unchanged through the
                // RuntimeException clause below.
                return ((Boolean) ref.invoke(this, $method_getCapCheckTotal_27, null, 1549029687724006479L)).booleanValue();
            }
            // Index 27 selects this getter's entry in the operations table, and the long is the
            // interface hash that every getter in this class passes. Both must agree with the
            // server's skeleton. A wrong index calls a different getter without any error being
            // raised.
            RemoteCall call = ref.newCall(this, operations, 27, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                // The reply holds exactly one primitive boolean. Reading any other type or amount
                // would desynchronize the stream.
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                // Only a failure while reading the reply is turned into UnmarshalException.
                // Transport failures in newCall or invoke are RemoteExceptions and reach the
                // caller as they are.
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // done releases the call's connection whether the read succeeds or fails. Skipping
                // it would leave the connection unreleased.
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapCoverSensor() throws RemoteException, JposException {
        try {
            // On this path the server's reply arrives already decoded, so no stream is read and
            // done is not called.
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapCoverSensor_28, null, 2525690520968075243L)).booleanValue();
            }
            // Operation index 28 must stay paired with $method_getCapCoverSensor_28 and with this
            // getter's place in the server's operations table.
            RemoteCall call = ref.newCall(this, operations, 28, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapDoubleWidth() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Hashes can be negative. They identify methods and are not counts, so their sign
                // carries no meaning.
                return ((Boolean) ref.invoke(this, $method_getCapDoubleWidth_29, null, -2849269090090900385L)).booleanValue();
            }
            // The interface hash matches the one used by every other getter in this class; only
            // the operation index, 29 here, differs.
            RemoteCall call = ref.newCall(this, operations, 29, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapDuplicateReceipt() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapDuplicateReceipt_30, null, -3231692967102343975L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 30, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapFixedOutput() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapFixedOutput_31, null, -4484181897632445691L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 31, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapHasVatTable() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapHasVatTable_32, null, -8219726436438106777L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 32, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapIndependentHeader() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapIndependentHeader_33, null, -3751627955646168306L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 33, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapItemList() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapItemList_34, null, -2348445750734164109L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 34, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapJrnEmptySensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Like every per-method hash, this value must match the server's hash for
                // getCapJrnEmptySensor exactly, even though it is shorter than the others.
                return ((Boolean) ref.invoke(this, $method_getCapJrnEmptySensor_35, null, 12174449136558389L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 35, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapJrnNearEndSensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapJrnNearEndSensor_36, null, -5594488277729768242L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 36, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapJrnPresent() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapJrnPresent_37, null, -434243176923281116L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 37, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapNonFiscalMode() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapNonFiscalMode_38, null, 8633861126677003198L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 38, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapOrderAdjustmentFirst() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapOrderAdjustmentFirst_39, null, 6906422833847290000L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 39, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPercentAdjustment() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPercentAdjustment_40, null, -3834221002666341459L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 40, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPositiveAdjustment() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPositiveAdjustment_41, null, -8928694086459796136L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 41, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPowerLossReport() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPowerLossReport_42, null, 8228580841615008021L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 42, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    /**
     * This is the only getter shown that returns int rather than boolean. Its two paths have to
     * change together: one unboxes an Integer, the other reads four bytes with readInt.
     */
    public int getCapPowerReporting() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The reply must be an Integer. A Boolean or null here would throw a
                // RuntimeException instead of returning a value.
                return ((Integer) ref.invoke(this, $method_getCapPowerReporting_43, null, -8556731077296890237L)).intValue();
            }
            // Index 43 matches $method_getCapPowerReporting_43. The reply on this path is read as
            // an int, so the server must write an int for this operation.
            RemoteCall call = ref.newCall(this, operations, 43, 1229751339119313513L);
            ref.invoke(call);
            int result;
            try {
                // readInt consumes exactly four bytes. Reading a boolean here would leave the
                // stream misaligned for whatever comes after it.
                result = call.getInputStream().readInt();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // The connection is released even when readInt fails partway through the reply.
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            // A checked exception that is not declared, such as an IOException coming from the
            // invoke path, is reported as UnexpectedException, and the original exception is kept
            // as its cause.
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPredefinedPaymentLines() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPredefinedPaymentLines_44, null, 3056152439256310224L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 44, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRecEmptySensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRecEmptySensor_45, null, 7910078757955811125L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 45, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRecNearEndSensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRecNearEndSensor_46, null, 3076485589472466864L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 46, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRecPresent() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRecPresent_47, null, 5015909178836381665L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 47, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapReceiptNotPaid() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapReceiptNotPaid_48, null, -5182078635472447612L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 48, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRemainingFiscalMemory() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRemainingFiscalMemory_49, null, 5568781812456837018L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 49, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapReservedWord() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapReservedWord_50, null, 7863268742861003319L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 50, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapSetHeader() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapSetHeader_51, null, 362172409500034498L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 51, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapSetPOSID() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // This is the last handle in the sequence, index 52. A new getter would need the
                // next free index and its own handle and hash, all matching the server.
                return ((Boolean) ref.invoke(this, $method_getCapSetPOSID_52, null, -5061799181208858629L)).booleanValue();
            }
            // Operation 52 is the highest index used in this stub, so the operations table has to
            // contain at least 53 entries for this call to resolve.
            RemoteCall call = ref.newCall(this, operations, 52, 1229751339119313513L);
            ref.invoke(call);
            boolean result;
            try {
                result = call.getInputStream().readBoolean();
                return result;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

}
