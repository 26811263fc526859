/*
 * Serves remote calls on the server side by turning each incoming call into a direct call on a
 * RemoteMICRControl object. dispatch first settles which operation is meant, either from a method
 * hash or from an operation number checked against interfaceHash. It then reads that operation's
 * arguments from the call's input stream, releases the input, invokes the matching server method,
 * and writes any return value to the result stream. The operations table, the hash chain and the
 * switch cases all share one numbering from 0 to 41, so the three must change together. Besides
 * that static numbering, no state is kept between calls.
 */
package com.ibm.retail.AEF.io;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements java.rmi.server.Skeleton for RemoteMICRControl. It has no instance fields, so each
 * dispatch works only from its parameters and the static final tables below.
 */
public final  class RemoteMICRControl_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Operation signatures indexed by operation number, so index 9 is getAccountNumber() and case
     * 9 in dispatch calls server.getAccountNumber(). Inserting or reordering an entry without
     * renumbering the switch and the hash chain would send calls to the wrong server method.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void beginInsertion(int)"),
	new java.rmi.server.Operation("void beginRemoval(int)"),
	new java.rmi.server.Operation("void checkHealth(int)"),
	new java.rmi.server.Operation("void claim(int)"),
	new java.rmi.server.Operation("void clearInput()"),
	new java.rmi.server.Operation("void close()"),
	new java.rmi.server.Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new java.rmi.server.Operation("void endInsertion()"),
	new java.rmi.server.Operation("void endRemoval()"),
	new java.rmi.server.Operation("java.lang.String getAccountNumber()"),
	new java.rmi.server.Operation("java.lang.String getAmount()"),
	new java.rmi.server.Operation("boolean getAutoDisable()"),
	new java.rmi.server.Operation("java.lang.String getBankNumber()"),
	new java.rmi.server.Operation("int getCapPowerReporting()"),
	new java.rmi.server.Operation("boolean getCapValidationDevice()"),
	new java.rmi.server.Operation("java.lang.String getCheckHealthText()"),
	new java.rmi.server.Operation("int getCheckType()"),
	new java.rmi.server.Operation("boolean getClaimed()"),
	new java.rmi.server.Operation("int getCountryCode()"),
	new java.rmi.server.Operation("int getDataCount()"),
	new java.rmi.server.Operation("boolean getDataEventEnabled()"),
	new java.rmi.server.Operation("boolean getDeviceEnabled()"),
	new java.rmi.server.Operation("java.lang.String getDeviceServiceDescription()"),
	new java.rmi.server.Operation("int getDeviceServiceVersion()"),
	new java.rmi.server.Operation("java.lang.String getEPC()"),
	new java.rmi.server.Operation("boolean getFreezeEvents()"),
	new java.rmi.server.Operation("java.lang.String getPhysicalDeviceDescription()"),
	new java.rmi.server.Operation("java.lang.String getPhysicalDeviceName()"),
	new java.rmi.server.Operation("int getPowerNotify()"),
	new java.rmi.server.Operation("int getPowerState()"),
	new java.rmi.server.Operation("java.lang.String getRawData()"),
	new java.rmi.server.Operation("java.lang.String getSerialNumber()"),
	new java.rmi.server.Operation("int getState()"),
	new java.rmi.server.Operation("java.lang.String getTransitNumber()"),
	new java.rmi.server.Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new java.rmi.server.Operation("void pingClient()"),
	new java.rmi.server.Operation("void release()"),
	new java.rmi.server.Operation("void setAutoDisable(boolean)"),
	new java.rmi.server.Operation("void setDataEventEnabled(boolean)"),
	new java.rmi.server.Operation("void setDeviceEnabled(boolean)"),
	new java.rmi.server.Operation("void setFreezeEvents(boolean)"),
	new java.rmi.server.Operation("void setPowerNotify(int)")
    };
    
    /**
     * Checked only when the caller sends a non-negative operation number. The caller's value must
     * equal this one exactly, or dispatch throws SkeletonMismatchException before reading
     * anything.
     */
    private static final long interfaceHash = -8769385654143019267L;
    
    /**
     * Returns a copy of the array, so a caller that reorders or replaces entries cannot disturb
     * the numbering that dispatch depends on. Array clone is shallow, so the Operation objects
     * themselves are shared.
     */
    public java.rmi.server.Operation[] getOperations() {
	return operations.clone();
    }
    
    /**
     * Declared to throw Exception so that whatever the server method throws, checked or not,
     * leaves dispatch unchanged for the RMI runtime to report. Marshalling failures are wrapped as
     * MarshalException or UnmarshalException instead.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative operation number means the method is identified by its hash
	if (opnum < 0) {
	    // Each known hash sets exactly one operation number. For example, hash
	    // 4608642336942185875L becomes opnum 0, which the switch routes to beginInsertion(int). A
	    // hash not listed here gets no default number.
	    if (hash == 4608642336942185875L) {
		opnum = 0;
	    } else if (hash == -1107047253888109234L) {
		opnum = 1;
	    } else if (hash == 5310000997066366062L) {
		opnum = 2;
	    } else if (hash == -7967699946375992880L) {
		opnum = 3;
	    } else if (hash == 4307519785235364821L) {
		opnum = 4;
	    } else if (hash == -4742752445160157748L) {
		opnum = 5;
	    } else if (hash == 1691139454469177447L) {
		opnum = 6;
	    } else if (hash == -2362731266722691997L) {
		opnum = 7;
	    } else if (hash == -3654275623328890206L) {
		opnum = 8;
	    } else if (hash == 5169082640888249564L) {
		opnum = 9;
	    } else if (hash == -1768642745652987910L) {
		opnum = 10;
	    } else if (hash == -6394258989152413670L) {
		opnum = 11;
	    } else if (hash == 2184736595917019732L) {
		opnum = 12;
	    } else if (hash == -8556731077296890237L) {
		opnum = 13;
	    } else if (hash == -2612989586103776901L) {
		opnum = 14;
	    } else if (hash == -1008507534864314892L) {
		opnum = 15;
	    } else if (hash == -9098772363440952615L) {
		opnum = 16;
	    } else if (hash == 3830579513443942783L) {
		opnum = 17;
	    } else if (hash == 4373820135394523973L) {
		opnum = 18;
	    } else if (hash == 5328148590058116621L) {
		opnum = 19;
	    } else if (hash == 9025869131809285062L) {
		opnum = 20;
	    } else if (hash == 7884264897127946545L) {
		opnum = 21;
	    } else if (hash == -4738270092026062322L) {
		opnum = 22;
	    } else if (hash == 4801591821662518099L) {
		opnum = 23;
	    } else if (hash == -1467894866074462593L) {
		opnum = 24;
	    } else if (hash == -7757083268933793451L) {
		opnum = 25;
	    } else if (hash == -3302057025558817579L) {
		opnum = 26;
	    } else if (hash == -1115749967077393786L) {
		opnum = 27;
	    } else if (hash == 6620525865758225831L) {
		opnum = 28;
	    } else if (hash == -3728788755570864299L) {
		opnum = 29;
	    } else if (hash == 8161670969838380197L) {
		opnum = 30;
	    } else if (hash == 5572660119597412281L) {
		opnum = 31;
	    } else if (hash == 905183520575560769L) {
		opnum = 32;
	    } else if (hash == 6559477435484014057L) {
		opnum = 33;
	    } else if (hash == -2415887218385402784L) {
		opnum = 34;
	    } else if (hash == 8432377978486078303L) {
		opnum = 35;
	    } else if (hash == 8576058822482212403L) {
		opnum = 36;
	    } else if (hash == 2796818063088189438L) {
		opnum = 37;
	    } else if (hash == -91619464101829148L) {
		opnum = 38;
	    } else if (hash == -8592372050372271680L) {
		opnum = 39;
	    } else if (hash == 3341393572402809068L) {
		opnum = 40;
	    } else if (hash == -7500966315516310591L) {
		opnum = 41;
	    } else {
		// Reached for any negative opnum whose hash matches none of the 42 entries. The call is
		// rejected before any argument is read and before the server object is touched.
		throw new UnmarshalException("invalid method hash");
	    }
	} else if(hash != interfaceHash) throw new SkeletonMismatchException("interface hash mismatch"); // end datacheck

	// The cast happens before the switch. An obj of any other type ends the call with
	// ClassCastException, even when the operation number is out of range.
	RemoteMICRControl server = (RemoteMICRControl)obj;
	// Every case follows the same order: read arguments, release the input stream, call the
	// server, then open the result stream. Argument-reading failures therefore happen before the
	// server method runs, and no partial call is ever made.
	switch (opnum) {
	// Single int argument. The same shape is repeated in cases 1, 2, 3 and 41.
	case 0: // beginInsertion(int)
	{
	    int arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		// The int is read as a raw primitive, so the caller must have written it with writeInt. A
		// short or closed stream raises IOException, which is rewrapped just below.
		arg1 = in.readInt();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		// Runs on success and on failure alike, so the input side is released even when
		// unmarshalling throws.
		call.releaseInputStream();
	    } // end try/finally block
	    
	    // If beginInsertion throws, dispatch leaves here and no result stream is requested. The
	    // exception then reaches the runtime instead of a normal-return reply.
	    server.beginInsertion(arg1);
	    
	    try {
	        // Passing true asks for a normal-return reply. For a void method nothing more is
	        // written, but the reply still has to be opened so the caller sees the call complete.
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 1: // beginRemoval(int)
	{
	    int arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		arg1 = in.readInt();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    // Same path as case 0, only routed to beginRemoval with the int just read.
	    server.beginRemoval(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 2: // checkHealth(int)
	{
	    int arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		arg1 = in.readInt();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    // checkHealth gets the int unchanged. Whatever the server does with it, this layer imposes
	    // no range.
	    server.checkHealth(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 3: // claim(int)
	{
	    int arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		arg1 = in.readInt();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    // claim receives the int argument as read, with no validation here.
	    server.claim(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 4: // clearInput()
	{
	    // clearInput takes no arguments, so the input stream is released at once instead of inside
	    // a try/finally.
	    call.releaseInputStream();
	    server.clearInput();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 5: // close()
	{
	    call.releaseInputStream();
	    // For every no-argument void operation (cases 4, 5, 7, 8, 35 and 36), the only reply is
	    // the normal-return marker written below.
	    server.close();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	// The only operation with three arguments. They are read in the same order the signature in
	// operations lists them, and that order must match what the caller writes.
	case 6: // directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)
	{
	    int arg1;
	    com.ibm.retail.AEF.io.RemoteMutableNumber arg2;
	    java.io.Serializable arg3;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		arg1 = in.readInt();
		// readObject may need to load the sent object's class, hence the extra
		// ClassNotFoundException handler. A wrong runtime type fails the cast with
		// ClassCastException, which these catch clauses do not turn into UnmarshalException.
		arg2 = (com.ibm.retail.AEF.io.RemoteMutableNumber) in.readObject();
		// Any serializable object is accepted here, including null, which readObject returns for a
		// null reference.
		arg3 = (java.io.Serializable) in.readObject();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } catch(java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    // Any change directIO makes to arg2 or arg3 stays on this side. The reply written below
	    // carries no value for either.
	    server.directIO(arg1, arg2, arg3);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 7: // endInsertion()
	{
	    call.releaseInputStream();
	    // No-argument void call, handled like case 4.
	    server.endInsertion();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 8: // endRemoval()
	{
	    call.releaseInputStream();
	    // Same as endInsertion: release input, call, reply with no value.
	    server.endRemoval();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 9: // getAccountNumber()
	{
	    call.releaseInputStream();
	    // String results may be null, and writeObject sends a null reference that the caller reads
	    // back as null.
	    java.lang.String result = server.getAccountNumber();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		// Strings are sent as objects, while the boolean and int getters below use writeBoolean
		// and writeInt. The caller must read each result with the matching method.
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 10: // getAmount()
	{
	    call.releaseInputStream();
	    // Another String getter, handled exactly like case 9.
	    java.lang.String result = server.getAmount();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 11: // getAutoDisable()
	{
	    call.releaseInputStream();
	    // A boolean result is written as one primitive value, not as a Boolean object.
	    boolean result = server.getAutoDisable();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 12: // getBankNumber()
	{
	    call.releaseInputStream();
	    // String result written with writeObject, as in case 9.
	    java.lang.String result = server.getBankNumber();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 13: // getCapPowerReporting()
	{
	    call.releaseInputStream();
	    // An int result is written with writeInt as a raw 4-byte value.
	    int result = server.getCapPowerReporting();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 14: // getCapValidationDevice()
	{
	    call.releaseInputStream();
	    // Boolean getter, same pattern as case 11.
	    boolean result = server.getCapValidationDevice();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 15: // getCheckHealthText()
	{
	    call.releaseInputStream();
	    // String getter. The text is passed through unchanged from the server.
	    java.lang.String result = server.getCheckHealthText();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 16: // getCheckType()
	{
	    call.releaseInputStream();
	    // Int getter, written with writeInt like case 13.
	    int result = server.getCheckType();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 17: // getClaimed()
	{
	    call.releaseInputStream();
	    // Boolean getter, written with writeBoolean.
	    boolean result = server.getClaimed();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 18: // getCountryCode()
	{
	    call.releaseInputStream();
	    // Int getter, same pattern as case 13.
	    int result = server.getCountryCode();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 19: // getDataCount()
	{
	    call.releaseInputStream();
	    // Int getter. Whatever count the server returns is sent as it is.
	    int result = server.getDataCount();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 20: // getDataEventEnabled()
	{
	    call.releaseInputStream();
	    // Boolean getter, written with writeBoolean.
	    boolean result = server.getDataEventEnabled();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 21: // getDeviceEnabled()
	{
	    call.releaseInputStream();
	    // Boolean getter, same pattern as case 11.
	    boolean result = server.getDeviceEnabled();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 22: // getDeviceServiceDescription()
	{
	    call.releaseInputStream();
	    // String getter. A null description is passed through as null.
	    java.lang.String result = server.getDeviceServiceDescription();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 23: // getDeviceServiceVersion()
	{
	    call.releaseInputStream();
	    // Int getter, written with writeInt.
	    int result = server.getDeviceServiceVersion();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 24: // getEPC()
	{
	    call.releaseInputStream();
	    // String getter, handled like case 9.
	    java.lang.String result = server.getEPC();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 25: // getFreezeEvents()
	{
	    call.releaseInputStream();
	    // Boolean getter, same pattern as case 11.
	    boolean result = server.getFreezeEvents();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 26: // getPhysicalDeviceDescription()
	{
	    call.releaseInputStream();
	    // String getter, written with writeObject.
	    java.lang.String result = server.getPhysicalDeviceDescription();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 27: // getPhysicalDeviceName()
	{
	    call.releaseInputStream();
	    // String getter, written with writeObject.
	    java.lang.String result = server.getPhysicalDeviceName();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 28: // getPowerNotify()
	{
	    call.releaseInputStream();
	    // Int getter, written with writeInt.
	    int result = server.getPowerNotify();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 29: // getPowerState()
	{
	    call.releaseInputStream();
	    // Int getter, written with writeInt.
	    int result = server.getPowerState();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 30: // getRawData()
	{
	    call.releaseInputStream();
	    // String getter. Its value is passed through unchanged.
	    java.lang.String result = server.getRawData();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 31: // getSerialNumber()
	{
	    call.releaseInputStream();
	    // String getter, written with writeObject.
	    java.lang.String result = server.getSerialNumber();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 32: // getState()
	{
	    call.releaseInputStream();
	    // Int getter. Whatever value the server reports is sent as is.
	    int result = server.getState();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeInt(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 33: // getTransitNumber()
	{
	    call.releaseInputStream();
	    // String getter, the last of the result-returning cases.
	    java.lang.String result = server.getTransitNumber();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject(result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	// Two object arguments, read in the order the signature in operations gives them.
	case 34: // open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)
	{
	    java.lang.String arg1;
	    com.ibm.retail.AEF.io.RemoteEventCallbacks arg2;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		// Because the String comes through readObject, a null sent by the caller reaches open as
		// null. Non-String data fails the cast with ClassCastException.
		arg1 = (java.lang.String) in.readObject();
		// The callbacks argument is unmarshalled like any other object. Its class must be loadable
		// here, or ClassNotFoundException is wrapped as UnmarshalException.
		arg2 = (com.ibm.retail.AEF.io.RemoteEventCallbacks) in.readObject();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } catch(java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    // Runs only after both arguments were read and the input released. If either read fails,
	    // open is never called.
	    server.open(arg1, arg2);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 35: // pingClient()
	{
	    call.releaseInputStream();
	    // No-argument void call, handled like case 4.
	    server.pingClient();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 36: // release()
	{
	    call.releaseInputStream();
	    // No-argument void call, with the same reply handling as case 4.
	    server.release();
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	// Single boolean argument. The same shape is repeated in cases 38, 39 and 40.
	case 37: // setAutoDisable(boolean)
	{
	    boolean arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		// Read as a primitive, so the caller must have used writeBoolean.
		arg1 = in.readBoolean();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    server.setAutoDisable(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 38: // setDataEventEnabled(boolean)
	{
	    boolean arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		// Boolean argument read as in case 37 and passed unchanged.
		arg1 = in.readBoolean();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    server.setDataEventEnabled(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 39: // setDeviceEnabled(boolean)
	{
	    boolean arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		// Boolean argument read as in case 37.
		arg1 = in.readBoolean();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    server.setDeviceEnabled(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 40: // setFreezeEvents(boolean)
	{
	    boolean arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		// Boolean argument read as in case 37.
		arg1 = in.readBoolean();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    server.setFreezeEvents(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	case 41: // setPowerNotify(int)
	{
	    // Int argument read as in case 0. This is the highest operation number the switch handles.
	    int arg1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		
		arg1 = in.readInt();
	    } catch(java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e); 
	    } finally {
		call.releaseInputStream();
	    } // end try/finally block
	    
	    server.setPowerNotify(arg1);
	    
	    try {
	        java.io.ObjectOutput out = call.getResultStream(true); 
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    } // end try/catch block
	    break; 
	}
	// Only 0 through 41 have cases. A caller sending opnum 42 with a matching interface hash
	// passes the interface check and the cast, then fails here with UnmarshalException without
	// reading any arguments.
	default: throw new UnmarshalException("invalid method number"); 
	} // end switch
    }
}
