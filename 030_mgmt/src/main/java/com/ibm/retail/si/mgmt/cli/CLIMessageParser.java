/*
 * Turns the XML that RMACLI writes to the CLI socket back into a CLIMessage. The constructor sets
 * up one DocumentBuilderFactory per parser to refuse DOCTYPE declarations. Each parseMessage call
 * builds a fresh DocumentBuilder from that factory, reads the msgType attribute of the first
 * CLIMessage element and the text of each Param element, and returns null for a null stream or on
 * configuration, parse or I/O errors.
 */
package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class for parsing messages sent from the RMACLI utility.
 *
 */
public class CLIMessageParser {

    /**
     * COPYRIGHT constant
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Configured once by the constructor; parseMessage only reads it to create a new builder per
     * call.
     */
    private DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

    private static Log log =
            LogFactory.getLog(CLIMessageParser.class);

    /**
     * These tag and attribute names are also used by CLIMessage.toXML, so the writer and this
     * reader agree on the markup.
     */
    static final String XML_TAG_NAME_CLIMSG = "CLIMessage";

    static final String XML_TAG_NAME_MSG_PARAM = "Param";

    static final String XML_ATTR_NAME_MSG_TYPE = "msgType";


    /**
     * Construct a CLIMessageParser.
     */
    public CLIMessageParser() {

        // Refuse DOCTYPE declarations so incoming XML cannot pull in external entities
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // If the underlying parser does not recognize the feature, it falls back to leaving
            // entity references unexpanded.
            dbf.setExpandEntityReferences(false);
        }
    }

    /**
     * Reads a CLI message from the specified InputStream and parses.
     *
     * @param  inputStream  an InputStream containing the incoming CLI message.
     *
     * @return              CLIMessage containing parsed data from XML, or null
     *                      if an error occurs parsing the XML
     */
    public CLIMessage parseMessage(InputStream inputStream) {

        if (inputStream == null) {
            return null;
        }

        // Stays null unless every step below succeeds, so each caught exception ends in a null
        // return.
        CLIMessage message = null;

        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document dom = builder.parse(inputStream);

            NodeList cliMsgNodes = dom.getElementsByTagName(XML_TAG_NAME_CLIMSG);
            int numNodes = cliMsgNodes.getLength();

            // Only the first CLIMessage element counts; item(0) is null when there is none, which
            // is why it is dereferenced only under the count check.
            Node cliMsgNode = cliMsgNodes.item(0);
            String msgType = null;
            
            // With no CLIMessage element, msgType stays null and the CLIMessage constructor throws
            // IllegalArgumentException, which none of the catches here handle, so it reaches the
            // caller.
            if (numNodes > 0) {
                Node msgTypeNode = cliMsgNode.getAttributes().getNamedItem(
                        XML_ATTR_NAME_MSG_TYPE);
                msgType = msgTypeNode.getNodeValue(); 
            }

            // Extract the incoming parameters
            NodeList paramNodes = dom.getElementsByTagName(XML_TAG_NAME_MSG_PARAM);
            numNodes = paramNodes.getLength();

            // Param elements are gathered from anywhere in the document, in document order; one
            // with no child node leaves a null at its index, e.g. "a", an empty Param, then "b"
            // gives {"a", null, "b"}.
            String[] params = new String[numNodes];
            for (int i = 0; i < numNodes; i++) {
                Node pn = paramNodes.item(i);
                if (pn.getFirstChild() != null) {
                    params[i] = pn.getFirstChild().getNodeValue();
                }
            }

            message = new CLIMessage(msgType, params);

        } catch (ParserConfigurationException e) {
            if (log.isWarnEnabled()) {
                log.warn("XML parser configuration error", e);
            }
        } catch (SAXException e) {
            if (log.isWarnEnabled()) {
                log.warn("XML parsing error", e);
            }
        } catch (IOException e) {
            if (log.isWarnEnabled()) {
                log.warn("Error reading CLI message XML", e);
            }
        }

        return message;
    }
}
