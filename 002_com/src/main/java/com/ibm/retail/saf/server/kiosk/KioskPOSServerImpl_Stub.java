/*
 * Client-side RMI proxy that forwards each KioskPOSProvider, SessionStatusListener and
 * TransactionStatusListener call through the inherited RemoteRef to the remote kiosk POS server
 * object. Every method takes one of two paths, picked once for the whole class by the static
 * initializer. If RemoteRef offers the reflective invoke, the method passes a cached Method, its
 * arguments and a per-method hash. Otherwise it opens a RemoteCall using its slot in the
 * operations table and interfaceHash, writes the arguments, invokes, reads the result and calls
 * done. RuntimeException, RemoteException and, where caught, POSException pass through unchanged,
 * and any other checked exception is wrapped in UnexpectedException.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProvider;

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

public final class KioskPOSServerImpl_Stub
    extends RemoteStub
    implements KioskPOSProvider, SessionStatusListener, TransactionStatusListener, Remote
{
    /**
     * Older-path method table: each method's operationIndex is its position here, and the remote
     * end finds the target by that index plus interfaceHash, so entries must keep their order and
     * match the method signatures exactly.
     */
    private static final Operation operations[] = {
        new Operation("com.ibm.retail.saf.provider.PriceResult getBaseItemPrices(com.ibm.retail.saf.provider.PriceRequest)"),
        new Operation("com.ibm.retail.saf.provider.POSStatus getPOSStatus()"),
        new Operation("com.ibm.retail.saf.provider.TransactionResult getTransactionPrices(com.ibm.retail.saf.provider.TransactionRequest)"),
        new Operation("boolean isPOSActive()"),
        new Operation("com.ibm.retail.saf.provider.SalesTransaction makeSalesTransaction()"),
        new Operation("void release()"),
        new Operation("void sessionEnded(com.ibm.retail.AEF.session.SessionStatusEvent)"),
        new Operation("void sessionReady(com.ibm.retail.AEF.session.SessionStatusEvent)"),
        new Operation("void sessionStatusChanged(com.ibm.retail.AEF.session.SessionStatusEvent)"),
        new Operation("void transactionStatusEventOccurred(com.ibm.retail.AEF.event.TransactionStatusEvent)")
    };

    /**
     * Sent with every newCall on the older path so the remote end can check that both sides were
     * built against the same interface.
     */
    private static final long interfaceHash = -7608655504831476383L;
    /**
     * RemoteStub is serializable, so this pins the serialized form of the stub.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Set by the static initializer: true once RemoteRef is found to have invoke(Remote, Method,
     * Object[], long), reset to false if any of the later Method lookups throws
     * NoSuchMethodException.
     */
    private static boolean useNewInvoke;
    /**
     * Method objects for the reflective path, looked up on the declaring provider or listener
     * interfaces rather than on this class; they stay null when useNewInvoke is false.
     */
    private static Method getBaseItemPricesMethod;
    private static Method getPOSStatusMethod;
    private static Method getTransactionPricesMethod;
    private static Method isPOSActiveMethod;
    private static Method makeSalesTransactionMethod;
    private static Method releaseMethod;
    private static Method sessionEndedMethod;
    private static Method sessionReadyMethod;
    private static Method sessionStatusChangedMethod;
    private static Method transactionStatusEventOccurredMethod;
    /**
     * Class cache filled by the static initializer through loadClassByName; each field is checked
     * for null first, so a class used by several lookups (priceProviderClass,
     * sessionStatusListenerClass) is loaded only once.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class priceProviderClass;
    static Class priceRequestClass;
    static Class posProviderClass;
    static Class transactionRequestClass;
    static Class salesProviderClass;
    static Class sessionStatusListenerClass;
    static Class sessionStatusEventClass;
    static Class transactionStatusListenerClass;
    static Class transactionStatusEventClass;

    /**
     * Leaves the inherited ref unset, and every remote method dereferences ref, so a stub built
     * this way needs ref supplied before use.
     */
    public KioskPOSServerImpl_Stub()
    {
    }

    /**
     * The given RemoteRef carries every call this stub makes.
     */
    public KioskPOSServerImpl_Stub(RemoteRef ref)
    {
        super(ref);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so it can escape the
     * static initializer; the initializer only catches NoSuchMethodException, so a missing class
     * fails class initialization instead of falling back to the older path.
     */
    static Class loadClassByName(String s)
    {
        Class c;
        try
        {
            c = Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return c;
    }

    public PriceResult getBaseItemPrices(PriceRequest priceRequest)
        throws POSException, RecoveryException, TransactionInProgressException, RemoteException
    {
        // Index 0 selects operations[0], the getBaseItemPrices signature.
        int operationIndex = 0;
        try
        {
            // Reflective path: the single argument is boxed into an Object[], and the long literal
            // is the hash that identifies this method to the remote end.
            if(useNewInvoke)
            {
                Object args[] = new Object[1];
                args[0] = priceRequest;
                Object result = ref.invoke(this, getBaseItemPricesMethod, args, 1312346462719835046L);
                return (PriceResult)result;
            }
            // Older path runs strictly in this order: newCall, write arguments, invoke, read
            // result, done.
            RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
            try
            {
                ObjectOutput out = call.getOutputStream();
                // An IOException while serializing the request is rethrown as MarshalException, a
                // RemoteException, so callers see it as a transport failure.
                out.writeObject(priceRequest);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            PriceResult priceResult;
            try
            {
                ObjectInput in = call.getInputStream();
                // ClassNotFoundException here means the class of the returned object cannot be
                // loaded on this side; it is reported as an unmarshalling failure like an
                // IOException.
                priceResult = (PriceResult)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // done runs in finally so the call is released whether reading the result succeeds
                // or throws.
                ref.done(call);
            }
            return priceResult;
        }
        catch(RuntimeException e)
        {
            // The rethrow clauses come before catch(Exception) so that only the remaining checked
            // exceptions reach the UnexpectedException wrapper.
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(POSException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // A checked exception that is not a RemoteException or POSException ends up here and
            // is wrapped, so the caller only ever sees the declared types or UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public POSStatus getPOSStatus()
        throws POSException, RemoteException
    {
        // Index 1 selects the getPOSStatus entry in operations.
        int operationIndex = 1;
        try
        {
            if(useNewInvoke)
            {
                // No arguments, so null is passed instead of an Object[].
                Object result = ref.invoke(this, getPOSStatusMethod, null, -4742461875538454142L);
                return (POSStatus)result;
            }
            // No arguments to marshal, so the call goes straight from newCall to invoke without
            // opening the output stream.
            RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
            ref.invoke(call);
            POSStatus posStatus;
            try
            {
                ObjectInput in = call.getInputStream();
                posStatus = (POSStatus)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // Releases the call after the status is read, even if reading fails.
                ref.done(call);
            }
            return posStatus;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(POSException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same sequence as getBaseItemPrices, using index 2 and its own method hash, and passing a
     * TransactionRequest that must be serializable.
     */
    public TransactionResult getTransactionPrices(TransactionRequest transactionRequest)
        throws POSException, RecoveryException, TransactionInProgressException, RemoteException
    {
        int operationIndex = 2;
        try
        {
            if(useNewInvoke)
            {
                Object args[] = new Object[1];
                args[0] = transactionRequest;
                // The long literal identifies getTransactionPrices to the remote end on the
                // reflective path.
                Object result = ref.invoke(this, getTransactionPricesMethod, args, -7525677385490081470L);
                return (TransactionResult)result;
            }
            RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
            try
            {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(transactionRequest);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            TransactionResult transactionResult;
            try
            {
                ObjectInput in = call.getInputStream();
                // Reading the TransactionResult can fail with IOException or
                // ClassNotFoundException; both become UnmarshalException.
                transactionResult = (TransactionResult)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
            return transactionResult;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(POSException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns a primitive, so the two paths read the result differently: the reflective path
     * unboxes a Boolean, while the older path reads a raw boolean from the stream.
     */
    public boolean isPOSActive()
        throws POSException, RecoveryException, RemoteException
    {
        int operationIndex = 3;
        try
        {
            // Only assigned on the older path; the reflective path returns before using it.
            boolean active;
            if(useNewInvoke)
            {
                Object result = ref.invoke(this, isPOSActiveMethod, null, 8337148039171572420L);
                return ((Boolean)result).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
            ref.invoke(call);
            try
            {
                ObjectInput in = call.getInputStream();
                // readBoolean cannot throw ClassNotFoundException, so only IOException is mapped
                // to UnmarshalException here.
                active = in.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // done runs after the boolean is read or its read fails.
                ref.done(call);
            }
            return active;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(POSException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public SalesTransaction makeSalesTransaction()
        throws POSException, RecoveryException, TransactionInProgressException, RemoteException
    {
        // Index 4 selects the makeSalesTransaction entry.
        int operationIndex = 4;
        try
        {
            if(useNewInvoke)
            {
                Object result = ref.invoke(this, makeSalesTransactionMethod, null, -2249128124255529604L);
                return (SalesTransaction)result;
            }
            RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
            ref.invoke(call);
            SalesTransaction salesTransaction;
            try
            {
                ObjectInput in = call.getInputStream();
                // The SalesTransaction is whatever object the remote end serializes back; it is
                // cast after readObject.
                salesTransaction = (SalesTransaction)in.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
            return salesTransaction;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(POSException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No arguments and no return value, so the older path only needs newCall, invoke and done,
     * with neither stream touched.
     */
    public void release()
        throws POSException, RemoteException
    {
        int operationIndex = 5;
        try
        {
            if(useNewInvoke)
            {
                // The reflective invoke's return value is ignored because release returns void.
                ref.invoke(this, releaseMethod, null, 8576058822482212403L);
            } else
            {
                RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
                ref.invoke(call);
                // done runs only after invoke returns normally.
                ref.done(call);
            }
            return;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(POSException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Declares only RemoteException, so there is no POSException clause; any other checked
     * exception from the call is wrapped in UnexpectedException.
     */
    public void sessionEnded(SessionStatusEvent sessionStatusEvent)
        throws RemoteException
    {
        // Index 6 selects the sessionEnded entry.
        int operationIndex = 6;
        try
        {
            if(useNewInvoke)
            {
                Object args[] = new Object[1];
                args[0] = sessionStatusEvent;
                // The event is sent as the only argument; nothing is read back.
                ref.invoke(this, sessionEndedMethod, args, -3798089090154290924L);
            } else
            {
                RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
                try
                {
                    ObjectOutput out = call.getOutputStream();
                    // The SessionStatusEvent is serialized here, and a failure becomes
                    // MarshalException.
                    out.writeObject(sessionStatusEvent);
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                // Void result, so the call is released right after invoke without reading the
                // input stream.
                ref.done(call);
            }
            return;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same one-way sequence as sessionEnded, using index 7 and the sessionReady method hash.
     */
    public void sessionReady(SessionStatusEvent sessionStatusEvent)
        throws RemoteException
    {
        int operationIndex = 7;
        try
        {
            if(useNewInvoke)
            {
                Object args[] = new Object[1];
                args[0] = sessionStatusEvent;
                // The long literal identifies sessionReady to the remote end.
                ref.invoke(this, sessionReadyMethod, args, -2358454190735967L);
            } else
            {
                RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
                try
                {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(sessionStatusEvent);
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same one-way sequence as sessionEnded, using index 8 for sessionStatusChanged.
     */
    public void sessionStatusChanged(SessionStatusEvent sessionStatusEvent)
        throws RemoteException
    {
        int operationIndex = 8;
        try
        {
            if(useNewInvoke)
            {
                Object args[] = new Object[1];
                args[0] = sessionStatusEvent;
                // The long literal identifies sessionStatusChanged to the remote end.
                ref.invoke(this, sessionStatusChangedMethod, args, -1561367538382497237L);
            } else
            {
                RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
                try
                {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(sessionStatusEvent);
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * One-way delivery of a TransactionStatusEvent using index 9, with the same exception handling
     * as the session listener methods.
     */
    public void transactionStatusEventOccurred(TransactionStatusEvent transactionStatusEvent)
        throws RemoteException
    {
        int operationIndex = 9;
        try
        {
            if(useNewInvoke)
            {
                Object args[] = new Object[1];
                args[0] = transactionStatusEvent;
                ref.invoke(this, transactionStatusEventOccurredMethod, args, -7180564958552840981L);
            } else
            {
                RemoteCall call = ref.newCall(this, operations, operationIndex, interfaceHash);
                try
                {
                    ObjectOutput out = call.getOutputStream();
                    // The TransactionStatusEvent is serialized here, and a failure becomes
                    // MarshalException.
                    out.writeObject(transactionStatusEvent);
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
            return;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // Use the reflective RemoteRef.invoke(Remote, Method, Object[], long) when the runtime offers it
    static 
    {
        try
        {
            // Each class reference uses the cached field if it is set, otherwise loads it and
            // stores it in that field.
            Class remoteRefType = (remoteRefClass != null) ? remoteRefClass : (remoteRefClass = loadClassByName("java.rmi.server.RemoteRef"));
            Class invokeParams[] = new Class[4];
            invokeParams[0] = (remoteClass != null) ? remoteClass : (remoteClass = loadClassByName("java.rmi.Remote"));
            invokeParams[1] = (methodClass != null) ? methodClass : (methodClass = loadClassByName("java.lang.reflect.Method"));
            // The JVM binary name for Object[], needed because Class.forName takes binary names
            // for array types.
            invokeParams[2] = (objectArrayClass != null) ? objectArrayClass : (objectArrayClass = loadClassByName("[Ljava.lang.Object;"));
            // Long.TYPE is the primitive long class, matching the hash parameter of the reflective
            // invoke.
            invokeParams[3] = Long.TYPE;
            // The Method returned is discarded; only whether the lookup throws
            // NoSuchMethodException matters.
            remoteRefType.getMethod("invoke", invokeParams);
            // Set before the remote methods are resolved; if any lookup below fails, the catch
            // resets it, so neither path is left half-configured.
            useNewInvoke = true;
            // getBaseItemPrices and getTransactionPrices are resolved on PriceProvider, which is
            // why priceProviderClass is reused below.
            Class getBaseItemPricesOwner = (priceProviderClass != null) ? priceProviderClass : (priceProviderClass = loadClassByName("com.ibm.retail.saf.provider.PriceProvider"));
            Class getBaseItemPricesParams[] = new Class[1];
            getBaseItemPricesParams[0] = (priceRequestClass != null) ? priceRequestClass : (priceRequestClass = loadClassByName("com.ibm.retail.saf.provider.PriceRequest"));
            getBaseItemPricesMethod = getBaseItemPricesOwner.getMethod("getBaseItemPrices", getBaseItemPricesParams);
            // getPOSStatus, isPOSActive and release are all looked up on POSProvider, with empty
            // parameter arrays.
            Class getPOSStatusOwner = (posProviderClass != null) ? posProviderClass : (posProviderClass = loadClassByName("com.ibm.retail.saf.provider.POSProvider"));
            Class getPOSStatusParams[] = new Class[0];
            getPOSStatusMethod = getPOSStatusOwner.getMethod("getPOSStatus", getPOSStatusParams);
            Class getTransactionPricesOwner = (priceProviderClass != null) ? priceProviderClass : (priceProviderClass = loadClassByName("com.ibm.retail.saf.provider.PriceProvider"));
            Class getTransactionPricesParams[] = new Class[1];
            getTransactionPricesParams[0] = (transactionRequestClass != null) ? transactionRequestClass : (transactionRequestClass = loadClassByName("com.ibm.retail.saf.provider.TransactionRequest"));
            getTransactionPricesMethod = getTransactionPricesOwner.getMethod("getTransactionPrices", getTransactionPricesParams);
            Class isPOSActiveOwner = (posProviderClass != null) ? posProviderClass : (posProviderClass = loadClassByName("com.ibm.retail.saf.provider.POSProvider"));
            Class isPOSActiveParams[] = new Class[0];
            isPOSActiveMethod = isPOSActiveOwner.getMethod("isPOSActive", isPOSActiveParams);
            Class makeSalesTransactionOwner = (salesProviderClass != null) ? salesProviderClass : (salesProviderClass = loadClassByName("com.ibm.retail.saf.provider.SalesProvider"));
            Class makeSalesTransactionParams[] = new Class[0];
            makeSalesTransactionMethod = makeSalesTransactionOwner.getMethod("makeSalesTransaction", makeSalesTransactionParams);
            Class releaseOwner = (posProviderClass != null) ? posProviderClass : (posProviderClass = loadClassByName("com.ibm.retail.saf.provider.POSProvider"));
            Class releaseParams[] = new Class[0];
            releaseMethod = releaseOwner.getMethod("release", releaseParams);
            // The three session callbacks share SessionStatusListener as owner and
            // SessionStatusEvent as their only parameter type.
            Class sessionEndedOwner = (sessionStatusListenerClass != null) ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClassByName("com.ibm.retail.AEF.session.SessionStatusListener"));
            Class sessionEndedParams[] = new Class[1];
            sessionEndedParams[0] = (sessionStatusEventClass != null) ? sessionStatusEventClass : (sessionStatusEventClass = loadClassByName("com.ibm.retail.AEF.session.SessionStatusEvent"));
            sessionEndedMethod = sessionEndedOwner.getMethod("sessionEnded", sessionEndedParams);
            Class sessionReadyOwner = (sessionStatusListenerClass != null) ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClassByName("com.ibm.retail.AEF.session.SessionStatusListener"));
            Class sessionReadyParams[] = new Class[1];
            sessionReadyParams[0] = (sessionStatusEventClass != null) ? sessionStatusEventClass : (sessionStatusEventClass = loadClassByName("com.ibm.retail.AEF.session.SessionStatusEvent"));
            sessionReadyMethod = sessionReadyOwner.getMethod("sessionReady", sessionReadyParams);
            Class sessionStatusChangedOwner = (sessionStatusListenerClass != null) ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClassByName("com.ibm.retail.AEF.session.SessionStatusListener"));
            Class sessionStatusChangedParams[] = new Class[1];
            sessionStatusChangedParams[0] = (sessionStatusEventClass != null) ? sessionStatusEventClass : (sessionStatusEventClass = loadClassByName("com.ibm.retail.AEF.session.SessionStatusEvent"));
            sessionStatusChangedMethod = sessionStatusChangedOwner.getMethod("sessionStatusChanged", sessionStatusChangedParams);
            Class transactionStatusEventOccurredOwner = (transactionStatusListenerClass != null) ? transactionStatusListenerClass : (transactionStatusListenerClass = loadClassByName("com.ibm.retail.AEF.event.TransactionStatusListener"));
            Class transactionStatusEventOccurredParams[] = new Class[1];
            transactionStatusEventOccurredParams[0] = (transactionStatusEventClass != null) ? transactionStatusEventClass : (transactionStatusEventClass = loadClassByName("com.ibm.retail.AEF.event.TransactionStatusEvent"));
            transactionStatusEventOccurredMethod = transactionStatusEventOccurredOwner.getMethod("transactionStatusEventOccurred", transactionStatusEventOccurredParams);
        }
        catch(NoSuchMethodException e)
        {
            // Falls back to the older newCall path for every method.
            useNewInvoke = false;
        }
    }
}
