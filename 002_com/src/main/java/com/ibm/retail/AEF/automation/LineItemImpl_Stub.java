/*
 * Client-side proxy for LineItem that forwards each call through the inherited remote reference
 * ref and returns whatever the remote side sends back. A static initializer picks one of two call
 * protocols once, shared by all instances. The first is the reflective invoke that takes a Method
 * and a per-method hash. The second is the older newCall, invoke and done sequence, keyed by an
 * index into operations plus interfaceHash. Getters and voidLineItem read one result object,
 * setters write their single argument, and exceptions are narrowed so callers only see runtime,
 * remote or declared exceptions.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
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

public final class LineItemImpl_Stub extends RemoteStub implements LineItem, Remote {
    /**
     * The position of each signature is the operation number passed to newCall, so this order must
     * match the indices used below: 0 getIdentifier through 6 voidLineItem.
     */
    private static final Operation[] operations = { new Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"), new Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"), new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"), new Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"), new Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"), new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"), new Operation("java.util.ArrayList voidLineItem()") };
    /**
     * Sent with every old-protocol call so both ends can check they agree on the interface;
     * changing LineItem without changing this value breaks those calls.
     */
    private static final long interfaceHash = -8737360760850681182L;
    private static final long serialVersionUID = 2;
    /**
     * Chosen once in the static block and read by every method to decide which protocol to use.
     */
    private static boolean useNewInvoke;
    /**
     * These Method handles are used only by the reflective protocol and may be null when
     * useNewInvoke is false.
     */
    private static Method $method_getIdentifier_0;
    private static Method $method_getInfo_1;
    private static Method $method_getSession_2;
    private static Method $method_setIdentifier_3;
    private static Method $method_setInfo_4;
    private static Method $method_setSession_5;
    private static Method $method_voidLineItem_6;
    
    // uses the method-based invoke of RemoteRef when available, otherwise the operation-based protocol
    static  {
        try {
            // Probes for the four-argument invoke; if RemoteRef lacks it, control jumps to the
            // catch before useNewInvoke is set.
            RemoteRef.class.getMethod("invoke", Remote.class, Method.class, Object[].class, long.class);
            useNewInvoke = true;
            $method_getIdentifier_0 = LineItem.class.getMethod("getIdentifier");
            $method_getInfo_1 = LineItem.class.getMethod("getInfo");
            $method_getSession_2 = LineItem.class.getMethod("getSession");
            $method_setIdentifier_3 = LineItem.class.getMethod("setIdentifier", Identifier.class);
            $method_setInfo_4 = LineItem.class.getMethod("setInfo", LineItemInfo.class);
            $method_setSession_5 = LineItem.class.getMethod("setSession", AEFSession.class);
            $method_voidLineItem_6 = LineItem.class.getMethod("voidLineItem");
        }
        catch (NoSuchMethodException ex) {
            // Also reached if any of the seven LineItem lookups fails after the flag was set true,
            // so a partial set of Method fields never enables the reflective protocol.
            useNewInvoke = false;
        }
    }
    
    /**
     * Leaves ref unset; every method goes through ref, so a stub made this way needs its reference
     * before use.
     */
    public LineItemImpl_Stub() {
    }
    
    /**
     * All seven methods route their calls through the reference given here.
     */
    public LineItemImpl_Stub(final RemoteRef remoteRef) {
        super(remoteRef);
    }
    
    public Identifier getIdentifier() throws RemoteException {
        try {
            if (LineItemImpl_Stub.useNewInvoke) {
                // There are no arguments, so null is passed; the long is this method's hash, which
                // identifies it to the server.
                return (Identifier)this.ref.invoke(this, $method_getIdentifier_0, null, -863766631687774122L);
            }
            RemoteCall remoteCall = this.ref.newCall(this, LineItemImpl_Stub.operations, 0, LineItemImpl_Stub.interfaceHash);
            // Sends the call; a RemoteException raised here skips the read and goes to the outer
            // catches.
            this.ref.invoke(remoteCall);
            try {
                // Stream and class-loading failures are wrapped as UnmarshalException, a
                // RemoteException, so they pass through the rethrow below.
                return (Identifier)remoteCall.getInputStream().readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                // Runs in finally so the call is released whether the read succeeded or failed.
                this.ref.done(remoteCall);
            }
        }
        catch (RuntimeException ex) {
            // Runtime and remote exceptions go out unchanged; any other checked exception, such as
            // one from the reflective invoke, is wrapped so only RemoteException is declared.
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public LineItemInfo getInfo() throws RemoteException {
        try {
            if (LineItemImpl_Stub.useNewInvoke) {
                return (LineItemInfo)this.ref.invoke(this, $method_getInfo_1, null, -3666464981108534992L);
            }
            // Index 1 selects the getInfo signature in operations.
            RemoteCall remoteCall = this.ref.newCall(this, LineItemImpl_Stub.operations, 1, LineItemImpl_Stub.interfaceHash);
            this.ref.invoke(remoteCall);
            try {
                return (LineItemInfo)remoteCall.getInputStream().readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(remoteCall);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public AEFSession getSession() throws RemoteException {
        try {
            if (LineItemImpl_Stub.useNewInvoke) {
                return (AEFSession)this.ref.invoke(this, $method_getSession_2, null, -782399022299317386L);
            }
            // Index 2 selects the getSession signature in operations.
            RemoteCall remoteCall = this.ref.newCall(this, LineItemImpl_Stub.operations, 2, LineItemImpl_Stub.interfaceHash);
            this.ref.invoke(remoteCall);
            try {
                return (AEFSession)remoteCall.getInputStream().readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(remoteCall);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public void setIdentifier(final Identifier identifier) throws RemoteException {
        try {
            if (LineItemImpl_Stub.useNewInvoke) {
                // The single argument is packed into a one-element array matching the one
                // parameter of the setIdentifier Method handle; the return value is ignored
                // because the method is void.
                this.ref.invoke(this, $method_setIdentifier_3, new Object[] { identifier }, -3668506915399527302L);
            }
            else {
                // Index 3 selects the setIdentifier signature in operations.
                RemoteCall remoteCall = this.ref.newCall(this, LineItemImpl_Stub.operations, 3, LineItemImpl_Stub.interfaceHash);
                try {
                    // A write failure surfaces as MarshalException before the call is sent.
                    remoteCall.getOutputStream().writeObject(identifier);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                // There is no result to read, so done follows invoke directly.
                this.ref.invoke(remoteCall);
                this.ref.done(remoteCall);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public void setInfo(final LineItemInfo lineItemInfo) throws RemoteException {
        try {
            if (LineItemImpl_Stub.useNewInvoke) {
                // Same shape as setIdentifier, with the argument array holding the LineItemInfo.
                this.ref.invoke(this, $method_setInfo_4, new Object[] { lineItemInfo }, 1436748756700599141L);
            }
            else {
                // Index 4 selects the setInfo signature in operations.
                RemoteCall remoteCall = this.ref.newCall(this, LineItemImpl_Stub.operations, 4, LineItemImpl_Stub.interfaceHash);
                try {
                    remoteCall.getOutputStream().writeObject(lineItemInfo);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(remoteCall);
                this.ref.done(remoteCall);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    public void setSession(final AEFSession aefSession) throws RemoteException {
        try {
            if (LineItemImpl_Stub.useNewInvoke) {
                // Same shape as setIdentifier, with the argument array holding the session.
                this.ref.invoke(this, $method_setSession_5, new Object[] { aefSession }, 5344321759212927192L);
            }
            else {
                // Index 5 selects the setSession signature in operations.
                RemoteCall remoteCall = this.ref.newCall(this, LineItemImpl_Stub.operations, 5, LineItemImpl_Stub.interfaceHash);
                try {
                    remoteCall.getOutputStream().writeObject(aefSession);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(remoteCall);
                this.ref.done(remoteCall);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Unlike the other six methods, this one also declares AEFException, which gets its own catch
     * below.
     */
    public ArrayList voidLineItem() throws AEFException, RemoteException {
        try {
            if (LineItemImpl_Stub.useNewInvoke) {
                return (ArrayList)this.ref.invoke(this, $method_voidLineItem_6, null, 8445140791577070141L);
            }
            // Index 6 selects the voidLineItem signature in operations.
            RemoteCall remoteCall = this.ref.newCall(this, LineItemImpl_Stub.operations, 6, LineItemImpl_Stub.interfaceHash);
            this.ref.invoke(remoteCall);
            try {
                // The result is cast to ArrayList; a different type arriving from the remote side
                // throws ClassCastException, which the RuntimeException branch rethrows as is.
                return (ArrayList)remoteCall.getInputStream().readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(remoteCall);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (AEFException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
}
