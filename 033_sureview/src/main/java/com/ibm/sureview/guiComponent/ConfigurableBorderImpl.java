package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This implementor of the configurable class interprets XML data to establish
 * a configurable border, with an optional color and title text.
 */
public class ConfigurableBorderImpl implements ElementListener {

    final private static String copyrightNotice = "Licensed Materials - Property of Acme Systems " +
        "Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 " +
        "(c) Copyright Acme Systems 2002, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Systems.";


    /**
     * Constructor for ConfigurableBorderImpl
     *
     * @param id the ID specified for the element
     * @param attrs the other attributes encoded for the element
     */
    public ConfigurableBorderImpl(String id, Hashtable attrs) {
        borderType = (String) attrs.get("type");
    }


    public Color getColor() {
        return color;
    }


    public ConfigurableTextImpl getText() {
        return text;
    }

    public Border getBorder() {
        return border;
    }


    /**
     * XML Callback: Element Start
     */
    public void startElement(ElementEvent e) {
        if (e.getElementType().equals("color")) {
            color = FactoryTable.getGUIComponentFactory().makeColor(e.getElementValue());
        } else if (e.getElementType().equals("text")) {
            text = FactoryTable.getGUIComponentFactory().makeConfigurableTextImpl(
                ((String) e.getAttributes().get("id")), e.getAttributes());
        }
    }


    /**
     * XML Callback: Element End
     */
    public void endElement(ElementEvent e) {
        if (e.getElementType().equals(this.getElementType())) {
            // If no border color was specified, use, at the minimum,
            // the default frame-border color.
            if (borderType.equals("line") && color == null) {
                if (color == null) {
                    color = FactoryTable.getGUIComponentFactory().makeConfigurableColor("default-frame-border");
                }


                // If for some reason we still don't have a border color
                // set it here.

                if (color == null) {
                    color = Color.black;
                }
            }
            // The title text takes the same color as the border; it stays null for other border
            // types unless a color element was given.
            textColor = color;

            // If the border type is a line, construct the border using
            // the color specified.
            if (borderType.equals("line")) {
                border = BorderFactory.createLineBorder(color);
            }
            else if (borderType.equals("raised-bevel")) {
                border = BorderFactory.createRaisedBevelBorder();
            }
            else if (borderType.equals("lowered-bevel")) {
                border = BorderFactory.createLoweredBevelBorder();
            }
            else if (borderType.equals("raised-rounded")) {
                border = FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(true);
            }
            else if (borderType.equals("lowered-rounded")) {
                border = FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(false);
            }
            else {
                // A missing border type throws here at equals; any other unknown type gets an
                // etched border.
                border = BorderFactory.createEtchedBorder();
            }

            // At this point, add the embedded text to the equation IF the
            // text is present.  If the text's encoded font is null, then go
            // and get the default titled border text.
            if (text != null) {
                font = text.getFont();

                // If we don't have a font, created a default title font.
                if (font == null) {
                    // A missing text font falls back to "default-frame-title"; if that also fails,
                    // the platform's default title font is used.
                    ConfigurableFontImpl fontImpl =
                        FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-frame-title");

                    if (fontImpl != null) {
                        font = fontImpl.getFont();
                    }
                }

                // If we can identify the font to use, for the title,
                // do it for the retInstance of the border...
                if (font != null) {
                    border = BorderFactory.createTitledBorder(border,
                                                              text.getString(FactoryTable.getI18NFactory().makeLabelBundle()),
                                                              TitledBorder.LEFT,
                                                              TitledBorder.DEFAULT_POSITION,
                                                              font,
                                                              textColor);
                }


                // Otherwise, use the default platform-specific font.
                else {
                    border = BorderFactory.createTitledBorder(border,
                                                              text.getString(FactoryTable.getI18NFactory().makeLabelBundle()),
                                                              TitledBorder.LEFT,
                                                              TitledBorder.DEFAULT_POSITION);
                }
            }
        }
    }



    /**
     * Returns the element ID.
     *
     * @return identifies the element ID for the component.
     */
    public String getElementType() {
        return elemType;
    }



    /**
     * Sets the element ID.
     *
     * Many properties files can define a component, and any number of
     * properties files may be parsed.  To keep the elements specific
     * and distinct, a component ID is needed.  This method sets
     * the element ID.
     *
     * @param String type the identify ID of the component
     */
    public void setElementType(String type) {
        elemType = type;
    }


    public Color color = null;
    public Color textColor = null;
    public ConfigurableTextImpl text = null;
    public String elemType = null;
    public String borderType = null;
    public Font font = null;
    public Border border = null;
}
