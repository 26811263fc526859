package com.ibm.retail.AEF.event;

/**
 * TareCode defines a unique Tare Code name and description.
 */
public interface TareCode extends POSAppEventElement {

    /**
     * These are the property keys the implementation reads from.
     */
    public static final String TARE_CODE = "code";
    public static final String TARE_DESCRIPTION = "description";

    /**
     * @return A String containing the code of this object.
     */
    public String getCode();

    /**
     * @return A String containing the description of this object.
	 */
    public String getDescription();

}
