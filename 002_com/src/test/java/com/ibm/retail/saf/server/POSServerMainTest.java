package com.ibm.retail.saf.server;

import static org.junit.Assert.*;

import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.util.LoggerControl;
import com.ibm.retail.saf.provider.DefaultPOSRequestFactory;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProviderFactory;
import com.ibm.retail.si.util.AEFException;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * I1, I2, I13, I14: the AEF server (AEFMain, StandAloneSessionServer) and the kiosk POS
 * server (POSServerMain) started as their own JVM on a loopback RMI port, reached over RMI
 * by a client: the session server, the logger control and the kiosk provider library.
 * Off the terminal OS there is no session factory, so a session request is refused.
 */
public class POSServerMainTest {
    private Process server;
    private int port;

    private Registry start(String mainClass, String... expectedNames) throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        int multicastPort;
        try (ServerSocket s = new ServerSocket(0)) {
            multicastPort = s.getLocalPort();
        }
        File dir = Files.createTempDirectory("aefserver").toFile();
        try (FileWriter w = new FileWriter(new File(dir, "userconfig.properties"))) {
            w.write("general.rmi.port=" + port + "\nserver.id=TestSessionServer\nmgmt.enable=false\n"
                    + "multicast.address=127.0.0.1\nmulticast.port=" + multicastPort + "\n");
        }
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", dir.getPath() + File.pathSeparator + System.getProperty("java.class.path"),
                mainClass).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "server.log")).start();
        Registry registry = LocateRegistry.getRegistry("127.0.0.1", port);
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                List<String> names = Arrays.asList(registry.list());
                if (names.containsAll(Arrays.asList(expectedNames)))
                    return registry;
            } catch (java.rmi.RemoteException notYet) {
            }
            assertTrue(mainClass + " did not come up: " + new String(Files.readAllBytes(new File(dir, "server.log").toPath())),
                    System.currentTimeMillis() < end && server.isAlive());
            Thread.sleep(250);
        }
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    @Test(timeout = 120000)
    public void kioskServerAnswersThroughTheProviderLibrary() throws Exception {
        Registry registry = start("com.ibm.retail.saf.server.POSServerMain",
                "TestSessionServer", "LoggerControl", "KioskPOSServerFactory");
        SessionServer sessionServer = (SessionServer) registry.lookup("TestSessionServer");
        LoggerControl loggerControl = (LoggerControl) registry.lookup("LoggerControl");
        assertNotNull(loggerControl.getLoggerNames());
        try {
            sessionServer.getSession("1", new SessionParameters());
            fail("a session without a session factory");
        } catch (AEFException expected) {
        }

        System.setProperty("aefIP", "127.0.0.1");
        System.setProperty("aefPort", Integer.toString(port));
        ProviderRequest request = DefaultPOSRequestFactory.getInstance().makeProviderRequest();
        request.setPOSTerminalNumber("1");
        try {
            KioskPOSProviderFactory.getInstance().makePOSProvider(request);
            fail("a kiosk provider for a terminal the server does not have");
        } catch (RequestException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("(1)"));
        }
    }

    @Test(timeout = 120000)
    public void standAloneSessionServerBindsItsSessionServer() throws Exception {
        Registry registry = start("com.ibm.retail.AEF.server.StandAloneSessionServer", "TestSessionServer");
        SessionServer sessionServer = (SessionServer) registry.lookup("TestSessionServer");
        try {
            sessionServer.getAvailableSession(new SessionParameters());
            fail("an available session without a session factory");
        } catch (AEFException expected) {
        }
    }
}
