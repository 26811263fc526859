/*
 * Receives remote calls aimed at a RemoteEventCallbacksImpl object and turns each one into a plain
 * method call on it. The RMI runtime calls dispatch with the target, the call, and either a method
 * number or a method hash. dispatch settles on one of thirteen numbered operations, reads that
 * method's arguments from the call's input stream and releases the stream. It then invokes the
 * target and writes any return value to the result stream. The number is the index into the
 * operations table, so the table order, the hash chain and the switch cases must stay aligned with
 * each other and with the calling side.
 */
package com.ibm.retail.AEF.io;

import java.io.DataInput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class RemoteEventCallbacksImpl_Skel implements Skeleton {
   /**
    * Signatures are in method-number order, from available at index 0 to skip at index 12,
    * matching the switch cases below. Inserting or reordering an entry shifts every number a
    * caller sends.
    */
   private static final Operation[] operations = new Operation[]{new Operation("int available(int)"), new Operation("void close(int)"), new Operation("void fireDataEvent(com.ibm.retail.AEF.io.DataEventProperties)"), new Operation("void fireDirectIOEvent(com.ibm.retail.AEF.io.RemoteDirectIOEvent)"), new Operation("void fireErrorEvent(com.ibm.retail.AEF.io.RemoteErrorEvent)"), new Operation("void fireOutputCompleteEvent(com.ibm.retail.AEF.io.OutputCompleteEventProperties)"), new Operation("void fireStatusUpdateEvent(com.ibm.retail.AEF.io.StatusUpdateEventProperties)"), new Operation("int openFileForReading(java.lang.String)"), new Operation("void ping()"), new Operation("int read(int)"), new Operation("byte read(int, int)[]"), new Operation("void reset(int)"), new Operation("long skip(int, long)")};
   /**
    * Checked only when the caller sends a non-negative method number. With a negative number the
    * per-method hash is checked instead and this value is ignored.
    */
   private static final long interfaceHash = 5918901661650482243L;

   /**
    * Returns a copy so that a caller writing into the array cannot change the shared static table.
    * The Operation objects inside are shared, not copied.
    */
   public Operation[] getOperations() {
	  return operations.clone();
   }

   /**
    * Exceptions thrown by the target method are not caught here and leave dispatch as they are.
    * Stream failures are wrapped as UnmarshalException on the argument side and as
    * MarshalException on the return side.
    */
   public void dispatch(Remote remote, RemoteCall remoteCall, int opnum, long hash) throws Exception {
	  // a negative operation number means the method is identified by its hash
	  if (opnum < 0) {
		 // Each known hash maps to the index of its signature in operations. For example, opnum -1
		 // with the hash tested right after this one becomes opnum 1 and ends in target.close.
		 if (hash == 8830007801421842990L) {
			opnum = 0;
		 } else if (hash == -8813479922535946172L) {
			opnum = 1;
		 } else if (hash == 3669259814965204364L) {
			opnum = 2;
		 } else if (hash == -5607765424197087247L) {
			opnum = 3;
		 } else if (hash == 9108600185818223571L) {
			opnum = 4;
		 } else if (hash == 4726154050896274607L) {
			opnum = 5;
		 } else if (hash == -6898625407808151626L) {
			opnum = 6;
		 } else if (hash == 869963776825908656L) {
			opnum = 7;
		 } else if (hash == 5866401369815527589L) {
			opnum = 8;
		 } else if (hash == -2396824665681789082L) {
			opnum = 9;
		 } else if (hash == -7565506864939208363L) {
			opnum = 10;
		 } else if (hash == 2435635625292702899L) {
			opnum = 11;
		 } else {
			// The last known hash maps to 12. Any other hash ends the call with UnmarshalException
			// before arguments are read or the target is touched.
			if (hash != 840311705402301564L) {
			   throw new UnmarshalException("invalid method hash");
			}

			opnum = 12;
		 }
	  } else if (hash != interfaceHash) {
		 throw new SkeletonMismatchException("interface hash mismatch");
	  }

	  // Throws ClassCastException if the object is not a RemoteEventCallbacksImpl. This cast comes
	  // after hash validation, so a bad hash is reported first.
	  RemoteEventCallbacksImpl target = (RemoteEventCallbacksImpl)remote;
	  switch (opnum) {
		 case 0:
			int availableArg;
			try {
			   // Arguments must be read with the same types and in the same order the caller wrote
			   // them; here that is a single int.
			   availableArg = remoteCall.getInputStream().readInt();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   // The finally releases the input stream whether or not reading succeeded, and it
			   // runs before the target method, so the input side is finished first.
			   remoteCall.releaseInputStream();
			}

			// If available throws, control leaves dispatch here and no result stream is requested,
			// so no normal-return header is written.
			int availableResult = target.available(availableArg);

			try {
			   // getResultStream(true) marks the call as a normal return before the int is
			   // written. The break after the write leaves the switch so the next case does not
			   // run.
			   remoteCall.getResultStream(true).writeInt(availableResult);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 1:
			int closeArg;
			try {
			   closeArg = remoteCall.getInputStream().readInt();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			target.close(closeArg);

			try {
			   // A void method still asks for the result stream, so the caller gets a
			   // normal-return header with no value after it.
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 2:
			DataEventProperties dataEventProperties;
			try {
			   // Object arguments go through readObject, so an unknown class surfaces as
			   // ClassNotFoundException and is wrapped the same way as an I/O failure. A payload
			   // of another class fails at the cast with ClassCastException, which is not wrapped.
			   dataEventProperties = (DataEventProperties)remoteCall.getInputStream().readObject();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			target.fireDataEvent(dataEventProperties);

			try {
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 3:
			RemoteDirectIOEvent directIOEvent;
			try {
			   directIOEvent = (RemoteDirectIOEvent)remoteCall.getInputStream().readObject();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			target.fireDirectIOEvent(directIOEvent);

			try {
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 4:
			RemoteErrorEvent errorEvent;
			try {
			   errorEvent = (RemoteErrorEvent)remoteCall.getInputStream().readObject();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			target.fireErrorEvent(errorEvent);

			try {
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 5:
			OutputCompleteEventProperties outputCompleteProperties;
			try {
			   outputCompleteProperties = (OutputCompleteEventProperties)remoteCall.getInputStream().readObject();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			target.fireOutputCompleteEvent(outputCompleteProperties);

			try {
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 6:
			StatusUpdateEventProperties statusUpdateProperties;
			try {
			   statusUpdateProperties = (StatusUpdateEventProperties)remoteCall.getInputStream().readObject();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			target.fireStatusUpdateEvent(statusUpdateProperties);

			try {
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 7:
			String fileName;
			try {
			   // The file name is read as a serialized object, so a null name can arrive and is
			   // passed to openFileForReading as it is.
			   fileName = (String)remoteCall.getInputStream().readObject();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			int openResult = target.openFileForReading(fileName);

			try {
			   remoteCall.getResultStream(true).writeInt(openResult);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 8:
			// ping takes no arguments, so the input stream is released straight away without
			// reading anything.
			remoteCall.releaseInputStream();
			target.ping();

			try {
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 9:
			int readArg;
			try {
			   readArg = remoteCall.getInputStream().readInt();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			int readResult = target.read(readArg);

			try {
			   remoteCall.getResultStream(true).writeInt(readResult);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 10:
			int readBytesArg1;
			int readBytesArg2;
			try {
			   // Both ints come from the same stream in order: the first read becomes read's first
			   // parameter and the second becomes its second.
			   DataInput in = remoteCall.getInputStream();
			   readBytesArg1 = in.readInt();
			   readBytesArg2 = in.readInt();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			byte[] readBytesResult = target.read(readBytesArg1, readBytesArg2);

			try {
			   // A byte array is not a primitive, so this result goes out through writeObject,
			   // unlike the int result of the one-argument read.
			   remoteCall.getResultStream(true).writeObject(readBytesResult);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 11:
			int resetArg;
			try {
			   resetArg = remoteCall.getInputStream().readInt();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			target.reset(resetArg);

			try {
			   remoteCall.getResultStream(true);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 case 12:
			int skipArg;
			long skipCount;
			try {
			   DataInput in = remoteCall.getInputStream();
			   skipArg = in.readInt();
			   // The second argument is a long, so readLong consumes eight bytes after the four
			   // taken by readInt. Swapping the reads would misread both values.
			   skipCount = in.readLong();
			} catch (IOException e) {
			   throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
			   remoteCall.releaseInputStream();
			}

			long skipResult = target.skip(skipArg, skipCount);

			try {
			   remoteCall.getResultStream(true).writeLong(skipResult);
			   break;
			} catch (IOException e) {
			   throw new MarshalException("error marshalling return", e);
			}
		 // Reached only with a non-negative opnum outside 0 to 12 that came with the matching
		 // interface hash, since every hash lookup yields a number from 0 to 12.
		 default:
			throw new UnmarshalException("invalid method number");
	  }

   }
}
