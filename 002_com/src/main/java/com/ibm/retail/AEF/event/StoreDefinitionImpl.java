package com.ibm.retail.AEF.event;

public class StoreDefinitionImpl extends POSAppEventElementImpl implements
StoreDefinition {
    /**
     * Gives the notice text as a fixed string.
     */
    static String copyright() {
         return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * This method will get the store name.
     * @return String The store name
     */
    public String getName(){
        // Each getter returns the raw value held under its property key, or null when the key was
        // never set; the cast fails if another type was stored there.
        return (String)properties.get("name");
    }

    /**
     * This method will get the store division.
     * @return String The store division
     */
    public String getDivision(){
        return (String)properties.get("division");
    }

    /**
     * This method will get the store number.
     * @return String The store number
     */
    public String getStoreNumber(){
        // The store number is held under the key "number", not "storeNumber".
        return (String)properties.get("number");
    }

    /**
     * This method will get the store address 1.
     * @return String The store address 1
     */
    public String getAddress1(){
        return (String)properties.get("address1");
    }

    /**
     * This method will get the store address 2.
     * @return String The store address 2
     */
    public String getAddress2(){
        return (String)properties.get("address2");
    }
		
    /**
     * This method will get the store city.
     * @return String The store city
     */
    public String getCity(){
        return (String)properties.get("city");
    }

    /**
     * This method will get the store state.
     * @return String The store state
     */
    public String getState(){
        return (String)properties.get("state");
    }

    /**
     * This method will get the store zip.
     * @return String The store zip
     */
    public String getZip(){
        return (String)properties.get("zip");
    }
    /**
     * This method will get the store phone 1.
     * @return String The store phone 1
     */
    public String getPhone1(){
        return (String)properties.get("phone1");
    }

    /**
     * This method will get the store phone 2.
     * @return String The store phone 2
     */
    public String getPhone2(){
        return (String)properties.get("phone2");
    }
	/**
     * Return a String representation of the Store.
     * @return the String representation.
     */
    public String toString() {
        // Adds nothing to the parent form, so the output is the property dump of
        // POSAppEventElementImpl.
        return super.toString();
    }
}
