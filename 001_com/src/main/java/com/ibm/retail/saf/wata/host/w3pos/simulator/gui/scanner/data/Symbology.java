/*
 * Parses a "Name:Value" string into a symbology name and an integer code, and keeps the raw string
 * alongside them. The constructor goes through setSymbologyString, which is the one method that
 * derives both fields. setSymbology and setSymbologyName each change a single field and leave the
 * raw string as it was.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data;

public class Symbology {
    private int symbology = 0;
    private String symbologyName = null;
    private String symbologyString = null;  //This should be of the format "Name:Value" ex. Code39:5

    public Symbology(String symbologyString) {
        setSymbologyString(symbologyString);
    }
    

    public void setSymbology(int symbology) {
        this.symbology = symbology;
    }

    public void setSymbologyString(String symbologyString) {
        this.symbologyString = symbologyString;
        if(this.symbologyString != null) {
            String[] splitStrings = null;
            // Only the first two parts are used. "Code39: 5" gives the name "Code39" and, after
            // trim, the code 5. With no colon only the name is set and the code keeps its earlier
            // value. Parts after the second are ignored.
            splitStrings = symbologyString.split(":");
            if(splitStrings != null && splitStrings.length != 0) {
                for(int i = 0; i < splitStrings.length; i++) {
                    if(i == 0)
                        symbologyName = splitStrings[i];
                    else if(i == 1) {                        
                        // A non-numeric value prints the message and a stack trace. The code stays
                        // unchanged (0 for a new object) while the name has already been updated.
                        try {
                            symbology = Integer.parseInt(splitStrings[i].trim());
                        } catch(NumberFormatException nfe) {
                            System.out.println("Unsupported Symbology format " + symbologyString);
                            nfe.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public void setSymbologyName(String symbologyName) {
        this.symbologyName = symbologyName;
    }

    public int getSymbology() {
        return symbology;
    }

    public String getSymbologyString() {
        return symbologyString;
    }

    public String getSymbologyName() {
        return symbologyName;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return (symbologyName + " - " + symbology);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean equals = false;
        if(obj != null) {        	
            if((obj instanceof Symbology)) {
                // Only the integer code is compared, so "A:5" and "B:5" are equal even though
                // their names differ.
                equals = symbology == ((Symbology)obj).getSymbology();
            }
        }
        return equals;
    }
}
