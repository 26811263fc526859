package com.ibm.retail.si.mgmt.util.xmltools;

import com.ibm.retail.si.mgmt.Version;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * This class handles parsing of XML tag paths that are not
 * registered, passing elements through without further processing.
 * It only pushes itself on the path stack at the start of an
 * element and pops at the end.
 *
 * @see XMLTagPath
 */
public class XMLTagPathSkip extends XMLTagPath
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The inherited empty table is never consulted, because both event methods are overridden.
	 */
	public XMLTagPathSkip()
	{
		super();
	}

	/**
	 * Push this skip object for the started element. 
	 * @param nameSpaceURI The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed. 
	 * @param localName  The local name (without prefix), or the empty string if Namespace processing is not being performed. 
	 * @param qName The qualified name (with prefix), or the empty string if qualified names are not available. 
	 * @param atts The attributes for the element. 
	 */
	public void startElement(String nameSpaceURI, String localName, 
		String qName, Attributes atts, Stack TagPathStack)
	{
		if (SaxReader.getSaxReaderLog().isTraceEnabled())
		{
			SaxReader.getSaxReaderLog().trace("XMLTagPathSkip: processing a start element event: " + localName);
		}

		// Pushes once per nested element, so stack depth keeps matching document depth inside a
		// skipped subtree.
		TagPathStack.push(this);
	}
	
	/**
	 * Pop the path stack for the ended element. 
	 * @param nameSpaceURI The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed. 
	 * @param localName  The local name (without prefix), or the empty string if Namespace processing is not being performed. 
	 * @param qName The qualified name (with prefix), or the empty string if qualified names are not available. 
	 */
	public void endElement(String nameSpaceURI, String localName, 
		String qName, CharArrayWriter elemContents, Stack TagPathStack)
	{
		if (SaxReader.getSaxReaderLog().isTraceEnabled())
		{
			SaxReader.getSaxReaderLog().trace("XMLTagPathSkip: processing an end element event: " + localName);
		}

		// Only pops. No element data is delivered and no parent post-processing runs when a
		// skipped element ends.
		TagPathStack.pop();
	}
} //end of XMLTagPathSkip class
