/*
 * Names of the system properties that set the RMI host, port and secondary timeout.
 */
package com.ibm.OS4690;

public interface DMSystemProps {
	public static final String DM_SYS_PROP_RMI_HOST = "DMRMIHost";
	public static final String DM_SYS_PROP_RMI_PORT = "DMRMIPort";
	public static final String DM_SYS_PROP_RMI_SECONDARY_TIMEOUT = "DMSecondaryTimeout";

}
