package com.ibm.OS4690;

/**
 * This message informs jattach that a device of interest has data
 * available for a UVM.
 */
public class DMDataAvailable extends JAttachHeaderOnlyMsg implements DMConstants {

    ////
    // Constructors
    ////
    
    public DMDataAvailable(int terminalID, int device) {
        super(terminalID, device);
    }
    
    ////
    // JAttachMsg methods
    ////

    public int getDataLength() {
        // This must stay in step with getMessageType, which returns 1.
        return JAttachMsgHdr.sizeof(1);
    }

    /**
     * The 1 here is SIGNAL_DATA_AVAIL_TO_JATTACH.
     */
    public int getMessageType() {
        return 1;
    }
    
    ////
    // java.lang.Object methods
    ////
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("DMDataAvailable");
        sb.append("(");
        sb.append("termID="); sb.append(getTerminalID());
        sb.append(", devID="); sb.append(getDevice());
        sb.append(')');
        return sb.toString();
    }
}
