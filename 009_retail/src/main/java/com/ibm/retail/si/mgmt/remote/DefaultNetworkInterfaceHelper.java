package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Records the interface and address chosen by getMgmtInterface so the accessors and checkInterface
 * can report and recheck them. Both fields stay null until getMgmtInterface has returned.
 */
public class DefaultNetworkInterfaceHelper implements NetworkInterfaceHelper {
   
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private static Log log = LogFactory.getLog(DefaultNetworkInterfaceHelper.class);
    private MgmtAgentConfiguration config = null;
    private NetworkInterface networkInterface = null;
    private InetAddress interfaceAddress = null;
    /**
     * Creates a helper using the given configuration.
     */
    public DefaultNetworkInterfaceHelper(MgmtAgentConfiguration config) {
        this.config = config;
    }
    
    /**
     * Implements the <code>NetworkInterfaceHelper</code> getInterfaceAddress method to return the effective host address
     * the Management Agent will use.
     */
    public String getInterfaceAddress(){   
        // Null until getMgmtInterface has succeeded, so callers must treat null as "not yet
        // resolved".
        if (this.interfaceAddress == null) {
            return null;
        }else{
            return this.interfaceAddress.getHostAddress();
        }
    }
    
    /**
     * Implements the <code>NetworkInterfaceHelper</code> getNetworkInterfaceName method to return the effective network interface name 
     * the Management Agent will use.
     */
    public String getNetworkInterfaceName(){
        // Can stay null even after a successful getMgmtInterface, when the address came from
        // java.rmi.server.hostname or localhost and no interface matched it.
        if (this.networkInterface == null) {
            return null;
        }else{
            return this.networkInterface.getName();
        }
    }
    
    /**
     * Implements the <code>NetworkInterfaceHelper</code> getNetworkInterfaceDisplayName method to return the effective network interface
     * display name the Management Agent will use.
     */
    public String getNetworkInterfaceDisplayName(){
        if (this.networkInterface == null) {
            return null;
        }else{
            return this.networkInterface.getDisplayName();
        }
        
    }

    /**
     * Obtains an InetAddress for the interface on which the Management Agent is to run. <p>
     * The value of the "java.rmi.server.hostname" system property, if set to a resolvable value
     * other than "0.0.0.0", will always take precedence<p>
     * If not set, the remote management interface name given as a system property or in the
     * configuration file is used. The first IPv4 address of that interface not starting with "169"
     * is then used.
     * Defaulting to localhost occurs if no interface name is supplied, the supplied interface
     * could not be found, or it has no usable address.<p>
     * The interface chosen can be found using the getNetworkInterfaceName accessor as an aid
     * to ensuring correct network interface
     * @return InetAddress  The InetAddress to use for the Management Agent
     * @exception com.ibm.retail.si.mgmt.MgmtException if error obtaining interface
     */
    public InetAddress getMgmtInterface() throws MgmtException{
        
        // Step order matters: an explicit java.rmi.server.hostname wins over any configured
        // interface name, and localhost is only the last resort.
        String rmiHost = System.getProperty("java.rmi.server.hostname") ;
        if (log.isInfoEnabled()){
            log.info("java.rmi.server.hostname = " + rmiHost);
        }
        InetAddress rmiAddr = null;
        try {
            if (rmiHost != null && !rmiHost.equals("0.0.0.0")){
                rmiAddr = InetAddress.getByName(rmiHost);
            } else if (rmiHost!=null && rmiHost.equals("0.0.0.0")){
                if(log.isWarnEnabled()){
                    log.warn("Invalid IP address: " + rmiHost + " for -Djava.rmi.server.hostname" + 
                        " property. Must be set to a valid IP address or a valid host name.");
                }
            }
        } catch (java.net.UnknownHostException uhe) {
            if (log.isWarnEnabled()){
                log.warn("Error resolving address for the value of -Djava.rmi.server.hostname property: " + rmiHost, uhe);    
            }
        }
        // Once the hostname resolves, every branch below returns it, even when no interface
        // matches or the lookup fails. The address is always stored, but the interface only when
        // one is found, so the interface accessors may then return null.
        if (rmiAddr != null) {
            NetworkInterface netIf=null;
            try {
                netIf = NetworkInterface.getByInetAddress(rmiAddr);
                if(netIf != null){
                    if (log.isInfoEnabled()){
                        log.info("Management Agent using java.rmi.server.hostname value: " + rmiHost + " on interface: " + netIf.getName() + " for external communication");
                    }   
                    this.networkInterface = netIf;
                    this.interfaceAddress = rmiAddr;
                     return rmiAddr;
                } else {
                    // Found no network interface for the address
                    if (log.isInfoEnabled()){
                        log.info("No NetworkInterface matching address: " + rmiAddr.getHostAddress());
                    }
                    this.interfaceAddress = rmiAddr;
                    return rmiAddr;
                }
            } catch (java.net.SocketException e1) {
                if (log.isErrorEnabled()){
                    log.error("Caught SocketException getting NetworkInterface for "
                        + "java.rmi.server.hostname address:" + rmiAddr.getHostAddress(), e1);
                }
                this.interfaceAddress = rmiAddr;
                return rmiAddr;
            }
            // the net effect is that the value of java.rmi.server.hostname, if resolvable, is always reported as the address used.
        }
        // A system property overrides the configuration file entry of the same key. config may be
        // null, and then only the system property is consulted.
        String ifName = System.getProperty("com.ibm.retail.si.mgmt.remote.interface");
        if (ifName==null && this.config!=null){
            ifName = config.getProperty("com.ibm.retail.si.mgmt.remote.interface");
        }
        if (ifName != null) {
            if (log.isInfoEnabled()) {
                log.info("Found Management Agent Interface name from configuration: " + ifName );
            }
            NetworkInterface gaInterface = null;
            try{
                gaInterface = NetworkInterface.getByName(ifName);
                if (gaInterface != null) {
                    Enumeration gaIfs = gaInterface.getInetAddresses();
                    if (gaIfs.hasMoreElements()) {
                        while (gaIfs.hasMoreElements()) {
                            final InetAddress gaInetAddress = (java.net.InetAddress) gaIfs.nextElement();
                            // Only IPv4 addresses are considered; IPv6 addresses on the interface
                            // are skipped.
                            if (!(gaInetAddress instanceof Inet4Address))
                                continue;
                            String gaAddress = gaInetAddress.getHostAddress();
                            if (log.isDebugEnabled()) {
                                log.debug("Inet4Address: " + gaAddress);
                            }
                            // filter out Automatic Private IP Addressing(APIPA) address
                            if (gaAddress != null && !gaAddress.startsWith("169")) {
                                if (log.isInfoEnabled()) {
                                    log.info("Using address: " + gaAddress + " from interface: " + ifName + 
                                            " display name: " + gaInterface.getDisplayName() + " for communication");
                                }
                                this.networkInterface = gaInterface;
                                this.interfaceAddress = gaInetAddress;
                                return this.interfaceAddress;
                            }
                        }
                        // Reached when the interface had addresses but every one was IPv6 or
                        // filtered out. Control then falls through to the localhost default.
                        if (log.isInfoEnabled()) {
                            log.info("The Network interface: "   + gaInterface.getName() + " display name: " + 
                                gaInterface.getDisplayName() + " has no IP V4 Addresses");
                        }
                    } else {
                        if (log.isInfoEnabled()) {
                            log.info("The Network interface: " + gaInterface.getName() + " display name: " + 
                                gaInterface.getDisplayName() + " has no IP Addresses");
                        }
                    }
                } else {
                    if (log.isInfoEnabled()) {
                        log.info("Supplied Management interface: " + ifName + " not found, defaulting to localhost");
                    }
                }
            } catch (SocketException e) {
                // The failure is only logged, and selection still falls back to localhost rather
                // than throwing.
                if (log.isErrorEnabled()){
                    log.error("Unable to obtain NetworkInterface by name: " + ifName);
                }
            }
        } else {
            if (log.isInfoEnabled()) {
                log.info("No Management Agent Interface supplied in the configuration, defaulting to localhost");
            }
        }
        // Fallback for every path that did not return above. networkInterface may end up null if
        // no interface owns the localhost address.
        try {
            InetAddress localHostAddress = InetAddress.getLocalHost();
            this.networkInterface = NetworkInterface.getByInetAddress(localHostAddress);
            this.interfaceAddress = localHostAddress;
            return this.interfaceAddress;
        } catch (SocketException e){
            String msg = "Caught SocketException getting localhost network interface";
            if (log.isErrorEnabled()){
                log.error(msg,e);
            } 
            // Thrown only when even the localhost fallback cannot be resolved.
            throw new com.ibm.retail.si.mgmt.MgmtException(msg,e);
        }catch (UnknownHostException e){
            String msg = "Caught UnknownHostException getting localhost network interface";
            if (log.isErrorEnabled()){
                log.error(msg,e);
            } 
            throw new com.ibm.retail.si.mgmt.MgmtException(msg,e);
        }
                
    }
    
    /**
     * Implements the <code>NetworkInterfaceHelper</code> checkInterface method to validate the information returned when initially obtained using the
     * getMgmtInterface method. The purpose is to wait for an interface to be re-established
     * as is the case when restarting a device while the Management Agent is up and running.
     * If the associated interface is not found, false is returned.
     */    
    public boolean checkInterface() {
        // False until getMgmtInterface has stored an address.
        if (this.interfaceAddress==null){
            return false;
        }
        // With no interface recorded there is nothing to look up again, so an address alone counts
        // as valid.
        if (this.networkInterface == null && this.interfaceAddress != null){
            // only have interface address
            return true;
        }
        // The interface is looked up again by name because a device restart can replace the
        // interface object. The check passes only if the same host address is present on it again.
        String name = this.networkInterface.getName();
        try {
            NetworkInterface checkIf = NetworkInterface.getByName(name);
            // check if obtained interface is null
            if (checkIf == null){
                if (log.isInfoEnabled()){
                    log.info("No interface matching name: " + name);
                }
                return false;
            }
            // Passed up non null checkIf
            if (log.isDebugEnabled()){
                log.debug("Got NetworkInterface: " + checkIf.getName() + " display name: " + checkIf.getDisplayName());
            }
            Enumeration addresses = checkIf.getInetAddresses();
            while(addresses.hasMoreElements()){
                InetAddress addr = (java.net.InetAddress) addresses.nextElement();
                if (log.isDebugEnabled()){
                    log.debug("Checking address: " + addr.getHostAddress() + " on network interface: " + checkIf.getName());
                }
                if (addr != null){
                    // Compares the textual host address, so a fresh InetAddress with the same text
                    // counts as a match. The fields are refreshed with the newly obtained objects.
                    if (this.interfaceAddress.getHostAddress().equalsIgnoreCase(addr.getHostAddress())){
                        if (log.isDebugEnabled()){
                            log.debug("Found match for address: " + addr.getHostAddress());
                        }
                        this.networkInterface = checkIf;
                        this.interfaceAddress = addr;
                        return true;
                    }
                }
                // if got here, keep looping    
            } 
            if (log.isDebugEnabled()){
                log.debug("Found no matching address, returning false");
            }
            return false;
        } catch (SocketException e){
            if (log.isErrorEnabled()){
                log.error("Caught SocketException checking network interface: " + name, e);
            }
            return false;
        } 
    }
}
