/*
 * Receives RMI calls for a RemoteScannerControl object and turns each one into a local method call
 * on it. The runtime gives dispatch the target, the call, an operation number and a hash. Dispatch
 * first works out which method is meant: from the per-method hash when the number is negative, or
 * from the number itself once the interface hash checks out. Each switch case then reads the
 * arguments from the call's input stream, releases that stream, calls the matching method on the
 * target, and opens a normal result stream to write any return value. The operations table, the
 * hash chain and the switch cases share one numbering, so all three must change together.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

// skeleton
public final class RemoteScannerControl_Skel implements Skeleton
{
  /**
   * Method signatures indexed by operation number: entry i describes the method that switch case i
   * handles in dispatch, so entry 4 is directIO and case 4 reads its three arguments. Inserting an
   * entry shifts every later number, and the hash chain and the cases would have to be renumbered
   * to match.
   */
  private static final Operation[] operations = new Operation[] {
    new Operation("void checkHealth(int)"),
    new Operation("void claim(int)"),
    new Operation("void clearInput()"),
    new Operation("void close()"),
    new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
    new Operation("boolean getAutoDisable()"),
    new Operation("int getCapPowerReporting()"),
    new Operation("java.lang.String getCheckHealthText()"),
    new Operation("boolean getClaimed()"),
    new Operation("int getDataCount()"),
    new Operation("boolean getDataEventEnabled()"),
    new Operation("boolean getDecodeData()"),
    new Operation("boolean getDeviceEnabled()"),
    new Operation("java.lang.String getDeviceServiceDescription()"),
    new Operation("int getDeviceServiceVersion()"),
    new Operation("boolean getFreezeEvents()"),
    new Operation("java.lang.String getPhysicalDeviceDescription()"),
    new Operation("java.lang.String getPhysicalDeviceName()"),
    new Operation("int getPowerNotify()"),
    new Operation("int getPowerState()"),
    new Operation("byte getScanData()[]"),
    new Operation("byte getScanDataLabel()[]"),
    new Operation("int getScanDataType()"),
    new Operation("int getState()"),
    new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
    new Operation("void pingClient()"),
    new Operation("void release()"),
    new Operation("void setAutoDisable(boolean)"),
    new Operation("void setDataEventEnabled(boolean)"),
    new Operation("void setDecodeData(boolean)"),
    new Operation("void setDeviceEnabled(boolean)"),
    new Operation("void setFreezeEvents(boolean)"),
    new Operation("void setPowerNotify(int)")
  };
  
  /**
   * Hash of the whole remote interface. Callers that address methods by index must send exactly
   * this value, or dispatch rejects them before the target is touched.
   */
  private static final long interfaceHash = -2857861130610686896L;
  
  /**
   * Returns a copy of the array so a caller cannot reorder or replace the shared static entries.
   * The Operation objects themselves are shared with the copy.
   */
  public Operation[] getOperations() {
    return operations.clone();
  }
  
  /**
   * Serves one incoming call on the given remote object and returns nothing; results go to the
   * call's result stream. Exceptions thrown by the target method are not caught here and leave
   * dispatch unchanged. Failures while reading arguments become UnmarshalException, and failures
   * while opening or writing the result become MarshalException.
   */
  public void dispatch(Remote remote, RemoteCall remotecall, int opnum, long hash)
    throws Exception
  {
    // A negative opnum means the caller named the method by its method hash. This chain turns that
    // hash into the index the switch uses, so hash 5310000997066366062L becomes 0 and runs
    // checkHealth. A hash not in the chain is rejected with UnmarshalException and the target is
    // never called.
    if (opnum < 0) {
      if (hash == 5310000997066366062L)
        opnum = 0;
      else if (hash == -7967699946375992880L)
        opnum = 1;
      else if (hash == 4307519785235364821L)
        opnum = 2;
      else if (hash == -4742752445160157748L)
        opnum = 3;
      else if (hash == 1691139454469177447L)
        opnum = 4;
      else if (hash == -6394258989152413670L)
        opnum = 5;
      else if (hash == -8556731077296890237L)
        opnum = 6;
      else if (hash == -1008507534864314892L)
        opnum = 7;
      else if (hash == 3830579513443942783L)
        opnum = 8;
      else if (hash == 5328148590058116621L)
        opnum = 9;
      else if (hash == 9025869131809285062L)
        opnum = 10;
      else if (hash == -1902842740840868719L)
        opnum = 11;
      else if (hash == 7884264897127946545L)
        opnum = 12;
      else if (hash == -4738270092026062322L)
        opnum = 13;
      else if (hash == 4801591821662518099L)
        opnum = 14;
      else if (hash == -7757083268933793451L)
        opnum = 15;
      else if (hash == -3302057025558817579L)
        opnum = 16;
      else if (hash == -1115749967077393786L)
        opnum = 17;
      else if (hash == 6620525865758225831L)
        opnum = 18;
      else if (hash == -3728788755570864299L)
        opnum = 19;
      else if (hash == 2091019147427360223L)
        opnum = 20;
      else if (hash == -4447743131083692051L)
        opnum = 21;
      else if (hash == 8516403248460450718L)
        opnum = 22;
      else if (hash == 905183520575560769L)
        opnum = 23;
      else if (hash == -2415887218385402784L)
        opnum = 24;
      else if (hash == 8432377978486078303L)
        opnum = 25;
      else if (hash == 8576058822482212403L)
        opnum = 26;
      else if (hash == 2796818063088189438L)
        opnum = 27;
      else if (hash == -91619464101829148L)
        opnum = 28;
      else if (hash == -602125272454235445L)
        opnum = 29;
      else if (hash == -8592372050372271680L)
        opnum = 30;
      else if (hash == 3341393572402809068L)
        opnum = 31;
      else if (hash == -7500966315516310591L)
        opnum = 32;
      else
        throw new UnmarshalException("invalid method hash");
    } else {
      // A non-negative opnum is used only if the interface hash matches. This stops a caller that
      // expects a different method list from having its indices land on the wrong methods.
      if (hash != interfaceHash)
        throw new SkeletonMismatchException("interface hash mismatch");
    }
    // If the runtime passes an object that does not implement RemoteScannerControl, this cast
    // fails with ClassCastException before any stream is touched.
    RemoteScannerControl scannercontrol = (RemoteScannerControl) remote;
    // Every case follows the same order: read the arguments, release the input stream, call the
    // target, then call getResultStream(true) to mark a normal return and write the result.
    // Because the result stream is opened only after the target returns, an exception from the
    // target leaves dispatch before any normal-return header is written.
    switch (opnum) {
    case 0: {
      /* checkHealth */
      int level;
      // The read sits in try/finally so the input stream is released even when readInt fails. An
      // IOException is wrapped as UnmarshalException and checkHealth is never called.
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        level = objectinput.readInt();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      // The level is passed on exactly as read, with no range check in this class.
      scannercontrol.checkHealth(level);
      try {
        // A void method still needs getResultStream(true). It writes the normal-return header, and
        // with no value after it the caller sees a void return.
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 1: {
      /* claim */
      int timeout;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        timeout = objectinput.readInt();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      // claim runs on this thread until it returns, so the caller's remote call waits for however
      // long the timeout lets claim block.
      scannercontrol.claim(timeout);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 2: {
      /* clearInput */
      remotecall.releaseInputStream();
      // With no arguments, the input stream is released without ever being opened, before
      // clearInput runs.
      scannercontrol.clearInput();
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 3: {
      /* close */
      remotecall.releaseInputStream();
      scannercontrol.close();
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 4: {
      /* directIO */
      int command;
      RemoteMutableNumber remotemutablenumber;
      Serializable serializable;
      // directIO reads three values in parameter order: an int, then two objects. readObject can
      // also throw ClassNotFoundException when the caller sends a class this side cannot load, so
      // that case is caught and wrapped the same way as an I/O error.
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        command = objectinput.readInt();
        // The casts happen after deserialization. An object of another type raises
        // ClassCastException, which neither catch clause handles, so it leaves dispatch unwrapped;
        // the finally still releases the stream.
        remotemutablenumber = (RemoteMutableNumber) objectinput.readObject();
        serializable = (Serializable) objectinput.readObject();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } catch (ClassNotFoundException classnotfoundexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     classnotfoundexception);
      } finally {
        remotecall.releaseInputStream();
      }
      scannercontrol.directIO(command, remotemutablenumber, serializable);
      try {
        // Only an empty normal return is written. Nothing from the number or the Serializable
        // argument is sent back by this case.
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 5: {
      /* getAutoDisable */
      remotecall.releaseInputStream();
      boolean autoDisable = scannercontrol.getAutoDisable();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        // A boolean result is written with writeBoolean, and each getter case uses the primitive
        // writer that matches the return type in the operations table. Writing an int here would
        // put the wrong number of bytes on the stream for the caller.
        objectoutput.writeBoolean(autoDisable);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 6: {
      /* getCapPowerReporting */
      remotecall.releaseInputStream();
      int capPowerReporting = scannercontrol.getCapPowerReporting();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeInt(capPowerReporting);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 7: {
      /* getCheckHealthText */
      remotecall.releaseInputStream();
      String checkHealthText = scannercontrol.getCheckHealthText();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        // Strings go through writeObject rather than a primitive writer, so a null text from the
        // target is sent as null instead of failing.
        objectoutput.writeObject(checkHealthText);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 8: {
      /* getClaimed */
      remotecall.releaseInputStream();
      boolean claimed = scannercontrol.getClaimed();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeBoolean(claimed);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 9: {
      /* getDataCount */
      remotecall.releaseInputStream();
      int dataCount = scannercontrol.getDataCount();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        // The data count is written as a four-byte int, matching int getDataCount() in entry 9.
        objectoutput.writeInt(dataCount);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 10: {
      /* getDataEventEnabled */
      remotecall.releaseInputStream();
      boolean dataEventEnabled = scannercontrol.getDataEventEnabled();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeBoolean(dataEventEnabled);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 11: {
      /* getDecodeData */
      remotecall.releaseInputStream();
      boolean decodeData = scannercontrol.getDecodeData();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeBoolean(decodeData);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 12: {
      /* getDeviceEnabled */
      remotecall.releaseInputStream();
      boolean deviceEnabled = scannercontrol.getDeviceEnabled();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeBoolean(deviceEnabled);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 13: {
      /* getDeviceServiceDescription */
      remotecall.releaseInputStream();
      String deviceServiceDescription = scannercontrol.getDeviceServiceDescription();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeObject(deviceServiceDescription);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 14: {
      /* getDeviceServiceVersion */
      remotecall.releaseInputStream();
      int deviceServiceVersion = scannercontrol.getDeviceServiceVersion();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        // The version int is sent exactly as the target returns it; this class does not split or
        // check it.
        objectoutput.writeInt(deviceServiceVersion);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 15: {
      /* getFreezeEvents */
      remotecall.releaseInputStream();
      boolean freezeEvents = scannercontrol.getFreezeEvents();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeBoolean(freezeEvents);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 16: {
      /* getPhysicalDeviceDescription */
      remotecall.releaseInputStream();
      String physicalDeviceDescription = scannercontrol.getPhysicalDeviceDescription();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeObject(physicalDeviceDescription);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 17: {
      /* getPhysicalDeviceName */
      remotecall.releaseInputStream();
      String physicalDeviceName = scannercontrol.getPhysicalDeviceName();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeObject(physicalDeviceName);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 18: {
      /* getPowerNotify */
      remotecall.releaseInputStream();
      int powerNotify = scannercontrol.getPowerNotify();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeInt(powerNotify);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 19: {
      /* getPowerState */
      remotecall.releaseInputStream();
      int powerState = scannercontrol.getPowerState();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeInt(powerState);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 20: {
      /* getScanData */
      remotecall.releaseInputStream();
      byte[] scanData = scannercontrol.getScanData();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        // The byte array is written as one serialized object. A null array is sent as null, and a
        // non-null one is sent in full, whatever its length.
        objectoutput.writeObject(scanData);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 21: {
      /* getScanDataLabel */
      remotecall.releaseInputStream();
      byte[] scanDataLabel = scannercontrol.getScanDataLabel();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        // Handled the same way as scan data: one writeObject call for the whole label array.
        objectoutput.writeObject(scanDataLabel);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 22: {
      /* getScanDataType */
      remotecall.releaseInputStream();
      int scanDataType = scannercontrol.getScanDataType();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        objectoutput.writeInt(scanDataType);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 23: {
      /* getState */
      remotecall.releaseInputStream();
      int state = scannercontrol.getState();
      try {
        ObjectOutput objectoutput = remotecall.getResultStream(true);
        // The state int goes out exactly as the target returns it, without any range check here.
        objectoutput.writeInt(state);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 24: {
      /* open */
      String logicalName;
      RemoteEventCallbacks remoteeventcallbacks;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        // The name is read as an object and cast to String, so a null name reaches open unchanged.
        // The callbacks object is read second, matching the parameter order in entry 24 of the
        // table.
        logicalName = (String) objectinput.readObject();
        remoteeventcallbacks
            = (RemoteEventCallbacks) objectinput.readObject();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } catch (ClassNotFoundException classnotfoundexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     classnotfoundexception);
      } finally {
        remotecall.releaseInputStream();
      }
      // open runs only after both reads succeed and the stream is released. A failure in either
      // read means open is never called.
      scannercontrol.open(logicalName, remoteeventcallbacks);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 25: {
      /* pingClient */
      remotecall.releaseInputStream();
      // pingClient takes no arguments and writes no value, so a normal return only shows that it
      // ran without throwing.
      scannercontrol.pingClient();
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 26: {
      /* release */
      remotecall.releaseInputStream();
      scannercontrol.release();
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 27: {
      /* setAutoDisable */
      boolean autoDisable;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        // Each boolean setter case reads exactly one boolean. If the stream ends early,
        // readBoolean throws an IOException such as EOFException, which is reported as
        // UnmarshalException, and the setter is not called.
        autoDisable = objectinput.readBoolean();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      scannercontrol.setAutoDisable(autoDisable);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 28: {
      /* setDataEventEnabled */
      boolean dataEventEnabled;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        dataEventEnabled = objectinput.readBoolean();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      scannercontrol.setDataEventEnabled(dataEventEnabled);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 29: {
      /* setDecodeData */
      boolean decodeData;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        decodeData = objectinput.readBoolean();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      scannercontrol.setDecodeData(decodeData);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 30: {
      /* setDeviceEnabled */
      boolean deviceEnabled;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        deviceEnabled = objectinput.readBoolean();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      // The flag is passed straight to setDeviceEnabled; any rules on when enabling is allowed are
      // not checked in this class.
      scannercontrol.setDeviceEnabled(deviceEnabled);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 31: {
      /* setFreezeEvents */
      boolean freezeEvents;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        freezeEvents = objectinput.readBoolean();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      scannercontrol.setFreezeEvents(freezeEvents);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    case 32: {
      /* setPowerNotify */
      int powerNotify;
      try {
        ObjectInput objectinput = remotecall.getInputStream();
        // This setter reads an int rather than a boolean, matching void setPowerNotify(int) in the
        // table. readBoolean here would consume one byte and leave the rest unread.
        powerNotify = objectinput.readInt();
      } catch (IOException ioexception) {
        throw new UnmarshalException("error unmarshalling arguments",
                                     ioexception);
      } finally {
        remotecall.releaseInputStream();
      }
      scannercontrol.setPowerNotify(powerNotify);
      try {
        remotecall.getResultStream(true);
      } catch (IOException ioexception) {
        throw new MarshalException("error marshalling return", ioexception);
      }
    }
      break;
    // Reached when a non-negative opnum with the correct interface hash falls outside 0 to 32, for
    // example opnum 33. The hash chain above only produces 0 to 32, so calls that arrive with a
    // negative opnum never land here.
    default:
      throw new UnmarshalException("invalid method number");
    }
  }
}
