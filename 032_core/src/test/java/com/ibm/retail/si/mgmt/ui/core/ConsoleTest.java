/*
 * Starts a master agent, a general agent and the console under a servlet container as separate
 * JVMs in one temporary directory, then drives the console over HTTP the way a browser would; a
 * few tests check console classes inside this JVM instead. The class setup writes the store
 * properties and launches both agents. It adds a clerk to the user repository singleton, builds
 * the web application, whose users file is that singleton serialized, and waits over JMX until the
 * master agent has a proxy of the general agent. It then starts the container and waits for its
 * log to report the master agent connection. The shared Browser keeps one session cookie, so the
 * administrator steps run in order on a single login, and the teardown stops the FTP server and
 * then every started JVM, newest first.
 */
package com.ibm.retail.si.mgmt.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.svc.MasterAgentServiceTest;
import com.ibm.retail.si.mgmt.ui.core.error.BrowserErrorValidator;
import com.ibm.retail.si.mgmt.ui.core.login.User;
import com.ibm.retail.si.mgmt.ui.core.login.UserRepository;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapper;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapperRepository;
import com.ibm.retail.si.mgmt.xfer.ftp.FTPConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console, run as a web application in the servlet container against a running master
 * agent (which has discovered a general agent in a third JVM), used over HTTP as a browser does:
 * a wrong password is refused; the administrator logs in, walks the navigation tree to the
 * general agent and its Discovery MBean, changes an attribute and invokes an operation; views
 * and filters the notifications, the master agent's own from its node; sees the status; creates
 * string, gauge and counter monitor policies and applies them; gives the general agent's file
 * transfer the FTP implementation, creates a software distribution policy on an FTP server for
 * the general agent's device, activates it, sees it run to its end there and in the history,
 * pauses, terminates and removes it.
 */
public class ConsoleTest {

    /**
     * Matches the port and context path that start() passes to the container runner; http() puts
     * it in front of every path that does not begin with "http".
     */
    private static final String BASE = "http://127.0.0.1:8080/console";

    /**
     * Created once per class: it is the working directory of every started JVM and holds their
     * logs, simgmt.pro, the general agent's folder ga, the built web application, the FTP home and
     * the install marker.
     */
    private static File dir;
    /**
     * Kept in start order (master, general agent, container) so that stop(List) can destroy them
     * in reverse.
     */
    private static List<Process> processes = new ArrayList<Process>();
    /**
     * Shared by the administrator test, so its session cookie carries the login from one http()
     * call to the next; null keeps Java's default User-Agent.
     */
    private static Browser browser = new Browser(null);
    /**
     * Set by waitForDiscoveredAgent from the SystemId key of the master agent's own Discovery
     * MBean; the test compares the master agent node's link against it.
     */
    private static String masterSystemId;
    /**
     * Stays null unless the administrator test reaches its software distribution part; stop()
     * checks for null before stopping it.
     */
    private static FtpServer ftp;

    @BeforeClass
    public static void start() throws Exception {
        // A fresh directory on each run, so logs, users file and FTP home from an earlier run
        // never mix in.
        dir = Files.createTempDirectory("console").toFile();
        // The store id 0001 written here is what the navigation regex later finds as "Store 0001".
        write(new File(dir, "simgmt.pro"), "com.ibm.retail.si.mgmt.storeId=0001\n");
        String cp = System.getProperty("java.class.path");
        // The temporary directory comes before the test class path, which puts the simgmt.pro
        // written above on the master agent's class path.
        processes.add(start("master.log", new String[] {"-cp", dir.getPath() + File.pathSeparator + cp,
            "-Dcom.ibm.retail.si.mgmt.device.type=2", "com.ibm.retail.si.mgmt.svc.MasterAgentService"}));
        new File(dir, "ga").mkdirs();
        // The general agent gets RMI port 1099 and device id till1; the patterns ending in ".1099"
        // pick out its SystemId, and the software distribution targets till1.
        processes.add(start("general.log", new String[] {"-cp", cp, "-Dcom.ibm.retail.si.rmiPort=1099",
            "-Dcom.ibm.retail.si.mgmt.deviceId=till1", "-Dcom.ibm.retail.si.mgmt.device.type=2",
            "com.ibm.retail.si.mgmt.generalagent.GeneralAgentMain", new File(dir, "ga").getPath()}));

        // The clerk goes into the singleton before webapp() serializes it, so the users file holds
        // both clerk and admin; the clerk's role is not "Administrator", so login gives it Guest
        // only.
        User clerk = new User();
        clerk.setUsername("clerk");
        clerk.setName("Store clerk");
        clerk.setPassword("secret");
        clerk.setRole("User");
        UserRepository.getInstance().addUser(clerk);
        File webapp = webapp(new File("032_core/src/main/webapp"), new File(dir, "console"));

        // The container starts only after the master agent's JMX connector answers and already has
        // the general agent's proxy.
        waitForDiscoveredAgent();
        // The JAAS configuration file is passed as a system property, and the runner jar's path
        // comes from the test JVM's jetty.runner property.
        processes.add(start("jetty.log", new String[] {
            "-Djava.security.auth.login.config=" + new File("032_core/src/main/config/console-login.conf").getAbsolutePath(),
            "-jar", System.getProperty("jetty.runner"), "--port", "8080", "--path", "/console", webapp.getPath()}));
        // Polls the container log every 500 ms for up to 60 s; read() returns "" until the log
        // file exists, so the loop can begin before the container has written anything.
        long end = System.currentTimeMillis() + 60000;
        while (read(new File(dir, "jetty.log")).indexOf("Connection to Master Agent established") < 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("console did not connect, see " + new File(dir, "jetty.log"));
            }
            Thread.sleep(500);
        }
    }

    private static void waitForDiscoveredAgent() throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (true) {
            try {
                JMXConnector connector = JMXConnectorFactory.connect(
                        new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:10150/ma"));
                try {
                    MBeanServerConnection mbsc = connector.getMBeanServerConnection();
                    if (!mbsc.queryNames(new ObjectName("maproxy:Id=Discovery,SystemId=*.1099,*"), null).isEmpty()) {
                        // With the general agent known, the master agent's own Discovery MBean
                        // provides masterSystemId.
                        ObjectName discovery = (ObjectName) mbsc.queryNames(new ObjectName("masteragent:Id=Discovery,*"), null)
                                .iterator().next();
                        masterSystemId = discovery.getKeyProperty("SystemId");
                        return;
                    }
                } finally {
                    connector.close();
                }
            } catch (IOException e) {
                // not up yet
            }
            // The deadline is checked after each failed attempt, so one last connection is tried
            // even when the time has already run out.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the general agent was not discovered, see " + dir);
            }
            Thread.sleep(1000);
        }
    }

    /**
     * A web application as the servlet container runs it: the webapp folder, the classes and the
     * libraries of this build, and a users file with the administrator admin (password secret).
     */
    public static File webapp(File source, File webapp) throws Exception {
        // Copies the static webapp folder first and then overlays the compiled classes,
        // overwriting files with the same path.
        copy(source.toPath(), webapp.toPath());
        copy(new File("target/classes").toPath(), new File(webapp, "WEB-INF/classes").toPath());
        File lib = new File(webapp, "WEB-INF/lib");
        lib.mkdirs();
        // Every jar on the test class path goes into WEB-INF/lib except those whose names start
        // with junit, hamcrest, servlet-api, jsp-api or org.eclipse.osgi. Files.copy is called
        // without REPLACE_EXISTING, so two entries with the same jar name throw
        // FileAlreadyExistsException.
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        for (int i = 0; i < entries.length; i++) {
            File jar = new File(entries[i]);
            if (jar.getName().endsWith(".jar") && !jar.getName().matches("(junit|hamcrest|servlet-api|jsp-api|org\\.eclipse\\.osgi).*")) {
                Files.copy(jar.toPath(), new File(lib, jar.getName()).toPath());
            }
        }
        // Added to the same singleton as the clerk from start(), so the file written below holds
        // every user added before this call.
        User admin = new User();
        admin.setUsername("admin");
        admin.setName("Store administrator");
        admin.setPassword("secret");
        admin.setRole("Administrator");
        UserRepository.getInstance().addUser(admin);
        // Writes the whole repository singleton as one serialized object to WEB-INF/siusers.ser.
        ObjectOutputStream users = new ObjectOutputStream(new FileOutputStream(new File(webapp, "WEB-INF/siusers.ser")));
        users.writeObject(UserRepository.getInstance());
        users.close();
        return webapp;
    }

    @AfterClass
    public static void stop() throws Exception {
        // The FTP server is stopped before the JVMs that may still be using it.
        if (ftp != null) {
            ftp.stop();
        }
        stop(processes);
    }

    /** An FTP server on 127.0.0.1:2121, user rma (password rma), its home the folder home. */
    private static FtpServer ftp(File home) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(2121);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("rma");
        user.setPassword("rma");
        user.setHomeDirectory(home.getPath());
        // The user is saved before createServer, so the user manager of the created server already
        // knows rma.
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        return server;
    }

    /** Stops the processes, the last started first. */
    public static void stop(List<Process> processes) throws Exception {
        // Stops in reverse order (container, general agent, master agent). Each process is asked
        // to stop and given 30 s before it is killed forcibly, which makes every stop finish
        // without hanging the teardown.
        for (int i = processes.size() - 1; i >= 0; i--) {
            Process p = processes.get(i);
            p.destroy();
            if (!p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS)) {
                p.destroyForcibly().waitFor();
            }
        }
    }

    private static Process start(String log, String[] args) throws IOException {
        // Every agent and the container run with the temporary directory as their working
        // directory.
        return java(dir, log, args);
    }

    /** A JVM in the directory, its output in the file log there. */
    public static Process java(File dir, String log, String[] args) throws IOException {
        List<String> cmd = new ArrayList<String>();
        // Uses the same Java installation and native library path as the test JVM; commons-logging
        // is forced to SimpleLog.
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        cmd.add("-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.SimpleLog");
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout, and both go to the log file in the directory, replacing
        // any earlier content; the polling in start() relies on this file.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        pb.redirectOutput(new File(dir, log));
        return pb.start();
    }

    public static void copy(final Path from, final Path to) throws IOException {
        // Files.walk lists a directory before its contents, so each target directory exists before
        // its files are copied. The stream is closed in finally, since it holds open directory
        // handles.
        Stream<Path> files = Files.walk(from);
        try {
            for (Object o : files.toArray()) {
                Path p = (Path) o;
                // The relative path is resolved through its string form, so the target is built in
                // to's file system.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } finally {
            files.close();
        }
    }

    public static void write(File f, String text) throws IOException {
        // Files.write without options creates the file or truncates an existing one.
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    public static String read(File f) throws IOException {
        // A missing file reads as "", which lets the polling loops run before a log exists.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }

    private static String http(String path, String form) throws IOException {
        // A path such as "/device/notifications.ibm?id=..." (the master agent link taken from the
        // page) gets BASE prepended; full URLs are used unchanged.
        return browser.http(path.startsWith("http") ? path : BASE + path, form);
    }

    /** A browser: its session cookie and its User-Agent (null: Java's). */
    public static class Browser {

        /**
         * Sent as User-Agent only when not null.
         */
        private final String agent;
        /**
         * Holds the last JSESSIONID value the server set; it is sent on every request, including
         * redirect hops, so a login survives the redirect that follows it.
         */
        private String session;

        public Browser(String agent) {
            this.agent = agent;
        }

        /** One request (redirects followed) with the session cookie; the page's text. */
        public String http(String address, String form) throws IOException {
            // Redirects are followed by hand, up to five hops, so the session cookie can be read
            // from each response and sent on the next hop.
            URL url = new URL(address);
            for (int hops = 0; hops < 5; hops++) {
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setInstanceFollowRedirects(false);
                if (agent != null) {
                    c.setRequestProperty("User-Agent", agent);
                }
                if (session != null) {
                    c.setRequestProperty("Cookie", "JSESSIONID=" + session);
                }
                // Writing a body makes HttpURLConnection send a POST; form is cleared afterwards,
                // so the hops that follow a redirect are GETs, as a browser does after a form
                // post.
                if (form != null) {
                    c.setDoOutput(true);
                    OutputStream out = c.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                    form = null;
                }
                // getHeaderField returns only the last Set-Cookie header, and only a value that
                // starts with JSESSIONID= replaces the session, cut off at the first ';'.
                String cookie = c.getHeaderField("Set-Cookie");
                if (cookie != null && cookie.startsWith("JSESSIONID=")) {
                    session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
                }
                // Any 3xx goes to Location, resolved against the current URL, so a relative
                // Location works too.
                if (c.getResponseCode() / 100 == 3) {
                    url = new URL(url, c.getHeaderField("Location"));
                    continue;
                }
                // Any other status than 200 fails the test, with the URL of that hop as the
                // message.
                assertEquals(url.toString(), 200, c.getResponseCode());
                InputStream in = c.getInputStream();
                ByteArrayOutputStream page = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0;) {
                    page.write(buf, 0, n);
                }
                in.close();
                return page.toString("UTF-8");
            }
            throw new AssertionError("too many redirects: " + address);
        }
    }

    /**
     * Encodes form names as well as values; for example "attribute(mod$$DiscoveryFrameInterval)"
     * becomes "attribute%28mod%24%24DiscoveryFrameInterval%29".
     */
    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Returns group 1 of the first match and fails with the regex and the whole page when nothing
     * matches; every pattern passed in must therefore have a capturing group.
     */
    private static String first(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(regex + " in " + page, m.find());
        return m.group(1);
    }

    @Test(timeout = 10000)
    public void connectorFiresToListenersAddedWhileFiring() {
        // Needs no running agent: it fires events directly on a connector over a new connection.
        final MasterAgentConnector connector = new MasterAgentConnector(new MasterAgentConnection());
        // Firing with no listeners yet must do nothing.
        connector.fireDisconnected();
        final int[] calls = new int[1];
        final MasterAgentConnectionListener counter = new MasterAgentConnectionListener() {
            public void connectedToMasterAgent() {
            }
            public void disconnectedFromMasterAgent() {
                calls[0]++;
            }
        };
        // This listener registers the counting listener while fireConnected is still delivering,
        // so the list of listeners changes during the firing.
        connector.addMasterAgentConnectionListener(new MasterAgentConnectionListener() {
            public void connectedToMasterAgent() {
                connector.addMasterAgentConnectionListener(counter);
            }
            public void disconnectedFromMasterAgent() {
            }
        });
        connector.fireConnected();
        connector.fireDisconnected();
        // Exactly one call: the counter was added during fireConnected and receives the
        // fireDisconnected that follows, while the first fireDisconnected, fired before any
        // listener existed, counted nothing.
        assertEquals(1, calls[0]);
    }

    @Test(timeout = 10000)
    public void operationsAddedToADynamicMBeanAreListed() throws Exception {
        // An array slot lets the anonymous MBean read operations that are replaced after it is
        // registered; getMBeanInfo builds a new MBeanInfo from ops[0] on every call.
        final MBeanOperationInfo[][] ops = { new MBeanOperationInfo[0] };
        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        ObjectName name = new ObjectName("test:Id=Till");
        mbs.registerMBean(new DynamicMBean() {
            public Object getAttribute(String attribute) {
                return null;
            }
            public void setAttribute(Attribute attribute) {
            }
            public AttributeList getAttributes(String[] attributes) {
                return new AttributeList();
            }
            public AttributeList setAttributes(AttributeList attributes) {
                return attributes;
            }
            public Object invoke(String action, Object[] params, String[] signature) {
                return null;
            }
            public MBeanInfo getMBeanInfo() {
                return new MBeanInfo("Till", "a till", null, null, ops[0], null);
            }
        }, name);
        // The wrapper is created while the MBean has no operations at all.
        MBeanWrapper wrapper = MBeanWrapperRepository.getInstance().createMBeanWrapper(name, mbs);
        ops[0] = new MBeanOperationInfo[] { new MBeanOperationInfo("reboot", "reboots the till", null, "void",
                MBeanOperationInfo.ACTION) };
        // One action is expected, so getActions must reflect the operation added after the wrapper
        // was created, not the empty list that existed at creation.
        assertEquals(1, wrapper.getActions().size());
    }

    @Test(timeout = 10000)
    public void errorValidatorTellsWhetherAMessageExists() throws Exception {
        // One key that has a message and one that does not.
        assertTrue(new BrowserErrorValidator("si.mgmt.ui.core.servlet.error").isResource());
        assertFalse(new BrowserErrorValidator("si.mgmt.ui.core.servlet.error.unknown").isResource());
    }

    @Test(timeout = 60000)
    public void userWithoutAdministratorRoleOpensTheConsole() throws Exception {
        // A separate browser gets its own session, so this test does not depend on or change the
        // administrator's login.
        Browser user = new Browser(null);
        // The protected page is requested first, so the container has a page to return to after
        // j_security_check.
        user.http(BASE + "/index.ibm", null);
        String frames = user.http(BASE + "/j_security_check", "j_username=clerk&j_password=secret");
        // The clerk's role is User, so login gives only Guest; reaching the frames shows that
        // Guest alone opens the console.
        assertTrue(frames, frames.indexOf("navigation.ibm") > 0 && frames.indexOf("status.ibm") > 0);
    }

    @Test(timeout = 180000)
    public void administratorManagesTheStoreThroughTheConsole() throws Exception {
        // a wrong password is refused
        assertTrue(http("/index.ibm", null).indexOf("j_security_check") > 0);
        // A failed form login ends that attempt, so index.ibm is requested again below before the
        // right password is posted.
        assertTrue(http("/j_security_check", "j_username=admin&j_password=wrong").indexOf("Login failed") > 0);
        // the right one opens the console's frames
        http("/index.ibm", null);
        String frames = http("/j_security_check", "j_username=admin&j_password=secret");
        assertTrue(frames, frames.indexOf("navigation.ibm") > 0 && frames.indexOf("status.ibm") > 0);

        // navigation: the store, the general agent's device, its MGMT component, its Discovery MBean
        String nav = http("/navigation.ibm", null);
        // Each expand id may be negative, hence -?; the first id on the line naming Store 0001
        // opens the store.
        nav = http("/navigation.ibm?expand=" + first(nav, "expand=(-?\\d+)'[^\\n]*Store 0001"), null);
        nav = http("/navigation.ibm?expand=" + first(nav, "expand=(-?\\d+)'[^\\n]*id=[^']*\\.1099'"), null);
        // The lazy [\s\S]*? spans lines from the general agent's node to the first MGMT expand
        // after it, so MGMT of that device is opened and not another one.
        nav = http("/navigation.ibm?expand=" + first(nav, "id=[^']*\\.1099'[\\s\\S]*?expand=(-?\\d+)'[^\\n]*MGMT"), null);
        String view = http("/navigation.ibm?show="
                + first(nav, "show=(-?\\d+)' target='body' class='mbean'>[^<]*Id=Discovery[^<]*SystemId=[^<]*\\.1099<"), null);
        assertTrue(view, view.indexOf("maproxy:Id=Discovery") > 0);
        // The Discovery frame interval starts at 5.
        assertEquals("5", first(view, "name=\"attribute\\(DiscoveryFrameInterval\\)\" value=\"(\\d+)\""));

        // change an attribute (the page's script renames a changed field to attribute(mod$$name))
        view = http("/mbean/apply.ibm", enc("attribute(mod$$DiscoveryFrameInterval)") + "=7");
        assertTrue(view, view.indexOf("Attribute updated.") > 0);
        assertEquals("7", first(view, "name=\"attribute\\(DiscoveryFrameInterval\\)\" value=\"(\\d+)\""));

        // invoke an operation: addRole(role, models), then the Roles attribute lists the role
        String ops = http("/mbean/actions.ibm", null);
        // Takes the index the actions page gives addRole, and invoke.ibm selects it before
        // invoked.ibm posts the two parameters.
        String index = first(ops, "method=(\\d+)\">addRole<");
        http("/mbean/invoke.ibm?method=" + index, null);
        // attribute(0) and attribute(1) are the operation's parameters in order: role RMA-KIOSK,
        // models 2200.
        String result = http("/mbean/invoked.ibm", "execute=execute&" + enc("attribute(0)") + "=RMA-KIOSK&"
                + enc("attribute(1)") + "=2200");
        assertEquals("true", first(result, "<span id=\"result\">([^<]*)<"));
        assertTrue(http("/mbean/display.ibm", null).indexOf("RMA-KIOSK") > 0);

        // status: connected, devices online, notification counters
        String status = http("/status.ibm", null);
        // The address and port the status shows are the master agent connection used by
        // waitForDiscoveredAgent.
        assertTrue(status, status.indexOf("connected 127.0.0.1:10150") > 0);
        // At least two devices: the master agent and the general agent till1.
        assertTrue(status, Integer.parseInt(first(status, "Devices online: (\\d+)")) >= 2);

        // notifications: all of them show the agent discovery; a problems-only filter hides it;
        // the device's own view shows its notifications only
        String all = http("/notifications/view.ibm", "deviceType=-1&deviceId=&filterButton=Filter");
        assertTrue(all, all.indexOf("Agent Discovered") > 0);
        String problems = http("/notifications/view.ibm", "problems=1&deviceType=-1&deviceId=&filterButton=Filter");
        // With problems=1 the count is 0, so agent discovery is not counted as a problem.
        assertEquals("0", first(problems, "<span id=\"count\">(\\d+)<"));
        // The general agent's own notifications do not include Agent Discovered, which belongs to
        // the master agent's node.
        String device = http("/device/notifications.ibm?id=" + first(nav, "id=([^']*\\.1099)'"), null);
        assertTrue(device, device.indexOf("Agent Discovered") < 0);
        // the master agent's node links to its own notifications
        String master = first(nav, "href='/console(/device/notifications\\.ibm\\?id=[^']*)' target='body' class='device'>Master agent<");
        // The master agent node's link carries the SystemId read over JMX in
        // waitForDiscoveredAgent.
        assertEquals("/device/notifications.ibm?id=" + masterSystemId, master);
        assertTrue(http(master, null).indexOf("Agent Discovered") > 0);

        // monitor policies on the agent's Discovery MBean (query Id=Discovery), a string monitor
        // and a gauge and a counter of its frame interval (5): the monitor manager's view (a
        // plug-in), Add, Save, Apply to the agent
        nav = http("/navigation.ibm", null);
        // The tree is reloaded and the master agent's MGMT component opened, because
        // MonitorManager is found there.
        nav = http("/navigation.ibm?expand=" + first(nav, "expand=(-?\\d+)'[^\\n]*>Master agent<"), null);
        nav = http("/navigation.ibm?expand=" + first(nav, "expand=(-?\\d+)'[^\\n]*MGMT"), null);
        String manager = http("/navigation.ibm?show=" + first(nav, "show=(-?\\d+)' target='body' class='mbean'>[^<]*Id=MonitorManager"), null);
        assertTrue(manager, manager.indexOf("action=\"/console/mPolicy.ibm\"") > 0);
        String systemId = first(nav, "id=([^']*\\.1099)'");
        // The frame interval is 7 after the earlier change, which is above the gauge's high
        // threshold of 3 and the counter's threshold of 4, so both send notifications; the string
        // monitor compares Hostname with nothost.
        String[][] monitors = {
            {"hostname check", "attr=Hostname&type=javax.management.monitor.StringMonitor&stringComparator=nothost&notifyDiffer=on"},
            {"interval gauge", "attr=DiscoveryFrameInterval&type=javax.management.monitor.GaugeMonitor&highThreshold=3&lowThreshold=1&notifyHigh=on"},
            {"interval counter", "attr=DiscoveryFrameInterval&type=javax.management.monitor.CounterMonitor&threshold=4"}};
        for (int i = 0; i < monitors.length; i++) {
            // Each policy follows the same order: Add opens the editor, Save lists the policies,
            // and the new policy's id is taken from the row whose description matches.
            http("/mPolicy.ibm", "submit=Add");
            String policies = http("/mPolicyEdit.ibm", "desc=" + enc(monitors[i][0]) + "&mbean=" + enc("Id=Discovery")
                    + "&granularityPeriod=1&offset=0&modulus=0&" + monitors[i][1] + "&submit=Save");
            String policyId = first(policies, "name=\"selected\" value=\"([^\"]+)\"/></td>\\s*<td>" + monitors[i][0] + "<");
            http("/mPolicy.ibm", "submit=Apply&selected=" + enc(policyId));
            // targetType 2 with the general agent's SystemId applies the policy to that agent; its
            // row must show AgentMonitorPolicyAction and the SystemId.
            String applied = http("/mAppliedEdit.ibm", "targetType=2&targetId=" + enc(systemId) + "&submit=Save");
            assertTrue(applied, applied.indexOf(monitors[i][0] + "</td>\n<td>AgentMonitorPolicyAction</td>\n<td>" + systemId) > 0);
        }
        // Edit and Apply with nothing selected show the lists again
        assertTrue(http("/mPolicy.ibm", "submit=Edit").indexOf("<td>interval counter</td>") > 0);
        assertTrue(http("/mPolicy.ibm", "submit=Apply").indexOf("<td>interval counter</td>") > 0);
        assertTrue(http("/mApplied.ibm", "submit=Edit").indexOf("<td>interval counter</td>") > 0);
        // the gauge's and the counter's notifications (their thresholds 3 and 4) come from the agent
        String agent = "";
        // No deadline of its own: the loop polls every 500 ms until both triggers appear, and the
        // test's 180 s timeout is what ends it.
        while (agent.indexOf("Trigger: 3") < 0 || agent.indexOf("Trigger: 4") < 0) {
            Thread.sleep(500);
            agent = http("/device/notifications.ibm?id=" + enc(systemId), null);
        }

        // software distribution: the general agent's file transfer gets the FTP implementation (an
        // operation of its FileTransfer MBean); the policy master's view (a plug-in); a draft for
        // the general agent's device, its policy XML and install script on an FTP server, is
        // added and activated; the history lists it active, its details the device's record,
        // which the device's policy client brings to COMPLETED, having run the script
        File home = new File(dir, "ftp");
        File marker = new File(dir, "installed.txt");
        // The policy XML goes to policies/till.xml under the FTP home, matching the xmlFilePath
        // and xmlFileName of the draft below; it names the staging folder under ga, the marker
        // file and tillapp-5.3.
        new File(home, "policies").mkdirs();
        write(new File(home, "policies/till.xml"),
                MasterAgentServiceTest.policyXml(new File(dir, "ga/config/swd/staging"), marker, "tillapp-5.3"));
        write(new File(home, "install.sh"), MasterAgentServiceTest.installScript(marker));
        // Stored in the static field, so stop() shuts it down even if an assertion below fails.
        ftp = ftp(home);
        // Pattern.quote is needed because the SystemId contains dots, which would otherwise match
        // any character.
        http("/navigation.ibm?show=" + first(nav, "show=(-?\\d+)' target='body' class='mbean'>[^<]*Id=FileTransfer,[^<]*SystemId="
                + Pattern.quote(systemId) + "<"), null);
        http("/mbean/invoke.ibm?method=" + first(http("/mbean/actions.ibm", null), "method=(\\d+)\">addImplementation<"), null);
        // Registers the implementation name FTP with the FTPConnection class name, through the
        // same invoke and invoked steps as addRole.
        result = http("/mbean/invoked.ibm", "execute=execute&" + enc("attribute(0)") + "=FTP&" + enc("attribute(1)") + "="
                + FTPConnection.class.getName());
        assertEquals("true", first(result, "<span id=\"result\">([^<]*)<"));
        String drafts = http("/navigation.ibm?show=" + first(nav, "show=(-?\\d+)' target='body' class='mbean'>[^<]*Id=MgmtSWPolicyMaster"), null);
        assertTrue(drafts, drafts.indexOf("action=\"/console/swPolicy.ibm\"") > 0);
        http("/swPolicy.ibm", "submit=Add");
        // targetType 1 with till1 is the general agent's device id from start(), and the FTP host,
        // port, user and password match ftp().
        drafts = http("/swPolicyEdit.ibm", "targetType=1&targetId=till1&description=" + enc("Till update")
                + "&scheduledTime=&maxDeferrals=0&xmlFilePath=" + enc("/policies/") + "&xmlFileName=till.xml"
                + "&ftpHostname=127.0.0.1&ftpPort=2121&ftpUsername=rma&ftpPassword=rma&isInstall=true&submit=Save");
        // The draft id is numeric and is read from the row of the list described as Till update.
        String draftId = first(drafts, "name=\"selected\" value=\"(\\d+)\"/></td>\\s*<td>Till update<");
        assertTrue(http("/swPolicy.ibm", "submit=Edit").indexOf("<td>Till update</td>") > 0);
        String history = http("/swPolicy.ibm", "submit=Activate&selected=" + draftId);
        assertTrue(history, history.indexOf(draftId + "\">Till update</a></td>\n<td>ACTIVE<") > 0);
        String details = http("/swHistoryD.ibm?" + draftId, null);
        assertTrue(details, details.indexOf(">till1</a></td>") > 0);
        String record = "";
        // Stops polling on COMPLETED or on FAILED, so a failed run ends the loop and the assertion
        // that follows shows the record page.
        while (record.indexOf("id=\"state\">COMPLETED<") < 0 && record.indexOf("id=\"state\">FAILED<") < 0) {
            Thread.sleep(500);
            record = http("/swHistoryD.ibm?" + draftId + "&till1", null);
        }
        assertTrue(record, record.indexOf("id=\"state\">COMPLETED<") > 0);
        // The marker holds exactly "installed tillapp-5.3\n", proving that the install script ran
        // on the device.
        assertEquals(record, "installed tillapp-5.3\n", read(marker));
        // paused, terminated, then removed from the history
        history = http("/swHistory.ibm", "submit=Pause&selected=" + draftId);
        assertTrue(history, history.indexOf(draftId + "\">Till update</a></td>\n<td>PAUSE<") > 0);
        // Delete leaves a policy that is not terminated in the history
        history = http("/swHistory.ibm", "submit=Delete&selected=" + draftId);
        assertTrue(history, history.indexOf(draftId + "\">Till update</a></td>\n<td>PAUSE<") > 0);
        history = http("/swHistory.ibm", "submit=Terminate&selected=" + draftId);
        assertTrue(history, history.indexOf(draftId + "\">Till update</a></td>\n<td>INACTIVE<") > 0);
        history = http("/swHistory.ibm", "submit=Delete&selected=" + draftId);
        assertTrue(history, history.indexOf(draftId) < 0);
    }
}
