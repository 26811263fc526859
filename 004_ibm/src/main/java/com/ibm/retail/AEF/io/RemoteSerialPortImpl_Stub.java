/*
 * Client-side proxy that forwards every RemoteSerialPort call over Java RMI to a serial port
 * object in another JVM, through the inherited RemoteRef field ref, and hands back its result or
 * exception. A static initializer chooses one wire protocol for all instances. If the runtime
 * offers the reflective RemoteRef.invoke(Remote, Method, Object[], long), calls go through that.
 * Otherwise they use the older newCall, invoke, done sequence, which addresses a method by its
 * index in the operations table and marshals arguments and results by hand. Each public method
 * therefore has two branches with one exception policy: runtime exceptions and the method's
 * declared checked exceptions pass through unchanged, and any other checked exception is wrapped
 * in UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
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
import java.util.TooManyListenersException;

import javax.comm.UnsupportedCommOperationException;

/**
 * Holds no per-instance state beyond the inherited ref. Every lookup table and the protocol flag
 * are static and shared by all stubs, so they are settled once when the class initializes.
 */
public final class RemoteSerialPortImpl_Stub
  extends RemoteStub
  implements RemoteSerialPort, Remote
{
  /**
   * Method table for the legacy protocol. The int each method passes to newCall is an index into
   * this array, so entry order is part of the contract with the server side. For example,
   * available() passes 1, which selects "int available()", and the two read overloads sit at 45
   * and 46. Inserting, removing or reordering an entry without renumbering every newCall call, and
   * the server to match, would route calls to the wrong remote method.
   */
  private static final Operation[] operations = { new Operation("void addEventListener(com.ibm.retail.AEF.io.RemoteSerialPortEventListener)"), new Operation("int available()"), new Operation("void close()"), new Operation("void closeInputStream()"), new Operation("void closeOutputStream()"), new Operation("void disableReceiveFraming()"), new Operation("void disableReceiveThreshold()"), new Operation("void disableReceiveTimeout()"), new Operation("void enableReceiveFraming(int)"), new Operation("void enableReceiveThreshold(int)"), new Operation("void enableReceiveTimeout(int)"), new Operation("void flushOutputStream()"), new Operation("int getBaudRate()"), new Operation("int getDataBits()"), new Operation("int getFlowControlMode()"), new Operation("int getInputBufferSize()"), new Operation("java.lang.String getName()"), new Operation("int getOutputBufferSize()"), new Operation("int getParity()"), new Operation("int getReceiveFramingByte()"), new Operation("int getReceiveThreshold()"), new Operation("int getReceiveTimeout()"), new Operation("int getStopBits()"), new Operation("boolean isCD()"), new Operation("boolean isCTS()"), new Operation("boolean isDSR()"), new Operation("boolean isDTR()"), new Operation("boolean isRI()"), new Operation("boolean isRTS()"), new Operation("boolean isReceiveFramingEnabled()"), new Operation("boolean isReceiveThresholdEnabled()"), new Operation("boolean isReceiveTimeoutEnabled()"), new Operation("void markInputStream(int)"), new Operation("boolean markSupported()"), new Operation("void notifyOnBreakInterrupt(boolean)"), new Operation("void notifyOnCTS(boolean)"), new Operation("void notifyOnCarrierDetect(boolean)"), new Operation("void notifyOnDSR(boolean)"), new Operation("void notifyOnDataAvailable(boolean)"), new Operation("void notifyOnFramingError(boolean)"), new Operation("void notifyOnOutputEmpty(boolean)"), new Operation("void notifyOnOverrunError(boolean)"), new Operation("void notifyOnParityError(boolean)"), new Operation("void notifyOnRingIndicator(boolean)"), new Operation("void pingClient()"), new Operation("int read()"), new Operation("byte read(int)[]"), new Operation("void removeEventListener()"), new Operation("void resetInputStream()"), new Operation("void sendBreak(int)"), new Operation("void setDTR(boolean)"), new Operation("void setFlowControlMode(int)"), new Operation("void setInputBufferSize(int)"), new Operation("void setOutputBufferSize(int)"), new Operation("void setRTS(boolean)"), new Operation("void setRcvFifoTrigger(int)"), new Operation("void setSerialPortParams(int, int, int, int)"), new Operation("long skip(long)"), new Operation("void write(int)"), new Operation("void write(byte[])") };
  /**
   * Passed as the hash argument of every legacy newCall so that both ends can check they agree on
   * this interface. The reflective path does not use it; there each call passes its own per-method
   * long instead.
   */
  private static final long interfaceHash = -3910874345133938489L;
  /**
   * RemoteStub is Serializable, so stubs are sent between JVMs as objects. Keeping this value
   * fixed keeps serialized stubs readable by this class.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Written only by the static initializer and read at the top of every public method to pick a
   * branch. It ends up true only when the reflective invoke exists and all sixty Method lookups
   * succeeded; otherwise it is false and every call takes the legacy path.
   */
  private static boolean useNewInvoke;
  /**
   * Reflective handles, one per interface method, used only on the useNewInvoke branch. The
   * numeric suffix equals that method's index in operations, so $method_addEventListener_0 and
   * operations[0] describe the same method. A handle a failed lookup leaves null is never read,
   * because the flag is then false.
   */
  private static Method $method_addEventListener_0;
  private static Method $method_available_1;
  private static Method $method_close_2;
  private static Method $method_closeInputStream_3;
  private static Method $method_closeOutputStream_4;
  private static Method $method_disableReceiveFraming_5;
  private static Method $method_disableReceiveThreshold_6;
  private static Method $method_disableReceiveTimeout_7;
  private static Method $method_enableReceiveFraming_8;
  private static Method $method_enableReceiveThreshold_9;
  private static Method $method_enableReceiveTimeout_10;
  private static Method $method_flushOutputStream_11;
  private static Method $method_getBaudRate_12;
  private static Method $method_getDataBits_13;
  private static Method $method_getFlowControlMode_14;
  private static Method $method_getInputBufferSize_15;
  private static Method $method_getName_16;
  private static Method $method_getOutputBufferSize_17;
  private static Method $method_getParity_18;
  private static Method $method_getReceiveFramingByte_19;
  private static Method $method_getReceiveThreshold_20;
  private static Method $method_getReceiveTimeout_21;
  private static Method $method_getStopBits_22;
  private static Method $method_isCD_23;
  private static Method $method_isCTS_24;
  private static Method $method_isDSR_25;
  private static Method $method_isDTR_26;
  private static Method $method_isRI_27;
  private static Method $method_isRTS_28;
  private static Method $method_isReceiveFramingEnabled_29;
  private static Method $method_isReceiveThresholdEnabled_30;
  private static Method $method_isReceiveTimeoutEnabled_31;
  private static Method $method_markInputStream_32;
  private static Method $method_markSupported_33;
  private static Method $method_notifyOnBreakInterrupt_34;
  private static Method $method_notifyOnCTS_35;
  private static Method $method_notifyOnCarrierDetect_36;
  private static Method $method_notifyOnDSR_37;
  private static Method $method_notifyOnDataAvailable_38;
  private static Method $method_notifyOnFramingError_39;
  private static Method $method_notifyOnOutputEmpty_40;
  private static Method $method_notifyOnOverrunError_41;
  private static Method $method_notifyOnParityError_42;
  private static Method $method_notifyOnRingIndicator_43;
  private static Method $method_pingClient_44;
  /**
   * Handle for the no-argument read(); its overload at index 46 below takes an int.
   */
  private static Method $method_read_45;
  /**
   * Handle for read(int), told apart from read() at 45 only by its parameter list in the lookup.
   */
  private static Method $method_read_46;
  private static Method $method_removeEventListener_47;
  private static Method $method_resetInputStream_48;
  private static Method $method_sendBreak_49;
  private static Method $method_setDTR_50;
  private static Method $method_setFlowControlMode_51;
  private static Method $method_setInputBufferSize_52;
  private static Method $method_setOutputBufferSize_53;
  private static Method $method_setRTS_54;
  private static Method $method_setRcvFifoTrigger_55;
  private static Method $method_setSerialPortParams_56;
  private static Method $method_skip_57;
  /**
   * Handle for write(int); write(byte[]) follows at 59.
   */
  private static Method $method_write_58;
  /**
   * Handle for write(byte[]), resolved with the cached byte-array class.
   */
  private static Method $method_write_59;
  /**
   * Lazily filled Class caches used only by the static initializer. Each ternary loads a class
   * through loadClass on first use and reads the field afterwards. For example,
   * remoteSerialPortClass is loaded by the first lookup and simply reread by the remaining
   * fifty-nine.
   */
  static Class remoteClass;
  static Class remoteRefClass;
  static Class methodClass;
  static Class objectArrayClass;
  static Class remoteSerialPortClass;
  static Class eventListenerClass;
  static Class byteArrayClass;
  
  // Use the reflective invoke protocol when RemoteRef.invoke(Remote, Method, Object[], long) exists
  static
  {
    try
    {
      // The probe. getMethod throws NoSuchMethodException when RemoteRef lacks the four-argument
      // invoke, which jumps straight to the catch, so no Method handles are looked up and the
      // legacy protocol is used.
      Class refType = remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
      refType.getMethod("invoke", new Class[] { remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote")), methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")), Long.TYPE });
      // The flag is set before the lookups. A NoSuchMethodException from any later getMethod lands
      // in the same catch and resets it to false, so the flag never selects the reflective path
      // while a handle it needs is missing.
      useNewInvoke = true;
      // Each statement refreshes portType from the cache and resolves one method by its exact
      // parameter types. Primitive parameters are named through Integer.TYPE, Boolean.TYPE and
      // Long.TYPE; naming a wrapper class instead would fail the lookup and switch all calls to
      // the legacy path.
      Class portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_addEventListener_0 = portType.getMethod("addEventListener", new Class[] { eventListenerClass != null ? eventListenerClass : (eventListenerClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPortEventListener")) });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_available_1 = portType.getMethod("available", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_close_2 = portType.getMethod("close", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_closeInputStream_3 = portType.getMethod("closeInputStream", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_closeOutputStream_4 = portType.getMethod("closeOutputStream", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_disableReceiveFraming_5 = portType.getMethod("disableReceiveFraming", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_disableReceiveThreshold_6 = portType.getMethod("disableReceiveThreshold", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_disableReceiveTimeout_7 = portType.getMethod("disableReceiveTimeout", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_enableReceiveFraming_8 = portType.getMethod("enableReceiveFraming", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_enableReceiveThreshold_9 = portType.getMethod("enableReceiveThreshold", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_enableReceiveTimeout_10 = portType.getMethod("enableReceiveTimeout", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_flushOutputStream_11 = portType.getMethod("flushOutputStream", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getBaudRate_12 = portType.getMethod("getBaudRate", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getDataBits_13 = portType.getMethod("getDataBits", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getFlowControlMode_14 = portType.getMethod("getFlowControlMode", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getInputBufferSize_15 = portType.getMethod("getInputBufferSize", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getName_16 = portType.getMethod("getName", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getOutputBufferSize_17 = portType.getMethod("getOutputBufferSize", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getParity_18 = portType.getMethod("getParity", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getReceiveFramingByte_19 = portType.getMethod("getReceiveFramingByte", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getReceiveThreshold_20 = portType.getMethod("getReceiveThreshold", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getReceiveTimeout_21 = portType.getMethod("getReceiveTimeout", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_getStopBits_22 = portType.getMethod("getStopBits", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isCD_23 = portType.getMethod("isCD", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isCTS_24 = portType.getMethod("isCTS", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isDSR_25 = portType.getMethod("isDSR", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isDTR_26 = portType.getMethod("isDTR", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isRI_27 = portType.getMethod("isRI", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isRTS_28 = portType.getMethod("isRTS", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isReceiveFramingEnabled_29 = portType.getMethod("isReceiveFramingEnabled", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isReceiveThresholdEnabled_30 = portType.getMethod("isReceiveThresholdEnabled", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_isReceiveTimeoutEnabled_31 = portType.getMethod("isReceiveTimeoutEnabled", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_markInputStream_32 = portType.getMethod("markInputStream", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_markSupported_33 = portType.getMethod("markSupported", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnBreakInterrupt_34 = portType.getMethod("notifyOnBreakInterrupt", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnCTS_35 = portType.getMethod("notifyOnCTS", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnCarrierDetect_36 = portType.getMethod("notifyOnCarrierDetect", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnDSR_37 = portType.getMethod("notifyOnDSR", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnDataAvailable_38 = portType.getMethod("notifyOnDataAvailable", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnFramingError_39 = portType.getMethod("notifyOnFramingError", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnOutputEmpty_40 = portType.getMethod("notifyOnOutputEmpty", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnOverrunError_41 = portType.getMethod("notifyOnOverrunError", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnParityError_42 = portType.getMethod("notifyOnParityError", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_notifyOnRingIndicator_43 = portType.getMethod("notifyOnRingIndicator", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_pingClient_44 = portType.getMethod("pingClient", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_read_45 = portType.getMethod("read", new Class[0]);
      // Same name as the previous lookup; the single Integer.TYPE parameter selects read(int)
      // rather than read().
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_read_46 = portType.getMethod("read", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_removeEventListener_47 = portType.getMethod("removeEventListener", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_resetInputStream_48 = portType.getMethod("resetInputStream", new Class[0]);
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_sendBreak_49 = portType.getMethod("sendBreak", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_setDTR_50 = portType.getMethod("setDTR", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_setFlowControlMode_51 = portType.getMethod("setFlowControlMode", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_setInputBufferSize_52 = portType.getMethod("setInputBufferSize", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_setOutputBufferSize_53 = portType.getMethod("setOutputBufferSize", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_setRTS_54 = portType.getMethod("setRTS", new Class[] { Boolean.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_setRcvFifoTrigger_55 = portType.getMethod("setRcvFifoTrigger", new Class[] { Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_setSerialPortParams_56 = portType.getMethod("setSerialPortParams", new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_skip_57 = portType.getMethod("skip", new Class[] { Long.TYPE });
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_write_58 = portType.getMethod("write", new Class[] { Integer.TYPE });
      // "[B" is the runtime name of the byte[] class, so this resolves write(byte[]) and not
      // write(int).
      portType = remoteSerialPortClass != null ? remoteSerialPortClass : (remoteSerialPortClass = loadClass("com.ibm.retail.AEF.io.RemoteSerialPort"));$method_write_59 = portType.getMethod("write", new Class[] { byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")) });
    }
    catch (NoSuchMethodException e)
    {
      // Only NoSuchMethodException is caught here. A NoClassDefFoundError from loadClass is an
      // Error, so it escapes the initializer and the class fails to initialize.
      useNewInvoke = false;
    }
  }
  
  /**
   * Leaves the inherited ref unset, so a stub built this way cannot forward calls until a
   * reference is supplied; a call made before then fails on ref with a runtime exception, which is
   * passed through.
   */
  public RemoteSerialPortImpl_Stub() {}
  
  /**
   * Binds the stub to the remote reference that every forwarded call is sent through.
   */
  public RemoteSerialPortImpl_Stub(RemoteRef remoteRef)
  {
    super(remoteRef);
  }
  
  /**
   * Registers a listener on the remote port. The listener is sent as an object, inside the
   * Object[] on the reflective path or through writeObject on the legacy path, so RMI must be able
   * to marshal it, for example as a serializable or exported remote object.
   */
  public void addEventListener(RemoteSerialPortEventListener listener)
    throws RemoteException, TooManyListenersException
  {
    try
    {
      if (useNewInvoke)
      {
        // Reflective path: the long is this method's operation identifier under that protocol, and
        // the returned object is ignored because the method is void.
        ref.invoke(this, $method_addEventListener_0, new Object[] { listener }, 7570688310412395555L);
      }
      else
      {
        // Legacy path: opnum 0 selects operations[0], the addEventListener entry. Arguments have
        // to be written between newCall and invoke, because invoke sends whatever has been written
        // to the call's output stream.
        RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(listener);
        }
        catch (IOException e)
        {
          // A failure while writing the argument becomes a MarshalException. That is a
          // RemoteException, so it leaves through the RemoteException catch below unwrapped.
          throw new MarshalException("error marshalling arguments", e);
        }
        // Sends the call and waits for the reply; an exception raised by the remote implementation
        // is rethrown from here.
        ref.invoke(call);
        // Releases the call once invoke has returned; there is no result to read for a void
        // method.
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      // Runtime exceptions are rethrown first so the final Exception catch cannot wrap them.
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (TooManyListenersException e)
    {
      // TooManyListenersException is a declared checked exception, so the remote one reaches the
      // caller as is instead of being wrapped.
      throw e;
    }
    catch (Exception e)
    {
      // Any other checked exception, such as an undeclared one thrown by the remote
      // implementation, is wrapped so callers see only the declared types.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards available() and returns the remote int. IOException is declared, and RemoteException
   * extends IOException, so a single IOException catch passes both through unchanged and no
   * separate RemoteException catch is needed.
   */
  public int available()
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // The reflective protocol returns a primitive result boxed, so this int arrives as an
        // Integer and is unboxed on the next line.
        Object result = ref.invoke(this, $method_available_1, null, -2481797889266269180L);
        
        return ((Integer)result).intValue();
      }
      // Legacy path with no arguments: newCall with opnum 1, the "int available()" entry, then
      // invoke at once, since nothing needs writing.
      RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        // The result is read with readInt, the primitive form that matches the int return type in
        // the operations signature.
        return in.readInt();
      }
      catch (IOException e)
      {
        // A failure while reading the reply becomes an UnmarshalException. It is an IOException,
        // so it passes through the IOException catch below.
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        // In finally so the call is released whether the read succeeds or throws.
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Resolves a class by name for the static initializer. It caches nothing itself; callers store
   * its result in the Class fields. A missing class surfaces as NoClassDefFoundError carrying the
   * original message.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Forwards close() with no arguments and no result. Only RemoteException is declared, so any
   * other checked failure from the remote side comes back wrapped in UnexpectedException.
   */
  public void close()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // No arguments, so null is passed in place of an argument array.
        ref.invoke(this, $method_close_2, null, -4742752445160157748L);
      }
      else
      {
        // opnum 2 selects the "void close()" entry. With no arguments and no result, the legacy
        // path is only newCall, invoke and done.
        RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards closeInputStream(). Because it declares IOException, an I/O failure on the remote
   * stream reaches the caller as that IOException and not as UnexpectedException.
   */
  public void closeInputStream()
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_closeInputStream_3, null, -5484969809816840262L);
      }
      else
      {
        // opnum 3 is the "void closeInputStream()" entry.
        RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      // Also catches RemoteException and its subclasses, since they extend IOException.
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards closeOutputStream(), the output-side counterpart of the previous method, with the
   * same IOException pass-through.
   */
  public void closeOutputStream()
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_closeOutputStream_4, null, -2505843701665402416L);
      }
      else
      {
        // opnum 4 is the "void closeOutputStream()" entry.
        RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards disableReceiveFraming(). Only RemoteException is declared, so unlike
   * enableReceiveFraming it has no UnsupportedCommOperationException catch.
   */
  public void disableReceiveFraming()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_disableReceiveFraming_5, null, -3484302767783085888L);
      }
      else
      {
        // opnum 5 selects "void disableReceiveFraming()".
        RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards disableReceiveThreshold(), with no arguments and only RemoteException declared.
   */
  public void disableReceiveThreshold()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_disableReceiveThreshold_6, null, 7933983434597566691L);
      }
      else
      {
        // opnum 6 selects "void disableReceiveThreshold()".
        RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards disableReceiveTimeout(), with no arguments and only RemoteException declared.
   */
  public void disableReceiveTimeout()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_disableReceiveTimeout_7, null, -5312919618068185003L);
      }
      else
      {
        // opnum 7 selects "void disableReceiveTimeout()".
        RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards enableReceiveFraming(int). The int is boxed for the reflective path and written raw
   * for the legacy path. UnsupportedCommOperationException, a javax.comm checked exception, is
   * passed through as declared.
   */
  public void enableReceiveFraming(int framingByte)
    throws RemoteException, UnsupportedCommOperationException
  {
    try
    {
      if (useNewInvoke)
      {
        // The Object[] must list arguments in declaration order and boxed, here one Integer for
        // framingByte.
        ref.invoke(this, $method_enableReceiveFraming_8, new Object[] { new Integer(framingByte) }, -8474448338331059616L);
      }
      else
      {
        // opnum 8 selects "void enableReceiveFraming(int)". The single writeInt below must match
        // that one int parameter.
        RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          // Written with writeInt, the primitive form of the parameter's declared type.
          out.writeInt(framingByte);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (UnsupportedCommOperationException e)
    {
      // Rethrown as declared so the caller can tell an unsupported operation apart from a
      // transport failure.
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards enableReceiveThreshold(int). The argument and exception handling mirror
   * enableReceiveFraming, including the UnsupportedCommOperationException pass-through.
   */
  public void enableReceiveThreshold(int threshold)
    throws RemoteException, UnsupportedCommOperationException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_enableReceiveThreshold_9, new Object[] { new Integer(threshold) }, 3764341329132676062L);
      }
      else
      {
        // opnum 9 selects "void enableReceiveThreshold(int)".
        RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(threshold);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (UnsupportedCommOperationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards enableReceiveTimeout(int) the same way, with the int boxed or written raw depending
   * on the protocol.
   */
  public void enableReceiveTimeout(int timeout)
    throws RemoteException, UnsupportedCommOperationException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_enableReceiveTimeout_10, new Object[] { new Integer(timeout) }, 8058243172002025108L);
      }
      else
      {
        // opnum 10 selects "void enableReceiveTimeout(int)".
        RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(timeout);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (UnsupportedCommOperationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards flushOutputStream(). It declares IOException, so a flush failure on the remote side
   * is passed through unchanged.
   */
  public void flushOutputStream()
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_flushOutputStream_11, null, -5945101130223825388L);
      }
      else
      {
        // opnum 11 selects "void flushOutputStream()".
        RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getBaudRate() value. Only RemoteException is declared, so the
   * IOException-based catch used by the stream methods is not available here.
   */
  public int getBaudRate()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // The int result arrives boxed as an Integer on the reflective path.
        Object result = ref.invoke(this, $method_getBaudRate_12, null, 2663347107282730328L);
        
        return ((Integer)result).intValue();
      }
      // opnum 12 selects "int getBaudRate()".
      RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        // An UnmarshalException is a RemoteException, so it passes through the RemoteException
        // catch below.
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getDataBits() value through the same read pattern as getBaudRate.
   */
  public int getDataBits()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getDataBits_13, null, 2435826680519604999L);
        
        return ((Integer)result).intValue();
      }
      // opnum 13 selects "int getDataBits()".
      RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getFlowControlMode() value as an int.
   */
  public int getFlowControlMode()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getFlowControlMode_14, null, -6305225935749443867L);
        
        return ((Integer)result).intValue();
      }
      // opnum 14 selects "int getFlowControlMode()".
      RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getInputBufferSize() value as an int.
   */
  public int getInputBufferSize()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getInputBufferSize_15, null, -5168170518630844780L);
        
        return ((Integer)result).intValue();
      }
      // opnum 15 selects "int getInputBufferSize()".
      RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getName() string. A String is an object, so it is unmarshalled with
   * readObject and not with a primitive read.
   */
  public String getName()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getName_16, null, 6317137956467216454L);
        
        // Cast only; a null sent back by the remote side passes through as null.
        return (String)result;
      }
      // opnum 16 selects "java.lang.String getName()".
      RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        // readObject can also fail with ClassNotFoundException, which needs the extra catch below.
        return (String)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        // A class that cannot be resolved while deserializing is reported the same way as an I/O
        // failure, as UnmarshalException.
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getOutputBufferSize() value as an int.
   */
  public int getOutputBufferSize()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getOutputBufferSize_17, null, 218153401883808600L);
        
        return ((Integer)result).intValue();
      }
      // opnum 17 selects "int getOutputBufferSize()".
      RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getParity() value as an int.
   */
  public int getParity()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getParity_18, null, 6517004961263126511L);
        
        return ((Integer)result).intValue();
      }
      // opnum 18 selects "int getParity()".
      RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getReceiveFramingByte() value. The interface types it as int, so it is read
   * with readInt and not as a single byte.
   */
  public int getReceiveFramingByte()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getReceiveFramingByte_19, null, -4268568801333491092L);
        
        return ((Integer)result).intValue();
      }
      // opnum 19 selects "int getReceiveFramingByte()".
      RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getReceiveThreshold() value as an int.
   */
  public int getReceiveThreshold()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getReceiveThreshold_20, null, -1867466919468965901L);
        
        return ((Integer)result).intValue();
      }
      // opnum 20 selects "int getReceiveThreshold()".
      RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getReceiveTimeout() value as an int.
   */
  public int getReceiveTimeout()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getReceiveTimeout_21, null, 5602809689162489767L);
        
        return ((Integer)result).intValue();
      }
      // opnum 21 selects "int getReceiveTimeout()".
      RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote getStopBits() value as an int; this is the last of the int getters.
   */
  public int getStopBits()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_getStopBits_22, null, 7819798803998059913L);
        
        return ((Integer)result).intValue();
      }
      // opnum 22 selects "int getStopBits()".
      RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote isCD() flag. Boolean results follow the int pattern, but are boxed as
   * Boolean on the reflective path and read with readBoolean on the legacy path.
   */
  public boolean isCD()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isCD_23, null, -6456837355065568804L);
        
        // Unboxes the Boolean produced by the reflective call.
        return ((Boolean)result).booleanValue();
      }
      // opnum 23 selects "boolean isCD()".
      RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote isCTS() flag.
   */
  public boolean isCTS()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isCTS_24, null, -2307512609710787849L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 24 selects "boolean isCTS()".
      RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote isDSR() flag.
   */
  public boolean isDSR()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isDSR_25, null, 8439833616729217938L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 25 selects "boolean isDSR()".
      RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote isDTR() flag; setDTR at index 50 is the matching setter.
   */
  public boolean isDTR()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isDTR_26, null, -8197991887466651789L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 26 selects "boolean isDTR()".
      RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote isRI() flag.
   */
  public boolean isRI()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isRI_27, null, 5740359737905978211L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 27 selects "boolean isRI()".
      RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote isRTS() flag; setRTS at index 54 is the matching setter.
   */
  public boolean isRTS()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isRTS_28, null, -6755419519224262394L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 28 selects "boolean isRTS()".
      RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns whether framing is enabled on the remote port, the state changed by the enable and
   * disable framing calls.
   */
  public boolean isReceiveFramingEnabled()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isReceiveFramingEnabled_29, null, -5299651851883514927L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 29 selects "boolean isReceiveFramingEnabled()".
      RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns whether the receive threshold is enabled remotely.
   */
  public boolean isReceiveThresholdEnabled()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isReceiveThresholdEnabled_30, null, 1066691999262307768L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 30 selects "boolean isReceiveThresholdEnabled()".
      RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns whether the receive timeout is enabled remotely.
   */
  public boolean isReceiveTimeoutEnabled()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_isReceiveTimeoutEnabled_31, null, -2951143477566323020L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 31 selects "boolean isReceiveTimeoutEnabled()".
      RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards markInputStream(int). It declares IOException, so the single IOException catch covers
   * both stream and transport failures.
   */
  public void markInputStream(int readLimit)
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_markInputStream_32, new Object[] { new Integer(readLimit) }, -196130167563852365L);
      }
      else
      {
        // opnum 32 selects "void markInputStream(int)".
        RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          // readLimit is sent as a raw int, matching the int parameter in the operations
          // signature.
          out.writeInt(readLimit);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns the remote markSupported() flag. Unlike the other boolean getters, it declares
   * IOException, so its catch passes IOException through.
   */
  public boolean markSupported()
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_markSupported_33, null, -7089082702626677323L);
        
        return ((Boolean)result).booleanValue();
      }
      // opnum 33 selects "boolean markSupported()".
      RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnBreakInterrupt(boolean). The flag is boxed as Boolean for the reflective path
   * and written with writeBoolean for the legacy one.
   */
  public void notifyOnBreakInterrupt(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // A boolean argument must be boxed as Boolean; an Integer here would not match the
        // Boolean.TYPE parameter of the looked-up Method.
        ref.invoke(this, $method_notifyOnBreakInterrupt_34, new Object[] { new Boolean(enable) }, 2550620853266329517L);
      }
      else
      {
        // opnum 34 selects "void notifyOnBreakInterrupt(boolean)".
        RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnCTS(boolean) using the same boolean-argument pattern.
   */
  public void notifyOnCTS(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnCTS_35, new Object[] { new Boolean(enable) }, 3544454796298141332L);
      }
      else
      {
        // opnum 35 selects "void notifyOnCTS(boolean)".
        RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnCarrierDetect(boolean).
   */
  public void notifyOnCarrierDetect(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnCarrierDetect_36, new Object[] { new Boolean(enable) }, 2417982230079037133L);
      }
      else
      {
        // opnum 36 selects "void notifyOnCarrierDetect(boolean)". The table sorts
        // case-sensitively, which is why this entry comes after notifyOnCTS.
        RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnDSR(boolean).
   */
  public void notifyOnDSR(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnDSR_37, new Object[] { new Boolean(enable) }, -7139308888302795481L);
      }
      else
      {
        // opnum 37 selects "void notifyOnDSR(boolean)".
        RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnDataAvailable(boolean).
   */
  public void notifyOnDataAvailable(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnDataAvailable_38, new Object[] { new Boolean(enable) }, 8574468368278536693L);
      }
      else
      {
        // opnum 38 selects "void notifyOnDataAvailable(boolean)".
        RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnFramingError(boolean).
   */
  public void notifyOnFramingError(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnFramingError_39, new Object[] { new Boolean(enable) }, -4724199981721183805L);
      }
      else
      {
        // opnum 39 selects "void notifyOnFramingError(boolean)".
        RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnOutputEmpty(boolean).
   */
  public void notifyOnOutputEmpty(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnOutputEmpty_40, new Object[] { new Boolean(enable) }, -3068837064423041L);
      }
      else
      {
        // opnum 40 selects "void notifyOnOutputEmpty(boolean)".
        RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnOverrunError(boolean).
   */
  public void notifyOnOverrunError(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnOverrunError_41, new Object[] { new Boolean(enable) }, 6727148669884876745L);
      }
      else
      {
        // opnum 41 selects "void notifyOnOverrunError(boolean)".
        RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnParityError(boolean).
   */
  public void notifyOnParityError(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnParityError_42, new Object[] { new Boolean(enable) }, -2278820475805008154L);
      }
      else
      {
        // opnum 42 selects "void notifyOnParityError(boolean)".
        RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards notifyOnRingIndicator(boolean), the last of the ten notify methods at indices 34 to
   * 43.
   */
  public void notifyOnRingIndicator(boolean enable)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_notifyOnRingIndicator_43, new Object[] { new Boolean(enable) }, 9199211033514360835L);
      }
      else
      {
        // opnum 43 selects "void notifyOnRingIndicator(boolean)".
        RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(enable);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards pingClient() with no arguments and no result. Success simply means the remote call
   * completed; any transport failure arrives as RemoteException.
   */
  public void pingClient()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_pingClient_44, null, 8432377978486078303L);
      }
      else
      {
        // opnum 44 selects "void pingClient()".
        RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards the no-argument read() and returns the remote int. It declares IOException, so a read
   * failure on the remote stream is passed through.
   */
  public int read()
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // Uses the handle at index 45; passing the read(int) handle here would invoke the other
        // overload.
        Object result = ref.invoke(this, $method_read_45, null, 7185478378342678703L);
        
        return ((Integer)result).intValue();
      }
      // opnum 45 selects "int read()". The neighbouring 46 is read(int), so swapping the two would
      // change both the argument and result format on the wire.
      RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        return in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards read(int) and returns the byte array the remote side produces. It is the only read
   * that both marshals an argument and unmarshals an object result.
   */
  public byte[] read(int length)
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        Object result = ref.invoke(this, $method_read_46, new Object[] { new Integer(length) }, -918606272172419861L);
        
        // Cast only; the array is returned as received, and a null result passes through as null.
        return (byte[])result;
      }
      // opnum 46 selects the read(int) entry, whose signature string is written as "byte
      // read(int)[]".
      RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
      try
      {
        ObjectOutput out = call.getOutputStream();
        // length is written before invoke, since invoke sends what has been written so far.
        out.writeInt(length);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        // byte[] is an object, so it is read with readObject and cast; a ClassNotFoundException
        // from readObject is caught below.
        return (byte[])in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        // Releases the call on success and on either unmarshalling failure.
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards removeEventListener(), the counterpart of addEventListener. It takes no arguments and
   * declares only RemoteException.
   */
  public void removeEventListener()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_removeEventListener_47, null, 607955447693136415L);
      }
      else
      {
        // opnum 47 selects "void removeEventListener()".
        RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards resetInputStream(). It declares IOException, so a failure on the remote stream
   * reaches the caller unwrapped.
   */
  public void resetInputStream()
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_resetInputStream_48, null, -939595940117145180L);
      }
      else
      {
        // opnum 48 selects "void resetInputStream()".
        RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards sendBreak(int). The duration is sent as an int, and only RemoteException is declared.
   */
  public void sendBreak(int duration)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_sendBreak_49, new Object[] { new Integer(duration) }, 6796151159303045227L);
      }
      else
      {
        // opnum 49 selects "void sendBreak(int)".
        RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(duration);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards setDTR(boolean); the boolean is boxed or written raw depending on the protocol.
   */
  public void setDTR(boolean dtr)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_setDTR_50, new Object[] { new Boolean(dtr) }, 4106181093043415644L);
      }
      else
      {
        // opnum 50 selects "void setDTR(boolean)".
        RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(dtr);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards setFlowControlMode(int). UnsupportedCommOperationException is rethrown as declared,
   * so a caller can react to an unsupported mode.
   */
  public void setFlowControlMode(int flowControl)
    throws RemoteException, UnsupportedCommOperationException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_setFlowControlMode_51, new Object[] { new Integer(flowControl) }, -615870346720429978L);
      }
      else
      {
        // opnum 51 selects "void setFlowControlMode(int)".
        RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(flowControl);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (UnsupportedCommOperationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards setInputBufferSize(int) with only RemoteException declared.
   */
  public void setInputBufferSize(int size)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_setInputBufferSize_52, new Object[] { new Integer(size) }, 4619250044002437519L);
      }
      else
      {
        // opnum 52 selects "void setInputBufferSize(int)".
        RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(size);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards setOutputBufferSize(int) with only RemoteException declared.
   */
  public void setOutputBufferSize(int size)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_setOutputBufferSize_53, new Object[] { new Integer(size) }, -1917046546973285411L);
      }
      else
      {
        // opnum 53 selects "void setOutputBufferSize(int)".
        RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(size);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards setRTS(boolean).
   */
  public void setRTS(boolean rts)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_setRTS_54, new Object[] { new Boolean(rts) }, -5210800041816097224L);
      }
      else
      {
        // opnum 54 selects "void setRTS(boolean)".
        RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeBoolean(rts);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards setRcvFifoTrigger(int) with only RemoteException declared.
   */
  public void setRcvFifoTrigger(int trigger)
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        ref.invoke(this, $method_setRcvFifoTrigger_55, new Object[] { new Integer(trigger) }, -9208969629744503049L);
      }
      else
      {
        // opnum 55 selects "void setRcvFifoTrigger(int)".
        RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(trigger);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards setSerialPortParams with four int arguments. UnsupportedCommOperationException is
   * rethrown as declared, so a rejected combination of values reaches the caller as that
   * exception.
   */
  public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity)
    throws RemoteException, UnsupportedCommOperationException
  {
    try
    {
      if (useNewInvoke)
      {
        // The Object[] order must be baudRate, dataBits, stopBits, parity, the order of the four
        // Integer.TYPE parameters in the lookup.
        ref.invoke(this, $method_setSerialPortParams_56, new Object[] { new Integer(baudRate), new Integer(dataBits), new Integer(stopBits), new Integer(parity) }, 5541276659896727214L);
      }
      else
      {
        // opnum 56 selects "void setSerialPortParams(int, int, int, int)".
        RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          // The four writes follow parameter order, and the receiving side reads them
          // positionally. Swapping two lines would silently exchange those values, for example
          // stopBits with dataBits.
          out.writeInt(baudRate);
          out.writeInt(dataBits);
          out.writeInt(stopBits);
          out.writeInt(parity);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (UnsupportedCommOperationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards skip(long) and returns the remote long. It is the only method whose argument and
   * result are both long, so both branches box and read longs.
   */
  public long skip(long count)
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // The long argument is boxed as Long to match the Long.TYPE parameter, and the result
        // comes back as a Long.
        Object result = ref.invoke(this, $method_skip_57, new Object[] { new Long(count) }, -6657565146902442675L);
        
        return ((Long)result).longValue();
      }
      // opnum 57 selects "long skip(long)".
      RemoteCall call = ref.newCall(this, operations, 57, interfaceHash);
      try
      {
        ObjectOutput out = call.getOutputStream();
        // Written with writeLong; writeInt would send four bytes where eight are expected.
        out.writeLong(count);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try
      {
        ObjectInput in = call.getInputStream();
        // Read with readLong, matching the long return type.
        return in.readLong();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally
      {
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards write(int), sending the value as a full int. Any narrowing to a byte is left to the
   * remote side.
   */
  public void write(int value)
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // Uses handle 58; handle 59 is the byte[] overload.
        ref.invoke(this, $method_write_58, new Object[] { new Integer(value) }, 1985515759536595603L);
      }
      else
      {
        // opnum 58 selects "void write(int)".
        RemoteCall call = ref.newCall(this, operations, 58, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(value);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Forwards write(byte[]). The array is marshalled as an object, so its whole contents travel
   * with the call.
   */
  public void write(byte[] data)
    throws IOException, RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        // The array goes into the Object[] as a single element, not spread as separate arguments.
        ref.invoke(this, $method_write_59, new Object[] { data }, 3094630799168190275L);
      }
      else
      {
        // opnum 59 selects "void write(byte[])", the last entry in operations.
        RemoteCall call = ref.newCall(this, operations, 59, interfaceHash);
        try
        {
          ObjectOutput out = call.getOutputStream();
          // writeObject, not write(byte[]), so the array is sent as one object, as the operations
          // signature declares.
          out.writeObject(data);
        }
        catch (IOException e)
        {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
