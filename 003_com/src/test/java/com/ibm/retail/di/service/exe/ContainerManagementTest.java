/*
 * The test picks a free RMI port, builds a Container with one soeps service whose listener is a
 * Director, and listens for notifications on the DifNotificationEmitter MBean before starting it.
 * After checking the Container and Director MBeans and two attributes, it invokes shutdown through
 * JMX, waits for the services to close and looks for the activation and termination messages among
 * those collected.
 */
package com.ibm.retail.di.service.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.di.Version;
import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.service.director.Director;

import java.net.ServerSocket;
import java.util.Iterator;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * The Container runs its services under one context and is managed through JMX: it and the
 * services' listeners are MBeans of the general agent, lifecycle notifications are emitted, and
 * the Container MBean's shutdown operation closes the services and announces it.
 */
public class ContainerManagementTest {

    /**
     * Closes the general agent and clears the port property this test set, so neither carries over
     * into another test.
     */
    @After
    public void tearDown() throws Exception {
        MgmtInterface.closeGeneralAgent();
        System.clearProperty("com.ibm.retail.si.rmiPort");
    }

    /**
     * Returns the first registered name whose Id key equals id, or null when none has it.
     */
    private static ObjectName find(MBeanServer mbs, String id) {
        for (Iterator i = mbs.queryNames(null, null).iterator(); i.hasNext();) {
            ObjectName n = (ObjectName) i.next();
            if (id.equals(n.getKeyProperty("Id"))) {
                return n;
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void containerAndListenerAreMBeansAndShutdownIsAnnounced() throws Exception {
        // Binding port 0 makes the system pick a free port, which is released again before the
        // agent uses it.
        ServerSocket free = new ServerSocket(0);
        System.setProperty("com.ibm.retail.si.rmiPort", String.valueOf(free.getLocalPort()));
        free.close();

        ContextImpl context = new ContextImpl();
        context.bind("com.ibm.retail.di.service.soeps.SoepsTcpipService.listener-instance", new Director());
        Container container = new Container(context, new String[] {"soeps:/0"});

        MBeanServer mbs = MgmtInterface.getGeneralAgent().getMBeanServer();
        final Vector messages = new Vector();
        // Registered before start, so the activation notification sent while the services start is
        // collected.
        mbs.addNotificationListener(find(mbs, "DifNotificationEmitter"), new NotificationListener() {
            public void handleNotification(Notification n, Object handback) {
                messages.add(n.getMessage());
            }
        }, null, null);

        container.start();
        ObjectName containerName = find(mbs, "Container");
        assertNotNull(containerName);
        assertNotNull(find(mbs, "Director"));
        assertEquals(Version.getVersion(), mbs.getAttribute(containerName, "DataIntegrationFacilityVersion"));
        assertTrue(((Long) mbs.getAttribute(containerName, "MemoryUsedBytes")).longValue() > 0);

        // Shutdown is invoked through the MBean server rather than on the container; waitForClose
        // then blocks until the services report closed.
        mbs.invoke(containerName, "shutdown", null, null);
        container.waitForClose();

        assertTrue(messages.toString(), messages.contains(
            "The component com.ibm.retail.di.service.soeps.SoepsTcpipService is now active."));
        assertTrue(messages.toString(), messages.contains(
            "The Data Integration facility has stopped operating or has terminated."));
    }
}
