/*
 * Starts the GUI through SAGui and polls the RMI registry on the agent port until a JMX connector
 * is open and an MBean matching GUIType=Version appears, failing once 180 seconds pass. It then
 * checks the name's session and environment keys and compares the version, maker and product
 * attributes with Version. The connector field is shared with tearDown, which closes it before
 * stopping the GUI.
 */
package com.ibm.sureview.jmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.SAGui;
import com.ibm.sureview.Version;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.After;
import org.junit.Test;

/**
 * Once the GUI has its session, it registers its inventory MBean in the device's management
 * agent (GUIType=Version, the session's terminal, Environment=remote); a JMX client of the agent
 * reads the GUI's version, maker and product from it.
 */
public class SimpleInventoryTest {

	private final SAGui sa = new SAGui();
	/**
	 * Stays null until a registry binding ending in the agent port is found, so later rounds only
	 * query the agent.
	 */
	private JMXConnector connector;

	@After
	public void tearDown() throws Exception {
		if (connector != null)
			connector.close();
		sa.stop();
	}

	@Test(timeout = 240000)
	public void jmxClientReadsTheGuiInventory() throws Exception {
		ProgramRun gui = sa.start();
		Registry registry = LocateRegistry.getRegistry("127.0.0.1", sa.agentPort);
		ObjectName name = null;
		long end = System.currentTimeMillis() + 180000;
		while (name == null) {
			assertTrue(gui.output(), System.currentTimeMillis() < end);
			Thread.sleep(500);
			try {
				if (connector == null)
					for (String bound : registry.list())
						if (bound.endsWith("." + sa.agentPort))
							connector = JMXConnectorFactory.connect(new JMXServiceURL(
								"service:jmx:rmi:///jndi/rmi://127.0.0.1:" + sa.agentPort + "/" + bound));
			} catch (java.rmi.RemoteException notYet) {
				// A RemoteException means the registry or agent is not up yet; the next round
				// retries after its sleep.
				continue;
			}
			if (connector != null) {
				Set<ObjectName> names = connector.getMBeanServerConnection().queryNames(
					new ObjectName("*:GUIType=Version,*"), null);
				// An empty result means the GUI has no session yet, so polling goes on.
				if (!names.isEmpty())
					name = names.iterator().next();
			}
		}
		assertEquals("101", name.getKeyProperty("SessionID"));
		assertEquals("remote", name.getKeyProperty("Environment"));
		MBeanServerConnection mbsc = connector.getMBeanServerConnection();
		// The version strings are parsed because the attributes come back as Integer objects,
		// which equals compares by value.
		assertEquals(Integer.parseInt(Version.getMajorVersion()), mbsc.getAttribute(name, "MajorVersion"));
		assertEquals(Integer.parseInt(Version.getMinorVersion()), mbsc.getAttribute(name, "MinorVersion"));
		assertEquals(Version.getManufacturer(), mbsc.getAttribute(name, "Manufacturer"));
		assertEquals(Version.getProductName(), mbsc.getAttribute(name, "ProductName"));
	}
}
