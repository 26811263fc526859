/*
 * Unpacks incoming RMI calls for a RemoteClientImpl. Its only operation, ping, is chosen by method
 * hash or by index 0 after the interface hash check, takes no arguments and returns nothing.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class RemoteClientImpl_Skel
  implements Skeleton
{
  private static final Operation[] operations = { new Operation("void ping()") };
  private static final long interfaceHash = -8409781791984809394L;
  
  public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
    throws Exception
  {
    // a negative operation number means the caller identifies the method by its hash
    if (opnum < 0)
    {
      // Any hash other than the one for ping is rejected before the input stream is touched.
      if (hash != 5866401369815527589L) {
        throw new UnmarshalException("invalid method hash");
      }
      opnum = 0;
    }
    else if (hash != interfaceHash)
    {
      throw new SkeletonMismatchException("interface hash mismatch");
    }
    RemoteClientImpl client = (RemoteClientImpl)remote;
    switch (opnum)
    {
    case 0: 
      call.releaseInputStream();
      client.ping();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      return;
    }
    // Reached by any index other than 0 that passed the interface-hash check.
    throw new UnmarshalException("invalid method number");
  }
  
  public Operation[] getOperations()
  {
    // Returns a copy, which keeps the static one-entry table unchanged.
    return operations.clone();
  }
}
