package com.ibm.retail.si.mgmt.remote;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * The client half of {@link RemoteClassLoaderHelper}: the class loader a JMX client gives its
 * connector ("jmx.remote.default.class.loader"). Classes come from the loader of the thread that
 * made it; a class found nowhere there is fetched from the master agent's
 * RemoteClassLoaderHelper MBean (at 127.0.0.1:10150, /jndi/ma, the console's connection).
 */
public class JMXRemoteClassLoader extends ClassLoader {

    private static final String HELPER = "*" + RemoteClassLoaderHelperMBean.OBJECT_NAME_BASE;

    public JMXRemoteClassLoader() {
        // The parent is the context loader of the thread that creates this loader, not the thread
        // that later loads. findClass is only reached after the parent fails.
        super(Thread.currentThread().getContextClassLoader());
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            JMXConnector connector = JMXConnectorFactory.connect(
                    new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:10150/ma"));
            try {
                MBeanServerConnection server = connector.getMBeanServerConnection();
                // The first helper MBean found is used. If none is registered, next() throws and
                // the class is reported as not found.
                ObjectName helper = server.queryNames(new ObjectName(HELPER), null)
                        .iterator().next();
                bytes = (byte[]) server.invoke(helper, "findClass", new Object[] { name },
                        new String[] { String.class.getName() });
            } finally {
                connector.close();
            }
        } catch (Exception e) {
            // Every failure, including a refused connection, becomes ClassNotFoundException with
            // the cause attached.
            throw new ClassNotFoundException(name, e);
        }
        // This runs outside the try, so bytes that do not form a valid class throw
        // ClassFormatError rather than ClassNotFoundException.
        return defineClass(name, bytes, 0, bytes.length);
    }
}
