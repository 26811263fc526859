/*
 * Holds the label string of one scan in a mutable field; toString returns that string as it is, so
 * an unset value prints as null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data;

public class ScanLabel {

    private String scanLabel = null;

    public ScanLabel(String scanLabel) {
        this.scanLabel = scanLabel;
    }

    public void setScanLabel(String scanLabel) {
        this.scanLabel = scanLabel;
    }

    public String getScanLabel() {
        return scanLabel;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return scanLabel;
    }
}
