package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

/** Constants used by monitors


	@self.volume
    @self.purpose Constants used by monitors
    @self.instance
    @self.subsystem Managed Resource Architecture - Monitors
	*/
public class MonitorConst
{
	/** Copyright notice */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** Relative output location to store monitor data that needs to persist */
	public static final String REL_DATA_DIR = "data/monitor";

	/** String value used for storing a true value in a properties file */
	public static final String BOOLEAN_TRUE = "TRUE";

	/** String value used for storing a false value in a properties file */
	public static final String BOOLEAN_FALSE = "FALSE";
}
