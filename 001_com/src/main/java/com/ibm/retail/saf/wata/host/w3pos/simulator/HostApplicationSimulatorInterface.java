package com.ibm.retail.saf.wata.host.w3pos.simulator;

import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.ActivityLogListener;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.DeviceEnabledListener;

import java.io.File;

import msg.w.Message;

/**
 * The <code>HostApplicationSimulatorInterface</code> is a common interface for
 * handling operations with a W3POS server. This interface performs operations
 * such as registering Host Application Simulators for communication with a
 * W3POS Server and maintain the activity logs of the Simulator.
 * 
 * <p>
 * Implementing classes of this interface can act as agents between a Physical
 * device (such as a check reader) and a WATA server. Such agents will exchange
 * W3POS messages with a W3POS server.
 * 
 * <p>
 * Implementing classes can have their own implementation for obtaining WATA
 * server connection and passing W3POS messages to the server.
 * 
 */
public interface HostApplicationSimulatorInterface extends Runnable {

	// Platform line separator used when building log text
	static final String newline = System.getProperty("line.separator");

	/**
	 * Obtains the category name of the device driver
	 * 
	 * @return String Category name of the device driver
	 */
	public String getDeviceCategory();

	/**
	 * Obtains the IP address of the WATA server used by the Simulator
	 * 
	 * @return String IP address of WATA server used by the Simulator
	 */

	public String getIPAddress();

	/**
	 * Obtains the device ID used by the Simulator.
	 * 
	 * @return String Device ID used by the Simulator
	 */
	public String getDeviceID();

	/**
	 * Writes the input text to the activity log of the agent. The message type
	 * specifies what log type the message should be associated with
	 * (1 sent, 2 received, 3 error, 4 warning, 5 plain).
	 * 
	 * 
	 * @param appendText
	 * @param messageType
	 */
	public void appendLog(String appendText, int messageType);

	/**
	 * Returns a <code>File</code> representing the log file
	 * 
	 * @return File representing the log file
	 */
	public File readLog();

	/**
	 * Clears the log file maintained by the Simulator
	 */
	public void clearDeviceLog();

	/**
	 * Fires the input message on the WATA channel associated with this Driver.
	 * The <code>logText</code> describes the input message and is
	 * logged by the Demo.
	 * 
	 * @param message
	 *            <code>Message</code> that needs to be fired on the WATA
	 *            channel.
	 * @param logText
	 *            The text that needs to be logged by the Demo. If this is
	 *            <code>null</code>, nothing is added to the activity log.
	 */
	public void fireEvent(Message message, String logText);

	/**
	 * Fires the input message on the WATA channel associated with this
	 * Simulator. The <code>message.toString()</code> is logged by the
	 * Simulator.
	 * 
	 * @param message
	 *            <code>Message</code> that needs to be fired on the WATA
	 *            channel.
	 */

	public void fireEvent(Message message);

	/**
	 * Gets the obtainable status of the device associated with this Simulator
	 * 
	 * @return boolean The obtainable status of the device
	 */
	public boolean getObtainable();

	/**
	 * Saves the Log file maintained by the Simulator to the input file
	 * 
	 * @param fileName
	 */
	public void saveLog(File fileName);

	/**
	 * Releases the WATA Agent. This method calls the <code>close()</code>
	 * method on WATA <code>ObjectiveAgent</code>
	 */
	public void releaseAgent();

	/**
	 * Registers the input <code>ActivityLogListener</code> to listen for log
	 * events.
	 * 
	 * @param listener
	 *            The <code>ActivityLogListener</code> that registers to listen
	 *            for log events.
	 */
	public void registerActivityLogListener(ActivityLogListener listener);

	/**
	 * UnRegisters the input <code>ActivityLogListener</code> to listen for
	 * log events.
	 * 
	 * @param listener
	 *            The <code>ActivityLogListener</code> that unregisters to
	 *            listen for log events.
	 */
	public void unRegisterActivityLogListener(ActivityLogListener listener);

	/**
	 * Registers the input <code>DeviceEnabledListener</code> to listen for
	 * device enabled events.
	 * 
	 * @param listener
	 *            The <code>DeviceEnabledListener</code> that registers to
	 *            listen for device enabled events.
	 */
	public void registerDeviceEnabledListener(DeviceEnabledListener listener);

	/**
	 * UnRegisters the input <code>DeviceEnabledListener</code> to listen for
	 * device enabled events.
	 * 
	 * @param listener
	 *            The <code>DeviceEnabledListener</code> that unregisters to
	 *            listen for device enabled events.
	 */
	public void unRegisterDeviceEnabledListener(DeviceEnabledListener listener);

}
