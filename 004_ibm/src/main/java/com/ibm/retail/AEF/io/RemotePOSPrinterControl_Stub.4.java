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
 * Client-side RMI proxy for a remote POS printer. Every getter follows one pattern: with
 * useNewInvoke set it calls ref.invoke with a Method and a per-method hash, otherwise it uses the
 * older stream protocol with an operation index and a shared interface hash. Both forms must stay
 * in step with the server skeleton, or calls fail or reach the wrong operation.
 */
public final class RemotePOSPrinterControl_Stub
   extends RemoteStub
   implements RemotePOSPrinterControl14,RemoteDeviceControl,Remote
{

	/**
	 * Chooses between the two call protocols for every method of this class. It is read on every
	 * call, so it must be set before the first remote call; while it is false the Method fields
	 * below are never read.
	 */
	private static boolean useNewInvoke;
	/**
	 * Each Method field is paired with one getter, and the number in its name is the operation
	 * index that getter passes to newCall in the older protocol. When adding a getter, give it the
	 * next unused index and keep field, index and hash matched.
	 */
	private static Method $method_getCapPowerReporting_26;
	private static Method $method_getCapRec2Color_27;
	private static Method $method_getCapRecBarCode_28;
	private static Method $method_getCapRecBitmap_29;
	private static Method $method_getCapRecBold_30;
	private static Method $method_getCapRecDhigh_31;
	private static Method $method_getCapRecDwide_32;
	private static Method $method_getCapRecDwideDhigh_33;
	private static Method $method_getCapRecEmptySensor_34;
	private static Method $method_getCapRecItalic_35;
	private static Method $method_getCapRecLeft90_36;
	private static Method $method_getCapRecNearEndSensor_37;
	private static Method $method_getCapRecPapercut_38;
	private static Method $method_getCapRecPresent_39;
	private static Method $method_getCapRecRight90_40;
	private static Method $method_getCapRecRotate180_41;
	private static Method $method_getCapRecStamp_42;
	private static Method $method_getCapRecUnderline_43;
	private static Method $method_getCapSlp2Color_44;
	private static Method $method_getCapSlpBarCode_45;
	private static Method $method_getCapSlpBitmap_46;
	private static Method $method_getCapSlpBold_47;
	private static Method $method_getCapSlpDhigh_48;
	private static Method $method_getCapSlpDwide_49;
	private static Method $method_getCapSlpDwideDhigh_50;

	/**
	 * Get CapPowerReporting from the remote device
	 * @return capPowerReporting
	 */
	public int getCapPowerReporting() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                // Under the newer protocol the remote result arrives boxed, so this getter unboxes
                // an Integer. A result of any other type fails the cast with a ClassCastException,
                // which passes to the caller unchanged as a RuntimeException.
                Object obj = ref.invoke(this, $method_getCapPowerReporting_26, null, -8556731077296890237L);
                return ((Integer)obj).intValue();
            }
			// Under the older protocol 26 picks the operation by position, and the long is the
			// hash of the whole interface, the same in every getter of this class. Inserting a
			// method into the middle of that order moves every later index and breaks older peers.
			RemoteCall call = ref.newCall(this, operations, 26, -7601375955686722247L);
			// This sends the call and waits for the reply. A JposException raised on the server
			// comes back out of this line and is rethrown below unchanged.
			ref.invoke(call);
			try {
				// The reply is read as a bare primitive: readInt here and readBoolean in the
				// boolean getters. The read type must match what the server writes, or the stream
				// goes out of step.
				ObjectInput in = call.getInputStream();
				return in.readInt();
			} catch (java.io.IOException ex) {
				// Stream errors while reading the reply become an UnmarshalException, which is a
				// RemoteException, so callers only have to handle the exceptions declared on the
				// method.
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				// Releases the call in the finally block whether the read worked or failed.
				// Leaving this out would keep the call's connection held after an unmarshalling
				// error.
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			// Wraps a checked exception that is not in the throws clause, so callers never get a
			// checked exception the signature does not list.
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRec2Color from the remote device
	 * @return capRec2Color
	 */
	public boolean getCapRec2Color() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                // Under the newer protocol every boolean capability comes back boxed. A null reply
                // would throw a NullPointerException while unboxing, and that passes out as a
                // RuntimeException.
                Object obj = ref.invoke(this, $method_getCapRec2Color_27, null, 6879296806212927082L);
                return ((Boolean)obj).booleanValue();
            }
			// Index 27 must match the 27 in this getter's Method field name and the server's
			// operation table. The interface hash is the same for every getter.
			RemoteCall call = ref.newCall(this, operations, 27, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecBarCode from the remote device
	 * @return capRecBarCode
	 */
	public boolean getCapRecBarCode() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                // The long is a hash that identifies this one method to the server. If the
                // method's signature changes, this value must change with it, or the server
                // rejects the call.
                Object obj = ref.invoke(this, $method_getCapRecBarCode_28, null, 4908335364754804965L);
                return ((Boolean)obj).booleanValue();
            }
			// Operation 28. The indexes run from 26 through 50 in the same order as the fields
			// declared above, and they must not be reordered.
			RemoteCall call = ref.newCall(this, operations, 28, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecBitmap from the remote device
	 * @return capRecBitmap
	 */
	public boolean getCapRecBitmap() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecBitmap_29, null, 8951189904962919967L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 29, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecBold from the remote device
	 * @return capRecBold
	 */
	public boolean getCapRecBold() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecBold_30, null, 7691251329774216291L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 30, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecDhigh from the remote device
	 * @return capRecDhigh
	 */
	public boolean getCapRecDhigh() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecDhigh_31, null, 5063963277067065777L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 31, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecDwide from the remote device
	 * @return capRecDwide
	 */
	public boolean getCapRecDwide() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecDwide_32, null, 4512709710089143372L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 32, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecDwideDhigh from the remote device
	 * @return capRecDwideDhigh
	 */
	public boolean getCapRecDwideDhigh() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecDwideDhigh_33, null, -4095934986556778483L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 33, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecEmptySensor from the remote device
	 * @return capRecEmptySensor
	 */
	public boolean getCapRecEmptySensor() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                // Same pattern as the other capability getters. Only the Method field, the method
                // hash and operation index 34 change; the cast and the unmarshalling step stay the
                // same.
                Object obj = ref.invoke(this, $method_getCapRecEmptySensor_34, null, 7910078757955811125L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 34, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecItalic from the remote device
	 * @return capRecItalic
	 */
	public boolean getCapRecItalic() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecItalic_35, null, 1078830968927372997L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 35, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecLeft90 from the remote device
	 * @return capRecLeft90
	 */
	public boolean getCapRecLeft90() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecLeft90_36, null, 8175887826916136502L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 36, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecNearEndSensor from the remote device
	 * @return capRecNearEndSensor
	 */
	public boolean getCapRecNearEndSensor() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecNearEndSensor_37, null, 3076485589472466864L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 37, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecPapercut from the remote device
	 * @return capRecPapercut
	 */
	public boolean getCapRecPapercut() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecPapercut_38, null, 2519663933508064889L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 38, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecPresent from the remote device
	 * @return capRecPresent
	 */
	public boolean getCapRecPresent() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecPresent_39, null, 5015909178836381665L);
                return ((Boolean)obj).booleanValue();
            }
			// Operation 39 under the older protocol. The interface hash is still the shared value,
			// and only the index tells this call apart from the others.
			RemoteCall call = ref.newCall(this, operations, 39, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecRight90 from the remote device
	 * @return capRecRight90
	 */
	public boolean getCapRecRight90() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecRight90_40, null, 3706827274359642774L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 40, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecRotate180 from the remote device
	 * @return capRecRotate180
	 */
	public boolean getCapRecRotate180() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecRotate180_41, null, 7331440011793968687L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 41, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecStamp from the remote device
	 * @return capRecStamp
	 */
	public boolean getCapRecStamp() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecStamp_42, null, -5630703877894292862L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 42, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecUnderline from the remote device
	 * @return capRecUnderline
	 */
	public boolean getCapRecUnderline() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecUnderline_43, null, -989330868634140785L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 43, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlp2Color from the remote device
	 * @return capSlp2Color
	 */
	public boolean getCapSlp2Color() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlp2Color_44, null, -4087850857529734805L);
                return ((Boolean)obj).booleanValue();
            }
			// The slip station getters start here at operation 44, right after the receipt station
			// ones that end at 43. The indexes must stay contiguous to match the server's
			// operation table.
			RemoteCall call = ref.newCall(this, operations, 44, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpBarCode from the remote device
	 * @return capSlpBarCode
	 */
	public boolean getCapSlpBarCode() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpBarCode_45, null, 2391386120127781809L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 45, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpBitmap from the remote device
	 * @return capSlpBitmap
	 */
	public boolean getCapSlpBitmap() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpBitmap_46, null, -1769254614372950782L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 46, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpBold from the remote device
	 * @return capSlpBold
	 */
	public boolean getCapSlpBold() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpBold_47, null, 1426926149977908838L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 47, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpDhigh from the remote device
	 * @return capSlpDhigh
	 */
	public boolean getCapSlpDhigh() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpDhigh_48, null, -8574246770251542071L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 48, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpDwide from the remote device
	 * @return capSlpDwide
	 */
	public boolean getCapSlpDwide() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpDwide_49, null, 412990297616548711L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 49, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpDwideDhigh from the remote device
	 * @return capSlpDwideDhigh
	 */
	public boolean getCapSlpDwideDhigh() throws RemoteException, JposException {
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpDwideDhigh_50, null, 7559695892951088368L);
                return ((Boolean)obj).booleanValue();
            }
			// Operation 50 is the highest index this stub uses. Any getter added after it should
			// take 51 under the older protocol and be given its own Method field and method hash.
			RemoteCall call = ref.newCall(this, operations, 50, -7601375955686722247L);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

}
