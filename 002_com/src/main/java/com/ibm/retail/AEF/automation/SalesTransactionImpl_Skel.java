/*
 * Receives remote calls on a SalesTransactionImpl and carries each one out. dispatch turns the
 * incoming call into an operation number, reads that operation's arguments from the call's input
 * stream, invokes the matching method on the server object and writes any return value to the
 * result stream. Operation numbers are positions in the operations table, so entries 0 through 29
 * there must line up with cases 0 through 29 in dispatch and with the hash chain. Failures reading
 * arguments surface as UnmarshalException and failures writing results as MarshalException, while
 * an exception thrown by the server method itself passes out of dispatch unchanged.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.session.AEFSession;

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
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds no instance fields, only the static tables below, so the object to act on is always the
 * one handed to dispatch.
 */
public final class SalesTransactionImpl_Skel
    implements Skeleton
{
    /**
     * Describes each remote method by its full signature, and a method's position here is the
     * operation number dispatch switches on. For example, entry 3 is addItem(ItemIdentifier) and
     * entry 4 is addItem(String), so the two overloads are told apart by number alone. Reordering
     * or inserting entries without changing dispatch would send calls to the wrong method.
     */
    private static final Operation operations[] = {
	new Operation("com.ibm.retail.AEF.automation.Customer addAlternateCustomerID(java.lang.String)"),
	new Operation("void addCustomerBirthdate(java.util.Date)"),
	new Operation("com.ibm.retail.AEF.automation.Customer addCustomerLoyaltyID(java.lang.String)"),
	new Operation("java.util.ArrayList addItem(com.ibm.retail.AEF.automation.ItemIdentifier)"),
	new Operation("java.util.ArrayList addItem(java.lang.String)"),
	new Operation("void addLineItem(com.ibm.retail.AEF.automation.LineItem)"),
	new Operation("void addLineItemList(java.util.ArrayList)"),
	new Operation("java.util.ArrayList addTender(com.ibm.retail.AEF.automation.TenderIdentifier)"),
	new Operation("java.util.ArrayList applyDelayedCoupons()"),
	new Operation("com.ibm.retail.AEF.automation.Customer getCustomer()"),
	new Operation("boolean getIsActive()"),
	new Operation("java.util.ArrayList getLineItemArrays()"),
	new Operation("java.util.Iterator getLineItems()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
	new Operation("com.ibm.retail.AEF.automation.TransactionInfo getTransactionInfo()"),
	new Operation("com.ibm.retail.AEF.automation.TransactionTotals getTransactionTotals()"),
	new Operation("boolean hasItems()"),
	new Operation("java.util.ArrayList returnItem(com.ibm.retail.AEF.automation.ItemIdentifier)"),
	new Operation("java.util.ArrayList returnItem(java.lang.String)"),
	new Operation("void setCustomer(com.ibm.retail.AEF.automation.Customer)"),
	new Operation("void setIsActive(boolean)"),
	new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
	new Operation("com.ibm.retail.AEF.automation.Transaction suspend()"),
	new Operation("com.ibm.retail.AEF.automation.Transaction suspend(java.lang.String)"),
	new Operation("void transactionStatusEventOccurred(com.ibm.retail.AEF.event.TransactionStatusEvent)"),
	new Operation("java.util.ArrayList voidItem(com.ibm.retail.AEF.automation.ItemIdentifier)"),
	new Operation("java.util.ArrayList voidItem(java.lang.String)"),
	new Operation("java.util.ArrayList voidLineItem(com.ibm.retail.AEF.automation.LineItem)"),
	new Operation("java.util.ArrayList voidPreviousLineItem()"),
	new Operation("void voidTransaction()")
    };
    
    /**
     * Compared against the caller's hash only when the caller supplies a non-negative operation
     * number. Any other value makes dispatch refuse the call before reading arguments.
     */
    private static final long interfaceHash = 378161716365853671L;
    
    /**
     * Handles one call in a fixed order: pick the operation, read its arguments, invoke the
     * server, then write the result. obj must be a SalesTransactionImpl because it is cast without
     * a check.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller names the method by a per-method hash rather than by
	// position, so the hash alone selects the operation.
	if (opnum < 0) {
	    // Each hash in this chain maps to exactly one index in the operations table. Tracing the
	    // first branch, this hash sets opnum to 0, the switch runs case 0, and the call goes to
	    // addAlternateCustomerID, which matches operations[0]. Adding or reordering methods means
	    // keeping this chain, the table and the cases in step.
	    if (hash == 6726175049726729997L) {
		opnum = 0;
	    } else if (hash == -5089864243946428418L) {
		opnum = 1;
	    } else if (hash == -9168129946950090392L) {
		opnum = 2;
	    } else if (hash == 1737769394821847694L) {
		opnum = 3;
	    } else if (hash == -3839780099838722708L) {
		opnum = 4;
	    } else if (hash == -5762942888929486860L) {
		opnum = 5;
	    } else if (hash == -5646211388077831131L) {
		opnum = 6;
	    } else if (hash == 3580451703955775279L) {
		opnum = 7;
	    } else if (hash == -5912633497147242037L) {
		opnum = 8;
	    } else if (hash == 1871287205845767450L) {
		opnum = 9;
	    } else if (hash == 5416186598446468945L) {
		opnum = 10;
	    } else if (hash == -6484651203932011116L) {
		opnum = 11;
	    } else if (hash == 8002113860111271680L) {
		opnum = 12;
	    } else if (hash == -782399022299317386L) {
		opnum = 13;
	    } else if (hash == -8838842929531603660L) {
		opnum = 14;
	    } else if (hash == -2354210308775245745L) {
		opnum = 15;
	    } else if (hash == -2293786889467917712L) {
		opnum = 16;
	    } else if (hash == 1320324107985777557L) {
		opnum = 17;
	    } else if (hash == 6411143581476479646L) {
		opnum = 18;
	    } else if (hash == -2091949263879905973L) {
		opnum = 19;
	    } else if (hash == 4882109911002992211L) {
		opnum = 20;
	    } else if (hash == 5344321759212927192L) {
		opnum = 21;
	    } else if (hash == -8585993827540724365L) {
		opnum = 22;
	    } else if (hash == -5041846509703665109L) {
		opnum = 23;
	    } else if (hash == -7180564958552840981L) {
		opnum = 24;
	    } else if (hash == -6412585183158053252L) {
		opnum = 25;
	    } else if (hash == 1064707106776786581L) {
		opnum = 26;
	    } else if (hash == 1298625296924499651L) {
		opnum = 27;
	    } else if (hash == 7735058823498094322L) {
		opnum = 28;
	    } else if (hash == -7826110610501681911L) {
		opnum = 29;
	    } else {
		// An unrecognised hash is rejected here, before the server object is cast or any argument
		// is read, so nothing is invoked.
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // On the positional path the method hash is not consulted at all, so this single
	    // interface-wide check is what guards the numbering.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// A ClassCastException here means dispatch was given an object of another class. At this point
	// no argument has been read and the input stream has not been released.
	SalesTransactionImpl server = (SalesTransactionImpl) obj;
	// Every case follows the same pattern: read the arguments, release the input stream, call the
	// server, then open the result stream and write the return value if there is one.
	switch (opnum) {
	case 0:
	    {
		String $param_String_1;
		// Reading sits inside try so that both IOException and ClassNotFoundException from
		// deserialising become UnmarshalException, with the original kept as the cause. The
		// finally releases the input stream on success and on failure alike.
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		// The server method runs only after the input stream has been released. If it throws, the
		// exception leaves dispatch before any result stream is opened.
		Customer $result = server.addAlternateCustomerID($param_String_1);
		try {
		    // Passing true asks for the stream of a normal return. Any IOException while writing,
		    // including one for an object that cannot be serialised, is wrapped as
		    // MarshalException after the server method has already run.
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 1:
	    {
		java.util.Date $param_Date_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_Date_1 = (java.util.Date) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		server.addCustomerBirthdate($param_Date_1);
		try {
		    // For a void method the result stream is still obtained, which marks a normal return,
		    // but nothing is written to it.
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 2:
	    {
		String $param_String_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		Customer $result = server.addCustomerLoyaltyID($param_String_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	// Cases 3 and 4 both call addItem. The argument is cast to ItemIdentifier here and to String
	// in case 4. The cast is not covered by the catch clauses, so a mismatched argument escapes as
	// ClassCastException, though the finally still releases the stream.
	case 3:
	    {
		ItemIdentifier $param_ItemIdentifier_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_ItemIdentifier_1 = (ItemIdentifier) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		ArrayList $result = server.addItem($param_ItemIdentifier_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 4:
	    {
		String $param_String_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		ArrayList $result = server.addItem($param_String_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 5:
	    {
		LineItem $param_LineItem_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_LineItem_1 = (LineItem) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		server.addLineItem($param_LineItem_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 6:
	    {
		ArrayList $param_ArrayList_1;
		try {
		    ObjectInput in = call.getInputStream();
		    // Only the outer object is checked to be an ArrayList; the types of its elements are
		    // passed to addLineItemList unchecked.
		    $param_ArrayList_1 = (ArrayList) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		server.addLineItemList($param_ArrayList_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 7:
	    {
		TenderIdentifier $param_TenderIdentifier_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_TenderIdentifier_1 = (TenderIdentifier) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		// The tender result list returned by addTender is serialised as one object, so every
		// element must be serialisable for the write to succeed.
		ArrayList $result = server.addTender($param_TenderIdentifier_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 8:
	    {
		// Operations without parameters read nothing, so the input stream is released at once,
		// before the server call.
		call.releaseInputStream();
		ArrayList $result = server.applyDelayedCoupons();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 9:
	    {
		call.releaseInputStream();
		Customer $result = server.getCustomer();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 10:
	    {
		call.releaseInputStream();
		boolean $result = server.getIsActive();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    // A boolean result is written as a primitive with writeBoolean rather than as an
		    // object, so the caller must read it with readBoolean.
		    out.writeBoolean($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 11:
	    {
		call.releaseInputStream();
		ArrayList $result = server.getLineItemArrays();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 12:
	    {
		call.releaseInputStream();
		Iterator $result = server.getLineItems();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    // getLineItems returns an Iterator, and writeObject serialises that iterator object
		    // itself, so the write succeeds only if its concrete class is serialisable.
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 13:
	    {
		call.releaseInputStream();
		AEFSession $result = server.getSession();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    // The session returned by getSession is sent with writeObject like any other result
		    // object.
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 14:
	    {
		call.releaseInputStream();
		TransactionInfo $result = server.getTransactionInfo();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 15:
	    {
		call.releaseInputStream();
		TransactionTotals $result = server.getTransactionTotals();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 16:
	    {
		call.releaseInputStream();
		boolean $result = server.hasItems();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeBoolean($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	// Cases 17 and 18 are the two returnItem overloads, taking an ItemIdentifier and a String
	// respectively. Each is reached only through its own operation number or hash.
	case 17:
	    {
		ItemIdentifier $param_ItemIdentifier_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_ItemIdentifier_1 = (ItemIdentifier) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		ArrayList $result = server.returnItem($param_ItemIdentifier_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 18:
	    {
		String $param_String_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		ArrayList $result = server.returnItem($param_String_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 19:
	    {
		Customer $param_Customer_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_Customer_1 = (Customer) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		server.setCustomer($param_Customer_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 20:
	    {
		boolean $param_boolean_1;
		try {
		    ObjectInput in = call.getInputStream();
		    // readBoolean reads a primitive and cannot throw ClassNotFoundException, which is why
		    // this case catches only IOException.
		    $param_boolean_1 = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		server.setIsActive($param_boolean_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 21:
	    {
		AEFSession $param_AEFSession_1;
		try {
		    ObjectInput in = call.getInputStream();
		    // The session argument is whatever object the stream deserialises, cast to AEFSession
		    // before setSession sees it.
		    $param_AEFSession_1 = (AEFSession) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		server.setSession($param_AEFSession_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 22:
	    {
		call.releaseInputStream();
		// suspend() is case 22 and suspend(String) is case 23. Both write the Transaction they
		// return with writeObject.
		Transaction $result = server.suspend();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 23:
	    {
		String $param_String_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		Transaction $result = server.suspend($param_String_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 24:
	    {
		TransactionStatusEvent $param_TransactionStatusEvent_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_TransactionStatusEvent_1 = (TransactionStatusEvent) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		// The status event is passed to transactionStatusEventOccurred. That method is void, so
		// the caller receives only the normal-return marker.
		server.transactionStatusEventOccurred($param_TransactionStatusEvent_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 25:
	    {
		ItemIdentifier $param_ItemIdentifier_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_ItemIdentifier_1 = (ItemIdentifier) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		// Cases 25 and 26 split the voidItem overloads by argument type, the same way addItem and
		// returnItem are split.
		ArrayList $result = server.voidItem($param_ItemIdentifier_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 26:
	    {
		String $param_String_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		ArrayList $result = server.voidItem($param_String_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 27:
	    {
		LineItem $param_LineItem_1;
		try {
		    ObjectInput in = call.getInputStream();
		    $param_LineItem_1 = (LineItem) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		}
		finally {
		    call.releaseInputStream();
		}
		// voidLineItem takes a whole LineItem object rather than an identifier, and its returned
		// list is written back in full.
		ArrayList $result = server.voidLineItem($param_LineItem_1);
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 28:
	    {
		call.releaseInputStream();
		// voidPreviousLineItem takes no argument, so which line item it acts on is decided
		// entirely by the server's own state.
		ArrayList $result = server.voidPreviousLineItem();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	case 29:
	    {
		call.releaseInputStream();
		// voidTransaction takes and returns nothing, so this case only releases the input,
		// invokes, and opens the result stream.
		server.voidTransaction();
		try {
		    ObjectOutput out = call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	default:
	    // Reached only on the positional path, when opnum passed the interface hash check but is
	    // above 29. The hash path can produce only 0 through 29.
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations()
    {
	// Returns a copy of the array so callers cannot reorder or replace entries in the shared table
	// that the operation numbers depend on.
	return operations.clone();
    }
}
