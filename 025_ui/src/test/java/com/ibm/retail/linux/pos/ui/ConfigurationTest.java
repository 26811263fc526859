package com.ibm.retail.linux.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.ui.core.login.User;
import com.ibm.retail.si.mgmt.ui.core.login.UserRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * K4: the Linux POS configuration web application in the servlet container, against the
 * configuration repository MBean in a running master agent, used over HTTP as a browser does:
 * a wrong password is refused; the administrator logs in, lists the terminal roles, creates a
 * role from the schema's defaults, edits and saves it, activates the configuration, makes a
 * report and opens the help; a second login from another browser is asked to confirm, and
 * forcing it logs the first session out.
 */
public class ConfigurationTest {

    private static final String REPOSITORY = "com/ibm/retail/linux/pos/repository/";

    private static File dir;
    private static String base;
    private static List<Process> processes = new ArrayList<Process>();

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("config").toFile();
        String cp = System.getProperty("java.class.path");

        // the master agent, whose startup config registers the repository; the repository's
        // data sources (class path resources: the agent's directory comes first) in dir/repository
        write(new File(dir, "simgmt.pro"), "com.ibm.retail.si.mgmt.storeId=0001\n");
        new File(dir, "config/startup").mkdirs();
        Files.copy(new File("030_mgmt/src/main/config/config/startup/AgentStartupConfig_1.xml").toPath(),
                new File(dir, "config/startup/AgentStartupConfig_1.xml").toPath());
        String repo = new File(dir, "repository").getPath() + "/";
        write(new File(dir, "repository-config.properties"), read(resource("repository-config.properties"))
                .replace("/var/opt/ibm/retail/config/repository/", repo)
                .replaceAll("DataSource.inactive=.*", "DataSource.inactive=inactive.properties")
                .replaceAll("DataSource.active=.*", "DataSource.active=active.properties"));
        String[] sources = {"inactive", "active"};
        for (int i = 0; i < sources.length; i++) {
            write(new File(dir, sources[i] + ".properties"), read(resource(sources[i] + ".properties"))
                    .replace("/var/opt/ibm/retail/config/repository/", repo));
            new File(repo + sources[i]).mkdirs();
            copy(resource("sample").toPath(), new File(repo + sources[i]).toPath());
        }
        String[] dirs = {"archive", "roles", "kbd", "micr"};
        for (int i = 0; i < dirs.length; i++) {
            new File(repo + dirs[i]).mkdirs();
        }
        processes.add(start("master.log", new String[] {"-cp", dir.getPath() + File.pathSeparator + cp,
            "-Dcom.ibm.retail.si.mgmt.device.type=2",
            "-Dcom.ibm.retail.linux.pos.cfg.repository=" + new File(dir, "repository-config.properties"),
            "com.ibm.retail.si.mgmt.svc.MasterAgentService"}));

        // the web application: its webapp folder, the classes and the libraries, the users file
        File webapp = new File(dir, "config");
        copy(new File("025_ui/src/main/webapp").toPath(), webapp.toPath());
        copy(new File("target/classes").toPath(), new File(webapp, "WEB-INF/classes").toPath());
        File lib = new File(webapp, "WEB-INF/lib");
        lib.mkdirs();
        String[] entries = cp.split(File.pathSeparator);
        for (int i = 0; i < entries.length; i++) {
            File jar = new File(entries[i]);
            if (jar.getName().endsWith(".jar") && !jar.getName().matches("(junit|hamcrest|servlet-api|jsp-api|org\\.eclipse\\.osgi).*")) {
                Files.copy(jar.toPath(), new File(lib, jar.getName()).toPath());
            }
        }
        User admin = new User();
        admin.setUsername("admin");
        admin.setName("Store administrator");
        admin.setPassword("secret");
        admin.setRole("Administrator");
        UserRepository.getInstance().addUser(admin);
        ObjectOutputStream users = new ObjectOutputStream(new FileOutputStream(new File(webapp, "WEB-INF/siusers.ser")));
        users.writeObject(UserRepository.getInstance());
        users.close();

        waitForRepository();
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        base = "http://127.0.0.1:" + port + "/config";
        processes.add(start("jetty.log", new String[] {
            "-Djava.security.auth.login.config=" + new File("032_core/src/main/config/console-login.conf").getAbsolutePath(),
            "-jar", System.getProperty("jetty.runner"), "--port", String.valueOf(port), "--path", "/config", webapp.getPath()}));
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

    @AfterClass
    public static void stop() throws Exception {
        for (int i = processes.size() - 1; i >= 0; i--) {
            Process p = processes.get(i);
            p.destroy();
            if (!p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS)) {
                p.destroyForcibly().waitFor();
            }
        }
    }

    private static Process start(String log, String[] args) throws IOException {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        cmd.add("-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.SimpleLog");
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        pb.redirectOutput(new File(dir, log));
        return pb.start();
    }

    private static void copy(final Path from, final Path to) throws IOException {
        Stream<Path> files = Files.walk(from);
        try {
            for (Object o : files.toArray()) {
                Path p = (Path) o;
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

    static void write(File f, String text) throws IOException {
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    static String read(File f) throws IOException {
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }

    /** A browser: its session cookie and its User-Agent. */
    private static class Browser {
        private final String agent;
        private final Map<String, String> cookies = new HashMap<String, String>();

        Browser(String agent) {
            this.agent = agent;
        }

        /** One request (redirects followed); the page's text. */
        String http(String path, String form) throws IOException {
            URL url = new URL(path.startsWith("http") ? path : base + path);
            for (int hops = 0; hops < 5; hops++) {
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setInstanceFollowRedirects(false);
                c.setRequestProperty("User-Agent", agent);
                if (cookies.containsKey("JSESSIONID")) {
                    c.setRequestProperty("Cookie", "JSESSIONID=" + cookies.get("JSESSIONID"));
                }
                if (form != null) {
                    c.setDoOutput(true);
                    OutputStream out = c.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                    form = null;
                }
                String cookie = c.getHeaderField("Set-Cookie");
                if (cookie != null && cookie.startsWith("JSESSIONID=")) {
                    cookies.put("JSESSIONID", cookie.substring("JSESSIONID=".length(), cookie.indexOf(';')));
                }
                if (c.getResponseCode() / 100 == 3) {
                    url = new URL(url, c.getHeaderField("Location"));
                    continue;
                }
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
            throw new AssertionError("too many redirects: " + path);
        }

        String login(String password) throws IOException {
            http("/index.ibm", null);
            return http("/j_security_check", "j_username=admin&j_password=" + password);
        }
    }

    private static void assertContains(String page, String text) {
        assertTrue(text + " in " + page, page.indexOf(text) >= 0);
    }

    @Test(timeout = 240000)
    public void administratorConfiguresTerminalRoles() throws Exception {
        Browser first = new Browser("first browser");
        assertContains(first.login("wrong"), "Login failed");
        assertContains(first.login("secret"), "<frame name=\"body\" src=\"/config/home.ibm\"/>");
        assertContains(first.http("/status.ibm", null), "connected</span>");

        // the terminal roles; a new one, from the schema's defaults, opens in the editor
        String list = first.http("/list/TerminalRolesFile.ibm", null);
        assertContains(list, "Lane - Checkout lane");
        assertContains(first.http("/list.ibm", "newAction=New"), "name=\"submitAction\"");
        assertContains(first.http("/list/new.ibm", "name=Kiosk&description=Self+checkout&model=&submitAction=OK"),
                "href=\"/config/edit.ibm\"");
        first.http("/edit.ibm", null);
        assertContains(first.http("/home.ibm", null), "Terminal role Kiosk");
        String role = first.http("/role.ibm", "deviceCharacteristics=LaneDevices&displayCharacteristics=LaneDisplays"
                + "&fileSystemCharacteristics=LaneFileSystems&DataViewActionApply=Apply");
        assertContains(role, "<option value=\"LaneDevices\" selected=\"selected\">");
        assertContains(first.http("/status.ibm", null), "changed, not saved");
        first.http("/save.ibm", null);
        File repo = new File(dir, "repository");
        assertContains(read(new File(repo, "inactive/TerminalRoles.xml")),
                "name=\"Kiosk\" description=\"Self checkout\" deviceCharacteristics=\"LaneDevices\"");
        first.http("/unload.ibm?home", null);
        assertContains(first.http("/list/TerminalRolesFile.ibm", null), "Kiosk - Self checkout");

        // activation writes the active configuration and a role file per terminal role
        first.http("/activation.ibm", null);
        first.http("/activation/inactive.ibm", "activationAction=Activate");
        assertContains(read(new File(repo, "active/TerminalRoles.xml")), "name=\"Kiosk\"");
        assertContains(read(new File(repo, "roles/Roles")), "Kiosk");

        // a report of the active configuration; help for it
        first.http("/reports.ibm", null);
        String report = first.http("/reports.ibm", "source=active&type=all&record=all&createReports=Create");
        assertContains(report, "Report of the active configuration");
        assertContains(report, "name=&quot;Kiosk&quot;");
        assertContains(first.http("/help.ibm", null), "helpHome.ibm");
        assertContains(first.http("/helpHome.ibm", null), "<h3 id=\"help\">Reports</h3>");

        // a second login from another browser: asked, then forced; the first session is gone
        Browser second = new Browser("second browser");
        assertContains(second.login("secret"), "Another session of the Linux POS configuration is open");
        assertContains(second.http("/login.ibm", "method=force"), "<frame name=\"body\"");
        assertContains(first.http("/list/TerminalRolesFile.ibm", null), "j_security_check");
        assertContains(second.http("/list/TerminalRolesFile.ibm", null), "Kiosk - Self checkout");
    }
}
