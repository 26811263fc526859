package com.ibm.sureview.action;

/**
 * This class wraps an action so that it can be displayed by its name.
 * 
 */
public class ReferencedAction
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM" +
    " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003 " +
    " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
    " GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Convenience constructor
   * @param action SureviewAction
   */
  public ReferencedAction(SureviewAction action)
  {
    theAction = action;
  }
  
  /**
   * Set up for display
   */
  public String toString()
  {
    // Newlines in the name are replaced with spaces so the name shows on one line in list
    // displays.
    return theAction.getName().replace('\n',' ');
  }

  /**
   * Accessor
   */
  public SureviewAction getAction()
  {
    return theAction;
  }
  
  
  /** The action being referenced
   */
  public SureviewAction theAction = null;
  
}
