// Stand-in for com.installshield.product.ProductActionSupport of the installer runtime (not served).
package com.installshield.product;

/*
 * Stand-in for com.installshield.product.ProductActionSupport of the installer runtime (not
 * served): what an install or uninstall run hands to each product action.
 */
public class ProductActionSupport {
}
