package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.monitor.RMABaseMonitor;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.roles.AgentRolesConfiguration;
import com.ibm.retail.si.mgmt.util.roles.Role;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for the different specializations of a Mgmt Agent.  This class contains 
 * the functionality that is common to all different Mgmt Agents including functionality for
 * loading the management beans and creating the MBeanServer to host the management Mbeans. 
 */
public abstract class AbstractMgmtAgent implements MgmtAgent
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * The type of device (RMADeviceTypeConstants)
     */
    protected int deviceType = 0;
    /**
     * The id of the device.  Will typically translate to the 4-digit terminal id but must be
     * able to handle eight-digit IP addresses as well as alphanumeric values
     */
    protected String deviceId = null;
    /**
     * The store id where the device is physically located.  Will be null if the store id 
     * has not been explicitly set.
     */
    protected String storeId = null;
    /**
     * Flag set by subclasses to indicate if the MBeanServer should bind a JNDI nameservice 
     * to it for access remotely.
     */
    protected boolean createNameSvc = true;
    /**
     * Container class for device-specific information about the device that the MgmtAgent 
     * is running on.
     */
    protected MgmtDeviceInfo deviceInfo = null;
    /**
     * Contains the (persisted and non-persisted) runtime configuration properties for the agent
     */
    protected MgmtAgentConfiguration config = null;
    /**
     * Contains a list of the authorized IP addresses allowed to communicate with this agent 
     * remotely load non-local connections.
     */
    protected AgentAuthList agentAuthList = null;
    /**
     * Holds the roles configuration for the agent
     */
    protected AgentRolesConfiguration rolesConfig = null;
    /**
     * Factory used to build the ObjectNames of the agent's MBeans
     */
    protected ObjectNameFactory objNameFactory = null;
    /**
     * MBeanServer that manages all of the MBeans for this agent
     */
    protected MBeanServer mbeanServer = null;
    /**
     * Flag which is set to true once the agent is initialized and then set to false when the
     * agent is shutdown
     */
    private boolean agentStarted = false;

    private String defDomain = null;

    private static Log log = LogFactory.getLog( AbstractMgmtAgent.class );


    /**
     * @param deviceType
     * @throws MgmtException
     */
    public AbstractMgmtAgent( int deviceType, String defDomain )
    throws MgmtException
    {
        // Passing a null device id makes the three-argument constructor derive the id from the
        // device type through MgmtUtils.getDeviceId.
        this( deviceType, defDomain, null );
    }

    /**
     * Creates a remote access agent with the specified device type and device id.  
     * 
     * @param deviceType Type of device to create.  Must be one of the values enumerated in 
     * RMADeviceTypeConstants, must be a valid device type, or an IllegalArgumentException 
     * will be thrown.
     * 
     * @param deviceId String containing the device id for the device; this is typically 
     * the terminal number, but the device id is also used to create the register number.  
     * Accordingly, the device id can also be an 8-digit numeric value or alphanumeric.
     * 
     * @throws MgmtException
     */
    public AbstractMgmtAgent( int deviceType, String defDomain, String deviceId )
    throws MgmtException
    {
        // The device type is checked before any field is set, so an invalid type throws
        // IllegalArgumentException and no partly built agent exists.
        if( !MgmtUtils.isValidDeviceType( deviceType ) )
        {
            throw new IllegalArgumentException( "Device Type: " + deviceType + " is invalid" );
        }

        this.deviceType = deviceType;
        this.defDomain=defDomain;
        // A caller-supplied id is kept as given, without length or format checks, so numeric,
        // eight-digit and alphanumeric ids are all accepted.
        if( deviceId == null )
        {
            this.deviceId = MgmtUtils.getDeviceId( deviceType );
        }
        else
        {
            this.deviceId = deviceId;
        }
        // Load the MgmtAgent specific configuration properties
        config = readConfiguration();

        // Initialize non-persistent data for MgmtAgent
        agentAuthList = new AgentAuthList();

        // The roles configuration must be read before checkForHardwareRole runs, because that
        // method does nothing while rolesConfig is null.
        rolesConfig = readRolesConfig();

        // Check to see if the hardware model role that this agent will operate in is found
        // in the roles configuration.  If it is not found, it will be added to the roles
        // configuration.
        checkForHardwareRole();
    }

    /**
     * Looks up the hardware model of this device and adds it as a role to the roles
     * configuration if it is not already present.
     */
    private void checkForHardwareRole()
    {
        // readRolesConfig is abstract and may return null; in that case no hardware role is added.
        if( rolesConfig == null ) return;

        String hwModel = null;
        try
        {
            // The hardware model class is loaded by name at run time, so this class compiles and
            // runs without it. If the class is missing, the lookup is skipped silently, with no
            // log entry at all.
            Class cl    = Class.forName( "com.ibm.retail.si.mgmt.config.HardwareModelConfig" );
            Class[] c   = { int.class };
            Method m = cl.getMethod( "getMachineModel", c );
            // getMachineModel is static, so invoke is given a null target; the device type is
            // boxed to fill its single int parameter.
            hwModel = (String) m.invoke( null, new Integer( deviceType ) );
        }
        catch( SecurityException e )
        {
            if( log.isTraceEnabled() )
            {
                log.trace( "Caught SecurityException getting hardware model", e );
            }
        }
        catch( IllegalArgumentException e )
        {
            if( log.isTraceEnabled() )
            {
                log.trace( "Caught IllegalArgumentException getting hardware model", e );
            }
        }
        catch( ClassNotFoundException ignored )
        {}
        catch( NoSuchMethodException e )
        {
            if( log.isTraceEnabled() )
            {
                log.trace( "Caught NoSuchMethodException getting hardware model", e );
            }
        }
        catch( IllegalAccessException e )
        {
            if( log.isTraceEnabled() )
            {
                log.trace( "Caught IllegalAccessException getting hardware model", e );
            }
        }
        catch( InvocationTargetException e )
        {
            if( log.isTraceEnabled() )
            {
                log.trace( "Caught InvocationTargetException getting hardware model", e );
            }
        } // catch

        // Every reflection failure leaves hwModel null, so startup goes on without a hardware role
        // rather than failing.
        if( hwModel != null )
        {
            if( log.isInfoEnabled() )
            {
                log.info( "Detected hardware model: " + hwModel );
            }
            // Models shorter than seven characters are ignored. For "4610246", the model group is
            // "4610" (characters 0-3) and the type is "246" (characters 4-6); any characters past
            // the seventh are dropped.
            if( hwModel.length() >= 7 )
            {
                String model = hwModel.substring( 0, 4 ); // the model group, e.g. 4610
                String type = hwModel.substring( 4, 7 ); // the machine type, e.g. 246
                try
                {
                    // A role is only added when the model group is absent. An existing role for
                    // the same group is left as it is, even if it lacks this machine type.
                    Role hwRole = rolesConfig.getRole( model );
                    if( hwRole == null )
                    {
                        if( log.isDebugEnabled() )
                        {
                            log.debug( "Adding role: " + model + " model: " + type );
                        }

                        String[] typeArray = new String[]{ type };
                        rolesConfig.addRole( model, typeArray );
                    }
                }
                catch( MgmtException e )
                {
                    if( log.isDebugEnabled() )
                    {
                        log.debug( "Error updating/checking hardware roles", e );
                    }
                }
            }
        }
    } // checkForHardwareRole

    /**
     * Starts the MgmtAgent which starts the MBeans for the agent and populates the
     * MBeanServer.
     * 
     * @throws MgmtException
     */
    protected void start( boolean initNameFactory )
    throws MgmtException
    {
        // A second call to start is a no-op. The flag is read here without the lock that
        // isAgentStarted and setAgentStopped take.
        if( agentStarted )
        {
            if( log.isInfoEnabled() )
            {
                log.info( "MgmtAgent already started" );
            }
            return;
        } // if

        // Initialize the ObjectNameFactory to store-specific defaults
        if( initNameFactory )
        {
            // The static ObjectNameFactory defaults are set before the per-agent factory is built,
            // so callers passing false keep whatever defaults were set before.
            ObjectNameFactory.initialize( deviceId, getSystemId(), storeId );
        }

        // storeId is only set by subclasses; it may still be null here.
        objNameFactory = new ObjectNameFactory( deviceId, getSystemId(), storeId );

        // Create the MBeanServer
        if( log.isDebugEnabled() )
        {
            log.debug( "Creating MBeanServer..." );
        }

        mbeanServer = createMBeanServer( defDomain );

        if( log.isDebugEnabled() )
        {
            log.debug( "MBeanServer Created for agent: " + getSystemId() + "\n" +
                "MBeanServer Class: " + mbeanServer.getClass().getName() );
        }

        // Register the MgmtAgentConfiguration bean so we can interact with agent properties
        // remotely.
        try
        {
            // The default domain is concatenated into the name, so a null defDomain gives the
            // domain "null". The factory then rewrites this name with the agent's identifiers.
            ObjectName configObjName = new ObjectName( defDomain +
                ":SIFMBean=true,SIFComponent=MGMT,Id=MgmtAgentConfiguration" );
            configObjName = objNameFactory.createObjectName( configObjName,
                "MgmtAgentConfiguration", "MGMT", null, null );
            mbeanServer.createMBean( MgmtAgentConfigurationMBean.class.getName(), configObjName,
                new Object[]{config},
                new String[]{MgmtAgentConfiguration.class.getName()} );
            if( log.isDebugEnabled() )
            {
                log.debug( "Registered MgmtAgentConfigurationMBean" );
            }
        }
        catch( Exception e )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error creating MgmtAgentConfigurationMBean", e );
            }
        }
        agentStarted = true;
    } // start


    /**
     * Starts the MgmtAgent which starts the MBeans for the agent and populates the
     * MBeanServer.  This method is public, while the protected start(boolean) is the 
     * implementation method and can be passed a value for initializing the 
     * ObjectNameFactory object properties
     * 
     * @throws MgmtException
     */
    public void start()
    throws MgmtException
    {
        start( true );
    } // start

    /**
     * @return true if the agent has been started and not yet stopped
     */
    public synchronized boolean isAgentStarted()
    {
        return agentStarted;
    }

    /**
     * @see MgmtAgent#getMBeanServer()
     */
    public MBeanServer getMBeanServer()
    {
        return mbeanServer;
    }


    /**
     * @see MgmtAgent#getDeviceInfo()
     */
    public MgmtDeviceInfo getDeviceInfo()
    {
        return deviceInfo;
    }


    /**
     * @see MgmtAgent#getAgentConfiguration() 
     * @see com.ibm.retail.si.mgmt.MgmtAgent#getAgentConfiguration()
     */

    public MgmtAgentConfiguration getAgentConfiguration()
    {
        return config;
    }


    /**
     * @see com.ibm.retail.si.mgmt.MgmtAgent#getAgentAuthList()
     */
    public AgentAuthList getAgentAuthList()
    {
        return agentAuthList;
    }

    /**
     * @see com.ibm.retail.si.mgmt.MgmtAgent#getObjectNameFactory()
     */
    public ObjectNameFactory getObjectNameFactory()
    {
        return objNameFactory;
    }


    /**
     * @see com.ibm.retail.si.mgmt.MgmtAgent#getRolesConfiguration()
     */
    public AgentRolesConfiguration getRolesConfiguration()
    {
        return rolesConfig;
    } // getRolesConfig

    protected synchronized void setAgentStopped()
    {
        agentStarted = false;
    }


    /**
     * @see com.ibm.retail.si.mgmt.MgmtAgent#shutdown()
     */
    protected void doShutdown()
    {
        // Agent type 2 skips the shared monitor and scheduler shutdown. Both are static and would
        // otherwise be stopped for every agent in the JVM.
        if( deviceInfo != null && deviceInfo.getAgentType() != 2 )
        {
            RMABaseMonitor.shutdown();
        }

        // Shutdown the MBeanServer
        MBeanServerFactory.releaseMBeanServer( mbeanServer );
        // Dropping the reference after release means later calls to getMBeanServer return null
        // instead of a released server.
        mbeanServer = null;

        // Stops the scheduler used for metrics collection and other time-based tasks
        if( deviceInfo != null && deviceInfo.getAgentType() != 2 )
        {
            RMATaskScheduler.shutdown();
        }

    }


    /**
     * Unregisters every MBean that queryNames returns, including the JMX implementation's own
     * beans; those attempts fail and are swallowed below.
     */
    protected void deregisterAllMBeans()
    {
        try
        {
            if( log.isDebugEnabled() )
            {
                log.debug( "Unregistering all MBeans..." );
            }
            // Passing null for both name and query matches every registered MBean. Throws
            // NullPointerException, caught below, if called after doShutdown.
            Set mbeanSet = mbeanServer.queryNames( null, null );
            Iterator mbeans = mbeanSet.iterator();
            ObjectName nextMBean = null;
            while( mbeans.hasNext() )
            {
                try
                {
                    nextMBean = (ObjectName) mbeans.next();

                    // Log it in trace only, skipping MBeans from the JMX domain in the log
                    if( !nextMBean.getDomain().equalsIgnoreCase( "JMImplementation" ) )
                    {
                        if( log.isTraceEnabled() )
                        {
                            log.trace( "Unregistering MBean: " + nextMBean.getCanonicalName() );
                        }
                    }
                    // Unregister the MBean...
                    mbeanServer.unregisterMBean( nextMBean );
                }
                catch( InstanceNotFoundException e )
                {
                    if( log.isTraceEnabled() )
                    {
                        log.trace( "MBean instance not found when unregistering MBean during shutdown",
                            e );
                    }
                }
                catch( MBeanRegistrationException e )
                {
                    if( log.isTraceEnabled() )
                    {
                        log.trace( "MBeanRegistrationException unregistering MBean during shutdown",
                            e );
                    }
                }
                catch( Throwable t )
                {
                    if( log.isTraceEnabled() )
                    {
                        log.trace( "Error unregistering MBean during shutdown", t );
                    }
                }
            }
            if( log.isDebugEnabled() )
            {
                log.debug( "All MBeans unregistered" );
            }
        }
        catch( Throwable t )
        {
            if( log.isDebugEnabled() )
            {
                log.debug( "Throwable caught unregistering all MBeans", t );
            } // if
        } // catch
    } // deregisterAllMBeans

    //--------------------------------------------------------------------------------------------------
    //
    //  Abstract methods
    //
    //--------------------------------------------------------------------------------------------------

    /**
     * @see com.ibm.retail.si.mgmt.MgmtAgent#shutdown()
     */
    public abstract void shutdown();


    /**
     * @see #start()
     */
    protected abstract void loadMgmtMBeans()
    throws MgmtException;


    /**
     * @see #shutdown()
     */
    protected abstract void unloadMgmtMBeans()
    throws MgmtException;


    /**
     * Returns the default MBeanServer for a specific RMA agent.  This method will be called
     * by the start methods to create the MBeanServer and register all of the MBeans.
     *
     * @param defDomain MUST be the default domain for the MBeanServer created by StoreServices.
     *
     * @return the default MBeanServer created for the specific agent.
     */
    protected abstract MBeanServer createMBeanServer( String defDomain );

    /**
     * Get the system ID of the store on which this agent is running
     */
    protected abstract String getSystemId();


    /**
     * This method is implemented by device-specific subclasses to get the management
     * agent's port number.
     *
     */
    protected abstract int getMgmtPort();

    /**
     * Gets the store ID where this device is located 
     */

    protected abstract String getStoreId();
    

    /**
     * Read and return the configuration of the agent
     */
    protected abstract MgmtAgentConfiguration readConfiguration()
    throws MgmtException;

    /**
     * Read and return the roles configuration 
     */
    protected abstract AgentRolesConfiguration readRolesConfig()
    throws MgmtException;

} // class AbstractMgmtAgent
