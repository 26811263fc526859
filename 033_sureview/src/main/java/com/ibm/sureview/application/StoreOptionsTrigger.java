package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;

/**************************************************************************
 * <p>
 * Element which represents a Store Options property trigger.
 * </p>
 **************************************************************************/
public class StoreOptionsTrigger extends SureviewPOSDataTrigger {

  private static final String copyrightNotice = "Licensed Materials - "
        + "Property of Example Retail Systems Restricted Materials of Example Retail Systems "
        + "5799-RQQ, 5639-N74 "
        + "(c) Copyright Example Retail Systems 2002, 2003  All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Retail Systems";

  /**
   * Element type of StoreOptionsTrigger.
   * @uml.property name="eLEMENT_TYPE"
   */
  public static String ELEMENT_TYPE = "store-options-trigger";

  /**
   * Constructor.
   * @param id
   *          id of this trigger
   * @param attrs
   *          attributes of this trigger element
   */
  public StoreOptionsTrigger(String id, Hashtable attrs) {
    // All attribute parsing and evaluation rules come from SureviewPOSDataTrigger.
    super(id, attrs);
  }

  /**
   * Returns the appropriate trigger handler type.
   */
  public TriggerHandler getTriggerHandler() {
    // Links this trigger to the handler that listens on the application's store options table.
    return FactoryTable.getApplicationFactory().makeStoreOptionsTriggerHandler();
  }

  public String getTriggerType() {
    return ELEMENT_TYPE;
  }
}
