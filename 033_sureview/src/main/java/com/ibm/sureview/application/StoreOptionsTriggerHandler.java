package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**************************************************************************
 * <p>
 * Handles the logic for firing triggers associated with a Store Options
 * property change from one state to another.
 * </p>
 **************************************************************************/
public class StoreOptionsTriggerHandler extends TriggerHandler implements PropertyChangeListener {

  private static final String copyrightNotice = "Licensed Materials - Property of Example Retail Systems "
      + "Restricted Materials of Example Retail Systems "
      + "5799-RQQ, 5639-N74 "
      + "(c) Copyright Example Retail Systems 2002, 2003  All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Retail Systems";

  /**
   * Flag to indicate this handler as being active.
   * 
   * @uml.property name="enabled"
   */
  protected boolean enabled = false;

  /**
   * lastPropertyName - last name.
   * 
   * @uml.property name="lastPropertyName"
   */
  protected String lastPropertyName;

  /**
   * lastPropertyValue - last property value of interest.
   * 
   * @uml.property name="lastPropertyValue"
   */
  protected Object lastPropertyValue;

  /**
   * Constructor.
   */
  public StoreOptionsTriggerHandler() {
    super();
    triggerLookupTable = null;
    // The starting values are a fresh empty String and a plain Object, which never equal a real
    // property value, so the first event is never taken as a repeat.
    lastPropertyName = new String();
    lastPropertyValue = new Object();
  }

  /**
   * Is a trigger type allowed in this handler. A StoreOptionsTriggerHandler
   * only allows store-options triggers.
   * 
   * @param trigType
   *          the particular trigger type.
   * @return true if the accompanying element type is allowed.
   */
  public boolean isTriggerTypeAllowed(String trigType) {
    return trigType.equals(StoreOptionsTrigger.ELEMENT_TYPE);
  }

  /**
   * Flag to indicate this handler as being active.
   * 
   * @param flag
   *          true to activate this handler
   */
  public void setEnabled(boolean flag) {
    if (flag) {
      if (!enabled) {
        // register with the store options property change manager
        SureviewApplication.getInstance().getStoreOptions().addAllPropertyChangeListener(this);
      }
    } else {
      if (enabled == true) {
        SureviewApplication.getInstance().getStoreOptions().removeAllPropertyChangeListener(this);
      }
    }
    enabled = flag;
  }

  /**
   * propertyChange method of PropertyChangeListener interface. The store
   * options have notified this handler that a property has changed. This method
   * fires any applicable triggers registered for this property and value.
   * The trigger lookup table is indexed by property name, all triggers
   * registered for a given property name will be in a corresponding vector in
   * the lookup table. All triggers in the vector should have their specific
   * triggerHandler receive the trigger via the supertype method fireTrigger.
   * 
   * @param evt
   *          contains the property change event data
   */
  public void propertyChange(java.beans.PropertyChangeEvent evt) {

    // Ensure that the look up table is not null.
    if (triggerLookupTable == null) {
      return;
    }

    String propertyName = evt.getPropertyName();

    // Property changes are not published in Sureview for null values.
    Object newPropertyValue = evt.getNewValue();
    Object oldPropertyValue = evt.getOldValue();

    // note whether this change repeats the last one
    boolean duplicateTrigger = false;

    // A null new value is compared without dereferencing it; SureviewPOSData fires events with a
    // null new value, for example after put with null.
    if (propertyName.equals(lastPropertyName) && (newPropertyValue == null
        ? lastPropertyValue == null : newPropertyValue.equals(lastPropertyValue))) {
      duplicateTrigger = true;
    }

    // The last property is recorded before the lookup, so even a change with no triggers updates
    // the duplicate tracking.
    lastPropertyName = propertyName;
    lastPropertyValue = newPropertyValue;

    // Now get all triggers by property name.
    Vector trigVector = (Vector) triggerLookupTable.get(propertyName);

    StoreOptionsTrigger trig = null;

    if (trigVector != null) {

      // For all the triggers that exist for this property change
      // test their evaluation method for this new state and value.
      for (Enumeration e = trigVector.elements(); e.hasMoreElements();) {

        // Get the next trigger.
        trig = (StoreOptionsTrigger) e.nextElement();

        // If the evaluate method evaluates to true, fire the trigger
        // which causes all associated triggerMappings to be notified.
        String newPropVal = (newPropertyValue == null) ? "" : newPropertyValue.toString();

        // A missing old value is passed to evaluate as an empty string, so a first setting of 'Y'
        // arrives as "" to "Y".
        String oldPropVal = "";

        if (oldPropertyValue != null) {
          oldPropVal = oldPropertyValue.toString();
        }

        if (trig.evaluate(propertyName, oldPropVal, newPropVal)) {
          fireTrigger(trig);
        }
      }
    }
  }
}
