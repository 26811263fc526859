/*
 * Forwards each call on a remote signature-capture device control to a server object over Java
 * RMI, so a client can use the device through an ordinary interface. Each public method picks one
 * of two call protocols using the static flag useNewInvoke. One is the Method-based
 * RemoteRef.invoke, which takes a reflective Method and a per-method hash. The other is the older
 * RemoteCall path: it takes an operation number into the operations table plus interfaceHash,
 * writes the arguments, invokes the call, reads any result and calls done. The static initializer
 * sets the flag once, at class initialization, and resolves the Method objects the first protocol
 * needs. Runtime and remote exceptions, and JposException where it is declared, pass through
 * unchanged; any other checked exception is wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.awt.Point;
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
 * Client-side proxy for the remote device control. Its only per-instance state is the ref
 * inherited from RemoteStub, which every remote method below calls through. The static tables and
 * flags are shared by all instances and fixed once the class is initialized.
 */
public final class RemoteSignatureCaptureControl_Stub
  extends RemoteStub
  implements RemoteSignatureCaptureControl14, RemoteDeviceControl, Remote
{
  /**
   * Signature table for the older call protocol. The position of an entry is the operation number
   * each method passes to newCall, so beginCapture uses 0, getAutoDisable uses 7 and
   * setRealTimeDataEnabled uses 38. Entries are sorted by signature text, and the hard-coded
   * numbers in the methods follow that order. Inserting or removing an entry without renumbering
   * every later call would send the wrong operation number for each method after it.
   */
  private static final Operation[] operations = { new Operation("void beginCapture(java.lang.String)"), new Operation("void checkHealth(int)"), new Operation("void claim(int)"), new Operation("void clearInput()"), new Operation("void close()"), new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"), new Operation("void endCapture()"), new Operation("boolean getAutoDisable()"), new Operation("boolean getCapDisplay()"), new Operation("int getCapPowerReporting()"), new Operation("boolean getCapRealTimeData()"), new Operation("boolean getCapUserTerminated()"), new Operation("java.lang.String getCheckHealthText()"), new Operation("boolean getClaimed()"), new Operation("int getDataCount()"), new Operation("boolean getDataEventEnabled()"), new Operation("boolean getDeviceEnabled()"), new Operation("java.lang.String getDeviceServiceDescription()"), new Operation("int getDeviceServiceVersion()"), new Operation("boolean getFreezeEvents()"), new Operation("int getMaximumX()"), new Operation("int getMaximumY()"), new Operation("java.lang.String getPhysicalDeviceDescription()"), new Operation("java.lang.String getPhysicalDeviceName()"), new Operation("java.awt.Point getPointArray()[]"), new Operation("int getPowerNotify()"), new Operation("int getPowerState()"), new Operation("byte getRawData()[]"), new Operation("boolean getRealTimeDataEnabled()"), new Operation("int getState()"), new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"), new Operation("void pingClient()"), new Operation("void release()"), new Operation("void setAutoDisable(boolean)"), new Operation("void setDataEventEnabled(boolean)"), new Operation("void setDeviceEnabled(boolean)"), new Operation("void setFreezeEvents(boolean)"), new Operation("void setPowerNotify(int)"), new Operation("void setRealTimeDataEnabled(boolean)") };
  /**
   * Passed with every newCall on the older protocol, alongside the operation number. It plays no
   * part on the Method-based path, where each method passes its own long literal instead.
   */
  private static final long interfaceHash = -4710451030805619338L;
  /**
   * Stream version for serialized stubs. The class is Serializable through RemoteStub and
   * RemoteObject, so a stub read in another JVM is checked against this value.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Read by every remote method to choose the protocol and written only by the static initializer.
   * It ends up true only when the Method-based invoke exists and every Method lookup below
   * succeeds; otherwise it stays or is reset to false.
   */
  private static boolean useNewInvoke;
  /**
   * One reflective Method per remote operation, suffixed with the same number as its operations
   * entry. They are assigned in the static initializer and read only when useNewInvoke is true, so
   * a field left null by a failed lookup is never passed to invoke.
   */
  private static Method $method_beginCapture_0;
  private static Method $method_checkHealth_1;
  private static Method $method_claim_2;
  private static Method $method_clearInput_3;
  private static Method $method_close_4;
  private static Method $method_directIO_5;
  private static Method $method_endCapture_6;
  private static Method $method_getAutoDisable_7;
  private static Method $method_getCapDisplay_8;
  private static Method $method_getCapPowerReporting_9;
  private static Method $method_getCapRealTimeData_10;
  private static Method $method_getCapUserTerminated_11;
  private static Method $method_getCheckHealthText_12;
  private static Method $method_getClaimed_13;
  private static Method $method_getDataCount_14;
  private static Method $method_getDataEventEnabled_15;
  private static Method $method_getDeviceEnabled_16;
  private static Method $method_getDeviceServiceDescription_17;
  private static Method $method_getDeviceServiceVersion_18;
  private static Method $method_getFreezeEvents_19;
  private static Method $method_getMaximumX_20;
  private static Method $method_getMaximumY_21;
  private static Method $method_getPhysicalDeviceDescription_22;
  private static Method $method_getPhysicalDeviceName_23;
  private static Method $method_getPointArray_24;
  private static Method $method_getPowerNotify_25;
  private static Method $method_getPowerState_26;
  private static Method $method_getRawData_27;
  private static Method $method_getRealTimeDataEnabled_28;
  private static Method $method_getState_29;
  private static Method $method_open_30;
  private static Method $method_pingClient_31;
  private static Method $method_release_32;
  private static Method $method_setAutoDisable_33;
  private static Method $method_setDataEventEnabled_34;
  private static Method $method_setDeviceEnabled_35;
  private static Method $method_setFreezeEvents_36;
  private static Method $method_setPowerNotify_37;
  private static Method $method_setRealTimeDataEnabled_38;
  /**
   * Lazily filled Class caches for the static initializer. Each lookup expression calls loadClass
   * only when its field is still null and then stores the result, so an interface named in many
   * lookups, such as RemoteDeviceControl, is resolved once.
   */
  static Class array$Ljava$lang$Object;
  static Class class$com$ibm$retail$AEF$io$RemoteDeviceControl;
  static Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
  static Class class$com$ibm$retail$AEF$io$RemoteMutableNumber;
  static Class class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12;
  static Class class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13;
  static Class class$java$io$Serializable;
  static Class class$java$lang$String;
  static Class class$java$lang$reflect$Method;
  static Class class$java$rmi$Remote;
  static Class class$java$rmi$server$RemoteRef;
  
  /**
   * Leaves ref unset. Each remote method dereferences ref, so a reference must be supplied before
   * any call, for example by RemoteObject deserialization, which restores it.
   */
  public RemoteSignatureCaptureControl_Stub() {}
  
  /**
   * Binds the stub to the given reference. super stores it in the inherited ref field that both
   * call protocols use.
   */
  public RemoteSignatureCaptureControl_Stub(RemoteRef paramRemoteRef)
  {
    super(paramRemoteRef);
  }
  
  /**
   * Sends beginCapture with its string argument as operation 0. On the Method-based path the
   * string travels in a one-element argument array; on the older path it is serialized with
   * writeObject before the call is sent.
   */
  public void beginCapture(String paramString)
    throws RemoteException, JposException
  {
    try
    {
      // Both arms send the same request. Which one runs depends only on what class initialization
      // found, so the choice is the same for every call in this JVM.
      if (useNewInvoke)
      {
        // The trailing long is the method-hash argument of this RemoteRef.invoke overload. Each
        // remote method passes its own distinct literal, so a body copied to another method needs
        // its own value.
        this.ref.invoke(this, $method_beginCapture_0, new Object[] { paramString }, -1285020766418846897L);
      }
      else
      {
        // Opens a call for entry 0 of operations under interfaceHash. Arguments must be written to
        // this call's output stream before ref.invoke sends it.
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 0, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeObject(paramString);
        }
        catch (IOException localIOException)
        {
          // Only failures while writing arguments become MarshalException. Being a
          // RemoteException, it then passes unchanged through the outer catch chain rather than
          // being wrapped.
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        // invoke sends the call and waits for the reply. done then releases the call once invoke
        // has returned normally; a void method reads nothing from the reply.
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      // The catch order matters. Runtime exceptions, then RemoteException (including Marshal- and
      // UnmarshalException), then JposException from the device side are rethrown as they are, so
      // only the remaining checked exceptions reach the final wrapper.
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      // Any other checked exception, which the signature cannot declare, is wrapped in
      // UnexpectedException. That type is itself a RemoteException, so callers only ever see the
      // declared exception types or unchecked ones.
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends checkHealth as operation 1 with one int. The Method-based path boxes the int with new
   * Integer because the argument array holds objects. The older path writes it as a primitive with
   * writeInt, so no object header is sent.
   */
  public void checkHealth(int paramInt)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_checkHealth_1, new Object[] { new Integer(paramInt) }, 5310000997066366062L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 1, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // Written raw, without boxing, so whatever reads this call must read an int at this
          // position in the stream.
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends claim as operation 2 with a single int, marshalled exactly as in checkHealth. Only the
   * operation number, the Method object and the hash literal differ.
   */
  public void claim(int paramInt)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_claim_2, new Object[] { new Integer(paramInt) }, -7967699946375992880L);
      }
      else
      {
        // Operation 2 must stay aligned with the claim entry at index 2 of operations; a shifted
        // index would name a different signature.
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 2, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Resolves a class by name for the static initializer's caches. A ClassNotFoundException becomes
   * NoClassDefFoundError carrying only the original message. Because that is an Error, the
   * initializer's NoSuchMethodException handler does not catch it, and initializing this class
   * fails instead of falling back to the older protocol.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  
  /**
   * Sends clearInput as operation 3. With no arguments, the Method-based path passes null rather
   * than an empty array. The older path opens and invokes the call without ever touching its
   * output stream.
   */
  public void clearInput()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_clearInput_3, null, 4307519785235364821L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 3, interfaceHash);
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends close as operation 4, with no arguments and no result. Failure is reported only through
   * a JposException from the remote side or a RemoteException from the transport.
   */
  public void close()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_close_4, null, -4742752445160157748L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 4, interfaceHash);
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends directIO as operation 5 with three arguments. The stream carries no argument names, so
   * on the older path the order of the writes is what separates them: the command int raw with
   * writeInt, then the number holder and the data object with writeObject.
   */
  public void directIO(int paramInt, RemoteMutableNumber paramRemoteMutableNumber, Serializable paramSerializable)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        // Boxes the int and places all three arguments in parameter order, which must match the
        // parameter types used to look up $method_directIO_5.
        this.ref.invoke(this, $method_directIO_5, new Object[] { new Integer(paramInt), paramRemoteMutableNumber, paramSerializable }, 1691139454469177447L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 5, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
          localObjectOutput.writeObject(paramRemoteMutableNumber);
          localObjectOutput.writeObject(paramSerializable);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends endCapture as operation 6. Like beginCapture, it returns nothing, so the reply carries
   * only success or an exception.
   */
  public void endCapture()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_endCapture_6, null, -1188050694676854277L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 6, interfaceHash);
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean property as operation 7. The getters share one shape: the Method-based path
   * receives an Object that is cast and unboxed, while the older path invokes the call, reads the
   * primitive from its input stream and releases the call in finally.
   */
  public boolean getAutoDisable()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getAutoDisable_7, null, -6394258989152413670L);
        // The result arrives boxed. A value that is not a Boolean fails here with
        // ClassCastException, which passes through the RuntimeException catch unchanged.
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 7, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        // Read as a primitive with readBoolean, not as a serialized object, so no class resolution
        // is involved and ClassNotFoundException cannot arise here.
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        // Read failures become UnmarshalException, which the outer chain rethrows as a
        // RemoteException.
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        // done sits in finally, so the call is released whether the read returned or threw. The
        // return value has already been computed when finally runs.
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean capability as operation 8, using the same unbox-or-readBoolean pattern as
   * getAutoDisable.
   */
  public boolean getCapDisplay()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getCapDisplay_8, null, -8129818761064580467L);
        return ((Boolean)localObject).booleanValue();
      }
      // Operation 8 matches the getCapDisplay entry in operations.
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 8, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 9. On the Method-based path the result is cast to Integer and
   * unboxed; on the older path readInt reads it raw. Its Method object is looked up on
   * RemoteSignatureCaptureControl13, not RemoteSignatureCaptureControl12.
   */
  public int getCapPowerReporting()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getCapPowerReporting_9, null, -8556731077296890237L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 9, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean capability as operation 10. There is nothing to marshal, so the older path
   * only opens, invokes, reads and releases.
   */
  public boolean getCapRealTimeData()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getCapRealTimeData_10, null, -3918943997504916993L);
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 10, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean capability as operation 11, with the boxed-or-primitive split shared by the
   * other boolean getters.
   */
  public boolean getCapUserTerminated()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getCapUserTerminated_11, null, 4189166375601113673L);
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 11, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a String as operation 12. Unlike the primitive getters, the older path uses readObject,
   * which can also throw ClassNotFoundException, so two catch clauses both map to
   * UnmarshalException. A null object read back passes through the cast and is returned as null.
   */
  public String getCheckHealthText()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getCheckHealthText_12, null, -1008507534864314892L);
        return (String)localObject;
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 12, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        // The cast throws ClassCastException if the stream holds something other than a String.
        // That is a RuntimeException and is rethrown as is, not turned into UnmarshalException.
        return (String)localObjectInput.readObject();
      }
      catch (IOException localIOException1)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException1);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        // Raised when the reply names a class this JVM cannot load; it is reported the same way as
        // an I/O failure while reading.
        throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean as operation 13. Its Method object comes from RemoteDeviceControl rather than
   * the signature-capture interfaces.
   */
  public boolean getClaimed()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getClaimed_13, null, 3830579513443942783L);
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 13, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 14. Any int the remote side returns, including zero or a negative
   * value, is handed back without checks.
   */
  public int getDataCount()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getDataCount_14, null, 5328148590058116621L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 14, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean as operation 15, looked up on RemoteSignatureCaptureControl12 for the
   * Method-based path.
   */
  public boolean getDataEventEnabled()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getDataEventEnabled_15, null, 9025869131809285062L);
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 15, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean as operation 16, with its Method object taken from RemoteDeviceControl.
   */
  public boolean getDeviceEnabled()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getDeviceEnabled_16, null, 7884264897127946545L);
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 16, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a String as operation 17 via readObject. It has the same two unmarshalling failure paths
   * and null passthrough as getCheckHealthText.
   */
  public String getDeviceServiceDescription()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getDeviceServiceDescription_17, null, -4738270092026062322L);
        return (String)localObject;
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 17, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (String)localObjectInput.readObject();
      }
      catch (IOException localIOException1)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException1);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 18, unboxed from Integer or read raw with readInt depending on the
   * protocol.
   */
  public int getDeviceServiceVersion()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getDeviceServiceVersion_18, null, 4801591821662518099L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 18, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean as operation 19. Its Method object is on RemoteDeviceControl, as for
   * getDeviceEnabled.
   */
  public boolean getFreezeEvents()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getFreezeEvents_19, null, -7757083268933793451L);
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 19, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 20. The value is returned exactly as received, with no range check
   * in the stub.
   */
  public int getMaximumX()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getMaximumX_20, null, -1249615866995721309L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 20, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 21, the counterpart of getMaximumX with its own operation number and
   * hash.
   */
  public int getMaximumY()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getMaximumY_21, null, -709962223453982417L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 21, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a String as operation 22. A reply that is not a String surfaces as ClassCastException
   * rather than UnmarshalException.
   */
  public String getPhysicalDeviceDescription()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getPhysicalDeviceDescription_22, null, -3302057025558817579L);
        return (String)localObject;
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 22, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (String)localObjectInput.readObject();
      }
      catch (IOException localIOException1)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException1);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a String as operation 23, using the same readObject-and-cast handling as the other
   * String getters.
   */
  public String getPhysicalDeviceName()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getPhysicalDeviceName_23, null, -1115749967077393786L);
        return (String)localObject;
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 23, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (String)localObjectInput.readObject();
      }
      catch (IOException localIOException1)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException1);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an array of Point as operation 24. The whole array travels as one serialized object,
   * which is why its entry in operations ends in "()[]" and why readObject, not a loop of
   * primitive reads, is used.
   */
  public Point[] getPointArray()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getPointArray_24, null, -7601209644632999775L);
        // A null result stays null; any non-array result fails the cast with ClassCastException.
        return (Point[])localObject;
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 24, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        // Deserializing the array also deserializes each Point, so ClassNotFoundException is
        // possible here and is mapped to UnmarshalException below.
        return (Point[])localObjectInput.readObject();
      }
      catch (IOException localIOException1)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException1);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 25. Like getCapPowerReporting, its Method object is resolved on
   * RemoteSignatureCaptureControl13.
   */
  public int getPowerNotify()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getPowerNotify_25, null, 6620525865758225831L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 25, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 26, also resolved on RemoteSignatureCaptureControl13 for the
   * Method-based path.
   */
  public int getPowerState()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getPowerState_26, null, -3728788755570864299L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 26, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a byte array as operation 27. It is sent as a single serialized object, so an empty
   * array, a null or a large block all arrive through the same readObject call.
   */
  public byte[] getRawData()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getRawData_27, null, -6340629535662171839L);
        return (byte[])localObject;
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 27, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (byte[])localObjectInput.readObject();
      }
      catch (IOException localIOException1)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException1);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads a boolean as operation 28, from RemoteSignatureCaptureControl12 on the Method-based
   * path.
   */
  public boolean getRealTimeDataEnabled()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getRealTimeDataEnabled_28, null, 7892775002583281438L);
        return ((Boolean)localObject).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 28, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Reads an int as operation 29. Its Method object comes from RemoteDeviceControl.
   */
  public int getState()
    throws RemoteException, JposException
  {
    try
    {
      Object localObject;
      if (useNewInvoke)
      {
        localObject = this.ref.invoke(this, $method_getState_29, null, 905183520575560769L);
        return ((Integer)localObject).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 29, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException localIOException)
      {
        throw new UnmarshalException("error unmarshalling return", localIOException);
      }
      finally
      {
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends open as operation 30 with a string and a callbacks object. On the older path they are
   * written in that order with writeObject. On the Method-based path they are passed in the same
   * order, matching the String and RemoteEventCallbacks parameter types used in the lookup.
   */
  public void open(String paramString, RemoteEventCallbacks paramRemoteEventCallbacks)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_open_30, new Object[] { paramString, paramRemoteEventCallbacks }, -2415887218385402784L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 30, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeObject(paramString);
          localObjectOutput.writeObject(paramRemoteEventCallbacks);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends pingClient as operation 31. This method declares only RemoteException and has no
   * JposException clause, so a JposException reaching the stub here would be wrapped in
   * UnexpectedException by the last catch.
   */
  public void pingClient()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_pingClient_31, null, 8432377978486078303L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 31, interfaceHash);
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends release as operation 32, with no arguments. Its handling matches close.
   */
  public void release()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_release_32, null, 8576058822482212403L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 32, interfaceHash);
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends setAutoDisable as operation 33 with one boolean. The Method-based path boxes it with new
   * Boolean for the argument array, and the older path writes it raw with writeBoolean.
   */
  public void setAutoDisable(boolean paramBoolean)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_setAutoDisable_33, new Object[] { new Boolean(paramBoolean) }, 2796818063088189438L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 33, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeBoolean(paramBoolean);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends setDataEventEnabled as operation 34, marshalling its boolean the same way as
   * setAutoDisable.
   */
  public void setDataEventEnabled(boolean paramBoolean)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_setDataEventEnabled_34, new Object[] { new Boolean(paramBoolean) }, -91619464101829148L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 34, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeBoolean(paramBoolean);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends setDeviceEnabled as operation 35. Its Method object comes from RemoteDeviceControl,
   * while the boolean marshalling is the same as the other setters.
   */
  public void setDeviceEnabled(boolean paramBoolean)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_setDeviceEnabled_35, new Object[] { new Boolean(paramBoolean) }, -8592372050372271680L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 35, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeBoolean(paramBoolean);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends setFreezeEvents as operation 36 with one boolean, resolved on RemoteDeviceControl.
   */
  public void setFreezeEvents(boolean paramBoolean)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_setFreezeEvents_36, new Object[] { new Boolean(paramBoolean) }, 3341393572402809068L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 36, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeBoolean(paramBoolean);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends setPowerNotify as operation 37 with one int: boxed with new Integer on the Method-based
   * path and written with writeInt on the older one. Its Method object is on
   * RemoteSignatureCaptureControl13.
   */
  public void setPowerNotify(int paramInt)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_setPowerNotify_37, new Object[] { new Integer(paramInt) }, -7500966315516310591L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 37, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends setRealTimeDataEnabled as operation 38, the last entry of operations. A new operation
   * sorting after it would take index 39.
   */
  public void setRealTimeDataEnabled(boolean paramBoolean)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke)
      {
        this.ref.invoke(this, $method_setRealTimeDataEnabled_38, new Object[] { new Boolean(paramBoolean) }, -1072247636396459439L);
      }
      else
      {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 38, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeBoolean(paramBoolean);
        }
        catch (IOException localIOException)
        {
          throw new MarshalException("error marshalling arguments", localIOException);
        }
        this.ref.invoke(localRemoteCall);
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      throw localJposException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Runs once when the class is initialized, before any stub method can execute. It decides
   * useNewInvoke and fills the Method fields, so every call afterwards sees one fixed protocol.
   */
  static
  {
    try
    {
      // The method-based invoke protocol is used only when RemoteRef offers invoke(Remote, Method, Object[], long)
      (class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = loadClass("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] { class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = loadClass("java.rmi.Remote")), class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = loadClass("java.lang.reflect.Method")), array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = loadClass("[Ljava.lang.Object;")), Long.TYPE });
      // The flag is raised before the per-method lookups. If any lookup below throws
      // NoSuchMethodException, the catch lowers it again; Method fields assigned before the
      // failure keep their values but are never used.
      useNewInvoke = true;
      // Each Method is looked up on the interface that declares it, by name and exact parameter
      // types; beginCapture takes one String.
      $method_beginCapture_0 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("beginCapture", new Class[] { class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")) });
      // Integer.TYPE is the primitive int class, so this lookup matches claim(int) and
      // checkHealth(int), not an overload taking Integer.
      $method_checkHealth_1 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new Class[] { Integer.TYPE });
      $method_claim_2 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new Class[] { Integer.TYPE });
      $method_clearInput_3 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("clearInput", new Class[0]);
      $method_close_4 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[0]);
      // The parameter list must match the directIO declaration exactly (int, RemoteMutableNumber,
      // Serializable), or getMethod throws and the whole stub falls back to the older protocol.
      $method_directIO_5 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new Class[] { Integer.TYPE, class$com$ibm$retail$AEF$io$RemoteMutableNumber != null ? class$com$ibm$retail$AEF$io$RemoteMutableNumber : (class$com$ibm$retail$AEF$io$RemoteMutableNumber = loadClass("com.ibm.retail.AEF.io.RemoteMutableNumber")), class$java$io$Serializable != null ? class$java$io$Serializable : (class$java$io$Serializable = loadClass("java.io.Serializable")) });
      $method_endCapture_6 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("endCapture", new Class[0]);
      $method_getAutoDisable_7 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getAutoDisable", new Class[0]);
      $method_getCapDisplay_8 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getCapDisplay", new Class[0]);
      // Looked up on RemoteSignatureCaptureControl13, as are getPowerNotify, getPowerState and
      // setPowerNotify; the other signature-capture methods come from
      // RemoteSignatureCaptureControl12.
      $method_getCapPowerReporting_9 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl13"))).getMethod("getCapPowerReporting", new Class[0]);
      $method_getCapRealTimeData_10 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getCapRealTimeData", new Class[0]);
      $method_getCapUserTerminated_11 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getCapUserTerminated", new Class[0]);
      $method_getCheckHealthText_12 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new Class[0]);
      $method_getClaimed_13 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[0]);
      $method_getDataCount_14 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getDataCount", new Class[0]);
      $method_getDataEventEnabled_15 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getDataEventEnabled", new Class[0]);
      $method_getDeviceEnabled_16 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new Class[0]);
      $method_getDeviceServiceDescription_17 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new Class[0]);
      $method_getDeviceServiceVersion_18 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new Class[0]);
      $method_getFreezeEvents_19 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new Class[0]);
      $method_getMaximumX_20 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getMaximumX", new Class[0]);
      $method_getMaximumY_21 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getMaximumY", new Class[0]);
      $method_getPhysicalDeviceDescription_22 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new Class[0]);
      $method_getPhysicalDeviceName_23 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new Class[0]);
      $method_getPointArray_24 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getPointArray", new Class[0]);
      $method_getPowerNotify_25 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl13"))).getMethod("getPowerNotify", new Class[0]);
      $method_getPowerState_26 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl13"))).getMethod("getPowerState", new Class[0]);
      $method_getRawData_27 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getRawData", new Class[0]);
      $method_getRealTimeDataEnabled_28 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("getRealTimeDataEnabled", new Class[0]);
      $method_getState_29 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[0]);
      // open is resolved with String and RemoteEventCallbacks, in the order the stub passes its
      // arguments.
      $method_open_30 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new Class[] { class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")), class$com$ibm$retail$AEF$io$RemoteEventCallbacks != null ? class$com$ibm$retail$AEF$io$RemoteEventCallbacks : (class$com$ibm$retail$AEF$io$RemoteEventCallbacks = loadClass("com.ibm.retail.AEF.io.RemoteEventCallbacks")) });
      // pingClient is taken from RemoteDeviceControl with no parameters, in the same way as close
      // and release.
      $method_pingClient_31 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[0]);
      $method_release_32 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[0]);
      // Boolean.TYPE selects the primitive boolean parameter for each of the setter lookups that
      // follow.
      $method_setAutoDisable_33 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("setAutoDisable", new Class[] { Boolean.TYPE });
      $method_setDataEventEnabled_34 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("setDataEventEnabled", new Class[] { Boolean.TYPE });
      $method_setDeviceEnabled_35 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new Class[] { Boolean.TYPE });
      $method_setFreezeEvents_36 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new Class[] { Boolean.TYPE });
      $method_setPowerNotify_37 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl13 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl13"))).getMethod("setPowerNotify", new Class[] { Integer.TYPE });
      $method_setRealTimeDataEnabled_38 = (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 != null ? class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 : (class$com$ibm$retail$AEF$io$RemoteSignatureCaptureControl12 = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl12"))).getMethod("setRealTimeDataEnabled", new Class[] { Boolean.TYPE });
    }
    catch (NoSuchMethodException localNoSuchMethodException)
    {
      // Only NoSuchMethodException is handled here. A missing invoke overload or any missing
      // interface method sends every call through the older operation-number protocol.
      useNewInvoke = false;
    }
  }
}
