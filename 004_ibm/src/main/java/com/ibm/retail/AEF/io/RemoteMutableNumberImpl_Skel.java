/*
 * Dispatches remote calls to a RemoteMutableNumberImpl. The runtime passes the target, the open
 * call, and either an operation number or a method hash. dispatch turns a hash into an index, or
 * checks the interface hash when an index is given, and then runs the matching getter or setter.
 * Getters release the argument stream at once and write one primitive result. Setters read one
 * primitive argument, release the stream, apply the value and open an empty normal-return stream.
 */
package com.ibm.retail.AEF.io;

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

public final class
RemoteMutableNumberImpl_Skel
implements Skeleton
{
/**
 * The position of each entry must match its case number in dispatch. Entries are sorted by
 * signature text, which puts setValue(short) at 10 and shortValue at 11.
 */
private static final Operation[] operations =
{
	new Operation( "byte byteValue()" ),
	new Operation( "double doubleValue()" ),
	new Operation( "float floatValue()" ),
	new Operation( "int intValue()" ),
	new Operation( "long longValue()" ),
	new Operation( "void setValue(byte)" ),
	new Operation( "void setValue(double)" ),
	new Operation( "void setValue(float)" ),
	new Operation( "void setValue(int)" ),
	new Operation( "void setValue(long)" ),
	new Operation( "void setValue(short)" ),
	new Operation( "short shortValue()" )
};

/**
 * Checked against the hash the caller sends with a non-negative operation number; a mismatch means
 * the caller's view of the interface differs from this skeleton's.
 */
private static final long interfaceHash = 7760039854825830868L;

public
RemoteMutableNumberImpl_Skel()
{
}

@Override
public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) throws Exception
{
	// A negative operation number means the method is identified by its hash
	if (opnum < 0)
	{
		// Each constant maps one method hash to its index in operations. Any hash not listed is
		// rejected before the target is touched.
		if (hash == 1429363713594967325L)
		{
			opnum = 0;
		}
		else if (hash == -2735701587009932691L)
		{
			opnum = 1;
		}
		else if (hash == 7335563984231238833L)
		{
			opnum = 2;
		}
		else if (hash == -1254313726813046789L)
		{
			opnum = 3;
		}
		else if (hash == 4048873638366882966L)
		{
			opnum = 4;
		}
		else if (hash == -4730934880281756963L)
		{
			opnum = 5;
		}
		else if (hash == 4618515778038526475L)
		{
			opnum = 6;
		}
		else if (hash == -6950163132926099011L)
		{
			opnum = 7;
		}
		else if (hash == -5025626303433644755L)
		{
			opnum = 8;
		}
		else if (hash == 2153715384652405582L)
		{
			opnum = 9;
		}
		else if (hash == -2146010149939444830L)
		{
			opnum = 10;
		}
		else if (hash == -797248613395323126L)
		{
			opnum = 11;
		}
		else {
			throw new UnmarshalException("invalid method hash");
		}
	}
	else if (hash != interfaceHash)
	{
		// Reached only with a non-negative opnum, which is trusted only after the interface hash
		// matches exactly.
		throw new SkeletonMismatchException("interface hash mismatch");
	}

	// The cast throws ClassCastException if the runtime passes some other remote type. Both the
	// hash path and the index path reach this cast.
	RemoteMutableNumberImpl server = (RemoteMutableNumberImpl) obj;
	switch (opnum)
	{
	case 0:
		{
			byte			result;
			// There are no arguments to read, so the input stream is released before the target is
			// called, freeing the call to write its reply.
			theCall.releaseInputStream();
			result = server.byteValue();
			try
			{
				ObjectOutput	out;
				// Passing true marks a normal return, so the client reads the byte written next as
				// the result.
				out = theCall.getResultStream(true);
				out.writeByte((new Byte(result)).byteValue());
			}
			catch (IOException e)
			{
				// Wrapping write failures makes the runtime report them as marshalling errors
				// rather than bare IOExceptions.
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 1:
		{
			double			result;
			theCall.releaseInputStream();
			result = server.doubleValue();
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
				out.writeDouble((new Double(result)).doubleValue());
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 2:
		{
			float			result;
			theCall.releaseInputStream();
			result = server.floatValue();
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
				out.writeFloat((new Float(result)).floatValue());
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 3:
		{
			int				result;
			theCall.releaseInputStream();
			result = server.intValue();
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
				out.writeInt((new Integer(result)).intValue());
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 4:
		{
			long			result;
			theCall.releaseInputStream();
			result = server.longValue();
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
				out.writeLong((new Long(result)).longValue());
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 5:
		{
			byte			value;
			try
			{
				ObjectInput	in;
				in = theCall.getInputStream();
				// The argument must be read with the same width the client wrote; readByte pairs
				// with a one-byte write.
				value = in.readByte();
			}
			catch (IOException e)
			{
				// A short or broken argument stream raises UnmarshalException, and the setter is
				// never called.
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			finally
			{
				// Releasing in finally frees the stream whether or not the read succeeded.
				theCall.releaseInputStream();
			}
			server.setValue(value);
			try
			{
				ObjectOutput	out;
				// For a void setter, the whole reply is a result stream opened with nothing
				// written; it tells the client the call completed.
				out = theCall.getResultStream(true);
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 6:
		{
			double			value;
			try
			{
				ObjectInput	in;
				in = theCall.getInputStream();
				value = in.readDouble();
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			finally
			{
				theCall.releaseInputStream();
			}
			server.setValue(value);
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 7:
		{
			float			value;
			try
			{
				ObjectInput	in;
				in = theCall.getInputStream();
				value = in.readFloat();
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			finally
			{
				theCall.releaseInputStream();
			}
			server.setValue(value);
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 8:
		{
			int				value;
			try
			{
				ObjectInput	in;
				in = theCall.getInputStream();
				value = in.readInt();
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			finally
			{
				theCall.releaseInputStream();
			}
			server.setValue(value);
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 9:
		{
			long			value;
			try
			{
				ObjectInput	in;
				in = theCall.getInputStream();
				value = in.readLong();
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			finally
			{
				theCall.releaseInputStream();
			}
			server.setValue(value);
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 10:
		{
			short			value;
			try
			{
				ObjectInput	in;
				in = theCall.getInputStream();
				// Case 10 is setValue(short), not shortValue, which is case 11.
				value = in.readShort();
			}
			catch (IOException e)
			{
				throw new UnmarshalException("error unmarshalling arguments", e);
			}
			finally
			{
				theCall.releaseInputStream();
			}
			server.setValue(value);
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	case 11:
		{
			short			result;
			theCall.releaseInputStream();
			result = server.shortValue();
			try
			{
				ObjectOutput	out;
				out = theCall.getResultStream(true);
				out.writeShort((new Short(result)).shortValue());
			}
			catch (IOException e)
			{
				throw new MarshalException("error marshalling return", e);
			}
			break;
		}

	default:
		{
			// Reached when a non-negative opnum above 11 arrives with a matching interface hash.
			throw new UnmarshalException("invalid method number");
		}
	}
}

@Override
public Operation[] getOperations()
{
	// Returns a copy, so callers cannot replace entries in the shared table whose order the case
	// numbers depend on.
	return(operations.clone());
}
}
