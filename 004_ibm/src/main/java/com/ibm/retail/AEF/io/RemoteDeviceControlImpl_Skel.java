/*
 * Server-side RMI skeleton for a remote device control with eighteen operations. They cover health
 * checks, claim and release, open and close, direct IO, and the enabled and freeze-events
 * properties. dispatch maps the incoming method hash or operation number to a case. Each case
 * reads the arguments in the order the caller wrote them, releases the input stream, and calls the
 * matching method on the exported control. It then opens the result stream and writes any return
 * value with the primitive or object writer matching its type.
 */
package com.ibm.retail.AEF.io;

public final class RemoteDeviceControlImpl_Skel implements java.rmi.server.Skeleton
{
    /**
     * Array position is the operation number and the switch cases below depend on it; the entries
     * are sorted by method name, so adding or reordering one shifts every later case.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void checkHealth(int)"),
	new java.rmi.server.Operation("void claim(int)"),
	new java.rmi.server.Operation("void close()"),
	new java.rmi.server.Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new java.rmi.server.Operation("java.lang.String getCheckHealthText()"),
	new java.rmi.server.Operation("boolean getClaimed()"),
	new java.rmi.server.Operation("boolean getDeviceEnabled()"),
	new java.rmi.server.Operation("java.lang.String getDeviceServiceDescription()"),
	new java.rmi.server.Operation("int getDeviceServiceVersion()"),
	new java.rmi.server.Operation("boolean getFreezeEvents()"),
	new java.rmi.server.Operation("java.lang.String getPhysicalDeviceDescription()"),
	new java.rmi.server.Operation("java.lang.String getPhysicalDeviceName()"),
	new java.rmi.server.Operation("int getState()"),
	new java.rmi.server.Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new java.rmi.server.Operation("void pingClient()"),
	new java.rmi.server.Operation("void release()"),
	new java.rmi.server.Operation("void setDeviceEnabled(boolean)"),
	new java.rmi.server.Operation("void setFreezeEvents(boolean)")
    };
    
    /**
     * Callers that send an operation number must present this hash; it guards against a stub built
     * from a different version of the interface.
     */
    private static final long interfaceHash = 5520753596949172472L;

    public java.rmi.server.Operation[] getOperations() {
	// A clone keeps callers from altering the shared operations table.
	return operations.clone();
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum signals that the method is identified by its own hash instead of by
	// position.
	if (opnum < 0) {
	    // Each method hash maps to the position of the same method in the operations table, so
	    // opnum 0 here means checkHealth.
	    if (hash == 5310000997066366062L)
		{ opnum = 0; }
	    else if (hash == -7967699946375992880L)
		{ opnum = 1; }
	    else if (hash == -4742752445160157748L)
		{ opnum = 2; }
	    else if (hash == 1691139454469177447L)
		{ opnum = 3; }
	    else if (hash == -1008507534864314892L)
		{ opnum = 4; }
	    else if (hash == 3830579513443942783L)
		{ opnum = 5; }
	    else if (hash == 7884264897127946545L)
		{ opnum = 6; }
	    else if (hash == -4738270092026062322L)
		{ opnum = 7; }
	    else if (hash == 4801591821662518099L)
		{ opnum = 8; }
	    else if (hash == -7757083268933793451L)
		{ opnum = 9; }
	    else if (hash == -3302057025558817579L)
		{ opnum = 10; }
	    else if (hash == -1115749967077393786L)
		{ opnum = 11; }
	    else if (hash == 905183520575560769L)
		{ opnum = 12; }
	    else if (hash == -2415887218385402784L)
		{ opnum = 13; }
	    else if (hash == 8432377978486078303L)
		{ opnum = 14; }
	    else if (hash == 8576058822482212403L)
		{ opnum = 15; }
	    else if (hash == -8592372050372271680L)
		{ opnum = 16; }
	    else if (hash == 3341393572402809068L)
		{ opnum = 17; }
	    else
		{ throw new java.rmi.UnmarshalException("invalid method hash"); }
	} else {
	    // Position-based calls are accepted only when the whole interface hash matches.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

        // The dispatched object has to be the device control implementation, otherwise this cast
        // throws.
        com.ibm.retail.AEF.io.RemoteDeviceControlImpl server = (com.ibm.retail.AEF.io.RemoteDeviceControlImpl) obj;
        switch (opnum) {
        // checkHealth takes a single int, read with readInt as the caller wrote it.
        case 0:
        {
            int $param_int_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_int_1 = in.readInt();
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
            } finally {
                call.releaseInputStream();
            }
            // Exceptions thrown by the server method propagate out of dispatch and reach the
            // caller through the RMI runtime.
            server.checkHealth($param_int_1);
            try {
                // For a void method the result stream is still opened so the caller sees a normal
                // return, even though nothing is written to it.
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // claim reads its int argument the same way as checkHealth before invoking the server.
        case 1:
        {
            int $param_int_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_int_1 = in.readInt();
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
            } finally {
                call.releaseInputStream();
            }
            server.claim($param_int_1);
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // Methods without arguments release the input stream right away, since there is nothing to
        // read.
        case 2:
        {
            call.releaseInputStream();
            server.close();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // directIO reads an int and then two objects, in the same order as its parameters.
        case 3:
        {
            int $param_int_1;
            com.ibm.retail.AEF.io.RemoteMutableNumber $param_arg2_2;
            java.io.Serializable $param_Object_3;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_int_1 = in.readInt();
                $param_arg2_2 = (com.ibm.retail.AEF.io.RemoteMutableNumber) in.readObject();
                // A ClassNotFoundException from reading either object is wrapped in an
                // UnmarshalException like an IO error.
                $param_Object_3 = (java.io.Serializable) in.readObject();
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
            }
            catch (java.lang.ClassNotFoundException cnfe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
            } finally {
                call.releaseInputStream();
            }
            server.directIO($param_int_1, $param_arg2_2, $param_Object_3);
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // String results go through writeObject, so a null string is sent as null.
        case 4:
        {
            call.releaseInputStream();
            java.lang.String $result = server.getCheckHealthText();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // Boolean results are written with writeBoolean, matching the primitive return type.
        case 5:
        {
            call.releaseInputStream();
            boolean $result = server.getClaimed();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        case 6:
        {
            call.releaseInputStream();
            boolean $result = server.getDeviceEnabled();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        case 7:
        {
            call.releaseInputStream();
            java.lang.String $result = server.getDeviceServiceDescription();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // The device service version is an int and is written with writeInt.
        case 8:
        {
            call.releaseInputStream();
            int $result = server.getDeviceServiceVersion();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeInt($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // getFreezeEvents follows the same boolean return path as getClaimed and getDeviceEnabled.
        case 9:
        {
            call.releaseInputStream();
            boolean $result = server.getFreezeEvents();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        case 10:
        {
            call.releaseInputStream();
            java.lang.String $result = server.getPhysicalDeviceDescription();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        case 11:
        {
            call.releaseInputStream();
            java.lang.String $result = server.getPhysicalDeviceName();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // getState returns an int and uses writeInt like getDeviceServiceVersion.
        case 12:
        {
            call.releaseInputStream();
            int $result = server.getState();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeInt($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // open takes a name String and a RemoteEventCallbacks; because that type extends Remote,
        // an exported callback object arrives as a stub that the control can call back through.
        case 13:
        {
            java.lang.String $param_String_1;
            com.ibm.retail.AEF.io.RemoteEventCallbacks $param_RemoteEventCallbacks_2;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_String_1 = (java.lang.String) in.readObject();
                $param_RemoteEventCallbacks_2 = (com.ibm.retail.AEF.io.RemoteEventCallbacks) in.readObject();
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
            }
            catch (java.lang.ClassNotFoundException cnfe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
            } finally {
                call.releaseInputStream();
            }
            server.open($param_String_1, $param_RemoteEventCallbacks_2);
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // pingClient takes no arguments and returns nothing, so only the normal-return marker is
        // sent.
        case 14:
        {
            call.releaseInputStream();
            server.pingClient();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // release takes no arguments, like close and pingClient.
        case 15:
        {
            call.releaseInputStream();
            server.release();
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // setDeviceEnabled reads its argument with readBoolean, matching the primitive parameter.
        case 16:
        {
            boolean $param_boolean_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_boolean_1 = in.readBoolean();
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
            } finally {
                call.releaseInputStream();
            }
            server.setDeviceEnabled($param_boolean_1);
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // setFreezeEvents uses the same single-boolean argument path as setDeviceEnabled.
        case 17:
        {
            boolean $param_boolean_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_boolean_1 = in.readBoolean();
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
            } finally {
                call.releaseInputStream();
            }
            server.setFreezeEvents($param_boolean_1);
            try {
                java.io.ObjectOutput out = call.getResultStream(true);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        // Reached only when a non-negative opnum is outside 0 to 17.
        default:
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
