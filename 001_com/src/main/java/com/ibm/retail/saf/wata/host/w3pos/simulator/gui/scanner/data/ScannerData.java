/*
 * Groups one named scanner entry with its scan data, label and symbology. The name is given to the
 * constructor, and the other three parts are set afterwards. Only the name is used for display and
 * for equality, so two entries with the same name but different data compare equal.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data;

public class ScannerData {

    private String dataName = null;
    private ScanData scanData = null;
    private ScanLabel scanLabel = null;
    private Symbology symbology = null;

    public ScannerData(String dataName) {
        this.dataName = dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataName() {
        return dataName;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return dataName;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // The result is true only when this name is non-null and the other object is a ScannerData
        // whose name is equal. A null name on this side gives false even against another null
        // name.
        boolean equals = false;
        if (dataName != null && obj != null) {
            if ((obj instanceof ScannerData)) {
                equals = dataName.equals(((ScannerData)obj).getDataName());
            }
        }
        return equals;
    }

    public void setScanData(ScanData scanData) {
        this.scanData = scanData;
    }

    public void setScanLabel(ScanLabel scanLabel) {
        this.scanLabel = scanLabel;
    }

    public void setSymbology(Symbology symbology) {
        this.symbology = symbology;
    }

    public ScanData getScanData() {
        return scanData;
    }

    public ScanLabel getScanLabel() {
        return scanLabel;
    }

    public Symbology getSymbology() {
        return symbology;
    }
}
