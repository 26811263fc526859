/*
 * Client-side RMI proxy that forwards each Coupon and LineItem call on this object to a remote
 * implementation through the RemoteRef held by RemoteStub. The static initializer picks one of two
 * wire protocols once per class load: the reflective RemoteRef.invoke(Remote, Method, Object[],
 * long) form when it exists, otherwise the older RemoteCall form driven by the operations table
 * and interfaceHash. Every method follows the same shape: marshal any argument, invoke, unmarshal
 * any return, pass runtime and remote failures through unchanged, and wrap other checked
 * exceptions in UnexpectedException.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.ArrayList;

public final class CouponImpl_Stub extends RemoteStub
        implements Coupon, LineItem, Remote {
    /**
     * Fixed value, so serialization does not compute a version from the class layout.
     */
    private static final long serialVersionUID = 2;

    /**
     * Set once in the static block; true sends each call through the Method-based invoke, false
     * through the RemoteCall path.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles looked up from LineItem in the static block; they are read only when
     * useNewInvoke is true.
     */
    private static java.lang.reflect.Method $method_getIdentifier_0;
    private static java.lang.reflect.Method $method_getInfo_1;
    private static java.lang.reflect.Method $method_getSession_2;
    private static java.lang.reflect.Method $method_setIdentifier_3;
    private static java.lang.reflect.Method $method_setInfo_4;
    private static java.lang.reflect.Method $method_setSession_5;
    private static java.lang.reflect.Method $method_voidLineItem_6;

    static {
        try {
            Class remoteRefCl = findClass("java.rmi.server.RemoteRef");
            Class remoteCl = findClass("java.rmi.Remote");
            Class methodCl = findClass("java.lang.reflect.Method");
            // JVM name of Object[], the type of invoke's argument-array parameter.
            Class objectArrayCl = findClass("[Ljava.lang.Object;");
            Class longCl = Long.TYPE;

            // Only RemoteRef implementations with the 1.2 invoke signature support the new protocol
            remoteRefCl.getMethod(
                    "invoke",
                    new Class[] {
                    remoteCl, methodCl, objectArrayCl, longCl
                    });
            // Reached only if the lookup above found the method; getMethod otherwise throws
            // NoSuchMethodException and control jumps to the catch.
            useNewInvoke = true;

            // All seven handles come from LineItem, not Coupon; a failed lookup here also lands in
            // the catch and turns the new protocol off.
            Class cls = findClass("com.ibm.retail.AEF.automation.LineItem");
            $method_getIdentifier_0 = cls.getMethod("getIdentifier", new Class[]{});
            $method_getInfo_1 = cls.getMethod("getInfo", new Class[]{});
            $method_getSession_2 = cls.getMethod("getSession", new Class[]{});
            $method_setIdentifier_3 = cls.getMethod("setIdentifier", new Class[]{findClass("com.ibm.retail.AEF.automation.Identifier")});
            $method_setInfo_4 = cls.getMethod("setInfo", new Class[]{findClass("com.ibm.retail.AEF.automation.LineItemInfo")});
            $method_setSession_5 = cls.getMethod("setSession", new Class[]{findClass("com.ibm.retail.AEF.session.AEFSession")});
            $method_voidLineItem_6 = cls.getMethod("voidLineItem", new Class[]{});
        } catch (NoSuchMethodException e) {
            // Falls back to the legacy protocol; some Method fields may then be null, which is
            // harmless because they are not read.
            useNewInvoke = false;
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so the static block's
     * NoSuchMethodException catch does not absorb it and class loading fails instead.
     */
    static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Identifies the remote interface on every legacy newCall; it has to agree with the server
     * side's value.
     */
    private static final long interfaceHash = -8737360760850681182L;

    /**
     * Legacy operation table; the index passed to newCall (0 to 6) selects the entry, so the order
     * here must match each method's index, e.g. setInfo uses 4.
     */
    private static final Operation[] operations = {
            new Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"),
            new Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"),
            new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
            new Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"),
            new Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"),
            new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
            new Operation("java.util.ArrayList voidLineItem()"),
    };

    public CouponImpl_Stub() {
        super();
    }

    public CouponImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    public Identifier getIdentifier() throws RemoteException {
        try {
            if (useNewInvoke) {
                // The long is the method hash the Method-based invoke sends to select the server
                // method, and null means no arguments; the result comes back already unmarshalled
                // and only needs the cast.
                Object $result = ref.invoke(this, $method_getIdentifier_0,
                        null, -863766631687774122L);
                return ((Identifier) $result);
            } else {
                // Legacy path: open a call for operation 0, run it, then read the returned object
                // from the call's input stream.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((Identifier) $result);
                } catch (java.io.IOException e) {
                    // Read failures become UnmarshalException, a RemoteException, so callers only
                    // ever see the declared exception type.
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done releases the call whether reading the result succeeded or failed.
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

    /**
     * Same read-back pattern as getIdentifier, with operation 1 and a LineItemInfo result.
     */
    public LineItemInfo getInfo() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getInfo_1,
                        null, -3666464981108534992L);
                return ((LineItemInfo) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((LineItemInfo) $result);
                } catch (java.io.IOException e) {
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

    /**
     * Same read-back pattern as getIdentifier, with operation 2 and an AEFSession result.
     */
    public AEFSession getSession() throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getSession_2,
                        null, -782399022299317386L);
                return ((AEFSession) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((AEFSession) $result);
                } catch (java.io.IOException e) {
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

    public void setIdentifier(Identifier $param_Identifier_1)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                // The single argument is packed into the array that the Method-based invoke
                // marshals for the server.
                Object[] args = {$param_Identifier_1};
                ref.invoke(this, $method_setIdentifier_3,
                        args, -3668506915399527302L);
            } else {
                // Legacy path: the argument has to be written to the call's output stream before
                // invoke sends the call; nothing is read back for a void method.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_Identifier_1);
                } catch (java.io.IOException e) {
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

    /**
     * Mirrors setIdentifier, with operation 4 and a LineItemInfo argument.
     */
    public void setInfo(LineItemInfo $param_LineItemInfo_1)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                Object[] args = {$param_LineItemInfo_1};
                ref.invoke(this, $method_setInfo_4, args, 1436748756700599141L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_LineItemInfo_1);
                } catch (java.io.IOException e) {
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

    /**
     * Mirrors setIdentifier, with operation 5 and an AEFSession argument.
     */
    public void setSession(AEFSession $param_AEFSession_1)
            throws RemoteException {
        try {
            if (useNewInvoke) {
                Object[] args = {$param_AEFSession_1};
                ref.invoke(this, $method_setSession_5, args, 5344321759212927192L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_AEFSession_1);
                } catch (java.io.IOException e) {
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

    /**
     * Same read-back pattern as getIdentifier, with operation 6, returning the ArrayList the
     * server produces.
     */
    public ArrayList voidLineItem() throws com.ibm.retail.si.util.AEFException, RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_voidLineItem_6,
                        null, 8445140791577070141L);
                return ((ArrayList) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((ArrayList) $result);
                } catch (java.io.IOException e) {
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
        } catch (AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

}
