package com.ibm.sureview.application;

/**
 * A trigger is an object responsible for initiating a SurView
 * action or series of actions.  
 * 
 * A good analogy is a gun trigger.  A finger applies
 * positive pressure to the trigger and the force is
 * translated resulting in some mechanism being activated.
 * 
 * In the world of software, theoretically speaking a trigger
 * can be just about anything (a telephony event, a SQL operation
 * that modifies a field, a JMS message, etc.)
 * 
 */
public interface Trigger {

    /**
     * copyright notice
     */
    final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the string containing the trigger type name
     * 
     * @return trigger type name
     */
    public String getTriggerType();  
    
    /**
     * Assigns the traction for the trigger
     * 
     * @param t the Traction
     */
    public void setTraction(Traction t);  
    
    /**
     * Gets the handler assigned to the trigger
     * 
     * @return TriggerHandler
     */
    public TriggerHandler getTriggerHandler();  

     /**
     * Gets whether or not the trigger is capable of ignoring duplicate triggers
     *
     * @return boolean - true indicates ignoring duplicates; false means it will not
     */
    public boolean ignoreDuplicates();  

    /**
     * Enables or disables the reception of duplicate triggers
     *
     * @param ignore boolean - true indicates ignoring duplicates; false it will not
     */
    public void setIgnoreDuplicates(boolean ignore);  

      /**
     * Fires the Trigger
     * 
     * @return if the Trigger fired or not
     */
    public boolean fire();  

    /**
     * Resets the Trigger
     */
    public void reset();  
    
    /**
     * Indicates that the Trigger has been set
     * 
     * @return if the Trigger has been set or not
     */
    public boolean isReady();  

    /**
     * Gets the Trigger key
     * 
     * @return the key
     */
    public String getKey();  
}
