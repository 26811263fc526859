package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * This is a concrete implementation of an SWDistPolicyRegistryStorage that is
 * backed by an xml file.
 * 
 * @see SWDistPolicyRegistry
 */
public class SWDistPolicyRegistryStorageImpl implements
        SWDistPolicyRegistryStorage {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * File that will hold the XML definitions of policies
     */
    private RMAFile configFile = null;
    
    private RMAFile configDir = null;

    
    private static Log log =
        LogFactory.getLog(SWDistPolicyRegistryStorageImpl.class);
    
    private static final String XML_FILE_NAME = "SWDPolicies.xml";
    
    /**
     * Constructs a SWDistPolicyRegistryStorageImpl.
     * It checks to see if the location for the XML file exists and if it is
     * a directory.
     */
    public SWDistPolicyRegistryStorageImpl() {
        //Get config dir and assure that it is a directory
        checkConfigDirectory();
        
        //==========================================
        //Construct the name of the XML policy file
        //==========================================
        configFile =  
            new RMAFile(configDir, XML_FILE_NAME);
    }
    
    private void checkConfigDirectory() {
        RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
        configDir =
            new RMAFile(rmaDataDir, 
                    "config/swd/server");
        
        // A plain file at the config directory path would stop mkdirs from creating the directory,
        // so it is removed first; if the delete fails, construction still goes on after a warning.
        if (configDir.exists() && configDir.isFile()) {
            //If the config dir exists, but it is NOT a directory, 
            // delete it
            boolean deleted = configDir.delete();
            if (!deleted && log.isWarnEnabled()) {
                log.warn("Unable to delete file with same name as SWD config directory: "
                        + configDir);
            }

        }
        
        //If the config dir does not yet exist, create it
        if (!configDir.exists() && !configDir.mkdirs()) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to make SWD config directory: "
                        + configDir);
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug("Found/Created SWD config directory: "+configDir);
            }
        }
    }

    /**
     * 
     * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryStorage#loadPolicies()
     */
    public SWPolicy[] loadPolicies() throws MgmtException {
        //Check to see if the XML file exists
        if (!configFile.exists()) {
            if (log.isInfoEnabled()) {
                log.info("SWD policy XML file: "+configFile+" does not exist");
            }      
            // A missing file means no policies have been saved yet, so it gives an empty array
            // instead of an error.
            return new SWPolicy[0];
        }
        
        //Construct an inputstream into the file
        InputStream iStream = null;
        try {
            iStream = configFile.createInputStream();
        } catch (FileNotFoundException e) {
            throw new MgmtException("SWD policy XML file not found: "+configFile,
                    e);
        } catch (IOException e) {
            throw new MgmtException("Error opening SWD policy XML file: "+configFile,
                    e);
        }
        
        //Construct a parser to do the work
        if (log.isInfoEnabled()) {
            log.info("Parsing SWD policy XML File: "+configFile);
        }
        SWDistPolicyRegistryParser parser = new SWDistPolicyRegistryParser();
        SWPolicy[] parsedPolicies = null;
        try {
            // The parser returns a general result, which is cast here; the stream opened above is
            // passed to the parser and is not closed in this method.
            parsedPolicies = (SWPolicy[])parser.parseFromXMLSrc(iStream);
            if (log.isDebugEnabled()) {
                // Converting back to XML is costly, so it runs only when debug logging is on.
                log.debug("Parsed SWD policy XML File:\n"+this.toXML(parsedPolicies, 0, null));
            }
            return parsedPolicies;
        } catch (SAXException e) {
            throw new MgmtException("Unable to parse SWD policy XML file: "+configFile,
                    e);
        } catch (IOException e) {
            throw new MgmtException("Unable to read SWD policy XML file: "+configFile,
                    e);
        }
    }

    /**
     * 
     * @see com.ibm.retail.si.mgmt.swdist.SWDistPolicyRegistryStorage#savePolicies(com.ibm.retail.si.mgmt.swdist.SWPolicy[])
     */
    public void savePolicies(SWPolicy[] policies) throws MgmtException {
        OutputStream oStream = null;
        try {
            String outStr = this.toXML(policies, 0, null);
            // Encodes as UTF-8, which is how loadPolicies reads back the XML and any non-ASCII
            // descriptors.
            byte[] bytes = outStr.getBytes("UTF-8");
            // Passing false replaces the whole file instead of appending, so each save holds
            // exactly the given policies.
            oStream = configFile.createOutputStream(false);
            oStream.write(bytes);
        } catch (FileNotFoundException e) {
            throw new MgmtException("SWD policy XML file not found: "+configFile, e);
        } catch (Exception e) {
            throw new MgmtException("Error writing XML file: "+configFile, e);
        } finally {
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException e) {
                    //Do nothing!!!
                }
            }
        }
    }

    /**
     * Wraps each policy's XML in one SWDistPolicies root element, indenting children one tab
     * deeper; an empty array gives just the open and close tags on two lines.
     */
    public String toXML(SWPolicy[] policies, int numberOfTabs, String namespace) {
        StringBuffer buf = new StringBuffer();
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<SWDistPolicies>");
        for (int i = 0; i < policies.length; i++) {
            buf.append('\n').append(
                    ((XMLFormattable)policies[i]).toXML(numberOfTabs+1, namespace));
        }
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</SWDistPolicies>");
        return buf.toString();
    }

}
