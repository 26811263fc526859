package com.installshield.product;

/*
 * Stand-in for com.installshield.product.ProductActionSupport of the installer runtime (not
 * served): what an install or uninstall run hands to each product action.
 */
public class ProductActionSupport {
    private final boolean install;

    public ProductActionSupport(boolean install) { this.install = install; }

    public boolean isInstall() { return install; }
}
