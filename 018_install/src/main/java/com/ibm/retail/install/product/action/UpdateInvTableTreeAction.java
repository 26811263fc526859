/*
 * Adds retail entries to two inventory query-tree files under the product install location, each
 * only if they are not already there. For each file that exists, it looks for a marker string
 * taken from the first entry to be added. When the marker is absent, it deletes the file and
 * writes it again as the old lines followed by the new ones. A second run therefore changes
 * nothing, and a missing file stays missing.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

public class UpdateInvTableTreeAction extends ProductAction {
	
	private static final String allTreeFile = "/proddata/inventory/querytree/all.tree";
	private static final String allTableTreeFile = "/proddata/inventory/querytree/alltable.tree";
	
	public void build(ProductBuilderSupport support) {
		super.build(support);
		support.putRequiredService( "fileService" );
	}
	
	public void install(ProductActionSupport support) throws ProductException
	{
		ProductComponent pc = getParentComponent();
		
		Product prod = (Product)pc.getParent();
		String baseInstallDir = prod.getInstallLocation();
		// base-on the base installation on the product install location
		if (baseInstallDir != null) {
			String allTreePath = "$PATH("+baseInstallDir+allTreeFile+")";
			// resolve the variables
			allTreePath = resolveString( allTreePath);
			String allTableTreePath = "$PATH("+baseInstallDir+allTableTreeFile+")";
			// resolve the variables
			allTableTreePath = resolveString( allTableTreePath);
			logEvent(this, "dbg", ">> allTreePath="+allTreePath+"  allTableTreePath="+allTableTreePath);
			
			// Both files share one try block, so an exception while handling all.tree also skips
			// alltable.tree.
			try {
				FileService fileService = (FileService)getService( "fileService" );
				if (fileService.fileExists( allTreePath)) {
					String[] fileContents = fileService.readAsciiFile( allTreePath );
					logEvent(this, "dbg", ">> all.tree read file linecount="+fileContents.length);
					// create a new tree file with our addition
					boolean found = false;
					// The scan stops at the first match, and a marker anywhere inside a line
					// counts.
					for (int i = 0; i < fileContents.length && !found; i++) {
						if (fileContents[i].indexOf("RetailStoreInfoTable") != -1) {
							found = true;
						}
					}
					if (!found) {
						// first delete the existing file
						fileService.deleteFile( allTreePath );
						// create the new one with additional lines
						String[] newFileContents = new String[fileContents.length+RETAIL_ALL_TREE.length];
						// With a 10-line file the new array has 12 slots. Slots 0 to 9 keep the
						// old lines in order, and slots 10 and 11 take the two entries.
						System.arraycopy(fileContents, 0, newFileContents, 0, fileContents.length);
						System.arraycopy(RETAIL_ALL_TREE, 0, newFileContents, fileContents.length, RETAIL_ALL_TREE.length);
						fileService.createAsciiFile( allTreePath, newFileContents);
					}
				}
				if (fileService.fileExists( allTableTreePath)) {
					String[] fileContents = fileService.readAsciiFile( allTableTreePath );
					logEvent(this, "dbg", ">> alltable.tree read file linecount="+fileContents.length);
					// create a new tree file with our addition
					boolean found = false;
					for (int i = 0; i < fileContents.length && !found; i++) {
						if (fileContents[i].indexOf("RMA_STORE_INFO") != -1) {
							found = true;
						}
					}
					if (!found) {
						// first delete the existing file
						fileService.deleteFile( allTableTreePath );
						// create the new one with additional lines
						String[] newFileContents = new String[fileContents.length+RETAIL_ALLTABLE_TREE.length];
						System.arraycopy(fileContents, 0, newFileContents, 0, fileContents.length);
						System.arraycopy(RETAIL_ALLTABLE_TREE, 0, newFileContents, fileContents.length, RETAIL_ALLTABLE_TREE.length);
						fileService.appendToAsciiFile( allTableTreePath, newFileContents);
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
	
	/**
	 * These lines are added to all.tree. The first one contains RetailStoreInfoTable, the marker
	 * that install checks, so the marker and this entry must stay in step.
	 */
	private static final String[] RETAIL_ALL_TREE = {
		"all/hardware/settings/com.ibm.retail.si.mgmt.itd.server.RetailStoreInfoTable",
		"all/hardware/device/internal/com.ibm.retail.si.mgmt.itd.server.RetailMTRTabletTable"
	};
	
	/**
	 * These lines are added to alltable.tree. The first one holds RMA_STORE_INFO, the marker
	 * checked in install for this file.
	 */
	private static final String[] RETAIL_ALLTABLE_TREE = {
		"table:all/hardware/settings/RMA_STORE_INFO",
		"table:all/hardware/device/internal/MTR_TABLET_INFO"
	};
}
