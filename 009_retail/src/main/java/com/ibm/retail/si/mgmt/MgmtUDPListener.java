package com.ibm.retail.si.mgmt;

/** 
 * Receives messages delivered by <code>MgmtUDP</code>.
 */
public interface MgmtUDPListener {

    /**
    * Copyright
    */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /** 
     * Method that receives a good UDP message
     * 
     * @param aMessage the message received
     */
    public abstract void recvMessage(MgmtUDPMessage aMessage);
      
    /** 
     * Method that receives a bad UDP message
     * 
     * @param aMessage the message received
     */
    public abstract void recvBadMessage(MgmtUDPMessage aMessage);
}
