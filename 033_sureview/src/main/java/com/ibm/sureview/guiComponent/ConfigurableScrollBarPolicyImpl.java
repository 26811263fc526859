package com.ibm.sureview.guiComponent;

import java.util.Hashtable;

import javax.swing.ScrollPaneConstants;

/**
 * <code>ConfigurableScrollBarPolicyImpl</code> represents a scroll bar
 * policy in the Configurable Document hierarchy, such as "never", "always", or
 * "asNeeded".
 */
public class ConfigurableScrollBarPolicyImpl implements ElementListener {

  /**  Provide copyright notice  */
  private static final String copyrightNotice = 
    "Licensed Materials - Property of Examplesoft " +
    "Restricted Materials of Examplesoft " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Examplesoft Ltd. 2002, 2003  " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
  /**
   * Create an instance of this object with "asNeeded" policies.
   */
  public ConfigurableScrollBarPolicyImpl() {
    // Both axes start as "asNeeded" so an element that names only one axis still leaves the other
    // with a defined policy.
    setVerticalPolicy("asNeeded");
    setHorizontalPolicy("asNeeded");

  } // ConfigurableScrollBarPolicyImpl()


  /**
   * Create an instance of this object with "asNeeded" policies.
   * @param id     is an object identifier string
   * @param attrs  is a Hashtable of attributes from the XML description file
   */
  public ConfigurableScrollBarPolicyImpl(String id, java.util.Hashtable attrs) {

    // id not stored here
    setVerticalPolicy("asNeeded");
    setHorizontalPolicy("asNeeded");

  } // ConfigurableScrollBarPolicyImpl()


  /**
   * Return the horizontal scroll bar policy
   *
   * @return  the indicator that describes this horizontal scroll bar policy
   */
  public int getHorizontalPolicy() {

    return horzScrollPolicy;

  } // getHorizontalPolicy()


  /**
   * Return the vertical scroll bar policy
   *
   * @return  the indicator that describes this vertical scroll bar policy
   */
  public int getVerticalPolicy() {

    return vertScrollPolicy;

  } // getVerticalPolicy()


  /**
   * Set the scroll bar policy to match the specified string. Policy strings can
   * be "never", "always", or "asNeeded"
   *
   * @param policy  is the new policy indicator string
   */
  public void setHorizontalPolicy(String policy) {

    Integer val;

    // Matching ignores case, so "NEVER" and "Never" are accepted; any other text, including
    // "asNeeded" spelled differently, falls back to as-needed.
    if (policy.equalsIgnoreCase("never")) {
      val = new Integer(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }
    else if (policy.equalsIgnoreCase("always")) {
      val = new Integer(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    }
    else {
      val = new Integer(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    // A null policy string throws NullPointerException at the first comparison rather than
    // selecting the default.
    horzScrollPolicy = val.intValue();

  } // setHorizontalPolicy()


  /**
   * Set the scroll bar policy to match the specified string. Policy strings can
   * be "never", "always", or "asNeeded"
   *
   * @param policy  is the new policy indicator string
   */
  public void setVerticalPolicy(String policy) {

    Integer val;

    // The vertical constants differ from the horizontal ones, so the two setters must not share a
    // mapping.
    if (policy.equalsIgnoreCase("never")) {
      val = new Integer(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    }
    else if (policy.equalsIgnoreCase("always")) {
      val = new Integer(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    }
    else {
      val = new Integer(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    }

    vertScrollPolicy = val.intValue();

  } // setVerticalPolicy()


  /**
   * Called by the XML parser when an element is encountered directly
   * inside an element for which this object is listening. In this case
   * it looks for "vertical" and sets vertical-scrollbar policy,
   * or "horizontal" and sets horizontal-scrollbar policy.
   *
   * @param  e  is the element event object describing the element which
   *            started
   */
  public void startElement(ElementEvent e) {

    if (e.getElementType().equals("vertical")) {
      // The element value is the policy text, for example <vertical>never</vertical>.
      setVerticalPolicy(e.getElementValue());
    }
    else if (e.getElementType().equals("horizontal")) {
      setHorizontalPolicy(e.getElementValue());
    }

    return;

  } // startElement()


  /**
   * Called by the XML parser when an element for which this object is
   * listening is finished. Nothing needs to be done here.
   *
   * @param  e  is the element event object describing the element which
   *            just ended
   */
  public void endElement(ElementEvent e) {

    String type;
    String value;

    type = e.getElementType();
    value = e.getElementValue();

    // Nothing is done when the listened-for element ends; the policies are already set by
    // startElement.
    if (e.getElementType().equals(getElementType())) {
    }

    return;

  } // endElement()


  /**
   * Returns the element type this object is listening for.
   *
   * @return  the current element type that is being listened to.
   */
  public String getElementType() {

    return elemType;

  } // getElementType()


  /**
   * Set the current element type that is being listened to.
   *
   * @param type  is the element type to listen for.
   */
  public void setElementType(String type) {

    elemType = type;

  } // setElementType()

  protected int vertScrollPolicy;
  protected int horzScrollPolicy;
  protected String elemType = null;
} // ConfigurableScrollBarPolicyImpl
