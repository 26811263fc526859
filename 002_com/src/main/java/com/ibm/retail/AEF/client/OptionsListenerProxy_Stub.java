/*
 * Caller-side RMI stub that turns optionsLoaded and removeListener calls into remote invocations
 * through the RemoteRef inherited from RemoteStub. A static initializer checks once whether
 * RemoteRef offers invoke(Remote, Method, Object[], long). If it does, each call passes a cached
 * reflective Method plus a per-method hash. Otherwise each call opens a RemoteCall by operation
 * index and interface hash and marshals its argument itself. Both paths share one exception
 * mapping, and any other checked exception is wrapped before it reaches the caller.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.OptionsEvent;
import com.ibm.retail.AEF.event.OptionsListener;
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

public final class OptionsListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface, OptionsListener, Remote {
    /**
     * The index in this array is what the fallback protocol sends, so optionsLoaded is 0 and
     * removeListener is 1; the receiving side has to number them the same way.
     */
    private static final Operation[] operations = { new Operation("void optionsLoaded(com.ibm.retail.AEF.event.OptionsEvent)"), new Operation("void removeListener()") };

    private static final long interfaceHash = 5349134458788050178L;

    private static final long serialVersionUID = 2;
    /**
     * True only when the probe in the static block finds the four-argument invoke and both Method
     * lookups succeed; it decides the path that every remote method here takes.
     */
    private static boolean useNewInvoke;
    private static Method $method_optionsLoaded_0;
    private static Method $method_removeListener_1;
    static java.lang.Class class$java$rmi$server$RemoteRef;
    static java.lang.Class class$java$rmi$Remote;
    static java.lang.Class class$java$lang$reflect$Method;
    static java.lang.Class array$Ljava$lang$Object;
    static java.lang.Class class$com$ibm$retail$AEF$event$OptionsListener;
    static java.lang.Class class$com$ibm$retail$AEF$event$OptionsEvent;
    static java.lang.Class class$com$ibm$retail$AEF$client$AEFListenerProxyInterface;
    
    static {
        // This first getMethod is only a probe and its result is discarded; a
        // NoSuchMethodException from it or from either lookup below leaves useNewInvoke false.
        try {
            (class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = OptionsListenerProxy_Stub.class$("java.rmi.server.RemoteRef"))).getMethod("invoke", new java.lang.Class[] { class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = OptionsListenerProxy_Stub.class$("java.rmi.Remote")), class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = OptionsListenerProxy_Stub.class$("java.lang.reflect.Method")), array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = OptionsListenerProxy_Stub.class$("[Ljava.lang.Object;")), long.class });
            OptionsListenerProxy_Stub.useNewInvoke = true;
            $method_optionsLoaded_0 = (class$com$ibm$retail$AEF$event$OptionsListener != null ? class$com$ibm$retail$AEF$event$OptionsListener : (class$com$ibm$retail$AEF$event$OptionsListener = OptionsListenerProxy_Stub.class$("com.ibm.retail.AEF.event.OptionsListener"))).getMethod("optionsLoaded", new java.lang.Class[] { class$com$ibm$retail$AEF$event$OptionsEvent != null ? class$com$ibm$retail$AEF$event$OptionsEvent : (class$com$ibm$retail$AEF$event$OptionsEvent = OptionsListenerProxy_Stub.class$("com.ibm.retail.AEF.event.OptionsEvent")) });
            $method_removeListener_1 = (class$com$ibm$retail$AEF$client$AEFListenerProxyInterface != null ? class$com$ibm$retail$AEF$client$AEFListenerProxyInterface : (class$com$ibm$retail$AEF$client$AEFListenerProxyInterface = OptionsListenerProxy_Stub.class$("com.ibm.retail.AEF.client.AEFListenerProxyInterface"))).getMethod("removeListener", new java.lang.Class[0]);
        }
        catch (final NoSuchMethodException ex) {
            OptionsListenerProxy_Stub.useNewInvoke = false;
        }
    }
    
    public OptionsListenerProxy_Stub() {
    }
    
    public OptionsListenerProxy_Stub(final RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so a
     * missing class makes the static initializer fail with a linkage error.
     */
    static Class class$(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    public void optionsLoaded(final OptionsEvent optionsEvent) throws RemoteException {
        try {
            if (OptionsListenerProxy_Stub.useNewInvoke) {
                // Sends the event as the only argument, together with the method hash that
                // identifies optionsLoaded, instead of an operation index.
                this.ref.invoke(this, OptionsListenerProxy_Stub.$method_optionsLoaded_0, new Object[] { optionsEvent }, 6129210532817577954L);
            }
            else {
                // In the fallback protocol, operation 0 selects optionsLoaded, and the interface
                // hash lets the receiver reject a stub built for a different interface.
                RemoteCall call = this.ref.newCall(this, OptionsListenerProxy_Stub.operations, 0, interfaceHash);
                try {
                    call.getOutputStream().writeObject(optionsEvent);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(call);
                // done releases the call; it is reached only when invoke returns normally.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            // Runtime and remote exceptions pass through unchanged; catching them ahead of
            // Exception keeps them from being wrapped below.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public void removeListener() throws AEFException, RemoteException {
        try {
            if (OptionsListenerProxy_Stub.useNewInvoke) {
                // Passes null as the argument array because removeListener takes no arguments.
                this.ref.invoke(this, OptionsListenerProxy_Stub.$method_removeListener_1, null, 4898959557980095070L);
            }
            else {
                RemoteCall call = this.ref.newCall(this, OptionsListenerProxy_Stub.operations, 1, interfaceHash);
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
            // AEFException is declared by removeListener, so it is rethrown as is rather than
            // wrapped in UnexpectedException.
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
