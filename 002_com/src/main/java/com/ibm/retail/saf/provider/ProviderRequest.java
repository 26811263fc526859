/*
 * A request carrying a POS terminal number, set through setPOSTerminalNumber and read through
 * getTerminalNumber.
 */
package com.ibm.retail.saf.provider;

public interface ProviderRequest
    extends POSRequest
{
	public void setPOSTerminalNumber( String terminalNumber );

	public String getTerminalNumber();
}
