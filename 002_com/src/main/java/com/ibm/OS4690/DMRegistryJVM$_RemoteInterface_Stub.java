/*
 * Client-side proxy for the DMRegistry operations: each method sends its call over the RemoteRef
 * to the remote registry, and getProxyRegistry returns the decoded result. A static initializer
 * decides once, when the class loads, which invocation style to use. One style is the reflective
 * invoke with Method objects and per-method hashes; the other is the older newCall, invoke, done
 * sequence using the operations table index and the interface hash. The indices and hashes match
 * those the skeleton's dispatch accepts. All four methods pass RuntimeException and
 * RemoteException through unchanged and wrap any other exception in UnexpectedException.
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

public final class DMRegistryJVM$_RemoteInterface_Stub extends RemoteStub implements DMRegistry, Remote {
    /**
     * Same order as the skeleton's table; the index arguments 0 to 3 passed to newCall below refer
     * to these positions.
     */
    private static final Operation[] operations = {new Operation("void deregister(com.ibm.OS4690.DMProxy)"), new Operation(
    	    "void deviceRegistrationComplete(com.ibm.OS4690.DMProxy)"), new Operation(
    	    "com.ibm.OS4690.DMProxyRegistry getProxyRegistry()"), new Operation("void register(com.ibm.OS4690.DMProxy)")};

    private static final long interfaceHash = -3619945102829775363L;

    private static final long serialVersionUID = 2L;

    /**
     * Set by the static initializer; true only when RemoteRef offers the Method-based invoke and
     * all four DMRegistry methods were found by reflection.
     */
    private static boolean useNewInvoke;
    private static Method $method_deregister_0;
    private static Method $method_deviceRegistrationComplete_1;
    private static Method $method_getProxyRegistry_2;
    private static Method $method_register_3;
    
    static {
        try {
            // This lookup only probes for the newer invoke signature; if it is absent, getMethod
            // throws NoSuchMethodException and the catch selects the old path.
            java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
                Remote.class, java.lang.reflect.Method.class, 
                Object[].class, long.class
            });
            // Set before the four method lookups, so a failure in any of them also lands in the
            // catch and turns it back to false.
            useNewInvoke = true;
            $method_deregister_0 = com.ibm.OS4690.DMRegistry.class.getMethod("deregister", new Class[] {
                com.ibm.OS4690.DMProxy.class});
            $method_deviceRegistrationComplete_1 = com.ibm.OS4690.DMRegistry.class.getMethod("deviceRegistrationComplete", 
                new Class[] {com.ibm.OS4690.DMProxy.class});
            $method_getProxyRegistry_2 = com.ibm.OS4690.DMRegistry.class.getMethod("getProxyRegistry", new Class[] {});
            $method_register_3 = com.ibm.OS4690.DMRegistry.class.getMethod("register", new Class[] {com.ibm.OS4690.DMProxy.class});
        } catch (java.lang.NoSuchMethodException e) {
            useNewInvoke = false;
        }
    }

    /**
     * Invoked by java.rmi.server.UnicastRemoteObject.exportObject(Remote obj) to cause a stub for 
     * remote object obj to be created.
     **/
    public DMRegistryJVM$_RemoteInterface_Stub()
    {
        super();
    }

    /**
     * Used when the stub is built around an existing remote reference.
     */
    public DMRegistryJVM$_RemoteInterface_Stub(RemoteRef ref)
    {
        super(ref);
    }
    
    public void deregister(DMProxy arg1) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The long argument identifies the method on the receiving side; the skeleton maps
                // this value to its case 0.
                ref.invoke(this, $method_deregister_0, new Object[] {arg1}, -5963071382215838620L);
                return;
            } else {
                // Old path: opens a call for operation 0, writes the single argument, runs the
                // call, then frees it with done.
                RemoteCall call = ref.newCall((RemoteObject)this, operations, 0, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(arg1);
                } catch (IOException e) {
                    // A failure while writing the argument is reported as MarshalException, which
                    // is a RemoteException and so passes through the outer handlers unchanged.
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not declared by the interface, so it is wrapped
            // rather than thrown as is.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void deviceRegistrationComplete(DMProxy arg1) throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_deviceRegistrationComplete_1, new Object[] {arg1}, -8038570246305985957L);
                return;
            } else {
                RemoteCall call = ref.newCall((RemoteObject)this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(arg1);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public DMProxyRegistry getProxyRegistry() throws RemoteException {
        try {
            if (useNewInvoke) {
                // No argument array is passed, since getProxyRegistry takes no parameters.
                Object $result = ref.invoke(this, $method_getProxyRegistry_2, null, 6190676317338667893L);
                return ((DMProxyRegistry) $result);
            } else {
                RemoteCall call = ref.newCall((RemoteObject)this, operations, 2, interfaceHash);
                // The call runs before the result stream is read; the reply carries the serialized
                // DMProxyRegistry.
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((DMProxyRegistry) $result);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done runs in finally, so the call is released even when reading or casting
                    // the result fails.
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

    public void register(DMProxy arg1) throws RemoteException {
        try {
            if (useNewInvoke) {
                // Same pattern as deregister, with the hash and index the skeleton links to
                // register.
                ref.invoke(this, $method_register_3, new Object[] {arg1}, 2653989707387958439L);
                return;
            } else {
                RemoteCall call = ref.newCall((RemoteObject)this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(arg1);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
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
