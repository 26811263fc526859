package com.ibm.retail.si.mgmt.ui.core.plugins;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * MBean view extension. 
 */
public abstract class MBeanViewExtension extends DefaultExtension {
    private ObjectName pattern;
    
    /**
     * Sets the pattern to select only some MBeans to represent in this extension.
     * 
     * @param pattern
     */
    public void setPattern(String pattern) {
        // A malformed pattern is only printed, and the previous pattern stays unchanged (null if
        // none was set).
        try {
            this.pattern = new ObjectName(pattern);
        } catch (MalformedObjectNameException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @return The pattern for the MBeans to represent in this extension.
     */
    public ObjectName getPattern() {
        return this.pattern;
    }
}
