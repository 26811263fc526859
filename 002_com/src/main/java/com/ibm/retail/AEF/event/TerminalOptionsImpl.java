package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

public class TerminalOptionsImpl extends POSAppEventElementImpl
implements TerminalOptions {

    /**
     * Create a new instance.
     */
    public TerminalOptionsImpl(){
        super();
     }

	/**
     * Determine whether the node defined by propertyName is enabled
     * @return boolean True if the node is enabled; False otherwise
     */
    public boolean isEnabled(String propertyName) 
    throws AEFException {
        // Passes the lookup to getBooleanPropertyValue unchanged, including any AEFException it
        // throws.
        return getBooleanPropertyValue(propertyName);
    }

}
