/*
 * Serves incoming remote calls for a SessionServerImpl. dispatch turns the caller's operation
 * number, or a method hash, into an index into the operations table. It then reads that
 * operation's arguments from the call's input stream, calls the matching method on the
 * implementation, and writes any result to the call's result stream. Every case keeps the same
 * order: read all arguments, release the input stream, invoke, then open the result stream with
 * true and write the return value if there is one. Reading failures become UnmarshalException and
 * writing failures become MarshalException, while exceptions thrown by the implementation leave
 * dispatch unwrapped.
 */
package com.ibm.retail.AEF.server;

import com.ibm.retail.AEF.factory.AEFSessionFactory;
import com.ibm.retail.AEF.factory.AEFSessionFactoryInfo;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.util.LoggerControl;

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
import java.util.List;

/**
 * RMI skeleton for {@link com.ibm.retail.AEF.server.SessionServerImpl}.
 * Unmarshals the arguments of a remote call, invokes the matching method on
 * the implementation and marshals the result back to the caller.
 */
public final class SessionServerImpl_Skel implements Skeleton
	{
	/**
	 * Signatures of the remote methods, one per operation number: the array index of each entry
	 * equals the case number in dispatch that serves it. Inserting or reordering an entry
	 * therefore has to be mirrored in the hash chain and in the switch below. Overloads each take
	 * their own index, so the three getAvailableSession forms are 3, 4 and 5, and the three
	 * getSession forms are 13, 14 and 15.
	 */
	private static final Operation[] operations =
		{ new Operation("boolean addFactory(com.ibm.retail.AEF.factory.AEFSessionFactory)"),
		  new Operation("java.lang.String addFactoryBeaconInfo(java.lang.String)"),
		  new Operation("void destroySession(java.lang.String)"),
		  new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession()"),
		  new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession(int)"),
		  new Operation("com.ibm.retail.AEF.session.AEFSession getAvailableSession(com.ibm.retail.AEF.session.SessionParameters)"),
		  new Operation("com.ibm.retail.AEF.factory.AEFSessionFactory getFactory(int)"),
		  new Operation("com.ibm.retail.AEF.factory.AEFSessionFactory getFactoryFromInfo(com.ibm.retail.AEF.factory.AEFSessionFactoryInfo, java.lang.StringBuffer)"),
		  new Operation("java.util.List getFactoryIDs()"),
		  new Operation("java.lang.String getID()"),
		  new Operation("com.ibm.retail.AEF.util.LoggerControl getLoggerControl()"),
		  new Operation("int getNumberOfFactories()"),
		  new Operation("com.ibm.retail.AEF.server.SessionServer getSelfReference()"),
		  new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String)"),
		  new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String, int)"),
		  new Operation("com.ibm.retail.AEF.session.AEFSession getSession(java.lang.String, com.ibm.retail.AEF.session.SessionParameters)"),
		  new Operation("com.ibm.retail.AEF.session.AEFSession getSessionFromFactory(com.ibm.retail.AEF.factory.AEFSessionFactory, java.lang.String, com.ibm.retail.AEF.session.SessionParameters)"),
		  new Operation("java.lang.String getState()"),
		  new Operation("void releaseSession(com.ibm.retail.AEF.session.AEFSession)"),
		  new Operation("void removeFactory(com.ibm.retail.AEF.factory.AEFSessionFactory)"),
		  new Operation("boolean sessionExists(java.lang.String)"),
		  new Operation("void updateFactory(com.ibm.retail.AEF.factory.AEFSessionFactory)") };

	/**
	 * Compared only when the caller sends a non-negative operation number. A different value
	 * raises SkeletonMismatchException before anything is read from the call.
	 */
	private static final long interfaceHash = -5326838366773312675L;

	/**
	 * Receives the exported object together with the call. Arguments are read in exactly the order
	 * the signature lists them. opnum is a plain parameter, so resolving it from the hash only
	 * changes the local copy used by the switch.
	 */
	public void dispatch(final Remote remote, final RemoteCall call,
			int opnum, final long hash) throws Exception
		{
		// A negative operation number means the method is identified by its hash
		if (opnum < 0)
			{
			// Each hash constant in this chain resolves to exactly one index of operations; this
			// one becomes 0, which is served by addFactory.
			if (hash == 562478858473135822L)
				{
				opnum = 0;
				}
			else if (hash == 2528510932136327813L)
				{
				opnum = 1;
				}
			else if (hash == -3781648436701599674L)
				{
				opnum = 2;
				}
			else if (hash == 8900745301069714537L)
				{
				opnum = 3;
				}
			else if (hash == 3033182844818680130L)
				{
				opnum = 4;
				}
			else if (hash == 5120507784024773141L)
				{
				opnum = 5;
				}
			else if (hash == 4999536627645172495L)
				{
				// Worked case: a call with opnum -1 and this hash becomes opnum 6, so it reads one
				// int and returns getFactory(int).
				opnum = 6;
				}
			else if (hash == -286502428187283425L)
				{
				opnum = 7;
				}
			else if (hash == 7734253394273785138L)
				{
				opnum = 8;
				}
			else if (hash == -3973066801809333383L)
				{
				opnum = 9;
				}
			else if (hash == 4355132248838940371L)
				{
				opnum = 10;
				}
			else if (hash == 7181431628167412078L)
				{
				opnum = 11;
				}
			else if (hash == -8640370859275399449L)
				{
				opnum = 12;
				}
			else if (hash == -8785801837874228759L)
				{
				opnum = 13;
				}
			else if (hash == -6423145921417937945L)
				{
				opnum = 14;
				}
			else if (hash == -5858126748803169640L)
				{
				opnum = 15;
				}
			else if (hash == 8498937087097546888L)
				{
				opnum = 16;
				}
			else if (hash == 1410846469387459002L)
				{
				opnum = 17;
				}
			else if (hash == -4448685478477192901L)
				{
				opnum = 18;
				}
			else if (hash == -5516000829721960315L)
				{
				opnum = 19;
				}
			else if (hash == -2261064399092763537L)
				{
				opnum = 20;
				}
			else if (hash == 3602372264168241048L)
				{
				// The last known hash maps to index 21, updateFactory; the chain covers indices 0
				// through 21 with no gaps.
				opnum = 21;
				}
			else
				{
				// A hash that matches no constant is rejected here, before the implementation is
				// cast or any argument is read.
				throw new UnmarshalException("invalid method hash");
				}
			}
		else
			{
			// With an explicit operation number, the whole interface is checked once instead of
			// each method. opnum is not range-checked here, so a value above 21 reaches the
			// default case.
			if (hash != interfaceHash)
				{
				throw new SkeletonMismatchException("interface hash mismatch");
				}
			}

		// Cast once so every case shares the same target; any other Remote type fails here with
		// ClassCastException.
		final SessionServerImpl impl = (SessionServerImpl) remote;

		switch (opnum)
			{
			// One factory argument in, one boolean out. The result is written with writeBoolean,
			// so it travels as a primitive rather than as an object.
			case 0:
			{
			AEFSessionFactory factory;

			try
				{
				final ObjectInput in = call.getInputStream();
				// A stream object of another class passes readObject but fails this cast with
				// ClassCastException, which neither catch clause below wraps.
				factory = (AEFSessionFactory) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				// Runs after success and after failure alike, so the input stream is released
				// before the implementation is called or before the wrapped error leaves.
				call.releaseInputStream();
				}

			// An exception thrown here propagates out of dispatch before any result stream is
			// opened.
			final boolean result = impl.addFactory(factory);

			try
				{
				// true requests a normal-return result stream; the value written to it follows
				// immediately.
				final ObjectOutput out = call.getResultStream(true);
				out.writeBoolean(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 1:
			{
			String beaconInfo;

			try
				{
				final ObjectInput in = call.getInputStream();
				// Both the String argument and the String result go through readObject and
				// writeObject, so a null on either side is carried as a null reference.
				beaconInfo = (java.lang.String) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final String result = impl.addFactoryBeaconInfo(beaconInfo);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 2:
			{
			String sessionId;

			try
				{
				final ObjectInput in = call.getInputStream();
				sessionId = (java.lang.String) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			// destroySession returns nothing, yet the result stream is still opened below so the
			// caller gets a normal-return reply with no value.
			impl.destroySession(sessionId);

			try
				{
				call.getResultStream(true);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 3:
			{
			// This overload takes no arguments, so the input stream is released straight away,
			// before the implementation runs.
			call.releaseInputStream();
			final AEFSession result = impl.getAvailableSession();

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 4:
			{
			int value;

			try
				{
				final ObjectInput in = call.getInputStream();
				// readInt is a primitive read that cannot raise ClassNotFoundException, so only
				// IOException is caught in this case.
				value = in.readInt();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final AEFSession result = impl.getAvailableSession(value);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 5:
			{
			SessionParameters parameters;

			try
				{
				final ObjectInput in = call.getInputStream();
				parameters = (SessionParameters) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final AEFSession result = impl.getAvailableSession(parameters);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 6:
			{
			int index;

			try
				{
				final ObjectInput in = call.getInputStream();
				// The index is passed to getFactory unchecked, so its range rules are whatever the
				// implementation applies.
				index = in.readInt();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final AEFSessionFactory result = impl.getFactory(index);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 7:
			{
			AEFSessionFactoryInfo info;
			StringBuffer buffer;

			try
				{
				final ObjectInput in = call.getInputStream();
				info = (AEFSessionFactoryInfo) in.readObject();
				// info is read first and the StringBuffer second, matching the signature order;
				// swapping these reads would make both casts fail.
				buffer = (StringBuffer) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			// buffer is a deserialized server-side copy, and only the returned factory is written
			// back, so any changes the implementation makes to buffer never reach the caller.
			final AEFSessionFactory result = impl.getFactoryFromInfo(info, buffer);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 8:
			{
			call.releaseInputStream();
			// The raw List is written as one object, with whatever element types the
			// implementation put in it.
			final List result = impl.getFactoryIDs();

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 9:
			{
			call.releaseInputStream();
			final String result = impl.getID();

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 10:
			{
			call.releaseInputStream();
			final LoggerControl result = impl.getLoggerControl();

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 11:
			{
			call.releaseInputStream();
			final int result = impl.getNumberOfFactories();

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				// Written with writeInt to match the int return type, rather than as a boxed
				// object.
				out.writeInt(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 12:
			{
			call.releaseInputStream();
			// The returned server reference goes out through writeObject, like any other object
			// result.
			final SessionServer result = impl.getSelfReference();

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 13:
			{
			String sessionId;

			try
				{
				final ObjectInput in = call.getInputStream();
				sessionId = (java.lang.String) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final AEFSession result = impl.getSession(sessionId);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 14:
			{
			String sessionId;
			int value;

			try
				{
				final ObjectInput in = call.getInputStream();
				sessionId = (java.lang.String) in.readObject();
				// The String comes before the int, as in getSession(java.lang.String, int);
				// reading them in the other order would misparse the stream.
				value = in.readInt();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final AEFSession result = impl.getSession(sessionId, value);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 15:
			{
			String sessionId;
			SessionParameters parameters;

			try
				{
				final ObjectInput in = call.getInputStream();
				sessionId = (java.lang.String) in.readObject();
				// Same identifier first, then the parameters object, as in
				// getSession(java.lang.String, SessionParameters).
				parameters = (SessionParameters) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final AEFSession result = impl.getSession(sessionId, parameters);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 16:
			{
			AEFSessionFactory factory;
			String sessionId;
			SessionParameters parameters;

			try
				{
				final ObjectInput in = call.getInputStream();
				factory = (AEFSessionFactory) in.readObject();
				sessionId = (java.lang.String) in.readObject();
				// Three objects in signature order: factory, session identifier, then parameters.
				// If any read or cast fails, none of them reach the implementation.
				parameters = (SessionParameters) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final AEFSession result = impl.getSessionFromFactory(factory, sessionId, parameters);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 17:
			{
			call.releaseInputStream();
			final String result = impl.getState();

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				out.writeObject(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 18:
			{
			AEFSession session;

			try
				{
				final ObjectInput in = call.getInputStream();
				// The session to release arrives as a deserialized object read from the call.
				session = (AEFSession) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			impl.releaseSession(session);

			try
				{
				// The reply carries no value after the normal-return header, as in the other void
				// cases 2, 19 and 21.
				call.getResultStream(true);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 19:
			{
			AEFSessionFactory factory;

			try
				{
				final ObjectInput in = call.getInputStream();
				factory = (AEFSessionFactory) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			impl.removeFactory(factory);

			try
				{
				call.getResultStream(true);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 20:
			{
			String sessionId;

			try
				{
				final ObjectInput in = call.getInputStream();
				sessionId = (java.lang.String) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			final boolean result = impl.sessionExists(sessionId);

			try
				{
				final ObjectOutput out = call.getResultStream(true);
				// As in case 0, the boolean answer is written as a primitive.
				out.writeBoolean(result);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			case 21:
			{
			AEFSessionFactory factory;

			try
				{
				final ObjectInput in = call.getInputStream();
				factory = (AEFSessionFactory) in.readObject();
				}
			catch (final IOException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			catch (final ClassNotFoundException e)
				{
				throw new UnmarshalException("error unmarshalling arguments", e);
				}
			finally
				{
				call.releaseInputStream();
				}

			impl.updateFactory(factory);

			try
				{
				call.getResultStream(true);
				}
			catch (final IOException e)
				{
				throw new MarshalException("error marshalling return", e);
				}
			break;
			}

			default:
			// Only a non-negative opnum above 21 that passed the interface check can reach this
			// case, because every hash-resolved number falls between 0 and 21.
			throw new UnmarshalException("invalid method number");
			}
		}

	public Operation[] getOperations()
		{
		try
			{
			// Cloning the array returns a new array, so callers cannot replace the entries of the
			// shared static table; the Operation objects themselves are shared.
			return operations.clone();
			}
		catch (final Throwable thrown)
			{
			// rethrow is typed to return RuntimeException only so this line compiles as a throw
			// statement; the original throwable leaves unchanged.
			throw rethrow(thrown);
			}
		}

	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown)
			throws T
		{
		// The unchecked cast to the type parameter lets any Throwable, checked or not, be thrown
		// without being declared; the method never returns normally.
		throw (T) thrown;
		}
	}
