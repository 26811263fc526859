/*
 * Acts as the client-side proxy for a remote coin dispenser device control: each public method
 * forwards its call over Java RMI through the inherited RemoteRef and then returns the remote
 * result or rethrows the remote exception. The static initializer chooses one of two call
 * protocols once, when the class loads, and records the choice in useNewInvoke. The reflective
 * protocol passes a Method object, a boxed argument array and a per-method hash to
 * RemoteRef.invoke. The older protocol opens a RemoteCall by position in the operations array plus
 * interfaceHash, writes arguments, invokes, reads any result and calls done. Nearly every method
 * handles exceptions the same way: runtime, remote and JposException pass through, and any other
 * checked exception is wrapped.
 */
package com.ibm.retail.AEF.io;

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

public final class RemoteCoinDispenserControl_Stub extends RemoteStub
  implements RemoteCoinDispenserControl14, RemoteDeviceControl, Remote
{
  /**
   * Operation signatures in a fixed order, 27 entries at indexes 0 to 26. On the older protocol
   * each method passes its own hard-coded position to newCall: checkHealth passes 0,
   * dispenseChange 4, getState 20 and setPowerNotify 26. Inserting, removing or reordering an
   * entry therefore changes the meaning of every later index, and each affected newCall call would
   * need to change with it.
   */
  private static final Operation[] operations = { new Operation("void checkHealth(int)"), new Operation("void claim(int)"), new Operation("void close()"), new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"), new Operation("void dispenseChange(int)"), new Operation("boolean getCapEmptySensor()"), new Operation("boolean getCapJamSensor()"), new Operation("boolean getCapNearEmptySensor()"), new Operation("int getCapPowerReporting()"), new Operation("java.lang.String getCheckHealthText()"), new Operation("boolean getClaimed()"), new Operation("boolean getDeviceEnabled()"), new Operation("java.lang.String getDeviceServiceDescription()"), new Operation("int getDeviceServiceVersion()"), new Operation("int getDispenserStatus()"), new Operation("boolean getFreezeEvents()"), new Operation("java.lang.String getPhysicalDeviceDescription()"), new Operation("java.lang.String getPhysicalDeviceName()"), new Operation("int getPowerNotify()"), new Operation("int getPowerState()"), new Operation("int getState()"), new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"), new Operation("void pingClient()"), new Operation("void release()"), new Operation("void setDeviceEnabled(boolean)"), new Operation("void setFreezeEvents(boolean)"), new Operation("void setPowerNotify(int)") };
  /**
   * Only the static initializer writes this flag, so every call made after the class loads uses
   * the same protocol. It is true only when RemoteRef has the reflective invoke and every Method
   * lookup succeeds. It holds the default false until the initializer finishes.
   */
  private static boolean useNewInvoke;
  /**
   * Sent with every newCall on the older protocol, together with the operation index. Together
   * they identify to the remote side which operation set and which entry the call refers to. The
   * reflective path does not use this value.
   */
  private static final long interfaceHash = -8406148618204454740L;
  /**
   * RemoteStub is Serializable and stubs are passed between JVMs in serialized form, so this fixes
   * the stream version of the class.
   */
  private static final long serialVersionUID = 2L;
  /**
   * The Method fields here and below are read only on the reflective path. The static initializer
   * looks each one up on the interface that declares it. When the initializer falls back, the
   * fields stay null or partly assigned, and no method reads them because each checks useNewInvoke
   * first.
   */
  private static Method checkHealthMethod;
  private static Method claimMethod;
  private static Method closeMethod;
  private static Method directIOMethod;
  private static Method dispenseChangeMethod;
  private static Method getCapEmptySensorMethod;
  private static Method getCapJamSensorMethod;
  private static Method getCapNearEmptySensorMethod;
  private static Method getCapPowerReportingMethod;
  private static Method getCheckHealthTextMethod;
  private static Method getClaimedMethod;
  private static Method getDeviceEnabledMethod;
  private static Method getDeviceServiceDescriptionMethod;
  private static Method getDeviceServiceVersionMethod;
  private static Method getDispenserStatusMethod;
  private static Method getFreezeEventsMethod;
  private static Method getPhysicalDeviceDescriptionMethod;
  private static Method getPhysicalDeviceNameMethod;
  private static Method getPowerNotifyMethod;
  private static Method getPowerStateMethod;
  private static Method getStateMethod;
  private static Method openMethod;
  private static Method pingClientMethod;
  private static Method releaseMethod;
  private static Method setDeviceEnabledMethod;
  private static Method setFreezeEventsMethod;
  private static Method setPowerNotifyMethod;

  /**
   * Cache of Class objects resolved by name. In the static initializer, each expression of the
   * form x != null ? x : (x = classForName(...)) resolves a class on first use and reuses it for
   * every later lookup on the same interface.
   */
  static Class remoteRefClass;
  static Class remoteClass;
  static Class methodClass;
  static Class objectArrayClass;
  static Class remoteDeviceControlClass;
  static Class remoteMutableNumberClass;
  static Class serializableClass;
  static Class coinDispenserControl12Class;
  static Class coinDispenserControl13Class;
  static Class stringClass;
  static Class remoteEventCallbacksClass;

  /**
   * Takes no RemoteRef, so this.ref is whatever the no-argument RemoteStub constructor leaves.
   * Every forwarding method below dereferences this.ref.
   */
  public RemoteCoinDispenserControl_Stub()
  {
  }

  public RemoteCoinDispenserControl_Stub(RemoteRef ref)
  {
    // Stores the reference that all later invoke, newCall and done calls go through.
    super(ref);
  }

  /**
   * Forwards one int and returns nothing. On the reflective path the int is boxed into a
   * one-element array. On the older path it is written with writeInt as operation 0, and no result
   * is read.
   */
  public void checkHealth(int paramInt)
    throws RemoteException, JposException
  {
    try
    {
      // The flag was fixed when the class loaded, so this branch takes the same direction on every
      // call.
      if (useNewInvoke) {
        // The long literal is the per-method hash that RemoteRef.invoke uses to name the remote
        // method. Each method in this class carries its own value, and the values must not be
        // swapped between methods.
        this.ref.invoke(this, checkHealthMethod, new Object[] { new Integer(paramInt) }, 5310000997066366062L);
      } else {
        // Opens a call for operation 0, checkHealth's position in operations, tagged with
        // interfaceHash. Arguments must be written to the call's output stream before invoke sends
        // it.
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 0, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // The argument goes out as a raw int, not a boxed Integer, so the remote side must read
          // it back with the primitive read of the same type.
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException1)
        {
          // MarshalException is a RemoteException, so the outer RemoteException clause rethrows it
          // unchanged instead of wrapping it.
          throw new MarshalException("error marshalling arguments", localIOException1);
        }
        // Sends the call and waits for the outcome. A remote exception surfaces here as a thrown
        // exception.
        this.ref.invoke(localRemoteCall);
        // A void operation has no result to read, so done follows invoke directly.
        this.ref.done(localRemoteCall);
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      // This clause comes before the catch-all Exception clause so that unchecked exceptions reach
      // the caller unwrapped.
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      // Covers RMI failures, including the Marshal and UnmarshalException thrown inside this
      // method, and passes them on as declared.
      throw localRemoteException;
    }
    catch (JposException localJposException)
    {
      // A JposException raised by the remote device control reaches the caller as the same
      // declared checked type.
      throw localJposException;
    }
    catch (Exception localException)
    {
      // Any checked exception the signature cannot declare is wrapped in UnexpectedException,
      // itself a RemoteException, so the throws clause still holds.
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }

  /**
   * Same shape as checkHealth: one int argument, no result. It uses operation index 1 and its own
   * method hash.
   */
  public void claim(int paramInt)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, claimMethod, new Object[] { new Integer(paramInt) }, -7967699946375992880L);
      } else {
        // Index 1 is claim's position in operations.
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 1, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException1)
        {
          throw new MarshalException("error marshalling arguments", localIOException1);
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
   * Turns ClassNotFoundException into NoClassDefFoundError. That is an Error, so the static
   * initializer's NoSuchMethodException handler does not catch it. A missing class therefore makes
   * initialization of this class fail rather than choosing the older protocol.
   */
  static Class classForName(String paramString) {
    try {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      // Only the original exception's message is carried over; the cause is not attached.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Takes no arguments. The reflective path passes null as the argument array, and the older path
   * has nothing to write, so newCall is followed straight by invoke and done, using index 2.
   */
  public void close()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, closeMethod, null, -4742752445160157748L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 2, interfaceHash);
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
   * Forwards three arguments and returns nothing, using index 3 on the older protocol. On the
   * reflective path the int is boxed and the two objects go into the array as given.
   */
  public void directIO(int paramInt, RemoteMutableNumber paramRemoteMutableNumber, Serializable paramSerializable)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, directIOMethod, new Object[] { new Integer(paramInt), paramRemoteMutableNumber, paramSerializable }, 1691139454469177447L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 3, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // The int, the RemoteMutableNumber and the Serializable are written in this order. The
          // remote side must read them in the same order, so reordering these writes breaks the
          // call even though each write succeeds.
          localObjectOutput.writeInt(paramInt);
          // Writing with writeObject lets a null reference or a whole object graph be sent, unlike
          // the primitive writes used for int arguments.
          localObjectOutput.writeObject(paramRemoteMutableNumber);
          localObjectOutput.writeObject(paramSerializable);
        }
        catch (IOException localIOException1)
        {
          throw new MarshalException("error marshalling arguments", localIOException1);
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
   * Forwards a single int with index 4. The int is written with writeInt on the older path and
   * boxed into an Integer on the reflective path.
   */
  public void dispenseChange(int paramInt)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, dispenseChangeMethod, new Object[] { new Integer(paramInt) }, -2115059707698438372L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 4, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException1)
        {
          throw new MarshalException("error marshalling arguments", localIOException1);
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
   * Boolean getter, index 5. The reflective path returns an Object that is cast to Boolean and
   * unboxed. The older path invokes first and then reads the result from the call's input stream.
   */
  public boolean getCapEmptySensor()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        // The return leaves the method here, so the older-protocol code below runs only when the
        // flag is false, without an else.
        return ((Boolean)this.ref.invoke(this, getCapEmptySensorMethod, null, 632834579354572898L)).booleanValue();
      }
      // Index 5 is getCapEmptySensor's position in operations.
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 5, interfaceHash);
      // For a getter, the result can be read only after invoke has completed the round trip.
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        // readBoolean matches the primitive boolean the remote side writes. Reading with any other
        // method would misread the stream.
        return localObjectInput.readBoolean();
      }
      catch (IOException ioex) 
      {
        // A failure while reading the result becomes UnmarshalException, a RemoteException, so the
        // outer clause passes it on unchanged.
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
        // Because this is in a finally block, done runs after a successful return and after an
        // UnmarshalException alike, so the call is always finished once invoke has returned.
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
   * Boolean getter, index 6, with the same invoke, read and done-in-finally sequence as
   * getCapEmptySensor.
   */
  public boolean getCapJamSensor()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Boolean)this.ref.invoke(this, getCapJamSensorMethod, null, 5549695246375391609L)).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 6, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Boolean getter, index 7, with the same sequence as the other boolean getters.
   */
  public boolean getCapNearEmptySensor()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Boolean)this.ref.invoke(this, getCapNearEmptySensorMethod, null, 3419928120696304658L)).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 7, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Int getter, index 8. The reflective result is cast to Integer and unboxed, and the older path
   * reads it with readInt.
   */
  public int getCapPowerReporting()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Integer)this.ref.invoke(this, getCapPowerReportingMethod, null, -8556731077296890237L)).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 8, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * String getter, index 9. The result is read with readObject and cast, so a null String comes
   * back as null. readObject can also throw ClassNotFoundException, which is why this getter has a
   * second catch.
   */
  public String getCheckHealthText()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return (String)this.ref.invoke(this, getCheckHealthTextMethod, null, -1008507534864314892L);
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 9, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (String)localObjectInput.readObject();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      }
      catch (ClassNotFoundException cnfex) 
      {
        // A result whose class cannot be resolved is reported as UnmarshalException, the same as
        // an I/O failure.
        throw new UnmarshalException("error unmarshalling return", cnfex);
      } finally {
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
   * Boolean getter, index 10.
   */
  public boolean getClaimed()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Boolean)this.ref.invoke(this, getClaimedMethod, null, 3830579513443942783L)).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 10, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Boolean getter, index 11.
   */
  public boolean getDeviceEnabled()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Boolean)this.ref.invoke(this, getDeviceEnabledMethod, null, 7884264897127946545L)).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 11, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * String getter, index 12, with both IOException and ClassNotFoundException mapped to
   * UnmarshalException.
   */
  public String getDeviceServiceDescription()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return (String)this.ref.invoke(this, getDeviceServiceDescriptionMethod, null, -4738270092026062322L);
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 12, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (String)localObjectInput.readObject();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      }
      catch (ClassNotFoundException cnfex) 
      {
        throw new UnmarshalException("error unmarshalling return", cnfex);
      } finally {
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
   * Int getter, index 13.
   */
  public int getDeviceServiceVersion()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Integer)this.ref.invoke(this, getDeviceServiceVersionMethod, null, 4801591821662518099L)).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 13, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Int getter, index 14. It is looked up on RemoteCoinDispenserControl12 rather than
   * RemoteDeviceControl for the reflective path.
   */
  public int getDispenserStatus()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Integer)this.ref.invoke(this, getDispenserStatusMethod, null, -1176889043925995172L)).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 14, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Boolean getter, index 15.
   */
  public boolean getFreezeEvents()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Boolean)this.ref.invoke(this, getFreezeEventsMethod, null, -7757083268933793451L)).booleanValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 15, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readBoolean();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * String getter, index 16.
   */
  public String getPhysicalDeviceDescription()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return (String)this.ref.invoke(this, getPhysicalDeviceDescriptionMethod, null, -3302057025558817579L);
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 16, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (String)localObjectInput.readObject();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      }
      catch (ClassNotFoundException cnfex) 
      {
        throw new UnmarshalException("error unmarshalling return", cnfex);
      } finally {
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
   * String getter, index 17.
   */
  public String getPhysicalDeviceName()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return (String)this.ref.invoke(this, getPhysicalDeviceNameMethod, null, -1115749967077393786L);
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 17, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return (String)localObjectInput.readObject();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      }
      catch (ClassNotFoundException cnfex) 
      {
        throw new UnmarshalException("error unmarshalling return", cnfex);
      } finally {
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
   * Int getter, index 18. It is looked up on RemoteCoinDispenserControl13 for the reflective path.
   */
  public int getPowerNotify()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Integer)this.ref.invoke(this, getPowerNotifyMethod, null, 6620525865758225831L)).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 18, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Int getter, index 19, also resolved on RemoteCoinDispenserControl13.
   */
  public int getPowerState()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Integer)this.ref.invoke(this, getPowerStateMethod, null, -3728788755570864299L)).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 19, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Int getter, index 20, resolved on RemoteDeviceControl.
   */
  public int getState()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        return ((Integer)this.ref.invoke(this, getStateMethod, null, 905183520575560769L)).intValue();
      }
      RemoteCall localRemoteCall = this.ref.newCall(this, operations, 20, interfaceHash);
      this.ref.invoke(localRemoteCall);
      try
      {
        ObjectInput localObjectInput = localRemoteCall.getInputStream();
        return localObjectInput.readInt();
      }
      catch (IOException ioex) 
      {
        throw new UnmarshalException("error unmarshalling return", ioex);
      } finally {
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
   * Forwards a String and a RemoteEventCallbacks with index 21 and returns nothing. Both arguments
   * go through writeObject, in the same order as the parameters.
   */
  public void open(String paramString, RemoteEventCallbacks paramRemoteEventCallbacks)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, openMethod, new Object[] { paramString, paramRemoteEventCallbacks }, -2415887218385402784L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 21, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          // The String is written before the callbacks object, and the remote side must read them
          // in that order.
          localObjectOutput.writeObject(paramString);
          localObjectOutput.writeObject(paramRemoteEventCallbacks);
        }
        catch (IOException localIOException1)
        {
          throw new MarshalException("error marshalling arguments", localIOException1);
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
   * Void, no arguments, index 22. The signature declares only RemoteException and there is no
   * JposException clause. A checked JposException coming out of invoke would therefore fall to the
   * Exception clause and arrive as UnexpectedException.
   */
  public void pingClient()
    throws RemoteException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, pingClientMethod, null, 8432377978486078303L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 22, interfaceHash);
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
   * Void, no arguments, index 23, with the same sequence as close.
   */
  public void release()
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, releaseMethod, null, 8576058822482212403L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 23, interfaceHash);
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
   * Forwards one boolean with index 24. It is boxed into a Boolean on the reflective path and
   * written with writeBoolean on the older path.
   */
  public void setDeviceEnabled(boolean paramBoolean)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, setDeviceEnabledMethod, new Object[] { new Boolean(paramBoolean) }, -8592372050372271680L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 24, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeBoolean(paramBoolean);
        }
        catch (IOException localIOException1)
        {
          throw new MarshalException("error marshalling arguments", localIOException1);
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
   * Same shape as setDeviceEnabled but with index 25 and its own method hash.
   */
  public void setFreezeEvents(boolean paramBoolean)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, setFreezeEventsMethod, new Object[] { new Boolean(paramBoolean) }, 3341393572402809068L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 25, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeBoolean(paramBoolean);
        }
        catch (IOException localIOException1)
        {
          throw new MarshalException("error marshalling arguments", localIOException1);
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
   * Forwards one int with index 26, the last entry in operations.
   */
  public void setPowerNotify(int paramInt)
    throws RemoteException, JposException
  {
    try
    {
      if (useNewInvoke) {
        this.ref.invoke(this, setPowerNotifyMethod, new Object[] { new Integer(paramInt) }, -7500966315516310591L);
      } else {
        RemoteCall localRemoteCall = this.ref.newCall(this, operations, 26, interfaceHash);
        try
        {
          ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
          localObjectOutput.writeInt(paramInt);
        }
        catch (IOException localIOException1)
        {
          throw new MarshalException("error marshalling arguments", localIOException1);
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
   * Runs once when the class is initialized, before any stub method can run. It first probes
   * RemoteRef, then resolves every Method, and the outcome determines useNewInvoke.
   */
  static
  {
    try
    {
      // Falls back to the operation-index call protocol if RemoteRef has no reflective invoke
      Class localClass = remoteRefClass != null ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"));
      // getMethod asks for invoke(Remote, Method, Object[], long). If RemoteRef lacks it,
      // NoSuchMethodException jumps straight to the catch, leaving every Method field null.
      localClass.getMethod("invoke", new Class[] { remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote")), methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), Long.TYPE });

      // The flag is set before the lookups below. If any of them throws NoSuchMethodException, the
      // catch sets it back to false.
      useNewInvoke = true;
      // Each lookup must name the interface that declares the method and give exact parameter
      // types: Integer.TYPE stands for a primitive int parameter, not Integer.
      checkHealthMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new Class[] { Integer.TYPE });

      claimMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new Class[] { Integer.TYPE });

      closeMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[0]);

      // The three parameter types must match directIO's declaration exactly, or getMethod throws
      // and the whole class falls back to the older protocol.
      directIOMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new Class[] { Integer.TYPE, remoteMutableNumberClass != null ? remoteMutableNumberClass : (remoteMutableNumberClass = classForName("com.ibm.retail.AEF.io.RemoteMutableNumber")), serializableClass != null ? serializableClass : (serializableClass = classForName("java.io.Serializable")) });

      // dispenseChange, the three sensor capabilities and getDispenserStatus are resolved on
      // RemoteCoinDispenserControl12. The cached Class object is reused across these lookups.
      dispenseChangeMethod = (coinDispenserControl12Class != null ? coinDispenserControl12Class : (coinDispenserControl12Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl12"))).getMethod("dispenseChange", new Class[] { Integer.TYPE });

      getCapEmptySensorMethod = (coinDispenserControl12Class != null ? coinDispenserControl12Class : (coinDispenserControl12Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl12"))).getMethod("getCapEmptySensor", new Class[0]);

      getCapJamSensorMethod = (coinDispenserControl12Class != null ? coinDispenserControl12Class : (coinDispenserControl12Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl12"))).getMethod("getCapJamSensor", new Class[0]);

      getCapNearEmptySensorMethod = (coinDispenserControl12Class != null ? coinDispenserControl12Class : (coinDispenserControl12Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl12"))).getMethod("getCapNearEmptySensor", new Class[0]);

      // The power-reporting capability and the power notify and state members are resolved on
      // RemoteCoinDispenserControl13.
      getCapPowerReportingMethod = (coinDispenserControl13Class != null ? coinDispenserControl13Class : (coinDispenserControl13Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl13"))).getMethod("getCapPowerReporting", new Class[0]);

      getCheckHealthTextMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new Class[0]);

      getClaimedMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[0]);

      getDeviceEnabledMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new Class[0]);

      getDeviceServiceDescriptionMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new Class[0]);

      getDeviceServiceVersionMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new Class[0]);

      getDispenserStatusMethod = (coinDispenserControl12Class != null ? coinDispenserControl12Class : (coinDispenserControl12Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl12"))).getMethod("getDispenserStatus", new Class[0]);

      getFreezeEventsMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new Class[0]);

      getPhysicalDeviceDescriptionMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new Class[0]);

      getPhysicalDeviceNameMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new Class[0]);

      getPowerNotifyMethod = (coinDispenserControl13Class != null ? coinDispenserControl13Class : (coinDispenserControl13Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl13"))).getMethod("getPowerNotify", new Class[0]);

      getPowerStateMethod = (coinDispenserControl13Class != null ? coinDispenserControl13Class : (coinDispenserControl13Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl13"))).getMethod("getPowerState", new Class[0]);

      getStateMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[0]);

      // open is matched on String and RemoteEventCallbacks, the same types the older path writes
      // with writeObject.
      openMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new Class[] { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), remoteEventCallbacksClass != null ? remoteEventCallbacksClass : (remoteEventCallbacksClass = classForName("com.ibm.retail.AEF.io.RemoteEventCallbacks")) });

      pingClientMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[0]);

      releaseMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[0]);

      // Boolean.TYPE matches the primitive boolean parameter. The same holds for setFreezeEvents
      // below.
      setDeviceEnabledMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new Class[] { Boolean.TYPE });

      setFreezeEventsMethod = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new Class[] { Boolean.TYPE });

      setPowerNotifyMethod = (coinDispenserControl13Class != null ? coinDispenserControl13Class : (coinDispenserControl13Class = classForName("com.ibm.retail.AEF.io.RemoteCoinDispenserControl13"))).getMethod("setPowerNotify", new Class[] { Integer.TYPE });
    }
    catch (NoSuchMethodException localNoSuchMethodException) {
      // Any NoSuchMethodException, from RemoteRef or from an interface lookup, selects the older
      // operation-index protocol for every method. Method fields assigned before the failure stay
      // set but are never read.
      useNewInvoke = false;
    }
  }
}
