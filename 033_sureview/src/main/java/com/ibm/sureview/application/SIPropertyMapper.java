package com.ibm.sureview.application;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*****************************************************************************
 * <p>
 * Maps POS property names to the corresponding Sureview property names. The
 * mappings are kept in one internal table per POS data group (operator
 * authorization, POS data, store options, terminal options and workstation
 * status).
 * </p>
 *****************************************************************************/
public class SIPropertyMapper extends Hashtable {

  /**
   * OPERATOR_AUTHORIZATION key String.
   * 
   * @uml.property name="oPERATOR_AUTHORIZATION"
   */
  public static String OPERATOR_AUTHORIZATION = "OpAuth";

  /**
   * POS_DATA key String.
   * 
   * @uml.property name="pOS_DATA"
   */
  public static String POS_DATA = "POSData";

  /**
   * STORE_OPTIONS key String.
   * 
   * @uml.property name="sTORE_OPTIONS"
   */
  public static String STORE_OPTIONS = "StoreOps";

  /**
   * TERMINAL_OPTIONS key String.
   * @uml.property  name="tERMINAL_OPTIONS"
   */
  public static String TERMINAL_OPTIONS = "TermOps";

  /**
   * WORKSTATION_STATUS key String.
   * 
   * @uml.property name="wORKSTATION_STATUS"
   */
  public static String WORKSTATION_STATUS = "WKStat";

  private static final String copyrightNotice = "Licensed Materials - Property of Example Retail Systems "
      + "Restricted Materials of Example Retail Systems " + "5799-RQQ, 5639-N74 "
      + "(c) Copyright Example Retail Systems 1998, 2003  All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with Example Retail Systems";

  /**
   * Constructor.
   */
  public SIPropertyMapper() {
    // The five create methods each store their own table under a group key; the lookup methods
    // below only work after all of them have run.
    super();
    createOperatorAuthorizationMapping();
    createPOSDataMapping();
    createStoreOptionsMapping();
    createTerminalOptionsMapping();
    createWorkstationStatusMapping();
  }

  /**
   * Creates operator authorization mapping.
   * 
   * @return operator authorization map
   */
  protected Hashtable createOperatorAuthorizationMapping() {

    // Keys are POS property names and values are the Sureview names; a repeated POS name in one
    // table would silently keep only the last value.
    Hashtable opAuthMap = new Hashtable();

    opAuthMap.put("tenderCountAllowed", OperatorAuthorization.CASH_COUNT_ALLOWED);
    opAuthMap.put("loanAllowed", OperatorAuthorization.LOAN_ALLOWED);
    opAuthMap.put("nosaleOpenCashDrawerAllowed", OperatorAuthorization.NO_SALE_ALLOWED);
    opAuthMap.put("deptTotalsReportAllowed", OperatorAuthorization.OBTAIN_DEPT_TOTALS_ALLOWED);
    opAuthMap.put("operatorTrainingAllowed", OperatorAuthorization.OPERATOR_TRAINING_ALLOWED);
    opAuthMap.put("pickupAllowed", OperatorAuthorization.WITHDRAWALS_TRANSACTION_ALLOWED);
    opAuthMap.put("operatorName", OperatorAuthorization.OPERATOR_NAME);
    opAuthMap.put("operatorID", OperatorAuthorization.OPERATOR_ID);

    // Storing into this mapper is what makes the group searchable, so an override that skips the
    // put hides its table from get and getObjectAndTable.
    this.put(OPERATOR_AUTHORIZATION, opAuthMap);
    return opAuthMap;
  }

  /**
   * Creates POS mapping.
   * 
   * @return POS data map
   */
  protected Hashtable createPOSDataMapping() {
    Hashtable posDataMap = new Hashtable();

    posDataMap.put("total", POSData.TOTAL);
    posDataMap.put("subTotal", POSData.SUB_TOTAL);
    posDataMap.put("tax", POSData.TAX);
    posDataMap.put("balanceDue", POSData.AMOUNT_DUE);
    posDataMap.put("changeDue", POSData.CHANGE_DUE);
    posDataMap.put("transactionDiscountAllowed", POSData.TRANSACTION_DISCOUNT_ALLOWED);
    posDataMap.put("name", POSData.STORE_NAME);
    posDataMap.put("division", POSData.STORE_DIVISION);
    posDataMap.put("number", POSData.STORE_NUMBER);
    posDataMap.put("address1", POSData.STORE_ADDRESS1);
    posDataMap.put("address2", POSData.STORE_ADDRESS2);
    posDataMap.put("city", POSData.STORE_CITY);
    posDataMap.put("state", POSData.STORE_STATE);
    posDataMap.put("zip", POSData.STORE_ZIP);
    posDataMap.put("phone1", POSData.STORE_PHONE1);
    posDataMap.put("phone2", POSData.STORE_PHONE2);
    posDataMap.put("itemRepeatAllowed", POSData.ITEM_REPEAT_ALLOWED);

    this.put(POS_DATA, posDataMap);
    return posDataMap;
  }

  /**
   * Creates Store Options mapping.
   * 
   * @return store options mapping
   */
  protected Hashtable createStoreOptionsMapping() {
    // This table stays empty, so a store-option name is never found by get and always ends up in
    // the other groups or nowhere.
    Hashtable storeOptionsMap = new Hashtable();

    this.put(STORE_OPTIONS, storeOptionsMap);
    return storeOptionsMap;
  }

  /**
   * Creates Terminal Options mapping.
   * 
   * @return terminal options
   */
  protected Hashtable createTerminalOptionsMapping() {
    // A POS name may appear in more than one group; lookups across groups return whichever table
    // the enumeration reaches first, and Hashtable order is not defined.
    Hashtable termOptionsMap = new java.util.Hashtable();

    termOptionsMap.put("noSaleTransactionAllowed", TerminalOptions.NO_SALE_ALLOWED);
    termOptionsMap.put("cashTransactionAllowed", TerminalOptions.CASH_TRANSACTION_ALLOWED);
    termOptionsMap.put("layawayTransactionAllowed", TerminalOptions.LAYAWAY_ALLOWED);
    termOptionsMap.put("itemReturnTransactionAllowed", TerminalOptions.RETURNS_ALLOWED);
    termOptionsMap.put("voidTransactionAllowed", TerminalOptions.VOID_TRANSACTION_ALLOWED);
    termOptionsMap.put("taxCodeRequired", TerminalOptions.TAX_CODE_REQUIRED);

    this.put(TERMINAL_OPTIONS, termOptionsMap);
    return termOptionsMap;
  }

  /**
   * Creates Workstation Status map.
   * 
   * @return workstation status
   */
  protected Hashtable createWorkstationStatusMapping() {
    Hashtable wkStatMap = new java.util.Hashtable();

    wkStatMap.put("TERMINAL_NUMBER", WorkstationStatus.TERMINAL_NUMBER);
    wkStatMap.put("TRANSACTION_NUMBER", WorkstationStatus.TRANSACTION_NUMBER);
    wkStatMap.put("SALES_TRANSACTION_IN_PROGRESS", WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS);
    wkStatMap.put("NONSALES_TRANSACTION_IN_PROGRESS", WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS);
    wkStatMap.put("terminalDisabled", WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED);
    wkStatMap.put("REENTRY_MODE", WorkstationStatus.REENTRY_OFFLINE_TRANSACTION);
    wkStatMap.put("TRAINING_MODE", WorkstationStatus.TRAINING_MODE);
    wkStatMap.put("OFFLINE_MODE", WorkstationStatus.OFFLINE_MODE);
    wkStatMap.put("LAST_SCAN_LABEL", WorkstationStatus.LAST_SCAN_LABEL);
    wkStatMap.put("KEYLOCK_IS_SUPERVISOR", WorkstationStatus.KEYLOCK_IS_SUPERVISOR);

    this.put(WORKSTATION_STATUS, wkStatMap);
    return wkStatMap;
  }

  /**
   * Searches all of the internal Hashtables for the key and returns the first
   * value found.
   * 
   * @param key
   *          Object key
   * @return Object value sought, or null if no table contains the key
   */
  public Object get(Object key) {
    // This overrides Hashtable.get, so every value in this mapper must be a Hashtable or the cast
    // below throws ClassCastException; use getTable or super.get to fetch a group by its key.
    Object obj = null;

    for (Enumeration e = this.elements(); e.hasMoreElements();) {
      Hashtable tab = (Hashtable) e.nextElement();
      obj = tab.get(key);
      if (obj != null) {
        // A stored null cannot occur in a Hashtable, so a non-null result means the key was found.
        break;
      }
    } // end of for (Enumeration e

    return obj;
  }

  /**
   * Finds the first internal table containing the key.
   * 
   * @param key
   *          Object key
   * @return Vector holding the value and the matching SureviewPOSData table,
   *         or an empty Vector if no table contains the key
   */
  public Vector getObjectAndTable(Object key) {
    // On a match the Vector holds two elements, the mapped name at index 0 and the SureviewPOSData
    // table at index 1; on no match it stays empty rather than null.
    Vector retVal = new Vector();
    Object obj = null;

    for (Enumeration e = this.keys(); e.hasMoreElements();) {
      String tabKey = (String) e.nextElement();
      // super.get is needed here because this class's own get searches the inner tables instead of
      // returning a group.
      Hashtable tab = (Hashtable) super.get(tabKey);
      obj = tab.get(key);
      if (obj != null) {
        retVal.addElement(obj);
        // Index 1 is null if the group key is not one of the five known constants.
        retVal.addElement(getSureviewPOSDataTable(tabKey));
        break;
      }
    } // end of for (Enumeration e

    return retVal;
  }

  public Hashtable getTable(String key) {
    // Returns the whole group table for a key such as POS_DATA, or null for an unknown key.
    return (Hashtable) super.get(key);
  }

  /**
   * Get appropriate SureviewPOSData table.
   * 
   * @param key
   *          the appropriate SureviewPOSData table to return
   * @return Sureview POSData table
   */
  public SureviewPOSData getSureviewPOSDataTable(String key) {
    SureviewPOSData table = null;

    // A null key throws NullPointerException here; an unrecognised key returns null.
    if (key.equals(OPERATOR_AUTHORIZATION)) {
      table = SureviewApplication.getInstance().getOperatorAuthorization();
    } else if (key.equals(POS_DATA)) {
      table = SureviewApplication.getInstance().getPOSData();
    } else if (key.equals(STORE_OPTIONS)) {
      table = SureviewApplication.getInstance().getStoreOptions();
    } else if (key.equals(TERMINAL_OPTIONS)) {
      table = SureviewApplication.getInstance().getTerminalOptions();
    } else if (key.equals(WORKSTATION_STATUS)) {
      table = SureviewApplication.getInstance().getWorkstationStatus();
    }

    return table;
  }
}
