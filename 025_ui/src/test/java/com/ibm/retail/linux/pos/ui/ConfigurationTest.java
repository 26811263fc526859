package com.ibm.retail.linux.pos.ui;

import static org.junit.Assert.assertTrue;

import static com.ibm.retail.si.mgmt.ui.core.ConsoleTest.copy;
import static com.ibm.retail.si.mgmt.ui.core.ConsoleTest.java;
import static com.ibm.retail.si.mgmt.ui.core.ConsoleTest.read;
import static com.ibm.retail.si.mgmt.ui.core.ConsoleTest.write;

import com.ibm.retail.si.mgmt.ui.core.ConsoleTest;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Linux POS configuration web application in the servlet container, against the
 * configuration repository MBean in a running master agent, used over HTTP as a browser does:
 * a wrong password is refused; the administrator logs in, lists the terminal roles, creates a
 * role from the schema's defaults, edits and saves it, activates the configuration, makes a
 * report and opens the help; a second login from another browser is asked to confirm, and
 * forcing it logs the first session out.
 */
public class ConfigurationTest {

    /**
     * Prefix of the repository module's resources; resource() resolves names under it in that
     * module's source tree.
     */
    private static final String REPOSITORY = "com/ibm/retail/linux/pos/repository/";

    private static File dir;
    private static String base;
    private static List<Process> processes = new ArrayList<Process>();

    @BeforeClass
    public static void start() throws Exception {
        // Everything the agent and the container write goes here, including master.log and
        // jetty.log, which the waits below read.
        dir = Files.createTempDirectory("config").toFile();
        String cp = System.getProperty("java.class.path");

        // the master agent, whose startup config registers the repository; the repository's
        // data sources (class path resources: the agent's directory comes first) in dir/repository
        write(new File(dir, "simgmt.pro"), "com.ibm.retail.si.mgmt.storeId=0001\n");
        new File(dir, "config/startup").mkdirs();
        Files.copy(new File("030_mgmt/src/main/config/config/startup/AgentStartupConfig_1.xml").toPath(),
                new File(dir, "config/startup/AgentStartupConfig_1.xml").toPath());
        // Ends in "/" because it replaces a path prefix that ends in "/", so the names appended
        // after it keep their separator.
        String repo = new File(dir, "repository").getPath() + "/";
        // The shipped properties name the repository by absolute default paths. They are
        // redirected into dir, and the two data sources point at the properties files written
        // next.
        write(new File(dir, "repository-config.properties"), read(resource("repository-config.properties"))
                .replace("/var/opt/ibm/retail/config/repository/", repo)
                .replaceAll("DataSource.inactive=.*", "DataSource.inactive=inactive.properties")
                .replaceAll("DataSource.active=.*", "DataSource.active=active.properties"));
        // Each data source gets its own properties file and a directory seeded with the sample
        // configuration. Saving writes inactive, and activation writes active.
        String[] sources = {"inactive", "active"};
        for (int i = 0; i < sources.length; i++) {
            write(new File(dir, sources[i] + ".properties"), read(resource(sources[i] + ".properties"))
                    .replace("/var/opt/ibm/retail/config/repository/", repo));
            new File(repo + sources[i]).mkdirs();
            copy(resource("sample").toPath(), new File(repo + sources[i]).toPath());
        }
        // Directories the repository writes into but does not create here; roles/Roles is checked
        // after activation.
        String[] dirs = {"archive", "roles", "kbd", "micr"};
        for (int i = 0; i < dirs.length; i++) {
            new File(repo + dirs[i]).mkdirs();
        }
        processes.add(java(dir, "master.log", new String[] {"-cp", dir.getPath() + File.pathSeparator + cp,
            "-Dcom.ibm.retail.si.mgmt.device.type=2",
            "-Dcom.ibm.retail.linux.pos.cfg.repository=" + new File(dir, "repository-config.properties"),
            "com.ibm.retail.si.mgmt.svc.MasterAgentService"}));

        // the web application with its users file, in the servlet container once the repository is up
        File webapp = ConsoleTest.webapp(new File("025_ui/src/main/webapp"), new File(dir, "config"));
        waitForRepository();
        // Port 0 gives a free port, and the socket is closed so the container can bind that port.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // Browser.http prefixes every path with this, so requests name paths under /config only.
        base = "http://127.0.0.1:" + port + "/config";
        processes.add(java(dir, "jetty.log", new String[] {
            "-Djava.security.auth.login.config=" + new File("032_core/src/main/config/console-login.conf").getAbsolutePath(),
            "-jar", System.getProperty("jetty.runner"), "--port", String.valueOf(port), "--path", "/config", webapp.getPath()}));
        // Waits up to 60 s for the web application's JMX connection to the agent, so the first
        // status page already shows "connected".
        long end = System.currentTimeMillis() + 60000;
        while (read(new File(dir, "jetty.log")).indexOf("type=jmx.remote.connection.opened") < 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the web application did not connect, see " + new File(dir, "jetty.log"));
            }
            Thread.sleep(500);
        }
    }

    private static File resource(String name) {
        return new File("024_repository/src/main/resources/" + REPOSITORY + name);
    }

    /**
     * Polls once a second for up to 90 s. An IOException means the agent's connector is not bound
     * yet and counts as a retry; each connection is closed before the next try.
     */
    private static void waitForRepository() throws Exception {
        long end = System.currentTimeMillis() + 90000;
        while (true) {
            try {
                JMXConnector connector = JMXConnectorFactory.connect(
                        new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:10150/ma"));
                try {
                    if (!connector.getMBeanServerConnection().queryNames(
                            new ObjectName("masteragent:Id=ConfigurationRepository,*"), null).isEmpty()) {
                        return;
                    }
                } finally {
                    connector.close();
                }
            } catch (IOException e) {
                // not up yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the repository was not registered, see " + dir);
            }
            Thread.sleep(1000);
        }
    }

    /**
     * Ends the agent and the container started in start().
     */
    @AfterClass
    public static void stop() throws Exception {
        ConsoleTest.stop(processes);
    }

    /** A browser of the configuration: its requests go to the web application's paths. */
    private static class Browser extends ConsoleTest.Browser {

        Browser(String agent) {
            super(agent);
        }

        /**
         * path is relative to the web application, for example "/list.ibm".
         */
        public String http(String path, String form) throws IOException {
            return super.http(base + path, form);
        }

        /**
         * The protected page is requested first so the container has a session and a target page
         * to return to after j_security_check.
         */
        String login(String password) throws IOException {
            http("/index.ibm", null);
            return http("/j_security_check", "j_username=admin&j_password=" + password);
        }
    }

    /**
     * The failure message carries the whole page.
     */
    private static void assertContains(String page, String text) {
        assertTrue(text + " in " + page, page.indexOf(text) >= 0);
    }

    @Test(timeout = 240000)
    public void administratorConfiguresTerminalRoles() throws Exception {
        Browser first = new Browser("first browser");
        assertContains(first.login("wrong"), "Login failed");
        // A successful login answers with the frameset whose body frame is the home page.
        assertContains(first.login("secret"), "<frame name=\"body\" src=\"/config/home.ibm\"/>");
        assertContains(first.http("/status.ibm", null), "connected</span>");

        // the terminal roles; a new one, from the schema's defaults, opens in the editor
        String list = first.http("/list/TerminalRolesFile.ibm", null);
        assertContains(list, "Lane - Checkout lane");
        // Edit or Delete with no role chosen shows the list again
        assertContains(first.http("/list.ibm", "editAction=Edit"), "Lane - Checkout lane");
        assertContains(first.http("/list.ibm", "deleteAction=Delete"), "Lane - Checkout lane");
        assertContains(first.http("/list.ibm", "newAction=New"), "name=\"submitAction\"");
        // An empty model leaves the role to the schema's defaults.
        assertContains(first.http("/list/new.ibm", "name=Kiosk&description=Self+checkout&model=&submitAction=OK"),
                "href=\"/config/edit.ibm\"");
        // Loads the new role into the editor; only after this does home name "Terminal role
        // Kiosk".
        first.http("/edit.ibm", null);
        assertContains(first.http("/home.ibm", null), "Terminal role Kiosk");
        String role = first.http("/role.ibm", "deviceCharacteristics=LaneDevices&displayCharacteristics=LaneDisplays"
                + "&fileSystemCharacteristics=LaneFileSystems&DataViewActionApply=Apply");
        assertContains(role, "<option value=\"LaneDevices\" selected=\"selected\">");
        assertContains(first.http("/status.ibm", null), "changed, not saved");
        // Saving writes only the inactive data source; active is untouched until activation.
        first.http("/save.ibm", null);
        File repo = new File(dir, "repository");
        assertContains(read(new File(repo, "inactive/TerminalRoles.xml")),
                "name=\"Kiosk\" description=\"Self checkout\" deviceCharacteristics=\"LaneDevices\"");
        // Leaves the editor so the list below is read again from the repository.
        first.http("/unload.ibm?home", null);
        assertContains(first.http("/list/TerminalRolesFile.ibm", null), "Kiosk - Self checkout");

        // the devices of LaneDevices: Edit with no device chosen shows the list again
        first.http("/list/DeviceCharacteristicsFile.ibm", null);
        first.http("/list.ibm", "selection=LaneDevices&editAction=Edit");
        first.http("/edit.ibm", null);
        assertContains(first.http("/devices.ibm", "editAction=Edit"), "name=\"selection\" value=\"POSKeyboard_1\"");
        first.http("/unload.ibm?home", null);

        // activation writes the active configuration and a role file per terminal role
        first.http("/activation.ibm", null);
        // Activates the inactive configuration, which writes active/TerminalRoles.xml and
        // roles/Roles.
        first.http("/activation/inactive.ibm", "activationAction=Activate");
        assertContains(read(new File(repo, "active/TerminalRoles.xml")), "name=\"Kiosk\"");
        assertContains(read(new File(repo, "roles/Roles")), "Kiosk");

        // a report of the active configuration; help for it
        first.http("/reports.ibm", null);
        String report = first.http("/reports.ibm", "source=active&type=all&record=all&createReports=Create");
        assertContains(report, "Report of the active configuration");
        // The report HTML-escapes the quotes of the XML it shows.
        assertContains(report, "name=&quot;Kiosk&quot;");
        assertContains(first.http("/help.ibm", null), "helpHome.ibm");
        assertContains(first.http("/helpHome.ibm", null), "<h3 id=\"help\">Reports</h3>");

        // a second login from another browser: asked, then forced; the first session is gone
        Browser second = new Browser("second browser");
        // The second login is not completed until it is forced.
        assertContains(second.login("secret"), "Another session of the Linux POS configuration is open");
        assertContains(second.http("/login.ibm", "method=force"), "<frame name=\"body\"");
        // The first browser's session is gone, so it is sent back to the login form.
        assertContains(first.http("/list/TerminalRolesFile.ibm", null), "j_security_check");
        assertContains(second.http("/list/TerminalRolesFile.ibm", null), "Kiosk - Self checkout");
    }
}
