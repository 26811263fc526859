package com.ibm.retail.AEF.client;

public final class ItemSalesListenerProxy_Stub
    extends java.rmi.server.RemoteStub
implements AEFListenerProxyInterface, com.ibm.retail.AEF.event.ItemSalesListener, java.rmi.Remote {
    /**
     * Indexes into this array are the operation numbers passed to newCall, and they must match the
     * skeleton's case numbers.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void itemAdded(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemDepositAdded(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemDepositRemoved(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemRefund(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void itemRemoved(com.ibm.retail.AEF.event.ItemSalesEvent)"),
	new java.rmi.server.Operation("void removeListener()")
    };
    
    /**
     * Sent with every index-based call; the skeleton refuses the call if its own value differs.
     */
    private static final long interfaceHash = 7198483346616092818L;
    
    private static final long serialVersionUID = 2;

    /**
     * Written only in the static initializer, and left true only if the invoke probe and all six
     * Method lookups succeed; any NoSuchMethodException sets it false.
     */
    private static boolean useNewInvoke;
    
    /**
     * These Method fields stay null when the lookups fail, and they are read only when
     * useNewInvoke is true.
     */
    private static java.lang.reflect.Method itemAdded_1;
    
    private static java.lang.reflect.Method itemDepositAdded_2;
    
    private static java.lang.reflect.Method itemDepositRemoved_3;
    
    private static java.lang.reflect.Method itemRefund_4;
    
    private static java.lang.reflect.Method itemRemoved_5;
    
    private static java.lang.reflect.Method removeListener_6;
    
    static {
	try {
	    // The result is discarded; the lookup exists only to throw NoSuchMethodException when this
	    // invoke form is absent.
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new java.lang.Class[] {
		java.rmi.Remote.class,
		java.lang.reflect.Method.class,
		java.lang.Object[].class,
		long.class
	    });
	    useNewInvoke = true;
	    itemAdded_1 = com.ibm.retail.AEF.event.ItemSalesListener.class.getMethod("itemAdded", new java.lang.Class[] {
		com.ibm.retail.AEF.event.ItemSalesEvent.class
	    });
	    itemDepositAdded_2 = com.ibm.retail.AEF.event.ItemSalesListener.class.getMethod("itemDepositAdded", new java.lang.Class[] {
		com.ibm.retail.AEF.event.ItemSalesEvent.class
	    });
	    itemDepositRemoved_3 = com.ibm.retail.AEF.event.ItemSalesListener.class.getMethod("itemDepositRemoved", new java.lang.Class[] {
		com.ibm.retail.AEF.event.ItemSalesEvent.class
	    });
	    itemRefund_4 = com.ibm.retail.AEF.event.ItemSalesListener.class.getMethod("itemRefund", new java.lang.Class[] {
		com.ibm.retail.AEF.event.ItemSalesEvent.class
	    });
	    itemRemoved_5 = com.ibm.retail.AEF.event.ItemSalesListener.class.getMethod("itemRemoved", new java.lang.Class[] {
		com.ibm.retail.AEF.event.ItemSalesEvent.class
	    });
	    // removeListener is looked up on AEFListenerProxyInterface, not on ItemSalesListener,
	    // since it belongs to that interface.
	    removeListener_6 = com.ibm.retail.AEF.client.AEFListenerProxyInterface.class.getMethod("removeListener", new java.lang.Class[] {
	    });
	} catch (java.lang.NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    public ItemSalesListenerProxy_Stub() {
	super();
    }
    
    /**
     * The supplied ref carries every call below; the no-argument constructor leaves it to be set
     * elsewhere.
     */
    public ItemSalesListenerProxy_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    public void itemAdded(com.ibm.retail.AEF.event.ItemSalesEvent e)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The hash passed here is the one the skeleton maps to operation 0.
		ref.invoke(this, itemAdded_1, new java.lang.Object[] {
		    e
		}, -2931081122933042926L);
	    } else {
		// Fallback route: operation 0 and the interface hash identify the method to the skeleton.
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // The event is serialized onto the call stream, so it must be serializable; a write
		    // failure becomes MarshalException.
		    out.writeObject(e);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		// done is called after invoke to finish the call once the remote side has replied.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException ex) {

	    // Runtime exceptions are rethrown as they are so the generic catch below does not wrap
	    // them.
	    throw ex;
	} catch (java.rmi.RemoteException ex) {

	    // RemoteException, including the marshalling failures above, passes through because the
	    // method declares it.
	    throw ex;
	} catch (java.lang.Exception ex) {
	    // Any other checked exception, such as one surfacing from ref.invoke, is wrapped because
	    // this method may only throw RemoteException.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public void itemDepositAdded(com.ibm.retail.AEF.event.ItemSalesEvent e)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same pattern as itemAdded, with the hash the skeleton maps to operation 1.
		ref.invoke(this, itemDepositAdded_2, new java.lang.Object[] {
		    e
		}, -6165048483209885818L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(e);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException ex) {

	    throw ex;
	} catch (java.rmi.RemoteException ex) {

	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public void itemDepositRemoved(com.ibm.retail.AEF.event.ItemSalesEvent e)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Operation 2 by hash; the fallback below uses index 2.
		ref.invoke(this, itemDepositRemoved_3, new java.lang.Object[] {
		    e
		}, -4668151473383433518L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(e);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException ex) {

	    throw ex;
	} catch (java.rmi.RemoteException ex) {

	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public void itemRefund(com.ibm.retail.AEF.event.ItemSalesEvent e)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Operation 3 by hash; index 3 in the fallback.
		ref.invoke(this, itemRefund_4, new java.lang.Object[] {
		    e
		}, -7904011022409822378L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(e);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException ex) {

	    throw ex;
	} catch (java.rmi.RemoteException ex) {

	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public void itemRemoved(com.ibm.retail.AEF.event.ItemSalesEvent e)
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Operation 4 by hash; index 4 in the fallback.
		ref.invoke(this, itemRemoved_5, new java.lang.Object[] {
		    e
		}, -5094717637763146296L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(e);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException ex) {

	    throw ex;
	} catch (java.rmi.RemoteException ex) {

	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public void removeListener()
	throws com.ibm.retail.si.util.AEFException, java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		// null arguments because removeListener has no parameters.
		ref.invoke(this, removeListener_6, null, 4898959557980095070L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		// No output stream is opened, since there is no argument to write.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException ex) {

	    throw ex;
	} catch (java.rmi.RemoteException ex) {

	    throw ex;
	} catch (com.ibm.retail.si.util.AEFException ex) {

	    // AEFException is declared by removeListener, so it passes to the caller unwrapped.
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
}
