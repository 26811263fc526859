package com.ibm.retail.AEF.io;
import java.io.IOException;
import java.io.ObjectInput;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Stub for the remote printer control. Every getter has two call paths picked by useNewInvoke, and
 * each path must stay in step with the server skeleton. The reflective path keys on a per-method
 * hash; the older path keys on an operation number plus one interface hash.
 */
@SuppressWarnings("deprecation")
public final class RemotePOSPrinterControl_Stub extends RemoteStub
    implements RemotePOSPrinterControl14,RemoteDeviceControl,Remote {
    
    /**
     * Picks the call path for every method in this class. When true, each call goes through
     * ref.invoke with a Method and its hash; when false, it goes through newCall with an operation
     * index. The flag is static, so one value applies to all instances.
     */
    private static boolean useNewInvoke;
    /**
     * Each Method field below pairs with one getter and one hash literal in that getter. If a
     * field is null while useNewInvoke is true, the call passes a null Method to ref.invoke.
     */
    private static Method $method_getJrnLetterQuality_76;
    private static Method $method_getJrnLineChars_77;
    private static Method $method_getJrnLineCharsList_78;
    private static Method $method_getJrnLineHeight_79;
    private static Method $method_getJrnLineSpacing_80;
    private static Method $method_getJrnLineWidth_81;
    private static Method $method_getJrnNearEnd_82;
    private static Method $method_getMapMode_83;
    private static Method $method_getOutputID_84;
    private static Method $method_getPhysicalDeviceDescription_85;
    private static Method $method_getPhysicalDeviceName_86;
    private static Method $method_getPowerNotify_87;
    private static Method $method_getPowerState_88;
    private static Method $method_getRecBarCodeRotationList_89;
    private static Method $method_getRecEmpty_90;
    private static Method $method_getRecLetterQuality_91;
    private static Method $method_getRecLineChars_92;
    private static Method $method_getRecLineCharsList_93;
    private static Method $method_getRecLineHeight_94;
    private static Method $method_getRecLineSpacing_95;
    private static Method $method_getRecLineWidth_96;
    private static Method $method_getRecLinesToPaperCut_97;
    private static Method $method_getRecNearEnd_98;
    private static Method $method_getRecSidewaysMaxChars_99;
    private static Method $method_getRecSidewaysMaxLines_100;

	@Override
	public boolean getJrnLetterQuality() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getJrnLetterQuality_76,
					    null, 1615390371784510135L);
		// On the reflective path a primitive result comes back boxed. Unboxing throws
		// NullPointerException if the result is null, and ClassCastException if it is some other
		// type.
		return ((Boolean) $result).booleanValue();
	    } else {
		// Operation index 76 must match this method's slot in the operations table on both sides.
		// Renumbering or reordering the getters breaks the older call path. The long literal is
		// the shared interface hash and is the same in every getter.
		RemoteCall call = ref.newCall(this, operations, 76,
					      -7601375955686722247L);
		// The reply must be read only after invoke returns. Any remote exception has already been
		// thrown here, so the input stream holds a normal return value.
		ref.invoke(call);
		boolean $result;
		try {
		    ObjectInput in = call.getInputStream();
		    // A primitive boolean is read directly, with no boxing. The stream order must match
		    // the order in which the skeleton writes its reply.
		    $result = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done runs in finally so the call's connection is released whether unmarshalling
		    // succeeds or fails.
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
    }
	}
	
	@Override
	    public int getJrnLineChars() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineChars_77,
						    null, 4929077135880829133L);
			// The boxed Integer is unwrapped here. A null or non-Integer result fails with
			// NullPointerException or ClassCastException.
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 77,
						      -7601375955686722247L);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    // The older path reads a raw int with no type tag, so the server must write
			    // exactly one int for operation 77.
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	@Override
	public String getJrnLineCharsList() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineCharsList_78,
						    null, -326529956576435418L);
			// A String result may be null. The cast passes null through, and so does the cast on
			// the older path.
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 78,
						      -7601375955686722247L);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    // Objects are read with readObject, unlike primitives. That adds
			    // ClassNotFoundException, which is wrapped as UnmarshalException just like an
			    // IOException.
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			// If the deserialized object is not a String, this cast throws ClassCastException. It
			// is a RuntimeException, so it propagates unwrapped.
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	
	@Override
	public int getJrnLineHeight() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineHeight_79,
						    null, -7895146027584080526L);
			return ((Integer) $result).intValue();
		    } else {
			// Operation numbers run in sequence, 76 to 100, across the getters in declaration
			// order.
			RemoteCall call = ref.newCall(this, operations, 79,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getJrnLineSpacing() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineSpacing_80,
						    null, 6418011143377955739L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 80,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	
	@Override
	public int getJrnLineWidth() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineWidth_81,
						    null, -7307965873291248124L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 81,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	@Override
	public boolean getJrnNearEnd() throws RemoteException,
			JposException {
	
	
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnNearEnd_82,
						    null, 8437302541289128424L);
			// Same boolean pattern as getJrnLetterQuality, under operation 82.
			return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 82,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getMapMode() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getMapMode_83,
						    null, 9156490993276328907L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 83,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	@Override
	public int getOutputID() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getOutputID_84,
						    null, -8152560542044857353L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 84,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public String getPhysicalDeviceDescription()
			throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPhysicalDeviceDescription_85,
						    null, -3302057025558817579L);
			// String results share one shape: a reflective cast, or a readObject followed by a
			// cast. A null description is returned as null.
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 85,
						      -7601375955686722247L);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public String getPhysicalDeviceName() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPhysicalDeviceName_86,
						    null, -1115749967077393786L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 86,
						      -7601375955686722247L);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	
	@Override
	public int getPowerNotify() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPowerNotify_87,
						    null, 6620525865758225831L);
			// Same int pattern, under operation 87. The value is returned exactly as the server
			// sent it, with no range check on this side.
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 87,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getPowerState() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPowerState_88,
						    null, -3728788755570864299L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 88,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public String getRecBarCodeRotationList() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecBarCodeRotationList_89,
						    null, -1242171048262818668L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 89,
						      -7601375955686722247L);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			// The rotation list is read with readObject, so class-resolution failures surface as
			// UnmarshalException.
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public boolean getRecEmpty() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecEmpty_90,
						    null, 3092126502076302399L);
			// Boxed Boolean from the reflective path. A null result throws NullPointerException
			// when unboxed.
			return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 90,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public boolean getRecLetterQuality() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLetterQuality_91,
						    null, 7370839380797892250L);
			return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 91,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	@Override
	public int getRecLineChars() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineChars_92,
						    null, -3502611617618744222L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 92,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public String getRecLineCharsList() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineCharsList_93,
						    null, 8306783531621137896L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 93,
						      -7601375955686722247L);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getRecLineHeight() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineHeight_94,
						    null, 508784926285552254L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 94,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getRecLineSpacing() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineSpacing_95,
						    null, 2603622541241364917L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 95,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getRecLineWidth() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineWidth_96,
						    null, -92388963514356615L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 96,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getRecLinesToPaperCut() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
				// Method hash for this getter. Changing the signature changes the hash the server
				// expects.
				Object $result = ref.invoke(this, $method_getRecLinesToPaperCut_97,
							    null, 2520382278715980378L);
				return ((Integer) $result).intValue();
		    } else {
			// Operation 97 carries an int reply. The skeleton must keep the same read and write
			// order for this index.
			RemoteCall call = ref.newCall(this, operations, 97,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public boolean getRecNearEnd() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getRecNearEnd_98,
							    null, -1424032016600030318L);
				return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 98,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getRecSidewaysMaxChars() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecSidewaysMaxChars_99,
						    null, 2296026237552617878L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 99,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	@Override
	public int getRecSidewaysMaxLines() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getRecSidewaysMaxLines_100,
							    null, -864635270553542121L);
				return ((Integer) $result).intValue();
		    } else {
			// Operation 100 is the highest index here. The operations table must have at least 101
			// entries for it to resolve.
			RemoteCall call = ref.newCall(this, operations, 100,
						      -7601375955686722247L);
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
		} catch (jpos.JposException e) {
		    // The JposException thrown by the device service reaches the caller unchanged, so its
		    // error codes are preserved.
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
}
