package com.ibm.retail.saf.wata.host.w3pos.simulator.device;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveInitializer;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.simulator.HostApplicationSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.TempFileManager;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.ActivityLogListener;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.DeviceEnabledListener;
import com.ibm.retail.saf.wata.util.LoggingInterface;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.Iterator;

import msg.d.CommandFailure;
import msg.d.CommandRequest;
import msg.d.CommandResponse;
import msg.d.CommandSuccess;
import msg.d.DataEvent;
import msg.d.DeviceObtainable;
import msg.d.GetDeviceEnable;
import msg.d.GetPhysicalDeviceDescription;
import msg.d.GetPhysicalDeviceName;
import msg.d.SetDeviceEnable;
import msg.d.StatusEvent;
import msg.w.Message;
import msg.w.ServiceMemberAdded;

/**
 * The <code>DeviceHostApplicationSimulator</code> is the base class for all
 * Device Driver agents.
 * 
 * <p>
 * <code>DeviceHostApplicationSimulator</code> has implementation for WATA
 * agent connection. This is an abstract class and all device drivers must
 * extend this class. Each device driver performs the following tasks :
 * 
 * <p>
 * Obtain a WATA server connection
 * <p>
 * Monitor all device request(s) from W3POS server and create appropriate WATA
 * Message(s) to send to W3POS server
 * 
 * @see HostApplicationSimulatorInterface
 */
public abstract class DeviceHostApplicationSimulator implements
		HostApplicationSimulatorInterface {

	// WATA AGENT
	protected ObjectiveAgent agent = null;

	// LOG
	protected LoggingInterface log = null;

	// DEVICE IDENTIFIER
	protected String deviceLogicalName = null;

	// IP ADDRESS OF THE WATA SERVER USED BY THIS DEVICE
	protected String ipAddress = "127.0.0.1";

	// LOG FILE USED BY THIS DEVICE
	protected File logFile = null;

	// MASTER LOG FILE
	protected static File masterLogFile = null;

	// DEVICE STATE(S)
	protected boolean obtainable = false;

	// DEVICE ENABLE FLAG
	protected boolean deviceEnabled = true;

	// PHYSICAL DEVICE NAME
	protected String physicalDeviceName = null;

	// DEVICE CATEGORY
	protected String deviceCategory = null;

	// PHYSICAL DEVICE DESCRPTION
	protected String physicalDeviceDescription = null;

	// STATE
	protected int state = 0;

	// AGENT NAME
	protected String agentName = null;

	// synch object
	private Object synchObject = new Object();
	// set while a log write failure is being reported
	private boolean reportingLogWriteError = false;
	// time stamp formatter
	public SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private ArrayList activityLogListeners = new ArrayList();
	private ArrayList deviceEnabledListeners = new ArrayList();

	// Base AGENT LISTENER
	protected BaseAgentListener baseAgentListener = null;

	/**
	 * Creates a new instance of <code>DeviceHostApplicationSimulator</code>
	 * with input device ID and IP address of the WATA server.
	 * 
	 * 
	 * @param deviceLogicalName
	 *            Device ID associated with this device driver.
	 * @param ipAddress
	 *            IP address of the WATA server used by this device driver.
	 */
	public DeviceHostApplicationSimulator(String deviceLogicalName,
			String ipAddress) {
		this.deviceLogicalName = deviceLogicalName;
		this.ipAddress = ipAddress;
		// The constructor creates the log files before any subclass constructor body runs, so
		// subclass fields are not yet set at this point.
		createTempFiles(deviceLogicalName);
	}

	/**
	 * Sets the <code>LoggingInterface</code>
	 * 
	 * @param log
	 *            <code>LoggingInterface</code> for this Device Driver
	 */
	protected void setLoggingInterface(LoggingInterface log) {
		this.log = log;
	}

	/**
	 * Creates a new instance of <code>DeviceHostApplicationSimulator</code>
	 * with input device ID and no IP address.
	 * 
	 * 
	 * @param deviceLogicalName
	 *            Device ID associated with this device driver.
	 */
	public DeviceHostApplicationSimulator(String deviceLogicalName) {
		this(deviceLogicalName, null);
	}

	/**
	 * Obtains the device ID used by this device driver
	 * 
	 * @return String The device ID used by this device
	 */
	public String getDeviceID() {
		return deviceLogicalName;
	}

	/**
	 * Obtains the device category of this device driver
	 * 
	 * @return String The device category of this Device
	 */
	public String getDeviceCategory() {
		return deviceCategory;
	}

	/**
	 * Gets the IP address of the WATA server used by the Simulator
	 * 
	 * @return String IP address of the WATA server used by the Simulator
	 */
	public String getIPAddress() {
		return ipAddress;
	}

	/**
	 * Creates the temporary log files
	 * 
	 * @param deviceLogicalName
	 */
	protected void createTempFiles(String deviceLogicalName) {
		createMasterLogTempFile();
		createDeviceLogTempFile(deviceLogicalName);
	}

	/**
	 * Creates a log file to capture all Device Activities across all the
	 * simulators
	 */
	protected void createMasterLogTempFile() {
		try {
			// The master log is static and created once per class loader, so every simulator
			// instance appends to the same file.
			if (masterLogFile == null) {
				masterLogFile = TempFileManager
						.createTempFile("DeviceHostApplicationSimulator",
								".log");
			}
		} catch (Exception e) {
			// The log field may still be null here when this runs from the constructor, because
			// setLoggingInterface is only called after construction. In that case the failure
			// handling itself throws.
			log.error("Error creating temp files."
					);
			appendLog("Error creating temp files." + newline, 3);

			e.printStackTrace();

		}
	}

	/**
	 * Creates a temporary log file for this Device
	 * 
	 * @param deviceLogicalName
	 */
	protected void createDeviceLogTempFile(String deviceLogicalName) {
		try {

			if (deviceLogicalName != null) {

				logFile = TempFileManager.createTempFile(
						deviceLogicalName.length() < 3 ? "000"
								+ deviceLogicalName : deviceLogicalName, ".log");
			}

		} catch (Exception e) {
			// Same constraint as in the master log handler: log is null during construction, so
			// this line throws before appendLog runs.
			log.error("Error creating temp files."
					);
			appendLog("Error creating temp files." + newline, 3);
			e.printStackTrace();
		}
	}

	/**
	 * Writes the header text in the log file.
	 */
	protected void writeLogFileHeader() {
		String logText = null;
		writeLog(simpleDateFormat.format(new Date()) + " : " + deviceCategory
				+ " activated with device ID \"" + deviceLogicalName + "\""
				+ newline);
	}

	/**
	 * Writes the log text to the temporary files assigned to this device
	 * 
	 * @param logText
	 */
	protected void writeLog(String logText) {
		try {
			if (logFile != null) {
				TempFileManager.writeToFile(logFile, logText);
			} else {
				// When there is no device log file, for example after clearDeviceLog, this text is
				// not written to the device log. Only the file is recreated, so the next call
				// writes there. The master log below still receives the text.
				createDeviceLogTempFile(deviceLogicalName);
			}

			// The master log is written independently of the device log, so clearing a device log
			// leaves its history in the master log.
			if (masterLogFile != null) {
				TempFileManager.writeToFile(masterLogFile, logText);
			}

		} catch (Exception e) {
			log.error("Error writing to temp. files ");
			if (!reportingLogWriteError) {
				reportingLogWriteError = true;
				try {
					appendLog("Error writing to temp. files" + newline, 3);
				} finally {
					reportingLogWriteError = false;
				}
			}
			e.printStackTrace();
		}

	}

	/**
	 * Saves the log to the <code>logFileName</code>
	 * 
	 * @param logFileName
	 *            specifies the file to which the log text must be written
	 */
	public void saveLog(File logFileName) {
		try {
			if (logFile == null) {
				createDeviceLogTempFile(deviceLogicalName);
			}
			// If creating the file failed, logFile is still null and copyFile receives null. The
			// catch only records the error.
			TempFileManager.copyFile(logFile, logFileName);
		} catch (Exception e) {
			log.error("Error saving log file " + logFileName);
		}

	}

	/**
	 * Saves the master log
	 * 
	 * @param logFileName
	 *            specifies the file to which the log text must be written
	 */
	public static void saveMasterLog(File logFileName) {
		try {
			// The master log is created on demand here as well, so a save before any simulator
			// exists copies an empty file.
			if (masterLogFile == null) {
				masterLogFile = TempFileManager
						.createTempFile("DeviceHostApplicationSimulator",
								".log");
			}
			TempFileManager.copyFile(masterLogFile, logFileName);

		} catch (Exception e) {
			System.out.println("Error writing to Master Log " + logFileName);
		}
	}

	/**
	 * Returns the log file
	 * 
	 * @return File returns the log file for this device
	 */
	public File readLog() {
		return logFile;
	}

	/**
	 * Clears the device activity log
	 */
	public void clearDeviceLog() {
		if (logFile != null) {
			// The file is deleted and the reference dropped, and writeLog recreates a fresh temp
			// file on its next call.
			logFile.delete();
			logFile = null;
		}
	}

	/**
	 * Registers the input <code>ActivityLogListener</code> to listen to Log
	 * events fired by this Device Driver
	 * 
	 * @param listener
	 *            <code>ActivityLogListener</code> to listen to Log events
	 *            fired by this driver
	 */
	public void registerActivityLogListener(ActivityLogListener listener) {
		if (activityLogListeners != null) {
			activityLogListeners.add(listener);
		}
	}

	/**
	 * UnRegisters the input <code>ActivityLogListener</code> that listens to
	 * Log events fired by this Device Driver
	 * 
	 * @param listener
	 *            <code>ActivityLogListener</code> to listen to Log events
	 *            fired by this driver
	 */
	public void unRegisterActivityLogListener(ActivityLogListener listener) {
		if (activityLogListeners != null) {
			activityLogListeners.remove(listener);
		}
	}

	/**
	 * Registers the input <code>DeviceEnabledListener</code> to listen to
	 * 'Device Enabled' events fired by this Device Driver
	 * 
	 * @param listener
	 *            <code>DeviceEnabledListener</code> to listen to 'Device
	 *            Enabled' events fired by this driver
	 */
	public void registerDeviceEnabledListener(DeviceEnabledListener listener) {
		if (deviceEnabledListeners != null) {
			deviceEnabledListeners.add(listener);
		}
	}

	/**
	 * UnRegisters the input <code>DeviceEnabledListener</code> that listens to
	 * 'Device Enabled' events fired by this Device Driver
	 * 
	 * @param listener
	 *            <code>DeviceEnabledListener</code> to listen to 'Device
	 *            Enabled' events fired by this driver
	 */
	public void unRegisterDeviceEnabledListener(DeviceEnabledListener listener) {
		if (deviceEnabledListeners != null) {
			deviceEnabledListeners.remove(listener);
		}
	}

	/**
	 * Sets the Device Enable state of this Device Driver
	 * 
	 * @param deviceEnabled
	 *            The Device Enable state to set for this device driver
	 * @throws W3POSException
	 */
	protected void setDeviceEnabled(boolean deviceEnabled)
			throws W3POSException {
		// The state is stored before listeners are notified, so a listener that calls
		// getDeviceEnabled sees the new value.
		this.deviceEnabled = deviceEnabled;

		if (deviceEnabledListeners != null) {
			Iterator listenerIter = deviceEnabledListeners.iterator();
			Object listener = null;
			while (listenerIter.hasNext()) {
				listener = listenerIter.next();
				// The lists are raw, so elements of any other type are skipped without error.
				if (listener instanceof DeviceEnabledListener) {
					((DeviceEnabledListener) listener)
							.notifyDeviceEnabled(this.deviceEnabled);

				}

			}
		}

	}

	/**
	 * Obtains the Device Enable state of this Device Driver
	 * 
	 * @return boolean Device Enable state of this Device Driver
	 * @throws W3POSException
	 */
	public boolean getDeviceEnabled() throws W3POSException {

		return deviceEnabled;
	}

	/**
	 * Obtains the physical device description
	 * 
	 * @return String The physical device description
	 * @throws W3POSException
	 */
	protected String getPhysicalDeviceDescription() throws W3POSException {
		return physicalDeviceDescription;
	}

	/**
	 * Obtains the physical device name
	 * 
	 * @return String The physical device name
	 * @throws W3POSException
	 */
	protected String getPhysicalDeviceName() throws W3POSException {
		return physicalDeviceName;
	}

	/**
	 * Creates a W3POS Service Status Message with the current status of this
	 * Device
	 * 
	 * @return StatusEvent W3POS Service Status Message with the current status
	 *         of the Device
	 */
	protected abstract StatusEvent getObtainStatus();

	/**
	 * Obtains a WATA Agent and connects to the WATA server used by this Device
	 * Driver
	 */

	protected void obtainAgent() throws IOException {

		//use the class name as the agent name
		agentName = getClass().getName();

		// Connection timeout passed to the agent initializer, in milliseconds: 30000 gives a 30
		// second limit for opening the connection.
		int timeout = 30000; // 30 seconds

		if (agent == null) {
			agent = new TCPObjectiveAgent();
		}

		TCPObjectiveInitializer agentInitializer = new TCPObjectiveInitializer(
				agentName, deviceLogicalName);
		agentInitializer.setConnectionTimeout(timeout);
		agent.open(ipAddress, agentInitializer);

	}

	/**
	 * Sets the <code>ObjectiveAgent</code> to use by this Device Driver
	 * 
	 * @param agent
	 *            <code>ObjectiveAgent</code> to use by this Device Driver
	 */
	public void setObjectiveAgent(ObjectiveAgent agent) {
		this.agent = agent;
	}

	/**
	 * Sets the default agent properties
	 */
	protected abstract void setAgentDefaults();

	/**
	 * Sets the default device properties
	 */
	protected abstract void setDeviceDefaults() throws W3POSException;

	/**
	 * Releases resources used (if any) by the device.
	 */
	protected abstract void releaseDevice() throws W3POSException;

	/**
	 * Releases the WATA Agent
	 */
	public void releaseAgent() {
		if (agent != null) {
			agent.removeListener(this.baseAgentListener);
			agent.close();
			agent = null;
		}
	}

	/**
	 * Obtains the 'Obtainable' state of this Device
	 * 
	 * @return boolean The 'Obtainable' status of this Device
	 */
	public boolean getObtainable() {
		return obtainable;
	}

	public void run() {

		try {
			obtainAgent();
			setAgentDefaults();
			setDeviceDefaults();
			obtainable = true;
			// Announced here too: this agent's own ServiceMemberAdded may come before its listener is added
			fireEvent(getObtainStatus());
			// Keep the thread alive until stop() sends the notify signal
			while (agent != null) {
				synchronized (synchObject) {
					try {
						synchObject.wait();
						// A wakeup that leaves agent non-null only logs and loops back to wait().
						// Spurious wakeups are absorbed the same way.
						log.fatal("DeviceHostApplicationSimulator::run(): Thread received notification to resume");
					} catch (InterruptedException ie) {
						log.fatal("DeviceHostApplicationSimulator::run(): Thread interrupted "
								+ ie.getMessage());
						ie.printStackTrace();

					}
				}
			}

		} catch (IOException e) {
			log.fatal("DeviceHostApplicationSimulator :: run() : Error Obtaining Agent : Error Message = "
					+ e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			log.fatal("DeviceHostApplicationSimulator :: run() : Error Occured initializing Host Application Simulator: Error Message = "
					+ e.getMessage());
			appendLog("Error initializing Host Application Simulator "
					+ newline, 3);
			e.printStackTrace();
		}
	}

	/**
	 * Fires the input message on the WATA channel used by this Driver. The
	 * <code>textForDisplay</code> describes the input message and is logged
	 * by the Demo.
	 * 
	 * @param message
	 *            <code>Message</code> fired on the WATA channel.
	 * @param textForDisplay
	 *            The text logged by the Demo. If this is <code>null</code>,
	 *            nothing is added to the activity log.
	 */
	public void fireEvent(Message message, String textForDisplay) {
		try {
			// The message is logged before the null check, so a null message still produces a
			// debug line before returning.
			log.debug("DeviceHostApplicationSimulator :: fireEvent() : Begin: Agent sending message ="
					+ message);
			if (message == null) {
				return;
			}

			// Data events are dropped while the device is disabled
			if (!deviceEnabled && message instanceof DataEvent) {
				return;
			}
			if (agent == null) {
				obtainAgent();
				if (agent != null) {
					setAgentDefaults();
				}
			}

			// If obtainAgent threw, control has already gone to the IOException handler. Otherwise
			// agent is normally set here, but setObjectiveAgent(null) would make this throw, and
			// the broad catch below handles that.
			agent.send(message);

			log.debug("DeviceHostApplicationSimulator :: fireEvent() : END: Agent sent message ="
					+ message);

			if (textForDisplay != null) {
				appendLog(textForDisplay + newline, 1);
			}
		} catch (IOException e) {
			// Nulling the agent makes the next fireEvent call reconnect through obtainAgent() and
			// setAgentDefaults().
			agent = null;
			log.fatal("DeviceHostApplicationSimulator :: fireEvent() : Communication Error occured while SENT message through agent : Error Message = "
					+ e.getMessage());
			appendLog("Communication Error occured while sending events."
					+ HostApplicationSimulatorInterface.newline
					+ "Please check if W3POS Server is running "
					+ HostApplicationSimulatorInterface.newline
					,
					3);
			e.printStackTrace();

		} catch (Exception e) {
			// Any other failure, including a NullPointerException from send when obtainAgent left
			// agent null, also drops the agent so the next call retries the connection.
			agent = null;
			log.fatal("DeviceHostApplicationSimulator :: fireEvent() : Communication Error occured while sending message through agent : Error Message = "
					+ e.getMessage());
			appendLog("Communication Error occured while sending events."
					+ HostApplicationSimulatorInterface.newline
					+ "Please check if W3POS Server is running "
					+ HostApplicationSimulatorInterface.newline
					,
					3);
			e.printStackTrace();

		}
	}

	/**
	 * Fires the input message on the WATA channel used by this Simulator. The
	 * <code>message.toString()</code> is logged by the Simulator.
	 * 
	 * @param message
	 *            <code>Message</code> fired on the WATA channel.
	 */
	public void fireEvent(Message message) {
		fireEvent(message, null);
	}

	/**
	 * Creates a <code>W3POSException</code> for the input exception.
	 * 
	 * <p>
	 * @param e <code>Exception</code> to wrap in the <code>W3POSException</code>
	 */
	protected abstract W3POSException createW3POSException(Exception e);

	/**
	 * Fires status update events. Currently does nothing.
	 */
	public void fireStatusUpdateEvent() {
		
	}

	/**
	 * Fires an error event. Currently does nothing.
	 */
	public void fireErrorEvent() {
	}

	/**
	 * Appends the input text to the activity log of the device driver. The
	 * message type specifies what log type the message should be associated
	 * with (1 sent, 2 received, 3 error, 4 warning, 5 plain).
	 * 
	 * 
	 * @param appendText
	 *            Message to append to the log
	 * @param messageType
	 *            The log type to associate with the input message
	 * 
	 * 
	 */
	public void appendLog(String appendText, int messageType) {

		String messageTypePrefix = null;
		switch (messageType) {
		case 3:
			messageTypePrefix = " : ERROR : ";
			break;
		case 1:
			messageTypePrefix = " : SENT: ";
			break;
		case 2:
			messageTypePrefix = " : RECEIVED : ";
			break;
		case 4:
			messageTypePrefix = " : WARNING : ";
			break;
		case 5:
			messageTypePrefix = " : ";
			break;
		default:
			break;
		}

		boolean deviceIDMatches = true;
		String displayText = simpleDateFormat.format(new Date())
				+ messageTypePrefix + appendText;
		if (activityLogListeners != null) {
			Iterator listenerIter = activityLogListeners.iterator();
			Object listener = null;
			while (listenerIter.hasNext()) {
				listener = listenerIter.next();
				if (listener instanceof ActivityLogListener) {
					ActivityLogListener listenr = (ActivityLogListener) listener;
					// The flag is reset for each listener. A listener with no selected device ID
					// receives every device's entries as matching.
					deviceIDMatches = true;
					if (listenr.getSelectedDeviceID() != null) {
						deviceIDMatches = listenr.getSelectedDeviceID().equals(
								deviceLogicalName);
					}
					listenr.appendLog(displayText, messageType,
							deviceIDMatches);

				}

			}
		}
		// Text reaches listeners first and the log files second. A failure in writeLog calls
		// appendLog again with type 3.
		writeLog(displayText);

	}

	/**
	 * Appends the input text to the activity log of the device driver as a
	 * received message.
	 * 
	 * 
	 * @param appendText
	 *            Message to append to the log
	 */

	public void appendLog(String appendText) {
		appendLog(appendText, 2);
	}

	/**
	 * Stop simulator
	 */
	public void stop() {
		try {
			// Device release runs before the agent is closed. A failure in either one stops the
			// remaining release step, but the notify below still runs.
			releaseDevice();
			releaseAgent();
		} catch (Exception e) {
		}
		
		synchronized(synchObject) {
			// notifyAll wakes the thread in run(). It exits only if the agent has become null.
			synchObject.notifyAll();
		}
	}

	public abstract class DeviceHostApplicationSimulatorAgentListener implements BaseAgentListener {

		protected DeviceHostApplicationSimulatorAgentListener() {
			
		}

		/**
		 * Performs the appropriate handling for the input agent event
		 * 
		 * @param event
		 *            <code>ObjectiveAgentEvent</code> to handle
		 */
		public void handleEvent(EventObject event) {

			if (event != null) {
				// The cast assumes that every event delivered to this listener is an
				// ObjectiveAgentEvent. Any other EventObject causes a ClassCastException.
				ObjectiveAgentEvent objectiveAgentEvent = (ObjectiveAgentEvent) event;
				switch (objectiveAgentEvent.getEvent()) {

				// message received
				case ObjectiveAgentEvent.EVENT_OBJECT:

					Object message = objectiveAgentEvent.getObject();

					// Each new service member gets the current obtain status, so late joiners
					// learn this device's state.
					if (message instanceof ServiceMemberAdded) {

						// Fire Manifest and Statuses
						fireEvent(getObtainStatus());

					} else if (message instanceof DeviceObtainable) {
						DeviceObtainable deviceObtainable = (DeviceObtainable) message;
						// agentName is set only in obtainAgent, so this comparison needs the agent
						// to have been obtained through run or fireEvent first. A DeviceObtainable
						// announced by a different agent name means another driver claims this
						// device ID, and that is recorded only as a warning.
						if (!agentName.equals(deviceObtainable
								.getAgentName())) {

							appendLog(
									" Device identifier \""
											+ deviceLogicalName
											+ "\" is in use by "
											+ deviceCategory
											+ " device driver."
											+ HostApplicationSimulatorInterface.newline,
									4);

						}

					} else if (message instanceof CommandRequest) {

						internalHandleEvent((CommandRequest) message);

					}
					break;
				// communication error
				case ObjectiveAgentEvent.EVENT_EXCEPTION:

					log.fatal(
							"DeviceHostApplicationSimulator::handleEvent:Exception encountered by agent\n", objectiveAgentEvent.getException());
					appendLog(
							" Lost Connection with W3POS Server"
									+ HostApplicationSimulatorInterface.newline
									+ "Please try re-starting W3POS Server."
									+ HostApplicationSimulatorInterface.newline
									,
							3);

					// Dropping the agent ends the wait loop in run() on its next wakeup and makes
					// fireEvent reconnect.
					agent = null;
					break;

				// lost agent connection
				case ObjectiveAgentEvent.EVENT_CONNECTION_LOST:

					log.fatal("DeviceHostApplicationSimulator::handleEvent:Lost Agent Connection");
					appendLog("Lost Connection with W3POS server "
							+ HostApplicationSimulatorInterface.newline,
							3);

					agent = null;
					break;

				default:
					break;
				}

			}

		}

		/**
		 * Handles the input <code>CommandRequest</code>
		 * 
		 * @param commandRequest
		 *            <code>CommandRequest</code> to handle
		 */

		protected void internalHandleEvent(CommandRequest commandRequest) {
			CommandResponse commandResponse = null;
			try {

				if (commandRequest instanceof SetDeviceEnable) {
					// setDeviceEnabled notifies listeners before the success response is built, so
					// a listener that throws turns the reply into a CommandFailure.
					setDeviceEnabled(((SetDeviceEnable) commandRequest)
							.isEnable());
					commandResponse = new CommandSuccess(commandRequest);

					appendLog("SetDeviceEnable Request. DeviceEnable = "
							+ ((SetDeviceEnable) commandRequest).isEnable()
							+ HostApplicationSimulatorInterface.newline);

				} else if (commandRequest instanceof GetDeviceEnable) {
					commandResponse = new CommandSuccess(commandRequest,
							getDeviceEnabled());

					appendLog("GetDeviceEnable Request. DeviceEnable = "
							+ getDeviceEnabled()
							+ HostApplicationSimulatorInterface.newline);
				} else if (commandRequest instanceof GetPhysicalDeviceDescription) {
					commandResponse = new CommandSuccess(commandRequest,
							getPhysicalDeviceDescription());

					appendLog("GetPhysicalDeviceDescription Request. PhysicalDeviceDescription = "
							+ getPhysicalDeviceDescription()
							+ HostApplicationSimulatorInterface.newline);
				} else if (commandRequest instanceof GetPhysicalDeviceName) {
					commandResponse = new CommandSuccess(commandRequest,
							getPhysicalDeviceName());

					appendLog("GetPhysicalDeviceName Request. PhysicalDeviceName = "
							+ getPhysicalDeviceName()
							+ HostApplicationSimulatorInterface.newline);
				}

			} catch (W3POSException wpose) {
				log.error("DeviceHostApplicationSimulator :: internalHandleEvent(CommandRequest) : Error occured while processing Command Request : Error Message = "
						+ wpose.getMessage());

				appendLog("Error processing Request "
						+ commandRequest
						+ HostApplicationSimulatorInterface.newline, 3);

				wpose.printStackTrace();
				// A W3POSException is passed through as is. Other exceptions are wrapped by the
				// subclass through createW3POSException.
				commandResponse = new CommandFailure(commandRequest, wpose);

			} catch (Exception e) {
				log.error("DeviceHostApplicationSimulator :: internalHandleEvent(CommandRequest) : middleware Error occured while processing Command Request : Error Message = "
						+ e.getMessage());
				appendLog("Error processing Request "
						+ commandRequest
						+ HostApplicationSimulatorInterface.newline, 3);

				e.printStackTrace();

				commandResponse = new CommandFailure(commandRequest,
						createW3POSException(e));

			}

			// Request types not handled above leave the response null, so no reply is sent for
			// them.
			if (commandResponse != null) {
				fireEvent(commandResponse);
			}
		}
	}
}
