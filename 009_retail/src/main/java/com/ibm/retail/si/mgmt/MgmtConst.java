package com.ibm.retail.si.mgmt;

/**
 * Class containing static constants used by the RMA Management architecture.
 */
public final class MgmtConst {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	public static final String PACKAGE = "com.ibm.retail.si.mgmt";

	//RMA agent version constants
	public static final int AGENT_VERSION_1 = 1;			//Version 1 of the agent
	public static final int AGENT_VERSION_2 = 2;			//Version 2 of the agent
	/**
	 * Release constants continue the integer sequence, so a later release always compares greater
	 * than an earlier one with plain integer ordering.
	 */
	public static final int AGENT_VERSION_V2R2 = 3;         //Version 2 of the agent, release 2
	public static final int AGENT_VERSION_V2R3 = 4;         //Version 2 of the agent, release 3
	public static final int AGENT_VERSION_V2R4 = 5;         //Version 2 of the agent, release 4
	/** Current Agent Version. Not final so it can be changed at runtime. */
	public static int AGENT_VERSION_CURRENT = AGENT_VERSION_V2R4;
	/**
	 * Lists every known version in ascending order, so the last entry equals AGENT_VERSION_CURRENT
	 * only while no code reassigns that field at runtime.
	 */
	public static final int[] AGENT_VERSIONS = {
		AGENT_VERSION_1, AGENT_VERSION_2, AGENT_VERSION_V2R2, AGENT_VERSION_V2R3, AGENT_VERSION_V2R4
	};

	//Agent Domains(s)
	public static final String MASTER_AGENT_DOMAIN = "masteragent";
	public static final String MASTER_AGENT_PROXY_DOMAIN = "maproxy";
	public static final String GENERAL_AGENT_DOMAIN = "generalagent";
	public static final String VIRTUAL_AGENT_DOMAIN = "virtualagent";
	
	/** Default agent properties file name */
	public static final String DEF_AGENT_PROP_FILE = "simgmt.pro";

	/** the name of the SSL configuration alias used by the RMA */
	public static final String SSL_CONFIG_ALIAS_RMA = "RMA";
	/** The name of the SSL configuration alias used by the RMA-MA */
	public static final String SSL_CONFIG_ALIAS_RMA_MA = "RMAMA";

	//JVM system properties we will process
	public static final String SYS_PROP_STOREID_KEY = PACKAGE+".storeId";
	/**
	 * Unlike the keys around it, this one carries no package prefix.
	 */
	public static final String SYS_PROP_RMA_HOME_KEY = "rma.home";
	public static final String SYS_PROP_SIF_MGMT_HOME_KEY = PACKAGE+".sifMgmtHome";
	public static final String SYS_PROP_GEN_AGENT_PROTOCOL = PACKAGE+".generalagent.protocol";
    /** The system property with the alias (SSL config) to use for SOXs management agent */
    public static final String SYS_PROP_GEN_AGENT_SSL_CONFIG_ALIAS = PACKAGE+".generalagent.sslConfigAlias";


	/** The system property used to set the RMI socket timeout, given in milliseconds. */
	public static final String SYS_PROP_AGENT_RMI_SOCKET_TIMEOUT = PACKAGE+".remote.rmi.socket.timeout";
	/** The system property used to set the RMI socket connection timeout, given in milliseconds. */
	public static final String SYS_PROP_AGENT_RMI_SOCKET_CONNECT_TIMEOUT = PACKAGE+".remote.rmi.socket.connect.timeout";

	/** System property that specifies the interface for remote management calls. */
	public static final String SYS_PROP_REMOTE_AGENT_INTERFACE = PACKAGE+".remote.interface";

	/** System property that allows the user to set the device type */
	public static final String SYS_PROP_DEVICE_TYPE = PACKAGE+".device.type";
	/** System property that allows user to force the MA to claim a different set of roles than that discovered by running agents */
	public static final String SYS_PROP_ROLES = PACKAGE+".agent.roles";
	/** System property to set device model number */
	public static final String SYS_PROP_MODEL_NUMBER = PACKAGE+".device.modelnumber";
	/** The path to the file to read the RMA agent configuration properties from. */
	public static final String SYS_PROP_CONFIG_FILE = PACKAGE+".config.file";
	/** The system property to set the configuration directory */
	public static final String SYS_PROP_CONFIG_DIR = PACKAGE+".config.dir";
	/** The system property to set the general agent port */
	public static final String SYS_PROP_GA_PORT = PACKAGE+".generalagent.port";
	/** The system property to set the general agent discovery TTL */
	public static final String SYS_PROP_GA_DISCOVERY_TTL = PACKAGE+".generalagent.discovery.ttl";
	/** The system property to specify the interface list for discovery pings */
	public static final String SYS_PROP_MA_DISCOVERY_IF_LIST = PACKAGE+".masteragent.discovery.interfaces";
	/** System property to allow heap dumps to be created by the RMADataCaptureMBean */
	public static final String SYS_PROP_RMA_DATA_CAPTURE_HEAP_DUMP = PACKAGE+".capture.RMADataCaptureMBean.heapdump";

	//Object name keys for RMA domain
	public static final String OBJ_NAME_STOREID_KEY = "StoreId";
	public static final String OBJ_NAME_DEVICEID_KEY = "DeviceId";
	public static final String OBJ_NAME_SYSTEMID_KEY = "SystemId";
	public static final String OBJ_NAME_SIFMBEAN_KEY = "SIFMBean";
	public static final String OBJ_NAME_SIF_COMP_KEY = "SIFComponent";
	public static final String OBJ_NAME_MBEAN_TYPE_KEY = "SIFType";
	public static final String OBJ_NAME_DEV_MAJ_KEY = "DevMajorVer";
	public static final String OBJ_NAME_DEV_MIN_KEY = "DevMinorVer";
	public static final String OBJ_NAME_ID_KEY = "Id";

	//Values that are used by RMA MBean for static values of certain keys
	public static final String OBJ_NAME_MGMT_SIF_COMPONENT = "MGMT";

	public static final String OBJ_NAME_MGMT_CIM_COMPONENT = "CIM";

	//Management ports
	public static final int GA_SVC_MGMT_PORT = 10151;
	/**
	 * General agents take ports after the service port, so the first one is 10152, and
	 * MA_MGMT_PORT is 10150, just below the service port.
	 */
	public static final int BASE_GA_MGMT_PORT = GA_SVC_MGMT_PORT + 1;
	public static final int MA_MGMT_PORT = 10150;
	public static final int MA_MGMT_PORT_SOXS = 10149;

    public static final String MGMT_PROTOCOL_RMI = "rmi";
    public static final String MGMT_PROTOCOL_SOXS = "soxs";
    public static final String MGMT_PROTOCOL_VGA = "vga";

    /** System property to disable the broadcasting of SOXS connectors via a SOXS advertiser. */
    public static final String SYS_PROP_SOXS_DISABLE_ADVERTISE = 
                                    "mx4j.remote." + MGMT_PROTOCOL_SOXS + ".server.advertiseDisable";

	/**
	 * Accepts any non-negative number, including 0 and values above AGENT_VERSION_V2R4, so passing
	 * this check does not mean the version is in AGENT_VERSIONS.
	 */
	public static boolean isValidAgentVersion( int version ) {
		return version >= 0;
	}
	/**
	 * Returns an external name for the numeric AgentVersion. Useful for consumers
	 *
	 *
	 * @param version int
	 * @return String
	 */
	public static String mapAgentVersionToString (int version) {
		String versionString = null;
		// Any number without a case, including 0 and negative values, maps to "UNKNOWN", so the
		// result is never null.
		switch ( version ) {
			case AGENT_VERSION_1:	versionString = "V1"; 		break;
			case AGENT_VERSION_2:	versionString = "V2"; 		break;
			case AGENT_VERSION_V2R2:versionString = "V2R2"; 	break;
			case AGENT_VERSION_V2R3:versionString = "V2R3"; 	break;
			case AGENT_VERSION_V2R4:versionString = "V2R4"; 	break;
			default:				versionString = "UNKNOWN";	break;
		}

		return versionString;
	}

	//Device type identifiers
	public static final int dTypeAll = -1;
	public static final int dTypeUnknown = 0;
	public static final int dType4690 = 1;
	public static final int dTypeLinux = 2;
	/**
	 * Shares the value 2 with dTypeLinux, so a switch cannot list both constants as cases and a
	 * reverse lookup cannot tell them apart.
	 */
	public static final int dTypeROLO = dTypeLinux;
	public static final int dTypePOSTerm = 3;
	public static final int dTypeConsumer = 4;
	public static final int dTypeWindows2000 = 5;
	public static final int dTypeWindowsXP = 6;
	public static final int dTypeWindows2003 = 7;
	public static final int dTypeIRESTerm = 8;
	public static final int dTypeWindowsVista = 9;
	/**
	 * Returns a new array on each call, so callers may change it without affecting later calls;
	 * dTypeROLO is absent because it duplicates dTypeLinux.
	 */
	public static int[] getDeviceTypes() {
		return new int[] {
			dTypeAll, dTypeUnknown, dType4690, dTypeLinux, dTypePOSTerm, dTypeConsumer,
			dTypeWindows2000, dTypeWindowsXP, dTypeWindows2003, dTypeIRESTerm, dTypeWindowsVista
		};
	}

	/**
	 * Built from the running Version when the class loads, for example "2.4" for major 2 and minor
	 * 4.
	 */
	public static final String DEVICE_DEFAULT_MODEL_NUMBER =
						Version.getMajorVersion() + "." + Version.getMinorVersion();

	/**
	 * Default values used within the AgentRole objects.
	 */
    public static final String GENERAL_AGENT_DEFAULT_ROLE = "RMA-GA";
    public static final String MASTER_AGENT_DEFAULT_ROLE = "RMA-MA";
	public static final String AGENT_ROLE_DEFAULT_MODEL_NUMBER =
		                Version.getMajorVersion() + "." + Version.getMinorVersion();

	/**
	 * Default resource bundle for SI events generated by RMA agents.
	 */
	public static final String DEFAULT_EVENT_RESOURCE_BUNDLE = "com.ibm.retail.si.mgmt.resources.RMAEventResources";

	// -----------------------------------------------------------------
	// Application connection management constants
	// -----------------------------------------------------------------
	public static final int	DefaultPingInterval = 5;
	public static final int DefaultNetworkInterfaceMonitorInterval = 5;	//Interval to check device interface status
	public static final int DefaultNetworkRetryInterval = 10;	    //Interval between successive connection attempts
	/**
	 * Number of missed ping intervals before a device is treated as offline; it is the default for
	 * MgmtDeviceInfo.OfflineThreshold.
	 */
	public static final int MissedIntervalThreshold = 3;
	public static final int ConnectionAttemptInterval = 5;

	//Return codes for Software Distribution
	public static final int SWDIST_RC_OK = 0;					//Operation succeeded
	/**
	 * Zero and the small codes report success or cancellation; codes of 100 and above are errors.
	 */
	public static final int SWDIST_RC_OK_DEFFERED = 1;			//Operation succeeded, deferred
	public static final int SWDIST_RC_CANCELLED = 2;			//Operation cancelled
	public static final int SWDIST_RC_ERR_GENERAL = 100;		//A general error occurred
	public static final int SWDIST_RC_ERR_NO_SD_CLIENT = 101;	//Software Distribution service unavailable
	public static final int SWDIST_RC_ERR_USERID = 200;			//Client could not authenticate with distributor
	public static final int SWDIST_RC_ERR_SERVER = 300;			//SD server is unavailable
	public static final int SWDIST_RC_ERR_PASSWD = 400;			//Client could not authenticate with distributor
	public static final int SWDIST_RC_ERR_BUSY = 500;			//Not ready to distribute now

}
