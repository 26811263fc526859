/*
 * Receives incoming RMI calls for DebugMemoryImpl and runs them. dispatch works out an operation
 * number, calls the matching DebugMemoryImpl method, and writes any long or boolean result to the
 * call's result stream. The caller either supplies that number directly, and it is then checked
 * against the interface hash, or sends a per-method hash that is mapped to the number. The number
 * indexes the operations array, so the array order, the hash mapping and the switch cases must
 * stay in step.
 */
package com.ibm.retail.AEF.util;

public final class DebugMemoryImpl_Skel
   implements java.rmi.server.Skeleton
{
	/**
	 * Entries are sorted by method name, and each entry's position is its operation number: for
	 * example, index 7 is setLogEnabled(boolean), which case 7 handles.
	 */
	private static final java.rmi.server.Operation[] operations =
		{
			new java.rmi.server.Operation("void dumpMemoryLog()"),
			new java.rmi.server.Operation("long freeJVMMemory()"),
			new java.rmi.server.Operation("long freeSystemMemory()"),
			new java.rmi.server.Operation("void gc()"),
			new java.rmi.server.Operation("boolean isLogEnabled()"),
			new java.rmi.server.Operation("long maxJVMMemory()"),
			new java.rmi.server.Operation("void runFinalization()"),
			new java.rmi.server.Operation("void setLogEnabled(boolean)"),
			new java.rmi.server.Operation("long totalJVMMemory()"),
			new java.rmi.server.Operation("long totalSystemMemory()"),
			new java.rmi.server.Operation("long usedJVMMemory()"),
			new java.rmi.server.Operation("long usedKernelMemory()"),
			new java.rmi.server.Operation("long usedSystemMemory()") };

	/**
	 * Checked only when the caller sends a non-negative opnum; if it differs,
	 * SkeletonMismatchException is thrown and nothing is dispatched.
	 */
	private static final long interfaceHash = -3793273877771552253L;

	public void dispatch(
		java.rmi.Remote obj,
		java.rmi.server.RemoteCall call,
		int opnum,
		long hash)
		throws java.lang.Exception
	{

		// A negative opnum means the caller named the method by a per-method hash. Each known hash
		// becomes its operations index from 0 to 12, and an unknown hash is rejected with an
		// UnmarshalException.
		if (opnum < 0)
		{

			if (hash == 4297938955320001450L)
			{
				opnum = 0;
			}
			else if (hash == -7788956279258058740L)
			{
				opnum = 1;
			}
			else if (hash == 6756090814544367334L)
			{
				opnum = 2;
			}
			else if (hash == 7353667266451000845L)
			{
				opnum = 3;
			}
			else if (hash == -8064569937485430069L)
			{
				opnum = 4;
			}
			else if (hash == 6608339087752563632L)
			{
				opnum = 5;
			}
			else if (hash == -4426178252863786621L)
			{
				opnum = 6;
			}
			else if (hash == 4365730851310280730L)
			{
				opnum = 7;
			}
			else if (hash == -8724088764347941632L)
			{
				opnum = 8;
			}
			else if (hash == 3108844888296295163L)
			{
				opnum = 9;
			}
			else if (hash == -270060991515362988L)
			{
				opnum = 10;
			}
			else if (hash == 4359139610827578532L)
			{
				opnum = 11;
			}
			else if (hash == -7396060251240988158L)
			{
				opnum = 12;
			}
			else
			{
				throw new java.rmi.UnmarshalException("invalid method hash");
			}
		}
		else
		{
			// When the caller gives an opnum directly, this hash check stops calls from a caller
			// whose operation numbering differs from the server's.
			if (hash != interfaceHash)
				throw new java.rmi.server.SkeletonMismatchException(
					"interface hash mismatch");
		}

		DebugMemoryImpl server = (DebugMemoryImpl) obj;
		long result;
		boolean bresult;

		switch (opnum)
		{
			case 0 :
			{
				// The operation takes no arguments, so the input stream is released before the
				// server method runs.
				call.releaseInputStream();
				server.dumpMemoryLog();
				try
				{
					// getResultStream(true) marks a normal return; for a void method nothing more
					// is written.
					call.getResultStream(true);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

			case 1 :
			{
				call.releaseInputStream();
				result = server.freeJVMMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

			case 2 :
			{
				call.releaseInputStream();
				// The system figures come from a native call. If that call fails, the server
				// returns -1 instead of throwing, so the client receives -1 as an ordinary long.
				result = server.freeSystemMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			case 3 :
			{
				call.releaseInputStream();
				server.gc();
				try
				{
					call.getResultStream(true);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			case 4 :
			{
				call.releaseInputStream();
				// isLogEnabled is the only operation with a boolean result, so it alone uses
				// writeBoolean.
				bresult = server.isLogEnabled();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(bresult);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

			case 5 :
			{
				call.releaseInputStream();
				result = server.maxJVMMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

			case 6 :
			{
				call.releaseInputStream();
				server.runFinalization();
				try
				{
					call.getResultStream(true);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			case 7 :
			{
				// setLogEnabled is the only operation with an argument. The boolean is read first,
				// and the finally block releases the input stream even if the read fails.
				boolean enable;
				try
				{
					java.io.ObjectInput in = call.getInputStream();
					enable = in.readBoolean();
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally
				{
					call.releaseInputStream();
				}
				// This line is reached only after the argument was read; an IOException during the
				// read ends dispatch before the server state changes.
				server.setLogEnabled(enable);
				try
				{
					call.getResultStream(true);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			case 8 :
			{
				call.releaseInputStream();
				result = server.totalJVMMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

			case 9 :
			{
				call.releaseInputStream();
				result = server.totalSystemMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			case 10 :
			{
				call.releaseInputStream();
				// On the server, usedJVMMemory calls totalJVMMemory and freeJVMMemory, so with
				// logging enabled this one remote call writes three log lines.
				result = server.usedJVMMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			case 11 :
			{
				call.releaseInputStream();
				result = server.usedKernelMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			case 12 :
			{
				call.releaseInputStream();
				result = server.usedSystemMemory();
				try
				{
					java.io.ObjectOutput out = call.getResultStream(true);
					out.writeLong(result);
				}
				catch (java.io.IOException e)
				{
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}
			default :
				// Reached only when the caller sent an opnum of 13 or more, because the hash
				// lookup yields only 0 to 12.
				throw new java.rmi.UnmarshalException("invalid method number");
		}
	}

	public java.rmi.server.Operation[] getOperations()
	{
		// Returns a copy, so a caller cannot change the shared array that the operation numbers
		// depend on.
		return operations.clone();
	}
}
