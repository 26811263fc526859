/*
 * Client-side RMI proxy for the DebugMemory interface. Each of its thirteen methods forwards the
 * call through the RemoteRef held in the inherited ref field and returns the remote result. The
 * static initializer decides once, for all instances, which of two calling conventions to use. One
 * is the reflective RemoteRef.invoke(Remote, Method, Object[], long) with a per-method hash; the
 * other is the older newCall/invoke/done sequence, which names the method by its index in
 * operations plus interfaceHash. Every method handles failures the same way: it rethrows runtime
 * and remote exceptions and wraps any other checked exception in UnexpectedException, so no
 * undeclared checked exception escapes.
 */
package com.ibm.retail.AEF.util;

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

public final class DebugMemoryImpl_Stub extends RemoteStub implements DebugMemory, Remote {
    /**
     * Operation descriptors for the older call path. newCall receives an index into this array, so
     * position matters: dumpMemoryLog is 0 and usedSystemMemory is 12, matching the literal
     * indexes in each method. Reordering or inserting entries would make the stub request the
     * wrong operation.
     */
    private static final Operation[] operations = { new Operation("void dumpMemoryLog()"), new Operation("long freeJVMMemory()"), new Operation("long freeSystemMemory()"), new Operation("void gc()"), new Operation("boolean isLogEnabled()"), new Operation("long maxJVMMemory()"), new Operation("void runFinalization()"), new Operation("void setLogEnabled(boolean)"), new Operation("long totalJVMMemory()"), new Operation("long totalSystemMemory()"), new Operation("long usedJVMMemory()"), new Operation("long usedKernelMemory()"), new Operation("long usedSystemMemory()") };
    /**
     * Hash of the remote interface, sent with every older-style call alongside the operation
     * index; the reflective path does not use it.
     */
    private static final long interfaceHash = -3793273877771552253L;
    /**
     * Fixed stream version for serialized stubs, since RemoteStub is Serializable; changing it
     * breaks reading stubs written with the old value.
     */
    private static final long serialVersionUID = 2;
    /**
     * Set once by the static initializer. It stays true only when the four-argument
     * RemoteRef.invoke exists and every DebugMemory method below was found.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles used only by the new invoke path; any not yet assigned when a lookup
     * fails stay null, and useNewInvoke is then false.
     */
    private static Method dumpMemoryLogMethod;
    private static Method freeJVMMemoryMethod;
    private static Method freeSystemMemoryMethod;
    private static Method gcMethod;
    private static Method isLogEnabledMethod;
    private static Method maxJVMMemoryMethod;
    private static Method runFinalizationMethod;
    private static Method setLogEnabledMethod;
    private static Method totalJVMMemoryMethod;
    private static Method totalSystemMemoryMethod;
    private static Method usedJVMMemoryMethod;
    private static Method usedKernelMemoryMethod;
    private static Method usedSystemMemoryMethod;

    static {
        // Probes for the reflective invoke method. A NoSuchMethodException here, or in any later
        // lookup, skips the remaining assignments and lands in the catch, which turns useNewInvoke
        // back off even after the next step has set it true.
        try {
            (RemoteRef.class).getMethod("invoke", new Class[] { java.rmi.Remote.class, java.lang.reflect.Method.class, Object[].class, Long.TYPE });
            DebugMemoryImpl_Stub.useNewInvoke = true;
            DebugMemoryImpl_Stub.dumpMemoryLogMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("dumpMemoryLog", new Class[] {});
            DebugMemoryImpl_Stub.freeJVMMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("freeJVMMemory", new Class[] {});
            DebugMemoryImpl_Stub.freeSystemMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("freeSystemMemory", new Class[] {});
            DebugMemoryImpl_Stub.gcMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("gc", new Class[] {});
            DebugMemoryImpl_Stub.isLogEnabledMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("isLogEnabled", new Class[] {});
            DebugMemoryImpl_Stub.maxJVMMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("maxJVMMemory", new Class[] {});
            DebugMemoryImpl_Stub.runFinalizationMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("runFinalization", new Class[] {});
            // The only method with a parameter, so its lookup must name the primitive boolean
            // type; a non-matching type would throw and send every method down the older path.
            DebugMemoryImpl_Stub.setLogEnabledMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("setLogEnabled", new Class[] { Boolean.TYPE });
            DebugMemoryImpl_Stub.totalJVMMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("totalJVMMemory", new Class[] {});
            DebugMemoryImpl_Stub.totalSystemMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("totalSystemMemory", new Class[] {});
            DebugMemoryImpl_Stub.usedJVMMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("usedJVMMemory", new Class[] {});
            DebugMemoryImpl_Stub.usedKernelMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("usedKernelMemory", new Class[] {});
            DebugMemoryImpl_Stub.usedSystemMemoryMethod = (com.ibm.retail.AEF.util.DebugMemory.class).getMethod("usedSystemMemory", new Class[] {});
        } catch (NoSuchMethodException e) {
            // Fallback: all methods then use the operations-array protocol, which needs no Method
            // objects.
            DebugMemoryImpl_Stub.useNewInvoke = false;
        }
    }

    /**
     * Leaves the inherited ref unset; every method below dereferences ref, so calls on such an
     * instance throw NullPointerException, which the catch blocks pass on as a RuntimeException.
     */
    public DebugMemoryImpl_Stub() {
    }

    /**
     * Stores the given RemoteRef in the inherited ref field; all thirteen methods route their
     * calls through it.
     */
    public DebugMemoryImpl_Stub(RemoteRef $ref) {
        super($ref);
    }

    public void dumpMemoryLog() throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments, so params is null; the long is the method hash that identifies the
                // method to the server, and the void result is ignored.
                ref.invoke(this, dumpMemoryLogMethod, null, 4297938955320001450L);
            } else {
                // Older protocol: index 0 selects dumpMemoryLog in operations; with no arguments
                // and no return value, the call is just created, sent and released.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                // done releases the call; here it is reached only when invoke returns normally.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // Unchecked and remote failures pass through unchanged, so callers can handle
            // RemoteException directly.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // ref.invoke is declared to throw Exception. Any other checked exception is wrapped
            // because this method may only declare RemoteException, of which UnexpectedException
            // is a subclass.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long freeJVMMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, freeJVMMemoryMethod, null, -7788956279258058740L);
                // The reflective path returns the primitive boxed, so the cast must be to Long;
                // any other returned type raises ClassCastException, which is passed on as a
                // RuntimeException.
                return ((Long) $result).longValue();
            } else {
                // Index 1 is freeJVMMemory in operations.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    // The primitive long is read straight from the return stream, without boxing.
                    $result2 = in.readLong();
                } catch (IOException e) {
                    // A broken or short return stream becomes UnmarshalException, a
                    // RemoteException, so the outer catch rethrows it unchanged.
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // In finally so the call is released whether reading the result succeeds or
                    // fails.
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long freeSystemMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, freeSystemMemoryMethod, null, 6756090814544367334L);
                return ((Long) $result).longValue();
            } else {
                // Index 2; same read-long-then-done sequence as freeJVMMemory.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    $result2 = in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void gc() throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, gcMethod, null, 7353667266451000845L);
            } else {
                // Index 3 selects gc.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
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

    public boolean isLogEnabled() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, isLogEnabledMethod, null, -8064569937485430069L);
                // Boolean results come back boxed on this path and are unwrapped here.
                return ((Boolean) $result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                ref.invoke(call);
                boolean $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    // The older path reads the primitive boolean directly from the return stream.
                    $result2 = in.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long maxJVMMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, maxJVMMemoryMethod, null, 6608339087752563632L);
                return ((Long) $result).longValue();
            } else {
                // Index 5 selects maxJVMMemory.
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    $result2 = in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void runFinalization() throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, runFinalizationMethod, null, -4426178252863786621L);
            } else {
                // Index 6 selects runFinalization.
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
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

    public void setLogEnabled(boolean enabled) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The boolean argument is boxed into a one-element params array, matching the
                // single boolean parameter of setLogEnabledMethod.
                ref.invoke(this, setLogEnabledMethod, new Object[] { new Boolean(enabled) }, 4365730851310280730L);
            } else {
                // Index 7 selects setLogEnabled(boolean).
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Arguments must be written after newCall and before invoke, which sends them;
                    // writing after invoke would be too late.
                    out.writeBoolean(enabled);
                } catch (IOException e) {
                    // A marshalling failure is reported before invoke is reached, as
                    // MarshalException, a RemoteException subclass.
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

    public long totalJVMMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, totalJVMMemoryMethod, null, -8724088764347941632L);
                return ((Long) $result).longValue();
            } else {
                // Index 8 selects totalJVMMemory.
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    $result2 = in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long totalSystemMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, totalSystemMemoryMethod, null, 3108844888296295163L);
                return ((Long) $result).longValue();
            } else {
                // Index 9 selects totalSystemMemory.
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    $result2 = in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long usedJVMMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, usedJVMMemoryMethod, null, -270060991515362988L);
                return ((Long) $result).longValue();
            } else {
                // Index 10 selects usedJVMMemory.
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    $result2 = in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long usedKernelMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, usedKernelMemoryMethod, null, 4359139610827578532L);
                return ((Long) $result).longValue();
            } else {
                // Index 11 selects usedKernelMemory.
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    $result2 = in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long usedSystemMemory() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, usedSystemMemoryMethod, null, -7396060251240988158L);
                return ((Long) $result).longValue();
            } else {
                // Index 12, the last entry in operations.
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                ref.invoke(call);
                long $result2;
                try {
                    ObjectInput in = call.getInputStream();
                    $result2 = in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result2;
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
