/*
 * Turns XML schema text into a Schema: parse builds a namespace-aware DOM, keeps its root, then
 * walks only the root's direct children and hands each complexType, simpleType and element to a
 * reader that adds it to a new Schema. Nested declarations are reached by recursion through
 * readComplexType, readParticles and readElement. The root field is scanned again by findTopLevel
 * to resolve ref attributes, so parse must run before anything else, and getSchema returns null
 * until it has.
 */
package com.ibm.retail.xml.xsd;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads an XML schema into a Schema: the named and inline complex types (attributes, attribute
 * group references, elements of sequences, choices and alls, element references), the named
 * simple types (restriction facets)
 * and the elements. An inline complex type of an element is named after the element
 * (Schema.getComplexTypeName).
 */
public class SchemaReader
{
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private Schema schema;
    private Element root;

    public void parse(Reader reader) throws IOException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Needed by isXsd: a DocumentBuilder that is not namespace aware yields nodes whose
            // getNamespaceURI and getLocalName are null, so no xsd: node would match.
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
        }
        catch (SAXException e)
        {
            throw new IOException(e.getMessage());
        }
        catch (ParserConfigurationException e)
        {
            throw new IOException(e.getMessage());
        }
        // Created only after the parse succeeds, so a failed parse leaves the previous schema in
        // place.
        schema = new Schema();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (isXsd(n, "complexType"))
            {
                readComplexType((Element) n, ((Element) n).getAttribute("name"));
            }
            else if (isXsd(n, "simpleType"))
            {
                readSimpleType((Element) n);
            }
            else if (isXsd(n, "element"))
            {
                // Top-level elements are added with true; elements nested in complex types are
                // added with false in readParticles.
                schema.addElement(readElement((Element) n), true);
            }
        }
    }

    public Schema getSchema()
    {
        return schema;
    }

    private static boolean isXsd(Node n, String name)
    {
        return n.getNodeType() == Node.ELEMENT_NODE && XSD.equals(n.getNamespaceURI()) && name.equals(n.getLocalName());
    }

    private XsdElement readElement(Element e)
    {
        String name = e.getAttribute("name");
        String type = e.getAttribute("type");
        // If no top-level element has the referenced name, type stays as this element's own type
        // attribute. A found element without a type attribute gives the name
        // Schema.getComplexTypeName gives its inline type.
        if (e.hasAttribute("ref"))
        {
            // a reference takes name and type of the top-level element it names
            name = Schema.localName(e.getAttribute("ref"));
            Element ref = findTopLevel("element", name);
            if (ref != null)
            {
                type = ref.getAttribute("type");
                if (type.length() == 0)
                {
                    type = Schema.getComplexTypeName(name);
                }
            }
        }
        // An inline complex type overrides any type attribute and is added to the schema before
        // this element is returned.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (isXsd(n, "complexType"))
            {
                type = Schema.getComplexTypeName(name);
                readComplexType((Element) n, type);
            }
        }
        String min = e.hasAttribute("minOccurs") ? e.getAttribute("minOccurs") : "1";
        String max = e.hasAttribute("maxOccurs") ? e.getAttribute("maxOccurs") : "1";
        // DOM getAttribute returns an empty string for an absent attribute, which becomes a null
        // type here.
        return new XsdElement(name, type.length() == 0 ? null : type, min, max);
    }

    private Element findTopLevel(String kind, String name)
    {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (isXsd(n, kind) && name.equals(((Element) n).getAttribute("name")))
            {
                return (Element) n;
            }
        }
        return null;
    }

    private void readComplexType(Element e, String name)
    {
        ComplexType type = new ComplexType(name);
        readParticles(e, type);
        schema.addComplexType(type);
    }

    /**
     * Reads the attributes and child elements of a complex type, through its sequences, choices,
     * alls and complex content extensions.
     */
    private void readParticles(Element e, ComplexType type)
    {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (isXsd(n, "attribute"))
            {
                Element a = (Element) n;
                // Only use="required" counts as required; an absent default gives null rather than
                // an empty string.
                type.addAttribute(new XsdAttribute(a.getAttribute("name"), a.getAttribute("type"),
                    "required".equals(a.getAttribute("use")), a.hasAttribute("default") ? a.getAttribute("default") : null));
            }
            else if (isXsd(n, "element"))
            {
                XsdElement child = readElement((Element) n);
                type.addElement(child);
                schema.addElement(child, false);
            }
            else if (isXsd(n, "sequence") || isXsd(n, "choice") || isXsd(n, "all")
                || isXsd(n, "complexContent") || isXsd(n, "extension"))
            {
                readParticles((Element) n, type);
            }
            else if (isXsd(n, "attributeGroup") && ((Element) n).hasAttribute("ref"))
            {
                // A reference to an unknown group is skipped; a found group is read into this
                // type, so its own group references resolve too.
                Element group = findTopLevel("attributeGroup", Schema.localName(((Element) n).getAttribute("ref")));
                if (group != null)
                {
                    readParticles(group, type);
                }
            }
        }
    }

    private void readSimpleType(Element e)
    {
        SimpleType type = new SimpleType(e.getAttribute("name"));
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (isXsd(n, "restriction"))
            {
                for (Node f = n.getFirstChild(); f != null; f = f.getNextSibling())
                {
                    if (f.getNodeType() == Node.ELEMENT_NODE)
                    {
                        // Every element child of the restriction, an annotation included, is
                        // passed by local name; SimpleType.addFacet ignores names it does not
                        // know, and the restriction's base is not kept.
                        type.addFacet(f.getLocalName(), ((Element) f).getAttribute("value"));
                    }
                }
            }
        }
        schema.addSimpleType(type);
    }
}
