/*
 * Server-side RMI dispatcher for TransactionImpl: it receives a remote call, resolves which of the
 * ten remote methods is wanted, reads that method's arguments from the call's input stream,
 * invokes it on the target object and writes any return value to the result stream. Arguments are
 * always read and the input stream released before the target method runs, and the result stream
 * is opened only after the method returns normally. Each case number in dispatch must match the
 * position of the same method in the operations array.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;

import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.util.ArrayList;
import java.util.Iterator;

public final class TransactionImpl_Skel implements Skeleton
{
  /**
   * The index of each entry is the operation number a caller sends, so reordering entries would
   * send calls to the wrong case in dispatch.
   */
  private static final Operation[] operations = { new Operation( "void addLineItem(com.ibm.retail.AEF.automation.LineItem)"), new Operation( "void addLineItemList(java.util.ArrayList)"), new Operation( "boolean getIsActive()"), new Operation( "java.util.ArrayList getLineItemArrays()"), new Operation( "java.util.Iterator getLineItems()"), new Operation( "com.ibm.retail.AEF.session.AEFSession getSession()"), new Operation( "com.ibm.retail.AEF.automation.TransactionInfo getTransactionInfo()"), new Operation( "void setIsActive(boolean)"), new Operation( "void setSession(com.ibm.retail.AEF.session.AEFSession)"), new Operation( "void voidTransaction()") };

  /**
   * Checked only when a caller sends a non-negative operation number; a caller with a different
   * value is rejected with SkeletonMismatchException.
   */
  private static final long interfaceHash = 1852372153774485499L;

  public Operation[] getOperations() {
    try {
      // A copy is returned so callers cannot alter the shared static array.
      return operations.clone();
    } catch (Throwable t) {
    	// Routes any Throwable, including checked ones, out of a method that declares none.
    	throw TransactionImpl_Skel.<RuntimeException>rethrow(t);
    }
  }

  /**
   * Casting to the inferred unchecked type parameter lets a checked exception pass the compiler's
   * checks; the RuntimeException return type only lets call sites write "throw rethrow(t)".
   */
  @SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  
  public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
      throws java.lang.Exception {
    // Starts as the operation number and is replaced below when the caller identifies the method
    // by hash instead.
    int methodNum = opnum;

    // A negative operation number means the caller sent a per-method hash in place of an index, so
    // each known hash is mapped to its case number, and any other hash is rejected.
    if (opnum < 0) {
      if (hash == -5762942888929486860L) {
        methodNum = 0;
      } else if (hash == -5646211388077831131L) {
        methodNum = 1;
      } else if (hash == 5416186598446468945L) {
        methodNum = 2;
      } else if (hash == -6484651203932011116L) {
        methodNum = 3;
      } else if (hash == 8002113860111271680L) {
        methodNum = 4;
      } else if (hash == -782399022299317386L) {
        methodNum = 5;
      } else if (hash == -8838842929531603660L) {
        methodNum = 6;
      } else if (hash == 4882109911002992211L) {
        methodNum = 7;
      } else if (hash == 5344321759212927192L) {
        methodNum = 8;
      } else if (hash == -7826110610501681911L) {
        methodNum = 9;
      } else {
        throw new java.rmi.UnmarshalException( "invalid method hash");
      }
    } else if (hash != interfaceHash) {
      throw new java.rmi.server.SkeletonMismatchException( "interface hash mismatch");
    }

    // Throws ClassCastException if the exported object is not a TransactionImpl.
    TransactionImpl server = (TransactionImpl) obj;

    switch (methodNum) {
    case 0: // addLineItem(LineItem)
    {
      LineItem $param_LineItem_1;

      try {
        java.io.ObjectInput in = theCall.getInputStream();

        $param_LineItem_1 = (LineItem) in.readObject();
      } catch (java.io.IOException e) {
        throw new java.rmi.UnmarshalException( "error unmarshalling arguments", e);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException( "error unmarshalling arguments", e);
      } finally {
        // Releasing in finally frees the input stream even when reading or casting the argument
        // fails.
        theCall.releaseInputStream();
      }

      // Any exception thrown here leaves dispatch before a result stream is opened.
      server.addLineItem($param_LineItem_1);

      try {
        // Opening the result stream marks a normal return; void methods write nothing further.
        theCall.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 1: // addLineItemList(ArrayList)
    {
      ArrayList $param_ArrayList_1;

      try {
        java.io.ObjectInput in = theCall.getInputStream();

        $param_ArrayList_1 = (ArrayList) in.readObject();
      } catch (java.io.IOException e) {
        throw new java.rmi.UnmarshalException( "error unmarshalling arguments", e);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException( "error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }

      server.addLineItemList($param_ArrayList_1);

      try {
        theCall.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 2: // getIsActive()
    {
      // No arguments to read, so the input stream is released at once.
      theCall.releaseInputStream();
      boolean $result = server.getIsActive();

      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);

        // Written as a primitive, matching a caller that reads it with readBoolean.
        out.writeBoolean($result);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 3: // getLineItemArrays()
    {
      theCall.releaseInputStream();
      ArrayList $result = server.getLineItemArrays();

      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);

        out.writeObject($result);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 4: // getLineItems()
    {
      theCall.releaseInputStream();
      Iterator $result = server.getLineItems();

      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);

        // Any IOException while serializing the returned object is wrapped in MarshalException.
        out.writeObject($result);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 5: // getSession()
    {
      theCall.releaseInputStream();
      AEFSession $result = server.getSession();

      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);

        out.writeObject($result);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 6: // getTransactionInfo()
    {
      theCall.releaseInputStream();
      TransactionInfo $result = server.getTransactionInfo();

      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);

        out.writeObject($result);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 7: // setIsActive(boolean)
    {
      boolean $param_boolean_1;

      try {
        java.io.ObjectInput in = theCall.getInputStream();

        // Only IOException is caught here because reading a primitive does not load classes.
        $param_boolean_1 = in.readBoolean();
      } catch (java.io.IOException e) {
        throw new java.rmi.UnmarshalException( "error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }

      server.setIsActive($param_boolean_1);

      try {
        theCall.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 8: // setSession(AEFSession)
    {
      AEFSession $param_AEFSession_1;

      try {
        java.io.ObjectInput in = theCall.getInputStream();

        $param_AEFSession_1 = (AEFSession) in.readObject();
      } catch (java.io.IOException e) {
        throw new java.rmi.UnmarshalException( "error unmarshalling arguments", e);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException( "error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }

      server.setSession($param_AEFSession_1);

      try {
        theCall.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    case 9: // voidTransaction()
    {
      theCall.releaseInputStream();
      // Exceptions from voidTransaction, such as the AEFException for an inactive transaction,
      // leave dispatch before a result stream is opened.
      server.voidTransaction();

      try {
        theCall.getResultStream(true);
      } catch (java.io.IOException e) {
        throw new java.rmi.MarshalException( "error marshalling return", e);
      }

      break;
    }

    default:
      // Reached when a non-negative operation number is 10 or greater.
      throw new java.rmi.UnmarshalException( "invalid method number");
    }
  }
}
