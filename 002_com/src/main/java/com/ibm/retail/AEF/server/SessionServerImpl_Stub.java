/*
 * Client-side proxy for the SessionServer remote interface: each interface method sends its
 * arguments to the remote object held in ref and returns the result it reads back. A static
 * initializer decides once, for every instance, which calling style is used. One style is the
 * reflective RemoteRef.invoke(Remote, Method, Object[], long). The other is the stream-based
 * RemoteCall path, which indexes into the operations table and sends interfaceHash. Every
 * interface method ends with the same exception translation: runtime and remote exceptions, plus
 * AEFException where the method declares it, pass through unchanged, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.server;

import com.ibm.retail.AEF.factory.AEFSessionFactory;
import com.ibm.retail.AEF.factory.AEFSessionFactoryInfo;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.util.LoggerControl;
import com.ibm.retail.si.util.AEFException;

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
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

/**
 * Final proxy that implements SessionServer by forwarding each call through the inherited ref, so
 * callers use it like a local SessionServer but each call can fail with RemoteException.
 */
public final class SessionServerImpl_Stub
    extends RemoteStub
    implements SessionServer, Remote
{
    /**
     * Positions in this table are the operation numbers the stream path passes to newCall, so
     * entries must stay in this order and match those constants. For example, getFactoryIDs() is
     * the ninth entry, so getFactoryIDs passes 8, and updateFactory, the last of 22 entries,
     * passes 21.
     */
    private static final Operation[] operations = {
	new Operation("boolean addFactory(com.ibm.retail.AEF.factory.AEFSessionFactory)"),
	new Operation("java.lang.String addFactoryBeaconInfo(java.lang.String)"),
	new Operation("void destroySession(java.lang.String)"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession(int)"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession(com.ibm.retail.AEF.session.SessionParameters)"),
	new Operation("com.ibm.retail.AEF.factory.AEFSessionFactory getFactory(int)"),
	new Operation("com.ibm.retail.AEF.factory.AEFSessionFactory getFactoryFromInfo(com.ibm.retail.AEF.factory.AEFSessionFactoryInfo, java.lang.StringBuffer)"),
	new Operation("java.util.List getFactoryIDs()"),
	new Operation("java.lang.String getID()"),
	new Operation("com.ibm.retail.AEF.util.LoggerControl getLoggerControl()"),
	new Operation("int getNumberOfFactories()"),
	new Operation("com.ibm.retail.AEF.server.SessionServer getSelfReference()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String)"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String, int)"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String, com.ibm.retail.AEF.session.SessionParameters)"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSessionFromFactory(com.ibm.retail.AEF.factory.AEFSessionFactory, java.lang.String, com.ibm.retail.AEF.session.SessionParameters)"),
	new Operation("java.lang.String getState()"),
	new Operation("void releaseSession(com.ibm.retail.AEF.session.AEFSession)"),
	new Operation("void removeFactory(com.ibm.retail.AEF.factory.AEFSessionFactory)"),
	new Operation("boolean sessionExists(java.lang.String)"),
	new Operation("void updateFactory(com.ibm.retail.AEF.factory.AEFSessionFactory)")
    };
    
    /**
     * Sent with every stream-path call through newCall, alongside the operation index, so the
     * receiving side can check that both ends agree on the same interface layout.
     */
    private static final long interfaceHash = -5326838366773312675L;
    
    /**
     * RemoteStub is serializable through RemoteObject, so this proxy itself can be passed as an
     * argument or return value; this fixes its stream version.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only in the static initializer and read by every remote method. When it is true the
     * reflective invoke and the Method fields below are used; when it is false the stream path
     * with operations and interfaceHash is used.
     */
    private static boolean useNewInvoke;
    /**
     * One Method per remote operation, in the same order as the operations table. These are filled
     * only when the probe succeeds and read only while useNewInvoke is true.
     */
    private static java.lang.reflect.Method $method_addFactory_0;
    private static java.lang.reflect.Method $method_addFactoryBeaconInfo_1;
    private static java.lang.reflect.Method $method_destroySession_2;
    private static java.lang.reflect.Method $method_getAvailableSession_3;
    private static java.lang.reflect.Method $method_getAvailableSession_4;
    private static java.lang.reflect.Method $method_getAvailableSession_5;
    private static java.lang.reflect.Method $method_getFactory_6;
    private static java.lang.reflect.Method $method_getFactoryFromInfo_7;
    private static java.lang.reflect.Method $method_getFactoryIDs_8;
    private static java.lang.reflect.Method $method_getID_9;
    private static java.lang.reflect.Method $method_getLoggerControl_10;
    private static java.lang.reflect.Method $method_getNumberOfFactories_11;
    private static java.lang.reflect.Method $method_getSelfReference_12;
    private static java.lang.reflect.Method $method_getSession_13;
    private static java.lang.reflect.Method $method_getSession_14;
    private static java.lang.reflect.Method $method_getSession_15;
    private static java.lang.reflect.Method $method_getSessionFromFactory_16;
    private static java.lang.reflect.Method $method_getState_17;
    private static java.lang.reflect.Method $method_releaseSession_18;
    private static java.lang.reflect.Method $method_removeFactory_19;
    private static java.lang.reflect.Method $method_sessionExists_20;
    private static java.lang.reflect.Method $method_updateFactory_21;
    
    static {
	// A NoSuchMethodException from any lookup in this block, whether the RemoteRef probe or a
	// SessionServer method, sends every call down the stream path.
	try {
	    // Probes RemoteRef for the four-argument invoke. If the running platform lacks it,
	    // getMethod throws NoSuchMethodException and the catch below turns the flag off.
	    Class remoteRefClass = (classForName("java.rmi.server.RemoteRef"));
	    remoteRefClass.
		getMethod("invoke",
			  new Class[] {
			      (classForName("java.rmi.Remote")),
			      (classForName("java.lang.reflect.Method")),
			      (classForName("[Ljava.lang.Object;")),
			      Long.TYPE });
	    // Set before the SessionServer lookups, so a later failed lookup still resets it to false
	    // in the catch. Then no half-filled Method field is ever used.
	    useNewInvoke = true;
	    // The Method objects are taken from the interface, not from this class, because the
	    // reflective invoke needs the interface method to send to the remote side.
	    Class $sessionServerClass =
		(classForName("com.ibm.retail.AEF.server.SessionServer"));
	    $method_addFactory_0 =
		$sessionServerClass.getMethod("addFactory", new Class[] {
		    (classForName("com.ibm.retail.AEF.factory.AEFSessionFactory"))
		});
	    $method_addFactoryBeaconInfo_1 =
		$sessionServerClass.getMethod("addFactoryBeaconInfo", new Class[] {
		    (classForName("java.lang.String"))
		});
	    $method_destroySession_2 =
		$sessionServerClass.getMethod("destroySession", new Class[] {
		    (classForName("java.lang.String"))
		});
	    $method_getAvailableSession_3 =
		$sessionServerClass.getMethod("getAvailableSession", new Class[] {
		});
	    // Integer.TYPE, the primitive int class, is what tells this overload apart from the
	    // no-argument and SessionParameters forms; Integer.class would not match
	    // getAvailableSession(int).
	    $method_getAvailableSession_4 =
		$sessionServerClass.getMethod("getAvailableSession", new Class[] {
		    Integer.TYPE
		});
	    $method_getAvailableSession_5 =
		$sessionServerClass.getMethod("getAvailableSession", new Class[] {
		    (classForName("com.ibm.retail.AEF.session.SessionParameters"))
		});
	    $method_getFactory_6 =
		$sessionServerClass.getMethod("getFactory", new Class[] {
		    Integer.TYPE
		});
	    // The lookup needs the exact declared parameter classes. Changing this operation's
	    // signature on the interface without changing it here makes getMethod fail, and all calls
	    // fall back to the stream path.
	    $method_getFactoryFromInfo_7 =
		$sessionServerClass.getMethod("getFactoryFromInfo", new Class[] {
		    (classForName("com.ibm.retail.AEF.factory.AEFSessionFactoryInfo")),
		    (classForName("java.lang.StringBuffer"))
		});
	    $method_getFactoryIDs_8 =
		$sessionServerClass.getMethod("getFactoryIDs", new Class[] {
		});
	    $method_getID_9 =
		$sessionServerClass.getMethod("getID", new Class[] {
		});
	    $method_getLoggerControl_10 =
		$sessionServerClass.getMethod("getLoggerControl", new Class[] {
		});
	    $method_getNumberOfFactories_11 =
		$sessionServerClass.getMethod("getNumberOfFactories", new Class[] {
		});
	    $method_getSelfReference_12 =
		$sessionServerClass.getMethod("getSelfReference", new Class[] {
		});
	    $method_getSession_13 =
		$sessionServerClass.getMethod("getSession", new Class[] {
		    (classForName("java.lang.String"))
		});
	    $method_getSession_14 =
		$sessionServerClass.getMethod("getSession", new Class[] {
		    (classForName("java.lang.String")), Integer.TYPE
		});
	    // Three getSession overloads are resolved separately, by (String), (String, int) and
	    // (String, SessionParameters), and each keeps its own field and operation number (13, 14,
	    // 15).
	    $method_getSession_15 =
		$sessionServerClass.getMethod("getSession", new Class[] {
		    (classForName("java.lang.String")),
		    (classForName("com.ibm.retail.AEF.session.SessionParameters"))
		});
	    // Parameter order here must match the interface declaration (factory, id string,
	    // parameters), since getMethod matches by position.
	    $method_getSessionFromFactory_16 =
		$sessionServerClass.getMethod("getSessionFromFactory", new Class[] {
		    (classForName("com.ibm.retail.AEF.factory.AEFSessionFactory")),
		    (classForName("java.lang.String")),
		    (classForName("com.ibm.retail.AEF.session.SessionParameters"))
		});
	    $method_getState_17 =
		$sessionServerClass.getMethod("getState", new Class[] {
		});
	    $method_releaseSession_18 =
		$sessionServerClass.getMethod("releaseSession", new Class[] {
		    (classForName("com.ibm.retail.AEF.session.AEFSession"))
		});
	    $method_removeFactory_19 =
		$sessionServerClass.getMethod("removeFactory", new Class[] {
		    (classForName("com.ibm.retail.AEF.factory.AEFSessionFactory"))
		});
	    $method_sessionExists_20 =
		$sessionServerClass.getMethod("sessionExists", new Class[] {
		    (classForName("java.lang.String"))
		});
	    $method_updateFactory_21 =
		$sessionServerClass.getMethod("updateFactory", new Class[] {
		    (classForName("com.ibm.retail.AEF.factory.AEFSessionFactory"))
		});
	} catch (NoSuchMethodException e) {
	    // From here on every call builds a RemoteCall by operation index. The Method fields stay
	    // null, or are partly filled if a later lookup failed, and are never read.
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public SessionServerImpl_Stub() { super(); }
    /**
     * Every remote method calls through ref, so this constructor, which supplies the remote
     * reference, is the one that gives the proxy a target.
     */
    public SessionServerImpl_Stub(RemoteRef ref) { super(ref); }
    
    // methods from remote interfaces
    
    // implementation of addFactory(AEFSessionFactory)
    public boolean addFactory(AEFSessionFactory $param_AEFSessionFactory_1)
	throws RemoteException
    {
	// The try wraps both calling styles so that the same exception translation at the end applies
	// whichever path useNewInvoke picks.
	try {
	    if (useNewInvoke) {
		// The long argument is the per-method hash that identifies addFactory to the remote side;
		// the argument array holds the parameters in declaration order.
		Object $result = ref.invoke(this, $method_addFactory_0, new Object[] {
		    $param_AEFSessionFactory_1
		}, 562478858473135822L);
		// Primitive results come back boxed from the reflective invoke, so the boolean is
		// unwrapped from a Boolean here.
		return ((Boolean) $result).booleanValue();
	    } else {
		// Operation 0 is "boolean addFactory(...)" in the operations table; the index and
		// interfaceHash together select the method on the remote side.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // Arguments go into the call's output stream before ref.invoke(call), which sends
		    // them; a write failure becomes MarshalException before anything is sent.
		    out.writeObject($param_AEFSessionFactory_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// Sends the call and waits for the reply. A failure here propagates straight to the outer
		// catches without reaching done, because this line is outside the read block's finally.
		ref.invoke(call);
		boolean $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // The reply is read as a raw boolean, so the remote side has to write it as a
		    // primitive, not as a Boolean object.
		    $result = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Runs after a successful read and after a failed one, so the call is released before
		    // the result is returned or an UnmarshalException escapes.
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    // Runtime exceptions are rethrown as they are, so they are not caught by the final
	    // Exception clause and wrapped.
	    throw e;
	} catch (RemoteException e) {
	    // Caught before the Exception clause, so MarshalException and UnmarshalException, which
	    // are RemoteExceptions, reach the caller unchanged.
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception cannot be thrown from a method that declares only
	    // RemoteException, so it is wrapped in UnexpectedException, itself a RemoteException, with
	    // the original as the cause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of addFactoryBeaconInfo(String)
    public String addFactoryBeaconInfo(String $param_String_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same reflective call as addFactory, but the reference result needs only a cast; a null
		// String reply passes through as null.
		Object $result = ref.invoke(this, $method_addFactoryBeaconInfo_1,
					    new Object[] {
		    $param_String_1
		}, 2528510932136327813L);
		return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		String $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // Object results are read with readObject, which adds ClassNotFoundException for a
		    // class that cannot be loaded here; both failure kinds become UnmarshalException.
		    $result = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Used only by the static initializer. It converts a missing class into NoClassDefFoundError,
     * an Error that the NoSuchMethodException handler does not catch, so the class fails to
     * initialize instead of falling back to the stream path.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    // implementation of destroySession(String)
    public void destroySession(String $param_String_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The reflective invoke's return value is ignored because destroySession returns void.
		ref.invoke(this, $method_destroySession_2, new Object[] {
		    $param_String_1
		}, -3781648436701599674L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// With no reply to read, the call is released right after invoke. If invoke throws, the
		// exception goes to the outer catches without reaching this line.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    // destroySession declares AEFException, so the remote application error is rethrown as
	    // itself instead of being wrapped as UnexpectedException.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAvailableSession()
    public AEFSession getAvailableSession() throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// A null argument array stands for a method with no parameters.
		Object $result = ref.invoke(this, $method_getAvailableSession_3, null,
					    8900745301069714537L);
		return (AEFSession) $result;
	    } else {
		// No output stream is opened because getAvailableSession() takes no arguments; the call
		// goes straight to invoke.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
		ref.invoke(call);
		AEFSession $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getAvailableSession(int)
    public AEFSession getAvailableSession(int $param_int_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getAvailableSession_4,
					    new Object[] {
		    new Integer($param_int_1)
		}, 3033182844818680130L);
		return (AEFSession) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // Written with writeInt, not writeObject, so the remote side must read it as a
		    // primitive int.
		    out.writeInt($param_int_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSession $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getAvailableSession(SessionParameters)
    public AEFSession getAvailableSession(SessionParameters $param_SessionParameters_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getAvailableSession_5,
					    new Object[] {
		    $param_SessionParameters_1
		}, 5120507784024773141L);
		return (AEFSession) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // A null SessionParameters is written as a null reference and sent like any other
		    // value; nothing here rejects it.
		    out.writeObject($param_SessionParameters_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSession $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getFactory(int)
    public AEFSessionFactory getFactory(int $param_int_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same boxing as getAvailableSession(int): getFactory(2) sends Integer 2 reflectively or a
		// raw int 2 on the stream path.
		Object $result = ref.invoke(this, $method_getFactory_6, new Object[] {
		    new Integer($param_int_1)
		}, 4999536627645172495L);
		return (AEFSessionFactory) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSessionFactory $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // The cast to AEFSessionFactory happens after deserialization, so a reply of another
		    // type fails with ClassCastException, which the RuntimeException clause rethrows
		    // unchanged.
		    $result = (AEFSessionFactory) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getFactoryFromInfo(AEFSessionFactoryInfo, StringBuffer)
    public AEFSessionFactory getFactoryFromInfo(AEFSessionFactoryInfo $param_AEFSessionFactoryInfo_1,
						StringBuffer $param_StringBuffer_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Both arguments are serialized, so the remote method works on a copy of the StringBuffer;
		// anything it appends does not show up in the caller's buffer through this call.
		Object $result = ref.invoke(this, $method_getFactoryFromInfo_7,
					    new Object[] {
		    $param_AEFSessionFactoryInfo_1, $param_StringBuffer_2
		}, -286502428187283425L);
		return (AEFSessionFactory) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The info object is written first and the buffer second, the same order as the
		    // parameter list and the reflective argument array.
		    out.writeObject($param_AEFSessionFactoryInfo_1);
		    out.writeObject($param_StringBuffer_2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSessionFactory $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSessionFactory) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // getFactoryFromInfo declares only RemoteException, so an AEFException from the remote
	    // side reaches the caller wrapped in UnexpectedException, unlike getFactory.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getFactoryIDs()
    public List getFactoryIDs() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getFactoryIDs_8, null,
					    7734253394273785138L);
		// The list comes back as a raw List deserialized on this side; its element types are
		// whatever the remote side put in it.
		return (List) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
		ref.invoke(call);
		List $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (List) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getID()
    public String getID() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getID_9, null,
					    -3973066801809333383L);
		// The ID is returned as the deserialized String; null passes through.
		return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
		ref.invoke(call);
		String $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getLoggerControl()
    public LoggerControl getLoggerControl()
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getLoggerControl_10, null,
					    4355132248838940371L);
		return (LoggerControl) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
		ref.invoke(call);
		LoggerControl $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // LoggerControl is read with readObject, so the classes of whatever object the remote
		    // side returns must be loadable here, or the call fails with UnmarshalException.
		    $result = (LoggerControl) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getNumberOfFactories()
    public int getNumberOfFactories() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getNumberOfFactories_11, null,
					    7181431628167412078L);
		// The count comes back boxed from the reflective invoke and is unwrapped; a null reply
		// would throw NullPointerException, which the RuntimeException clause rethrows.
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
		ref.invoke(call);
		int $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // The stream path reads a raw int, matching the primitive return type, so only
		    // IOException needs handling here.
		    $result = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    public SessionServer getSelfReference() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getSelfReference_12, null,
					    -8640370859275399449L);
		return (SessionServer) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
		ref.invoke(call);
		SessionServer $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // The returned SessionServer is deserialized like any other result and cast to the
		    // interface type.
		    $result = (SessionServer) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getSession(String)
    public AEFSession getSession(String $param_String_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The session key goes as the only element of the argument array; a null key is sent as
		// null.
		Object $result = ref.invoke(this, $method_getSession_13, new Object[] {
		    $param_String_1
		}, -8785801837874228759L);
		return (AEFSession) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSession $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getSession(String, int)
    public AEFSession getSession(String $param_String_1, int $param_int_2)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getSession_14, new Object[] {
		    $param_String_1, new Integer($param_int_2)
		}, -6423145921417937945L);
		return (AEFSession) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The String is written before the int, in parameter order; swapping these two writes
		    // would change what the remote side reads.
		    out.writeObject($param_String_1);
		    out.writeInt($param_int_2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSession $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getSession(String, SessionParameters)
    public AEFSession getSession(String $param_String_1,
				 SessionParameters $param_SessionParameters_2)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Both arguments travel in the array in declaration order, the string key first and the
		// parameters second.
		Object $result = ref.invoke(this, $method_getSession_15,
					    new Object[] {
		    $param_String_1, $param_SessionParameters_2
		}, -5858126748803169640L);
		return (AEFSession) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 15, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    out.writeObject($param_SessionParameters_2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSession $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getSessionFromFactory(AEFSessionFactory, String, SessionParameters)
    public AEFSession getSessionFromFactory(AEFSessionFactory $param_AEFSessionFactory_1,
					    String $param_String_2,
					    SessionParameters $param_SessionParameters_3)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Three arguments are sent, in declaration order: the factory, the string and the
		// parameters.
		Object $result
		    = ref.invoke(this, $method_getSessionFromFactory_16,
				 new Object[] {
				     $param_AEFSessionFactory_1, $param_String_2,
				     $param_SessionParameters_3
				 },
				 8498937087097546888L);
		return (AEFSession) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The factory object is serialized into the call along with the other two arguments,
		    // in the same order as the reflective array above.
		    out.writeObject($param_AEFSessionFactory_1);
		    out.writeObject($param_String_2);
		    out.writeObject($param_SessionParameters_3);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		AEFSession $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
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
    
    // implementation of getState()
    public String getState() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Returns the remote state string as read, with no parsing or checks on this side.
		Object $result = ref.invoke(this, $method_getState_17, null,
					    1410846469387459002L);
		return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 17, interfaceHash);
		ref.invoke(call);
		String $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of releaseSession(AEFSession)
    public void releaseSession(AEFSession $param_AEFSession_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The session is passed by value as an argument. Nothing comes back, so the invoke result
		// is discarded.
		ref.invoke(this, $method_releaseSession_18, new Object[] {
		    $param_AEFSession_1
		}, -4448685478477192901L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 18, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The session object is written into the call before invoke; a MarshalException here
		    // means nothing was sent.
		    out.writeObject($param_AEFSession_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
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
    
    // implementation of removeFactory(AEFSessionFactory)
    public void removeFactory(AEFSessionFactory $param_AEFSessionFactory_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// removeFactory declares only RemoteException, so any AEFException from the remote side is
		// wrapped as UnexpectedException at the end of this method.
		ref.invoke(this, $method_removeFactory_19, new Object[] {
		    $param_AEFSessionFactory_1
		}, -5516000829721960315L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 19, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AEFSessionFactory_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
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
    
    // implementation of sessionExists(String)
    public boolean sessionExists(String $param_String_1) throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The boolean reply comes back boxed and is unwrapped below, as in addFactory.
		Object $result = ref.invoke(this, $method_sessionExists_20, new Object[] {
		    $param_String_1
		}, -2261064399092763537L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 20, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		boolean $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // Read as a primitive boolean, matching the primitive return type; the stream path has
		    // no null case here.
		    $result = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of updateFactory(AEFSessionFactory)
    public void updateFactory(AEFSessionFactory $param_AEFSessionFactory_1)
	throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Sends the factory as the single argument with the method hash for updateFactory; the
		// reply is discarded because the method returns void.
		ref.invoke(this, $method_updateFactory_21, new Object[] {
		    $param_AEFSessionFactory_1
		}, 3602372264168241048L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 21, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AEFSessionFactory_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Releases the call after a successful invoke; there is no reply to read.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    // updateFactory declares AEFException, so a remote AEFException comes through as itself.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
