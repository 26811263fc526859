package com.ibm.retail.AEF.xml;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Calendar;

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
 * SAX parser for AEF application events.
 */
public class SAXEventParser
  extends DefaultHandler
{
  /**
	 * Copyright notice.
	 */
	static String copyright()
	{ return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n"; }

  /**
   * Logger.
   */
  private static Log log = LogFactory.getLog( SAXEventParser.class );

  /**
   * Performance tracing.
   */
  private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

  /** 
   * Name of the JAXP 1.2 property that allows the user to include 
   * alternate schemas.
   */
  static final String JAXP_SCHEMA_LANGUAGE =
    "http://java.sun.com/xml/jaxp/properties/schemaLanguage"; 

  /**
   * Schema language name.
   */
  static final String W3C_XML_SCHEMA = 
    "http://www.w3.org/2001/XMLSchema";
  
  /**
   * Schema source name for JAXP.
   */
  static final String JAXP_SCHEMA_SOURCE = 
    "http://java.sun.com/xml/jaxp/properties/schemaSource";
  
  /**
   * Schema source name for Xerces.
   */
  static final String XERCES_SCHEMA_SOURCE =
    "http://apache.org/xml/properties/schema/external-schemaLocation";
  
  /**
   * Extra elements needed to terminate and enclose the XML passed from
   * the POS application.
   */
  final static String APP_EVENT_HEAD = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?><app-event>";
  /**
   * Wrapping the POS text in this header and the closing tag gives one root element, so a string
   * holding several event elements side by side still parses as a single document. The root is
   * nesting level 0 and each event element is level 1.
   */
  final static String APP_EVENT_TAIL = "</app-event>";

  /**
   * XML reader for AEF events.
   */
  protected XMLReader xmlReader = null;

  /**
   * Event start time.
   */
  protected Calendar startTime = null;

  /**
   * Event element parser buffer.
   */
  protected StringBuffer textBuffer = null;

  /**
   * XML element nesting level.
   *
   * The top level element for an AEF event is the <code>app-event</code>, the
   * wrapper element added around the XML from the POS application.
   */
  protected int nestLevel = -1;

  /**
   * The current event being parsed.
   */
  protected POSAppEvent currentEvent = null;

  /**
   * The parser session.
   */
  protected AEFSession session = null;

  /**
   * The data provider of the parsed event.
   */
  protected POSDataProvider dataProvider = null;

  /**
   * Parser session ID.
   */
  protected String sessionID = null;

  /**
   * The error handler for the XML parser.
   */
  protected SAXErrorHandler errorHandler = null;

  /**
   * Creates the parser.
   */
  public SAXEventParser()
  {
		if (log.isDebugEnabled())
			log.debug("Creating SAX EventParser");

		String schemaName = null;
		boolean xsdValidate = false;
		
		if (schemaName != null)
			xsdValidate = true;
		
		// Create the factory object
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser fill in localName, which is used for factory
		// lookup, attribute names and element callbacks.
		spf.setNamespaceAware(true);
		spf.setValidating(xsdValidate);

		// schema instance
		SAXParser saxParser = null;

		try
		{
			saxParser = spf.newSAXParser();

			xmlReader = saxParser.getXMLReader();
		}
		catch(ParserConfigurationException pce)
		{
			log.error("SAXEventParser() caught ParserConfigurationException " + pce.getMessage());
		}
		catch (SAXException se)
		{
			log.error("SAXEventParser() caught SAXException " + se.getMessage());
		}

		if (xsdValidate == true)
		{
			try
			{
				saxParser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
				saxParser.setProperty(JAXP_SCHEMA_SOURCE, schemaName);
			}
			catch (SAXNotRecognizedException x)
			{
				// Happens if the parser does not support JAXP 1.2
				String errorString = "JAXP SAXParser property not recognized: " + JAXP_SCHEMA_LANGUAGE + "/nCheck to see if parser conforms to JAXP 1.2 spec.";
				log.fatal(errorString);
				System.exit(1);
			}
			catch (SAXNotSupportedException snse)
			{
				log.error("SAXEventParser() caught SAXNotSupportedException " + snse.getMessage());
			}
		}

    // Receive the parse events on this handler.
    xmlReader.setContentHandler(this);

    // Also set up the default error handlers.
    errorHandler = new SAXErrorHandler();
    // The error handler exists from construction on, because setSession passes the terminal number
    // to it.
    xmlReader.setErrorHandler(errorHandler);

		if (log.isDebugEnabled())
			log.debug("SAXEventParser created.");
  }

  /**
   * Start document.
   *
   * @exception SAXException    For any SAX exception, possibly
   *                            wrapping another exception.
   */
  public void startDocument()
    throws SAXException
  {
    // Timer level 3 spans the whole document. It is reported after each event in endElement and
    // ended in endDocument.
    if (perfTrace.isEnabled(AEFPerfTrace.FINE))
      perfTrace.startTimer(AEFPerfTrace.FINE,
                           sessionID,
                           "SAXEventParse",
                           null);
  }

  /**
   * Start element.
   *
   * @param namespaceURI        namespace URI.
   * @param localName           local element tag name.
   * @param qName               expanded element type name.
   * @param atts                the specified or defaulted attributes.
   *
   * @exception SAXException    For any SAX exception, possibly
   *                            wrapping another exception.
   */
  public void startElement( String namespaceURI,
                            String localName,
                            String qName,
                            Attributes atts )
    throws SAXException
  {
    // Bump enter level.
    nestLevel++;

    // Create a new text buffer for every element.
    textBuffer = null;

    // If this is the event creator, do it.
    if (nestLevel == 1)  // Nested one element in at "app-event"
    {
      try
      {
        // The event class is chosen by the element's local name, so each event element name must
        // be known to the factory. If creation fails, the error is logged and parsing goes on.
        currentEvent = null;
        currentEvent = (POSAppEvent)FactoryImpl.createObject(localName);
        currentEvent.setEventType(localName);
        currentEvent.setTerminalNumber(sessionID);
        
        if (log.isTraceEnabled())
          log.trace(new AEFMessage(sessionID, "event object created name=" + localName));
      }
      catch (AEFException ae)
      {
        log.error(new AEFMessage(sessionID, "SAXEventParser.startElement() could not create object for " +
                    localName + "."));
      }

      // Copy the element attributes into the event properties.
      if (currentEvent != null)
      {
        // Attributes are stored under their local names. A later attribute with the same local
        // name overwrites an earlier one.
        for (int idx = 0; idx < atts.getLength(); idx++)
          currentEvent.setProperty(atts.getLocalName(idx), atts.getValue(idx));
      }
    }
    else if (nestLevel > 0 && currentEvent != null && (currentEvent instanceof SAXElementHandler))
    {
      if (log.isTraceEnabled())
        log.trace(new AEFMessage(sessionID, "Calling start element for " + localName));
      ((SAXElementHandler)currentEvent).startElement(localName, atts);
    }
  }

  /**
   * Called at the end of an element.
   *
   * @param uri                 namespace URI.
   * @param localName           local element tag name.
   * @param qName               expanded element type name.
   *
   * @exception SAXException    For any SAX exception, possibly
   *                            wrapping another exception.
   */
  public void endElement( String uri,
                          String localName,
                          String qName )
    throws SAXException
  {
    // Level 1 is an event element closing, so the finished event is handed to the data provider
    // here. This happens once per event, so one parse can dispatch several events.
    if (nestLevel == 1) // Event start/end level is one more for app-event tag
    {
      // Add remaining event text as the event data.
      if (currentEvent != null && textBuffer != null && textBuffer.length() > 0)
        currentEvent.setProperty("data", new String(textBuffer));

      // This reports elapsed time per event while the document timer keeps running.
      if (perfTrace.isEnabled(AEFPerfTrace.FINE))
        perfTrace.reportTimer(AEFPerfTrace.FINE,
                              sessionID,
                              "SAXEventParse",
                              "Completed event parsing.");

      // Process the event. An element the factory could not create has no event to process;
      // startElement has logged it.
      if (currentEvent != null && dataProvider != null)
        ((POSDataProviderImpl)dataProvider).processEvent(currentEvent);
      else if (dataProvider == null)
        log.error(new AEFMessage(sessionID, "No data provider for SAXEventParser.  Event processing failed. "));
    }
    else if (nestLevel > 0
             && currentEvent != null
             && (currentEvent instanceof SAXElementHandler))
    {
      // Elements below the event level reach the event only when it implements SAXElementHandler.
      // Otherwise their text and attributes are dropped.
      if (log.isTraceEnabled())
        log.trace(new AEFMessage(sessionID, "SAX end element for " + localName));
      // Pass the element text, if any, to the event.
      if (textBuffer != null)
      {
        if (log.isTraceEnabled())
          log.trace(new AEFMessage(sessionID, "Calling event end element for " + localName +
                      " buffer=" + textBuffer));
        ((SAXElementHandler)currentEvent).endElement(localName, new String(textBuffer));
      }
      else
      {
        if (log.isTraceEnabled())
          log.trace(new AEFMessage(sessionID, "Calling event end element for " + localName));
        ((SAXElementHandler)currentEvent).endElement(localName, null);
      }
    }

    // Bump exit level.
    nestLevel--;
  }

  /**
   * Receives event character data.
   *
   * @param buf                 the text characters.
   * @param offset              start of the characters.
   * @param len                 number of characters.
   *
   * @exception SAXException    For any SAX exception, possibly
   *                            wrapping another exception.
   */
  public void characters( char buf[], int offset, int len )
    throws SAXException
  {
    // SAX may deliver one text run in several calls, so the pieces are joined until the next
    // element start clears the buffer.
    String s = new String(buf, offset, len);
    if (textBuffer == null)
      textBuffer = new StringBuffer(s);
    else
      textBuffer.append(s);
  }

  /**
   * End document.  Stops the parse timer.
   *
   * @exception SAXException    For any SAX exception, possibly
   *                            wrapping another exception.
   */
  public void endDocument()
    throws SAXException
  {
    // This closes the timer started in startDocument, covering parsing plus event processing.
    if (perfTrace.isEnabled(AEFPerfTrace.FINE))
      perfTrace.endTimer(AEFPerfTrace.FINE,
                         sessionID,
                         "SAXEventParse",
                         "Completed total event processing.");
  }

  /**
   * Sets the event parser session.
   *
   * @param session             the AEF session.
   */
  public void setSession(AEFSession session)
  {
    // The session is stored before the remote calls, so parseString can retry getPOSDataProvider
    // even if those calls fail.
    this.session = session;
    try
    {
      // Get the POS session id and data provider.
      dataProvider = session.getPOSDataProvider();
      // The terminal number serves as the session ID in log messages and is set on every new
      // event.
      sessionID = session.getTerminalNumber();
      errorHandler.setTerminalNumber(sessionID);
    }
    catch(RemoteException re)
    {
      // sessionID may still be null here if getTerminalNumber did not complete.
      log.error(new AEFMessage(sessionID, "Remote exception setting AEF session to SAXEventParser."));
    }

    if (sessionID != null)
    {
      if (log.isTraceEnabled())
        log.trace(new AEFMessage(sessionID, "Session defined for SAXEventParser."));
    }
    else
      log.error(new AEFMessage(sessionID, "No session defined for SAXEventParser."));
  }

  /**
   * Parses an XML string from the POS application.
   *
   * @param xmlStr        string of XML events.
   */
  public void parseString(String xmlStr)
  {
    if (log.isTraceEnabled())
      log.trace(new AEFMessage(sessionID, "XML string received from POS application: xml={" + xmlStr + "}"));

    // The provider is fetched again here, in case setSession could not get it. If this also fails,
    // events are still parsed but only logged as unprocessed.
    if (dataProvider == null)
    {
      try {
        dataProvider = session.getPOSDataProvider();
      }
      catch (RemoteException re)
      {
        log.error(new AEFMessage(sessionID, "Remote exception setting data provider to SAXEventParser."));
      }
    }

    // Build the parsing string.
    StringBuffer parseStr = new StringBuffer(APP_EVENT_HEAD);
    parseStr.append(xmlStr);
    parseStr.append(APP_EVENT_TAIL);

    // Reset nesting level.
    nestLevel = -1;

    // Run it through the SAX parser.
    try
    {
      // Parsing is synchronous. Each level 1 element end dispatches its event before parse
      // returns, and all events go through this handler's shared fields.
      xmlReader.parse(new InputSource(new StringReader(parseStr.toString())));
    }
    catch (IOException ioe)
    {
      log.error(new AEFMessage(sessionID, "SAXEventParser.parseString(" + xmlStr + ") caught IOException " + ioe.getMessage()));
    }
    catch (SAXException se)
    {
      // The exception is passed as the cause, so errors from the error handler keep their stack
      // trace.
      log.error(new AEFMessage(sessionID, "SAXEventParser.parseString(" + xmlStr + ") caught SAXException "), se);
    }
  }

  /**
	 * Inner class to define a Default Error Handler.
	 */
	private static class SAXErrorHandler
    implements ErrorHandler
	{
    protected String sessionID = null;

    public void setTerminalNumber(String terminalNumber)
    { sessionID = terminalNumber; }

		private String getParseExceptionInfo(SAXParseException spe)
		{
      String systemId = spe.getSystemId();
      // A string input source carries no system ID, so "null" is shown instead.
      if (systemId == null)
      {
				systemId = "null";
			}

      StringBuffer info = new StringBuffer();
      info.append("URI=");
      info.append(systemId);
      info.append(" Line=");
      info.append(spe.getLineNumber());
      info.append(": ");
      info.append(spe.getMessage());
			return info.toString();
		}

		public void warning(SAXParseException spe) throws SAXException
		{
			log.warn(new AEFMessage(sessionID, "Warning in SAX processor: " + getParseExceptionInfo(spe)));
		}

		public void error(SAXParseException spe) throws SAXException
		{
      String message = "Error in SAX processor: " + getParseExceptionInfo(spe);
			log.error(new AEFMessage(sessionID, message));
			// Throwing stops the parse. parseString catches and logs it, so events already
			// dispatched before the error stay processed.
			throw new SAXException(message);
		}

		public void fatalError(SAXParseException spe) throws SAXException
		{
      String message = "Fatal Error in SAX processor: " + getParseExceptionInfo(spe);
			log.fatal(new AEFMessage(sessionID, message));
			// Fatal errors, such as malformed XML in the wrapped string, also abort the parse with
			// a logged message.
			throw new SAXException(message);
		}
	}
}
