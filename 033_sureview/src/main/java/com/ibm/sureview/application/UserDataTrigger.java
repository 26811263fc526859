package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;

/**
 * A UserDataTrigger is useful in creating tractions which 
 * are triggered when a particular user property is in a particular 
 * name or name value pair value of interest.
 * 
 * PropertyName has two scopes of capture details in this concept.
 * 1. The Name of a field value.
 * 2. The exact name=value.
 * 
 * The second allows us to specify fieldA and value1 being triggered and fieldB,
 * value 8 being triggered but does not care what names fieldA and fieldB may
 * have. The first would trigger on fieldA with valueofA1 and then again with valueofA2, 
 * as well as the single value of B. 
 * 
 */
public class UserDataTrigger extends SureviewPOSDataTrigger {
    
    /**
     * copyright notice
     */
    private final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The name of element
     */
    public static String ELEMENT_TYPE = "user-data-trigger";

    /**
     * Creates an instance of a UserDataTrigger
     * 
     * @param id the trigger id
     * @param attrs the element attributes
     */
    public UserDataTrigger(String id, Hashtable attrs) {
        // All configuration is handled by the parent class from the id and attributes.
        super(id, attrs);
    }

    /**
     * Gets the trigger handler
     * 
     * @return TriggerHandler
     */
    public TriggerHandler getTriggerHandler() {
        // Returns a handler from the factory; the group reuses an existing handler of this type
        // when one is present.
        return FactoryTable.getApplicationFactory().makeUserDataTriggerHandler();
    }

    /**
     * Gets the trigger type name
     * 
     * @return the trigger type name
     */
    public String getTriggerType() {
        // This type must match UserDataTriggerHandler.isTriggerTypeAllowed for the trigger to be
        // bound.
        return ELEMENT_TYPE;
    }

}
