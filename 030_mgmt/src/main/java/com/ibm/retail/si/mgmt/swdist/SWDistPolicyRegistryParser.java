/*
 * Turns a policy registry XML document into an array of SWPolicy objects by giving the SaxReader
 * base class one handler per element path under SWDistPolicies. makeXMLContentLinks builds a root
 * handler, which starts a fresh list, and hangs every other handler off it. Those handlers share
 * the policies, currentPolicy and currentFtpInfo fields, so each one writes into whatever policy
 * or FTP record the most recent SWPolicy or FileTransferSettings start created. Missing or
 * malformed required values are logged as warnings and raised as SAXException. After a parse,
 * getTargetObject hands back the collected policies in document order.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Title:        SWDistPolicyRegistryParser
 * Description:  Parses SWDist Policy Registry XML
 */

public class SWDistPolicyRegistryParser extends SaxReader
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   /**
    * Holds SWPolicy objects in the order their elements appear; it is created only by the root
    * handler's pre-processing, so it stays null until a parse reaches that step.
    */
   private List policies = null;
   /**
    * The policy opened by the latest SWPolicy element; descriptor, file name, FTP and application
    * handlers all write into this one, so they depend on an SWPolicy start having run first.
    */
   private SWPolicy currentPolicy = null;
   /**
    * FTP details being assembled between a FileTransferSettings start and that element's data
    * callback; it is null before the first start and after each data callback.
    */
   private FTPAccessInfo currentFtpInfo = null;

   private static Log log = LogFactory.getLog(
      SWDistPolicyRegistryParser.class);


   public SWDistPolicyRegistryParser()
   {
      super();
   }


   /**
    * Copies the list into a typed SWPolicy array; calling this before a parse has run the root
    * handler dereferences a null list.
    */
   public Object getTargetObject()
   {
      return (SWPolicy[])(policies.toArray(new SWPolicy[0]));
   }


   public XMLTagPath makeXMLContentLinks()
   {
      XMLTagPath rootTag = new XMLTagPath()
      {
         public void doParentToChildTransitionPreProcessing()
         {
            // A new list on each parse keeps policies from an earlier document out of the result.
            policies = new LinkedList();
         }
      };

      XMLTagPath swPolicy = new XMLTagPath()
      {
         public void getElementAttributes(
            String nameSpaceURI,
            String localName,
            String qName,
            Attributes attrib)
            throws SAXException
         {
            // The -1 values are placeholders only; every required attribute either replaces them
            // or ends in a SAXException.
            String policyIdStr = null;
            int policyId = -1;

            try
            {
               // policyId is required: a missing attribute raises SAXException directly, "12"
               // becomes 12, and "abc" fails parseInt and is logged and wrapped.
               policyIdStr = attrib.getValue("policyId");
               if (policyIdStr == null)
               {
                  throw new SAXException("No policyId supplied");
               }

               policyId = Integer.parseInt(policyIdStr);
            }
            catch (NumberFormatException e)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric policy Id", e);
               }

               throw new SAXException(e);
            }

            // The policy is created and listed before its remaining attributes are checked, so a
            // failure further down still leaves it in the list and in currentPolicy.
            currentPolicy = new SWPolicy(policyId);
            policies.add(currentPolicy);

            String contextStr = null;
            int context = -1;
            long scheduledTimeStamp = -1L;

            // NumberFormatException is a subclass of IllegalArgumentException, so its catch must
            // come first; the second catch then sees only what the setter throws, by which time
            // context holds the parsed number shown in the warning. The SAXException for a missing
            // value matches neither catch and passes straight out.
            try
            {
               contextStr = attrib.getValue("context");
               if (contextStr == null)
               {
                  throw new SAXException("No policy context supplied");
               }

               context = Integer.parseInt(contextStr);
               currentPolicy.setContext(context);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric policy context", nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal policy context: " + context, iae);
               }

               throw new SAXException(iae);
            }


            String scheduledTSStr = null;
            int installUninst = -1;

            try
            {
               // The timestamp goes through Long.parseLong, so values beyond the int range are
               // accepted, for example 3000000000.
               scheduledTSStr = attrib.getValue("scheduledTimeStamp");

               if (scheduledTSStr == null)
               {
                  throw new SAXException("No scheduled timestamp supplied for policy");
               }

               scheduledTimeStamp = Long.parseLong(scheduledTSStr);
               currentPolicy.setPolicyScheduledTimeStamp(scheduledTimeStamp);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric scheduled time stamp", nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal scheduled timestamp: " + scheduledTimeStamp, iae);
               }

               throw new SAXException(iae);
            }


            // Same required-attribute pattern as above; the setter decides which integer flags are
            // legal.
            String installUninstStr = null;

            try
            {
               installUninstStr = attrib.getValue("installORuninstall");

               if (installUninstStr == null)
               {
                  throw new SAXException("No install/uninstall flag set");
               }

               installUninst = Integer.parseInt(installUninstStr);
               currentPolicy.setInstallOrUninstall(installUninst);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric policy install/uninstall flag", nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal install/uninstall flag: " + installUninst, iae);
               }

               throw new SAXException(iae);
            }


            // Unlike the numeric attributes, clientTargetPath is optional, and an absent value is
            // stored as an empty string rather than null.
            String clientTargetPathStr = attrib.getValue("clientTargetPath");
            if (clientTargetPathStr == null)
            {
               clientTargetPathStr = "";
            }

            currentPolicy.setClientTargetPath(clientTargetPathStr);


            // Required; a missing value, a non-integer, or a number the setter rejects all end the
            // element with SAXException.
            String maxClientFtpFailuresStr = null;
            int maxClientFtpFailures = -1;

            try
            {
               maxClientFtpFailuresStr = attrib.getValue("maxClientFtpFailures");

               if (maxClientFtpFailuresStr == null)
               {
                  throw new SAXException("No max client FTP failures set");
               }

               maxClientFtpFailures = Integer.parseInt(maxClientFtpFailuresStr);
               currentPolicy.setMaxClientFtpFailures(maxClientFtpFailures);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric max client FTP failures value",
                     nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal max client FTP failures value: "
                     + maxClientFtpFailures, iae);
               }

               throw new SAXException(iae);
            }


            // Required integer handled the same way; the warning for a rejected value includes the
            // parsed number.
            String recoverableErrorLimitStr = null;
            int recoverableErrorLimit = -1;

            try
            {
               recoverableErrorLimitStr = attrib.getValue("recoverableErrorLimit");

               if (recoverableErrorLimitStr == null)
               {
                  throw new SAXException("No recoverable error limit set");
               }

               recoverableErrorLimit = Integer.parseInt(recoverableErrorLimitStr);
               currentPolicy.setRecoverableErrorLimit(recoverableErrorLimit);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric recoverable error limit value",
                     nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal recoverable error limit value: "
                     + recoverableErrorLimit, iae);
               }

              throw new SAXException(iae);
            }

            // Required integer retry interval, parsed and validated like the error limit above it.
            String recoverableErrorRetryIntervalStr = null;
            int recoverableErrorRetryInterval = -1;

            try
            {
               recoverableErrorRetryIntervalStr = attrib.getValue("recoverableErrorRetryInterval");
               if (recoverableErrorRetryIntervalStr == null)
               {
                  throw new SAXException("No recoverable error retry interval set");
               }

               recoverableErrorRetryInterval = Integer.parseInt(recoverableErrorRetryIntervalStr);
               currentPolicy.setRecoverableErrorRetryInterval(recoverableErrorRetryInterval);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric recoverable error retry interval value",
                     nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal recoverable error retry interval value: "
                     + recoverableErrorRetryInterval, iae);
               }

               throw new SAXException(iae);
            }

            // Required integer; the setter's rejection surfaces as SAXException wrapping the
            // IllegalArgumentException.
            String throttleCountStr = null;
            int throttleCount = -1;

            try
            {
               throttleCountStr = attrib.getValue("throttleCount");

               if (throttleCountStr == null)
               {
                  throw new SAXException("No throttle count set");
               }

               throttleCount = Integer.parseInt(throttleCountStr);
               currentPolicy.setThrottleCount(throttleCount);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric policy throttle count", nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal throttle count: " + throttleCount, iae);
               }

              throw new SAXException(iae);
            }

            // Required integer timeout, following the same parse-then-set steps as the throttle
            // count.
            String throttleTimeoutStr = null;
            int throttleTimeout = -1;

            try
            {
               throttleTimeoutStr = attrib.getValue("throttleTimeout");

               if (throttleTimeoutStr == null)
               {
                  throw new SAXException("No throttle timeout set");
               }

               throttleTimeout = Integer.parseInt(throttleTimeoutStr);
               currentPolicy.setThrottleTimeout(throttleTimeout);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric policy throttle timeout", nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal throttle timeout: " + throttleTimeout, iae);
               }

              throw new SAXException(iae);
            }


            String targetSystemStateStr = null;
            int targetSystemState = -1;

            try
            {
               // Optional: an absent attribute becomes the string "0" and then takes the same
               // parse and setter path, so the default is validated like a supplied value.
               targetSystemStateStr = attrib.getValue("targetSystemState");
               if (targetSystemStateStr == null)
               {
                  //No state information supplied, so fall back to state 0
                  targetSystemStateStr = Integer.toString(0);

                  if (log.isDebugEnabled())
                  {
                     log.debug("getElementAttributes(): No target system state "
                        + "set, defaulting to state: " + targetSystemStateStr);
                  }
               }

               targetSystemState = Integer.parseInt(targetSystemStateStr);
               currentPolicy.setTargetSystemState(targetSystemState);
            }
            catch (NumberFormatException nfe)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Non numeric policy target system state", nfe);
               }

               throw new SAXException(nfe);
            }
            catch (IllegalArgumentException iae)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Illegal target system state: " + targetSystemState, iae);
               }

              throw new SAXException(iae);
            }

         }
      };

      // Each further handler is registered on the root under its full slash-separated element
      // path, starting at SWDistPolicies.
      rootTag.addTagPath("SWDistPolicies/SWPolicy", swPolicy);

      XMLTagPath policyDescriptor = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            // Trims surrounding whitespace from the element text before storing it, so indented
            // XML yields the bare descriptor.
            currentPolicy.setPolicyDescriptor(elemContents.toString().trim());
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/SWPolicyDescriptor", policyDescriptor);

      XMLTagPath policyFileName = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            currentPolicy.setPolicyXMLFileName(elemContents.toString().trim());
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/SWPolicyFileName", policyFileName);

      XMLTagPath ftpSettings = new XMLTagPath()
      {
         public void getElementAttributes(
            String namespaceURI,
            String localName,
            String qName,
            Attributes elemAttrib)
         throws SAXException
         {
            // Each FileTransferSettings element starts a fresh FTPAccessInfo, so FTP values never
            // carry over between policies. The implementation attribute is required.
            currentFtpInfo = new FTPAccessInfo();

            String implStr = elemAttrib.getValue("implementation");
            if (implStr == null)
            {
               throw new SAXException("No implementation supplied");
            }

            currentFtpInfo.setXferImplementation(implStr);
         }

         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            // Hands the assembled FTP record to the current policy and then clears the field, so
            // any FTP child handler that runs after this point would find it null.
            currentPolicy.setPolicyFTPInfo(currentFtpInfo);
            currentFtpInfo = null;
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/FileTransferSettings", ftpSettings);

      XMLTagPath ftpUsername = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            // Empty element content leaves the user name unset and only logs at debug level;
            // non-empty text is trimmed and passed through StringUtils.base64Decode before being
            // stored.
            if (elemContents.size() != 0)
            {
               String userNameData = elemContents.toString();
               userNameData = userNameData.trim();

               currentFtpInfo.setEncUsername(StringUtils.base64Decode(userNameData));
            }
            else
            {
               if (log.isDebugEnabled())
               {
                  log.debug("getElementData(): FTP User Name is null");
               }
            }
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/FileTransferSettings/FtpUserName", ftpUsername);

      XMLTagPath ftpPassword = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            // Same treatment as the user name: empty content is skipped, otherwise the trimmed
            // text is base64-decoded and stored.
            if (elemContents.size() != 0)
            {
               String passwordData = elemContents.toString().trim();

               currentFtpInfo.setEncPassword(StringUtils.base64Decode(passwordData));
            }
            else
            {
               if (log.isDebugEnabled())
               {
                  log.debug("getElementData(): FTP Password is null");
               }
            }
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/FileTransferSettings/FtpPassword", ftpPassword);

      XMLTagPath ftpHostname = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            // Stores the trimmed host text as given; no check is made for empty content.
            currentFtpInfo.setFtpHostname(elemContents.toString().trim());
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/FileTransferSettings/FtpHostName", ftpHostname);

      XMLTagPath ftpPort = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         throws SAXException
         {
            try
            {
               // The trimmed text must be a decimal integer, so " 21 " becomes 21, while an empty
               // element or "ftp" fails parseInt and is logged and wrapped in SAXException.
               currentFtpInfo.setFtpPort(Integer.parseInt(elemContents.toString().trim()));
            }
            catch (NumberFormatException e)
            {
               if (log.isWarnEnabled())
               {
                  log.warn("Caught NumberFormatException parsing SWDistPolicies/SWPolicy/FileTransferSettings/FtpPort",
                     e);
               }

               throw new SAXException(e);
            }
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/FileTransferSettings/FtpPort", ftpPort);

      XMLTagPath policyFtpDir = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            // Stores the trimmed remote directory path for the policy XML file on the FTP record.
            currentFtpInfo.setFtpDirectoryPath(elemContents.toString().trim());
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/FileTransferSettings/FtpXMLFilePath", policyFtpDir);

      XMLTagPath resFtpDir = new XMLTagPath()
      {
         public void getElementData(
            String namespaceURI,
            String localName,
            String qName,
            CharArrayWriter elemContents)
         {
            // Stores the trimmed remote path for the resource XML file on the same FTP record.
            currentFtpInfo.setResourceFileFTPPath(elemContents.toString().trim());
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/FileTransferSettings/FtpResXMLFilePath", resFtpDir);

      XMLTagPath policyApplications = new XMLTagPath()
      {
         public void getElementAttributes(
            String nameSpaceURI,
            String localName,
            String qName,
            Attributes attrib)
         throws SAXException
         {
            // The type attribute is optional; when present the setter may reject it with
            // IllegalArgumentException, which is logged and rethrown as SAXException.
            String applicationTypeStr = attrib.getValue("type");
            if (applicationTypeStr != null)
            {
               try
               {
                  currentPolicy.setPolicyType(applicationTypeStr);
               }
               catch (IllegalArgumentException iae)
               {
                  if (log.isWarnEnabled())
                  {
                     log.warn("Error setting policy type", iae);
                  }

                  throw new SAXException(iae);
               }
            }
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/PolicyApplications", policyApplications);

      XMLTagPath devListPolicyApplication = new XMLTagPath()
      {
         public void getElementAttributes(
            String nameSpaceURI,
            String localName,
            String qName,
            Attributes attrib)
         {
            // Each DevicePolicyApplication element adds one device id, so repeated elements build
            // up the policy's device list.
            String deviceIdStr = attrib.getValue("deviceId");
            currentPolicy.addAppliedDevice(deviceIdStr);
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/PolicyApplications/DevicePolicyApplication", devListPolicyApplication);

      XMLTagPath devTypePolicyApplication = new XMLTagPath()
      {
         public void getElementAttributes(
            String nameSpaceURI,
            String localName,
            String qName,
            Attributes attrib)
         {
            // The device type name is turned into an integer code through MgmtUtils, while role
            // and model number are passed on exactly as read, including null when absent.
            int deviceType = MgmtUtils.getDeviceTypeByName(attrib.getValue("deviceType"));
            String role = attrib.getValue("role");
            String modelNumber = attrib.getValue("modelNumber");

            currentPolicy.addAppliedDeviceType(deviceType, role, modelNumber);
         }
      };

      rootTag.addTagPath("SWDistPolicies/SWPolicy/PolicyApplications/DeviceTypePolicyApplication", devTypePolicyApplication);

      // Only the root handler is returned; every other handler is reached through the paths
      // registered on it above.
      return rootTag;
   }
}
