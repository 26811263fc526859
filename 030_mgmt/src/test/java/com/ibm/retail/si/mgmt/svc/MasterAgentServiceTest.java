/*
 * Starts MasterAgentService in its own JVM, with a temporary working directory that
 * startMasterAgent fills with simgmt.pro, a startup config, a CIM config and the UPOS property
 * files. It then waits for the online line in the agent's log and connects to its JMX connector.
 * The tests share that one agent through mbsc, and some start further agent JVMs through
 * generalAgent, all of which stop ends along with the master. Waiting loops have no limit of their
 * own, so each test's JUnit timeout is what ends them. The last tests run capture, CLI and monitor
 * classes inside the test JVM, pointing the configuration directory at a temp tree and resetting
 * it to null afterwards.
 */
package com.ibm.retail.si.mgmt.svc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.capture.DataCapturePolicy;
import com.ibm.retail.si.mgmt.capture.DataCapturePolicyImpl;
import com.ibm.retail.si.mgmt.monitor.AgentMonitorPolicyAction;
import com.ibm.retail.si.mgmt.monitor.MonitorManagerMBean;
import com.ibm.retail.si.mgmt.monitor.MonitorPolicy;
import com.ibm.retail.si.mgmt.notifications.MgmtNotificationControlMBean;
import com.ibm.retail.si.mgmt.notifications.StoredNotification;
import com.ibm.retail.si.mgmt.swdist.FTPAccessInfo;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMasterMBean;
import com.ibm.retail.si.mgmt.swdist.SWDConst;
import com.ibm.retail.si.mgmt.swdist.SWPolicy;
import com.ibm.retail.si.mgmt.swdist.SWPolicyXML;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The store master agent started as users start it (its own JVM,
 * simgmt.pro in the working directory, the native stand-ins on java.library.path) registers its
 * MBeans behind the RMI connector /jndi/ma on 10150 and those its AgentStartupConfig_1.xml lists,
 * binding the listener it names to its broadcaster;
 * a general agent in a second JVM is discovered and its MBeans are proxied; a CIM sensor alert of
 * the CIM stand-in becomes a notification that the notification control keeps and answers
 * queries for; the UPOS event mapper's qualifiers and severities are read from (and written back
 * to) the configuration directory; a string monitor policy applied to the agent fires on the sensor's state; a capture
 * policy invoked on the agent's log capture MBean completes into its history; a software
 * distribution policy, and a package staged by the package distributor, are fetched by the
 * device's policy client over the stream transfer, installed, and reported back into the
 * distribution history, with the console's failed connection threshold given to the policy; the
 * status of a general agent on a 4690 controller (the OS stand-in acting as one) is packed by the
 * controller status manager; power management reboots through the sireboot stand-in and Wake-on-LAN sends a
 * magic packet to loopback; RMACLI commands reach the CLI server.
 */
public class MasterAgentServiceTest {

    /**
     * The port is fixed, so only one master agent can run on the host, and startMasterAgent checks
     * the log for a conflict on it.
     */
    private static final String URL = "service:jmx:rmi:///jndi/rmi://127.0.0.1:10150/ma";

    private static File dir;
    /**
     * Kept so that stop can end every JVM that was started. general, controller and soxs stay null
     * unless their test ran.
     */
    private static Process master;
    private static Process general;
    private static Process controller;
    private static Process soxs;
    private static JMXConnector connector;
    private static MBeanServerConnection mbsc;
    /**
     * Stands in for the remote machine of the Wake-on-LAN test: the port it binds is written into
     * simgmt.pro as the WOL port.
     */
    private static DatagramSocket wolReceiver;

    @BeforeClass
    public static void startMasterAgent() throws Exception {
        // A temp file is created and deleted only to get a unique name, and mkdirs then makes it a
        // directory.
        dir = File.createTempFile("masteragent", "");
        dir.delete();
        new File(dir, "config/cim").mkdirs();
        wolReceiver = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        // With a 20 s receive timeout, a missing packet fails the WOL test with an exception
        // instead of blocking it.
        wolReceiver.setSoTimeout(20000);
        write(new File(dir, "simgmt.pro"), "com.ibm.retail.si.mgmt.storeId=0001\n"
                + "com.ibm.retail.si.mgmt.power.wol.port=" + wolReceiver.getLocalPort() + "\n");
        new File(dir, "config/startup").mkdirs();
        // Declares a Timer MBean and a Counter MBean and wires the counter as listener of the
        // timer. Counter comes from the test class path, which the master JVM shares.
        write(new File(dir, "config/startup/AgentStartupConfig_1.xml"),
                "<AgentStartupConfig><MBeans>"
                + "<MBean className=\"javax.management.timer.Timer\" "
                + "objectName=\"masteragent:SIFMBean=true,SIFComponent=MGMT,Id=StartupTimer\"></MBean>"
                + "<MBean className=\"" + Counter.class.getName() + "\" "
                + "objectName=\"masteragent:SIFMBean=true,SIFComponent=MGMT,Id=StartupCounter\"></MBean>"
                + "</MBeans><NotificationListeners><NotificationListener "
                + "broadcaster=\"masteragent:SIFMBean=true,SIFComponent=MGMT,Id=StartupTimer\" "
                + "listener=\"masteragent:SIFMBean=true,SIFComponent=MGMT,Id=StartupCounter\"/>"
                + "</NotificationListeners></AgentStartupConfig>\n");
        // Registers the sensor and UPOS event mappers, and lifecycle events for the numeric sensor
        // class, which is what makes the sensor MBean appear for the CIM tests.
        write(new File(dir, "config/cim/CIMConfig.xml"),
                "<CIMConfig eventPollingInterval=\"30\">\n"
                + "<CIMNamespaceConfig namespace=\"root/cimv2\">\n"
                + "<EventConfiguration><CIMEventRegistration mappingClass="
                + "\"com.ibm.retail.si.mgmt.cim.RSSSensorDriverEventMapper\">RSS_SpNumericSensorAlert"
                + "</CIMEventRegistration><CIMEventRegistration mappingClass="
                + "\"com.ibm.retail.si.mgmt.cim.upos.UPOSEventMapper\">UPOS_SysMgmtEvent"
                + "</CIMEventRegistration></EventConfiguration>\n"
                + "<ClassFilter><CIMFilterElement lifeCycleEvents=\"true\">RSS_SpNumericSensor"
                + "</CIMFilterElement></ClassFilter>\n"
                + "</CIMNamespaceConfig>\n</CIMConfig>\n");
        for (String upos : new String[] {"UPOSEventQualifiers.properties", "UPOSEventSeverities.properties"}) {
            // Copied from the source tree, relative to the working directory, so the UPOS test can
            // check the agent rewriting these copies.
            java.nio.file.Files.copy(new File("030_mgmt/src/main/config/config/cim", upos).toPath(),
                    new File(dir, "config/cim/" + upos).toPath());
        }
        // dir comes first on the class path, so files in it are found as class path resources
        // before any of the same name. The sireboot.log property lets the power test read what the
        // reboot command wrote.
        master = java(dir.getPath() + File.pathSeparator + System.getProperty("java.class.path"),
                new String[] {"-Dsireboot.log=" + new File(dir, "sireboot.log"),
                    "-Dcom.ibm.retail.si.mgmt.device.type=2"}, "com.ibm.retail.si.mgmt.svc.MasterAgentService",
                new String[0], "master.log");
        // One 60 s deadline covers both waits below, the log line and the connection.
        long end = System.currentTimeMillis() + 60000;
        File log = new File(dir, "master.log");
        while (read(log).indexOf("RMA Master Agent is now online") < 0) {
            // A dead process fails at once rather than after the deadline.
            if (System.currentTimeMillis() > end || !master.isAlive()) {
                throw new AssertionError("master agent did not come up, see " + log);
            }
            Thread.sleep(500);
        }
        // The conflict can show up in a log that also says online, so the log is checked again
        // after the wait.
        if (read(log).indexOf("Port already in use: 10150") >= 0) {
            throw new AssertionError("port 10150 is taken by another process, see " + log);
        }
        // The connector may not accept connections the moment the online line is logged, so
        // connecting is retried until the same deadline.
        while (connector == null) {
            try {
                connector = JMXConnectorFactory.connect(new JMXServiceURL(URL));
            } catch (IOException e) {
                if (System.currentTimeMillis() > end || !master.isAlive()) {
                    throw new AssertionError("master agent did not come up, see " + new File(dir, "master.log"));
                }
                Thread.sleep(500);
            }
        }
        mbsc = connector.getMBeanServerConnection();
    }

    @AfterClass
    public static void stop() throws Exception {
        if (wolReceiver != null) {
            wolReceiver.close();
        }
        // Each process gets 30 s to exit after destroy before it is killed by force. The master
        // comes last in the list, after the agents it proxies.
        for (Process p : new Process[] {general, controller, soxs, master}) {
            if (p != null) {
                p.destroy();
                if (!p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS)) {
                    p.destroyForcibly().waitFor();
                }
            }
        }
        if (connector != null) {
            try {
                connector.close();
            } catch (IOException ignored) {
                // the agent is gone
            }
        }
    }

    static void write(File f, String text) throws IOException {
        // FileWriter writes in the platform's default charset.
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    static Process java(String classPath, String[] jvmOptions, String main, String[] args, String logName)
            throws IOException {
        // Every JVM gets the same java, the library path of the test JVM and commons-logging's
        // SimpleLog, then the options, the main class and the arguments. All of them start in dir
        // and write stdout and stderr to dir/logName.
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-cp");
        cmd.add(classPath);
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        cmd.add("-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.SimpleLog");
        for (String o : jvmOptions) {
            cmd.add(o);
        }
        cmd.add(main);
        for (String a : args) {
            cmd.add(a);
        }
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        pb.redirectOutput(new File(dir, logName));
        return pb.start();
    }

    private static ObjectName find(String pattern) throws Exception {
        // Returns the first matching name, or null when there is none. Several tests call it in a
        // loop until the MBean is registered.
        Set names = mbsc.queryNames(new ObjectName(pattern), null);
        return names.isEmpty() ? null : (ObjectName) names.iterator().next();
    }

    @Test(timeout = 30000)
    public void registersItsMBeansBehindTheRMIConnector() throws Exception {
        // Each of these 14 names must be registered. The first missing one fails with its id as
        // the message.
        String[] ids = {"Discovery", "NotificationControl", "RemoteServerPool", "ProxyManager", "MonitorManager",
            "MgmtSWPolicyMaster", "RMASWPackageDistributor", "DataCaptureManager", "DataCapturePolicyRegistry",
            "CIMAdapter", "PowerManagement", "WakeOnLANControl", "RMACLIServer", "MgmtAgentStartup"};
        for (int i = 0; i < ids.length; i++) {
            assertNotNull(ids[i], find("masteragent:Id=" + ids[i] + ",*"));
        }
        // The StoreId value comes from simgmt.pro as written by startMasterAgent.
        assertEquals("0001", mbsc.getAttribute(find("masteragent:Id=Discovery,*"), "StoreId"));
    }

    /** Starts GeneralAgentMain in its own JVM and directory (name) with its RMI port and options. */
    private static Process generalAgent(String name, int port, String[] options) throws IOException {
        File gaDir = new File(dir, name);
        gaDir.mkdirs();
        String[] jvmOptions = new String[options.length + 1];
        // The rmiPort option always comes first, so a caller's options add to it. The agent's own
        // directory is passed as its argument, while its working directory stays dir.
        jvmOptions[0] = "-Dcom.ibm.retail.si.rmiPort=" + port;
        System.arraycopy(options, 0, jvmOptions, 1, options.length);
        return java(System.getProperty("java.class.path"), jvmOptions,
                "com.ibm.retail.si.mgmt.generalagent.GeneralAgentMain", new String[] {gaDir.getPath()}, name + ".log");
    }

    private static int freePort() throws IOException {
        // Binding port 0 gives a free port, which is released before the agent binds it.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        return port;
    }

    @Test(timeout = 90000)
    public void generalAgentInSecondJVMIsProxied() throws Exception {
        int port = freePort();
        general = generalAgent("ga", port, new String[] {"-Dcom.ibm.retail.si.mgmt.device.type=2"});
        ObjectName proxy = null;
        long end = System.currentTimeMillis() + 80000;
        // Polls once a second for up to 80 s for a proxied Discovery name whose SystemId ends with
        // the agent's port: port 40123 must match a SystemId ending ".40123".
        while (proxy == null && System.currentTimeMillis() < end) {
            Thread.sleep(1000);
            for (Iterator it = mbsc.queryNames(new ObjectName("maproxy:Id=Discovery,*"), null).iterator();
                    it.hasNext();) {
                ObjectName on = (ObjectName) it.next();
                if (on.getKeyProperty("SystemId").endsWith("." + port)) {
                    proxy = on;
                }
            }
        }
        assertNotNull("no proxy of the general agent on port " + port, proxy);
        assertNotNull(mbsc.getAttribute(proxy, "DiscoveryFrameInterval"));
    }

    /** A soxs agent, on an address that no RMI connection reached, is connected and proxied. */
    @Test(timeout = 90000)
    public void soxsGeneralAgentOnAnotherAddressIsProxied() throws Exception {
        int port = freePort();
        new File(dir, "soxs").mkdirs();
        // The soxs agent reads this file in place of simgmt.pro, so its protocol setting differs
        // from the other agents'.
        write(new File(dir, "soxs/soxs.pro"), "com.ibm.retail.si.mgmt.generalagent.protocol=soxs\n");
        soxs = generalAgent("soxs", port, new String[] {"-Dcom.ibm.retail.si.mgmt.device.type=2",
            "-Dcom.ibm.retail.si.mgmt.config.file=soxs.pro", "-Djava.rmi.server.hostname=127.0.0.2",
            "-Dcom.ibm.retail.si.mgmt.deviceId=soxsga"});
        // The loop ends only when the proxy appears, so a missing proxy fails through the 90 s
        // test timeout.
        while (mbsc.queryNames(new ObjectName("maproxy:Id=Discovery,SystemId=soxsga.*,*"), null).isEmpty()) {
            Thread.sleep(1000);
        }
    }

    @Test(timeout = 90000)
    public void controllerStatusOfA4690ControllerAgent() throws Exception {
        int port = freePort();
        controller = generalAgent("controller", port, new String[] {"-Dcom.ibm.retail.si.mgmt.device.type=1",
            "-Dos4690.node=controller", "-Dos4690.controller=CD"});
        ObjectName manager = find("masteragent:Id=ControllerStatusManager,*");
        String[] sig = {"java.lang.String"};
        byte[] status = new byte[0];
        // An empty array means no status yet, and it is asked for again each second. The result
        // then packs the port high byte first: port 40123 (0x9CBB) gives 0x9C then 0xBB.
        while (status.length == 0) {
            Thread.sleep(1000);
            status = (byte[]) mbsc.invoke(manager, "retrieveControllerStatus", new Object[] {"CD"}, sig);
        }
        // id CD, the master bit (the stand-in's controller is its own master), the agent's port
        assertArrayEquals(new byte[] {'C', 'D', 2, (byte) (port >>> 8), (byte) port}, status);
    }

    @Test(timeout = 30000)
    public void cimSensorAlertBecomesAQueryableNotification() throws Exception {
        ObjectName sensor = null;
        // Waits until the CIM adapter has registered the sensor class MBean.
        while (sensor == null) {
            sensor = find("masteragent:CIMClass=RSS_SpNumericSensor,*");
            Thread.sleep(200);
        }
        MgmtNotificationControlMBean control = (MgmtNotificationControlMBean) MBeanServerInvocationHandler
                .newProxyInstance(mbsc, find("masteragent:Id=NotificationControl,*"),
                        MgmtNotificationControlMBean.class, false);
        String[] alerts = {"com.ibm.retail.si.mgmt.notifications.RtlAlertNotification"};
        // Setting Ok first means that the switch to Critical is a change of state, and the alert
        // count is read between the two.
        mbsc.setAttribute(sensor, new Attribute("CurrentState", "Ok"));
        int before = control.getCurrentNotificationCount(alerts);
        mbsc.setAttribute(sensor, new Attribute("CurrentState", "Critical"));
        assertEquals("Critical", mbsc.getAttribute(sensor, "CurrentState"));
        while (control.getCurrentNotificationCount(alerts) == before) {
            Thread.sleep(200);
        }
        // The first alert under this filter is the one raised by the Critical state, as the
        // assertion on its message shows.
        StoredNotification first = control.getFirstNotification(alerts);
        assertEquals("Retail.hw.serviceprocessor.sensor.numeric.state.critical", first.getNotification().getMessage());
        // the next older alert, if any, is an earlier one
        StoredNotification next = control.getNextNotification(first.getSystemSeqNumber(), alerts);
        assertTrue(next == null || next.getSystemSeqNumber() < first.getSystemSeqNumber());
        // an information filter does not return the alert
        StoredNotification info = control.getFirstNotification(
                new String[] {"com.ibm.retail.si.mgmt.notifications.RtlInformationNotification"});
        // The information filter may return nothing, or an older notification, but never the
        // alert.
        assertTrue(info == null || info.getSystemSeqNumber() != first.getSystemSeqNumber());
    }

    @Test(timeout = 30000)
    public void uposEventConfigIsReadFromTheConfigDirectory() throws Exception {
        ObjectName config = null;
        while (config == null) {
            // The domain is matched by wildcard, so the MBean is found whichever domain it is
            // registered in.
            config = find("*:Id=UPOSEventConfig,*");
            Thread.sleep(200);
        }
        // The attribute named by the event key reads its severity from the UPOS files copied into
        // the configuration directory.
        assertEquals("WARN", mbsc.getAttribute(config, "retail.upos.posprinter.cover.open"));
        String[] sig = {"java.lang.String", "int"};
        // The removal returns TRUE, and the next two lines check that it was written back to both
        // files on disk.
        assertEquals(Boolean.TRUE, mbsc.invoke(config, "removeEventMapping", new Object[] {"CashDrawer", 0}, sig));
        assertTrue(read(new File(dir, "config/cim/UPOSEventQualifiers.properties")).indexOf("CashDrawer.0") < 0);
        assertTrue(read(new File(dir, "config/cim/UPOSEventSeverities.properties")).indexOf("drawer.closed") < 0);
        // A second removal of the same mapping finds nothing and returns FALSE.
        assertEquals(Boolean.FALSE, mbsc.invoke(config, "removeEventMapping", new Object[] {"CashDrawer", 0}, sig));
    }

    static String read(File f) throws IOException {
        // Returns an empty string for a missing file, so callers can poll before the file exists.
        // Lines are joined with '\n'.
        StringBuffer buf = new StringBuffer();
        if (f.exists()) {
            BufferedReader r = new BufferedReader(new FileReader(f));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                buf.append(line).append('\n');
            }
            r.close();
        }
        return buf.toString();
    }

    /**
     * Standard MBean interface of Counter: getCount is exposed as the attribute Count.
     */
    public interface CounterMBean {
        int getCount();
    }

    /** A listener MBean of the startup config: counts what it hears. */
    public static class Counter implements CounterMBean, javax.management.NotificationListener {
        /**
         * Notifications arrive on the timer's thread while JMX reads the count on another, so both
         * methods are synchronized.
         */
        private int count;

        public synchronized int getCount() {
            return count;
        }

        public synchronized void handleNotification(javax.management.Notification n, Object handback) {
            count++;
        }
    }

    @Test(timeout = 30000)
    public void startupConfigCreatesItsMBeans() throws Exception {
        ObjectName timer = find("masteragent:Id=StartupTimer,*");
        ObjectName counter = find("masteragent:Id=StartupCounter,*");
        assertNotNull(timer);
        assertNotNull(counter);
        // the configured listener hears the configured broadcaster
        mbsc.invoke(timer, "addNotification", new Object[] {"tick", "tick", null, new java.util.Date(), 200L},
                new String[] {"java.lang.String", "java.lang.String", "java.lang.Object", "java.util.Date", "long"});
        // The notification added above repeats every 200 ms from now. Once the timer is started,
        // the Count attribute must leave 0.
        mbsc.invoke(timer, "start", null, null);
        while (((Integer) mbsc.getAttribute(counter, "Count")).intValue() == 0) {
            Thread.sleep(200);
        }
    }

    @Test(timeout = 40000)
    public void powerManagementAndWakeOnLAN() throws Exception {
        ObjectName pm = find("masteragent:Id=PowerManagement,*");
        // Power function 4 is refused and 1 is accepted. The accepted call is what leads to the
        // reboot entry checked at the end.
        assertEquals(Boolean.FALSE, mbsc.invoke(pm, "invokePowerFunction", new Object[] {new Long(4)},
                new String[] {"long"}));
        assertEquals(Boolean.TRUE, mbsc.invoke(pm, "invokePowerFunction", new Object[] {new Long(1)},
                new String[] {"long"}));

        byte[] mac = {0x00, 0x11, 0x22, 0x33, 0x44, 0x55};
        // The packet goes to loopback on the WOL port from simgmt.pro, where wolReceiver listens.
        assertEquals(Boolean.TRUE, mbsc.invoke(find("masteragent:Id=WakeOnLANControl,*"), "sendWOLRequest",
                new Object[] {mac, "127.0.0.1", "255.255.255.255"},
                new String[] {"[B", "java.lang.String", "java.lang.String"}));
        DatagramPacket packet = new DatagramPacket(new byte[200], 200);
        wolReceiver.receive(packet);
        // A magic packet is 6 bytes of 0xFF followed by the 6-byte MAC 16 times, 6 + 96 = 102
        // bytes. Index 5 is the last 0xFF and index 101 the last MAC byte, 0x55.
        assertEquals(102, packet.getLength());
        assertEquals((byte) 0xFF, packet.getData()[5]);
        assertEquals(0x55, packet.getData()[101]);

        // the reboot runs after the invocation delay
        File log = new File(dir, "sireboot.log");
        // Only the start of the log is checked, so extra text after "reboot" does not matter.
        while (!read(log).startsWith("reboot")) {
            Thread.sleep(200);
        }
    }

    @Test(timeout = 30000)
    public void cliCommandReachesTheServer() throws Exception {
        // The CLI runs in its own JVM from dir with the command and its two parameters. It is
        // killed if it has not exited within 20 s.
        Process cli = java(System.getProperty("java.class.path"), new String[0], "com.ibm.retail.si.mgmt.cli.RMACLI",
                new String[] {"setLoggerLevel", "global", "FINE"}, "cli.log");
        if (!cli.waitFor(20, java.util.concurrent.TimeUnit.SECONDS)) {
            cli.destroyForcibly().waitFor();
        }
        // An exit value of 0 means that the CLI reported success. The master's log then has to
        // show the new logger level.
        assertEquals(0, cli.exitValue());
        while (read(new File(dir, "master.log")).indexOf("logger=global; new level=FINE") < 0) {
            Thread.sleep(200);
        }
    }

    @Test(timeout = 40000)
    public void monitorPolicyFiresOnTheObservedAttribute() throws Exception {
        ObjectName sensor = null;
        while (sensor == null) {
            sensor = find("masteragent:CIMClass=RSS_SpNumericSensor,*");
            Thread.sleep(200);
        }
        // Resetting to Ok means that the monitor starts from a state that does not match.
        mbsc.setAttribute(sensor, new Attribute("CurrentState", "Ok"));
        MonitorManagerMBean manager = (MonitorManagerMBean) MBeanServerInvocationHandler.newProxyInstance(mbsc,
                find("masteragent:Id=MonitorManager,*"), MonitorManagerMBean.class, false);
        AttributeList attrs = new AttributeList();
        attrs.add(new Attribute("ObservedAttribute", "CurrentState"));
        attrs.add(new Attribute("StringToCompare", "Critical"));
        attrs.add(new Attribute("NotifyMatch", Boolean.TRUE));
        attrs.add(new Attribute("GranularityPeriod", new Long(200)));
        // A StringMonitor watches CurrentState of every MBean matching
        // CIMClass=RSS_SpNumericSensor every 200 ms and notifies when the value equals Critical.
        MonitorPolicy policy = new MonitorPolicy("javax.management.monitor.StringMonitor", attrs,
                "CIMClass=RSS_SpNumericSensor", "sensor critical");
        assertTrue(manager.addMonitorPolicy(policy));
        String systemId = find("masteragent:Id=Discovery,*").getKeyProperty("SystemId");
        // The policy is applied to the master agent itself, named by the SystemId of its own
        // Discovery MBean.
        assertTrue(manager.registerMonitor(new AgentMonitorPolicyAction(policy, systemId)));
        // Registering the monitor creates an MBean keyed by the policy's id.
        assertNotNull(find("masteragent:PolicyId=" + policy.getId() + ",*"));

        MgmtNotificationControlMBean control = (MgmtNotificationControlMBean) MBeanServerInvocationHandler
                .newProxyInstance(mbsc, find("masteragent:Id=NotificationControl,*"),
                        MgmtNotificationControlMBean.class, false);
        String[] monitorNotifications = {"javax.management.monitor.MonitorNotification",
            "com.ibm.retail.si.mgmt.notifications.RtlMonitorNotification"};
        // 600 ms is three sampling periods, so the monitor has seen the Ok state before the
        // baseline count is taken.
        Thread.sleep(600);
        int before = control.getCurrentNotificationCount(monitorNotifications);
        mbsc.setAttribute(sensor, new Attribute("CurrentState", "Critical"));
        while (control.getCurrentNotificationCount(monitorNotifications) == before) {
            Thread.sleep(200);
        }
        String message = control.getFirstNotification(monitorNotifications).getNotification().getMessage();
        // The stored message must name the matched string as its trigger.
        assertTrue(message, message.indexOf("Trigger: Critical") >= 0);
    }

    @Test(timeout = 40000)
    public void capturePolicyCompletesIntoHistory() throws Exception {
        ObjectName registry = find("masteragent:Id=DataCapturePolicyRegistry,*");
        ObjectName manager = find("masteragent:Id=DataCaptureManager,*");
        String systemId = registry.getKeyProperty("SystemId");
        DataCapturePolicyImpl policy = new DataCapturePolicyImpl("agent logs", 60000);
        // The log capture application targets the master's own device, named by the registry's
        // DeviceId key.
        policy.addDeviceCaptureApplication("GenericLogCapture", registry.getKeyProperty("DeviceId"));
        assertEquals(Boolean.TRUE, mbsc.invoke(registry, "addCapturePolicy", new Object[] {policy},
                new String[] {DataCapturePolicy.class.getName()}));
        String[] id = {policy.getPolicyId()};
        String[] sig = {"java.lang.String"};
        // The policy must be activated before it is invoked.
        mbsc.invoke(manager, "activatePolicy", id, sig);
        mbsc.invoke(manager, "invokePolicy", id, sig);
        String history = "";
        // Polls the history until the entry for the master's systemId reaches the COMPCLEAN state.
        while (history.indexOf("systemId=\"" + systemId + "\" state=\"COMPCLEAN\"") < 0) {
            Thread.sleep(300);
            history = String.valueOf(mbsc.invoke(find("masteragent:Id=DataCaptureHistory,*"), "getCaptureHistory",
                    id, sig));
        }
        // a second activation of the now active policy is refused
        try {
            // The policy is still active, so this call has to throw MBeanException, and returning
            // normally fails the test.
            mbsc.invoke(manager, "activatePolicy", id, sig);
            throw new AssertionError("activated twice");
        } catch (javax.management.MBeanException expected) {
        }
    }

    /** A policy XML that runs install.sh from the target directory, which writes marker. */
    public static String policyXml(File targetDir, File marker, String arg) {
        // The policy lists install.sh as its resource file and installs by running /bin/sh on the
        // copy in targetDir, with arg as its parameter and 0 as the expected return code.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<SoftwarePolicy:SoftwarePolicy xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xsi:schemaLocation=\"" + SWPolicyXML.SCHEMA_URL + " " + SWPolicyXML.SCHEMA_LOCATION + "\""
            + " xmlns:SoftwarePolicy=\"" + SWPolicyXML.SCHEMA_URL + "\">\n"
            + "<SoftwarePolicy:SWPolicyDescriptor><SoftwarePolicy:Description>Till update"
            + "</SoftwarePolicy:Description></SoftwarePolicy:SWPolicyDescriptor>\n"
            + "<SoftwarePolicy:SWPolicyTarget targetOS=\"Linux\">\n"
            + "<SoftwarePolicy:SWPolicyResourceFiles><SoftwarePolicy:Component filename=\"install.sh\"/>"
            + "</SoftwarePolicy:SWPolicyResourceFiles>\n"
            + "<SoftwarePolicy:Installation><SoftwarePolicy:Exec executable=\"/bin/sh\" expectedRC=\"0\">"
            + "<SoftwarePolicy:ExecArg value=\"" + new File(targetDir, "install.sh").getPath() + "\"/>"
            + "<SoftwarePolicy:ExecArg value=\"" + arg + "\"/></SoftwarePolicy:Exec></SoftwarePolicy:Installation>\n"
            + "<SoftwarePolicy:DeInstallation/>\n</SoftwarePolicy:SWPolicyTarget>\n</SoftwarePolicy:SoftwarePolicy>\n";
    }

    public static String installScript(File marker) {
        // The script writes "installed" and its first argument to the marker, so arg "tillapp-5.3"
        // gives the line "installed tillapp-5.3".
        return "#!/bin/sh\necho \"installed $1\" > " + marker.getPath() + "\n";
    }

    @Test(timeout = 60000)
    public void softwarePolicyIsInstalledOnTheDeviceAndRecorded() throws Exception {
        // source is the master's copy of the files; target is where the device's policy client
        // puts and runs them.
        File source = new File(dir, "swd/master");
        File target = new File(dir, "swd/device");
        source.mkdirs();
        target.mkdirs();
        File marker = new File(target, "installed.txt");
        write(new File(source, "install.sh"), installScript(marker));
        write(new File(source, "policy1.xml"), policyXml(target, marker, "tillapp-5.3"));

        ObjectName registry = find("masteragent:Id=SWDistPolicyRegistry,*");
        // Points the transfer at loopback port 10190 with an empty user and password and the
        // STREAM implementation. The trailing slash on both paths is needed to form the file
        // paths.
        FTPAccessInfo server = new FTPAccessInfo("127.0.0.1", 10190, "", "", source.getPath() + "/", "STREAM");
        server.setResourceFileFTPPath(source.getPath() + "/");
        SWPolicy policy = new SWPolicy("Till update", System.currentTimeMillis(), server, "policy1.xml",
                SWDConst.INSTALL, "DEVLIST");
        // The device the policy applies to is the master's own, named by the registry's DeviceId
        // key.
        policy.addAppliedDevice(registry.getKeyProperty("DeviceId"));
        policy.setClientTargetPath(target.getPath());
        assertEquals(Boolean.TRUE, mbsc.invoke(registry, "addSWPolicy", new Object[] {policy},
                new String[] {SWPolicy.class.getName()}));
        ObjectName swMaster = find("masteragent:Id=MgmtSWPolicyMaster,*");
        // the console's properties page sets the threshold through a proxy of the master
        MgmtSWPolicyMasterMBean console = (MgmtSWPolicyMasterMBean) MBeanServerInvocationHandler
                .newProxyInstance(mbsc, swMaster, MgmtSWPolicyMasterMBean.class, false);
        try {
            // "0" is refused through the console proxy with IllegalArgumentException, while "2" is
            // accepted and later read back as the policy's maximum of client transfer failures.
            console.setFailedConnectionThreshold("0");
            throw new AssertionError("threshold 0 accepted");
        } catch (IllegalArgumentException expected) {
        }
        console.setFailedConnectionThreshold("2");
        mbsc.invoke(swMaster, "activateSWPolicy",
                new Object[] {new Integer(policy.getPolicyID())}, new String[] {"int"});
        String history = "";
        // Polls the policy's history until it reaches COMPLETED_CLEAN. The next line requires that
        // it also records the resource file transfer.
        while (history.indexOf("policyState=\"COMPLETED_CLEAN\"") < 0) {
            Thread.sleep(300);
            history = String.valueOf(mbsc.invoke(find("masteragent:Id=SWDistHistory,*"), "getPolicyHistory",
                    new Object[] {new Integer(policy.getPolicyID())}, new String[] {"int"}));
        }
        assertTrue(history, history.indexOf("client.policy.resfile.xferred") > 0);
        assertEquals("installed tillapp-5.3\n", read(marker));
        assertEquals(2, ((SWPolicy) mbsc.invoke(registry, "getSWPolicy", new Object[] {new Integer(policy.getPolicyID())},
                new String[] {"int"})).getMaxClientFtpFailures());
    }

    @Test
    public void unreadableLegacyCaptureHistoryIsKept() throws Exception {
        // The temp file is three levels above the history file. It is deleted so that mkdirs can
        // make it the root directory of the configuration tree.
        File legacy = new File(File.createTempFile("capture", ""), "config/capture/DataCaptureHistory.xml");
        legacy.getParentFile().getParentFile().getParentFile().delete();
        legacy.getParentFile().mkdirs();
        FileWriter out = new FileWriter(legacy);
        // The element is never closed, so the file cannot be parsed.
        out.write("<CaptureHistories><CaptureHistory policyId=\"P1\"");
        out.close();
        // Points the configuration directory at the temp tree for this process only. The finally
        // block resets it to null so the other in-process tests see the default.
        com.ibm.retail.si.mgmt.MgmtAgentFactory.setConfigurationDirectory(
                legacy.getParentFile().getParentFile().getParent());
        try {
            new com.ibm.retail.si.mgmt.capture.DataCaptureHistory(new com.ibm.retail.si.mgmt.MgmtAgentConfigurationImpl());
        } finally {
            com.ibm.retail.si.mgmt.MgmtAgentFactory.setConfigurationDirectory(null);
        }
        // Even after its parse fails, the history file must still be on disk.
        assertTrue(legacy.exists());
    }

    @Test
    public void captureHistoryThatCannotBeWrittenIsReported() throws Exception {
        File saved = new File(File.createTempFile("capture", ""), "config/capture/DCH_P1.xml");
        saved.getParentFile().getParentFile().getParentFile().delete();
        saved.getParentFile().mkdirs();
        // One ACTIVE history for policy P1, which loadHistories must return as a single entry.
        write(saved, "<CaptureHistories><CaptureHistory context=\"ACTIVE\" policyId=\"P1\"></CaptureHistory></CaptureHistories>");
        com.ibm.retail.si.mgmt.MgmtAgentFactory.setConfigurationDirectory(
                saved.getParentFile().getParentFile().getParent());
        try {
            com.ibm.retail.si.mgmt.capture.DataCaptureHistoryStorageImpl storage =
                    new com.ibm.retail.si.mgmt.capture.DataCaptureHistoryStorageImpl();
            com.ibm.retail.si.mgmt.capture.CaptureHistory[] histories = storage.loadHistories();
            assertEquals(1, histories.length);
            // a directory now stands where the history is written
            saved.delete();
            // With a directory in its place, the history file cannot be opened for writing.
            saved.mkdir();
            try {
                storage.saveHistories(histories);
                throw new AssertionError("write failure not reported");
            } catch (Exception expected) {
                // Any exception is caught so that a wrong type fails with its own text instead of
                // passing silently.
                assertTrue(expected.toString(), expected instanceof com.ibm.retail.si.mgmt.MgmtException);
            }
        } finally {
            com.ibm.retail.si.mgmt.MgmtAgentFactory.setConfigurationDirectory(null);
        }
    }

    @Test(timeout = 60000)
    public void stagedPackageIsDeployedToTheDevice() throws Exception {
        File target = new File(dir, "pkg/device");
        File marker = new File(target, "installed.txt");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(bytes);
        // The package holds the destination of the Linux files and a NOOP target state, the policy
        // XML and the script, built in memory as one jar.
        String[][] entries = {
            {"deployment.properties", "package_destinations={Linux=" + target.getPath() + "}\npackage_target_state=NOOP\n"},
            {"policy.xml", policyXml(target, marker, "pkg-1.0")},
            {"install.sh", installScript(marker)}};
        for (int i = 0; i < entries.length; i++) {
            jar.putNextEntry(new java.util.jar.JarEntry(entries[i][0]));
            jar.write(entries[i][1].getBytes("UTF-8"));
        }
        jar.close();

        ObjectName distributor = find("masteragent:Id=RMASWPackageDistributor,*");
        // Uses the same loopback address, port and STREAM transfer as the software policy test.
        mbsc.invoke(distributor, "setFtpHost", new Object[] {"127.0.0.1"}, new String[] {"java.lang.String"});
        mbsc.invoke(distributor, "setFtpPort", new Object[] {new Integer(10190)}, new String[] {"int"});
        mbsc.invoke(distributor, "setXferImplementation", new Object[] {"STREAM"}, new String[] {"java.lang.String"});
        // The jar must be written into the distributor's own temporary directory, which is created
        // first if needed.
        File jarFile = new File((String) mbsc.getAttribute(distributor, "PackageJarTempDirectory"), "pkg1.jar");
        jarFile.getParentFile().mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(jarFile);
        out.write(bytes.toByteArray());
        out.close();
        String deviceId = distributor.getKeyProperty("DeviceId");
        // Arguments: job id, jar path, one device id and one matching int. The signature strings
        // name the array types in JVM form.
        mbsc.invoke(distributor, "unpackAndStagePackage",
                new Object[] {"job1", jarFile.getPath(), new String[] {deviceId}, new int[] {2}},
                new String[] {"java.lang.String", "java.lang.String", "[Ljava.lang.String;", "[I"});
        // The marker can exist before the script has finished writing, so the loop also waits for
        // content.
        while (!marker.exists() || read(marker).length() == 0) {
            Thread.sleep(300);
        }
        assertEquals("installed pkg-1.0\n", read(marker));
    }

    @Test
    public void captureParamWithMarkupIsStoredWellFormed() throws Exception {
        com.ibm.retail.si.mgmt.capture.DeviceCapturePolicyApplication app =
                new com.ibm.retail.si.mgmt.capture.DeviceCapturePolicyApplication("dev1", "RMALogCapture",
                        new String[] {"*.log & <dir>"});
        // The parameter holds & and <, so toXML must escape them for the parse to succeed and
        // return the same text.
        assertEquals("*.log & <dir>", xml(app.toXML(0, null)).getElementsByTagName("CaptureParam").item(0)
                .getTextContent());
    }

    @Test
    public void cliParamWithMarkupReachesTheParserIntact() throws Exception {
        String[] params = {"a<b & c"};
        // The CLI message is turned into XML bytes and parsed back, and its parameters must come
        // through unchanged.
        com.ibm.retail.si.mgmt.cli.CLIMessage msg = new com.ibm.retail.si.mgmt.cli.CLIMessageParser().parseMessage(
                new java.io.ByteArrayInputStream(new com.ibm.retail.si.mgmt.cli.CLIMessage("setLoggerLevel", params)
                        .toXML(0, null).getBytes("UTF-8")));
        assertArrayEquals(params, msg.getParams());
    }

    @Test
    public void monitorPolicyDescriptionWithAmpersandIsStoredWellFormed() throws Exception {
        MonitorPolicy policy = new MonitorPolicy("javax.management.monitor.StringMonitor", new AttributeList(),
                "CIMClass=RSS_SpNumericSensor", "sales & returns");
        // The description must be escaped in the policy XML and read back as "sales & returns".
        assertEquals("sales & returns", xml(policy.toXML(0, null)).getElementsByTagName("Description").item(0)
                .getTextContent());
    }

    private static org.w3c.dom.Document xml(String text) throws Exception {
        // Parses the text into a DOM. Markup that is not well formed throws, failing the calling
        // test.
        return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new java.io.StringReader(text)));
    }
}
