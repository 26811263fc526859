package com.ibm.retail.AEF.event;

/**
 * Store details that are read from a POS event; each getter returns a String, and the
 * implementation may return null when a value is absent.
 */
public interface StoreDefinition extends POSAppEventElement {
    /**
     * This method will get the store name.
     * @return String The store name
     */
    public String getName();

    /**
     * This method will get the store division.
     * @return String The store division
     */
    public String getDivision();

    /**
     * This method will get the store number.
     * @return String The store number
     */
    public String getStoreNumber();

    /**
     * This method will get the store address 1.
     * @return String The store address 1
     */
    public String getAddress1();

    /**
     * This method will get the store address 2.
     * @return String The store address 2
     */
    public String getAddress2();

    /**
     * This method will get the store city.
     * @return String The store city
     */
    public String getCity();

    /**
     * This method will get the store state.
     * @return String The store state
     */
    public String getState();

    /**
     * This method will get the store zip.
     * @return String The store zip
     */
    public String getZip();

    /**
     * This method will get the store phone 1.
     * @return String The store phone 1
     */
    public String getPhone1();

    /**
     * This method will get the store phone 2.
     * @return String The store phone 2
     */
    public String getPhone2();
}
