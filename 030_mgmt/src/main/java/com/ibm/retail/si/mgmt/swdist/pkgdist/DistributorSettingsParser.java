package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * This class parses the distributor settings XML into a DefaultDistributorSettings object.
 */
class DistributorSettingsParser extends SaxReader {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private static Log log = LogFactory.getLog(DistributorSettingsParser.class);
	
    /**
     * The DefaultDistributorSettings into which all xml data is stored
     */
    private DefaultDistributorSettings settings = null;
    
    /**
     * This method creates the DistributorSettingsParser class and passes in the
     * already prepared DistributorSettings object for population
     */
    DistributorSettingsParser ( DefaultDistributorSettings settings ) {
        // Save the DistributorSettings object
        this.settings = settings;
    }
    
    /**
     * Required method in order to obtain the populated settings object.
     * The settings are populated via the callbacks defined in
     * makeXMLContentLinks(); they are passed back as a plain Object.
     */
    public Object getTargetObject() {
        // Returns the same object passed to the constructor, filled in place by the callbacks;
        // nothing is copied.
        return settings;
    }
    
    /**
     * Implement the makeXMLContentLinks method (the abstract method defined 
     * in the SAXReader parent class). All XML data of interest is loaded into
     * a tree structure (described by the XMLTagPath objects), with callbacks
     * being implemented by each node, so when the nodes are accessed via
     * events due to the SAX parsing of the XML file loads (and populates)
     * this class with the corresponding data.
     */
    public XMLTagPath makeXMLContentLinks() {
        
        // Create the root of this XML data; DistributorSettings is aliased
        // to DefaultDistributorSettings
        XMLTagPath rootTag = new XMLTagPath() {
            
        };
        // The alias lets a document rooted at DistributorSettings match the
        // DefaultDistributorSettings/... tag paths below.
        rootTag.setAliasRoot("DistributorSettings", 
                "DefaultDistributorSettings");
        
        // FTP User Name object: <FTPUsername>
        XMLTagPath ftpUsername = new XMLTagPath() {
            public void getElementData(String nameSpaceURI, String localName, String qName, 
            		CharArrayWriter elemContents) throws SAXException {
               	// If there is no element data, set to "user".  This is because this element is
            	// optional; a missing element is fine, but we need to put something here
            	if(elemContents.size() == 0) {
            		// An empty element stores the plain default through setFtpUser, while real
            		// content goes through setEncFtpUser, so only supplied values take the "Enc"
            		// path.
            		settings.setFtpUser("user");
            	} 
            	else {
            		// Content is passed untrimmed, unlike the port, directory and transfer
            		// elements, so surrounding whitespace reaches setEncFtpUser as it stands.
            		settings.setEncFtpUser(elemContents.toString());
            	}
            }    
        };
        // Connect the XMLTagPath to the rootTag
        rootTag.addTagPath("DefaultDistributorSettings/FTPUsername", ftpUsername);
        
        // Get the FTP hostname for this Distribution
        XMLTagPath ftpHostname = new XMLTagPath() {
            public void getElementData(String nameSpaceURI, String localName, String qName, 
            		CharArrayWriter elemContents) throws SAXException {
                // If there is no element data, set to "host".  This is because this element is
            	// optional; a missing element is fine, but we need to put something here
            	if(elemContents.size() == 0) {
            		// Same split as the user name: the default uses setFtpHost, supplied content
            		// uses setEncFtpHost.
            		settings.setFtpHost("host");
            	} 
            	else {
            		// Untrimmed, as with the user name.
            		settings.setEncFtpHost(elemContents.toString());
            	}
            }    
        };
        // Connect the XMLTagPath to the rootTag
        rootTag.addTagPath("DefaultDistributorSettings/FTPHost", ftpHostname);
        
        // FTP password for this Distribution
        XMLTagPath ftpPassword = new XMLTagPath() { 
            public void getElementData(String nameSpaceURI, String localName, String qName, 
            		CharArrayWriter elemContents) throws SAXException {
               	// If there is no element data, set to "password".  This is because this element is
            	// optional; a missing element is fine, but we need to put something here
            	if(elemContents.size() == 0) {
            		// Same split again: the default uses setFtpPw, supplied content uses
            		// setEncFtpPw.
            		settings.setFtpPw("password");
            	} 
            	else {
            		settings.setEncFtpPw(elemContents.toString());
            	}
            }    
        };
        // Connect the XMLTagPath to the rootTag
        rootTag.addTagPath("DefaultDistributorSettings/FTPPassword", ftpPassword);
        
        // File Transfer implementation for this Distribution
        XMLTagPath ftpImpl = new XMLTagPath() {
            public void getElementData(String nameSpaceURI, String localName, String qName, 
            		CharArrayWriter elemContents) throws SAXException {
            	// If there is no element data, set to "" so as to not fail.  This is because 
            	// this element is optional; and a missing element is OK.
            	String impl = (elemContents.size() == 0 ? "" : elemContents.toString().trim());
                // An empty element stores "" rather than leaving the setting untouched, so a later
                // empty XferImplementation overwrites an earlier value.
                settings.setXferImplementation(impl);
            }    
        };
        // Connect the XMLTagPath to the rootTag
        rootTag.addTagPath("DefaultDistributorSettings/XferImplementation", ftpImpl);
        
        // FTP Port # to use for this Distribution
        XMLTagPath ftpPort = new XMLTagPath() {
            public void getElementData(String nameSpaceURI, String localName, String qName, 
            		CharArrayWriter elemContents) throws SAXException {
                try {
                	// If there is no element data, set to 21.  This is because this element is
                	// optional; a missing element is OK and we need to put something here
                    String portStr = (elemContents.size() == 0 ? "21" : elemContents.toString().trim());
                    // An empty element parses the default "21"; whitespace-only content trims to
                    // "" and fails here, since size() counts the untrimmed characters.
                    int port = Integer.parseInt(portStr);
                    settings.setFtpPort(port);
                } catch (NumberFormatException ne) {
                    if ( log.isWarnEnabled() ) {
                        log.warn("Caught NumberFormatException parsing " +
                                "DefaultDistributorSettings/FTPPort", ne);
                    }
                    // Wrapping in SAXException stops the whole parse, so one bad port rejects the
                    // entire settings document rather than falling back to 21.
                    throw new SAXException(ne);
                }
            }    
        };
        // Connect the XMLTagPath to the rootTag
        rootTag.addTagPath("DefaultDistributorSettings/FTPPort", ftpPort);
        
        // FTP Directory to use for this Distribution
        XMLTagPath ftpDir = new XMLTagPath() {
            public void getElementData(String nameSpaceURI, String localName, String qName, 
            		CharArrayWriter elemContents) throws SAXException {
                // If there is no element data, set to "/".  This is because this element is
            	// optional; a missing element is fine, but we need to put something here
            	String ftpDirStr = (elemContents.size() == 0 ? "/" : elemContents.toString().trim());  
                try {
                    // setFtpRoot may reject the path with IllegalArgumentException; it is rethrown
                    // as SAXException so the parse aborts the same way as for a bad port.
                    settings.setFtpRoot(ftpDirStr);
                } catch (IllegalArgumentException iae) {
                    throw new SAXException(iae);
                }
            }    
        };
        // Connect the XMLTagPath to the rootTag
        rootTag.addTagPath("DefaultDistributorSettings/FTPDirectory", ftpDir);
        
        // Only the six paths registered above are handled; any other element under
        // DefaultDistributorSettings is passed over by these callbacks.
        return rootTag;
    }
    
}
