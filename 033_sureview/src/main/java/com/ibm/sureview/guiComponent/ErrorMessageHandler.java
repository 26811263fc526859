/*
 * Keeps a wrapped JOptionPane in step with the application: operator prompt text replaces the
 * pane's message, and a change of POS state or of the "svState" property can close it. Each close
 * passes the value -200 through this class's setValue, which reaches the pane only while it is
 * still set. The constructors chain: the first registers for unfiltered prompts, later ones add
 * the state and property listeners, and the five-argument form removes whatever its arguments
 * switch off. removeListener undoes every registration and clears the pane, so events after a
 * close do nothing.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.resource.SVProperties;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

public class ErrorMessageHandler extends JOptionPane
												implements PromptDataAvailableListener,
														   StateChangeListener,
														   PropertyChangeListener
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Northwind "
		+ "Restricted Materials of Northwind "
		+ "5799-RQQ, 5639-N74 "
		+ "(c) Copyright Northwind Ltd. 1997, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with Northwind Ltd.";	

	public ErrorMessageHandler(JOptionPane pane)
	{
		this.pane = pane;
		// Every constructor chains back to here, so each handler starts out receiving prompts
		// until removeListener or ignorePrompts removes it.
		OperatorPromptData.getInstance().addUnfilteredListener(this);
	}
	public ErrorMessageHandler(JOptionPane pane, boolean autoClose)
	{
		this(pane);
		if(autoClose)
		{
			SureviewApplication.getInstance().addStateChangeListener(this);
		}
	}
	public ErrorMessageHandler(JOptionPane pane, boolean autoClose, int stateID)
	{
		this(pane, autoClose);
		// A keepState of 0 means no state is kept: stateChanged then closes on any state that is
		// not a clear state.
		keepState = stateID;
	}
	public ErrorMessageHandler(	JOptionPane pane, 
								boolean autoClose, 
								int stateID,
								int substateID)
	{
		this(pane, autoClose);
		keepState = stateID;
		keepSubstate = substateID;
		// This registration happens whether or not autoClose is set.
		SureviewApplication.getInstance().addPropertyChangeListener(this);
	}
	public ErrorMessageHandler(	JOptionPane pane, 
								boolean autoClose, 
								int stateID,
								int substateID,
								boolean ignorePrompts)
		
	{
		this(pane, autoClose, stateID, substateID);
		// A zero id undoes the matching registration from the chained constructors, so 0 turns
		// that check off.
		if (stateID == 0)
		{
			SureviewApplication.getInstance().removeStateChangeListener(this);
		}
		if (substateID == 0)
		{
			SureviewApplication.getInstance().removePropertyChangeListener(this);
		}
		if (ignorePrompts)
		{
			OperatorPromptData.getInstance().removeUnfilteredListener(this);	
		}
	}

	/*
	 *	Shows the prompt text in the dialog as is, or closes the dialog
	 *	when the text asks for it.
	 */
	public void promptDataAvailable(PromptDataAvailableEvent event)
	{
		String msg = event.getData().trim();
		// The trimmed text is used only for these tests; the untrimmed text is what the pane
		// shows.
		if (SVProperties.shouldCloseDialog(msg))
		{
			setValue(new Integer(-200));
		}
		else if (msg.length() > 0 &&
				 !event.isPromptIgnored())
		{			 				 			 
			pane.setMessage(event.getData());
			pane.validate();
		}
	}
	public void removeListener()
	{
		OperatorPromptData.getInstance().removeUnfilteredListener(this);
		SureviewApplication.getInstance().removeStateChangeListener(this);
		SureviewApplication.getInstance().removePropertyChangeListener(this);
		// With pane null, setValue ignores every later call, so a second close has no effect.
		pane = null;
	}
	
	public void setValue(Object obj)
	{
		if (pane != null)
		{
			if (obj != null)
			{
				pane.setValue(obj);
			}
		}
	}
	
	public void stateChanged(StateChangeEvent event)
	{
		int posStateID = event.getStateId();
        event.isChangeToCurrent();
        
		// For example, with keepState 5, a move to state 7 closes the pane, sets stateChanged and
		// drops all listeners, while a move to state 5 leaves it open.
		if(keepState != 0)
		{
			if(keepState != posStateID)
			{
				setValue(new Integer(-200));
				stateChanged = true;
				removeListener();
			}
		}
		else if (!isClearState(posStateID))
		{
			// Close if no state is kept 
			// and the new state is not a clear state.
			setValue(new Integer(-200));
			stateChanged = true;
			removeListener();
		}
	}
	public void propertyChange(PropertyChangeEvent evt) 
	{
		if(evt.getPropertyName().equals("svState"))
		{
			// The new value of "svState" is cast to Integer, so any other type would throw
			// ClassCastException here.
			int newSubstate = ((Integer)evt.getNewValue()).intValue();
			
			if(newSubstate != keepSubstate)
			{
				setValue(new Integer(-200));
				removeListener();
			}
		}
	}
	public boolean isClearState(int stateID)
	{
		// The InputSequences object is made on first use and reused for every later check.
		if (inputSequences == null)
		{
			inputSequences = FactoryTable.getInputSequencesFactory().makeInputSequences();
		}
		return inputSequences.isClearState(stateID);
	}	
	public boolean nonClearStateExcperienced()
	{
		// This is set only by stateChanged; a close caused by propertyChange leaves it false.
		return stateChanged;	
	}
	
	protected JOptionPane pane = null;
	protected int keepState;
	protected int keepSubstate;
	protected InputSequences inputSequences;
	protected boolean stateChanged = false;
}
