/*
 * Restarts two services only when a resolved property says they were running. On Windows it starts
 * each named service that exists, the support service first. On Linux it runs the server's init
 * script with an environment captured from an "env" child process and waits for the script to
 * exit. Errors are logged and never rethrown.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

public class StartDirectorServerAction extends ProductAction {
	
	private static final String DIR_SERVICE = "twgipc";
	private static final String SRV_SERVICE = "twgserver";
	
	public void build(ProductBuilderSupport support) {
		super.build(support);
		// we will need the system util service to determine the operating system
		support.putRequiredService( "systemUtilService" );
		// if this is windows, we will need the Win32Service
		support.putRequiredService( "win32Service" );
	}
	
	public void install(ProductActionSupport support) throws ProductException
	{
		String dr = "$P(bean14.directorRunning)";
		String dirRun = resolveString(dr);
		// Any value other than "true", in any case, skips the whole action.
		if (dirRun.equalsIgnoreCase("true")) {
			try {
				SystemUtilService service = (SystemUtilService)getService( "systemUtilService" );
				Properties prop = service.getOSProperties();
				String opSys = prop.getProperty( "os.name").trim();
				if (opSys.indexOf("Windows") != -1) {
					Win32Service winService = (Win32Service)getService( "win32Service" );
					// Each service is started only if it exists, so a missing support service does
					// not prevent the server service from being started.
					if (winService.serviceExists(DIR_SERVICE)) {
						logEvent(this, "dbg", ">> StartDirectorServerAction - starting support services...");
						// start director support service
						winService.startNTService(DIR_SERVICE, null);
					}
					// start director server service
					if (winService.serviceExists(SRV_SERVICE)) {
						logEvent(this, "dbg", ">> StartDirectorServerAction - starting server services...");
						winService.startNTService(SRV_SERVICE, null);
					}
				}
				else 
					if (opSys.equalsIgnoreCase("Linux")) {
					// start director server service
					try {
						// Any Throwable raised here, including a failure to launch either command,
						// is logged as a start error and never reaches the outer catches.
						Runtime rt = Runtime.getRuntime();
						// Each line that "env" prints is copied into envList and handed to the
						// start command. The script therefore runs with the variables this process
						// passed on.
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
						Process proc = rt.exec("/etc/init.d/twgserver start", envList);
						// wait for server to start before going to the next step
						proc.waitFor();
					} catch (java.lang.Throwable t) {
						logEvent(this, "err", "Error while attempting to start Director server" + t);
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
	}
}
