package com.ibm.retail.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document into a tree of XmlElement: element names and attributes as written
 * (prefixes and xmlns attributes kept), character data left out.
 */
public class XmlReader
{
	private XmlElement top;
	private XmlElement current;

	/**
	 * Parses the XML file at the given path.
	 */
	public void parse(String path)
		throws SAXException, IOException
	{
		// A file URI as system id lets relative references, such as a DTD path, resolve against
		// the file's folder.
		InputSource is = new InputSource(new File(path).toURI().toString());
		parse(is);
	}

	public void parse(InputSource is)
		throws SAXException, IOException
	{
		// With current null, the first start tag becomes the root. Stale state from a failed parse
		// would hang the next document's root below an old element.
		top = null;
		current = null;
		SAXParser parser;
		try
		{
			parser = SAXParserFactory.newInstance().newSAXParser();
		}
		catch (ParserConfigurationException e)
		{
			throw new SAXException(e);
		}
		parser.parse(is, new Handler());
	}

	/**
	 * The root element of the last document parsed, or null.
	 */
	public XmlElement getTopLevelElement()
	{
		return top;
	}

	private class Handler extends DefaultHandler
	{
		public void startElement(String uri, String localName, String qName, Attributes atts)
		{
			XmlElement e = new XmlElement();
			// The default factory is not namespace aware, so the qualified name is the name with
			// its prefix as written.
			e.setName(qName);
			for (int i = 0; i < atts.getLength(); i++)
			{
				e.addAttribute(atts.getQName(i), atts.getValue(i));
			}
			if (current == null)
			{
				top = e;
			}
			else
			{
				current.add(e);
			}
			current = e;
		}

		public void endElement(String uri, String localName, String qName)
		{
			// current is back to null after the root's end tag.
			current = current.getParent();
		}
	}
}
