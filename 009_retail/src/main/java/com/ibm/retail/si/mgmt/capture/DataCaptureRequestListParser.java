package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a list of data capture request.  Each request can be optional parameters.
 * 
 */
public class DataCaptureRequestListParser extends SaxReader {
	/** Copyright */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** The list of parsed requests */
	private List requests = null;
	/** holds the parameters for the current request being created */
	private List parameters = null;
	/** The currently populating DataCaptureRequest instance */
	private DataCaptureRequestImpl currentRequest = null;
	
	/**
	 * Constructor
	 */
	public DataCaptureRequestListParser() {
		super();
	}
	
	/**
	 * @return Get the DataCaptureRequest array that has been parsed
	 * as part of makeXMLContentLinks()
	 */
	public Object getTargetObject() {
		// This is only valid after parsing has started at the root tag. Before that, requests is
		// null and this throws.
		return requests.toArray(new DataCaptureRequest[0]);
	}
	

	/**
	 * Build the links for the XML content of a DataCaptureRequestImpl file.
	 * Example XML:
	 * [pre]<DataCaptureRequests><DataCaptureRequest captureId="" captureResult="" errorMessage="">...[/pre]
	 */
	public XMLTagPath makeXMLContentLinks() {
		XMLTagPath rootTag = new XMLTagPath() {
			public void doParentToChildTransitionPreProcessing() {
				requests = new LinkedList();
			}
		};

		XMLTagPath captureRequest = new XMLTagPath() {
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				String capId = attrib.getValue("captureId");
				String result = attrib.getValue("captureResult");
				String msg = attrib.getValue("errorMessage");
				
				// Stored requests keep neither type nor timeout, so every reloaded request becomes
				// solicited with a fixed 60000 ms (one minute) timeout. A missing or unknown
				// captureResult makes setCaptureResult throw IllegalArgumentException.
				currentRequest = new DataCaptureRequestImpl(capId, DataCaptureMBean.SOLICITED_TYPE, 60000L, new String[0]);
				currentRequest.setCaptureResult(result);
				currentRequest.setErrorMessage(msg);
				requests.add(currentRequest);
				
				// One list is reused for all requests. It is cleared at each new request so
				// parameters do not carry over from the previous one.
				if (parameters == null) {
					parameters = new LinkedList();
				}
				else {
					parameters.clear();
				}
			}

			public void getElementData(String nameSpaceURI, String lName,
					String qName, CharArrayWriter elemContents) {
			    // This runs at the end tag of DataCaptureRequest, after all its child parameters
			    // have been collected. It then detaches currentRequest, so a file or parameter tag
			    // outside a request fails.
			    String[] paramAry = (String[])parameters.toArray(new String[0]);
				currentRequest.setParams(paramAry);
				currentRequest = null;	
			}
		};
		
		rootTag.addTagPath("DataCaptureRequests/DataCaptureRequest", captureRequest);

		XMLTagPath captureFile = new XMLTagPath() {
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				String name = attrib.getValue("name");
				currentRequest.addCaptureFilename(name);
			}
		};
		// capture files are accepted with or without the enclosing <CaptureFiles> element
		rootTag.addTagPath("DataCaptureRequests/DataCaptureRequest/CaptureFile", captureFile);
		rootTag.addTagPath("DataCaptureRequests/DataCaptureRequest/CaptureFiles/CaptureFile", captureFile);
		
		XMLTagPath captureParameter = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String lName,
					String qName, CharArrayWriter elemContents) throws SAXException {
				// The raw element text is stored as it is, surrounding whitespace included.
				parameters.add(elemContents.toString());
		    }
		};
		
		rootTag.addTagPath("DataCaptureRequests/DataCaptureRequest/CaptureParameter", captureParameter);
		rootTag.addTagPath("DataCaptureRequests/DataCaptureRequest/CaptureParameters/CaptureParameter", captureParameter);

		
		return rootTag;
	}
}
