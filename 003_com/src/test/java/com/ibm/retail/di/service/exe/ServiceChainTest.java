/*
 * Each test either builds a service in this JVM or launches ServiceExe in a child JVM. The
 * in-process test writes a properties file and loads it as a PropertyFileContext. It then creates
 * the service from a soeps:/ URI, calls init with that context, then start. Finally it posts
 * messages through post() and checks the fault count in the SOAP response headers. The service
 * field carries the running service to tearDown. The child-JVM test shares nothing with the
 * others: it needs its own temporary directory, a free port and the forced end of its first
 * process before the second start.
 */
package com.ibm.retail.di.service.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.URLConnectionImpl;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/**
 * A soeps:/ service made from its service URI takes a message over TCP and its listener,
 * given in the context as a URI, is a Director that runs the profile's actor chain (Echo,
 * Archiver); a message the chain cannot handle ends up in the fault files; ServiceExe keeps the
 * restart limit of the service under its name.
 */
public class ServiceChainTest {

    /**
     * Set only by the Director chain test, so tearDown can stop the service even when an assertion
     * fails midway.
     */
    private Service service;

    @After
    public void tearDown() {
        // Null for every test that never starts a service, such as the URI tests and the
        // ServiceExe test.
        if (service != null) {
            service.stop();
            service.close();
        }
    }

    /**
     * Sends body over a soeps URL with the given profile and assurance id, and returns the
     * response headers that carry any SOAP faults.
     */
    private static MessageHeaders post(int port, String profile, String assuranceId, byte[] body) throws Exception {
        // The soeps Handler is passed explicitly, so java.net.URL uses it instead of its own
        // protocol handler lookup.
        URL url = new URL(null, "soeps://127.0.0.1:" + port, new com.ibm.retail.di.net.protocol.soeps.Handler());
        URLConnectionImpl uc = (URLConnectionImpl) url.openConnection();
        uc.setRequestProperty(MessageHeaders.getMessageProfileIdFieldName(), profile);
        uc.setRequestProperty(MessageHeaders.getAssuranceIdFieldName(), assuranceId);
        OutputStream out = uc.getOutputStream();
        out.write(body);
        out.flush();
        // The response is read before its headers are taken; the stream itself is not used.
        uc.getInputStream();
        return uc.getResponseHeaders();
    }

    @Test(timeout = 60000)
    public void soepsServiceRunsTheDirectorChainAndRecordsFaults() throws Exception {
        File dir = Files.createTempDirectory("dif").toFile();
        // The port goes both into the service URI and into every post, so both sides meet on it.
        int port = freePort();

        Properties p = new Properties();
        // The listener key is prefixed with the service class name, and its value is a local: URI
        // naming the Director class.
        p.put(SoepsName.NAME + ".listener-instance", "local:com.ibm.retail.di.service.director.Director");
        // Actor names are resolved through the echo.uri and archive.uri entries and run in the
        // listed order, echo before archive.
        p.put("Director.POS.actors", "echo archive");
        p.put("echo.uri", "local:examples.debug.EchoActor");
        p.put("archive.uri", "local:examples.debug.ArchiverActor");
        p.put("archive.target.directory", new File(dir, "archive").getPath());
        p.put("Director.faults.handler.uri", "default");
        p.put("Director.faults.record", "true");
        File faults = new File(dir, "faults");
        faults.mkdirs();
        p.put("Director.faults.directory", faults.getPath());
        // Management stays off so the test needs no management setup.
        p.put("mgmt.enabled", "false");
        File ctx = new File(dir, "difsrvc.properties");
        FileOutputStream out = new FileOutputStream(ctx);
        p.store(out, null);
        out.close();

        service = new ServiceURI("soeps:/" + port).createService();
        service.init(new PropertyFileContext(ctx.getPath()));
        service.start();

        // With assurance id 42 and profile POS, the archiver's file is expected as DQ000042.POS:
        // the id padded to six digits after DQ, with the profile as extension.
        MessageHeaders ok = post(port, "POS", "42", "SALE 0001 12.50\n".getBytes());
        assertEquals(0, SoapUtil.getHeaderFaultCount(ok));
        File archived = new File(dir, "archive/DQ000042.POS");
        assertEquals("SALE 0001 12.50\n", new String(ByteTools.getStreamAsBytes(new java.io.FileInputStream(archived))));

        // no actors are configured for this profile: the Director answers with a fault
        assertTrue(SoapUtil.getHeaderFaultCount(post(port, "NOPROFILE", "43", "X\n".getBytes())) > 0);

        // the echo actor fails on an empty message: the fault goes to the fault handler's files
        assertTrue(SoapUtil.getHeaderFaultCount(post(port, "POS", "44", new byte[0])) > 0);
        // a second fault gets files of its own
        assertTrue(SoapUtil.getHeaderFaultCount(post(port, "POS", "45", new byte[0])) > 0);
        // File.list gives no fixed order, so the names are sorted before they are compared.
        String[] recorded = faults.list();
        java.util.Arrays.sort(recorded);
        // Only two sets of files appear, numbered 00000001 and 00000002 in the order the faults
        // occurred. The NOPROFILE fault is answered in the headers but leaves no files here.
        assertEquals("[00000001.err, 00000001.hdr, 00000001.req, 00000002.err, 00000002.hdr, 00000002.req]",
            java.util.Arrays.toString(recorded));
        // The .hdr file of each fault holds the request headers, so its Assurance-Id ties it to
        // the message that failed.
        assertTrue(new String(Files.readAllBytes(new File(faults, "00000001.hdr").toPath())).indexOf("Assurance-Id: 44") >= 0);
        assertTrue(new String(Files.readAllBytes(new File(faults, "00000002.hdr").toPath())).indexOf("Assurance-Id: 45") >= 0);
    }

    @Test
    public void localSchemeCreatesTheNamedServiceClass() throws Exception {
        // The class created must have exactly the name given after local:.
        Service s = new ServiceURI("local:com.ibm.retail.di.service.soeps.SoepsTcpipService").createService();
        assertEquals(SoepsName.NAME, s.getClass().getName());
    }

    @Test(expected = com.ibm.retail.RetailException.class)
    public void soepsSchemeRejectsABadPort() throws Exception {
        // The part after soeps:/ must be a port number; a non-numeric one fails at createService
        // with a RetailException.
        new ServiceURI("soeps:/notaport").createService();
    }

    /**
     * The child JVM gets the test's class path plus its working directory dir, where
     * difsrvc.properties is written; its output is merged into dir/out.txt.
     */
    private static Process serviceExe(File dir, int port) throws Exception {
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path") + File.pathSeparator + ".", ServiceExe.class.getName(),
            "soeps:/" + port).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
    }

    private static int freePort() throws Exception {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        return port;
    }

    private static boolean listening(int port) {
        try {
            new java.net.Socket("127.0.0.1", port).close();
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test(timeout = 120000)
    public void restartLimitOfTheServiceNamedAfterItsClass() throws Exception {
        File dir = Files.createTempDirectory("difexe").toFile();
        int port = freePort();
        // The restart limit is keyed by the service class name; the value "1 60" is the limit the
        // second launch runs into.
        Files.write(new File(dir, "difsrvc.properties").toPath(), (SoepsName.NAME + ".startsPerPeriod=1 60\n"
            + SoepsName.NAME + ".listener-instance=local:examples.debug.EchoActor\nmgmt.enabled=false\n").getBytes());
        Process first = serviceExe(dir, port);
        try {
            // the service listens once its start is counted
            while (!listening(port)) {
                Thread.sleep(200);
            }
            // Once started, ServiceExe is expected to have left a file named after the service
            // class in its working directory.
            assertTrue(new File(dir, SoepsName.NAME + ".properties").exists());
        } finally {
            // The first process is killed and waited for, so the port and its files are free
            // before the second start.
            first.destroyForcibly().waitFor();
        }
        // a second start within the period is refused
        Process second = serviceExe(dir, port);
        try {
            // waitFor returns false if the second process is still running after 60 seconds, that
            // is, if it was not refused.
            assertTrue(second.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            second.destroyForcibly();
        }
        // Exit status 1 is how the refused start shows to the caller.
        assertEquals(1, second.exitValue());
    }

    /**
     * The class name is held as a string, used both as the property key prefix and for the
     * localScheme check.
     */
    private static class SoepsName {
        static final String NAME = "com.ibm.retail.di.service.soeps.SoepsTcpipService";
    }
}
