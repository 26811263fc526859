// Stand-in for com.installshield.product.i18n.ProductResources of the installer runtime (not served).
package com.installshield.product.i18n;

/*
 * Stand-in for the com.installshield.product.i18n.ProductResources bundle of the installer
 * runtime (not served): the product service's messages.
 */
public class ProductResources extends java.util.ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"PureJavaProductServiceImpl.installationSuccessful", "The installation was successful."},
            {"PureJavaProductServiceImpl.installationFailed", "The installation failed."},
            {"PureJavaProductServiceImpl.uninstallationSuccessful", "The uninstallation was successful."},
            {"PureJavaProductServiceImpl.uninstallationFailed", "The uninstallation failed."},
            {"errorOccured", "An error occurred: "},
        };
    }
}
