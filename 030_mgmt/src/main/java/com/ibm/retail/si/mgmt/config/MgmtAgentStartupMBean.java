package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Management interface; each operation returns a status string that starts with SUCCESS or FAILED
 * rather than throwing.
 */
public interface MgmtAgentStartupMBean {
    String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static final String OBJECT_NAME_ID = "MgmtAgentStartup";
    /**
     * The domain is left out, so the caller must put one before the leading colon to get a full
     * ObjectName.
     */
    public static final String OBJECT_NAME_BASE =
        ":SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID;

    /**
     * Add NotificationListener elementto our agent startup config object
     */
    public String addNotificationListener(
        String broadcasterObjName,
        String listenerObjName);

    /**
     * Remove NotificationListener from agent startup config object
     */
    public String removeNotificationListener(
        String broadcasterObjName,
        String listenerObjName);

    /**
     * Add MBean that takes no constructor arguments to agent startup config
     * object.
     */
    public String addMBeanNoArgs(String className, String createName);

    /**
     * Add MBean to agent startup config object with an arguments. Types and
     * values args should be comma separated lists.
     */
    public String addMBeanWithArgs(
        String className,
        String createName,
        String types,
        String values);

    /**
     * Remove MBean from agent startup config object
     */
    public String removeMBean(String objName);

    /**
     * Retrieve a String version of current config object
     */
    public String getCurrentXml();

    /**
     * Retrieve a String version of last persisted config object
     */
    public String getPersistedXmlLevel1();

    /**
     * Retrieve a String version of last persisted config object (the one before
     * Level1)
     */
    public String getPersistedXmlLevel2();

    /**
     * Writes the current config to the xml file
     */
    public String persistCurrentXml();

    /**
     * Replaces the in-memory config with the parsed primary file, or with an empty config if that
     * file does not exist.
     */
    public String resetCurrentXmlToLevel1();

    /**
     * Same as Level1 but reads the backup file that persistCurrentXml rotates into place.
     */
    public String resetCurrentXmlToLevel2();
}
