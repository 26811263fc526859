package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * Dialog shown when the connection is lost: Yes exits the application and No just closes the
 * dialog.
 */
public class ConnectionLostDialog extends DisableInputDialogWithText implements PropertyChangeListener
{

  	/**
  	 * Looked up when the object is created, so the bundle is ready before the constructor builds
  	 * the buttons.
  	 */
  	protected ResourceBundle buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();

  	public ConnectionLostDialog(Frame frame,String msgText)
  	{
  		super(frame, msgText);
    	
    	// Create a JPanel for the Yes and No button panel
    	JPanel buttonPanel = createButtonPanel();
    	pane.setBackground(FactoryTable.getGUIComponentFactory().makeConfigurableColor("surevision-grey"));
    	
    	// Add this panel to the bottom of the pane.
      	pane.add (buttonPanel, "South");
		pane.validate();
   	}
   	

  	public JPanel createButtonPanel()
	{
   		// Create a JPanel for closing the window
		JPanel myButtonPanel = new JPanel();
    	
    	myButtonPanel.setBackground(FactoryTable.getGUIComponentFactory().makeConfigurableColor("surevision-grey"));

    	// Create the yes and no buttons
   		TouchButton yesButton = createYesButton();
       	TouchButton noButton = createNoButton();
		
   		myButtonPanel.add(yesButton);
		myButtonPanel.add(noButton);
    	
    	return myButtonPanel;
  }
	
  	public TouchButton createYesButton()
	{
		// Construct a "Yes" Button for this pane.
    	TouchButton yesButton = new TouchButton( buttonText.getString("Yes"));
    	
    	// Add an Action Listener to the "Yes" Button that will close the application
    	yesButton.addActionListener( new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
	 			endApplication();
     		}
		});

		// Add an additional Key Adapter in case the "Yes" Button does not receive the event
		yesButton.addKeyListener( new KeyAdapter() {
	        // Any typed key acts like a click, so focus on a button together with a keystroke is
	        // enough to choose it.
	        public void keyTyped(KeyEvent evt)
    	    {
        		// key pressed	
	 			endApplication();
        	}
		});
    	
    	return yesButton;
  	}
	
	public TouchButton createNoButton()
	{
    	// Construct a "No" Button for this pane.
    	TouchButton noButton = new TouchButton( buttonText.getString("No"));

    	// Add an Action Listener to the "No" Button that will close the dialog
    	noButton.addActionListener( new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
	 			dispose();
     		}
		});

		// Add an additional Key Adapter in case the "No" Button does not receive the event
		noButton.addKeyListener( new KeyAdapter() {
	        public void keyTyped(KeyEvent evt)
    	    {
        		// key pressed	
		 		dispose();
        	}
		});
    	
    	return noButton;
  	}

	public void endApplication()
	{
		//	End the application
 		dispose(); 	
 		// Exits with status 1, so the process ends as a failure.
 		System.exit(1);
	}

}
