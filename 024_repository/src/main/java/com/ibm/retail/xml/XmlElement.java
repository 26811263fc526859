package com.ibm.retail.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of an XML document: a tag name, its attributes in the order they were set and its
 * child elements. The string form of an element is its XML text.
 */
public class XmlElement implements Cloneable
{
	private String name;
	/**
	 * The map keeps insertion order, so toString writes attributes in the order they were first
	 * set.
	 */
	private Map attributes = new LinkedHashMap();
	private List children = new ArrayList();
	/**
	 * Set by add and cleared by removeChild and clone. XmlReader walks back up the tree through
	 * it.
	 */
	private XmlElement parent;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the value of the attribute, or null if the element does not have it.
	 */
	public String getValue(String attribute)
	{
		return (String) attributes.get(attribute);
	}

	/**
	 * Sets an attribute; an attribute of the same name is replaced and keeps its place.
	 */
	public void addAttribute(String attribute, String value)
	{
		attributes.put(attribute, value);
	}

	/**
	 * Iterator over the attribute names (String), in the order they were first set.
	 */
	public Iterator getAttributeNames()
	{
		return attributes.keySet().iterator();
	}

	/**
	 * Appends a child element and makes this element its parent.
	 */
	public void add(XmlElement child)
	{
		child.parent = this;
		children.add(child);
	}

	public void removeChild(XmlElement child)
	{
		// Matching is by identity, since equals is not overridden. The parent is cleared only if
		// the child was in the list.
		if (children.remove(child))
		{
			child.parent = null;
		}
	}

	public XmlElement getParent()
	{
		return parent;
	}

	/**
	 * Iterator over the child elements (XmlElement), in document order.
	 */
	public Iterator children()
	{
		return children.iterator();
	}

	public int getChildCount()
	{
		return children.size();
	}

	public XmlElement getChild(int index)
	{
		return (XmlElement) children.get(index);
	}

	/**
	 * Returns the first child whose attribute has the given value, or null.
	 */
	public XmlElement getChild(String attribute, String value)
	{
		return getChild(null, attribute, value);
	}

	/**
	 * Returns the first child with the tag name (any tag if null) whose attribute has the given
	 * value, or null.
	 */
	public XmlElement getChild(String tagName, String attribute, String value)
	{
		for (Iterator i = children.iterator(); i.hasNext();)
		{
			XmlElement child = (XmlElement) i.next();
			// A null value never matches, so asking for null does not return a child that lacks
			// the attribute.
			if ((tagName == null || tagName.equals(child.getName())) && value != null
				&& value.equals(child.getValue(attribute)))
			{
				return child;
			}
		}
		return null;
	}

	/**
	 * Returns the first child with the tag name, or null.
	 */
	public XmlElement getChildByTag(String tagName)
	{
		for (Iterator i = children.iterator(); i.hasNext();)
		{
			XmlElement child = (XmlElement) i.next();
			// tagName must not be null.
			if (tagName.equals(child.getName()))
			{
				return child;
			}
		}
		return null;
	}

	/**
	 * A deep copy: the attributes and all descendants are copied; the copy has no parent.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		// super.clone leaves the copy sharing the attribute map and child list, so both are
		// replaced before the copy is filled.
		XmlElement copy = (XmlElement) super.clone();
		copy.parent = null;
		copy.attributes = new LinkedHashMap(attributes);
		copy.children = new ArrayList();
		for (Iterator i = children.iterator(); i.hasNext();)
		{
			// add makes the copy the parent of each copied child.
			copy.add((XmlElement) ((XmlElement) i.next()).clone());
		}
		return copy;
	}

	/**
	 * The XML text of this element and its descendants, one element a line, indented by depth.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		write(sb, "");
		return sb.toString();
	}

	private void write(StringBuffer sb, String indent)
	{
		sb.append(indent).append('<').append(name);
		for (Iterator i = attributes.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			sb.append(' ').append(e.getKey()).append("=\"");
			escape(sb, (String) e.getValue());
			sb.append('"');
		}
		// An element without children is written self-closing, as <a x="1"/>.
		if (children.isEmpty())
		{
			sb.append("/>");
			return;
		}
		sb.append('>');
		for (Iterator i = children.iterator(); i.hasNext();)
		{
			sb.append('\n');
			((XmlElement) i.next()).write(sb, indent + "  ");
		}
		// Each child goes on its own line two spaces deeper, and the end tag sits at this
		// element's indent: <a>, newline, "  <b/>", newline, </a>.
		sb.append('\n').append(indent).append("</").append(name).append('>');
	}

	private static void escape(StringBuffer sb, String value)
	{
		// A null attribute value is written as x="".
		if (value == null)
		{
			return;
		}
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// The apostrophe is left as is because values are always quoted with double quotes.
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				// A parser turns literal line breaks and tabs in an attribute value into spaces.
				// Writing them as character references lets them survive a round trip.
				case '\n':
					sb.append("&#10;");
					break;
				case '\r':
					sb.append("&#13;");
					break;
				case '\t':
					sb.append("&#9;");
					break;
				default:
					sb.append(c);
			}
		}
	}
}
