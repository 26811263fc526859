package com.ibm.retail.xml.xsd;

import com.ibm.retail.xml.XmlElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A schema as read by the SchemaReader: its named complex and simple types and its elements.
 * Type names are looked up without their namespace prefix.
 */
public class Schema
{
    /**
     * LinkedHashMap keeps insertion order, so simpleTypes() iterates in schema order; a later type
     * with the same name replaces the earlier one.
     */
    private Map complexTypes = new LinkedHashMap();
    private Map simpleTypes = new LinkedHashMap();
    private List topLevelElements = new ArrayList();
    /**
     * Elements declared inside complex types, kept apart from the top-level ones so getElement
     * sees only the top level.
     */
    private List elements = new ArrayList();

    /**
     * The name of the complex type of an element: the element name followed by "Type".
     */
    public static String getComplexTypeName(String tagName)
    {
        return tagName + "Type";
    }

    public ComplexType getComplexType(String name)
    {
        // The prefix is stripped before the lookup, so "xsd:StoreType" and "StoreType" find the
        // same type.
        return name == null ? null : (ComplexType) complexTypes.get(localName(name));
    }

    public SimpleType getSimpleType(String name)
    {
        return name == null ? null : (SimpleType) simpleTypes.get(localName(name));
    }

    /**
     * Iterator over the named SimpleTypes.
     */
    public Iterator simpleTypes()
    {
        return simpleTypes.values().iterator();
    }

    /**
     * The top-level element of that name, or null.
     */
    public XsdElement getElement(String name)
    {
        return find(topLevelElements, name);
    }

    /**
     * The element of that name declared at the top level or in any complex type, or null.
     */
    public XsdElement findElement(String name)
    {
        XsdElement e = getElement(name);
        // A top-level element wins over a nested one of the same name; among nested ones, the
        // first declared wins.
        return e != null ? e : find(elements, name);
    }

    /**
     * The first top-level element of the schema: the root of its documents.
     */
    public XsdElement getTopLevelElement()
    {
        // Null when the schema declares no top-level element.
        return topLevelElements.isEmpty() ? null : (XsdElement) topLevelElements.get(0);
    }

    public XmlElement buildDefaultElement(String tagName)
    {
        return buildDefaultElement(tagName, true);
    }

    /**
     * Builds an element with the default values of its attributes; with children, also its
     * required child elements (minOccurs of one or more), built the same way.
     */
    public XmlElement buildDefaultElement(String tagName, boolean children)
    {
        XsdElement xe = findElement(tagName);
        // An unknown name still yields an element, with the name only and no attributes or
        // children.
        if (xe == null)
        {
            XmlElement element = new XmlElement();
            element.setName(tagName);
            return element;
        }
        return build(xe, children);
    }

    private XmlElement build(XsdElement xe, boolean children)
    {
        XmlElement element = new XmlElement();
        element.setName(xe.getName());
        ComplexType type = getComplexType(xe.getType());
        // An element without a type, or with a type that is not a complex type of this schema
        // (such as xsd:string), gets neither attributes nor children.
        if (type == null)
        {
            return element;
        }
        for (Iterator i = type.attributes(); i.hasNext();)
        {
            XsdAttribute a = (XsdAttribute) i.next();
            if (a.getDefaultValue() != null)
            {
                element.addAttribute(a.getName(), a.getDefaultValue());
            }
        }
        if (children)
        {
            for (Iterator i = type.elements(); i.hasNext();)
            {
                XsdElement child = (XsdElement) i.next();
                // minOccurs is kept as a string and parsed here. "0" adds no child, "2" adds two,
                // and a non-integer throws NumberFormatException.
                int min = Integer.parseInt(child.getMinOccurs());
                for (int n = 0; n < min; n++)
                {
                    element.add(build(child, true));
                }
            }
        }
        return element;
    }

    private static XsdElement find(List list, String name)
    {
        for (Iterator i = list.iterator(); i.hasNext();)
        {
            XsdElement e = (XsdElement) i.next();
            if (e.getName().equals(name))
            {
                return e;
            }
        }
        return null;
    }

    static String localName(String name)
    {
        // indexOf returns -1 when there is no colon, so substring(0) keeps the whole name;
        // "xsd:string" gives "string".
        return name.substring(name.indexOf(':') + 1);
    }

    void addComplexType(ComplexType type)
    {
        complexTypes.put(type.getName(), type);
    }

    void addSimpleType(SimpleType type)
    {
        simpleTypes.put(type.getName(), type);
    }

    void addElement(XsdElement element, boolean topLevel)
    {
        (topLevel ? topLevelElements : elements).add(element);
    }
}
