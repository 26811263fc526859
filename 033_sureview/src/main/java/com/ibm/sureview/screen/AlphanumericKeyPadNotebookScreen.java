package com.ibm.sureview.screen;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.AlphanumericKeyPadNotebook;
import com.ibm.sureview.guiComponent.KeyPad;
import com.ibm.sureview.guiComponent.KeyPadEvent;
import com.ibm.sureview.guiComponent.KeyPadNotebook;
import com.ibm.sureview.guiComponent.TouchComboBox;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.guiComponent.UserInputPanel;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab changes on the notebook reach stateChanged and swap the active keypad. focusFields is the
 * ring that the enter key cycles through.
 */
public abstract class AlphanumericKeyPadNotebookScreen extends Screen implements ChangeListener
{
	private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	protected	AlphanumericKeyPadNotebook notebook;
	protected 	UserInputPanel inputPanel; //this is the display panel in this screen
	protected	boolean moreInput = false;
	protected Vector focusFields;

	public AlphanumericKeyPadNotebookScreen() { super(); }
	
    public void init(int stateID)
    {
    	// Order matters: the input panel is initialised first, the notebook is created on demand,
    	// and then the input field is cleared.
    	super.init(stateID);
    	
    	if (inputPanel != null)
    	{
    		inputPanel.init();
    	}
    	getAlphanumericKeyPadNotebook();
		if (notebook != null)
		{
			notebook.init(stateID);
		}    	
    	clearInputField();

    }
    
	//disable the keypad unless more input is expected
	public void initializeEntryPanel()
	{
		if (!moreInput)
		{
			endKeyPadInput();
			entryPanel.initialize();
		}
	}
	
	public void close()
	{
		// The notebook is closed only after init has run.
		if (initialized && notebook != null)
		{
			notebook.close(); //remove notebook listeners
		}
		if (inputPanel != null)
		{
			inputPanel.close(); //remove inputPanel listeners
		}
		super.close();
	}

	protected void createDisplayPanel()
	{
		// Created here, so the focus-ring methods may only be used after createDisplayPanel.
		focusFields = new Vector();
		super.createDisplayPanel();
    	createUserInputPanel();
    	displayPanel.add(inputPanel,		"North");
    	displayPanel.add(Box.createHorizontalStrut(1), "West");
		displayPanel.add(Box.createHorizontalStrut(1), "East");
		// Only TouchTextFields react to a press. Combo boxes in the ring get the listener too, but
		// this adapter ignores them.
		mListener = new MouseAdapter() 
						{ 
							public void mousePressed(MouseEvent e) 
							{
								Component comp = e.getComponent();
								if (comp instanceof TouchTextField)
								{
									comp.requestFocus();
									changeCurrentField(comp);							
								}
							}
						};
	}
	
	protected void createUserInputPanel()
	{
		inputPanel = FactoryTable.getGUIComponentFactory().makeUserInputPanel(myANDisplayHandler); //this is the display panel in this screen
		// The data entry field becomes the first current field. It is not added to focusFields
		// here.
		currentInputField = inputPanel.getDataEntryField();
		addListeners(currentInputField);		
	}

	protected void createEntryPanel()
	{
		super.createEntryPanel();
   		createAlphanumericKeyPadNotebook();    		
		if (notebook != null)
		{
			entryPanel.startInput(notebook, "Center");
			notebook.addChangeListener(this);
		}
	}

	/**
	 * Wraps round, e.g. with 3 fields currentKey 2 becomes 0. Entries that are not TouchTextFields
	 * are passed over; null is returned if the ring holds no TouchTextField.
	 */
	protected TouchTextField nextInputField()
	{
			int size = focusFields.size();
			for (int i = 0; i < size; i++)
			{
				currentKey++;
				if (currentKey >= size)
				{
					currentKey = 0;
				}
				Object next = focusFields.elementAt(currentKey);
				if (next instanceof TouchTextField)
				{
					return((TouchTextField)next);
				}
			}
			return(null);
	}
	
    /**
     * This is what happens when enter is pressed on the keypad.
     * In a screen that contains more than one editable field,
     * enter must advance to the next field in an orderly sequence.
     */
    public void enterPressed(KeyPadEvent kpe)
    {
        TouchTextField field = nextInputField();
        changeCurrentField(field);
    }
    
    public void updateCurrentInputField(TouchTextField field)
    {
    	currentInputField = field;
		if (keyPad != null) //null until a keypad has been set
		{
			keyPad.setInputComponent(field);
		}
		currentInputField.requestFocus();
    }	

    public void updateCurrentInputField(TouchComboBox field)
    {
		if (keyPad != null) //null until a keypad has been set
		{
			keyPad.setInputComponent(field);
		}
		field.requestFocus();
    }	
    
	public void changeCurrentField(Component comp)
	{
		if (comp instanceof TouchTextField)
		{
			TouchTextField source = (TouchTextField) comp;
			// The old field loses its caret and editability first, so only one field is editable
			// at a time.
			currentInputField.getCaret().setVisible(false);
			currentInputField.setEditable(false);
			currentInputField = source;
			currentInputField.setEditable(true);
			currentInputField.getCaret().setVisible(true);
			// Keeps currentKey in step with a clicked field, so enter advances from there. A field
			// outside the ring leaves currentKey as it was.
			setPositionInRing(source);
			updateCurrentInputField(currentInputField);			
		}
	}
	
	protected void setPositionInRing(Component source)
	{
		if (focusFields.contains(source))
		{
			currentKey = focusFields.indexOf(source);
		}
	}
	
	protected void addToFocusRing(TouchTextField ttf)
	{
		ttf.addMouseListener(mListener);
		focusFields.addElement(ttf);
	}
	
	protected void addToFocusRing(TouchComboBox tcb)
	{
		tcb.addMouseListener(mListener);
		focusFields.addElement(tcb);
	}
	
	protected void clearFocusRing()
	{
		// Listeners are detached before the vector is emptied, so removed components no longer
		// hold mListener.
		for (int i=0; i < focusFields.size(); i++)
		{
			((Component)focusFields.elementAt(i)).removeMouseListener(mListener);
		}
		focusFields.removeAllElements();
	}
	
	protected void resetFocusRingSequence()
	{
		currentKey = 0;
		// Needs a non-empty ring whose first entry is a TouchTextField.
		TouchTextField field = (TouchTextField)focusFields.elementAt(currentKey);
        changeCurrentField(field);
	}

	/**    
	 * Prepares the number key pad to accept input through its and
	 * any attached keyboard's KeyReleased events.
	 */
	public void startKeyPadInput()
	{
		updateCurrentInputField(currentInputField);
		// The keyPadDisplayed flag stops listeners being registered twice. keyPad and notebook
		// must be set by now.
		if (!keyPadDisplayed)
		{
			entryPanel.startInput(notebook, "Center");
			keyPad.addKeyPadListener(this);
			keyPadDisplayed = true;
			notebook.getDisplayedKeyPad().addKeyPadAsPOSKeyListener();
		}
	}
    
	/**
	 * Disables the key pad for input.
	 */
	public void endKeyPadInput()
	{
		if (keyPadDisplayed)
		{
			entryPanel.stopInput();
			keyPad.removeKeyPadListener(this);
			keyPadDisplayed = false;
			notebook.getDisplayedKeyPad().removeKeyPadAsPOSKeyListener();		
		}
	}
	
	protected void switchKeyPads()
	{
		KeyPad tempKP = notebook.getActiveKeyPad();	
		if (tempKP != keyPad)
		{
			// Input must end while keyPad still refers to the old pad, so its listener is removed
			// before the reference changes.
			endKeyPadInput();
			keyPad = tempKP;
			startKeyPadInput();
		}
	}
	
	/**
	 * Returns the notebook that holds several keypads.
	 */
	public KeyPadNotebook getAlphanumericKeyPadNotebook()
	{
		if (notebook == null)
		{
			// The subclass is expected to set notebook. If it does not, null is returned.
			createAlphanumericKeyPadNotebook();
		}
		return(notebook);
	}
	
    public abstract void createAlphanumericKeyPadNotebook();
    
    public void labelInput(String label)
    {
		// The label is ignored; only keypad input is ended.
		endKeyPadInput();
    }
    
    public void stateChanged(ChangeEvent evt)
    {
    	switchKeyPads();
    }
    
    /**
     * Index into focusFields of the field that has focus.
     */
    protected int			currentKey = 0;
	protected MouseListener	mListener;	// used as listener for focus selection
    
}
