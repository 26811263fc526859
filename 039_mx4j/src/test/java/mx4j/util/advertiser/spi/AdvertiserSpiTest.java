/*
 * Checks that the AdvertiserSpi provider is found through a META-INF/services file on the thread's
 * context class loader. With no such file, registerClasspathAdvertiserSpis must throw
 * ClassNotFoundException. With a temporary directory that names TestSpi on a URLClassLoader,
 * getInstance must return a TestSpi. restore puts back the context class loader and calls
 * registerAdvertiserSpi with null after each test.
 */
package mx4j.util.advertiser.spi;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.management.remote.JMXServiceURL;

import mx4j.util.advertiser.Advertiser;

import org.junit.After;
import org.junit.Test;

/**
 * The AdvertiserSpi provider is looked up on the context class loader (META-INF/services).
 */
public class AdvertiserSpiTest {

    public static class TestSpi extends AdvertiserSpi {
        public Advertiser getAdvertiser(JMXServiceURL url) {
            return null;
        }

        public String getDescription() {
            return "test";
        }

        public String getVendorName() {
            return "test";
        }

        public String getVersion() {
            return "1";
        }
    }

    /**
     * Captured when the test instance is created, before the test swaps the context class loader.
     */
    private final ClassLoader original = Thread.currentThread().getContextClassLoader();

    @After
    public void restore() {
        Thread.currentThread().setContextClassLoader(original);
        AdvertiserSpi.registerAdvertiserSpi(null);
    }

    @Test
    public void providerIsFoundOnlyWhenDeclared() throws Exception {
        try {
            AdvertiserSpi.registerClasspathAdvertiserSpis();
            fail("no provider declared");
        } catch (ClassNotFoundException e) {
            // expected
        }

        File dir = Files.createTempDirectory("spi").toFile();
        File services = new File(dir, "META-INF/services/mx4j.util.advertiser.spi.AdvertiserSpi");
        services.getParentFile().mkdirs();
        // The services file holds one line with the provider's binary name, which is $-separated
        // because TestSpi is a nested class.
        Files.write(services.toPath(), (TestSpi.class.getName() + "\n").getBytes("UTF-8"));
        // The original loader is the parent, so TestSpi itself is loaded from the test classes and
        // only the services file comes from the temporary directory.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {dir.toURI().toURL()}, original));
        try {
            assertTrue(AdvertiserSpi.getInstance() instanceof TestSpi);
        } finally {
            // Deletes innermost first, because File.delete removes a directory only when it is
            // empty.
            services.delete();
            services.getParentFile().delete();
            new File(dir, "META-INF").delete();
            dir.delete();
        }
    }
}
