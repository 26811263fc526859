/*
 * Server-side RMI skeleton that turns an incoming RemoteCall into a call on a
 * CashReceiptListenerProxy. dispatch reads the arguments, runs linePrinted or removeListener, and
 * opens the result stream to signal a normal return. Operation numbers, the interface hash and the
 * method hashes must all match those in CashReceiptListenerProxy_Stub.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.CashReceiptEvent;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**  PURPOSE: Skeleton to handle remote CashReceiptEvents
 *
 */
public final class CashReceiptListenerProxy_Skel implements Skeleton
{
	/**
	 * Index order is the operation number: 0 is linePrinted and 1 is removeListener, the same
	 * order the stub uses.
	 */
	private static final Operation[] operations = {
		new Operation("void linePrinted(com.ibm.retail.AEF.event.CashReceiptEvent)"),
		new Operation("void removeListener()")
	};
	private static final long interfaceHash = 4482546108046732364L;

/**
 *  Dispatches a remote call, identified by operation number or method hash,
 *  to the given CashReceiptListenerProxy.
 */
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
		throws Exception
	{
		CashReceiptListenerProxy impl;
		// A negative opnum means the caller identified the method by hash. For example, hash
		// 5459904725255763685L maps to opnum 0, which is linePrinted, and any unknown hash is
		// rejected.
		if(opnum < 0)
		{
			if(hash == 5459904725255763685L)
			{
				opnum = 0;
			} else
			if(hash == 4898959557980095070L)
			{
				opnum = 1;
			} else
			{
				throw new UnmarshalException("invalid method hash");
			}
		} else
		if(hash != interfaceHash)
		{
			throw new SkeletonMismatchException("interface hash mismatch");
		}
		impl = (CashReceiptListenerProxy)obj;
		switch(opnum)
		{
		case 0:
		{
			CashReceiptEvent soapcashreceiptevent;
			try
			{
				// The stream yields a single event object; a read failure or an unknown class
				// becomes UnmarshalException.
				soapcashreceiptevent = (CashReceiptEvent)call.getInputStream().readObject();
			}
			catch(IOException ioexception)
			{
				throw new UnmarshalException("error unmarshalling arguments", ioexception);
			}
			catch(ClassNotFoundException classnotfoundexception)
			{
				throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
			}
			finally
			{
				// Runs in finally, so the input stream is released even when reading the argument
				// fails.
				call.releaseInputStream();
			}
			impl.linePrinted(soapcashreceiptevent);
			try
			{
				// Passing true opens the result stream for a normal return; since both methods
				// return void, nothing is written to it.
				call.getResultStream(true);
			}
			catch(IOException ioexception1)
			{
				throw new MarshalException("error marshalling return", ioexception1);
			}
			break;
		}
		case 1:
		// removeListener takes no arguments, so the input stream is released without being read.
		call.releaseInputStream();
			impl.removeListener();
			try
			{
				call.getResultStream(true);
			}
			catch(IOException ioexception)
			{
				throw new MarshalException("error marshalling return", ioexception);
			}
			break;

		default:
			throw new UnmarshalException("invalid method number");
		}
	}

	public Operation[] getOperations()
	{
		// Returning a clone stops callers from changing the shared static array.
		return operations.clone();
	}

}
