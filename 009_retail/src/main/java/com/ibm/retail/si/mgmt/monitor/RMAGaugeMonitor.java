/*
 * Samples one attribute of an observed MBean on each executeMonitor call, checks it against up to
 * four optional high and low error and warning thresholds, and sends notifications. executeMonitor
 * reads the value through rudmClass when set, or from the MBean server otherwise. Read failures
 * and non-numeric values become error notifications. Good samples update the RMAGaugeMonitorInfo
 * passed in and are then either recorded or handed to testGauge. testGauge reports value changes,
 * or uses testForThresholds to pick one level, resets the other levels' timers and notified bits,
 * and calls checkSetAndNotifyIfNeeded. State kept between samples lives in that info; threshold
 * values and thresholdFlags belong to the monitor.
 */
package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.RtlMonitorNotification;

import java.util.Date;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.monitor.MonitorNotification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMAGaugeMonitor extends RMABaseMonitor implements RMAGaugeMonitorMBean {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	private static Log log = LogFactory.getLog(RMAGaugeMonitor.class);
	/**
	 * Bitmask of the thresholds that have been given a value; a threshold takes part in testing
	 * only after its setter has run, and nothing here clears a bit again.
	 */
	private int thresholdFlags = 0;

	public static final String HIGH_THRESHOLD_EXCEEDED = "jmx.monitor.gauge.high";
	public static final String LOW_THRESHOLD_EXCEEDED = "jmx.monitor.gauge.low";
	public static final String MONITOR_VALUE_CHANGED = "jmx.monitor.gauge.changed";

	public static final int DEFAULT_ACCUMULATOR_SIZE = 50;
	public static final int HIGH_ERROR_THRESHOLD = 0x01;
	public static final int LOW_ERROR_THRESHOLD = 0x02;
	public static final int HIGH_WARNING_THRESHOLD = 0x04;
	public static final int LOW_WARNING_THRESHOLD = 0x08;
	public static final int HIGH_THRESHOLDS = HIGH_ERROR_THRESHOLD | HIGH_WARNING_THRESHOLD;
	public static final int LOW_THRESHOLDS = LOW_ERROR_THRESHOLD | LOW_WARNING_THRESHOLD;
	public static final int NORMAL_THRESHOLD = 0x10;
	
	private double highErrorThreshold = 0.0;
	private double lowErrorThreshold = 0.0;
	private double highWarningThreshold = 0.0;
	private double lowWarningThreshold = 0.0;
	private boolean accumulatorEnabled = false;
	private int  accumulatorSize = DEFAULT_ACCUMULATOR_SIZE;
	
	/**
	 * double[][] that holds the accumulated data
	 */
	private double[][] accumulatorInfo = null;
	
	
	// ////////////////
	// MODEL MBEAN

	public void setHighError(double value) {
		highErrorThreshold = value;
		thresholdFlags |= HIGH_ERROR_THRESHOLD;
	}
	public double getHighError() {
		return highErrorThreshold;
	}
	public void setHighWarning(double value) {
		highWarningThreshold = value;
		thresholdFlags |= HIGH_WARNING_THRESHOLD;
	}
	public double getHighWarning() {
		return highWarningThreshold;
	}
	public void setLowError(double value) {
		lowErrorThreshold = value;
		thresholdFlags |= LOW_ERROR_THRESHOLD;
	}
	public double getLowError() {
		return lowErrorThreshold;
	}
	public void setLowWarning(double value) {
		lowWarningThreshold = value;
		thresholdFlags |= LOW_WARNING_THRESHOLD;
	}
	public double getLowWarning() {
		return lowWarningThreshold;
	}
	public void setAccumulator(boolean enb) {
		accumulatorEnabled = enb;
		if (accumulatorEnabled) {
			// Enabling allocates a fresh 2 by accumulatorSize array and drops earlier contents;
			// disabling keeps the old array, so getAccumulatorValues still returns it.
			accumulatorInfo = new double[2][accumulatorSize];
		}
	}
	public boolean isAccumulatorEnabled() {
		return accumulatorEnabled;
	}
	
	/**
	 * Returns a deep copy so callers cannot change the monitor's array; before the accumulator is
	 * first enabled the result is an empty 0 by 0 array.
	 */
	public double[][] getAccumulatorValues() {
		double[][] retVal = null;
		
		if (accumulatorInfo == null) {
			retVal = new double[0][0];
		} else {
			int l1 = accumulatorInfo.length;
			int l2 = (l1 > 0) ? accumulatorInfo[0].length : 0;
			retVal = new double[l1][l2];
			for (int i=0;i<l1;i++) {
				for (int j=0;j<l2;j++) {
					retVal[i][j] = accumulatorInfo[i][j];
				}
			}
		}
		return retVal;
	}	
	
	public double getCurrentValue() {
		return 0.0;
	}
	public double getAverageValue() {
		return 0.0;
	}
	public double getHighValue() {
		return 0.0;
	}
	public double getLowValue() {
		return 0.0;
	}
	
	@Override
	public RMABaseMonitorInfo getMonitorInfo() {
		// A new info per call; executeMonitor casts its info argument to this type, so the infos
		// passed to it must be of this type.
		return new RMAGaugeMonitorInfo();
	}
	
	@Override
	public Object getDerivedGauge() {
		return null;
	}
	
	@Override
	public long getDerivedGaugeTimestamp() {
		return 0;
	}
	

	@Override
	public void executeMonitor(ObjectName objectName, String attribute, RMABaseMonitorInfo bmi) {
		boolean stop = false;
		Object attrValue = null;
		String notType = null;
		String msg = null;
		int errFlag=0;
		Exception ex = null;
		RMAGaugeMonitorInfo info = (RMAGaugeMonitorInfo)bmi;
		
		try {
			if (rudmClass != null) {
				attrValue = rudmClass.getMonitorDataValue(mbeanServer, objectName, attribute);
			} else {
				attrValue = mbeanServer.getAttribute(objectName, attribute);
			}
			// From here a non-null msg marks an error; errFlag is the status bit (1 object, 2
			// attribute, 4 type, 8 runtime) and notType the notification type to send.
			if (attrValue == null) {
				msg = new StringBuffer().append("Attribute value was NULL: ").append(attribute).toString();
				errFlag = 2;
				notType = MonitorNotification.OBSERVED_ATTRIBUTE_ERROR;
			}
		} catch (AttributeNotFoundException anfx) {
			msg = new StringBuffer().append("Attribute not found or accessible: ").append(attribute).toString();
			errFlag = 2;
			notType = MonitorNotification.OBSERVED_ATTRIBUTE_ERROR;
			ex = anfx;
		} catch (InstanceNotFoundException infx) {
			msg = "Observed Object instance not found or accessible";
			errFlag = 1;
			notType = MonitorNotification.OBSERVED_OBJECT_ERROR;
			ex = infx;
		} catch (MBeanException mbx) {
			msg = mbx.getMessage();
			errFlag = 8;
			notType = MonitorNotification.RUNTIME_ERROR;
			ex = mbx;
		} catch (ReflectionException rfx) {
			msg = new StringBuffer().append("Attribute not found or accessible: ").append(attribute).toString();
			errFlag = 2;
			notType = MonitorNotification.OBSERVED_ATTRIBUTE_ERROR;
			ex = rfx;
		}

		// Dates are tested as epoch milliseconds, like any other number.
		if (msg == null && attrValue instanceof Date) {
			// convert to long value
			attrValue = new Long(((Date)attrValue).getTime());
		}
		
		// Any non-Number value becomes a type error with errFlag 4; a null value never reaches
		// this branch because msg is already set for it.
		if (msg == null && !(attrValue instanceof Number)) {
			String val = (attrValue == null)?"null":attrValue.toString();
			String className = (attrValue == null)?"null":attrValue.getClass().getName();

			msg = new StringBuffer().append("Value: ")
					  .append(val)
				      .append(", type: ")
					  .append(className)
					  .append(" is not")
					  .append(" numeric data").toString();
			errFlag = 4;
			notType = MonitorNotification.OBSERVED_ATTRIBUTE_TYPE_ERROR;
		}
		
		// *** If we have an error fire an error notification ***
		if (msg != null) {
			// send error and stop if needed
			if (ex != null) {
				if (log.isWarnEnabled()) {
					log.warn(msg,ex);
				}
				// Only failures that threw stop the monitor; a null or non-numeric value just
				// sends the error notification and sampling goes on.
				stop = true;
			}
			if (!info.alreadyNotified(errFlag)) {
				info.setStatusFlag(errFlag);
			}
			// Errors go out as warning notifications carrying the last good derived gauge rather
			// than the failing value, and with no threshold trigger.
			createAndSendNotification(SEND_WARNING_NOTIFICATION, notType, System.currentTimeMillis(),
					                  msg, objectName, attribute, info.getDerivedGauge(), null, null);
		} else {
			// testGauge compares currentValue with previousValue, so previousValue is advanced
			// only after testing; status bit 16 is then set for each good sample.
			info.updateDerivedGauge(attrValue);
			// While recording, samples are persisted instead of tested, so no threshold or change
			// notifications are sent.
			if (isRecording()) {
				recordGauge(objectName, attribute, info);
			} else if (getMonitorEnabled()) {
				testGauge(objectName, attribute, info);
			}
			// if normal set Normal status bit
			info.previousValue = info.currentValue;
			info.setStatusFlag(16);
		}

		// stop if requested
		if (stop) {
			stop();
		}
	}
	
	/**
	 * @param objectName
	 * @param attribute
	 * @param info
	 */
	private void recordGauge(ObjectName objectName, String attribute, RMAGaugeMonitorInfo info) {
		if (log.isTraceEnabled()) {
			log.trace("RMAGaugeMonitor.recordGauge()");
		}
		try {
			// A failure while persisting is logged and swallowed so that sampling continues.
			recordData(info.getLatestTimestamp(), info.getLatestValue());
		} catch (Exception e) {
			if (log.isWarnEnabled()){
				log.warn("Error persisting recording data.", e);
			}
		}
	}

	/**
	 * @param objectName
	 * @param attribute
	 * @param info
	 */
	private void testGauge(ObjectName objectName, String attribute, RMAGaugeMonitorInfo info) {
		if (log.isTraceEnabled()) {
			log.trace("RMAGaugeMonitor.testGauge()");
		}
		// In change mode thresholds are ignored. A change is sent only when alreadyNotified(16)
		// holds and the value differs from the previous sample; e.g. samples 5, 7, 7 send one
		// change.
		if (getSignalOnChange()) {
			if (info.alreadyNotified(16) && info.previousValue != info.currentValue) {
    			String msg = RtlMonitorNotification.createNotificationMessage(thisObjName, objectName, attribute,info.getDerivedGauge(),null );
    			Object userData = RtlMonitorNotification.createUserData(thisObjName, objectName, attribute,info.getDerivedGauge(),null );
    			createAndSendNotification(SEND_WARNING_NOTIFICATION, MONITOR_VALUE_CHANGED,
		                                  info.getLatestTimestamp(), msg, objectName, attribute,info.getDerivedGauge(), null, userData);
			}
		} else {
			// do this even if no thresholds have been set
			int clippedLevels = testForThresholds(info.currentValue);
			long currentTime = info.getLatestTimestamp();
    		if ((clippedLevels & HIGH_ERROR_THRESHOLD) > 0) {
	    		// clear LOW levels notifications
	    		info.levelsNotified &= ~LOW_THRESHOLDS;
	    		// The high warning bit is left alone, so if a warning was already sent, falling
	    		// back from error to warning sends nothing new.
	    		info.lowETime = 0;
	    		info.lowWTime = 0;
	    		if (getMinimumDuration() == 0) {
    	    		checkSetAndNotifyIfNeeded(HIGH_ERROR_THRESHOLD, SEND_ALERT_NOTIFICATION, objectName, attribute, info, HIGH_THRESHOLD_EXCEEDED);
        		} else {
    				// A timer of 0 means not started; with minimum duration 5000, a first high
    				// error sample at 1000 starts it, one at 4000 is too early (3000), one at 6000
    				// notifies (5000).
    				if (info.hiETime != 0) {
	    				if (currentTime - info.hiETime >= getMinimumDuration()) {
    	    	    		checkSetAndNotifyIfNeeded(HIGH_ERROR_THRESHOLD, SEND_ALERT_NOTIFICATION, objectName, attribute, info, HIGH_THRESHOLD_EXCEEDED);
    					}
    				} else {
    					// start timer
    					info.hiETime = currentTime;
    				}
    			}
    		} else if ((clippedLevels & HIGH_WARNING_THRESHOLD) > 0) {
	    		// clear LOW and HIGH ERROR levels notifications
	    		info.levelsNotified &= ~(LOW_THRESHOLDS | HIGH_ERROR_THRESHOLD);
	    		info.lowETime = 0;
	    		info.lowWTime = 0;
	    		// Clearing the high error bit and timer makes a later rise back to error a new
	    		// event; with limits 80 and 90, values 95, 85, 95 send error, warning, error.
	    		info.hiETime = 0;
	    		if (getMinimumDuration() == 0) {
	    			checkSetAndNotifyIfNeeded(HIGH_WARNING_THRESHOLD, SEND_WARNING_NOTIFICATION, objectName, attribute, info, HIGH_THRESHOLD_EXCEEDED);
		    	} else {
    	    		if (info.hiWTime != 0) {
    					if (currentTime - info.hiWTime >= getMinimumDuration()) {
    	    	    		checkSetAndNotifyIfNeeded(HIGH_WARNING_THRESHOLD, SEND_WARNING_NOTIFICATION, objectName, attribute, info, HIGH_THRESHOLD_EXCEEDED);
    					}
    				} else {
    					// start timer
    					info.hiWTime = currentTime;
    				}
    			}
	    	} else if ((clippedLevels  & LOW_ERROR_THRESHOLD) > 0) {
	    		// clear HIGH levels notifications
	    		info.levelsNotified &= ~HIGH_THRESHOLDS;
	    		info.hiETime = 0;
	    		info.hiWTime = 0;
	    		if (getMinimumDuration() == 0) {
	    			checkSetAndNotifyIfNeeded(LOW_ERROR_THRESHOLD, SEND_ALERT_NOTIFICATION, objectName, attribute, info, LOW_THRESHOLD_EXCEEDED);
		    	} else {
    	    		if (info.lowETime != 0) {
    					if (currentTime - info.lowETime >= getMinimumDuration()) {
    	    	    		checkSetAndNotifyIfNeeded(LOW_ERROR_THRESHOLD, SEND_ALERT_NOTIFICATION, objectName, attribute, info, LOW_THRESHOLD_EXCEEDED);
    					}
    				} else {
    					// start timer
    					info.lowETime = currentTime;
    				}
    			}
	     	} else if ((clippedLevels  & LOW_WARNING_THRESHOLD) > 0) {
	    		// clear LOW ERROR and HIGH levels notifications
	    		info.levelsNotified &= ~(LOW_ERROR_THRESHOLD | HIGH_THRESHOLDS);
	    		// As with high warning, the low error bit and timer are reset so a later fall back
	    		// to low error notifies again.
	    		info.hiETime = 0;
	    		info.hiWTime = 0;
	    		info.lowETime = 0;
	    		if (getMinimumDuration() == 0) {
	    			checkSetAndNotifyIfNeeded(LOW_WARNING_THRESHOLD, SEND_WARNING_NOTIFICATION, objectName, attribute, info, LOW_THRESHOLD_EXCEEDED);
		    	} else {
    	    		if (info.lowWTime != 0) {
    					if (currentTime - info.lowWTime >= getMinimumDuration()) {
    	    	    		checkSetAndNotifyIfNeeded(LOW_WARNING_THRESHOLD, SEND_WARNING_NOTIFICATION, objectName, attribute, info, LOW_THRESHOLD_EXCEEDED);
    					}
    				} else {
    					// start timer
    					info.lowWTime = currentTime;
    				}
    			}
	    	} else if ((clippedLevels & NORMAL_THRESHOLD) > 0) {
	     		// clear all levels notifications
	     		info.levelsNotified &= ~(HIGH_THRESHOLDS | LOW_THRESHOLDS);
	    		// Back in the normal range each notified bit and timer is reset, so each level
	    		// notifies again on its next crossing.
	    		info.hiETime = 0;
	    		info.hiWTime = 0;
	    		info.lowETime = 0;
	    		info.lowWTime = 0;
	     	}
		}
	}
	
	
	/**
	 * @param value
	 * @return
	 */
	private int testForThresholds(double value) {
		// Returns every enabled threshold the value reaches, limits inclusive; low limits are
		// tested only if no high limit matched. With low warning 20 and low error 10: 5 gives both
		// low bits, 15 only low warning, 50 NORMAL_THRESHOLD.
		int rangeFound = 0;
		// test for High values first
		if ((thresholdFlags & HIGH_THRESHOLDS) > 0) {
			// test for highest limit first
			if ((thresholdFlags & HIGH_WARNING_THRESHOLD) > 0 && value >= highWarningThreshold) {
				rangeFound |= HIGH_WARNING_THRESHOLD;
			}
			if ((thresholdFlags & HIGH_ERROR_THRESHOLD) > 0 && value >= highErrorThreshold) {
				rangeFound |= HIGH_ERROR_THRESHOLD;
			} 
		}
		// test for low values next if not high levels
		if (rangeFound == 0 && (thresholdFlags & LOW_THRESHOLDS) > 0) {
			// test for lowest limit first
			if ((thresholdFlags & LOW_WARNING_THRESHOLD) > 0 && value <= lowWarningThreshold) {
				rangeFound |= LOW_WARNING_THRESHOLD;
			}
			if ((thresholdFlags & LOW_ERROR_THRESHOLD) > 0 && value <= lowErrorThreshold) {
				rangeFound |= LOW_ERROR_THRESHOLD;
			}
		}
		if (rangeFound == 0) {
			// then we are in normal range either no thresholds are set or we are
			// between the last warning limit(s) and the error limit(s)
			rangeFound = NORMAL_THRESHOLD;
		}
		
		return rangeFound;
	}
	
	/**
	 * @param flagToCheck -- single flag to check for and set
	 * @param rtlType -- RtlMonitorNotification type
	 * @param objectName -- notification source.
	 * @param attribute -- attribute examined
	 * @param info -- monitor info.
	 * @param notfType -- notification type
	 */
	private void checkSetAndNotifyIfNeeded(int flagToCheck, int rtlType, ObjectName objectName, String attribute, RMAGaugeMonitorInfo info, String notfType) {
		// Sends when this level's bit is clear, or when a nonzero resend delay has passed on the
		// wall clock since the last send; with delay 60000, sent at T, nothing at T+30000, resent
		// at T+60000. The send timestamp is one field for all levels.
		long currentTime = System.currentTimeMillis();
		
		// check to see if we need to send notifications
		if (((info.levelsNotified & flagToCheck) == 0) ||
			(getResendDelay() != 0 && info.lastNotifySentTimestamp != 0 && (currentTime - info.lastNotifySentTimestamp) >= getResendDelay() ) ) {
			Double trigger = null;
			switch (flagToCheck) {
			case HIGH_ERROR_THRESHOLD:
				trigger = new Double(getHighError());
				break;
			case HIGH_WARNING_THRESHOLD:
				trigger = new Double(getHighWarning());
				break;
			case LOW_ERROR_THRESHOLD:
				trigger = new Double(getLowError());
				break;
			case LOW_WARNING_THRESHOLD:
				trigger = new Double(getLowWarning());
				break;
			default:
    			trigger = null;
				// shouldn't happen
				break;
			}
			String msg = RtlMonitorNotification.createNotificationMessage(thisObjName, objectName, attribute,info.getDerivedGauge(),trigger );
			Object userData = RtlMonitorNotification.createUserData(thisObjName, objectName, attribute,info.getDerivedGauge(),trigger );
    		createAndSendNotification(rtlType, notfType, info.getLatestTimestamp(), msg, objectName, attribute,info.getDerivedGauge(), trigger, userData);
    		// mark this level as notified
    		info.levelsNotified |= flagToCheck;
    		// With no resend delay the timestamp is never stored, so a level notifies again only
    		// after testGauge clears its bit.
    		if (getResendDelay() != 0) {
    			info.lastNotifySentTimestamp = currentTime;
    		}
    	}
	}	
}
