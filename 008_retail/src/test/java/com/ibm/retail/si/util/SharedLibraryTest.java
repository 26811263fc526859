/*
 * Three independent tests. One reads an encoded value through a configuration bundle. One makes an
 * SSL round trip between sockets whose contexts SISocketFactory builds from one self-signed
 * keystore. One checks a memory log handler that holds records until a SEVERE one pushes them to
 * file. Each restores what it changed: the bundle override, the temporary keystore, and the logger
 * handler with the global logging configuration.
 */
package com.ibm.retail.si.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

/**
 * Configuration bundles with encrypted values, and SSL sockets set up
 * through SSLSetup/SISocketFactory on this JVM's own JSSE provider.
 */
public class SharedLibraryTest {

    @Test
    public void bundleDecryptsEncryptedValues() throws Exception {
        AEFBundle ssl = AEFBundleFactory.getBundle("ssl");
        // The ssl bundle must report DEFAULT.enable as false even though the default passed in is
        // true.
        assertFalse(ssl.getConfigBoolean("DEFAULT.enable", true));

        AEFBundle security = AEFBundleFactory.getBundle("security");
        String encrypted = RSSEncryptImpl.getInstance().encode("s3cret");
        assertFalse("s3cret".equals(encrypted));
        // The current override map is kept and put back in finally, so other tests see the bundle
        // unchanged.
        HashMap saved = security.getOverride();
        HashMap override = new HashMap();
        override.put("db.password_encrypted", encrypted);
        security.setOverride(override);
        try {
            // Only the suffixed key is set, yet both it and the bare key yield the decoded value.
            assertEquals("s3cret", security.getConfigString("db.password_encrypted", null));
            assertEquals("s3cret", security.getConfigString("db.password", null));
        } finally {
            security.setOverride(saved);
        }
    }

    @Test(timeout = 60000)
    public void sslSocketsWithJvmProvider() throws Exception {
        File ks = File.createTempFile("sitest", ".jks");
        // The temporary file is removed so keytool creates the keystore at that path instead of
        // finding an existing empty file.
        ks.delete();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "si", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-validity", "2", "-keystore", ks.getPath(), "-storetype", "JKS",
                "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        // Draining the merged output before waitFor keeps keytool from blocking on a full pipe.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        try {
            // Both contexts use the same keystore as key store and trust store, so each side
            // trusts the other's self-signed certificate.
            SSLContext serverCtx = SISocketFactory.setupSSL(false, setup(ks));
            SSLContext clientCtx = SISocketFactory.setupSSL(true, setup(ks));
            assertTrue(serverCtx != null && clientCtx != null);

            final SSLServerSocket server = (SSLServerSocket) serverCtx.getServerSocketFactory().createServerSocket(0);
            Thread echo = new Thread() {
                public void run() {
                    // Serves one connection and one line; exceptions are dropped, so a failure
                    // here shows up as the client's read timing out or its assertion failing.
                    try {
                        SSLSocket s = (SSLSocket) server.accept();
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                        PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                        out.println("echo " + in.readLine());
                        s.close();
                    } catch (Exception e) {
                    }
                }
            };
            echo.start();
            SSLSocket client = (SSLSocket) clientCtx.getSocketFactory().createSocket("127.0.0.1", server.getLocalPort());
            client.setSoTimeout(20000);
            PrintWriter out = new PrintWriter(client.getOutputStream(), true);
            out.println("hello");
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
            assertEquals("echo hello", in.readLine());
            client.close();
            server.close();
            echo.join(5000);
        } finally {
            ks.delete();
        }
    }

    @Test
    public void memoryHandlerWritesLastRecordsOnPush() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("simem").toFile();
        String p = SIMemoryFileHandler4690.class.getName();
        String cfg = p + ".pattern=" + dir.getPath() + "/mem.%g.log\n" + p + ".count=2\n"
                + p + ".recordLimit=3\n" + p + ".pushLevel=SEVERE\n";
        java.util.logging.LogManager.getLogManager().readConfiguration(
                new java.io.ByteArrayInputStream(cfg.getBytes("ISO-8859-1")));
        SIMemoryFileHandler4690 handler = new SIMemoryFileHandler4690();
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger("test.memory");
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        try {
            for (int i = 1; i <= 5; i++) {
                logger.info("record " + i);
            }
            File log = new File(dir, "mem.0.log");
            assertEquals(0, log.length());
            logger.severe("failure");
            handler.flush();
            String text = new String(java.nio.file.Files.readAllBytes(log.toPath()));
            // After five info records the buffer holds records 3 to 5; the SEVERE record displaces
            // record 3, so the file holds 4, 5 and failure in that order.
            assertFalse(text, text.contains("record 3"));
            assertTrue(text, text.indexOf("record 4") < text.indexOf("record 5")
                    && text.indexOf("record 5") < text.indexOf("failure") && text.contains("record 4"));
        } finally {
            logger.removeHandler(handler);
            handler.close();
            // Reloading the default configuration undoes the handler settings read above, for
            // later tests.
            java.util.logging.LogManager.getLogManager().readConfiguration();
        }
    }

    /**
     * Builds an enabled TLS setup on the JSSE2 provider with the keystore as both key and trust
     * file, initialising its providers before setupSSL uses it.
     */
    private static SSLSetup setup(File ks) {
        SSLSetup setup = new SSLSetup("TEST");
        setup.setEnable(true);
        setup.setProvider(SSLSetup.JSSE2);
        setup.setProtocol("TLS");
        setup.setKeyFileName(ks.getPath());
        setup.setKeyPassword("changeit");
        setup.setTrustFileName(ks.getPath());
        setup.setTrustPassWord("changeit");
        setup.initProviders();
        return setup;
    }
}
