/*
 * Points the parent component's install location at a "classes" folder under the product's install
 * location. Nothing changes while the product location is null.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductException;

public class SetupClassesFolderAction extends ProductAction {

	private static final String installDir = "/classes";

	public void install(ProductActionSupport support) throws ProductException
	{
		ProductComponent pc = getParentComponent();

		Product prod = (Product)pc.getParent();
		String baseInstallDir = prod.getInstallLocation();
		// base-on the base installation on the product install location
		if (baseInstallDir != null) {
			// The suffix is appended to the product location, and resolveString turns the
			// expression into a concrete path before it is stored.
			String newPath = "$PATH("+baseInstallDir+installDir+")";
			// resolve the variables
			newPath = resolveString( newPath);
			pc.setInstallLocation( newPath);
		}
	}
}
