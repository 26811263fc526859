/*
 * Adds pressed-state foreground and background colors to a button color scheme read from
 * configuration elements. The base scheme sees each element first. A pressed-foreground or
 * pressed-background element opens a flag, and a nested color element sets whichever pressed color
 * is open until that element's closing tag clears the flag.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.util.Hashtable;

public class ConfigurableButtonColorSchemeImpl extends ConfigurableColorSchemeImpl
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Holdings " +
                                                 "Restricted Materials of Acme Holdings 5799-RQQ, 5639-N74 "+
                                                 "(c) Copyright Acme Holdings 2002, 2003  All Rights Reserved. "+
                                                 "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
                                                 "by GSA ADP Schedule Contract with Acme Holdings.";

  /**
   * Constructor takes an id and the attributes associated with this color scheme
   */
  public ConfigurableButtonColorSchemeImpl(String id, Hashtable attrs)
  {
    super(id, attrs);
  }

  /**
   * Null until a pressed-foreground element containing a color has been parsed.
   */
  public Color getPressedForeground()
  {
    return pressedForeground;
  }

  public Color getPressedBackground()
  {
    return pressedBackground;
  }

  public void startElement(ElementEvent e)
  {
    super.startElement(e);
    String elementType = e.getElementType();
    if (elementType.equals("pressed-foreground"))
    {
      parsingPressedForeground   = true;
    }
    else if (elementType.equals("pressed-background"))
    {
      parsingPressedBackground   = true;
    }
    else  if (e.getElementType().equals("color") && parsingPressedForeground)
    {
      pressedForeground = FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
    }
    else if (e.getElementType().equals("color") && parsingPressedBackground)
    {
      pressedBackground = FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
    }
  }

  public void endElement(ElementEvent e)
  {
    // The base scheme sees the end tag before the flags are cleared.
    super.endElement(e);

    if (e.getElementType().equals("pressed-foreground"))
    {
      parsingPressedForeground= false;
    }
    else if (e.getElementType().equals("pressed-background"))
    {
      parsingPressedBackground= false;
    }
  }

  public Color pressedForeground= null;
  public Color pressedBackground = null;
  public boolean parsingPressedForeground= false;
  public boolean parsingPressedBackground= false;
}
