package com.ibm.sureview.action;

import com.ibm.sureview.application.InputValidation;

import java.util.Hashtable;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is our main class for interpreting XML messages.
 * 
 */
public class SVXMLInterpreter extends WebInterpreter implements ContentHandler
{
  /** copyrightNotice */
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM" +
    " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1998, 2003 " +
    " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
    " GSA ADP Schedule Contract with IBM Corp.";

  /**
    * This method takes in the URI of an XML document,
    * parses it and fires the corresponding actions
    */
  public void handleString(String uriString)
  {
    // create the parser

    XMLReader parser = new SAXParser();
    
    // Parse and I/O errors are only printed; the method returns normally and tokens already
    // gathered stay in place.
    try
    {
      // do not resolve external entities
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // set the ContentHandler of the parser and parse the uri
      parser.setContentHandler(this);
      parser.parse(uriString);
    }
    catch (Exception e)
    {
	System.err.println("SVXMLInterpreter exception = " + e);
    }
  }

  /******************************
    HANDLER IMPLEMENTATION BELOW
  ******************************/
  
  /**
   * Receive notification of the beginning of a document.
   * <p>The SAX parser will invoke this method only once,
   * before any other methods in this interface.</p>
   * <p>The application can use this method to initialize
   *any internal data structures.</p>
   *
   * @exception SAXException Any SAX exception, such as a SAXParseException
   */
  public void startDocument()
    throws SAXException
  {
    spaces = new StringBuffer();
    spaces.append(" ");
  }
  
  
  /**
   * Receive notification of the end of a document.
   * <p>The SAX parser will invoke this method only once,
   * after all other methods in this interface.</p>
   *
   * @exception SAXException Any SAX exception, such as a SAXParserException
   */
  public void endDocument()
    throws SAXException
  {
  }
  
  
  /**
   * Receive notification of the start of an XML element.
   *
   * @param namespaceURI namespace in which the element is to identified with (not used)
   * @param localName name of the element being passed in
   * @param qName name of the element qualified with the namespace (not used)
   * @param atts the attributes of the element
   * @exception SAXException Any SAX exception, such as a SAXParserException
   */
  
  public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
    throws SAXException
  {
    // Each time this method is called, we want to put the element on the stack of
    // active tokens, and process the character data for the active tokens using their
    // key word in a table of action palette keys.
    
      currentName = new StringBuffer(localName);
      currentText.setLength(0);

      // Only attributes whose names are keys in webKeyToAction are stored as tokens; others are
      // ignored.
      for (int i = 0; i < atts.getLength(); i++) {
	  String attname = atts.getLocalName(i); 
	  // The type is read and discarded.
	  atts.getType(i); 
	  String value = atts.getValue(i); 

	  if (webKeyToAction.containsKey(attname) && value != null )
	      tokenTable.put(attname, value);
      }

      // Only known keys are pushed, and endElement pops under the same test, so the stack stays
      // balanced.
      if(webKeyToAction.containsKey(localName))
	activeTokens.push(localName);

    spaces.append(" ");
  }
  
  
  /**
   * Receive notification of the end of an XML element.
   *
   * @param namespaceURI namespace of the element (not used)
   * @param localName name of the element to be processed
   * @param qName name of the element with its namespace (not used)
   * @exception SAXException Any SAX exception, such as a SAXParserException
   */
  
  public void endElement(String namespaceURI, String localName, String qName)
    throws SAXException
  {
    // Removes the one space added in startElement, so the nesting depth in spaces tracks the
    // element depth.
    spaces.setLength(spaces.toString().length() -1);
    currentName.setLength(0);
    // A closing action key fires processing for the gathered tokens and then starts a fresh table
    // for the next action.
    if (actionKeys.contains(localName)){
      // time to process here
      processWebTokens(tokenTable, localName);
      // kill the hashtable
      tokenTable = new Hashtable ();
    }
    if (webKeyToAction.containsKey(localName))
      activeTokens.pop();
  }

  
  /**
   * Receive notification of character data inside an XML element.
   *
   * @param ch the characters
   * @param start the start position in the array
   * @param length the number of characters to read from the array
   * @exception SAXException Any SAX exception, such as a SAXParserException
   */
  
  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    
    // currentName is set in startElement and cleared in endElement, so text after a child element
    // closes is not filed under that child's name.
    if (webKeyToAction.containsKey(currentName.toString())){
      currentText.append(ch, start, length);
      String val = currentText.toString();
      if (currentName.toString().equals(WebInterpreter.Price)) {
	// Only the first decimal separator is removed from a price; "12.50" becomes "1250".
	int i = val.indexOf(InputValidation.DECIMAL_SEPARATOR);
	if (i != -1) {
	  val =  val.substring(0,i) + val.substring(i+1);
	}
      }
      // Text split across several characters calls is gathered, so the stored value holds all of it.
      tokenTable.put(currentName.toString(), val);
    }
  }
  
  
  /**
   * Receive notification of ignorable whitespace in element content.
   *
   * @param ch the characters
   * @param start the start position in the array
   * @param length the number of characters to read from the array
   * @exception SAXException Any SAX exception, such as a SAXParserException
   */
  
  public void ignorableWhitespace(char[] ch, int start, int length)
    throws SAXException
  {
  }
  
  
  /**
   * Receive notification of a processing instruction.
   *
   * @param target the processing instruction target
   * @param data the data being processed
   * @exception SAXException Any SAX exception, such as a SAXParserException
   */
  
  public void processingInstruction(String target, String data)
    throws SAXException
  {
  }
  
  
  /**
   * Receive an object for locating the origin of SAX document events.
   *
   * @param locator an object that can return the location of any SAX document event
   */
  
  public void setDocumentLocator(Locator locator)
  {
  }
  
  
  /**
   * Begin the scope of a prefix-URI Namespace mapping.
   *
   * @param prefix used for namespace mapping
   * @param uri URI for namespace mapping
   */
  
  public void startPrefixMapping(String prefix, String uri)
    throws SAXException
  {
  }
  
  
  /**
   * End the scope of a prefix-URI Namespace mapping.
   *
   * @param prefix prefix that was being mapping
   */
  
  public void endPrefixMapping(String prefix)
    throws SAXException
  {
  }
  
  
  /**
   * Receive notification of a skipped entity.
   *
   * @param name the name of the skipped entity
   * @exception SAXException Any SAX exception, such as a SAXParserException
   */
  public void skippedEntity(String name)
    throws SAXException
  {
  }

  protected StringBuffer spaces;

  /**
   * This member variable stores the current name based on 
   * localname of the data being parsed
   */
  
  protected StringBuffer currentName; 

  /** Character data gathered so far for the current element. */
  private StringBuffer currentText = new StringBuffer();

}
