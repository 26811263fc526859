/*
 * Builds the master agent's own MBean server and fills it with proxy MBeans that forward to the
 * JVM's platform MBean server. The createMBeanServer override creates the server and then calls
 * createJREMBeanProxies, which checks a fixed list of single-instance platform names and queries
 * each multi-instance type for all its instances. Each found name goes to createJREMBeanProxy,
 * which builds the proxy's ObjectName through the agent's object name factory and registers a
 * plain or an emitting proxy. Failures are caught and logged per MBean, so one bad MBean doesn't
 * stop the rest.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtLocalMBeanEmitterProxy;
import com.ibm.retail.si.mgmt.MgmtLocalMBeanProxy;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.lang.management.ManagementFactory;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Master agent whose MBean server also holds proxy MBeans for the JRE platform MBeans.
 */
public class JMXMasterAgent extends MasterAgent {

    /** IBM copyright string. */
    public static final String COPYRIGHT =
        Version.IBM_COPYRIGHT_SHORT;
    
    /** a commons-logging Log for low level tracing. */
    private static Log log = LogFactory.getLog(JMXMasterAgent.class);


    public JMXMasterAgent(int deviceType) throws MgmtException {
        super(deviceType);
    }
    
    /**
     * Creates the agent MBean server and registers proxies in it for the MBeans
     * of the platform MBean server.
     */
    @Override
    protected MBeanServer createMBeanServer(String domain) {
        MBeanServer retVal = MBeanServerFactory.createMBeanServer(domain);
        
        // Create the local JRE Beans
        MBeanServer jreMBeanServer = ManagementFactory.getPlatformMBeanServer();
        
        createJREMBeanProxies(jreMBeanServer, retVal);

        return retVal;
    }
    
    
    private void createJREMBeanProxies(MBeanServer jreMBeanServer, MBeanServer agentMBeanServer) {
        // Single instance MBeans
        String[] singleInstanceMBeanNames = {
                "java.lang:type=ClassLoading",
                "java.lang:type=Compilation",
                "java.lang:type=Memory",
                "java.lang:type=OperatingSystem",
                "java.lang:type=Runtime",
                "java.lang:type=Threading",
                "java.util.logging:type=Logging",
        };
        
        // Names absent from the platform server are skipped; for these the proxy id is the type
        // itself, so type=Memory gives id Memory.
        for (int i = 0; i < singleInstanceMBeanNames.length; i++) {
            try {
                ObjectName name = new ObjectName(singleInstanceMBeanNames[i]);
                String type = name.getKeyProperty("type");

                if (jreMBeanServer.isRegistered(name)) {
                    createJREMBeanProxy(jreMBeanServer, name, type, type, agentMBeanServer);
                }
            } catch (MalformedObjectNameException e) {
                if (log.isErrorEnabled()) log.error("Caught MalformedObjectNameException", e);
            }
        }
        
        // Multi instance MBeans
        String[] multiInstanceMBeanTypes = {
                "java.lang:type=GarbageCollector",
                "java.lang:type=MemoryManager",
                "java.lang:type=MemoryPool"
        };
        
        // One buffer is reused for each pattern; for GarbageCollector it becomes
        // java.lang:type=GarbageCollector,* which matches every instance of that type whatever its
        // other keys.
        StringBuffer queryStr = new StringBuffer();
        for (int i = 0; i < multiInstanceMBeanTypes.length; i++) {
            queryStr.setLength(0);
            queryStr.append(multiInstanceMBeanTypes[i]).append(",*");
            try {
                ObjectName queryName = new ObjectName(queryStr.toString());
                ObjectName[] objNames = 
                    jreMBeanServer.queryNames(queryName, null).toArray(new ObjectName[0]);
                for (int j = 0; j < objNames.length; j++) {
                    ObjectName objName = objNames[j];
                    // For multi-instance MBeans the name key tells instances apart and becomes the
                    // proxy id.
                    String type = objName.getKeyProperty("type");
                    String name = objName.getKeyProperty("name"); 
                    
                    createJREMBeanProxy(jreMBeanServer, objName, type, name, agentMBeanServer);
                }
            } catch (MalformedObjectNameException e) {
                if (log.isErrorEnabled()) log.error("Caught MalformedObjectNameException", e);
            }
        }
    }
    
    
    /**
     * Wraps one platform MBean in a proxy registered in the agent server; id and the type-based
     * base name go to the object name factory.
     */
    private void createJREMBeanProxy(MBeanServer jreMBeanServer, ObjectName localObjName,
            String type, String id, MBeanServer agentMBeanServer) {
        try {
            // Check to see if it is a broadcaster
            boolean isBroadcaster = MgmtUtils.getIsBroadcaster(jreMBeanServer, localObjName);

            // Base name masteragent:SIFType=<type>, for example masteragent:SIFType=Memory, which
            // the factory extends with id and JAVA.
            ObjectName proxyName = new ObjectName("masteragent", "SIFType", type); 
            proxyName = getObjectNameFactory().createObjectName(proxyName, id, "JAVA", null, null);

            Object proxy = null;
            if (!isBroadcaster) {
                proxy = new MgmtLocalMBeanProxy(localObjName, jreMBeanServer);
            } else {
                proxy = new MgmtLocalMBeanEmitterProxy(localObjName, jreMBeanServer);
            }
            
            // If a proxy is already registered under this name, JMX throws
            // InstanceAlreadyExistsException, which is logged and leaves the existing MBean in
            // place.
            agentMBeanServer.registerMBean(proxy, proxyName);
            if (log.isDebugEnabled()) log.debug("Registered JRE Proxy MBean: " + proxyName + " isBroadcaster: " + isBroadcaster);
        } catch (MalformedObjectNameException e) {
            if (log.isErrorEnabled()) log.error("Caught MalformedObjectNameException", e);
        } catch (InstanceAlreadyExistsException e) {
            if (log.isErrorEnabled()) log.error("Caught InstanceAlreadyExistsException", e);
        } catch (MBeanRegistrationException e) {
            if (log.isErrorEnabled()) log.error("Caught MBeanRegistrationException", e);
        } catch (NotCompliantMBeanException e) {
            if (log.isErrorEnabled()) log.error("Caught NotCompliantMBeanException", e);
        } catch (MgmtException e) {
            if (log.isErrorEnabled()) log.error("Caught MgmtException", e);
        }
    }
}
