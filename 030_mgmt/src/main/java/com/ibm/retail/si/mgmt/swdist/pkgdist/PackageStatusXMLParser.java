/*
 * Rebuilds a PackageStatusXML from the StagedPackage XML that PackageStatusXML.toXML writes, by
 * hanging handlers on a SaxReader tag-path tree. The root handler starts a fresh status object,
 * each StagedDevice element adds or reuses a device entry and sets its policy id, and nested
 * ErrMsg and ErrMsgData elements fill in that device's error key and data. The handlers share
 * currentDevStatus, which only a StagedDevice element sets, so error elements work only when
 * nested inside one. getTargetObject hands back the built object once parsing is done.
 */
package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The XML Helper Parser for processing XML used by PackageStatusXML
 * @see PackageStatusXML
 */
public class PackageStatusXMLParser extends SaxReader
{
    /** Copyright string */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /*********************** Static variables ***********************/

    /** A common logging instance */
    private static Log log =
        LogFactory.getLog(PackageStatusXMLParser.class);

    /*********************** Instance variables ***********************/

    /** PackageStatusXML being parsed */
    private PackageStatusXML status = null;
    
    /** Used during parsing to hold currently processing data */
    private DevicePackageStatusXML currentDevStatus = null;

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.util.xmltools.SaxReader#getTargetObject()
     */
    public Object getTargetObject()
    {
        // Stays null until a parse reaches the root handler; after that it holds the object from
        // the most recent parse.
        return status;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.util.xmltools.SaxReader#makeXMLContentLinks()
     */
    public XMLTagPath makeXMLContentLinks()
    {
        // create a fresh status object when parsing of the root starts
        XMLTagPath rootTag = new XMLTagPath()
        {
            public void doParentToChildTransitionPreProcessing()
            {
                // A new object replaces the old one each time, so devices from an earlier document
                // are not merged into the next result.
                status = new PackageStatusXML();
            }
        };
        
        // create the first level
        XMLTagPath stagedDevice = new XMLTagPath()
        {
            public void getElementAttributes(String nameSpaceURI,
                String localName, String qName, Attributes elemAttrib)
                throws SAXException
            {
                String tempStr = elemAttrib.getValue("deviceId");
                // A StagedDevice without a deviceId attribute stops the whole parse instead of
                // creating an entry under a null key.
                if (tempStr == null)
                    throw new SAXException("No device Id supplied");
                // addDeviceStatus returns the existing entry for a repeated deviceId, so a
                // duplicate StagedDevice updates that one status rather than adding a second.
                currentDevStatus =
                    status.addDeviceStatus(tempStr);

                tempStr = elemAttrib.getValue("policyId");
                if (tempStr == null)
                    throw new SAXException("No policy Id supplied");
                try
                {
                    // For example, policyId="12" stores 12, while "abc" or an empty value throws
                    // NumberFormatException.
                    currentDevStatus.setPolicyId(
                        Integer.parseInt(tempStr));
                }
                catch (NumberFormatException e)
                {
                    String msg = 
                        "Invalid policy Id string: "
                        + tempStr;
                    if (log.isWarnEnabled())
                        log.warn(msg, e);
                    // The bad value is logged and then rethrown as a SAXException, so parsing ends
                    // rather than keeping a device with no valid policy id.
                    throw new SAXException(msg, e);
                }
            }
        };
        // Paths are written from the root element, so StagedDevice is matched only directly under
        // StagedPackage.
        rootTag.addTagPath("StagedPackage/StagedDevice", stagedDevice);
        XMLTagPath errMsg = new XMLTagPath()
        {
            public void getElementAttributes(String nameSpaceURI,
                String localName, String qName, Attributes elemAttrib)
                throws SAXException
            {
                String msgKey = elemAttrib.getValue("msgKey");
                // An absent msgKey attribute gives null here, which clears any key already set on
                // the device.
                currentDevStatus.setErrMsgKey(msgKey);
            }
        };
        rootTag.addTagPath("StagedPackage/StagedDevice/ErrMsg", errMsg);
        XMLTagPath errMsgData = new XMLTagPath()
        {
            public void getElementData(String nameSpaceURI,
                String localName, String qName, CharArrayWriter elemContents)
            {
                String errMsgStr = elemContents.toString();
                // Each ErrMsgData element is appended, so several of them under one ErrMsg build
                // up on the same device.
                if (errMsgStr != null)
                    currentDevStatus.addErrMsgData(errMsgStr);
            }
        };
        rootTag.addTagPath("StagedPackage/StagedDevice/ErrMsg/ErrMsgData",
            errMsgData);

        // The child handlers are reached only through this root, so a handler not added to it
        // above is never called.
        return rootTag;
    }
}
