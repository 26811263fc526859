package com.ibm.retail.si.mgmt.power;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.StringUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends Wake-On-LAN magic packets for the agent and keeps the chosen port in the agent
 * configuration, so the setting survives a restart.
 */
public class WakeOnLANControl implements WakeOnLANControlMBean, MBeanRegistration
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private static Log log = LogFactory.getLog(WakeOnLANControl.class);
    
    //use the default WOL port if one is not specified
    private int port = 9;
    
    //Put a reference to the agent config in case we want to save the 
    //WOL port to the config file.
    private MgmtAgentConfiguration agentConfig = null;
    //Store the MBean server in case we need to use it.
    private MBeanServer mbs = null;
    
    /**
     * The configuration is read here and is also written back by setPort, so it must not be null.
     */
    public WakeOnLANControl(MgmtAgentConfiguration agentConfig)
    {
        this.agentConfig = agentConfig;
        
        //Check for WOL port setting
        if(agentConfig.containsKey("com.ibm.retail.si.mgmt.power.wol.port"))
        {
            try
            {
                // The key was already found, so the "9" default only applies if the stored value
                // is null. Text that is not an integer falls through to the catch below and leaves
                // port at 9.
                int portVal = Integer.parseInt(agentConfig.getProperty("com.ibm.retail.si.mgmt.power.wol.port", "9"));
                // This goes through setPort, so a negative stored value throws
                // IllegalArgumentException out of the constructor instead of falling back to 9. A
                // valid value is also written back and persisted again.
                setPort(portVal);
            }
            catch(NumberFormatException nfe)
            {
                //use the default
                if(log.isWarnEnabled())
                {
                    log.warn("Invalid port value, using default value of 9", nfe);
                }
            }
        }
    }

    /**
     * Send a Wake-On-LAN packet to the target MAC address.  This causes a magic packet
     * to be sent to the broadcast address of the subnet given by the host and the subnet
     * mask.  The packet is sent through a multicast socket whose TTL value is taken from
     * the discovery MBean.
     * 
     * @param macAddress The MAC address of the target device in 6 byte array format.
     * @param hostIp The IP address of a host or device on the subnet to send the WOL packet to.
     * @param subnetMask The mask for the target subnet.
     * @return true if the WOL request did not have any errors, false otherwise.
     */
    public boolean sendWOLRequest(byte[] macAddress, String hostIp, String subnetMask)
    {
        // The magic packet layout assumes exactly 6 MAC bytes. Any other length would break the
        // 102-byte buffer built by createMagicPacket.
        if(macAddress == null || macAddress.length != 6)
        {
            throw new IllegalArgumentException("MAC Adddress must be 6 bytes");
        }
        else if(hostIp == null)
        {
            throw new IllegalArgumentException("IP Or Host on the target subnet must be supplied");
        }
        else if(subnetMask == null)
        {
            throw new IllegalArgumentException("Target subnet mask must be supplied");
        }
        
        if(log.isInfoEnabled())
        {
            log.info("Request recieved to send WOL request to MAC Addr: " +  
                    StringUtils.bytesToHexString(macAddress) + " host: " + hostIp +
                    " mask: " + subnetMask);
        }
        
        boolean rc = false;

        //First create the magic packet from the MAC address.
        byte[] magicPacketData = createMagicPacket(macAddress);
        
        //Now compute the broadcast address from the host and subnet mask given.
        InetAddress broadcastAddress = getCorrespondingBroadcastAddress(hostIp, subnetMask);
        
        //Get the TTL value.
        int ttlValue = getTTLValue();
        
        //Now send the magic packet.
        if(broadcastAddress != null)
        {
            // An unresolvable host or mask leaves broadcastAddress null. In that case nothing is
            // sent and false is returned; no exception is thrown.
            rc = sendMagicPacket(broadcastAddress, magicPacketData, ttlValue);
        }

        return rc;
    }

    /**
     * Create the magic packet from the MAC address.
     * @param macAddr The MAC address to use to create the macic packet with.
     * @return The magic packet data as a 102 byte array.
     */
    protected byte[] createMagicPacket(byte[] macAddr)
    {
        //Create the magic packet to send.
        byte[] init = new byte[]
        { -1, -1, -1, -1, -1, -1 };
        
        //Create the data to send.
        byte[] data = new byte[102];
        
        //Build up the magic packet - 16 copies of the MAC address
        //plus 6 preceding bytes of 0xFF.
        System.arraycopy(init, 0, data, 0, init.length);
        // The MAC copies start right after the six 0xFF bytes, at offset 6.
        int pos = init.length;
        
        // 6 header bytes plus 16 copies of 6 bytes gives 6 + 96 = 102, which fills data exactly.
        for (int i = 0; i < 16; i++)
        {
            System.arraycopy(macAddr, 0, data, pos, macAddr.length);
            pos += macAddr.length;
        }
        
        return data;
    }

    /**
     * Calculate the corresponding broadcast address as the
     * bitwise-OR of the target address and the inverted
     * subnet mask.
     *
     * Example:
     *  subnet mask = 255.255.192.0
     *  target IP = 192.186.2.13
     *  Broadcast address = 192.186.63.255
     *
     * @param address An address on the subnet as a string.
     * @param subnetMask The subnet mask as a string in format A.B.C.D.
     * @return The broadcast address or null if unable to compute.
     */ 
    protected InetAddress getCorrespondingBroadcastAddress(String address, String subnetMask)
    {
        // This stays null when either name cannot be resolved, and the caller then sends nothing.
        InetAddress broadcastAddress = null;
        
        try
        {
            // Get byte[] representation of address
            InetAddress baseAddress = InetAddress.getByName(address);
            // Host names are resolved by the lookup above, so a name may need DNS and can fail
            // with UnknownHostException.
            byte[] addr = baseAddress.getAddress();
            
            // Get byte[] representation of subnet mask
            InetAddress maskAddress = InetAddress.getByName(subnetMask);
            // This array is inverted in place just below. It comes from getAddress on a fresh
            // lookup, not from the mask string.
            byte[] maskAddr = maskAddress.getAddress();

            // throw away network bits
            for (int i=0; i<maskAddr.length; i++)
                maskAddr[i] = (byte)~maskAddr[i];
                
            // construct broadcast address
            byte[] broadcastAddr = new byte[addr.length];
            // The loop runs over the address length and indexes the mask with the same index.
            // Mixing an IPv6 address with an IPv4 mask would index past the 4-byte mask array.
            for (int i = 0; i < addr.length; i++)
            {
                broadcastAddr[i] = (byte) (addr[i] | maskAddr[i]);
            }
            
            broadcastAddress = InetAddress.getByAddress(broadcastAddr);
        }
        catch (UnknownHostException uhe)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Error computing broadcast address for address: " + 
                        address + ", mask: " + subnetMask, uhe);
            }
        }
                
        return broadcastAddress;
    }

    /**
     * Send the Wake-On-LAN magic packet to the broadcast address.
     * @param address the broadcast address.
     * @param magicPacketData the magic packet data to send.
     * @param ttlValue The TTL value to set on the multicast socket.
     * @return true if the magic packet was sent, false otherwise.
     */
    private boolean sendMagicPacket(InetAddress address, byte[] magicPacketData, int ttlValue)
    {
        if(log.isInfoEnabled())
        {
            log.info("Sending magic packet using address: " + address + " ttl " + ttlValue);
        }

        // This starts true and is cleared only when an IOException is caught during send.
        boolean rc = true;

        MulticastSocket socket = null;
        try
        {
            // send data, through a multicast socket, to 
            // see this packet traverse the network, run snoop on the
            // network interface.
            DatagramPacket packet = null;

            //Check port here
            if(getPort() > 0)
            {
                // A port above zero is sent to explicitly. Port 0 is allowed by setPort and takes
                // the else branch below, which builds the packet without a port.
                packet = new DatagramPacket(magicPacketData, magicPacketData.length, address, getPort());
            }
            else
            {
                packet = new DatagramPacket(magicPacketData, magicPacketData.length);
                packet.setAddress(address);
            }

            // A new socket is opened for each request and closed in the finally block, so no
            // socket outlives a call. The socket is multicast only so that the TTL can be set.
            socket = new MulticastSocket();
            // The TTL limits how many router hops the broadcast datagram may take.
            socket.setTimeToLive(ttlValue);
            socket.send(packet);
        }
        catch (IOException ioe)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Error sending WOL packet to address: " + 
                        address, ioe);
            }
            rc = false;
        }
        finally
        {
            if(socket != null)
            {
                socket.close();
            }
        }

        return rc;
    }

    /**
     * @return the maximum TTL value to use for the outbound multicast socket.
     */
    protected int getTTLValue()
    {
        //Get the object name of the discovery MBean so we can get the 
        //TTL value.
        ObjectName discoveryName = MgmtUtils.getObjectName(mbs, "Discovery", "masteragent");
        
        
        // Stays 1 when the Discovery MBean cannot be found or read. It is also 1 when mbs is still
        // null, which is the case before preRegister has run.
        int ttlVal = 1;
        
        try
        {
            // The attribute must be an Integer; any other type raises ClassCastException, which
            // the catch below handles.
            ttlVal = ((Integer) mbs.getAttribute(discoveryName, "MaxDiscoveryTTLValue")).intValue();
        }
        catch (Exception e)
        {
            if(log.isWarnEnabled())
            {
                log.warn("Error getting max TTL value, using default value of 1", e);
            }
        }

        return ttlVal;
    }

    public int getPort()
    {
        return port;
    }

    /**
     * Set the WOL port.  Also, save this as a configuration
     * setting via the agentConfig.
     * @param port The port to set to.
     */
    public void setPort(int port)
    {
        // Zero is accepted here and makes sendMagicPacket build the packet with no port set.
        if(port < 0)
        {
            throw new IllegalArgumentException("Invalid port value: " + port);
        }
        
        this.port = port;
        
        // The value is written to the configuration before it is persisted. If persisting fails,
        // the in-memory port and configuration still keep the new value; only a warning is logged.
        agentConfig.setProperty("com.ibm.retail.si.mgmt.power.wol.port", Integer.toString(port));
        try
        {
            agentConfig.persist();
        }
        catch (MgmtException me)
        {
            if(log.isWarnEnabled())
            {
                log.warn("Error persisting agent configuration when setting WOL port", me);
            }
        }
    }

    //Implement the MBeanRegistration methods for callbacks.
    public void postDeregister()
    {
    }

    public void postRegister(Boolean registrationDone)
    {
    }

    public void preDeregister() throws Exception
    {
    }

    /**
     * The server is captured here so that getTTLValue can query the Discovery MBean. Until
     * registration it stays null.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
    {
        mbs = server;
        return name;
    }
    
}
