package com.ibm.retail.AEF.io;
import java.io.IOException;
import java.io.ObjectInput;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Client-side proxy for the printer control interfaces: each getter forwards one remote call and
 * returns its result, so every getter here must stay in step with the remote object's method list,
 * order and signatures.
 */
public final class RemotePOSPrinterControl_Stub extends RemoteStub implements RemotePOSPrinterControl14,
        RemoteDeviceControl, Remote {
    /**
     * Selects between the two call paths in every method. When true, the call is keyed by a Method
     * object and a per-method hash; when false, it is keyed by an operation index and one shared
     * interface hash.
     */
    private static boolean useNewInvoke;
    /**
     * The numeric suffix on each Method field matches the operation index used by the same
     * getter's other path. For example, this field goes with operation 51 in getCapSlpEmptySensor.
     * Keep the two in step when adding or reordering methods.
     */
    private static Method $method_getCapSlpEmptySensor_51;
    private static Method $method_getCapSlpFullslip_52;
    private static Method $method_getCapSlpItalic_53;
    private static Method $method_getCapSlpLeft90_54;
    private static Method $method_getCapSlpNearEndSensor_55;
    private static Method $method_getCapSlpPresent_56;
    private static Method $method_getCapSlpRight90_57;
    private static Method $method_getCapSlpRotate180_58;
    private static Method $method_getCapSlpUnderline_59;
    private static Method $method_getCapTransaction_60;
    private static Method $method_getCharacterSet_61;
    private static Method $method_getCharacterSetList_62;
    private static Method $method_getCheckHealthText_63;
    private static Method $method_getClaimed_64;
    private static Method $method_getCoverOpen_65;
    private static Method $method_getDeviceEnabled_66;
    private static Method $method_getDeviceServiceDescription_67;
    private static Method $method_getDeviceServiceVersion_68;
    private static Method $method_getErrorLevel_69;
    private static Method $method_getErrorStation_70;
    private static Method $method_getErrorString_71;
    private static Method $method_getFlagWhenIdle_72;
    private static Method $method_getFontTypefaceList_73;
    private static Method $method_getFreezeEvents_74;
    private static Method $method_getJrnEmpty_75;

    /**
     * Pattern for every getter below: the Method-based path when useNewInvoke is set, else the
     * indexed path. RuntimeException, RemoteException and JposException pass through unchanged,
     * and any other checked exception is wrapped in UnexpectedException.
     */
    public boolean getCapSlpEmptySensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Arguments are null because the getter takes none. The long is this method's own
                // hash and must match what the remote side computes for the same signature, or the
                // call is rejected.
                final Object result = ref.invoke(this, $method_getCapSlpEmptySensor_51, null, 8103760026741343150L);
                // The result comes back boxed, so it is unboxed here. A null result would fail on
                // unboxing instead of returning a default.
                return ((Boolean) result).booleanValue();
            }
            // Operation 51 is this method's position in the operations table. The long is shared
            // by every indexed call in this class, because it identifies the interface rather than
            // the method.
            final RemoteCall call = ref.newCall(this, operations, 51, -7601375955686722247L);
            // This call sits outside the inner try. Failures while sending or executing the call
            // reach the outer handlers directly and are not turned into UnmarshalException.
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                // On this path the value is read as a raw primitive, so the remote side must write
                // exactly one boolean for this operation.
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                // Only failures while reading the reply land here. They are reported as an
                // unmarshalling error with the cause kept.
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // Releases the call in finally, so the connection is freed whether the reply was
                // read or reading failed.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths as getCapSlpEmptySensor, using Method field 52 and operation 52.
     */
    public boolean getCapSlpFullslip() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpFullslip_52, null, 4137548079924164086L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 52, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 53 and operation 53.
     */
    public boolean getCapSlpItalic() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpItalic_53, null, 1980755869811869288L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 53, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 54 and operation 54.
     */
    public boolean getCapSlpLeft90() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpLeft90_54, null, -8529933302889070110L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 54, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 55 and operation 55.
     */
    public boolean getCapSlpNearEndSensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpNearEndSensor_55, null, 4166010269864307054L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 55, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 56 and operation 56.
     */
    public boolean getCapSlpPresent() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpPresent_56, null, -2560374143283880011L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 56, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 57 and operation 57.
     */
    public boolean getCapSlpRight90() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpRight90_57, null, -2494779994158056761L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 57, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 58 and operation 58.
     */
    public boolean getCapSlpRotate180() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpRotate180_58, null, 5355973297545625352L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 58, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 59 and operation 59.
     */
    public boolean getCapSlpUnderline() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpUnderline_59, null, -6902160157268175989L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 59, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same two paths, using Method field 60 and operation 60.
     */
    public boolean getCapTransaction() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapTransaction_60, null, -1506511331927318620L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 60, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Int getter: Method field 61, operation 61. The boxed result is unboxed as an Integer on one
     * path, and a raw int is read on the other.
     */
    public int getCharacterSet() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCharacterSet_61, null, 6581651803084410456L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 61, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                // The remote side must write a primitive int here. Reading any other width would
                // misalign the reply.
                final int value = in.readInt();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * String getter: Method field 62, operation 62. The reply is an object, so it can be null, and
     * null is returned as is.
     */
    public String getCharacterSetList() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCharacterSetList_62, null, 1066389642033205982L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 62, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                // The cast throws ClassCastException if the reply is not a String. That unchecked
                // exception passes through the outer handler unchanged.
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * String getter: Method field 63, operation 63, with the same null and cast behaviour as
     * getCharacterSetList.
     */
    public String getCheckHealthText() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCheckHealthText_63, null, -1008507534864314892L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 63, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Boolean getter: Method field 64, operation 64.
     */
    public boolean getClaimed() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getClaimed_64, null, 3830579513443942783L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 64, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Boolean getter: Method field 65, operation 65.
     */
    public boolean getCoverOpen() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCoverOpen_65, null, 2813011608737916020L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 65, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Boolean getter: Method field 66, operation 66.
     */
    public boolean getDeviceEnabled() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getDeviceEnabled_66, null, 7884264897127946545L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 66, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * String getter: Method field 67, operation 67. The reply may be null.
     */
    public String getDeviceServiceDescription() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getDeviceServiceDescription_67, null,
                        -4738270092026062322L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 67, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Int getter: Method field 68, operation 68. The value arrives as a plain int with no further
     * decoding.
     */
    public int getDeviceServiceVersion() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getDeviceServiceVersion_68, null, 4801591821662518099L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 68, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final int value = in.readInt();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Int getter: Method field 69, operation 69.
     */
    public int getErrorLevel() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getErrorLevel_69, null, -5140697990150603876L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 69, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final int value = in.readInt();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Int getter: Method field 70, operation 70.
     */
    public int getErrorStation() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getErrorStation_70, null, 7689053437970260094L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 70, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final int value = in.readInt();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * String getter: Method field 71, operation 71. A ClassNotFoundException while reading is
     * reported as an unmarshalling error.
     */
    public String getErrorString() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getErrorString_71, null, 2395507786653291906L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 71, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Boolean getter: Method field 72, operation 72.
     */
    public boolean getFlagWhenIdle() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getFlagWhenIdle_72, null, 8105431341413453008L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 72, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * String getter: Method field 73, operation 73. The reply may be null.
     */
    public String getFontTypefaceList() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getFontTypefaceList_73, null, 3041051520734907795L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 73, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Boolean getter: Method field 74, operation 74.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getFreezeEvents_74, null, -7757083268933793451L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 74, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Boolean getter: Method field 75, operation 75. This is the highest index used here, so a new
     * method placed after it takes 76 on both paths.
     */
    public boolean getJrnEmpty() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getJrnEmpty_75, null, -9123379939109641283L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 75, -7601375955686722247L);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final boolean value = in.readBoolean();
                return value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JposException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
