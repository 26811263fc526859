/*
 * Acts as a client-side proxy for Workstation. Each interface method forwards its arguments to a
 * remote object through the RemoteRef inherited from RemoteStub and hands back the decoded reply.
 * A static initializer chooses one of two transports once per class load. The first is the
 * reflective RemoteRef.invoke(Remote, Method, Object[], long), which uses cached Method objects.
 * The second is the stream-based RemoteCall path, which picks an entry of the operations table by
 * number and writes arguments and reads results by hand. Every method then rethrows
 * RuntimeException, RemoteException and any declared AEFException unchanged, and wraps any other
 * checked exception in UnexpectedException.
 */
package com.ibm.retail.AEF.workstation;

import com.ibm.retail.AEF.session.AEFSession;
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
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

/**
 * Implementing Workstation lets callers hold this stub exactly like a local Workstation. The class
 * is final, so the operation table and the per-method hashes below cannot be shifted by a
 * subclass.
 */
public final class WorkstationImpl_Stub extends RemoteStub implements Workstation, Remote {
    /**
     * Order is significant. An entry's position is the operation number that the matching stub
     * method passes to newCall on the stream path; for example, clearLineDisplay(String) sits at
     * position 2, so its method passes 2. The 31 entries occupy numbers 0 to 30. Inserting or
     * removing one renumbers every later entry, and each hard-coded number would then name the
     * wrong operation.
     */
    private static final Operation [] operations = {			
	new Operation("void addKeyConsumer(com.ibm.retail.AEF.workstation.KeyConsumer)"),		
	new Operation("void clearLineDisplay()"),		
	new Operation("void clearLineDisplay(java.lang.String)"),		
	new Operation("boolean getInputDevicesLocked()"),		
	new Operation("com.ibm.retail.AEF.workstation.KeyCode getKeyCode(int)"),		
	new Operation("int getKeyLockPosition()"),		
	new Operation("java.lang.String getLastKeySequence()"),		
	new Operation("int getLogicalKeyCode(int)"),		
	new Operation("int getRawScanCode(int)"),		
	new Operation("java.util.Vector getRawScanCodes(int)"),		
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),		
	new Operation("boolean hasPendingMessage()"),		
	new Operation("boolean isLogicalKeyCodeDoubleKey(int)"),		
	new Operation("boolean isRawScanCodeDoubleKey(int)"),		
	new Operation("java.lang.String lineDisplayPrompt(java.lang.String, int, int, int, int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),		
	new Operation("java.lang.String lineDisplayPrompt(java.lang.String, java.lang.String, int, int, int, int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),		
	new Operation("void printBarCode(int, java.lang.String, int, int, int, int, int)"),		
	new Operation("void printBitmap(int, java.lang.String, int, int)"),		
	new Operation("void printLine(int, java.lang.String)"),		
	new Operation("java.lang.String readPendingMessage()"),		
	new Operation("void removeKeyConsumer(com.ibm.retail.AEF.workstation.KeyConsumer)"),		
	new Operation("void resendLastKeySequence()"),		
	new Operation("void sendKeySequence(java.lang.String)"),		
	new Operation("void setInputDevicesLocked(boolean)"),		
	new Operation("void setInputPending(boolean)"),		
	new Operation("void setKeyLockPosition(int)"),		
	new Operation("void setLineDisplayText(java.lang.String, int, int, boolean)"),		
	new Operation("void setLineDisplayText(java.lang.String, java.lang.String, int, int, boolean)"),		
	new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),		
	new Operation("void swipeMSR(java.lang.String, java.lang.String, java.lang.String)"),		
	new Operation("void swipeMSR(byte[], byte[], byte[])")	};
    
    /**
     * The static block sets this to true before any interface lookup and clears it on any
     * NoSuchMethodException. It therefore stays true only when the invoke overload and all 31
     * interface methods resolve.
     */
    private static boolean useNewInvoke; 	// true when RemoteRef offers the reflective invoke(Remote, Method, Object[], long)
    
    /**
     * These Method fields are filled by the static block and read only when useNewInvoke is true.
     * If initialization falls back, some may remain null, but the stream path never touches them.
     */
    private static java.lang.reflect.Method addKeyConsumerMethod;
    private static java.lang.reflect.Method clearLineDisplayMethod;
    private static java.lang.reflect.Method clearLineDisplayStringMethod;
    private static java.lang.reflect.Method getInputDevicesLockedMethod;
    private static java.lang.reflect.Method getKeyCodeMethod;
    private static java.lang.reflect.Method getKeyLockPositionMethod;
    private static java.lang.reflect.Method getLastKeySequenceMethod;
    private static java.lang.reflect.Method getLogicalKeyCodeMethod;
    private static java.lang.reflect.Method getRawScanCodeMethod;
    private static java.lang.reflect.Method getRawScanCodesMethod;
    private static java.lang.reflect.Method getSessionMethod;
    private static java.lang.reflect.Method hasPendingMessageMethod;
    private static java.lang.reflect.Method isLogicalKeyCodeDoubleKeyMethod;
    private static java.lang.reflect.Method isRawScanCodeDoubleKeyMethod;
    private static java.lang.reflect.Method lineDisplayPromptMethod;
    /**
     * This field holds the ten-parameter lineDisplayPrompt overload, whose extra leading String
     * separates it from lineDisplayPromptMethod.
     */
    private static java.lang.reflect.Method lineDisplayPromptAltMethod;
    private static java.lang.reflect.Method printBarCodeMethod;
    private static java.lang.reflect.Method printBitmapMethod;
    private static java.lang.reflect.Method printLineMethod;
    private static java.lang.reflect.Method readPendingMessageMethod;
    private static java.lang.reflect.Method removeKeyConsumerMethod;
    private static java.lang.reflect.Method resendLastKeySequenceMethod;
    private static java.lang.reflect.Method sendKeySequenceMethod;
    private static java.lang.reflect.Method setInputDevicesLockedMethod;
    private static java.lang.reflect.Method setInputPendingMethod;
    private static java.lang.reflect.Method setKeyLockPositionMethod;
    private static java.lang.reflect.Method setLineDisplayTextMethod;
    /**
     * This field holds the five-parameter setLineDisplayText overload, which takes a title String
     * before the text.
     */
    private static java.lang.reflect.Method setLineDisplayTextAltMethod;
    private static java.lang.reflect.Method setSessionMethod;
    private static java.lang.reflect.Method swipeMSRMethod;
    /**
     * This field holds the swipeMSR overload taking three byte arrays, kept apart from the
     * three-String version by its parameter types.
     */
    private static java.lang.reflect.Method swipeMSRBytesMethod;
    
    static {
	// A single try wraps both the probe for the reflective invoke and every interface lookup, so a
	// failure at any step switches the whole class to the stream path.
	try {
	    Class remoteRefClass = (RemoteRef.class);
	    Class remoteClass = (Remote.class);
	    Class methodClass = (java.lang.reflect.Method.class);
	    Class objectArrayClass = (Object[].class);
	    Class workstationClass = (Workstation.class);
	    Class keyConsumerClass = (KeyConsumer.class);
	    Class stringClass = (String.class);
	    Class aefSessionClass = (AEFSession.class);
	    Class byteArrayClass = (byte[].class);
		    
	    // The returned Method is discarded because only its existence matters. getMethod throws
	    // NoSuchMethodException when RemoteRef lacks this four-argument invoke, which sends
	    // control straight to the catch.
	    remoteRefClass.getMethod("invoke", new Class[] {
		remoteClass, methodClass, objectArrayClass, long.class});
	    // The flag is set before the lookups on purpose. If, say, the eleventh lookup then fails,
	    // the catch resets the flag to false, and no method uses a half-filled set of Method
	    // fields.
	    useNewInvoke = true;
	    
	    // Each lookup matches exact parameter types, and primitive int.class and boolean.class
	    // differ from their wrapper classes. A mismatch here raises NoSuchMethodException and
	    // forces the stream path.
	    addKeyConsumerMethod = workstationClass.getMethod("addKeyConsumer", new Class[] {keyConsumerClass});
	    clearLineDisplayMethod = workstationClass.getMethod("clearLineDisplay", new Class[] {});
	    clearLineDisplayStringMethod = workstationClass.getMethod("clearLineDisplay", new Class[] {stringClass});
	    getInputDevicesLockedMethod = workstationClass.getMethod("getInputDevicesLocked", new Class[] {});
	    getKeyCodeMethod = workstationClass.getMethod("getKeyCode", new Class[] {int.class});
	    getKeyLockPositionMethod = workstationClass.getMethod("getKeyLockPosition", new Class[] {});
	    getLastKeySequenceMethod = workstationClass.getMethod("getLastKeySequence", new Class[] {});
	    getLogicalKeyCodeMethod = workstationClass.getMethod("getLogicalKeyCode", new Class[] {int.class});
	    getRawScanCodeMethod = workstationClass.getMethod("getRawScanCode", new Class[] {int.class});
	    getRawScanCodesMethod = workstationClass.getMethod("getRawScanCodes", new Class[] {int.class});
	    getSessionMethod = workstationClass.getMethod("getSession", new Class[] {});
	    hasPendingMessageMethod = workstationClass.getMethod("hasPendingMessage", new Class[] {});
	    isLogicalKeyCodeDoubleKeyMethod = workstationClass.getMethod("isLogicalKeyCodeDoubleKey", new Class[] {int.class});
	    isRawScanCodeDoubleKeyMethod = workstationClass.getMethod("isRawScanCodeDoubleKey", new Class[] {int.class});
	    lineDisplayPromptMethod = workstationClass.getMethod("lineDisplayPrompt", new Class[] {stringClass,int.class,int.class,int.class,int.class,stringClass,stringClass,stringClass,stringClass});
	    lineDisplayPromptAltMethod = workstationClass.getMethod("lineDisplayPrompt", new Class[] {stringClass,stringClass,int.class,int.class,int.class,int.class,stringClass,stringClass,stringClass,stringClass});
	    printBarCodeMethod = workstationClass.getMethod("printBarCode", new Class[] {int.class,stringClass,int.class,int.class,int.class,int.class,int.class});
	    printBitmapMethod = workstationClass.getMethod("printBitmap", new Class[] {int.class,stringClass,int.class,int.class});
	    printLineMethod = workstationClass.getMethod("printLine", new Class[] {int.class,stringClass});
	    readPendingMessageMethod = workstationClass.getMethod("readPendingMessage", new Class[] {});
	    removeKeyConsumerMethod = workstationClass.getMethod("removeKeyConsumer", new Class[] {keyConsumerClass});
	    resendLastKeySequenceMethod = workstationClass.getMethod("resendLastKeySequence", new Class[] {});
	    sendKeySequenceMethod = workstationClass.getMethod("sendKeySequence", new Class[] {stringClass});
	    setInputDevicesLockedMethod = workstationClass.getMethod("setInputDevicesLocked", new Class[] {boolean.class});
	    setInputPendingMethod = workstationClass.getMethod("setInputPending", new Class[] {boolean.class});
	    setKeyLockPositionMethod = workstationClass.getMethod("setKeyLockPosition", new Class[] {int.class});
	    setLineDisplayTextMethod = workstationClass.getMethod("setLineDisplayText", new Class[] {stringClass,int.class,int.class,boolean.class});
	    setLineDisplayTextAltMethod = workstationClass.getMethod("setLineDisplayText", new Class[] {stringClass,stringClass,int.class,int.class,boolean.class});
	    setSessionMethod = workstationClass.getMethod("setSession", new Class[] {aefSessionClass});
	    swipeMSRMethod = workstationClass.getMethod("swipeMSR", new Class[] {stringClass,stringClass,stringClass});
	    swipeMSRBytesMethod = workstationClass.getMethod("swipeMSR", new Class[] {byteArrayClass,byteArrayClass,byteArrayClass});
	} catch (NoSuchMethodException e) {
	    // This is the fallback. All later calls build a RemoteCall from the operations table and
	    // interfaceHash instead of passing Method objects.
	    useNewInvoke = false;
	}
    }
    /**
     * Fixes the serialized form's version, so a serialized stub deserializes into this class only
     * when both sides carry this same value.
     */
    private static final long serialVersionUID = 2;
    /**
     * Passed to every newCall on the stream path together with the operation number, as the
     * interface hash that RemoteRef.newCall expects.
     */
    private static final long interfaceHash = -2116855739522411972L;
    

    /**
     * The inherited ref stays unset here. Every method dereferences ref, so a reference must be in
     * place before the first call.
     */
    public WorkstationImpl_Stub() {
    }

    /**
     * Stores the reference in the RemoteObject superclass. Each stub method below dispatches
     * through that same ref.
     */
    public WorkstationImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Sets the structure every method follows. When useNewInvoke is true, one reflective invoke
     * carries the argument array and a fixed per-method hash. Otherwise, newCall opens operation
     * 0, the argument is serialized, invoke sends it, and done releases the call.
     */
    public void addKeyConsumer(KeyConsumer keyConsumer)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// For a void method the reflective invoke yields no useful value, so the result is
		// ignored.
		Object $result = ref.invoke(this, addKeyConsumerMethod, new Object[] {keyConsumer},-450555166160648807L);
		} else {
		    
	    // Operation 0 must stay equal to the addKeyConsumer position in the operations table.
	    RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	    
	    try {
		ObjectOutput out = call.getOutputStream();
		// writeObject serializes the consumer. An object that cannot be written raises an
		// IOException, such as NotSerializableException, which is rewrapped just below.
		out.writeObject(keyConsumer);
	    } catch (IOException e) {
		// Marshalling failures are reported as MarshalException, a RemoteException, so callers see
		// them under the declared throws clause.
		throw new MarshalException("error marshalling arguments", e);
	    }
	    
	    // Sends the request and waits for the reply. An exception raised by the remote method
	    // comes back out of this call.
	    ref.invoke(call);
	    
	    // Ends the call once the reply is in, letting RemoteRef release the connection it used.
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

    public void clearLineDisplay()
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// A null argument array is how the reflective invoke is told the method takes no
		// parameters.
		Object $result = ref.invoke(this, clearLineDisplayMethod, null,2676855985818803038L);
		} else {
		    
	    // With no parameters, the stream path writes nothing between newCall and invoke.
	    RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	    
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

    public void clearLineDisplay(String text)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// This overload shares a name with the previous method but carries its own Method object,
		// hash, and operation number 2, so the server can tell the two apart.
		Object $result = ref.invoke(this, clearLineDisplayStringMethod, new Object[] {text},7633551212815686306L);
		} else {
		    
	    RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	    
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(text);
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

    public boolean getInputDevicesLocked()
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		Object $result = ref.invoke(this, getInputDevicesLockedMethod, null,8477656546016955267L);
		// The reflective path returns the primitive boxed as a Boolean, which is cast and unboxed
		// here.
		return ((Boolean) $result).booleanValue();
		} else {
		    // For methods with results, the stream path reads the reply only after invoke returns,
		    // from the same call's input stream.
		    RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		    ref.invoke(call);
		    boolean $result;
		    try {
				ObjectInput in = call.getInputStream();
				// A primitive boolean return travels as a raw value, so readBoolean is used rather
				// than readObject.
				$result = in.readBoolean();
		    } catch (IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
				// Because done sits in finally, it runs even when reading the reply fails, so the
				// call is always closed on this path.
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

    public KeyCode getKeyCode(int index)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The reflective invoke needs an Object array, so the int index is boxed as an Integer.
		Object $result = ref.invoke(this, getKeyCodeMethod, new Object[] {new Integer(index)},-5600899730475441632L);
		return ((KeyCode) $result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// On the stream path the index is written as a raw int, with no boxing.
				out.writeInt(index);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    KeyCode $result;
		    try {
				ObjectInput in = call.getInputStream();
				// Reading an object can also fail with ClassNotFoundException when KeyCode cannot
				// be loaded. Both that and IOException are reported as UnmarshalException.
				$result = (KeyCode) in.readObject();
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

    public int getKeyLockPosition()
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		Object $result = ref.invoke(this, getKeyLockPositionMethod, null,1604472331904891493L);
		// The Integer returned by the reflective path is unboxed to the declared int.
		return ((Integer) $result).intValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		    ref.invoke(call);
		    int $result;
		    try {
				ObjectInput in = call.getInputStream();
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
	} catch (AEFException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    public String getLastKeySequence()
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Uses the same pattern as getKeyLockPosition, but the result is an object. It is cast to
		// String, and a null reply passes through as null.
		Object $result = ref.invoke(this, getLastKeySequenceMethod, null,-4830003032073799891L);
		return ((String) $result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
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

    public int getLogicalKeyCode(int index)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Wraps index in an Integer for the argument array. Operation 7 on the stream path sends
		// the same value with writeInt.
		Object $result = ref.invoke(this, getLogicalKeyCodeMethod, new Object[] {new Integer(index)},7707624679055893756L);
		return ((Integer) $result).intValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(index);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    int $result;
		    try {
				ObjectInput in = call.getInputStream();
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

    public int getRawScanCode(int scanCode)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Wraps scanCode the same way. Operation 8 writes it as an int and reads back an int.
		Object $result = ref.invoke(this, getRawScanCodeMethod, new Object[] {new Integer(scanCode)},1781013711019481023L);
		return ((Integer) $result).intValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(scanCode);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    int $result;
		    try {
				ObjectInput in = call.getInputStream();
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

    public Vector getRawScanCodes(int keyCode)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The returned Vector is cast without checking its elements, so callers get whatever
		// element types the server placed in it.
		Object $result = ref.invoke(this, getRawScanCodesMethod, new Object[] {new Integer(keyCode)},1374132797019572377L);
		return ((Vector) $result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(keyCode);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    Vector $result;
		    try {
				ObjectInput in = call.getInputStream();
				// The Vector is deserialized whole, including its elements. A missing element
				// class surfaces as ClassNotFoundException and then UnmarshalException.
				$result = (java.util.Vector) in.readObject();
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

    public AEFSession getSession()
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// getSession takes no arguments and returns an AEFSession deserialized from the reply.
		Object $result = ref.invoke(this, getSessionMethod, null,-782399022299317386L);
		return ((AEFSession) $result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		    ref.invoke(call);
		    AEFSession $result;
		    try {
				ObjectInput in = call.getInputStream();
				$result = (com.ibm.retail.AEF.session.AEFSession) in.readObject();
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

    public boolean hasPendingMessage()
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The Boolean reply is unboxed. Operation 11 reads it directly with readBoolean.
		Object $result = ref.invoke(this, hasPendingMessageMethod, null,-1190888052377904487L);
		return ((Boolean) $result).booleanValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		    ref.invoke(call);
		    boolean $result;
		    try {
				ObjectInput in = call.getInputStream();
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

    public boolean isLogicalKeyCodeDoubleKey(int keyCode)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Boxes keyCode as an Integer and unboxes a Boolean reply. Operation 12 on the stream path
		// writes an int and reads a boolean.
		Object $result = ref.invoke(this, isLogicalKeyCodeDoubleKeyMethod, new Object[] {new Integer(keyCode)},2427516665680731530L);
		return ((Boolean) $result).booleanValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(keyCode);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    boolean $result;
		    try {
				ObjectInput in = call.getInputStream();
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

    public boolean isRawScanCodeDoubleKey(int scanCode)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Works like isLogicalKeyCodeDoubleKey, but with its own hash and operation number 13.
		Object $result = ref.invoke(this, isRawScanCodeDoubleKeyMethod, new Object[] {new Integer(scanCode)},-6635429110127688942L);
		return ((Boolean) $result).booleanValue();
		} else {
		    RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(scanCode);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    boolean $result;
		    try {
				ObjectInput in = call.getInputStream();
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

    public String lineDisplayPrompt(String title, int noOfButtons, int buttonWidth, int buttonHeight, int buttonAttribute, String button1Name, String button2Name, String button3Name, String button4Name)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Array order must match the parameter order of lineDisplayPromptMethod: title, four boxed
		// ints, then four button names.
		Object $result = ref.invoke(this, lineDisplayPromptMethod, new Object[] {title, new Integer(noOfButtons), new Integer(buttonWidth), new Integer(buttonHeight), new Integer(buttonAttribute), button1Name, button2Name, button3Name, button4Name},-3405249217034511529L);
		return ((String) $result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// Argument order on the wire is title, four ints, then four Strings. Reordering
				// these writes would shift every value the server reads for operation 14.
				out.writeObject(title);
				out.writeInt(noOfButtons);
				out.writeInt(buttonWidth);
				out.writeInt(buttonHeight);
				out.writeInt(buttonAttribute);
				out.writeObject(button1Name);
				out.writeObject(button2Name);
				out.writeObject(button3Name);
				out.writeObject(button4Name);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    String $result;
		    try {
				ObjectInput in = call.getInputStream();
				$result = (java.lang.String) in.readObject();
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

    /**
     * This ten-argument overload adds text in front of title and uses operation 15 and its own
     * hash, so it never collides with the nine-argument version.
     */
    public String lineDisplayPrompt(String text, String title, int noOfButtons, int buttonWidth, int buttonHeight, int buttonAttribute, String button1Name, String button2Name, String button3Name, String button4Name)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		Object $result = ref.invoke(this, lineDisplayPromptAltMethod, new Object[] {text, title, new Integer(noOfButtons), new Integer(buttonWidth), new Integer(buttonHeight), new Integer(buttonAttribute), button1Name, button2Name, button3Name, button4Name},2289233155709150136L);
		return ((String) $result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// text and title are written first, followed by the same four ints and four
				// Strings as operation 14.
				out.writeObject(text);
				out.writeObject(title);
				out.writeInt(noOfButtons);
				out.writeInt(buttonWidth);
				out.writeInt(buttonHeight);
				out.writeInt(buttonAttribute);
				out.writeObject(button1Name);
				out.writeObject(button2Name);
				out.writeObject(button3Name);
				out.writeObject(button4Name);
		    } catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
		    }
		    ref.invoke(call);
		    String $result;
		    try {
				ObjectInput in = call.getInputStream();
				$result = (java.lang.String) in.readObject();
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

    public void printBarCode(int barCodeType, String barCode, int alignment, int symbolHeight, int symbolWidth, int wide, int narrow)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Seven arguments are sent: the int type, the String bar code, then five boxed ints, in
		// declared order.
		Object $result = ref.invoke(this, printBarCodeMethod, new Object[] {new Integer(barCodeType), barCode, new Integer(alignment), new Integer(symbolHeight), new Integer(symbolWidth), new Integer(wide), new Integer(narrow)},3706023823409143559L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// The stream path writes one int, the bar code String, then five ints. The writes
				// must stay in declared parameter order for operation 16.
				out.writeInt(barCodeType);
				out.writeObject(barCode);
				out.writeInt(alignment);
				out.writeInt(symbolHeight);
				out.writeInt(symbolWidth);
				out.writeInt(wide);
				out.writeInt(narrow);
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

    public void printBitmap(int symbology, String text, int character, int module)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Four arguments are sent: int symbology, String text, then two boxed ints.
		Object $result = ref.invoke(this, printBitmapMethod, new Object[] {new Integer(symbology), text, new Integer(character), new Integer(module)},7044775595586425931L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// Write order for operation 17 is int, object, int, int, matching the declared
				// parameters.
				out.writeInt(symbology);
				out.writeObject(text);
				out.writeInt(character);
				out.writeInt(module);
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

    public void printLine(int style, String text)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// style is boxed and sent ahead of text. Operation 18 writes them as an int followed by an
		// object.
		Object $result = ref.invoke(this, printLineMethod, new Object[] {new Integer(style), text},-2937259957282866865L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(style);
				out.writeObject(text);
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

    public String readPendingMessage()
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Reads a String reply. Operation 19 sends no arguments and reads the reply with
		// readObject.
		Object $result = ref.invoke(this, readPendingMessageMethod, null,-293764497683071580L);
		return ((String) $result);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		    ref.invoke(call);
		    String $result;
		    try {
				ObjectInput in = call.getInputStream();
				$result = (java.lang.String) in.readObject();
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

    public void removeKeyConsumer(KeyConsumer keyConsumer)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Mirrors addKeyConsumer but uses operation 20 and its own hash, so the server treats it
		// as a separate call.
		Object $result = ref.invoke(this, removeKeyConsumerMethod, new Object[] {keyConsumer},-4516237235369039059L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(keyConsumer);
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

    public void resendLastKeySequence()
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// No arguments are sent, so the array is null. Operation 21 goes straight from newCall to
		// invoke.
		Object $result = ref.invoke(this, resendLastKeySequenceMethod, null,1822742692693247115L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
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

    public void sendKeySequence(String keys)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The keys String is the only argument, sent with writeObject as operation 22.
		Object $result = ref.invoke(this, sendKeySequenceMethod, new Object[] {keys},-455671125863605548L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(keys);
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

    public void setInputDevicesLocked(boolean locked)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The boolean is boxed as a Boolean for the reflective path. Operation 23 writes it raw
		// with writeBoolean.
		Object $result = ref.invoke(this, setInputDevicesLockedMethod, new Object[] {new Boolean(locked)},-4020882824110091104L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeBoolean(locked);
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

    public void setInputPending(boolean pending)
	throws RemoteException {
	try {
		if (useNewInvoke) {
    	
		// setInputPending declares no AEFException, so any such exception from the call would be
		// wrapped in UnexpectedException.
		Object $result = ref.invoke(this, setInputPendingMethod, new Object[] {new Boolean(pending)},6506568363520959860L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeBoolean(pending);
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

    public void setKeyLockPosition(int position)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The position is boxed as an Integer. Operation 25 writes it as a raw int.
		Object $result = ref.invoke(this, setKeyLockPositionMethod, new Object[] {new Integer(position)},1709578793842173117L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeInt(position);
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

    public void setLineDisplayText(String text, int row, int column, boolean removeAfterChange)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// Four arguments are sent: text, row and column boxed as Integers, and the flag boxed as a
		// Boolean.
		Object $result = ref.invoke(this, setLineDisplayTextMethod, new Object[] {text, new Integer(row), new Integer(column), new Boolean(removeAfterChange)},6609562992704255649L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// Write order for operation 26 is object, int, int, boolean, matching the
				// four-parameter overload.
				out.writeObject(text);
				out.writeInt(row);
				out.writeInt(column);
				out.writeBoolean(removeAfterChange);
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

    public void setLineDisplayText(String title, String text, int row, int column, boolean removeAfterChange)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The five-argument overload sends title before text and uses operation 27 with its own
		// hash.
		Object $result = ref.invoke(this, setLineDisplayTextAltMethod, new Object[] {title, text, new Integer(row), new Integer(column), new Boolean(removeAfterChange)},-111563934630004845L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// Both Strings are written first, then row, column and the flag. Swapping title
				// and text here would swap them on the server.
				out.writeObject(title);
				out.writeObject(text);
				out.writeInt(row);
				out.writeInt(column);
				out.writeBoolean(removeAfterChange);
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

    public void setSession(AEFSession session)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The session object travels as the single argument and is serialized with writeObject on
		// operation 28.
		Object $result = ref.invoke(this, setSessionMethod, new Object[] {session},5344321759212927192L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(session);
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

    public void swipeMSR(String track1, String track2, String track3)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		// The three track Strings are sent in order. Operation 29 writes each with writeObject.
		Object $result = ref.invoke(this, swipeMSRMethod, new Object[] {track1, track2, track3},3775522229086816167L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(track1);
				out.writeObject(track2);
				out.writeObject(track3);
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

    /**
     * This byte-array overload is told apart from the String version by its Method object, its
     * hash and operation number 30.
     */
    public void swipeMSR(byte[] track1, byte[] track2, byte[] track3)
	throws AEFException, RemoteException {
	try {
		if (useNewInvoke) {
    	
		Object $result = ref.invoke(this, swipeMSRBytesMethod, new Object[] {track1, track2, track3},6205218506759999293L);
		} else {
		    RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
		    try {
				ObjectOutput out = call.getOutputStream();
				// Each byte array is serialized as one object with writeObject, so its length
				// travels with its contents.
				out.writeObject(track1);
				out.writeObject(track2);
				out.writeObject(track3);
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
}
