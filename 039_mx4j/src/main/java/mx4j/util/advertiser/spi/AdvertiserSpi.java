package mx4j.util.advertiser.spi;

import com.ibm.retail.si.mgmt.Version;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.management.remote.JMXServiceURL;

import mx4j.util.advertiser.Advertiser;
import mx4j.util.advertiser.AdvertiserException;

/**
 * A SPI for getting {@link Advertiser} instances.
 *
 * @see #getInstance
 * @see #getAdvertiser
 *
 */
public abstract class AdvertiserSpi {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * The current AdvertiserSpi.
     */
    private static AdvertiserSpi spi;

    /**
     * Get an instance of an AdvertiserSpi.
     *
     * @return a AdvertiserSpi instance.
     * @throws ClassNotFoundException if no AdvertiserSpi implementation can be found.
     */
    public static synchronized AdvertiserSpi getInstance()
            throws ClassNotFoundException {

        // Classpath lookup runs only while nothing is registered; an SPI set through
        // registerAdvertiserSpi is kept.
        if (spi == null) {
            registerClasspathAdvertiserSpis();
        }

        return spi;
    }

    /**
     * Registers the first AdvertiserSpi provider found on the classpath.
     * @throws ClassNotFoundException If no AdvertiserSpi can be found.
     */
    public static synchronized void registerClasspathAdvertiserSpis()
            throws ClassNotFoundException {

        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // The context class loader lets providers visible to the calling thread be found. The SPI
        // Class object is cached in advertiserSpiClass after the first lookup.
        Iterator iterator = ServiceLoader.load(advertiserSpiClass == null ? advertiserSpiClass = classForName("mx4j.util.advertiser.spi.AdvertiserSpi") : advertiserSpiClass, cl).iterator();

        // Only the first provider the iterator yields is used; any others are ignored.
        if (iterator.hasNext()) {
            spi = (AdvertiserSpi) iterator.next();
            registerAdvertiserSpi(spi);
            return;
        }

        // Thrown without a message when no provider is found.
        throw new ClassNotFoundException();
    }

    /**
     * Register an AdvertiserSpi.
     * @param spi The instance to register.
     */
    public static synchronized void registerAdvertiserSpi(AdvertiserSpi spi) {
        // Passing null clears the SPI, so the next getInstance searches the classpath again.
        AdvertiserSpi.spi = spi;
    }

    public abstract Advertiser getAdvertiser(JMXServiceURL jmxServiceURL)
            throws AdvertiserException;

    public abstract String getDescription();

    public abstract String getVendorName();

    public abstract String getVersion();
    /**
     * Package-private; set only from inside the synchronized registerClasspathAdvertiserSpis.
     */
    static Class advertiserSpiClass;

    // Loads the named class, reporting a missing class as NoClassDefFoundError
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex0) {
            // initCause keeps the original ClassNotFoundException as the cause of the error.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex0);
        }
    }
}
