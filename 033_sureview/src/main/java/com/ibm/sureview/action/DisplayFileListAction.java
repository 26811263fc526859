package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableScrollFrame;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>This action is provided to allow items that appear in a ConfigurableScrollFrame cache to be loaded
 * through th use of an Action table.</p>
 * <p>When this action is executed, the cached ConfigurableScrollFrames whose id
 * matches the scroll-frame-id from the Action Table are found in the cache.</p>
 * <p>Each such ConfigurableScrollFrame is given the file list filename taken from the
 * filename or filename-key element.</p>
 */

public class DisplayFileListAction extends SureviewAction implements BaseAction
{
    private static final String copyrightNotice ="Licensed Materials - Property of Northwind Restricted Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind Corp. 2002, 2003  All Rights Reserved. "+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	 * .ctor for gui component
	 * @param id Id of this action from GuiComponents.properties
	 * @param attrs hashtable of values found in the Action table
	 */
	public DisplayFileListAction(String id, Hashtable attrs)
    {
		super(id, attrs);

        // The frame ID is read once at construction; a missing attribute leaves it null, and it is
        // passed to the cache lookup as null.
        theFrameID = (String) attrs.get("scroll-frame-id");
	}


	/**
     * When actionPreformed is called, this gui component will
     * load a supplied file list filename into the corresponding
     * ConfigurableScrollFrame.
     *
	* @param evt the ActionEvent describing what happened
	*/
	public void actionPerformed(ActionEvent evt)
    {
        // The cache may hold several frames with this ID, and each gets the same filename.
        Enumeration objs = FactoryTable.getGUIComponentFactory().retrieveCacheObjects("scroll-frame",theFrameID, false);

        while(objs.hasMoreElements())
        {
            ConfigurableScrollFrame theFrame = (ConfigurableScrollFrame)objs.nextElement();
            // If no filename was parsed, the frames found are left unchanged.
            if(filename != null)
            {
                theFrame.setFileListFilename(filename);
            }
        }
	}


    /**
     * Reads the file list filename, either directly or through a property key.
      * @param e  the element event being parsed
      */
    public void startElement(ElementEvent e)
    {
        super.startElement(e);

        //filename is looked up from the properties by key
        if(e.getElementType().equals("filename-key"))
        {
            String fnKey = e.getElementValue();

            filename = SVProperties.getStringValue(fnKey);

            if(filename == null)
            {
                SureviewUtilities.dump(" No filename found for <filename-key> on file-list.  Key=" + fnKey + " id="+e.getAttributes().get("id"));
            }
        }
        else if(e.getElementType().equals("filename"))
           {
                   filename = e.getElementValue();

                   if(filename == null)
                   {
                       SureviewUtilities.dump(" No filename found for <filename> on file-list.  id="+e.getAttributes().get("id") );
                   }
            }
    }


    protected String theFrameID = null;
    protected String filename = null;
}
