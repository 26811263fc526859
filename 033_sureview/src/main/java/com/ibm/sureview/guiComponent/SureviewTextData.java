/*
 * Holds the parsed contents of a "text" or "textKey" element: one string from a key or textString
 * child, plus color and font attributes, all kept as raw strings. The element name sets textKey,
 * which decides whether the string comes out through getText or getTextKey, the other one
 * returning null. getColor and getFont turn the strings into AWT objects on each call, with
 * getFont filling any unset part from SVProperties.defaultFont. Custom attribute and element names
 * work as in SureviewTabData but use separate static lists.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SureviewTextData implements Cloneable {

    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                  "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright IBM Corp. 2000, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                                  "Contract with IBM Corp.";

    // Instance data
    protected String key = null;
    protected String color = null;
    protected String fontName = null;
    protected String fontStyle = null;
    protected String fontSize = null;
    /**
     * True when parsed from a textKey element. The same key field then holds a key rather than
     * display text.
     */
    protected boolean textKey = false;

    // Customize for user defined tags
    protected static Vector elementVector;
    protected static Vector attributeVector;
    public static int elementVectorSize;
    public static int attributeVectorSize;

    public SureviewTextData() {
        key = null;
        color = null;
        fontName = null;
        fontStyle = null;
        fontSize = null;
        textKey = false;

        if (elementVector == null) {
            elementVector = new Vector(1);
            elementVectorSize = 0;
        }

        if (attributeVector == null) {
            attributeVector = new Vector(1);
            attributeVectorSize = 0;
        }
    }


    /**
     * A node named anything other than text or textKey throws before any attribute is read, and
     * the fields stay reset.
     */
    public void init(Node newNode) throws Exception {
        key = null;
        color = null;
        fontName = null;
        fontStyle = null;
        fontSize = null;
        textKey = false;

        Node thisNode = newNode.cloneNode(true);

        // Determine text mode
        String newNodeName = newNode.getNodeName();
        if (newNodeName.equals("text")) {
            setTextKey(false);
        }
        else if (newNodeName.equals("textKey")) {
            setTextKey(true);
        }
        else {
            throw new Exception(newNode.getNodeName() + " is not a text node");
        }

        setAttribs(thisNode);
        setElements(thisNode);
    }


    /**
     * The four known attribute names go to their own setters. Any other name calls the hook once
     * for each matching registered entry.
     */
    protected void setAttribs(Node pNode) {
        NamedNodeMap map = pNode.getAttributes();
        if (map != null) {
            int len = map.getLength();
            int n;
            Node node;

            for (int i = 0; i < len; i++) {
                node = map.item(i);

                String nname = node.getNodeName().trim();

                if (nname.equals("color")) {
                    setColor(node);
                }
                else if (nname.equals("fontName")) {
                    setFontName(node);
                }
                else if (nname.equals("fontStyle")) {
                    setFontStyle(node);
                }
                else if (nname.equals("fontSize")) {
                    setFontSize(node);
                }
                else {
                    for (n = 0; n < attributeVectorSize; n++) {
                        if (nname.equals((String) attributeVector.elementAt(n))) {
                            handleUserAttributeTag(node);
                        }
                    }
                }
            }
        }
    }


    protected void handleUserAttributeTag(Node node) {
    }


    /**
     * Both key and textString fill the same field, so when both are present the later child wins.
     */
    protected void setElements(Node pNode) {
        Node sibling;
        String nname;
        int i;

        for (sibling = pNode.getFirstChild(); sibling != null; sibling = sibling.getNextSibling()) {
            nname = sibling.getNodeName().trim();
            if (nname.equals("key")) {
                setKey(sibling);
            }
            else if (nname.equals("textString")) {
                setKey(sibling);
            }
            else {
                for (i = 0; i < elementVectorSize; i++) {
                    if (nname.equals((String) elementVector.elementAt(i))) {
                        handleUserElementTag(sibling);
                    }
                }
            }
        }
    }


    protected void handleUserElementTag(Node node) {
    }


    /**
     * Only the first child's value is read, so text split across several child nodes keeps just
     * its first part.
     */
    protected void setKey(Node node) {
        NodeList nl = node.getChildNodes();

        // An empty element has no child, and then the text counts as absent.
        Node newNode = nl.item(0);
        key = (newNode == null) ? null : newNode.getNodeValue();
        if (key == null) {
            return;
        }
        // Replace literal "\n" sequences with real line breaks
        while (key.indexOf("\\n") != -1) {
            // Each pass replaces the first remaining two-character backslash-n with a newline
            // until none are left. For example, "a\nb" becomes "a", a line break, then "b".
            key = key.substring(0, key.indexOf("\\n")) + "\n"
                  + key.substring(key.indexOf("\\n") + 2);
        }
        // A value that is blank after conversion, such as one made only of backslash-n escapes, is
        // stored as null.
        if (key.trim().length() == 0) {
            key = null;
        }
    }


    /**
     * Reads the attribute's value from its first child node.
     */
    protected void setColor(Node node) {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0) {

            Node newNode = nl.item(0);
            color = newNode.getNodeValue();
        }
        // A missing child keeps the earlier value, which may be null. The same holds for the
        // font setters below.
        if (color != null && color.trim().length() == 0) {
            color = null;
        }
    }


    protected void setFontName(Node node) {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0) {

            Node newNode = nl.item(0);
            fontName = newNode.getNodeValue();
        }
        if (fontName != null && fontName.trim().length() == 0) {
            fontName = null;
        }
    }


    protected void setFontStyle(Node node) {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0) {
            Node newNode = nl.item(0);
            fontStyle = newNode.getNodeValue();
        }
        if (fontStyle != null && fontStyle.trim().length() == 0) {
            fontStyle = null;
        }
    }


    /**
     * The size is kept as a string and is parsed only in getFont.
     */
    protected void setFontSize(Node node) {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0) {
            Node newNode = nl.item(0);
            fontSize = newNode.getNodeValue();
        }
        if (fontSize != null && fontSize.trim().length() == 0) {
            fontSize = null;
        }
    }


    protected void setTextKey(boolean t) {
        textKey = t;
    }


    /**
     * Returns the string only for a text element. getTextKey is its mirror.
     */
    public String getText() {
        if (!isTextKey()) {
            return key;
        }
        return null;
    }


    public String getTextKey() {
        if (isTextKey()) {
            return key;
        }
        return null;
    }


    public String getColorString() {
        return color;
    }


    /**
     * Same parsing as the tab background: six hex characters as RRGGBB, with null for a missing,
     * short or non-hex value.
     */
    public Color getColor() {
        String c = getColorString();
        Color col = null;

        if (c == null) {
            return null;
        }

        try {
            int r = Integer.parseInt(c.substring(0, 2), 16);
            int g = Integer.parseInt(c.substring(2, 4), 16);
            int b = Integer.parseInt(c.substring(4, 6), 16);
            col = new Color(r, g, b);
        }
        catch (NumberFormatException nfex) {
            col = null;
        }
        catch (Exception ex) {
            SureviewUtilities.caught(ex.getMessage(), ex);
            col = null;
        }

        return col;
    }


    public String getFontNameString() {
        return fontName;
    }


    public String getFontStyleString() {
        return fontStyle;
    }


    public String getFontSizeString() {
        return fontSize;
    }


    /**
     * Returns null only when no font attribute was given. For example, fontSize "14" and fontStyle
     * "bold" with no name give the default font's name in bold at 14 points. A style matches BOLD
     * or ITALIC ignoring case, and anything else is plain. A non-numeric size fails parseInt, is
     * reported, and gives null.
     */
    public Font getFont() {
        Font nf;

        if (fontSize == null && fontStyle == null && fontName == null) {
            nf = null;
        }
        else {
            Font def = SVProperties.defaultFont;

            try {
                int size = def.getSize();
                int style;

                if (fontSize != null) {
                    size = Integer.parseInt(fontSize);
                }
                if (fontStyle == null) {
                    style = def.getStyle();
                }
                else {
                    if (getFontStyleString().equalsIgnoreCase("BOLD")) {
                        style = Font.BOLD;
                    }
                    else if (getFontStyleString().equalsIgnoreCase("ITALIC")) {
                        style = Font.ITALIC;
                    }
                    else {
                        style = Font.PLAIN;
                    }
                }
                if (fontName == null) {
                    fontName = def.getName();
                }

                nf = new Font(fontName, style, size);
            }
            catch (Exception ex) {
                SureviewUtilities.caught(ex.getMessage(), ex);
                nf = null;
            }
        }

        return nf;
    }


    public boolean isTextKey() {
        return textKey;
    }


    /**
     * Writes to standard error. The indent is offset spaces.
     */
    public void printAttribs(int offset) {
        String spacer = "";
        int i;

        for (i = 0; i < offset; i++) {
            spacer = spacer + " ";
        }

        if (isTextKey()) {
            System.err.println(spacer + "TextKey = " + key);
        }
        else {
            System.err.println(spacer + "Text = " + key);
        }
        System.err.println(spacer + "color = " + getColorString());
        if (getColorString() != null) {
            System.err.println(spacer + "  " + "Red   = " + getColor().getRed());
            System.err.println(spacer + "  " + "Green = " + getColor().getGreen());
            System.err.println(spacer + "  " + "Blue  = " + getColor().getBlue());
        }
        System.err.println(spacer + "fontName = " + getFontNameString());
        System.err.println(spacer + "fontStyle = " + getFontStyleString());
        System.err.println(spacer + "fontSize = " + getFontSizeString());
        if (fontName != null) {

            System.err.println(spacer + "  Font.getName()  = " + getFont().getName());
            System.err.println(spacer + "  Font.getSize()  = " + getFont().getSize());
            System.err.println(spacer + "  Font.getStyle() = " + getFont().getStyle());

        }
        System.err.println(spacer + "Textkey lookup  = " + isTextKey());
    }


    /**
     * A shallow copy is enough, because every field is a String or a boolean.
     */
    public Object clone() {
        SureviewTextData nObj = null;
        try {
            nObj = (SureviewTextData) super.clone();
        }
        catch (CloneNotSupportedException e) {
            SureviewUtilities.caught(e.getMessage(), e);
        }
        return nObj;
    }


    /**
     * Appends without checking for duplicates, for all later parses.
     */
    public static void addUserElementTag(String newElement) {
        if (elementVector == null) {
            elementVector = new Vector(1);
            elementVectorSize = 0;
        }

        elementVector.addElement(newElement);
        elementVectorSize++;
    }


    public static void addUserAttributeTag(String newAttribute) {
        if (attributeVector == null) {
            attributeVector = new Vector(1);
            attributeVectorSize = 0;
        }

        attributeVector.addElement(newAttribute);
        attributeVectorSize++;
    }


}
