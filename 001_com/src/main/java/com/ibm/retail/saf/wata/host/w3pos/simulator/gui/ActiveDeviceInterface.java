/*
 * Declares what a simulated device panel offers: integer codes for status and error events, log
 * access, identity queries, three submit forms and a stop call. ActiveDevicePanel.submit(int)
 * switches on these codes.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui;

import java.io.File;

import msg.w.Message;

public interface ActiveDeviceInterface
{
	public static final int DEVICE_ONLINE                = 1;
	public static final int DEVICE_OFFLINE               = 2;
	public static final int DEVICE_POWER_OFF             = 3;
	public static final int DEVICE_NOT_RESPONDING        = 4;
	public static final int DEVICE_POWER_STATE_UNKNOWN   = 5;
	/**
	 * Kept apart from the status codes 1 to 5; submit(int) turns it into an ErrorEvent that wraps
	 * a simulated exception.
	 */
	public static final int ERROR_EVENT        = 99;	

    public File readLog();
    public void writeLog( String log );	
    public void saveLog( File filepath );
    public void clearDeviceLog();
    public boolean getObtainable();
    public String  getDeviceID();
    public String  getDeviceCategory();    
    public String  getIPAddress();
    public void submit();
    public void submit( Message message );
    public void submit( int id );    
    public void stopDevice();
}
