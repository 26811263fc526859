/*
 * Client-side RMI stub for RemoteTest. It declares no operations and only passes a remote
 * reference to RemoteStub.
 */
package com.ibm.OS4690;

public final class RemoteTest_Stub extends java.rmi.server.RemoteStub implements java.rmi.Remote  {

    private static final java.rmi.server.Operation[] operations = {
       
    };

    private static final long interfaceHash = 3103311997983563335L;
 
    private static final long serialVersionUID = 2;

    public RemoteTest_Stub() {
        super();
    }

    public RemoteTest_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }
}
