/*
 * Dispatches incoming RMI calls for a coin dispenser control on the server side. dispatch works
 * out which operation a call wants, reads its arguments from the call's input stream, invokes the
 * matching method on the target object and writes the result. An operation number is at once a
 * position in the operations table and a case label in the switch, so the two must stay aligned. A
 * call arrives either with a negative opnum and a per-method hash, or with a direct opnum plus the
 * interface hash. Exceptions thrown by the target method are not caught here; they leave dispatch
 * to its caller.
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

public final class RemoteCoinDispenserControl_Skel implements Skeleton
{
    /**
     * Entries are ordered alphabetically by method name, and each entry's index is the opnum used
     * in dispatch, so inserting or reordering an entry shifts every case below.
     */
    private static final Operation[] operations = new Operation[] {
	new Operation("void checkHealth(int)"),
	new Operation("void claim(int)"),
	new Operation("void close()"),
	new Operation("void directIO(int, " + "com.ibm.retail.AEF.io.RemoteMutableNumber, " + "java.io.Serializable)"),
	new Operation("void dispenseChange(int)"),
	new Operation("boolean getCapEmptySensor()"),
	new Operation("boolean getCapJamSensor()"),
	new Operation("boolean getCapNearEmptySensor()"),
	new Operation("int getCapPowerReporting()"),
	new Operation("java.lang.String getCheckHealthText()"),
	new Operation("boolean getClaimed()"),
	new Operation("boolean getDeviceEnabled()"),
	new Operation("java.lang.String getDeviceServiceDescription()"),
	new Operation("int getDeviceServiceVersion()"),
	new Operation("int getDispenserStatus()"),
	new Operation("boolean getFreezeEvents()"),
	new Operation("java.lang.String getPhysicalDeviceDescription()"),
	new Operation("java.lang.String getPhysicalDeviceName()"),
	new Operation("int getPowerNotify()"),
	new Operation("int getPowerState()"),
	new Operation("int getState()"),
	new Operation("void open(java.lang.String, " + "com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new Operation("void pingClient()"),
	new Operation("void release()"),
	new Operation("void setDeviceEnabled(boolean)"),
	new Operation("void setFreezeEvents(boolean)"),
	new Operation("void setPowerNotify(int)")
    };
    
    /**
     * Compared against the caller's hash only when an explicit opnum is given. A mismatch means
     * caller and skeleton disagree about the operation table.
     */
    private static final long interfaceHash = -8406148618204454740L;
    
    /**
     * Returns a copy so that callers cannot alter the shared static table that opnums index into.
     */
    public Operation[] getOperations() {
	return operations.clone();
    }
    
    @SuppressWarnings("fallthrough")
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller identified the method only by its hash. Each constant
	// below selects one index; for example, the hash tested for opnum 4 leads to case 4, which
	// reads an int and calls dispenseChange. An unknown hash is rejected before the target object
	// is touched.
	if (opnum < 0) {
	    if (hash == 5310000997066366062L)
		opnum = 0;
	    else if (hash == -7967699946375992880L)
		opnum = 1;
	    else if (hash == -4742752445160157748L)
		opnum = 2;
	    else if (hash == 1691139454469177447L)
		opnum = 3;
	    else if (hash == -2115059707698438372L)
		opnum = 4;
	    else if (hash == 632834579354572898L)
		opnum = 5;
	    else if (hash == 5549695246375391609L)
		opnum = 6;
	    else if (hash == 3419928120696304658L)
		opnum = 7;
	    else if (hash == -8556731077296890237L)
		opnum = 8;
	    else if (hash == -1008507534864314892L)
		opnum = 9;
	    else if (hash == 3830579513443942783L)
		opnum = 10;
	    else if (hash == 7884264897127946545L)
		opnum = 11;
	    else if (hash == -4738270092026062322L)
		opnum = 12;
	    else if (hash == 4801591821662518099L)
		opnum = 13;
	    else if (hash == -1176889043925995172L)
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
	    else if (hash == 905183520575560769L)
		opnum = 20;
	    else if (hash == -2415887218385402784L)
		opnum = 21;
	    else if (hash == 8432377978486078303L)
		opnum = 22;
	    else if (hash == 8576058822482212403L)
		opnum = 23;
	    else if (hash == -8592372050372271680L)
		opnum = 24;
	    else if (hash == 3341393572402809068L)
		opnum = 25;
	    else if (hash == -7500966315516310591L)
		opnum = 26;
	    else
		throw new UnmarshalException("invalid method hash");
	} else {
	    // With an explicit opnum, only the whole-interface hash is checked here; the opnum itself
	    // is checked by the switch default.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// If obj is not a RemoteCoinDispenserControl, this cast throws ClassCastException, which
	// escapes dispatch like any other exception.
	RemoteCoinDispenserControl server =
	    (RemoteCoinDispenserControl) obj;
	switch (opnum) {
	// Cases that take arguments share one pattern. They read values in the order the caller wrote
	// them, turn an IOException into an UnmarshalException, and release the input stream in
	// finally so it is freed even when reading fails.
	case 0:
	    int level;
	    try {
		ObjectInput in = call.getInputStream();
		level = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    // If the target throws, the result stream is never opened and the exception propagates out
	    // of dispatch.
	    server.checkHealth(level);
	    try {
		// Void operations still open the result stream with true, marking a normal return, but
		// write no value.
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 1:
	    int timeout;
	    try {
		ObjectInput in = call.getInputStream();
		timeout = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The timeout read above is passed to claim unchanged.
	    server.claim(timeout);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 2:
	    // This operation takes no arguments, so the input stream is released without being read.
	    call.releaseInputStream();
	    server.close();
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 3:
	    int command;
	    RemoteMutableNumber rData;
	    Serializable rObject;
	    // Arguments are read as an int followed by two objects. readObject can also fail with
	    // ClassNotFoundException when a class named in the stream cannot be resolved, hence the
	    // second catch. A null in either object slot casts cleanly and reaches directIO as null.
	    try {
		ObjectInput in = call.getInputStream();
		command = in.readInt();
		rData =
		    (RemoteMutableNumber) in.readObject();
		rObject = (Serializable) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.directIO(command, rData,
			    rObject);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 4:
	    int amount;
	    try {
		ObjectInput in = call.getInputStream();
		// For example, a caller sending 75 gets server.dispenseChange(75), followed by an empty
		// result stream.
		amount = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.dispenseChange(amount);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 5:
	    call.releaseInputStream();
	    // Getters call the target first and open the result stream only after it returns, so a
	    // failing getter never writes a partial result.
	    boolean capEmptySensor = server.getCapEmptySensor();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// Primitive results use writeBoolean or writeInt, so the caller must read them back with
		// the matching primitive read.
		out.writeBoolean(capEmptySensor);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 6:
	    call.releaseInputStream();
	    boolean capJamSensor = server.getCapJamSensor();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(capJamSensor);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 7:
	    call.releaseInputStream();
	    boolean capNearEmptySensor = server.getCapNearEmptySensor();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(capNearEmptySensor);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 8:
	    call.releaseInputStream();
	    int capPowerReporting = server.getCapPowerReporting();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(capPowerReporting);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 9:
	    call.releaseInputStream();
	    String checkHealthText = server.getCheckHealthText();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// Strings go through writeObject, which lets a null text arrive as null.
		out.writeObject(checkHealthText);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 10:
	    call.releaseInputStream();
	    boolean claimed = server.getClaimed();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(claimed);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 11:
	    call.releaseInputStream();
	    boolean deviceEnabled = server.getDeviceEnabled();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(deviceEnabled);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 12:
	    call.releaseInputStream();
	    String deviceServiceDescription = server.getDeviceServiceDescription();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject(deviceServiceDescription);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 13:
	    call.releaseInputStream();
	    int deviceServiceVersion = server.getDeviceServiceVersion();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(deviceServiceVersion);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 14:
	    call.releaseInputStream();
	    // The dispenser status goes out as a plain int; its meaning is defined by the device
	    // service.
	    int dispenserStatus = server.getDispenserStatus();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(dispenserStatus);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 15:
	    call.releaseInputStream();
	    boolean freezeEvents = server.getFreezeEvents();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(freezeEvents);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 16:
	    call.releaseInputStream();
	    String physicalDeviceDescription = server.getPhysicalDeviceDescription();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject(physicalDeviceDescription);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 17:
	    call.releaseInputStream();
	    String physicalDeviceName = server.getPhysicalDeviceName();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject(physicalDeviceName);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 18:
	    call.releaseInputStream();
	    int powerNotify = server.getPowerNotify();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(powerNotify);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 19:
	    call.releaseInputStream();
	    int powerState = server.getPowerState();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(powerState);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 20:
	    call.releaseInputStream();
	    int state = server.getState();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt(state);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 21:
	    String deviceName;
	    RemoteEventCallbacks eventCallbacks;
	    try {
		ObjectInput in = call.getInputStream();
		// Both arguments are read as objects in declaration order. Only IOException and
		// ClassNotFoundException are caught, so a stream holding another type fails the cast with
		// ClassCastException rather than UnmarshalException.
		deviceName = (String) in.readObject();
		eventCallbacks =
		    (RemoteEventCallbacks) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.open(deviceName, eventCallbacks);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 22:
	    call.releaseInputStream();
	    // pingClient takes no arguments and returns nothing, so the only outcome the caller sees
	    // is whether it returned normally.
	    server.pingClient();
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 23:
	    call.releaseInputStream();
	    server.release();
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 24:
	    boolean newDeviceEnabled;
	    try {
		ObjectInput in = call.getInputStream();
		// A single boolean is read with readBoolean, matching the caller's primitive write.
		newDeviceEnabled = in.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setDeviceEnabled(newDeviceEnabled);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 25:
	    boolean newFreezeEvents;
	    try {
		ObjectInput in = call.getInputStream();
		newFreezeEvents = in.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setFreezeEvents(newFreezeEvents);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	case 26:
	    int newPowerNotify;
	    try {
		ObjectInput in = call.getInputStream();
		// The new power notify value is read as an int and forwarded unchanged to setPowerNotify.
		newPowerNotify = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling "
					     + "arguments",
					     e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setPowerNotify(newPowerNotify);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return",
					   e);
	    }
	    break;
	// Reached only for a direct opnum outside 0..26, because the hash branch always yields an
	// index inside that range.
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
}
