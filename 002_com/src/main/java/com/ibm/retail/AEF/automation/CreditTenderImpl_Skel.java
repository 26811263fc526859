/*
 * Receives remote calls for a CreditTenderImpl over Java RMI and runs them on the server object.
 * dispatch turns the incoming method number or method hash into one of seven operations, whose
 * order matches the operations table. For each one it reads any argument from the call's input
 * stream, releases that stream, invokes the matching getter, setter or voidLineItem, then opens
 * the result stream and writes the return value, if any. Stream failures are wrapped as
 * MarshalException or UnmarshalException.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;

import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.util.ArrayList;

public final class CreditTenderImpl_Skel
implements Skeleton
{

  /**
   * Checked against the caller's hash when the caller selects a method by number; a difference
   * means the caller was built for another interface, and the call is refused.
   */
  private static final long interfaceHash = -8737360760850681182L;
  /**
   * Indexes here are the method numbers used in dispatch, index 0 being getIdentifier and index 6
   * voidLineItem, so adding or reordering entries must be mirrored in both the hash chain and the
   * switch.
   */
  private static final Operation[] operations = {
      new Operation ("com.ibm.retail.AEF.automation.Identifier getIdentifier()"),
      new Operation ("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"),
      new Operation ("com.ibm.retail.AEF.session.AEFSession getSession()"),
      new Operation ("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"),
      new Operation ("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"),
      new Operation ("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
      new Operation ("java.util.ArrayList voidLineItem()"),
  };

  /**
   * Hands back a copy so a caller cannot change the shared static table.
   */
  public Operation[] getOperations()
  {
    try
    {
      return operations.clone();
    }
    catch (Throwable __stopCatch)
    {
      throw rethrow(__stopCatch);
    }
  }

  /**
   * Selects the operation in one of two ways: a negative methodNumber means hash names the method
   * itself; otherwise methodNumber is the index and hash must equal interfaceHash.
   */
  public void dispatch(Remote object, RemoteCall call, int methodNumber, long hash)
  throws Exception
  {
    if (methodNumber < 0) 
    {
      // Each known method hash maps to its index in operations; an unknown hash fails the call
      // with UnmarshalException before the server object is touched.
      if ( hash == -863766631687774122L )
        methodNumber = 0;
      else if ( hash == -3666464981108534992L )
        methodNumber = 1;
      else if ( hash == -782399022299317386L )
        methodNumber = 2;
      else if ( hash == -3668506915399527302L )
        methodNumber = 3;
      else if ( hash == 1436748756700599141L )
        methodNumber = 4;
      else if ( hash == 5344321759212927192L )
        methodNumber = 5;
      else if ( hash == 8445140791577070141L )
        methodNumber = 6;
      else
        throw new java.rmi.UnmarshalException("invalid method hash");
    } 
    else 
    {
      if ( hash != interfaceHash )
        throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");

    }
    // The cast throws ClassCastException if the remote object is not a CreditTenderImpl.
    CreditTenderImpl server = (CreditTenderImpl) object;
    switch (methodNumber)
    {

      case 0:   // getIdentifier()
        {
          // Calls with no argument release the input stream at once, before the server method
          // runs.
          call.releaseInputStream();
          Identifier __result = server.getIdentifier();
          try
          {
            // Passing true opens the stream for a normal return; an exception thrown by the server
            // method above skips this and propagates out of dispatch.
            java.io.ObjectOutput out = call.getResultStream (true);
            out.writeObject (__result);
            break;
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.MarshalException
              ("error marshalling return", chainedException);
          }
        }

      case 1:   // getInfo()
        {
          call.releaseInputStream();
          LineItemInfo __result = server.getInfo();
          try
          {
            java.io.ObjectOutput out = call.getResultStream(true);
            out.writeObject (__result);
            break;
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.MarshalException
              ("error marshalling return", chainedException);
          }
        }

      case 2:   // getSession()
        {
          call.releaseInputStream();
          AEFSession __result = server.getSession();
          try
          {
            java.io.ObjectOutput out = call.getResultStream(true);
            out.writeObject (__result);
            break;
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.MarshalException
              ("error marshalling return", chainedException);
          }
        }

      case 3:   // setIdentifier(com.ibm.retail.AEF.automation.Identifier)
        {
          Identifier argument_0;
          try
          {
            // The argument is read from the stream; an I/O failure and a class the receiving side
            // cannot load both become UnmarshalException.
            java.io.ObjectInput in = call.getInputStream();
            argument_0 = (Identifier) in.readObject();
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.UnmarshalException
              ("error unmarshalling arguments", chainedException);
          }
          catch (java.lang.ClassNotFoundException chainedException)
          {
            throw new java.rmi.UnmarshalException
              ("error unmarshalling arguments", chainedException);
          }
          finally
          {
            // Releases the input stream whether or not reading succeeded, and before the setter
            // runs.
            call.releaseInputStream();
          }
          server.setIdentifier(argument_0);
          try
          {
            // Void methods still open the result stream so the caller sees a normal completion,
            // but nothing is written to it.
            call.getResultStream(true);
            break;
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.MarshalException
              ("error marshalling return", chainedException);
          }
        }

      case 4:   // setInfo(com.ibm.retail.AEF.automation.LineItemInfo)
        {
          LineItemInfo argument_0;
          try
          {
            java.io.ObjectInput in = call.getInputStream();
            argument_0 = (LineItemInfo) in.readObject();
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.UnmarshalException
              ("error unmarshalling arguments", chainedException);
          }
          catch (java.lang.ClassNotFoundException chainedException)
          {
            throw new java.rmi.UnmarshalException
              ("error unmarshalling arguments", chainedException);
          }
          finally
          {
            call.releaseInputStream();
          }
          server.setInfo(argument_0);
          try
          {
            call.getResultStream(true);
            break;
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.MarshalException
              ("error marshalling return", chainedException);
          }
        }

      case 5:   // setSession(com.ibm.retail.AEF.session.AEFSession)
        {
          AEFSession argument_0;
          try
          {
            java.io.ObjectInput in = call.getInputStream();
            argument_0 = (AEFSession) in.readObject();
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.UnmarshalException
              ("error unmarshalling arguments", chainedException);
          }
          catch (java.lang.ClassNotFoundException chainedException)
          {
            throw new java.rmi.UnmarshalException
              ("error unmarshalling arguments", chainedException);
          }
          finally
          {
            call.releaseInputStream();
          }
          server.setSession(argument_0);
          try
          {
            call.getResultStream(true);
            break;
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.MarshalException
              ("error marshalling return", chainedException);
          }
        }

      case 6:   // voidLineItem()
        {
          call.releaseInputStream();
          // The returned list is written as a single object, so every element must be serializable
          // or the write fails and becomes MarshalException.
          ArrayList __result = server.voidLineItem();
          try
          {
            java.io.ObjectOutput out = call.getResultStream(true);
            out.writeObject (__result);
            break;
          } 
          catch (java.io.IOException chainedException)
          {
            throw new java.rmi.MarshalException
              ("error marshalling return", chainedException);
          }
        }

      default:
        // Reached when a nonnegative methodNumber is 7 or more, since the hash chain only yields 0
        // to 6.
        throw new UnmarshalException ("invalid method number");
    }
  }

  /**
   * Throws the given Throwable unchanged, checked or not, because T is erased and the cast
   * performs no check. Its RuntimeException return type lets callers write throw rethrow(e),
   * though it never actually returns.
   */
  private static <T extends Throwable> RuntimeException rethrow (
         Throwable throwable) throws T {
    throw (T) throwable;
  }

}
