/*
 * Collects a font's name, size and style as strings from child element events. When its own
 * element closes it asks the GUI factory to build the Font. getFont returns null until that
 * closing event has arrived. The constructor ignores its arguments.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Font;
import java.util.Hashtable;

public class ConfigurableFontImpl implements ElementListener
  {
    private final static String copyrightNotice =
      "Licensed Materials - Property of Examplesoft " +
      "Restricted Materials of Examplesoft " +
      "5799-RQQ, 5639-N74 " +
      "(c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Examplesoft Inc.";

    public ConfigurableFontImpl (String id, Hashtable attrs)
     {
     }

    public Font getFont ()
     {
        return font;
     }

    public void startElement (ElementEvent e)
     {
        if (e.getElementType().equals("name"))
            name = e.getElementValue ();
        else if (e.getElementType().equals("size"))
            size = e.getElementValue ();
        else if (e.getElementType().equals("style"))
            style = e.getElementValue ();

     }

    /**
     * The Font is rebuilt only when the closing event matches this object's element type. Any of
     * name, style or size may still be null, depending on which children appeared.
     */
    public void endElement (ElementEvent e)
     {
        if (e.getElementType().equals(getElementType()))
            font = FactoryTable.getGUIComponentFactory().makeFont(name, style, size);
     }

    public String getElementType()
     {
        return elemType;
     }

    public void setElementType(String type)
     {
        elemType = type;
     }

    public Font font = null;
    public String name = null;
    public String size = null;
    public String style = null;
    public String elemType = null;
  }
