/*
 * A configurable container that reads its bounds, visibility and insets from attributes and its
 * border and colors from element events. When its own element closes it applies a color scheme,
 * falling back to a default frame scheme, and passes the background to every label in the
 * inherited `labels` collection. It then applies the border.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.border.Border;

public class ConfigurableFrameImpl extends ConfigurableContainerImpl implements ConfigurableFrame 
  {
    private final static String copyrightNotice =
      "Licensed Materials - Property of Examplesoft " +
      "Restricted Materials of Examplesoft " +
      "5799-RQQ, 5639-N74 " +
      "(c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Examplesoft Inc.";

    public ConfigurableFrameImpl (String id, Hashtable attributes)
     {
        super (id, attributes);
     }


    public void initializeAttributes (Hashtable attributes)
     {
        super.initializeAttributes (attributes);

        // A literal "rectangle" attribute takes precedence, and "rectangle-ref" is consulted only
        // when it is absent. With neither, `rect` keeps whatever value it already had.
        String rectStr = (String) attributes.get ("rectangle");
        if (rectStr != null)
           this.rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
        else
          {
             String rectID = (String) attributes.get ("rectangle-ref");
             if (rectID != null)
                this.rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
          }

        String visStr = (String) attributes.get ("visible");
        // Boolean.valueOf yields true only for "true" in any letter case, so any other value hides
        // the frame. A missing attribute makes it visible.
        if (visStr != null)
            setVisible (Boolean.valueOf (visStr).booleanValue ());
        else
            setVisible (true);

        String insetStr = (String) attributes.get ("insets");
        if (insetStr != null)
          {
             // The four rectangle fields map in order to Insets(top, left, bottom, right), so x
             // becomes top, y left, width bottom and height right.
             Rectangle rect = FactoryTable.getGUIComponentFactory().makeRectangle(insetStr);
             defaultInsets = new Insets (rect.x, rect.y, rect.width, rect.height);
          }

     }

    /**
     * Configured insets replace the superclass insets entirely instead of adding to them.
     */
    public Insets getInsets ()
     {
       if (defaultInsets != null)
          {
            return defaultInsets;
          }
       else
          {
            return super.getInsets ();
          }
     }


    public void startElement (ElementEvent e)
     {
        super.startElement (e);
        if (e.getElementType().equals ("border"))
          {
            Hashtable attribs = e.getAttributes();
            border = FactoryTable.getGUIComponentFactory().makeConfigurableBorderImpl((String) attribs.get("id"), attribs);
          }
     }

    public void endElement (ElementEvent e)
     {
        // The superclass handles its own closing logic first. The frame-specific styling below
        // then runs only for the frame's own closing element.
        super.endElement (e);

        if (e.getElementType().equals (getElementType()))
          {
            if (colorScheme == null)
              {
                colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-frame");
              }

            if (colorScheme != null)
              {
                setForeground (colorScheme.getForeground());
                Color background = colorScheme.getBackground ();
                setBackground (background);
                // Labels get the frame background so they blend in. Their foregrounds are left
                // unchanged.
                Enumeration en = labels.elements ();
                while (en.hasMoreElements ())
                  {
                    ConfigurableLabel label = (ConfigurableLabel) en.nextElement ();
                    label.setBackground (background);
                  }

              }

            if (border != null)
              {
                Border actualBorder = border.getBorder();
                if (actualBorder != null)
                    setBorder (actualBorder);
              }

          }
     }


    public ConfigurableBorderImpl border = null;
    public Insets defaultInsets = null;

  }
