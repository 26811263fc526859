// Stand-in for com.installshield.product.Product of the installer runtime (not served).
package com.installshield.product;

/*
 * Stand-in for com.installshield.product.Product of the installer runtime (not served): the root
 * of the product tree; its uid, version and install location are recorded in the registry when
 * it is installed.
 */
public class Product extends ProductComponent {
    private String name = "";
    private String uid = "";
    private String version = "";

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
}
