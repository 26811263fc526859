/*
 * Client-side RMI proxy for a remote line item: each Item/LineItem method is forwarded over the
 * RemoteRef held by RemoteStub, and the unmarshalled result is returned. A static initializer
 * checks once, at class load, whether RemoteRef offers the reflective invoke(Remote, Method,
 * Object[], long). If it does, every call uses that single-step form with a cached Method.
 * Otherwise a RemoteCall is opened, chosen by an index into the operations table; the stub writes
 * any argument, invokes, reads any return and releases the call. The shared static state is
 * written only in that initializer and is only read afterwards.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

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
import java.util.ArrayList;

/**
 * Implements both Item and LineItem, but every Method handle for the reflective path is looked up
 * on LineItem.
 */
public final class ItemImpl_Stub extends RemoteStub implements Item, LineItem, Remote {
    /**
     * The array index is the operation number each method passes to newCall: getIdentifier passes
     * 0 and voidLineItem passes 6. Reordering these entries changes which remote operation each
     * stub method selects.
     */
    private static final Operation[] operations = new Operation[]{new Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"), new Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"), new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"), new Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"), new Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"), new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"), new Operation("java.util.ArrayList voidLineItem()")};
    /**
     * Interface-hash argument that RemoteRef.newCall takes on the older call path; the reflective
     * path does not use it.
     */
    private static final long interfaceHash = -8737360760850681182L;
    private static final long serialVersionUID = 2L;
    /**
     * Set by the static initializer: true only when RemoteRef has the reflective invoke and all
     * seven Method lookups succeeded.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles from LineItem, used only when useNewInvoke is true.
     */
    private static Method $method_getIdentifier_0;
    private static Method $method_getInfo_1;
    private static Method $method_getSession_2;
    private static Method $method_setIdentifier_3;
    private static Method $method_setInfo_4;
    private static Method $method_setSession_5;
    private static Method $method_voidLineItem_6;

    /**
     * Leaves the inherited ref unset, and every method dereferences this.ref, so a stub built this
     * way cannot make calls until its reference is filled in.
     */
    public ItemImpl_Stub() {
    }

    /**
     * Binds the stub to the reference that carries all of its remote calls.
     */
    public ItemImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    public Identifier getIdentifier() throws RemoteException {
        try {
            Object $result;
            if (useNewInvoke) {
                // Single-step reflective call with no arguments; the long is the method-hash
                // operand that this form of RemoteRef.invoke takes to identify the operation.
                $result = this.ref.invoke(this, $method_getIdentifier_0, null, -863766631687774122L);
            } else {
                // Older path: opnum 0 selects the getIdentifier entry of operations.
                RemoteCall call = this.ref.newCall(this, operations, 0, interfaceHash);
                // Sends the call and waits; the return value is then read from the call's input
                // stream.
                this.ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    $result = in.readObject();
                } catch (IOException ex) {
                    // Both I/O failures and unknown-class failures while reading the return become
                    // UnmarshalException. That is a RemoteException, so the outer handler passes
                    // it on unchanged.
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    // Releases the call in every case, including when reading the result fails.
                    this.ref.done(call);
                }
            }
            // A null result casts to null. A result of another type throws ClassCastException,
            // which the RuntimeException handler rethrows.
            return (Identifier) $result;
        } catch (RuntimeException ex) {
            // Unchecked exceptions and RemoteException pass through as they are. Any other checked
            // exception is wrapped below, because the method declares only RemoteException.
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public LineItemInfo getInfo() throws RemoteException {
        try {
            Object $result;
            if (useNewInvoke) {
                // Same shape as getIdentifier, using the getInfo handle and its own hash.
                $result = this.ref.invoke(this, $method_getInfo_1, null, -3666464981108534992L);
            } else {
                // opnum 1 selects getInfo in operations.
                RemoteCall call = this.ref.newCall(this, operations, 1, interfaceHash);
                this.ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    $result = in.readObject();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    this.ref.done(call);
                }
            }
            return (LineItemInfo) $result;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public AEFSession getSession() throws RemoteException {
        try {
            Object $result;
            if (useNewInvoke) {
                $result = this.ref.invoke(this, $method_getSession_2, null, -782399022299317386L);
            } else {
                // opnum 2 selects getSession in operations.
                RemoteCall call = this.ref.newCall(this, operations, 2, interfaceHash);
                this.ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    $result = in.readObject();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    this.ref.done(call);
                }
            }
            return (AEFSession) $result;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public void setIdentifier(Identifier id) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The single argument travels in the Object array; nothing is returned, so the
                // invoke result is discarded.
                this.ref.invoke(this, $method_setIdentifier_3, new Object[]{id}, -3668506915399527302L);
            } else {
                // opnum 3. For setters the argument is written before the call is sent, the
                // reverse of the getters, which read after invoking.
                RemoteCall call = this.ref.newCall(this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // A null id is valid here: writeObject records null, and the remote side
                    // receives null.
                    out.writeObject(id);
                } catch (IOException ex) {
                    // A failure while writing the argument becomes MarshalException and is raised
                    // before invoke, so nothing has been sent.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public void setInfo(LineItemInfo info) throws RemoteException {
        try {
            if (useNewInvoke) {
                this.ref.invoke(this, $method_setInfo_4, new Object[]{info}, 1436748756700599141L);
            } else {
                // opnum 4 selects setInfo; info is marshalled the same way as id in setIdentifier.
                RemoteCall call = this.ref.newCall(this, operations, 4, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(info);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public void setSession(AEFSession session) throws RemoteException {
        try {
            if (useNewInvoke) {
                this.ref.invoke(this, $method_setSession_5, new Object[]{session}, 5344321759212927192L);
            } else {
                // opnum 5 selects setSession.
                RemoteCall call = this.ref.newCall(this, operations, 5, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(session);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Only this method also declares AEFException, so that exception from the remote side reaches
     * the caller without being wrapped.
     */
    public ArrayList voidLineItem() throws AEFException, RemoteException {
        try {
            Object $result;
            if (useNewInvoke) {
                $result = this.ref.invoke(this, $method_voidLineItem_6, null, 8445140791577070141L);
            } else {
                // opnum 6, the last entry of operations.
                RemoteCall call = this.ref.newCall(this, operations, 6, interfaceHash);
                this.ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    $result = in.readObject();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    this.ref.done(call);
                }
            }
            // The list is whatever the remote side sent; its element types are not checked here.
            return (ArrayList) $result;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (AEFException ex) {
            // Must come before the generic Exception handler, otherwise AEFException would be
            // wrapped in UnexpectedException.
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Class objects cached by the static initializer, so each name goes through loadClass at most
     * once.
     */
    static java.lang.Class remoteRefClass;
    static java.lang.Class remoteClass;
    static java.lang.Class methodClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class lineItemClass;
    static java.lang.Class identifierClass;
    static java.lang.Class lineItemInfoClass;
    static java.lang.Class aefSessionClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError. Raised from the static
     * initializer, that error makes initialization of this stub class fail.
     */
    static java.lang.Class loadClass(String classUrl) {
        try {
            return java.lang.Class.forName(classUrl);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // Probes RemoteRef for invoke(Remote, Method, Object[], long) through getMethod; a
        // NoSuchMethodException here selects the older path.
        try {
            ((remoteRefClass != null) ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[]{(remoteClass != null) ? remoteClass : (remoteClass = loadClass("java.rmi.Remote")), (methodClass != null) ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")), (objectArrayClass != null) ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), Long.TYPE});
            // Set before the Method lookups. If any later lookup throws NoSuchMethodException, the
            // catch clears it again, so the reflective path runs only with all seven handles
            // present.
            useNewInvoke = true;
            // getMethod needs exact parameter types: the no-argument methods pass an empty array,
            // while setIdentifier, for example, passes Identifier.
            $method_getIdentifier_0 = ((lineItemClass != null) ? lineItemClass : (lineItemClass = loadClass("com.ibm.retail.AEF.automation.LineItem"))).getMethod("getIdentifier", new Class[0]);
            $method_getInfo_1 = ((lineItemClass != null) ? lineItemClass : (lineItemClass = loadClass("com.ibm.retail.AEF.automation.LineItem"))).getMethod("getInfo", new Class[0]);
            $method_getSession_2 = ((lineItemClass != null) ? lineItemClass : (lineItemClass = loadClass("com.ibm.retail.AEF.automation.LineItem"))).getMethod("getSession", new Class[0]);
            $method_setIdentifier_3 = ((lineItemClass != null) ? lineItemClass : (lineItemClass = loadClass("com.ibm.retail.AEF.automation.LineItem"))).getMethod("setIdentifier", new Class[]{(identifierClass != null) ? identifierClass : (identifierClass = loadClass("com.ibm.retail.AEF.automation.Identifier"))});
            $method_setInfo_4 = ((lineItemClass != null) ? lineItemClass : (lineItemClass = loadClass("com.ibm.retail.AEF.automation.LineItem"))).getMethod("setInfo", new Class[]{(lineItemInfoClass != null) ? lineItemInfoClass : (lineItemInfoClass = loadClass("com.ibm.retail.AEF.automation.LineItemInfo"))});
            $method_setSession_5 = ((lineItemClass != null) ? lineItemClass : (lineItemClass = loadClass("com.ibm.retail.AEF.automation.LineItem"))).getMethod("setSession", new Class[]{(aefSessionClass != null) ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))});
            // Last lookup, in the same order as the operations table.
            $method_voidLineItem_6 = ((lineItemClass != null) ? lineItemClass : (lineItemClass = loadClass("com.ibm.retail.AEF.automation.LineItem"))).getMethod("voidLineItem", new Class[0]);
        } catch (NoSuchMethodException ex) {
            useNewInvoke = false;
        }
    }
}
