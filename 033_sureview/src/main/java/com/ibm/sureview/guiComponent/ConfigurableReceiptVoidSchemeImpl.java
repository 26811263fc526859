package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;

/**
 * ConfigurableReceiptVoidSchemeImpl implements the ElementListener
 * interface for parsing the configurable document hierarchy.
 * 
 * <p>
 * This class defines the void string, the void character column and
 * the foreground and background colors of a receipt-void.
 * </p>
 * 
 * @see ConfigurableReceiptDecorator
 */

public class ConfigurableReceiptVoidSchemeImpl implements ElementListener {

  /**  Provide copyright notice  */
  private static final String copyrightNotice = 
    "Licensed Materials - Property of Examplesoft " +
    "Restricted Materials of Examplesoft " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Examplesoft Ltd. 2002, 2003  " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
  /**
   * Create an instance of this object.
   */
  public ConfigurableReceiptVoidSchemeImpl(String id,
                                          java.util.Hashtable attrs) {

  } // ConfigurableReceiptVoidSchemeImpl()


  /**
   * Called by the parser when a new XML element is encountered.
   * 
   * <p>
   * Creates the color scheme and sets the void string and the void
   * character column.  Columns are 1-based in the XML and are stored
   * 0-based.
   * </p>
   * 
   * @param  e is the Element event that triggered this call
   */
  public void startElement(ElementEvent e) {

    // Only these three child elements are handled; any other element type is silently ignored.
    if (e.getElementType().equals("color-scheme")) {
      // The id attribute is cast to String and may be null if the element has none.
      colorScheme =
        FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl(
            (String) e.getAttributes().get("id"), e.getAttributes());
    }
    else if (e.getElementType().equals("void-characters")) {

      String str = e.getElementValue();
      setVoidString(str);

    }
    else if (e.getElementType().equals("void-character-column")) {
      try {
        int pos = Integer.parseInt(e.getElementValue());
        // A value of "1" in the XML is stored as column 0; an unparsable value leaves the previous
        // column, which defaults to 0.
        setVoidCharacterPosition(pos - 1);
      }
      catch (NumberFormatException ex) {
        // Ignore an unparsable column.
      }
    }

  } // startElement()


  /**
   * Called by parser's endElement(), which happens after a
   * startElement() call (if there is one) and after all nested
   * elements have had endElement() called on them.
   * 
   * <p>
   * Here, we check if the element's type matches the type we were
   * told to look for and, if a color scheme was read, set the
   * following information:
   * <ul>
   * <li> Foreground color
   * <li> Background color
   * </ul>
   * </p>
   * 
   * @param  e is the Element event that triggered this call
   */
  public void endElement(ElementEvent e) {

    // Colors are applied once the listener's own element ends; if no color-scheme was read they
    // stay null.
    if (e.getElementType().equals(getElementType()) &&
        colorScheme != null) {

      // The background is taken from the scheme before the foreground; both come from the same
      // last-read scheme.
      setVoidBackground(colorScheme.getBackground());
      setVoidForeground(colorScheme.getForeground());

    }
  } // endElement()


  /**
   * Returns the element type this object is listening for.
   *
   * @return  the current element type that is being listened to.
   */
  public String getElementType() {

    return elementType;

  } // getElementType()


  /**
   * Sets the element to be started by this element listener.
   * 
   * @param str is the type of element to listen for.
   */
  public void setElementType(String str) {

    elementType = str;

  } // setElementType()


  /**
   * Set the foreground color used to draw void characters.
   * 
   * @param col is the foreground Color of void characters.
   */
  public void setVoidForeground(Color col) {

    voidForegroundColor = col;

  } // setVoidForeground()


  /**
   * Sets the background color used to draw void characters.
   * 
   * @param col is the background Color of void characters.
   */
  public void setVoidBackground(Color col) {

    voidBackgroundColor = col;

  } // setVoidBackground()


  /**
   * Sets the new void string.
   * 
   * @param str is the void string.
   */
  public void setVoidString(String str) {

    voidString = str;

  } // setVoidString()


  /**
   * Sets the 0-based column in which the void characters are drawn.
   * 
   * @param pos is the void character column to begin drawing at.
   */
  public void setVoidCharacterPosition(int pos) {

    voidCharPosition = pos;

  } // setVoidCharacterPosition()


  /**
   * Gets the foreground color used to draw void characters.
     * 
     * @return the foreground color
   */
  public Color getVoidForeground() {

    return voidForegroundColor;

  } // getVoidForeground()


  /**
   * Gets the background color used to draw void characters.
     * 
     * @return the background color
   */
  public Color getVoidBackground() {

    return voidBackgroundColor;

  } // getVoidBackground()


  /**
   * Gets the void string.
     * 
     * @return the void string.
   */
  public String getVoidString() {

    return voidString;

  } // getVoidString()


  /**
   * Gets the 0-based void character column.
     * 
     * @return the void character column.
   */
  public int getVoidCharacterPosition() {

    return voidCharPosition;

  } // getVoidCharacterPosition()

  protected ConfigurableColorSchemeImpl colorScheme = null;
  protected Color voidForegroundColor;
  protected Color voidBackgroundColor;
  protected int voidCharPosition;
  protected String voidString;
  protected String elementType;
} // ConfigurableReceiptVoidSchemeImpl
