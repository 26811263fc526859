package com.ibm.retail.AEF.action;

import com.ibm.retail.si.util.AEFException;

/**
 * Implementations report failure by throwing the checked exception.
 */
public interface AEFAction {

  /** Performs the action indicated by this action object.
      @return	the result of performing the action. */

  public Object performAction () throws AEFException;
}
