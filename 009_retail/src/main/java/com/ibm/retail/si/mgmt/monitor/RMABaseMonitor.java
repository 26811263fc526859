package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.config.db.DBBadRecordNumber;
import com.ibm.retail.config.db.DBBlockIO;
import com.ibm.retail.config.db.DBDeleted;
import com.ibm.retail.config.db.DBException;
import com.ibm.retail.config.db.DBFileDoesNotExist;
import com.ibm.retail.config.db.DBNonBaseRecord;
import com.ibm.retail.config.db.DBRecord;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.RtlMonitorNotification;
import com.ibm.retail.si.mgmt.notifications.RtlMonitoredAlertNotification;
import com.ibm.retail.si.mgmt.notifications.RtlMonitoredErrorNotification;
import com.ibm.retail.si.mgmt.notifications.RtlMonitoredInformationNotification;
import com.ibm.retail.si.mgmt.notifications.RtlMonitoredWarningNotification;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;
import javax.management.monitor.Monitor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RMABaseMonitor extends Monitor implements RMARecordableMonitorMBean {
	
	/**
	 * Copyright string taken from the Version class.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Reference to the log writer instance
	 */
	private static Log log = LogFactory.getLog(RMABaseMonitor.class);
	protected static final String MONITOR_RECORD_FILE = "MonitorRecords.dat";

	private static final long DEFAULT_DURATION_NONE = 0;
	protected static final long DEFAULT_RESEND_OFF = 0;

	public static final int SEND_ALERT_NOTIFICATION = 0x0008;
	public static final int SEND_ERROR_NOTIFICATION = 0x0010;
	public static final int SEND_WARNING_NOTIFICATION = 0x0020;
	public static final int SEND_INFO_NOTIFICATION = 0x0080;

	private static final int THRESHOLD_MONITOR = 1;
	private static final int RECORDING_MONITOR = 2;

	private Map observedObjectMap = null;
	protected ObjectName thisObjName = null;
	protected MBeanServer mbeanServer = null;
	private boolean deleteOnDeregisterFlag = false;

	private boolean active = false;
	private long minimumDuration = DEFAULT_DURATION_NONE;
	private long resendDelay = DEFAULT_RESEND_OFF;
	private boolean signalOnChange = false;
	private boolean monitorEnabled = true;

	private long thresholdID = -1;

	private String userDefinedGaugeClass = null;
	protected RMAUserDefinedMonitorCallback rudmClass = null;

	protected RMATaskScheduler timer = null;
	protected RMABaseMonitorTimerTask timerTask = null;
	protected RMABaseMonitorTimerTask timerRecTask = null;

	// Recording data
	private long recordingStartTime = -1;
	private long recordingDuration = -1;
	private long recordingStopTime = -1;
	private long recordingRate = -1;
	protected String recordingUnits = null;
	private boolean recordingInProgress = false;
	private RandomAccessFile recordingDataFile = null;
	private RMAFile recordingFile = null;
	private static DBBlockIO rmf = null; // class static to ensure we're only touching file once in agent JVM
	private MonitorRecordingDBRecord dbRecord = null;
	private static Object db_access_lock = null;

	protected static final String STRING_NAME = "String";
	protected static final String DOUBLE_NAME = "Double";

	public static final int RECORD_MBEANID_FIELD_SIZE = 1000;
	public static final int RECORD_STARTTIME_FIELD_SIZE = 16;
	public static final int RECORD_STOPTIME_FIELD_SIZE = 16;
	public static final int RECORD_DURATION_FIELD_SIZE = 16;
	public static final int RECORD_SAMPLERATE_FIELD_SIZE = 16;
	public static final int RECORD_ISRECORDING_FIELD_SIZE = 1;
	/*
	 * V2R3 record size.
	 */
	private static final int RECORD_SIZE_V2R3 = 1100;
	/*
	 * Current record size equals V2R3 record size
	 */
	public static final int RECORD_SIZE = RECORD_SIZE_V2R3;

	protected RMABaseMonitor() {
		// The unsynchronized null check can let two first constructors each create a lock object.
		if (db_access_lock == null) {
			db_access_lock = new Object();
		}

		observedObjectMap = Collections.synchronizedMap(new HashMap());
		try {
			checkDataDirectory();
		} catch (MgmtException e2) {
			if (log.isWarnEnabled()) {
				log.warn("Error occured checking monitor data directory.", e2);
			}
		}

		// make sure we only touch the db file once
		synchronized (db_access_lock) {
			// make sure the db is open
			if (rmf == null) {
				RMAFile temp = new RMAFile(MgmtAgentFactory.getConfigurationDirectory(), "data/monitor");
				temp = new RMAFile(temp, MONITOR_RECORD_FILE);
				String path = temp.getPath();
				temp = null;
				// try to open the file
				try {
					rmf = new DBBlockIO(path);
				} catch (DBFileDoesNotExist e) { // does not exist then create new one
					try {
						rmf = new DBBlockIO(path, RECORD_SIZE);
					} catch (DBException e1) {
						if (log.isWarnEnabled()) {
							log.warn("Error creating new data file for monitor recording.", e1);
						}
					}
				} catch (DBException e) {
					if (log.isWarnEnabled()) {
						log.warn("Error opening data file for monitor recording.", e);
					}
				}
			}
		}
	}

	/**
	 * @see javax.management.MBeanRegistration#preRegister(MBeanServer, ObjectName)
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		// remember this objName
		thisObjName = name;
		// thisObjName must be set before the record scan, which matches on its Id and builds
		// record buffers from it.
		mbeanServer = server;

		// look for existing recording data file
		synchronized (db_access_lock) {
			// if we already have a db record don't do this again
			if (dbRecord == null && rmf != null) {
				// look for record belonging to this mbean
				for (int i = 0; i < rmf.GetRecordCount() + rmf.GetDeletedCount(); i++) {
					try {
						// create a record for the .dat file
						MonitorRecordingDBRecord rec = new MonitorRecordingDBRecord(rmf, i);
						byte[] buf = rec.GetBuffer();
						if (buf != null) {
							// first get mbeanId of the record
							int j;
							// The Id ends at the first zero byte, or at 1000 bytes if none is
							// found.
							for (j = 0; j < RECORD_MBEANID_FIELD_SIZE; j++) {
								if (buf[j] == 0) {
									break;
								}
							}
							byte[] mbeanIdBuf = new byte[j];
							System.arraycopy(buf, 0, mbeanIdBuf, 0, j);
							String mbeanId = new String(mbeanIdBuf);
							// if the mbeanId of the record matches our objName then
							// we have found our persistent monitor info from last agent execution
							if (mbeanId.equals(thisObjName.getKeyProperty("Id"))) {
								// found a record that match our mbeanId
								dbRecord = rec;

								// now get data from db record for start time
								int offset = RECORD_MBEANID_FIELD_SIZE;
								byte[] data = new byte[RECORD_STARTTIME_FIELD_SIZE];
								System.arraycopy(buf, offset, data, 0, data.length);
								String dat = new String(data);
								// Sixteen 'f' characters is how -1 is written; Long.parseLong
								// would reject it as out of range, so it is mapped back to -1
								// here.
								if (dat.toLowerCase().equals("ffffffffffffffff")) {
									recordingStartTime = -1;
								} else {
									// Any other content must be 16 hex digits; a malformed field
									// throws NumberFormatException out of preRegister.
									recordingStartTime = Long.parseLong(dat, 0x10);
								}
								// now get data from db record for stop time
								offset += RECORD_STARTTIME_FIELD_SIZE;
								System.arraycopy(buf, offset, data, 0, data.length);
								dat = new String(data);
								if (dat.toLowerCase().equals("ffffffffffffffff")) {
									recordingStopTime = -1;
								} else {
									recordingStopTime = Long.parseLong(dat, 0x10);
								}
								// now get data from db record for duration
								offset += RECORD_STOPTIME_FIELD_SIZE;
								System.arraycopy(buf, offset, data, 0, data.length);
								dat = new String(data);
								if (dat.toLowerCase().equals("ffffffffffffffff")) {
									recordingDuration = -1;
								} else {
									recordingDuration = Long.parseLong(dat, 0x10);
								}
								// now get data from db record for sample rate
								offset += RECORD_DURATION_FIELD_SIZE;
								System.arraycopy(buf, offset, data, 0, data.length);
								dat = new String(data);
								if (dat.toLowerCase().equals("ffffffffffffffff")) {
									recordingRate = -1;
								} else {
									recordingRate = Long.parseLong(dat, 0x10);
								}

								// now get data from db record for isRecording
								boolean record = false;
								offset += RECORD_SAMPLERATE_FIELD_SIZE;
								// A single '1' means recording was in progress when the record was
								// last written; any other byte means it was not.
								byte recordingFlag = buf[offset];
								if (recordingFlag == '1') {
									record = true;
								}
								// the recording units follow the flag once a sample has been written
								offset += RECORD_ISRECORDING_FIELD_SIZE;
								if (buf[offset] != 0) {
									recordingUnits = new String(buf, offset, DOUBLE_NAME.length());
								}

								// do not resume a recording whose end has already passed
								if (getStopTime() <= System.currentTimeMillis()
										&& getRecordingDuration() + getStartTime() <= System.currentTimeMillis()) {
									record = false;
								}

								// resume recording that was in progress
								if (record) {
									// Resuming reopens the per-monitor .rmdf file and appends to
									// it; failure here propagates and aborts registration.
									startRecording();
								}

								break; // found our record so break out of for
							}
						}
					} catch (DBNonBaseRecord n) {
					} catch (DBDeleted del) {
					}
				}
				// No record for this Id: a fresh zero record is added and written, and any stale
				// .rmdf data left for this Id is deleted so old samples are not mixed in.
				if (dbRecord == null) {
					// create a new recording file for this agent execution
					dbRecord = new MonitorRecordingDBRecord(rmf);
					// save data to db
					dbRecord.update();
					cleanRecordingFile();
				}
			}
		}
		// The superclass is registered last, after any resumed recording has been scheduled.
		return super.preRegister(server, name);
	}

	/**
	 * @see javax.management.MBeanRegistration#preDeregister()
	 */
	public void preDeregister() throws Exception {
		// make sure recording is stopped
		if (isRecording()) {
			stopRecording();
		}
		// make sure monitoring is stopped
		if (isActive()) {
			stop();
		}
		super.preDeregister();
	}

	/**
	 * @see javax.management.MBeanRegistration#postDeregister()
	 */
	public void postDeregister() {
		// With the flag set, the data file, .rmdf file and DB record are all removed; otherwise
		// the file is only closed and the DB record is kept for the next run.
		if (deleteOnDeregisterFlag) {
			try {
				deletePersistentRecordingRecords();
			} catch (RMAMonitorException e2) {
				if (log.isWarnEnabled()) {
					log.warn("Exception occured deleting persistent records.", e2);
				}
			}
		} else {
			// close the persistent file
			if (recordingDataFile != null) {
				try {
					if (log.isDebugEnabled()) {
						log.debug("Closing monitor recording data file");
					}
					synchronized (recordingDataFile) {
						recordingDataFile.close();
					}
				} catch (IOException e1) {
					if (log.isWarnEnabled()) {
						log.warn("Error closing monitor recording data file", e1);
					}
				}
			}
		}

		// null out references
		recordingDataFile = null;
		recordingFile = null;
	}

	/**
	 * Flag whether to delete persistent records on deregister.
	 * 
	 * @param flag If true then the monitor will delete its persisted recording data when it deregisters itself. If
	 * false then the monitor will leave persisted recording data alone.
	 */
	public void flagDeletePersistentRecordsOnDeregister(boolean flag) {
		deleteOnDeregisterFlag = flag;
	}

	/**
	 * A method to delete all persistent data recorded by the monitor. This method will throw an exception if recording
	 * is in progress.
	 * 
	 * @throws RMAMonitorException If recording is in progress.
	 */
	private void deletePersistentRecordingRecords() throws RMAMonitorException {
		// can't delete if we're recording
		if (!isRecording()) {
			synchronized (db_access_lock) {
				// close the persistent file so we can delete it
				if (recordingDataFile != null) {
					try {
						if (log.isDebugEnabled()) {
							log.debug("Closing monitor recording data file");
						}
						synchronized (recordingDataFile) {
							recordingDataFile.close();
						}
					} catch (IOException e1) {
						if (log.isWarnEnabled()) {
							log.warn("Error closing monitor recording data file", e1);
						}
					}
					recordingDataFile = null;
				}
				// now delete the recording file
				if (recordingFile != null) {
					if (recordingFile.exists()) {
						if (log.isDebugEnabled()) {
							log.debug("Deleting monitor recording data file: " + recordingFile.getName());
						}
						if (!recordingFile.delete() && log.isWarnEnabled()) {
							log.warn("Error deleting monitor recording data file: " + recordingFile.getName());
						}
					}
					recordingFile = null;
				}

				// delete the db record
				try {
					// dbRecord is cleared only after a delete is attempted; if no record exists
					// only a warning is logged.
					if (rmf != null && dbRecord != null) {
						boolean rc = dbRecord.Delete();
						if (!rc) {
							if (log.isWarnEnabled()) {
								log.warn("False RC deleting monitor record from database file: "
										+ (getObservedAttribute() == null ? "null" : getObservedAttribute()));
							}
						}
						dbRecord = null;
					} else {
						if (log.isWarnEnabled()) {
							log.warn("Error deleting monitor record from database: NULL");
						}
					}
				} catch (Exception e) {
					if (log.isWarnEnabled()) {
						log.warn(
								"Error occurred deleting database record: " + (getObservedAttribute() == null ? "null"
										: getObservedAttribute()), e);
					}
				}
			}
		} else {
			throw new RMAMonitorException("Cannot delete persistent data while recording.");
		}
	}

	/**
	 * Starts the monitor. Also starts a timer that gets scheduled to calls executeMonitor(...) periodically.
	 */
	public synchronized void start() {
		// Repeated calls while active do nothing, so only one threshold task is ever scheduled per
		// start.
		if (!active) {
			active = true;
			RMATaskScheduler timer = RMATaskScheduler.getInstance();
			timerTask = new RMABaseMonitorTimerTask(this, THRESHOLD_MONITOR);
			// The first run is immediate (delay 0), then every granularity period.
			timer.schedule(timerTask, 0, getGranularityPeriod());
		}
	}

	/**
	 * Stops the monitor. Also stops the timer that was set calling executeMonitor(...) periodically.
	 */
	public synchronized void stop() {
		if (log.isDebugEnabled()) {
			log.debug("Stopping the monitor");
		}
		// The flag is cleared before cancelling, so a run already underway sees an inactive
		// monitor in executeMonitor and does nothing.
		active = false;
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = null;
	}

	/**
	 * Gets whether monitor is active.
	 * 
	 * @return boolean true if monitor is active, false otherwise
	 */
	public synchronized boolean isActive() {
		return active;
	}

	/**
	 * Adds an ObjectName to the group of observed MBeans
	 * 
	 * @param object The ObjectName of the MBean to be added
	 */
	public synchronized void addObservedObject(ObjectName object) throws IllegalArgumentException {
		super.addObservedObject(object);

		// The first registration of an object keeps its info; adding it again does not reset its
		// state.
		if (!observedObjectMap.containsKey(object)) {
			observedObjectMap.put(object, getMonitorInfo());
		}
	}

	/**
	 * Remove an ObjectName from the set of observed MBeans
	 * 
	 * @param object The ObjectName of the MBean to be removed
	 */
	public synchronized void removeObservedObject(ObjectName object) {
		super.removeObservedObject(object);

		if (observedObjectMap.containsKey(object)) {
			observedObjectMap.remove(object);
		}
	}

	/**
	 * Tests to see if the monitor contains observed (monitored) object with the supplied object name.
	 * 
	 * @param observedObject ObjectName - the object name of the MBean observed object to test for.
	 * @return boolean - true if the MBean is already contained in this monitor instance, false otherwise.
	 */
	protected boolean containsMonitorInfo(ObjectName observedObject) {
		boolean result = false;

		if ((observedObject != null) && observedObjectMap.containsKey(observedObject)) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns an RMABaseMonitorInfo object specific for the specific monitor type.
	 * 
	 * @return RMABaseMonitorInfo
	 */
	protected abstract RMABaseMonitorInfo getMonitorInfo();

	/**
	 * Sets a unique assigned identifier for the monitor.
	 * 
	 * @param tid long - the thresholdID for the monitor
	 */
	public void setThresholdID(long tid) {
		thresholdID = tid;
	}

	/**
	 * Returns the unique assigned identifier for the monitor.
	 * 
	 * @return long - the thresholdID for the monitor
	 */
	public long getThresholdID() {
		return thresholdID;
	}

	/**
	 * Specify the amount of time in milliseconds required for a monitored state to be true before a notification is
	 * sent. If set to 0 (the default) a notification will immediately be sent when the a monitored state is True.
	 * 
	 * @param time long (> 0) number of milliseconds required a monitored state to be true before a notification is sent.
	 */
	public void setMinimumDuration(long time) {
		minimumDuration = time;
	}

	/**
	 * Gets the amount of time in milliseconds a monitored state must be true before a notification is sent.
	 * 
	 * @return long - the minimum amount of time a monitored state must be true before a notification is sent. If not set
	 * (or set = 0) then this returns 0 and a notification is sent as soon as a monitored state becomes true.
	 */
	public long getMinimumDuration() {
		return minimumDuration;
	}

	/**
	 * Specify the amount of time in milliseconds between sending of notifications of the same state. If set to 0 (the
	 * default) then only one notification will be sent when a monitored state (alert, warning, error) occurs that
	 * continues over a period of time. If set non-zero then the monitor will send notifications about the monitored
	 * state periodically based on the set time.
	 * 
	 * @param time long (> 0) number of milliseconds between resending of notifications.
	 */
	public void setResendDelay(long time) {
		resendDelay = time;
	}

	/**
	 * Gets the number of milliseconds between resending of notifications.
	 * 
	 * @return long - the number of milliseconds between resending of a monitor notification. If not set then this
	 * returns 0 (the default) and no resending of notifications will occur.
	 */
	public long getResendDelay() {
		return resendDelay;
	}

	/**
	 * Sets whether notifications are sent when the monitored state changes. For example a broadcast notification will be
	 * sent if a monitored condition changes from WARNING to ERROR. Caution should be exercised when setting this to
	 * true because this could cause more notifications that desired.
	 * 
	 * @param signal boolean - true if a notification is sent when a monitored state changes, false otherwise.
	 */
	public void setSignalOnChange(boolean signal) {
		signalOnChange = signal;
	}

	/**
	 * Gets whether notifications are sent when the monitored state changes.
	 * 
	 * @return boolean - true if a notification is sent when a monitored state changes, false otherwise.
	 */
	public boolean getSignalOnChange() {
		return signalOnChange;
	}

	/**
	 * Sets whether a monitored object will be monitored.
	 * 
	 * @param enb boolean - if true then the MBean object will be monitored. If false then the MBean object will not be
	 * monitored.
	 */
	public void setMonitorEnabled(boolean enb) {
		monitorEnabled = enb;
	}

	/**
	 * Gets whether a monitored objects will monitored.
	 * 
	 * @return boolean - if true then the MBean object is enabled and will be monitored. If false then the MBean object
	 * is disabled and will not be monitored.
	 */
	public boolean getMonitorEnabled() {
		return monitorEnabled;
	}

	/**
	 * Gets the derived gauge from the monitor.
	 * 
	 * @return Object - the derived gauge from the monitor.
	 */
	public abstract Object getDerivedGauge();

	/**
	 * Gets the time stamp of the derived gauge from the monitor.
	 * 
	 * @return long - time stamp, in milliseconds since January 1st, 1970, of the derived gauge. If the gauge is not
	 * currently available then this value is -1.
	 */
	public abstract long getDerivedGaugeTimestamp();

	/**
	 * Sets the name of the class used to represent a user defined gauge.
	 * 
	 * @param className String - the class name of the class containing the user defined gauge for this monitor
	 * @throws RMAMonitorException if the gauge class cannot be found or accessed
	 */
	public void setUserDefinedGaugeClass(String className) throws RMAMonitorException {
		try {
			userDefinedGaugeClass = className;
			// The name is stored even when loading fails, so the getter can return a class name
			// that was never loaded.
			Class cls = Class.forName(className);
			// A class that does not implement the callback loads without error but leaves
			// rudmClass unchanged.
			if (RMAUserDefinedMonitorCallback.class.isAssignableFrom(cls)) {
				rudmClass = (RMAUserDefinedMonitorCallback) cls.newInstance();
			}
		} catch (Exception exc) {
			throw new RMAMonitorException("Unable to load user defined gauge class = " + className);
		}
	}

	/**
	 * Gets the name of the class used to represent a user defined gauge.
	 * 
	 * @return String - the class name of the class containing the user defined gauge for this monitor
	 */
	public String getUserDefinedGaugeClass() {
		return userDefinedGaugeClass;
	}

	/**
	 * Sets the recording rate of the monitor. The recording rate represents how often the monitored data is recorded -
	 * the units are in milliseconds. This value can not be changed while the monitor is recording.
	 * 
	 * @param rate long - the time in milliseconds between recordings (samples) of the monitored data. Valid values are
	 * greater than 0.
	 * @throws RMAMonitorException An exception occurs if an invalid rate is specified or it is specified while
	 * recording.
	 */
	public void setRecordingRate(long rate) throws RMAMonitorException {
		// Recording parameters are frozen while recording, so the persisted record matches the
		// running task.
		if (!isRecording()) {
			if (rate > 0) {// rate must be > 0
				synchronized (db_access_lock) {
					if (log.isDebugEnabled()) {
						log.debug("Setting recording rate to: " + rate);
					}
					recordingRate = rate;
					if (dbRecord != null) {
						dbRecord.update();
					}
				}
			} else {
				throw new RMAMonitorException("Invalid recording rate. Recording rate must be greater than 0.");
			}
		} else {
			throw new RMAMonitorException("Cannot change recording rate while recording is in progress.");
		}
	}

	/**
	 * Gets the recording rate set for this monitor. The recording rate represents how often the monitored data is
	 * recorded - the units are in milliseconds.
	 * 
	 * @return long - the time in milliseconds between recordings (samples) of the monitored data. If a recording rate
	 * has not been set { value = -1 } then this monitor can not be used for recording.
	 */
	public long getRecordingRate() {
		return recordingRate;
	}

	/**
	 * Starts recording on the monitor. Recording should be under control of some other mechanism such as an invoke()
	 * call to this monitor that sets the recording rate, start time and stop time of the monitor. Note that if the
	 * monitor is not configured properly to start recording then an exception will be thrown.
	 * 
	 * @throws RMAMonitorException If the recording parameters are missing or the recording file cannot be opened.
	 */
	public void startRecording() throws RMAMonitorException {
		if (!isRecording()) {
			if (log.isInfoEnabled()) {
				log.info("Starting recording: " + getObservedAttribute());
			}
			// check to see that the monitor really has all the parameters necessary to start
			RMATaskScheduler timer = RMATaskScheduler.getInstance();
			if (getRecordingRate() == -1) {
				throw new RMAMonitorException(
						"Cannot start recording until a recording rate has been specified.");
			}
			if (getStartTime() == -1) {
				throw new RMAMonitorException("Cannot start recording until a start time has been specified.");
			}
			long endTime = getStopTime();
			if (endTime == -1) {
				endTime = getRecordingDuration();
				// make sure we update stop time if we have a duration
				if (endTime != -1) {
					setStopTime(endTime + getStartTime());
				}
			}
			if (endTime == -1) {
				throw new RMAMonitorException(
						"Cannot start recording until a stop time or duration has been specified.");
			}

			// set the stop time into the timer task so that we can unschedule the task smartly
			timerRecTask = new RMABaseMonitorTimerTask(this, RECORDING_MONITOR, getStopTime() + getRecordingRate());
			Date startDate = new Date(Math.max(getStartTime(), System.currentTimeMillis()));
			try {
				// create the recording file where data gets put
				openRecordingFile();
			} catch (Exception e) {
				throw new RMAMonitorException("Cannot start recording due to errors with recording file.", e);
			}
			// update the internal run time flag AND the db data for this ref
			synchronized (db_access_lock) {
				recordingInProgress = true;
				if (dbRecord != null) {
					dbRecord.update();
				}
			}
			// A start time in the past is moved to now, so fixed-rate scheduling has no missed
			// periods to catch up.
			timer.scheduleAtFixedRate(timerRecTask, startDate, getRecordingRate());
		}
	}

	/**
	 * Stops recording the monitored data. If no recording is in progress then this method returns with no error.
	 */
	public void stopRecording() {
		// make sure we touch our db record only once
		synchronized (db_access_lock) {
			if (log.isInfoEnabled()) {
				log.info("Stopping recording: " + getObservedAttribute());
			}
			// update the internal flag as well as persisted data
			recordingInProgress = false;
			if (dbRecord != null) {
				dbRecord.update();
			}
		}

		if (timerRecTask != null) {
			timerRecTask.cancel();
		}
		timerRecTask = null;
	}

	/**
	 * Tests if the monitor is recording monitored data.
	 * 
	 * @return boolean true if recording has been started and not yet stopped, false otherwise
	 */
	public boolean isRecording() {
		return recordingInProgress;
	}

	/**
	 * Sets the start time for recording on the monitor. As with other recording parameters cannot be changed while a
	 * recording is in progress.
	 * 
	 * @param time long - the exact time in milliseconds since January 1, 1970 when recording should begin samples.
	 * @throws RMAMonitorException An exception if recording is in progress or the value for start time is invalid.
	 */
	public void setStartTime(long time) throws RMAMonitorException {
		if (!isRecording()) {
			// Zero is accepted as a start time; -1 is reserved to mean "not set".
			if (time >= 0) { // start time must be >= 0
				synchronized (db_access_lock) {
					if (log.isDebugEnabled()) {
						log.debug("Setting start time to: " + time);
					}
					recordingStartTime = time;
					if (dbRecord != null) {
						dbRecord.update();
					}
				}
			} else {
				throw new RMAMonitorException("Invalid start time. Start time must be greater than or equal to 0.");
			}
		} else {
			throw new RMAMonitorException("Cannot change recording start time while recording is in progress.");
		}
	}

	/**
	 * Gets the start time for recording on the monitor. As with other recording parameters cannot be changed while a
	 * recording is in progress.
	 * 
	 * @return long - the exact time in milliseconds since January 1, 1970 when recording should begin samples. If not
	 * set yet then this value is -1.
	 */
	public long getStartTime() {
		return recordingStartTime;
	}

	/**
	 * Sets the stop time for recording on the monitor. As with other recording parameters cannot be changed while a
	 * recording is in progress.
	 * 
	 * @param time long - the exact time in milliseconds since January 1, 1970 when recording should stop.
	 * @throws RMAMonitorException An exception if recording is in progress or the value for stop time is not greater
	 * than 0 and greater than the start time.
	 */
	public void setStopTime(long time) throws RMAMonitorException {
		if (!isRecording()) {
			if (time > 0) {// end time must be > 0
				// With no start time set (-1), any positive stop time passes this check.
				if (time > getStartTime()) { // end time must be > start time
					synchronized (db_access_lock) {
						if (log.isDebugEnabled()) {
							log.debug("Setting stop time to: " + time);
						}
						recordingStopTime = time;
						// Stop time and duration are exclusive; only the last one set is kept, and
						// the other is stored as -1.
						recordingDuration = -1; // a stop time replaces any duration
						if (dbRecord != null) {
							dbRecord.update();
						}
					}
				} else {
					throw new RMAMonitorException(
							"Invalid stop time. Stop time must be greater than 0 and greater than the start time.");
				}
			} else {
				throw new RMAMonitorException(
						"Invalid stop time. Stop time must be greater than 0 and greater than the start time.");
			}
		} else {
			throw new RMAMonitorException("Cannot change recording stop time while recording is in progress.");
		}
	}

	/**
	 * Gets the stop time for recording on the monitor. As with other recording parameters cannot be changed while a
	 * recording is in progress.
	 * 
	 * @return long - the exact time in milliseconds since January 1, 1970 when recording should stop. If not set yet
	 * then this value is -1.
	 */
	public long getStopTime() {
		return recordingStopTime;
	}

	/**
	 * Sets the duration of the recording from the mbeans set start time. As with other recording parameters cannot be
	 * changed while a recording is in progress.
	 * 
	 * @param time long - the number of milliseconds from the start time that recording should end.
	 * @throws RMAMonitorException An exception if the duration is invalid or recording is in progress.
	 */
	public void setRecordingDuration(long time) throws RMAMonitorException {
		if (!isRecording()) {
			if (time > 0) {// duration must be > 0
				synchronized (db_access_lock) {
					if (log.isDebugEnabled()) {
						log.debug("Setting recording duration to: " + time);
					}
					recordingDuration = time;
					recordingStopTime = -1; // a duration replaces any stop time
					if (dbRecord != null) {
						dbRecord.update();
					}
				}
			} else {
				throw new RMAMonitorException("Invalid recording duration. Recording duration must be greater than 0.");
			}
		} else {
			throw new RMAMonitorException("Cannot change recording duration while recording is in progress.");
		}
	}

	/**
	 * Gets the duration of the recording from the mbeans set start time. As with other recording parameters cannot be
	 * changed while a recording is in progress.
	 * 
	 * @return long - the number of milliseconds from the start time that recording should end. If not set yet then this
	 * value is -1.
	 */
	public long getRecordingDuration() {
		return recordingDuration;
	}

	/**
	 * Gets all of the data recorded by this monitor. The data will be returned as a sequence of object arrays, with
	 * each array consisting of an Long followed by an Object wrapping the base data type. The data returned would then
	 * consist of an array of such object arrays.
	 * 
	 * @param beginTime long - gets recorded data that occurred after and including this timestamp. The begin time is in
	 * milliseconds since January 1, 1970, 00:00:00 GMT.
	 * @return Object[][] - getRecordedData returns a 2D array of objects. In the row dimension there are n elements,
	 * where n are the number of data points recorded from start to stop. In the column dimension there are 2 elements -
	 * [i][0] is the time stamp for a specific data point and [i][1] is the data for the same data point.
	 * @throws RMAMonitorException If data cannot be retrieved.
	 */
	public Object getRecordedData(long beginTime) throws RMAMonitorException {
		if (log.isInfoEnabled()) {
			log.info("Retrieving recorded data from monitor MBean: " + thisObjName + " for attribute: "
					+ getObservedAttribute() + " at start time: " + beginTime + " (" + (new Date(beginTime)) + ")");
		}
		Object[][] retVal = null;
		// put the time and value into a list
		LinkedList listTS = new LinkedList();
		LinkedList listVAL = new LinkedList();
		try {
			long curPos = 0;
			openRecordingFile();
			String units = getRecordingUnits();

			// Units are known once the first sample is written (they are kept in the db record),
			// so a reader of a monitor that never recorded may wait two rate periods for it; with
			// the rate unset (-1), the sleep throws and is ignored.
			if (units.equals("")) {
				if (log.isInfoEnabled()) {
					log.info("No recording data available; recording units not set.  Waiting " + (2 * recordingRate)
							+ "ms before retrying...");
				}
				try {
					Thread.sleep(2 * recordingRate);
				} catch (Exception e) {
				}
				units = getRecordingUnits();
				if ((units.equals("")) && log.isWarnEnabled()) {
					log.warn("No recording data available; recording units not set.  Returning 0 length array for data.");
				}
			}

			// With units still empty, neither branch runs and an empty array is returned.
			if (units.equals(STRING_NAME)) {
				// read entries until the end of the file ends the loop
				try {
					// The loop always ends through an exception, normally EOFException at end of
					// file; any other read error also ends it quietly with the data read so far.
					while (true) {
						synchronized (recordingDataFile) {
							// The position is kept locally and reapplied each pass because
							// recordData moves the shared file pointer under the same lock.
							recordingDataFile.seek(curPos);
							long ts = recordingDataFile.readLong();
							String val = recordingDataFile.readUTF();
							curPos = recordingDataFile.getFilePointer();
							// Only entries at or after beginTime are returned, in file order.
							if (ts >= beginTime) {
								if (log.isTraceEnabled()) {
									log.trace("Found recorded data - time: " + ts + " - value: " + val);
								}
								listTS.add(new Long(ts));
								listVAL.add(val);
							}
						}
					}
				} catch (Exception e) {
				}
			} else if (units.equals(DOUBLE_NAME)) {
				// read entries until the end of the file ends the loop
				try {
					while (true) {
						synchronized (recordingDataFile) {
							recordingDataFile.seek(curPos);
							long ts = recordingDataFile.readLong();
							double val = recordingDataFile.readDouble();
							curPos = recordingDataFile.getFilePointer();
							if (ts >= beginTime) {
								if (log.isTraceEnabled()) {
									log.trace("Found recorded data - time: " + ts + " - value: " + val);
								}
								listTS.add(new Long(ts));
								listVAL.add(new Double(val));
							}
						}
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			throw new RMAMonitorException("Cannot access recording data due to errors with recording file.", e);
		}

		retVal = new Object[listTS.size()][2];
		if (log.isInfoEnabled()) {
			log.info("Returning data set with [" + listTS.size() + "] recorded data points.");
		}
		for (int i = 0; i < listTS.size(); i++) {
			long ts = ((Long) listTS.get(i)).longValue();
			retVal[i][0] = new Long(ts);
			retVal[i][1] = listVAL.get(i);
		}

		return retVal;
	}

	/**
	 * Gets the recording units of this monitor. The recording units represent the data type of the recording data.
	 * 
	 * @return String - retuns the data type of the recording units. Valid types are String or Double. If an empty
	 * string is returned then no data has been recorded yet.
	 */
	public String getRecordingUnits() {
		String retVal = null;
		if (recordingUnits == null) {
			retVal = "";
		} else {
			retVal = recordingUnits;
		}
		return retVal;
	}

	/**
	 * Executes the monitor.
	 * 
	 * @param taskType The type of task that is currently invoking executeMonitor().
	 */
	public void executeMonitor(ObjectName objectName, String attribute, int taskType) {
		// NOTE: if either the active flag on the monitor or isRecording() is true we do monitoring

		if (log.isDebugEnabled()) {
			log.debug("RMABaseMonitor.executeMonitor: " + (objectName == null ? "null" : objectName.toString()) + (attribute == null ? ", null" : ", " + attribute));
		}

		RMABaseMonitorInfo info = (RMABaseMonitorInfo) observedObjectMap.get(objectName);
		if (taskType == THRESHOLD_MONITOR) {
			// Threshold tasks act only while active and recording tasks only while recording, so
			// one monitor can do both independently with two tasks.
			if (isActive()) {
				if (info != null && attribute != null) {
					executeMonitor(objectName, attribute, info);
				}
			}
		} else if (taskType == RECORDING_MONITOR) {
			if (isRecording()) {
				if (info != null) {
					if (attribute != null) {
						executeMonitor(objectName, attribute, info);
					}
				}
			}
		}
	}

	/**
	 * This method must be implemented by the subclass to handle specific types of monitor notifications.
	 * 
	 * @param objectName ObjectName - the name of the object being observed
	 * @param attribute String - attribute - the attribute to be investigated
	 * @param info RMABaseMonitorInfo - the monitor info structure for the observed object
	 */
	public abstract void executeMonitor(ObjectName objectName, String attribute, RMABaseMonitorInfo info);

	/**
	 * A helper method to get the recording file for this monitor instance.
	 * 
	 * @return RMAFile - a RMAFile object representing the target recording file.
	 */
	private RMAFile getRecordingFile() {
		if (recordingFile == null) {
			recordingFile = new RMAFile(MgmtAgentFactory.getConfigurationDirectory(), "data/monitor");
			// The file is named after the "Id" key property plus ".rmdf"; an Id of null gives
			// "null.rmdf".
			recordingFile = new RMAFile(recordingFile, thisObjName.getKeyProperty("Id") + ".rmdf");
		}
		return recordingFile;
	}

	/**
	 * A helper method to clean up the recording file for this monitor instance.
	 * 
	 * @return boolean - true if file was deleted successfully, false otherwise.
	 */
	private boolean cleanRecordingFile() throws FileNotFoundException {
		if (recordingDataFile != null) {
			try {
				synchronized (recordingDataFile) {
					recordingDataFile.close();
				}
			} catch (IOException e1) {
			}
		}
		// The close above does not null recordingDataFile, so openRecordingFile would not reopen
		// it afterwards.
		return getRecordingFile().delete();
	}

	/**
	 * A helper method to open the recording file for this monitor instance.
	 * 
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private void openRecordingFile() throws FileNotFoundException, IOException {
		if (recordingDataFile == null) {
			RMAFile dir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory(), "data/monitor");
			RMAFile recFile = getRecordingFile();
			try {
				// Errors creating the directory or file are ignored here; the RandomAccessFile
				// open below is what reports a real failure.
				if (!dir.exists()) {
					dir.mkdirs();
				}
				if (!recFile.exists()) {
					recFile.createNewFile();
				}
			} catch (IOException e3) {
			}
			recordingDataFile = recFile.createRandomAccessFile("rw");
		}
	}

	/**
	 * A protected helper method to allow subclasses to save data to the recording data file.
	 * 
	 * @param timeStamp The time stamp of the recorded value.
	 * @param value The value of the recorded data.
	 * @throws IOException If this method is getting called after the file is closed or on seek error.
	 * @throws RMAMonitorException If the datatype of the recorded data is different from the first data recorded.
	 */
	protected void recordData(long timeStamp, double value) throws IOException, RMAMonitorException {
		// The first sample fixes the data type for this monitor; later samples of the other type
		// are rejected, and the file holds one type only.
		if (recordingUnits == null) {
			recordingUnits = DOUBLE_NAME;
			// kept in the db record, so the data can be read back after a restart
			synchronized (db_access_lock) {
				if (dbRecord != null) {
					dbRecord.update();
				}
			}
		} else if (!recordingUnits.equals(DOUBLE_NAME)) {
			throw new RMAMonitorException("Error attempting to record Double data type for a non-Double attribute");
		}
		// Each sample is appended as an 8-byte time then the value (8-byte double here, 2-byte
		// length plus modified UTF-8 for strings), and the read position is restored for
		// concurrent readers.
		synchronized (recordingDataFile) {
			long curPos = recordingDataFile.getFilePointer();
			recordingDataFile.seek(recordingDataFile.length());
			recordingDataFile.writeLong(timeStamp);
			recordingDataFile.writeDouble(value);
			if (curPos >= 0) {
				recordingDataFile.seek(curPos);
			}
		}
	}

	/**
	 * A protected helper method to allow subclasses to save data to the recording data file.
	 * 
	 * @param timeStamp The time stamp of the recorded value
	 * @param value The value of the recorded data
	 * @throws IOException If this method is getting called after the file is closed or on seek error.
	 * @throws RMAMonitorException If the datatype of the recorded data is different from the first data recorded.
	 */
	protected void recordData(long timeStamp, String value) throws IOException, RMAMonitorException {
		if (recordingUnits == null) {
			recordingUnits = STRING_NAME;
			// kept in the db record, so the data can be read back after a restart
			synchronized (db_access_lock) {
				if (dbRecord != null) {
					dbRecord.update();
				}
			}
		} else if (!recordingUnits.equals(STRING_NAME)) {
			throw new RMAMonitorException("Error attempting to record String data type for a non-String attribute");
		}
		synchronized (recordingDataFile) {
			long curPos = recordingDataFile.getFilePointer();
			recordingDataFile.seek(recordingDataFile.length());
			recordingDataFile.writeLong(timeStamp);
			// writeUTF throws UTFDataFormatException for strings whose encoded form exceeds 65535
			// bytes, and nothing is written for the value.
			recordingDataFile.writeUTF(value);
			if (curPos >= 0) {
				recordingDataFile.seek(curPos);
			}
		}
	}

	/**
	 * A helper method to create the data directory for monitors to use and determine the success of the required
	 * action. If a file exists with the same name as the data directory target it is deleted first.
	 * 
	 * @throws MgmtException if the data directory exists as a file that cannot be deleted, or if data directory cannot
	 * be created. If no exceptions are thrown the directory exists and is available for use.
	 */
	private void checkDataDirectory() throws MgmtException {
		try {
			RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
			RMAFile dataDir = new RMAFile(rmaDataDir, "data/monitor");
			// A plain file with the directory's name is removed so mkdirs can succeed.
			if (dataDir.exists() && dataDir.isFile()) {
				if (!dataDir.delete()) {
					throw new MgmtException("Unable to delete file with same name as monitor data directory: "
							+ dataDir);
				}
			}
			if (!dataDir.exists()) {
				if (!dataDir.mkdirs()) {
					throw new MgmtException("Unable to make monitor data directory: " + dataDir);
				}
			}
		} catch (NullPointerException e) {
			throw new MgmtException("Unable to make monitor data directory, agent not running as a service");
		}

	}

	/**
	 * Closes the monitor database file.
	 */
	public static void shutdown() {
		if (rmf != null) {
			rmf.Close();
		}
	}

	/**
	 * A convenience method that all subclasses should use to centralize the creation and firing of Java Management
	 * Notifications emitted by monitors.
	 */
	protected void createAndSendNotification(int rtlType, String type, long timeStamp, String msg,
			ObjectName observed, String attr, Object derivedGauge, Object trigger, Object userData) {
		// Send the appropriate notification for the monitor result
		Notification monNot = null;
		
		if (log.isInfoEnabled()) {
			StringBuffer buf = new StringBuffer("Sending notification:\n");
			buf.append(" type: ").append(type).append("\n");
			buf.append(" ts: ").append(timeStamp).append("\n");
			buf.append(" observed obj: ").append(observed).append("\n");
			buf.append(" derived gauge: ").append(derivedGauge).append("\n");
			buf.append(" trigger: ").append(trigger).append("\n");
			buf.append(" msg: ").append(msg);
			log.info(buf.toString());
		}

		// Only the four named constants select a severity class; any other value sends a plain
		// monitor notification.
		switch (rtlType) {
		case SEND_ALERT_NOTIFICATION:
			monNot = new RtlMonitoredAlertNotification(type, thisObjName, timeStamp, msg, observed, attr,
					derivedGauge, trigger);
			break;
		case SEND_ERROR_NOTIFICATION:
			monNot = new RtlMonitoredErrorNotification(type, thisObjName, timeStamp, msg, observed, attr,
					derivedGauge, trigger);
			break;
		case SEND_WARNING_NOTIFICATION:
			monNot = new RtlMonitoredWarningNotification(type, thisObjName, timeStamp, msg, observed, attr,
					derivedGauge, trigger);
			break;
		case SEND_INFO_NOTIFICATION:
			monNot = new RtlMonitoredInformationNotification(type, thisObjName, timeStamp, msg, observed, attr,
					derivedGauge, trigger);
			break;
		default:
			monNot = new RtlMonitorNotification(type, thisObjName, timeStamp, msg, observed, attr, derivedGauge,
					trigger);
			break;
		}
		if (monNot != null) {
			if (userData != null) {
				if (log.isDebugEnabled()) {
					log.debug(" Setting user data to: " + userData);
				}
				monNot.setUserData(userData);
			}
			sendNotification(monNot);
		}
	}

	// *******************
	// NESTED CLASS
	// *******************

	private class MonitorRecordingDBRecord extends DBRecord {
		public MonitorRecordingDBRecord(DBBlockIO Data, byte[] RecBuf) throws DBException {
			super(Data, RecBuf);
		}

		public MonitorRecordingDBRecord(DBBlockIO Data) throws DBException {
			super(Data, new byte[RECORD_SIZE]);
		}

		public MonitorRecordingDBRecord(DBBlockIO Data, int RecNum) throws DBException, DBDeleted, DBBadRecordNumber {
			super(Data, RecNum);
		}

		/**
		 * Builds the zero filled record buffer from the current recording settings.
		 */
		private byte[] getBuffer() {
			// Record layout, 1100 bytes: Id bytes from offset 0 (zero padded to 1000), then four
			// 16-char lower-case hex fields at 1000, 1016, 1032 and 1048 (start, stop, duration,
			// rate), then one '0'/'1' recording flag at 1064, then the recording units at 1065 once
			// known; the rest stays zero.
			byte[] data = new byte[RECORD_SIZE];
			Arrays.fill(data, (byte) 0x00);
			String prop = thisObjName.getKeyProperty("Id");
			if (prop == null) {
				prop = "null";
			}
			// An Id longer than 1000 bytes would run into the start time field; the reader stops
			// at the first zero byte within the first 1000.
			byte[] mbeanId = prop.getBytes();
			// now copy the mbeanId into the start of the buffer
			System.arraycopy(mbeanId, 0, data, 0, mbeanId.length);
			mbeanId = null;
			prop = null;
			// now copy the start time into the buffer
			byte[] zeros = new byte[RECORD_STARTTIME_FIELD_SIZE];
			Arrays.fill(zeros, (byte) '0');
			long rt = getStartTime();
			// A value of -1 prints as sixteen 'f' characters, which is the marker preHelper reads
			// back as "not set"; e.g. a rate of 5000 ms becomes "0000000000001388".
			String lng = Long.toHexString(rt);
			// Left padding with '0' characters so every field is exactly 16 chars; toHexString of
			// a long is never longer than 16, so zs is never negative.
			int zs = RECORD_STARTTIME_FIELD_SIZE - lng.length();
			System.arraycopy(zeros, 0, data, RECORD_MBEANID_FIELD_SIZE, zs);
			// now append the rest of start time
			byte[] str = lng.getBytes();
			System.arraycopy(str, 0, data, RECORD_MBEANID_FIELD_SIZE + zs, str.length);
			str = null;
			// now copy the stop time into the buffer
			rt = getStopTime();
			lng = Long.toHexString(rt);
			zs = RECORD_STOPTIME_FIELD_SIZE - lng.length();
			System.arraycopy(zeros, 0, data, RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE, zs);
			// now append the rest of stop time
			str = lng.getBytes();
			System.arraycopy(str, 0, data, RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE + zs,
					str.length);
			str = null;
			// now copy the recording duration into the buffer
			rt = getRecordingDuration();
			lng = Long.toHexString(rt);
			zs = RECORD_DURATION_FIELD_SIZE - lng.length();
			System.arraycopy(zeros, 0, data, RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE
					+ RECORD_STOPTIME_FIELD_SIZE, zs);
			// now append the rest of recording duration
			str = lng.getBytes();
			System.arraycopy(str, 0, data, RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE
					+ RECORD_STOPTIME_FIELD_SIZE + zs, str.length);
			str = null;
			// now copy the recording rate into the buffer
			rt = getRecordingRate();
			lng = Long.toHexString(rt);
			zs = RECORD_SAMPLERATE_FIELD_SIZE - lng.length();
			System.arraycopy(zeros, 0, data, RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE
					+ RECORD_STOPTIME_FIELD_SIZE + RECORD_DURATION_FIELD_SIZE, zs);
			// now append the rest of recordingRate
			str = lng.getBytes();
			System.arraycopy(str, 0, data, RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE
					+ RECORD_STOPTIME_FIELD_SIZE + RECORD_DURATION_FIELD_SIZE + zs, str.length);
			str = null;
			// isRecording is capsulated by RMABaseMonitor class
			if (isRecording()) {
				data[RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE + RECORD_STOPTIME_FIELD_SIZE
						+ RECORD_DURATION_FIELD_SIZE + RECORD_SAMPLERATE_FIELD_SIZE] = '1';
			} else {
				data[RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE + RECORD_STOPTIME_FIELD_SIZE
						+ RECORD_DURATION_FIELD_SIZE + RECORD_SAMPLERATE_FIELD_SIZE] = '0';
			}
			// the recording units ("Double" or "String") follow the flag once known
			if (recordingUnits != null) {
				str = recordingUnits.getBytes();
				System.arraycopy(str, 0, data, RECORD_MBEANID_FIELD_SIZE + RECORD_STARTTIME_FIELD_SIZE
						+ RECORD_STOPTIME_FIELD_SIZE + RECORD_DURATION_FIELD_SIZE + RECORD_SAMPLERATE_FIELD_SIZE
						+ RECORD_ISRECORDING_FIELD_SIZE, str.length);
			}
			zeros = null;
			return data;
		}

		public void update() {
			SetBuffer(getBuffer());
		}
	} // end of class MonitorRecordingDBRecord

	// *******************
	// NESTED CLASS
	// *******************

	/**
	 * RMABaseMonitorTimerTask is a timer task that gets fired off every time the monitor is scheduled for execution.
	 * The constructor takes a int that specifies if this is a THRESHOLD or RECORDING task. This is to specify what type
	 * of task this is so the run() method can run the appropriate task.
	 */
	private static class RMABaseMonitorTimerTask extends RMATimerTask {
		private RMABaseMonitor monitor = null;
		private int taskType = 0;
		private long stopTime = -1;

		private RMABaseMonitorTimerTask(RMABaseMonitor monitor, int taskType) {
			super();
			this.monitor = monitor;
			this.taskType = taskType;
		}

		private RMABaseMonitorTimerTask(RMABaseMonitor monitor, int taskType, long stopTime) {
			super();
			this.monitor = monitor;
			this.taskType = taskType;
			this.stopTime = stopTime;
		}

		public void run() {
			if (log.isTraceEnabled()) {
				log.trace("Running monitor timer task for: " + monitor.getObservedAttribute());
			}
			ObjectName[] observedObjs = monitor.getObservedObjects();
			for (int i = 0; i < observedObjs.length; i++) {
				monitor.executeMonitor(observedObjs[i], monitor.getObservedAttribute(), taskType);
			}
			// Only recording tasks carry a stop time; threshold tasks keep -1 and never stop
			// themselves here.
			if (stopTime > 0 && stopTime < System.currentTimeMillis()) {
				if (log.isInfoEnabled()) {
					log.info("Recording end time reached, ending recording of ("
							+ monitor.getObservedAttribute() + ").");
				}
				// if we are running recording only then this timer task
				// will stop any further recording while recording is
				// in progress
				monitor.stopRecording();
			}
		}

		/**
		 * Overridden only to log the result of cancelling.
		 */
		public boolean cancel() {
			boolean retVal = super.cancel();
			if (log.isDebugEnabled()) {
				log.debug("Returning: " + retVal + " from cancel of (" + monitor.getObservedAttribute() + ").");
			}
			return retVal;
		}
	}
}
