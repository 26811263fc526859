package com.ibm.OS4690.ui.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * DOM helpers for the screen descriptions: they look only at the direct child elements of an
 * element.
 */
public class XMLUtilities
{
    /**
     * Parses the XML file.
     */
    public static Document createDocument(String filename)
    throws FileNotFoundException, IOException, ParserConfigurationException, SAXException
    {
        File f = new File(filename);
        if (!f.isFile())
            throw new FileNotFoundException(filename);
        // Uses the factory defaults: the parser is neither namespace-aware nor validating.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
    }

    /**
     * The first child element with this tag name, or null.
     */
    public static Element getChildElementByTagName(Element e, String tagName)
    {
        if (e == null)
            return null;
        // Only direct children are searched. Element.getElementsByTagName would search all
        // descendants.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tagName))
                return (Element) n;
        return null;
    }

    /**
     * The child elements with this tag name, in document order.
     */
    public static NodeList getChildElementsByTagName(Element e, String tagName)
    {
        final Vector found = new Vector();
        // Unlike getChildElementByTagName, e must not be null here.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tagName))
                found.addElement(n);
        // The list is a snapshot taken now, not a live DOM list, so later changes to the document
        // do not show in it. An index at or past the end gives null, as the NodeList contract
        // requires.
        return new NodeList() {
            public Node item(int index) {
                return index < found.size() ? (Node) found.elementAt(index) : null;
            }

            public int getLength() {
                return found.size();
            }
        };
    }

    /**
     * The first child element, or null.
     */
    public static Element getFirstChildElement(Element e)
    {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE)
                return (Element) n;
        return null;
    }

    /**
     * The element's text, trimmed.
     */
    public static String getElementText(Element e)
    {
        // getTextContent joins the text of all descendants, so text inside nested elements is
        // included.
        return e.getTextContent().trim();
    }

    /**
     * The element's text; with translate, an element naming one of the document's resource
     * bundles by its id in the attribute "resourceBundle" gives the bundle's string for that
     * text as key, e.g. &lt;Title resourceBundle="msg"&gt;MAIN_TITLE&lt;/Title&gt;.
     */
    public static String getElementText(Element e, boolean translate)
    {
        String text = getElementText(e);
        // DOM gives an empty string for a missing attribute, so the length check covers both a
        // missing and an empty id.
        String id = e.getAttribute("resourceBundle");
        if (translate && id.length() > 0 && XMLScreenCreator.getResourceBundles() != null) {
            ResourceBundle bundle = (ResourceBundle) XMLScreenCreator.getResourceBundles().get(id);
            if (bundle != null)
                return bundle.getString(text);
        }
        return text;
    }
}
