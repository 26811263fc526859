package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Listens to all user data property changes while enabled and fires the triggers stored under the
 * changed property name.
 */
public class UserDataTriggerHandler extends TriggerHandler implements PropertyChangeListener {

    /**
     * copyright notice
     */
    private final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The enabled flag
     */
    protected boolean enabled;

    /**
     * Used in detecting duplicate triggers
     */
    protected String lastPropertyName;
    protected Object lastPropertyValue;

    /** 
     * Constructs a UserDataTriggerHandler object
     */
    public UserDataTriggerHandler() {
        enabled = false;
        triggerLookupTable = null;

        // Starts with fresh objects so the first event is never taken as a duplicate.
        lastPropertyName = new String();
        lastPropertyValue = new Object();
    }

    /** 
     * Checks whether the trigger type is allowed for the trigger handler
     * 
     * @param trigType String - the trigger type in question 
     *
     * @return boolean - true if allowed; otherwise false
     */
    public boolean isTriggerTypeAllowed(String trigType) {
        return trigType.equals(UserDataTrigger.ELEMENT_TYPE); 
    }

    /** 
     * Sets the state of the trigger handler to enabled or disabled
     * 
     * @param flag boolean - if true enable; otherwise disable
     */
    public void setEnabled(boolean flag) {
        if (flag) {
            // if our previous flag was not set to true, so
            // it was false, add the property change listener
            //
            if (enabled == false) {
                SureviewApplication.getInstance().getUserData().addAllPropertyChangeListener(this);
            }
        } else {
            if (enabled == true) {
                SureviewApplication.getInstance().getUserData().removeAllPropertyChangeListener(this);
            }
        }
        enabled = flag;
    }

    /**
     * Processes the fact that there is a PropertyChange event and 
     * causes appropriate triggering activities to occur (including filtering)
     * 
     * @param evt the PropertyChangeEvent which triggered us to fire
     */
    public void propertyChange(PropertyChangeEvent evt){
        UserDataTrigger pdt = null;
        String propertyName = evt.getPropertyName();
        Object newPropertyValue = evt.getNewValue();
        Object oldPropertyValue = evt.getOldValue();

        // detect if this trigger event is a duplicate of the last one...
        //
        boolean duplicateTrigger = false;

        // The duplicate result is computed but not used to filter firing here.
        if((propertyName.equals(lastPropertyName)) && (newPropertyValue.equals(lastPropertyValue))) {
           duplicateTrigger = true;
        }

        lastPropertyName = propertyName;
        lastPropertyValue = newPropertyValue;

        // The table is null until a trigger is bound, so an event before that fails here.
        Vector pdtVector = (Vector) triggerLookupTable.get(propertyName);

        if(pdtVector != null) {
            for (Enumeration e = pdtVector.elements(); e.hasMoreElements();) {
                pdt = (UserDataTrigger) e.nextElement();

                // Each trigger decides from the old and new value whether this change concerns it.
                if (pdt.evaluate(propertyName, oldPropertyValue, newPropertyValue)) {
                    fireTrigger(pdt);
                }
            }
        }
     }
    
}
