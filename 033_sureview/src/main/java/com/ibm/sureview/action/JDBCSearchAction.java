package com.ibm.sureview.action;

import com.ibm.sureview.application.DBConnector;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.util.SureviewUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This is an abstract class which provides the basic functionality
 * to perform a search against a data base and display the result.
 * Since the formatting and display of the results are specific to the type
 * of search it is up to the subclass to implement the displayResults()
 * method which should utilize the result variable to display the results to the user.
 *
 */
public abstract class JDBCSearchAction extends BasicInputAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												  "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												  "US Government Users Restricted Rights - Use, duplication or " +
												  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

   /**
    * String that represents the query text placed before the where clause.
    */
   protected String preWhere;

   /**
    * String that represents the where clause, containing a two character
    * placeholder starting with '%' that is replaced by the input.
    */
   protected String where;

   /**
    * String that represents the query text placed after the where clause.
    */
   protected String postWhere;

   /**
    * String that contains comma separated list of column names used on top of a results table.
    */
   protected String columnNames;

   /**
    * Vector containing the results of the search.
    */
   protected Vector result;

   /**
    * Connector used to run the queries against the data base.
    */
   protected DBConnector dbConnector;

  /**
   * Constructor for use as part of the generic Sureview action factory.
   */
  public JDBCSearchAction (SureviewActionData actionData)
  {
      super(actionData);

      // Param1 to param4 map in order to preWhere, where, postWhere and the column name list.
      this.preWhere = actionData.getParam1();
      this.where = actionData.getParam2();
      this.postWhere = actionData.getParam3();
      this.columnNames = actionData.getParam4();

      dbConnector = SureviewApplication.getInstance().getDBConnector();
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public JDBCSearchAction (String aID, Hashtable attributeList)
  {
      super(aID, attributeList);

      // This constructor leaves the query parts null; they are filled later by initializeAction.
      dbConnector = SureviewApplication.getInstance().getDBConnector();
  }

  /**
   * Initializes an action with subclass specific parameters needed by the action.
   * The query parts and column names are read from the action data.
   */
  public void initializeAction( ) {
        // The query parts are read before the base initialization runs.
        this.preWhere = actionData.getParam1();
        this.where = actionData.getParam2();
        this.postWhere = actionData.getParam3();
        this.columnNames = actionData.getParam4();

        super.initializeAction();
  }

  /**
   * Invoked when this action is performed.
   */
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
      /*
       * Determine if a Where clause needs to be handled through the get data
       * mechanism or if the whole search can be performed automatically
       */
      if( (where == null) || (where.trim().length() == 0) ) {
          // A null or blank where clause means no input is needed, so the query runs at once as
          // preWhere followed by postWhere.
          processInput(null);
      }
      else {
          // Otherwise the base input handling gathers the value for the where clause.
          super.actionPerformed(e);
      }
  }

  /**
   * Process the input to generate a query.
   */
  public boolean processInput(String input)
  {
    String execString;

    /**
     * Create complete query string
     */
    if( input != null ) {
        // The placeholder is the first '%' and is two characters long, so where must contain '%'
        // followed by at least one more character.
        int index = where.indexOf("%");
        // Quotes are doubled so the input cannot leave an SQL string literal
        String escapedInput = input.replace("'", "''");
        // For example, preWhere "SELECT * FROM C WHERE ", where "NAME = '%1'" and input "O'Neil"
        // give "SELECT * FROM C WHERE NAME = 'O''Neil'" followed by postWhere.
        execString = preWhere + where.substring(0, index) + escapedInput + where.substring(index+2) + postWhere;
    }
    else {
        execString = preWhere + postWhere;
    }

    /**
     * Process query and display result
     */
    try {
        // Any Throwable from the query or from displayResults is only traced. If the query itself
        // fails, result keeps its previous value.
        result = dbConnector.executeQueryWithVectorResults(execString);

        displayResults();

    } catch( Throwable e ) {
       SureviewUtilities.trace( "Error on DB createStatement - " + e );
    }

    // This method returns false on every path.
    return false;
  }

   /**
    * Provides subclasses with the hook for displaying the results of a search to the users.
    * The subclass can utilize the member variable result to transfer data to the display method.
    */
   public abstract void displayResults();
}
