package com.ibm.retail.si.mgmt.power;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.FlexosException;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds command data for a remote terminal. It takes the same time prefix as the controller and
 * adds the three-digit terminal number after it.
 */
public class OS4690TerminalPowerMgmtSupport implements PowerMgmtSupport {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static final long SUPPORTED_FUNCTIONS = PowerManagementMBean.MASK_REBOOT | 
													PowerManagementMBean.MASK_SHUTDOWN;
	private static Log log = LogFactory.getLog(OS4690TerminalPowerMgmtSupport.class);
	
	// 4690 terminal number, defaulted to '000'
	private String terminalNum = "000"; //$NON-NLS-1$
	
	/**
	 * Constructor. Parse the terminal ID into a 4690 terminal number.
	 * <code>MgmtDeviceInfo.getDeviceId</code> can either return A terminal number
	 * of the form '000', '00' (padded to '000'), or '0' (padded to '000').
	 * 
	 * @param agentInfo
	 */
	public OS4690TerminalPowerMgmtSupport(MgmtDeviceInfo agentInfo) {
		// Padding is only to length three. An ID longer than three characters is used unchanged,
		// and a null ID throws here.
		terminalNum = agentInfo.getDeviceId();
		
		if(terminalNum.length() == 1) {
			terminalNum = "00"+terminalNum; //$NON-NLS-1$
		}
		else if (terminalNum.length() == 2) { 
			terminalNum = "0"+terminalNum; //$NON-NLS-1$
		}
		
		if(log.isInfoEnabled()) {
			log.info("Power Management using Terminal Number: "+terminalNum); //$NON-NLS-1$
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
		// The two branches produce data of the same length: shutdown is DD + "9999" + NNN, and
		// reboot is DDHHMM + NNN. For example, "129999005" or "121500005".
		StringBuffer buf = new StringBuffer();
		
		// Any value other than exactly one of these two masks leaves the buffer unused and sends
		// nothing.
		if(function == PowerManagementMBean.MASK_SHUTDOWN) {
			// get day
			Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DAY_OF_MONTH, 1);
			int dom = tomorrow.get(Calendar.DAY_OF_MONTH);

			if (dom < 10) {
				buf.append('0');
			}

			buf.append(Integer.toString(dom));
			buf.append("9999");	 //$NON-NLS-1$
			
			// attach the terminal number
			buf.append(terminalNum);
					
			if(log.isInfoEnabled()) {
				log.info("Powering off terminal: "+terminalNum+", Programmable Power Command data: "+buf.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}

			try {
				ControllerApplicationServices.powerOffRemoteTerminal(buf.toString());
			} catch (FlexosException foe) {
				throw new MgmtException("Error invoking power management command: "+function, foe ); //$NON-NLS-1$
			}
		}
		else if (function == PowerManagementMBean.MASK_REBOOT) {
			// add two minutes to ensure the function runs
			Calendar restartTime = Calendar.getInstance();
			// The rollover is done by Calendar, so the day, hour and minute always form a
			// consistent future time.
			restartTime.add(Calendar.MINUTE, 2);

			int dom = restartTime.get(Calendar.DAY_OF_MONTH);
			
			// get day
			if (dom < 10)
				buf.append('0');
			buf.append(Integer.toString(dom));
			
			// get hour
			int hour = restartTime.get(Calendar.HOUR_OF_DAY);
			if (hour < 10)
				buf.append('0');
			buf.append(Integer.toString(hour));

			// get minute
			int min = restartTime.get(Calendar.MINUTE);
			if (min < 10)
				buf.append('0');
			buf.append(Integer.toString(min));
			
			// attach the terminal number
			buf.append(terminalNum);
			
			if(log.isInfoEnabled()) {
				log.info("Rebooting terminal: "+terminalNum+", Programmable Power Command data: "+buf.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}

			try {
				// Reboot also goes through powerOffRemoteTerminal. The restart time in the data is
				// what separates it from a shutdown.
				ControllerApplicationServices.powerOffRemoteTerminal(buf.toString());
			} catch (FlexosException foe) {
				throw new MgmtException("Error invoking power management command: "+function, foe ); //$NON-NLS-1$
			}		
		}
	}

}
