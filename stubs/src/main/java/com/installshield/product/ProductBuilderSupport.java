// Stand-in for com.installshield.product.ProductBuilderSupport of the installer runtime (not served).
package com.installshield.product;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBuilderSupport;

/*
 * Stand-in for com.installshield.product.ProductBuilderSupport of the installer runtime (not
 * served): the build support given to product beans.
 */
public class ProductBuilderSupport extends WizardBuilderSupport {
    public ProductBuilderSupport(Wizard wizard) { super(wizard); }
}
