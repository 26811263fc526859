/*
 * Declares a store's descriptive fields (name, division, store number, two address lines, city,
 * state, zip and two phone numbers), each as a String getter paired with a setter, adding them to
 * BaseInfo.
 */
package com.ibm.retail.AEF.automation;

/**
 * StoreInfo defines information for a Store
 */

public interface StoreInfo extends BaseInfo
{

    String getName(); 

    void setName(String name); 

    String getDivision(); 

    void setDivision(String division); 

    String getStoreNumber(); 

    void setStoreNumber(String storeNumber); 

    String getAddress1(); 

    void setAddress1(String address1); 

    String getAddress2(); 

    void setAddress2(String address2); 

    String getCity(); 

    void setCity(String city); 

    String getState(); 

    void setState(String state); 

    String getZip(); 

    void setZip(String zip); 

    /**
     * Phone numbers come as two numbered getter/setter pairs, each setter taking a parameter
     * simply named phone.
     */
    String getPhone1();

    void setPhone1(String phone);

    String getPhone2();

    void setPhone2(String phone);

	/** 
	 *	CLASS_KEY for this class
	 */
	public static final String CLASS_KEY ="StoreInfo";
}
