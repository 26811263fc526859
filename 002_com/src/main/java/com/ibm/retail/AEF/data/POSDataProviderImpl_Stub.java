/*
 * Serves as the caller's local proxy for a remote POSDataProvider: each interface method passes
 * its arguments through the inherited RemoteRef ref and returns the remote reply or rethrows its
 * exception. The static initializer picks one of two wire paths once per class load. One is
 * invoke(Remote, Method, Object[], long) with a cached Method and a per-method hash. The other,
 * keyed by operation index, runs newCall, writes the arguments, invokes, reads any result and
 * calls done. The operations table, the numbered $method_ fields and each index passed to newCall
 * must stay aligned, because the index selects what the receiving side dispatches.
 */
package com.ibm.retail.AEF.data;

import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Extending RemoteStub gives each instance the ref field that every method below uses, and lets
 * the stub serialize under RemoteObject's rules. Implementing POSDataProvider lets callers hold it
 * through that interface. Every interface method here throws RemoteException, so callers must
 * handle network failure at each call.
 */
public final class POSDataProviderImpl_Stub
    extends RemoteStub
    implements POSDataProvider, Remote
{
    /**
     * Lists the 50 operation signatures for the older path, sorted by method name, so index 0 is
     * the first addAEFPropertyChangeListener overload and index 49 is setSession. The position of
     * an entry is the number passed to newCall, and the receiving side must list the same
     * signatures in the same order. Inserting or reordering one entry shifts the index of every
     * entry after it.
     */
    private static final Operation operations[] = {
        new Operation("void addAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener)"),
        new Operation("void addAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener, java.lang.String)"),
        new Operation("void addAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener, java.lang.String, java.lang.String)"),
        new Operation("void addCashReceiptListener(com.ibm.retail.AEF.event.CashReceiptListener)"),
        new Operation("void addCouponListener(com.ibm.retail.AEF.event.CouponListener)"),
        new Operation("void addCustomerListener(com.ibm.retail.AEF.event.CustomerListener)"),
        new Operation("void addDiscountListener(com.ibm.retail.AEF.event.DiscountListener)"),
        new Operation("void addItemSalesListener(com.ibm.retail.AEF.event.ItemSalesListener)"),
        new Operation("void addOperatorListener(com.ibm.retail.AEF.event.OperatorListener)"),
        new Operation("void addOptionsListener(com.ibm.retail.AEF.event.OptionsListener)"),
        new Operation("void addPOSAppEventListener(java.lang.String, com.ibm.retail.AEF.event.POSAppEventListener)"),
        new Operation("void addPOSAppEventListenerSupport(com.ibm.retail.AEF.event.POSAppEventListenerSupport)"),
        new Operation("void addPointsListener(com.ibm.retail.AEF.event.PointsListener)"),
        new Operation("void addReportListener(com.ibm.retail.AEF.event.ReportListener)"),
        new Operation("void addScaleListener(com.ibm.retail.AEF.event.ScaleListener)"),
        new Operation("void addStateChangeListener(com.ibm.retail.AEF.event.StateChangeListener)"),
        new Operation("void addTenderListener(com.ibm.retail.AEF.event.TenderListener)"),
        new Operation("void addTransactionStatusListener(com.ibm.retail.AEF.event.TransactionStatusListener)"),
        new Operation("void addTransactionTotalsListener(com.ibm.retail.AEF.event.TransactionTotalsListener)"),
        new Operation("void addWorkstationStatusListener(com.ibm.retail.AEF.event.WorkstationStatusListener)"),
        new Operation("com.ibm.retail.AEF.data.FunctionCodeDefinition getGlobalFunctionCodes()[]"),
        new Operation("java.lang.String getPropertiesAsString()"),
        new Operation("java.lang.Object getPropertyValue(java.lang.String)"),
        new Operation("java.lang.Object getPropertyValue(java.lang.String, java.lang.String)"),
        new Operation("java.lang.Object getPropertyValue(java.lang.String, java.lang.String, boolean)"),
        new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
        new Operation("com.ibm.retail.AEF.data.StateDefinition getStateDefinition(int)"),
        new Operation("void removeAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener)"),
        new Operation("void removeAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener, java.lang.String)"),
        new Operation("void removeAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener, java.lang.String, java.lang.String)"),
        new Operation("void removeAllListeners(java.lang.Object)"),
        new Operation("void removeCashReceiptListener(com.ibm.retail.AEF.event.CashReceiptListener)"),
        new Operation("void removeCouponListener(com.ibm.retail.AEF.event.CouponListener)"),
        new Operation("void removeCustomerListener(com.ibm.retail.AEF.event.CustomerListener)"),
        new Operation("void removeDiscountListener(com.ibm.retail.AEF.event.DiscountListener)"),
        new Operation("void removeItemSalesListener(com.ibm.retail.AEF.event.ItemSalesListener)"),
        new Operation("void removeOperatorListener(com.ibm.retail.AEF.event.OperatorListener)"),
        new Operation("void removeOptionsListener(com.ibm.retail.AEF.event.OptionsListener)"),
        new Operation("void removePOSAppEventListener(java.lang.String, com.ibm.retail.AEF.event.POSAppEventListener)"),
        new Operation("void removePOSAppEventListenerSupport(com.ibm.retail.AEF.event.POSAppEventListenerSupport)"),
        new Operation("void removePointsListener(com.ibm.retail.AEF.event.PointsListener)"),
        new Operation("void removeReportListener(com.ibm.retail.AEF.event.ReportListener)"),
        new Operation("void removeScaleListener(com.ibm.retail.AEF.event.ScaleListener)"),
        new Operation("void removeStateChangeListener(com.ibm.retail.AEF.event.StateChangeListener)"),
        new Operation("void removeTenderListener(com.ibm.retail.AEF.event.TenderListener)"),
        new Operation("void removeTransactionStatusListener(com.ibm.retail.AEF.event.TransactionStatusListener)"),
        new Operation("void removeTransactionTotalsListener(com.ibm.retail.AEF.event.TransactionTotalsListener)"),
        new Operation("void removeWorkstationStatusListener(com.ibm.retail.AEF.event.WorkstationStatusListener)"),
        new Operation("void setPropertyValue(java.lang.String, java.lang.String, java.lang.Object)"),
        new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)")
    };

    /**
     * Passed with every older-path call through newCall so the receiving side can check that it
     * dispatches against the same set of operations. The value and the operations table must stay
     * in step with the receiving side's copies.
     */
    private static final long interfaceHash = 3124613482867345926L;
    /**
     * Fixed serialization version for the stub object itself. A stub written by one JVM
     * deserializes in another only if both carry this same value.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Set only by the static initializer: true when RemoteRef has the four-argument invoke and all
     * 50 interface methods were found, false otherwise. It defaults to false, and nothing after
     * initialization changes it, so all calls in one JVM take the same path.
     */
    private static boolean useNewInvoke;
    /**
     * These are reflective handles for the new path, one for each entry of operations, with the
     * numeric suffix equal to that entry's index. They stay null, or only partly filled, when the
     * older path is chosen, and every method reads them only inside its useNewInvoke branch.
     */
    private static java.lang.reflect.Method $method_addAEFPropertyChangeListener_0;
    private static java.lang.reflect.Method $method_addAEFPropertyChangeListener_1;
    private static java.lang.reflect.Method $method_addAEFPropertyChangeListener_2;
    private static java.lang.reflect.Method $method_addCashReceiptListener_3;
    private static java.lang.reflect.Method $method_addCouponListener_4;
    private static java.lang.reflect.Method $method_addCustomerListener_5;
    private static java.lang.reflect.Method $method_addDiscountListener_6;
    private static java.lang.reflect.Method $method_addItemSalesListener_7;
    private static java.lang.reflect.Method $method_addOperatorListener_8;
    private static java.lang.reflect.Method $method_addOptionsListener_9;
    private static java.lang.reflect.Method $method_addPOSAppEventListener_10;
    private static java.lang.reflect.Method $method_addPOSAppEventListenerSupport_11;
    private static java.lang.reflect.Method $method_addPointsListener_12;
    private static java.lang.reflect.Method $method_addReportListener_13;
    private static java.lang.reflect.Method $method_addScaleListener_14;
    private static java.lang.reflect.Method $method_addStateChangeListener_15;
    private static java.lang.reflect.Method $method_addTenderListener_16;
    private static java.lang.reflect.Method $method_addTransactionStatusListener_17;
    private static java.lang.reflect.Method $method_addTransactionTotalsListener_18;
    private static java.lang.reflect.Method $method_addWorkstationStatusListener_19;
    private static java.lang.reflect.Method $method_getGlobalFunctionCodes_20;
    private static java.lang.reflect.Method $method_getPropertiesAsString_21;
    private static java.lang.reflect.Method $method_getPropertyValue_22;
    private static java.lang.reflect.Method $method_getPropertyValue_23;
    private static java.lang.reflect.Method $method_getPropertyValue_24;
    private static java.lang.reflect.Method $method_getSession_25;
    private static java.lang.reflect.Method $method_getStateDefinition_26;
    private static java.lang.reflect.Method $method_removeAEFPropertyChangeListener_27;
    private static java.lang.reflect.Method $method_removeAEFPropertyChangeListener_28;
    private static java.lang.reflect.Method $method_removeAEFPropertyChangeListener_29;
    private static java.lang.reflect.Method $method_removeAllListeners_30;
    private static java.lang.reflect.Method $method_removeCashReceiptListener_31;
    private static java.lang.reflect.Method $method_removeCouponListener_32;
    private static java.lang.reflect.Method $method_removeCustomerListener_33;
    private static java.lang.reflect.Method $method_removeDiscountListener_34;
    private static java.lang.reflect.Method $method_removeItemSalesListener_35;
    private static java.lang.reflect.Method $method_removeOperatorListener_36;
    private static java.lang.reflect.Method $method_removeOptionsListener_37;
    private static java.lang.reflect.Method $method_removePOSAppEventListener_38;
    private static java.lang.reflect.Method $method_removePOSAppEventListenerSupport_39;
    private static java.lang.reflect.Method $method_removePointsListener_40;
    private static java.lang.reflect.Method $method_removeReportListener_41;
    private static java.lang.reflect.Method $method_removeScaleListener_42;
    private static java.lang.reflect.Method $method_removeStateChangeListener_43;
    private static java.lang.reflect.Method $method_removeTenderListener_44;
    private static java.lang.reflect.Method $method_removeTransactionStatusListener_45;
    private static java.lang.reflect.Method $method_removeTransactionTotalsListener_46;
    private static java.lang.reflect.Method $method_removeWorkstationStatusListener_47;
    private static java.lang.reflect.Method $method_setPropertyValue_48;
    private static java.lang.reflect.Method $method_setSession_49;

    // constructors
    public POSDataProviderImpl_Stub() {
        // The no-argument form leaves ref unset. RemoteObject's deserialization restores ref when
        // a stub is read from a stream, and until then the methods below have no reference to call
        // through.
        super();
    }

    public POSDataProviderImpl_Stub(RemoteRef ref) {
        // Binds the stub to the RemoteRef that every method uses for newCall, invoke and done. All
        // instances share the static operations table and Method handles, but each instance has
        // its own ref.
        super(ref);
    }

    // methods from remote interfaces

    // implementation of addAEFPropertyChangeListener(AEFPropertyChangeListener)
    public void addAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener $param_AEFPropertyChangeListener_1)
        throws java.rmi.RemoteException
    {
        // Forwards a single listener as operation 0 and returns nothing. The try covers both wire
        // paths, so anything either path throws goes through the same exception sorting at the
        // end.
        try {
            // The static initializer fixes useNewInvoke before any instance exists, so this branch
            // reads one static field per call and never switches paths partway through a program's
            // run.
            if (useNewInvoke) {
                // New path: the argument goes into a one-element Object[] in declared parameter
                // order. The long literal is this method's hash, which the receiving side matches
                // against the hash of its own method with the same signature. A void method
                // ignores the Object that invoke returns.
                ref.invoke(this, $method_addAEFPropertyChangeListener_0, new Object[] {$param_AEFPropertyChangeListener_1}, 398301853140847940L);
            } else {
                // Older path: newCall opens a call for entry 0 of operations, tagged with
                // interfaceHash. Index 0 is where this overload's signature sits in the table, so
                // changing the index or the table alone would dispatch a different method.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    // Arguments must be written to the call's output stream before invoke runs,
                    // because invoke sends the call and then waits for the reply.
                    java.io.ObjectOutput out = call.getOutputStream();
                    // If the listener is neither serializable nor an exported remote object,
                    // writeObject throws an IOException. The catch below turns it into
                    // MarshalException before invoke is reached.
                    out.writeObject($param_AEFPropertyChangeListener_1);
                } catch (java.io.IOException e) {
                    // MarshalException is a RemoteException, so it leaves through the
                    // RemoteException catch further down rather than being wrapped as an
                    // unexpected exception.
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                // Sends the marshalled call and reads the reply header. An exception raised by the
                // remote implementation comes out of this call typed as Exception, which is why
                // the outer catch chain is needed.
                ref.invoke(call);
                // For a void operation there is no result to read, so done directly releases the
                // call once invoke has returned normally.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // Unchecked exceptions, including those relayed from the remote implementation through
            // invoke, are rethrown unchanged so callers see the original type.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // RemoteException is the only checked type this overload declares. The catches must
            // come in this order, because the final catch of Exception would otherwise absorb
            // RuntimeException and RemoteException too.
            throw e;
        } catch (Exception e) {
            // Any other checked exception cannot pass through this method's throws clause. It is
            // wrapped in UnexpectedException, itself a RemoteException, with the original kept as
            // the cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addAEFPropertyChangeListener(AEFPropertyChangeListener, String)
    public void addAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener $param_AEFPropertyChangeListener_1,
                                             String $param_String_2)
        throws java.rmi.RemoteException
    {
        // Operation 1 sends the listener first and one String second on both paths. The receiving
        // side reads the arguments by position, so the write order must match the parameter order
        // of the interface method.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addAEFPropertyChangeListener_1, new Object[] {$param_AEFPropertyChangeListener_1, $param_String_2}, -8670116697982865534L);
            } else {
                // Index 1 selects the two-argument overload. Overloads share a name, so on the
                // older path only the index tells them apart.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_AEFPropertyChangeListener_1);
                    out.writeObject($param_String_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addAEFPropertyChangeListener(AEFPropertyChangeListener, String, String)
    public void addAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener $param_AEFPropertyChangeListener_1,
                                             String $param_String_2,
                                             String $param_String_3)
        throws java.rmi.RemoteException
    {
        // Operation 2 carries three arguments: the listener and two Strings. Its exception
        // handling matches the other two overloads, because all three declare only
        // RemoteException.
        try {
            if (useNewInvoke) {
                // The array holds the three arguments in declaration order, which must match the
                // parameter types that the static initializer used to look up
                // $method_addAEFPropertyChangeListener_2.
                ref.invoke(this, $method_addAEFPropertyChangeListener_2, new Object[] {$param_AEFPropertyChangeListener_1, $param_String_2, $param_String_3}, 7146826272044974967L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_AEFPropertyChangeListener_1);
                    out.writeObject($param_String_2);
                    out.writeObject($param_String_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addCashReceiptListener(CashReceiptListener)
    public void addCashReceiptListener(com.ibm.retail.AEF.event.CashReceiptListener $param_CashReceiptListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 3 forwards one CashReceiptListener and returns nothing. Unlike the
        // property-change overloads, this method also declares AEFException, so it has an extra
        // catch that rethrows that type before the catch-all.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addCashReceiptListener_3, new Object[] {$param_CashReceiptListener_1}, 863446426623524163L);
            } else {
                // Index 3 follows the three property-change overloads at 0 to 2 in the sorted
                // table.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_CashReceiptListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            // An AEFException raised by the remote implementation reaches the caller with its own
            // type. Without this catch it would fall into the last clause and be wrapped in
            // UnexpectedException.
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addCouponListener(CouponListener)
    public void addCouponListener(com.ibm.retail.AEF.event.CouponListener $param_CouponListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 4 has the same shape as operation 3: one listener argument, no result, and
        // four exception outcomes. Unchecked, remote and AEF exceptions pass through unchanged;
        // any other checked exception is wrapped.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addCouponListener_4, new Object[] {$param_CouponListener_1}, 6897663118698689073L);
            } else {
                // Index 4 must point at the CouponListener signature in operations. A mismatch
                // would make the receiving side read a coupon listener as the argument of some
                // other method.
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_CouponListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addCustomerListener(CustomerListener)

    public void addCustomerListener(com.ibm.retail.AEF.event.CustomerListener $param_CustomerListener_1)
        throws com.ibm.retail.si.util.AEFException, java.rmi.RemoteException {
        // Operation 5 sends one CustomerListener. On the older path the listener is the only
        // object written, and done follows invoke because there is no reply value to read.
        try {
            if (useNewInvoke) {
                // The hash literal belongs only to addCustomerListener(CustomerListener). Copying
                // it to another method would make the receiving side reject or misroute the call.
                ref.invoke(this, $method_addCustomerListener_5, new Object[] {$param_CustomerListener_1}, 2254398385937989315L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_CustomerListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }   

    // implementation of addDiscountListener(DiscountListener)
    public void addDiscountListener(com.ibm.retail.AEF.event.DiscountListener $param_DiscountListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 6 forwards a DiscountListener. Like the other listener add methods after index
        // 2, it lets AEFException through alongside RemoteException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addDiscountListener_6, new Object[] {$param_DiscountListener_1}, 6516299806616713723L);
            } else {
                // Index 6 is the DiscountListener entry. Both paths go to the same remote method,
                // differing only in how that method is identified on the wire.
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_DiscountListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addItemSalesListener(ItemSalesListener)
    public void addItemSalesListener(com.ibm.retail.AEF.event.ItemSalesListener $param_ItemSalesListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 7 forwards one ItemSalesListener. A listener that cannot be marshalled fails
        // on the older path with MarshalException from the catch around writeObject, before invoke
        // is called.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addItemSalesListener_7, new Object[] {$param_ItemSalesListener_1}, 3536453542347335493L);
            } else {
                // Index 7 sits between CustomerListener at 5, DiscountListener at 6 and
                // OperatorListener at 8, following the name order of operations.
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_ItemSalesListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addOperatorListener(OperatorListener)
    public void addOperatorListener(com.ibm.retail.AEF.event.OperatorListener $param_OperatorListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 8 sends an OperatorListener with no result. AEFException, RemoteException and
        // unchecked exceptions are rethrown as they are; other checked exceptions become
        // UnexpectedException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addOperatorListener_8, new Object[] {$param_OperatorListener_1}, 8634125954605787876L);
            } else {
                // Index 8 matches the addOperatorListener signature, and
                // $method_addOperatorListener_8 carries the same number for the new path.
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_OperatorListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addOptionsListener(OptionsListener)
    public void addOptionsListener(com.ibm.retail.AEF.event.OptionsListener $param_OptionsListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 9 forwards an OptionsListener. It follows the single-listener pattern: marshal
        // one object, invoke, then release the call with done.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addOptionsListener_9, new Object[] {$param_OptionsListener_1}, 8123790984151839129L);
            } else {
                // Index 9 is the last add operation before the two POSAppEvent entries at 10 and
                // 11.
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_OptionsListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addPOSAppEventListener(String, POSAppEventListener)
    public void addPOSAppEventListener(String $param_String_1,
                                       com.ibm.retail.AEF.event.POSAppEventListener $param_POSAppEventListener_2)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 10 is the only add method whose first parameter is a String, followed by the
        // listener. Both paths keep that order, and it declares AEFException like the other
        // listener adds.
        try {
            if (useNewInvoke) {
                // The String comes first in the array, matching the parameter types String then
                // POSAppEventListener used in the static lookup of
                // $method_addPOSAppEventListener_10.
                ref.invoke(this, $method_addPOSAppEventListener_10, new Object[] {$param_String_1, $param_POSAppEventListener_2}, -202108352327723221L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // The String is written before the listener. Swapping these two writes would
                    // misalign the positional reads on the receiving side.
                    out.writeObject($param_String_1);
                    out.writeObject($param_POSAppEventListener_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addPOSAppEventListenerSupport(POSAppEventListenerSupport)
    public void addPOSAppEventListenerSupport(com.ibm.retail.AEF.event.POSAppEventListenerSupport $param_POSAppEventListenerSupport_1)
        throws java.rmi.RemoteException
    {
        // Operation 11 declares only RemoteException, so it has no AEFException catch. Any checked
        // exception other than RemoteException that invoke raises here is wrapped in
        // UnexpectedException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addPOSAppEventListenerSupport_11, new Object[] {$param_POSAppEventListenerSupport_1}, 6733855321313420340L);
            } else {
                // Index 11 comes right after addPOSAppEventListener at 10, because in name order
                // the longer name that shares that prefix sorts after it.
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_POSAppEventListenerSupport_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addPointsListener(PointsListener)

    public void addPointsListener(com.ibm.retail.AEF.event.PointsListener $param_PointsListener_1)
        throws com.ibm.retail.si.util.AEFException, java.rmi.RemoteException {
        // Operation 12 forwards a PointsListener. It appears after the two POSAppEvent entries
        // because operations is sorted by character code, and uppercase O sorts before lowercase
        // o.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addPointsListener_12, new Object[] {$param_PointsListener_1}, -1015956086573341302L);
            } else {
                // Index 12 selects the addPointsListener signature. The method's own hash literal
                // identifies it on the new path.
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_PointsListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addReportListener(ReportListener)
    public void addReportListener(com.ibm.retail.AEF.event.ReportListener $param_ReportListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 13 sends one ReportListener and returns nothing. The four catches give callers
        // the original exception, except for unlisted checked types, which become
        // UnexpectedException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addReportListener_13, new Object[] {$param_ReportListener_1}, 3491284401294647708L);
            } else {
                // Index 13 matches entry 13 of operations, the ReportListener signature.
                RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_ReportListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addScaleListener(ScaleListener)
    public void addScaleListener(com.ibm.retail.AEF.event.ScaleListener $param_ScaleListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 14 forwards a ScaleListener through whichever path the initializer chose. The
        // call returns only after invoke and, on the older path, done have completed.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addScaleListener_14, new Object[] {$param_ScaleListener_1}, 8745443524087298825L);
            } else {
                // Index 14 is the ScaleListener entry. The remove counterpart sits at 42, which is
                // 28 places later.
                RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_ScaleListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addStateChangeListener(StateChangeListener)
    public void addStateChangeListener(com.ibm.retail.AEF.event.StateChangeListener $param_StateChangeListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 15 forwards a StateChangeListener. It declares AEFException, so a remote
        // AEFException keeps its type instead of being wrapped.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addStateChangeListener_15, new Object[] {$param_StateChangeListener_1}, 5129135735748704944L);
            } else {
                // Index 15 points at the addStateChangeListener signature. The
                // removeStateChangeListener entry is at index 43.
                RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_StateChangeListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addTenderListener(TenderListener)
    public void addTenderListener(com.ibm.retail.AEF.event.TenderListener $param_TenderListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 16 sends a TenderListener with no reply value. A failure while writing the
        // argument becomes MarshalException, and a remote failure surfaces from invoke.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addTenderListener_16, new Object[] {$param_TenderListener_1}, 1558788067381124213L);
            } else {
                // Index 16 must match the TenderListener signature for the receiving side to
                // dispatch correctly.
                RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_TenderListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addTransactionStatusListener(TransactionStatusListener)
    public void addTransactionStatusListener(com.ibm.retail.AEF.event.TransactionStatusListener $param_TransactionStatusListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 17 forwards a TransactionStatusListener through the same marshal, invoke and
        // done sequence as the other single-listener adds.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addTransactionStatusListener_17, new Object[] {$param_TransactionStatusListener_1}, 7027168559961837312L);
            } else {
                // Index 17 precedes the TransactionTotals entry at 18, because Status sorts before
                // Totals.
                RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_TransactionStatusListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addTransactionTotalsListener(TransactionTotalsListener)
    public void addTransactionTotalsListener(com.ibm.retail.AEF.event.TransactionTotalsListener $param_TransactionTotalsListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 18 forwards a TransactionTotalsListener. Its exception handling and wire shape
        // are the same as those of operation 17.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addTransactionTotalsListener_18, new Object[] {$param_TransactionTotalsListener_1}, 3093811114667442112L);
            } else {
                // Index 18 selects the TransactionTotalsListener signature. The matching remove
                // entry is at 46.
                RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_TransactionTotalsListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of addWorkstationStatusListener(WorkstationStatusListener)
    public void addWorkstationStatusListener(com.ibm.retail.AEF.event.WorkstationStatusListener $param_WorkstationStatusListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 19 is the last of the twenty add operations at indices 0 to 19. It sends one
        // WorkstationStatusListener and passes AEFException through unchanged.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_addWorkstationStatusListener_19, new Object[] {$param_WorkstationStatusListener_1}, 9083480978342210979L);
            } else {
                // Index 19 is followed by the get operations starting at 20.
                RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_WorkstationStatusListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getGlobalFunctionCodes()
    public com.ibm.retail.AEF.data.FunctionCodeDefinition[] getGlobalFunctionCodes()
        throws java.rmi.RemoteException
    {
        // Operation 20 takes no arguments and returns an array of FunctionCodeDefinition. Both
        // paths cast the reply to that array type, so a reply of another type throws
        // ClassCastException, which the RuntimeException catch rethrows unchanged.
        try {
            if (useNewInvoke) {
                // With no parameters, the argument array is passed as null. The returned Object is
                // the decoded reply, which may be null.
                Object $result = ref.invoke(this, $method_getGlobalFunctionCodes_20, null, 448956965723958501L);
                // A null reply passes the cast, so callers may receive null rather than an empty
                // array.
                return ((com.ibm.retail.AEF.data.FunctionCodeDefinition[]) $result);
            } else {
                // There are no arguments to write, so invoke follows newCall directly and the
                // output stream is never fetched.
                RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
                // invoke must finish before the input stream is read, because the reply, including
                // any exception from the remote side, becomes available only after the call is
                // sent.
                ref.invoke(call);
                com.ibm.retail.AEF.data.FunctionCodeDefinition[] $result;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The single result object is read and cast in one step, reading exactly one
                    // object from the reply.
                    $result = (com.ibm.retail.AEF.data.FunctionCodeDefinition[]) in.readObject();
                } catch (java.io.IOException e) {
                    // Stream failures while reading the result become UnmarshalException, a
                    // RemoteException, so they reach the caller through the RemoteException catch.
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    // A reply naming a class that cannot be loaded locally is reported the same
                    // way, so callers only need to handle RemoteException for both kinds of
                    // decoding failure.
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done sits in finally so the call is released whether reading succeeds or
                    // throws. A failed read therefore still releases the call before the
                    // UnmarshalException propagates.
                    ref.done(call);
                }
                // The result is returned only after done has run, which is why it is held in a
                // local declared outside the inner try.
                return $result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPropertiesAsString()
    public String getPropertiesAsString()
        throws java.rmi.RemoteException
    {
        // Operation 21 takes no arguments and returns a String. It follows the same
        // read-then-release sequence as operation 20 and differs only in the cast applied to the
        // reply.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getPropertiesAsString_21, null, -1302853927426089436L);
                // A reply that is not a String throws ClassCastException here, and the first catch
                // passes it on unchanged.
                return ((String) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
                ref.invoke(call);
                String $result;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $result = (String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    // Releasing the call in finally means an UnmarshalException from a damaged
                    // reply still leaves the call completed.
                    ref.done(call);
                }
                return $result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPropertyValue(String)
    public Object getPropertyValue(String $param_String_1)
        throws java.rmi.RemoteException
    {
        // Operation 22 sends one String and returns whatever object the remote side answers with.
        // Neither path casts the reply, so any class that decodes successfully comes back to the
        // caller as is.
        try {
            if (useNewInvoke) {
                // The result may be any serializable object, or null.
                return ref.invoke(this, $method_getPropertyValue_22, new Object[] {$param_String_1}, 6204585812988834208L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // The key is written as an object, so a null key is sent like any other
                    // reference rather than being rejected here.
                    out.writeObject($param_String_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                Object $result;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // No cast follows readObject. A reply class that cannot be found locally still
                    // fails, through ClassNotFoundException, as UnmarshalException.
                    $result = in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPropertyValue(String, String)
    public Object getPropertyValue(String $param_String_1,
                                   String $param_String_2)
        throws java.rmi.RemoteException
    {
        // Operation 23 writes two Strings in parameter order and returns the reply uncast, like
        // operation 22.
        try {
            if (useNewInvoke) {
                return ref.invoke(this, $method_getPropertyValue_23, new Object[] {$param_String_1, $param_String_2}, -1407964112549161838L);
            } else {
                // Index 23 is the two-String entry. The three getPropertyValue overloads sit at
                // 22, 23 and 24 in order of increasing argument count.
                RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_String_1);
                    out.writeObject($param_String_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                Object $result;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $result = in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPropertyValue(String, String, boolean)
    public Object getPropertyValue(String $param_String_1,
                                   String $param_String_2,
                                   boolean $param_boolean_3)
        throws java.rmi.RemoteException
    {
        // Operation 24 adds a primitive boolean after the two Strings, and the two paths encode
        // that boolean differently. The reply is returned uncast, as in the other getPropertyValue
        // forms.
        try {
            if (useNewInvoke) {
                // The boolean is boxed to the shared Boolean.TRUE or Boolean.FALSE, because an
                // Object[] cannot hold a primitive. The Method was looked up with Boolean.TYPE,
                // which marks the parameter as a primitive boolean for marshalling.
                return ref.invoke(this, $method_getPropertyValue_24, new Object[] {$param_String_1, $param_String_2, ($param_boolean_3 ? Boolean.TRUE : Boolean.FALSE)}, 3332280516558946834L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_String_1);
                    out.writeObject($param_String_2);
                    // The older path writes the boolean as a raw primitive with writeBoolean, not
                    // as an object. The receiving side must read a primitive boolean in this third
                    // position, after the two Strings.
                    out.writeBoolean($param_boolean_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                Object $result;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $result = in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getSession()
    public com.ibm.retail.AEF.session.AEFSession getSession()
        throws java.rmi.RemoteException
    {
        // Operation 25 takes no arguments and returns the remote side's AEFSession, cast to that
        // interface on both paths.
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getSession_25, null, -782399022299317386L);
                return ((com.ibm.retail.AEF.session.AEFSession) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                ref.invoke(call);
                com.ibm.retail.AEF.session.AEFSession $result;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The cast happens inside the try guarded by finally, so a ClassCastException
                    // still runs done before it propagates unchanged through the RuntimeException
                    // catch.
                    $result = (com.ibm.retail.AEF.session.AEFSession) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result;

            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getStateDefinition(int)

    public com.ibm.retail.AEF.data.StateDefinition getStateDefinition(int $param_int_1)
        throws java.rmi.RemoteException
    {
        // Operation 26 takes one int and returns a StateDefinition. For example,
        // getStateDefinition(3) sends Integer.valueOf(3) on the new path and writeInt(3) on the
        // older one, and both reach the same remote method.
        try {
            if (useNewInvoke) {
              // The int is boxed because the argument array holds objects. The lookup with
              // Integer.TYPE marks the parameter as a primitive int for marshalling.
              Object $result = ref.invoke(this, $method_getStateDefinition_26, new Object[] {Integer.valueOf($param_int_1)}, 6736462871587708778L);
                return ((com.ibm.retail.AEF.data.StateDefinition) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                  // writeInt puts the value in the stream as a primitive. This stub sends any int,
                  // including zero and negative values, without a range check.
                  out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                  throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                com.ibm.retail.AEF.data.StateDefinition $result;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $result = (com.ibm.retail.AEF.data.StateDefinition) in.readObject();
                } catch (java.io.IOException e) {
                  throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                  throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
                return $result;
            }
        } catch (RuntimeException e)
        {
          throw e;
        } catch (java.rmi.RemoteException e)
        {
          throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeAEFPropertyChangeListener(AEFPropertyChangeListener)
    public void removeAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener $param_AEFPropertyChangeListener_1)
        throws java.rmi.RemoteException
    {
        // Operation 27 is the one-argument property-change remove. Its index is 27 because the
        // twenty add operations and the seven get operations come first in the sorted table: 20 +
        // 7 = 27.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeAEFPropertyChangeListener_27, new Object[] {$param_AEFPropertyChangeListener_1}, 2262438926014004820L);
            } else {
                // Index 27 pairs with the add overload at index 0. Both take a single
                // AEFPropertyChangeListener.
                RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_AEFPropertyChangeListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeAEFPropertyChangeListener(AEFPropertyChangeListener, String)
    public void removeAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener $param_AEFPropertyChangeListener_1,
                                                String $param_String_2)
        throws java.rmi.RemoteException
    {
        // Operation 28 sends the listener and then one String, in the same order as its add
        // counterpart at index 1.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeAEFPropertyChangeListener_28, new Object[] {$param_AEFPropertyChangeListener_1, $param_String_2}, 480528313604216044L);
            } else {
                // Index 28 selects the two-argument remove overload. Only the index separates it
                // from entries 27 and 29 on the older path.
                RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_AEFPropertyChangeListener_1);
                    out.writeObject($param_String_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeAEFPropertyChangeListener(AEFPropertyChangeListener, String, String)
    public void removeAEFPropertyChangeListener(com.ibm.retail.AEF.event.AEFPropertyChangeListener $param_AEFPropertyChangeListener_1,
                                                String $param_String_2,
                                                String $param_String_3)
        throws java.rmi.RemoteException
    {
        // Operation 29 sends the listener and two Strings in parameter order. It declares only
        // RemoteException, so other checked exceptions from the remote side become
        // UnexpectedException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeAEFPropertyChangeListener_29, new Object[] {$param_AEFPropertyChangeListener_1, $param_String_2, $param_String_3}, 2955358367367687599L);
            } else {
                // Index 29 mirrors add index 2, each being the three-argument overload of its
                // name.
                RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_AEFPropertyChangeListener_1);
                    out.writeObject($param_String_2);
                    out.writeObject($param_String_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeAllListeners(Object)
    public void removeAllListeners(Object $param_Object_1)
        throws java.rmi.RemoteException
    {
        // Operation 30 takes any Object. The declared type gives no guarantee that the value can
        // be marshalled, so on the older path a value that is neither serializable nor exported
        // fails in writeObject and is reported as MarshalException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeAllListeners_30, new Object[] {$param_Object_1}, -4305897873937081683L);
            } else {
                // Index 30 sits after the three property-change removes and before the removes for
                // individual listener types.
                RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_Object_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeCashReceiptListener(CashReceiptListener)
    public void removeCashReceiptListener(com.ibm.retail.AEF.event.CashReceiptListener $param_CashReceiptListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 31 is the first of the seventeen remove operations at indices 31 to 47. Each
        // sits 28 places after its add counterpart, here 3 + 28 = 31, because the seven gets and
        // the four entries from 27 to 30 come in between.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeCashReceiptListener_31, new Object[] {$param_CashReceiptListener_1}, -4079589463173252810L);
            } else {
                // Index 31 selects removeCashReceiptListener. It declares AEFException, so it
                // rethrows that type like addCashReceiptListener does.
                RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_CashReceiptListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeCouponListener(CouponListener)
    public void removeCouponListener(com.ibm.retail.AEF.event.CouponListener $param_CouponListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 32 removes by sending one CouponListener. Its index is 4 + 28, matching
        // addCouponListener at 4.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeCouponListener_32, new Object[] {$param_CouponListener_1}, -4817926654265531128L);
            } else {
                // Index 32 must match the CouponListener remove signature in operations, so that
                // the receiving side calls remove rather than add.
                RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_CouponListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeCustomerListener(CustomerListener)
    public void removeCustomerListener(com.ibm.retail.AEF.event.CustomerListener $param_CustomerListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 33 sends one CustomerListener, mirroring operation 5. Apart from the index and
        // the hash literal, the wire format of the two operations is the same.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeCustomerListener_33, new Object[] {$param_CustomerListener_1}, -8899901938353756786L);
            } else {
                // Index 33 is the removeCustomerListener entry, which is 28 places after index 5.
                RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_CustomerListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
  
    // implementation of removeDiscountListener(DiscountListener)
    public void removeDiscountListener(com.ibm.retail.AEF.event.DiscountListener $param_DiscountListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 34 sends a DiscountListener. AEFException, RemoteException and unchecked
        // exceptions pass through; other checked exceptions are wrapped.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeDiscountListener_34, new Object[] {$param_DiscountListener_1}, -8803326543776936645L);
            } else {
                // Index 34 equals 6 + 28, the position of removeDiscountListener in the sorted
                // table.
                RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_DiscountListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeItemSalesListener(ItemSalesListener)
    public void removeItemSalesListener(com.ibm.retail.AEF.event.ItemSalesListener $param_ItemSalesListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 35 forwards an ItemSalesListener for removal. The listener is marshalled
        // exactly as in operation 7.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeItemSalesListener_35, new Object[] {$param_ItemSalesListener_1}, 408259604749349486L);
            } else {
                // Index 35 selects removeItemSalesListener. The $method_ field with the same
                // suffix serves the new path.
                RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_ItemSalesListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeOperatorListener(OperatorListener)
    public void removeOperatorListener(com.ibm.retail.AEF.event.OperatorListener $param_OperatorListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 36 sends an OperatorListener and returns nothing. Exception handling is the
        // same as in the other listener removes.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeOperatorListener_36, new Object[] {$param_OperatorListener_1}, 4409175930889405720L);
            } else {
                // Index 36 equals 8 + 28, the OperatorListener remove entry.
                RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_OperatorListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeOptionsListener(OptionsListener)
    public void removeOptionsListener(com.ibm.retail.AEF.event.OptionsListener $param_OptionsListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 37 forwards an OptionsListener for removal through whichever path the
        // initializer chose.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeOptionsListener_37, new Object[] {$param_OptionsListener_1}, 987351266604549730L);
            } else {
                // Index 37 is the last simple listener remove before the two POSAppEvent entries
                // at 38 and 39.
                RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_OptionsListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removePOSAppEventListener(String, POSAppEventListener)
    public void removePOSAppEventListener(String $param_String_1,
                                          com.ibm.retail.AEF.event.POSAppEventListener $param_POSAppEventListener_2)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 38 sends a String and then the listener, the same order as
        // addPOSAppEventListener at index 10. It declares AEFException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removePOSAppEventListener_38, new Object[] {$param_String_1, $param_POSAppEventListener_2}, 3119992386569599439L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // The String is written first, and the receiving side must read it first;
                    // swapping these writes would misalign both arguments.
                    out.writeObject($param_String_1);
                    out.writeObject($param_POSAppEventListener_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removePOSAppEventListenerSupport(POSAppEventListenerSupport)
    public void removePOSAppEventListenerSupport(com.ibm.retail.AEF.event.POSAppEventListenerSupport $param_POSAppEventListenerSupport_1)
        throws java.rmi.RemoteException
    {
        // Operation 39 declares only RemoteException, like its add counterpart at index 11. It
        // therefore has no AEFException catch, and other checked exceptions become
        // UnexpectedException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removePOSAppEventListenerSupport_39, new Object[] {$param_POSAppEventListenerSupport_1}, -3556493829565327374L);
            } else {
                // Index 39 comes right after 38, following the same name-prefix ordering as
                // entries 10 and 11.
                RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_POSAppEventListenerSupport_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removePointsListener(PointsListener)
    public void removePointsListener(com.ibm.retail.AEF.event.PointsListener $param_PointsListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 40 sends a PointsListener for removal, mirroring operation 12 with 12 + 28 =
        // 40.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removePointsListener_40, new Object[] {$param_PointsListener_1}, 9195950598535755354L);
            } else {
                // Index 40 follows the POSAppEvent entries for the same character-code reason as
                // in the add operations.
                RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_PointsListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeReportListener(ReportListener)
    public void removeReportListener(com.ibm.retail.AEF.event.ReportListener $param_ReportListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 41 forwards a ReportListener. One object is written, invoke runs, and done
        // releases the call.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeReportListener_41, new Object[] {$param_ReportListener_1}, -7713858428241166934L);
            } else {
                // Index 41 equals 13 + 28, the removeReportListener entry.
                RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_ReportListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeScaleListener(ScaleListener)
    public void removeScaleListener(com.ibm.retail.AEF.event.ScaleListener $param_ScaleListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 42 sends a ScaleListener for removal. A failure while marshalling becomes
        // MarshalException before invoke runs.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeScaleListener_42, new Object[] {$param_ScaleListener_1}, 4566257191302851143L);
            } else {
                // Index 42 mirrors addScaleListener at 14.
                RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_ScaleListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeStateChangeListener(StateChangeListener)
    public void removeStateChangeListener(com.ibm.retail.AEF.event.StateChangeListener $param_StateChangeListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 43 forwards a StateChangeListener. A remote AEFException keeps its type on the
        // way back to the caller.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeStateChangeListener_43, new Object[] {$param_StateChangeListener_1}, -1144262065388714098L);
            } else {
                // Index 43 selects removeStateChangeListener, which is 28 places after index 15.
                RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_StateChangeListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeTenderListener(TenderListener)
    public void removeTenderListener(com.ibm.retail.AEF.event.TenderListener $param_TenderListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 44 sends a TenderListener for removal with no reply value.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeTenderListener_44, new Object[] {$param_TenderListener_1}, 5059114564605462874L);
            } else {
                // Index 44 equals 16 + 28, matching the TenderListener remove signature.
                RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_TenderListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeTransactionStatusListener(TransactionStatusListener)
    public void removeTransactionStatusListener(com.ibm.retail.AEF.event.TransactionStatusListener $param_TransactionStatusListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 45 forwards a TransactionStatusListener, and its catches are the same as in
        // every other method that declares AEFException.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeTransactionStatusListener_45, new Object[] {$param_TransactionStatusListener_1}, -5795837032848891172L);
            } else {
                // Index 45 precedes the TransactionTotals remove at 46, following the same name
                // order as the adds at 17 and 18.
                RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_TransactionStatusListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeTransactionTotalsListener(TransactionTotalsListener)
    public void removeTransactionTotalsListener(com.ibm.retail.AEF.event.TransactionTotalsListener $param_TransactionTotalsListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 46 sends a TransactionTotalsListener for removal, mirroring operation 18.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeTransactionTotalsListener_46, new Object[] {$param_TransactionTotalsListener_1}, 2221846737572296995L);
            } else {
                // Index 46 selects removeTransactionTotalsListener in the operations table.
                RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_TransactionTotalsListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
  
    // implementation of removeWorkstationStatusListener(WorkstationStatusListener)
    public void removeWorkstationStatusListener(com.ibm.retail.AEF.event.WorkstationStatusListener $param_WorkstationStatusListener_1)
        throws com.ibm.retail.si.util.AEFException,
               java.rmi.RemoteException
    {
        // Operation 47 is the last of the remove operations at indices 31 to 47. It sends one
        // WorkstationStatusListener and mirrors add index 19.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_removeWorkstationStatusListener_47, new Object[] {$param_WorkstationStatusListener_1}, -4002079976659480308L);
            } else {
                // Index 47 equals 19 + 28, the final listener remove entry.
                RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_WorkstationStatusListener_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.ibm.retail.si.util.AEFException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of setPropertyValue(String, String, Object)
    public void setPropertyValue(String $param_String_1,
                                 String $param_String_2,
                                 Object $param_Object_3)
        throws java.rmi.RemoteException
    {
        // Operation 48 sends two Strings and a value typed only as Object. Both paths keep the
        // order String, String, value, and the value must be serializable or an exported remote
        // object for marshalling to succeed.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setPropertyValue_48, new Object[] {$param_String_1, $param_String_2, $param_Object_3}, 5350865045589953502L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_String_1);
                    out.writeObject($param_String_2);
                    // If the value cannot be written, the IOException becomes MarshalException
                    // after the two Strings have already gone into the stream. The call is never
                    // invoked in that case.
                    out.writeObject($param_Object_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of setSession(AEFSession)
    public void setSession(com.ibm.retail.AEF.session.AEFSession $param_AEFSession_1)
        throws java.rmi.RemoteException
    {
        // Operation 49, the last table entry, sends one AEFSession and returns nothing. Its index
        // equals operations.length - 1, so an operation sorted after it would take index 50.
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setSession_49, new Object[] {$param_AEFSession_1}, 5344321759212927192L);
            } else {
                // Index 49 selects setSession. Exceptions other than unchecked and RemoteException
                // are wrapped, because the method declares nothing else.
                RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_AEFSession_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * These cache Class objects for the static initializer. Each is filled on first use by the
     * null-check-then-loadClass pattern, so a type named in many lookups is loaded only once;
     * POSDataProvider, for example, appears in all 50.
     */
    static Class<?> remoteRefClass;
    static Class<?> remoteClass;
    static Class<?> methodClass;
    static Class<?> objectArrayClass;
    static Class<?> posDataProviderClass;
    static Class<?> aefPropertyChangeListenerClass;
    static Class<?> stringClass;
    static Class<?> cashReceiptListenerClass;
    static Class<?> couponListenerClass;
    static Class<?> customerListenerClass;
    static Class<?> discountListenerClass;
    static Class<?> itemSalesListenerClass;
    static Class<?> operatorListenerClass;
    static Class<?> optionsListenerClass;
    static Class<?> posAppEventListenerClass;
    static Class<?> posAppEventListenerSupportClass;
    static Class<?> pointsListenerClass;
    static Class<?> reportListenerClass;
    static Class<?> scaleListenerClass;
    static Class<?> stateChangeListenerClass;
    static Class<?> tenderListenerClass;
    static Class<?> transactionStatusListenerClass;
    static Class<?> transactionTotalsListenerClass;
    static Class<?> workstationStatusListenerClass;
    static Class<?> objectClass;
    static Class<?> aefSessionClass;

    // class initializer
    static {
      // Runs once at class initialization, before any instance can make a call. It decides
      // useNewInvoke and, when the new path is available, fills every $method_ field.
      try
      {
        // RemoteRef is loaded by name, and the ternary stores the resulting Class in
        // remoteRefClass so that later uses reuse it.
        Class<?> $class_RemoteRef = (remoteRefClass == null
            ? (remoteRefClass = loadClass("java.rmi.server.RemoteRef"))
            : remoteRefClass);

        // the invoke(Remote, Method, Object[], long) lookup decides whether the method-based invocation path is available
        $class_RemoteRef.getMethod("invoke",
            new Class[]
            { (remoteClass == null
                ? (remoteClass = loadClass("java.rmi.Remote"))
                : remoteClass),
                (methodClass == null ? (methodClass = loadClass("java.lang.reflect.Method"))
                    : methodClass),
                (objectArrayClass == null
                    ? (objectArrayClass = loadClass("[Ljava.lang.Object;"))
                    : objectArrayClass),
                long.class });

        // Reached only if the four-argument invoke exists. It is set before the interface lookups,
        // so a NoSuchMethodException from any of them still lands in the catch below, which turns
        // it back to false.
        useNewInvoke = true;
          // Each lookup finds a POSDataProvider method by name and exact parameter types. The
          // types must match the interface declaration, or getMethod throws NoSuchMethodException
          // and the stub falls back to the older path.
          $method_addAEFPropertyChangeListener_0 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addAEFPropertyChangeListener", new Class[] {(aefPropertyChangeListenerClass == null ? (aefPropertyChangeListenerClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeListener")) : aefPropertyChangeListenerClass)});
          $method_addAEFPropertyChangeListener_1 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addAEFPropertyChangeListener", new Class[] {(aefPropertyChangeListenerClass == null ? (aefPropertyChangeListenerClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeListener")) : aefPropertyChangeListenerClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
          // String appears twice because this overload has two String parameters. The second
          // lookup reuses the cached stringClass.
          $method_addAEFPropertyChangeListener_2 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addAEFPropertyChangeListener", new Class[] {(aefPropertyChangeListenerClass == null ? (aefPropertyChangeListenerClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeListener")) : aefPropertyChangeListenerClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
          $method_addCashReceiptListener_3 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addCashReceiptListener", new Class[] {(cashReceiptListenerClass == null ? (cashReceiptListenerClass = loadClass("com.ibm.retail.AEF.event.CashReceiptListener")) : cashReceiptListenerClass)});
          $method_addCouponListener_4 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addCouponListener", new Class[] {(couponListenerClass == null ? (couponListenerClass = loadClass("com.ibm.retail.AEF.event.CouponListener")) : couponListenerClass)});
          $method_addCustomerListener_5 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addCustomerListener", new Class[] {(customerListenerClass == null ? (customerListenerClass = loadClass("com.ibm.retail.AEF.event.CustomerListener")) : customerListenerClass)});
          $method_addDiscountListener_6 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addDiscountListener", new Class[] {(discountListenerClass == null ? (discountListenerClass = loadClass("com.ibm.retail.AEF.event.DiscountListener")) : discountListenerClass)});
          $method_addItemSalesListener_7 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addItemSalesListener", new Class[] {(itemSalesListenerClass == null ? (itemSalesListenerClass = loadClass("com.ibm.retail.AEF.event.ItemSalesListener")) : itemSalesListenerClass)});
          $method_addOperatorListener_8 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addOperatorListener", new Class[] {(operatorListenerClass == null ? (operatorListenerClass = loadClass("com.ibm.retail.AEF.event.OperatorListener")) : operatorListenerClass)});
          $method_addOptionsListener_9 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addOptionsListener", new Class[] {(optionsListenerClass == null ? (optionsListenerClass = loadClass("com.ibm.retail.AEF.event.OptionsListener")) : optionsListenerClass)});
          // The parameter order here is String, then listener, matching the argument array built
          // in addPOSAppEventListener and the order in which its older path writes.
          $method_addPOSAppEventListener_10 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addPOSAppEventListener", new Class[] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (posAppEventListenerClass == null ? (posAppEventListenerClass = loadClass("com.ibm.retail.AEF.event.POSAppEventListener")) : posAppEventListenerClass)});
          $method_addPOSAppEventListenerSupport_11 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addPOSAppEventListenerSupport", new Class[] {(posAppEventListenerSupportClass == null ? (posAppEventListenerSupportClass = loadClass("com.ibm.retail.AEF.event.POSAppEventListenerSupport")) : posAppEventListenerSupportClass)});
          $method_addPointsListener_12 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addPointsListener", new Class[] {(pointsListenerClass == null ? (pointsListenerClass = loadClass("com.ibm.retail.AEF.event.PointsListener")) : pointsListenerClass)});
          $method_addReportListener_13 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addReportListener", new Class[] {(reportListenerClass == null ? (reportListenerClass = loadClass("com.ibm.retail.AEF.event.ReportListener")) : reportListenerClass)});
          $method_addScaleListener_14 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addScaleListener", new Class[] {(scaleListenerClass == null ? (scaleListenerClass = loadClass("com.ibm.retail.AEF.event.ScaleListener")) : scaleListenerClass)});
          $method_addStateChangeListener_15 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addStateChangeListener", new Class[] {(stateChangeListenerClass == null ? (stateChangeListenerClass = loadClass("com.ibm.retail.AEF.event.StateChangeListener")) : stateChangeListenerClass)});
          $method_addTenderListener_16 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addTenderListener", new Class[] {(tenderListenerClass == null ? (tenderListenerClass = loadClass("com.ibm.retail.AEF.event.TenderListener")) : tenderListenerClass)});
          $method_addTransactionStatusListener_17 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addTransactionStatusListener", new Class[] {(transactionStatusListenerClass == null ? (transactionStatusListenerClass = loadClass("com.ibm.retail.AEF.event.TransactionStatusListener")) : transactionStatusListenerClass)});
          $method_addTransactionTotalsListener_18 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addTransactionTotalsListener", new Class[] {(transactionTotalsListenerClass == null ? (transactionTotalsListenerClass = loadClass("com.ibm.retail.AEF.event.TransactionTotalsListener")) : transactionTotalsListenerClass)});
          $method_addWorkstationStatusListener_19 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("addWorkstationStatusListener", new Class[] {(workstationStatusListenerClass == null ? (workstationStatusListenerClass = loadClass("com.ibm.retail.AEF.event.WorkstationStatusListener")) : workstationStatusListenerClass)});
          // An empty Class array selects the no-argument method. getPropertiesAsString and
          // getSession are looked up the same way.
          $method_getGlobalFunctionCodes_20 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("getGlobalFunctionCodes", new Class[] {});
          $method_getPropertiesAsString_21 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("getPropertiesAsString", new Class[] {});
          $method_getPropertyValue_22 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("getPropertyValue", new Class[] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
          $method_getPropertyValue_23 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("getPropertyValue", new Class[] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
          // Boolean.TYPE, not Boolean.class, is needed because the interface parameter is a
          // primitive boolean. Looking it up with the wrapper class would find no method.
          $method_getPropertyValue_24 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("getPropertyValue", new Class[] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), Boolean.TYPE});
          $method_getSession_25 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("getSession", new Class[] {});
          // Integer.TYPE likewise matches the primitive int parameter of getStateDefinition.
          $method_getStateDefinition_26 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("getStateDefinition", new Class[] {Integer.TYPE});
          $method_removeAEFPropertyChangeListener_27 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeAEFPropertyChangeListener", new Class[] {(aefPropertyChangeListenerClass == null ? (aefPropertyChangeListenerClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeListener")) : aefPropertyChangeListenerClass)});
          $method_removeAEFPropertyChangeListener_28 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeAEFPropertyChangeListener", new Class[] {(aefPropertyChangeListenerClass == null ? (aefPropertyChangeListenerClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeListener")) : aefPropertyChangeListenerClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
          $method_removeAEFPropertyChangeListener_29 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeAEFPropertyChangeListener", new Class[] {(aefPropertyChangeListenerClass == null ? (aefPropertyChangeListenerClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeListener")) : aefPropertyChangeListenerClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass)});
          // java.lang.Object is loaded by name like the other types and cached in objectClass,
          // which the setPropertyValue lookup reuses for its third parameter.
          $method_removeAllListeners_30 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeAllListeners", new Class[] {(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)});
          $method_removeCashReceiptListener_31 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeCashReceiptListener", new Class[] {(cashReceiptListenerClass == null ? (cashReceiptListenerClass = loadClass("com.ibm.retail.AEF.event.CashReceiptListener")) : cashReceiptListenerClass)});
          $method_removeCouponListener_32 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeCouponListener", new Class[] {(couponListenerClass == null ? (couponListenerClass = loadClass("com.ibm.retail.AEF.event.CouponListener")) : couponListenerClass)});
          $method_removeCustomerListener_33 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeCustomerListener", new Class[] {(customerListenerClass == null ? (customerListenerClass = loadClass("com.ibm.retail.AEF.event.CustomerListener")) : customerListenerClass)});
          $method_removeDiscountListener_34 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeDiscountListener", new Class[] {(discountListenerClass == null ? (discountListenerClass = loadClass("com.ibm.retail.AEF.event.DiscountListener")) : discountListenerClass)});
          $method_removeItemSalesListener_35 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeItemSalesListener", new Class[] {(itemSalesListenerClass == null ? (itemSalesListenerClass = loadClass("com.ibm.retail.AEF.event.ItemSalesListener")) : itemSalesListenerClass)});
          $method_removeOperatorListener_36 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeOperatorListener", new Class[] {(operatorListenerClass == null ? (operatorListenerClass = loadClass("com.ibm.retail.AEF.event.OperatorListener")) : operatorListenerClass)});
          $method_removeOptionsListener_37 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeOptionsListener", new Class[] {(optionsListenerClass == null ? (optionsListenerClass = loadClass("com.ibm.retail.AEF.event.OptionsListener")) : optionsListenerClass)});
          $method_removePOSAppEventListener_38 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removePOSAppEventListener", new Class[] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (posAppEventListenerClass == null ? (posAppEventListenerClass = loadClass("com.ibm.retail.AEF.event.POSAppEventListener")) : posAppEventListenerClass)});
          $method_removePOSAppEventListenerSupport_39 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removePOSAppEventListenerSupport", new Class[] {(posAppEventListenerSupportClass == null ? (posAppEventListenerSupportClass = loadClass("com.ibm.retail.AEF.event.POSAppEventListenerSupport")) : posAppEventListenerSupportClass)});
          $method_removePointsListener_40 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removePointsListener", new Class[] {(pointsListenerClass == null ? (pointsListenerClass = loadClass("com.ibm.retail.AEF.event.PointsListener")) : pointsListenerClass)});
          $method_removeReportListener_41 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeReportListener", new Class[] {(reportListenerClass == null ? (reportListenerClass = loadClass("com.ibm.retail.AEF.event.ReportListener")) : reportListenerClass)});
          $method_removeScaleListener_42 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeScaleListener", new Class[] {(scaleListenerClass == null ? (scaleListenerClass = loadClass("com.ibm.retail.AEF.event.ScaleListener")) : scaleListenerClass)});
          $method_removeStateChangeListener_43 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeStateChangeListener", new Class[] {(stateChangeListenerClass == null ? (stateChangeListenerClass = loadClass("com.ibm.retail.AEF.event.StateChangeListener")) : stateChangeListenerClass)});
          $method_removeTenderListener_44 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeTenderListener", new Class[] {(tenderListenerClass == null ? (tenderListenerClass = loadClass("com.ibm.retail.AEF.event.TenderListener")) : tenderListenerClass)});
          $method_removeTransactionStatusListener_45 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeTransactionStatusListener", new Class[] {(transactionStatusListenerClass == null ? (transactionStatusListenerClass = loadClass("com.ibm.retail.AEF.event.TransactionStatusListener")) : transactionStatusListenerClass)});
          $method_removeTransactionTotalsListener_46 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeTransactionTotalsListener", new Class[] {(transactionTotalsListenerClass == null ? (transactionTotalsListenerClass = loadClass("com.ibm.retail.AEF.event.TransactionTotalsListener")) : transactionTotalsListenerClass)});
          $method_removeWorkstationStatusListener_47 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("removeWorkstationStatusListener", new Class[] {(workstationStatusListenerClass == null ? (workstationStatusListenerClass = loadClass("com.ibm.retail.AEF.event.WorkstationStatusListener")) : workstationStatusListenerClass)});
          $method_setPropertyValue_48 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("setPropertyValue", new Class[] {(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), (objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass)});
          // The last lookup fills $method_setSession_49. The try completes with useNewInvoke still
          // true only if all 50 lookups succeed.
          $method_setSession_49 = (posDataProviderClass == null ? (posDataProviderClass = loadClass("com.ibm.retail.AEF.data.POSDataProvider")) : posDataProviderClass).getMethod("setSession", new Class[] {(aefSessionClass == null ? (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession")) : aefSessionClass)});

          
      } catch (java.lang.NoSuchMethodException ignored) {
          // Any missing method, whether the four-argument invoke or an interface method, sends
          // every call through the older newCall path. Any $method_ fields already assigned are
          // left unread.
          useNewInvoke = false;
      }
    }

    /**
     * Resolves a type by name with Class.forName, which uses this stub's own class loader. It
     * turns the checked ClassNotFoundException into NoClassDefFoundError so that it can be called
     * inside the initializer's expressions without a throws clause.
     */
    static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            // NoClassDefFoundError is an Error, not a NoSuchMethodException, so the initializer's
            // catch does not stop it. A missing type therefore makes class initialization fail
            // instead of selecting the older path.
            throw new NoClassDefFoundError(e.getMessage());
  }
 }
       
}
