/*
 * Receiving-side RMI skeleton for ReportListenerProxy. dispatch works out the target operation,
 * reads the event argument when there is one, calls the proxy and opens the result stream to
 * acknowledge the void return. Its table puts removeListener at index 0 and reportDataAvailable at
 * index 1, so an index-based caller must use that order.
 */
package com.ibm.retail.AEF.client;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Skeleton for ReportListenerProxy. Dispatches the operations a. removeListener() <br>
 * b. reportDataAvailable(ReportEvent) <br>
 */
public final class ReportListenerProxy_Skel implements Skeleton
{
    /**
     * This order defines operation numbers for the index-based protocol, so changing it changes
     * what each index means to callers.
     */
    private static final Operation[] operations = { 

    
    	        //1st: a.removeListener()
    		    new Operation( "void removeListener()"),
    		    
    		  //2nd: b.reportDataAvailable(ReportEvent)
    		    new Operation("void reportDataAvailable(com.ibm.retail.AEF.event.ReportEvent)")};
    

        /**
         * The interface hash.
         */
        private static final long interfaceHash = -7624264986543465657L;

        /**
         * methnum is the operation number or negative; hash is the method hash or the interface
         * hash, depending on methnum.
         */
        public void dispatch( Remote obj, RemoteCall theCall, int methnum, long hash) throws Exception {
            long $num;
            // With a negative methnum the hash identifies the method and is translated to this
            // class's index, 0 for removeListener and 1 for reportDataAvailable; unknown hashes
            // are rejected.
            if( methnum < 0) {
                if( hash == 4898959557980095070L) {
                    $num = 0L;
                } else if( hash == 7915182030072504093L) {
                    $num = 1L;
                } else  {
                    throw new UnmarshalException( "invalid method hash");
                }
            } else  {
                // A non-negative methnum is used directly as the index, but only after the
                // interface hash matches.
                if( hash != interfaceHash) {
                    throw new SkeletonMismatchException( "interface hash mismatch");
                }
                $num = methnum;
            }
            ReportListenerProxy server = (ReportListenerProxy)obj;
            switch( (int)$num) {
                case 0 :

                    // removeListener takes no arguments, so the input stream is released right
                    // away, before the call.
                    theCall.releaseInputStream();
                    server.removeListener();
                    try {
                        theCall.getResultStream( true);
                    } catch( IOException $a) {
                        throw new MarshalException( "error marshalling return", $a);
                    }

                    break; //Done: Remove listener on server

                case 1 :

                    com.ibm.retail.AEF.event.ReportEvent $vc0;
                    try {
                        // throws classnotfound, ioexception...
                        ObjectInput $v = theCall.getInputStream();
                        // I/O and class-loading failures while reading the event become
                        // UnmarshalException, and the finally block releases the stream either
                        // way.
                        $vc0 = (com.ibm.retail.AEF.event.ReportEvent)$v.readObject();
                    } catch( java.io.IOException $aa) {
                        throw new UnmarshalException( "error unmarshalling arguments", $aa);
                    } catch( java.lang.ClassNotFoundException $ab) {
                        throw new UnmarshalException( "error unmarshalling arguments", $ab);
                    } finally {
                        theCall.releaseInputStream();
                    }

                    server.reportDataAvailable($vc0);
                    try {
                        // Opening the result stream with true reports success to the caller; a
                        // failure here is a MarshalException because the method has already run.
                        theCall.getResultStream( true);
                    } catch( IOException $a) {
                        throw new MarshalException( "error marshalling return", $a);
                    }

                    break;

                default :
                    throw new UnmarshalException( "invalid method number");

            }
        }
       
        public Operation[] getOperations() {
            // Copies the table so callers cannot alter the operation order that dispatch relies
            // on.
            Operation[] operationsCopy = new Operation[operations.length];
            System.arraycopy(operations, 0, operationsCopy, 0, operations.length);
            return operationsCopy;
    }
	 
}
