package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Holds the color scheme and text of a notebook tab; the constructor arguments are not used.
 */
public class ConfigurableTabImpl implements ElementListener

{
	public ConfigurableColorSchemeImpl colorScheme = null;
	public ConfigurableTextImpl text = null;
	public String elemType = null;
 
	
	public ConfigurableTabImpl (String id, Hashtable attrs)
	{
		
	}
		
  	/**
	* Return the Color of the background 
  	*/  	
  	public Color getBackgroundColor()
  	{
  		Color retVal = null;
  		
  		// Before a scheme is parsed, or if the default lookup also fails, both color getters
  		// return null.
  		if (colorScheme != null) {
  			retVal = colorScheme.getBackground();	
  		}
  		
  		return retVal;
  	}


  	/**
	* Return the Color of the foreground
  	*/  	
  	public Color getForegroundColor()
  	{
  		Color retVal = null;
  		
  		if (colorScheme != null) {
  			retVal = colorScheme.getForeground();	
  		}
  		
  		return retVal;
  	}


	/**
	* get the text
	*/
	public ConfigurableTextImpl getText()
	{
		return text;
	}


	/**
	* get the text as a string (will preferably be from localized resource bundle)
	*/
	public String getTextAsString()
	{
		String retVal=null;
		
		if (text != null) {
			// A key takes precedence over the literal value; a key missing from the button label
			// bundle throws from getString.
			ResourceBundle buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
		  	String key = text.getKey();
		  	if (key != null) {
				retVal = buttonText.getString(text.getKey());
			}
			else {
				retVal = text.getValue();
			}
		}
		
		return retVal;
	}

 
	/**
 	* @see com.ibm.sureview.guiComponent.ElementListener#startElement(ElementEvent)
 	*/
	public void startElement(ElementEvent e)
	{
		if (e.getElementType().equals("color-scheme")) 
		{
			// Pass the attributes in all configurable objects to make
			Hashtable attribs = e.getAttributes();
			colorScheme=FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl((String)attribs.get("id"), attribs);
		}
		else if (e.getElementType().equals("text")) 
		{
			text=FactoryTable.getGUIComponentFactory().makeConfigurableTextImpl(((String)e.getAttributes().get("id")),e.getAttributes());
		}
	}


	/**
 	* @see com.ibm.sureview.guiComponent.ElementListener#endElement(ElementEvent)
 	*/
	public void endElement(ElementEvent e)
	{
		// If we are done parsing this tree node, then finish processing this component
		// that is being configured.
		if (e.getElementType().equals(getElementType())) {
			// If no color scheme was specified, take the default color scheme id specified.
			if (colorScheme == null) {
				// The default is applied only when the tab's own element closes, so a scheme given
				// anywhere inside the tab wins.
				colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-notebook-tab");
			}
		}
	}


	/**
 	* @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#getElementType()
 	*/
	public String getElementType()
	{
		return elemType;
	}


	/**
	* @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#setElementType(String)
	*/
	public void setElementType(String type)
	{
		elemType = type;
	}
}
