/*
 * Server-side RMI skeleton that takes a marshalled call, works out which of seven TenderImpl
 * methods it names, unmarshals any argument, invokes that method on the target object and writes
 * the return value back. The operations table, the method hashes and the case numbers in dispatch
 * must stay aligned, because a client names a method either by its index or by its hash.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.ArrayList;

public final class TenderImpl_Skel
    implements Skeleton
{
    @Override
public void dispatch(Remote remote, final RemoteCall call, int remoteCallOpnum, final long remoteCallApplicationHash)
      throws Exception
    {
      // A negative operation number means the caller named the method by its hash instead of its
      // index. Each known hash is turned into the matching case below, and an unknown hash is
      // rejected before the target is touched.
      if (remoteCallOpnum < 0)
      {
	if (remoteCallApplicationHash == -863766631687774122L)
	  remoteCallOpnum = 0;
	else 
	if (remoteCallApplicationHash == -3666464981108534992L)
	  remoteCallOpnum = 1;
	else 
	if (remoteCallApplicationHash == -782399022299317386L)
	  remoteCallOpnum = 2;
	else 
	if (remoteCallApplicationHash == -3668506915399527302L)
	  remoteCallOpnum = 3;
	else 
	if (remoteCallApplicationHash == 1436748756700599141L)
	  remoteCallOpnum = 4;
	else 
	if (remoteCallApplicationHash == 5344321759212927192L)
	  remoteCallOpnum = 5;
	else 
	if (remoteCallApplicationHash == 8445140791577070141L)
	  remoteCallOpnum = 6;
	else 
	  throw new UnmarshalException("invalid method hash");
      }

      else
      {
	// When the caller sends an index, the hash argument carries the interface hash instead. It
	// must equal interfaceHash, otherwise stub and skeleton disagree on the method list.
	if (remoteCallApplicationHash != interfaceHash)
	  throw new SkeletonMismatchException("interface hash mismatch");
      }
      final TenderImpl server = (TenderImpl) remote;
      switch (remoteCallOpnum)
      {
	case 0:
	{
	  // Getters take no arguments, so the input stream is released before the call is made.
	  call.releaseInputStream();
	  final com.ibm.retail.AEF.automation.Identifier $result = server.getIdentifier();
	  try
	  {
	    // Passing true asks for a result stream for a normal return, which the stub reads back as
	    // the value of getIdentifier.
	    final java.io.ObjectOutput $out = call.getResultStream(true);
	    $out.writeObject($result);
	  }
	  catch (IOException $ioe)
	  {
	    throw new MarshalException("error marshalling return", $ioe);
	  }
	  break;
	}
	case 1:
	{
	  call.releaseInputStream();
	  final com.ibm.retail.AEF.automation.LineItemInfo $result = server.getInfo();
	  try
	  {
	    final java.io.ObjectOutput $out = call.getResultStream(true);
	    $out.writeObject($result);
	  }
	  catch (IOException $ioe)
	  {
	    throw new MarshalException("error marshalling return", $ioe);
	  }
	  break;
	}
	case 2:
	{
	  call.releaseInputStream();
	  final AEFSession $result = server.getSession();
	  try
	  {
	    final java.io.ObjectOutput $out = call.getResultStream(true);
	    $out.writeObject($result);
	  }
	  catch (IOException $ioe)
	  {
	    throw new MarshalException("error marshalling return", $ioe);
	  }
	  break;
	}
	case 3:
	{
	  // Setters first read their single argument. The input stream is released in the finally
	  // block whether or not deserialisation succeeds, and both IO and missing-class failures
	  // reach the caller as UnmarshalException.
	  final com.ibm.retail.AEF.automation.Identifier ident0;
	  try
	  {
	    final java.io.ObjectInput $in = call.getInputStream();
	    ident0 = (com.ibm.retail.AEF.automation.Identifier) $in.readObject();
	  }
	  catch (IOException $ioe)
	  {
	    throw new UnmarshalException("error unmarshalling arguments", $ioe);
	  }
	  catch (ClassNotFoundException $e)
	  {
	    throw new UnmarshalException("error unmarshalling arguments", $e);
	  }
	  finally
	  {
	    call.releaseInputStream();
	  }
	  server.setIdentifier(ident0);
	  try
	  {
	    // Void methods still obtain the result stream so that a normal-return reply is sent, even
	    // though no value is written.
	    final java.io.ObjectOutput $out = call.getResultStream(true);
	  }
	  catch (IOException $ioe)
	  {
	    throw new MarshalException("error marshalling return", $ioe);
	  }
	  break;
	}
	case 4:
	{
	  final com.ibm.retail.AEF.automation.LineItemInfo info0;
	  try
	  {
	    final java.io.ObjectInput $in = call.getInputStream();
	    info0 = (com.ibm.retail.AEF.automation.LineItemInfo) $in.readObject();
	  }
	  catch (IOException $ioe)
	  {
	    throw new UnmarshalException("error unmarshalling arguments", $ioe);
	  }
	  catch (ClassNotFoundException $e)
	  {
	    throw new UnmarshalException("error unmarshalling arguments", $e);
	  }
	  finally
	  {
	    call.releaseInputStream();
	  }
	  server.setInfo(info0);
	  try
	  {
	    final java.io.ObjectOutput $out = call.getResultStream(true);
	  }
	  catch (IOException $ioe)
	  {
	    throw new MarshalException("error marshalling return", $ioe);
	  }
	  break;
	}
	case 5:
	{
	  final AEFSession session0;
	  try
	  {
	    final java.io.ObjectInput $in = call.getInputStream();
	    session0 = (AEFSession) $in.readObject();
	  }
	  catch (IOException $ioe)
	  {
	    throw new UnmarshalException("error unmarshalling arguments", $ioe);
	  }
	  catch (ClassNotFoundException $e)
	  {
	    throw new UnmarshalException("error unmarshalling arguments", $e);
	  }
	  finally
	  {
	    call.releaseInputStream();
	  }
	  server.setSession(session0);
	  try
	  {
	    final java.io.ObjectOutput $out = call.getResultStream(true);
	  }
	  catch (IOException $ioe)
	  {
	    throw new MarshalException("error marshalling return", $ioe);
	  }
	  break;
	}
	case 6:
	{
	  call.releaseInputStream();
	  // The returned ArrayList is serialised whole, so its elements must be serialisable too;
	  // otherwise the write fails and is reported as a MarshalException.
	  final ArrayList $result = server.voidLineItem();
	  try
	  {
	    final java.io.ObjectOutput $out = call.getResultStream(true);
	    $out.writeObject($result);
	  }
	  catch (IOException $ioe)
	  {
	    throw new MarshalException("error marshalling return", $ioe);
	  }
	  break;
	}
	default:
	  throw new UnmarshalException("invalid method number");
      }
    }
    /**
     * Entry i describes the method dispatched by case i, so reordering this array without changing
     * the switch breaks index-based calls.
     */
    private static final Operation[] operations = {
	new Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"),
	new Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
	new Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"),
	new Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"),
	new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
	new Operation("java.util.ArrayList voidLineItem()")
    };
    private static final long interfaceHash = -8737360760850681182L;
    /**
     * A copy is returned so callers cannot change the shared table.
     */
    @Override
public Operation[] getOperations() {return operations.clone();}
}
