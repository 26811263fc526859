package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

/**
 * Terminal options, queried by property name.
 */
public interface TerminalOptions extends POSAppEventElement {
	/**
     * Determine whether the node defined by propertyName is enabled
     * @return boolean True if the node is enabled; False otherwise
     */
    public boolean isEnabled(String propertyName) throws AEFException;
}
