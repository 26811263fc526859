/*
 * Rewrites the proposed new value of a POS property before the inherited trigger evaluates it.
 * evaluate passes newPosDataVal through getGSAValue. For each recognized property name,
 * getGSAValue ANDs boolean flags from the application's terminal options and operator
 * authorization tables. For the allowance and discount properties it also ANDs in a flag from POS
 * data, then wraps the result as a Boolean. Each lookup reads the SureviewApplication singleton on
 * every call and treats a missing entry as true, so a permission is denied only where a table
 * holds an explicit false.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.OperatorAuthorizationTrigger;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;

import java.util.Hashtable;

/**
  A single rule representing an over ride of a POS property.
*/
public class GSAOperatorAuthorizationTrigger extends OperatorAuthorizationTrigger
{
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                "Restricted Materials of IBM 5799-RQQ " +
                                                "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " + 
                                                "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                                "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
    The constructor to build default
    OperatorAuthorization triggers for look up.

    @param id The name for the property to which the rule relates
    @param attrs A hashtable with 1-n rule attibutes
  */
  public GSAOperatorAuthorizationTrigger(String id, Hashtable attrs)
  {
    super(id, attrs);
  }

  /**
    A method which tells the result of a
    rule evaluation.

    @param propName The name of the relavent property.
  */
  public boolean evaluate(String propName, Object oldPosDataVal, Object newPosDataVal)
  {
    // For a recognized property the caller's newPosDataVal is replaced by the computed permission
    // before the base class sees it, while oldPosDataVal passes through unchanged.
    Object gsaResult = getGSAValue(propName, newPosDataVal);

    return super.evaluate(propName, oldPosDataVal, gsaResult);
  }

  /**
   * Returns baseVal untouched unless propName matches a branch below; a match replaces it with a
   * new Boolean built only from fresh table lookups. Matching calls propName.equals, so a null
   * propName throws NullPointerException.
   */
  public Object getGSAValue(String propName, Object baseVal)
  {
    // Every flag starts true so that a flag a branch does not read can never veto the AND;
    // posDataVal, for example, is read only in the allowance and discount branches.
    boolean termOptVal = true;
    boolean termOptVal2 = true;
    boolean opAuthVal = true;
    boolean posDataVal = true;
    Object logicalVal = baseVal;
    boolean result = false;

    // Most branches pair the terminal option and operator authorization of the same name. Example:
    // option true and authorization absent gives true && true, so Boolean true; either one
    // explicitly false gives Boolean false.
    if (propName.equals(OperatorAuthorization.CASH_TRANSACTION_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(TerminalOptions.CASH_TRANSACTION_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(OperatorAuthorization.CASH_TRANSACTION_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(OperatorAuthorization.LAYAWAY_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(TerminalOptions.LAYAWAY_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(OperatorAuthorization.LAYAWAY_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(OperatorAuthorization.NO_SALE_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(TerminalOptions.NO_SALE_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(OperatorAuthorization.NO_SALE_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(OperatorAuthorization.RETURNS_ALLOWED))
    { 
      termOptVal = getTerminalOptionValue(TerminalOptions.RETURNS_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(OperatorAuthorization.RETURNS_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(TerminalOptions.ITEM_RETURNS_ALLOWED))
    { 
      // Item returns need both the general returns option and the item-level option, while the
      // operator check reads the general RETURNS_ALLOWED authorization. Example: RETURNS_ALLOWED
      // option true and ITEM_RETURNS_ALLOWED option false gives false.
      termOptVal = getTerminalOptionValue(TerminalOptions.RETURNS_ALLOWED);
      termOptVal2 = getTerminalOptionValue(TerminalOptions.ITEM_RETURNS_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(OperatorAuthorization.RETURNS_ALLOWED);
      result = (termOptVal && termOptVal2 && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(OperatorAuthorization.VOID_TRANSACTION_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(TerminalOptions.VOID_TRANSACTION_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(OperatorAuthorization.VOID_TRANSACTION_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(POSData.ITEM_ALLOWANCE_ALLOWED))
    {
      // This is a three-input case: the GSA terminal option, the GSA authorization and the POS
      // data flag stored under the same key as propName must all be true.
      termOptVal = getTerminalOptionValue(GSATerminalOptions.ALLOWANCE_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.ALLOWANCE_ALLOWED);
      posDataVal = getPOSDataValue(POSData.ITEM_ALLOWANCE_ALLOWED);
      result = (termOptVal && posDataVal && opAuthVal);    
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(GSAOperatorAuthorization.CASH_DOC_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.CASH_DOC_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.CASH_DOC_ALLOWED);
      result = (termOptVal && opAuthVal);    
      logicalVal = new Boolean(result); 
    }
    else if (propName.equals(GSAOperatorAuthorization.CASH_SPEC_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.CASH_SPEC_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.CASH_SPEC_ALLOWED);
      result = (termOptVal && opAuthVal);    
      logicalVal = new Boolean(result); 
    }
    else if (propName.equals(GSAOperatorAuthorization.CHARGE_TYPE_6_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.CHARGE_TYPE_6_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.CHARGE_TYPE_6_ALLOWED);
      result = (termOptVal && opAuthVal);    
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(GSAOperatorAuthorization.CHARGE_TYPE_7_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.CHARGE_TYPE_7_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.CHARGE_TYPE_7_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(GSAOperatorAuthorization.CHARGE_TYPE_8_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.CHARGE_TYPE_8_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.CHARGE_TYPE_8_ALLOWED);
      result = (termOptVal && opAuthVal);    
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(GSAOperatorAuthorization.CHARGE_TYPE_9_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.CHARGE_TYPE_9_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.CHARGE_TYPE_9_ALLOWED);
      result = (termOptVal && opAuthVal);    
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(POSData.ITEM_DISCOUNT_ALLOWED))
    {
      // Item and transaction discounts share one terminal option and one authorization key and
      // differ only in which POS data flag is read.
      termOptVal = getTerminalOptionValue(GSATerminalOptions.DISCOUNTS_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.DISCOUNTS_ALLOWED);
      posDataVal = getPOSDataValue(POSData.ITEM_DISCOUNT_ALLOWED);
      result = (termOptVal && posDataVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(POSData.TRANSACTION_DISCOUNT_ALLOWED))
    {
      // Because the switches are shared, DISCOUNTS_ALLOWED set to false in either table blocks
      // item and transaction discounts alike.
      termOptVal = getTerminalOptionValue(GSATerminalOptions.DISCOUNTS_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.DISCOUNTS_ALLOWED);
      posDataVal = getPOSDataValue(POSData.TRANSACTION_DISCOUNT_ALLOWED);
      result = (termOptVal && posDataVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(GSAOperatorAuthorization.SUSPEND_TRANSACTION_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.SUSPEND_TRANSACTION_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.SUSPEND_TRANSACTION_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    else if (propName.equals(GSAOperatorAuthorization.SUSPEND_TRANSACTION_ALLOWED))
    {
      termOptVal = getTerminalOptionValue(GSATerminalOptions.SUSPEND_TRANSACTION_ALLOWED);
      opAuthVal = getOperatorAuthorizationValue(GSAOperatorAuthorization.SUSPEND_TRANSACTION_ALLOWED);
      result = (termOptVal && opAuthVal);
      logicalVal = new Boolean(result);
    }
    
    // This is either a Boolean from a matched branch or baseVal itself, which for an unrecognized
    // property may be of any type or null.
    return logicalVal;
  }

  /**
   * Looks up a flag in the application's terminal options, and an absent key yields true. The cast
   * makes a non-Boolean value under the key throw ClassCastException.
   */
  public boolean getTerminalOptionValue(String propName)
  {
    boolean result = true;
    Boolean value = (Boolean) SureviewApplication.getInstance().getTerminalOptions().get(propName);

    if (value != null)
    {
      result = value.booleanValue();
    }

    return result;
  }

  /**
   * Same default-true lookup, against the operator authorization table.
   */
  public boolean getOperatorAuthorizationValue(String propName)
  {
    boolean result = true;
    Boolean value = (Boolean) SureviewApplication.getInstance().getOperatorAuthorization().get(propName);

    if (value != null)
    {
      result = value.booleanValue();
    }

    return result;
  }

  /**
   * Same default-true lookup, against the POS data table; only the allowance and discount branches
   * call it.
   */
  public boolean getPOSDataValue(String propName)
  {
    boolean result = true;
    Boolean value = (Boolean) SureviewApplication.getInstance().getPOSData().get(propName);

    if (value != null)
    {
      result = value.booleanValue();
    }

    return result;
  }
}
