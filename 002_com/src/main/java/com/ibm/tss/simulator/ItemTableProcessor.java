/*
 * Loads an item table from the XML file items.xml and answers lookups by item number from a static
 * map. initialize() builds the single instance once; its constructor creates the map and runs the
 * nested SAX parser. The parser's callbacks make an Item for each element named item that is a
 * direct child of the root, copy that element's attributes into it, and store it when the element
 * closes. getItem reads the shared map, so initialize() must run first. Parse failures are only
 * logged, and any items stored before the failure stay in the table.
 */
package com.ibm.tss.simulator;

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

public final class ItemTableProcessor
{
	/**
	 * The Class object is looked up once through loadClass and cached in itemTableProcessorClass.
	 */
	private static Log log = LogFactory.getLog((ItemTableProcessor.itemTableProcessorClass == null ? ItemTableProcessor.itemTableProcessorClass = loadClass("com.ibm.tss.simulator.ItemTableProcessor") : ItemTableProcessor.itemTableProcessorClass));
	private static ItemTableProcessor theItemTableProcessor = null;
	private static HashMap itemsTable;
	private static int itemID;
	private static Item currentItem;
	private static String terminalNumber;
	private static ItemsTableParser parser;
	
	
	/** Private constructor that can only be called internally by the initialize() method **/
	private ItemTableProcessor( )
	{
		if (log.isTraceEnabled()) log.trace(new AEFMessage("*SIMULATOR: +Enter ItemsTableProcessor.new()"));
		// The map must exist before parsing starts, because endElement writes each finished item
		// straight into this static field.
		itemsTable = new HashMap();
		parser = new ItemsTableParser(this);
		parser.parseTableDefinitions("items.xml");
		if (log.isTraceEnabled()) log.trace(new AEFMessage("*SIMULATOR: -Exit ItemsTableProcessor.new()"));
	};
	
	/** static method used to initialize the singleton ItemTableProcessor **/
	public static void initialize()
	{
		// Only the first call reads the file; later calls keep the table already loaded.
		if (theItemTableProcessor == null)
		{
			theItemTableProcessor = new ItemTableProcessor();
		}
	}
	
	
	/**	static method used in lookup of the item table **/
	public static Item getItem(String itemNumber)
	{
		// Returns null for an unknown number. Before initialize() has run, itemsTable is null and
		// this throws NullPointerException.
		return (Item)itemsTable.get(itemNumber);
	}
	
	/** guard against this object being cloned **/
	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
	
	private static class SAXErrorHandler implements ErrorHandler
	{
		
		SAXErrorHandler()
		{
		}
		
		private String getParseExceptionInfo(SAXParseException spe)
		{
			String systemId = spe.getSystemId();
			if (systemId == null)
			{
				systemId = "null";
			}
			
			String info = "URI=" + systemId
			+ " Line=" + spe.getLineNumber()
			+ ": " + spe.getMessage();
			return info;
		}
		
		public void warning(SAXParseException spe) throws SAXException
		{
			log.warn("Warning in SAX processor: " + getParseExceptionInfo(spe));
		}
		
		/**
		 * Throwing here stops the parse, and parseTableDefinitions catches the exception; warnings
		 * are only logged and parsing continues.
		 */
		public void error(SAXParseException spe) throws SAXException
		{
			String message = "Error in SAX processor: " + getParseExceptionInfo(spe);
			log.error(message);
			throw new SAXException(message);
		}
		
		public void fatalError(SAXParseException spe) throws SAXException
		{
			String message = "Fatal Error in SAX processor: " + getParseExceptionInfo(spe);
			log.fatal(message);
			throw new SAXException(message);
		}
	}
	
	static class ItemsTableParser extends DefaultHandler
	{
		/**
		 * Property names used only when schema validation is on.
		 */
		static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
		static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
		static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
		static final String XERCES_SCHEMA_SOURCE = "http://apache.org/xml/properties/schema/external-schemaLocation";
		
		protected XMLReader xmlReader;
		protected Calendar startTime;
		protected StringBuffer textBuffer;
		protected int nestLevel;
		protected Item currentItem;
		protected SAXErrorHandler errorHandler;
		private final ItemTableProcessor owner;
		
		public ItemsTableParser(ItemTableProcessor owner)
		{
			this.owner = owner;
			xmlReader = null;
			startTime = null;
			textBuffer = null;
			// Starting at -1 makes the root element level 0 and its children level 1 once
			// startElement increments the count.
			nestLevel = -1;
			currentItem = null;
			errorHandler = null;
			
			String schemaName = null;
			boolean xsdValidate = false;
			// schemaName is null, so xsdValidate stays false: the parser does not validate, and
			// the schema block below is skipped.
			if (schemaName != null)
			{
				xsdValidate = true;
			}
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setValidating(xsdValidate);
			// don't resolve external entities from the item table
			try
			{
				// If the factory rejects either feature, only a warning is logged and the parser
				// is still built.
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (Exception e)
			{
				log.warn("SAXEventParser() could not disable external entities " + e.getMessage());
			}
			SAXParser saxParser = null;
			try
			{
				// If this fails, xmlReader stays null and setContentHandler below throws
				// NullPointerException out of the constructor.
				saxParser = spf.newSAXParser();
				xmlReader = saxParser.getXMLReader();
			}
			catch (ParserConfigurationException pce)
			{
				log.error("SAXEventParser() caught ParserConfigurationException " + pce.getMessage());
			}
			catch (SAXException se)
			{
				log.error("SAXEventParser() caught SAXException " + se.getMessage());
			}
			
			if (xsdValidate)
			{
				try
				{
					// assign the schema namespace
					saxParser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
					
					// assign the target schema
					saxParser.setProperty(JAXP_SCHEMA_SOURCE, schemaName);
					
				}
				catch (SAXNotRecognizedException e)
				{
					String errorString = "JAXP SAXParser property not recognized: " + JAXP_SCHEMA_LANGUAGE + "/nCheck to see if parser conforms to JAXP 1.2 spec.";
					log.fatal(errorString);
					System.exit(1);
				}
				catch (SAXNotSupportedException snse)
				{
					log.error("SAXEventParser() caught SAXNotSupportedException " + snse.getMessage());
				}
			}
			
			// This object receives the content callbacks, so the parse fills the table through
			// startElement and endElement.
			xmlReader.setContentHandler(this);
			errorHandler = new SAXErrorHandler();
			xmlReader.setErrorHandler(errorHandler);
		}
		
		public void startDocument() throws SAXException //invoked when SAXParser encounters document's start tag
		{
		}
		
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException //SAXParser reports an element's start
		{
			nestLevel++;
			textBuffer = null;
			
			// In <items><item id="5"/></items>, items is level 0 and item is level 1, so it is
			// taken; an item nested deeper is ignored. Matching uses the local name, which the
			// namespace-aware factory supplies.
			if (nestLevel == 1 && localName.equalsIgnoreCase("item"))
			{
				currentItem = new Item();
				for (int idx = 0; idx < atts.getLength(); idx++)
				{
					// Each attribute is stored under its local name, so the attributes decide what
					// getID and the other getters of Item return.
					currentItem.put(atts.getLocalName(idx), atts.getValue(idx));
				}
				
				return;
			}
		} //startElement
		
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			// currentItem is set only for level-1 item elements, so other level-1 elements add
			// nothing. A repeated ID replaces the earlier entry in the HashMap.
			if (nestLevel == 1 && currentItem != null)
			{
				// Item elements
				itemsTable.put(currentItem.getID(), currentItem);
				currentItem = null;
			}
			
			nestLevel--;
		} // endElement
		
		public void characters(char buf[], int offset, int len) throws SAXException
		{
			String s = new String(buf, offset, len);
			if (textBuffer == null)
			{
				textBuffer = new StringBuffer(s);
			}
			else
			{
				textBuffer.append(s);
			}
		} // characters
		
		public void endDocument() throws SAXException
		{
		}
		
		public void parseTableDefinitions(String filename)
		{
			// Resetting the level lets the same parser read another file from a clean starting
			// point.
			nestLevel = -1;
			
			try
			{
				// The file name is resolved against the working directory.
				xmlReader.parse(new InputSource(new FileReader(filename)));
			}
			catch (IOException ioe)
			{
				System.err.println("IOException in parsing state definitions" + ioe);
				log.error("StateTableParser.parseString() caught IOException " + ioe);
			}
			catch (SAXException se)
			{
				System.err.println("StateTableParser.parseString() caught SAXException " + se);
				log.error("StateTableParser.parseString() caught SAXException " + se);
			}
		}
		
	}
  
  /**
   * Holds the Class looked up for the logger.
   */
  static Class itemTableProcessorClass;
  
  static Class loadClass(String className) {
    // A missing class surfaces as NoClassDefFoundError, so a static initializer that calls this
    // method needs no try block.
    try { return Class.forName(className); }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
