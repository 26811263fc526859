/*
 * Writes one terminal's number and role to a remote property service at a fixed IP address, keyed
 * both by MAC address and by machine type plus serial number. Each write() call builds four keys
 * and sets two values under each.
 */
package com.ibm.retail.linux.stnj;

import com.ibm.retail.rpsvc.RemotePropertiesClient;

import java.text.MessageFormat;

public class RemotePropertiesWriter {

    /**
     * Order matters: even slots take only the MAC address, odd slots take machine type and serial
     * number, and the first pair holds terminal-number keys.
     */
    private static final String[] REMOTE_PROPERTY_KEYS = 
        new String[]{
		        "MAC.{0}.TerminalNumber", 
				"MTYPE.{0}.SN.{1}.TerminalNumber",
				"MAC.{0}.RoleName", 
				"MTYPE.{0}.SN.{1}.RoleName"};

    /**
     * The IP address to write data to.
     */
    private String  ipAddress;

    /**
     * Public constructor.
     * @param ipAddress
     */
    public RemotePropertiesWriter(String ipAddress){
        this.ipAddress = ipAddress;
    }

    /**
     * Writes the defined remote property key.
     * @param macAddress
     * @param serialNumber
     * @param machineType
     * @param terminalRole
     * @param terminalNumber
     * @return
     */
    public boolean write(String macAddress, String serialNumber, String machineType, String terminalRole, String terminalNumber ){
		RemotePropertiesClient client = new RemotePropertiesClient(ipAddress);
        
        String[] keys = new String[REMOTE_PROPERTY_KEYS.length];
        for(int i = 0; i < REMOTE_PROPERTY_KEYS.length; i++){
        		// For MAC "AA", type "4800" and serial "123", slot 0 becomes
        		// "MAC.AA.TerminalNumber" and slot 1 becomes "MTYPE.4800.SN.123.TerminalNumber".
        		if(i % 2 == 0){
                		keys[i] = MessageFormat.format(REMOTE_PROPERTY_KEYS[i], new Object[]{macAddress});
        		}else{
                		keys[i] = MessageFormat.format(REMOTE_PROPERTY_KEYS[i], new Object[]{machineType, serialNumber});
        		}
        }
        for(int i = 0; i < 2; i++){
        		client.setRemoteProperty(keys[i], terminalNumber);
        }
        for(int i = 2; i < 4; i++){
        		client.setRemoteProperty(keys[i], terminalRole);
        }

        // Returns true whatever the client calls did.
        return true;
    }
}
