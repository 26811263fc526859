package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;

/**
 * ConfigurableReceiptDecoratorSchemeImpl implements the ElementListener
 * interface for parsing the configurable document hierarchy.
 * 
 * <p>
 * This class defines the decorator string, the decorator character column
 * and the foreground and background colors of a receipt-decorator.
 * </p>
 * 
 */

public class ConfigurableReceiptDecoratorSchemeImpl implements ElementListener {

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
  public ConfigurableReceiptDecoratorSchemeImpl(String id,
    java.util.Hashtable attrs) {

    // The attribute table is not read here; the decorator string, column and colors stay at their
    // field defaults until the parser events set them.
    this.id = id;

  } // ConfigurableReceiptDecoratorSchemeImpl()


  /** 
   * Create an instance of this object.
   * 
   * @param  id      is an object identifier string
   * @param  dString is the decorator string
   */
  public ConfigurableReceiptDecoratorSchemeImpl(String id, String dString,
      int position, Color fgColor, Color bgColor) {

    this.id = id;

    setDecoratorString(dString);
    setDecoratorCharacterPosition(position);
    setDecoratorForeground(fgColor);
    setDecoratorBackground(bgColor);

  } // ConfigurableReceiptDecoratorSchemeImpl()


  /**
   * Called by the parser when a new XML element is encountered.
   * 
   * <p>
   * Creates the color scheme and sets the decorator string and the
   * decorator character column.  Columns are 1-based in the XML and
   * are stored 0-based.
   * </p>
   * 
   * @param  e is the Element event that triggered this call
   */
  public void startElement(ElementEvent e) {

    // Element types are compared case-sensitively, so "Color-Scheme" falls through every branch
    // and is ignored.
    if (e.getElementType().equals("color-scheme")) {
      // A second color-scheme element replaces the first; only the last one read supplies the
      // colors in endElement.
      colorScheme =
        FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl(
            (String) e.getAttributes().get("id"), e.getAttributes());
    }
    else if (e.getElementType().equals("decorator-characters")) {

      String str = e.getElementValue();
      setDecoratorString(str);

    }
    else if (e.getElementType().equals("decorator-character-column")) {
      try {
        int pos = Integer.parseInt(e.getElementValue());
        // The XML column is 1-based, so a column of 1 is stored as 0; a column of 0 or less yields
        // a negative position that is stored as is.
        setDecoratorCharacterPosition(pos - 1);
      }
      catch (NumberFormatException ex) {
        // Ignore an unparsable column.
      }
    }
    else if (e.getElementType().equals("void-characters")) {

      // Void elements write the same fields as decorator elements, so whichever of the two appears
      // later in the document wins.
      String str = e.getElementValue();
      setDecoratorString(str);

    }
    else if (e.getElementType().equals("void-character-column")) {
      try {
        int pos = Integer.parseInt(e.getElementValue());
        setDecoratorCharacterPosition(pos - 1);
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
   * @param  e is the Element event that was triggered by this call
   */
  public void endElement(ElementEvent e) {

    // Colors are copied from the scheme only when this listener's own element closes, so a
    // color-scheme nested anywhere inside it is already complete by then.
    if (e.getElementType().equals(getElementType()) &&
        colorScheme != null) {

      // These setters overwrite any colors passed to the five-argument constructor.
      setDecoratorBackground(colorScheme.getBackground());
      setDecoratorForeground(colorScheme.getForeground());

    }
  } // endElement()


  /**
   * Returns the element type this object is listening for.
   *
   * @return the element type
   */
  public String getElementType() {

    return elementType;

  } // getElementType()

 
  /**
   * Sets the element type this object is listening for.
     * 
     * @param str is the element type
   */
  public void setElementType(String str) {

    elementType = str;

  } // setElementType()


  /**
   * Sets the foreground color of the decorator.
     * 
     * @param col is the foreground color
   */
  public void setDecoratorForeground(Color col) {

    decoratorForegroundColor = col;

  } // setDecoratorForeground()


  /**
   * Sets the background color of the decorator.
     * 
     * @param col is the background color
   */
  public void setDecoratorBackground(Color col) {

    decoratorBackgroundColor = col;

  } // setDecoratorBackground()


  /**
   * Sets the decorator string.
     * 
     * @param str is the decorator string
   */
  public void setDecoratorString(String str) {

    decoratorString = str;

  } // setDecoratorString()


  /**
   * Sets the 0-based decorator character column.
     * 
     * @param pos is the decorator character column
   */
  public void setDecoratorCharacterPosition(int pos) {

    // No range check is made; callers get back exactly what was stored, including negative values.
    decoratorCharPosition = pos;

  } // setDecoratorCharacterPosition()


  /**
   * Gets a unique string identifying this object
   *
   * @return id is the object identifier
   */
  public String getId() {

    return id;

  } // getId()


  /**
   * Gets the foreground color of the decorator.
     * 
     * @return the foreground color
   */
  public Color getDecoratorForeground() {

    return decoratorForegroundColor;

  } // getDecoratorForeground()


  /**
   * Gets the background color of the decorator.
     * 
     * @return the background color
   */
  public Color getDecoratorBackground() {

    return decoratorBackgroundColor;

  } // getDecoratorBackground()


  /**
   * Gets the decorator string.
     * 
     * @return the decorator string
   */
  public String getDecoratorString() {

    return decoratorString;

  } // getDecoratorString()


  /**
   * Gets the 0-based decorator character column.
     * 
     * @return the decorator character column
   */
  public int getDecoratorCharacterPosition() {

    return decoratorCharPosition;

  } // getDecoratorCharacterPosition()

  protected ConfigurableColorSchemeImpl colorScheme = null;
  protected String id;
  protected Color decoratorForegroundColor;
  protected Color decoratorBackgroundColor;
  protected int decoratorCharPosition;
  protected String decoratorString;
  protected String elementType;
  
  
} // ConfigurableReceiptDecoratorSchemeImpl
