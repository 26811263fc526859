package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * This is a extremely simple ListCellRenderer. It is a JLabel and is opaque so it
 * can paint the background cell color, alternating colors between odd and even rows.
 * Note, also that the renderer is just for the text. It does not specify the font
 * or size of the text.
 *
 */
public class GreenbarCellRenderer extends JLabel implements ListCellRenderer,ElementListener {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Vendor "+
	    "Restricted Materials of Example Vendor "+
        "5799-RQQ, 5639-N74 "+ 
	    "(c) Copyright Example Vendor 2003  "+
        "All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+ 
        "Contract with Example Vendor.";
/**
 * The constructor for GreenbarCellRenderer. This constructor is invoked by the
 * factory when the configuration file indicates that an instance of this class
 * is to be used.
 * @param id   Identification for the greenbar renderer.
 * @param attrs  The attributes for the greenbar renderer object.
 */
	public GreenbarCellRenderer( String id, Hashtable attrs ) {
		// Opaque is required, otherwise the alternating background colors set per row are not
		// painted.
		setOpaque(true);
	}
  
  
/**
 * This is the only method defined by ListCellRenderer.  We just
 * reconfigure the Jlabel each time we're called.
 */
  public Component getListCellRendererComponent(
    JList list,
    Object value,            // value to display
    int index,               // cell index
    boolean isSelected,      // is the cell selected
    boolean cellHasFocus)    // the list and the cell have the focus
  {
    // A null list value throws NullPointerException here.
    String text = value.toString();
    setText(text);
    boolean isOdd = true;
    // Index 0 counts as odd, so the first row uses the odd colors: rows 0, 2, 4 are "odd" and rows
    // 1, 3, 5 are "even". The selection and focus flags do not affect the colors.
    if ( index%2 > 0 ) {
      isOdd = false;
    }
    setBackground(isOdd ? oddBackgroundColor : evenBackgroundColor);
    setForeground(isOdd ? oddForegroundColor : evenForegroundColor);

    // The same label is reused for every cell, so every property must be set on each call.
    return this;
  }

  /* Set the foreground and background color of and odd numbered row */
	public void setOddForeground(Color col) {
		oddForegroundColor = col;
	}

	public void setOddBackground(Color col) {
		oddBackgroundColor = col;
	}

  /* Set the foreground and background color of and even numbered row */

	public void setEvenForeground(Color col) {
		evenForegroundColor = col;
	}

	public void setEvenBackground(Color col) {
		evenBackgroundColor = col;
	}
  /* Return the foreground and background color of an odd numbered row */

  	public Color getOddForeground() {
		return oddForegroundColor;
	}
  
  	public Color getOddBackground() {
		return oddBackgroundColor;
	}
  /* Return the foreground and background color of an even numbered row */

  	public Color getEvenForeground() {
		return evenForegroundColor;
	}
  
  	public Color getEvenBackground() {
		return evenBackgroundColor;
	}

 /**
  * Set the font on the greenbar component.
  */

	public void setFont(Font f) {
    	super.setFont(f);
  	}

	/**
	 * Colors from nested "odd-color-scheme" and "even-color-scheme" elements are held until this
	 * component's element ends.
	 */
	public void startElement(ElementEvent e) {
		if (e.getElementType().equals("odd-color-scheme")) {
			oddColorScheme = (FactoryTable.getGUIComponentFactory()).makeConfigurableColorSchemeImpl((String)e.getAttributes().get("id"),e.getAttributes());
		}
		else if (e.getElementType().equals("even-color-scheme")) {
			evenColorScheme = (FactoryTable.getGUIComponentFactory()).makeConfigurableColorSchemeImpl((String)e.getAttributes().get("id"),e.getAttributes());
		}
	}

	/**
	 * Only rows with a configured scheme change color; the other parity keeps its defaults.
	 */
	public void endElement(ElementEvent e) {
		if (e.getElementType().equals(this.getElementType())) {
			if (oddColorScheme != null) {
				setOddForeground(oddColorScheme.getForeground());
				setOddBackground(oddColorScheme.getBackground());
			}
			if (evenColorScheme != null) {
				setEvenForeground(evenColorScheme.getForeground());
				setEvenBackground(evenColorScheme.getBackground());
			}
		}
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String type) {
		elementType = type;
	}
  
  /* Cached colors */

  	protected Color evenForegroundColor = Color.black;
  	protected Color evenBackgroundColor = Color.lightGray;
  	protected Color oddForegroundColor = Color.black;
  	protected Color oddBackgroundColor = Color.gray;
	protected String elementType;
	protected ConfigurableColorSchemeImpl oddColorScheme;
	protected ConfigurableColorSchemeImpl evenColorScheme;
}
