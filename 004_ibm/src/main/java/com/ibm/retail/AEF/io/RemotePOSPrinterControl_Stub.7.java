package com.ibm.retail.AEF.io;

import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Client-side proxy for a remote slip printer control. Every method sends one remote call through
 * ref and has two wire paths chosen by the static useNewInvoke flag. One path passes a Method plus
 * a per-method long. The other opens a RemoteCall by operation number and marshals the arguments
 * by hand. Both paths must stay in step with what the server expects.
 */
public final class RemotePOSPrinterControl_Stub extends RemoteStub implements RemotePOSPrinterControl14,
		RemoteDeviceControl, Remote {

	/**
	 * Operation 101. Every method follows the same pattern: RuntimeException, RemoteException and
	 * JposException reach the caller unchanged. Any other checked exception is wrapped in
	 * UnexpectedException, so callers only ever see the exceptions the interface declares.
	 */
	public int getRotateSpecial() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// The per-method long tells the server which method to run. It must match the
				// server side exactly, or the call fails there. The boxed Integer result is
				// unwrapped. A null result would throw NullPointerException, which passes through
				// as a RuntimeException.
				Object $result = ref.invoke(this, $method_getRotateSpecial_101, null, -756389419987583118L);
				return ((Integer) $result).intValue();
			} else {
				// The second argument picks an entry by position in the operations array, and the
				// long is the same for every call in this class. Renumbering or reordering
				// operations breaks every call on this path.
				RemoteCall call = ref.newCall(this, operations, 101, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
				} catch (IOException e) {
					// A read failure after the remote side has already run is reported as
					// UnmarshalException. The printer operation may therefore have taken effect
					// even though the caller gets an error.
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					// done runs in finally so the call is released even when reading the result
					// fails.
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			// This catch must stay ahead of the catch for Exception. Otherwise unchecked
			// exceptions would be wrapped in UnexpectedException.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			// Only reached for checked exceptions the interface does not declare.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public String getSlpBarCodeRotationList() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// A String result needs no unwrapping, and null is passed through to the caller as
				// null.
				Object $result = ref.invoke(this, $method_getSlpBarCodeRotationList_102, null, -365368054754424688L);
				return (String) $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 102, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					// Object results can also fail with ClassNotFoundException if the returned
					// class cannot be loaded here. That case is mapped to the same
					// UnmarshalException as an I/O failure.
					String $result = (String) in.readObject();
					return $result;
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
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

	public boolean getSlpEmpty() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// A Boolean result is unwrapped the same way as Integer. A null result would
				// surface as NullPointerException.
				Object $result = ref.invoke(this, $method_getSlpEmpty_103, null, 1306973187975953503L);
				return ((Boolean) $result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 103, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					// On this path the server writes a raw boolean, so readBoolean must match its
					// write exactly.
					boolean $result = in.readBoolean();
					return $result;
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

	public boolean getSlpLetterQuality() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLetterQuality_104, null, 8617944147562473331L);
				return ((Boolean) $result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 104, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					boolean $result = in.readBoolean();
					return $result;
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

	public int getSlpLineChars() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineChars_105, null, -2873943310562857440L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 105, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					// Results of primitive type travel as raw ints on this path. Changing the
					// return type means changing both this read and the server's write.
					int $result = in.readInt();
					return $result;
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

	public String getSlpLineCharsList() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineCharsList_106, null, 3514274472906062337L);
				return (String) $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 106, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					String $result = (String) in.readObject();
					return $result;
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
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

	public int getSlpLineHeight() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineHeight_107, null, 8809214602922039466L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 107, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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

	public int getSlpLineSpacing() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineSpacing_108, null, 8736810332208978066L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 108, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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

	public int getSlpLineWidth() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineWidth_109, null, 711609240052585949L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 109, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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

	public int getSlpLinesNearEndToEnd() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLinesNearEndToEnd_110, null, 8702428951572679625L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 110, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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

	public int getSlpMaxLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpMaxLines_111, null, 6694410237418469045L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 111, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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

	public boolean getSlpNearEnd() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpNearEnd_112, null, -1261642493958096050L);
				return ((Boolean) $result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 112, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					boolean $result = in.readBoolean();
					return $result;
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

	public int getSlpSidewaysMaxChars() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpSidewaysMaxChars_113, null, 4274022544752709854L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 113, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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

	public int getSlpSidewaysMaxLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpSidewaysMaxLines_114, null, 8304597514741421707L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 114, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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
	 * Operation 115. Same result handling as the other int getters.
	 */
	public int getState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getState_115, null, 905183520575560769L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 115, -7601375955686722247L);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					int $result = in.readInt();
					return $result;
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
	 * Both arguments are sent as objects, in this order. The callback object is serialized or
	 * exported along with the call, as Java RMI does for Remote arguments.
	 */
	public void open(String logicalDeviceName, RemoteEventCallbacks cb) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_open_116, new Object[] {logicalDeviceName, cb},
						-2415887218385402784L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 116, -7601375955686722247L);
				try {
					ObjectOutput out = call.getOutputStream();
					// The write order of the arguments is the wire contract. The server reads them
					// back in this same order.
					out.writeObject(logicalDeviceName);
					out.writeObject(cb);
				} catch (IOException e) {
					// A failure while writing arguments happens before the remote call is sent. In
					// that case the printer has not been asked to do anything.
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				// Void calls still call done, so the connection behind the call is released.
				ref.done(call);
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
	 * pingClient declares no JposException, so there is no catch for it here. Any other checked
	 * exception is wrapped in UnexpectedException.
	 */
	public void pingClient() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_pingClient_117, null, 8432377978486078303L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 117, -7601375955686722247L);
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

	public void printBarCode(int station, String data, int barCodeType, int height, int width, int alignment,
			int textPosition) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// On this path ints are boxed into an Object array, in the order of the
				// parameters. On the other path the same values are written as raw ints. The two
				// encodings must not be mixed.
				ref.invoke(this, $method_printBarCode_118, new Object[] {new Integer(station), data,
						new Integer(barCodeType), new Integer(height), new Integer(width), new Integer(alignment),
						new Integer(textPosition)}, 3706023823409143559L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 118, -7601375955686722247L);
				try {
					ObjectOutput out = call.getOutputStream();
					// Seven values in fixed order: station, data, barCodeType, height, width,
					// alignment, textPosition. Only data is written as an object. Inserting,
					// removing or reordering any value shifts everything the server reads after
					// it.
					out.writeInt(station);
					out.writeObject(data);
					out.writeInt(barCodeType);
					out.writeInt(height);
					out.writeInt(width);
					out.writeInt(alignment);
					out.writeInt(textPosition);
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void printBitmap(int station, String fileName, int width, int alignment) throws RemoteException,
			JposException {
		try {
			if (useNewInvoke) {
				// Four arguments: station, fileName, width, alignment. Only fileName is sent as an
				// object.
				ref.invoke(this, $method_printBitmap_119, new Object[] {new Integer(station), fileName,
						new Integer(width), new Integer(alignment)}, 7044775595586425931L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 119, -7601375955686722247L);
				try {
					ObjectOutput out = call.getOutputStream();
					// The ints and the object must be written in the same order the server reads
					// them.
					out.writeInt(station);
					out.writeObject(fileName);
					out.writeInt(width);
					out.writeInt(alignment);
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void printImmediate(int station, String data) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// Only station is boxed. The data string is passed as it is, and it may be null.
				ref.invoke(this, $method_printImmediate_120, new Object[] {new Integer(station), data},
						-8986283989043150153L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 120, -7601375955686722247L);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(station);
					out.writeObject(data);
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Same wire layout as printImmediate: one int station, then one String. Only the operation
	 * number and the per-method long differ.
	 */
	public void printNormal(int station, String data) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_printNormal_121, new Object[] {new Integer(station), data},
						-625149461943728782L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 121, -7601375955686722247L);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(station);
					out.writeObject(data);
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * stationList is sent as one int, followed by the two strings in the order slip1, slip2.
	 * Swapping the strings would print them on the other station.
	 */
	public void printTwoNormal(int stationList, String slip1, String slip2) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_printTwoNormal_122, new Object[] {new Integer(stationList), slip1,
						slip2}, -2280794297676600096L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 122, -7601375955686722247L);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(stationList);
					out.writeObject(slip1);
					out.writeObject(slip2);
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * No arguments and no result. Like open, its effect on the device happens only on the server
	 * side.
	 */
	public void release() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_release_123, null, 8576058822482212403L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 123, -7601375955686722247L);
				ref.invoke(call);
				ref.done(call);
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
	 * Only ints are written, so the stream is used through DataOutput. Writing any object argument
	 * here would need ObjectOutput.
	 */
	public void rotatePrint(int station, int rotation) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_rotatePrint_124, new Object[] {new Integer(station),
						new Integer(rotation)}, -5966471945215485943L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 124, -7601375955686722247L);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(station);
					out.writeInt(rotation);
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
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Static, so every stub instance in the JVM uses the same invocation path.
	 */
	private static boolean useNewInvoke;
	/**
	 * Each Method field pairs with the operation number in its name. It is what the useNewInvoke
	 * path passes to ref.invoke. The matching number must stay the same as the one used in newCall
	 * on the other path.
	 */
	private static Method $method_getState_115;
	private static Method $method_open_116;
	private static Method $method_pingClient_117;
	private static Method $method_printBarCode_118;
	private static Method $method_printBitmap_119;
	private static Method $method_printImmediate_120;
	private static Method $method_printNormal_121;
	private static Method $method_printTwoNormal_122;
	private static Method $method_release_123;
	private static Method $method_rotatePrint_124;
	private static Method $method_getRotateSpecial_101;
	private static Method $method_getSlpBarCodeRotationList_102;
	private static Method $method_getSlpEmpty_103;
	private static Method $method_getSlpLetterQuality_104;
	private static Method $method_getSlpLineChars_105;
	private static Method $method_getSlpLineCharsList_106;
	private static Method $method_getSlpLineHeight_107;
	private static Method $method_getSlpLineSpacing_108;
	private static Method $method_getSlpLineWidth_109;
	private static Method $method_getSlpLinesNearEndToEnd_110;
	private static Method $method_getSlpMaxLines_111;
	private static Method $method_getSlpNearEnd_112;
	private static Method $method_getSlpSidewaysMaxChars_113;
	private static Method $method_getSlpSidewaysMaxLines_114;
}
