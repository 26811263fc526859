package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.border.Border;

/** The ConfigurableLabelImpl class is derived from javax.swing.JLabel and
  * is a GUI component that displays text. The relative position of the text,
  * as to the top, center and bottom or left, center and right of the component,
  * is determined by properties for the label. The label has a configurable
  * border, background and foreground color, and horizontalPositioning and
  * verticalPositioning attributes.
  */
public class ConfigurableLabelImpl extends JLabel implements ConfigurableLabel, PropertyChangeListener
{
	/** Constructor that creates the ConfigurableLabelImpl class.
	  * @param id the ID of the label's xml definition.
	  * @param attributes a Hashtable of attributes from the element where the label is defined.
	  * @see ConfigurableLabel
	  * @see ElementListener
	  */
	public ConfigurableLabelImpl(String id, Hashtable attributes) 
	{
		super();
		this.id = id;
		initializeAttributes(attributes);
	}
		
    /** Initializes the label using the attibutes in the given Hashtable of attributes.
      * @param attributes a Hashtable of attributes from the element where the label is defined.
      */
	public void initializeAttributes(Hashtable attributes)
	{
		// A literal "rectangle" attribute wins over "rectangle-ref"; with neither, rect stays
		// null.
		String rectStr = (String)attributes.get("rectangle");
		if (rectStr!=null)
		{
			rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
		}
		else
		{
			String rectID =(String)attributes.get("rectangle-ref");
			if (rectID!=null)
			{
				rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
			}
		}

		// Any value other than "true" (ignoring case) parses as false, so a misspelled value hides
		// the label.
		String visStr = (String)attributes.get("visible");
		if (visStr != null)
			setVisible(new Boolean(visStr).booleanValue());
		else
			setVisible(true);
		
		hPos = (String)attributes.get("horizontalPositioning");
		vPos = (String)attributes.get("verticalPositioning");
		// Unknown or missing horizontalPositioning values fall back to LEFT.
		int defHorizPos = javax.swing.SwingConstants.LEFT;
		if (hPos != null)
		{
		    if (hPos.equals("left"))
		        defHorizPos = javax.swing.SwingConstants.LEFT;
		    else if (hPos.equals("center"))
		        defHorizPos = javax.swing.SwingConstants.CENTER;
		    else if (hPos.equals("right"))
		        defHorizPos = javax.swing.SwingConstants.RIGHT;
		}
		setHorizontalAlignment(defHorizPos);

		// Unknown or missing verticalPositioning values fall back to CENTER.
		int defVertPos = javax.swing.SwingConstants.CENTER;
		if (vPos != null)
		{
		    if (vPos.equals("top"))
		        defVertPos = javax.swing.SwingConstants.TOP;
		    else if (vPos.equals("center"))
		        defVertPos = javax.swing.SwingConstants.CENTER;
		    else if (vPos.equals("bottom"))
		        defVertPos = javax.swing.SwingConstants.BOTTOM;
		}
		setVerticalAlignment(defVertPos);
	}

    /** The getID method returns the ID of the label, which matches the
      * ID given in the xml.
      * @return the String representing the ID of the label.
      * @see ConfigurableLabel
      */
	public String getID()
	{
	    return id;
	}

    /** The getRectangle() method returns the Rectangle object which is related to the JLabel.
      * @return the Rectangle which is set for the JLabel.
      * @see ConfigurableLabel
      */
	public Rectangle getRectangle()
	{
		return rect;
	}

    /** The setRectangle() method sets the Rectangle object which is related to the JLabel.
      * @param rectangle the Rectangle which is set for the Label
      * @see ConfigurableLabel
      */
	public void setRectangle(Rectangle rectangle)
	{
		rect = rectangle;
	}

    /** The getElementType() method gets the xml element type.
      * @return the String representing the xml element type.
      * @see ElementListener
      */
	public String getElementType()
	{
	    return elemType;
	}

    /** The setElementType() method sets the xml element type.
      * @param type the String representing the xml element type.
      * @see ElementListener
      */
	public void setElementType(String type)
	{
	    elemType = type;
	}

    /** The startElement method is called by the parser when an element start 
      * tag is encountered.
      * @param e the ElementEvent that is generated while parsing the XML file.
      * @see ElementListener
      * @see ElementEvent
      */
	public void startElement(ElementEvent e)
	{
		// Each nested element replaces any earlier one of the same kind; only the last text,
		// border or color scheme is kept.
		if (e.getElementType().equals("text"))
		{
			Hashtable attribs = e.getAttributes();
			text = FactoryTable.getGUIComponentFactory().makeConfigurableTextImpl((String)attribs.get("id"), attribs);
			// Registering here lets later changes to the text value reach propertyChange and
			// update the label.
			text.addPropertyChangeListener(this);
		}
		else if (e.getElementType().equals("border"))
		{
			Hashtable attribs = e.getAttributes();
			border = FactoryTable.getGUIComponentFactory().makeConfigurableBorderImpl((String)attribs.get("id"), attribs);
		}
		else if (e.getElementType().equals("color-scheme"))
		{
			Hashtable attribs = e.getAttributes();
			colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl((String)attribs.get("id"), attribs);
		}
		else if (e.getElementType().equals("color-scheme-ref"))
		{
			Hashtable attribs = e.getAttributes();
			// A color-scheme-ref builds the scheme from the referenced id alone, with no
			// attributes.
			colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl((String)attribs.get("color-scheme-ref"));
		}
	}

    /** The endElement method is called by the parser when an element end
      * tag is encountered.  It makes sure that all of the previously parsed
      * components are applied to the element.
      * @param e the ElementEvent that is generated while parsing the XML.
      * @see ElementListener
      * @see ElementEvent
      */
	public void endElement(ElementEvent e)
	{
		// Only the end tag of the label's own element applies the parsed parts; end tags of nested
		// elements are ignored.
		if (e.getElementType().equals(getElementType()))
		{
			if (colorScheme != null)
			{
				// Opaque must be set, or a JLabel does not paint its background and the scheme's
				// background never shows.
				setOpaque(true);
				setBackground(colorScheme.getBackground());
				setForeground(colorScheme.getForeground());
			}
			else
			{
				// Set the default color only if xml did not set any
				setForeground(FactoryTable.getGUIComponentFactory().makeConfigurableColor("default-label"));
			}
			
			if (border != null)
			{
				Border actualBorder = border.getBorder(); // to set swing.border as attribute of JLabel
				if (actualBorder != null)
				    setBorder(actualBorder);
			}

            // Font resolution order: the text's own font, then the "default-label" font, else the
            // current font is kept.
            if (text != null)
            {
                // Set the default font only if xml did not set any
                font = text.getFont();
                if (font == null)
                {
                    ConfigurableFontImpl configFont = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-label");
                    if (configFont != null)
                        font = configFont.getFont();
                }
                if (font != null)
                	setFont(font);
                setText(text.getValue());
            }

            // State is captured only after colors, border, font and text are applied, so a restore
            // returns to this configured look.
            saveInternalState();
		}
	}
	
	 /** The setComponentVisible() method sets the visibility of the label to true or
	  * false based on the value given in the parameter.
	  * @param makeVisible boolean value representing whether the label should be 
	  * set as visible or not.
	  * @see ConfigurableLabel
	  */
	public void setComponentVisible(boolean makeVisible)
	{
		setVisible(makeVisible);
	}
	
    /** The isComponentVisible method determines whether the label is visible
      * or not.  It returns true if the label is visible, and false otherwise.
      * @return true if the label is visible, and false otherwise.
      * @see ConfigurableLabel
      */
	public boolean isComponentVisible()
	{
		return super.isVisible();
	}
	
	/** The saveInternalState method stores the internal state of the component
	  * in a ConfigurableComponentState made by the factory.
	  */
	public void saveInternalState()
	{
		internalState = FactoryTable.getGUIComponentFactory().makeConfigurableComponentState(this);
	}
	
	/** The restoreInternalState method restores the label from its saved
	  * internal state, if there is one.
	  */
	public void restoreInternalState()
	{
		if (internalState != null)
			internalState.restoreComponent();
	}

    /** The propertyChange() method is called on objects that are listeners of 
      * property change events.
      * @param evt the PropertyChangeEvent that identifies the generated property change.
      */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String name = evt.getPropertyName();
		Object newVal = evt.getNewValue();
        // Only "ConfigText-value" changes are handled; a null new value leaves the shown text
        // unchanged.
        if (evt.getPropertyName().equals("ConfigText-value"))
        {
            if (newVal != null)
		        setText((String)newVal);
		}
    }

    /** The getBackground() method returns the background Color for the ConfigurableLabelImpl. If
      * there is a ConfigurableColorSchemeImpl set for the label, it returns the color from the color 
      * scheme. If there is not a ConfigurableColorScheme for this label, then the base class getBackground
      * method is called to get the background color.
      * @return a Color that represents the selected background of the label.
      * @see ConfigurableColorScheme
      */
    public Color getBackground()
    {
        // A color scheme overrides any color set through setBackground, since this getter never
        // reads the stored color while a scheme exists.
        Color bg = null;
        if (colorScheme != null)
            bg = colorScheme.getBackground();
        else
            bg = super.getBackground();
        return bg;
    }

    /** The getForeground() method returns the foreground Color for the ConfigurableLabelImpl. If
      * there is a ConfigurableColorSchemeImpl set for the label, it returns the color from the color 
      * scheme. If there is not a ConfigurableColorScheme for this label, then the base class getForeground()
      * method is called to get the foreground color.
      * @return a Color that represents the selected foreground of the label.
      * @see ConfigurableColorScheme
      */
    public Color getForeground()
    {
        // As with the background, a color scheme takes precedence over any color set through
        // setForeground.
        Color fg = null;
        if (colorScheme != null)
            fg = colorScheme.getForeground();
        else
            fg = super.getForeground();
        return fg;
    }

    public ConfigurableBorderImpl border = null;
	public String hPos = null;
	public String vPos = null;
	public ConfigurableTextImpl text = null;
	public Font font = null;
    public Rectangle rect = null;
    public String id = null;
    public String elemType = null;
    public ConfigurableColorSchemeImpl colorScheme = null;
	public ConfigurableComponentState internalState = null;
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
