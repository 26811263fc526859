package com.ibm.retail.AEF.event;

/**
 * TaxCode defines a unique tax code name, a description
 * and percent rate.
 */

public class TaxCodeImpl extends POSAppEventElementImpl
implements TaxCode {
    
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
        return (String)properties.get(TaxCode.TAX_CODE);
    }

    /**
     * @return A String containing the description of this object.
	 */
    public String getDescription(){
        return (String)properties.get(TaxCode.TAX_DESCRIPTION);
    }

    /**
     * @return A String containing the value of the tax rate 
     *         connected to this tax code.
     */
    public String getRate(){
        // The rate is returned unparsed as text from the "percent" key, or null when it is absent.
        return (String)properties.get(TaxCode.TAX_RATE);
    }

    /**
     * Return a String representation of this tax code.
     * @return the String representation.
     */
	public String toString() {
        // Absent fields appear as the text "null"; for example, with no rate set, the output ends
        // in " Rate: null".
        return " Tax Code: "+this.getCode()
                            + " Desc: "+this.getDescription()
                            + " Rate: "+this.getRate();
    }
}
