/*
 * Unpacks incoming RMI calls for a RemoteCashDrawerControl on the server. dispatch maps each call
 * to one of 26 operations, reads its arguments from the call's input stream, invokes the matching
 * method on the control, and writes any return value to the result stream. An operation is picked
 * either by a per-method hash, when the operation number is negative, or by its index in the
 * operations table once the interface hash matches. Each branch releases the input stream before
 * it calls getResultStream. An exception thrown by a control method leaves dispatch before the
 * result stream is requested.
 */
package com.ibm.retail.AEF.io;

import java.io.DataInput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Holds no instance state, only the two static constants, so one instance can dispatch calls for
 * any number of RemoteCashDrawerControl objects.
 */
public final class RemoteCashDrawerControl_Skel
  implements Skeleton
{
  /**
   * Signatures are sorted by method name, and a position here is the operation number used by the
   * switch below: index 19 is openDrawer, and case 19 calls control.openDrawer(). Adding or
   * reordering an entry shifts the numbers, so this table, the hash chain and the switch have to
   * change together.
   */
  private static final Operation[] operations = {
    new Operation("void checkHealth(int)"),
    new Operation("void claim(int)"),
    new Operation("void close()"),
    new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
    new Operation("int getCapPowerReporting()"),
    new Operation("boolean getCapStatus()"),
    new Operation("java.lang.String getCheckHealthText()"),
    new Operation("boolean getClaimed()"),
    new Operation("boolean getDeviceEnabled()"),
    new Operation("java.lang.String getDeviceServiceDescription()"),
    new Operation("int getDeviceServiceVersion()"),
    new Operation("boolean getDrawerOpened()"),
    new Operation("boolean getFreezeEvents()"),
    new Operation("java.lang.String getPhysicalDeviceDescription()"),
    new Operation("java.lang.String getPhysicalDeviceName()"),
    new Operation("int getPowerNotify()"),
    new Operation("int getPowerState()"),
    new Operation("int getState()"),
    new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
    new Operation("void openDrawer()"),
    new Operation("void pingClient()"),
    new Operation("void release()"),
    new Operation("void setDeviceEnabled(boolean)"),
    new Operation("void setFreezeEvents(boolean)"),
    new Operation("void setPowerNotify(int)"),
    new Operation("void waitForDrawerClose(int, int, int, int)")
  };
  
  /**
   * Compared only when a non-negative operation number arrives. A mismatching value is rejected
   * instead of being dispatched by index against a method list that may differ.
   */
  private static final long interfaceHash = -7104703388229016200L;
  
  /**
   * Declared to throw Exception so that JposException and RemoteException from the control
   * methods, along with the marshalling exceptions built here, all pass unchanged to the RMI
   * runtime that invoked dispatch.
   */
  public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
    throws Exception
  {
    // a negative operation number means the caller identifies the method by its hash
    if (opnum < 0)
    {
      // Each hash maps to the index of one operations entry. The chain is checked from the top and
      // stops at the first match.
      if (hash == 5310000997066366062L)
      {
        opnum = 0;
      }
      else if (hash == -7967699946375992880L)
      {
        opnum = 1;
      }
      else if (hash == -4742752445160157748L)
      {
        opnum = 2;
      }
      else if (hash == 1691139454469177447L)
      {
        opnum = 3;
      }
      else if (hash == -8556731077296890237L)
      {
        opnum = 4;
      }
      else if (hash == 7001277807234711813L)
      {
        opnum = 5;
      }
      else if (hash == -1008507534864314892L)
      {
        opnum = 6;
      }
      else if (hash == 3830579513443942783L)
      {
        opnum = 7;
      }
      else if (hash == 7884264897127946545L)
      {
        opnum = 8;
      }
      else if (hash == -4738270092026062322L)
      {
        opnum = 9;
      }
      else if (hash == 4801591821662518099L)
      {
        opnum = 10;
      }
      else if (hash == -558610791611385332L)
      {
        opnum = 11;
      }
      else if (hash == -7757083268933793451L)
      {
        opnum = 12;
      }
      else if (hash == -3302057025558817579L)
      {
        opnum = 13;
      }
      else if (hash == -1115749967077393786L)
      {
        opnum = 14;
      }
      else if (hash == 6620525865758225831L)
      {
        opnum = 15;
      }
      else if (hash == -3728788755570864299L)
      {
        opnum = 16;
      }
      else if (hash == 905183520575560769L)
      {
        opnum = 17;
      }
      else if (hash == -2415887218385402784L)
      {
        opnum = 18;
      }
      else if (hash == -8893552891198244932L)
      {
        // For example, a call carrying this hash becomes operation 19 and runs the openDrawer
        // case.
        opnum = 19;
      }
      else if (hash == 8432377978486078303L)
      {
        opnum = 20;
      }
      else if (hash == 8576058822482212403L)
      {
        opnum = 21;
      }
      else if (hash == -8592372050372271680L)
      {
        opnum = 22;
      }
      else if (hash == 3341393572402809068L)
      {
        opnum = 23;
      }
      else if (hash == -7500966315516310591L)
      {
        opnum = 24;
      }
      else if (hash == -7363534710542245070L)
      {
        opnum = 25;
      }
      else
      {
        // A hash that matches none of the 26 values ends the call here, before any argument is
        // read or the remote object is cast.
        throw new UnmarshalException("invalid method hash");
      }
    }
    else if (hash != interfaceHash)
    {
      // In the index form, this is the only check. An index above 25 that passes it still reaches
      // the throw after the switch.
      throw new SkeletonMismatchException("interface hash mismatch");
    }
    // The cast fails with ClassCastException if this skeleton is paired with a remote object of
    // any other type.
    RemoteCashDrawerControl control = (RemoteCashDrawerControl)remote;
    // Every case that completes returns directly, so only an unlisted number falls through past
    // the switch.
    switch (opnum)
    {
    case 0: 
      int healthLevel;
      try
      {
        ObjectInput in = call.getInputStream();
        // Arguments are read in the order the signature lists them, here the single int health
        // level.
        healthLevel = in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        // Runs even when the read fails, so the input stream is released before the
        // UnmarshalException propagates.
        call.releaseInputStream();
      }
      // Invoked only after the input stream is released. A JposException from checkHealth leaves
      // dispatch at this point and skips the result stream.
      control.checkHealth(healthLevel);
      try
      {
        // Passing true marks a normal return. A void operation writes nothing more to the stream.
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 1: 
      int timeout;
      try
      {
        ObjectInput in = call.getInputStream();
        timeout = in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      control.claim(timeout);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 2: 
      // Even with no arguments, the input stream is released before the control is called, which
      // keeps the same read-then-write order as the cases that take arguments.
      call.releaseInputStream();
      control.close();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 3: 
      int command;
      RemoteMutableNumber data;
      Serializable object;
      try
      {
        ObjectInput in = call.getInputStream();
        command = in.readInt();
        // The first readObject yields the RemoteMutableNumber and the second the payload. A class
        // that cannot be found on this side raises ClassNotFoundException, which is caught below.
        data = (RemoteMutableNumber)in.readObject();
        object = (Serializable)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        // Wrapped the same way as an IOException, so the caller sees one UnmarshalException type
        // for any failure while reading arguments.
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      control.directIO(command, data, object);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 4: 
      call.releaseInputStream();
      int capPowerReporting = control.getCapPowerReporting();
      try
      {
        // Int and boolean results are written with the primitive method matching the operation
        // signature, here writeInt for the int result of getCapPowerReporting.
        call.getResultStream(true).writeInt(capPowerReporting);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 5: 
      call.releaseInputStream();
      boolean capStatus = control.getCapStatus();
      try
      {
        call.getResultStream(true).writeBoolean(capStatus);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 6: 
      call.releaseInputStream();
      String checkHealthText = control.getCheckHealthText();
      try
      {
        // String results go through writeObject, unlike the int and boolean results.
        call.getResultStream(true).writeObject(checkHealthText);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 7: 
      call.releaseInputStream();
      boolean claimed = control.getClaimed();
      try
      {
        call.getResultStream(true).writeBoolean(claimed);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 8: 
      call.releaseInputStream();
      boolean deviceEnabled = control.getDeviceEnabled();
      try
      {
        call.getResultStream(true).writeBoolean(deviceEnabled);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 9: 
      call.releaseInputStream();
      String deviceServiceDescription = control.getDeviceServiceDescription();
      try
      {
        call.getResultStream(true).writeObject(deviceServiceDescription);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 10: 
      call.releaseInputStream();
      int deviceServiceVersion = control.getDeviceServiceVersion();
      try
      {
        call.getResultStream(true).writeInt(deviceServiceVersion);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 11: 
      call.releaseInputStream();
      boolean drawerOpened = control.getDrawerOpened();
      try
      {
        call.getResultStream(true).writeBoolean(drawerOpened);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 12: 
      call.releaseInputStream();
      boolean freezeEvents = control.getFreezeEvents();
      try
      {
        call.getResultStream(true).writeBoolean(freezeEvents);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 13: 
      call.releaseInputStream();
      String physicalDeviceDescription = control.getPhysicalDeviceDescription();
      try
      {
        call.getResultStream(true).writeObject(physicalDeviceDescription);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 14: 
      call.releaseInputStream();
      String physicalDeviceName = control.getPhysicalDeviceName();
      try
      {
        call.getResultStream(true).writeObject(physicalDeviceName);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 15: 
      call.releaseInputStream();
      int powerNotify = control.getPowerNotify();
      try
      {
        call.getResultStream(true).writeInt(powerNotify);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 16: 
      call.releaseInputStream();
      int powerState = control.getPowerState();
      try
      {
        call.getResultStream(true).writeInt(powerState);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 17: 
      call.releaseInputStream();
      int state = control.getState();
      try
      {
        call.getResultStream(true).writeInt(state);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 18: 
      String logicalName;
      RemoteEventCallbacks callbacks;
      try
      {
        ObjectInput in = call.getInputStream();
        // The logical name and the callbacks object are read in the same order as the open
        // signature lists them.
        logicalName = (String)in.readObject();
        callbacks = (RemoteEventCallbacks)in.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // The callbacks reference read from the stream is passed straight to open; the skeleton
      // keeps nothing.
      control.open(logicalName, callbacks);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 19: 
      call.releaseInputStream();
      control.openDrawer();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 20: 
      call.releaseInputStream();
      control.pingClient();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 21: 
      call.releaseInputStream();
      control.release();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 22: 
      boolean enabled;
      try
      {
        ObjectInput in = call.getInputStream();
        // A boolean argument is read with readBoolean, matching how the result side writes
        // booleans.
        enabled = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      control.setDeviceEnabled(enabled);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 23: 
      boolean freeze;
      try
      {
        ObjectInput in = call.getInputStream();
        freeze = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      control.setFreezeEvents(freeze);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 24: 
      int newPowerNotify;
      try
      {
        ObjectInput in = call.getInputStream();
        newPowerNotify = in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      control.setPowerNotify(newPowerNotify);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    case 25: 
      int beepTimeout;
      int lateTimeout;
      int beepFrequency;
      int beepDuration;
      try
      {
        // Plain int reads need only the DataInput view of the stream, which ObjectInput extends.
        DataInput in = call.getInputStream();
        // The four values arrive in parameter order, beepTimeout first and beepDuration last, and
        // are passed to the control in that same order.
        beepTimeout = in.readInt();
        lateTimeout = in.readInt();
        beepFrequency = in.readInt();
        beepDuration = in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // The reply is written only after waitForDrawerClose returns, so the remote caller waits as
      // long as this call blocks.
      control.waitForDrawerClose(beepTimeout, lateTimeout, beepFrequency, beepDuration);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    }
    // Reached for a non-negative number above 25 that passed the interface-hash check.
    throw new UnmarshalException("invalid method number");
  }
  
  public Operation[] getOperations()
  {
    // Returns a copy, so callers cannot reorder or replace entries in the shared static table that
    // fixes the operation numbers.
    return operations.clone();
  }
}
