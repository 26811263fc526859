/*
 * Holds the parsed content of a "tab" DOM element: an optional background color from its bgcolor
 * attribute and a SureviewTextData built from a text or textKey child. init checks the element
 * name, deep-clones the node, then reads attributes before child elements. Extra attribute and
 * element names can be registered through the static addUser*Tag methods. These names are shared
 * by every instance and are sent to empty hook methods that subclasses can override. clone also
 * copies the text data, so copies do not share it.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SureviewTabData implements Cloneable {

    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                  "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright IBM Corp. 2000, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                                  "Contract with IBM Corp.";

    // Instance data
    protected SureviewTextData text = null;
    /**
     * Raw color string from the bgcolor attribute, null when it is missing or blank.
     */
    protected String bgcolor = null;

    // Customize for custom tags
    protected static Vector elementVector;
    protected static Vector attributeVector;
    public static int elementVectorSize;
    public static int attributeVectorSize;

    /**
     * The static lists are created only once, and later instances keep any names already
     * registered.
     */
    public SureviewTabData() {
        text = null;
        bgcolor = null;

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
     * Fields are reset first so that reusing an object does not keep values from an earlier tab.
     * The name check runs on the original node, but parsing reads the deep clone.
     */
    public void init(Node node) throws Exception {
        text = null;
        bgcolor = null;

        Node thisNode = node.cloneNode(true);

        // verify node type
        String newNodeName = node.getNodeName();
        if (!newNodeName.equals("tab")) {
            throw new Exception(node.getNodeName() + " is not a tab node");
        }

        setAttributes(thisNode);
        setElements(thisNode);
    }


    /**
     * A bgcolor attribute goes to setBGColor. Any other name is compared with every registered
     * name, so a name registered twice calls the hook twice, and an unregistered one is ignored.
     */
    protected void setAttributes(Node node) {
        NamedNodeMap map = node.getAttributes();
        if (map != null) {
            int len = map.getLength();
            int n;
            for (int i = 0; i < len; i++) {
                Node newNode = map.item(i);
                String nname = newNode.getNodeName().trim();
                if (!nname.equals("bgcolor")) {
                    for (n = 0; n < attributeVectorSize; n++) {
                        if (nname.equals((String) attributeVector.elementAt(n))) {
                            handleUserAttributeTag(newNode);
                        }
                    }
                }
                else {
                    setBGColor(newNode);
                }
            }
        }
    }


    protected void handleUserAttributeTag(Node node) {
    }


    /**
     * Each text or textKey child replaces the text data, so the last one wins. Other children,
     * text and comment nodes included, reach the hook only if their name was registered.
     */
    protected void setElements(Node node) throws Exception {
        int i;
        for (Node sibling = node.getFirstChild(); sibling != null; sibling = sibling.getNextSibling()) {
            String nname = sibling.getNodeName().trim();
            if (nname.equals("text") || nname.equals("textKey")) {
                // Yes, textKey is properly handled by SureviewTextData
                setTextData(sibling);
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
     * The attribute's value is read from its first child node. A value of only whitespace is
     * stored as null.
     */
    protected void setBGColor(Node node) {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0) {
            Node newNode = nl.item(0);
            bgcolor = newNode.getNodeValue();
        }
        if (bgcolor != null && bgcolor.trim().length() == 0) {
            bgcolor = null;
        }
    }


    /**
     * The object comes from the component factory, so a different subclass can be supplied there.
     * Any exception from its init passes out through this tab's init.
     */
    protected void setTextData(Node node) throws Exception {
        text = FactoryTable.getGUIComponentFactory().makeSureviewTextData();
        text.init(node);
    }


    public void setTextData(SureviewTextData textData) {
        text = textData;
    }


    public SureviewTextData getTextData() {
        return text;
    }


    public String getBGColorString() {
        return bgcolor;
    }


    /**
     * Reads the first six characters as RRGGBB hex, so "FF8000" gives (255, 128, 0) and any
     * further characters are ignored. Non-hex digits or a leading '#' raise NumberFormatException
     * and give null. A string shorter than six characters fails in substring, is reported through
     * the general handler, and also gives null.
     */
    public Color getBGColor() {
        String c = getBGColorString();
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


    /**
     * Writes to standard output, indented by offset spaces, then prints the text data two spaces
     * deeper.
     */
    public void printAttribs(int offset) {
        String spacer = "";
        int i;
        for (i = 0; i < offset; i++) {
            spacer = spacer + " ";
        }

        System.out.println(spacer + "Tab back ground color     = " + getBGColor());
        if (getBGColor() != null) {
            System.out.println(spacer + "  Color.getRed()   = " + getBGColor().getRed());
            System.out.println(spacer + "  Color.getGreen() = " + getBGColor().getGreen());
            System.out.println(spacer + "  Color.getBlue()  = " + getBGColor().getBlue());
        }

        System.out.println(spacer + "Tab text contents :");
        text.printAttribs(offset + 2);
    }


    /**
     * super.clone copies the fields shallowly, then the text data is replaced by its own clone.
     * bgcolor is an immutable String and can be shared. The catch cannot run, because the class
     * implements Cloneable.
     */
    public Object clone() {
        SureviewTabData nObj = null;
        try {
            nObj = (SureviewTabData) super.clone();
            if (text != null) {
                nObj.setTextData((SureviewTextData) text.clone());
            }
        }
        catch (CloneNotSupportedException e) {
            SureviewUtilities.caught(e.getMessage(), e);
        }
        return nObj;
    }


    /**
     * Appends without checking for duplicates. The name takes effect for every instance parsed
     * afterwards.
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
