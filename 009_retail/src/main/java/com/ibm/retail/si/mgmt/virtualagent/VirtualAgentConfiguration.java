/*
 * Holds a virtual agent's configuration in memory only, with every method delegating to one
 * Properties object; persist() keeps nothing.
 */
package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.util.Properties;

public class VirtualAgentConfiguration implements MgmtAgentConfiguration {
    public static final String COPYRIGHT           = Version.IBM_COPYRIGHT_SHORT;

    /** serial version UID */
    static final long serialVersionUID = 5444536599042447013L;
    
    /**
     * Filled only through setProperty, so every key is a String.
     */
    private Properties config = null;
    
    public VirtualAgentConfiguration() {
        config = new Properties();
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration#getProperty(java.lang.String)
     */
    public String getProperty(String key) {
        // Returns null when the key is absent.
        return config.getProperty(key);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration#getProperty(java.lang.String, java.lang.String)
     */
    public String getProperty(String key, String defaultVal) {
        // The default comes back only when the key is absent, not when it is present with an empty
        // value.
        return config.getProperty(key, defaultVal);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration#getPropertyNames()
     */
    public String[] getPropertyNames() {
        // The toArray call relies on every key being a String, which holds since keys enter only
        // through setProperty.
        return config.keySet().toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration#containsKey(java.lang.String)
     */
    public boolean containsKey(String key) {
		return config.containsKey(key);
	}

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration#setProperty(java.lang.String, java.lang.String)
     */
    public void setProperty(String key, String value) {
    	config.setProperty(key, value);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration#deleteProperty(java.lang.String)
     */
    public void deleteProperty(String key) {
        // Removing a key that is not present does nothing.
        config.remove(key);
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.MgmtAgentConfiguration#persist()
     */
    public void persist() throws MgmtException {
        // Virtual agent config doesn't currently persist
        return;
    }
}
