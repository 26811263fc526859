package com.ibm.retail.si.mgmt.power;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.FlexosException;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OS4690ControllerPowerMgmtSupport implements PowerMgmtSupport {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static final long SUPPORTED_FUNCTIONS = PowerManagementMBean.MASK_REBOOT | 
													PowerManagementMBean.MASK_SHUTDOWN;
	
	private static Log log = LogFactory.getLog(OS4690ControllerPowerMgmtSupport.class);
	
	/**
	 * Chosen once at construction and fixed for the life of the instance. It decides which reboot
	 * path is used.
	 */
	private boolean enhanced = false;
	
	public OS4690ControllerPowerMgmtSupport() {
		// determine if reboot enhancements are available
		String javaVer = System.getProperty("java.version");

		// look for "1.5", if found this is 4690 enhanced power management
		// otherwise return classic.
		if(javaVer.indexOf("1.5") != -1) {
			// This is a substring match on the version text. Any java.version containing "1.5"
			// anywhere selects the enhanced path.
			enhanced = true;
			if(log.isInfoEnabled()) {
				log.info("Using 4690 Enhanced Power Management");
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.power.PowerMgmtSupport#getSupportedFunctions()
	 */
	public long getSupportedFunctions() {
		return SUPPORTED_FUNCTIONS;
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.power.PowerMgmtSupport#invokePowerFunction(long)
	 */
	public void invokePowerFunction(long function) throws MgmtException {
		// Other values, including combined masks, match neither branch and are silently ignored.
		if(function == PowerManagementMBean.MASK_SHUTDOWN) {
			powerOffController();
		}
		else if (function == PowerManagementMBean.MASK_REBOOT) {
			if(enhanced) {
				rebootEnhanced();
				
			}
			else {
				rebootClassic();
			}
		}
	}
	
	/**
	 * Shutdown writes a two-digit day, then "9999". The day is tomorrow's day of month, with
	 * month rollover, so on the last day of a month the day is 01 and the data is "019999".
	 */
	private void powerOffController() throws MgmtException {
		StringBuffer buf = new StringBuffer();
		// This adds one day to the date, so the day rolls over into the next month.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		int dom = tomorrow.get(Calendar.DAY_OF_MONTH);

		if (dom < 10) {
			buf.append('0');
		}

		buf.append(Integer.toString(dom));
		buf.append("9999");
		
		if(log.isInfoEnabled()) {
			log.info("Powering off controller, Programmable Power Command data: "+buf.toString());
		}

		// A FlexosException is wrapped so that the scheduled task can still read its return code
		// through getCause().
		try {
			ControllerApplicationServices.powerOffLocalMachine(buf.toString());
		} catch (FlexosException foe) {
			throw new MgmtException("Error invoking power management command: "+PowerManagementMBean.MASK_SHUTDOWN, foe );
		}		
	}
	
	/**
	 * Used when the enhanced path is unavailable. It requests the IPL directly, with no time data.
	 */
	private void rebootClassic() throws MgmtException {
		try {
			ControllerApplicationServices.iplController();
		} catch (FlexosException foe) {
			throw new MgmtException("Error invoking power management command: "+PowerManagementMBean.MASK_REBOOT, foe );
		}		
	}
	
	/**
	 * Enhanced reboot: ControllerApplicationServices.powerOffLocalMachine is used
	 * to restart the controller, passing the restart time as day, hour and minute.
	 */
	private void rebootEnhanced() throws MgmtException {
		
		StringBuffer buf = new StringBuffer();

		// add two minutes to ensure the function runs
		Calendar restartTime = Calendar.getInstance();
		// Calendar.add rolls hour, day and month over. At 23:59 on the 31st, the day, hour and
		// minute all come from the following day.
		restartTime.add(Calendar.MINUTE, 2);

		int dom = restartTime.get(Calendar.DAY_OF_MONTH);
		
		// day of month
		if (dom < 10)
			buf.append('0');
		buf.append(Integer.toString(dom));
		
		// hour of day
		int hour = restartTime.get(Calendar.HOUR_OF_DAY);
		if (hour < 10)
			buf.append('0');
		buf.append(Integer.toString(hour));

		int min = restartTime.get(Calendar.MINUTE);
		if (min < 10)
			buf.append('0');
		buf.append(Integer.toString(min));
		
		if(log.isInfoEnabled()) {
			log.info("Powering off enhanced controller, Programmable Power Command data: "+buf.toString());
		}

		try {
			ControllerApplicationServices.powerOffLocalMachine(buf.toString());
		} catch (FlexosException foe) {
			throw new MgmtException("Error invoking power management command: "+PowerManagementMBean.MASK_REBOOT, foe );
		}		
	}
}
