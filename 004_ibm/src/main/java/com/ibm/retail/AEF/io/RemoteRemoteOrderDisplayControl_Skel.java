/*
 * Turns remote calls aimed at a RemoteRemoteOrderDisplayControl object into direct method calls on
 * that object, as the server side of the java.rmi Skeleton contract. dispatch first settles a
 * method number. A non-negative opnum is used as given once the caller's interface hash matches
 * interfaceHash, while a negative one is replaced by looking up a per-method hash. That number
 * picks a switch case whose index matches the same entry in the static operations table that
 * getOperations hands out. Each case reads its arguments from the call's input stream in parameter
 * order, releases that stream, invokes the server method, and opens a success result stream,
 * writing a value only for non-void methods.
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

/**
 * Holds no instance fields: dispatch works only from its arguments, the static operations table
 * and interfaceHash. One instance can therefore serve calls for whatever object is passed in.
 * Being final, no subclass can change how method numbers are routed to server calls.
 */
public final class RemoteRemoteOrderDisplayControl_Skel implements Skeleton {
    /**
     * Lists the 76 remote methods by signature string, indices 0 to 75. The array index of each
     * entry is the method number the switch in dispatch uses, so entry 0 is checkHealth and entry
     * 75 is videoSound. Inserting, removing or reordering an entry shifts every later number. The
     * hash chain and the switch cases must then move in step with it, or calls reach the wrong
     * server method with misread arguments.
     */
    private static final Operation[] operations =
    {
        new Operation("void checkHealth(int)"),
        new Operation("void claim(int)"),
        new Operation("void clearInput()"),
        new Operation("void clearOutput()"),
        new Operation("void clearVideo(int, int)"),
        new Operation("void clearVideoRegion(int, int, int, int, int, int)"),
        new Operation("void close()"),
        new Operation("void controlClock(int, int, int, int, int, int, int, int, int, int)"),
        new Operation("void controlCursor(int, int)"),
        new Operation("void copyVideoRegion(int, int, int, int, int, int, int)"),
        new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
        new Operation("void displayData(int, int, int, int, java.lang.String)"),
        new Operation("void drawBox(int, int, int, int, int, int, int)"),
        new Operation("void freeVideoRegion(int, int)"),
        new Operation("boolean getAsyncMode()"),
        new Operation("int getAutoToneDuration()"),
        new Operation("int getAutoToneFrequency()"),
        new Operation("int getCapPowerReporting()"),
        new Operation("boolean getCapSelectCharacterSet()"),
        new Operation("boolean getCapTone()"),
        new Operation("boolean getCapTouch()"),
        new Operation("boolean getCapTransaction()"),
        new Operation("int getCharacterSet()"),
        new Operation("java.lang.String getCharacterSetList()"),
        new Operation("java.lang.String getCheckHealthText()"),
        new Operation("boolean getClaimed()"),
        new Operation("int getClocks()"),
        new Operation("int getCurrentUnitID()"),
        new Operation("int getDataCount()"),
        new Operation("boolean getDataEventEnabled()"),
        new Operation("boolean getDeviceEnabled()"),
        new Operation("java.lang.String getDeviceServiceDescription()"),
        new Operation("int getDeviceServiceVersion()"),
        new Operation("java.lang.String getErrorString()"),
        new Operation("int getErrorUnits()"),
        new Operation("java.lang.String getEventString()"),
        new Operation("int getEventType()"),
        new Operation("int getEventUnitID()"),
        new Operation("int getEventUnits()"),
        new Operation("boolean getFreezeEvents()"),
        new Operation("int getOutputID()"),
        new Operation("java.lang.String getPhysicalDeviceDescription()"),
        new Operation("java.lang.String getPhysicalDeviceName()"),
        new Operation("int getPowerNotify()"),
        new Operation("int getPowerState()"),
        new Operation("int getState()"),
        new Operation("int getSystemClocks()"),
        new Operation("int getSystemVideoSaveBuffers()"),
        new Operation("int getTimeout()"),
        new Operation("int getUnitsOnline()"),
        new Operation("int getVideoDataCount()"),
        new Operation("int getVideoMode()"),
        new Operation("java.lang.String getVideoModesList()"),
        new Operation("int getVideoSaveBuffers()"),
        new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
        new Operation("void pingClient()"),
        new Operation("void release()"),
        new Operation("void resetVideo(int)"),
        new Operation("void restoreVideoRegion(int, int, int, int)"),
        new Operation("void saveVideoRegion(int, int, int, int, int, int)"),
        new Operation("void selectChararacterSet(int, int)"),
        new Operation("void setAsyncMode(boolean)"),
        new Operation("void setAutoToneDuration(int)"),
        new Operation("void setAutoToneFrequency(int)"),
        new Operation("void setCurrentUnitID(int)"),
        new Operation("void setCursor(int, int, int)"),
        new Operation("void setDataEventEnabled(boolean)"),
        new Operation("void setDeviceEnabled(boolean)"),
        new Operation("void setEventType(int)"),
        new Operation("void setFreezeEvents(boolean)"),
        new Operation("void setPowerNotify(int)"),
        new Operation("void setTimeout(int)"),
        new Operation("void setVideoMode(int)"),
        new Operation("void transactionDisplay(int, int)"),
        new Operation("void updateVideoRegionAttribute(int, int, int, int, int, int, int)"),
        new Operation("void videoSound(int, int, int, int, int)")
    };
    
    /**
     * Checked only for callers that address methods by number, meaning opnum zero or above. A
     * mismatch means the caller expects a different method list, whose numbers can't be trusted to
     * line up with operations. The value is used as it stands and is not computed anywhere in this
     * class.
     */
    private static final long interfaceHash = -3163578274005476792L;
    
    /**
     * obj is the target server, theCall carries the marshalled arguments and receives the reply,
     * and opnum is either a table index or negative. hash is the interface hash or a method hash,
     * depending on opnum's sign. No try block wraps the server calls, so exceptions the server
     * method throws leave dispatch as they are. Only stream read and write failures are wrapped,
     * into UnmarshalException or MarshalException.
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
        throws Exception
    {
        // A negative opnum means the method is identified by its hash instead.
        if (opnum < 0) {
            // Each branch maps one method hash to the index of its entry in operations. For
            // example, opnum -1 with hash 5310000997066366062L leaves this chain with opnum 0, so
            // case 0 reads one int and calls checkHealth. Branches are tested top to bottom, so a
            // lookup can take up to 76 comparisons. Because each hash value appears once, the
            // order of the branches does not change which index is chosen.
            if (hash == 5310000997066366062L) {
                opnum = 0;
            } else if (hash == -7967699946375992880L) {
                opnum = 1;
            } else if (hash == 4307519785235364821L) {
                opnum = 2;
            } else if (hash == -1419795807396741772L) {
                opnum = 3;
            } else if (hash == -1181783734457819427L) {
                opnum = 4;
            } else if (hash == -3257604111695172695L) {
                opnum = 5;
            } else if (hash == -4742752445160157748L) {
                opnum = 6;
            } else if (hash == -3672616030406955533L) {
                opnum = 7;
            } else if (hash == -1594807965616550231L) {
                opnum = 8;
            } else if (hash == -8333737695964848520L) {
                opnum = 9;
            } else if (hash == 1691139454469177447L) {
                // Index 10 leads to directIO, one of only three cases that read objects and so can
                // also fail with ClassNotFoundException.
                opnum = 10;
            } else if (hash == 1151323309107123598L) {
                opnum = 11;
            } else if (hash == 1227478185464212475L) {
                opnum = 12;
            } else if (hash == 6873098512397672452L) {
                opnum = 13;
            } else if (hash == -5835464497481722987L) {
                opnum = 14;
            } else if (hash == -6098381878041191401L) {
                opnum = 15;
            } else if (hash == 7269918397941701263L) {
                opnum = 16;
            } else if (hash == -8556731077296890237L) {
                opnum = 17;
            } else if (hash == 1511142396502213864L) {
                opnum = 18;
            } else if (hash == -9087060264919353001L) {
                opnum = 19;
            } else if (hash == 8500382852342127767L) {
                opnum = 20;
            } else if (hash == -1506511331927318620L) {
                opnum = 21;
            } else if (hash == 6581651803084410456L) {
                opnum = 22;
            } else if (hash == 1066389642033205982L) {
                opnum = 23;
            } else if (hash == -1008507534864314892L) {
                opnum = 24;
            } else if (hash == 3830579513443942783L) {
                opnum = 25;
            } else if (hash == 7002401464865049186L) {
                opnum = 26;
            } else if (hash == 2953301711401625742L) {
                opnum = 27;
            } else if (hash == 5328148590058116621L) {
                opnum = 28;
            } else if (hash == 9025869131809285062L) {
                // Index 29 is getDataEventEnabled in operations. The link between a hash and a
                // method exists only through this assigned number and the table position, not
                // through anything computed from the hash.
                opnum = 29;
            } else if (hash == 7884264897127946545L) {
                opnum = 30;
            } else if (hash == -4738270092026062322L) {
                opnum = 31;
            } else if (hash == 4801591821662518099L) {
                opnum = 32;
            } else if (hash == 2395507786653291906L) {
                opnum = 33;
            } else if (hash == 6969670975735944652L) {
                opnum = 34;
            } else if (hash == 5141960252730638208L) {
                opnum = 35;
            } else if (hash == 93607977763393587L) {
                opnum = 36;
            } else if (hash == -5302210959516846498L) {
                opnum = 37;
            } else if (hash == 6796571573394260334L) {
                opnum = 38;
            } else if (hash == -7757083268933793451L) {
                opnum = 39;
            } else if (hash == -8152560542044857353L) {
                opnum = 40;
            } else if (hash == -3302057025558817579L) {
                opnum = 41;
            } else if (hash == -1115749967077393786L) {
                opnum = 42;
            } else if (hash == 6620525865758225831L) {
                opnum = 43;
            } else if (hash == -3728788755570864299L) {
                opnum = 44;
            } else if (hash == 905183520575560769L) {
                opnum = 45;
            } else if (hash == 609035585488244623L) {
                opnum = 46;
            } else if (hash == -3946689152632537688L) {
                opnum = 47;
            } else if (hash == 7399486609691760507L) {
                opnum = 48;
            } else if (hash == 1600502772191584706L) {
                opnum = 49;
            } else if (hash == 941930261413123780L) {
                opnum = 50;
            } else if (hash == -809533950260039166L) {
                opnum = 51;
            } else if (hash == 2029092053024083969L) {
                opnum = 52;
            } else if (hash == -1078799434917380266L) {
                opnum = 53;
            } else if (hash == -2415887218385402784L) {
                // Index 54 routes to open, which reads a String and a RemoteEventCallbacks as
                // objects before the server is called.
                opnum = 54;
            } else if (hash == 8432377978486078303L) {
                opnum = 55;
            } else if (hash == 8576058822482212403L) {
                opnum = 56;
            } else if (hash == -6982348989914130018L) {
                opnum = 57;
            } else if (hash == 4492977103634262721L) {
                opnum = 58;
            } else if (hash == -627438843912291105L) {
                opnum = 59;
            } else if (hash == 201518068867130707L) {
                opnum = 60;
            } else if (hash == 8572626672913650999L) {
                opnum = 61;
            } else if (hash == -4630402746955146855L) {
                opnum = 62;
            } else if (hash == -5250749017072413771L) {
                opnum = 63;
            } else if (hash == -4072096565932042943L) {
                opnum = 64;
            } else if (hash == -6538513059519678051L) {
                opnum = 65;
            } else if (hash == -91619464101829148L) {
                opnum = 66;
            } else if (hash == -8592372050372271680L) {
                opnum = 67;
            } else if (hash == -7853009420400222589L) {
                opnum = 68;
            } else if (hash == 3341393572402809068L) {
                opnum = 69;
            } else if (hash == -7500966315516310591L) {
                opnum = 70;
            } else if (hash == 492242819486562172L) {
                opnum = 71;
            } else if (hash == 2296930497083913934L) {
                opnum = 72;
            } else if (hash == 7658949512005617018L) {
                opnum = 73;
            } else if (hash == 9170233925225618078L) {
                // The last two branches give indices 74 and 75, the final entries of operations. A
                // new remote method needs its own branch here, a table entry and a matching case
                // below.
                opnum = 74;
            } else if (hash == -2354963722171292282L) {
                opnum = 75;
            } else {
                // An unknown method hash is rejected here, before obj is cast and before any
                // argument is read or the input stream released.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // Only calls that give a method number reach this check. With a matching interface
            // hash the number is trusted as sent, and a value of 76 or more falls through to the
            // default case at the end of the switch.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        // The cast throws ClassCastException if obj does not implement
        // RemoteRemoteOrderDisplayControl. Since it follows the hash checks, a bad hash is always
        // reported before a wrong target type.
        RemoteRemoteOrderDisplayControl server = (RemoteRemoteOrderDisplayControl) obj;
        // From here opnum is a table index, either sent or derived above. Every case keeps one
        // order: read arguments, release the input stream, invoke the server, then call
        // getResultStream(true) and write any result.
        switch (opnum) {
        case 0:
        {
            int $param_int_1;
            try {
                // The stream holds argument values only, not names or types. The reads below must
                // therefore follow the parameter order in the operations entry exactly, or values
                // land in the wrong parameters.
                ObjectInput in = theCall.getInputStream();
                // readInt consumes four bytes. A short or broken stream throws IOException, which
                // is turned into UnmarshalException before the server is touched.
                $param_int_1 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // Released in finally, so the input side is given back whether reading succeeded
                // or failed. The server method is only reached after this release, so it never
                // runs while the call's input is still held.
                theCall.releaseInputStream();
            }
            
            // Runs on the server object. Anything it throws propagates out of dispatch before a
            // result stream is opened, so no success reply is started.
            server.checkHealth($param_int_1);
            try {
                // true asks for a normal-return stream. It is requested even though checkHealth is
                // void so the caller still gets a success reply; nothing is written into it.
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                // A failure here comes after the server method has already run. Its effects remain
                // even though the caller sees MarshalException.
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 1:
        {
            // The $param local names are numbered across the whole method rather than per case,
            // which is why case 1 starts at 2. The numbers only keep names distinct.
            int $param_int_2;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_2 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            // claim gets the single int exactly as the caller sent it; no range or sign check is
            // made in this class.
            server.claim($param_int_2);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 2:
        {
            // clearInput has no parameters, so the input stream is released at once without being
            // read, and no UnmarshalException can arise in this case.
            theCall.releaseInputStream();
            server.clearInput();
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 3:
        {
            theCall.releaseInputStream();
            // Same no-argument shape as clearInput: release first, invoke, then an empty success
            // reply.
            server.clearOutput();
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 4:
        {
            // Two ints read in signature order. Since both have the same type, swapping the reads
            // would silently exchange the arguments rather than fail.
            int $param_int_3;
            int $param_int_4;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_3 = in.readInt();
                $param_int_4 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.clearVideo($param_int_3, $param_int_4);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 5:
        {
            // Six ints in the order the clearVideoRegion signature lists them. A caller that sends
            // fewer makes readInt hit end of stream, which surfaces as UnmarshalException and
            // never reaches the server.
            int $param_int_5;
            int $param_int_6;
            int $param_int_7;
            int $param_int_8;
            int $param_int_9;
            int $param_int_10;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_5 = in.readInt();
                $param_int_6 = in.readInt();
                $param_int_7 = in.readInt();
                $param_int_8 = in.readInt();
                $param_int_9 = in.readInt();
                $param_int_10 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.clearVideoRegion($param_int_5, $param_int_6, $param_int_7, $param_int_8, $param_int_9, $param_int_10);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 6:
        {
            // close is routed like any other method. dispatch keeps no record of it and will still
            // route later calls to obj.
            theCall.releaseInputStream();
            server.close();
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 7:
        {
            // The longest argument list in this class: ten ints read back to back, 40 bytes of int
            // data, all of which must arrive before controlClock runs.
            int $param_int_11;
            int $param_int_12;
            int $param_int_13;
            int $param_int_14;
            int $param_int_15;
            int $param_int_16;
            int $param_int_17;
            int $param_int_18;
            int $param_int_19;
            int $param_int_20;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_11 = in.readInt();
                $param_int_12 = in.readInt();
                $param_int_13 = in.readInt();
                $param_int_14 = in.readInt();
                $param_int_15 = in.readInt();
                $param_int_16 = in.readInt();
                $param_int_17 = in.readInt();
                $param_int_18 = in.readInt();
                $param_int_19 = in.readInt();
                $param_int_20 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.controlClock($param_int_11, $param_int_12, $param_int_13, $param_int_14, $param_int_15, $param_int_16, $param_int_17, $param_int_18, $param_int_19, $param_int_20);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 8:
        {
            // controlCursor takes two ints. Like the other int-only cases, it catches only
            // IOException, because readInt cannot throw ClassNotFoundException.
            int $param_int_21;
            int $param_int_22;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_21 = in.readInt();
                $param_int_22 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.controlCursor($param_int_21, $param_int_22);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 9:
        {
            // Seven ints for copyVideoRegion. The read order must match the seven-int signature at
            // index 9 of operations.
            int $param_int_23;
            int $param_int_24;
            int $param_int_25;
            int $param_int_26;
            int $param_int_27;
            int $param_int_28;
            int $param_int_29;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_23 = in.readInt();
                $param_int_24 = in.readInt();
                $param_int_25 = in.readInt();
                $param_int_26 = in.readInt();
                $param_int_27 = in.readInt();
                $param_int_28 = in.readInt();
                $param_int_29 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.copyVideoRegion($param_int_23, $param_int_24, $param_int_25, $param_int_26, $param_int_27, $param_int_28, $param_int_29);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 10:
        {
            // Mixes a primitive with two objects. readObject can also throw ClassNotFoundException
            // when the sent object's class can't be loaded, so this case catches that too and
            // reports both failures the same way.
            int $param_int_30;
            RemoteMutableNumber $param_RemoteMutableNumber_31;
            Serializable $param_Serializable_32;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_30 = in.readInt();
                // The cast checks the runtime class. An object of another type raises
                // ClassCastException, which no catch here handles, so it leaves dispatch unwrapped
                // while finally still releases the stream.
                $param_RemoteMutableNumber_31 = (RemoteMutableNumber) in.readObject();
                // Any Serializable value, or null, passes this cast. Its concrete type is left to
                // directIO to deal with.
                $param_Serializable_32 = (Serializable) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            // directIO is void, so nothing is written to the result stream afterwards, including
            // any state the server puts into the number argument.
            server.directIO($param_int_30, $param_RemoteMutableNumber_31, $param_Serializable_32);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 11:
        {
            // Four ints come before the String in the stream. The String is read with readObject,
            // so a null sent by the caller reaches displayData unchanged.
            int $param_int_33;
            int $param_int_34;
            int $param_int_35;
            int $param_int_36;
            String $param_String_37;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_33 = in.readInt();
                $param_int_34 = in.readInt();
                $param_int_35 = in.readInt();
                $param_int_36 = in.readInt();
                $param_String_37 = (String) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.displayData($param_int_33, $param_int_34, $param_int_35, $param_int_36, $param_String_37);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 12:
        {
            // drawBox takes seven ints, read in signature order like copyVideoRegion's but routed
            // to a different server method.
            int $param_int_38;
            int $param_int_39;
            int $param_int_40;
            int $param_int_41;
            int $param_int_42;
            int $param_int_43;
            int $param_int_44;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_38 = in.readInt();
                $param_int_39 = in.readInt();
                $param_int_40 = in.readInt();
                $param_int_41 = in.readInt();
                $param_int_42 = in.readInt();
                $param_int_43 = in.readInt();
                $param_int_44 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.drawBox($param_int_38, $param_int_39, $param_int_40, $param_int_41, $param_int_42, $param_int_43, $param_int_44);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 13:
        {
            // Two ints for freeVideoRegion; the same two-int shape as clearVideo and
            // controlCursor.
            int $param_int_45;
            int $param_int_46;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_45 = in.readInt();
                $param_int_46 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.freeVideoRegion($param_int_45, $param_int_46);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 14:
        {
            // Getters take no parameters, so the input stream is released straight away and only
            // the return value is marshalled.
            theCall.releaseInputStream();
            boolean $result_47 = server.getAsyncMode();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                // writeBoolean matches the boolean return, and the caller must read it back as a
                // boolean. Changing a getter's return type needs both sides and the operations
                // entry changed together.
                out.writeBoolean($result_47);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 15:
        {
            theCall.releaseInputStream();
            // The value is fetched from the server at call time; nothing is cached in this class,
            // so repeated calls can return different values.
            int $result_48 = server.getAutoToneDuration();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                // An int result is written with writeInt as four bytes, with no object header.
                out.writeInt($result_48);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 16:
        {
            theCall.releaseInputStream();
            int $result_49 = server.getAutoToneFrequency();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_49);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 17:
        {
            theCall.releaseInputStream();
            int $result_50 = server.getCapPowerReporting();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_50);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 18:
        {
            theCall.releaseInputStream();
            // Boolean getter: same release, invoke, writeBoolean shape as getAsyncMode.
            boolean $result_51 = server.getCapSelectCharacterSet();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_51);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 19:
        {
            theCall.releaseInputStream();
            boolean $result_52 = server.getCapTone();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_52);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 20:
        {
            theCall.releaseInputStream();
            boolean $result_53 = server.getCapTouch();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_53);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 21:
        {
            theCall.releaseInputStream();
            // The last of the four boolean getters in this run; the next case switches back to an
            // int result.
            boolean $result_54 = server.getCapTransaction();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_54);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 22:
        {
            theCall.releaseInputStream();
            // int getter: the result is read from the server only after the input stream has been
            // released.
            int $result_55 = server.getCharacterSet();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_55);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 23:
        {
            theCall.releaseInputStream();
            // String getter: unlike the primitive getters, its result is written as an object.
            String $result_56 = server.getCharacterSetList();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                // writeObject is used because the return type is String, so a null from the server
                // is sent as null rather than failing.
                out.writeObject($result_56);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 24:
        {
            theCall.releaseInputStream();
            String $result_57 = server.getCheckHealthText();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result_57);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 25:
        {
            theCall.releaseInputStream();
            // A boolean from the server, written as one byte; any exception from getClaimed leaves
            // dispatch before the result stream is opened.
            boolean $result_58 = server.getClaimed();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_58);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 26:
        {
            theCall.releaseInputStream();
            int $result_59 = server.getClocks();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_59);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 27:
        {
            theCall.releaseInputStream();
            int $result_60 = server.getCurrentUnitID();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_60);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 28:
        {
            theCall.releaseInputStream();
            // getDataCount's int goes back through the same writeInt path as the other int
            // getters.
            int $result_61 = server.getDataCount();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_61);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 29:
        {
            theCall.releaseInputStream();
            boolean $result_62 = server.getDataEventEnabled();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_62);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 30:
        {
            theCall.releaseInputStream();
            boolean $result_63 = server.getDeviceEnabled();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_63);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 31:
        {
            theCall.releaseInputStream();
            // Another String result sent through writeObject. The class itself does not check for
            // null or empty text.
            String $result_64 = server.getDeviceServiceDescription();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result_64);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 32:
        {
            theCall.releaseInputStream();
            int $result_65 = server.getDeviceServiceVersion();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_65);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 33:
        {
            theCall.releaseInputStream();
            // getErrorString follows the String getter pattern: release, call, then writeObject on
            // the success stream.
            String $result_66 = server.getErrorString();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result_66);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 34:
        {
            theCall.releaseInputStream();
            int $result_67 = server.getErrorUnits();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_67);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 35:
        {
            theCall.releaseInputStream();
            String $result_68 = server.getEventString();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result_68);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 36:
        {
            theCall.releaseInputStream();
            // getEventType is read-only here; its setter is case 68, which reads one int.
            int $result_69 = server.getEventType();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_69);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 37:
        {
            theCall.releaseInputStream();
            int $result_70 = server.getEventUnitID();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_70);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 38:
        {
            theCall.releaseInputStream();
            int $result_71 = server.getEventUnits();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_71);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 39:
        {
            theCall.releaseInputStream();
            boolean $result_72 = server.getFreezeEvents();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeBoolean($result_72);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 40:
        {
            theCall.releaseInputStream();
            // getOutputID's int is marshalled only if the server call returns normally.
            int $result_73 = server.getOutputID();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_73);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 41:
        {
            theCall.releaseInputStream();
            String $result_74 = server.getPhysicalDeviceDescription();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result_74);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 42:
        {
            theCall.releaseInputStream();
            // Strings are the only reference results in this class; every other getter returns int
            // or boolean.
            String $result_75 = server.getPhysicalDeviceName();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result_75);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 43:
        {
            theCall.releaseInputStream();
            int $result_76 = server.getPowerNotify();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_76);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 44:
        {
            theCall.releaseInputStream();
            int $result_77 = server.getPowerState();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_77);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 45:
        {
            theCall.releaseInputStream();
            // getState is handled identically to the other int getters. A MarshalException here
            // means the value was computed but could not be sent.
            int $result_78 = server.getState();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_78);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 46:
        {
            theCall.releaseInputStream();
            int $result_79 = server.getSystemClocks();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_79);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 47:
        {
            theCall.releaseInputStream();
            // Results are written only after getResultStream(true) succeeds; if opening the stream
            // fails, nothing reaches the caller.
            int $result_80 = server.getSystemVideoSaveBuffers();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_80);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 48:
        {
            theCall.releaseInputStream();
            int $result_81 = server.getTimeout();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_81);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 49:
        {
            theCall.releaseInputStream();
            // getUnitsOnline's int is passed through unchanged; no conversion happens in this
            // class.
            int $result_82 = server.getUnitsOnline();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_82);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 50:
        {
            theCall.releaseInputStream();
            int $result_83 = server.getVideoDataCount();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_83);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 51:
        {
            theCall.releaseInputStream();
            int $result_84 = server.getVideoMode();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_84);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 52:
        {
            theCall.releaseInputStream();
            // getVideoModesList is the last String getter; the remaining getter, case 53, returns
            // an int.
            String $result_85 = server.getVideoModesList();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result_85);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 53:
        {
            theCall.releaseInputStream();
            // The final getter case. The next case, open, reads objects again.
            int $result_86 = server.getVideoSaveBuffers();
            try {
                ObjectOutput out = theCall.getResultStream(true);
                out.writeInt($result_86);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 54:
        {
            // open takes a String followed by a RemoteEventCallbacks, both read with readObject in
            // that order. Either may be null if the caller sent null.
            String $param_String_87;
            RemoteEventCallbacks $param_RemoteEventCallbacks_88;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_String_87 = (String) in.readObject();
                // As in directIO, a wrong runtime type raises ClassCastException, which this case
                // does not catch; finally still releases the stream.
                $param_RemoteEventCallbacks_88 = (RemoteEventCallbacks) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            // The server call happens only after both objects are fully read and the stream
            // released, the same order every case keeps.
            server.open($param_String_87, $param_RemoteEventCallbacks_88);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 55:
        {
            // pingClient has no parameters and returns nothing, so this case does no reads and no
            // writes beyond the empty success reply.
            theCall.releaseInputStream();
            server.pingClient();
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 56:
        {
            theCall.releaseInputStream();
            // release follows the same no-argument pattern as close and clearInput.
            server.release();
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 57:
        {
            // resetVideo reads one int, so the IOException catch is its only failure path before
            // the server call.
            int $param_int_89;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_89 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.resetVideo($param_int_89);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 58:
        {
            // Four ints for restoreVideoRegion, read in signature order.
            int $param_int_90;
            int $param_int_91;
            int $param_int_92;
            int $param_int_93;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_90 = in.readInt();
                $param_int_91 = in.readInt();
                $param_int_92 = in.readInt();
                $param_int_93 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.restoreVideoRegion($param_int_90, $param_int_91, $param_int_92, $param_int_93);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 59:
        {
            // Six ints for saveVideoRegion, the same count as clearVideoRegion but routed by index
            // 59.
            int $param_int_94;
            int $param_int_95;
            int $param_int_96;
            int $param_int_97;
            int $param_int_98;
            int $param_int_99;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_94 = in.readInt();
                $param_int_95 = in.readInt();
                $param_int_96 = in.readInt();
                $param_int_97 = in.readInt();
                $param_int_98 = in.readInt();
                $param_int_99 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.saveVideoRegion($param_int_94, $param_int_95, $param_int_96, $param_int_97, $param_int_98, $param_int_99);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 60:
        {
            int $param_int_100;
            int $param_int_101;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_100 = in.readInt();
                $param_int_101 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            // The call name must match both the interface and the index 60 entry in operations
            // exactly as spelled; renaming it in one place alone breaks the build or the routing.
            server.selectChararacterSet($param_int_100, $param_int_101);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 61:
        {
            // Boolean parameters are read with readBoolean, one byte, just as boolean getter
            // results are written.
            boolean $param_boolean_102;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_boolean_102 = in.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setAsyncMode($param_boolean_102);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 62:
        {
            // A single int for setAutoToneDuration. Its getter, case 15, writes the same type
            // back.
            int $param_int_103;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_103 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setAutoToneDuration($param_int_103);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 63:
        {
            // setAutoToneFrequency mirrors setAutoToneDuration apart from its index, 63.
            int $param_int_104;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_104 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setAutoToneFrequency($param_int_104);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 64:
        {
            // setCurrentUnitID passes its int through; the value getCurrentUnitID returns in case
            // 27 comes from the server, not from this class.
            int $param_int_105;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_105 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setCurrentUnitID($param_int_105);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 65:
        {
            // Three ints for setCursor, read in signature order.
            int $param_int_106;
            int $param_int_107;
            int $param_int_108;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_106 = in.readInt();
                $param_int_107 = in.readInt();
                $param_int_108 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setCursor($param_int_106, $param_int_107, $param_int_108);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 66:
        {
            // setDataEventEnabled reads a boolean; it pairs with getDataEventEnabled at case 29.
            boolean $param_boolean_109;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_boolean_109 = in.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setDataEventEnabled($param_boolean_109);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 67:
        {
            // setDeviceEnabled follows the same single-boolean pattern as cases 61 and 66.
            boolean $param_boolean_110;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_boolean_110 = in.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setDeviceEnabled($param_boolean_110);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 68:
        {
            // setEventType takes one int, the write side of getEventType at case 36.
            int $param_int_111;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_111 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setEventType($param_int_111);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 69:
        {
            // setFreezeEvents is the last boolean setter in the table.
            boolean $param_boolean_112;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_boolean_112 = in.readBoolean();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setFreezeEvents($param_boolean_112);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 70:
        {
            // setPowerNotify reads one int; its getter is case 43.
            int $param_int_113;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_113 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setPowerNotify($param_int_113);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 71:
        {
            // setTimeout reads one int and pairs with getTimeout at case 48.
            int $param_int_114;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_114 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setTimeout($param_int_114);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 72:
        {
            // setVideoMode reads one int; getVideoMode at case 51 reads it back from the server.
            int $param_int_115;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_115 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.setVideoMode($param_int_115);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 73:
        {
            // transactionDisplay takes two ints, read in signature order.
            int $param_int_116;
            int $param_int_117;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_116 = in.readInt();
                $param_int_117 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.transactionDisplay($param_int_116, $param_int_117);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 74:
        {
            // Seven ints for updateVideoRegionAttribute, the third seven-int method after
            // copyVideoRegion and drawBox.
            int $param_int_118;
            int $param_int_119;
            int $param_int_120;
            int $param_int_121;
            int $param_int_122;
            int $param_int_123;
            int $param_int_124;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_118 = in.readInt();
                $param_int_119 = in.readInt();
                $param_int_120 = in.readInt();
                $param_int_121 = in.readInt();
                $param_int_122 = in.readInt();
                $param_int_123 = in.readInt();
                $param_int_124 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            server.updateVideoRegionAttribute($param_int_118, $param_int_119, $param_int_120, $param_int_121, $param_int_122, $param_int_123, $param_int_124);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 75:
        {
            // videoSound, the last table entry, reads five ints.
            int $param_int_125;
            int $param_int_126;
            int $param_int_127;
            int $param_int_128;
            int $param_int_129;
            try {
                ObjectInput in = theCall.getInputStream();
                $param_int_125 = in.readInt();
                $param_int_126 = in.readInt();
                $param_int_127 = in.readInt();
                $param_int_128 = in.readInt();
                $param_int_129 = in.readInt();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            
            // As in every void case, a normal return leads only to an empty success stream.
            server.videoSound($param_int_125, $param_int_126, $param_int_127, $param_int_128, $param_int_129);
            try {
                theCall.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        // Reached only for a non-negative opnum of 76 or more sent with a matching interface hash,
        // since the hash chain yields only 0 to 75. On this path the input stream is neither read
        // nor released.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }
    
    /**
     * Returns the method signatures in index order, so position i describes the method that
     * dispatch runs for opnum i.
     */
    public Operation[] getOperations() {
        // Cloning the array keeps callers from reordering or replacing entries in the shared
        // static table that dispatch's numbering depends on; the Operation objects themselves are
        // not copied.
        return operations.clone();
    }
}
