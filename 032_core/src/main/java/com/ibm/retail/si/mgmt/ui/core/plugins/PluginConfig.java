/*
 * Holds one plugin's class name, ID, pattern and type as plain properties. Nothing is checked on
 * set, and any value never set stays null.
 */
package com.ibm.retail.si.mgmt.ui.core.plugins;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Plugin configuration bean.
 */
public class PluginConfig {
    private String className;
    private String id;
    private String pattern;
    private String type;
        
    /* A logger. */
    private static Log log = LogFactory.getLog(PluginConfig.class);
    
    /**
     * Creates an empty object instance.
     */
    public PluginConfig() {
        super();
        // Logs one debug line for each new instance, only when debug logging is on.
        if (log.isDebugEnabled()) log.debug("Created PluginConfig");
    }
    
    /**
     * @return the className
     */
    public String getClassName() {
        return className;
    }
    
    public String getId() {
        return id;
    }

    /**
     * The pattern is kept and returned as an unparsed string.
     */
    public String getPattern() {
        return pattern;
    }

    public String getType() {
        return type;
    }

    /**
     * @param className the className to set
     */
    public void setClassName(String className) {
        this.className = className;
    }
    
    public void setId(String id) {
        // Stored exactly as given; no trailing slash is stripped here.
        this.id = id;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setType(String type) {
        this.type = type;
    }
}
