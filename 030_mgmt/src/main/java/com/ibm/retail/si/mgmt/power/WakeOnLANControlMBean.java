package com.ibm.retail.si.mgmt.power;

import com.ibm.retail.si.mgmt.Version;

/**
 * This MBean sends Wake-On-LAN magic packets to a subnet so that a powered-down
 * system on that subnet can be woken up.
 * 
 * In order for the target host to wake up, it needs to have:
 * 
 * 1) The target host interpreting "magic packets".
 * 2) The target host needs to have the BIOS and NIC properly configured.  
 */
public interface WakeOnLANControlMBean
{
    /** The Copyright */
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * OBJECT_NAME_BASE starts with ':' and has no domain part, so a domain has to be put in front
     * of it before it can be used as an ObjectName.
     */
    public static final String OBJECT_NAME_ID = "WakeOnLANControl";
    
    public static final String OBJECT_NAME_BASE = 
        ":SIFMBean=true,SIFComponent=MGMT,Id=WakeOnLANControl";
    
    //Config property def.
    public static final String CONFIG_PROP_PORT = 
        "com.ibm.retail.si.mgmt.power.wol.port";
    
    /**
     * Send a wake on lan request to the specified HW address.
     * @param macAddress the binary representation of the HW address
     * @param hostIp the hostname or IP address of a target host on the 
     * subnet that the magic packet should be broadcast to.
     * @param subnetMask the dotted IP decimal subnet mask.
     * @return true if the request was sent successful.
     */
    public boolean sendWOLRequest(byte[] macAddress, String hostIp, String subnetMask);
    

    /**
     * @return the WOL port.
     */
    public int getPort();
    
    /**
     * Sets the port to send the WOL packet to.
     * @param port the port
     */
    public void setPort(int port);
}
