package com.ibm.retail.si.mgmt.util.xmltools;

import com.ibm.retail.si.mgmt.Version;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Abstract class for a SAX XML reader that will process XML content and drive a
 * reader method to process handle the resulting data.
 *
 * <br><b>Internationalization</b> : No language specific information is contained by this class.
 * <br><b>Thread-Safety</b>        : Caller ensures sync between concrete method and SAX reading.
 */
public abstract class SaxReader
    extends DefaultHandler
{
    /** The copyright notice */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log  log = LogFactory.getLog(SaxReader.class);
    /**
     * Its top is the active XMLTagPath; the handlers receive the stack so they can push and pop
     * nested paths as elements open and close.
     */
    private Stack       tagPathStack = new Stack();

    static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    static final String W3C_XML_SCHEMA       = "http://www.w3.org/2001/XMLSchema";
    static final String JAXP_SCHEMA_SOURCE   = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    /**
     * Static, so one setting is shared by all readers; it is read only when a parser is built and
     * when an entity is resolved.
     */
    static String validatingSystemId = "";  // empty value indicates no validation

    private  SAXParserFactory    parserFactory  = null;
    private  SAXParser           saxParser      = null;
    private  XMLReader           xmlReader;
    /**
     * Collects character data for the current element; reset at each start tag and passed to the
     * handler at the end tag.
     */
    private  CharArrayWriter     elementContents = new CharArrayWriter();

    /**
     * Makes a tag path object for this SaxReader. This method is
     * implemented by the subclass extending this class.
     * <br><b>Assumption</b>: None.
     *
     * @return  Base XMLTagPath object pushed onto the tag path stack.
     */
    public abstract XMLTagPath makeXMLContentLinks();

    /**
     * Gets the final object built by the SAX reader from the XML file.
     * This method is implemented by the subclass of
     * the SaxReader class.
     * <br><b>Assumption</b>: None.
     *
     * @return  Target object used by SaxReader reconstituted from the read XML file.
     */
    public abstract Object getTargetObject();

    /**
     * Re-initializes the XMLReader and re-establishes the set of tag handlers. This allows the call
     * to parseFromXMLSrc to be involved again after the first usage.
     * <br><b>Assumption</b>: None.
     *
     */
    public void reinitSaxReader()
    {
        try
        {
            // If the parser getter returned null, this call throws NullPointerException, which
            // this catch does not handle.
            xmlReader = getDeviceDependentSaxParser().getXMLReader();
        }
        catch (SAXException se) {
            if (log.isWarnEnabled()) log.warn("Error obtaining XMLReader during reinitialization",se);
        }

        // Pushes a new base path on top of whatever the previous parse left, so the stack keeps
        // growing with each reinit.
        tagPathStack.push(makeXMLContentLinks());
    }

    /**
     * Constructor.
     * <br><b>Assumption</b>: None.
     */
    public SaxReader()
    {
        try
        {
            //----------------------------------------------------
            //  Establish parentobject XMLReader foe the parser.
            //----------------------------------------------------
            xmlReader = getDeviceDependentSaxParser().getXMLReader();
        }
        catch (SAXException se) {
            if (log.isWarnEnabled()) log.warn("Error obtaining XMLReader",se);
        }
        //-------------------------------------------------------------
        //  Establish the base tag path object for the XMl file.
        //-------------------------------------------------------------
        tagPathStack.push(makeXMLContentLinks());
    }

    /*
     * This method will make the appropriate SAXParser regardless of whether or not the
     * SysMgmtBundleActivator class is available or not.
     * @param : N/A
     * @return: SAXParser object, or null on error
     */
    private SAXParser getDeviceDependentSaxParser()
    {
        SAXParser nonframweSAXParser = null;
        try {
            // When the activator class is absent, the catch blocks below fall back to the plain
            // JAXP parser; if it is present, any reflection failure returns null with no fallback.
            Class c = Class.forName("com.ibm.retail.si.mgmt.agent.SysMgmtBundleActivator");
            // Reflected method: static SAXParser getParser(boolean)
            Class[] parametTypes = new Class[1];
            parametTypes[0] = boolean.class;
            Method getSAXParserMethod = null;
            //Set up SAXParser method for reflection
            try {
                getSAXParserMethod = c.getMethod("getParser", parametTypes);
            } catch (NoSuchMethodException nsme) {
                if (getSaxReaderLog().isErrorEnabled())
                    getSaxReaderLog().error("SaxReader: Reflection violation - reflected getParser method: "+nsme.getLocalizedMessage());
                return nonframweSAXParser;
            } catch (SecurityException se){
                if (getSaxReaderLog().isErrorEnabled())
                    getSaxReaderLog().error("SaxReader: Security violation - reflected getParser method: "+se.getLocalizedMessage());
                return nonframweSAXParser;
            }

            // Obtain the parser associated with this bundle's classpath
            if (validatingSystemId.length() > 0)
            {
                //------------------------------------------------------------------
                //  Create a parser that performs schema validation.
                //  Need to initialize it properly.
                //------------------------------------------------------------------
                Object[] isValidating = new Object[1]; 
                isValidating[0] = Boolean.TRUE; 
                try {
                    // invoke is called with a null target because getParser is static; the Boolean
                    // is unboxed to the boolean parameter.
                    saxParser = (SAXParser) getSAXParserMethod.invoke(null, isValidating);
                } catch (IllegalAccessException iace) {
                    if (getSaxReaderLog().isErrorEnabled())
                        getSaxReaderLog().error("SaxReader: Access violation - reflected getParser method: "+iace.getLocalizedMessage());
                    return nonframweSAXParser;
                } catch (IllegalArgumentException iae) {
                    if (getSaxReaderLog().isErrorEnabled())
                        getSaxReaderLog().error("SaxReader: Argument violation - reflected getParser method: "+iae.getLocalizedMessage());
                    return nonframweSAXParser;
                } catch (InvocationTargetException ite) {
                    if (getSaxReaderLog().isErrorEnabled())
                        getSaxReaderLog().error("SaxReader: Invoke violation - reflected getParser method: "+ite.getLocalizedMessage());
                    return nonframweSAXParser;
                }

                try
                {
                    // Selects W3C XML Schema as the validation language; a parser that rejects it
                    // yields null rather than a parser without validation.
                    saxParser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
                }
                catch (SAXNotRecognizedException snre)
                {
                    // This can only happen if the parser does not recognize the property
                    if (getSaxReaderLog().isTraceEnabled())
                    {
                        getSaxReaderLog().trace("SaxReader: Schema validation method not supported by parser obtained using reflection.");
                    }
                    return nonframweSAXParser;
                }
                catch (SAXNotSupportedException snse)
                {
                    // This can only happen if the parser does not support the property
                    if (getSaxReaderLog().isTraceEnabled())
                    {
                        getSaxReaderLog().trace("SaxReader: XML Schema validation cannot be done by parser obtained using reflection.");
                    }
                    return nonframweSAXParser;
                }
    
            }
            else
            {
                //------------------------------------------------------------------
                //  Create a parser that does not perform schema validation.
                //------------------------------------------------------------------
                Object[] isNotValidating = new Object[1]; 
                isNotValidating[0] = Boolean.FALSE; 
                try {
                    saxParser = (SAXParser) getSAXParserMethod.invoke(null, isNotValidating);
                }
                catch (IllegalAccessException iace) {
                    if (getSaxReaderLog().isErrorEnabled())
                        getSaxReaderLog().error("SaxReader: Access violation - reflected getParser method: "+iace.getLocalizedMessage());
                    return nonframweSAXParser;
                } catch (IllegalArgumentException iae) {
                    if (getSaxReaderLog().isErrorEnabled())
                        getSaxReaderLog().error("SaxReader: Argument violation - reflected getParser method: "+iae.getLocalizedMessage());
                    return nonframweSAXParser;
                } catch (InvocationTargetException ite) {
                    if (getSaxReaderLog().isErrorEnabled())
                        getSaxReaderLog().error("SaxReader: Invoke violation - reflected getParser method: "+ite.getLocalizedMessage());

                    return nonframweSAXParser;
                }
            }        
        } catch (NoClassDefFoundError ncdfe){
            // A NoClassDefFoundError can come from a class that is present but whose dependencies
            // cannot be loaded; it is handled the same way as a missing class.
            saxParser = getIndependentSaxParser();
        } catch (ClassNotFoundException cnfe) {
            saxParser = getIndependentSaxParser();
        }
        return saxParser;
    }

    private SAXParser getIndependentSaxParser() 
    {
        SAXParser nonframewkSaxParser = null;
        try
        {
            parserFactory = SAXParserFactory.newInstance();
            // Namespace awareness must be on for the schema-language property below to be
            // accepted; otherwise JAXP rejects it.
            parserFactory.setNamespaceAware(true);

            if (validatingSystemId.length() > 0)
            {    
                //------------------------------------------------------------------
                //  Create a parser that performs schema validation.
                //  Need to initialize it properly.
                //------------------------------------------------------------------
                parserFactory.setValidating(true);
                nonframewkSaxParser = parserFactory.newSAXParser();
                try
                {
                    nonframewkSaxParser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
                }
                catch (SAXNotRecognizedException snre)
                {
                    // This can only happen if the parser does not recognize the property
                    if (getSaxReaderLog().isTraceEnabled())
                    {
                        getSaxReaderLog().trace("SaxReader: Schema validation method not supported by parser.", snre);
                    }
                    return null;
                }
                catch (SAXNotSupportedException snse)
                {
                    // This can only happen if the parser does not support the property
                    if (getSaxReaderLog().isTraceEnabled())
                    {
                        getSaxReaderLog().trace("SaxReader: XML Schema validation cannot be done by parser.", snse);
                    }
                    return null;
                }
    
            }
            else
            {
                //------------------------------------------------------------------
                //  Create a parser that does not perform schema validation.
                //------------------------------------------------------------------
                nonframewkSaxParser = parserFactory.newSAXParser();
            }
        }
        catch (FactoryConfigurationError fce)
        {
            if (getSaxReaderLog().isTraceEnabled())
                getSaxReaderLog().trace("SaxReader: Problem with the configuration of the parser factory.", fce);
            return null;
        }
        catch (ParserConfigurationException pce)
        {
            if (getSaxReaderLog().isTraceEnabled())
                getSaxReaderLog().trace("SaxReader: Problem with parser configuration.", pce);
            return null;
        }
        catch (Exception e)
        {
            if (getSaxReaderLog().isTraceEnabled())
                getSaxReaderLog().trace("SaxReader: Unknown parser error.", e);
            return null;
        }
        return nonframewkSaxParser;
    }
    /**
     * Sets the generated SaxReader object to be used in validating
     * mode.Set this value before creating the SaxReader to effect the setting.
     * The SystemId will be used by the XSD resolver to obtain the
     * XSD file associated with this XML file.
     * <br><b>Assumption</b>: None.
     *
     * @param   schemaId     The resource name for localizing the XSD file.
     *                       This systemid will be assumed to be the same
     *                       value that appears in the XML schemaLocation attribute.
     */
    static public void setValidating(String schemaId)
    {
        // Only readers constructed after this call, or reinitialized after it, pick up the new
        // mode.
        validatingSystemId = schemaId;
    }

    /**
     * Sets the generated SaxReader object to be used in non-validating
     * mode. Set this value before creating the SaxReader to effect the setting.
     * <br><b>Assumption</b>: None.
     *
     */
    static public void setNonValidating()
    {
        validatingSystemId = "";
    }

    /**
     * Access to the SaxReader log.
     *
     * @return  The Log object.
     */
    public static Log getSaxReaderLog()
    {
        return log;
    }

    /**
     * Establishes the SaxReader for the generic driven case. The SaxReader sets up
     * the standard XML driver to parse the file and invoke the various event handlers.
     * <br><b>Assumption</b>: None.
     *
     * @param url           The URl to the XML data to be parsed.
     * @return              The final object built from the read XML source.
     * @exception           SAXException and IOException
     */
    public Object parseFromXMLSrc(String url)
        throws SAXException, IOException
    {
        // The string is used as the system identifier, so the parser opens it as a URI.
        return parseFromXMLSrc(new InputSource(url));
    }

    /**
     * Establishes the SaxReader for the InputStream case. The SaxReader sets up
     * the standard XML driver to parse the file and invoke the various event handlers.
     * <br><b>Assumption</b>: None.
     *
     * @param inByteStream  The InputStream from where to read the XML data.
     * @return              The final object built from the read XML source.
     * @exception           SAXException and IOException
     */
    public  Object parseFromXMLSrc(InputStream inByteStream)
        throws SAXException, IOException
    {
        return parseFromXMLSrc(new InputSource(inByteStream));
    }

    /**
     * Establishes the SaxReader for the generic driven case. The SaxReader sets up
     * the standard XML driver to parse the file and invoke the various event handlers.
     * <br><b>Assumption</b>: None.
     *
     * @param inCharSteam   The Reader object to read the XML data.
     * @return              The final object built from the read XML source.
     * @exception           SAXException and IOException
     */
    public  Object parseFromXMLSrc(Reader inCharSteam)
        throws SAXException, IOException
    {
        return parseFromXMLSrc(new InputSource(inCharSteam));
    }

    /**
     * Establishes the SaxReader for the general InputSource case. The SaxReader sets up
     * the standard XML driver to parse the file and invoke the various event handlers.
     * <br><b>Assumption</b>: None.
     *
     * @param inputXML      The InputSource used to access the XML data.
     * @return              The final object built from the read XML source.
     * @exception           SAXException and IOException
     */
    private synchronized Object parseFromXMLSrc(InputSource inputXML)
        throws SAXException, IOException
    {
        //----------------------------------------------------
        //  This method is a synchronized method to ensure
        //  that only one thread can go into here at a time.
        //----------------------------------------------------
        if (getSaxReaderLog().isTraceEnabled())
            getSaxReaderLog().trace("SaxReader: XML document being parsed: "+inputXML.getSystemId());
    
        // This reader resolves every external entity, so the document's DTD or schema references
        // are served by resolveEntity below.
        xmlReader.setEntityResolver(this);
    
        //----------------------------------------------------------------------------
        //  Register the individual event handlers for the subclass
        // (handlers specific to the subclass's SAX implementation).
        //----------------------------------------------------------------------------
        xmlReader.setContentHandler(this);
        xmlReader.setErrorHandler(this);
    
        //---------------------------------------------------
        //  Parse the XML file into a tree object.
        //---------------------------------------------------
        xmlReader.parse(inputXML);

        // Called after parse completes; a fatal error stops parsing with a SAXException, so no
        // target is returned in that case.
        return getTargetObject();
    }

    /**
     * Processes a new element tag that was detected during the SAX processing.
     * <br><b>Assumption</b>: None.
     *
     * @param nameSpaceURI  The name space URL that was generated by the
     *                      XML parsing.
     * @param localName     The local name that was generated by the XML parsing.
     * @param qName         The full name of the event object (attribute block).
     * @param elemAttrib    The attribute object associated with this element.
     */
    public void startElement( String  nameSpaceURI,
                              String  localName,
                              String  qName,
                              Attributes elemAttrib)
        throws SAXException
    {
        if (getSaxReaderLog().isTraceEnabled())
            getSaxReaderLog().trace("SaxReader: startElement event being handled for tag: "+localName);

        //----------------------------------------------------
        //  Before every element, throw away previous
        //  collected element contents
        //----------------------------------------------------
        elementContents.reset();

        //--------------------------------------------------------------
        //  Pass the start element event to the active XMLTagPath object.
        //--------------------------------------------------------------
        XMLTagPath activeTagPath = ((XMLTagPath)tagPathStack.peek());

        activeTagPath.startElement(nameSpaceURI, localName, qName, elemAttrib, tagPathStack);
    }

    /**
     * Processes an end element tag that was detected during the SAX
     * processing. This calls into the active XMLTagPath object
     * and it takes care of the XML processing work. This reduces
     * the work the subclass has to do in order to handle
     * all the extensibility.
     * <br><b>Assumption</b>: None.
     *
     * @param nameSpaceURI  The name space URL that was generated by the
     *                      XML parsing.
     * @param localName     The local name that was generated by the XML parsing.
     * @param qName         The full name of the event object (attribute block).
     */
    public void endElement(String  nameSpaceURI,
                           String  localName,
                           String  qName)
        throws SAXException
    {
        if (getSaxReaderLog().isTraceEnabled())
            getSaxReaderLog().trace("SaxReader: endElement event being handled for tag: "+localName);

        //--------------------------------------------------------------------------
        //  Pass the end element event and the element value to the active XMLTagPath object.
        //--------------------------------------------------------------------------
        XMLTagPath activeTagPath = ((XMLTagPath)tagPathStack.peek());

        // The buffer passed here is not reset at the end tag, so the text seen by the handler is
        // everything collected since the latest start tag.
        activeTagPath.endElement(nameSpaceURI, localName, qName, elementContents, tagPathStack);
    }

    /**
     * Java callback methods for processing the characters portion of an
     * XML element.
     * <br><b>Assumption</b>: None.
     *
     * @param ch        The character array for the element characters.
     * @param start     The start index of the character array.
     * @param length    The number of characters for this element.
     */
    public void characters(char ch[], int start, int length)
        throws SAXException
    {
        // SAX may deliver one text node in several calls, so each chunk is appended rather than
        // replacing the buffer.
        elementContents.write(ch, start, length);
    }

    /**
     * Java callback methods for processing the XML element parse error.
     * The error is logged and parsing continues.
     * <br><b>Assumption</b>: None.
     *
     * @param e         The exception object from the parse error.
     */
    public void error(SAXParseException e)
        throws SAXException
    {
        // Recoverable errors such as validation failures are only logged; parsing continues, and
        // the document still produces a target object.
        if (getSaxReaderLog().isInfoEnabled())
            getSaxReaderLog().info("SaxReader: Encountered a parsing error - "+ e.getMessage());
        if (getSaxReaderLog().isDebugEnabled())
            getSaxReaderLog().debug(e);
    }

   /**
    * The method to resolve the correct XSD file for the current XML file.
    * The XSD file is loaded as a resource relative to the concrete
    * SaxReader class.
    * <br><b>Assumption</b>: Only one XSD validation is processed for all XML at any one time (as opposed to simultaneous schema validation).
    *
    * @param   publicId       The publicId value from the XML file
    * @param   systemId       The systemId value from the XML file
    * @return  inputSource    Either the InputSource resolved to the resource
    *                         loaded for this SaxReader, or an empty InputSource
    *                         when the systemId cannot be resolved that way.
    */
    public  InputSource resolveEntity(String publicId, String systemId)
    {
        if (getSaxReaderLog().isTraceEnabled())
        {
            getSaxReaderLog().trace("SaxReader: PublicId="+publicId);
            getSaxReaderLog().trace("SaxReader: SystemId="+systemId);
        }
        InputSource inputSource = null;

        try
        {
            // With no validation set, every systemId is rejected; otherwise a null systemId
            // throws NullPointerException. Both end in the empty source.
            if (validatingSystemId.length() == 0 || !systemId.endsWith(validatingSystemId))
            {
                throw new Exception("SystemId: "+systemId
                                     +" does not end with expected" +
                                     " SystemId value: "+validatingSystemId);
            }

            //----------------------------------------------------------------------
            // Load from the resources of the concrete class.
            //----------------------------------------------------------------------
            Class  classInst       = this.getClass();

            // Loaded relative to the concrete subclass's package; getResourceAsStream returns null
            // for a missing resource, and the parser fails on it later.
            inputSource = new InputSource(classInst.getResourceAsStream(validatingSystemId));
        }
        catch (Exception e)
        {
            String msg = "Error loading XSD file for systemId: "+
                         systemId+": "+"e.message="+e.getMessage();
            if (getSaxReaderLog().isWarnEnabled())
            {
                getSaxReaderLog().warn(msg);
            }
        }

        if (inputSource == null)
        {
            // An empty source stands in for an unresolved entity, so the parser does not fetch the
            // original systemId itself.
            inputSource = new InputSource(new StringReader(""));
        }

        return inputSource;
    }

}
