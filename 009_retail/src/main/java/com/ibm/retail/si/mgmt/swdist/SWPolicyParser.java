/*
 * Turns a software policy XML document into an SWPolicyXML model. The model holds one
 * SWPolicyTarget per targetOS, and each target has resource files and install and uninstall
 * execution steps. makeXMLContentLinks registers a handler on each element path below
 * SoftwarePolicy. The handlers share this parser's fields: the root handler creates policyXML,
 * SWPolicyTarget sets policyTarget, and Reboot or Exec builds executeStep. Later handlers write
 * into whatever those fields currently hold, so they rely on their enclosing element's handler
 * having run first. getTargetObject hands back the finished model.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SWPolicyParser extends SaxReader {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Shared by every handler for debug output on targetOS and warnings on bad sizes or arguments.
     */
    private static Log log = LogFactory.getLog(SWPolicyParser.class);

    /**
     * Step currently being built by a Reboot or Exec handler; ExecArg handlers append to whichever
     * step was created last.
     */
    private ExecutionStep executeStep = null;

    /**
     * File description for the most recent Component element; it is replaced on each one.
     */
    private FileDesc resFile = null;

    /**
     * Target of the most recent SWPolicyTarget element; Reboot, Exec and Component handlers add
     * into it, so it must be set before they run.
     */
    private SWPolicyTarget policyTarget = null;

    /**
     * Result model, null until the root handler creates it for a parse.
     */
    private SWPolicyXML policyXML = null;

    /**
     * Returns the model from the latest parse, or null if no root element was ever processed.
     */
    public Object getTargetObject() {
        return policyXML;
    }

    /**
     * Paths are spelled from the SoftwarePolicy element down. Installation and DeInstallation
     * reuse the same handler classes and differ only in the location flag given to each.
     */
    public XMLTagPath makeXMLContentLinks() {

        /*
         * Create the root tag path and insert all the Policy targets
         */
        XMLTagPath rootTag = new XMLTagPath() {
            // Creates a fresh model on entering the root, so each parse starts with no targets and
            // no description.
            public void doParentToChildTransitionPreProcessing() {
                policyXML = new SWPolicyXML();
            }
        };

        XMLTagPath descriptor = new XMLTagPath() {

            public void getElementData(String nameSpaceURI, String localName,
                    String qName, CharArrayWriter elemContents)
                    throws SAXException {

                // Trimming drops the indentation and line breaks around the text, so "\n   Store
                // update\n" is stored as "Store update".
                policyXML.setDescription(elemContents.toString().trim());
            }
        };
        rootTag.addTagPath("SoftwarePolicy/SWPolicyDescriptor/Description",
                descriptor);

        XMLTagPath swpTarget = new XMLTagPath() {
            /*
             * (non-Javadoc)
             * 
             * @see com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath#getElementAttributes(java.lang.String,
             *      java.lang.String, java.lang.String,
             *      org.xml.sax.Attributes)
             */
            public void getElementAttributes(String nameSpaceURI,
                    String localName, String qName, Attributes attrib)
                    throws SAXException {

                // This is null when the attribute is absent; SWPolicyTarget.setTargetOS rejects
                // null and any OS that SWDClientConst does not accept, by throwing
                // IllegalArgumentException.
                String targetOS = attrib.getValue("targetOS");
                if (log.isDebugEnabled()) {
                    log.debug("Parsed targetOS: "+targetOS);
                }

                try {
                    policyTarget = new SWPolicyTargetImpl(targetOS);
                } catch (IllegalArgumentException iae) {

                    // Wrapping the exception as a SAXException ends the parse and keeps the cause.
                    throw new SAXException(iae);
                }
                // Targets are keyed by OS, so a second SWPolicyTarget with the same targetOS
                // replaces the first in the model.
                policyXML.addSWPolicyTarget(policyTarget);
            }

        };
        rootTag.addTagPath("SoftwarePolicy/SWPolicyTarget", swpTarget);

        // A Reboot element becomes a reboot step in the install or uninstall list, depending on
        // which section it appears in.
        rootTag.addTagPath(
                "SoftwarePolicy/SWPolicyTarget/Installation/Reboot",
                new RebootTagPath(RebootTagPath.GEN_INSTALL));

        rootTag.addTagPath(
                "SoftwarePolicy/SWPolicyTarget/DeInstallation/Reboot",
                new RebootTagPath(RebootTagPath.GEN_UNINSTALL));

        rootTag.addTagPath("SoftwarePolicy/SWPolicyTarget/Installation/Exec",
                new ExecTagPath(ExecTagPath.GEN_INSTALL));

        rootTag.addTagPath(
                "SoftwarePolicy/SWPolicyTarget/DeInstallation/Exec",
                new ExecTagPath(ExecTagPath.GEN_UNINSTALL));

        // Arguments under either section go to the current executeStep, so which list they end in
        // follows from the Exec they belong to.
        rootTag.addTagPath(
                "SoftwarePolicy/SWPolicyTarget/Installation/Exec/ExecArg",
                new ExecArgTagPath());

        rootTag.addTagPath(
                "SoftwarePolicy/SWPolicyTarget/DeInstallation/Exec/ExecArg",
                new ExecArgTagPath());

        XMLTagPath resourceFile = new XMLTagPath() {
            /*
             * (non-Javadoc)
             * 
             * @see com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath#getElementAttributes(java.lang.String,
             *      java.lang.String, java.lang.String,
             *      org.xml.sax.Attributes)
             */
            public void getElementAttributes(String nameSpaceURI,
                    String localName, String qName, Attributes attrib)
                    throws SAXException {
                // A new FileDesc per Component keeps one file's attributes from carrying into the
                // next.
                resFile = new FileDesc();

                resFile.setResFilename(attrib.getValue("filename"));

                // size is optional; when it is absent, setResFileSize is not called at all.
                String sizeStr = attrib.getValue("size");
                if (sizeStr != null) {
                    try {
                        resFile.setResFileSize(Long.parseLong(sizeStr));
                    } catch (NumberFormatException nfe) {
                        // A size of -1 marks it as unknown; SWPolicyTarget.addResFile counts
                        // negative sizes as 0, so size="12KB" adds nothing to the total bytes.
                        resFile.setResFileSize(-1);
                        if (log.isWarnEnabled()) {
                            log
                                    .warn(
                                            "SWPolicyParser: Non numeric file size value:"
                                                    + sizeStr, nfe);
                        }
                    }
                }

                String checksumStr = attrib.getValue("checksum");
                if (checksumStr != null) {
                    resFile.setResFileChecksum(checksumStr);
                }

                // addResFile ignores a FileDesc the target already contains, so a duplicate
                // Component adds nothing.
                policyTarget.addResFile(resFile);
            }
        };
        rootTag.addTagPath(
                "SoftwarePolicy/SWPolicyTarget/SWPolicyResourceFiles/Component",
                resourceFile);

        return rootTag;
    }

    /**
     * Builds a reboot ExecutionStep with a fixed executable and type from a Reboot element's
     * attributes. It adds the step to the current target's install or uninstall list, chosen by
     * location.
     */
    private class RebootTagPath extends XMLTagPath {

        /**
         * GEN_INSTALL (0) or GEN_UNINSTALL (1); the switch adds nothing for any other value.
         */
        private int location = 0;

        private static final int GEN_INSTALL = 0;

        private static final int GEN_UNINSTALL = 1;

        private RebootTagPath(int location) {
            this.location = location;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath#getElementAttributes(java.lang.String,
         *      java.lang.String, java.lang.String,
         *      org.xml.sax.Attributes)
         */
        public void getElementAttributes(String nameSpaceURI,
                String localName, String qName, Attributes attrib) {
            parseRebootExec(attrib);

            // The cast is needed because addInstallExec and addUnInstallExec exist only on
            // SWPolicyTargetImpl, which is the class the SWPolicyTarget handler creates.
            switch (location) {
            case GEN_INSTALL:
                ((SWPolicyTargetImpl) policyTarget)
                        .addInstallExec(executeStep);
                break;
            case GEN_UNINSTALL:
                ((SWPolicyTargetImpl) policyTarget)
                        .addUnInstallExec(executeStep);
                break;
            }
        }

        /**
         * Absent expectedRC, rcFile or failureLog attributes are stored as empty strings instead
         * of null.
         */
        private void parseRebootExec(Attributes attrib) {

            executeStep = new ExecutionStep();
            executeStep.setExecutable("Sysboot");
            executeStep.setExecType("Reboot");

            if (attrib.getValue("expectedRC") != null) {
                executeStep.setExpectedRC(attrib.getValue("expectedRC"));
            } else {
                executeStep.setExpectedRC("");
            }

            if (attrib.getValue("rcFile") != null) {
                executeStep.setRcFile(attrib.getValue("rcFile"));
            } else {
                executeStep.setRcFile("");
            }

            if (attrib.getValue("failureLog") != null) {
                executeStep.setFailureLog(attrib.getValue("failureLog"));
            } else {
                executeStep.setFailureLog("");
            }

        }
    }

    /**
     * Works in two phases: the attribute callback creates and fills a new step, and the
     * element-data callback adds that step to the install or uninstall list.
     */
    private class ExecTagPath extends XMLTagPath {

        private int location = 0;

        private static final int GEN_INSTALL = 0;

        private static final int GEN_UNINSTALL = 1;

        private ExecTagPath(int location) {
            this.location = location;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath#getElementAttributes(java.lang.String,
         *      java.lang.String, java.lang.String,
         *      org.xml.sax.Attributes)
         */
        public void getElementAttributes(String nameSpaceURI,
                String localName, String qName, Attributes attrib)
                throws SAXException {
            // The new step replaces the shared one first, so this Exec's ExecArg children append
            // to it and not to an earlier step.
            executeStep = new ExecutionStep();
            try {
                // An IllegalArgumentException from the setters becomes a SAXException, which ends
                // the parse.
                commonExecAttribParse(attrib);
            } catch (IllegalArgumentException iae) {
                throw new SAXException("Missing or illegal value supplied",
                        iae);
            }

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath#getElementData(java.lang.String,
         *      java.lang.String, java.lang.String,
         *      java.io.CharArrayWriter)
         */
        public void getElementData(String nameSpaceURI, String localName,
                String qName, CharArrayWriter elemContents) {
            // The list stores a reference to the same ExecutionStep object, so arguments appended
            // to executeStep show up in the listed step whichever callback runs first.
            switch (location) {
            case GEN_INSTALL:
                ((SWPolicyTargetImpl) policyTarget)
                        .addInstallExec(executeStep);
                break;
            case GEN_UNINSTALL:
                ((SWPolicyTargetImpl) policyTarget)
                        .addUnInstallExec(executeStep);
                break;
            default:
            }

        }

        /**
         * executable and expectedRC are passed through as given, even when null; execType defaults
         * to "Normal", and rcFile and failureLog default to "".
         */
        private void commonExecAttribParse(Attributes attrib) {

            executeStep.setExecutable(attrib.getValue("executable"));
            executeStep.setExpectedRC(attrib.getValue("expectedRC"));

            if (attrib.getValue("execType") == null) {
                executeStep.setExecType("Normal");
            } else {
                executeStep.setExecType(attrib.getValue("execType"));
            }

            if (attrib.getValue("rcFile") == null) {
                executeStep.setRcFile("");
            } else {
                executeStep.setRcFile(attrib.getValue("rcFile"));
            }

            if (attrib.getValue("failureLog") != null) {
                executeStep.setFailureLog(attrib.getValue("failureLog"));
            } else {
                executeStep.setFailureLog("");
            }
        }
    }

    /**
     * Appends each ExecArg's value attribute to the step created by the enclosing Exec, in
     * document order.
     */
    private class ExecArgTagPath extends XMLTagPath {
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath#getElementAttributes(java.lang.String,
         *      java.lang.String, java.lang.String,
         *      org.xml.sax.Attributes)
         */
        public void getElementAttributes(String nameSpaceURI,
                String localName, String qName, Attributes attrib)
                throws SAXException {
            try {
                executeStep.appendArgument(attrib.getValue("value"));
            } catch (IOException ioe) {
                if (log.isWarnEnabled()) {
                    log
                            .warn(
                                    "makeXMLContentLinks(): Error parsing Exec Arguments",
                                    ioe);
                }
                // Rethrowing as a SAXException ends the parse instead of leaving an incomplete
                // argument list.
                throw new SAXException(ioe);
            }
        }
        
    }
}
