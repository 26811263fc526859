/*
 * Declares a department lookup key: four yes/no permission queries plus a setter for the function
 * key constant, which picks the department entry the queries read.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.ButtonAction;

public interface SALookUpKeyInterface extends ButtonAction
{
  public final static String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  boolean storeCouponsAllowed();

  boolean foodStampsAllowed();

  boolean manufacturerCouponsAllowed();

  boolean taxNoTaxAllowed();

  void setFunctionKeyConstant(int paramFunctionKeyConstant);
}
