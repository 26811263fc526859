package com.ibm.retail.install.product.action;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

/**
 * Moves the files staged in the temp license folder into license/rmaexts under the product install
 * location. Nothing is done when the product has no install location.
 */
public class MoveLicenseFilesAction extends ProductAction {

	private static final String installDir = "/license/rmaexts";

	public void build(ProductBuilderSupport support) {
		super.build(support);
		// we will need the file service to access the file system
		support.putRequiredService( "fileService" );
	}

	/**
	 * Creates the target location for the license files under the product install location. Moves the files
	 * from the temporary license file location.
	 */
	public void install(ProductActionSupport support) throws ProductException
	{
		ProductComponent pc = getParentComponent();

		Product prod = (Product)pc.getParent();
		String baseInstallDir = prod.getInstallLocation();
		// base-on the base installation on the product install location
		if (baseInstallDir != null) {
			String platformLicDir = installDir;
			// create the platform directory in license
			String installPath = "$N( $PATH("+baseInstallDir+platformLicDir+") )";
			// resolve the variables
			installPath = resolveString( installPath);
			String tempPath = resolveString( "$D(temp)/license");
			logEvent(this, "dbg", ">> Temp path = "+tempPath+", install path ="+installPath);

			try {
				FileService fileService = (FileService)getService( "fileService" );
				// create the platform directory if it does not exist
				if (!fileService.fileExists( installPath)) {
					fileService.createDirectory( installPath );
				}
				// move the files from the temporary source directory to the new install location
				String[] dirList = fileService.getDirectoryList(tempPath, 0);
				// Each directory entry is a bare name, joined with "/" to both the temp path and
				// the install path.
				for (int i=0; i<dirList.length; i++) {
					String fileToMove = "/"+dirList[i];
					fileService.moveFile( resolveString("$N("+tempPath+fileToMove+")"), resolveString("$N("+installPath+fileToMove+")"), true);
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
