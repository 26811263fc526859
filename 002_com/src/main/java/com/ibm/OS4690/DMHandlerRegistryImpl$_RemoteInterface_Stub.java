/*
 * Client-side proxy for the remote registry, implementing both registry interfaces so callers use
 * the four methods as ordinary calls that travel over RMI. A static initializer checks once
 * whether RemoteRef offers the reflective invoke taking a Method and a per-method hash. If it
 * does, each method passes its arguments to that single call. Otherwise it opens a call by
 * operation number and interface hash, marshals the arguments itself and reads the result back.
 * Both paths must agree with the skeleton's operation table and hashes.
 */
package com.ibm.OS4690;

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
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class DMHandlerRegistryImpl$_RemoteInterface_Stub
    extends RemoteStub
    implements DMHandlerRegistry, DMProxyRegistry, Remote 
{
    /**
     * Must keep the skeleton's order, since the legacy path identifies a method only by its
     * position here.
     */
    private static final Operation[] operations = {
        new Operation("com.ibm.OS4690.DMProxy getDefaultProxy()"),
        new Operation("com.ibm.OS4690.DMProxyRegistry.GetProxyResult getProxy(com.ibm.OS4690.DMRequest)"),
        new Operation("int getProxyState(com.ibm.OS4690.DMProxyRegistry.GetProxyResult)"),
        new Operation("boolean register(com.ibm.OS4690.DMProxy, int)")
    };
    
    private static final long interfaceHash = 3313002992037009601L;
    /**
     * Fixed so that serialized copies of this stub stay compatible while the class is unchanged.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Shared by all instances and set once when the class initializes; true selects the reflective
     * invoke path in every method.
     */
    private static boolean useNewInvoke;
    private static Method $method_getDefaultProxy_0;
    private static Method $method_getProxy_1;
    private static Method $method_getProxyState_2;
    private static Method $method_register_3;
    
    static {
        try {
            // Probes for RemoteRef.invoke(Remote, Method, Object[], long) by exact parameter
            // types; the array class name denotes Object[] and Long.TYPE the primitive long.
            java.lang.Class<?> cl = Class.forName("java.rmi.server.RemoteRef");
            java.lang.Class<?>[] params = new java.lang.Class<?>[4];
            params[0] = Class.forName("java.rmi.Remote");
            params[1] = Class.forName("java.lang.reflect.Method");
            params[2] = Class.forName("[Ljava.lang.Object;");
            params[3] = Long.TYPE;
            
            cl.getMethod("invoke", params);
            // Set before the Method lookups, but a NoSuchMethodException from any of them also
            // reaches the catch below and resets it to false, so the flag stays true only when
            // every Method was resolved.
            useNewInvoke = true;
            $method_getDefaultProxy_0 = Class.forName("com.ibm.OS4690.DMProxyRegistry").getMethod("getDefaultProxy", (Class[]) null);
            $method_getProxy_1 = Class.forName("com.ibm.OS4690.DMProxyRegistry").getMethod("getProxy", new Class[]{Class.forName("com.ibm.OS4690.DMRequest")});
            $method_getProxyState_2 = Class.forName("com.ibm.OS4690.DMProxyRegistry").getMethod("getProxyState", new Class[]{Class.forName("com.ibm.OS4690.DMProxyRegistry$GetProxyResult")});
            $method_register_3 = Class.forName("com.ibm.OS4690.DMHandlerRegistry").getMethod("register", new Class[]{Class.forName("com.ibm.OS4690.DMProxy"), Integer.TYPE});
        } catch (NoSuchMethodException e) {
            useNewInvoke = false;
        } catch (ClassNotFoundException e) {
            // A missing interface or argument class cannot be worked around, so it surfaces as a
            // linkage error when the stub class loads.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /** Creates a stub without a remote reference */
    public DMHandlerRegistryImpl$_RemoteInterface_Stub() {
        super();
    }
    
    /** Creates a stub for the given remote reference */
    public DMHandlerRegistryImpl$_RemoteInterface_Stub(RemoteRef ref) {
        super(ref);
    }
    
    // implementation of getDefaultProxy()
    public DMProxy getDefaultProxy()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // The hash literal equals the value the skeleton maps to operation 0; on this path
                // the runtime marshals arguments and unmarshals the result.
                Object $result = ref.invoke(this, $method_getDefaultProxy_0, null, -5865648452308728060L);
                return ((DMProxy) $result);
            } else {
                // Legacy path: opens a call for operation 0 under the interface hash, and with no
                // arguments to write it invokes straight away.
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (DMProxy) $result;
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done runs in finally, so the call is released whether reading the result
                    // succeeded or failed.
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            // RuntimeException and RemoteException pass through unchanged; any other checked
            // exception cannot escape the declared throws clause, so it is wrapped in
            // UnexpectedException.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getProxy(DMRequest)
    public DMProxyRegistry.GetProxyResult getProxy(DMRequest $param_DMRequest_1)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // Arguments travel as an Object array in parameter order.
                Object $result = ref.invoke(this, $method_getProxy_1, new java.lang.Object[]{$param_DMRequest_1}, -7564037725867799974L);
                return ((DMProxyRegistry.GetProxyResult) $result);
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Arguments must be written before invoke sends the call, in the order the
                    // skeleton reads them.
                    out.writeObject($param_DMRequest_1);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (DMProxyRegistry.GetProxyResult) $result;
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getProxyState(GetProxyResult)
    public int getProxyState(DMProxyRegistry.GetProxyResult $param_GetProxyResult_1)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getProxyState_2, new java.lang.Object[]{$param_GetProxyResult_1}, 7138177608408704267L);
                // The reflective path returns the int boxed, so it is unwrapped here; the legacy
                // path instead reads the raw int the skeleton writes with writeInt.
                return ((Integer) $result).intValue();
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_GetProxyResult_1);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // Only IOException is caught here, because readInt cannot throw
                    // ClassNotFoundException.
                    int $result = in.readInt();
                    return $result;
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of register(DMProxy, int)
    public boolean register(DMProxy $param_DMProxy_1, int $param_int_2)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // The int argument is boxed so it fits the Object array.
                Object $result = ref.invoke(this, $method_register_3, new java.lang.Object[]{$param_DMProxy_1, new Integer($param_int_2)}, -2599964221142691696L);
                return ((Boolean) $result).booleanValue();
            } else {
                RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_DMProxy_1);
                    // The proxy is written as an object and then the int as a primitive, mirroring
                    // the skeleton's readObject followed by readInt.
                    out.writeInt($param_int_2);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // Read as a primitive to match the skeleton's writeBoolean.
                    boolean $result = in.readBoolean();
                    return $result;
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
