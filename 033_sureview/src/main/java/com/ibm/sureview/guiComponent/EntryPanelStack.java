package com.ibm.sureview.guiComponent;

import java.awt.Component;
import java.util.Stack;

import javax.swing.JPanel;

/**
 * Holds one visible data entry control at a time and keeps the earlier controls on a stack so
 * stopInput can bring them back.
 */
public class EntryPanelStack extends JPanel
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Northwind "
		+ "Restricted Materials of Northwind "
		+ "5799-RQQ, 5639-N74 "
		+ "(c) Copyright Northwind Ltd. 1997, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with Northwind Ltd.";	
	protected Component currentControl;
	/**
	 * Entries are pushed in pairs, control then position, so the position is always on top and is
	 * popped first.
	 */
	protected Stack controlStack;
	protected Object currentPosition;	
	/**
	* constructor
	**/
	public EntryPanelStack() 
	{	
		initialize();
	}
	
	public void initialize()
	{	
		if (controlStack == null)
		{
			controlStack = new Stack();
		}
		// Unwinds every saved pair through stopInput, so the panel ends up empty.
		while (controlStack.size() > 0)
		{
			stopInput();
		}		
	}
	
	/**
	* Start a new data entry control.
	*
	*@param control The new data entry control.
	**/
	public void startInput(Component control, Object position)
	{
		// If we are already displaying the control requested, just refresh
		// the screen.
		if (currentControl != control)
		{ 
			if (currentControl != null)
			{
				setVisible(false);
				remove(currentControl);
				add(control, position);
				validate();
				setVisible(true);
				controlStack.push(currentControl);														
				controlStack.push(currentPosition);
				currentControl = control;
				currentPosition = position;
			}
			else 
			{
				setVisible(false);
				add(control, position);
				validate();
				setVisible(true);
				currentControl = control;
				currentPosition = position;
			}
		}
	    else
	    {  // Already showing this control, so just redisplay it
			remove(currentControl);
			add(control, position);
			validate();
			currentControl = control;
			currentPosition = position;
	    }
	}	
	
	/**
	* Terminate the current input control and reset the input to the previous
	* control.
	*
	*@return Component control replaced. Returns null if no control to
	*				   replace.
	**/
	public Component stopInput()
	{
		Component restoreControl = null;
		if (currentControl != null)
		{
			
			setVisible(false);
			remove(currentControl);
			// Fewer than two entries means no complete control and position pair is left, so the
			// panel goes blank.
			if (controlStack.size() > 1)
			{
				Object savePosition = controlStack.pop();			
				restoreControl = (Component)controlStack.pop();
				add(restoreControl, savePosition);
				currentControl = restoreControl;
				currentPosition = savePosition;
			}
			else
			{
 				currentControl = null;
 				currentPosition = null;
			}
			validate();
			setVisible(true);						
		}
		return restoreControl;		 									
	}	
	
	/**
	* Terminate all the current input control and reset the input to show no screen
	**/
	public void stopAllInput()
	{
		// Loops on currentControl rather than the stack size, since stopInput clears
		// currentControl once no pair is left to restore.
		while (currentControl != null)
		{
			stopInput();
		}
	}
	
	public Component getCurrentControl()
	{
		return currentControl;
	}
}
