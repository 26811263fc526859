package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;

import java.util.Hashtable;

/*****************************************************************************
 * <p>
 * Element which represents a state change trigger. The trigger is registered
 * for a particular state and is fired when a change to that state occurs.
 * </p>
 * 
 * <p>
 * <strong> Attribute set</strong>
 * 
 * <dl>
 * <dt>state</dt>
 * <dd>Integer state for which the StateChangeTrigger will register itself for
 * events.</dd>
 * <dt>ignore-change-to-current</dt>
 * <dd>If true, this trigger will not be fired after a state change to the
 * current state has occurred.</dd>
 * </dl>
 * </p>
 *****************************************************************************/
public class StateChangeTrigger extends AbstractTrigger {

  private static final String copyrightNotice = "Licensed Materials - Property of "
        + "Example Retail Systems Restricted Materials of Example Retail Systems "
        + "5799-RQQ, 5639-N74 "
        + "(c) Copyright Example Retail Systems 2002, 2003  All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Retail Systems";

  /**
   * Element type of this object.
   * @uml.property
   */
  public static String ELEMENT_TYPE = "state-change-trigger";

  public StateChangeTrigger(String id, Hashtable attrs) {
    super(id, attrs);

    // Both fields are set before the attributes are read, so missing attributes leave state 0 and
    // the flag false.
    state = 0;
    ignoreChangeToCurrent = false;
    String theState = (String) attrs.get("state");

    if (theState != null) {
      // A state value that is not a decimal integer throws NumberFormatException out of the
      // constructor.
      setState(Integer.parseInt(theState));
    }

    String theIgnoreFlag = (String) attrs.get("ignore-change-to-current");

    if (theIgnoreFlag != null) {
      // Boolean.valueOf treats anything other than a case-insensitive "true" as false.
      setIgnoreChangeToCurrent(Boolean.valueOf(theIgnoreFlag));
    }
  }

  public StateChangeTrigger() {
    super();
    state = 0;
    ignoreChangeToCurrent = false;
  }

  /**
   * Constructor that takes a state ID argument.
   * 
   * @param s
   *          State ID of this StateChangeTrigger
   */
  public StateChangeTrigger(int s) {
    // This constructor does not call a superclass constructor that takes attributes, so the
    // element type and attributes stay unset.
    state = s;
    ignoreChangeToCurrent = false;
  }

  /**
   * Get trigger handler for this trigger.
   * 
   * @return TriggerHandler the handler.
   */
  public TriggerHandler getTriggerHandler() {
    // Each call asks the factory for a handler; whether it is shared or new depends on the
    // factory.
    return FactoryTable.getApplicationFactory().makeStateChangeTriggerHandler();
  }

  /**
   * Get the trigger type.
   * 
   * @return String the trigger type.
   */
  public String getTriggerType() {
    return ELEMENT_TYPE;
  }

  /**
   * Get the state ID for which this Mapping is registered.
   * 
   * @return int the state ID.
   */
  public int getState() {
    return state;
  }

  /**
   * Set the state of this StateChangeTrigger, for internal use only (no
   * validation is performed).
   * 
   * @param s
   *          the state of this StateChangeTrigger instance
   */
  public void setState(int s) {
    state = s;
  }

  /**
   * Is this trigger set to ignore state changes to the same state? By default,
   * triggers act on any state change.
   * 
   * @return boolean true if state changes to the same state are to be ignored.
   */
  public boolean isIgnoreChangeToCurrent() {
    return ignoreChangeToCurrent;
  }

  /**
   * Should this trigger ignore state changes to the same state. A trigger which
   * is set to ignore state changes to the same state will not act if a state
   * change occurs to the same state that occurred the last time. By default,
   * triggers act on any state change.
   * 
   * @param s
   *          true if state changes to the same state are to be ignored.
   */
  public void setIgnoreChangeToCurrent(boolean s) {
    ignoreChangeToCurrent = s;
  }

  /**
   * Get the index key that will be used to store the mapping associated with
   * this trigger.
   * 
   * @return key String index key.
   */
  public String getKey() {
    // The key is the decimal state, for example 12 gives "12"; StateChangeTriggerHandler looks
    // triggers up by newStateID.toString(), so both must use the same format.
    return String.valueOf(state);
  }

  public void startElement(ElementEvent e) {
  }

  public void endElement(ElementEvent e) {
    // Only the end of this element's own type is of interest
    if (e.getElementType().equals(getElementType())) {
      // Nothing to do here...
    }
  }

  public String getElementType() {
    // Null until setElementType is called, so endElement throws NullPointerException on an element
    // event before then.
    return elemType;
  }

  public void setElementType(String type) {
    elemType = type;
  }

  public String elemType = null;

  /**
   * state - state Id of this mapping.
   * @uml.property  name="state"
   */
  protected int state;

  /**
   * ignoreChangeToCurrent - ignore change to current.
   * @uml.property  name="ignoreChangeToCurrent"
   */
  protected boolean ignoreChangeToCurrent;
}
