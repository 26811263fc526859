package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Holds four text field colors, each chosen by a "color" element nested inside its named wrapper
 * element.
 */
public class ConfigurableTextFieldColorSchemeImpl implements ElementListener
{
	public Color enabledForeground=null;
	public Color enabledBackground=null;
	public Color disabledForeground=null;
	public Color disabledBackground=null;
	
	public String elemType=null;
	
	/**
	 * Each flag is true only between the start and end of its wrapper, so a "color" element is
	 * assigned by the wrapper it sits in.
	 */
	public boolean parsingEnabledForeground=false;
	public boolean parsingEnabledBackground=false;
	public boolean parsingDisabledForeground=false;
	public boolean parsingDisabledBackground=false;

	public ConfigurableTextFieldColorSchemeImpl(String id, Hashtable attrs)
	{
	}
	
	
	/**
	* Return the Color of 'enabled' foreground in an instance of this class
	*/	
	public Color getEnabledForeground()
	{
		return enabledForeground;
	}
	
	
	/**
	* Return the Color of 'enabled' background in an instance of this class
	*/	
	public Color getEnabledBackground()
	{
		return enabledBackground;
	}


	/**
	* Return the Color of 'disabled' foreground in an instance of this class
	*/	
	public Color getDisabledForeground()
	{
		return disabledForeground;
	}


	/**
	* Return the Color of 'disabled' background in an instance of this class
	*/	
	public Color getDisabledBackground()
	{
		return disabledBackground;
	} 


    /**
 	* @see com.ibm.sureview.guiComponent.ElementListener#startElement(ElementEvent)
 	*/
	public void startElement(ElementEvent e)
	{
		String elementType = e.getElementType();
				
		// The element for the color scheme in enabled state?
		if (elementType.equals("enabled-foreground"))
		{
			parsingEnabledForeground=true;
		}
		else if (elementType.equals("enabled-background"))		
		{
			parsingEnabledBackground=true;
		}
		
		// The element for the color scheme in disabled state?
		if (elementType.equals("disabled-foreground"))
		{
			parsingDisabledForeground=true;
		}
		else if (elementType.equals("disabled-background"))		
		{
			parsingDisabledBackground=true;
		}
		else if ((e.getElementType().equals("color") && (parsingEnabledForeground))) 
		{
			enabledForeground=FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
		}
		else if ((e.getElementType().equals("color") && (parsingEnabledBackground))) 
		{
			enabledBackground=FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
		}
		else if ((e.getElementType().equals("color") && (parsingDisabledForeground))) 
		{
			disabledForeground=FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
		}
		else if ((e.getElementType().equals("color") && (parsingDisabledBackground))) 
		{
			disabledBackground=FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
		}
	}
	
	
    /**
 	* @see com.ibm.sureview.guiComponent.ElementListener#endElement(ElementEvent)
 	*/
	public void endElement(ElementEvent e)
	{
		// Are we done parsing the color scheme for enable state?
		if (e.getElementType().equals("enabled-foreground"))
		{
			parsingEnabledForeground=false;
		}
		else if (e.getElementType().equals("enabled-background"))		
		{
			parsingEnabledBackground=false;
		}
		
		// Are we done parsing the color scheme for disabled state?
		if (e.getElementType().equals("disabled-foreground"))
		{
			parsingDisabledForeground=false;
		}
		else if (e.getElementType().equals("disabled-background"))		
		{
			parsingDisabledBackground=false;
		}
	}
	
    /**
	* This method is required by the ElementListener interface
	*/
	public String getElementType()
	{
		return elemType;
	}
	
	/**
	* This method is required by the ElementListener interface
	*/
	public void setElementType(String type)
	{
		elemType = type;    
	}
}
