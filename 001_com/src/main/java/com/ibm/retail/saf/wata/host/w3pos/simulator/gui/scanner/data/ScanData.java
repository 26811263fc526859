/*
 * Holds the data string of one scan in a mutable field; toString returns that string as it is, so
 * an unset value prints as null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data;

public class ScanData {

    private String scanData = null;

    public ScanData(String scanData) {
        this.scanData = scanData;
    }

    public void setScanData(String scanData) {
        this.scanData = scanData;
    }

    public String getScanData() {
        return scanData;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return scanData;
    }
}
