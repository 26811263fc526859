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
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Client-side RMI stub for the remote POS printer control. Each method sends one call to the
 * server object and relays its result or exception, so argument order, types and operation numbers
 * must match what the server side reads.
 */
public final class RemotePOSPrinterControl_Stub extends RemoteStub implements RemotePOSPrinterControl14, RemoteDeviceControl, Remote {
  /**
   * Chooses between the two RMI call styles: the Method-plus-hash invoke when true, the
   * numbered-operation call with hand-written marshalling when false. The value is shared by every
   * instance of the stub.
   */
  private static boolean useNewInvoke;
  
  private static Method $method_beginInsertion_0;
  
  private static Method $method_beginRemoval_1;
  
  private static Method $method_checkHealth_2;
  
  private static Method $method_claim_3;
  
  private static Method $method_clearOutput_4;
  
  private static Method $method_close_5;
  
  private static Method $method_cutPaper_6;
  
  private static Method $method_directIO_7;
  
  private static Method $method_endInsertion_8;
  
  private static Method $method_endRemoval_9;
  
  private static Method $method_getAsyncMode_10;
  
  private static Method $method_getCapCharacterSet_11;
  
  private static Method $method_getCapConcurrentJrnRec_12;
  
  private static Method $method_getCapConcurrentJrnSlp_13;
  
  private static Method $method_getCapConcurrentRecSlp_14;
  
  private static Method $method_getCapCoverSensor_15;
  
  private static Method $method_getCapJrn2Color_16;
  
  private static Method $method_getCapJrnBold_17;
  
  private static Method $method_getCapJrnDhigh_18;
  
  private static Method $method_getCapJrnDwide_19;
  
  private static Method $method_getCapJrnDwideDhigh_20;
  
  private static Method $method_getCapJrnEmptySensor_21;
  
  private static Method $method_getCapJrnItalic_22;
  
  private static Method $method_getCapJrnNearEndSensor_23;
  
  private static Method $method_getCapJrnPresent_24;
  
  private static Method $method_getCapJrnUnderline_25;
  
  public RemotePOSPrinterControl_Stub() {}
  
  public RemotePOSPrinterControl_Stub(RemoteRef ref) {
    super(ref);
  }
  
  public void beginInsertion(int timeout) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // The long is the per-method hash that the server uses to find the target method. It is
        // tied to this exact signature, so changing the parameter list or the name on only one
        // side stops the call from resolving. The int is boxed here because invoke takes an Object
        // array.
        ref.invoke(this, $method_beginInsertion_0, new Object[] { new Integer(timeout) }, 4608642336942185875L);
      } else {
        // The operation number 0 is this method's index into the operations table, and the shared
        // long is the interface hash. Every method in this stub passes the same long and its own
        // index, so reordering or inserting methods shifts every index after it.
        RemoteCall remoteCall = ref.newCall(this, operations, 0, -7601375955686722247L);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          // The argument is written as a raw int, not as an object, so the server must read it
          // back with readInt in this same position.
          objectOutput.writeInt(timeout);
        } catch (IOException iOException) {
          // A failure while writing arguments is reported as a MarshalException, which is a
          // RemoteException, so callers see it as a transport problem and not as a device error.
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        // The call is sent and any exception the server threw is raised here. done is reached only
        // when invoke returns normally.
        ref.invoke(remoteCall);
        // For void calls there is nothing to read back, so the call is released right after
        // invoke.
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      // Unchecked exceptions pass through as they are, so a server-side runtime failure keeps its
      // own type.
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      // JposException is the declared device error. It is rethrown as is so callers can read its
      // error code.
      throw jposException;
    } catch (Exception exception) {
      // Any other checked exception is not part of this method's contract. It is wrapped so the
      // method's throws clause still holds.
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void beginRemoval(int timeout) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // Same scheme as beginInsertion with its own method hash. The timeout is boxed for the
        // Object-array form.
        ref.invoke(this, $method_beginRemoval_1, new Object[] { new Integer(timeout) }, -1107047253888109234L);
      } else {
        // Operation index 1. The index must stay in step with the position of beginRemoval in the
        // operations table.
        RemoteCall remoteCall = ref.newCall(this, operations, 1, -7601375955686722247L);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(timeout);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void checkHealth(int level) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // The health level travels as a boxed Integer in this branch and as a raw int in the
        // other. Both carry the same value.
        ref.invoke(this, $method_checkHealth_2, new Object[] { new Integer(level) }, 5310000997066366062L);
      } else {
        // Operation index 2, written as a single int below.
        RemoteCall remoteCall = ref.newCall(this, operations, 2, -7601375955686722247L);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(level);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void claim(int timeout) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // Claims the device remotely. A JposException raised by the server for a failed claim
        // reaches the caller unchanged.
        ref.invoke(this, $method_claim_3, new Object[] { new Integer(timeout) }, -7967699946375992880L);
      } else {
        // Operation index 3 with the timeout as the only argument.
        RemoteCall remoteCall = ref.newCall(this, operations, 3, -7601375955686722247L);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(timeout);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Resolves a class by name and turns a missing class into NoClassDefFoundError, so lookup
   * failures surface as linkage errors rather than checked exceptions.
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
  
  public void clearOutput() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // No arguments, so null is passed in place of an empty array.
        ref.invoke(this, $method_clearOutput_4, null, -1419795807396741772L);
      } else {
        // Operation index 4. Nothing is written to the output stream because the method takes no
        // arguments.
        RemoteCall remoteCall = ref.newCall(this, operations, 4, -7601375955686722247L);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void close() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // Closes the remote device control. The stub itself holds no local state to release.
        ref.invoke(this, $method_close_5, null, -4742752445160157748L);
      } else {
        // Operation index 5, with no arguments to marshal.
        RemoteCall remoteCall = ref.newCall(this, operations, 5, -7601375955686722247L);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void cutPaper(int percentage) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // The percentage is passed through without any range check here, so any limit on it is
        // enforced by the server.
        ref.invoke(this, $method_cutPaper_6, new Object[] { new Integer(percentage) }, -7242167419717359905L);
      } else {
        // Operation index 6.
        RemoteCall remoteCall = ref.newCall(this, operations, 6, -7601375955686722247L);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(percentage);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void directIO(int command, RemoteMutableNumber data, Serializable object) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // Order in the array is command, data, object, and it must match the remote parameter
        // order.
        ref.invoke(this, $method_directIO_7, new Object[] { new Integer(command), data, object }, 1691139454469177447L);
      } else {
        // Operation index 7. This is the only method shown here that writes objects, so data and
        // object go through Java serialization and must be serializable.
        RemoteCall remoteCall = ref.newCall(this, operations, 7, -7601375955686722247L);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          // The write order must match the server's read order exactly: an int first, then the two
          // objects.
          objectOutput.writeInt(command);
          objectOutput.writeObject(data);
          objectOutput.writeObject(object);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void endInsertion() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // Argumentless void call. Only the method hash identifies it.
        ref.invoke(this, $method_endInsertion_8, null, -2362731266722691997L);
      } else {
        // Operation index 8.
        RemoteCall remoteCall = ref.newCall(this, operations, 8, -7601375955686722247L);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public void endRemoval() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_endRemoval_9, null, -3654275623328890206L);
      } else {
        // Operation index 9.
        RemoteCall remoteCall = ref.newCall(this, operations, 9, -7601375955686722247L);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getAsyncMode() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getAsyncMode_10, null, -5835464497481722987L)).booleanValue(); 
      // Operation index 10. From here on the getters read a return value after invoke.
      RemoteCall remoteCall = ref.newCall(this, operations, 10, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        // The server writes the boolean as a primitive, so it is read with readBoolean and not
        // readObject.
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        // A failure while reading the result becomes an UnmarshalException, a RemoteException, so
        // the caller does not get a bare IOException.
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        // The call is released in finally so its connection is freed even when reading the result
        // fails.
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public int getCapCharacterSet() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Integer)ref.invoke(this, $method_getCapCharacterSet_11, null, -1617090311277028072L)).intValue(); 
      // Operation index 11. Unlike the boolean getters, this one reads an int.
      RemoteCall remoteCall = ref.newCall(this, operations, 11, -7601375955686722247L);
      ref.invoke(remoteCall);
      int result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        // Read as a raw int to match how the server writes this return value.
        result = objectInput.readInt();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapConcurrentJrnRec() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapConcurrentJrnRec_12, null, -5185714088468524667L)).booleanValue(); 
      // Operation index 12. The boolean getters from here through index 25 follow the same
      // pattern: invoke, read one boolean, release in finally.
      RemoteCall remoteCall = ref.newCall(this, operations, 12, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapConcurrentJrnSlp() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapConcurrentJrnSlp_13, null, -2404100568637695053L)).booleanValue(); 
      // Operation index 13.
      RemoteCall remoteCall = ref.newCall(this, operations, 13, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapConcurrentRecSlp() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapConcurrentRecSlp_14, null, -8973962086367800668L)).booleanValue(); 
      // Operation index 14.
      RemoteCall remoteCall = ref.newCall(this, operations, 14, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapCoverSensor() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapCoverSensor_15, null, 2525690520968075243L)).booleanValue(); 
      // Operation index 15.
      RemoteCall remoteCall = ref.newCall(this, operations, 15, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrn2Color() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrn2Color_16, null, -1802402196838463185L)).booleanValue(); 
      // Operation index 16.
      RemoteCall remoteCall = ref.newCall(this, operations, 16, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnBold() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnBold_17, null, 7745892567390175240L)).booleanValue(); 
      // Operation index 17.
      RemoteCall remoteCall = ref.newCall(this, operations, 17, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnDhigh() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnDhigh_18, null, -588427872547342551L)).booleanValue(); 
      // Operation index 18.
      RemoteCall remoteCall = ref.newCall(this, operations, 18, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnDwide() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnDwide_19, null, -5307574057504272665L)).booleanValue(); 
      // Operation index 19.
      RemoteCall remoteCall = ref.newCall(this, operations, 19, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnDwideDhigh() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnDwideDhigh_20, null, 8273103288973006909L)).booleanValue(); 
      // Operation index 20.
      RemoteCall remoteCall = ref.newCall(this, operations, 20, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnEmptySensor() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnEmptySensor_21, null, 12174449136558389L)).booleanValue(); 
      // Operation index 21.
      RemoteCall remoteCall = ref.newCall(this, operations, 21, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnItalic() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnItalic_22, null, -9101212708062199564L)).booleanValue(); 
      // Operation index 22.
      RemoteCall remoteCall = ref.newCall(this, operations, 22, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnNearEndSensor() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnNearEndSensor_23, null, -5594488277729768242L)).booleanValue(); 
      // Operation index 23.
      RemoteCall remoteCall = ref.newCall(this, operations, 23, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnPresent() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnPresent_24, null, -434243176923281116L)).booleanValue(); 
      // Operation index 24.
      RemoteCall remoteCall = ref.newCall(this, operations, 24, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  public boolean getCapJrnUnderline() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnUnderline_25, null, 3985139730983168646L)).booleanValue(); 
      // Operation index 25, the last entry this stub uses. A new method added after it would take
      // index 26 on both sides.
      RemoteCall remoteCall = ref.newCall(this, operations, 25, -7601375955686722247L);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
}
