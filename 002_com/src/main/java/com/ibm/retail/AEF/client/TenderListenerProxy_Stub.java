package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class TenderListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface, TenderListener, Remote {

    private static final Operation[] operations =   {
        new Operation("void removeListener()"),
        new Operation("void tenderAccepted(com.ibm.retail.AEF.event.TenderEvent)")
    };

    /**
     * Must equal the skeleton's interfaceHash; the index-based path sends it, and the skeleton
     * rejects any other value.
     */
    private static final long interfaceHash = 8258393575231810252L;

    private static final long serialVersionUID = 2;

    /**
     * Set once in the static initializer and read on every call to choose the invoke path.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_removeListener_0;
    private static java.lang.reflect.Method $method_tenderAccepted_1;

    static {
        try {
            Class.forName("java.rmi.server.RemoteRef").getMethod("invoke", new Class[] {
                Class.forName("java.rmi.Remote"),
                Class.forName("java.lang.reflect.Method"),
                Class.forName("[Ljava.lang.Object;"),
                long.class
            });
            // Set before the two interface lookups, but a NoSuchMethodException from either of
            // them also lands in the catch below and resets this to false.
            useNewInvoke = true;
            $method_removeListener_0 = Class.forName("com.ibm.retail.AEF.client.AEFListenerProxyInterface")
	       .getMethod("removeListener",
			    new Class[] {
			    });
            $method_tenderAccepted_1 = Class.forName("com.ibm.retail.AEF.event.TenderListener").getMethod("tenderAccepted",
			    new Class[] {
			        Class.forName("com.ibm.retail.AEF.event.TenderEvent")
			    });
        }
        catch (NoSuchMethodException e) {
            useNewInvoke = false;
        }
        catch (ClassNotFoundException e2) {
			// A missing class leaves nothing to fall back to, so class initialization fails.
			throw new NoClassDefFoundError(e2.getMessage());
		}
    }

    public TenderListenerProxy_Stub() {
        super();
    }

    public TenderListenerProxy_Stub(RemoteRef ref) {
        super(ref);
    }

    public void    removeListener() throws AEFException, RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeListener_0, null, 4898959557980095070L);
            }
            else {
                // Index 0 in operations is removeListener; invoke sends the call and waits for the
                // reply, then done releases the call.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e) {
            // RuntimeException, RemoteException and AEFException pass through unchanged; any other
            // checked exception is wrapped, since the method cannot declare it.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (AEFException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void    tenderAccepted(TenderEvent $param_TenderEvent_1) throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_tenderAccepted_1, new Object[] {
                    $param_TenderEvent_1
                }, 4043183716084111751L);
            }
            else {
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The event is written before invoke so it travels with the request; a write
                    // failure becomes a MarshalException.
                    out.writeObject($param_TenderEvent_1);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            // Unlike removeListener, AEFException is not passed through here; it and any other
            // checked exception besides RemoteException become UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
