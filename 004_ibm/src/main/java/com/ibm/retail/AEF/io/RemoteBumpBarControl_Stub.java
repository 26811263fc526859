/*
 * Client-side RMI proxy for a remote bump bar device control: each public method forwards its call
 * through the RemoteRef inherited from RemoteStub and returns the remote result or rethrows the
 * remote exception. A static initializer chooses one of two calling styles once per class load and
 * records the choice in useNewInvoke, which every method reads. When the flag is set, a method
 * hands ref.invoke a reflected Method, its boxed arguments and a per-method hash. Otherwise it
 * opens a RemoteCall by index into operations, writes the arguments to the call stream, invokes,
 * reads any return value, and releases the call with ref.done. Every method sends failures through
 * the same catch ladder, so callers only see runtime, remote or JPOS exceptions.
 */
package com.ibm.retail.AEF.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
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

import jpos.JposException;

/**
 * Implements both remote interfaces so one stub instance serves the bump-bar-specific calls and
 * the generic device-control calls. Apart from the inherited ref, all of its state is static and
 * shared by every instance.
 */
public final class RemoteBumpBarControl_Stub extends RemoteStub implements RemoteBumpBarControl14, RemoteDeviceControl, Remote {
	
	/**
	 * RemoteStub is serializable because stubs are passed to clients, so this fixed value must be
	 * the same on both ends for a stub to deserialize.
	 */
	private static final long serialVersionUID = 2;
	
	/**
	 * Set only by the static initializer. It is true when RemoteRef offers the reflective invoke
	 * and every interface lookup in that block succeeded. Every call reads it to pick its path.
	 */
	private static boolean	useNewInvoke;
	
	/**
	 * Reflected interface methods passed to the reflective ref.invoke. They are filled in only
	 * while the static block runs without error. Any field the lookups never reached stays null,
	 * and that is never read because useNewInvoke is then false.
	 */
	private static Method	bumpBarSoundMethod,
							checkHealthMethod,
							claimMethod,
							clearInputMethod,
							clearOutputMethod,
							closeMethod,
							directIOMethod,
							getAsyncModeMethod,
							getAutoToneDurationMethod,
							getAutoToneFrequencyMethod,
							getBumpBarDataCountMethod,
							getCapPowerReportingMethod,
							getCapToneMethod,
							getCheckHealthTextMethod,
							getClaimedMethod,
							getCurrentUnitIDMethod,
							getDataCountMethod,
							getDataEventEnabledMethod,
							getDeviceEnabledMethod,
							getDeviceServiceDescriptionMethod,
							getDeviceServiceVersionMethod,
							getErrorStringMethod,
							getErrorUnitsMethod,
							getEventStringMethod,
							getEventUnitIDMethod,
							getEventUnitsMethod,
							getFreezeEventsMethod,
							getKeysMethod,
							getOutputIDMethod,
							getPhysicalDeviceDescriptionMethod,
							getPhysicalDeviceNameMethod,
							getPowerNotifyMethod,
							getPowerStateMethod,
							getStateMethod,
							getTimeoutMethod,
							getUnitsOnlineMethod,
							openMethod,
							pingClientMethod,
							releaseMethod,
							setAsyncModeMethod,
							setAutoToneDurationMethod,
							setAutoToneFrequencyMethod,
							setCurrentUnitIDMethod,
							setDataEventEnabledMethod,
							setDeviceEnabledMethod,
							setFreezeEventsMethod,
							setKeyTranslationMethod,
							setPowerNotifyMethod,
							setTimeoutMethod;
	
	/**
	 * Operation descriptors for the stream path. An entry's position is the opnum its method
	 * passes to newCall, so the order must not change. For example, clearInput is 3 and
	 * clearOutput is 4, even though their methods appear in the opposite order below. The 49
	 * entries run from bumpBarSound at 0 to setTimeout at 48.
	 */
	private static final Operation operations[] = {
		new Operation("void bumpBarSound(int, int, int, int, int)"),
		new Operation("void checkHealth(int)"),
		new Operation("void claim(int)"),
		new Operation("void clearInput()"),
		new Operation("void clearOutput()"),
		new Operation("void close()"),
		new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
		new Operation("boolean getAsyncMode()"),
		new Operation("int getAutoToneDuration()"),
		new Operation("int getAutoToneFrequency()"),
		new Operation("int getBumpBarDataCount()"),
		new Operation("int getCapPowerReporting()"),
		new Operation("boolean getCapTone()"),
		new Operation("java.lang.String getCheckHealthText()"),
		new Operation("boolean getClaimed()"),
		new Operation("int getCurrentUnitID()"),
		new Operation("int getDataCount()"),
		new Operation("boolean getDataEventEnabled()"),
		new Operation("boolean getDeviceEnabled()"),
		new Operation("java.lang.String getDeviceServiceDescription()"),
		new Operation("int getDeviceServiceVersion()"),
		new Operation("java.lang.String getErrorString()"),
		new Operation("int getErrorUnits()"),
		new Operation("java.lang.String getEventString()"),
		new Operation("int getEventUnitID()"),
		new Operation("int getEventUnits()"),
		new Operation("boolean getFreezeEvents()"),
		new Operation("int getKeys()"),
		new Operation("int getOutputID()"),
		new Operation("java.lang.String getPhysicalDeviceDescription()"),
		new Operation("java.lang.String getPhysicalDeviceName()"),
		new Operation("int getPowerNotify()"),
		new Operation("int getPowerState()"),
		new Operation("int getState()"),
		new Operation("int getTimeout()"),
		new Operation("int getUnitsOnline()"),
		new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
		new Operation("void pingClient()"),
		new Operation("void release()"),
		new Operation("void setAsyncMode(boolean)"),
		new Operation("void setAutoToneDuration(int)"),
		new Operation("void setAutoToneFrequency(int)"),
		new Operation("void setCurrentUnitID(int)"),
		new Operation("void setDataEventEnabled(boolean)"),
		new Operation("void setDeviceEnabled(boolean)"),
		new Operation("void setFreezeEvents(boolean)"),
		new Operation("void setKeyTranslation(int, int, int)"),
		new Operation("void setPowerNotify(int)"),
		new Operation("void setTimeout(int)")
	};
	
	/**
	 * Passed with every newCall on the stream path so the receiving side can check that both ends
	 * use the same operation table. The reflective path ignores it, because there each method
	 * supplies its own hash.
	 */
	private static final long interfaceHash = -7720432912960352937L;
	
	/**
	 * Leaves ref unset, so a stub built this way can't make calls until ref is restored, as
	 * RemoteObject's deserialization does.
	 */
	public RemoteBumpBarControl_Stub() { }
	
	/**
	 * The RemoteRef given here becomes the protected ref field that every method below sends
	 * through.
	 */
	public RemoteBumpBarControl_Stub(RemoteRef ref) {
		super(ref);
	}
	
	/**
	 * Sends five ints as opnum 0. On the stream path each writeInt puts four big-endian bytes on
	 * the stream, so the arguments take 20 bytes in parameter order, and the receiving side must
	 * read them back in that same order.
	 */
	public void bumpBarSound(int param_int1, int param_int2, int param_int3, int param_int4, int param_int5) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// The ints are boxed because the reflective invoke takes an Object array. The long
				// literal is this method's own hash and is unrelated to interfaceHash.
				ref.invoke(this, bumpBarSoundMethod, new Object[] {new Integer(param_int1), new Integer(param_int2), new Integer(param_int3), new Integer(param_int4), new Integer(param_int5)}, 6880461842959465692L);
			} else {
				// newCall creates the call object for opnum 0 of operations. Arguments have to be
				// written to its stream before ref.invoke(call) sends it.
				RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
				try {
					// getOutputStream yields an ObjectOutput, which extends DataOutput, so the
					// narrower type is enough when only primitives are written.
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int1);
					out.writeInt(param_int2);
					out.writeInt(param_int3);
					out.writeInt(param_int4);
					out.writeInt(param_int5);
				} catch (IOException e) {
					// An IOException while writing arguments becomes a MarshalException. Since
					// that is a RemoteException subtype, it passes through the ladder below
					// unchanged.
					throw new MarshalException("error marshalling arguments", e);
				}
				// Performs the exchange, raising any exception the remote side threw, such as a
				// JposException, so the catches below can pass it on.
				ref.invoke(call);
				// With no return value to read, the call is released right away. This line is
				// reached only when invoke returned normally.
				ref.done(call);
			}
		} catch (RuntimeException e) {
			// The ladder rethrows the three declared kinds untouched. Any other checked exception,
			// which ref.invoke's broad throws clause allows, is wrapped in UnexpectedException so
			// the method's declared signature still holds.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			// UnexpectedException is itself a RemoteException, so callers receive it through the
			// RemoteException handling they already need.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * Opnum 1, one int argument that takes four bytes on the stream path. Its Method is looked up
	 * on RemoteDeviceControl in the static block because that interface declares it.
	 */
	public void checkHealth(int param_int1) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// One boxed Integer holds the only argument. Its hash must belong to checkHealth,
				// not to claim, which has the same parameter shape.
				ref.invoke(this, checkHealthMethod, new Object[] {new Integer(param_int1)}, 5310000997066366062L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int1);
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
	 * Opnum 2. It has the same single-int shape as checkHealth and differs only in Method field,
	 * hash and operations index, so a change to one of these must keep all three in step.
	 */
	public void claim(int param_int1) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, claimMethod, new Object[] {new Integer(param_int1)}, -7967699946375992880L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					// The argument is written before invoke, because after ref.invoke(call) the
					// output side of the call is no longer written.
					out.writeInt(param_int1);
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
	
	static {
		// Runs once at class load, after the static fields above are initialized. On a runtime
		// without the reflective invoke, the probe throws NoSuchMethodException and control goes
		// straight to the catch, leaving every Method field null.
		try {
			// The method-based invoke only exists on newer RMI runtimes; otherwise fall back to the operation-based calls
			RemoteRef.class.getMethod("invoke",
				new Class[] {Remote.class, Method.class, Object[].class, Long.TYPE});
			
			// The flag is raised before the interface lookups. If any later getMethod fails, the
			// catch lowers it again, and every call stays on the stream path even though some
			// Method fields are already set.
			useNewInvoke = true;
			
			// Resolved on RemoteBumpBarControl13. The parameter types must match the declaration
			// exactly, here five Integer.TYPE entries for five int parameters, or getMethod throws
			// and the class falls back to the stream path.
			bumpBarSoundMethod = RemoteBumpBarControl13.class.getMethod("bumpBarSound",
				new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
			
			// Generic device operations resolve against RemoteDeviceControl and bump-bar
			// operations against RemoteBumpBarControl13. The interface chosen decides which
			// declaring class the Method carries.
			checkHealthMethod = RemoteDeviceControl.class.getMethod("checkHealth",
				new Class[] {Integer.TYPE});
			
			claimMethod = RemoteDeviceControl.class.getMethod("claim",
				new Class[] {Integer.TYPE});
			
			clearInputMethod = RemoteBumpBarControl13.class.getMethod("clearInput",
				new Class[] {});
			
			clearOutputMethod = RemoteBumpBarControl13.class.getMethod("clearOutput",
				new Class[] {});
			
			closeMethod = RemoteDeviceControl.class.getMethod("close",
				new Class[] {});
			
			// Reference parameters are matched by their declared classes, RemoteMutableNumber and
			// Serializable, not by the runtime types a caller later passes.
			directIOMethod = RemoteDeviceControl.class.getMethod("directIO",
				new Class[] {Integer.TYPE, RemoteMutableNumber.class, Serializable.class});
			
			getAsyncModeMethod = RemoteBumpBarControl13.class.getMethod("getAsyncMode",
				new Class[] {});
			
			getAutoToneDurationMethod = RemoteBumpBarControl13.class.getMethod("getAutoToneDuration",
				new Class[] {});
			
			getAutoToneFrequencyMethod = RemoteBumpBarControl13.class.getMethod("getAutoToneFrequency",
				new Class[] {});
			
			getBumpBarDataCountMethod = RemoteBumpBarControl13.class.getMethod("getBumpBarDataCount",
				new Class[] {});
			
			getCapPowerReportingMethod = RemoteBumpBarControl13.class.getMethod("getCapPowerReporting",
				new Class[] {});
			
			getCapToneMethod = RemoteBumpBarControl13.class.getMethod("getCapTone",
				new Class[] {});
			
			getCheckHealthTextMethod = RemoteDeviceControl.class.getMethod("getCheckHealthText",
				new Class[] {});
			
			getClaimedMethod = RemoteDeviceControl.class.getMethod("getClaimed",
				new Class[] {});
			
			getCurrentUnitIDMethod = RemoteBumpBarControl13.class.getMethod("getCurrentUnitID",
				new Class[] {});
			
			getDataCountMethod = RemoteBumpBarControl13.class.getMethod("getDataCount",
				new Class[] {});
			
			getDataEventEnabledMethod = RemoteBumpBarControl13.class.getMethod("getDataEventEnabled",
				new Class[] {});
			
			getDeviceEnabledMethod = RemoteDeviceControl.class.getMethod("getDeviceEnabled",
				new Class[] {});
			
			getDeviceServiceDescriptionMethod = RemoteDeviceControl.class.getMethod("getDeviceServiceDescription",
				new Class[] {});
			
			getDeviceServiceVersionMethod = RemoteDeviceControl.class.getMethod("getDeviceServiceVersion",
				new Class[] {});
			
			getErrorStringMethod = RemoteBumpBarControl13.class.getMethod("getErrorString",
				new Class[] {});
			
			getErrorUnitsMethod = RemoteBumpBarControl13.class.getMethod("getErrorUnits",
				new Class[] {});
			
			getEventStringMethod = RemoteBumpBarControl13.class.getMethod("getEventString",
				new Class[] {});
			
			getEventUnitIDMethod = RemoteBumpBarControl13.class.getMethod("getEventUnitID",
				new Class[] {});
			
			getEventUnitsMethod = RemoteBumpBarControl13.class.getMethod("getEventUnits",
				new Class[] {});
			
			getFreezeEventsMethod = RemoteDeviceControl.class.getMethod("getFreezeEvents",
				new Class[] {});
			
			getKeysMethod = RemoteBumpBarControl13.class.getMethod("getKeys",
				new Class[] {});
			
			getOutputIDMethod = RemoteBumpBarControl13.class.getMethod("getOutputID",
				new Class[] {});
			
			getPhysicalDeviceDescriptionMethod = RemoteDeviceControl.class.getMethod("getPhysicalDeviceDescription",
				new Class[] {});
			
			getPhysicalDeviceNameMethod = RemoteDeviceControl.class.getMethod("getPhysicalDeviceName",
				new Class[] {});
			
			getPowerNotifyMethod = RemoteBumpBarControl13.class.getMethod("getPowerNotify",
				new Class[] {});
			
			getPowerStateMethod = RemoteBumpBarControl13.class.getMethod("getPowerState",
				new Class[] {});
			
			getStateMethod = RemoteDeviceControl.class.getMethod("getState",
				new Class[] {});
			
			getTimeoutMethod = RemoteBumpBarControl13.class.getMethod("getTimeout",
				new Class[] {});
			
			getUnitsOnlineMethod = RemoteBumpBarControl13.class.getMethod("getUnitsOnline",
				new Class[] {});
			
			// The String and RemoteEventCallbacks parameters here match the two writeObject calls
			// that open makes on the stream path.
			openMethod = RemoteDeviceControl.class.getMethod("open",
				new Class[] {String.class, RemoteEventCallbacks.class});
			
			pingClientMethod = RemoteDeviceControl.class.getMethod("pingClient",
				new Class[] {});
			
			releaseMethod = RemoteDeviceControl.class.getMethod("release",
				new Class[] {});
			
			// Boolean.TYPE stands for primitive boolean. Boolean.class would not match the
			// declaration and would send the class into the catch.
			setAsyncModeMethod = RemoteBumpBarControl13.class.getMethod("setAsyncMode",
				new Class[] {Boolean.TYPE});
			
			setAutoToneDurationMethod = RemoteBumpBarControl13.class.getMethod("setAutoToneDuration",
				new Class[] {Integer.TYPE});
			
			setAutoToneFrequencyMethod = RemoteBumpBarControl13.class.getMethod("setAutoToneFrequency",
				new Class[] {Integer.TYPE});
			
			setCurrentUnitIDMethod = RemoteBumpBarControl13.class.getMethod("setCurrentUnitID",
				new Class[] {Integer.TYPE});
			
			setDataEventEnabledMethod = RemoteBumpBarControl13.class.getMethod("setDataEventEnabled",
				new Class[] {Boolean.TYPE});
			
			setDeviceEnabledMethod = RemoteDeviceControl.class.getMethod("setDeviceEnabled",
				new Class[] {Boolean.TYPE});
			
			setFreezeEventsMethod = RemoteDeviceControl.class.getMethod("setFreezeEvents",
				new Class[] {Boolean.TYPE});
			
			// Three Integer.TYPE entries, matching the three writeInt calls in setKeyTranslation.
			setKeyTranslationMethod = RemoteBumpBarControl13.class.getMethod("setKeyTranslation",
				new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE});
			
			setPowerNotifyMethod = RemoteBumpBarControl13.class.getMethod("setPowerNotify",
				new Class[] {Integer.TYPE});
			
			setTimeoutMethod = RemoteBumpBarControl13.class.getMethod("setTimeout",
				new Class[] {Integer.TYPE});
		} catch (NoSuchMethodException e) {
			// Only NoSuchMethodException is caught. Any other exception thrown here would abort
			// class initialization instead of selecting the stream path.
			useNewInvoke = false;
		}
	}
	
	/**
	 * Opnum 4 with no arguments, so the reflective path passes null for the argument array and the
	 * stream path goes straight from newCall to invoke without touching the output stream.
	 */
	public void clearOutput() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, clearOutputMethod, null, -1419795807396741772L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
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
	 * Opnum 3. It comes before clearOutput in operations although it is placed after it here,
	 * because the index, not the position in the source, selects the remote method.
	 */
	public void clearInput() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, clearInputMethod, null, 4307519785235364821L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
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
	 * Opnum 5, declared by RemoteDeviceControl. With no arguments and no result, only an exception
	 * from the remote side carries information back.
	 */
	public void close() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, closeMethod, null, -4742752445160157748L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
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
	 * Opnum 6, the only method that mixes a primitive with object arguments. The int goes out as
	 * four raw bytes and both objects are serialized with writeObject, which is why the stream is
	 * held as ObjectOutput rather than DataOutput.
	 */
	public void directIO(int param_int, RemoteMutableNumber param_RemoteMutableNumber, Serializable param_Serializable) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// Only the int is boxed; the two object arguments go into the array as they are.
				ref.invoke(this, directIOMethod, new Object[] {new Integer(param_int), param_RemoteMutableNumber, param_Serializable}, 1691139454469177447L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(param_int);
					// The order on the stream is int, then number, then payload, and the remote
					// side must read them back in exactly that order.
					out.writeObject(param_RemoteMutableNumber);
					out.writeObject(param_Serializable);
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
	 * Opnum 7 with a boolean result. On the reflective path the runtime returns the value boxed,
	 * so it is cast to Boolean and unwrapped. On the stream path one byte is read from the reply.
	 */
	public boolean getAsyncMode() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getAsyncModeMethod, null, -5835464497481722987L);
				return ((Boolean) result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
				// For calls with a return value, invoke has to finish before the reply stream can
				// be read.
				ref.invoke(call);
				boolean returnValue;
				try {
					DataInput in = call.getInputStream();
					// readBoolean consumes exactly one byte of the reply, and any nonzero byte
					// reads as true.
					returnValue = in.readBoolean();
				} catch (IOException e) {
					// A failure while reading the reply becomes an UnmarshalException, which is
					// also a RemoteException subtype.
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					// ref.done is in finally so the call is released whether or not the read
					// succeeded.
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 8 with an int result. The stream path reads four bytes high byte first, so 00 00 01 F4
	 * gives 500. The reflective path unwraps an Integer instead.
	 */
	public int getAutoToneDuration() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getAutoToneDurationMethod, null, -6098381878041191401L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 9. It follows the same int-returning pattern as getAutoToneDuration and differs only
	 * in Method field, hash and index.
	 */
	public int getAutoToneFrequency() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getAutoToneFrequencyMethod, null, 7269918397941701263L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 10 with an int result. If the reply ends before four bytes arrive, readInt raises an
	 * IOException that surfaces as UnmarshalException.
	 */
	public int getBumpBarDataCount() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getBumpBarDataCountMethod, null, 4523699311896364075L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 11. It reads an int reply. With the flag set, the cast expects the runtime to return
	 * an Integer for the primitive result.
	 */
	public int getCapPowerReporting() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapPowerReportingMethod, null, -8556731077296890237L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 12 with a boolean result, read as a single byte on the stream path or unwrapped from a
	 * Boolean on the reflective path.
	 */
	public boolean getCapTone() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapToneMethod, null, -9087060264919353001L);
				return ((Boolean) result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
				ref.invoke(call);
				boolean returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 13, the first String getter. The stream path reads a serialized object and casts it,
	 * so a ClassNotFoundException can arise besides IOException, and both become
	 * UnmarshalException. A null read back casts to null without error.
	 */
	public String getCheckHealthText() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCheckHealthTextMethod, null, -1008507534864314892L);
				return (String) result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
				ref.invoke(call);
				String returnValue;
				try {
					ObjectInput in = call.getInputStream();
					// If the reply held an object that is not a String, the cast would throw
					// ClassCastException, which the ladder rethrows as a runtime exception.
					returnValue = (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 14, declared by RemoteDeviceControl. It reads a single boolean byte on the stream
	 * path.
	 */
	public boolean getClaimed() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getClaimedMethod, null, 3830579513443942783L);
				return ((Boolean) result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
				ref.invoke(call);
				boolean returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 15. It reads a four-byte int. Its Method comes from RemoteBumpBarControl13, unlike the
	 * device-level getters around it.
	 */
	public int getCurrentUnitID() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCurrentUnitIDMethod, null, 2953301711401625742L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 16. It has the same int reply handling as getBumpBarDataCount at opnum 10, and the two
	 * must keep their distinct indices and hashes.
	 */
	public int getDataCount() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDataCountMethod, null, 5328148590058116621L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 17. It reads a boolean reply, where a single byte of 0 means false.
	 */
	public boolean getDataEventEnabled() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDataEventEnabledMethod, null, 9025869131809285062L);
				return ((Boolean) result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
				ref.invoke(call);
				boolean returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 18, a RemoteDeviceControl getter that reads a one-byte boolean reply.
	 */
	public boolean getDeviceEnabled() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDeviceEnabledMethod, null, 7884264897127946545L);
				return ((Boolean) result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
				ref.invoke(call);
				boolean returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 19. It reads a String object. Its two separate catch clauses for IOException and
	 * ClassNotFoundException produce the same UnmarshalException message.
	 */
	public String getDeviceServiceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDeviceServiceDescriptionMethod, null, -4738270092026062322L);
				return (String) result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
				ref.invoke(call);
				String returnValue;
				try {
					ObjectInput in = call.getInputStream();
					returnValue = (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 20. It reads a four-byte int reply. On the reflective path the result is cast to
	 * Integer before unwrapping.
	 */
	public int getDeviceServiceVersion() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDeviceServiceVersionMethod, null, 4801591821662518099L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 21. It reads a serialized String. The call is released in finally even when
	 * deserialization fails.
	 */
	public String getErrorString() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getErrorStringMethod, null, 2395507786653291906L);
				return (String) result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
				ref.invoke(call);
				String returnValue;
				try {
					ObjectInput in = call.getInputStream();
					returnValue = (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 22 with an int result. The stream read and the reflective unwrap both yield a plain
	 * int.
	 */
	public int getErrorUnits() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getErrorUnitsMethod, null, 6969670975735944652L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 23. It reads a String object from the reply, and a null reply value comes back as
	 * null.
	 */
	public String getEventString() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getEventStringMethod, null, 5141960252730638208L);
				return (String) result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
				ref.invoke(call);
				String returnValue;
				try {
					ObjectInput in = call.getInputStream();
					returnValue = (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 24. It reads four bytes as an int. Its hash literal is negative, which is only a long
	 * value and carries no sign meaning here.
	 */
	public int getEventUnitID() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getEventUnitIDMethod, null, -5302210959516846498L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 25. It reads an int reply. It sits right after getEventUnitID in operations, so its
	 * index is one higher.
	 */
	public int getEventUnits() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getEventUnitsMethod, null, 6796571573394260334L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 26, declared by RemoteDeviceControl. It reads a one-byte boolean reply.
	 */
	public boolean getFreezeEvents() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getFreezeEventsMethod, null, -7757083268933793451L);
				return ((Boolean) result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
				ref.invoke(call);
				boolean returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 27. It reads a four-byte int reply and returns it as the remote side sent it.
	 */
	public int getKeys() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getKeysMethod, null, -1310008938823542880L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 28. It reads an int reply. Like every getter here, done runs in finally after the
	 * read.
	 */
	public int getOutputID() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getOutputIDMethod, null, -8152560542044857353L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 29, a RemoteDeviceControl String getter. It reads a serialized object and casts it to
	 * String.
	 */
	public String getPhysicalDeviceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPhysicalDeviceDescriptionMethod, null, -3302057025558817579L);
				return (String) result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
				ref.invoke(call);
				String returnValue;
				try {
					ObjectInput in = call.getInputStream();
					returnValue = (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 30. It reads a String reply. Its Method is resolved on RemoteDeviceControl in the
	 * static block.
	 */
	public String getPhysicalDeviceName() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPhysicalDeviceNameMethod, null, -1115749967077393786L);
				return (String) result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
				ref.invoke(call);
				String returnValue;
				try {
					ObjectInput in = call.getInputStream();
					returnValue = (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 31. It reads an int reply of four big-endian bytes on the stream path.
	 */
	public int getPowerNotify() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPowerNotifyMethod, null, 6620525865758225831L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 32. It reads an int reply. The reflective path expects the runtime to return an
	 * Integer for the primitive result.
	 */
	public int getPowerState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPowerStateMethod, null, -3728788755570864299L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 33, declared by RemoteDeviceControl. It reads an int reply.
	 */
	public int getState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getStateMethod, null, 905183520575560769L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 34. It reads a four-byte int. It is paired with setTimeout, which is opnum 48.
	 */
	public int getTimeout() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getTimeoutMethod, null, 7399486609691760507L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 35, the last getter in operations. It reads an int reply.
	 */
	public int getUnitsOnline() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getUnitsOnlineMethod, null, 1600502772191584706L);
				return ((Integer) result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
				ref.invoke(call);
				int returnValue;
				try {
					DataInput in = call.getInputStream();
					returnValue = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return returnValue;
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
	 * Opnum 36. Both arguments are objects, so each goes out with writeObject, the String first
	 * and then the callbacks object, and the remote side reads them in that order.
	 */
	public void open(String param_String, RemoteEventCallbacks param_RemoteEventCallbacks) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, openMethod, new Object[] {param_String, param_RemoteEventCallbacks}, -2415887218385402784L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(param_String);
					out.writeObject(param_RemoteEventCallbacks);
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
	 * Opnum 37, the only method that does not declare JposException. Its ladder has no clause for
	 * that checked exception, so one arriving from invoke would fall to the final clause and reach
	 * the caller wrapped in UnexpectedException.
	 */
	public void pingClient() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, pingClientMethod, null, 8432377978486078303L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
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
	
	/**
	 * Opnum 38, declared by RemoteDeviceControl. It has no arguments and no result, so the stream
	 * path is just newCall, invoke and done.
	 */
	public void release() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, releaseMethod, null, 8576058822482212403L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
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
	 * Opnum 39. On the stream path writeBoolean writes one byte, 1 for true and 0 for false. The
	 * reflective path wraps the value in a Boolean.
	 */
	public void setAsyncMode(boolean param_boolean) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setAsyncModeMethod, new Object[] {new Boolean(param_boolean)}, 8572626672913650999L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeBoolean(param_boolean);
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
	 * Opnum 40. It writes one int, four bytes, and waits for invoke to finish before releasing the
	 * call.
	 */
	public void setAutoToneDuration(int param_int) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setAutoToneDurationMethod, new Object[] {new Integer(param_int)}, -4630402746955146855L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int);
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
	 * Opnum 41. It has the same single-int shape as setAutoToneDuration, so its index and hash
	 * must stay distinct from that method's.
	 */
	public void setAutoToneFrequency(int param_int) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setAutoToneFrequencyMethod, new Object[] {new Integer(param_int)}, -5250749017072413771L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int);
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
	 * Opnum 42. It sends one int argument, written big-endian on the stream path or boxed on the
	 * reflective path.
	 */
	public void setCurrentUnitID(int param_int) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setCurrentUnitIDMethod, new Object[] {new Integer(param_int)}, -4072096565932042943L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int);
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
	 * Opnum 43. It sends one boolean, which takes a single byte on the stream path.
	 */
	public void setDataEventEnabled(boolean param_boolean) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setDataEventEnabledMethod, new Object[] {new Boolean(param_boolean)}, -91619464101829148L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeBoolean(param_boolean);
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
	 * Opnum 44, declared by RemoteDeviceControl. It sends one boolean byte.
	 */
	public void setDeviceEnabled(boolean param_boolean) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setDeviceEnabledMethod, new Object[] {new Boolean(param_boolean)}, -8592372050372271680L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeBoolean(param_boolean);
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
	 * Opnum 45, declared by RemoteDeviceControl. It writes one boolean and has no result to read.
	 */
	public void setFreezeEvents(boolean param_boolean) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setFreezeEventsMethod, new Object[] {new Boolean(param_boolean)}, 3341393572402809068L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeBoolean(param_boolean);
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
	 * Opnum 46. It writes three ints in parameter order, 12 bytes in all, and the remote side must
	 * read them back in that order.
	 */
	public void setKeyTranslation(int param_int1, int param_int2, int param_int3) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setKeyTranslationMethod, new Object[] {new Integer(param_int1), new Integer(param_int2), new Integer(param_int3)}, -1374157371335491623L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int1);
					out.writeInt(param_int2);
					out.writeInt(param_int3);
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
	 * Opnum 47. It sends one int argument and reads nothing back.
	 */
	public void setPowerNotify(int param_int) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setPowerNotifyMethod, new Object[] {new Integer(param_int)}, -7500966315516310591L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int);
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
	 * Opnum 48, the last entry in operations. It writes one int, and any entry added to operations
	 * would take index 49 onward.
	 */
	public void setTimeout(int param_int) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, setTimeoutMethod, new Object[] {new Integer(param_int)}, 492242819486562172L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
				try {
					DataOutput out = call.getOutputStream();
					out.writeInt(param_int);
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
}
