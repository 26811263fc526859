package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.guiComponent.ModalImageDialog;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * A subclass of SureviewAction that displays an image in a modal dialog.
 */
public class DisplayModalImageDialogAction extends SureviewAction
{
    private static final String copyrightNotice ="Licensed Materials - Property of Northwind Restricted Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind Corp. 1999, 2003  All Rights Reserved. "+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
     *Constructor
     *@param String representing Component ID for GUI Action
     */
	public DisplayModalImageDialogAction(String actionID)
    {
		super(actionID);
	}


	/**
     *Constructor
     *@param actionData the action data for this GUI Action
     */
	public DisplayModalImageDialogAction(SureviewActionData actionData)
    {
		super(actionData);
	}


    /**
     *Constructor
     *@param String representing Component ID for Action List
     *@param Hashtable attribute list
     */
	public DisplayModalImageDialogAction(String aID,  Hashtable attributeList)
    {
		super( aID, attributeList);
    }


    /**
     * From SureviewAction.
     * <p>Set the Image used here from the actionData object.
     */
    protected void initializeAction()
    {
        // actionData must be set; it is dereferenced here without a null check, and param1 holds
        // the image name.
        imageName = actionData.getParam1();
        super.initializeAction();
    }


    /**
     * When a component that has this behavior is pressed, it displays a ModalImageDialog dialog with the specified image.
     */
    public void actionPerformed(ActionEvent e)
    {
        ModalImageDialog d = new ModalImageDialog(WindowImplementation.getFrame());
        // The icon is looked up on every press, so the image is resolved at display time rather
        // than at initialization.
        ImageIcon picture = IconManager.getIconFromName(imageName);
        d.setImage(picture);

        // The dialog is created new on each press and show() is called on it.
        d.show();
    }

    protected String imageName;
    protected Rectangle rect = null;
}
