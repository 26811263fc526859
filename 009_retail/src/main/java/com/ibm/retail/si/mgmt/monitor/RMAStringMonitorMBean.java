package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

/**
 * The RTL String Monitor MBean interface. This interface defines all the methods
 * and attributes needed for creating and configuring an RTL String Monitor MBean
 * on an MBeanServer.
 */
public interface RMAStringMonitorMBean extends RMARecordableMonitorMBean
{
	/**
	 * Attribute names exposed through JMX follow from these getter and setter pairs, so renaming
	 * them changes the management interface.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Sets the list of strings to be alarmed for if they match the monitored string.
	 * @param errorStrings array of strings to be alarmed for if they match the monitored string
	 */
	public void setErrorStrings(String errorStrings[]);

	/**
	 * Returns the list of strings to be alarmed for if they match the monitored string.
	 * @return array of strings to be alarmed for if they match the monitored string
	 */
	public String[] getErrorStrings();

	/**
	 * Sets the list of strings to be warned for if they match the monitored string.
	 * @param warningStrings array of strings to be warned for if they match the monitored string
	 */
	public void setWarningStrings(String warningStrings[]);

	/**
	 * Returns the list of strings to be warned for if they match the monitored string.
	 * @return array of strings to be warned for if they match the monitored string
	 */
	public String[] getWarningStrings();

	/**
	 * Sets the list of strings to not be warned or alarmed for whether or not they match the monitored string.
	 * @param normalStrings array of strings not to be warned or alarmed for if they match the monitored string
	 */
	public void setNormalStrings(String normalStrings[]);

	/**
	 * Returns the list of strings not to be warned or alarmed for whether or not they match the monitored string.
	 * @return array of strings not to be warned or alarmed for if they match the monitored string
	 */
	public String[] getNormalStrings();

	/**
	 * Sets the default type of notification which should be sent
	 * when there is no match of the string's value to a list of strings.
	 * @param stateType type of state to set
	 */
	public void setDefaultStateType(int stateType);

	/**
	 * Returns the default type of notification which is sent
	 * when there is no match of the string's value to a list of strings.
	 * @return type of state that is set
	 */
	public int getDefaultStateType();

}
