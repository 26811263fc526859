/*
 * Server-side RMI skeleton for the device control factory. The RMI runtime calls dispatch with
 * either a method hash or an operation number. dispatch reads the single Class argument, calls
 * newInstance on the exported object and writes the returned control back as the call's result.
 */
package com.ibm.retail.AEF.io;

public final class RemoteDeviceControlFactoryImpl_Skel implements java.rmi.server.Skeleton
{
    /**
     * The index of each entry is the operation number used by dispatch; there is one operation, so
     * 0 is the only valid number.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.ibm.retail.AEF.io.RemoteDeviceControl newInstance(java.lang.Class)")
    };
    
    /**
     * Compared with the hash sent by callers that identify methods by operation number, to detect
     * stub and skeleton built from different interfaces.
     */
    private static final long interfaceHash = 3916244094166970743L;

    public java.rmi.server.Operation[] getOperations() {
	// A copy is returned so callers cannot change the shared static table.
	return operations.clone();
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by its method hash, which is translated
	// to the matching operation number.
	if (opnum < 0) {
	    if (hash == -229508815823381064L)
		{ opnum = 0; }
	    else
		{ throw new java.rmi.UnmarshalException("invalid method hash"); }
	} else {
	    // With a non-negative opnum the interface hash has to match, or the call is rejected
	    // before any argument is read.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

        // obj must be the factory implementation; any other exported type fails this cast.
        com.ibm.retail.AEF.io.RemoteDeviceControlFactoryImpl server = (com.ibm.retail.AEF.io.RemoteDeviceControlFactoryImpl) obj;
        switch (opnum) {
        case 0:
        {
            java.lang.Class $param_Class_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_Class_1 = (java.lang.Class) in.readObject();
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
            }
            catch (java.lang.ClassNotFoundException cnfe) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
            } finally {
                // The argument stream is released whether or not reading succeeded, before the
                // server method runs.
                call.releaseInputStream();
            }
            // Exceptions thrown by newInstance leave dispatch unchanged and are passed back to the
            // caller by the RMI runtime.
            com.ibm.retail.AEF.io.RemoteDeviceControl $result = server.newInstance($param_Class_1);
            try {
                // Passing true marks the result as a normal return rather than an exception.
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            }
            catch (java.io.IOException ioe) {
                throw new java.rmi.MarshalException("error marshalling return", ioe);
            }
            break;
        }
        default:
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
