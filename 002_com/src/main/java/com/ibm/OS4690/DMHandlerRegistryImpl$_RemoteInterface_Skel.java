/*
 * Server-side dispatcher for the remote registry wrapper. For each incoming call it works out
 * which of the four operations is wanted, reads that operation's arguments from the call, invokes
 * the matching method on the _RemoteInterface object and writes the return value back. Operation
 * order, per-method hashes and the interface hash must match the companion stub, because the stub
 * encodes its calls with the same values.
 */
package com.ibm.OS4690;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class DMHandlerRegistryImpl$_RemoteInterface_Skel
    implements Skeleton
{
    /**
     * Array position is the operation number the legacy call path sends, so indexes 0 to 3 must
     * line up with the case labels in dispatch and with the stub's identical table.
     */
    private static final Operation[] operations = {
        new Operation("com.ibm.OS4690.DMProxy getDefaultProxy()"),
        new Operation("com.ibm.OS4690.DMProxyRegistry.GetProxyResult getProxy(com.ibm.OS4690.DMRequest)"),
        new Operation("int getProxyState(com.ibm.OS4690.DMProxyRegistry.GetProxyResult)"),
        new Operation("boolean register(com.ibm.OS4690.DMProxy, int)")
    };
    
    /**
     * Identifies this exact operation list; legacy calls carrying another value are rejected.
     */
    private static final long interfaceHash = 3313002992037009601L;
    
    public void dispatch(Remote remoteobj, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        // A negative opnum marks the newer protocol, where the hash names the method itself; each
        // known hash is mapped to its table position so one switch serves both protocols, and an
        // unknown hash fails the call.
        if (opnum < 0) {
            if (hash == -5865648452308728060L) {
                opnum = 0;
            } else if (hash == -7564037725867799974L) {
                opnum = 1;
            } else if (hash == 7138177608408704267L) {
                opnum = 2;
            } else if (hash == -2599964221142691696L) {
                opnum = 3;
            } else {
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // A non-negative opnum comes with the interface hash instead, so a stub built for a
            // different operation list is refused before any argument is read.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        // The target is the nested wrapper, which forwards each call to the registry
        // implementation; any other remote object fails here with ClassCastException.
        DMHandlerRegistryImpl._RemoteInterface impl = (DMHandlerRegistryImpl._RemoteInterface) remoteobj;
        switch (opnum) {
        case 0: // getDefaultProxy()
            {
                // There are no arguments to read, so the input stream is released at once.
                call.releaseInputStream();
                DMProxy $result = impl.getDefaultProxy();
                try {
                    // Passing true asks for a normal-return stream rather than an exception reply.
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            
        case 1: // getProxy(DMRequest)
            {
                DMRequest $param_DMRequest_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_DMRequest_1 = (DMRequest) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Released in finally, so the input is freed on success or failure and always
                    // before the registry method runs.
                    call.releaseInputStream();
                }
                DMProxyRegistry.GetProxyResult $result = impl.getProxy($param_DMRequest_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            
        case 2: // getProxyState(GetProxyResult)
            {
                DMProxyRegistry.GetProxyResult $param_GetProxyResult_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_GetProxyResult_1 = (DMProxyRegistry.GetProxyResult) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                int $result = impl.getProxyState($param_GetProxyResult_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            
        case 3: // register(DMProxy, int)
            {
                DMProxy $param_DMProxy_1;
                int $param_int_2;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_DMProxy_1 = (DMProxy) in.readObject();
                    // Read in the order the stub writes them: the proxy object first, then the
                    // int.
                    $param_int_2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean $result = impl.register($param_DMProxy_1, $param_int_2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            
        default:
            // Reached only by a non-negative opnum above 3 that still carried the right interface
            // hash.
            throw new UnmarshalException("invalid method number");
        }
    }
    
    public Operation[] getOperations() {
        // Returns a copy so callers cannot alter the shared table that the operation numbers
        // depend on.
        return operations.clone();
    }
}
