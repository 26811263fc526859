/*
 * Dispatches incoming RMI calls to an ItemImpl server object, following the
 * java.rmi.server.Skeleton contract. First, dispatch works out the operation number. A negative
 * opnum means the caller identified the method by a per-method hash, which is mapped to an index
 * into operations. A non-negative opnum is accepted only when the accompanying hash equals
 * interfaceHash. Next, it casts the remote object to ItemImpl, reads any argument from the call's
 * input stream, releases that stream, invokes the matching method, and writes any return value to
 * the result stream. getOperations exposes the operation descriptors in the same index order the
 * switch uses.
 */
package com.ibm.retail.AEF.automation;

// RMI skeleton for ItemImpl

public final class ItemImpl_Skel implements java.rmi.server.Skeleton
{
    /**
     * Order matters here: each entry's index must equal the case number in dispatch's switch and
     * the opnum its method hash resolves to.
     */
    private static final java.rmi.server.Operation[] operations =
    {
        new java.rmi.server.Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"),
        new java.rmi.server.Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"),
        new java.rmi.server.Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
        new java.rmi.server.Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"),
        new java.rmi.server.Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"),
        new java.rmi.server.Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
        new java.rmi.server.Operation("java.util.ArrayList voidLineItem()")
    };

    /**
     * Checked against the caller's hash only when a non-negative operation number is sent; any
     * other value raises SkeletonMismatchException before the server is touched.
     */
    private static final long interfaceHash = -8737360760850681182L;

    public void dispatch(java.rmi.Remote remote, java.rmi.server.RemoteCall call, int opnum, long hash) throws java.lang.Exception
    {
        // A negative opnum means the call names its method by hash instead of by index. For
        // example, a hash matching the second branch becomes opnum 1 and is dispatched to
        // getInfo().
        if (opnum < 0)
        {
            if (hash == -863766631687774122L)
            {
                opnum = 0;
            }
            else if (hash == -3666464981108534992L)
            {
                opnum = 1;
            }
            else if (hash == -782399022299317386L)
            {
                opnum = 2;
            }
            else if (hash == -3668506915399527302L)
            {
                opnum = 3;
            }
            else if (hash == 1436748756700599141L)
            {
                opnum = 4;
            }
            else if (hash == 5344321759212927192L)
            {
                opnum = 5;
            }
            else if (hash == 8445140791577070141L)
            {
                opnum = 6;
            }
            else
            {
                // An unknown hash is rejected before any stream is read or any server method is
                // called.
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        }
        else
        {
            if (hash != interfaceHash)
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }

        // The cast throws ClassCastException if the remote object is not an ItemImpl.
        ItemImpl server = (ItemImpl) remote;
        switch (opnum)
        {
            case 0: // getIdentifier()
            {
                // Calls with no arguments release the input stream at once, before invoking the
                // server, since nothing needs to be read from it.
                call.releaseInputStream();
                com.ibm.retail.AEF.automation.Identifier $result = server.getIdentifier();
                try
                {
                    // Passing true marks a normal return. The result is then serialized, so it
                    // must be serializable; otherwise the IOException is rethrown as
                    // MarshalException.
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 1: // getInfo()
            {
                call.releaseInputStream();
                com.ibm.retail.AEF.automation.LineItemInfo $result = server.getInfo();
                try
                {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 2: // getSession()
            {
                call.releaseInputStream();
                com.ibm.retail.AEF.session.AEFSession $result = server.getSession();
                try
                {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 3: // setIdentifier(com.ibm.retail.AEF.automation.Identifier)
            {
                com.ibm.retail.AEF.automation.Identifier $param_0;
                try
                {
                    // An IOException or ClassNotFoundException while reading the argument becomes
                    // UnmarshalException. The finally block releases the input stream in every
                    // case, before the setter is invoked.
                    java.io.ObjectInput in = call.getInputStream();
                    $param_0 = (com.ibm.retail.AEF.automation.Identifier)in.readObject();
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                finally
                {
                    call.releaseInputStream();
                }
                server.setIdentifier($param_0);
                try
                {
                    // Void methods still open the result stream, so the caller gets a
                    // normal-return reply that carries no value.
                    call.getResultStream(true);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 4: // setInfo(com.ibm.retail.AEF.automation.LineItemInfo)
            {
                com.ibm.retail.AEF.automation.LineItemInfo $param_0;
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_0 = (com.ibm.retail.AEF.automation.LineItemInfo)in.readObject();
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                finally
                {
                    call.releaseInputStream();
                }
                server.setInfo($param_0);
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

            case 5: // setSession(com.ibm.retail.AEF.session.AEFSession)
            {
                com.ibm.retail.AEF.session.AEFSession $param_0;
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_0 = (com.ibm.retail.AEF.session.AEFSession)in.readObject();
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                finally
                {
                    call.releaseInputStream();
                }
                server.setSession($param_0);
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

            case 6: // voidLineItem()
            {
                call.releaseInputStream();
                // Exceptions thrown by voidLineItem itself, such as AEFException or
                // RemoteException, propagate out of dispatch unwrapped. Only failures while
                // writing the result are wrapped as MarshalException.
                java.util.ArrayList $result = server.voidLineItem();
                try
                {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            default:
                // Reached when a non-negative opnum passed the interface hash check but falls
                // outside 0 to 6.
                throw new java.rmi.UnmarshalException("invalid method number");
        }
    }

    public java.rmi.server.Operation[] getOperations()
    {
        // Returns a clone, so callers cannot replace entries in the shared static array that
        // defines the index mapping.
        return operations.clone();
    }

}
