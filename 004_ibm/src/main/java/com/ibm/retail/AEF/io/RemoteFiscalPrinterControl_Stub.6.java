package com.ibm.retail.AEF.io;
import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * JPOS interface RemoteFiscalPrinterControl stub.
 */
public final class RemoteFiscalPrinterControl_Stub extends RemoteStub
		implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote {
	

	// methods from RemoteFiscalPrinterControl

	private static boolean useNewInvoke;

	/**
	 * Each getter has two transport paths chosen by useNewInvoke: the reflective Method plus
	 * per-method hash path, or the legacy RemoteCall path keyed by operation index and a single
	 * interface hash. Both must stay in step with the server skeleton, or the call fails to
	 * dispatch.
	 */
	public String getDeviceServiceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// Null args because the getter takes no parameters. The long is the method hash
				// the server uses to pick the target method; it must match the server's view of
				// this exact signature, so renaming or changing the return type needs a new hash.
				return (String) ref.invoke(this, $method_getDeviceServiceDescription_78, null, -4738270092026062322L);
			} else {
				// The legacy path addresses the method by its position (78) in the operations
				// array and by the interface hash 1229751339119313513L, which is the same in every
				// method here. Reordering the operations table shifts every index after the
				// changed entry.
				RemoteCall call = ref.newCall(this, operations, 78, 1229751339119313513L);
				ref.invoke(call);
				try {
					// A String return comes back as a serialized object, so ClassNotFoundException
					// is possible here as well as IOException. Both are wrapped as
					// UnmarshalException so the caller sees one RemoteException subtype for a bad
					// reply.
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					// done must run on success and on failure so the connection tied to this call
					// is released. Skipping it on an unmarshal error would hold the connection.
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Filled elsewhere with the interface Method for this getter. It is only read when
	 * useNewInvoke is true, so a null here only matters on that path.
	 */
	private static Method $method_getDeviceServiceDescription_78;

	public int getDeviceServiceVersion() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// The reflective invoke returns an Object, so the int comes back boxed. A null
				// reply would throw NullPointerException on unboxing, and that surfaces through
				// the RuntimeException clause.
				return (Integer) ref.invoke(this, $method_getDeviceServiceVersion_79, null, 4801591821662518099L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 79, 1229751339119313513L);
				ref.invoke(call);
				try {
					// On the legacy path, primitives are read raw from the stream with no boxing.
					// The read type must match what the server writes (readInt for int,
					// readBoolean for boolean), or the rest of the stream is misread.
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getDeviceServiceVersion_79;

	public boolean getDuplicateReceipt() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// A boolean result is unboxed from Boolean on the new path and read with
				// readBoolean on the legacy path.
				return (Boolean) ref.invoke(this, $method_getDuplicateReceipt_80, null, -7551819676494233013L);
			} else {
				// Operation index 80. Each getter below uses the next index in the sequence, up to
				// 103, and each number must keep its place in the shared operations table.
				RemoteCall call = ref.newCall(this, operations, 80, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getDuplicateReceipt_80;

	public int getErrorLevel() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getErrorLevel_81, null, -5140697990150603876L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 81, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getErrorLevel_81;

	public int getErrorOutID() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getErrorOutID_82, null, -491067371056857222L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 82, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getErrorOutID_82;

	public int getErrorState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getErrorState_83, null, -1450848013223306686L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 83, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getErrorState_83;

	public int getErrorStation() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getErrorStation_84, null, 7689053437970260094L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 84, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getErrorStation_84;

	/**
	 * Same String pattern as getDeviceServiceDescription, at operation index 85.
	 */
	public String getErrorString() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getErrorString_85, null, 2395507786653291906L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 85, 1229751339119313513L);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getErrorString_85;

	public boolean getFlagWhenIdle() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getFlagWhenIdle_86, null, 8105431341413453008L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 86, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getFlagWhenIdle_86;

	public boolean getFreezeEvents() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getFreezeEvents_87, null, -7757083268933793451L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 87, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getFreezeEvents_87;

	public boolean getJrnEmpty() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getJrnEmpty_88, null, -9123379939109641283L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 88, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getJrnEmpty_88;

	public boolean getJrnNearEnd() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getJrnNearEnd_89, null, 8437302541289128424L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 89, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getJrnNearEnd_89;

	public int getMessageLength() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getMessageLength_90, null, -6470732291315852338L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 90, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getMessageLength_90;

	public int getNumHeaderLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getNumHeaderLines_91, null, -7854719139930645814L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 91, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getNumHeaderLines_91;

	public int getNumTrailerLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getNumTrailerLines_92, null, 6081218372253682489L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 92, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getNumTrailerLines_92;

	public int getNumVatRates() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getNumVatRates_93, null, 2280520237825708310L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 93, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getNumVatRates_93;

	public int getOutputID() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getOutputID_94, null, -8152560542044857353L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 94, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getOutputID_94;

	/**
	 * Same String pattern, at operation index 95. Getters 96 and 99 also follow this pattern.
	 */
	public String getPhysicalDeviceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getPhysicalDeviceDescription_95, null, -3302057025558817579L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 95, 1229751339119313513L);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getPhysicalDeviceDescription_95;

	public String getPhysicalDeviceName() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getPhysicalDeviceName_96, null, -1115749967077393786L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 96, 1229751339119313513L);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getPhysicalDeviceName_96;

	public int getPowerNotify() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getPowerNotify_97, null, 6620525865758225831L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 97, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getPowerNotify_97;

	public int getPowerState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getPowerState_98, null, -3728788755570864299L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 98, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getPowerState_98;

	public String getPredefinedPaymentLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getPredefinedPaymentLines_99, null, 3044700040533263162L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 99, 1229751339119313513L);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getPredefinedPaymentLines_99;

	public int getPrinterState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getPrinterState_100, null, 8680034059532449118L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 100, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getPrinterState_100;

	public int getQuantityDecimalPlaces() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getQuantityDecimalPlaces_101, null, 9118263066275549630L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 101, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getQuantityDecimalPlaces_101;

	public int getQuantityLength() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getQuantityLength_102, null, 524222467446195585L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 102, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	private static Method $method_getQuantityLength_102;

	public boolean getRecEmpty() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getRecEmpty_103, null, 3092126502076302399L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 103, 1229751339119313513L);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Last reflective Method slot here, matching operation index 103. Adding a getter means adding
	 * its Method field, its per-method hash and its next index together.
	 */
	private static Method $method_getRecEmpty_103;
}
