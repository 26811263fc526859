package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * Sends a fixed 64-byte light command frame through the shared socket client; every failure is
 * logged and rethrown unchanged.
 */
public class SCSLights implements SCSSecurityModuleDefs{


	/**
     * <b> Logger </b><br> <br>
     * Will be used to take care of log4j based logging mechanism 
     */
	private static Logger log = Logger.getLogger(SCSLights.class.getName());

	/**
	 * Sends the light command to the hardware.
	 * @param lightColor Blue/Green/Yellow color
	 * @throws Exception general any exception
	 */
	public static void toggleLight(byte lightColor) throws Exception{
        byte[] usbOutMsgDataLight = new byte[MSG_PACKET_SIZE];
        SCSSocketClient client= null;
        // The first four header bytes match the proximity sensor frames, which differ only at
        // index 3; bytes after index 4 stay zero.
        usbOutMsgDataLight[0] = 6;
        usbOutMsgDataLight[1] = 6;
        usbOutMsgDataLight[2] = 2;
        // 76 = light command
        usbOutMsgDataLight[3] = 76;
        usbOutMsgDataLight[4] = lightColor;
        try
        {
        	// A client is fetched on every call rather than held in a field, because this method
        	// is static.
        	client = SCSSocketClient.getSocketInstance();
        	client.sendMessage(usbOutMsgDataLight, usbOutMsgDataLight.length);	
        }
        catch(UnknownHostException uhe){log.error("toggleLight() : UnknownHost Exception ");
		throw uhe;}
        catch(ConnectException ce){log.error("toggleLight() : Connect Exception ");
		throw ce;}
	       	catch(IOException ioe){log.error("toggleLight() : IO Exception ");
		throw ioe;}
	    	catch(Exception e){log.error("toggleLight() : General Exception ");
		throw e;}

       
        
	}

}
