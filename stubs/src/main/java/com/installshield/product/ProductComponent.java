// Stand-in for com.installshield.product.ProductComponent of the installer runtime (not served).
package com.installshield.product;

/*
 * Stand-in for com.installshield.product.ProductComponent of the installer runtime (not served):
 * a component of the product tree with its install location.
 */
public class ProductComponent extends ProductBean {
    private String installLocation;

    public String getInstallLocation() { return installLocation; }
    public void setInstallLocation(String location) { installLocation = location; }
}
