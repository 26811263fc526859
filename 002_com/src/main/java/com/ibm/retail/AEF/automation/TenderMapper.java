package com.ibm.retail.AEF.automation;

/**
 * Maps tender descriptions to keys and keys to a (type, variety) pair, and builds action and class
 * names from keys.
 */
public interface TenderMapper {
    static final String CLASS_KEY = "TenderMapper";
    
    /**
     * Adds new tender mapping entry to tender map.
     * This entry overrides any other conflicting entry.
     * @param key TenderImpl classname prefix; e.g. Cash
     * @param description Description of new tender mapping; e.g. "Australian Cash"
     * @param type Tender type used by tender interface class (e.g TEN_CASH)
     * @param variety Tender variety
     */
    public void addEntry(String key, String description, String type, String variety);

    /**
     * Updates existing tender mapping entry in tender map.
     * @param description Description of tender mapping to update; e.g. "Australian Cash"
     * @param newType New tender type used by tender interface class(e.g TEN_CASH)
     * @param newVariety New variety.
     * @return boolean True if tender successfully updated; false otherwise.
     */
    public boolean updateEntry(String description, String newType, String newVariety);

    /**
     * Returns the key string associated with the tender mapping entry with the
     * corresponding descriptive string value in the tender mapping file.
     * @param description tender type specified in the transaction data.
     * @return key value of the tender type.
     */
    public String getKey(String description);

    /**
     * Returns the type value associated with the tender type.
     * @param key tender type to look up in the mapper.
     * @return "tenderType" property ID.
     */
    public String getType(String key);

    /**
     * Returns the variety value associated with the tender type.
     * @param key tender type to look up in the mapper.
     * @return "variety" property ID.
     */
    public String getVariety(String key);

    /**
     * Returns the name of the AddXTenderAction class name for the specified tender type.
     * @param key tender type to look up in the mapper.
     * @return name of AddXTenderAction class.
     */
    public String getAddActionKey(String key);

    /**
     * Returns the name of the VoidXTenderAction class name for the specified tender type.
     * @param key tender type to look up in the mapper.
     * @return name of VoidXTenderAction class.
     */
    public String getVoidActionKey(String key);

    /**
     * Returns the name of the XTenderImpl class name for the specified tender type and variety.
     * @param type tender type to look up in the mapper.
     * @param variety tender variety to look up in the mapper.
     * @return name of XTenderImpl class.
     */
    public String getLineItemKey(String type, String variety);
}
