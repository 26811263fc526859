/*
 * Shows a palette through the screen manager, optionally inside a wrapper. The constructor reads
 * palette-id, palette-type and use-wrapper from the attributes, and the id-only constructor sets
 * just the palette id. actionPerformed passes the palette id and the wrapper flag to
 * displayPalette.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.ElementListener;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action displays a palette, optionally in a wrapper
 * 
 */
public class DisplayPaletteAction extends SureviewAction implements BaseAction, ElementListener
{
  private static final String copyrightNotice = 
  "Licensed Materials - Property of IBM " + 
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " + 
  "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String paletteID;
  
  protected String paletteType;

	/**
	 * Defaults to false, both when use-wrapper is absent and in the id-only constructor.
	 */
	protected boolean useWrapperFlag;
  
  public DisplayPaletteAction(String id, Hashtable attrs)
  {
    super(id, attrs);
    String thePalette = (String)attrs.get("palette-id");
    setPaletteID(thePalette);

    String theType = (String)attrs.get("palette-type");
    setPaletteType(theType);

    // Boolean.valueOf gives true only for "true" in any letter case. So "yes" or "1" leaves the
    // wrapper off.
    String useWrapperStr = (String)attrs.get("use-wrapper");
    if (useWrapperStr != null)
			setUseWrapper(Boolean.valueOf(useWrapperStr).booleanValue()) ;
		else
			setUseWrapper(false) ;
  }

  public DisplayPaletteAction(String id)
  {
    // Uses the fixed action id "display-palette"; the palette type stays null.
    super("display-palette", new Hashtable());
    paletteID = id;
		useWrapperFlag = false ;
  }
  
  public String getPaletteID()
  {
    return(paletteID);
  }
  
  public void setPaletteID(String s)
  {
    paletteID = s;
  }

  public String getPaletteType()
  {
    return(paletteType);
  }
  
  public void setPaletteType(String s)
  {
    paletteType = s;
  }  
  
	public boolean useWrapper()
	{ 
		return(useWrapperFlag) ; 
	}

	public void setUseWrapper(boolean v)
	{ 
		useWrapperFlag = v ; 
	}  
      
  public void actionPerformed(ActionEvent evt)
  {
    // Only the id and wrapper flag reach the screen manager.
    getViewController().getScreenManager().displayPalette(paletteID,
			useWrapperFlag);
  }

	public void startElement(ElementEvent e)
	{
		super.startElement(e);
	}

	public void endElement(ElementEvent e)
	{
		super.endElement(e);
		if (e.getElementType().equals(getElementType()))
		{

		}
	}
  
}
