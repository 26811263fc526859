package com.ibm.retail.si.mgmt.svc;

import com.ibm.it.rome.xslm.Exceptions.ITLMException;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtException;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the management agent services. Creating a service creates the agent
 * (see {@link #createAgent()}), starts it, lets the subclass finish the startup
 * ({@link #postAgentStartup()}) and keeps the JVM running until it is stopped;
 * a shutdown hook then shuts the agent down.
 */
public abstract class ManagementAgentService
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    private static Log log = LogFactory.getLog(ManagementAgentService.class);

    /** The agent this service runs */
    protected MgmtAgent agent = null;

    /**
     * Returns the text logged when an agent service starts.
     * @param agentType the kind of agent, e.g. "Master"
     */
    public static String createStartupHeader(String agentType)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Starting ").append(Version.getManufacturer()).append(' ');
        buf.append(Version.getProductName()).append(' ').append(agentType).append(" Agent Service, version ");
        buf.append(Version.getVersion()).append(" (").append(Version.PID).append(")\n");
        buf.append(Version.IBM_COPYRIGHT_SHORT).append('\n');
        buf.append("Java ").append(System.getProperty("java.version")).append(", ");
        buf.append(System.getProperty("os.name")).append(' ').append(System.getProperty("os.version"));
        return buf.toString();
    }

    /**
     * Creates, starts and keeps running the agent of this service.
     */
    protected ManagementAgentService() throws MgmtException, ITLMException
    {
        // The agent keeps its configuration and data below this directory:
        // -Dcom.ibm.retail.si.mgmt.config.dir, else the working directory.
        if (MgmtAgentFactory.getConfigurationDirectory() == null)
        {
            // Set only when still unset, so a directory set before the service is created takes
            // precedence over the system property and user.dir.
            MgmtAgentFactory.setConfigurationDirectory(
                    System.getProperty(MgmtConst.SYS_PROP_CONFIG_DIR, System.getProperty("user.dir")));
        }
        // Marked before createAgent, so that the agent created next is made as a service agent.
        MgmtAgentFactory.setServiceAgent();
        agent = createAgent();
        agent.start();
        // An exception from start or postAgentStartup leaves the constructor before the shutdown
        // hook and the keep-alive thread exist.
        postAgentStartup();

        // The hook is registered only after a successful startup, so a failed start never runs
        // shutdown.
        Runtime.getRuntime().addShutdownHook(new Thread("RMA Agent Service Shutdown")
        {
            public void run()
            {
                shutdown();
            }
        });

        // The agent's own threads may all be daemons: this one keeps the service alive.
        Thread keepAlive = new Thread("RMA Agent Service")
        {
            public void run()
            {
                // Waits on the service object, the same monitor that shutdown notifies.
                synchronized (ManagementAgentService.this)
                {
                    // The loop rechecks the flag after each wakeup, so a spurious wakeup does not
                    // end the thread. Because shutdown sets the flag before its notifyAll, a
                    // shutdown that starts before this check is still seen.
                    while (!MgmtAgentFactory.isShutDownInProgress())
                    {
                        try
                        {
                            ManagementAgentService.this.wait();
                        }
                        catch (InterruptedException ie)
                        {
                            // An interrupt ends the thread, and with it this thread's hold on the
                            // JVM.
                            return;
                        }
                    }
                }
            }
        };
        // The thread is not marked daemon, so it inherits its creator's daemon status; under a
        // non-daemon creator it keeps the JVM alive until shutdown wakes it.
        keepAlive.start();
    }

    /**
     * Creates the agent this service runs.
     */
    protected abstract MgmtAgent createAgent() throws MgmtException;

    /**
     * Called after the agent has started.
     */
    protected void postAgentStartup() throws MgmtException
    {
    }

    /**
     * Shuts the agent down; with rma.javacore.onShutdown=true a javacore is
     * written first.
     */
    protected void shutdown()
    {
        if (log.isInfoEnabled())
            log.info("Shutting down the RMA agent service");
        // Set first, so the keep-alive loop and other code see shutdown in progress before the
        // agent is torn down.
        MgmtAgentFactory.setShutDownFlag();
        if ("true".equals(System.getProperty("rma.javacore.onShutdown")))
        {
            try
            {
                // Looked up by reflection, so this class also runs on JVMs without
                // com.ibm.jvm.Dump. Any failure is only logged and shutdown goes on.
                Class dumpClass = Class.forName("com.ibm.jvm.Dump");
                // A null parameter-type array selects the no-argument JavaDump method; the null
                // receiver marks the call as static.
                Method javaDumpMethod = dumpClass.getMethod("JavaDump", null);
                javaDumpMethod.invoke(null, null);
            }
            catch (Throwable t)
            {
                if (log.isWarnEnabled())
                    log.warn("Unable to write a javacore on shutdown", t);
            }
        }
        // Guards against an agent that was never assigned.
        if (agent != null)
        {
            agent.shutdown();
        }
        MgmtAgentFactory.releaseMasterAgent();
        synchronized (this)
        {
            // Wakes the keep-alive thread, which then sees the flag and ends.
            notifyAll();
        }
    }
}
