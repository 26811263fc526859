/*
 * Client-side proxy for RemoteMutableNumber: each of the six getters and six setValue overloads
 * forwards its call through the inherited RemoteRef to the remote object, then returns or sends
 * one primitive. A static initializer chooses, once per class load, between two call protocols and
 * caches the reflective Method objects that the method-based one needs. On the older path, each
 * method builds a RemoteCall from its index in the shared operations table plus the interface
 * hash, writes its argument or reads its result as a raw primitive, and releases the call. Every
 * method funnels failures into RuntimeException, RemoteException or UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Every remote method dereferences the protected ref field inherited from RemoteStub, so that ref
 * must be set before any call is made.
 */
public final class RemoteMutableNumberImpl_Stub
    extends RemoteStub
    implements RemoteMutableNumber, Remote
{
    /**
     * Operation signatures for the older call protocol. A method's position in this array is the
     * operation number it passes to newCall, so the order must stay in step with the indices
     * hard-coded in each method. For example, setValue(int) passes 8, which selects "void
     * setValue(int)", and shortValue passes 11, the last entry.
     */
    private static final Operation[] operations = {
        new Operation("byte byteValue()"),
        new Operation("double doubleValue()"),
        new Operation("float floatValue()"),
        new Operation("int intValue()"),
        new Operation("long longValue()"),
        new Operation("void setValue(byte)"),
        new Operation("void setValue(double)"),
        new Operation("void setValue(float)"),
        new Operation("void setValue(int)"),
        new Operation("void setValue(long)"),
        new Operation("void setValue(short)"),
        new Operation("short shortValue()")
    };
    
    /**
     * Passed with every newCall on the older path so the remote side can check that caller and
     * callee agree on the same interface; the value is used as is.
     */
    private static final long interfaceHash = 7760039854825830868L;
    
    /**
     * Stubs are serializable through RemoteStub, and this fixes the stream version of their class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Decided once in the static initializer. It is true only when RemoteRef has the four-argument
     * invoke and every interface method below was found; otherwise every call takes the
     * operations/RemoteCall path.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles on RemoteMutableNumber's methods, one per remote operation, read only
     * when useNewInvoke is true. Some or all of them may be left unset when the older protocol is
     * chosen, and that path never reads them.
     */
    private static Method $method_byteValue$0;
    private static Method $method_doubleValue$1;
    private static Method $method_floatValue$2;
    private static Method $method_intValue$3;
    private static Method $method_longValue$4;
    private static Method $method_setValue$5;
    private static Method $method_setValue$6;
    private static Method $method_setValue$7;
    private static Method $method_setValue$8;
    private static Method $method_setValue$9;
    private static Method $method_setValue$10;
    private static Method $method_shortValue$11;
    
    static {
        try {
            // Use the method-based RemoteRef.invoke when the runtime provides it,
            // otherwise fall back to the operation-based call protocol.
            Class clazz = Class.forName("java.rmi.server.RemoteRef");
            // This only probes that the method exists; the result is discarded, and a
            // NoSuchMethodException jumps straight to the fallback below.
            clazz.getMethod("invoke",
                            new Class[] {
                                Class.forName("java.rmi.Remote"),
                                Class.forName("java.lang.reflect.Method"),
                                Class.forName("[Ljava.lang.Object;"),
                                long.class
                            });
            // Set before the method lookups, so a NoSuchMethodException from any of them also
            // lands in the catch and turns the flag back off. The flag therefore ends up true only
            // if all thirteen lookups succeed.
            useNewInvoke = true;
            // The interface is loaded by name; if it cannot be found, class initialization fails
            // instead of falling back.
            Class remoteClass = Class.forName("com.ibm.retail.AEF.io.RemoteMutableNumber");
            $method_byteValue$0 = remoteClass.getMethod("byteValue",
                                                        new Class[] {});
            $method_doubleValue$1 = remoteClass.getMethod("doubleValue",
                                                           new Class[] {});
            $method_floatValue$2 = remoteClass.getMethod("floatValue",
                                                          new Class[] {});
            $method_intValue$3 = remoteClass.getMethod("intValue",
                                                       new Class[] {});
            $method_longValue$4 = remoteClass.getMethod("longValue",
                                                        new Class[] {});
            // Overloads are told apart only by the parameter type array. setValue$5 through
            // setValue$10 cover byte, double, float, int, long and short in that order, matching
            // operations indices 5 to 10.
            $method_setValue$5 = remoteClass.getMethod("setValue",
                                                       new Class[] {
                                                           byte.class
                                                       });
            $method_setValue$6 = remoteClass.getMethod("setValue",
                                                       new Class[] {
                                                           double.class
                                                       });
            $method_setValue$7 = remoteClass.getMethod("setValue",
                                                       new Class[] {
                                                           float.class
                                                       });
            $method_setValue$8 = remoteClass.getMethod("setValue",
                                                       new Class[] {
                                                           int.class
                                                       });
            $method_setValue$9 = remoteClass.getMethod("setValue",
                                                       new Class[] {
                                                           long.class
                                                       });
            $method_setValue$10 = remoteClass.getMethod("setValue",
                                                        new Class[] {
                                                            short.class
                                                        });
            $method_shortValue$11 = remoteClass.getMethod("shortValue",
                                                          new Class[] {});
        }
        catch (NoSuchMethodException e) {
            useNewInvoke = false;
        }
        catch (ClassNotFoundException e2) {
            // A missing class cannot be worked around by switching protocols, so it surfaces as an
            // Error and the stub class fails to initialize.
            throw new NoClassDefFoundError(e2.getMessage());
        }
        
    }
    
    /**
     * Creates the stub with no ref; the inherited ref has to be supplied before any remote method
     * runs.
     */
    public RemoteMutableNumberImpl_Stub() {
        super();
    }
    
    /**
     * Normal constructor: every call on this stub goes through the given ref.
     */
    public RemoteMutableNumberImpl_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Fetches the remote byte. The method-based path gets a boxed Byte back, and the older path
     * reads the raw byte from the call's input stream.
     */
    public byte byteValue()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // There are no arguments, so null is passed as the argument array. The long is
                // this method's hash, which travels with the Method object to identify the
                // operation remotely.
                Object $result = ref.invoke(this, $method_byteValue$0, null,
                                            1429363713594967325L);
                // The cast unboxes the reply. A reply of any other type raises ClassCastException,
                // which passes through the RuntimeException catch unchanged.
                return ((Byte) $result).byteValue();
            }
            // Operation 0 is "byte byteValue()" in the operations table.
            RemoteCall call = ref.newCall(this, operations, 0,
                                          interfaceHash);
            // The call is executed before the result stream is opened, so the reply is ready to
            // read when the try block runs.
            ref.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                return in.readByte();
            }
            catch (IOException e) {
                // An IOException while reading becomes UnmarshalException, a RemoteException
                // subclass, so the RemoteException catch below rethrows it as is.
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally {
                // done runs in finally, so the call is released whether reading succeeds or
                // throws.
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            // Catch order matters: RuntimeException and RemoteException are caught first and
            // rethrown unchanged, so only other checked exceptions from invoke reach the last
            // clause.
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            // RemoteRef.invoke declares Exception. Anything this method does not declare is
            // wrapped, so its throws clause only needs RemoteException.
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as byteValue, using operation 1 and a boxed Double or raw double reply.
     */
    public double doubleValue()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_doubleValue$1, null,
                                            -2735701587009932691L);
                return ((Double) $result).doubleValue();
            }
            RemoteCall call = ref.newCall(this, operations, 1,
                                          interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                return in.readDouble();
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally {
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as byteValue, using operation 2 and a Float or raw float reply.
     */
    public float floatValue()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_floatValue$2, null,
                                            7335563984231238833L);
                return ((Float) $result).floatValue();
            }
            RemoteCall call = ref.newCall(this, operations, 2,
                                          interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                return in.readFloat();
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally {
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as byteValue, using operation 3. The method-based path unboxes an Integer; the
     * older path reads four bytes with readInt.
     */
    public int intValue()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_intValue$3, null,
                                            -1254313726813046789L);
                return ((Integer) $result).intValue();
            }
            RemoteCall call = ref.newCall(this, operations, 3,
                                          interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                return in.readInt();
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally {
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as byteValue, using operation 4 and a Long or raw long reply.
     */
    public long longValue()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_longValue$4, null,
                                            4048873638366882966L);
                return ((Long) $result).longValue();
            }
            RemoteCall call = ref.newCall(this, operations, 4,
                                          interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                return in.readLong();
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally {
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Sends one byte and expects no result. The method-based path boxes it into a one-element
     * argument array, while the older path writes it to the call's output stream before invoking.
     */
    public void setValue(byte value)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // The value returned by invoke is ignored because the remote method is void.
                ref.invoke(this, $method_setValue$5, new Object[] {
                               new Byte(value)
                           },
                           -4730934880281756963L);
            }
            else {
                // Operation 5 is "void setValue(byte)". The argument must be written after newCall
                // and before ref.invoke sends the call.
                RemoteCall call = ref.newCall(this, operations,
                                              5, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeByte(value);
                }
                catch (IOException e) {
                    // Marshalling failures become MarshalException, a RemoteException subclass,
                    // which passes through the RemoteException catch unchanged.
                    throw new MarshalException("error marshalling arguments", e);
                }
                // Once the call completes, done releases it; unlike the getters, there is no
                // result stream to read first.
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as setValue(byte), using operation 6 with a boxed Double or writeDouble.
     */
    public void setValue(double value)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setValue$6, new Object[] {
                               new Double(value)
                           },
                           4618515778038526475L);
            }
            else {
                RemoteCall call = ref.newCall(this, operations,
                                              6, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeDouble(value);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as setValue(byte), using operation 7 with a boxed Float or writeFloat.
     */
    public void setValue(float value)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setValue$7, new Object[] {
                               new Float(value)
                           },
                           -6950163132926099011L);
            }
            else {
                RemoteCall call = ref.newCall(this, operations,
                                              7, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeFloat(value);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as setValue(byte), using operation 8. For example, setValue(42) sends an Integer
     * on the method-based path, or four bytes via writeInt on the older one.
     */
    public void setValue(int value)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setValue$8, new Object[] {
                               new Integer(value)
                           },
                           -5025626303433644755L);
            }
            else {
                RemoteCall call = ref.newCall(this, operations,
                                              8, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(value);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as setValue(byte), using operation 9 with a boxed Long or writeLong.
     */
    public void setValue(long value)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setValue$9, new Object[] {
                               new Long(value)
                           },
                           2153715384652405582L);
            }
            else {
                RemoteCall call = ref.newCall(this, operations,
                                              9, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeLong(value);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as setValue(byte), using operation 10 with a boxed Short or writeShort.
     */
    public void setValue(short value)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setValue$10,
                           new Object[] {
                               new Short(value)
                           },
                           -2146010149939444830L);
            }
            else {
                RemoteCall call = ref.newCall(this, operations,
                                              10, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeShort(value);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
    /**
     * Same flow as byteValue, using operation 11, the last entry in operations, with a Short or
     * raw short reply.
     */
    public short shortValue()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_shortValue$11, null,
                                            -797248613395323126L);
                return ((Short) $result).shortValue();
            }
            RemoteCall call = ref.newCall(this, operations, 11,
                                          interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                return in.readShort();
            }
            catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally {
                ref.done(call);
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
        
    }
    
}
