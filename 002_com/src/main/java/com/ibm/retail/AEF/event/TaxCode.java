package com.ibm.retail.AEF.event;

/**
 * TaxCode defines a unique tax code name, a description
 * and percent rate.
 */
public interface TaxCode extends POSAppEventElement {

    /**
     * Property keys used by TaxCodeImpl; the rate is kept as a percent string under the key
     * "percent".
     */
    public static final String TAX_CODE = "code";
    public static final String TAX_DESCRIPTION = "description";
    public static final String TAX_RATE = "percent";


    /**
     * @return A String containing the code of this object.
     */
    public String getCode();


    /**
     * @return A String containing the description of this object.
	 */
    public String getDescription();


    /**
     * @return A String containing the value of the tax rate 
     *         connected to this tax code.
     */
    public String getRate();

}
