/*
 * Displays a drill-down palette and creates its panel while the action is set up. The action-data
 * constructor takes the palette name and wrapper flag from param1 and param2 and creates the panel
 * at once. For the attribute constructor, the palette-id and use-wrapper elements fill the same
 * fields, and initializeAction creates the panel from them. actionPerformed runs the base action
 * and then displays the palette by name.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action displays the drill down palette, creating its panel when the
 * action is set up
 * 
 */
public class DrillDownAction extends SureviewAction
{
  private static final String copyrightNotice = 
  "Licensed Materials - Property of IBM " + 
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " + 
  "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String paletteName;
  
  public DrillDownAction(SureviewActionData actionData)
  {
    super(actionData);
    paletteName = actionData.getParam1();
    String wrapperValue = actionData.getParam2();
    // The comparison is case-insensitive, so "y" or "Y" turns the wrapper on. Anything else, or
    // null, leaves it false.
    if (wrapperValue != null && wrapperValue.toUpperCase().equals("Y"))
    {
      useWrapper = true;
    }
    FactoryTable.getGUIComponentFactory().createDrillDownPanel(paletteName,
      useWrapper);
  }

  public DrillDownAction(String aID, Hashtable attributes)
  {
    // Creates no panel here; that is left to initializeAction.
    super(aID, attributes);
  }
  
  protected void initializeAction()
  {
    super.initializeAction();
    // Uses whatever palette name and wrapper flag are set when it runs.
    FactoryTable.getGUIComponentFactory().createDrillDownPanel(paletteName,
      useWrapper);
  }

	public void actionPerformed(ActionEvent e)
	{
    // The base action runs before the palette is displayed.
    super.actionPerformed(e);
		getViewController().getScreenManager().displayPalette(paletteName);
	}	

	public String getPaletteName() {
		return paletteName;
	}
  
	public void startElement(ElementEvent e) {
	
		super.startElement(e);
		String nname = e.getElementType();
		String nvalue = e.getElementValue();
	
		if (nvalue != null) {
			if (nname.equals("palette-id")) {
				paletteName = nvalue;
			}
      else if(nname.equals("use-wrapper"))
      {
        // A value other than Y never resets the flag to false once it has been set to true.
        if(nvalue.toUpperCase().equals("Y"))
        {
          useWrapper = true;
        } 
      } // end else if 
		}
	}
  
  /**
   * Only ever changed from false to true, by param2 or a use-wrapper element.
   */
  protected boolean useWrapper = false;
}
