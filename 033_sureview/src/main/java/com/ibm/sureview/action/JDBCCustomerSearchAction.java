package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Extension of JDBCSearchAction to handle the Customer specific search
 * results.
 *
 */
public class JDBCCustomerSearchAction extends JDBCSearchAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												  "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												  "US Government Users Restricted Rights - Use, duplication or " +
												  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Constructor for use as part of the generic Sureview action factory.
   */
  public JDBCCustomerSearchAction (SureviewActionData actionData)
  {
      super(actionData);
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public JDBCCustomerSearchAction (String aID, Hashtable attributeList)
  {
      super(aID, attributeList);
  }

  /**
   * Handles displaying of the results to the user.
   * This method should only be called after the search method has been called
   * and the results are contained in the member variable result.
   */
  public void displayResults() {
       // result holds the rows from the last query run by processInput, and columnNames comes from
       // param4. This is only reached after a query has returned without throwing.
       FactoryTable.getGUIComponentFactory().makeCustomerSearchResultsDialog(result, columnNames);
  }
}
