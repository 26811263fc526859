package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.FiftyKeyScreen;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Switches the fifty key screen between showing all buttons and only valid buttons, swapping the
 * button label to match.
 */
public class FiftyKeyViewToggleAction extends SimpleKeyAction{
    private static final String copyrightNotice
	= "Licensed Materials - Property of Sample Vendor " +
	"Restricted Materials of Sample Vendor " +
	"5799-RQQ, 5639-N74 " + 
	"(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /** 
     * Construct an object with the action id.
     */
    public FiftyKeyViewToggleAction(String actionID){
        super(actionID);
        // The alternate label comes from the "allButtons" resource, and originalText is the name
        // set by the super constructor.
        alternateText = buttonText.getString("allButtons");
        originalText = getName();
    }

    /**
     * Constructs an object with specified action data.
     *
     * @param actionData - action data to use.
     */
    public FiftyKeyViewToggleAction(SureviewActionData actionData) {
	super(actionData);
        alternateText = buttonText.getString(actionData.getParam1());
        originalText = getName();
    }

	/**
	 * Construct an object of this type with a component ID and attribute list
	 * 
     * @param aID             String representing the componentID.
     * @param attributeList   Attribute list representing the GUI Component's
     *                        attributes.
	 */
    public FiftyKeyViewToggleAction(String aID, Hashtable attributeList){
    	super(aID, attributeList);
    }
    public void initializeAction(){
        // param1 is read before the parent initializes, and then used as the resource key for the
        // alternate label.
        String p1 = actionData.getParam1();
        super.initializeAction();
        alternateText = buttonText.getString(p1);
        originalText = getName();
    }
    public void actionPerformed(ActionEvent e){
        //get the current screen
        FiftyKeyScreen screen = (FiftyKeyScreen)getViewController().getScreenManager().getScreen();
        //toggle the text
        textToggle = !textToggle;
        //set up the text and button status(validbuttonsonly)
        if( textToggle){
            setName( originalText);
            screen.setValidButtonsOnly( false);
        } else {
            setName( alternateText);
            screen.setValidButtonsOnly( true);
        }
    }
    
    protected String alternateText = null;
    protected String originalText = null;
    protected boolean textToggle = true;
}
