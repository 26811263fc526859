/*
 * Dispatches remote calls to a CouponImpl over RMI. Each call is matched to one of seven line item
 * operations. The dispatcher reads any argument from the call's input stream, invokes the matching
 * method on the server object, and writes any return value to the result stream. The order of the
 * operations array sets the operation numbers that both the hash mapping and the switch rely on.
 * Each case finishes with the input stream before it opens the result stream.
 */
package com.ibm.retail.AEF.automation;

public final class CouponImpl_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The array index is the operation number, for example setInfo is entry 4 and is handled by
     * case 4, so reordering entries breaks dispatch.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"),
	new java.rmi.server.Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"),
	new java.rmi.server.Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
	new java.rmi.server.Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"),
	new java.rmi.server.Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"),
	new java.rmi.server.Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
	new java.rmi.server.Operation("java.util.ArrayList voidLineItem()")
    };
    
    /**
     * This hash is checked only when the caller sends a non-negative operation number; a mismatch
     * means the caller's stub was built against a different interface.
     */
    private static final long interfaceHash = -8737360760850681182L;
    
    public void dispatch(java.rmi.Remote remote, java.rmi.server.RemoteCall call, int opnum, long hash) throws java.lang.Exception {
	// A negative operation number means the caller names the method by a per-method hash. Each
	// known hash is turned into its array index, and any unknown hash is rejected.
	if (opnum < 0) {
	    if (hash == -863766631687774122L) {
		opnum = 0;
	    } else if (hash == -3666464981108534992L) {
		opnum = 1;
	    } else if (hash == -782399022299317386L) {
		opnum = 2;
	    } else if (hash == -3668506915399527302L) {
		opnum = 3;
	    } else if (hash == 1436748756700599141L) {
		opnum = 4;
	    } else if (hash == 5344321759212927192L) {
		opnum = 5;
	    } else if (hash == 8445140791577070141L) {
		opnum = 6;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast throws ClassCastException if the remote object is not a CouponImpl.
	CouponImpl server = (CouponImpl) remote;
	switch (opnum) {
	case 0:
	    {
		// Getter cases have no arguments, so input is released at once. The result is then
		// serialized, and an IOException while writing becomes a MarshalException.
		call.releaseInputStream();
		com.ibm.retail.AEF.automation.Identifier $result = server.getIdentifier();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 1:
	    {
		call.releaseInputStream();
		com.ibm.retail.AEF.automation.LineItemInfo $result = server.getInfo();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 2:
	    {
		call.releaseInputStream();
		com.ibm.retail.AEF.session.AEFSession $result = server.getSession();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 3:
	    {
		// Setter cases deserialize exactly one argument. The finally block releases the input
		// stream whether or not reading succeeds, and an IOException or ClassNotFoundException
		// becomes an UnmarshalException.
		com.ibm.retail.AEF.automation.Identifier $param_Identifier_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_Identifier_1 = (com.ibm.retail.AEF.automation.Identifier) in.readObject();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} catch (java.lang.ClassNotFoundException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    call.releaseInputStream();
		}
		// Any exception thrown by the server method passes out of dispatch to the RMI runtime.
		server.setIdentifier($param_Identifier_1);
		try {
		    // For a void method the result stream is still opened with the normal-return flag so
		    // the caller receives a success reply, though nothing is written to it.
		    java.io.ObjectOutput out = call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 4:
	    {
		com.ibm.retail.AEF.automation.LineItemInfo $param_LineItemInfo_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_LineItemInfo_1 = (com.ibm.retail.AEF.automation.LineItemInfo) in.readObject();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} catch (java.lang.ClassNotFoundException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    call.releaseInputStream();
		}
		server.setInfo($param_LineItemInfo_1);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 5:
	    {
		com.ibm.retail.AEF.session.AEFSession $param_AEFSession_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_AEFSession_1 = (com.ibm.retail.AEF.session.AEFSession) in.readObject();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} catch (java.lang.ClassNotFoundException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    call.releaseInputStream();
		}
		server.setSession($param_AEFSession_1);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	case 6:
	    {
		call.releaseInputStream();
		// The returned list is serialized as one object.
		java.util.ArrayList $result = server.voidLineItem();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	default:
	    // Only a non-negative operation number above 6 can reach here, because the hash path
	    // yields only 0 to 6.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
    
    public java.rmi.server.Operation[] getOperations()
    {
	// Returning a copy keeps callers from altering the shared array's order; the Operation objects
	// themselves are shared.
	return (operations.clone());
    }
}
