/*
 * Handles ordinary data entry and then optionally moves the application to a fixed state.
 * initializeAction reads the target state ID from the action data's first parameter before the
 * base initialization runs. processInput sets that state only after the base class has processed
 * the input.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

public class SADataEntryAction extends BasicInputAction
{
	
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 2002, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	
  /**
   * Creates a new SADataEntryAction with ID only.
   */
  public SADataEntryAction(String aID)
  {
    super(aID);

  }

  /**
   * Creates a new SADataEntryAction from action data.
   */
  public SADataEntryAction(SureviewActionData actionData)
  {
    super(actionData);
    
  }
  
  /**
   * Creates a new SADataEntryAction with ID and Attributes.
   */
  public SADataEntryAction(String aID, Hashtable attributes)
  {
    super(aID, attributes);
    
  }  

	public boolean processInput(String s)
	{
		boolean retVal = super.processInput(s);
		// Integer.MIN_VALUE marks that no target state is set; any configured value, including a
		// negative one, triggers the state change.
		if (stateToFollow > Integer.MIN_VALUE )
		{
			SureviewApplication.getInstance().setSureviewStateID( stateToFollow);
		}
		return retVal;		
	}
  
  public void initializeAction()
  {
	if (actionData != null)
	{
		// get state ID to fire
		String stateString = actionData.getParam1();
		if (stateString != null && stateString.length() > 0)
		{
			// Non-numeric text throws NumberFormatException; a value of "25" makes processInput
			// set state 25.
			Integer fint = new Integer(stateString);
			setStateToFire(fint);
		}
	}
	
	super.initializeAction();
  }
  
  public void setStateToFire( int state)
  {
	  stateToFollow = state;
  }
  
  protected int stateToFollow = Integer.MIN_VALUE;
  
 }
