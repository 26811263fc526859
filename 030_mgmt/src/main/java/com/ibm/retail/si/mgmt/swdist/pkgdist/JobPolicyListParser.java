package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for Job Policy List data 
 */
public class JobPolicyListParser extends SaxReader {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private static Log log = LogFactory.getLog(JobPolicyListParser.class);
	
    /** List of JobPolicyList objects being parsed */
    private List lists = null;
    /** Current list being populated */
    private JobPolicyList currentList = null;

    /**
     * Required method in order to obtain the JobPolicyList array
     */
    public Object getTargetObject() {
        // Valid only after a parse has run; before that, lists is null and this throws
        // NullPointerException.
        return lists.toArray(new JobPolicyList[0]);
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
        
        // Create the root (<JobPolicyLists>)
        XMLTagPath rootTag = new XMLTagPath() {
        	// Before reading the top of the document, create a new list
             public void doParentToChildTransitionPreProcessing() {
                 // The list is rebuilt at the start of each document, so reusing the parser does
                 // not carry over lists from an earlier parse.
                 lists = new LinkedList();
             }
        };
        
        // Create the tag for each list (<JobPolicyList>)
        XMLTagPath jobPolicyList = new XMLTagPath() {
             public void getElementAttributes(String nameSpaceURI, 
                     String localName, String qName, Attributes attrib) {
            	 // Get the jobId attribute
                 String jobId = attrib.getValue("jobId");
                 // Create the respective JobPolicyList
                 currentList = new JobPolicyList(jobId);
                 // Lists are kept in document order; a missing jobId attribute yields a list with
                 // a null jobId, which equals() and toXML handle.
                 lists.add(currentList);
             }
        };
        rootTag.addTagPath("JobPolicyLists/JobPolicyList", jobPolicyList);
        
        // Create the tag for each policy (<JobPolicy>)
        XMLTagPath jobPolicy = new XMLTagPath() {
        	public void getElementAttributes(String nameSpaceURI, 
                     String localName, String qName, Attributes attrib) 
                throws SAXException {
            	// Get the attributes
            	String versionStr = attrib.getValue("version");
                String policyIdStr = attrib.getValue("policyId");

                // Translate
                int version = 0;
                try {
                    version = Integer.parseInt(versionStr);
                } catch (NumberFormatException nfe) {
                    // A missing version attribute gives null, which parseInt also rejects, so the
                    // parse aborts rather than defaulting.
                    throw new SAXException(nfe);
                }
                
                // Get the policy Id
                int policyId = 0;
                try {
                    policyId = Integer.parseInt(policyIdStr);
                } catch (NumberFormatException nfe) {
                    throw new SAXException(nfe);
                }

                // Add this policy to the current list
                if ( log.isDebugEnabled() ) {
                	log.debug("Adding policy: " + policyId + " version: " + version);
                }
                // Relies on a JobPolicy element appearing inside a JobPolicyList; version values
                // other than 2 or 3 are dropped by addPolicyId.
                currentList.addPolicyId(version, policyId);
             }
        };
        rootTag.addTagPath("JobPolicyLists/JobPolicyList/JobPolicy", jobPolicy);
               
        return rootTag;
    }
    
}
