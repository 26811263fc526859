package com.ibm.sureview.action;

/**
 * This class represents a single transaction association corresponding to an entry in the retrieve list.
 * 
 */
public class RetrieveAction extends SureviewAction
{
  /** copyrightNotice */
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM" +
    " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003 " +
    " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
    " GSA ADP Schedule Contract with IBM Corp.";

  /**
   * @param aID The component ID of the action.
   * @param termID The terminal ID of the transaction.
   * @param transNum The transaction number.
   */
  
  public RetrieveAction(String aID,String termID,String transNum)
  {
    super(aID);
    actionTermID = termID;
    actionTransNum = transNum;
  }
  
  /** 
    * This method returns the list name
    * @return String
    */
  
  public String getListName()
  {
    return listName;
  }
   
  /** 
    * This method sets the list name to lName
    * @param lName String
    */
  public void setListName(String lName)
  {
    listName = lName;
  }

  
  /** 
    * This method gets the termID for this action
    * @return String
    */
  
  public String getTermID()
  {
    return actionTermID;
  }
  
  
  /**
    * This method gets the trans number for this action
    * @return String
    */
  
  public String getTransNum()
  {
    return actionTransNum;
  }
  
  /**
    * This method returns the list name for display
    * @return String
    */
  
  public String toString()
  {
    // Returns null until setListName has been called.
    return getListName();
  }
  
  /**
    * Member Variables
    */
    
  protected String actionTransNum;
  
  protected String actionTermID;
  
  protected String listName;
}
