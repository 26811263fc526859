package com.ibm.retail.DevMgr.mgmt;

/**
 * This interface serves as the JMX interface to the base device manager.  It
 * contains methods to enable/disable the base device manager trace facility.
 * 
 */
public interface DevMgrMBean
{
	/**
     * This method is used to ascertain whether trace is enabled.
     * 
     * @return true if trace is enabled.
     */
	public boolean traceEnabled();

	/**
     * This method is used to enable base device manager trace.
     */
	public void enableTrace();

	/**
     * This method is used to disable base device manager trace.
     */
	public void disableTrace();
}
