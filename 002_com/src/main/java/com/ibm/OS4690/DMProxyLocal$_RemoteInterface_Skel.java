/*
 * Receives remote calls for a DMProxyLocal._RemoteInterface server object and maps each to one of
 * six operations. For that operation it reads any argument from the call's input stream, invokes
 * the server method and writes any return value to the result stream. A call names its operation
 * either by a per-method hash with a negative opnum, or by an index into the operations table plus
 * the interface hash. Both routes end in the same switch, so the hashes and indexes here must
 * match what the stub sends.
 */
package com.ibm.OS4690;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * RMI skeleton which dispatches incoming remote calls to a
 * {@link DMProxyLocal._RemoteInterface} object.
 */
public final class DMProxyLocal$_RemoteInterface_Skel implements Skeleton
{
    /**
     * An array of references to methods.
     */
    private static final Operation[] operations = { /*0*/
    new Operation("void checkAlive()"),
	    /*1*/
	    new Operation("int getID()"),
	    /*2*/
	    new Operation("void handleRequest(com.ibm.OS4690.DMRequest)"),
	    /*3*/
	    new Operation("boolean isPrimary()"),
	    /*4*/
	    new Operation("boolean isTSS()"),
	    /*5*/
    new Operation("void registrationComplete(int)") };

    /**
     * The RMI interface value for class _RemoteInterface.
     */
    private static final long interfaceHash = -26514137838719322L;

    /**
     * Unmarshals the arguments of a remote call, invokes the method
     * on the server object and marshals the result.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	    throws Exception
    {
	// A negative opnum means the caller identified the method by hash (the stub's method-based
	// invoke path), so the hash is turned into the index the switch uses.
	if (opnum < 0)
	{
	    // map the method hash to an operation number
	    if (hash == -4048688445602382207L)
	    {
		opnum = 0;
	    }
	    else if (hash == -4214656082624130336L)
	    {
		opnum = 1;
	    }
	    else if (hash == 8169015659094523313L)
	    {
		opnum = 2;
	    }
	    else if (hash == -2454227725875368469L)
	    {
		opnum = 3;
	    }
	    else if (hash == -2457485589110885105L)
	    {
		opnum = 4;
	    }
	    else if (hash == 5028438774683255189L)
	    {
		opnum = 5;
	    }
	    else
	    {
		// An unknown hash stops dispatch before any stream is read or the server is called.
		throw new UnmarshalException("invalid method hash");
	    }
	}
	else if (hash != interfaceHash)
	{
	    // Index-based calls carry the interface hash instead; if it differs, the caller's
	    // operation table may not line up with this one, so its index can't be used.
	    throw new SkeletonMismatchException("interface hash mismatch");
	}

	// Throws ClassCastException if the exported object is not a _RemoteInterface.
	DMProxyLocal._RemoteInterface server = (DMProxyLocal._RemoteInterface) obj;
	switch (opnum)
	{
	case 0: // checkAlive()
	{
	    // There is no argument to read, so the input stream is released before the server method
	    // runs.
	    call.releaseInputStream();
	    server.checkAlive();
	    try
	    {
		// A void method writes nothing, but the result stream must still be opened with true to
		// send the caller a normal return.
		call.getResultStream(true);
	    }
	    catch (IOException e)
	    {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 1: // getID()
	{
	    call.releaseInputStream();
	    int result = server.getID();
	    try
	    {
		// The raw int written here is read back with readInt by the stub's index-based path.
		call.getResultStream(true).writeInt(result);
	    }
	    catch (IOException e)
	    {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 2: // handleRequest(DMRequest)
	{
	    DMRequest request;
	    try
	    {
		// A DMRequest class that cannot be loaded here surfaces as ClassNotFoundException and is
		// wrapped just like an I/O failure.
		request = (DMRequest) call.getInputStream().readObject();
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
		// Runs whether or not unmarshalling succeeded, so the input stream is freed before
		// handleRequest runs or the exception leaves.
		call.releaseInputStream();
	    }
	    // Exceptions thrown by the server method are not caught here and pass out of dispatch.
	    server.handleRequest(request);
	    try
	    {
		call.getResultStream(true);
	    }
	    catch (IOException e)
	    {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 3: // isPrimary()
	{
	    call.releaseInputStream();
	    boolean result = server.isPrimary();
	    try
	    {
		call.getResultStream(true).writeBoolean(result);
	    }
	    catch (IOException e)
	    {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 4: // isTSS()
	{
	    call.releaseInputStream();
	    boolean result = server.isTSS();
	    try
	    {
		call.getResultStream(true).writeBoolean(result);
	    }
	    catch (IOException e)
	    {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 5: // registrationComplete(int)
	{
	    int deviceID;
	    try
	    {
		// Mirrors the stub's writeInt of deviceID in its index-based path.
		deviceID = call.getInputStream().readInt();
	    }
	    catch (IOException e)
	    {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    }
	    finally
	    {
		call.releaseInputStream();
	    }
	    server.registrationComplete(deviceID);
	    try
	    {
		call.getResultStream(true);
	    }
	    catch (IOException e)
	    {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}

	default:
	    // Reached by an index-based call whose opnum is above 5.
	    throw new UnmarshalException("invalid method number");
	}
    }

    public Operation[] getOperations()
    {
	// A clone is returned so callers cannot replace entries in the shared static table.
	return operations.clone();
    }
}
