package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Provides XML file storage for MonitorPolicyActions. Stores all actions in a single XML file under
 * the configuration directory.
 * 
 */
public class MonitorPolicyActionXML extends SaxReader implements MonitorPolicyActionStorage {

    /**
     * Standard copyright.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The MonitorPolicyAction objects we persist.
     */
    private List persisted = null;

    /**
     * The current MonitorPolicyAction we are populating from the XML data.
     */
    private MonitorPolicyAction currentAction = null;

    /**
     * The current MonitorPolicyAction's type we are populating.
     */
    private String currentType = null;

    /**
     * The current MonitorPolicyAction's Id we are populating.
     */
    private String currentId = null;

    /**
     * The current MonitorPolicyAction's policy we are populating.
     */
    private MonitorPolicy currentPolicy = null;

    /**
     * The current MonitorPolicyAction's target id we are populating.
     */
    private String currentTargetId = null;

    /**
     * Directory where we store the MonitorPolicyAction(s) on disk.
     */
    private RMAFile configDir = null;

    /**
     * Our Logger
     */
    private Log log = LogFactory.getLog(MonitorPolicyXML.class);

    /**
     * MonitorPolicyRegistry used to look up the policies of actions read from XML.
     */
    private MonitorPolicyRegistry policyRegistry = null;

    /**
     * The XML filename for the actions.
     */
    protected static final String XML_FILENAME = "MonitorPolicyActions.xml";

    /**
     * Constructor.
     */
    MonitorPolicyActionXML() {
        super();

        persisted = new LinkedList();

        checkConfigDirectory();
    }

    /**
     * Ensure the configuration storage directory for this object exists or can be created. Does not
     * do anything with the policies, merely makes sure the location is valid.
     * 
     * Conditionally writes log messages because the Agent can continue to function in some manner
     * even if this method has errors.
     */
    private void checkConfigDirectory() {
        RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
        this.configDir = new RMAFile(rmaDataDir, "config/monitor");
        if (this.configDir.exists()) {
            if (this.configDir.isFile()) {
                if (!this.configDir.delete()) {
                    if (this.log.isWarnEnabled()) {
                        this.log.warn("Unable to delete file with same name "
                                + "as monitor policy actions config directory: "
                                + this.configDir);
                    }
                }
            }
        }
        if (!this.configDir.exists()) {
            if (!this.configDir.mkdirs()) {
                if (this.log.isWarnEnabled()) {
                    this.log.warn("Unable to make monitor policy "
                            + "actions config directory: "
                            + this.configDir);
                }
            }
        }
    }

    /**
     * Parse the XML file, reproduce all MonitorPolicyAction objects and return them.
     * 
     * @param registry the registry of monitor policies, used to look up the policy of each action
     * 
     * @return all loaded MonitorPolicyAction objects whose policy was found
     * 
     * @see com.ibm.retail.si.mgmt.monitor.MonitorPolicyActionStorage#loadRegistry(MonitorPolicyRegistry)
     */
    public MonitorPolicyAction[] loadRegistry(MonitorPolicyRegistry registry) {
        this.policyRegistry = registry;
        // Clearing first means a failed or empty parse returns only actions from this call, never
        // entries left from an earlier load.
        this.persisted.clear();
        // The tag trace must be reset before each parse so path matching starts at the document
        // root rather than where a previous parse stopped.
        reinitSaxReader(); // resets tag trace
        boolean errors = false;
        RMAFile file = new RMAFile(this.configDir, MonitorPolicyActionXML.XML_FILENAME);
        String fileName = file.toString();
        try {
            // Each MonitorPolicyAction element is turned into an action and added to persisted by
            // the tag handlers built in makeXMLContentLinks.
            parseFromXMLSrc(file.createInputStream());
        }
        catch (SAXException e) {
            if (this.log.isWarnEnabled()) {
                this.log.warn("Unable to parse monitor policy actions XML file: "
                        + fileName, e);
            }
            errors = true;
        }
        catch (FileNotFoundException fnfe) {
            if (this.log.isInfoEnabled()) {
                this.log.info("Monitor Policy Actions file not found: " + fileName);
            }
            errors = true;
        }
        catch (IOException e) {
            if (this.log.isDebugEnabled()) {
                this.log.debug(this.getClass().getName() + ": " + fileName
                        + " also could not be read from persistence", e);
            }
            errors = true;
        }
        // A second attempt follows any failure of the first parse, using a freshly reset tag
        // trace.
        if (errors) { // xml file not found or bad, parse it once more
            if (this.log.isDebugEnabled()) {
                this.log.debug(this.getClass().getName() + ": " + fileName
                        + " could not be read from" + " persistence. Loading backup file.");
            }
            reinitSaxReader(); // resets tag trace
            file = new RMAFile(this.configDir, MonitorPolicyActionXML.XML_FILENAME);
            fileName = file.toString();
            try {
                // If this attempt fails with a parse or read error, the method returns an empty
                // array at once; if the file is missing, it goes on and returns whatever persisted
                // holds.
                parseFromXMLSrc(file.createInputStream());
            }
            catch (SAXException e) {
                if (this.log.isWarnEnabled()) {
                    this.log.warn("Unable to parse monitor policy actions XML file: "
                            + fileName + " loaded 0 policy actions", e);
                }
                // no more options. All previous attempts failed. Cannot load.
                return new MonitorPolicyAction[0];
            }
            catch (FileNotFoundException fnfe) {
                if (this.log.isInfoEnabled()) {
                    this.log.info("Monitor Policy Actions file not found: " + fileName);
                }
                errors = true;
            }
            catch (IOException e) {
                if (this.log.isDebugEnabled()) {
                    this.log.debug(this.getClass().getName() + ": " + fileName
                            + " also could not be read from" + " persistence. Loaded 0 policy actions.", e);
                }
                // no more options. All previous attempts failed. Cannot load.
                return new MonitorPolicyAction[0];
            }
        }

        // Only actions whose policy was found in the registry and whose type was recognised are in
        // persisted, so this can be shorter than the number of elements in the file.
        MonitorPolicyAction[] retVal = (MonitorPolicyAction[])this.persisted.toArray(new MonitorPolicyAction[0]);
        if (this.log.isInfoEnabled()) {
            this.log.info("Loaded " + retVal.length + " monitor policy actions.");
        }
        if (this.log.isDebugEnabled()) {
            StringBuffer message = new StringBuffer();
            message.append("Loaded Monitor Policy Actions:\n");
            for (int i = 0; i < retVal.length; i++) {
                // Indent level 0 is used here for logging; saveRegistry writes each action at
                // level 1 under the root element.
                message.append(retVal[i].toXML(0, null)).append("\n");
            }
            this.log.debug(message);
        }
        return retVal;
    }

    /**
     * Serialize the MonitorPolicyAction objects to XML on disk.
     * 
     * @param actions the actions to store
     * 
     * @see com.ibm.retail.si.mgmt.monitor.MonitorPolicyActionStorage#saveRegistry(com.ibm.retail.si.mgmt.monitor.MonitorPolicyAction[])
     */
    public void saveRegistry(MonitorPolicyAction[] actions) {
        OutputStream out = null;
        try {
            RMAFile outFile = new RMAFile(this.configDir, MonitorPolicyActionXML.XML_FILENAME);
            // The false argument is passed on every save, and the whole file is rewritten from the
            // given array each time.
            out = outFile.createOutputStream(false);
            StringBuffer buffer = new StringBuffer();
            String newline = System.getProperty("line.separator");
            // The document is built in memory first, so nothing is written to the stream until
            // every action has produced its XML.
            buffer.append("<?xml version=\"1.0\" ?>" + newline);
            buffer.append("<MonitorPolicyActions>" + newline);
            // An empty array still yields a valid document with an empty MonitorPolicyActions
            // root, which loads back as zero actions.
            for (int i = 0; i < actions.length; i++) {
                buffer.append(actions[i].toXML(1, null));
            }
            buffer.append("</MonitorPolicyActions>" + newline);
            // The bytes are UTF-8, which the parser assumes when the XML declaration names no
            // encoding.
            out.write(buffer.toString().getBytes("UTF-8"));
        }
        catch (IOException e) {
            if (this.log.isWarnEnabled()) {
                this.log.warn(this.getClass().getName() + ": " + MonitorPolicyActionXML.XML_FILENAME
                        + " creation failed. Monitor Policy Actions not saved.", e);
            }
        }
        finally {
            // A failure on close is ignored so it cannot hide the result of the write or reach the
            // caller.
            try {
                if (out != null) {
                    out.close();
                }
            }
            catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * The content links for the XML tag path to the right piece of information. Defines the context
     * for individual tag references.
     * 
     * @see com.ibm.retail.si.mgmt.util.xmltools.SaxReader#makeXMLContentLinks()
     */
    public XMLTagPath makeXMLContentLinks() {
        // The root handler clears persisted when the parser first moves into a child element, so
        // each parsed document starts from an empty list.
        XMLTagPath rootTag = new XMLTagPath() {

            public void doParentToChildTransitionPreProcessing() {
                MonitorPolicyActionXML.this.persisted.clear();
            }

        };

        XMLTagPath monitorActions = new XMLTagPath() {

            // Runs when a MonitorPolicyAction element closes, after its Type, Id, PolicyId and
            // TargetIdentifier children have been read into the current fields.
            public void doChildToParentTransitionPostProcessing() {
                // An action whose PolicyId was not found in the registry is dropped here; its
                // lookup failure was already logged by the PolicyId handler.
                if (MonitorPolicyActionXML.this.currentPolicy != null) { // got a parent policy
                    // The Type element holds the fully-qualified class name of the action, matched
                    // exactly against the three known action classes.
                    if (MonitorPolicyActionXML.this.currentType.equals(AgentMonitorPolicyAction.class.getName())) {
                        MonitorPolicyActionXML.this.currentAction = new AgentMonitorPolicyAction(MonitorPolicyActionXML.this.currentPolicy,
                                MonitorPolicyActionXML.this.currentTargetId);
                    }
                    else if (MonitorPolicyActionXML.this.currentType.equals(DeviceMonitorPolicyAction.class.getName())) {
                        MonitorPolicyActionXML.this.currentAction = new DeviceMonitorPolicyAction(MonitorPolicyActionXML.this.currentPolicy,
                                MonitorPolicyActionXML.this.currentTargetId);
                    }
                    else if (MonitorPolicyActionXML.this.currentType.equals(DeviceTypeMonitorPolicyAction.class.getName())) {
                        // Device type actions store their target as a number, so the target text
                        // must parse as an Integer.
                        MonitorPolicyActionXML.this.currentAction = new DeviceTypeMonitorPolicyAction(MonitorPolicyActionXML.this.currentPolicy,
                                new Integer(MonitorPolicyActionXML.this.currentTargetId));
                    }
                    // currentAction stays null when Type matched none of the known classes, and
                    // the action is then logged and skipped.
                    if (MonitorPolicyActionXML.this.currentAction != null) {
                        MonitorPolicyActionXML.this.currentAction.setId(MonitorPolicyActionXML.this.currentId);
                        MonitorPolicyActionXML.this.persisted.add(MonitorPolicyActionXML.this.currentAction);
                    }
                    else {
                        if (MonitorPolicyActionXML.this.log.isWarnEnabled()) {
                            MonitorPolicyActionXML.this.log.warn(this.getClass().getName()
                                    + ": could not load action Id="
                                    + MonitorPolicyActionXML.this.currentId
                                    + " due to unrecognizable" + " type="
                                    + MonitorPolicyActionXML.this.currentType);
                        }
                    }
                }
                // reset for any valid but incomplete actions
                MonitorPolicyActionXML.this.currentType = null;
                // All per-action fields are cleared after every element, so an action that lacks a
                // child cannot inherit the value from the previous action.
                MonitorPolicyActionXML.this.currentId = null;
                MonitorPolicyActionXML.this.currentPolicy = null;
                MonitorPolicyActionXML.this.currentTargetId = null;
                MonitorPolicyActionXML.this.currentAction = null;
            }

        };
        // Paths are relative to the root, so the file's top element must be MonitorPolicyActions
        // for any handler to fire.
        rootTag.addTagPath("MonitorPolicyActions", monitorActions);
        XMLTagPath type = new XMLTagPath() {

            public void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter elemContents) {
                MonitorPolicyActionXML.this.currentType = elemContents.toString();
            }

        };

        rootTag.addTagPath("MonitorPolicyActions/MonitorPolicyAction/Type", type);
        XMLTagPath id = new XMLTagPath() {

            public void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter elemContents) {
                MonitorPolicyActionXML.this.currentId = elemContents.toString();
            }

        };

        rootTag.addTagPath("MonitorPolicyActions/MonitorPolicyAction/Id", id);
        XMLTagPath policyId = new XMLTagPath() {

            public void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter elemContents) {
                // The policy is resolved at parse time, so the registry passed to loadRegistry
                // must already hold its policies; a null result drops the action when the element
                // closes.
                MonitorPolicyActionXML.this.currentPolicy = MonitorPolicyActionXML.this.policyRegistry.getPolicy(elemContents.toString());
                if (MonitorPolicyActionXML.this.currentPolicy == null) {
                    if (MonitorPolicyActionXML.this.log.isWarnEnabled()) {
                        MonitorPolicyActionXML.this.log.warn(this.getClass().getName()
                                + ": could not locate policy for action Id="
                                + MonitorPolicyActionXML.this.currentId
                                + ", policyId="
                                + elemContents.toString());
                    }
                }
            }

        };

        rootTag.addTagPath("MonitorPolicyActions/MonitorPolicyAction/PolicyId", policyId);
        XMLTagPath targetId = new XMLTagPath() {

            public void getElementData(String nameSpaceURI, String localName, String qName, CharArrayWriter elemContents) {
                // The target text is unescaped once more after the parser's own entity decoding.
                MonitorPolicyActionXML.this.currentTargetId = unescapeXML(elemContents.toString());
            }

        };

        rootTag.addTagPath("MonitorPolicyActions/MonitorPolicyAction/TargetIdentifier", targetId);
        return rootTag;
    }

    /**
     * Return the Object that is being populated with the output of the SAX Parser.
     * 
     * @return the Object that is being populated with the output of the SAX Parser.
     * 
     * @see com.ibm.retail.si.mgmt.util.xmltools.SaxReader#getTargetObject()
     */
    public Object getTargetObject() {
        // The parser is handed the same list that the tag handlers fill and that loadRegistry
        // copies into its result.
        return this.persisted;
    }

    /**
     * Convert special XML characters to escaped format.
     * 
     * @param input the alphanumeric String to transform
     * 
     * @return the converted String
     */
    protected static String escapeXML(String input) {
        // The ampersand is replaced first so the ampersands added by the later replacements are
        // not escaped again; for example, "<" becomes "&lt;", not "&amp;lt;".
        input = input.replaceAll("&", "&amp;");
        input = input.replaceAll("<", "&lt;");
        input = input.replaceAll(">", "&gt;");
        input = input.replaceAll("\"", "&quot;");
        input = input.replaceAll("'", "&apos;");

        return input;
    }

    /**
     * Convert escaped XML characters back to their plain form.
     * 
     * @param input the alphanumeric String to transform
     * 
     * @return the converted String
     */
    protected static String unescapeXML(String input) {
        input = input.replaceAll("&lt;", "<");
        input = input.replaceAll("&gt;", ">");
        input = input.replaceAll("&quot;", "\"");
        input = input.replaceAll("&apos;", "'");
        // The ampersand is restored last, so "&amp;lt;" becomes "&lt;" and not "<".
        input = input.replaceAll("&amp;", "&");

        return input;
    }

}
