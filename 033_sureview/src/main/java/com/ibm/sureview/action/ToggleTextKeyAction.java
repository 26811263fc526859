package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

public class ToggleTextKeyAction
	extends SimpleKeyAction
	implements PropertyChangeListener {
		
		private static final String copyrightNotice =
			"Licensed Materials - Property of Northwind Systems " + 
		"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
			"(c) Copyright Northwind Systems 2001, 2003  All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or "+
			"disclosure restricted by GSA ADP Schedule Contract with "+
			"Northwind Systems.";

	public ToggleTextKeyAction(SureviewActionData actionData)	{
		super(actionData);
		// param1 is a resource key for the alternate text; param2 is the state number that
		// restores the original text.
		alternateText = buttonText.getString(actionData.getParam1());
		String resetTextNumberString = actionData.getParam2();
		originalText = getName();
		try	{
			setResetTextStateNumber(Integer.parseInt(resetTextNumberString));
		} catch (NumberFormatException nfex)	{
			// A missing or non-numeric param2 makes state 0 the reset state.
			setResetTextStateNumber(0);
		}
	}	

	public ToggleTextKeyAction(String aID, Hashtable attributeList)	{
		super(aID, attributeList);
	}	

	/**
	 * Perform initialization of the action, configued attributes set by
	 * this point. This should be called after the constuctor
	 */
	public void initializeAction()  {
		// The params are read before super.initializeAction, and the original text is taken after
		// it, so it reflects the name the base sets.
		String val = actionData.getParam1();
		String resetTextNumberString = actionData.getParam2();
		super.initializeAction();
		alternateText = buttonText.getString(val);
		originalText = getName();
		try	{
			setResetTextStateNumber(Integer.parseInt(resetTextNumberString));
		} catch (NumberFormatException nfex)	{
			setResetTextStateNumber(0);
		}
	}

	/**
	 * When the menu item is selected, doit
	 * @param e the ActionEvent that spawned the call
	 */
	public void actionPerformed(ActionEvent e)        {
		super.actionPerformed(e);
		// textToggle true means the original text is showing; the listener is added only while the
		// alternate text is shown, so the reset can only fire then.
		textToggle = !textToggle;
		if (textToggle == true)	{
			setName(originalText);
			SureviewApplication.getInstance().removePropertyChangeListener(this);
		}
		else	{
			setName(alternateText);
			SureviewApplication.getInstance().addPropertyChangeListener(this);
		}
	}

	protected void	setResetTextStateNumber(int stateID)	{
		resetTextStateNumber = stateID;
	}

	public int getResetTextStateNumber()	{
		return resetTextStateNumber;
	}

  /**
   * This removes the toggled text and replaces it with the original text
   * this method is called when this ojbect is a propertyr change listener
   * @param evt
   */
  public void propertyChange(PropertyChangeEvent evt)  {
    // Either state property can restore the text, as long as its new value equals
    // resetTextStateNumber.
    if (	  (evt.getPropertyName().equals("posState")
          || evt.getPropertyName().equals("svState"))
        && ((Integer) evt.getNewValue()).intValue() == resetTextStateNumber
        )  {
      textToggle = true;
      setName(originalText);
      SureviewApplication.getInstance().removePropertyChangeListener(this);
    }
  }
  protected int resetTextStateNumber = 0;
  protected String alternateText = null;
  protected String originalText = null;
  protected boolean textToggle = true;
}
