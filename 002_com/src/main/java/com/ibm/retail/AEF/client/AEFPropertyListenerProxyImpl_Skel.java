/*
 * Receives RMI calls meant for a property listener proxy, unmarshals their arguments and invokes
 * the matching method on the exported object. dispatch first settles an operation number: a
 * negative opnum means the caller named the method by its own hash, which is mapped to an index
 * here; a non-negative opnum is accepted only when the hash equals the interface hash. Each case
 * reads its arguments, releases the input stream, calls the server method, then opens the result
 * stream to report a normal return. Operation numbers must stay aligned across the operations
 * array, the hash mapping and the case labels.
 */
package com.ibm.retail.AEF.client;

import java.io.ObjectInput;

// RMI skeleton dispatching remote calls to AEFPropertyListenerProxyImpl.

final public class AEFPropertyListenerProxyImpl_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Array position is the operation number used by dispatch, 0 through 6; reordering entries
     * without renumbering the hash mapping and cases would send calls to the wrong method.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("void addAEFPropertyChangeListener()"),
        new java.rmi.server.Operation("void addAEFPropertyChangeListener(java.lang.String)"),
        new java.rmi.server.Operation("void addAEFPropertyChangeListener(java.lang.String, java.lang.String)"),
        new java.rmi.server.Operation("void propertyChanged(com.ibm.retail.AEF.event.AEFPropertyChangeEvent)"),
        new java.rmi.server.Operation("void removeAEFPropertyChangeListener()"),
        new java.rmi.server.Operation("void removeAEFPropertyChangeListener(java.lang.String)"),
        new java.rmi.server.Operation("void removeAEFPropertyChangeListener(java.lang.String, java.lang.String)")
    };
    
    /**
     * Compared with the incoming hash only when the caller supplies a non-negative operation
     * number; a difference means caller and skeleton disagree on the interface.
     */
    private static final long interfaceHash = -9025245601466330996L;
    
    public java.rmi.server.Operation[] getOperations() {
        // Hands out a copy of the array so callers cannot replace entries in the shared static
        // table.
        return operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
        throws java.lang.Exception 
    {
        // A negative opnum carries no index, so the hash alone must identify the method; each
        // known hash is turned into an index so the switch below serves both calling styles.
        if (opnum < 0) {
            if (hash == -8866536699272422517L) {
                opnum = 0;
            } else if (hash == 1725687766995621302L) {
                opnum = 1;
            } else if (hash == -5487845509880148981L) {
                opnum = 2;
            } else if (hash == 7720763177264581549L) {
                opnum = 3;
            } else if (hash == 5538785018153987645L) {
                opnum = 4;
            } else if (hash == 3508400302678971176L) {
                opnum = 5;
            } else if (hash == 3363742908814563083L) {
                opnum = 6;
            } else {
                // An unrecognised hash fails here, before the target object is cast or called.
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            // The index path trusts opnum only after the interface hash matches, so an index from
            // a different interface is rejected.
            if (hash != interfaceHash)
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }
        
        // Throws ClassCastException if the exported object is not this proxy type.
        AEFPropertyListenerProxyImpl server = (AEFPropertyListenerProxyImpl) obj;
        switch (opnum) {
        // Operations 0 and 4 take no arguments, so the input stream is released right away without
        // reading.
        case 0:
            {
                // impl.addAEFPropertyChangeListener()V
                call.releaseInputStream();
                // Any exception thrown by the server method leaves dispatch uncaught, so the RMI
                // runtime reports it back to the caller.
                server.addAEFPropertyChangeListener();
                try {
                    // Passing true marks a normal return; the method is void, so nothing is
                    // written to the stream.
                    call.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
            
        case 1:
            {
                // impl.addAEFPropertyChangeListener(Ljava/lang/String;)V
                java.lang.String $param_String_1;
                // Arguments are read before the call; an IOException or ClassNotFoundException
                // becomes an UnmarshalException and the server method is not invoked.
                try {
                    ObjectInput ois = call.getInputStream();
                    $param_String_1 = (java.lang.String) ois.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // The finally block releases the input stream on every path, including failed
                    // reads, so it is released exactly once before the server method runs.
                    call.releaseInputStream();
                }
                server.addAEFPropertyChangeListener($param_String_1);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
            
        case 2:
            {
                // impl.addAEFPropertyChangeListener(Ljava/lang/String;Ljava/lang/String;)V
                java.lang.String $param_String_1;
                java.lang.String $param_String_2;
                try {
                    ObjectInput ois = call.getInputStream();
                    $param_String_1 = (java.lang.String) ois.readObject();
                    // The second string is read after the first, the same order in which the
                    // caller wrote them, so category and property arrive in their declared
                    // positions.
                    $param_String_2 = (java.lang.String) ois.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.addAEFPropertyChangeListener($param_String_1, $param_String_2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
            
        // Incoming events from the provider arrive through this case and go on to the proxy's
        // dispatch queue via propertyChanged.
        case 3:
            {
                // impl.propertyChanged(Lcom/ibm/retail/AEF/event/AEFPropertyChangeEvent;)V
                com.ibm.retail.AEF.event.AEFPropertyChangeEvent $param_AEFPropertyChangeEvent_1;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // Deserializing the event needs its class available locally; otherwise
                    // ClassNotFoundException is rethrown as an UnmarshalException.
                    $param_AEFPropertyChangeEvent_1 = (com.ibm.retail.AEF.event.AEFPropertyChangeEvent) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Returns once propertyChanged returns; a caller blocks only until then, not until
                // the final listener runs.
                server.propertyChanged($param_AEFPropertyChangeEvent_1);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
            
        case 4:
            {
                // impl.removeAEFPropertyChangeListener()V
                call.releaseInputStream();
                // Detaches the proxy itself from the data provider, matching case 0.
                server.removeAEFPropertyChangeListener();
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
            
        case 5:
            {
                // impl.removeAEFPropertyChangeListener(Ljava/lang/String;)V
                java.lang.String $param_String_1;
                try {
                    ObjectInput ois = call.getInputStream();
                    $param_String_1 = (java.lang.String) ois.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.removeAEFPropertyChangeListener($param_String_1);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
            
        case 6:
            {
                // impl.removeAEFPropertyChangeListener(Ljava/lang/String;Ljava/lang/String;)V
                java.lang.String $param_String_1;
                java.lang.String $param_String_2;
                try {
                    ObjectInput ois = call.getInputStream();
                    // Reads arguments in the same order as case 2 so removal gets the same
                    // category and property pair that was added.
                    $param_String_1 = (java.lang.String) ois.readObject();
                    $param_String_2 = (java.lang.String) ois.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.removeAEFPropertyChangeListener($param_String_1, $param_String_2);
                try {
                    call.getResultStream(true);
                } catch (java.io.IOException ex) {
                    throw new java.rmi.MarshalException("error marshalling return", ex);
                }
                break;
            }
            
        default:
            // Reached when the interface hash matches but opnum is 7 or more, so no operation has
            // that number.
            throw new java.rmi.UnmarshalException("invalid method number");
        }
        
    }
}
