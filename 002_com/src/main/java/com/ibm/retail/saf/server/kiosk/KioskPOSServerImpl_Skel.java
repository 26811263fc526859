/*
 * Server-side RMI dispatcher for KioskPOSServerImpl, covering ten remote methods. dispatch first
 * finds the method index. A negative methodnum is resolved from a per-method hash; otherwise the
 * interface hash is checked and the index is used as given. It then casts the target to
 * KioskPOSServerImpl, reads any argument from the call's input stream and releases that stream.
 * Finally it invokes the matching server method and writes the result to the call's result stream.
 * The switch cases follow the same order as the operations array that getOperations copies. Stream
 * errors become UnmarshalException or MarshalException, while exceptions thrown by the server
 * methods propagate out of dispatch unchanged.
 */
package com.ibm.retail.saf.server.kiosk;

/**
 *
 * This class implements the skeleton, the
 *  server side of a remote object. The skeleton receives remote calls from the
 *  stub and makes calls to actual remote object implementation.
 *  This class should not to be instantiated explicitly.
 *
 */
public final class KioskPOSServerImpl_Skel implements java.rmi.server.Skeleton {

	/**
	 * Expected hash for callers that address methods by number; any other value makes dispatch
	 * throw SkeletonMismatchException.
	 */
	private static final long interfaceHash = -7608655504831476383L;

	/**
	 * method dispatcher
	 */
	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int methodnum, long hash)
	throws java.lang.Exception {

		// A negative methodnum means the caller identifies the method by hash. For example, hash
		// 1312346462719835046L becomes index 0, getBaseItemPrices. A hash not in this list throws
		// UnmarshalException.
		if (methodnum < 0) {
			if (hash == 1312346462719835046L) methodnum = 0;
			else if (hash == -4742461875538454142L) methodnum = 1;
			else if (hash == -7525677385490081470L) methodnum = 2;
			else if (hash == 8337148039171572420L) methodnum = 3;
			else if (hash == -2249128124255529604L) methodnum = 4;
			else if (hash == 8576058822482212403L) methodnum = 5;
			else if (hash == -3798089090154290924L) methodnum = 6;
			else if (hash == -2358454190735967L) methodnum = 7;
			else if (hash == -1561367538382497237L) methodnum = 8;
			else if (hash == -7180564958552840981L) methodnum = 9;
			else throw new java.rmi.UnmarshalException("invalid method hash");
		} 
		else {
		// For a non-negative methodnum the index is taken as sent, and only the whole-interface
		// hash is checked.
		if (hash != interfaceHash) throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
		}

		// Throws ClassCastException if the exported object is not a KioskPOSServerImpl.
		KioskPOSServerImpl server = (KioskPOSServerImpl) obj;

		switch (methodnum) {
			case 0:  // PriceResult getBaseItemPrices(PriceRequest)
				{
					com.ibm.retail.saf.provider.PriceRequest $param_PriceRequest_1;
					try {
						// IOException and ClassNotFoundException from reading the argument are
						// both wrapped as UnmarshalException, keeping the cause.
						$param_PriceRequest_1 = (com.ibm.retail.saf.provider.PriceRequest) theCall.getInputStream().readObject();
					} catch (java.io.IOException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} finally {
						// The input stream is released whether or not the read succeeded, and
						// before the server method runs, since no further arguments are read.
						theCall.releaseInputStream();
					}

					// An exception from the server method propagates before getResultStream is
					// called, so no normal result is written for that call.
					com.ibm.retail.saf.provider.PriceResult $result =
						 server.getBaseItemPrices($param_PriceRequest_1);
					try {
						// getResultStream(true) marks a normal return before the value is written.
						theCall.getResultStream(true).writeObject($result);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
						break;

				}

			case 1:  // POSStatus getPOSStatus()
				{
					// No arguments, so the input stream is released at once before calling the
					// server.
					theCall.releaseInputStream();
					com.ibm.retail.saf.provider.POSStatus $result = server.getPOSStatus();
					try {
						theCall.getResultStream(true).writeObject($result);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}

					break;
				}

			case 2:  // TransactionResult getTransactionPrices(TransactionRequest)
				{
					com.ibm.retail.saf.provider.TransactionRequest $param_TransactionRequest_1;
					try {
						$param_TransactionRequest_1 = (com.ibm.retail.saf.provider.TransactionRequest) theCall.getInputStream().readObject();
					} catch (java.io.IOException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}

					com.ibm.retail.saf.provider.TransactionResult $result =
						 server.getTransactionPrices($param_TransactionRequest_1);
					try {
						theCall.getResultStream(true).writeObject($result);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
						break;

				}

			case 3:  // boolean isPOSActive()
				{
					theCall.releaseInputStream();
					boolean result =  server.isPOSActive();
					try {
						// The boolean is written as a primitive with writeBoolean, not as an
						// object.
						theCall.getResultStream(true).writeBoolean(result);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}

					break;
				}

			case 4:  // SalesTransaction makeSalesTransaction()
				{
					theCall.releaseInputStream();
					com.ibm.retail.saf.provider.SalesTransaction $result = server.makeSalesTransaction();
					try {
						theCall.getResultStream(true).writeObject($result);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}

					break;
				}

			case 5:  // void release()
				{
					theCall.releaseInputStream();
					server.release();
					try {
						// Void methods still open the result stream with true to mark a normal
						// return, but write nothing to it.
						theCall.getResultStream(true);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
						break;

				}

			case 6:  // void sessionEnded(SessionStatusEvent)
				{
					com.ibm.retail.AEF.session.SessionStatusEvent $param_SessionStatusEvent_1;
					try {
						// The three session callbacks and the transaction event callback each read
						// one event object, with the same unmarshalling rules as the other cases.
						$param_SessionStatusEvent_1 = (com.ibm.retail.AEF.session.SessionStatusEvent) theCall.getInputStream().readObject();
					} catch (java.io.IOException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}

					server.sessionEnded($param_SessionStatusEvent_1);
					try {
						theCall.getResultStream(true);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
						break;

				}

			case 7:  // void sessionReady(SessionStatusEvent)
				{
					com.ibm.retail.AEF.session.SessionStatusEvent $param_SessionStatusEvent_1;
					try {
						$param_SessionStatusEvent_1 = (com.ibm.retail.AEF.session.SessionStatusEvent) theCall.getInputStream().readObject();
					} catch (java.io.IOException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}

					server.sessionReady($param_SessionStatusEvent_1);
					try {
						theCall.getResultStream(true);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
						break;

				}

			case 8:  // void sessionStatusChanged(SessionStatusEvent)
				{
					com.ibm.retail.AEF.session.SessionStatusEvent $param_SessionStatusEvent_1;
					try {
						$param_SessionStatusEvent_1 = (com.ibm.retail.AEF.session.SessionStatusEvent) theCall.getInputStream().readObject();
					} catch (java.io.IOException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}

					server.sessionStatusChanged($param_SessionStatusEvent_1);
					try {
						theCall.getResultStream(true);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
						break;

				}

			case 9:  // void transactionStatusEventOccurred(TransactionStatusEvent)
				{
					com.ibm.retail.AEF.event.TransactionStatusEvent $param_TransactionStatusEvent_1;
					try {
						$param_TransactionStatusEvent_1 = (com.ibm.retail.AEF.event.TransactionStatusEvent) theCall.getInputStream().readObject();
					} catch (java.io.IOException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}

					server.transactionStatusEventOccurred($param_TransactionStatusEvent_1);
					try {
						theCall.getResultStream(true);
					} catch (java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
					break;
				}

			default:
				{
					// Reached when a caller with the matching interface hash sends an index
					// outside 0 to 9.
					throw new java.rmi.UnmarshalException("invalid method number");
				}
		}
	}

	// methods for remote object
	private static final java.rmi.server.Operation[] operations =
	{ // array of Operation objects
		new java.rmi.server.Operation("com.ibm.retail.saf.provider.PriceResult getBaseItemPrices(com.ibm.retail.saf.provider.PriceRequest)"),
		new java.rmi.server.Operation("com.ibm.retail.saf.provider.POSStatus getPOSStatus()"),
		new java.rmi.server.Operation("com.ibm.retail.saf.provider.TransactionResult getTransactionPrices(com.ibm.retail.saf.provider.TransactionRequest)"),
		new java.rmi.server.Operation("boolean isPOSActive()"),
		new java.rmi.server.Operation("com.ibm.retail.saf.provider.SalesTransaction makeSalesTransaction()"),
		new java.rmi.server.Operation("void release()"),
		new java.rmi.server.Operation("void sessionEnded(com.ibm.retail.AEF.session.SessionStatusEvent)"),
		new java.rmi.server.Operation("void sessionReady(com.ibm.retail.AEF.session.SessionStatusEvent)"),
		new java.rmi.server.Operation("void sessionStatusChanged(com.ibm.retail.AEF.session.SessionStatusEvent)"),
		new java.rmi.server.Operation("void transactionStatusEventOccurred(com.ibm.retail.AEF.event.TransactionStatusEvent)")
	};

	/**
	 * get operations
	 */
	public java.rmi.server.Operation[] getOperations() {
		try {
			// Returns a new array on each call, so callers cannot replace entries in the shared
			// operations array; the Operation objects themselves are shared.
			return operations.clone();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * The cast to T is erased at runtime, so t is thrown unchanged even when checked; the
	 * RuntimeException return type lets callers write throw rethrow(t) to satisfy the compiler.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
		throws T {
		throw (T) t;
	}

	public KioskPOSServerImpl_Skel() {
	}

}
