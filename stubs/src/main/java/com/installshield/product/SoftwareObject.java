// Stand-in for com.installshield.product.SoftwareObject of the installer runtime (not served).
package com.installshield.product;

/*
 * Stand-in for com.installshield.product.SoftwareObject of the installer runtime (not served): an
 * installed product as recorded in the registry.
 */
public class SoftwareObject {
    private final String uid;
    private final String version;
    private final String installLocation;

    public SoftwareObject(String uid, String version, String installLocation) {
        this.uid = uid;
        this.version = version;
        this.installLocation = installLocation;
    }

    public String getUID() { return uid; }
    public String getVersion() { return version; }
    public String getInstallLocation() { return installLocation; }
}
