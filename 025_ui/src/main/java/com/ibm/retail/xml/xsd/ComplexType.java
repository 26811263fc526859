package com.ibm.retail.xml.xsd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A complex type of a schema: its attributes and its child elements, each in schema order.
 */
public class ComplexType
{
    private String name;
    /**
     * Raw lists: attributes holds XsdAttribute and elements holds XsdElement, in the order
     * SchemaReader adds them.
     */
    private List attributes = new ArrayList();
    private List elements = new ArrayList();

    /**
     * Package-private, so types are built only by code of this package.
     */
    ComplexType(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Iterator over the XsdAttributes.
     */
    public Iterator attributes()
    {
        // The iterator is over the live list, so remove() on it changes this type.
        return attributes.iterator();
    }

    /**
     * Iterator over the child XsdElements.
     */
    public Iterator elements()
    {
        return elements.iterator();
    }

    /**
     * The attribute of that name, or null.
     */
    public XsdAttribute getAttribute(String name)
    {
        // Linear search; if two attributes share a name, the first added is returned.
        for (Iterator i = attributes.iterator(); i.hasNext();)
        {
            XsdAttribute a = (XsdAttribute) i.next();
            if (a.getName().equals(name))
            {
                return a;
            }
        }
        return null;
    }

    /**
     * The child element of that name, or null.
     */
    public XsdElement getElement(String name)
    {
        for (Iterator i = elements.iterator(); i.hasNext();)
        {
            XsdElement e = (XsdElement) i.next();
            if (e.getName().equals(name))
            {
                return e;
            }
        }
        return null;
    }

    void addAttribute(XsdAttribute attribute)
    {
        attributes.add(attribute);
    }

    void addElement(XsdElement element)
    {
        elements.add(element);
    }
}
