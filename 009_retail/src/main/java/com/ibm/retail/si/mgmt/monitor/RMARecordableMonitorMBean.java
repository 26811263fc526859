package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

/**
 * Adds recording control to a monitor: a recording window set by start time, stop time or
 * duration, and reading back recorded data.
 */
public interface RMARecordableMonitorMBean extends RMABaseMonitorMBean {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Rate at which to record data while recording
	 * @param rate
	 * @throws RMAMonitorException 
	 */
	public void setRecordingRate(long rate) throws RMAMonitorException;
	/**
	 * Rate at which to record data while recording
	 * @return
	 */
	public long getRecordingRate();
	
	/**
	 * Starts the recording for this mbean
	 * @throws RMAMonitorException 
	 */
	public void startRecording() throws RMAMonitorException;
	/**
	 * Stops recording for this mbean
	 */
	public void stopRecording();
	/**
	 * 
	 * @return true if recording
	 */
	public boolean isRecording();
	
	/**
	 * Time to start recording
	 * @param time
	 * @throws RMAMonitorException 
	 */
	public void setStartTime(long time) throws RMAMonitorException;
	/**
	 * Time to start recording
	 * @return
	 */
	public long getStartTime();
	/**
	 * Time to stop recording
	 * @param time
	 * @throws RMAMonitorException 
	 */
	public void setStopTime(long time) throws RMAMonitorException;
	/**
	 * Time to stop recording
	 * @return
	 */
	public long getStopTime();
	/**
	 * Duration to record data
	 * @param duration
	 * @throws RMAMonitorException 
	 */
	public void setRecordingDuration(long duration) throws RMAMonitorException;
	/**
	 * Duration to record data
	 * @return
	 */
	public long getRecordingDuration();
	
	/**
	 * Retrieves recorded data starting at the given timestamp
	 * @param startTimestamp -- starting timestamp
	 * @throws RMAMonitorException 
	 */
	public Object getRecordedData(long startTimestamp) throws RMAMonitorException;
	/**
	 * Return recording units
	 * @return
	 */
	public String getRecordingUnits();
	
}
