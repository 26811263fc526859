package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;

/** The ConfigurableReceiptColorSchemeImpl class is derived from
  * ConfigurableColorSchemeImpl and extends to get different colors for
  * specific uses in a Receipt page.
  * @see ConfigurableColorSchemeImpl
  */
public class ConfigurableReceiptColorSchemeImpl extends ConfigurableColorSchemeImpl
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Constructor for a ConfigurableReceiptColorSchemeImpl based on the given
	  * id and attributes from the xml
	  * @param id the id of the color scheme
	  * @param attrs the attributes of the color scheme
	  */
	public ConfigurableReceiptColorSchemeImpl(String id, Hashtable attrs)
	{
		super(id, attrs);
	}

    /**
      * @return the foreground Color of the expand button of the receipt.
      */
    public Color getButtonForeground()
    {
        return buttonForeground;
    }

    /**
      * @return the background Color of the expand button of the receipt.
      */
    public Color getButtonBackground()
    {
        return buttonBackground;
    }

    /** The startElement() method is called by the parser when an element start 
     * tag is encountered.
     * @param e the ElementEvent that is generated while parsing the XML file.
     */
	public void startElement(ElementEvent e)
	{
		// The base class handles its own elements first; the flags below only add the
		// expand-button colors.
		super.startElement(e);
		
		if (e.getElementType().equals("expand-button-foreground"))
		    parsingButtonForeground = true;
		else if (e.getElementType().equals("expand-button-background"))
		    parsingButtonBackground = true;
		else if (e.getElementType().equals("color") && parsingButtonForeground)
		    buttonForeground = FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
		else if (e.getElementType().equals("color") && parsingButtonBackground)
		    buttonBackground = FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
	}

    /** The endElement() method is called by the parser when an element end
      * tag is encountered.
      * @param e the ElementEvent that is generated while parsing the XML.
      */
	public void endElement(ElementEvent e)
	{
		super.endElement(e);

		// Leaving the element clears its flag, so later color elements no longer go to the button.
		if (e.getElementType().equals("expand-button-foreground"))
		    parsingButtonForeground = false;
		else if (e.getElementType().equals("expand-button-background"))
		    parsingButtonBackground = false;
	}

    public Color buttonForeground = null;
    public Color buttonBackground = null;
    public boolean parsingButtonForeground = false;
    public boolean parsingButtonBackground = false;
}
