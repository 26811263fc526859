/*
 * Client-side DMProxy that forwards each of its six methods to a remote _RemoteInterface through
 * the inherited ref. The static initializer decides once which protocol every call uses. If
 * RemoteRef offers invoke with a Method, the call passes that Method, boxed arguments and a
 * per-method hash, and gets back a boxed result. Otherwise it opens a RemoteCall with an operation
 * index and the interface hash, writes arguments, invokes, reads the result and calls done.
 * Runtime and remote exceptions pass through unchanged, and any other checked exception is wrapped
 * in UnexpectedException because the methods declare only RemoteException.
 */
package com.ibm.OS4690;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * RMI stub which forwards calls to a remote
 * {@link DMProxyLocal._RemoteInterface} object.
 */
public final class DMProxyLocal$_RemoteInterface_Stub extends RemoteStub
    implements DMProxy, Remote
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
     * The version for serialized class of this object.
     */
    private static final long serialVersionUID = 2;

    /**
     * True if the java.rmi.server.RemoteRef API offers the method-based invoke.
     */
    private static boolean useNewInvoke;

    /**
     * A reference to checkAlive method object.
     */
    private static Method methodCheckAlive;

    /**
     * A reference to getID method object.
     */
    private static Method methodGetID;

    /**
     * A reference to handleRequest method object.
     */
    private static Method methodHandleRequest;

    /**
     * A reference to isPrimary method object.
     */
    private static Method methodIsPrimary;

    /**
     * A reference to isTSS method object.
     */
    private static Method methodIsTSS;

    /**
     * A reference to registrationComplete method object.
     */
    private static Method methodRegistrationComplete;

    static
    {
	try
	{
	    // Probes for the four-argument invoke. If it is absent, the NoSuchMethodException skips
	    // the Method lookups below, leaving them null; they are only read when useNewInvoke is
	    // true.
	    RemoteRef.class.getMethod("invoke",
		    new Class[] { Remote.class, Method.class, Object[].class,
		    Long.TYPE });
	    // Set before the lookups, but a NoSuchMethodException from any later getMethod also lands
	    // in the catch and resets it to false.
	    useNewInvoke = true;
	    methodCheckAlive = DMProxy.class.getMethod("checkAlive", new Class[] {});
	    methodGetID = DMProxy.class.getMethod("getID", new Class[] {});
	    methodHandleRequest =
		    DMProxy.class.getMethod("handleRequest",
		    new Class[] { DMRequest.class });
	    methodIsPrimary = DMProxy.class.getMethod("isPrimary", new Class[] {});
	    methodIsTSS = DMProxy.class.getMethod("isTSS", new Class[] {});
	    methodRegistrationComplete =
		    DMProxy.class.getMethod("registrationComplete",
		    new Class[] { Integer.TYPE });
	}
	catch (NoSuchMethodException e)
	{
	    useNewInvoke = false;
	}
    }

    /**
     * Constructs a new stub without a remote reference.
     */
    public DMProxyLocal$_RemoteInterface_Stub()
    {
    }

    /**
     * Constructs a new stub for a given unicast remote reference.
     * @param remoteRef the unicast remote reference
     */
    public DMProxyLocal$_RemoteInterface_Stub(final java.rmi.server.RemoteRef remoteRef)
    {
	// The superclass keeps remoteRef as ref, which every method below calls through.
	super(remoteRef);
    }

    /**
     * Calls a remote method.
     */
    public void checkAlive() throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		// No arguments, so null is passed; the hash makes the skeleton take its negative-opnum
		// branch and select operation 0.
		ref.invoke(this, methodCheckAlive, null,
			-4048688445602382207L);
	    }
	    else
	    {
		// Index 0 selects checkAlive in operations; the skeleton compares interfaceHash before
		// trusting the index.
		java.rmi.server.RemoteCall call =
			ref.newCall((java.rmi.server.
			RemoteObject) this, operations, 0, interfaceHash);

		ref.invoke(call);
		// Nothing is returned, so done can follow invoke at once to release the call.
		ref.done(call);
	    }
	}
	catch (java.lang.RuntimeException e)
	{
	    throw e;
	}
	catch (java.rmi.RemoteException e)
	{
	    throw e;
	}
	catch (java.lang.Exception e)
	{
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Calls a remote method.
     */
    public int getID() throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		java.lang.Object result =
			ref.invoke(this, methodGetID, null,
			-4214656082624130336L);

		// The method-based invoke hands back the int boxed as an Integer.
		return ((Integer) result).intValue();
	    }
	    else
	    {
		java.rmi.server.RemoteCall call =
			ref.newCall((java.rmi.server.RemoteObject) this,
			operations, 1, interfaceHash);
		ref.invoke(call);
		int result;

		try
		{
		    java.io.ObjectInput in = call.getInputStream();

		    // Reads the raw int the skeleton wrote with writeInt for opnum 1.
		    result = in.readInt();
		}
		catch (java.io.IOException e)
		{
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
			    e);
		}
		finally
		{
		    // In finally so the call is released even when reading the result fails.
		    ref.done(call);
		}

		return result;
	    }
	}
	catch (java.lang.RuntimeException e)
	{
	    throw e;
	}
	catch (java.rmi.RemoteException e)
	{
	    throw e;
	}
	catch (java.lang.Exception e)
	{
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Calls a remote method.
     */
    public void handleRequest(com.ibm.OS4690.DMRequest request)
	    throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		// The single argument travels in an Object array and the hash selects operation 2 at the
		// skeleton.
		ref.invoke(this, methodHandleRequest,
			new java.lang.Object[] { request }, 8169015659094523313L);
	    }
	    else
	    {
		java.rmi.server.RemoteCall call =
			ref.newCall((java.rmi.server.
			RemoteObject) this, operations, 2, interfaceHash);

		try
		{
		    java.io.ObjectOutput out = call.getOutputStream();

		    // The argument must be written before ref.invoke sends the call; the skeleton reads it
		    // back with readObject.
		    out.writeObject(request);
		}
		catch (java.io.IOException e)
		{
		    // A marshalling failure is reported as MarshalException and the call is never invoked.
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (java.lang.RuntimeException e)
	{
	    throw e;
	}
	catch (java.rmi.RemoteException e)
	{
	    throw e;
	}
	catch (java.lang.Exception e)
	{
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Calls a remote method.
     */
    public boolean isPrimary() throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		java.lang.Object result =
			ref.invoke(this, methodIsPrimary, null,
			-2454227725875368469L);

		// The boolean result comes back boxed as a Boolean.
		return ((Boolean) result).booleanValue();
	    }
	    else
	    {
		java.rmi.server.RemoteCall call =
			ref.newCall((java.rmi.server.RemoteObject) this,
			operations, 3, interfaceHash);
		ref.invoke(call);
		boolean result;

		try
		{
		    java.io.ObjectInput in = call.getInputStream();

		    // Matches the skeleton's writeBoolean for opnum 3.
		    result = in.readBoolean();
		}
		catch (java.io.IOException e)
		{
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
			    e);
		}
		finally
		{
		    ref.done(call);
		}

		return result;
	    }
	}
	catch (java.lang.RuntimeException e)
	{
	    throw e;
	}
	catch (java.rmi.RemoteException e)
	{
	    throw e;
	}
	catch (java.lang.Exception e)
	{
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Calls a remote method.
     */
    public boolean isTSS() throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		java.lang.Object result =
			ref.invoke(this, methodIsTSS, null,
			-2457485589110885105L);

		return ((Boolean) result).booleanValue();
	    }
	    else
	    {
		java.rmi.server.RemoteCall call =
			ref.newCall((java.rmi.server.RemoteObject) this,
			operations, 4, interfaceHash);
		ref.invoke(call);
		boolean result;

		try
		{
		    java.io.ObjectInput in = call.getInputStream();

		    // Matches the skeleton's writeBoolean for opnum 4.
		    result = in.readBoolean();
		}
		catch (java.io.IOException e)
		{
		    throw new java.rmi.UnmarshalException("error unmarshalling return",
			    e);
		}
		finally
		{
		    ref.done(call);
		}

		return result;
	    }
	}
	catch (java.lang.RuntimeException e)
	{
	    throw e;
	}
	catch (java.rmi.RemoteException e)
	{
	    throw e;
	}
	catch (java.lang.Exception e)
	{
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Calls a remote method.
     */
    public void registrationComplete(int deviceID)
	    throws java.rmi.RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		// The int is boxed as an Integer because the arguments are passed as an Object array.
		ref.invoke(this, methodRegistrationComplete,
			new java.lang.Object[] { new Integer(deviceID) }, 5028438774683255189L);
	    }
	    else
	    {
		java.rmi.server.RemoteCall call =
			ref.newCall((java.rmi.server.
			RemoteObject) this, operations, 5, interfaceHash);

		try
		{
		    java.io.ObjectOutput out = call.getOutputStream();

		    // Written as a raw int so the skeleton's readInt for opnum 5 reads it back, e.g.
		    // deviceID 7 arrives as 7.
		    out.writeInt(deviceID);
		}
		catch (java.io.IOException e)
		{
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (java.lang.RuntimeException e)
	{
	    // Runtime exceptions are rethrown unchanged so they are not wrapped by the generic catch
	    // below.
	    throw e;
	}
	catch (java.rmi.RemoteException e)
	{
	    // Already the declared type, so it is rethrown as is.
	    throw e;
	}
	catch (java.lang.Exception e)
	{
	    // Any other checked exception, possible because the RemoteRef calls can throw Exception,
	    // is wrapped to fit the throws clause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
