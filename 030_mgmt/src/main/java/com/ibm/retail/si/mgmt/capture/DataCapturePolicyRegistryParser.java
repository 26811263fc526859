/*
 * Parses an XML registry of data capture policies with SAX and turns each DataCapturePolicy
 * element into a DataCapturePolicyImpl holding a description, timeout, context, and lists of
 * trigger and capture applications. makeXMLContentLinks registers one XMLTagPath handler per
 * element path. Attribute callbacks stash values in instance fields, child data callbacks fill
 * lists, and the policy element's data callback builds the policy from those fields and then
 * clears them. Two layouts are accepted: explicit TriggerApplicationList and
 * CaptureApplicationList sections, or a generic layout of PolicyMBeans plus PolicyApplications
 * that is expanded into both lists. All state lives in fields, so one instance parses one document
 * at a time, and getTargetObject reads the result afterwards.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.policies.DevicePolicyApplication;
import com.ibm.retail.si.mgmt.policies.DeviceTypePolicyApplication;
import com.ibm.retail.si.mgmt.policies.PolicyApplicationList;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DataCapturePolicyRegistryParser extends SaxReader {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Returns the parsed policies as a typed array; the cast is needed because policies is a raw
	 * List, so toArray returns Object[] at compile time. The trace line reports 0 when no list has
	 * been created yet.
	 */
	public Object getTargetObject() {
		if (log.isTraceEnabled())
			log.trace("# parsed policies: " + (policies==null?0:policies.size()));
		return (DataCapturePolicy[])policies.toArray(new DataCapturePolicy[0]);
	}

	// Link the xml tags together.
	public XMLTagPath makeXMLContentLinks() {
		// top root tag
		XMLTagPath rootTag = new XMLTagPath() {
			@Override
			public void doParentToChildTransitionPreProcessing() {
				// Runs as parsing enters the root's children, so each parse starts from an empty
				// list rather than appending to the results of an earlier document.
				policies = new LinkedList();
			}
		};

		XMLTagPath capturePolicy = new XMLTagPath() {
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				// Per-policy values are read from attributes when the element opens and held in
				// fields until its data callback builds the policy.
				currentPolicyId = attrib.getValue("policyId");
				String captureTimeoutStr = attrib.getValue("captureTimeout");
				// A missing or non-numeric captureTimeout attribute makes Integer.parseInt throw
				// NumberFormatException out of this callback.
				currentCaptureTimeout = Integer.parseInt(captureTimeoutStr);
				currentContext = attrib.getValue("context");
				// The capture list starts empty here, so a policy with no CaptureApplicationList
				// still gets a non-null capture list. The trigger list has no such default and
				// stays null unless a TriggerApplicationList or the generic layout supplies one.
				currentCaptureList = new PolicyApplicationList();
			}
			// This callback must run after the policy's children have been handled, because it
			// reads the description, lists and generic-layout values those children stored. In the
			// generic layout every PolicyMBean is paired with every device and device-type
			// application: 2 mbeans, 3 DevicePolicyApplication and 1 DeviceTypePolicyApplication
			// give 2 × (3 + 1) = 8 applications in each list.
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				
				// handle v2 stuff here if there is any
				
				if (v2PolicyMBeans != null){
					// need to make some policy applications
					if (currentCaptureList == null)
						currentCaptureList = new PolicyApplicationList();
					// The trigger list is still null here unless a TriggerApplicationList element
					// opened, so it is created on demand before the generic applications are
					// added.
					if (currentTriggerList == null)
						currentTriggerList = new PolicyApplicationList();
					
					// looking at all mbeans
					Iterator mbeanIter = v2PolicyMBeans.iterator();
					while (mbeanIter.hasNext()){
						String mbeanId = (String)mbeanIter.next();
						// loop through all policy device applications
						if (v2DeviceApps != null){
							Iterator devAppIter = v2DeviceApps.iterator();
							while(devAppIter.hasNext()){
								DevicePolicyApplication devApp = (DevicePolicyApplication)devAppIter.next();
								// make policy application of this kind
								DeviceCapturePolicyApplication app = 
									new DeviceCapturePolicyApplication(devApp.getDeviceId(), mbeanId);
								// The same application object goes into both lists, so in the
								// generic layout every capture application is also a trigger.
								currentCaptureList.addPolicyApplication(app);
								currentTriggerList.addPolicyApplication(app);
							}
						} // end if dev policy application is not null
						
						// look at the device type policy applications
						if (v2DevTypeApps != null){
							Iterator dtypeAppIter = v2DevTypeApps.iterator();
							while (dtypeAppIter.hasNext()){
								DeviceTypePolicyApplication dtApp = 
									(DeviceTypePolicyApplication)dtypeAppIter.next();
								DeviceTypeCapturePolicyApplication app = 
									new DeviceTypeCapturePolicyApplication(dtApp.getDeviceType(),
										dtApp.getRole(), dtApp.getModelNumber(), mbeanId);
								currentCaptureList.addPolicyApplication(app);
								currentTriggerList.addPolicyApplication(app);
							} // end while more dev types applications
						} // end if dev type policy application is not null
					} // end while there are more mbeans to make apps for
				} // end if you want to make some policy applications
				// The description and trigger list are passed as they stand, so they are null when
				// neither a PolicyDescription element nor any trigger source appeared.
				currentPolicy = new DataCapturePolicyImpl(currentPolicyId, currentDescription,
						currentTriggerList, currentCaptureList, currentCaptureTimeout);
				currentPolicy.setContext(currentContext);
				policies.add(currentPolicy);
				// Every per-policy field is reset after the policy is stored, so the next
				// DataCapturePolicy cannot inherit this one's id, timeout, lists or generic-layout
				// entries; -1 marks the timeout as unset.
				currentPolicyId = null;
				currentDescription = null;
				currentCaptureTimeout = -1;
				currentContext = null;
				currentCaptureList = null;
				currentTriggerList = null;
				v2DeviceApps = null;			// reset these in case they are not needed
				v2DevTypeApps = null;
				v2PolicyMBeans = null;
			}
		};
		// Paths are written from the document's root element, so every handler is registered on
		// rootTag with its full path rather than nested under its parent handler.
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy", capturePolicy);

		XMLTagPath policyDescriptor = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				// Trimmed so that whitespace and line breaks around the description text are
				// dropped.
				currentDescription = elemContents.toString().trim();
			}
		};
		rootTag
				.addTagPath(
						"DataCapturePolicies/DataCapturePolicy/PolicyDescription",
						policyDescriptor);

		XMLTagPath triggerAppListPath = new XMLTagPath() {
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				// Creates a fresh list for each TriggerApplicationList element; a second such
				// element in the same policy would replace the applications of the first.
				currentTriggerList = new PolicyApplicationList();
			}
		};
		rootTag
				.addTagPath(
						"DataCapturePolicies/DataCapturePolicy/TriggerApplicationList",
						triggerAppListPath);
		// TRIGGER APPLICATITON
		XMLTagPath devicePolicyApplicationTrigger = new XMLTagPath() {
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				// deviceId and mbeanId are shared fields that the capture-side handler also
				// writes. This works because each value is read when the same element that set it
				// closes.
				deviceId = attrib.getValue("deviceId");
				mbeanId = attrib.getValue("mbeanId");
			}

			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				if (captureParmList == null || captureParmList.size() == 0) { // normal policy, no parameters
					currentTriggerList.addPolicyApplication(new DeviceCapturePolicyApplication(deviceId, mbeanId));

				}
				else {							// Policy with parameters
					String[] parms = (String[])captureParmList.toArray(new String[0]);
					currentTriggerList.addPolicyApplication(new DeviceCapturePolicyApplication(deviceId, mbeanId, parms));
					// Clearing after copying stops these parameters from carrying over to the next
					// application, which would otherwise see a non-empty list and receive the same
					// parameters.
					captureParmList.clear();
				}
			}

		};
		rootTag
				.addTagPath(
						"DataCapturePolicies/DataCapturePolicy/TriggerApplicationList/PolicyApplications/DeviceCapturePolicyApplication",
						devicePolicyApplicationTrigger);
		
		// TRIGGER APPLICATION CaptureParam stuff
		XMLTagPath deviceTriggerCaptureArgs = new XMLTagPath(){
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes elemAttrib)
					throws SAXException {
				// The parameter list is created once and reused; the application handlers clear it
				// after use rather than replacing it.
				if (captureParmList == null)
					captureParmList = new LinkedList();
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/TriggerApplicationList/PolicyApplications/DeviceCapturePolicyApplication/CaptureParams", deviceTriggerCaptureArgs);
		
		XMLTagPath deviceTriggerCaptureArg = new XMLTagPath() {
			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				// Each CaptureParam's text is kept as-is, without trimming, and in document order,
				// which becomes the order of the parms array.
				captureParmList.add(elemContents.toString());
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/TriggerApplicationList/PolicyApplications/DeviceCapturePolicyApplication/CaptureParams/CaptureParam", deviceTriggerCaptureArg);
		// Trigger DEVICE TYPE
		XMLTagPath devTypePolicyApplicationTrigger = new XMLTagPath() {
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				mbeanId = attrib.getValue("mbeanId");
				// deviceType is converted from its name by MgmtUtils. role and modelNumber stay as
				// strings and are null when their attribute is absent.
				deviceType = MgmtUtils.getDeviceTypeByName(attrib.getValue("deviceType"));
				role = attrib.getValue("role");
				modelNumber = attrib.getValue("modelNumber");
			}

			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				if (captureParmList == null || captureParmList.size() == 0)	{ // Normal non-parametized policy
					currentTriggerList.addPolicyApplication(new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId));

				}
				else {		// Policy with parameters
					String[] parms = (String[])captureParmList.toArray(new String[0]);
					currentTriggerList.addPolicyApplication(new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId, parms));
					captureParmList.clear();
				}
			}
		};
		rootTag
				.addTagPath(
						"DataCapturePolicies/DataCapturePolicy/TriggerApplicationList/PolicyApplications/DeviceTypeCapturePolicyApplication",
						devTypePolicyApplicationTrigger);
		XMLTagPath dTypeTriggerCaptureArgs = new XMLTagPath(){
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes elemAttrib)
					throws SAXException {
				if (captureParmList == null)
					captureParmList = new LinkedList();
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/TriggerApplicationList/PolicyApplications/DeviceTypeCapturePolicyApplication/CaptureParams", dTypeTriggerCaptureArgs);
		
		XMLTagPath dTypeTriggerCaptureArg = new XMLTagPath() {
			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				captureParmList.add(elemContents.toString());
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/TriggerApplicationList/PolicyApplications/DeviceTypeCapturePolicyApplication/CaptureParams/CaptureParam", dTypeTriggerCaptureArg);
		
		
		// CAPTURE APPLICATION
		XMLTagPath captureAppListPath = new XMLTagPath() {
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				// Replaces the empty list created when the policy opened, so only the applications
				// inside this element end up in the capture list.
				currentCaptureList = new PolicyApplicationList();
			}
		};
		rootTag
				.addTagPath(
						"DataCapturePolicies/DataCapturePolicy/CaptureApplicationList",
						captureAppListPath);
		// Capture DEVICE
		XMLTagPath devicePolicyApplicationCapture = new XMLTagPath() {
			// Reads the same attributes as the trigger-side device handler, but the finished
			// application goes into currentCaptureList.
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				deviceId = attrib.getValue("deviceId");
				mbeanId = attrib.getValue("mbeanId");
			}

			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				if (captureParmList == null || captureParmList.size() == 0)	{ // Normal non-parametized policy
					currentCaptureList.addPolicyApplication(new DeviceCapturePolicyApplication(deviceId, mbeanId));

				} else {								// Policy with parameters 
					String[] parms = (String[])captureParmList.toArray(new String[0]);
					currentCaptureList.addPolicyApplication(new DeviceCapturePolicyApplication(deviceId, mbeanId, parms));
					captureParmList.clear();
				}
			}

		};
		rootTag
				.addTagPath(
						"DataCapturePolicies/DataCapturePolicy/CaptureApplicationList/PolicyApplications/DeviceCapturePolicyApplication",
						devicePolicyApplicationCapture);
		
		// Capture CaptureParam stuff
		XMLTagPath deviceCaptureArgsCapture = new XMLTagPath(){
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes elemAttrib)
					throws SAXException {
				if (captureParmList == null)
					captureParmList = new LinkedList();
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/CaptureApplicationList/PolicyApplications/DeviceCapturePolicyApplication/CaptureParams", deviceCaptureArgsCapture);
		
		XMLTagPath deviceCaptureArgCapture = new XMLTagPath() {
			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				captureParmList.add(elemContents.toString());
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/CaptureApplicationList/PolicyApplications/DeviceCapturePolicyApplication/CaptureParams/CaptureParam", deviceCaptureArgCapture);
		// Capture DEVICE TYPE
		XMLTagPath devTypePolicyApplicationCapture = new XMLTagPath() {
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				mbeanId = attrib.getValue("mbeanId");
				deviceType = MgmtUtils.getDeviceTypeByName(attrib.getValue("deviceType"));
				role = attrib.getValue("role");
				modelNumber = attrib.getValue("modelNumber");
			}

			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				if (captureParmList == null || captureParmList.size() == 0) { // normal policy, no parameters
					currentCaptureList.addPolicyApplication(new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId));
				} else { // Policy with parameters
					String[] parms = (String[])captureParmList.toArray(new String[0]);
					currentCaptureList.addPolicyApplication(new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId, parms));
					captureParmList.clear();
				}
			}
		};
		rootTag
				.addTagPath(
						"DataCapturePolicies/DataCapturePolicy/CaptureApplicationList/PolicyApplications/DeviceTypeCapturePolicyApplication",
						devTypePolicyApplicationCapture);
		XMLTagPath dTypeCaptureArgsCapture = new XMLTagPath(){
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes elemAttrib)
					throws SAXException {
				if (captureParmList == null)
					captureParmList = new LinkedList();
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/CaptureApplicationList/PolicyApplications/DeviceTypeCapturePolicyApplication/CaptureParams", dTypeCaptureArgsCapture);
		
		XMLTagPath dTypeCaptureArgCapture = new XMLTagPath() {
			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
					throws SAXException {
				captureParmList.add(elemContents.toString());
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/CaptureApplicationList/PolicyApplications/DeviceTypeCapturePolicyApplication/CaptureParams/CaptureParam", dTypeCaptureArgCapture);
		
		
		// --- start of stuff parsing generic policy file
		XMLTagPath policyMBean = new XMLTagPath() {
			@Override
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				// PolicyMBean ids accumulate until the policy's data callback consumes them and
				// sets the list back to null.
				if (v2PolicyMBeans == null)
					v2PolicyMBeans = new LinkedList();
				
				// Trimmed, unlike CaptureParam values, so the id carries no surrounding
				// whitespace.
				v2PolicyMBeans.add(elemContents.toString().trim());
			}
		};
		
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/PolicyMBeans/PolicyMBean", policyMBean);
		
		XMLTagPath devListPolicyApplication = new XMLTagPath() {
			@Override
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				// Generic-layout applications are built entirely from attributes when the element
				// opens. They carry only the device id, and the mbean is paired with them later in
				// the policy's data callback.
				String deviceIdStr = attrib.getValue("deviceId");
				if (v2DeviceApps == null)
					v2DeviceApps = new LinkedList();
				v2DeviceApps.add(new DevicePolicyApplication(deviceIdStr));
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/PolicyApplications/DevicePolicyApplication", devListPolicyApplication);
		
		XMLTagPath devTypePolicyApplication = new XMLTagPath() {
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				// These are local variables that shadow the fields of the same names, so the
				// generic layout leaves the explicit-layout deviceType, role and modelNumber
				// fields untouched.
				int deviceType = MgmtUtils.getDeviceTypeByName(attrib.getValue("deviceType"));
				String role = attrib.getValue("role");					
				String modelNumber = attrib.getValue("modelNumber");
				
				if (v2DevTypeApps == null)
					v2DevTypeApps = new LinkedList();
				v2DevTypeApps.add(new DeviceTypePolicyApplication(deviceType, role, modelNumber));
			}
		};
		rootTag.addTagPath("DataCapturePolicies/DataCapturePolicy/PolicyApplications/DeviceTypePolicyApplication", devTypePolicyApplication);
		// --- end of stuff for generic policy file

		return rootTag;
	}

	// constructor
	public DataCapturePolicyRegistryParser() {
	}

	private static Log log = LogFactory.getLog(DataCapturePolicyRegistryParser.class);

	/**
	 * Result of the whole parse, one DataCapturePolicyImpl per DataCapturePolicy element in
	 * document order.
	 */
	private List policies = null;
	/**
	 * Holds the most recently built policy and is not cleared between policies.
	 */
	private DataCapturePolicyImpl currentPolicy = null;

	// instance variables for temporarily holding values while parsing
	private String currentPolicyId = null;
	private String currentDescription = null;
	/**
	 * -1 means no timeout has been read for the current policy.
	 */
	private int currentCaptureTimeout = -1;
	private String currentContext = null;
	private PolicyApplicationList currentCaptureList = null;
	private PolicyApplicationList currentTriggerList = null;
	
	/**
	 * Scratch values for the application element currently open, written by its attribute callback
	 * and read by its data callback.
	 */
	private String deviceId = null;
	private String mbeanId = null;
	/**
	 * -1 means no device type has been read yet.
	 */
	private int deviceType = -1;
	private String role = null;
	private String modelNumber = null;
	/**
	 * Parameters collected from the CaptureParam elements of the open application; created lazily
	 * and cleared after each application that used them.
	 */
	private List captureParmList = null;
	// these might be used when only generic policy xmls are parsed
	private List v2PolicyMBeans = null;
	private List v2DeviceApps = null;
	private List v2DevTypeApps = null;
}
