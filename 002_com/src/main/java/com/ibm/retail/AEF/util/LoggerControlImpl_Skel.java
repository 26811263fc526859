/*
 * Takes remote calls for the logger control object, works out which method is meant, reads its
 * arguments from the call, invokes the matching LoggerControlImpl method and returns its result. A
 * non-negative operation number is accepted only when the caller's interface hash matches, while a
 * negative one is resolved from a per-method hash. Each case releases the input stream before
 * invoking the server method and opens the result stream only after that method returns.
 */
package com.ibm.retail.AEF.util;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * RMI skeleton dispatching remote calls to LoggerControlImpl.
 */
public final class LoggerControlImpl_Skel
    implements Skeleton
{
    /**
     * Array position is the operation number used by the switch in dispatch, so index 0 is
     * addSocketHandler and index 4 is setLoggerLevel; reordering entries would route calls to the
     * wrong method.
     */
    private static final Operation[] operations = {
	new Operation("void addSocketHandler(java.lang.String, java.lang.String, int)"),
	new Operation("java.util.ArrayList getLoggerNames()"),
	new Operation("void readConfiguration()"),
	new Operation("void removeSocketHandler(java.lang.String, java.lang.String, int)"),
	new Operation("void setLoggerLevel(java.lang.String, java.lang.String)")
    };
    
    /**
     * Compared with the hash a caller sends alongside a non-negative operation number.
     */
    private static final long interfaceHash = -1087432352835026737L;
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative number means the caller named the method by its own hash; each known hash maps to
	// an index into operations, and any other hash ends the call with an UnmarshalException.
	if (opnum < 0) {
	    if (hash == -6334384198308482125L) {
		opnum = 0;
	    } else if (hash == -1626035672216947920L) {
		opnum = 1;
	    } else if (hash == -7895431405544583693L) {
		opnum = 2;
	    } else if (hash == -5057854595442350778L) {
		opnum = 3;
	    } else if (hash == -6053969499976225605L) {
		opnum = 4;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast throws ClassCastException if the exported object is not a LoggerControlImpl.
	com.ibm.retail.AEF.util.LoggerControlImpl server = (com.ibm.retail.AEF.util.LoggerControlImpl) obj;
	switch (opnum) {
	case 0:
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    // Arguments are read in declaration order, the two strings by readObject and the port by
	    // readInt; failures become UnmarshalException, and the finally block releases the input
	    // stream either way.
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // An exception from the server method leaves dispatch here, so no normal result stream is
	    // opened for it.
	    server.addSocketHandler($param_String_1, $param_String_2, $param_int_3);
	    try {
		// Passing true marks a normal return; void methods write nothing further.
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 1:
	{
	    call.releaseInputStream();
	    java.util.ArrayList $result = server.getLoggerNames();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// The whole list of logger name strings is serialized back to the caller.
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 2:
	{
	    call.releaseInputStream();
	    server.readConfiguration();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 3:
	{
	    String $param_String_1;
	    String $param_String_2;
	    int $param_int_3;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.removeSocketHandler($param_String_1, $param_String_2, $param_int_3);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 4:
	{
	    String $param_String_1;
	    String $param_String_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
		$param_String_2 = (String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setLoggerLevel($param_String_1, $param_String_2);
	    try {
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
    
    public Operation[] getOperations() {
	// A copy is returned so callers cannot change the shared operations order.
	return operations.clone();
    }
}
