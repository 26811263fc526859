package com.ibm.retail.install.product.action;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.platform.win32.win32service.NTServiceStatus;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Stops twgipc and twgserver if the server is running or starting. Whether it was is recorded in
 * directorRunning, which isDirectorRunning exposes.
 */
public class StopDirectorServerAction extends ProductAction {
	
	private static final String DIRSUP_SERVICE = "twgipc";
	private static final String SERVER_SERVICE = "twgserver";
	/**
	 * Stays false on an OS other than Windows or Linux, when either Windows service is missing,
	 * when twgstat gives no status, or when there is no install location on Linux.
	 */
	public boolean directorRunning = false;
	
	public void build(ProductBuilderSupport support) {
		super.build(support);
		// we will need the system util service to determine the operating system
		support.putRequiredService( "systemUtilService" );
		// if this is windows, we will need the Win32Service
		support.putRequiredService( "win32Service" );
	}
	
	public void install(ProductActionSupport support) throws ProductException
	{
		try {
			SystemUtilService service = (SystemUtilService)getService( "systemUtilService" );
			Properties prop = service.getOSProperties();
			ProductComponent pc = getParentComponent();
			Product prod = (Product)pc.getParent();
			String opSys = prop.getProperty( "os.name").trim();
			if (opSys.indexOf("Windows") != -1) {
				Win32Service winService = (Win32Service)getService( "win32Service" );
				// first check for the presence of both services
				if (winService.serviceExists(DIRSUP_SERVICE) && winService.serviceExists(SERVER_SERVICE)) {
					NTServiceStatus nsStat = winService.queryNTServiceStatus(SERVER_SERVICE);
					logEvent(this, "dbg", ">> StopDirectorServerAction - checking server status="+nsStat.getCurrentState());
					// state 4 = running, 2 = start pending
					directorRunning = (nsStat.getCurrentState() == 4 ||
							nsStat.getCurrentState() == 2);
					// twgipc is stopped first. The server is queried again afterwards and stopped
					// only if it is still running or start pending.
					if (directorRunning) {
						// stop director support service
						stopWindowsService(winService, DIRSUP_SERVICE);
						nsStat = winService.queryNTServiceStatus(SERVER_SERVICE);
						logEvent(this, "dbg", ">> StopDirectorServerAction - current server status="+nsStat.getCurrentState());
						if (nsStat.getCurrentState() == 4 ||
								nsStat.getCurrentState() == 2) {
							// stop director server service
							stopWindowsService(winService, SERVER_SERVICE);
						}
					}
				}
			}
			else 
				if (opSys.equalsIgnoreCase("Linux")) {
				String baseInstallDir = prod.getInstallLocation();
				// base-on the base installation on the product install location
				if (baseInstallDir != null) {
					// Linux status comes from bin/twgstat under the product install location.
					String cmdPath = "$PATH("+baseInstallDir+"/bin/twgstat )";
					// resolve the variables
					cmdPath = resolveString( cmdPath);
					try {
						Runtime rt = Runtime.getRuntime();
						// The environment from env is reused for twgstat and the init script, one
						// NAME=value entry per line.
						Process p = rt.exec("env");
						ArrayList al = new ArrayList();
						BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
						String line;
						while ((line = br.readLine()) != null) {
							al.add(line);
						}
						String[] envList = new String[al.size()];
						for (int m = 0; m < al.size(); m++) {
							envList[m] = (String)al.get(m);
						}
						Process proc = rt.exec(cmdPath, envList);
						// read the status reported by twgstat
						BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
						// Only the first output line is used; "active" or "starting" counts as
						// running, and no output counts as not running.
						String returnValue = in.readLine();
						logEvent(this, "dbg", ">> StopDirectorServerAction - checking server status="+returnValue);
						// wait for twgstat to finish
						int rc = proc.waitFor();
						directorRunning = (returnValue != null &&
								(returnValue.equalsIgnoreCase("active") ||
										returnValue.equalsIgnoreCase("starting")));
						if (directorRunning) {
							logEvent(this, "dbg", ">> StopDirectorServerAction - stopping server...");
							// stop the server
							proc = rt.exec("/etc/init.d/twgserver stop", envList);
							// wait for the stop script to finish
							rc = proc.waitFor();
							// now check to see if it is down before we go to the next step
							boolean stopped = false;
							int waitCount = 0;
							// Polls twgstat every 2 seconds until it reports "inactive". The loop
							// gives up when waitCount exceeds 60, after 61 checks or about 122
							// seconds.
							while (!stopped) {
								// sleep for 2 seconds
								try {
									// An interrupt is swallowed and only shortens this one wait.
									Thread.sleep(2000);
								} catch (InterruptedException e) {}
								// check the status
								waitCount++;
								proc = rt.exec(cmdPath, envList);
								// read the status reported by twgstat
								in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
								returnValue = in.readLine();
								// wait for twgstat to finish
								rc = proc.waitFor();
								if (returnValue != null &&
										returnValue.equalsIgnoreCase("inactive")) {
									stopped = true;
									logEvent(this, "dbg", ">> StopDirectorServerAction - Server service stopped!");
								}
								// stopped is also set on timeout, so the 3-second pause below runs
								// in both cases.
								if (stopped == false && waitCount > 60) {
									logEvent(this, "err", "Director Service did not stop.  Server state=" + returnValue);
									// set to true to break the loop
									stopped = true;
								}
							}
							// now wait an additional 3 seconds
							if (stopped) {
								try {
									Thread.sleep(3000);
								} catch (InterruptedException e) {}
							}
						}
					} catch (java.lang.Throwable t) {
						logEvent(this, "err", "Error while attempting to stop Director server" + t);
					}
				}
			}
		}
		catch (ServiceException sx) {
			logEvent( this, "err",  sx );
		}
		catch (Exception ex) {
			logEvent( this, "err",  ex );
		}
	}
	
	public boolean isDirectorRunning() {
		return directorRunning;
	}
	
	
	/**
	 * Sends control code 1 and then polls every 2 seconds, at most 60 times (about 120 seconds),
	 * until the state is 1. The error is logged on the 60th check, and the returned flag is
	 * ignored by the callers shown.
	 */
	private boolean stopWindowsService(Win32Service winService, String serviceName) throws ServiceException {
		boolean stopped = false;
		// stop the service (control code 1 = stop)
		logEvent(this, "dbg", "StopDirectorServerAction - stopping "+serviceName+" service...");
		winService.controlNTService(serviceName, 1);
		// now check to see if it is down before returning
		int waitCount = 0;
		while (!stopped && waitCount < 60) {
			// sleep for 2 seconds each time through the loop
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {}
			// check the status
			waitCount++;
			NTServiceStatus nsStat = winService.queryNTServiceStatus(serviceName);
			int currState = nsStat.getCurrentState();
			// state 1 = stopped
			stopped = (currState == 1);
			if (stopped) {
				logEvent(this, "dbg", "StopDirectorServerAction - "+serviceName+" service stopped!");
			}
			if (!stopped && waitCount == 60) {
				logEvent(this, "err", "Director Service did not stop. "+serviceName+" service state=" + currState);
			}
		}
		return stopped;
	}
}
