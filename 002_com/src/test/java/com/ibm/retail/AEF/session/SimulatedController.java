package com.ibm.retail.AEF.session;

import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.server.SessionServer;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;

/**
 * Test helper: runs the AEF on the terminal simulator (com.ibm.tss.simulator.AEFSimulator) in its
 * own JVM as a store controller of the terminal OS stand-in, with virtual terminals 101-102 and
 * the RMI registry on a free loopback port, and hands out its session server. The working
 * directory holds the controller's files and the simulator's jiop/keys.ist and items.xml.
 */
public class SimulatedController {
    public Process process;
    public int port;
    public File dir;
    public Registry registry;
    /** files (name, text) written into the working directory before the start, e.g. bundle overrides */
    public final java.util.Map<String, String> files = new java.util.LinkedHashMap<String, String>();

    public SessionServer start() throws Exception {
        // The port a transient socket got from the system is released here and reused for the
        // simulator's RMI, general agent and multicast settings.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        dir = Files.createTempDirectory("aefsim").toFile();
        try (FileWriter w = new FileWriter(new File(dir, "userconfig.properties"))) {
            w.write("4690.controller.rmi.port=" + port + "\ngeneral.rmi.port=" + port
                    + "\nmulticast.address=239.255.41.7\nmulticast.port=" + port + "\n");
        }
        // Entries are written after userconfig.properties, so an entry of that name replaces the
        // one above.
        for (java.util.Map.Entry<String, String> f : files.entrySet())
            Files.write(new File(dir, f.getKey()).toPath(), f.getValue().getBytes("UTF-8"));
        // the controller's CSS configuration, read from the working directory
        try (FileWriter w = new FileWriter(new File(dir, "\\ADX_IPGM\\ADXAECCF.DAT"))) {
            w.write("css.terminals=101-102\ncss.initial.pool.size=1\n");
        }
        // the simulator's POS application reads its input state table and item table there too
        new File(dir, "jiop").mkdir();
        for (String r : new String[] {"jiop/keys.ist", "items.xml"})
            Files.copy(getClass().getClassLoader().getResourceAsStream(r), new File(dir, r).toPath());
        // The child JVM uses the same java.home and the test class path with dir in front, so
        // files written into dir are found before the copies on the class path. Commons logging is
        // put on JDK logging, which LoggerControl works through.
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dos4690.node=controller", "-Dos4690.root=" + new File(dir, "os"),
                "-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.Jdk14Logger",
                "-cp", dir.getPath() + File.pathSeparator + System.getProperty("java.class.path"),
                "com.ibm.tss.simulator.AEFSimulator", "1").directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "aef.log")).start();
        // registry.list throws RemoteException until the simulator has created the registry, so
        // the loop below retries.
        registry = LocateRegistry.getRegistry("127.0.0.1", port);
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                if (Arrays.asList(registry.list()).contains("SIM_SERVER_1"))
                    return (SessionServer) registry.lookup("SIM_SERVER_1");
            } catch (java.rmi.RemoteException notYet) {
            }
            // The wait ends after 60 s, or at once if the simulator JVM has exited. The log is
            // included in the failure message.
            assertTrue("AEFSimulator did not come up: " + log(), System.currentTimeMillis() < end && process.isAlive());
            Thread.sleep(250);
        }
    }

    /**
     * Starts the controller and returns the session of terminal 101 once the simulator's POS
     * application is up: the session is handed out while the factory still initializes it, and
     * the application is up once it asks for the operator ID (state 2).
     */
    public AEFSession session() throws Exception {
        SessionServer server = start();
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                // getSession may throw AEFException, or return a session whose providers are still
                // null, while the factory initializes it. Both cases are retried every 500 ms.
                AEFSession session = server.getSession("101", new SessionParameters());
                if (session.getPOSDataProvider() != null && session.getApplicationDataConnector() != null
                        && "2".equals(String.valueOf(session.getPOSDataProvider().getPropertyValue("POS_DEVICE", "POS_STATE"))))
                    return session;
            } catch (com.ibm.retail.si.util.AEFException notYet) {
            }
            assertTrue(log(), System.currentTimeMillis() < end);
            Thread.sleep(500);
        }
    }

    public static Object awaitDeviceProperty(POSDataProvider dp, String property, String value) throws Exception {
        return awaitProperty(dp, "POS_DEVICE", property, value);
    }

    /**
     * Waits up to 10 s for the data provider's property to take the value; returns the value seen
     * last.
     */
    public static Object awaitProperty(POSDataProvider dp, String category, String property, String value) throws Exception {
        Object seen = dp.getPropertyValue(category, property);
        // This takes 100 polls of 100 ms, about 10 s. It never fails itself, and the caller
        // asserts on the returned value.
        for (int i = 0; i < 100 && !value.equals(String.valueOf(seen)); i++) {
            Thread.sleep(100);
            seen = dp.getPropertyValue(category, property);
        }
        return seen;
    }

    /**
     * Whether an AEF log lists the hard totals hook (HardTotals1) among every session's installed
     * device hooks and holds no error about hard totals.
     */
    public static boolean hardTotalsHookInstalled(String log) {
        // Element 0 is the text before the first marker, so the check starts at 1. Each session's
        // hook list ends at the first blank line.
        String[] sessions = log.split("Device hooks installed:");
        for (int i = 1; i < sessions.length; i++)
            if (!sessions[i].split("\n\n")[0].contains("HardTotals1"))
                return false;
        // It is false when no session logged its hooks at all, or when a SEVERE line mentions
        // HardTotals.
        return sessions.length > 1 && !java.util.regex.Pattern.compile("(?m)^SEVERE:.*HardTotals").matcher(log).find();
    }

    public String log() throws Exception {
        // The log is decoded with the platform default charset.
        return new String(Files.readAllBytes(new File(dir, "aef.log").toPath()));
    }

    public void stop() throws Exception {
        // The process is null when start() never launched the JVM. waitFor makes stop() return
        // only after the simulator has exited.
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
    }
}
