/*
 * Sets the product's install location to an existing installation root found on the host. On
 * Windows the root comes from a "Root" registry value, and on Linux from a TWG_ROOTDIR line in a
 * configuration file. build declares the three services that getInstallRoot looks up.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;

public class SetupInstallLocationAction extends ProductAction {
	
	private static final String SERVER_VERSION_KEY = "SOFTWARE\\IBM\\IBM Director Server\\CurrentVersion";
	private static final String PRODUCT_VERSION_KEY = "SOFTWARE\\IBM\\Director\\CurrentVersion";
	
	public void build(ProductBuilderSupport support) {
		super.build(support);
		// we will need the system util service to determine the operating system
		support.putRequiredService( "systemUtilService" );
		// if this is windows, we will use the registry
		support.putRequiredService( "win32RegistryService" );
		// if this is Linux we will need to get access to the director file.
		support.putRequiredService( "fileService" );
	}
	
	public void install(ProductActionSupport support) throws ProductException
	{
		ProductComponent pc = getParentComponent();
		
		Product prod = (Product)pc.getParent();
		String rootInstall = getInstallRoot();
		// A null root means that nothing was found or that an error was logged, and the product
		// location is then left as it was.
		if (rootInstall != null) {
			prod.setInstallLocation(rootInstall);
		}
	}
	
	/**
	 * Returns null unless a root is found, because every exception is logged and swallowed here.
	 * The only names handled are those containing "Windows" and those equal to "Linux" in any
	 * case.
	 */
	private String getInstallRoot() {
		String installRoot = null;
		try {
			SystemUtilService service = (SystemUtilService)getService( "systemUtilService" );
			Properties prop = service.getOSProperties();
			String opSys = prop.getProperty( "os.name").trim();
			// this only has to deal with Windows and Linux
			if (opSys.indexOf("Windows") != -1) {
				Win32RegistryService regService = (Win32RegistryService)getService( "win32RegistryService" );
				// check the server key first (registry root 4)
				if (regService.keyExists( 4, SERVER_VERSION_KEY)) {
					installRoot = regService.getStringValue( 4, SERVER_VERSION_KEY, "Root", false);
					logEvent(this, "dbg", ">> IBM Director installation folder = "+installRoot);
				}
				// then fall back to the product key
				else 
					if (regService.keyExists( 4, PRODUCT_VERSION_KEY)) {
					installRoot = regService.getStringValue( 4, PRODUCT_VERSION_KEY, "Root", false);
					logEvent(this, "dbg", ">> IBM Director installation folder = "+installRoot);
				}
			}
			else 
				if (opSys.equalsIgnoreCase("Linux")) {
				FileService fileService = (FileService)getService( "fileService" );
				// The console file is read only when the server file is missing or has no
				// TWG_ROOTDIR line.
				installRoot = readInstallLocation(fileService, "/etc/ibm/director/twgserver/twgserver");
				if (installRoot == null) {
					installRoot = readInstallLocation(fileService, "/etc/ibm/director/twgconsole/twgconsole");
				}
			}
		}
		catch (ServiceException sx) {
			logEvent( this, "err",  sx );
		}
		catch (Exception ex) {
			logEvent( this, "err",  ex );
		}
		return installRoot;
	}
	
	/**
	 * Stops at the first line containing TWG_ROOTDIR and returns the text after its first "=". For
	 * example, TWG_ROOTDIR=/opt/d gives /opt/d. A line without "=" is returned whole, because
	 * indexOf gives -1. The result is null when the file is missing or has no such line.
	 */
	private String readInstallLocation(FileService fs, String instFile) throws ServiceException {
		String installRoot = null;
		if (fs.fileExists( instFile)) {
			String[] fileContents = fs.readAsciiFile(instFile);
			boolean found = false;
			for (int i=0; i<fileContents.length && !found; i++) {
				if (fileContents[i].indexOf("TWG_ROOTDIR") != -1) {
					int idx = fileContents[i].indexOf("=");
					installRoot = fileContents[i].substring(idx+1);
					logEvent(this, "dbg", ">> IBM Director installation folder = "+installRoot);
					found = true;
				}
			}
		}
		return installRoot;
	}
}
