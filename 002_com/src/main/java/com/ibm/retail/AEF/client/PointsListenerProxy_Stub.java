/*
 * Caller-side RMI stub that forwards pointsOccurred and removeListener to a remote
 * PointsListenerProxy through the inherited RemoteRef. Its static block picks one protocol for all
 * calls. If RemoteRef has invoke(Remote, Method, Object[], long), calls carry a cached Method and
 * a method hash. Otherwise a RemoteCall is opened by operation index and interface hash, and the
 * argument is written by hand. Runtime, remote and declared exceptions pass through, and other
 * checked ones are wrapped.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.PointsEvent;
import com.ibm.retail.AEF.event.PointsListener;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class PointsListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface, PointsListener, Remote {
    /**
     * These indices line up with PointsListenerProxy_Skel: 0 is pointsOccurred and 1 is
     * removeListener.
     */
    private static final Operation[] operations = { new Operation("void pointsOccurred(com.ibm.retail.AEF.event.PointsEvent)"), new Operation("void removeListener()") };
    private static final long interfaceHash = -6652590895355067368L;
    private static final long serialVersionUID = 2L;
    /**
     * Set by the static block; false means the newCall, invoke, done sequence is used instead.
     */
    private static boolean useNewInvoke;
    private static Method $method_pointsOccurred_0;
    private static Method $method_removeListener_1;
    static java.lang.Class class$java$rmi$server$RemoteRef;
    static java.lang.Class class$java$rmi$Remote;
    static java.lang.Class class$java$lang$reflect$Method;
    static java.lang.Class array$Ljava$lang$Object;
    static java.lang.Class class$com$ibm$retail$AEF$event$PointsListener;
    static java.lang.Class class$com$ibm$retail$AEF$event$PointsEvent;
    static java.lang.Class class$com$ibm$retail$AEF$client$AEFListenerProxyInterface;
    
    static {
        // The invoke lookup is a probe whose result is unused; if it or either Method lookup
        // throws NoSuchMethodException, useNewInvoke ends up false.
        try {
            (class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = PointsListenerProxy_Stub.class$("java.rmi.server.RemoteRef"))).getMethod("invoke", new java.lang.Class[] { class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = PointsListenerProxy_Stub.class$("java.rmi.Remote")), class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = PointsListenerProxy_Stub.class$("java.lang.reflect.Method")), array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = PointsListenerProxy_Stub.class$("[Ljava.lang.Object;")), long.class });
            PointsListenerProxy_Stub.useNewInvoke = true;
            $method_pointsOccurred_0 = (class$com$ibm$retail$AEF$event$PointsListener != null ? class$com$ibm$retail$AEF$event$PointsListener : (class$com$ibm$retail$AEF$event$PointsListener = PointsListenerProxy_Stub.class$("com.ibm.retail.AEF.event.PointsListener"))).getMethod("pointsOccurred", new java.lang.Class[] { class$com$ibm$retail$AEF$event$PointsEvent != null ? class$com$ibm$retail$AEF$event$PointsEvent : (class$com$ibm$retail$AEF$event$PointsEvent = PointsListenerProxy_Stub.class$("com.ibm.retail.AEF.event.PointsEvent")) });
            $method_removeListener_1 = (class$com$ibm$retail$AEF$client$AEFListenerProxyInterface != null ? class$com$ibm$retail$AEF$client$AEFListenerProxyInterface : (class$com$ibm$retail$AEF$client$AEFListenerProxyInterface = PointsListenerProxy_Stub.class$("com.ibm.retail.AEF.client.AEFListenerProxyInterface"))).getMethod("removeListener", new java.lang.Class[0]);
        }
        catch (final NoSuchMethodException ex) {
            PointsListenerProxy_Stub.useNewInvoke = false;
        }
    }
    
    public PointsListenerProxy_Stub() {
    }
    
    public PointsListenerProxy_Stub(final RemoteRef remoteRef) {
        super(remoteRef);
    }
    
    /**
     * Lazy class lookup for the static block; a missing class becomes NoClassDefFoundError, so
     * loading the stub fails outright.
     */
    static Class class$(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    public void pointsOccurred(final PointsEvent pointsEvent) throws RemoteException {
        try {
            if (PointsListenerProxy_Stub.useNewInvoke) {
                // PointsListenerProxy_Skel maps this hash to operation 0.
                this.ref.invoke(this, PointsListenerProxy_Stub.$method_pointsOccurred_0, new Object[] { pointsEvent }, -6943211829751763135L);
            }
            else {
                // PointsListenerProxy_Skel checks index 0 together with the interface hash when
                // opnum is not negative.
                RemoteCall call = this.ref.newCall(this, PointsListenerProxy_Stub.operations, 0, interfaceHash);
                try {
                    call.getOutputStream().writeObject(pointsEvent);
                }
                catch (IOException e) {
                    // An event that cannot be serialized is reported as MarshalException before
                    // invoke runs.
                    throw new MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(call);
                // done is reached only after a normal invoke, and it releases the call.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            // Runtime and remote exceptions are rethrown as they are; they must be caught ahead of
            // Exception so they are not wrapped.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            // Other checked exceptions are not in the signature, so they are wrapped in
            // UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public void removeListener() throws AEFException, RemoteException {
        try {
            if (PointsListenerProxy_Stub.useNewInvoke) {
                // PointsListenerProxy_Skel maps this hash to operation 1; null is passed because
                // there are no arguments.
                this.ref.invoke(this, PointsListenerProxy_Stub.$method_removeListener_1, null, 4898959557980095070L);
            }
            else {
                RemoteCall call = this.ref.newCall(this, PointsListenerProxy_Stub.operations, 1, interfaceHash);
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (AEFException e) {
            // AEFException is declared by removeListener and reaches the caller unwrapped.
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
