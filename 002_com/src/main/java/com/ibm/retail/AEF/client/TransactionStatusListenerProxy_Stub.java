package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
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

public final class TransactionStatusListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface, TransactionStatusListener, Remote {

    private static final Operation[] operations =   {
        new Operation("void removeListener()"),
        new Operation("void transactionStatusEventOccurred(com.ibm.retail.AEF.event.TransactionStatusEvent)")
    };

    /**
     * Sent only on the index-based path; the skeleton throws SkeletonMismatchException unless it
     * equals its own value.
     */
    private static final long interfaceHash = 2393338460516905039L;

    private static final long serialVersionUID = 2;

    /**
     * Chosen once during class initialization and then read by both methods on every call.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_removeListener_0;
    private static java.lang.reflect.Method $method_transactionStatusEventOccurred_1;

    static {
        try {
            Class.forName("java.rmi.server.RemoteRef").getMethod("invoke", new Class[] {
                Class.forName("java.rmi.Remote"),
                Class.forName("java.lang.reflect.Method"),
                Class.forName("[Ljava.lang.Object;"),
                long.class
            });
            // Becomes true before the interface methods are looked up; if either lookup throws
            // NoSuchMethodException, the catch resets it to false.
            useNewInvoke = true;
            $method_removeListener_0 = Class.forName("com.ibm.retail.AEF.client.AEFListenerProxyInterface")
	       .getMethod("removeListener",
			    new Class[] {
			    });
            $method_transactionStatusEventOccurred_1 = Class.forName("com.ibm.retail.AEF.event.TransactionStatusListener").getMethod("transactionStatusEventOccurred",
			    new Class[] {
			        Class.forName("com.ibm.retail.AEF.event.TransactionStatusEvent")
			    });
        }
        catch (NoSuchMethodException e) {
            useNewInvoke = false;
        }
        catch (ClassNotFoundException e2) {
			// Class initialization fails outright here, because a missing class rules out both
			// invoke paths.
			throw new NoClassDefFoundError(e2.getMessage());
		}
    }

    public TransactionStatusListenerProxy_Stub() {
        super();
    }

    public TransactionStatusListenerProxy_Stub(RemoteRef ref) {
        super(ref);
    }

    public void    removeListener() throws AEFException, RemoteException {
        try {
            if (useNewInvoke) {
                // The argument array is null because removeListener has no parameters.
                ref.invoke(this, $method_removeListener_0, null, 4898959557980095070L);
            }
            else {
                // Index 0 selects removeListener in operations; invoke performs the round trip and
                // done then releases the call.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e) {
            // RuntimeException, RemoteException and AEFException are rethrown as they are; every
            // other checked exception is wrapped in UnexpectedException, since this method cannot
            // declare it.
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

    public void    transactionStatusEventOccurred(TransactionStatusEvent $param_TransactionStatusEvent_1) throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_transactionStatusEventOccurred_1, new Object[] {
                    $param_TransactionStatusEvent_1
                }, -7180564958552840981L);
            }
            else {
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Written before invoke so the event is part of the request; an IOException
                    // here is reported as a MarshalException.
                    out.writeObject($param_TransactionStatusEvent_1);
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
            // AEFException has no pass-through here, so it is wrapped in UnexpectedException along
            // with every other checked exception except RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

}
