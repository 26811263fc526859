/*
 * Unpacks RMI calls for AEFSessionFactoryImpl and runs them. dispatch resolves which method is
 * meant, reads that method's arguments from the call's input stream and releases the stream. It
 * then invokes the matching method on the implementation and writes any return value to the result
 * stream. The position of each entry in the operations table is the opnum used by the switch. A
 * call can name its method in one of two ways. A negative opnum means the hash names one method. A
 * non-negative opnum is used as it is, but only if the hash equals the interface hash.
 */
package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;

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
import java.util.Collection;

/*
 * RMI skeleton that dispatches remote calls to AEFSessionFactoryImpl.
 */
public final class AEFSessionFactoryImpl_Skel implements Skeleton {
	/**
	 * Each entry's index must stay equal to its case number in dispatch and to the opnum given to
	 * its hash there. Reordering this array means changing all three.
	 */
	private static final Operation operations[] = { new Operation("void destroySession(java.lang.String)"), new Operation("java.util.Collection getActiveTerminalNumbers()"), new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession(com.ibm.retail.AEF.session.SessionParameters)"), new Operation("com.ibm.retail.AEF.factory.AEFSessionFactoryInfo getFactoryInfo()"), new Operation("com.ibm.retail.AEF.factory.AEFSessionFactory getSelfReference()"), new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String, com.ibm.retail.AEF.session.SessionParameters)"), new Operation("boolean sessionExists(java.lang.String)") };

	private static final long interfaceHash = -6743642166839228139L;

	public Operation[] getOperations() {
		// Returns a copy so that callers cannot change the shared static table.
		return operations.clone();
	}

	public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) throws Exception {
		// With a negative opnum, each known per-method hash gives a table index. For example, a
		// call with opnum -1 and the first hash below is run as case 0, destroySession. An unknown
		// hash is rejected.
		if (opnum < 0) {
			if (hash == -3781648436701599674L) {
				opnum = 0;
			} else if (hash == -709510187617671977L) {
				opnum = 1;
			} else if (hash == 5120507784024773141L) {
				opnum = 2;
			} else if (hash == 6354066588225899184L) {
				opnum = 3;
			} else if (hash == -2018972430089992694L) {
				opnum = 4;
			} else if (hash == -5858126748803169640L) {
				opnum = 5;
			} else if (hash == -2261064399092763537L) {
				opnum = 6;
			} else {
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			// A caller that passes a plain index must also send the interface hash. This makes
			// sure both sides agree on the method order.
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}

		// The remote object must be this implementation class; any other type fails here with
		// ClassCastException.
		AEFSessionFactoryImpl obj_server = (AEFSessionFactoryImpl) obj;

		switch (opnum) {
		case 0: // destroySession(String)
		{
			String terminalNumber_8;
			try {
				ObjectInput objIn_8 = theCall.getInputStream();
				terminalNumber_8 = (String) objIn_8.readObject();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} finally {
				// The release is in finally, so the input stream is freed even when reading the
				// arguments fails. It also runs before the server method is invoked.
				theCall.releaseInputStream();
			}

			// Exceptions thrown by the implementation leave dispatch as they are, since dispatch
			// is declared to throw Exception.
			obj_server.destroySession(terminalNumber_8);
			try {
				// Passing true marks a normal return. Nothing is written after it because the
				// method is void.
				theCall.getResultStream(true);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}

			break;
		}
		case 1: // getActiveTerminalNumbers()
		{
			ObjectOutput objOut_0 = null;

			// There are no arguments to read, so the input stream is released at once.
			theCall.releaseInputStream();
			Collection result_0;
			result_0 = obj_server.getActiveTerminalNumbers();

			try {
				objOut_0 = theCall.getResultStream(true);
				objOut_0.writeObject(result_0);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}

			break;
		}
		case 2: // getAvailableSession(SessionParameters)
		{
			SessionParameters parms_7;

			try {
				ObjectInput objIn_7 = theCall.getInputStream();
				parms_7 = (SessionParameters) objIn_7.readObject();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} finally {
				theCall.releaseInputStream();
			}

			AEFSession result_7;
			result_7 = obj_server.getAvailableSession(parms_7);

			try {
				ObjectOutput objOut_7 = theCall.getResultStream(true);
				objOut_7.writeObject(result_7);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}

			break;
		}
		case 3: // getFactoryInfo()
		{
			ObjectOutput objOut_1 = null;

			theCall.releaseInputStream();
			AEFSessionFactoryInfo result_1;
			result_1 = obj_server.getFactoryInfo();

			try {
				objOut_1 = theCall.getResultStream(true);
				objOut_1.writeObject(result_1);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}

			break;
		}
		case 4: // getSelfReference()
		{
			ObjectOutput objOut_2 = null;
			AEFSessionFactory result_2;
			theCall.releaseInputStream();
			result_2 = obj_server.getSelfReference();

			try {
				objOut_2 = theCall.getResultStream(true);
				objOut_2.writeObject(result_2);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}

			break;
		}
		case 5: // getSession(String, SessionParameters)
		{
			String terminalNumber_6;
			SessionParameters parms_6;

			try {
				ObjectInput objIn_6 = theCall.getInputStream();
				terminalNumber_6 = (String) objIn_6.readObject();
				parms_6 = (SessionParameters) objIn_6.readObject();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} finally {
				theCall.releaseInputStream();
			}

			AEFSession result_6;
			result_6 = obj_server.getSession(terminalNumber_6, parms_6);

			try {
				ObjectOutput objOut_6 = theCall.getResultStream(true);
				objOut_6.writeObject(result_6);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}

			break;
		}
		case 6: // sessionExists(String)
		{
			String terminalNumber_3;

			try {
				ObjectInput objIn_3 = theCall.getInputStream();
				terminalNumber_3 = (String) objIn_3.readObject();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} finally {
				theCall.releaseInputStream();
			}

			boolean result_3;
			result_3 = obj_server.sessionExists(terminalNumber_3);

			try {
				ObjectOutput objOut_3 = theCall.getResultStream(true);
				// The boolean is written as a primitive with writeBoolean, not as an object.
				objOut_3.writeBoolean(result_3);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}

			break;
		}

		default:
			// Reached when a non-negative opnum above 6 passes the interface hash check.
			throw new UnmarshalException("invalid method number");
		}
	}
}
