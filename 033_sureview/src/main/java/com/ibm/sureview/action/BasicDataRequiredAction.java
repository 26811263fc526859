/*
 * Specializes BasicInputAction so that the validation rules it hands to the screen manager when
 * asking for input demand data. Each of the three constructors builds the parent first and then
 * sets data-required on the inherited inputValidation, so the flag holds however the action is
 * created.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * 
 * BasicDataRequiredAction.java
 */
public class BasicDataRequiredAction extends BasicInputAction
{

	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM 5799-RQQ, 5639-N74" + " " +
		"(c) Copyright IBM Corp. 1999, 2003" + "  " +
		"All Rights Reserved. US Government Users Restricted Rights" + " - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule" + 
		" Contract with IBM Corp.";


/**
	BasicDataRequiredAction Constructor
*/	
public BasicDataRequiredAction(String aID)
{
	super(aID);
	inputValidation.setDataRequired(true);
}
public BasicDataRequiredAction(SureviewActionData actionData){
	super(actionData);
	inputValidation.setDataRequired(true);
}

/* Constructor will initialize configurable attributes */      
public BasicDataRequiredAction( 
  String aID,
	Hashtable	  Attributes 
 ) 
{
	// The parent's attribute constructor reads dismiss-keypad and default-display-value before
	// this returns, so the data-required flag is set after those attributes.
	super(aID, Attributes);
	inputValidation.setDataRequired(true);
}
}
