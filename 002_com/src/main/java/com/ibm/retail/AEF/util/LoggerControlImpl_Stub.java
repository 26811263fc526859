/*
 * Client-side RMI stub for LoggerControl: each interface method forwards its arguments through the
 * inherited RemoteRef to a remote object and returns the remote result. A static initializer picks
 * one of two call protocols once, when the class loads, and records the choice in useNewInvoke.
 * The method-based protocol passes a reflective Method, an argument array and a per-method hash.
 * The legacy protocol uses a numbered Operation, the interface hash and hand-written marshalling
 * of arguments and return values. Every method rethrows runtime exceptions and its declared
 * exceptions, and wraps any other checked exception in UnexpectedException.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.ArrayList;

public final class LoggerControlImpl_Stub
    extends RemoteStub
    implements LoggerControl, Remote
{
    /**
     * Operation table for the legacy protocol. The array index is the opnum passed to newCall,
     * running from 0 for addSocketHandler to 4 for setLoggerLevel, so reordering the entries would
     * send calls to the wrong remote method.
     */
    private static final Operation[] operations = {
        new Operation("void addSocketHandler(java.lang.String, java.lang.String, int)"),
        new Operation("java.util.ArrayList getLoggerNames()"),
        new Operation("void readConfiguration()"),
        new Operation("void removeSocketHandler(java.lang.String, java.lang.String, int)"),
        new Operation("void setLoggerLevel(java.lang.String, java.lang.String)")
    };

    /**
     * Sent with every legacy-protocol call so the server can check that this stub matches its
     * interface; the method-based protocol does not use it.
     */
    private static final long interfaceHash = -1087432352835026737L;

    /**
     * Fixes the serialized form version of the stub, which is itself passed by value between JVMs.
     */
    private static final long serialVersionUID = 2L;

    // True when the RemoteRef supports the method-based invoke protocol.
    private static boolean useNewInvoke;
    /**
     * These Method fields are read only when useNewInvoke is true, because every call checks that
     * flag first.
     */
    private static Method $method_addSocketHandler_0;
    private static Method $method_getLoggerNames_1;
    private static Method $method_readConfiguration_2;
    private static Method $method_removeSocketHandler_3;
    private static Method $method_setLoggerLevel_4;

    static
    {
        try
        {
            // Probing for the four-argument invoke decides the protocol. If RemoteRef lacks it,
            // NoSuchMethodException skips all the lookups below.
            RemoteRef.class.getMethod("invoke", Remote.class, Method.class, Object[].class, long.class);
            useNewInvoke = true;
            $method_addSocketHandler_0 = LoggerControl.class.getMethod("addSocketHandler", String.class, String.class, int.class);
            $method_getLoggerNames_1 = LoggerControl.class.getMethod("getLoggerNames");
            $method_readConfiguration_2 = LoggerControl.class.getMethod("readConfiguration");
            $method_removeSocketHandler_3 = LoggerControl.class.getMethod("removeSocketHandler", String.class, String.class, int.class);
            $method_setLoggerLevel_4 = LoggerControl.class.getMethod("setLoggerLevel", String.class, String.class);
        }
        catch (NoSuchMethodException e)
        {
            // Also reached if any LoggerControl lookup fails, so the legacy path is used whenever
            // a Method field could be missing.
            useNewInvoke = false;
        }
    }

    /**
     * Leaves the inherited ref unset; only the RemoteRef constructor below supplies one.
     */
    public LoggerControlImpl_Stub()
    {
    }

    public LoggerControlImpl_Stub(RemoteRef ref)
    {
        super(ref);
    }

    public void addSocketHandler(String connectionFactoryName, String loggerName, int port)
        throws AEFException, IOException, RemoteException
    {
        try
        {
            if (useNewInvoke)
            {
                // The long literal is this method's hash, which identifies it to the server. The
                // int port is boxed because the argument array holds objects.
                ref.invoke(this, $method_addSocketHandler_0, new Object[] {connectionFactoryName, loggerName, new Integer(port)}, -6334384198308482125L);
            }
            else
            {
                // Opnum 0 selects addSocketHandler in the operations table.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try
                {
                    ObjectOutput out = call.getOutputStream();
                    // Arguments are written in declaration order, with the port as a raw int, and
                    // the receiving side reads them back in that same order.
                    out.writeObject(connectionFactoryName);
                    out.writeObject(loggerName);
                    out.writeInt(port);
                }
                catch (IOException e)
                {
                    // MarshalException is a RemoteException and therefore an IOException, so the
                    // IOException clause below rethrows it unchanged.
                    throw new MarshalException("error marshalling arguments", e);
                }
                // invoke sends the call and raises any exception the remote method threw; done
                // then releases the call.
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (AEFException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Reached only by checked exceptions outside the declared list, so callers see just
            // AEFException, IOException or RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ArrayList getLoggerNames()
        throws RemoteException
    {
        try
        {
            if (useNewInvoke)
            {
                // A null argument array stands for no arguments. The returned object is cast to
                // ArrayList, which throws ClassCastException for any other type.
                return (ArrayList) ref.invoke(this, $method_getLoggerNames_1, null, -1626035672216947920L);
            }
            RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
            ref.invoke(call);
            try
            {
                // The return value is read only after invoke completes. done runs in finally so
                // the call is released even when reading fails.
                return (ArrayList) call.getInputStream().readObject();
            }
            catch (IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch (ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (RemoteException e)
        {
            // Also covers MarshalException and UnmarshalException, since both extend
            // RemoteException.
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void readConfiguration()
        throws IOException, RemoteException
    {
        try
        {
            if (useNewInvoke)
            {
                ref.invoke(this, $method_readConfiguration_2, null, -7895431405544583693L);
            }
            else
            {
                // There are no arguments to marshal, so the call goes straight to invoke.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            // readConfiguration declares IOException, so RemoteException failures also pass
            // through here.
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeSocketHandler(String connectionFactoryName, String loggerName, int port)
        throws AEFException, IOException, RemoteException
    {
        try
        {
            if (useNewInvoke)
            {
                ref.invoke(this, $method_removeSocketHandler_3, new Object[] {connectionFactoryName, loggerName, new Integer(port)}, -5057854595442350778L);
            }
            else
            {
                // Opnum 3; the arguments follow the same order and types as addSocketHandler.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try
                {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(connectionFactoryName);
                    out.writeObject(loggerName);
                    out.writeInt(port);
                }
                catch (IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (AEFException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setLoggerLevel(String loggerName, String levelName)
        throws AEFException, RemoteException
    {
        try
        {
            if (useNewInvoke)
            {
                ref.invoke(this, $method_setLoggerLevel_4, new Object[] {loggerName, levelName}, -6053969499976225605L);
            }
            else
            {
                // Opnum 4; both arguments are objects, so no primitive write is needed.
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try
                {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(loggerName);
                    out.writeObject(levelName);
                }
                catch (IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (RemoteException e)
        {
            throw e;
        }
        catch (AEFException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // setLoggerLevel declares no IOException, so any checked exception that is neither
            // remote nor AEFException lands here.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
