package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * <p><code>DataCaptureHistoryParser</code> is the SAX XML parser for a data 
 * capture history XML file.</p>
 * 
 */
public class DataCaptureHistoryParser extends SaxReader {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	/**
	 * CaptureHistories contained in the XML file.
	 */
	private List histories = null;
	/**
	 * CaptureHistory currently being processed.
	 */
	private CaptureHistoryImpl currentHistory = null;
	/**
	 * Capture policy invocation currently being processed.
	 */
	private CapturePolicyInvocationRecordImpl currentInvocation = null;
	/**
	 * Capture agent record currently being processed.
	 */
	private CaptureAgentRecordImpl currentAgentRecord = null;
	/**
	 * Capture instance record currently being processed.
	 */
	private CaptureInstanceRecordImpl currentInstanceRecord = null;
	/**
	 * Current capture or transfer log message time stamp.
	 */
	private long currentLogMessageTimeStamp = 0;
	/**
	 * Current capture or transfer log message key.
	 */
	private String currentMsgKey = null;
	/**
	 * Current capture or transfer log message parameters.
	 */
	private List msgParmList = null;

	
	private static Log log = LogFactory.getLog(DataCaptureHistoryParser.class);

	
	/**
	 * Default constructor.
	 */
	public DataCaptureHistoryParser() {
		super();
		histories = new LinkedList();
		msgParmList = new LinkedList();
	}
	
	/**
	 * Returns the target object.
	 */
	public Object getTargetObject() {
		// Returns a fresh array copy of the parsed histories, which is empty when no
		// CaptureHistory element was seen.
		return (CaptureHistory[]) histories.toArray(new CaptureHistory[0]);
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.util.xmltools.SaxReader#makeXMLContentLinks()
	 */
	public XMLTagPath makeXMLContentLinks() {
		
		//--------------- Outermost Tag
  		// <CaptureHistories>
  		//
  		XMLTagPath rootTag = new XMLTagPath() {
  			public void doParentToChildTransitionPreProcessing() {
  				// The same parser may be reused, so results and parameters left from an earlier
  				// parse are dropped when a new root element starts.
  				histories.clear();  	// remove all left over histories
  				msgParmList.clear();
  			}
  		};

  		//--------------- Next outermost Tag
  		// <CaptureHistory>
  		//
  		XMLTagPath captureHistory = new XMLTagPath() {
  			public void getElementAttributes(String nameSpaceURI,
  					String localName,
  					String qName,
  					Attributes attrib) {
    			// <CaptureHistory policyId="..." context="..." policyState="...">;
  				// attribute policyId is the capture policy name.
				String policyId = attrib.getValue("policyId");
  				// A new history is created and listed before its context is read, so it is kept
  				// even when neither context nor policyState is present.
  				currentHistory = new CaptureHistoryImpl(policyId);
  				histories.add(currentHistory);
  				
				// The CaptureHistory should contain the context attribute.
  				// If it's not there, check for a v2 policyState attribute and map it to a context.
				String context = attrib.getValue("context");
				if (context != null) {
					currentHistory.setContext(context);
				}
				else {
					// The "context" attribute does not exist, but not being there may be ok.
					// Must convert the v2 "policyState" attribute to a context.  This read-time 
					// conversion is based on the value of the policyState attribute.  If it is 
					// "COMPCLEAN" or "COMPERRS", the context is mapped to "COMPLETE".  If it is 
					// "INPROGCLEAN" or "INPROGERRS", the context is mapped to "ACTIVE"
					String v2policyState = attrib.getValue("policyState");
					// A missing or unrecognised policyState maps to null, so the history's context
					// is set to null rather than left unset.
					String mappedContext = mapV2PolicyStateToContext(v2policyState);
					currentHistory.setContext(mappedContext);
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("V2 policy history, policyId: ")
											.append(policyId).append(" mapped context: ").append(mappedContext)
											.toString());
					}
				}
  			}
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
          		// Clearing the current history when the element ends means a
          		// CapturePolicyInvocationRecord outside any CaptureHistory fails on a null history
          		// instead of attaching to the previous one.
          		currentHistory = null;
  			}
  		};
  		// Each tag is registered under two paths so files with a CaptureHistories wrapper and
  		// files with a bare CaptureHistory root are both accepted.
  		rootTag.addTagPath("CaptureHistories/CaptureHistory", captureHistory);
  		rootTag.addTagPath("CaptureHistory", captureHistory);

  		//--------------- Next Tag
  		// <CapturePolicyInvocationRecord> 
    	//
  		XMLTagPath captureInvocation = new XMLTagPath() {
  			public void getElementAttributes(String nameSpaceURI,
  					String localName,
  					String qName,
  					Attributes attrib) {
  				// <CapturePolicyInvocationRecord startDate="..." state="...">
  				// attribute state is optional.
  				String startDateStr = attrib.getValue("startDate");
  				// startDate is required: a missing or non-numeric value makes Long.parseLong throw
  				// and stops the parse.
  				currentInvocation = currentHistory.addInvocationRecord(Long.parseLong(startDateStr));
  				
  				String invocationState = attrib.getValue("state");
  				if (invocationState != null) {
  					currentInvocation.setInvocationState(invocationState);
  				}
  			}
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
  				// The invocation state is refreshed only after all nested agent and instance
  				// records have been read, since their states are complete only at the closing tag.
  				currentInvocation.refreshInvocationState();
  				currentInvocation = null;
  			}
  		};
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord", captureInvocation);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord", captureInvocation);

  		//--------------- Next Tag
  		// <CaptureAgentRecord> 
    	//
  		XMLTagPath captureAgentRecord = new XMLTagPath() {
  			public void getElementAttributes(String nameSpaceURI,
  					String localName,
  					String qName,
  					Attributes attrib) {
  				// <CaptureAgentRecord systemId="..." state="...">
  				String systemId = attrib.getValue("systemId");
    			// Agent records are reached only through the open invocation, so they must be
    			// nested inside a CapturePolicyInvocationRecord.
    			currentAgentRecord = currentInvocation.addAgentRecord(systemId);
  			  		
  				String devStateStr = attrib.getValue("state");
  		  		// state is passed through even when absent, so the record may receive null.
  		  		currentAgentRecord.setState(devStateStr);
  			}
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
  				currentAgentRecord = null;
  			}
  		};
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord", captureAgentRecord);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord", captureAgentRecord);

  		//--------------- Next Tag
  		// <CaptureInstanceRecord> 
    	//
  		// Records may be saved with or without an id attribute.  Whatever value is found
  		// in the file for the mbeanId string is carried forward, including null.
  		XMLTagPath captureInstanceRecord = new XMLTagPath() {
  			public void getElementAttributes(String nameSpaceURI,
  					String localName,
  					String qName,
  					Attributes attrib) {
  				// <CaptureInstanceRecord mbeanId="..." id="...">
  				// id attribute is optional key.
  				String mbeanIdStr = attrib.getValue("mbeanId");
  				String idStr = attrib.getValue("id");
  				if (idStr != null) {				
  					// A non-numeric id makes Integer.parseInt throw and stops the parse.
  					int idVal = Integer.parseInt(idStr);
  					currentInstanceRecord = new CaptureInstanceRecordImpl(idVal,mbeanIdStr);
  					currentAgentRecord.addInstanceRecord(currentInstanceRecord); 
  				} else {
  					// No id in the file; let the agent record create the instance record.
  					currentInstanceRecord = currentAgentRecord.addInstanceRecord(mbeanIdStr,null);
  				}
				
  				String captureIdStr = attrib.getValue("captureId");
  				// captureId, captureState and transferState are all passed as found, null included
  				// when the attribute is absent.
  				currentInstanceRecord.setCaptureId(captureIdStr);

  				String captureStateStr = attrib.getValue("captureState");
  				currentInstanceRecord.setCaptureState(captureStateStr);
  				
  				String transferStateStr = attrib.getValue("transferState");
  				currentInstanceRecord.setTransferState(transferStateStr);		
  			}
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
          		currentInstanceRecord = null;
  			}
  		};
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord", captureInstanceRecord);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord", captureInstanceRecord);

  		//--------------- Next Tag
  		// <CaptureFile> 
    	//
  		// This handles individual files which get wrapped in a CaptureFiles tag.
  		XMLTagPath captureFile = new XMLTagPath() {
  			public void getElementAttributes(String nameSpaceURI,
  					String localName,
  					String qName,
  					Attributes attrib) {
  				// <CaptureFile fileName="..." transferred="true">
  				String fileNameStr = attrib.getValue("fileName");
  				String boolStr = attrib.getValue("transferred");
  				// Boolean.parseBoolean yields true only for "true" in any case; a missing or other
  				// value counts as not transferred.
  				boolean hasTransferred = Boolean.parseBoolean(boolStr);
  				currentInstanceRecord.addCaptureFile(fileNameStr, hasTransferred);
  			}
  		};
  		// CaptureFile is matched only inside a CaptureFiles wrapper; a CaptureFile placed directly
  		// under the instance record is ignored.
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/CaptureFiles/CaptureFile", captureFile);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/CaptureFiles/CaptureFile", captureFile);

  		//--------------- Next Tag
  		// <CaptureLog>/<CaptureLogMsg> 
    	//
  		XMLTagPath captureLogMsg = new XMLTagPath() {
  			public void getElementAttributes(String nameSpaceURI,
  					String localName,
  					String qName,
  					Attributes attrib) {
  				// <CaptureLogMsg timestamp="1029767272438" msgKey="DCAT0140I">
				// some message text param1=<...> param2=<...>
  				// </CaptureLogMsg>
  				// timestamp is required.
			    String timeStampStr = attrib.getValue("timestamp");
			    // timestamp is required: a missing or non-numeric value makes Long.parseLong
			    // throw.
			    currentLogMessageTimeStamp = Long.parseLong(timeStampStr);
			    currentMsgKey = attrib.getValue("msgKey");
				// Parameters are collected from CaptureLogMsgParam children, so the list is
				// emptied at each message start to keep values from the previous message out.
				msgParmList.clear();
  			}
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
      			// With a key the message is built from the collected parameters; without one the
      			// raw element text becomes the single parameter, untrimmed.
      			if (currentMsgKey != null) { 
  					String[] msgParms =(String[]) msgParmList.toArray(new String[0]);
  					CaptureLogMsgImpl newLogMsg = new CaptureLogMsgImpl(currentMsgKey, msgParms, currentLogMessageTimeStamp);			
  					currentInstanceRecord.addCaptureLogMsg(newLogMsg);
      			}
      			else {
      		        String data = elemContents.toString();
      				String[] msgParms = {data};
      				CaptureLogMsgImpl newLogMsg = new CaptureLogMsgImpl(null, msgParms, currentLogMessageTimeStamp);			
      				currentInstanceRecord.addCaptureLogMsg(newLogMsg);
      			}
  			}
  		};
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/CaptureLog/CaptureLogMsg", captureLogMsg);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/CaptureLog/CaptureLogMsg", captureLogMsg);

  		//--------------- Next Tag
  		// <CaptureLog>/<CaptureLogMsg>/<CaptureLogMsgParam> 
    	//
  		XMLTagPath captureLogMsgParam = new XMLTagPath() {
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
  				// Parameter text is trimmed so the whitespace and line breaks around it in the
  				// file are dropped.
  				String msgTxtStr = elemContents.toString().trim();
  				msgParmList.add(msgTxtStr);
  			}
  		};
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/CaptureLog/CaptureLogMsg/CaptureLogMsgParam", captureLogMsgParam);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/CaptureLog/CaptureLogMsg/CaptureLogMsgParam", captureLogMsgParam);

  		//--------------- Next Tag
  		// <TransferLog>/<CaptureLogMsg> 
    	//
  		XMLTagPath transferLogMsg = new XMLTagPath() {
  			public void getElementAttributes(String nameSpaceURI,
  					String localName,
  					String qName,
  					Attributes attrib) {
  				// <CaptureLogMsg timestamp="1029767272438" msgKey="DCAT1313E">
  				// some message text param1=<...> param2=<...>
  				// </CaptureLogMsg>
  				// msgKey is optional
  				// timestamp is required.
			    String timeStampStr = attrib.getValue("timestamp");
			    // Shares the timestamp, key and parameter fields with capture log messages; this
			    // is safe only because a message's parameters close before the message itself.
			    currentLogMessageTimeStamp = Long.parseLong(timeStampStr);
			    currentMsgKey = attrib.getValue("msgKey");
				msgParmList.clear();
  			}
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
      			// The same message shape as a capture log message, but it is added to the transfer
      			// log of the instance record.
      			if (currentMsgKey != null) { 
  					String[] msgParms =(String[]) msgParmList.toArray(new String[0]);

  					CaptureLogMsgImpl newLogMsg = new CaptureLogMsgImpl(currentMsgKey,
  																	msgParms,
  																	currentLogMessageTimeStamp);			
  					currentInstanceRecord.addTransferLogMsg(newLogMsg);
      			}
      			else {
 					// No msg key, so the element text becomes the only parameter.
      				String data = elemContents.toString();
      				String[] msgParms = {data};
      				CaptureLogMsgImpl newLogMsg = new CaptureLogMsgImpl(null,
      																msgParms,
      																currentLogMessageTimeStamp);			
      				currentInstanceRecord.addTransferLogMsg(newLogMsg);
      			}
  			}
  		};
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/TransferLog/CaptureLogMsg", transferLogMsg);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/TransferLog/CaptureLogMsg", transferLogMsg);

  		//--------------- Next Tag
  		// <TransferLog>/<CaptureLogMsg>/<CaptureLogMsgParam> 
    	//
  		XMLTagPath transferLogMsgParam = new XMLTagPath() {
  			public void getElementData(String nameSpaceURI,
          			String localName,
          			String qName,
          			CharArrayWriter elemContents) {
  				String msgTxtStr = elemContents.toString().trim();
  				msgParmList.add(msgTxtStr);
  			}
  		};
  		rootTag.addTagPath("CaptureHistories/CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/TransferLog/CaptureLogMsg/CaptureLogMsgParam", transferLogMsgParam);
  		rootTag.addTagPath("CaptureHistory/CapturePolicyInvocationRecord/CaptureAgentRecord/CaptureInstanceRecord/TransferLog/CaptureLogMsg/CaptureLogMsgParam", transferLogMsgParam);

  		//--------------- root tag
  		//
		return rootTag;
	}
	
	/**
	 * Returns the proper context value for a V2 policyState.
	 * 
	 * @param v2PolicyState		The v2 policyState attribute to be converted.
     * @return String
	 */
	private String mapV2PolicyStateToContext(String v2PolicyState) {
		// No policyState gives no context, the same as an unknown value.
		if (v2PolicyState == null) {
			return null;
		}
		else if ("COMPCLEAN".equals(v2PolicyState) || "COMPERRS".equals(v2PolicyState)) {
			return "COMPLETE";
		}
		else if ("INPROGCLEAN".equals(v2PolicyState) || "INPROGERRS".equals(v2PolicyState)) {
			return "ACTIVE";
		}
		else if ("NOTSTARTED".equals(v2PolicyState)) {
			// A policy that never started is still treated as active, not complete.
			return "ACTIVE";
		}
		return null;
	}
	
}
