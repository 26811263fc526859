/*
 * Receives remote calls aimed at a RemoteScaleControl and turns each one into a local method call
 * on that object. dispatch first settles which operation is wanted, either from a method hash when
 * the operation number is negative or from the operation number once the interface hash has been
 * checked. It then reads that operation's arguments from the call's input stream in a fixed order,
 * releases the stream, invokes the matching method on the server object, and opens the result
 * stream to send back nothing or a single primitive or object value. The operations table, the
 * hash chain and the switch cases share one numbering from 0 to 45, so all three must change
 * together. getOperations hands out a copy of the table.
 */
package com.ibm.retail.AEF.io;

/**
 * RMI skeleton that unmarshals incoming calls and dispatches them to a RemoteScaleControl.
 */
public final class RemoteScaleControl_Skel implements java.rmi.server.Skeleton {

  /**
   * Lists the 46 remote signatures. The index of each entry is the operation number used by the
   * hash chain and by the switch in dispatch. Inserting or reordering an entry shifts every later
   * number and breaks callers that send numbers instead of hashes.
   */
  private static final java.rmi.server.Operation[] operations = { 
    
    new java.rmi.server.Operation("void checkHealth(int)"),
    new java.rmi.server.Operation("void claim(int)"),
    new java.rmi.server.Operation("void clearInput()"),
    new java.rmi.server.Operation("void close()"),
    new java.rmi.server.Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
    new java.rmi.server.Operation("void displayText(java.lang.String)"),
    new java.rmi.server.Operation("boolean getAsyncMode()"),
    new java.rmi.server.Operation("boolean getAutoDisable()"),
    new java.rmi.server.Operation("boolean getCapDisplay()"),
    new java.rmi.server.Operation("boolean getCapDisplayText()"),
    new java.rmi.server.Operation("int getCapPowerReporting()"),
    new java.rmi.server.Operation("boolean getCapPriceCalculating()"),
    new java.rmi.server.Operation("boolean getCapTareWeight()"),
    new java.rmi.server.Operation("boolean getCapZeroScale()"),
    new java.rmi.server.Operation("java.lang.String getCheckHealthText()"),
    new java.rmi.server.Operation("boolean getClaimed()"),
    new java.rmi.server.Operation("int getDataCount()"),
    new java.rmi.server.Operation("boolean getDataEventEnabled()"),
    new java.rmi.server.Operation("boolean getDeviceEnabled()"),
    new java.rmi.server.Operation("java.lang.String getDeviceServiceDescription()"),
    new java.rmi.server.Operation("int getDeviceServiceVersion()"),
    new java.rmi.server.Operation("boolean getFreezeEvents()"),
    new java.rmi.server.Operation("int getMaxDisplayTextChars()"),
    new java.rmi.server.Operation("int getMaximumWeight()"),
    new java.rmi.server.Operation("java.lang.String getPhysicalDeviceDescription()"),
    new java.rmi.server.Operation("java.lang.String getPhysicalDeviceName()"),
    new java.rmi.server.Operation("int getPowerNotify()"),
    new java.rmi.server.Operation("int getPowerState()"),
    new java.rmi.server.Operation("long getSalesPrice()"),
    new java.rmi.server.Operation("int getState()"),
    new java.rmi.server.Operation("int getTareWeight()"),
    new java.rmi.server.Operation("long getUnitPrice()"),
    new java.rmi.server.Operation("int getWeightUnit()"),
    new java.rmi.server.Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
    new java.rmi.server.Operation("void pingClient()"),
    new java.rmi.server.Operation("void readWeight(int[], int)"),
    new java.rmi.server.Operation("void release()"),
    new java.rmi.server.Operation("void setAsyncMode(boolean)"),
    new java.rmi.server.Operation("void setAutoDisable(boolean)"),
    new java.rmi.server.Operation("void setDataEventEnabled(boolean)"),
    new java.rmi.server.Operation("void setDeviceEnabled(boolean)"),
    new java.rmi.server.Operation("void setFreezeEvents(boolean)"),
    new java.rmi.server.Operation("void setPowerNotify(int)"),
    new java.rmi.server.Operation("void setTareWeight(int)"),
    new java.rmi.server.Operation("void setUnitPrice(long)"),
    new java.rmi.server.Operation("void zeroScale()")
  };
   
  /**
   * Compared only on the numbered path of dispatch. A call that sends a non-negative operation
   * number is honoured only when the hash it sends equals this constant; otherwise it is refused
   * before any argument is read.
   */
  private static final long interfaceHash = -6734646315228685248L;


  /**
   * Handles one incoming call from start to finish on the calling thread. obj must be a
   * RemoteScaleControl, or the cast below throws ClassCastException. Exceptions thrown by the
   * server method are not caught here and leave dispatch unchanged. Only stream failures are
   * wrapped: as UnmarshalException while arguments are read, and as MarshalException while the
   * result stream is opened or written.
   */
  public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
      throws java.lang.Exception {
    // A negative opnum means the caller names the method by hash alone. The chain below maps each
    // known hash to the number of the matching table entry; for example, hash 5310000997066366062L
    // becomes 0 and ends in checkHealth. Any unknown hash throws UnmarshalException before the
    // server is touched.
    if (opnum < 0) {
      // The first equal constant wins and sets opnum. A hash added here needs a table entry and a
      // switch case with the same number, or the call falls into the default case.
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
      else if (hash == 8579608116733771119L)
        opnum = 5;
      else if (hash == -5835464497481722987L)
        opnum = 6;
      else if (hash == -6394258989152413670L)
        opnum = 7;
      else if (hash == -8129818761064580467L)
        opnum = 8;
      else if (hash == 946951468064749010L)
        opnum = 9;
      else if (hash == -8556731077296890237L)
        opnum = 10;
      else if (hash == -6437962779589784989L)
        opnum = 11;
      else if (hash == 1936745907878308546L)
        opnum = 12;
      else if (hash == 5754313697548011695L)
        opnum = 13;
      else if (hash == -1008507534864314892L)
        opnum = 14;
      else if (hash == 3830579513443942783L)
        opnum = 15;
      else if (hash == 5328148590058116621L)
        opnum = 16;
      else if (hash == 9025869131809285062L)
        opnum = 17;
      else if (hash == 7884264897127946545L)
        opnum = 18;
      else if (hash == -4738270092026062322L)
        opnum = 19;
      else if (hash == 4801591821662518099L)
        opnum = 20;
      else if (hash == -7757083268933793451L)
        opnum = 21;
      else if (hash == 564832130743485528L)
        opnum = 22;
      else if (hash == -5948735899573282194L)
        opnum = 23;
      else if (hash == -3302057025558817579L)
        opnum = 24;
      else if (hash == -1115749967077393786L)
        opnum = 25;
      else if (hash == 6620525865758225831L)
        opnum = 26;
      else if (hash == -3728788755570864299L)
        opnum = 27;
      else if (hash == -1710715035856512122L)
        opnum = 28;
      else if (hash == 905183520575560769L)
        opnum = 29;
      else if (hash == 8767789728370198888L)
        opnum = 30;
      else if (hash == -5050580591303661768L)
        opnum = 31;
      else if (hash == -332001434807703681L)
        opnum = 32;
      else if (hash == -2415887218385402784L)
        opnum = 33;
      else if (hash == 8432377978486078303L)
        opnum = 34;
      else if (hash == -8564479711704234001L)
        opnum = 35;
      else if (hash == 8576058822482212403L)
        opnum = 36;
      else if (hash == 8572626672913650999L)
        opnum = 37;
      else if (hash == 2796818063088189438L)
        opnum = 38;
      else if (hash == -91619464101829148L)
        opnum = 39;
      else if (hash == -8592372050372271680L)
        opnum = 40;
      else if (hash == 3341393572402809068L)
        opnum = 41;
      else if (hash == -7500966315516310591L)
        opnum = 42;
      else if (hash == 9078058559774339225L)
        opnum = 43;
      else if (hash == -7280983518661043760L)
        opnum = 44;
      else if (hash == 6785901272600293271L)
        opnum = 45;
      else
        throw new java.rmi.UnmarshalException("invalid method hash");
    } else {
      // On the numbered path the per-method hashes are never consulted. A matching interface hash
      // with an out-of-range number such as 46 passes this check and still ends in the default
      // case.
      if (hash != interfaceHash)
        throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
    }
    // cast remote to correct object type
    com.ibm.retail.AEF.io.RemoteScaleControl server = (com.ibm.retail.AEF.io.RemoteScaleControl) obj;
    // By here opnum has been set by either path. Because the cast comes first, a server of the
    // wrong type fails before any argument is read.
    switch (opnum) {
    // Void call with one int. The argument is read with readInt, to match a primitive int written
    // by the caller. The result stream is opened with true but left empty, which reports a normal
    // return with no value.
    case 0: // checkHealth(int)
    {
      // unmarshal parameters
      int $param_int_1;
      // The try covers only argument reading, so an IOException here is reported as
      // UnmarshalException and kept apart from failures of the server method itself.
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_int_1 = in.readInt();
      } catch (java.io.IOException ex) {
        // The IOException is kept as the cause, so the caller can see why reading the arguments
        // failed.
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        // Released in finally so the input side is freed whether reading succeeded or threw. The
        // server method then runs with no input stream held.
        call.releaseInputStream();
      }
      // execute method
      server.checkHealth($param_int_1);
      // return result
      try {
        // Opening the result stream is needed even when there is nothing to write, because it
        // marks the call as returned normally.
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        // Only the opening of the result stream can fail here. The server call has already taken
        // effect, so a MarshalException does not mean checkHealth did not run.
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Same pattern as checkHealth. The int reaches claim unchanged, with no range check in this
    // case.
    case 1: // claim(int)
    {
      // unmarshal parameters
      int $param_int_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_int_1 = in.readInt();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.claim($param_int_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // No arguments: the input stream is released at once without being read, before clearInput
    // runs.
    case 2: // clearInput()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      server.clearInput();
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Same no-argument pattern. If close throws, the exception leaves dispatch and no result
    // stream is opened for this call.
    case 3: // close()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      server.close();
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Arguments must be read in the order the caller wrote them: one primitive int, then two
    // objects. A class that cannot be loaded during readObject gives ClassNotFoundException, which
    // is wrapped the same way as IOException. An object of the wrong type fails at the cast with
    // ClassCastException, which is not wrapped.
    case 4: // directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)
    {
      // unmarshal parameters
      int $param_int_1;
      com.ibm.retail.AEF.io.RemoteMutableNumber $param_RemoteMutableNumber_2;
      java.io.Serializable $param_Serializable_3;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_int_1 = in.readInt();
        // Receives whatever object the caller serialized. A null arrives as null and passes the
        // cast.
        $param_RemoteMutableNumber_2 = (RemoteMutableNumber) in.readObject();
        $param_Serializable_3 = (java.io.Serializable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } catch (java.lang.ClassNotFoundException ex) {
        // Only readObject can throw ClassNotFoundException, which is why the cases that read
        // nothing but primitives have no such handler.
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.directIO($param_int_1, $param_RemoteMutableNumber_2, $param_Serializable_3);
      // return result
      try {
        // Nothing is written after directIO returns. The caller gets only the normal-return
        // marker, and no value of either object argument is sent back through this call.
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // The String travels as an object, so this case needs the ClassNotFoundException handler that
    // the int-only cases lack. A null String reaches displayText as null.
    case 5: // displayText(java.lang.String)
    {
      // unmarshal parameters
      java.lang.String $param_String_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_String_1 = (java.lang.String) in.readObject();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.displayText($param_String_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Getter pattern: the empty input is released, the server value is fetched, and only then is
    // the result stream opened. A getter that throws therefore sends no partial result.
    case 6: // getAsyncMode()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getAsyncMode();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        // Written as a raw boolean with writeBoolean. The caller must read it with readBoolean,
        // because a primitive written here and an object read there would not line up in the
        // stream.
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // As in the other getters, an IOException while writing is reported as MarshalException even
    // though the server value has already been read.
    case 7: // getAutoDisable()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getAutoDisable();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 8: // getCapDisplay()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getCapDisplay();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 9: // getCapDisplayText()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getCapDisplayText();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // int results use writeInt. The value is copied as is, with no translation of its meaning in
    // this skeleton.
    case 10: // getCapPowerReporting()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getCapPowerReporting();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 11: // getCapPriceCalculating()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getCapPriceCalculating();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 12: // getCapTareWeight()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getCapTareWeight();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 13: // getCapZeroScale()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getCapZeroScale();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // String results go through writeObject, which, unlike the primitive writers, can also carry
    // null. An absent text therefore reaches the caller as null.
    case 14: // getCheckHealthText()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      java.lang.String $result = server.getCheckHealthText();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 15: // getClaimed()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getClaimed();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // Returns the count as read at this moment. Nothing in this case locks the server, so the
    // count may change right after it is sent.
    case 16: // getDataCount()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getDataCount();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 17: // getDataEventEnabled()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getDataEventEnabled();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 18: // getDeviceEnabled()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getDeviceEnabled();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 19: // getDeviceServiceDescription()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      java.lang.String $result = server.getDeviceServiceDescription();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 20: // getDeviceServiceVersion()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getDeviceServiceVersion();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 21: // getFreezeEvents()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      boolean $result = server.getFreezeEvents();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 22: // getMaxDisplayTextChars()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getMaxDisplayTextChars();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 23: // getMaximumWeight()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getMaximumWeight();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 24: // getPhysicalDeviceDescription()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      java.lang.String $result = server.getPhysicalDeviceDescription();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 25: // getPhysicalDeviceName()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      java.lang.String $result = server.getPhysicalDeviceName();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 26: // getPowerNotify()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getPowerNotify();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 27: // getPowerState()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getPowerState();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // long results use writeLong, which writes eight bytes, so the full 64-bit range reaches the
    // caller without narrowing.
    case 28: // getSalesPrice()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      long $result = server.getSalesPrice();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeLong($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 29: // getState()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getState();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // Pairs with case 43. Both move the tare as an int, so there is no widening or narrowing
    // between the setter and the getter in this class.
    case 30: // getTareWeight()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getTareWeight();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // Pairs with case 44. Both use the long readers and writers, so prices keep their full width
    // in each direction.
    case 31: // getUnitPrice()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      long $result = server.getUnitPrice();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeLong($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    case 32: // getWeightUnit()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      int $result = server.getWeightUnit();
      // return result
      try {
        java.io.ObjectOutput out = call.getResultStream(true);
        out.writeInt($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      } 
      break;
    }
    // Reads the String first and the callbacks object second. Swapping these reads would hand the
    // callbacks object to the String cast and fail with ClassCastException. This skeleton keeps no
    // reference to either argument; it only passes them to open.
    case 33: // open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)
    {
      // unmarshal parameters
      java.lang.String $param_String_1;
      com.ibm.retail.AEF.io.RemoteEventCallbacks $param_RemoteEventCallbacks_2;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_String_1 = (java.lang.String) in.readObject();
        $param_RemoteEventCallbacks_2 = (RemoteEventCallbacks) in.readObject();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.open($param_String_1, $param_RemoteEventCallbacks_2);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // No arguments and no result. A normal return shows only that the server's pingClient
    // completed without throwing.
    case 34: // pingClient()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      server.pingClient();
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // The int array is read as one object, so null or any length arrives as sent, and the int
    // follows it in the stream. After readWeight returns, the result stream carries nothing.
    // Values the server stores into this array therefore do not travel back to the caller through
    // this call.
    case 35: // readWeight(int[], int)
    {
      // unmarshal parameters
      int[] $param_arrayInt_1;
      int $param_int_2;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_arrayInt_1 = (int[]) in.readObject();
        $param_int_2 = in.readInt();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.readWeight($param_arrayInt_1, $param_int_2);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    case 36: // release()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      server.release();
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Boolean setters read one primitive with readBoolean. A stream that ends early raises
    // IOException, reported as UnmarshalException, and the setter is never called.
    case 37: // setAsyncMode(boolean)
    {
      // unmarshal parameters
      boolean $param_boolean_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_boolean_1 = in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setAsyncMode($param_boolean_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    case 38: // setAutoDisable(boolean)
    {
      // unmarshal parameters
      boolean $param_boolean_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_boolean_1 = in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setAutoDisable($param_boolean_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    case 39: // setDataEventEnabled(boolean)
    {
      // unmarshal parameters
      boolean $param_boolean_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_boolean_1 = in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setDataEventEnabled($param_boolean_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // If setDeviceEnabled throws, its exception leaves dispatch after the finally above has
    // already released the input stream.
    case 40: // setDeviceEnabled(boolean)
    {
      // unmarshal parameters
      boolean $param_boolean_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_boolean_1 = in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setDeviceEnabled($param_boolean_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    case 41: // setFreezeEvents(boolean)
    {
      // unmarshal parameters
      boolean $param_boolean_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_boolean_1 = in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setFreezeEvents($param_boolean_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // The int goes to setPowerNotify unchanged. Whether a value is allowed is decided by the
    // server, not by this case.
    case 42: // setPowerNotify(int)
    {
      // unmarshal parameters
      int $param_int_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_int_1 = in.readInt();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setPowerNotify($param_int_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    case 43: // setTareWeight(int)
    {
      // unmarshal parameters
      int $param_int_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_int_1 = in.readInt();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setTareWeight($param_int_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Read with readLong, the 64-bit counterpart of a writeLong by the caller. Reading it with
    // readInt would take only four of the eight bytes.
    case 44: // setUnitPrice(long)
    {
      // unmarshal parameters
      long $param_long_1;
      try {
        java.io.ObjectInput in = call.getInputStream();
        $param_long_1 = in.readLong();
      } catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
      } finally {
        call.releaseInputStream();
      }
      // execute method
      server.setUnitPrice($param_long_1);
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Last table entry, number 45. A new operation would take 46 and need a table entry, a hash
    // branch and a switch case together.
    case 45: // zeroScale()
    {
      // unmarshal parameters
      call.releaseInputStream();
      // execute method
      server.zeroScale();
      // return result
      try {
        call.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Reached only through the numbered path, because every hash branch sets a number from 0 to 45
    // and each has a case. For example, opnum 46 with the right interface hash ends here.
    default:
      throw new java.rmi.UnmarshalException("invalid method number");
    }
  }


  /**
   * Returns a copy of the array, so a caller cannot replace entries in the shared static table.
   * The copy is shallow, so the Operation objects inside are the same instances.
   */
  public java.rmi.server.Operation[] getOperations() {
    
    return operations.clone();
  }

}
