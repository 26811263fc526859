package com.ibm.sureview.application;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A TriggerHandler is the broker between the creation of a trigger and
 * the firing of the trigger.  
 * 
 * A hashtable provides a quick index to access a particular trigger
 * of a category.
 * 
 */
public abstract class TriggerHandler {
    
    /**
     * copyright notice
     */
    private final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The hashtable key is a category indicator.  The object is a
     * vector of Trigger objects.
     */
    protected Hashtable triggerLookupTable = null;

    /**
     * Creates a TriggerHandler object
     */
    public TriggerHandler() {
    }

    /** 
     * Adds a Trigger to a the TriggerHandler assigned
     * 
     * @param trig the Trigger
     */
    public boolean bindTrigger(Trigger trig) {
        // Returns false only when the handler does not accept the trigger's type.
        boolean flag = true;
    
        if (isTriggerTypeAllowed(trig.getTriggerType())) {
            /*
             * make sure the hashtable for the triggers to be processed
             * exists and add the trigger to the hashtable. 
             */
            if (triggerLookupTable == null) {
                triggerLookupTable= new Hashtable();
            }

            addTriggerToHashtable(trig, triggerLookupTable);
        } else {
            // wrong type, return an error
            flag = false;
        }

        return flag;
    }

        /** 
     * Removes a Trigger from this TriggerHandler
     * 
     * @param trig to be removed 
     */
    public boolean releaseTrigger(Trigger trig) {
        boolean flag = true;
        
        // Returns true when the table was never created, though nothing was removed.
        if (isTriggerTypeAllowed(trig.getTriggerType())) {
            if (triggerLookupTable != null) {
                flag = removeTriggerFromHashtable(trig, triggerLookupTable);
            }
        } else {
            // wong type, return an error
            flag = false;
        }

        return flag;
    }

    /** 
     * Sets the state of the trigger handler to enabled or disabled
     * 
     * @param flag boolean - if true enable; otherwise disable
     */
    public abstract void setEnabled(boolean flag);  

    /** 
     * Checks whether the trigger type is allowed for the trigger handler
     * 
     * @param trigType String - the trigger type in question 
     *
     * @return boolean - true if allowed; otherwise false
     */
    public abstract boolean isTriggerTypeAllowed(String trigType);

    /**
     * Fires the trigger if it is ready
     * 
     * @param trig in question
     * @return boolean - true if fired
     */
    protected boolean fireTrigger(Trigger trig) {
        boolean wasFired = false;
    
        // A trigger that is not ready is skipped and counts as not fired.
        if(trig.isReady()) {
            wasFired = trig.fire();
        }

        return wasFired;
    }

    /** 
     * Adds the Trigger to a category in the hashtable
     * 
     * @param trig Trigger which triggered us to fire
     * @param triggerLookupTable Hashtable
     */
    protected void addTriggerToHashtable(Trigger trig, Hashtable triggerLookupTable) {
            /*
             * expedite.  make hashtable related to the type indexed
             * by object category(dependent on event type)
             */
            if (triggerLookupTable.containsKey(trig.getKey())) {
                // Triggers are grouped by key; the same trigger is stored once per key.
                Vector trigVector = (Vector) triggerLookupTable.get(trig.getKey());
                if (trigVector.contains(trig) == false) {
                    trigVector.addElement(trig);
                    triggerLookupTable.put(trig.getKey(), trigVector);
                }
            } else {
                Vector trigVector = new Vector();
                trigVector.addElement(trig);
                triggerLookupTable.put(trig.getKey(), trigVector);
            }
    }

        /** 
     * Removes the Trigger from a category in the hashtable
     * 
     * @param trig Trigger which triggered us to fire
     */
    protected boolean removeTriggerFromHashtable(Trigger trig, Hashtable triggerLookupTable) {
        boolean flag = false;

        if (triggerLookupTable.containsKey(trig.getKey())) {
            Vector trigVector = (Vector) triggerLookupTable.get(trig.getKey());

            if (trigVector.contains(trig)) {
                flag = trigVector.removeElement(trig); 
            }
            // A key with no triggers left is dropped from the table.
            if(trigVector.isEmpty()) {
                triggerLookupTable.remove(trig.getKey());
            }
        }

        return flag;
    }
}
