/*
 * Holds an editable agent startup configuration, which lists notification listener bindings and
 * MBeans to create. It renders that configuration as HTML-escaped XML, saves it with one backup
 * generation, and can reload it from either saved file. During MBean registration, preRegister
 * stores the server. postRegister then resolves the startup directory, loads the primary file and
 * every other .xml file there, and records each configuration in configs. For each one it
 * schedules a task with that server. Editing methods work on config, which postRegister sets, so
 * they expect registration to have finished. preDeregister unapplies every recorded configuration
 * from the stored server.
 */
package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFilenameFilter;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

public class MgmtAgentStartup implements MgmtAgentStartupMBean, MBeanRegistration {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Resolved against MgmtAgentFactory's configuration directory in postRegister. The trailing
     * slash lets log messages append a file name directly.
     */
    private static final String REL_CONFIG_DIR = "config/startup/";
    /**
     * Hardcoded persisted level 1 XML file name
     */
    private static final String XML_FILENAME = "AgentStartupConfig_1.xml";
    /**
     * Hardcoded persisted level 2 XML file name (backup of 1)
     */
    private static final String XML_FILENAME_BAK = "AgentStartupConfig_2.xml";

    private static Log log = LogFactory.getLog(MgmtAgentStartup.class);
    /**
     * Current configuration that is modified as user does different actions
     * before it is persisted, or read from persisted
     */
    private AgentStartupConfig config = null;
    /**
     * Set in preRegister. It is handed to each scheduled registration task and used again by
     * preDeregister to unapply configs.
     */
    private MBeanServer server = null;
    /**
     * List of AgentStartupConfig objects, including all of the data from the
     * files and the agent runtime modifications, that have been applied to the
     * system
     */
    private List configs = null;
    /**
     * Location of the folder that the xml is stored in
     */
    private RMAFile configDir = null;

    /**
     * Results are built by appending detail text straight onto these prefixes, so callers can test
     * the start of the returned string.
     */
    private static final String MSG_SUCCESS = "SUCCESS";

    private static final String MSG_FAILED = "FAILED";

    public MgmtAgentStartup() {
        // The list is wrapped as synchronized. preDeregister still takes its lock explicitly,
        // because iterating a synchronized list requires it.
        configs = Collections.synchronizedList(new LinkedList());
    }

    public String addNotificationListener(
        String broadcasterObjName,
        String listenerObjName) {
        // Compares the raw strings before parsing, so two spellings of the same ObjectName are not
        // caught here.
        if (broadcasterObjName.equals(listenerObjName)) {
            return MSG_FAILED + " broadcaster and listener cannot be the same MBean";
        }

        try {
            // Both names are parsed here, and a malformed one throws before config is touched.
            NotificationListener nl = new NotificationListener(broadcasterObjName, listenerObjName);

            // Returns false for a duplicate. Equality is by both parsed ObjectNames
            // (NotificationListener.equals), so key order in the strings does not matter.
            if (config.addNotificationListener(nl)) {
                return MSG_SUCCESS;
            } else {
                return MSG_FAILED + " NotificationListener already present";
            }
        } catch (MalformedObjectNameException e) {
            return MSG_FAILED + " MalformedObjectNameException";
        }
    }

    /**
     * @return SUCCESS or FAILED msg
     */
    public String removeNotificationListener(
        String broadcasterObjName,
        String listenerObjName) {

        try {
            // A freshly built instance can find the stored one because equals compares source and
            // destination ObjectNames, not identity.
            if (config
                .removeNotificationListener(new NotificationListener(
                    broadcasterObjName,
                    listenerObjName))) {
                return MSG_SUCCESS;
            } else {
                return MSG_FAILED + " not found";
            }
        } catch (MalformedObjectNameException e) {
            return MSG_FAILED + " MalformedObjectNameException";
        }
    }

    /**
     * Adds MBean that takes no arguments in the constructor
     * 
     */
    public String addMBeanNoArgs(String className, String objectName) {
        try {
            // Building the MBean first means a malformed name is rejected before the duplicate
            // check.
            MBean mBean = new MBean(className, objectName);

            if (config.containsMBean(objectName)) {
                return (MSG_FAILED + objectName + " already present");
            } else {
                // Only the in-memory config changes. Nothing reaches the server or disk until
                // persistCurrentXml.
                config.addCreateMBean(mBean);
                return (MSG_SUCCESS + "<br>" + mBean.toString());
            }
        } catch (MalformedObjectNameException e) {
            return (MSG_FAILED + " MalformedObjectNameException " + objectName);
        }
    }

    public String addMBeanWithArgs(
        String className,
        String objectName,
        String args,
        String values) {
        try {
            MBean mBean = new MBean(className, objectName);

            if (config.containsMBean(objectName)) {
                return (MSG_FAILED + objectName + " already present");
            } else {
                // Types and values are split on commas without escaping, so no single value can
                // contain a comma. Each element is trimmed; for "int, long" the types are
                // "int" and "long".
                String[] types = stringToArray(args, ",");
                // An empty string yields one empty element, so "" and "" give one empty type/value
                // pair. By contrast, types "int,String" with values "5" give lengths 2 and 1 and
                // fail below.
                String[] argValues = stringToArray(values, ",");

                if (types.length != argValues.length) {
                    return MSG_FAILED
                        + " number of argument types and values do not match";
                }
                // Types and values are paired by position, and constructor arguments keep this
                // order.
                for (int i = 0; i < types.length; i++) {
                    mBean.addArg(new MBeanArg(types[i], argValues[i]));
                }
                config.addCreateMBean(mBean);
                return (MSG_SUCCESS + "<br>" + mBean.toString());
            }
        } catch (MalformedObjectNameException e) {
            return (MSG_FAILED
                + " MalformedObjectNameException "
                + objectName);
        }
    }

    /**
     *
     * @param objectName
     * @return SUCCESS or FAILED msg
     */
    public String removeMBean(String objectName) {
        // Matches by object name string and changes only the in-memory config.
        if (!config.removeCreateMBean(objectName)) {
            return MSG_FAILED + " not found";
        } else {
            return MSG_SUCCESS;
        }
    }

    public String getCurrentXml() {
        // Escaped so the XML text shows literally when a management console renders the result as
        // HTML.
        return escapeHTML(config.toString());
    }

    public String getPersistedXmlLevel1() {
        String currXml;
        try {
            // A missing primary file yields an empty config, so its empty XML is shown instead of
            // an error.
            AgentStartupConfig config1 = getPersisted1Config();
            currXml = config1.toString();
        } catch (SAXException e) {
            currXml = "Unable to parse agent startup" + " config XML file";
            if (log.isErrorEnabled()) {
                log.error(currXml + ": " + configDir + XML_FILENAME, e);
            }
            return currXml;
        } catch (IOException e) {
            currXml = "Unable to read agent startup" + " config XML file";
            if (log.isErrorEnabled()) {
                log.error(currXml + ": " + REL_CONFIG_DIR + XML_FILENAME, e);
            }
            return currXml;
        }
        // Only successful XML is escaped; error messages are returned as plain text.
        return escapeHTML(currXml);
    }

    public String getPersistedXmlLevel2() {
        String bakXml = "";
        try {
            AgentStartupConfig config2 = getPersisted2Config();
            bakXml = config2.toString();
        } catch (SAXException e) {
            bakXml = "Unable to parse backup" + " agent startup config XML file";
            if (log.isErrorEnabled()) {
                log.error(bakXml + ": " + REL_CONFIG_DIR + XML_FILENAME_BAK, e);
            }
            return bakXml;
        } catch (IOException e) {
            bakXml = "Unable to read backup" + " agent startup config XML file";
            if (log.isErrorEnabled()) {
                log.error(bakXml + ": " + REL_CONFIG_DIR + XML_FILENAME_BAK, e);
            }
            return bakXml;
        }
        return escapeHTML(bakXml);
    }

    /**
     * When the primary file is absent, this returns an empty config rather than failing. Resetting
     * to level 1 with no saved file therefore clears the current config.
     */
    private AgentStartupConfig getPersisted1Config() throws SAXException, IOException {
        RMAFile config1 = new RMAFile(configDir, XML_FILENAME);
        if (!config1.exists()) {
            return new AgentStartupConfig();
        }
        AgentStartupConfigReader reader = new AgentStartupConfigReader();
        return (AgentStartupConfig) reader.parseFromXMLSrc(config1.createInputStream());
    }

    private AgentStartupConfig getPersisted2Config() throws SAXException, IOException {
        RMAFile config2 = new RMAFile(configDir, XML_FILENAME_BAK);
        if (!config2.exists()) {
            return new AgentStartupConfig();
        }
        AgentStartupConfigReader reader = new AgentStartupConfigReader();
        return (AgentStartupConfig) reader.parseFromXMLSrc(config2.createInputStream());
    }

    /**
     * Unlike the getPersisted methods, a missing path or a directory yields null, which the caller
     * skips.
     */
    private AgentStartupConfig getParsedConfig(RMAFile configFile)
        throws SAXException,
            IOException {
        if (!configFile.exists() || configFile.isDirectory()) {
            if (log.isInfoEnabled()) {
                log.info(
                    "Agent startup config file: "
                        + configFile
                        + " does not exist");
            }
            return null;
        }

        AgentStartupConfigReader reader = new AgentStartupConfigReader();
        return (AgentStartupConfig) reader.parseFromXMLSrc(
            configFile.createInputStream());
    }

    /**
     * Rotates before writing. If _1 holds A and _2 holds B, saving C leaves C in _1 and A in _2,
     * and B is discarded.
     */
    public String persistCurrentXml() {
        OutputStream out = null;
        try {
            // if we have a equivalent to XML_FILENAME, call it
            // XML_FILENAME_BAK before we overwrite it

            RMAFile fileToBackup = new RMAFile(configDir, XML_FILENAME);
            if (fileToBackup.exists()) {
                // if we have a equivalent to XML_FILENAME_BAK,
                // that file is going to be deleted
                RMAFile fileToDelete = new RMAFile(configDir, XML_FILENAME_BAK);
                if (fileToDelete.exists()) {
                    fileToDelete.delete();
                }

                fileToBackup.renameTo(new RMAFile(configDir, XML_FILENAME_BAK));
            }

            // recreate XML file
            out = fileToBackup.createOutputStream(false);
            // getBytes uses the platform default charset.
            out.write(config.toString().getBytes());

            out.flush();
        } catch (IOException e) {
            return MSG_FAILED + " IOException";
        } finally {
            if (out != null) {
                try {
                    // A close failure is ignored; the outcome was already decided by write and
                    // flush.
                    out.close();
                } catch (Exception ex) {
                }
            }
        }
        return MSG_SUCCESS;
    }

    public String resetCurrentXmlToLevel1() {
        try {
            // Replaces only the editable config. The new object is not added to configs or
            // applied, so the server keeps what startup applied.
            config = getPersisted1Config();
        } catch (SAXException e) {
            String msg = "Unable to parse primary agent" + " startup config XML file";
            if (log.isErrorEnabled()) {
                log.error(msg + ": " + REL_CONFIG_DIR + XML_FILENAME, e);
            }
            return MSG_FAILED + ":" + msg;
        } catch (IOException e) {
            String msg = "Unable to read primary agent" + " startup config XML file";
            if (log.isErrorEnabled()) {
                log.error(msg + ": " + REL_CONFIG_DIR + XML_FILENAME, e);
            }
            return MSG_FAILED + ":" + msg;
        }
        return MSG_SUCCESS;
    }

    public String resetCurrentXmlToLevel2() {
        try {
            // Same as level 1, but from the backup file. A missing backup also yields an empty
            // config.
            config = getPersisted2Config();
        } catch (SAXException e) {
            String msg = "Unable to parse backup agent" + " startup config XML file";
            if (log.isErrorEnabled()) {
                log.error(msg + ": " + REL_CONFIG_DIR + XML_FILENAME_BAK, e);
            }
            return MSG_FAILED + ":" + msg;
        } catch (IOException e) {
            String msg = "Unable to read backup agent" + " startup config XML file";
            if (log.isErrorEnabled()) {
                log.error(msg + ": " + REL_CONFIG_DIR + XML_FILENAME_BAK, e);
            }
            return MSG_FAILED + ":" + msg;
        }
        return MSG_SUCCESS;
    }

    /**
     * Replaces characters in a String with their HTML equivalents.
     * 
     * @return HTML-encoded String
     */
    private String escapeHTML(String s) {
        // Example: "a <b>\r\n" becomes "a&nbsp;&lt;b&gt;<br>". '\r' is dropped so a CRLF produces
        // one line break, a tab becomes five non-breaking spaces, and null gives "".
        StringBuffer sb = new StringBuffer();
        if (s != null) {
            int n = s.length();
            for (int i = 0; i < n; i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '<' :
                        sb.append("&lt;");
                        break;
                    case '>' :
                        sb.append("&gt;");
                        break;
                    case '&' :
                        sb.append("&amp;");
                        break;
                    case '"' :
                        sb.append("&quot;");
                        break;
                    case ' ' :
                        sb.append("&nbsp;");
                        break;
                    case '\t' :
                        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                        break;
                    case '\n' :
                        sb.append("<br>");
                        break;
                    case '\r' :
                        break;
                    default :
                        sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Splits on every occurrence of the delimiter and trims each piece, keeping empty pieces. "a,
     * ,b" gives ["a","","b"] and "a," gives ["a",""]. A null input throws NullPointerException.
     */
    private String[] stringToArray(String stringValues, String delimiter) {
        Vector valuesVct = new Vector();
        int start = 0;
        int end = stringValues.indexOf(delimiter, start);
        while (end != -1) {
            valuesVct.add(stringValues.substring(start, end).trim());
            // Adding 1 skips exactly one character, which fits the single-character "," that the
            // only caller passes.
            start = end + 1;
            end = stringValues.indexOf(delimiter, start);
        }
        // add the last arg
        valuesVct.add(stringValues.substring(start, stringValues.length()).trim());

        return (String[]) valuesVct.toArray(new String[0]);
    }

    public ObjectName preRegister(MBeanServer svr, ObjectName objectName)
        throws Exception {
        //store the server pointer for applying configs

        this.server = svr;
        // Returning the given name keeps whatever name the registering code chose.
        return objectName;
    }

    /**
     * registrationDone is not checked, so the directory and config loading run either way.
     */
    public void postRegister(Boolean registrationDone) {
        //get reference to the config directory
        RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
        configDir = new RMAFile(rmaDataDir, REL_CONFIG_DIR);

        // A plain file at the directory path would block mkdirs, so it is removed first.
        if (configDir.exists() && configDir.isFile()) {
            //if there is a file with the same name, delete it
            if (!configDir.delete()) {
                if (log.isWarnEnabled()) {
                    log.warn(
                        "Unable to delete file with same name"
                            + " as startup config directory: "
                            + configDir);
                }
            }
        }
        if (!configDir.exists()) {
            if (!configDir.mkdirs()) {
                if (log.isWarnEnabled()) {
                    log.warn(
                        "Unable to make agent startup config directory: "
                            + configDir);
                }
            }
        }

        // Set to an empty config first so that config stays usable if reading the primary file
        // throws. Edits then start from empty.
        config = new AgentStartupConfig();
        try {
            config = getPersisted1Config();
            // Recorded before scheduling so preDeregister can unapply it.
            addConfig(config); //keep a reference for unregister
            // Applying is deferred to the scheduler instead of running inside registration. The
            // task holds the same object that the editing methods later change.
            RMATaskScheduler.getInstance().schedule(new ExtensionMBeanRegistrationTask(config, server));
        } catch (SAXException e) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Unable to parse primary agent startup config XML file",
                    e);
            }
        } catch (IOException e) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Unable to read primary agent startup config XML file",
                    e);
            }
        }

        //Get the filter for startup config xml files (any xml file in the
        // config/startup directory not named XML_FILENAME or
        // XML_FILENAME_BAK)

        RMAFilenameFilter fileFilter = new RMAFilenameFilter() {
            // Accepts only names directly in configDir ending in ".xml" in any case. The two
            // managed files are excluded so the primary is not applied twice and the backup is not
            // applied at all. For example, "Extra.XML" is accepted and "AgentStartupConfig_2.xml"
            // is rejected.
            public boolean accept(RMAFile dir, String name) {
                if ((dir == null)
                    || (name == null)
                    || (!dir.equals(configDir))
                    || (XML_FILENAME.equals(name))
                    || (XML_FILENAME_BAK.equals(name))) {
                    return false;
                }

                if (!name.toLowerCase().endsWith(".xml")) {
                    return false;
                }

                return true;
            }
        };
        //get the list of files

        RMAFile[] xmlFiles = configDir.listFiles(fileFilter);
        AgentStartupConfig readConfig = null;
        //process list of files

        for (int i = 0; i < xmlFiles.length; i++) {
            if (log.isDebugEnabled()) {
                log.debug("Processing config XML file: " + xmlFiles[i]);
            }
            try {
                readConfig = getParsedConfig(xmlFiles[i]);
                if (readConfig != null) {
                    // Scheduled only when parsing returned a config; null means the file vanished
                    // or is a directory.
                    addConfig(readConfig);
                    RMATaskScheduler.getInstance().schedule(new ExtensionMBeanRegistrationTask(readConfig, server));
                }
            } catch (SAXException e) {
                if (log.isErrorEnabled()) {
                    log.error(
                        "Unable to parse secondary agent "
                            + "startup XML file: "
                            + xmlFiles[i],
                        e);
                }
            } catch (IOException e) {
                if (log.isErrorEnabled()) {
                    log.error(
                        "Unable to read secondary agent "
                            + "startup XML file: "
                            + xmlFiles[i],
                        e);
                }
            }
        }
    }

    public void preDeregister() throws Exception {
        //unapply all configuration elements in the runtime

        if (log.isTraceEnabled()) {
            log.trace("MgmtAgentStartup.preDeregister called");
        }
        // Unapplies in load order, primary file first. Throwable is caught per config so one
        // failure does not stop the rest.
        synchronized (configs) {
            Iterator iter = configs.iterator();
            while (iter.hasNext()) {
                AgentStartupConfig currentConfig = (AgentStartupConfig) iter.next();
                try {
                    if (log.isTraceEnabled()) {
                        log.trace("Unapplying config");
                    }
                    currentConfig.unApplyConfig(server);
                } catch (Throwable t) {
                    if (log.isErrorEnabled()) {
                        log.error("Uncaught Throwable unapplying startup config", t);
                    }
                }
            }
        }

        return;
    }

    public void postDeregister() {
        return;
    }

    /**
     * Keeps a reference to an Agent Startup config. Configs are loaded from
     * multiple xml files, all of them are retained in the same configs list,
     * so they can be unapplied
     * 
     */
    private void addConfig(AgentStartupConfig config) {
        // The contains/add pair is not atomic, but both calls come from postRegister. Duplicates
        // are judged by AgentStartupConfig equality.
        if (!configs.contains(config)) {
            configs.add(config);
        }
    }

}
