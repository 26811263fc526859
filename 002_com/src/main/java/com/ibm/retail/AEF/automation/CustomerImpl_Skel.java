/*
 * Server-side dispatcher that turns an incoming remote call into a local call on a `CustomerImpl`.
 * It resolves which operation is wanted, reads any argument from the call's input stream, invokes
 * the method, and writes the return value to the result stream.
 */
package com.ibm.retail.AEF.automation;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class CustomerImpl_Skel
    implements Skeleton
{
    /**
     * Positions 0 to 2 are the operation numbers handled by the switch in `dispatch`.
     */
    private static final Operation[] operations = {
	new Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"),
	new Operation("com.ibm.retail.AEF.automation.CustomerInfo getInfo()"),
	new Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)")
    };
    
    private static final long interfaceHash = -3796302816760756191L;
    
    
    public Operation[] getOperations() {
	// Returns a clone so callers cannot alter the shared table.
	return operations.clone();
    }
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative `opnum` means the caller sent a method hash instead; for example,
	// -863766631687774122L resolves to opnum 0, getIdentifier, and an unknown hash is rejected.
	if (opnum < 0) {
	    if (hash == -863766631687774122L) {
		opnum = 0;
	    } else if (hash == -340184584702391051L) {
		opnum = 1;
	    } else if (hash == -3668506915399527302L) {
		opnum = 2;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // For a non-negative `opnum`, the number is trusted only when the caller's interface hash
	    // matches this one.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	    
	}
	
	CustomerImpl server = (CustomerImpl) obj;
	switch (opnum) {
	case 0:
	{
	    // There are no arguments, so the input stream is released before the server method runs.
	    call.releaseInputStream();
	    Identifier $result = server.getIdentifier();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 1:
	{
	    call.releaseInputStream();
	    CustomerInfo $result = server.getInfo();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 2:
	{
	    Identifier $param_Identifier_0;
	    try {
		ObjectInput in = call.getInputStream();
		$param_Identifier_0 = ((Identifier) in.readObject());
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// Released in `finally`, so the input stream is freed even when reading the argument
		// fails.
		call.releaseInputStream();
	    }
	    server.setIdentifier($param_Identifier_0);
	    try {
		// For this void method, opening the result stream is still needed to report a normal
		// return.
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
}
