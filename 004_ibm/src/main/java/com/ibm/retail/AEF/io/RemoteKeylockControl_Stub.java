/*
 * Client-side RMI proxy for a remote keylock device: each method sends its call through a
 * RemoteRef to the server object, then returns the server's answer or rethrows its exception. A
 * static initializer runs once when the class loads and checks whether RemoteRef offers the
 * reflective invoke(Remote, Method, Object[], long). If it does, the initializer caches a Method
 * per operation, and every call goes through that single invoke with boxed arguments. Otherwise
 * each call uses the stream protocol: newCall with an index into the operations table and the
 * interface hash, then arguments written to the call's output stream, invoke, any result read
 * back, and done. Both paths share the same exception mapping.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Final stub whose inherited ref field carries every call; it implements RemoteKeylockControl14
 * and RemoteDeviceControl so callers can hold it in place of the server object.
 */
public final class RemoteKeylockControl_Stub extends RemoteStub implements RemoteKeylockControl14, RemoteDeviceControl, Remote
{
    /**
     * Operation table for the stream protocol: newCall takes a position in this array, so each
     * method's index argument (0 through 24) must match its entry here, and the order must match
     * what the receiving side expects. For example, getKeyPosition passes 11, which selects the
     * twelfth entry, "int getKeyPosition()". Inserting or reordering an entry shifts every later
     * index and sends calls to the wrong operation.
     */
    private static final Operation operations [] = {
	new Operation("void checkHealth(int)"),
	new Operation("void claim(int)"),
	new Operation("void close()"),
	new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new Operation("int getCapPowerReporting()"),
	new Operation("java.lang.String getCheckHealthText()"),
	new Operation("boolean getClaimed()"),
	new Operation("boolean getDeviceEnabled()"),
	new Operation("java.lang.String getDeviceServiceDescription()"),
	new Operation("int getDeviceServiceVersion()"),
	new Operation("boolean getFreezeEvents()"),
	new Operation("int getKeyPosition()"),
	new Operation("java.lang.String getPhysicalDeviceDescription()"),
	new Operation("java.lang.String getPhysicalDeviceName()"),
	new Operation("int getPositionCount()"),
	new Operation("int getPowerNotify()"),
	new Operation("int getPowerState()"),
	new Operation("int getState()"),
	new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new Operation("void pingClient()"),
	new Operation("void release()"),
	new Operation("void setDeviceEnabled(boolean)"),
	new Operation("void setFreezeEvents(boolean)"),
	new Operation("void setPowerNotify(int)"),
	new Operation("void waitForKeylockChange(int, int)")
    };
    
    /**
     * Hash for the whole interface, sent with every stream-protocol call so both ends can agree
     * they describe the same operations; the reflective path does not use it and sends a
     * per-method hash instead.
     */
    private static final long interfaceHash = 5031236785003998145L;
    /**
     * Serialization version of the stub, which is passed between JVMs by value; a stub serialized
     * under one value cannot be read back under another.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Leaves ref unset; RemoteObject's deserialization fills it in when a stub is read from a
     * stream, which needs this no-argument form.
     */
    public RemoteKeylockControl_Stub()
    {
	super();
    }
    /**
     * Binds the stub to a live remote reference; every method below calls through ref, so it must
     * be set before any remote call.
     */
    public RemoteKeylockControl_Stub(RemoteRef ref)
    {
	super(ref);
    }
    /**
     * Forwards the int level to the server's checkHealth and returns nothing; the reflective path
     * boxes it into a one-element Object array, while the stream path writes it with writeInt as
     * operation 0.
     */
    public void checkHealth(int param1) throws RemoteException, JposException
    {
	try
	{
	    // useNewInvoke is fixed once by the static initializer, so every call on every instance of
	    // this stub takes the same branch.
	    if (useNewInvoke)
	    {
		// The long is the method hash that RMI matches on the server to select checkHealth(int);
		// it must match the server's hash for the same method, or the call is rejected.
		ref.invoke(this, $method_checkHealth_0, new Object[]{new Integer(param1)}, 5310000997066366062L);
	    }
	    else
	    {
		// Opens the call for entry 0, "void checkHealth(int)"; arguments can only be written after
		// newCall returns the call.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param1);
		}
		catch(IOException e)
		{
		    // Write failures become MarshalException, a RemoteException subtype, so the caller
		    // sees a transport problem instead of a raw IOException.
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// done releases the call; it runs only after invoke returns normally, and a void operation
		// has no result to read in between.
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    // RuntimeException, RemoteException and JposException are rethrown unchanged; they must be
	    // caught before the final Exception branch, which would otherwise wrap them.
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    // Any other checked exception is not declared by this method, so it is wrapped in
	    // UnexpectedException, which the caller receives as a RemoteException.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Same shape as checkHealth for operation 1: the int is boxed on the reflective path or
     * written with writeInt on the stream path.
     */
    public void claim(int param1) throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_claim_1, new Object[]{new Integer(param1)}, -7967699946375992880L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param1);
		}
		catch(IOException e)
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Takes no arguments, so the reflective path passes null as the argument array and the stream
     * path writes nothing between newCall and invoke.
     */
    public void close() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_close_2, null, -4742752445160157748L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Sends the int command, the RemoteMutableNumber and the Serializable data as operation 3; the
     * receiving side must read them in the same order they are written: int first, then param2,
     * then param3.
     */
    public void directIO(int param1, RemoteMutableNumber param2, java.io.Serializable param3) throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_directIO_3, new Object[]{new Integer(param1), param2, param3}, 1691139454469177447L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param1);
		    // writeObject serializes each object graph, so an argument that cannot be serialized
		    // fails here and reaches the caller as MarshalException.
		    out.writeObject(param2);
		    out.writeObject(param3);
		}
		catch(IOException e)
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Returns an int from the server; the reflective path receives a boxed Integer and unboxes it,
     * while the stream path reads it with readInt after invoke.
     */
    public int getCapPowerReporting() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getCapPowerReporting_4, null, -8556731077296890237L);
		// The cast and unboxing assume a non-null Integer; a null result would throw
		// NullPointerException, which the RuntimeException branch passes through unchanged.
		return ((Integer)result).intValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		// For operations with a result, invoke must run before the input stream is opened, because
		// the reply is read from the same call after the server answers.
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    // done sits in finally so the call is released whether the read succeeds or throws.
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * String results are read with readObject, which can throw ClassNotFoundException as well as
     * IOException; both are turned into UnmarshalException.
     */
    public String getCheckHealthText() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getCheckHealthText_5, null, -1008507534864314892L);
		return (String)result;
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    Object result = in.readObject();
		    // The cast lets null through, so a null string from the server reaches the caller as
		    // null.
		    return (String)result;
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		catch(ClassNotFoundException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Boolean result: unboxed from Boolean on the reflective path, or read with readBoolean as
     * operation 6 on the stream path.
     */
    public boolean getClaimed() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getClaimed_6, null, 3830579513443942783L);
		return ((Boolean)result).booleanValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Same pattern as getClaimed, using operation 7 and its own method hash.
     */
    public boolean getDeviceEnabled() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getDeviceEnabled_7, null, 7884264897127946545L);
		return ((Boolean)result).booleanValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Same pattern as getCheckHealthText, using operation 8: readObject, then a cast to String.
     */
    public String getDeviceServiceDescription() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getDeviceServiceDescription_8, null, -4738270092026062322L);
		return (String)result;
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    Object result = in.readObject();
		    return (String)result;
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		catch(ClassNotFoundException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * int result via operation 9, following the getCapPowerReporting pattern.
     */
    public int getDeviceServiceVersion() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getDeviceServiceVersion_9, null, 4801591821662518099L);
		return ((Integer)result).intValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * boolean result via operation 10, following the getClaimed pattern.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getFreezeEvents_10, null, -7757083268933793451L);
		return ((Boolean)result).booleanValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Returns the key position as an int via operation 11; unlike the common device calls, its
     * cached Method comes from RemoteKeylockControl12.
     */
    public int getKeyPosition() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getKeyPosition_11, null, 2149545837374559340L);
		return ((Integer)result).intValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * String result via operation 12, read with readObject and cast.
     */
    public String getPhysicalDeviceDescription() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getPhysicalDeviceDescription_12, null, -3302057025558817579L);
		return (String)result;
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    Object result = in.readObject();
		    return (String)result;
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		catch(ClassNotFoundException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * String result via operation 13, read with readObject and cast.
     */
    public String getPhysicalDeviceName() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getPhysicalDeviceName_13, null, -1115749967077393786L);
		return (String)result;
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    Object result = in.readObject();
		    return (String)result;
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		catch(ClassNotFoundException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * int result via operation 14; its cached Method also comes from RemoteKeylockControl12.
     */
    public int getPositionCount() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getPositionCount_14, null, 3017534931414335735L);
		return ((Integer)result).intValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * int result via operation 15; its cached Method comes from RemoteKeylockControl13.
     */
    public int getPowerNotify() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getPowerNotify_15, null, 6620525865758225831L);
		return ((Integer)result).intValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * int result via operation 16; its cached Method also comes from RemoteKeylockControl13.
     */
    public int getPowerState() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getPowerState_16, null, -3728788755570864299L);
		return ((Integer)result).intValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * int result via operation 17, with its Method looked up on RemoteDeviceControl.
     */
    public int getState() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		Object result = ref.invoke(this, $method_getState_17, null, 905183520575560769L);
		return ((Integer)result).intValue();
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
		ref.invoke(call);
		try
		{
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		}
		catch(IOException e)
		{
		    throw new UnmarshalException("error unmarshalling return", e);
		}
		finally
		{
		    ref.done(call);
		}
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Sends the String and the RemoteEventCallbacks object as operation 18, both written with
     * writeObject in parameter order.
     */
    public void open(String param1, RemoteEventCallbacks param2) throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		// Object arguments go into the array as they are, without boxing; only primitives are
		// wrapped.
		ref.invoke(this, $method_open_18, new Object[]{param1, param2}, -2415887218385402784L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param1);
		    out.writeObject(param2);
		}
		catch(IOException e)
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * The only operation that does not declare JposException, so its catch chain has no branch for
     * it; any checked exception other than RemoteException is wrapped as UnexpectedException.
     */
    public void pingClient() throws RemoteException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_pingClient_19, null, 8432377978486078303L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * No arguments and no result: operation 20 is just newCall, invoke and done on the stream
     * path.
     */
    public void release() throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_release_20, null, 8576058822482212403L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * The boolean argument is boxed as Boolean on the reflective path or written with writeBoolean
     * as operation 21.
     */
    public void setDeviceEnabled(boolean param1) throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_setDeviceEnabled_21, new Object[]{new Boolean(param1)}, -8592372050372271680L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(param1);
		}
		catch(IOException e)
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Same shape as setDeviceEnabled, using operation 22.
     */
    public void setFreezeEvents(boolean param1) throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_setFreezeEvents_22, new Object[]{new Boolean(param1)}, 3341393572402809068L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(param1);
		}
		catch(IOException e)
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * The int argument is boxed or written with writeInt as operation 23; its cached Method comes
     * from RemoteKeylockControl13.
     */
    public void setPowerNotify(int param1) throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_setPowerNotify_23, new Object[]{new Integer(param1)}, -7500966315516310591L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param1);
		}
		catch(IOException e)
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Sends two ints as operation 24, written in parameter order; invoke does not return until the
     * server's method returns, so the calling thread blocks for as long as the server waits.
     */
    public void waitForKeylockChange(int param1, int param2) throws RemoteException, JposException
    {
	try
	{
	    if (useNewInvoke)
	    {
		ref.invoke(this, $method_waitForKeylockChange_24, new Object[]{new Integer(param1), new Integer(param2)}, -6834123803040903097L);
	    }
	    else
	    {
		RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
		try
		{
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param1);
		    out.writeInt(param2);
		}
		catch(IOException e)
		{
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch(RuntimeException e)
	{
	    throw e;
	}
	catch(RemoteException e)
	{
	    throw e;
	}
	catch(JposException e)
	{
	    throw e;
	}
	catch(Exception e)
	{
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * True only if RemoteRef has the reflective invoke and every Method lookup in the static
     * initializer succeeded; false sends every call down the stream path.
     */
    private static boolean useNewInvoke;
    /**
     * Cached Method objects, one per remote operation, handed to the reflective invoke; the stream
     * path never reads them.
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_close_2;
    private static java.lang.reflect.Method $method_directIO_3;
    private static java.lang.reflect.Method $method_getCapPowerReporting_4;
    private static java.lang.reflect.Method $method_getCheckHealthText_5;
    private static java.lang.reflect.Method $method_getClaimed_6;
    private static java.lang.reflect.Method $method_getDeviceEnabled_7;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_8;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_9;
    private static java.lang.reflect.Method $method_getFreezeEvents_10;
    private static java.lang.reflect.Method $method_getKeyPosition_11;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_12;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_13;
    private static java.lang.reflect.Method $method_getPositionCount_14;
    private static java.lang.reflect.Method $method_getPowerNotify_15;
    private static java.lang.reflect.Method $method_getPowerState_16;
    private static java.lang.reflect.Method $method_getState_17;
    private static java.lang.reflect.Method $method_open_18;
    private static java.lang.reflect.Method $method_pingClient_19;
    private static java.lang.reflect.Method $method_release_20;
    private static java.lang.reflect.Method $method_setDeviceEnabled_21;
    private static java.lang.reflect.Method $method_setFreezeEvents_22;
    private static java.lang.reflect.Method $method_setPowerNotify_23;
    private static java.lang.reflect.Method $method_waitForKeylockChange_24;
    static {
	// Probes RemoteRef by reflection for invoke(Remote, Method, Object[], long), so the choice
	// between the two call paths is made once, when the class loads.
	try {
	    java.lang.Class clazz = java.lang.Class.forName("java.rmi.server.RemoteRef");
	    // getMethod throws NoSuchMethodException if RemoteRef lacks this overload, which jumps to
	    // the catch that selects the stream path.
	    clazz.getMethod("invoke", new java.lang.Class[] {
		java.lang.Class.forName("java.rmi.Remote"),
		java.lang.Class.forName("java.lang.reflect.Method"),
		java.lang.Class.forName("[Ljava.lang.Object;"),
		long.class
	    });
	    // Set before the lookups; if any getMethod below throws NoSuchMethodException, the catch
	    // resets it to false, so a partly filled Method cache is never used.
	    useNewInvoke = true;
	    // Each Method is looked up on a named interface: RemoteDeviceControl for the general
	    // device operations shown here.
	    $method_checkHealth_0 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("checkHealth", new java.lang.Class[] { int.class });
	    $method_claim_1 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("claim", new java.lang.Class[] { int.class });
	    $method_close_2 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("close", new java.lang.Class[] {});
	    $method_directIO_3 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("directIO", new java.lang.Class[] { int.class, java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteMutableNumber"), java.lang.Class.forName("java.io.Serializable") });
	    // getCapPowerReporting, getPowerNotify, getPowerState and setPowerNotify are looked up on
	    // RemoteKeylockControl13.
	    $method_getCapPowerReporting_4 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteKeylockControl13").getMethod("getCapPowerReporting", new java.lang.Class[] {});
	    $method_getCheckHealthText_5 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getCheckHealthText", new java.lang.Class[] {});
	    $method_getClaimed_6 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getClaimed", new java.lang.Class[] {});
	    $method_getDeviceEnabled_7 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getDeviceEnabled", new java.lang.Class[] {});
	    $method_getDeviceServiceDescription_8 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getDeviceServiceDescription", new java.lang.Class[] {});
	    $method_getDeviceServiceVersion_9 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getDeviceServiceVersion", new java.lang.Class[] {});
	    $method_getFreezeEvents_10 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getFreezeEvents", new java.lang.Class[] {});
	    // getKeyPosition, getPositionCount and waitForKeylockChange are looked up on
	    // RemoteKeylockControl12.
	    $method_getKeyPosition_11 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteKeylockControl12").getMethod("getKeyPosition", new java.lang.Class[] {});
	    $method_getPhysicalDeviceDescription_12 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getPhysicalDeviceDescription", new java.lang.Class[] {});
	    $method_getPhysicalDeviceName_13 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getPhysicalDeviceName", new java.lang.Class[] {});
	    $method_getPositionCount_14 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteKeylockControl12").getMethod("getPositionCount", new java.lang.Class[] {});
	    $method_getPowerNotify_15 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteKeylockControl13").getMethod("getPowerNotify", new java.lang.Class[] {});
	    $method_getPowerState_16 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteKeylockControl13").getMethod("getPowerState", new java.lang.Class[] {});
	    $method_getState_17 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getState", new java.lang.Class[] {});
	    $method_open_18 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("open", new java.lang.Class[] { java.lang.Class.forName("java.lang.String"), java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteEventCallbacks") });
	    $method_pingClient_19 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("pingClient", new java.lang.Class[] {});
	    $method_release_20 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("release", new java.lang.Class[] {});
	    $method_setDeviceEnabled_21 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("setDeviceEnabled", new java.lang.Class[] { boolean.class });
	    $method_setFreezeEvents_22 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("setFreezeEvents", new java.lang.Class[] { boolean.class });
	    $method_setPowerNotify_23 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteKeylockControl13").getMethod("setPowerNotify", new java.lang.Class[] { int.class });
	    $method_waitForKeylockChange_24 = java.lang.Class.forName("com.ibm.retail.AEF.io.RemoteKeylockControl12").getMethod("waitForKeylockChange", new java.lang.Class[] { int.class, int.class });
	} catch (java.lang.NoSuchMethodException e) {
	    // A missing method, either in RemoteRef or in one of the interfaces, makes every call fall
	    // back to newCall with the operations table.
	    useNewInvoke = false;
	} catch (java.lang.ClassNotFoundException e) {
	    // A missing class is fatal: it is rethrown as NoClassDefFoundError, so class
	    // initialization fails and the stub cannot be used.
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
    static java.lang.Class array$Ljava$lang$Object; /* synthetic*/
    static java.lang.Class class$java$rmi$Remote; /* synthetic*/
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteDeviceControl; /* synthetic*/
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteMutableNumber; /* synthetic*/
    static java.lang.Class class$java$io$Serializable; /* synthetic*/
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteKeylockControl13; /* synthetic*/
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteKeylockControl12; /* synthetic*/
    static java.lang.Class class$java$lang$String; /* synthetic*/
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks; /* synthetic*/
    static java.lang.Class class$java$rmi$server$RemoteRef; /* synthetic*/
    static java.lang.Class class$java$lang$reflect$Method; /* synthetic*/
}
