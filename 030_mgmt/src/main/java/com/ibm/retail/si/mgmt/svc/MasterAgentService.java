/*
 * Starts the management agent in master mode. main builds the service and exits with code 1 if
 * construction throws anything. createAgent reads simgmt.pro, requires a non-blank store ID,
 * copies RMI timing and shutdown-diagnostic settings into JVM system properties, and only then
 * obtains the master agent from the factory. postAgentStartup registers a startup-configuration
 * MBean on that agent's MBean server, logging registration errors instead of throwing them, so
 * startup goes on without it.
 */
package com.ibm.retail.si.mgmt.svc;

import com.ibm.it.rome.xslm.Exceptions.ITLMException;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentConfigurationImpl;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.config.MgmtAgentStartup;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.RuntimeOperationsException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main MasterAgentService entry point.  This class is responsible for starting up
 * an instance of the ManagementAgent in Master Agent mode.
 */
public class MasterAgentService extends ManagementAgentService
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    private static Log log = LogFactory.getLog(MasterAgentService.class);

    /**
     * Entry point for starting the Master Agent Service.
     * @param args the optional arguments
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        if (log.isInfoEnabled())
        {
            String msg = ManagementAgentService.createStartupHeader("Master");
            log.info(msg);
        }

        ManagementAgentService service = null;
        try
        {
            // Catching Throwable rather than Exception means errors such as a failed class load
            // also end in a clean exit code instead of an uncaught stack trace.
            service = new MasterAgentService();
        }
        catch (Throwable e)
        {
            int rc = 1;
            if (log.isErrorEnabled())
            {
                log.error("Error starting " + 
                        ManagementAgentService.class.getSimpleName() + ", exiting with rc=" + rc, e);
            }
            // System.exit does not return, so the finally block below never runs on this path and
            // the "now online" message is logged only after a successful construction.
            System.exit(rc);
        }
        finally
        {
            if (log.isInfoEnabled())
            {
                log.info(MasterAgentService.class.getSimpleName() + 
                " creation completed, RMA Master Agent is now online.");
            }
        }
    }

    public MasterAgentService() throws MgmtException, ITLMException
    {
    }

    /**
     * @see com.ibm.retail.si.mgmt.svc.ManagementAgentService#createAgent()
     */
    protected MgmtAgent createAgent() throws MgmtException
    {
        // Each call builds a new configuration object from the properties file, so values are read
        // fresh rather than shared with other callers.
        MgmtAgentConfiguration config = getConfiguration();
        
        //We need to get the store ID from the configuration.
        if(!config.containsKey("com.ibm.retail.si.mgmt.storeId") || 
           config.getProperty("com.ibm.retail.si.mgmt.storeId") == null || 
           config.getProperty("com.ibm.retail.si.mgmt.storeId").trim().equals(""))
        {
            // A key that is absent, null, or only whitespace all fail here, and the agent is never
            // created.
            throw new MgmtException("Missing value for store Id configuration key: " + 
                   "com.ibm.retail.si.mgmt.storeId");
        }
        
        //Read the rmi timeout value from configuration
        String rmiTimeout = config.getProperty("rmi.timeout", "90000");
        // Values stay as strings, in milliseconds by their defaults; they are passed straight into
        // system properties without being parsed, so a non-numeric entry is not rejected here.
        String rmiLeaseValue = config.getProperty("rmi.leaseValue", "60000");
        String rmiCheckInterval = config.getProperty("rmi.checkInterval", "30000");
        
        if(log.isInfoEnabled())
        {
            StringBuffer buf = new StringBuffer("Using the following RMI system property values: ");
            buf.append("rmi.timeout = ").append(rmiTimeout);
            buf.append("rmi.leaseValue = ").append(rmiLeaseValue);
            buf.append("rmi.checkInterval = ").append(rmiCheckInterval);
            log.info(buf.toString());
        }
        
        //Set the system property
        System.setProperty("sun.rmi.transport.connectionTimeout", rmiTimeout);
        System.setProperty("java.rmi.dgc.leaseValue", rmiLeaseValue);
        // All three RMI properties are set before getMasterAgent is called below, so any RMI
        // machinery the agent starts sees the configured values rather than the JVM defaults.
        System.setProperty("sun.rmi.dgc.checkInterval", rmiCheckInterval);
        
        String rmaDiagProp = config.getProperty("rma.javacore.onShutdown", "false");
        // Lowercasing normalises the flag, so a configured "TRUE" or "True" is stored as "true".
        System.setProperty("rma.javacore.onShutdown", rmaDiagProp.toLowerCase());
        
        if(log.isDebugEnabled())
        {
            log.debug(MasterAgentService.class.getSimpleName() + 
                    ": Getting MasterAgent");
        }
        MgmtAgent agent = MgmtAgentFactory.getMasterAgent();
        if(log.isDebugEnabled())
        {
            log.debug(MasterAgentService.class.getSimpleName() + 
                    ": Got MasterAgent");
        }
        return agent;
    }
    
    /**
     * Overridden from the ManagementAgentService to register
     * any additional MBeans outside of the normal ones registered
     * by the base class. Specifically, we want to register 
     * an instance of the MgmtAgentStartupMBean.
     * @see com.ibm.retail.si.mgmt.svc.ManagementAgentService#postAgentStartup()
     */
    protected void postAgentStartup() throws MgmtException
    {
        // Builds "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=MgmtAgentStartup" step by step so
        // the partial text can be logged if the name turns out malformed.
        StringBuffer nameBuf = new StringBuffer("");
        
        //Register the agent startup configuration MBean.
        
        //Create the ObjectName from the master agent base name and the
        //SIF name attributes, then let the agent's ObjectName factory
        //build the final name.
        ObjectName agentStartupCfgName = null;
        
        nameBuf.append("masteragent");
        try
        {
            //Name the MBean
            nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,Id=");
            nameBuf.append("MgmtAgentStartup");
            agentStartupCfgName = new ObjectName(nameBuf.toString());
            // The agent's ObjectName factory turns the base name, Id and component into the final
            // registered name; the parsed ObjectName above only seeds it.
            agentStartupCfgName = agent.getObjectNameFactory().createObjectName(agentStartupCfgName,
                    "MgmtAgentStartup", 
                    "MGMT", null, null);
        }
        catch (MalformedObjectNameException mone)
        {
            // On this path agentStartupCfgName is still null when the registration below runs.
            if (log.isWarnEnabled())
                log.warn("Malformed MgmtAgentStartupMBean ObjectName: " + nameBuf.toString(), mone);
        }

        //Now register it.
        try
        {
            // Each registration failure below is logged at warn level and swallowed, so a missing
            // startup MBean never stops the master agent from coming online.
            agent.getMBeanServer().registerMBean(new MgmtAgentStartup(), agentStartupCfgName);
        }
        catch (NotCompliantMBeanException ncmbe)
        {
            if (log.isWarnEnabled())
                log.warn("MBean not compliant", ncmbe);
        }
        catch (InstanceAlreadyExistsException iaee)
        {
            if (log.isWarnEnabled())
                log.warn("MBean instance already exists: " + agentStartupCfgName, iaee);
        }
        catch (MBeanRegistrationException mbre)
        {
            if (log.isWarnEnabled())
                log.warn("Error registering MBean: " + agentStartupCfgName, mbre);
        }
        catch (RuntimeOperationsException roe)
        {
            if (log.isWarnEnabled())
                log.warn("Error registering MgmtAgentStartupMBean", roe);
        }
        
    }
    
    private MgmtAgentConfiguration getConfiguration()
    {
        String propFile = "simgmt"+".pro";
        // The bare file name is handed to the configuration implementation unchanged;
        // concatenating the two literals yields "simgmt.pro".
        return new MgmtAgentConfigurationImpl(propFile);
    }
}
