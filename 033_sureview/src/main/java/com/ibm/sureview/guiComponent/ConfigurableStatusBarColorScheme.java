package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;

/**
 * A status bar color scheme that adds alert foreground and background colors to the ordinary
 * scheme.
 */
public class ConfigurableStatusBarColorScheme extends ConfigurableColorSchemeImpl
{
  	public Color alertForeground = null;
	public Color alertBackground = null;
	/**
	 * These flags tie a nested "color" element to the alert wrapper currently open; both stay
	 * false outside it.
	 */
	public boolean parsingAlertForeground = false;
	public boolean parsingAlertBackground = false;


	public ConfigurableStatusBarColorScheme(String id, Hashtable attrs)
  	{
  		// Call the constructor of the super class
  		super(id,attrs);
  	}
  	

  	/**
	* Return the Color of the alert foreground in an instance of this class
  	*/  	
  	public Color getAlertForeground() 
  	{ 
  		return alertForeground; 
  	}


  	/**
	* Return the Color of the alert background in an instance of this class
  	*/  	  	
  	public Color getAlertBackground() 
  	{ 
  		return alertBackground; 
  	}
  		
  		
	/**
 	* @see com.ibm.sureview.guiComponent.ElementListener#startElement(ElementEvent)
 	*/
	public void startElement(ElementEvent e)
	{
		// Call the startElement method of the superclass first
		super.startElement(e);
		
		// The superclass sees every element first, so the normal colors are still parsed from the
		// same input.
		if (e.getElementType().equals("alert-foreground")) 
		{
			parsingAlertForeground=true;
		}
		else if (e.getElementType().equals("alert-background")) 
		{	
			parsingAlertBackground=true;
		}
		else if ((e.getElementType().equals("color") && (parsingAlertForeground))) 
		{
			alertForeground=FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
		}
		else if ((e.getElementType().equals("color") && (parsingAlertBackground))) 
		{
			alertBackground=FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
		}
	}


	/**
 	* @see com.ibm.sureview.guiComponent.ElementListener#endElement(ElementEvent)
 	*/
	public void endElement(ElementEvent e)
	{
		// Call the endElement method of the superclass first
		super.endElement(e);
		
		if (e.getElementType().equals("alert-foreground")) 
		{
			parsingAlertForeground=false;
		}
		else if (e.getElementType().equals("alert-background")) 
		{
			parsingAlertBackground=false;
		}
	}
}
