/*
 * Client-side RMI proxy for AEFSessionFactory: each interface method forwards its arguments to the
 * remote factory through the inherited RemoteRef and returns the remote result. A static
 * initializer decides once which of two call protocols every method uses. If RemoteRef offers the
 * Method-based invoke, a call passes a reflected Method and a per-method hash. Otherwise it opens
 * a RemoteCall by operation index and interface hash, writes the arguments, reads the result and
 * releases the call. Every method rethrows runtime, remote and declared exceptions unchanged and
 * wraps any other checked exception in UnexpectedException.
 */
package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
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
import java.util.Collection;

// RMI client stub for AEFSessionFactory.

public final class AEFSessionFactoryImpl_Stub
    extends RemoteStub
    implements AEFSessionFactory, Remote {

    /**
     * Used only by the RemoteCall protocol, where newCall picks an entry by index; the methods
     * below pass fixed indexes 0 to 6, so reordering or inserting entries would make them invoke
     * the wrong remote method.
     */
    private static final Operation[] operations = {
	new Operation("void destroySession(java.lang.String)"),
	new Operation("java.util.Collection getActiveTerminalNumbers()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession(com.ibm.retail.AEF.session.SessionParameters)"),
	new Operation("com.ibm.retail.AEF.factory.AEFSessionFactoryInfo getFactoryInfo()"),
	new Operation("com.ibm.retail.AEF.factory.AEFSessionFactory getSelfReference()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String, com.ibm.retail.AEF.session.SessionParameters)"),
	new Operation("boolean sessionExists(java.lang.String)")
    };

    /**
     * Sent with every RemoteCall-protocol call alongside the operation index so the server side
     * can check it is dealing with the same interface.
     */
    private static final long interfaceHash = -6743642166839228139L;

    /**
     * A fixed value keeps the serialized form of the stub stable when it is passed between
     * processes.
     */
    private static final long serialVersionUID = 2;

    // true when RemoteRef supports the Method-based invoke; otherwise the older call protocol is used
    private static boolean useNewInvoke;
	/**
	 * Reflected AEFSessionFactory methods, passed to the Method-based invoke; they stay null when
	 * the fallback protocol is chosen and are then never read.
	 */
	private static Method $method_destroySession_0;
	private static Method $method_getActiveTerminalNumbers_1;
	private static Method $method_getAvailableSession_2;
	private static Method $method_getFactoryInfo_3;
	private static Method $method_getSelfReference_4;
	private static Method $method_getSession_5;
	private static Method $method_sessionExists_6;

    static {
	try {
	    // getMethod throws NoSuchMethodException when RemoteRef lacks the four-argument invoke,
	    // which jumps straight to the catch and selects the RemoteCall protocol.
	    RemoteRef.class.getMethod("invoke", new Class[] {Remote.class, Method.class, Object[].class, long.class});
	    useNewInvoke = true;
		// These lookups run after the flag is set, but a NoSuchMethodException from any of them
		// also resets the flag, so the Method-based path never runs with a null Method.
		$method_destroySession_0 = com.ibm.retail.AEF.factory.AEFSessionFactory.class.getMethod("destroySession", new Class[] {java.lang.String.class});
		$method_getActiveTerminalNumbers_1 = com.ibm.retail.AEF.factory.AEFSessionFactory.class.getMethod("getActiveTerminalNumbers", new Class[] {});
		$method_getAvailableSession_2 = com.ibm.retail.AEF.factory.AEFSessionFactory.class.getMethod("getAvailableSession", new Class[] {com.ibm.retail.AEF.session.SessionParameters.class});
		$method_getFactoryInfo_3 = com.ibm.retail.AEF.factory.AEFSessionFactory.class.getMethod("getFactoryInfo", new Class[] {});
		$method_getSelfReference_4 = com.ibm.retail.AEF.factory.AEFSessionFactory.class.getMethod("getSelfReference", new Class[] {});
		$method_getSession_5 = com.ibm.retail.AEF.factory.AEFSessionFactory.class.getMethod("getSession", new Class[] {java.lang.String.class, com.ibm.retail.AEF.session.SessionParameters.class});
		$method_sessionExists_6 = com.ibm.retail.AEF.factory.AEFSessionFactory.class.getMethod("sessionExists", new Class[] {java.lang.String.class});
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }

    // constructors
    public AEFSessionFactoryImpl_Stub() {
	super();
    }
    public AEFSessionFactoryImpl_Stub(RemoteRef ref) {
	// Every remote call goes through this RemoteRef, held in the inherited ref field.
	super(ref);
    }

    // implementation of destroySession(String)
    public void destroySession(String $param_String_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The long constant identifies destroySession on the server side; the return value is
		// ignored because the method is void.
		ref.invoke(this, $method_destroySession_0, new Object[] {$param_String_1}, -3781648436701599674L);
	    } else {
		// Index 0 selects the destroySession entry in operations.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    call.getOutputStream().writeObject($param_String_1);
		} catch (IOException e) {
		    // MarshalException is itself a RemoteException, so the outer RemoteException catch
		    // rethrows it unchanged rather than wrapping it.
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Nothing is read back for a void method, so the call is released straight after invoke.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of getActiveTerminalNumbers()
    public Collection getActiveTerminalNumbers()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// A null argument array is passed because the method takes no parameters.
		Object $result = ref.invoke(this, $method_getActiveTerminalNumbers_1, null, -709510187617671977L);
		return ((Collection) $result);
	    }
	    // Index 1 with no arguments, so nothing is written to the output stream before invoke.
	    RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	    ref.invoke(call);
	    try {
		return (Collection) call.getInputStream().readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		// The finally releases the call whether the result was read or unmarshalling failed.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of getAvailableSession(SessionParameters)
    public AEFSession getAvailableSession(SessionParameters $param_SessionParameters_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The single SessionParameters argument is sent as a one-element array.
		Object $result = ref.invoke(this, $method_getAvailableSession_2, new Object[] {$param_SessionParameters_1}, 5120507784024773141L);
		return ((AEFSession) $result);
	    }
	    RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	    try {
		call.getOutputStream().writeObject($param_SessionParameters_1);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		// A wrong result type would raise ClassCastException, which, being a RuntimeException,
		// leaves the method unwrapped.
		return (AEFSession) call.getInputStream().readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of getFactoryInfo()
    public AEFSessionFactoryInfo getFactoryInfo()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getFactoryInfo_3, null, 6354066588225899184L);
		return ((AEFSessionFactoryInfo) $result);
	    }
	    // Index 3 selects getFactoryInfo; like the other no-argument methods it only invokes and
	    // reads the return value.
	    RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	    ref.invoke(call);
	    try {
		return (AEFSessionFactoryInfo) call.getInputStream().readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of getSelfReference()
    public AEFSessionFactory getSelfReference()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The returned object is cast to AEFSessionFactory, so the caller receives whatever
		// factory reference the server returned.
		Object $result = ref.invoke(this, $method_getSelfReference_4, null, -2018972430089992694L);
		return ((AEFSessionFactory) $result);
	    }
	    RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	    ref.invoke(call);
	    try {
		return (AEFSessionFactory) call.getInputStream().readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of getSession(String, SessionParameters)
    public AEFSession getSession(String $param_String_1, SessionParameters $param_SessionParameters_2)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Array order must follow the parameter order: the String first, then the
		// SessionParameters.
		Object $result = ref.invoke(this, $method_getSession_5, new Object[] {$param_String_1, $param_SessionParameters_2}, -5858126748803169640L);
		return ((AEFSession) $result);
	    }
	    RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		// Writes must follow the same order the receiving side reads them, String then
		// SessionParameters; swapping them would misassign both arguments.
		out.writeObject($param_String_1);
		out.writeObject($param_SessionParameters_2);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		return (AEFSession) call.getInputStream().readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of sessionExists(String)
    public boolean sessionExists(String $param_String_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The result arrives as an Object and is unboxed below.
		Object $result = ref.invoke(this, $method_sessionExists_6, new Object[] {$param_String_1}, -2261064399092763537L);
		return ((Boolean) $result).booleanValue();
	    }
	    RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	    try {
		call.getOutputStream().writeObject($param_String_1);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    try {
		// Here the result is read as a primitive boolean rather than as an object, so no
		// ClassNotFoundException can occur and only IOException is caught.
		return call.getInputStream().readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any checked exception other than RemoteException ends up here, because sessionExists
	    // declares no application exception.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
