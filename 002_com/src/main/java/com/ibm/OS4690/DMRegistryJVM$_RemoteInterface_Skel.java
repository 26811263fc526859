/*
 * Receives incoming remote calls for the four DMRegistry operations and runs them on a
 * DMRegistryJVM._RemoteInterface object. dispatch first works out which operation is wanted,
 * either from a per-method hash or from an index into the operations table checked against the
 * interface hash. It then reads the arguments from the call, invokes the server and writes the
 * result. The stub's index-based calls rely on the order of the operations table (deregister,
 * deviceRegistrationComplete, getProxyRegistry, register).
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

public final class DMRegistryJVM$_RemoteInterface_Skel implements Skeleton {
    /**
     * Index order matters: positions 0 to 3 match the switch cases in dispatch and the opnum
     * values the stub sends.
     */
    private static final Operation[] operations = {new Operation("void deregister(com.ibm.OS4690.DMProxy)"), new Operation(
    	    "void deviceRegistrationComplete(com.ibm.OS4690.DMProxy)"), new Operation(
    	    "com.ibm.OS4690.DMProxyRegistry getProxyRegistry()"), new Operation("void register(com.ibm.OS4690.DMProxy)")};

    private static final long interfaceHash = -3619945102829775363L;

    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception
    {
        int method = opnum;
        // A negative opnum means the caller named the method by hash; for example, a call carrying
        // the hash the stub sends for register maps to case 3. Any unknown hash is rejected before
        // the server is touched.
        if (opnum < 0) {
            if (hash == -5963071382215838620L) method = 0;
            else if (hash == -8038570246305985957L) method = 1;
            else if (hash == 6190676317338667893L) method = 2;
            else if (hash == 2653989707387958439L) method = 3;
            else throw new UnmarshalException("invalid method hash");
        } else {
            // With a non-negative opnum the caller used the table index, which only means
            // something if both sides agree on the interface hash.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        DMRegistryJVM._RemoteInterface server = (DMRegistryJVM._RemoteInterface)obj;
        DMProxy arg1;
        switch (method) {
        case 0: 
            try {
                ObjectInput in = call.getInputStream();
                arg1 = (DMProxy) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // The input stream is released in finally, so it is freed whether or not the
                // argument could be read; the server method runs only after this.
                call.releaseInputStream();
            }
            server.deregister(arg1);
            try {
                // Getting the result stream with true signals a normal return; the void operations
                // write nothing to it.
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 1: 
            try {
                ObjectInput in = call.getInputStream();
                arg1 = (DMProxy) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.deviceRegistrationComplete(arg1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 2: 
            // getProxyRegistry takes no arguments, so the input stream is released straight away.
            call.releaseInputStream();
            DMProxyRegistry $result = server.getProxyRegistry();
            try {
                ObjectOutput out = call.getResultStream(true);
                // The registry object returned by the server is serialized back to the caller.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 3: 
            try {
                ObjectInput in = call.getInputStream();
                arg1 = (DMProxy) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.register(arg1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        // Reached only by a non-negative opnum above 3, since the hash lookup always yields 0 to
        // 3.
        default: 
            throw new UnmarshalException("invalid method number");
        }
    }

    public Operation[] getOperations() {
        // A clone is returned so callers cannot alter the shared static table.
        return (operations.clone());
    }
}
