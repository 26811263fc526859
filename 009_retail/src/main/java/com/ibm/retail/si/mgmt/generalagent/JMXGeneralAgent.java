/*
 * Builds the agent's own MBeanServer for a domain and fills it with proxies for the JVM's platform
 * management beans, so clients of the agent's server can reach JVM data through it.
 * createMBeanServer creates the new server, then createJREMBeanProxies finds each platform bean,
 * from a fixed list of single-instance names plus a wildcard query for each of three
 * multi-instance types. It hands each one to createJREMBeanProxy, which wraps it and registers the
 * wrapper under a "generalagent" name from the agent's object name factory. Every failure is
 * logged and skipped, so one bad bean does not stop the rest.
 */
package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtLocalMBeanEmitterProxy;
import com.ibm.retail.si.mgmt.MgmtLocalMBeanProxy;
import com.ibm.retail.si.mgmt.Version;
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
 * JMX General Agent.
 */
public class JMXGeneralAgent extends AbstractGeneralAgent
{
  /**
   * Class Copyright notice.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private static Log log = LogFactory.getLog(JMXGeneralAgent.class);

  /**
   * Constructor.
   * 
   * @param deviceType The device type of this agent
   * @throws MgmtException On error creating the agent.
   */
  public JMXGeneralAgent(int deviceType) throws MgmtException
  {
    super(deviceType);
  }

  /**
   * Create an MBeanServer.
   * 
   * @param domain The domain name for the agent
   * @return The MBeanServer
   */
  @Override
  protected MBeanServer createMBeanServer(String domain)
  {
    // The returned server is separate from the platform server; the proxies registered below
    // forward to the platform server.
    MBeanServer retVal = MBeanServerFactory.createMBeanServer(domain);
    MBeanServer jreMBeanServer = ManagementFactory.getPlatformMBeanServer();
    createJREMBeanProxies(jreMBeanServer, retVal);

    return retVal;
  }

  private void createJREMBeanProxies(MBeanServer jreMBeanServer, MBeanServer agentMBeanServer)
  {
    String[] singleInstanceMBeanNames =
    { "java.lang:type=ClassLoading", "java.lang:type=Compilation", "java.lang:type=Memory", "java.lang:type=OperatingSystem", "java.lang:type=Runtime", "java.lang:type=Threading", "java.util.logging:type=Logging" };

    for (int i = 0; i < singleInstanceMBeanNames.length; i++)
    {
      try
      {
        ObjectName name = new ObjectName(singleInstanceMBeanNames[i]);
        // For single-instance beans the type key serves as both proxy type and id, so
        // "java.lang:type=Memory" gives type and id "Memory".
        String type = name.getKeyProperty("type");
        // Names the running JVM does not register are skipped instead of producing a proxy for a
        // missing bean.
        if (jreMBeanServer.isRegistered(name))
          createJREMBeanProxy(jreMBeanServer, name, type, type, agentMBeanServer);
      }
      catch (MalformedObjectNameException e)
      {
        if (log.isErrorEnabled())
        {
          log.error("Caught MalformedObjectNameException", e);
        }
      }
    }

    String[] multiInstanceMBeanTypes =
    { "java.lang:type=GarbageCollector", "java.lang:type=MemoryManager", "java.lang:type=MemoryPool" };

    StringBuffer queryStr = new StringBuffer();
    for (int i = 0; i < multiInstanceMBeanTypes.length; i++)
    {
      queryStr.setLength(0);
      // The ",*" turns the name into a pattern that matches every instance of the type whatever
      // its other keys, for example "java.lang:type=MemoryPool,*" matches each memory pool.
      queryStr.append(multiInstanceMBeanTypes[i]).append(",*");
      try
      {
        ObjectName queryName = new ObjectName(queryStr.toString());
        // With a null query expression every name matching the pattern is returned; an empty
        // result simply registers nothing for that type.
        ObjectName[] objNames = jreMBeanServer.queryNames(queryName, null).toArray(new ObjectName[0]);
        for (int j = 0; j < objNames.length; j++)
        {
          ObjectName objName = objNames[j];
          String type = objName.getKeyProperty("type");
          // Instances of one type differ by their name key, so that key becomes the proxy id and
          // keeps the proxy names distinct.
          String name = objName.getKeyProperty("name");
          createJREMBeanProxy(jreMBeanServer, objName, type, name, agentMBeanServer);
        }

      }
      catch (MalformedObjectNameException e)
      {
        if (log.isErrorEnabled())
        {
          log.error("Caught MalformedObjectNameException", e);
        }
      }
    }
  }

  private void createJREMBeanProxy(MBeanServer jreMBeanServer, ObjectName localObjName, String type, String id, MBeanServer agentMBeanServer)
  {
    try
    {
      // The broadcaster check picks the emitter proxy for beans that send notifications, so
      // listeners on the agent's server can receive them.
      boolean isBroadcaster = MgmtUtils.getIsBroadcaster(jreMBeanServer, localObjName);

      // The name starts as generalagent:SIFType=<type>; the factory then adds the id and the
      // "JAVA" component.
      ObjectName proxyName = new ObjectName("generalagent", "SIFType", type);
      proxyName = getObjectNameFactory().createObjectName(proxyName, id, "JAVA", null, null);

      MgmtLocalMBeanProxy proxy = null;
      if (!isBroadcaster)
      {
        proxy = new MgmtLocalMBeanProxy(localObjName, jreMBeanServer);
      }
      else
      {
        proxy = new MgmtLocalMBeanEmitterProxy(localObjName, jreMBeanServer);
      }

      // If two beans map to the same proxy name, the second registration fails with
      // InstanceAlreadyExistsException, which is only logged.
      agentMBeanServer.registerMBean(proxy, proxyName);
      if (log.isDebugEnabled())
        log.debug("Registered JRE Proxy MBean: " + proxyName + " isBroadcaster: " + isBroadcaster);
    }
    catch (MalformedObjectNameException e)
    {
      if (log.isErrorEnabled())
      {
        log.error("Caught MalformedObjectNameException", e);
      }
    }
    catch (InstanceAlreadyExistsException e)
    {
      if (log.isErrorEnabled())
      {
        log.error("Caught InstanceAlreadyExistsException", e);
      }
    }
    catch (MBeanRegistrationException e)
    {
      if (log.isErrorEnabled())
      {
        log.error("Caught MBeanRegistrationException", e);
      }
    }
    catch (NotCompliantMBeanException e)
    {
      if (log.isErrorEnabled())
      {
        log.error("Caught NotCompliantMBeanException", e);
      }
    }
    catch (MgmtException e)
    {
      if (log.isErrorEnabled())
      {
        log.error("Caught MgmtException", e);
      }
    }
  }
}
