/*
 * Migrates an older release's CIM configuration from the command line. main parses key=value
 * arguments and checks the configuration directory from a system property, then performMigration
 * picks a path from the source version and the CIM implementation. The V2 path turns the
 * comma-separated class filter property in simgmt.pro into namespace class-filter entries and
 * event registrations. It deletes that property and saves a new configuration through
 * CIMConfigStorage. The WMI V2R2 path loads the saved configuration, adds event registrations and
 * drops some root\wmi class filters before saving it again; other combinations change nothing and
 * count as success.
 */
package com.ibm.retail.rma.inst.cim;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentConfigurationImpl;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.cim.CIMConfig;
import com.ibm.retail.si.mgmt.cim.CIMConfigStorage;
import com.ibm.retail.si.mgmt.cim.CIMConfigStorageImpl;
import com.ibm.retail.si.mgmt.cim.CIMNamespaceConfig;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds the parsed arguments and configuration directory for one run; the static arrays hold the
 * class names, event classes and mapper class names that the migration paths write into namespace
 * configurations.
 */
public class RMACIMConfigMigrate
{
    public static void main(String[] args)
    {
        // Two arguments are the least that can carry both required keys, but two arguments do not
        // prove both are present; the key checks below cover that.
        if (args.length < 2)
        {
            printHelp();
            System.exit(1);
        }

        Map props = new HashMap(args.length);
        StringTokenizer tokens = null;

        // Parse command line arguments
        for (int i = 0; i < args.length; i++)
        {
            // With "=" as the only delimiter, "-impl=WMI" yields exactly the tokens "-impl" and
            // "WMI"; "-impl=" yields one token and "a=b=c" yields three, and both are rejected.
            tokens = new StringTokenizer(args[i], "=", false);
            if (tokens.countTokens() != 2)
            {
                System.err.println("Invalid argument: " + args[i]);
                printHelp();
                System.exit(1);
            }
            // A repeated key keeps its last value, and unknown keys are stored but never read.
            props.put(tokens.nextToken(), tokens.nextToken());
        }
        
        if (!props.containsKey("-impl"))
        {
            System.err.println("No CIM implementation supplied");
            printHelp();
            System.exit(1);
        }
        if (!props.containsKey("-srcVer"))
        {
            System.err.println("No source version supplied");
            printHelp();
            System.exit(1);
        }
        
        // Read from the JVM system properties, so it must be passed with -D rather than as a
        // key=value argument.
        String rmaDir = System.getProperty("com.ibm.retail.si.mgmt.config.dir");
        if (rmaDir == null)
        {
            System.err.println("No RMA directory supplied via the system property: com.ibm.retail.si.mgmt.config.dir");
            printHelp();
            System.exit(1);
        }    

        File configDir = new File(rmaDir);
        // Only existence is checked, so a path naming a regular file passes; unlike the other
        // failures, no help is printed here.
        if (!configDir.exists())
        {
            System.err.println("RMA configuration directory path doesn't exist: " + rmaDir);
            System.exit(1);
        }    

        // Initialize the factory
        MgmtAgentFactory.setConfigurationDirectory(configDir.getAbsolutePath());
        
        // Run the migration
        RMACIMConfigMigrate cfgMigrate = new RMACIMConfigMigrate(props, configDir);
        // The migration methods print their own errors, so a false result only adds the usage text
        // and exit status 1.
        if (!cfgMigrate.performMigration())
        {            
            printHelp();
            System.exit(1);
        }
        else
        {
            System.out.println("CIM configuration migrated successfully");                
        }
    }
    
    private static void printHelp()
    {
        System.out.println("RMACIMConfigMigrate: Migrates RMA CIM Configuration from a prior release.\n");

        System.out.println("Usage: RMACIMConfigMigrate -impl=<Impl> -srcVer=<Version>, where:\n");
        
        System.out.println("<Impl>: The CIM Implementation Name (Pegasus or WMI)");
        System.out.println("<Version>: A version name, i.e. V2, V2R2, V2R3");
    }
    
    /**
     * Keys keep their leading dash, e.g. "-impl" and "-srcVer", exactly as typed before the "=".
     */
    private Map props = null;
    /**
     * Only used to name the directory in the error for an unreadable simgmt.pro.
     */
    private File configDir = null;

    // CIM - Default Class List and Class Exclude list (i.e. those that are
    // supplied by status providers -> lifecycle
    static final String[] DefaultFilter_WMI_CIMV2 =
    {
        "RSS_NumericSensor",
        "RSS_SpNumericSensor",
        "RSS_LedAlarmDevice",
        "Win32_BaseBoard",
        "Win32_BIOS",
        "Win32_CacheMemory",
        "Win32_CDROMDrive",
        "Win32_ComputerSystem",
        "Win32_ComputerSystemProduct",
        "Win32_DesktopMonitor",
        "Win32_DiskDrive",
        "Win32_DiskPartition",
        "Win32_FloppyController",
        "Win32_IDEController",
        "Win32_IDEControllerDevice",
        "Win32_InfraredDevice",
        "Win32_Keyboard",
        "Win32_LocalTime",
        "Win32_LogicalDisk",
        "Win32_LogicalDiskToPartition",
        "Win32_LogicalMemoryConfiguration",
        "Win32_NetworkAdapter",
        "Win32_NetworkAdapterConfiguration",
        "Win32_OnBoardDevice",
        "Win32_OperatingSystem",
        "Win32_PageFile",
        "Win32_ParallelPort",
        "Win32_PhysicalMemory",
        "Win32_PointingDevice",
        "Win32_PortConnector",
        "Win32_Printer",
        "Win32_Process",
        "Win32_Processor",
        "Win32_SCSIController",
        "Win32_SCSIControllerDevice",
        "Win32_SerialPort",
        "Win32_Service",
        "Win32_SMBIOSMemory",
        "Win32_SoundDevice",
        "Win32_SystemBIOS",
        "Win32_SystemDriver",
        "Win32_SystemEnclosure",
        "Win32_SystemSlot",
        "Win32_TimeZone",
        "Win32_USBController",
        "Win32_UTCTime",
        "Win32_VideoController",
        "UPOS_LogicalDevice"            
    };

    /**
     * Both entries also appear in DefaultFilter_WMI_CIMV2; any class in this list is added with
     * false, while every other class is added with true.
     */
    static final String[] ExcludeClassList_WMI_CIMV2 =
    {
        "Win32_LogicalDisk",
        "Win32_LogicalDiskToPartition"
    };

    /**
     * Appended after the classes taken from the old filter property, so these classes are present
     * in the migrated root/cimv2 list whatever the property held.
     */
    static final String[] V2R2_UpdateClassList_WMI_CIM_V2 =
    {
        "RSS_NumericSensor",
        "RSS_SpNumericSensor",
        "RSS_LedAlarmDevice",         
        "Win32_Process"
    };

    /**
     * Empty, so a Pegasus V2 migration adds no classes beyond those in the old filter property.
     */
    static final String[] V2R2_UpdateClassList_PegasusIRES_CIM_V2 =
    {
    };

    /**
     * Removed from the root\wmi namespace during the WMI V2R2 migration.
     */
    static final String[] V2R3_RemovalClassList_WMI_WMI =
    {
        "MSDiskDriver",
        "MSNdis"            
    };

    static final String[] DefaultFilter_WMI_WMI =
    {
        "MSAcpi",
        "MSStorageDriver",
    };

    // Pegasus / IRES - Class List

    static final String[] DefaultFilter_PegasusIRES_CIMV2 =
    {
        "Linux_ComputerSystem",
        "Linux_OperatingSystem",
        "Linux_Processor",
        "Linux_IPProtocolEndpoint",
        "Linux_LocalLoopbackPort",
        "Linux_EthernetPort",
        "Linux_TokenRingPort",
        "Linux_NFSv3SystemConfiguration",
        "Linux_BIOSProduct",
        "Linux_BIOSFeature",
        "Linux_BIOSElement",
        "Linux_Ext2FileSystem",
        "Linux_Ext3FileSystem",
        "Linux_ReiserFileSystem",
        "Linux_BaseBoard",
        "UPOS_LogicalDevice"            
    };

    // CIM V2R3 Additions

    static final String[] EVENT_REG_CLASSES_V2R3_WMI_CIMV2 =
    {
        "UPOS_SysMgmtEvent",
        "RSS_SpNumericSensorAlert"
    };
    /**
     * Parallel to EVENT_REG_CLASSES_V2R3_WMI_CIMV2: the class at index i is registered with the
     * mapper at index i, so both arrays must keep the same length and order.
     */
    static final String[] EVENT_REG_MAPPERS_V2R3_WMI_CIMV2 =
    {
        "com.ibm.retail.si.mgmt.cim.upos.UPOSEventMapper",
        "com.ibm.retail.si.mgmt.cim.RSSSensorDriverEventMapper"
    };

    /**
     * Paired by index with EVENT_REG_MAPPERS_V2R3_WMI_WMI, like the root/cimv2 arrays.
     */
    static final String[] EVENT_REG_CLASSES_V2R3_WMI_WMI =
    {
        "MSStorageDriver_FailurePredictEvent",
    };
    static final String[] EVENT_REG_MAPPERS_V2R3_WMI_WMI =
    {
        "com.ibm.retail.si.mgmt.cim.MSStorage_FailurePredictEventMapper",
    };
        
    RMACIMConfigMigrate(Map props, File configDir)
    {
        this.props = props;
        this.configDir = configDir;
    }

    /**
     * Returns true both when a migration succeeds and when the version needs none; false means
     * simgmt.pro could not be read or a migration step failed.
     */
    boolean performMigration()
    {
        // Check for agent configuration
        MgmtAgentConfiguration agentConfig = new MgmtAgentConfigurationImpl("simgmt.pro");
        // An empty property set is the only sign used to decide that simgmt.pro could not be read.
        if (agentConfig.getPropertyNames().length == 0)
        {
            error("Unable to read simgmt.pro from config directory: " + configDir);
            return false;
        }
        
        boolean rc = true;

        // Perform migration based on the supplied source version and CIM Implementation
        String srcVersion = (String)props.get("-srcVer");
        String impl = (String)props.get("-impl");

        boolean doV2Migration = false;
        boolean doV2R2Migration = false;
        // Comparisons ignore case, e.g. srcVer=v2 with any impl runs only the V2 path, impl=wmi
        // srcVer=V2R2 runs only the V2R2 path, and impl=Pegasus srcVer=V2R2 or any V2R3 source
        // runs neither.
        if ("V2".equalsIgnoreCase(srcVersion)) // is V2
        {
            doV2Migration = true; // Yes
        }
        else if ("WMI".equalsIgnoreCase(impl) && "V2R2".equalsIgnoreCase(srcVersion)) // is WMI and V2R2
        {
            doV2R2Migration = true;            
        }
        else
        {
            // rc is already true, so an unmatched version reports success without touching any
            // configuration.
            rc = true; // No - Don't bother doing anything - we should be up to date
        }

        //
        // Perform version specific migration
        //  -- V2 --
        if (doV2Migration)
        {
            rc = migrateFromV2(agentConfig, impl);
        }
        //  -- V2R2 --
        if (rc && doV2R2Migration)
        {
            rc = migrateFromV2R2(agentConfig);
        }
        return rc;
    }

    /**
     * Writes a fresh configuration built from the old filter property instead of loading one, and
     * returns false only when the storage cannot be created or the save fails.
     */
    private boolean migrateFromV2(MgmtAgentConfiguration agentConfig, String impl)
    {
        // Without the property, no XML configuration is written at all, and the result is still
        // success.
        if (!agentConfig.containsKey("com.ibm.retail.si.mgmt.cim.adapter.filter"))
        {
            // no custom filtering directive exists, just return
            return true;
        }

        // Create Configuration Storage
        CIMConfigStorage cimCfgStorage = null;
        try
        {
            cimCfgStorage = new CIMConfigStorageImpl();
        }
        catch (MgmtException me)
        {
            error("Error creating CIMConfigStorage for CIM XML Configuration", me);
            return false;
        }

        CIMConfig cimConfig = new CIMConfig();

        // The implementation name is matched without case; any value other than WMI or Pegasus
        // adds no namespace, and an empty CIMConfig is saved.
        if ("WMI".equalsIgnoreCase(impl))
        {
            // Create config for root/cimv2
            CIMNamespaceConfig cimv2Cfg = 
                createCimV2ConfigFromV2(agentConfig, DefaultFilter_WMI_CIMV2, ExcludeClassList_WMI_CIMV2, V2R2_UpdateClassList_WMI_CIM_V2);

            // Create default config for root/wmi
            CIMNamespaceConfig wmiCfg =
                createDefaultConfig("root\\wmi", DefaultFilter_WMI_WMI, new String[] {});

            // Add namespaces
            cimConfig.addNamespaceConfig(wmiCfg);
            // The root/cimv2 config is named with a forward slash while root\wmi uses a backslash,
            // which is why migrateFromV2R2 looks up each namespace under both separators.
            cimConfig.addNamespaceConfig(cimv2Cfg);

            if (cimv2Cfg != null)
            {
                // Add V2R3 event registration details
                for (int i=0; i<EVENT_REG_CLASSES_V2R3_WMI_CIMV2.length; i++)
                {
                    // Indexing the mapper array by the class array's index throws
                    // ArrayIndexOutOfBoundsException if the mapper array is shorter.
                    cimv2Cfg.addEventRegistration(EVENT_REG_CLASSES_V2R3_WMI_CIMV2[i], EVENT_REG_MAPPERS_V2R3_WMI_CIMV2[i]);
                }
            }

            if (wmiCfg != null)
            {
                // Add V2R3 event registration details
                for (int i=0; i<EVENT_REG_CLASSES_V2R3_WMI_WMI.length; i++)
                {
                    wmiCfg.addEventRegistration(EVENT_REG_CLASSES_V2R3_WMI_WMI[i], EVENT_REG_MAPPERS_V2R3_WMI_WMI[i]);
                }
            }
        }
        else if ("Pegasus".equalsIgnoreCase(impl))
        {
            // Create config for root/cimv2
            CIMNamespaceConfig cimv2Cfg = createCimV2ConfigFromV2(agentConfig, DefaultFilter_PegasusIRES_CIMV2, new String[] {}, V2R2_UpdateClassList_PegasusIRES_CIM_V2);

            // Add namespaces
            cimConfig.addNamespaceConfig(cimv2Cfg);
        }

        // Save Configuration
        try
        {
            // Runs after createCimV2ConfigFromV2 has already deleted and persisted the filter
            // property in simgmt.pro.
            cimCfgStorage.saveConfig(cimConfig);
            return true;            
        }
        catch (MgmtException e)
        {
            error("Error saving CIM XML Configuration", e);
            return false;
        }
    }

    /**
     * Changes the configuration saved by an earlier run in place, adding registrations and
     * removals, rather than building it from simgmt.pro.
     */
    private boolean migrateFromV2R2(MgmtAgentConfiguration agentConfig)
    {
        // Create Configuration Storage
        CIMConfigStorage cimCfgStorage = null;
        CIMConfig config = null;
        try
        {
            cimCfgStorage = new CIMConfigStorageImpl();
            // A failure to load is reported with the same message as a failure to create the
            // storage.
            config = cimCfgStorage.loadConfig();
        }
        catch (MgmtException me)
        {
            error("Error creating CIMConfigStorage for CIM XML Configuration", me);
            return false;
        }

        // Add / Modify namespaces
        CIMNamespaceConfig cimV2Config = config.getNamespaceConfig("root\\cimv2");
        // The backslash form is tried first and the slash form only when it returns null, so
        // either spelling of root/cimv2 is found.
        cimV2Config = (cimV2Config == null) ? config.getNamespaceConfig("root/cimv2") : cimV2Config;
        
        CIMNamespaceConfig wmiConfig = config.getNamespaceConfig("root\\wmi");
        wmiConfig = (wmiConfig == null) ? config.getNamespaceConfig("root/wmi") : wmiConfig;

        if (cimV2Config != null)
        {
            // Add V2R3 event registration details
            for (int i=0; i<EVENT_REG_CLASSES_V2R3_WMI_CIMV2.length; i++)
            {
                cimV2Config.addEventRegistration(EVENT_REG_CLASSES_V2R3_WMI_CIMV2[i], EVENT_REG_MAPPERS_V2R3_WMI_CIMV2[i]);
            }
        }

        if (wmiConfig != null)
        {
            // Add V2R3 event registration details
            for (int i=0; i<EVENT_REG_CLASSES_V2R3_WMI_WMI.length; i++)
            {
                wmiConfig.addEventRegistration(EVENT_REG_CLASSES_V2R3_WMI_WMI[i], EVENT_REG_MAPPERS_V2R3_WMI_WMI[i]);
            }

            // Remove V2R3 removal class list entries
            for (int i=0; i<V2R3_RemovalClassList_WMI_WMI.length; i++)
            {
                // Applied after the event registrations; both steps touch only root\wmi, and
                // neither runs when that namespace is found under neither spelling.
                wmiConfig.removeClassFilterElement(V2R3_RemovalClassList_WMI_WMI[i]);
            }
        }

        // Save Configuration
        try
        {
            cimCfgStorage.saveConfig(config);
            return true;            
        }
        catch (MgmtException e)
        {
            error("Error saving CIM XML Configuration", e);
            return false;
        }
    }

    /**
     * Builds a namespace config holding every class from defaultClassList, each flagged false when
     * it is in lifecycleExcludeList and true otherwise; an empty exclude list flags every class
     * true.
     */
    private CIMNamespaceConfig createDefaultConfig(String namespace, String[] defaultClassList, String[] lifecycleExcludeList)
    {
        List excludeList = Arrays.asList(lifecycleExcludeList);

        CIMNamespaceConfig config = new CIMNamespaceConfig(namespace);
        for (int i=0; i<defaultClassList.length; i++)
        {
            if (excludeList.contains(defaultClassList[i]))
            {
                config.addClassFilterElement(defaultClassList[i], false);
            }
            else
            {
                config.addClassFilterElement(defaultClassList[i], true);
            }
        }

        return config;
    }

    /**
     * Always returns a new root/cimv2 config: taken from the old filter property plus
     * updateClassList when the property is present, otherwise from defaultClassList, using the
     * exclude list to choose each flag.
     */
    private CIMNamespaceConfig createCimV2ConfigFromV2(MgmtAgentConfiguration agentConfig, String[] defaultClassList, String[] lifecycleExcludeList, String[] updateClassList)
    {
        List excludeList = Arrays.asList(lifecycleExcludeList);

        String cimClass = null;
        CIMNamespaceConfig config = new CIMNamespaceConfig("root/cimv2");
        if (agentConfig != null && agentConfig.containsKey("com.ibm.retail.si.mgmt.cim.adapter.filter"))
        {
            String oldConfigStr = agentConfig.getProperty("com.ibm.retail.si.mgmt.cim.adapter.filter");

            // Set class list based on provided config string
            StringTokenizer tokens = new StringTokenizer(oldConfigStr, ",", false);
            // Consecutive commas produce no empty tokens, and tokens are not trimmed, so in
            // "Win32_Process, Win32_LogicalDisk" the second class keeps its leading space and will
            // not match the exclude list.
            while (tokens.hasMoreTokens())
            {
                cimClass = tokens.nextToken();
                
                if (excludeList.contains(cimClass))
                {
                    config.addClassFilterElement(cimClass, false);
                }
                else
                {
                    config.addClassFilterElement(cimClass, true);
                }
            }

            // Add / update class list entries
            for (int i=0; i<updateClassList.length; i++)
            {
                // With the WMI lists, a property of "Win32_Process,Win32_LogicalDisk" gives
                // Win32_Process true and Win32_LogicalDisk false, then this loop adds the three
                // RSS classes true and passes Win32_Process a second time.
                if (excludeList.contains(updateClassList[i]))
                {
                    config.addClassFilterElement(updateClassList[i], false);
                }
                else
                {
                    config.addClassFilterElement(updateClassList[i], true);
                }
            }

            // Delete the configuration from simgmt.pro
            agentConfig.deleteProperty("com.ibm.retail.si.mgmt.cim.adapter.filter");
            // A persist failure is only reported: the config is still returned and the caller goes
            // on to save the XML configuration.
            try
            {
                agentConfig.persist();
            }
            catch (MgmtException e)
            {
                error("Error persisting agent configuration", e);
            }

        }
        else
        {
            // No configuration present, so use the default supplied
            for (int i=0; i<defaultClassList.length; i++)
            {
                if (excludeList.contains(defaultClassList[i]))
                {
                    config.addClassFilterElement(defaultClassList[i], false);
                }
                else
                {
                    config.addClassFilterElement(defaultClassList[i], true);
                }
            }
        }

        return config;
    }

    private void error(String msg)
    {
        System.err.println(msg);
    }
    /**
     * The stack trace is printed before the message.
     */
    private void error(String msg, Exception e)
    {
        e.printStackTrace();
        System.err.println(msg);
    }
}
