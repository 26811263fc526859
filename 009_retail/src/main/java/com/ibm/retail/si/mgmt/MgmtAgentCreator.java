package com.ibm.retail.si.mgmt;

/**
 * Creates management agent instances
 *
 */
public interface MgmtAgentCreator {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
	/**
	 * @param platformType The type of platform to create the mgmt agent for
	 * @throws MgmtException
	 * @return The platform specific implementation of the master agent
	 */
	public MgmtAgent createMasterAgent(int platformType) throws MgmtException;
	
	/**
	 * @param platformType The type of platform to create the mgmt agent for
	 * @throws MgmtException
	 * @return The platform specific implementation of the general purpose mgmt agent
	 */
	public MgmtAgent createGeneralAgent(int platformType) throws MgmtException;
	
}
