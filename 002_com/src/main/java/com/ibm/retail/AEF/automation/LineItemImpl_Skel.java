/*
 * Serves remote calls on a LineItemImpl object through the java.rmi.server Skeleton protocol.
 * dispatch works out an operation number, either the one the caller sent or one looked up from a
 * method hash. It then reads any argument from the call's input stream, invokes the matching
 * LineItemImpl getter, setter or voidLineItem, and writes the return value to the result stream.
 * The positions in the operations array must match the switch cases, because both use the same
 * numbering.
 */
package com.ibm.retail.AEF.automation;

/**
 * This is the skeleton class for the LineItemImpl class.
 */
public final class LineItemImpl_Skel implements java.rmi.server.Skeleton {
    /**
     * The index of each signature here is its operation number, from 0 for getIdentifier to 6 for
     * voidLineItem.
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
     * Checked only when the caller sends an explicit operation number; if it differs, the caller
     * was built against a different interface, so the call is refused.
     */
    private static final long interfaceHash = -8737360760850681182L;

    public java.rmi.server.Operation[] getOperations() {
	// Hands out a copy so callers cannot change the shared static array.
	return operations.clone();
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by hash rather than by index; each known
	// hash maps to the same index as in operations, and any other hash is rejected.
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

	// Throws ClassCastException if the exported object is not a LineItemImpl.
	LineItemImpl server = (LineItemImpl) obj;
	switch (opnum) {
	case 0: // getIdentifier()
	    {
		// Methods with no arguments release the input stream at once, so all input is finished
		// before the server method runs and output begins.
		call.releaseInputStream();
		com.ibm.retail.AEF.automation.Identifier $result = server.getIdentifier();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 1: // getInfo()
	    {
		call.releaseInputStream();
		com.ibm.retail.AEF.automation.LineItemInfo $result = server.getInfo();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 2: // getSession()
	    {
		call.releaseInputStream();
		com.ibm.retail.AEF.session.AEFSession $result = server.getSession();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 3: // setIdentifier(com.ibm.retail.AEF.automation.Identifier)
	    {
		com.ibm.retail.AEF.automation.Identifier $param_Identifier_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_Identifier_1 = (com.ibm.retail.AEF.automation.Identifier) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // Released in finally so the input stream is freed whether reading the argument
		    // succeeds or fails.
		    call.releaseInputStream();
		}
		server.setIdentifier($param_Identifier_1);
		try {
		    // Void methods still open the result stream with true to signal a normal return, but
		    // write nothing into it.
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 4: // setInfo(com.ibm.retail.AEF.automation.LineItemInfo)
	    {
		com.ibm.retail.AEF.automation.LineItemInfo $param_LineItemInfo_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_LineItemInfo_1 = (com.ibm.retail.AEF.automation.LineItemInfo) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.setInfo($param_LineItemInfo_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 5: // setSession(com.ibm.retail.AEF.session.AEFSession)
	    {
		com.ibm.retail.AEF.session.AEFSession $param_AEFSession_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_AEFSession_1 = (com.ibm.retail.AEF.session.AEFSession) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		server.setSession($param_AEFSession_1);
		try {
		    call.getResultStream(true);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 6: // voidLineItem()
	    {
		call.releaseInputStream();
		// LineItemImpl's own voidLineItem always throws AEFException, so with that implementation
		// nothing is written and the exception leaves dispatch.
		java.util.ArrayList $result = server.voidLineItem();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	default:
	    // Reached when the caller sent an index above 6 together with a matching interface hash.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
