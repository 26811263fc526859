/*
 * Acts as a client-side RMI proxy for a remote sales transaction: each SalesTransaction and
 * TransactionStatusListener method forwards its call through the inherited RemoteRef ref and
 * returns the server's reply. The static initializer probes RemoteRef for the four-argument
 * invoke(Remote, Method, Object[], long). If every reflective lookup succeeds, it caches the
 * interface Method objects and sets useNewInvoke. Otherwise each method falls back to the older
 * newCall, invoke and done sequence, which indexes the operations table and marshals arguments and
 * results by hand. Both paths share one exception policy: runtime and remote exceptions pass
 * through, declared POSExceptions are rethrown, and other checked exceptions are wrapped in
 * UnexpectedException.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.saf.provider.CashReceiptImage;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.PaymentRequest;
import com.ibm.retail.saf.provider.PaymentResult;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionID;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.TransactionTotals;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Final, with no instance state beyond the inherited reference; it implements both remote
 * interfaces so callers can use it wherever a SalesTransaction or TransactionStatusListener is
 * expected.
 */
public final class KioskServerTransaction_Stub
    extends RemoteStub
    implements SalesTransaction, TransactionStatusListener, Remote
{
    /**
     * Operation table for the legacy path, where the array position is the operation number passed
     * to newCall: cancel is 0 and transactionStatusEventOccurred is 12. Each method hard-codes its
     * index, so inserting or reordering entries would send those indexes to different signatures.
     * The signature strings must spell the interface methods exactly.
     */
    private static final Operation operations[] = {
        new Operation("void cancel()"), 
        new Operation("void confirm()"), 
        new Operation("com.ibm.retail.saf.provider.CashReceiptImage getCashReceiptImage()"), 
        new Operation("com.ibm.retail.saf.provider.PaymentResult getPaymentResults()"), 
        new Operation("com.ibm.retail.saf.provider.TransactionID getTransactionID()"), 
        new Operation("com.ibm.retail.saf.provider.TransactionTotals getTransactionTotals()"), 
        new Operation("boolean isCancelAllowed()"), 
        new Operation("boolean isConfirmAllowed()"), 
        new Operation("boolean isPaymentAllowed()"), 
        new Operation("boolean isSalesAllowed()"), 
        new Operation("com.ibm.retail.saf.provider.PaymentResult payBalance(com.ibm.retail.saf.provider.PaymentRequest)"), 
        new Operation("com.ibm.retail.saf.provider.TransactionResult performSales(com.ibm.retail.saf.provider.TransactionRequest)"), 
        new Operation("void transactionStatusEventOccurred(com.ibm.retail.AEF.event.TransactionStatusEvent)")
         };
    
    /**
     * Sent with every legacy newCall to identify the interface; the four-argument invoke path does
     * not use it and passes a per-method hash instead.
     */
    private static final long interfaceHash = 9037950550074211477L;
    
    /**
     * Fixed serialization version for the stub class, so serialized stubs stay readable while this
     * value is unchanged.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Chosen once in the static initializer and read by every method to pick the dispatch path; it
     * is false whenever any reflective lookup in that block fails.
     */
    private static boolean useNewInvoke;
    /**
     * Interface Method objects cached for the four-argument invoke. They are read only when
     * useNewInvoke ends up true, which happens only if every lookup in the static block succeeded.
     */
    private static java.lang.reflect.Method $method_cancel_0;
    private static java.lang.reflect.Method $method_confirm_1;
    private static java.lang.reflect.Method $method_getCashReceiptImage_2;
    private static java.lang.reflect.Method $method_getPaymentResults_3;
    private static java.lang.reflect.Method $method_getTransactionID_4;
    private static java.lang.reflect.Method $method_getTransactionTotals_5;
    private static java.lang.reflect.Method $method_isCancelAllowed_6;
    private static java.lang.reflect.Method $method_isConfirmAllowed_7;
    private static java.lang.reflect.Method $method_isPaymentAllowed_8;
    private static java.lang.reflect.Method $method_isSalesAllowed_9;
    private static java.lang.reflect.Method $method_payBalance_10;
    private static java.lang.reflect.Method $method_performSales_11;
    private static java.lang.reflect.Method $method_transactionStatusEventOccurred_12;
    
    /**
     * Class caches filled by the static initializer through loadClass; the null checks mean an
     * interface looked up repeatedly, such as SalesTransaction, is resolved by Class.forName only
     * once.
     */
    static Class remoteRefClass;
    
    static Class remoteClass;
    
    static Class methodClass;
    
    static Class objectArrayClass;
    
    static Class salesTransactionClass;
    
    static Class transactionClass;
    
    static Class paymentRequestClass;
    
    static Class transactionRequestClass;
    
    static Class transactionStatusListenerClass;
    
    static Class transactionStatusEventClass;
    
    /**
     * Runs once when the stub class is initialized. The first getMethod is a feature probe: if
     * RemoteRef has no public invoke(Remote, Method, Object[], long), NoSuchMethodException sends
     * control to the catch and the legacy path stays selected.
     */
    static 
    {
        try 
        {
            Class cl = (remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"))); 
            Class paramTypes[] = new Class[4];
            paramTypes[0] = remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote")); 
            paramTypes[1] = methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")); 
            // "[Ljava.lang.Object;" is the binary name Class.forName uses for Object[], matching
            // the argument-array parameter.
            paramTypes[2] = objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")); 
            // Long.TYPE is the primitive long class; the hash parameter takes a primitive long, so
            // java.lang.Long would not match.
            paramTypes[3] = Long.TYPE;
            cl.getMethod("invoke", paramTypes);
            // Set before the per-method lookups; if any of the thirteen lookups below throws
            // NoSuchMethodException, the catch resets this flag to false.
            useNewInvoke = true;
            // cancel, confirm and the four is...Allowed checks are resolved on SalesTransaction,
            // while the four getters below are resolved on Transaction; getMethod finds public
            // members of the named type or its supertypes.
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            $method_cancel_0 = cl.getMethod("cancel", new Class[0]);
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            $method_confirm_1 = cl.getMethod("confirm", new Class[0]);
            cl = (transactionClass != null ? transactionClass : (transactionClass = loadClass("com.ibm.retail.saf.provider.Transaction"))); 
            $method_getCashReceiptImage_2 = cl.getMethod("getCashReceiptImage", new Class[0]);
            cl = (transactionClass != null ? transactionClass : (transactionClass = loadClass("com.ibm.retail.saf.provider.Transaction"))); 
            $method_getPaymentResults_3 = cl.getMethod("getPaymentResults", new Class[0]);
            cl = (transactionClass != null ? transactionClass : (transactionClass = loadClass("com.ibm.retail.saf.provider.Transaction"))); 
            $method_getTransactionID_4 = cl.getMethod("getTransactionID", new Class[0]);
            cl = (transactionClass != null ? transactionClass : (transactionClass = loadClass("com.ibm.retail.saf.provider.Transaction"))); 
            $method_getTransactionTotals_5 = cl.getMethod("getTransactionTotals", new Class[0]);
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            $method_isCancelAllowed_6 = cl.getMethod("isCancelAllowed", new Class[0]);
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            $method_isConfirmAllowed_7 = cl.getMethod("isConfirmAllowed", new Class[0]);
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            $method_isPaymentAllowed_8 = cl.getMethod("isPaymentAllowed", new Class[0]);
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            $method_isSalesAllowed_9 = cl.getMethod("isSalesAllowed", new Class[0]);
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            // A fresh one-element array replaces the four-element probe list, so payBalance is
            // matched by its single PaymentRequest parameter.
            paramTypes = new Class[1];
            paramTypes[0] = paymentRequestClass != null ? paymentRequestClass : (paymentRequestClass = loadClass("com.ibm.retail.saf.provider.PaymentRequest")); 
            $method_payBalance_10 = cl.getMethod("payBalance", paramTypes);
            cl = (salesTransactionClass != null ? salesTransactionClass : (salesTransactionClass = loadClass("com.ibm.retail.saf.provider.SalesTransaction"))); 
            paramTypes = new Class[1];
            paramTypes[0] = transactionRequestClass != null ? transactionRequestClass : (transactionRequestClass = loadClass("com.ibm.retail.saf.provider.TransactionRequest")); 
            $method_performSales_11 = cl.getMethod("performSales", paramTypes);
            // transactionStatusEventOccurred is resolved on TransactionStatusListener, the second
            // remote interface this stub implements.
            cl = (transactionStatusListenerClass != null ? transactionStatusListenerClass : (transactionStatusListenerClass = loadClass("com.ibm.retail.AEF.event.TransactionStatusListener"))); 
            paramTypes = new Class[1];
            paramTypes[0] = transactionStatusEventClass != null ? transactionStatusEventClass : (transactionStatusEventClass = loadClass("com.ibm.retail.AEF.event.TransactionStatusEvent")); 
            $method_transactionStatusEventOccurred_12 = cl.getMethod("transactionStatusEventOccurred", paramTypes);
        } 
        catch (final NoSuchMethodException e) 
        {
            // Only NoSuchMethodException is caught here. A missing class surfaces from loadClass
            // as NoClassDefFoundError, which escapes this block and makes class initialization
            // fail.
            useNewInvoke = false;
        } 
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so the static
     * block, which catches only NoSuchMethodException, need not handle it.
     */
    static Class loadClass(String className) 
    {
        try 
        {
            // The one-argument Class.forName loads through this class's defining loader, so every
            // named type must be visible to that loader.
            return Class.forName(className);
        } 
        catch (final ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        } 
    }
    
    public KioskServerTransaction_Stub() 
    {
    }
    
    /**
     * Hands the reference to RemoteStub, which stores it in the protected ref field that every
     * method below dispatches through.
     */
    public KioskServerTransaction_Stub(RemoteRef ref) 
    {
        super(ref);
    }
    
    /**
     * Void remote call with no arguments: the new path passes null as the argument array, and the
     * legacy path opens operation 0, executes it and releases it without reading a result.
     */
    public void cancel()
        throws com.ibm.retail.saf.provider.POSException, com.ibm.retail.saf.provider.TransactionStateException, RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                // null stands for an empty argument list; the returned object is ignored because
                // cancel returns nothing.
                ref.invoke(this, $method_cancel_0, null, -5791435866744698102L);
            } 
            else 
            {
                // newCall, invoke and done must run in this order; done lets the reference clean
                // up or reuse the connection held by the call.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            // Unchecked exceptions pass through unchanged; this clause must precede the Exception
            // catch-all, or they would be wrapped.
            throw e;
        } 
        catch (RemoteException e) 
        {
            // Communication failures keep their own RemoteException type instead of being wrapped
            // by the final clause.
            throw e;
        } 
        catch (final POSException e) 
        {
            // cancel declares POSException, so it is rethrown as is ahead of the catch-all.
            throw e;
        } 
        catch (Exception e) 
        {
            // Any other checked exception becomes UnexpectedException, itself a RemoteException,
            // so the throws clause still holds.
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Same shape as cancel, using operation 1 and its own method hash.
     */
    public void confirm()
        throws com.ibm.retail.saf.provider.POSException, com.ibm.retail.saf.provider.TransactionStateException, RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                ref.invoke(this, $method_confirm_1, null, -7787925525464408333L);
            } 
            else 
            {
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (final POSException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * The new path casts the object that invoke returns. The legacy path reads the serialized
     * result from the call's input stream after invoke.
     */
    public CashReceiptImage getCashReceiptImage()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_getCashReceiptImage_2, null, 6075333736981622259L);
                return ((CashReceiptImage) $result);
            } 
            // Reached only when useNewInvoke is false, because the branch above returns.
            RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                // readObject fails on stream errors or when the result's class cannot be loaded
                // locally; both cases become UnmarshalException, a RemoteException.
                Object $result = in.readObject();
                // A reply of another type raises ClassCastException, which the RuntimeException
                // clause passes through unwrapped.
                return ((CashReceiptImage) $result);
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            catch (ClassNotFoundException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                // done runs in finally, so the call is released whether the result was read or
                // unmarshalling failed.
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            // Only RemoteException is declared here, so any other checked exception reaching this
            // point is wrapped.
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Identical to getCashReceiptImage except for operation 3, the method hash and the
     * PaymentResult cast.
     */
    public PaymentResult getPaymentResults()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_getPaymentResults_3, null, -8567212141505213602L);
                return ((PaymentResult) $result);
            } 
            RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                Object $result = in.readObject();
                return ((PaymentResult) $result);
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            catch (ClassNotFoundException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Operation 4 returns the TransactionID as deserialized from the stream on the legacy path, or
     * as returned by invoke on the new path.
     */
    public TransactionID getTransactionID()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_getTransactionID_4, null, -1467175006502204119L);
                return ((TransactionID) $result);
            } 
            RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                Object $result = in.readObject();
                return ((TransactionID) $result);
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            catch (ClassNotFoundException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Operation 5 uses the same result handling as the other getters, with a TransactionTotals
     * cast.
     */
    public TransactionTotals getTransactionTotals()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_getTransactionTotals_5, null, 9018440036908644070L);
                return ((TransactionTotals) $result);
            } 
            RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                Object $result = in.readObject();
                return ((TransactionTotals) $result);
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            catch (ClassNotFoundException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Boolean results arrive differently per path: invoke returns a Boolean wrapper that is
     * unboxed, while the legacy stream carries a primitive read with readBoolean.
     */
    public boolean isCancelAllowed()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_isCancelAllowed_6, null, -2718095097241458155L);
                // If invoke returned null, unboxing throws NullPointerException, which the
                // RuntimeException clause passes through.
                return ((Boolean) $result).booleanValue();
            } 
            RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                // readBoolean cannot throw ClassNotFoundException, so only IOException is mapped
                // to UnmarshalException here.
                return in.readBoolean();
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Operation 7 uses the same boolean handling as isCancelAllowed.
     */
    public boolean isConfirmAllowed()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_isConfirmAllowed_7, null, -5310263115304856537L);
                return ((Boolean) $result).booleanValue();
            } 
            RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Operation 8 unboxes the result on the new path and reads a primitive on the legacy path.
     */
    public boolean isPaymentAllowed()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_isPaymentAllowed_8, null, 2301931087203326441L);
                return ((Boolean) $result).booleanValue();
            } 
            RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Operation 9 is the last of the four permission checks and follows the same boolean pattern.
     */
    public boolean isSalesAllowed()
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_isSalesAllowed_9, null, -2527944111367625424L);
                return ((Boolean) $result).booleanValue();
            } 
            RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Argument-carrying call: the new path passes the request in a one-element array, and the
     * legacy path serializes it onto the call's output stream before invoke sends the call.
     */
    public PaymentResult payBalance(PaymentRequest request)
        throws com.ibm.retail.saf.provider.POSException, com.ibm.retail.saf.provider.TenderException, com.ibm.retail.saf.provider.TransactionStateException, RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                // The request goes inside an Object array, and invoke handles its marshalling and
                // the reply.
                Object $result = ref.invoke(this, $method_payBalance_10, new Object[] {request}, 1718557876072408776L);
                return ((PaymentResult) $result);
            } 
            RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
            try 
            {
                ObjectOutput out = call.getOutputStream();
                // The argument must be written before ref.invoke, because invoke sends the call
                // with whatever has been written to its output stream.
                out.writeObject(request);
            } 
            catch (IOException e) 
            {
                // If the request cannot be serialized, the result is MarshalException, a
                // RemoteException, and ref.invoke is never reached.
                throw new MarshalException("error marshalling arguments", e);
            } 
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                Object $result = in.readObject();
                return ((PaymentResult) $result);
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            catch (ClassNotFoundException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (final POSException e) 
        {
            // TenderException and TransactionStateException are declared but not caught by name.
            // They are rethrown here only if they are POSException subtypes; otherwise the final
            // clause wraps them.
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Operation 11 sends a TransactionRequest and returns the deserialized TransactionResult, in
     * the same marshal, invoke, unmarshal and done order as payBalance.
     */
    public TransactionResult performSales(TransactionRequest request)
        throws com.ibm.retail.saf.provider.POSException, com.ibm.retail.saf.provider.TransactionStateException, RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                Object $result = ref.invoke(this, $method_performSales_11, new Object[] {request}, 7611889152112736831L);
                return ((TransactionResult) $result);
            } 
            RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
            try 
            {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(request);
            } 
            catch (IOException e) 
            {
                throw new MarshalException("error marshalling arguments", e);
            } 
            ref.invoke(call);
            try 
            {
                ObjectInput in = call.getInputStream();
                Object $result = in.readObject();
                return ((TransactionResult) $result);
            } 
            catch (IOException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            catch (ClassNotFoundException e) 
            {
                throw new UnmarshalException("error unmarshalling return", e);
            } 
            finally 
            {
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (final POSException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
    
    /**
     * Delivers a status event to the remote listener. The event is marshalled like payBalance's
     * request, and because no result is read, done follows invoke directly.
     */
    public void transactionStatusEventOccurred(TransactionStatusEvent event)
        throws RemoteException
    {
        try 
        {
            if (useNewInvoke) 
            {
                // The event is the single argument, and any return value is ignored.
                ref.invoke(this, $method_transactionStatusEventOccurred_12, new Object[] {event}, -7180564958552840981L);
            } 
            else 
            {
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                try 
                {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(event);
                } 
                catch (IOException e) 
                {
                    // If the event cannot be serialized, the result is MarshalException, and the
                    // call is never invoked.
                    throw new MarshalException("error marshalling arguments", e);
                } 
                ref.invoke(call);
                ref.done(call);
            } 
        } 
        catch (RuntimeException e) 
        {
            throw e;
        } 
        catch (RemoteException e) 
        {
            throw e;
        } 
        catch (Exception e) 
        {
            // Only RemoteException is declared, so any other checked exception reaching here is
            // wrapped as UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        } 
    }
}
