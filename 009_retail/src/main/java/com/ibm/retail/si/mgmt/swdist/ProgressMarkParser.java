package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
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
 * This class is a utility class that knows how to support building a policy
 * progress marker from an XML file by pushing data into the progress marker
 * that it gets from the SAX Parser as it steps through the XML contents, i.e.
 * it is the actual placer of information into a progress marker.
 */
public
class ProgressMarkParser
    extends SaxReader
{
    /**
     * Our copyright.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Our commons logger.
     */
    private static Log log = LogFactory.getLog(ProgressMarkParser.class);


    /**
     * Constructor.
     */
    ProgressMarkParser()
    {
        // No progress mark until a parse starts.
        progressMarker = null;

        // initialize log message collection
        currentLogMsgTimeStamp = 0L;
        currentLogMsgKey       = null;
        currentLogMsgParams    = null;

        // initialize property collection
        stream                 = null;
        propName               = null;
    }


    /**
     * Get the target object for this parser.
     */
    public
    Object getTargetObject()
    {
        // Null until a parse has reached the root element.
        return ( progressMarker );
    }


    /**
     * Describe the mapping of the XML elements of a progress marker file to
     * the fields of a ProgressMark.
     */
    public
    XMLTagPath makeXMLContentLinks()
    {
        // The root path's pre-processing hook makes a fresh ProgressMark and parameter list for
        // each parse, so every later handler assumes both are non-null; a handler reached before
        // it would throw a NullPointerException.
        XMLTagPath progressMarkTags = new XMLTagPath()
        {
            public
            void doParentToChildTransitionPreProcessing()
            {
                // Create a new progress mark to fill in from the parse.
                progressMarker = new ProgressMark();

                // CLIENT ONLY: Create the list of data needed to decode my log
                // messages.
                currentLogMsgParams = new LinkedList();
            }
        };

        //
        // Attributes of the ProgressData element are counters stored in the
        // progress mark.
        //
        XMLTagPath tagPathStep =
            new XMLTagPath()
        {
            public
            void getElementAttributes(String nameSpaceURI,
                                      String localName,
                                      String qName,
                                      Attributes attrib)
                throws SAXException
            {
                // A missing attribute gives null, which Integer.parseInt rejects with
                // NumberFormatException, so every counter here is required and its absence ends
                // the parse with a SAXException.
                String totalNumResFilesStr = attrib.getValue("totalNumResFiles");
                try
                {
                    progressMarker.setTotalNumResFiles(Integer.parseInt(totalNumResFilesStr));
                }
                catch (NumberFormatException nfe)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Non numeric total number of resource files: " + totalNumResFilesStr, nfe);
                    }
                    // We want to make sure that notice is taken of this error.
                    throw new SAXException(nfe);
                }

                // Byte totals are parsed as long so they can exceed the int range.
                String totalResFileBytesStr = attrib.getValue("totalResFileBytes");
                try
                {
                    progressMarker.setTotalResFileBytes(Long.parseLong(totalResFileBytesStr));
                }
                catch (NumberFormatException nfe)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Non numeric total number of resource file bytes: " + totalResFileBytesStr, nfe);
                    }
                    // we want to make sure that notice is taken of this error.
                    throw new SAXException(nfe);
                }

                String numResFilesTransferredStr = attrib.getValue("numResFilesTransferred");
                try
                {
                    progressMarker.setNumTransferredResFiles(Integer.parseInt(numResFilesTransferredStr));
                }
                catch (NumberFormatException nfe)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Non numeric number of transferred resource files: " + numResFilesTransferredStr, nfe);
                    }
                    // we want to make sure that notice is taken of this error.
                    throw new SAXException(nfe);
                }

                String transferredResFileBytesStr = attrib.getValue("transferredResFileBytes");
                try
                {
                    progressMarker.setTransferredResFileBytes(Long.parseLong(transferredResFileBytesStr));
                }
                catch (NumberFormatException nfe)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Non numeric number of transferred resource file bytes: " + transferredResFileBytesStr, nfe);
                    }
                    // we want to make sure that notice is taken of this error.
                    throw new SAXException(nfe);
                }

                // CLIENT ONLY: Verify that attributes are present.
                String totalNumExecStepsStr = attrib.getValue("totalNumExecSteps");
                try
                {
                    progressMarker.setTotalNumExecSteps(Integer.parseInt(totalNumExecStepsStr));
                }
                catch (NumberFormatException nfe)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Non numeric total number of execution steps: " + totalNumExecStepsStr, nfe);
                    }
                    // we want to make sure that notice is taken of this error.
                    throw new SAXException(nfe);
                }

                String numExecStepsCompletedStr = attrib.getValue("numExecStepsCompleted");
                try
                {
                    progressMarker.setNumExecStepsCompleted(Integer.parseInt(numExecStepsCompletedStr));
                }
                catch (NumberFormatException nfe)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Non numeric number of completed execution steps: " + numExecStepsCompletedStr, nfe);
                    }
                    // we want to make sure that notice is taken of this error.
                    throw new SAXException(nfe);
                }
            }
        };
        progressMarkTags.addTagPath("PolicyProgressMarker/ProgressData", tagPathStep);

        //
        // Attributes associated with an Exec_Step are the software policy step
        // being executed:
        //
        // - SWPolicyStep
        // - SWPolicyID
        // - SWPolicyLocalXMLFilename
        // - SwpResfileDnldState
        // - SwpXMLfileDnldState
        //
        tagPathStep =
            new XMLTagPath()
            {
                public void getElementAttributes(String nameSpaceURI, String localName, String qName,
                                                 Attributes attrib) throws SAXException
                {
                    // Unlike the other numeric fields, a bad step number does not abort the parse:
                    // the step is set to -99, an error marker is stored as the return-code source,
                    // the action state is set to 103, and the remaining Exec_Step attributes are
                    // skipped.
                    String policyStepStr = attrib.getValue("SWPolicyStep");
                    try
                    {
                        progressMarker.setNextProgressMarkStep(Integer.parseInt(policyStepStr));
                    }
                    catch (NumberFormatException nfe)
                    {
                        // We know this is a major error.  Stop processing
                        progressMarker.setNextProgressMarkStep(SWDClientConst.EXECUTION_STEPS_COMPLETED);
                        if (log.isWarnEnabled())
                        {
                            log.warn("ProgressMarkParser: Non numeric software policy step: " + policyStepStr, nfe);
                        }

                        progressMarker.setFileSrcForRC("###PARSE_MARK_ERR");
                        progressMarker.setSwpDevActionState(SWDClientConst.DEVSWPOLICYSTATE_RUNNING);
                        return;
                    }

                    String policyIdStr = attrib.getValue("SWPolicyID");
                    try
                    {
                        progressMarker.setSwPolicyID(Integer.parseInt(policyIdStr));
                    }
                    catch (NumberFormatException nfe)
                    {
                        if (log.isWarnEnabled())
                        {
                            log.warn("ProgressMarkParser: Non numeric policy Id: " + policyIdStr, nfe);
                        }
                        // we want to make sure that notice is taken of this error.
                        throw new SAXException(nfe);
                    }

                    // The local XML file name may be absent.
                    progressMarker.setSwpLocalXMLFilename(attrib.getValue("SWPolicyLocalXMLFilename"));

                    // The state string is mapped to an int by SWDClientConst, whatever it returns
                    // for null or unknown text.
                    String deviceStateStr = attrib.getValue("SWPolicyDevActionState");
                    int devActionState = SWDClientConst.unmapSWPolicyDeviceState(deviceStateStr);
                    progressMarker.setSwpDevActionState(devActionState);

                    String rcStr = attrib.getValue("ExpectedRC");
                    progressMarker.setExpectedRC(rcStr);

                    String installOrUninstallStr = attrib.getValue("InstallORUninstall");
                    // Boolean.valueOf gives false for null or any text other than "true" in any
                    // case, so a missing attribute means false.
                    progressMarker.setInstallOrUninstall(Boolean.valueOf(installOrUninstallStr));

                    progressMarker.setTargetPath(attrib.getValue("targetPath"));


                    // Convert String values for downloadStateStr to integer value
                    String downloadStateStr = attrib.getValue("SwpXMLfileDnldState");
                    progressMarker.setSwpXMLfileDnldState(SWDClientConst.unmapSwpfileDnldState(downloadStateStr));

                    String resFileDownloadStateStr = attrib.getValue("SwpResfileDnldState");
                    progressMarker.setSwpResfileDnldState(SWDClientConst.unmapSwpfileDnldState(resFileDownloadStateStr));

                    String ftpFailuresStr = attrib.getValue("AllowedFTPFailures");

                    try
                    {
                        progressMarker.setAllowedFTPFailures(Integer.parseInt(ftpFailuresStr));
                    }
                    catch (NumberFormatException nfe)
                    {
                        if (log.isWarnEnabled())
                        {
                            log.warn("ProgressMarkParser: Non numeric number of FTP failures: " + ftpFailuresStr, nfe);
                        }
                        // we want to make sure that notice is taken of this error.
                        throw new SAXException(nfe);
                    }


                    // execType is set only when present, so an absent attribute leaves the
                    // ProgressMark's own value.
                    if (attrib.getValue("execType") != null)
                    {
                        progressMarker.setExecType(attrib.getValue("execType"));
                    }

                    // rcFile and failureLog fall back to an empty string rather than null when
                    // absent.
                    if (attrib.getValue("rcFile") != null)
                    {
                        progressMarker.setFileSrcForRC(attrib.getValue("rcFile"));
                    }
                    else
                    {
                        progressMarker.setFileSrcForRC("");
                    }

                    if (attrib.getValue("failureLog") != null)
                    {
                        progressMarker.setFailureLogFile(attrib.getValue("failureLog"));
                    }
                    else
                    {
                        progressMarker.setFailureLogFile("");
                    }


                    String errorCodeStr = attrib.getValue("errorCode");

                    // errorCode is optional, but when present it must be numeric or the parse
                    // fails.
                    if (errorCodeStr != null)
                    {
                        try
                        {
                            progressMarker.setErrorCode(Integer.parseInt(errorCodeStr));
                        }
                        catch (NumberFormatException nfe)
                        {
                            if (log.isWarnEnabled())
                            {
                                log.warn("ProgressMarkParser: Non numeric error code not allowed: " + errorCodeStr, nfe);
                            }
                            // we want to make sure that notice is taken of this error.
                            throw new SAXException(nfe);
                        }
                    }
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/Exec_Step", tagPathStep);

        tagPathStep =
            new XMLTagPath()
            {
                public void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter contents)
                    throws SAXException
                {
                    // An RCFile child element overrides any rcFile attribute, since it is handled
                    // after the Exec_Step attributes.
                    progressMarker.setFileSrcForRC(contents.toString());
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/Exec_Step/RCFile", tagPathStep);

        // Failure log file name.
        tagPathStep =
            new XMLTagPath()
            {
                public void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter contents)
                    throws SAXException
                {
                    // Likewise a FailureLogFile element overrides the failureLog attribute.
                    progressMarker.setFailureLogFile(contents.toString());
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/Exec_Step/FailureLogFile", tagPathStep);

        //
        // CLIENT ONLY: Client specific captured information.
        //
        tagPathStep =
            new XMLTagPath()
            {
                public void getElementAttributes(String nameSpaceURI,
                                                 String localName,
                                                 String qName,
                                                 Attributes attrib)
                    throws SAXException
                {
                    // A missing or non-numeric timestamp aborts the parse, since every log message
                    // must carry one.
                    String timeStampStr = attrib.getValue("timestamp");
                    try
                    {
                        currentLogMsgTimeStamp = Long.parseLong(timeStampStr);
                    }
                    catch (NumberFormatException nfe)
                    {
                        // we know this is a major error.  Stop processing
                        if (log.isWarnEnabled())
                        {
                            log.warn("Non numeric log message time stamp: " + timeStampStr, nfe);
                        }
                        // We want to make sure that notice is taken of this error.
                        throw new SAXException(nfe);
                    }

                    currentLogMsgKey = attrib.getValue("msgKey");
                    // An absent key becomes an empty string so the data handler treats the message
                    // as plain text.
                    if (currentLogMsgKey == null)
                    {
                        currentLogMsgKey = "";
                    }
                }

                public
                void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter contents)
                    throws SAXException
                {
                    // Plain text with no key and no parameters is kept as a single parameter under
                    // an empty key; otherwise the key and the collected SWLogMsgParam values are
                    // stored together.
                    if ((("").equals(currentLogMsgKey)) && (currentLogMsgParams.isEmpty()))
                    {
                        progressMarker.addClientExecMessage("", new String[] { contents.toString() },
                                                            currentLogMsgTimeStamp);   // message as parameter
                    }
                    else
                    {
                        progressMarker.addClientExecMessage(currentLogMsgKey, (String[])(currentLogMsgParams.toArray(new String[0])), currentLogMsgTimeStamp);
                    }

                    // now make sure everything is clean ...
                    currentLogMsgParams.clear();
                    currentLogMsgTimeStamp = 0L;
                    currentLogMsgKey       = null;
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/ClientExecLog/SWLogMsg", tagPathStep);


        //
        // CLIENT ONLY: Client specific captured information.
        //
        tagPathStep =
            new XMLTagPath()
            {
                public void getElementAttributes(String nameSpaceURI,
                                                 String localName,
                                                 String qName,
                                                 Attributes attrib)
                    throws SAXException
                {
                    String timeStampStr = attrib.getValue("timestamp");
                    try
                    {
                        currentLogMsgTimeStamp = Long.parseLong(timeStampStr);
                    }
                    catch (NumberFormatException nfe)
                    {
                        // we know this is a major error.  Stop processing
                        if (log.isWarnEnabled())
                        {
                            log.warn("Non numeric log message time stamp: " + timeStampStr, nfe);
                        }
                        // We want to make sure that notice is taken of this error.
                        throw new SAXException(nfe);
                    }

                    // Stdout messages never carry a key, so only the parameter list decides the
                    // text stored.
                    currentLogMsgKey = "";
                }

                public
                void getElementData(String nameSpaceURI,
                                    String localName,
                                    String qName,
                                    CharArrayWriter contents)
                    throws SAXException
                {
                    // With no parameters the element text is the message; otherwise only the first
                    // collected parameter is kept and any further ones are dropped.
                    if ((("").equals(currentLogMsgKey)) && (currentLogMsgParams.isEmpty()))
                    {
                        progressMarker.addStdOutMessage(contents.toString(), currentLogMsgTimeStamp);
                    }
                    else
                    {
                        progressMarker.addStdOutMessage((String)(currentLogMsgParams.get(0)),
                                                        currentLogMsgTimeStamp);
                    }

                    // now make sure everything is clean ...
                    currentLogMsgParams.clear();
                    currentLogMsgTimeStamp = 0L;
                    currentLogMsgKey       = null;
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/StdOutLog/SWLogMsg", tagPathStep);

        //
        // CLIENT ONLY: Client specific captured information.
        //
        tagPathStep =
            new XMLTagPath()
            {
                public void getElementAttributes(String nameSpaceURI,
                                                 String localName,
                                                 String qName,
                                                 Attributes attrib)
                    throws SAXException
                {
                    String timeStampStr = attrib.getValue("timestamp");
                    try
                    {
                        currentLogMsgTimeStamp = Long.parseLong(timeStampStr);
                    }
                    catch (NumberFormatException nfe)
                    {
                        // we know this is a major error.  Stop processing
                        if (log.isWarnEnabled())
                        {
                            log.warn("Non numeric log message time stamp: " + timeStampStr, nfe);
                        }
                        // We want to make sure that notice is taken of this error.
                        throw new SAXException(nfe);
                    }

                    currentLogMsgKey = "";
                }

                public
                void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter contents)
                    throws SAXException
                {
                    // Same rule as the stdout log: element text when no parameters were collected,
                    // else only the first parameter.
                    if ((("").equals(currentLogMsgKey)) && (currentLogMsgParams.isEmpty()))
                    {
                        progressMarker.addStdErrMessage(contents.toString(), currentLogMsgTimeStamp);
                    }
                    else
                    {
                        progressMarker.addStdErrMessage((String)(currentLogMsgParams.get(0)),
                                                        currentLogMsgTimeStamp);
                    }

                    // now make sure everything is clean ...
                    currentLogMsgParams.clear();
                    currentLogMsgTimeStamp = 0L;
                    currentLogMsgKey       = null;
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/StdErrLog/SWLogMsg", tagPathStep);


        //
        // CLIENT ONLY: Client specific captured information.
        //
        tagPathStep =
            new XMLTagPath()
            {
                public
                void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter contents)
                    throws SAXException
                {
                    // Just collect the parameter: we'll deal with it later.
                    currentLogMsgParams.add(contents.toString());
                }
            };

        // One handler serves all three log sections because they share the same parameter list.
        progressMarkTags.addTagPath("PolicyProgressMarker/StdErrLog/SWLogMsg/SWLogMsgParam", tagPathStep);
        progressMarkTags.addTagPath("PolicyProgressMarker/StdOutLog/SWLogMsg/SWLogMsgParam", tagPathStep);
        progressMarkTags.addTagPath("PolicyProgressMarker/ClientExecLog/SWLogMsg/SWLogMsgParam", tagPathStep);


        //
        // CLIENT ONLY: Client specific captured information.
        //
        tagPathStep =
            new XMLTagPath()
            {
                public void getElementAttributes(String nameSpaceURI,
                                                 String localName,
                                                 String qName,
                                                 Attributes attrib)
                                           throws SAXException
                {
                    // The name is held until the element's data arrives; a missing name is passed
                    // on as null.
                    propName = attrib.getValue("name");
                }

                public
                void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter contents)
                    throws SAXException
                {
                    progressMarker.setProperty(propName, contents.toString());
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/Properties/Property", tagPathStep);


        //
        // CLIENT ONLY: Client specific captured information.
        //
        tagPathStep =
            new XMLTagPath()
            {
                public
                void getElementAttributes(String nameSpaceURI,
                                          String localName,
                                          String qName,
                                          Attributes attrib)
                {
                    // The stream chosen on Exec_Log applies to every Exec_Log_Msg inside it until
                    // another Exec_Log replaces it.
                    stream = attrib.getValue("stream");
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/Exec_Log", tagPathStep);

            //
            // CLIENT ONLY: Client specific captured information.
            //
        tagPathStep =
            new XMLTagPath()
            {
                public
                void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter contents)
                {
                    // Messages whose stream is neither STDOUT nor STDERR, or is absent, are
                    // dropped.
                    if ("STDOUT".equals(stream))
                    {
                        progressMarker.addStdOutMessage(contents.toString());
                    }
                    else if ("STDERR".equals(stream))
                    {
                        progressMarker.addStdErrMessage(contents.toString());
                    }
                }
            };
        progressMarkTags.addTagPath("PolicyProgressMarker/Exec_Log/Exec_Log_Msg", tagPathStep);

        return (progressMarkTags);
    }

    /** The progress mark being filled in by the parse. */
    private ProgressMark progressMarker = null;

    // CLIENT ONLY: here so we can assemble log messages from the parse
    private long currentLogMsgTimeStamp = 0L;
    private String currentLogMsgKey     = null;
    private List   currentLogMsgParams  = null;
    private String stream               = null;
    private String propName             = null;
}
