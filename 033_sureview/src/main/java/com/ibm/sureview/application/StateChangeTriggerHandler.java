package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/*****************************************************************************
 * <p>
 * Handles the logic for firing triggers associated with a state change to a
 * particular state. A trigger handler operates as a PropertyChangeListener
 * registered with the application for the properties "posState" and
 * "svState". When a state change occurs, the handler searches its list of
 * StateChangeTriggers for those which are registered for the new state.
 * </p>
 *****************************************************************************/
public class StateChangeTriggerHandler extends TriggerHandler implements PropertyChangeListener {

  private static final String copyrightNotice = "Licensed Materials - "
        + "Property of Example Retail Systems Restricted Materials of Example Retail Systems "
        + "5799-RQQ, 5639-N74 "
        + "(c) Copyright Example Retail Systems 2002, 2003  All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Retail Systems";

  /**
   * True if this trigger handler has already been activated.
   * @uml.property  name="enabled"
   */
  protected boolean enabled = false;

  /**
   * Value of the last state received via a state change event.
   * @uml.property  name="lastState"
   */
  protected int lastState = 0;

  /**
   * Contains the triggers registered for the last state handled.
   * @uml.property  name="lastFired"
   */
  protected Vector lastFired = null;

  /**
   * Is a trigger type allowed in this handler. A StateChangeTriggerHandler only
   * allows state-change triggers.
   * 
   * @param trigType
   *          the particular trigger type.
   * @return true if the accompanying element type is allowed.
   */
  public boolean isTriggerTypeAllowed(String trigType) {
    return trigType.equals(StateChangeTrigger.ELEMENT_TYPE);
  }

  /**
   * Flag to indicate this handler as being active.
   * 
   * @param flag
   *          true to activate this handler
   */
  public void setEnabled(boolean flag) {
    // The enabled check keeps the handler from being registered or removed twice when the flag is
    // set repeatedly.
    if (flag) {
      if (!enabled) {
        // register with the state property change manager
        SureviewApplication.getInstance().addPropertyChangeListener(this);
      }
    } else {
      if (enabled == true) {
        SureviewApplication.getInstance().removePropertyChangeListener(this);
      }
    }
    enabled = flag;
  }

  /**
   * propertyChange method of PropertyChangeListener interface.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    // ensure that the trigger vector is not null
    if (triggerLookupTable == null) {
      return;
    }

    Vector sctVector = null;


    // Only these two properties carry state IDs; other application property changes are ignored.
    if (evt.getPropertyName().equals("posState")
        || evt.getPropertyName().equals("svState")) {
      // Both values must be Integers; a null new value throws NullPointerException at the lookup
      // below.
      Integer newStateID = (Integer) evt.getNewValue();
      Integer oldStateID = (Integer) evt.getOldValue();
      boolean changeToCurrent = false;

      // Only posState consults the change-to-current flag, so an svState event always fires every
      // trigger for the state.
      if (evt.getPropertyName().equals("posState")
          && SureviewApplication.getInstance().isPOSStateChangeToCurrent()) {
        changeToCurrent = true;
      }

      sctVector = (Vector) triggerLookupTable.get(newStateID.toString());

      if (sctVector != null) {
        StateChangeTrigger sct = null;

        boolean duplicateTrigger = false;

        // on a change to a different state, reset the triggers of the
        // previous state
        if ((lastState != newStateID.intValue()) && (lastFired != null)) {
          for (Enumeration e = lastFired.elements(); e.hasMoreElements();) {
            sct = (StateChangeTrigger) e.nextElement();
            sct.reset();
          }
        }

        // lastState and lastFired change only when the new state has triggers; a state without
        // triggers leaves the previous ones unreset until a later state with triggers arrives.
        lastState = newStateID.intValue();
        lastFired = sctVector;

        // fire the triggers of the new state, skipping those that ignore a
        // change to the current state
        for (Enumeration e = sctVector.elements(); e.hasMoreElements();) {
          sct = (StateChangeTrigger) e.nextElement();

          if (changeToCurrent) {
            if (!sct.isIgnoreChangeToCurrent()) {
              fireTrigger(sct);
            }
          } else {
            fireTrigger(sct);
          }
        }
      }
    }
  }
}
