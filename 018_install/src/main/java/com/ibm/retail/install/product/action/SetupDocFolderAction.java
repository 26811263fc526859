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
 * Creates classes/doc under the product install location if it is absent and points the parent
 * component at it. Nothing happens when the product has no install location.
 */
public class SetupDocFolderAction extends ProductAction {

	private static final String installDir = "/classes/doc";

	public void build(ProductBuilderSupport support) {
		super.build(support);
		// we will need the file service to access the file system
		support.putRequiredService( "fileService" );
	}

	public void install(ProductActionSupport support) throws ProductException
	{
		ProductComponent pc = getParentComponent();

		Product prod = (Product)pc.getParent();
		String baseInstallDir = prod.getInstallLocation();
		// base-on the base installation on the product install location
		if (baseInstallDir != null) {
			String installPath = "$PATH("+baseInstallDir+installDir+")";
			// resolve the variables
			installPath = resolveString( installPath);

			try {
				FileService fileService = (FileService)getService( "fileService" );
				// create the platform directory if it does not exist
				if (!fileService.fileExists( installPath)) {
					fileService.createDirectory( installPath );
				}
			}
			catch (ServiceException sx) {
				logEvent( this, "err",  sx );
			}
			catch (Exception ex) {
				logEvent( this, "err",  ex );
			}
                        // This runs even when the directory could not be created, so the component
                        // always gets this path once the product location is known.
                        pc.setInstallLocation( installPath);
		}
	}
}
