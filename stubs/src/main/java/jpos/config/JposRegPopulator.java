// Stand-in for jpos.config.JposRegPopulator of the JavaPOS config/loader (JCL, not served).
package jpos.config;

import java.net.URL;
import java.util.Enumeration;

/**
 * Stand-in for the JavaPOS config/loader (JCL) interface of a registry
 * populator: loads JposEntry objects from its store. The loader names the
 * populator class with the system property jpos.config.populatorClass.
 */
public interface JposRegPopulator
{
    void save(Enumeration entries) throws Exception;

    void load();

    URL getEntriesURL();

    Enumeration getEntries();
}
