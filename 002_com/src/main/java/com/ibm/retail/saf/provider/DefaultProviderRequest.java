package com.ibm.retail.saf.provider;

/**
 * This API is used to update provider information. The only current use of this API is to set the terminal number for the provider, so that any
 * requests will not specify the terminal number.
 * 
 */
public class DefaultProviderRequest extends POSRequestImpl implements ProviderRequest {

    /**
     * Null until setPOSTerminalNumber is called.
     */
    protected String terminalNumber = null;

    /**
     * Sets the terminal number.
     * 
     * @param terminalNumber the String terminal number to be associated with this provider.
     */
    public void setPOSTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    /**
     * Returns the terminal number associated with this provider.
     * 
     * @return the String terminal number.
     */
    public String getTerminalNumber() {
        return terminalNumber;
    }

}
