/*
 * Moves the parent component's install location to an "extensions" folder beneath "classes" under
 * the product location. When the product has no install location, the component keeps its own.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;

public class SetupExtFolderAction extends ProductAction {

	private static final String installDir = "/classes/extensions";

	public void install(ProductActionSupport support) throws ProductException
	{
		ProductComponent pc = getParentComponent();

		Product prod = (Product)pc.getParent();
		String baseInstallDir = prod.getInstallLocation();
		// base-on the base installation on the product install location
		if (baseInstallDir != null) {
			// For example, a product location of /opt/x gives the expression for
			// /opt/x/classes/extensions, which resolveString expands before it is stored.
			String installPath = "$PATH("+baseInstallDir+installDir+")";
			// resolve the variables
			installPath = resolveString( installPath);
			pc.setInstallLocation( installPath);
		}
	}
}
