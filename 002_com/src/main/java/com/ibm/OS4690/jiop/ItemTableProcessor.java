package com.ibm.OS4690.jiop;

import com.ibm.retail.AEF.util.AEFMessage;

import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ItemTableProcessor loads the items defined in an XML file into a table. It uses SAX
 */
public final class ItemTableProcessor {

	private static Log log = LogFactory.getLog(ItemTableProcessor.class);
	
	/** A Map of the items loaded from the xml file */
	protected HashMap itemsTable;

	/** items identifier */
	protected int itemID;

	protected Items currentItem;
	/** terminal number*/
	protected String terminalNumber;

	/** Parser for parsing the item table */
	protected ItemsTableParser parser;

	/** Globals */
	protected Globals globals;

	/**
	 * ItemTableProcessor constructor
	 * @param jiop the I/O processor supplying the terminal number
	 */
	ItemTableProcessor(JIOProcessor jiop) {
		terminalNumber = jiop.getTerminalNumber();
		if (log.isTraceEnabled())
			log.trace(new AEFMessage(terminalNumber,
					"*SIMULATOR: +Enter ItemsTableProcessor.new()"));

		// Items are keyed by the decimal string of their id, so getItem must look them up with
		// String.valueOf of the same int.
		itemsTable = new HashMap();
		parser = new ItemsTableParser(this);
		// Parsing runs inside the constructor, so the table is already filled, or left empty on
		// any I/O or parse error, when the constructor returns. The name is resolved against the
		// working directory.
		parser.parseTableDefinitions("items.xml");

		if (log.isTraceEnabled())
			log.trace(new AEFMessage(terminalNumber,
					"*SIMULATOR: -Exit ItemsTableProcessor.new()"));
	}

	/**
	 * Each call builds a new processor and re-reads the file; nothing is cached between calls.
	 */
	public static ItemTableProcessor makeItemTable() {
		ItemTableProcessor itps = new ItemTableProcessor(JIOProcessor
				.getIOProcessor());
		return itps;
	}

	public Items getItem(int i) {
		// Returns null when no item with that id was loaded. Items without an id attribute are
		// stored under "0", so getItem(0) finds the last of them.
		return (Items)itemsTable.get(String.valueOf(i));
	}



	/**
	 * An inner class to help with error handling.
	 */
	private static class SAXErrorHandler implements ErrorHandler {

		// ----------------------------------------------------------------------------------------------
		// constructor.
		// ----------------------------------------------------------------------------------------------
		SAXErrorHandler() {
		}

		// ----------------------------------------------------------------------------------------------
		// getParseExceptionInfo
		// create a String that describes the location of the parse exception.
		// @param SAXParseException the parse exception caught by the SAX
		// parser.
		// @return String the information about the exception.
		// ----------------------------------------------------------------------------------------------
		private String getParseExceptionInfo(SAXParseException spe) {

			// The system id is null here because the source is built from a Reader with no URI
			// set.
			String systemId = spe.getSystemId();

			if (systemId == null) {
				systemId = "null";
			}
			String info = "URI=" + systemId + " Line="
					+ spe.getLineNumber() + ": " + spe.getMessage();

			return info;
		}

		/*
		 * The following methods are standard SAX ErrorHandler methods. See SAX
		 * documentation for more info. Sends the warning to the log.
		 */
		public void warning(SAXParseException spe) throws SAXException {

			log.warn("Warning in SAX processor: "
					+ getParseExceptionInfo(spe));

		}

		public void error(SAXParseException spe) throws SAXException {

			String message = "Error in SAX processor: "
					+ getParseExceptionInfo(spe);

			log.error(message);

			// Throwing ends the parse on the first recoverable error as well, so items after that
			// point are not stored.
			throw new SAXException(message);
		}

		public void fatalError(SAXParseException spe) throws SAXException {

			String message = "Fatal Error in SAX processor: "
					+ getParseExceptionInfo(spe);

			log.fatal(message);
			throw new SAXException(message);
		}
	}
	
	/** 
	 * SAX DefaultHandler implementation
	 */
	static class ItemsTableParser extends DefaultHandler {

		// /////////////////////////////////////////////////////////////////
		// Constants
		// /////////////////////////////////////////////////////////////////

		/** Schema language JAXP parser property. */
		static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";

		/** W3C schema definition. */
		static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

		/** JAXP parser property to set the schema. */
		static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
		/** JAXP parser property for the Apache Xerces parser impl. for schema. */
		static final String XERCES_SCHEMA_SOURCE = "http://apache.org/xml/properties/schema/external-schemaLocation";

		// /////////////////////////////////////////////////////////////////
		// Data Members
		// /////////////////////////////////////////////////////////////////
		/**
		 * XmlReader for parsing. Should only be used so that DefaultHandler can
		 * be registered as a content handler.
		 */
		protected XMLReader xmlReader;

		/** startTime of event parse in MS, used for timing event processing. */
		protected Calendar startTime;

		/** Buffer for text data. */
		protected StringBuffer textBuffer;

		/** nestLevel to keep track of current element in nested element hierachy. */
		protected int nestLevel;

		protected Items currentItem;
		/** Error handler for parsing. */
		protected SAXErrorHandler errorHandler;

		/** Processor whose items table receives the parsed items. */
		private final ItemTableProcessor processor;

		// /////////////////////////////////////////////////////////////////////////
		// Public Methods.
		// /////////////////////////////////////////////////////////////////////////

		// /////////////////////////////////////////////////////////////////////////
		// ItemsTableParser
		// Constructor.
		//
		// @param processor
		// the processor whose items table receives the parsed items.
		// /////////////////////////////////////////////////////////////////////////
		public ItemsTableParser(ItemTableProcessor processor) {
			this.processor = processor;
			// initialize all member data.
			this.xmlReader = null;
			this.startTime = null;
			this.textBuffer = null;
			// Starts at -1 so that the root element becomes level 0 and its direct children, the
			// item elements, level 1.
			this.nestLevel = -1;
			this.currentItem = null;
			this.errorHandler = null;

			// Determine if to use XSD to validate
			String schemaName = null;
			// schemaName is always null, so validation stays off and the schema block below never
			// runs.
			boolean xsdValidate = false;
			if (schemaName != null) {
				xsdValidate = true;
			}

			// create the parser.
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setValidating(xsdValidate);

			// do not resolve external entities while reading the item file.
			try {
				// Turning off external entities keeps the reader from fetching files or URLs named
				// inside the item file. A parser that rejects a feature only logs a warning and
				// goes on.
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException pce) {
				log.warn("SAXEventParser() could not disable external entities "
						+ pce.getMessage());
			} catch (SAXException se) {
				log.warn("SAXEventParser() could not disable external entities "
						+ se.getMessage());
			}

			SAXParser saxParser = null;
			try {
				saxParser = spf.newSAXParser();
				// If creating the parser fails, xmlReader stays null and the setContentHandler
				// call below throws a NullPointerException out of the constructor.
				xmlReader = saxParser.getXMLReader();
			} catch (ParserConfigurationException pce) {
				log
						.error("SAXEventParser() caught ParserConfigurationException "
								+ pce.getMessage());
			} catch (SAXException se) {
				log.error("SAXEventParser() caught SAXException "
						+ se.getMessage());
			}

			if (xsdValidate) {
				// Add the schema
				try {
					saxParser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
					saxParser.setProperty(JAXP_SCHEMA_SOURCE, schemaName);
				} catch (SAXNotRecognizedException e) {
					String errorString = "JAXP SAXParser property not recognized: "
							+ JAXP_SCHEMA_LANGUAGE
							+ "/nCheck to see if parser conforms to JAXP 1.2 spec.";
					log.fatal(errorString);
					// Exits the whole JVM, not only this parser, when the schema properties are
					// not recognized.
					System.exit(1);
				} catch (SAXNotSupportedException snse) {
					log
							.error("SAXEventParser() caught SAXNotSupportedException "
									+ snse.getMessage());
				}
			}
			// set the xmlreader for parsing.
			xmlReader.setContentHandler(this);

			// let the xmlreader control error handling.
			this.errorHandler = new SAXErrorHandler();
			xmlReader.setErrorHandler(this.errorHandler);

		}// ItemsTableParser()

		// /////////////////////////////////////////////////////////////////////////
		// Methods of the ContentHandler interface
		// /////////////////////////////////////////////////////////////////////////

		public void startDocument() throws SAXException {
		} // startDocument

		/**
		 * Start of an element in the xml document.
		 * 
		 * @see org.xml.sax.ContentHandler#startElement(String,
		 *      String, String, Attributes) Item elements are expected at
		 *      nesting level 1; description, price and decimalFormat
		 *      elements below them.
		 */
		public void startElement(String namespaceURI, String localName,
				String qName, Attributes atts) throws SAXException {
			// the levels of nested elements.
			this.nestLevel++;

			// Text is collected per element; clearing here keeps text from an earlier element out
			// of the next one. The buffer is never read afterwards.
			this.textBuffer = null;  // Character events always follow startElement

			// Only level-1 elements named item, in any letter case, start a new item; every
			// attribute is copied in under its local name, overriding the defaults.
			if (this.nestLevel == 1) { // each item element starts a new Items
				if ( localName.equalsIgnoreCase("item") ) {
					
					currentItem = new Items();
					for (int idx = 0; idx < atts.getLength(); idx ++)
					{
						currentItem.put(atts.getLocalName(idx), atts.getValue(idx));
					}

				}
			} else if (this.nestLevel > 0) {
				
				// Child elements outside an item are ignored. If a child has several attributes,
				// each overwrites the last, so the last attribute in document order wins.
				if (currentItem != null)
				{
					if (localName.equalsIgnoreCase("description") || localName.equalsIgnoreCase("price")
						|| localName.equalsIgnoreCase("decimalFormat")) {				
						for (int idx = 0; idx < atts.getLength(); idx ++)
						{
							currentItem.addAtt(localName, atts.getValue(idx));
						}

					}
				}
			}
			
		} // startElement

		/**
		 * End of an element in the xml document.
		 * 
		 * @see org.xml.sax.ContentHandler#endElement(String,
		 *      String, String)
		 */
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			// at the end of an item, store it in the table under its id
			if (this.nestLevel == 1)
			{
				if (currentItem != null)
				{
					// An item whose id is a duplicate replaces the earlier one. A non-numeric id
					// is parsed as 0.
					processor.itemsTable.put(String.valueOf(currentItem.getID()), currentItem);
					currentItem = null;
				}
					
			}
			// Decremented after the level-1 check so the check sees the level the element was
			// opened at.
			this.nestLevel--;
		} // endElement

		public void characters(char[] buf, int offset, int len)
				throws SAXException {

			String s = new String(buf, offset, len);
			// SAX may split one text run into several calls, so the pieces are appended.
			if (this.textBuffer == null) {
				this.textBuffer = new StringBuffer(s);
			} else {
				this.textBuffer.append(s);
			}

		} // characters

		public void endDocument() throws SAXException {
		} // endDocument

		// /////////////////////////////////////////////////////////////////////////
		// parseTableDefinitions
		// parse the specified xml file into the items table.
		//
		// @param filename
		// the name of the file to be parsed.
		// /////////////////////////////////////////////////////////////////////////
		public void parseTableDefinitions(String filename) {
			// reset the nest level.
			this.nestLevel = -1;

			InputSource sourceFile;
			try {
				sourceFile = new InputSource(new FileReader(filename));
				xmlReader.parse(sourceFile);
			} catch (IOException ioe) {
				// Errors are reported and swallowed; the caller cannot tell a failed parse from an
				// empty file.
				System.err.println("IOException in parsing state definitions"
						+ ioe);
				log.error("StateTableParser.parseString() caught IOException "
						+ ioe);
			} // end catch()
			catch (SAXException se) {
				System.err
						.println("StateTableParser.parseString() caught SAXException "
								+ se);
				log
						.error("StateTableParser.parseString() caught SAXException "
								+ se);

			} // end catch()

		} // parseTableDefinitions
	} // end class ItemsTableParser

}
