/*
 * Receives remote calls for ApplicationDataConnectorImpl under the java.rmi.server.Skeleton
 * contract, and the only operation it knows is processEvent(String). dispatch first checks that
 * the call matches this interface, either by method hash or by interface hash. It then reads the
 * single String argument, releases the input stream, and calls processEvent on the target. Finally
 * it opens a normal result stream, and since the method is void, no value is written.
 */
package com.ibm.retail.AEF.data;

final public class ApplicationDataConnectorImpl_Skel implements java.rmi.server.Skeleton
{
	/**
	 * The operation number is the index into this array, so entry 0 is processEvent.
	 */
	private static final java.rmi.server.Operation[] operations = new java.rmi.server.Operation[] { new java.rmi.server.Operation("void processEvent(java.lang.String)") };
	private static final long interfaceHash = 6915303347001806027L;

	public void dispatch(java.rmi.Remote remote, java.rmi.server.RemoteCall remoteCall, int opnum, long hash) throws java.lang.Exception
	{
		if(opnum < 0) {
			// A negative opnum means the caller named the method by hash. Only one hash is
			// accepted, and it selects operation 0.
			if(hash != 8492785475094408013L) {
				throw new java.rmi.UnmarshalException("invalid method hash");
			}
opnum = 0;		}
		else {
			// A non-negative opnum is accepted only when the caller's interface hash equals this
			// fixed value.
			if(hash != interfaceHash) {
				throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
			}
		}

		// The remote object must be an ApplicationDataConnectorImpl, or the cast fails before any
		// argument is read.
		com.ibm.retail.AEF.data.ApplicationDataConnectorImpl server = (com.ibm.retail.AEF.data.ApplicationDataConnectorImpl) remote;
		switch(opnum)
		{
			case 0: // processEvent(java.lang.String)
				{
					java.lang.String $param_String_1;

					try {
						java.io.ObjectInput in = remoteCall.getInputStream();

						$param_String_1 = (java.lang.String)in.readObject();
					}
					catch(java.io.IOException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					}
					catch(java.lang.ClassNotFoundException e) {
						throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
					}
					finally {
						// The finally block releases the input stream even when unmarshalling
						// fails, and it runs before the server method is called.
						remoteCall.releaseInputStream();
					}

					// AEFException or RemoteException thrown by processEvent passes straight out
					// of dispatch.
					server.processEvent($param_String_1);

					try {
						// Passing true marks a normal return.
						remoteCall.getResultStream(true);
					}
					catch(java.io.IOException e) {
						throw new java.rmi.MarshalException("error marshalling return", e);
					}
				}
				break;

			default:
				throw new java.rmi.UnmarshalException("invalid method number");
		}

	}

	public java.rmi.server.Operation[] getOperations()
	{
		// A clone is returned so callers cannot change the shared static array.
		return operations.clone();
	}

}
