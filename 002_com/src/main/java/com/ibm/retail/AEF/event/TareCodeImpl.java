package com.ibm.retail.AEF.event;

/**
 * TareCode defines a unique Tare Code name and description.
 */

public class TareCodeImpl extends POSAppEventElementImpl implements TareCode {

    /**
     * Gives the notice text as a fixed string.
     */
    static String copyright() {
         return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }
    
    /**
     * @return A String containing the code of this object.
     */
    public String getCode(){
        return (String)properties.get(TareCode.TARE_CODE);
    }


    /**
     * @return A String containing the description of this object.
	 */
    public String getDescription(){
        return (String)properties.get(TareCode.TARE_DESCRIPTION);
    }
    
    
    /**
     * Return a String representation of this tare code.
     * @return the String representation.
     */
	public String toString() {
        // Absent values appear as "null" in the text instead of causing an error.
        return " Tare Code: "+this.getCode()
                        + " Desc: "+this.getDescription()+" ";
    }

}
