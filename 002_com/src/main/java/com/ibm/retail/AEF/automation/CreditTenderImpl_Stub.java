/*
 * Client-side proxy that forwards each LineItem method to a remote object through the inherited
 * remote reference `ref`. The static initializer picks one of two call paths once per class load.
 * The newer path passes a reflected `Method`, an argument array and a per-method hash to
 * `ref.invoke`. The older path opens a `RemoteCall` by operation index, writes arguments to its
 * output stream, invokes, reads any return value from its input stream and then calls `done`. On
 * both paths, runtime and remote exceptions (and `AEFException` where declared) propagate
 * unchanged, and any other checked exception is wrapped in `UnexpectedException`.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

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

public final class CreditTenderImpl_Stub
    extends RemoteStub
    implements CreditTender, Tender, LineItem, Remote
{
    /**
     * Each descriptor's position in this array is the operation number passed to `newCall` on the
     * older path (0 for getIdentifier through 6 for voidLineItem), so the order must match the
     * receiving side's numbering.
     */
    private static final Operation[] operations = {
	new Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"),
	new Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
	new Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"),
	new Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"),
	new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
	new Operation("java.util.ArrayList voidLineItem()")
    };
    
    /**
     * Sent with every older-path call; the receiving skeleton compares it with its own interface
     * hash and rejects the call on mismatch.
     */
    private static final long interfaceHash = -8737360760850681182L;
    private static final long serialVersionUID = 2;
    
    /**
     * True only if the four-argument `invoke` overload exists and all seven method lookups below
     * succeed.
     */
    private static boolean useNewInvoke;
    /**
     * These `Method` fields are used only on the newer path and stay unset when `useNewInvoke` is
     * false.
     */
    private static java.lang.reflect.Method $method_getIdentifier_0;
    private static java.lang.reflect.Method $method_getInfo_1;
    private static java.lang.reflect.Method $method_getSession_2;
    private static java.lang.reflect.Method $method_setIdentifier_3;
    private static java.lang.reflect.Method $method_setInfo_4;
    private static java.lang.reflect.Method $method_setSession_5;
    private static java.lang.reflect.Method $method_voidLineItem_6;
    
    static {
      try {
	Class<?> cl = RemoteRef.class;
	// Probes for `invoke(Remote, Method, Object[], long)`; if that overload is absent, the
	// `NoSuchMethodException` skips to the catch.
	cl.getMethod("invoke", new Class<?>[] {
	  Remote.class,
	  Method.class,
	  Object[].class,
	  long.class
	});
	// Set before the lookups, but any later failing `getMethod` still lands in the catch, which
	// resets it to false, so the newer path never runs with an unset `Method`.
	useNewInvoke = true;
	$method_getIdentifier_0 = LineItem.class.getMethod("getIdentifier");
	$method_getInfo_1 = LineItem.class.getMethod("getInfo");
	$method_getSession_2 = LineItem.class.getMethod("getSession");
	$method_setIdentifier_3 = LineItem.class.getMethod("setIdentifier", new Class<?>[] {
	  Identifier.class
	});
	$method_setInfo_4 = LineItem.class.getMethod("setInfo", new Class<?>[] {
	  LineItemInfo.class
	});
	$method_setSession_5 = LineItem.class.getMethod("setSession", new Class<?>[] {
	  AEFSession.class
	});
	$method_voidLineItem_6 = LineItem.class.getMethod("voidLineItem");
      } catch (java.lang.NoSuchMethodException e) {
	// Falls back to the operation-index protocol that uses the `operations` table and
	// `interfaceHash`.
	useNewInvoke = false;
      }
    }
    

    
    /**
     * Creates the stub without a remote reference; `ref` must be set before any remote method is
     * called.
     */
    public CreditTenderImpl_Stub() {
	super();
    }
    
    /**
     * The given reference carries every call made by this stub.
     */
    public CreditTenderImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public Identifier getIdentifier()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// A null argument array stands for a no-argument method; the long value selects the method
		// on the receiving side, where the skeleton maps this same value to operation 0,
		// getIdentifier.
		Object $result = ref.invoke(this, $method_getIdentifier_0, null, -863766631687774122L);
		return ((Identifier) $result);
	    } else {
		// Index 0 selects `operations[0]`; no arguments are written, so the call is invoked at
		// once.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		ref.invoke(call);
		ObjectInput in;
		try {
		    in = call.getInputStream();
		    Object $result = in.readObject();
		    return (Identifier) $result;
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Runs in `finally`, so the call is released even when reading or casting the result
		    // fails.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public LineItemInfo getInfo()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getInfo_1, null, -3666464981108534992L);
		return ((LineItemInfo) $result);
	    } else {
		// Index 1 selects the getInfo descriptor.
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		ref.invoke(call);
		ObjectInput in;
		try {
		    in = call.getInputStream();
		    Object $result = in.readObject();
		    return (LineItemInfo) $result;
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public AEFSession getSession()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getSession_2, null, -782399022299317386L);
		return ((AEFSession) $result);
	    } else {
		// Index 2 selects the getSession descriptor.
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke(call);
		ObjectInput in;
		try {
		    in = call.getInputStream();
		    Object $result = in.readObject();
		    return (AEFSession) $result;
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setIdentifier(Identifier $param_Identifier_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The single argument is packed into a one-element array for the reflective invoke.
		Object $params[] = new Object[1];
		$params[0] = $param_Identifier_1;
		ref.invoke(this, $method_setIdentifier_3, $params, -3668506915399527302L);
	    } else {
		// Index 3 selects setIdentifier; the argument must be written before `ref.invoke`, and an
		// `IOException` while writing becomes a `MarshalException`.
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Identifier_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// There is no return value to read, so the call is released right after invoke; it is not
		// in a `finally`, so an exception from invoke skips this line.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setInfo(LineItemInfo $param_LineItemInfo_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $params[] = new Object[1];
		$params[0] = $param_LineItemInfo_1;
		ref.invoke(this, $method_setInfo_4, $params, 1436748756700599141L);
	    } else {
		// Index 4 selects setInfo; the argument is marshalled before the invoke, as in
		// setIdentifier.
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_LineItemInfo_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setSession(AEFSession $param_AEFSession_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $params[] = new Object[1];
		$params[0] = $param_AEFSession_1;
		ref.invoke(this, $method_setSession_5, $params, 5344321759212927192L);
	    } else {
		// Index 5 selects setSession, following the same write, invoke and done order.
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AEFSession_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.ArrayList voidLineItem()
	throws AEFException,
	RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_voidLineItem_6, null, 8445140791577070141L);
		return ((java.util.ArrayList) $result);
	    } else {
		// Index 6 selects voidLineItem; the result is read as an `ArrayList`.
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke(call);
		ObjectInput in;
		try {
		    in = call.getInputStream();
		    Object $result = in.readObject();
		    return (java.util.ArrayList) $result;
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
