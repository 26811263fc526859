/*
 * Receives remote calls for a bump bar control object and runs them on the local
 * RemoteBumpBarControl implementation. dispatch first turns the caller's method identifier into a
 * position in the operations table, either by matching a per-method hash or, for positional calls,
 * by checking the hash of the whole interface. It then reads the arguments from the call's input
 * stream in declaration order, releases that stream, invokes the matching method, and writes a
 * normal-return header followed by any primitive or object result. Stream failures are wrapped as
 * UnmarshalException on the way in and as MarshalException on the way out, while exceptions thrown
 * by the target method propagate out of dispatch unchanged.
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
 * Implements the Java RMI Skeleton role; it keeps no instance state, only the static operations
 * table and interface hash, so one instance can serve any number of calls. The position of each
 * Operation in the table is the opnum that dispatch switches on.
 */
public final class RemoteBumpBarControl_Skel implements Skeleton {
   /**
    * Index i describes the method handled by case i of dispatch, from bumpBarSound at 0 to
    * setTimeout at 48, 49 entries in all. Reordering entries without reordering the switch cases
    * and the hash chain would route calls to the wrong method.
    */
   private static final Operation[] operations = {new Operation("void bumpBarSound(int, int, int, int, int)"), new Operation("void checkHealth(int)"), new Operation("void claim(int)"), new Operation("void clearInput()"), new Operation("void clearOutput()"), new Operation("void close()"), new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"), new Operation("boolean getAsyncMode()"), new Operation("int getAutoToneDuration()"), new Operation("int getAutoToneFrequency()"), new Operation("int getBumpBarDataCount()"), new Operation("int getCapPowerReporting()"), new Operation("boolean getCapTone()"), new Operation("java.lang.String getCheckHealthText()"), new Operation("boolean getClaimed()"), new Operation("int getCurrentUnitID()"), new Operation("int getDataCount()"), new Operation("boolean getDataEventEnabled()"), new Operation("boolean getDeviceEnabled()"), new Operation("java.lang.String getDeviceServiceDescription()"), new Operation("int getDeviceServiceVersion()"), new Operation("java.lang.String getErrorString()"), new Operation("int getErrorUnits()"), new Operation("java.lang.String getEventString()"), new Operation("int getEventUnitID()"), new Operation("int getEventUnits()"), new Operation("boolean getFreezeEvents()"), new Operation("int getKeys()"), new Operation("int getOutputID()"), new Operation("java.lang.String getPhysicalDeviceDescription()"), new Operation("java.lang.String getPhysicalDeviceName()"), new Operation("int getPowerNotify()"), new Operation("int getPowerState()"), new Operation("int getState()"), new Operation("int getTimeout()"), new Operation("int getUnitsOnline()"), new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"), new Operation("void pingClient()"), new Operation("void release()"), new Operation("void setAsyncMode(boolean)"), new Operation("void setAutoToneDuration(int)"), new Operation("void setAutoToneFrequency(int)"), new Operation("void setCurrentUnitID(int)"), new Operation("void setDataEventEnabled(boolean)"), new Operation("void setDeviceEnabled(boolean)"), new Operation("void setFreezeEvents(boolean)"), new Operation("void setKeyTranslation(int, int, int)"), new Operation("void setPowerNotify(int)"), new Operation("void setTimeout(int)")};
   /**
    * Hash of the whole remote interface. Positional calls, those with a non-negative opnum, are
    * accepted only when they carry exactly this value, so a caller built against a different
    * method list is rejected instead of being sent to whatever method sits at that index here.
    */
   private static final long interfaceHash = -7720432912960352937L;

   /**
    * Handles one incoming call from start to finish. Every case keeps the same order: read the
    * arguments, release the input stream, call the control method, then open the result stream and
    * write any value. If the control method throws, dispatch exits before getResultStream is
    * called, so no normal-return header is written for that call.
    */
   public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
      // A negative operation number means the caller identifies the method by its hash
      if (opnum < 0) {
         // Each known method hash maps to one fixed table index. For example, a call arriving with
         // opnum -1 and hash 5310000997066366062L leaves this chain with opnum 1 and is then
         // handled by case 1 as checkHealth(int).
         if (hash == 6880461842959465692L) {
            opnum = 0;
         } else if (hash == 5310000997066366062L) {
            opnum = 1;
         } else if (hash == -7967699946375992880L) {
            opnum = 2;
         } else if (hash == 4307519785235364821L) {
            opnum = 3;
         } else if (hash == -1419795807396741772L) {
            opnum = 4;
         } else if (hash == -4742752445160157748L) {
            opnum = 5;
         } else if (hash == 1691139454469177447L) {
            opnum = 6;
         } else if (hash == -5835464497481722987L) {
            opnum = 7;
         } else if (hash == -6098381878041191401L) {
            opnum = 8;
         } else if (hash == 7269918397941701263L) {
            opnum = 9;
         } else if (hash == 4523699311896364075L) {
            opnum = 10;
         } else if (hash == -8556731077296890237L) {
            opnum = 11;
         } else if (hash == -9087060264919353001L) {
            opnum = 12;
         } else if (hash == -1008507534864314892L) {
            opnum = 13;
         } else if (hash == 3830579513443942783L) {
            opnum = 14;
         } else if (hash == 2953301711401625742L) {
            opnum = 15;
         } else if (hash == 5328148590058116621L) {
            opnum = 16;
         } else if (hash == 9025869131809285062L) {
            opnum = 17;
         } else if (hash == 7884264897127946545L) {
            opnum = 18;
         } else if (hash == -4738270092026062322L) {
            opnum = 19;
         } else if (hash == 4801591821662518099L) {
            opnum = 20;
         } else if (hash == 2395507786653291906L) {
            opnum = 21;
         } else if (hash == 6969670975735944652L) {
            opnum = 22;
         } else if (hash == 5141960252730638208L) {
            opnum = 23;
         } else if (hash == -5302210959516846498L) {
            opnum = 24;
         } else if (hash == 6796571573394260334L) {
            opnum = 25;
         } else if (hash == -7757083268933793451L) {
            opnum = 26;
         } else if (hash == -1310008938823542880L) {
            opnum = 27;
         } else if (hash == -8152560542044857353L) {
            opnum = 28;
         } else if (hash == -3302057025558817579L) {
            opnum = 29;
         } else if (hash == -1115749967077393786L) {
            opnum = 30;
         } else if (hash == 6620525865758225831L) {
            opnum = 31;
         } else if (hash == -3728788755570864299L) {
            opnum = 32;
         } else if (hash == 905183520575560769L) {
            opnum = 33;
         } else if (hash == 7399486609691760507L) {
            opnum = 34;
         } else if (hash == 1600502772191584706L) {
            opnum = 35;
         } else if (hash == -2415887218385402784L) {
            opnum = 36;
         } else if (hash == 8432377978486078303L) {
            opnum = 37;
         } else if (hash == 8576058822482212403L) {
            opnum = 38;
         } else if (hash == 8572626672913650999L) {
            opnum = 39;
         } else if (hash == -4630402746955146855L) {
            opnum = 40;
         } else if (hash == -5250749017072413771L) {
            opnum = 41;
         } else if (hash == -4072096565932042943L) {
            opnum = 42;
         } else if (hash == -91619464101829148L) {
            opnum = 43;
         } else if (hash == -8592372050372271680L) {
            opnum = 44;
         } else if (hash == 3341393572402809068L) {
            opnum = 45;
         } else if (hash == -1374157371335491623L) {
            opnum = 46;
         } else if (hash == -7500966315516310591L) {
            opnum = 47;
         } else {
            // Last candidate of the chain; a hash that matched none of the 49 values ends the call
            // here, before anything is read from the input stream or the target object is touched.
            if (hash != 492242819486562172L) {
               throw new UnmarshalException("invalid method hash");
            }

            // Only reached when the hash equals the final value, so opnum is always between 0 and
            // 48 after a hash-based lookup.
            opnum = 48;
         }
      } else if (hash != interfaceHash) {
         // Raised when a caller uses table positions but carries a different interface hash,
         // meaning its numbering cannot be trusted to match the cases below.
         throw new SkeletonMismatchException("interface hash mismatch");
      }

      // The cast throws ClassCastException if the target object does not implement
      // RemoteBumpBarControl; this happens after opnum is resolved but before any argument is
      // read.
      RemoteBumpBarControl control = (RemoteBumpBarControl)remote;
      // Locals shared by all cases of the switch; each case assigns every local it uses before
      // reading it, which satisfies Java's definite assignment rules across the cases.
      ObjectInput objectInput;
      DataInput dataInput;
      boolean boolValue;
      int intValue;
      String stringValue;
      Serializable serializable;
      RemoteEventCallbacks callbacks;
      RemoteMutableNumber number;

      switch (opnum) {
         case 0:
            // Declared inside case 0 but visible to the later cases of the same switch, which is
            // how case 6 and case 46 reuse intArg1, intArg3 and intArg4.
            int intArg5;
            int intArg3;
            int intArg4;
            int intArg1;
            int intArg2;
            try {
               // The five ints are read in parameter order; the stream carries no names, so the
               // caller must have written them in exactly this order for each value to land in the
               // right parameter.
               dataInput = call.getInputStream();
               intArg1 = dataInput.readInt();
               intArg2 = dataInput.readInt();
               intArg3 = dataInput.readInt();
               intArg4 = dataInput.readInt();
               intArg5 = dataInput.readInt();
            } catch (IOException e) {
               // A short or broken argument stream surfaces as UnmarshalException, with the
               // IOException kept as its cause.
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               // Runs on success and on failure alike, so the input side of the call is released
               // before the method runs or before the unmarshalling error leaves dispatch.
               call.releaseInputStream();
            }

            // Called only after all five arguments were read without error; a failure in any read
            // skips the call entirely.
            control.bumpBarSound(intArg1, intArg2, intArg3, intArg4, intArg5);

            try {
               // For a void method the normal-return header is the whole reply; passing true marks
               // the return as normal rather than exceptional.
               call.getResultStream(true);
            } catch (IOException e) {
               // An IOException while opening the reply is wrapped as MarshalException; by this
               // point the control method has already run.
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 1:
            try {
               // A single int argument is read straight from the input stream as one primitive
               // value.
               intValue = call.getInputStream().readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // checkHealth receives the int exactly as read; any range rules for that value are
            // left to the implementation.
            control.checkHealth(intValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 2:
            try {
               intValue = call.getInputStream().readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            control.claim(intValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 3:
            // No arguments to read, so the input stream is released at once and there is no
            // unmarshalling error path for this case.
            call.releaseInputStream();
            control.clearInput();

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 4:
            call.releaseInputStream();
            control.clearOutput();

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 5:
            call.releaseInputStream();
            // close runs with no arguments; any exception it throws leaves dispatch before the
            // reply header is opened.
            control.close();

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 6:
            try {
               // Mixes one primitive read with two object reads; the objects are deserialized
               // here, so their classes must be loadable on this side of the connection.
               objectInput = call.getInputStream();
               intArg1 = objectInput.readInt();
               // A wrong argument type fails this cast with ClassCastException, which these catch
               // clauses do not handle, so it leaves dispatch unwrapped.
               number = (RemoteMutableNumber)objectInput.readObject();
               serializable = (Serializable)objectInput.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // No value is sent back for this call; the reply that follows carries only the
            // normal-return header.
            control.directIO(intArg1, number, serializable);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 7:
            call.releaseInputStream();
            // getAsyncMode takes no arguments, so only its boolean result crosses the connection.
            boolValue = control.getAsyncMode();

            try {
               // A boolean result goes out as a single primitive via writeBoolean and has to be
               // read back with readBoolean.
               call.getResultStream(true).writeBoolean(boolValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 8:
            call.releaseInputStream();
            intValue = control.getAutoToneDuration();

            try {
               // An int result goes out as four bytes via writeInt, written after the
               // normal-return header.
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 9:
            call.releaseInputStream();
            intValue = control.getAutoToneFrequency();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 10:
            call.releaseInputStream();
            // Same getter pattern as the cases above: release input, call, then write the int
            // after the header.
            intValue = control.getBumpBarDataCount();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 11:
            call.releaseInputStream();
            intValue = control.getCapPowerReporting();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 12:
            call.releaseInputStream();
            // getCapTone returns a boolean and follows the same release, call, writeBoolean order
            // as case 7.
            boolValue = control.getCapTone();

            try {
               call.getResultStream(true).writeBoolean(boolValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 13:
            call.releaseInputStream();
            stringValue = control.getCheckHealthText();

            try {
               // String results are sent with writeObject, which can also carry a null result,
               // unlike the primitive writers.
               call.getResultStream(true).writeObject(stringValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 14:
            call.releaseInputStream();
            boolValue = control.getClaimed();

            try {
               call.getResultStream(true).writeBoolean(boolValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 15:
            call.releaseInputStream();
            // Reads the current unit id from the control object; the value set through case 42 is
            // not kept here, only forwarded.
            intValue = control.getCurrentUnitID();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 16:
            call.releaseInputStream();
            intValue = control.getDataCount();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 17:
            call.releaseInputStream();
            boolValue = control.getDataEventEnabled();

            try {
               call.getResultStream(true).writeBoolean(boolValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 18:
            call.releaseInputStream();
            boolValue = control.getDeviceEnabled();

            try {
               call.getResultStream(true).writeBoolean(boolValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 19:
            call.releaseInputStream();
            stringValue = control.getDeviceServiceDescription();

            try {
               call.getResultStream(true).writeObject(stringValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 20:
            call.releaseInputStream();
            intValue = control.getDeviceServiceVersion();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 21:
            call.releaseInputStream();
            // getErrorString result is written as an object, so a null string reaches the caller
            // as null.
            stringValue = control.getErrorString();

            try {
               call.getResultStream(true).writeObject(stringValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 22:
            call.releaseInputStream();
            intValue = control.getErrorUnits();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 23:
            call.releaseInputStream();
            stringValue = control.getEventString();

            try {
               call.getResultStream(true).writeObject(stringValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 24:
            call.releaseInputStream();
            intValue = control.getEventUnitID();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 25:
            call.releaseInputStream();
            intValue = control.getEventUnits();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 26:
            call.releaseInputStream();
            boolValue = control.getFreezeEvents();

            try {
               call.getResultStream(true).writeBoolean(boolValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 27:
            call.releaseInputStream();
            // getKeys returns an int that is written with writeInt like the other int getters.
            intValue = control.getKeys();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 28:
            call.releaseInputStream();
            intValue = control.getOutputID();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 29:
            call.releaseInputStream();
            stringValue = control.getPhysicalDeviceDescription();

            try {
               call.getResultStream(true).writeObject(stringValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 30:
            call.releaseInputStream();
            stringValue = control.getPhysicalDeviceName();

            try {
               // getPhysicalDeviceName result is sent through writeObject for the same reason as
               // the other string getters.
               call.getResultStream(true).writeObject(stringValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 31:
            call.releaseInputStream();
            intValue = control.getPowerNotify();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 32:
            call.releaseInputStream();
            intValue = control.getPowerState();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 33:
            call.releaseInputStream();
            // getState has no arguments; only its int result is written.
            intValue = control.getState();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 34:
            call.releaseInputStream();
            intValue = control.getTimeout();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 35:
            call.releaseInputStream();
            intValue = control.getUnitsOnline();

            try {
               call.getResultStream(true).writeInt(intValue);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 36:
            try {
               objectInput = call.getInputStream();
               // The String argument and the callbacks object are read in that order and cast to
               // their declared types; a null string arrives as null.
               stringValue = (String)objectInput.readObject();
               callbacks = (RemoteEventCallbacks)objectInput.readObject();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // open receives the callbacks object exactly as deserialized from this call, after the
            // input stream was released.
            control.open(stringValue, callbacks);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 37:
            call.releaseInputStream();
            // pingClient takes no arguments and returns nothing, so the reply is only the
            // normal-return header.
            control.pingClient();

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 38:
            call.releaseInputStream();
            // release runs with no arguments; any exception it throws reaches the caller of
            // dispatch before a reply is opened.
            control.release();

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 39:
            try {
               // A boolean argument is read as one primitive value, which the caller has to have
               // written with writeBoolean.
               boolValue = call.getInputStream().readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // setAsyncMode is called only after the argument was read and the input stream
            // released.
            control.setAsyncMode(boolValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 40:
            try {
               intValue = call.getInputStream().readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // The duration value is passed through unchecked; no range is enforced by this class.
            control.setAutoToneDuration(intValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 41:
            try {
               intValue = call.getInputStream().readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // The frequency value is likewise forwarded unchecked to the control object.
            control.setAutoToneFrequency(intValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 42:
            try {
               intValue = call.getInputStream().readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // The unit id read here is what later calls to getCurrentUnitID may report, as decided
            // by the implementation.
            control.setCurrentUnitID(intValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 43:
            try {
               boolValue = call.getInputStream().readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // setDataEventEnabled receives the boolean read above, unmodified.
            control.setDataEventEnabled(boolValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 44:
            try {
               boolValue = call.getInputStream().readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // setDeviceEnabled receives the boolean read above, unmodified.
            control.setDeviceEnabled(boolValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 45:
            try {
               boolValue = call.getInputStream().readBoolean();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // setFreezeEvents receives the boolean read above, unmodified.
            control.setFreezeEvents(boolValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 46:
            try {
               dataInput = call.getInputStream();
               // Three ints for setKeyTranslation are read into locals also used for bumpBarSound;
               // only the order of the reads decides which parameter each value fills.
               intArg1 = dataInput.readInt();
               intArg3 = dataInput.readInt();
               intArg4 = dataInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // Arguments are passed in read order, so the first int read becomes the first
            // parameter.
            control.setKeyTranslation(intArg1, intArg3, intArg4);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 47:
            try {
               intValue = call.getInputStream().readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // setPowerNotify receives the int as read, with no checks here.
            control.setPowerNotify(intValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         case 48:
            try {
               intValue = call.getInputStream().readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
               call.releaseInputStream();
            }

            // setTimeout receives the int as read, with no checks here; the value is not echoed
            // back in the reply.
            control.setTimeout(intValue);

            try {
               call.getResultStream(true);
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
            break;
         default:
            // Reached only when a non-negative opnum lies outside the table, 49 or more, and the
            // interface hash matched; negative values never get here because the hash chain either
            // resets them into 0 to 48 or throws.
            throw new UnmarshalException("invalid method number");
      }

   }

   /**
    * Returns a new array holding the same Operation entries, so callers cannot reorder or replace
    * the entries of the table that dispatch relies on.
    */
   public Operation[] getOperations() {
      try {
         return operations.clone();
      } catch (Throwable thrown) {
         // Passes any throwable on unchanged; rethrow is declared to return RuntimeException only
         // so this line can be written as a throw statement that the compiler accepts as ending
         // the method.
         throw rethrow(thrown);
      }
   }

   /**
    * Throws its argument typed as whatever T the call site infers; with no throws clause at the
    * call site T is taken as an unchecked type, which lets a checked exception pass through
    * without being declared. It never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
