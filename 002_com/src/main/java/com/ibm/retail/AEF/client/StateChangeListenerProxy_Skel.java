/*
 * Handles incoming remote calls on a StateChangeListenerProxy, which has two operations. Operation
 * 0 calls removeListener with no arguments, and operation 1 reads one StateChangeEvent and calls
 * stateChanged. The operation arrives either as a number checked against interfaceHash, or as a
 * negative number with a per-method hash that is mapped back to an index.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.StateChangeEvent;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class StateChangeListenerProxy_Skel implements Skeleton {
	public void dispatch(java.rmi.Remote remote, RemoteCall call, int opnum, long hash)
			throws Exception {
		// A negative operation number means the method is selected by its hash
		if (opnum < 0) {
			// Both hashes must match StateChangeListenerProxy_Stub; the first is the same
			// removeListener hash used by the session listener classes.
			if (hash == 4898959557980095070L)
				opnum = 0;
			else if (hash == 5854686336029110744L)
				opnum = 1;
			else
				throw new UnmarshalException("invalid method hash");
		} else {
			// A stub built against another method list sends a different interface hash and is
			// refused here.
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}
		StateChangeListenerProxy proxy = (StateChangeListenerProxy) remote;
		switch (opnum) {
		case 0:
			call.releaseInputStream();
			proxy.removeListener();
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 1:
			Object event;
			try {
				ObjectInput in = call.getInputStream();
				event = (StateChangeEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Runs in finally so the input is freed even when reading the event fails.
				call.releaseInputStream();
			}
			// An exception from stateChanged leaves dispatch without opening the result stream.
			proxy.stateChanged((StateChangeEvent) event);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		default:
			throw new UnmarshalException("invalid method number");
		}
	}

	public Operation[] getOperations() {
		try {
			return operations.clone();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Unchecked rethrow: T is inferred as RuntimeException, so getOperations can pass on any
		// Throwable from clone without declaring it.
		throw ((T) thrown);
	}

	/**
	 * Index 0 and 1 here are the operation numbers used by dispatch and by the stub's newCall.
	 */
	private static final Operation[] operations = { new Operation("void removeListener()"),
			new Operation("void stateChanged(com.ibm.retail.AEF.event.StateChangeEvent)") };
	private static final long interfaceHash = 4016918706724538864L;
}
