/*
 * Handles incoming remote calls on a SessionStatusListenerProxy. dispatch reduces each call to one
 * of four operation numbers, reads the single SessionStatusEvent argument when the method takes
 * one, calls the matching proxy method and opens an empty result stream to report a normal return.
 * Numbers 0 to 3 follow the order of the operations array, which must stay in step with the stub's
 * array and its per-method hashes. The stub sends either an index with the interface hash or a
 * method hash alone.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.session.SessionStatusEvent;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class SessionStatusListenerProxy_Skel implements Skeleton {
	public void dispatch(java.rmi.Remote remote, RemoteCall call, int opnum, long hash)
			throws Exception {
		// A negative operation number means the method is selected by its hash
		if (opnum < 0) {
			// Each constant equals the hash the stub passes to invoke for the same method, e.g.
			// 4898959557980095070L for removeListener; any other hash is rejected rather than
			// guessed.
			if (hash == 4898959557980095070L)
				opnum = 0;
			else if (hash == -3798089090154290924L)
				opnum = 1;
			else if (hash == -2358454190735967L)
				opnum = 2;
			else if (hash == -1561367538382497237L)
				opnum = 3;
			else
				throw new UnmarshalException("invalid method hash");
		} else {
			// With an explicit operation number the caller must send this class's interfaceHash,
			// so a stub built against a different method list fails here instead of reaching the
			// wrong method.
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}
		SessionStatusListenerProxy proxy = (SessionStatusListenerProxy) remote;
		switch (opnum) {
		case 0:
			// removeListener takes no arguments, so the input stream is released at once, before
			// the method runs.
			call.releaseInputStream();
			proxy.removeListener();
			try {
				// Passing true opens the result stream as a normal return; nothing is written to
				// it because every method here is void.
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 1:
			Object event;
			try {
				ObjectInput in = call.getInputStream();
				// The cast throws ClassCastException, not UnmarshalException, if the stream holds
				// an object of another type.
				event = (SessionStatusEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Runs whether reading succeeded or not, so a failed read still frees the call's
				// input before the exception leaves dispatch.
				call.releaseInputStream();
			}
			// Any exception from the proxy method escapes dispatch before getResultStream is
			// reached.
			proxy.sessionEnded((SessionStatusEvent) event);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 2:
			try {
				ObjectInput in = call.getInputStream();
				event = (SessionStatusEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			proxy.sessionReady((SessionStatusEvent) event);
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 3:
			try {
				ObjectInput in = call.getInputStream();
				event = (SessionStatusEvent) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			proxy.sessionStatusChanged((SessionStatusEvent) event);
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
			// Returns a copy so callers cannot change entries of the shared static array.
			return operations.clone();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Rethrows any Throwable unchecked: T is inferred as RuntimeException at the call site, so
	 * getOperations needs no throws clause, and the return type only lets callers write throw
	 * rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw ((T) thrown);
	}

	private static final Operation[] operations = { new Operation("void removeListener()"),
			new Operation("void sessionEnded(com.ibm.retail.AEF.session.SessionStatusEvent)"),
			new Operation("void sessionReady(com.ibm.retail.AEF.session.SessionStatusEvent)"),
			new Operation("void sessionStatusChanged(com.ibm.retail.AEF.session.SessionStatusEvent)") };
	private static final long interfaceHash = 6166232712614070388L;
}
