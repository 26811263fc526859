/*
 * Collects a foreground and a background color from nested parse events. A foreground or
 * background element sets a flag until its end element. A color element seen while a flag is set
 * is turned into a Color by the factory and stored on that side, and both colors stay null until
 * parsed.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;

/**
 *
 * Handle foreground and background colors
 *
 */
public class ConfigurableColorSchemeImpl
implements ElementListener
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Examplesoft " +
    "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
    "(c) Copyright Examplesoft 2002, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  //constructor called by factory
  public ConfigurableColorSchemeImpl(String id, Hashtable attrs)
  {
  }

  //
  // members
  //

  public Color foreground = null;
  public Color background = null;
  public String elemType = null;
  /**
   * True between the start and end of a foreground element; if both flags are set, a color goes to
   * the foreground because that test comes first.
   */
  public boolean parsingForeground = false;
  public boolean parsingBackground = false;

  //
  // Color Scheme methods
  //

  public Color getForeground()
  {
    return(foreground);
  }

  public Color getBackground()
  {
    return(background);
  }

  //
  // ElementListener methods
  //

  public void startElement(ElementEvent e)
  {
    if (e.getElementType().equals("foreground"))
    {
      parsingForeground = true;
    }
    else if (e.getElementType().equals("background"))
    {
      parsingBackground = true;
    }
    else if (e.getElementType().equals("color") &&
      (parsingForeground == true))
    {
      foreground = FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
    }
    else if (e.getElementType().equals("color") &&
      (parsingBackground == true))
    {
      background = FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
    }
  }

  /**
   * The end of a color element, or of any other type, changes nothing.
   */
  public void endElement(ElementEvent e)
  {
    if (e.getElementType().equals("foreground"))
    {
      parsingForeground = false;
    }
    else if (e.getElementType().equals("background"))
    {
      parsingBackground = false;
    }
  }

  public String getElementType()
  {
    return(elemType);
  }

  public void setElementType(String type)
  {
    elemType = type;
  }
}
