// Stand-in for jpos.config.simple.SimpleRegPopulator of the JavaPOS config/loader (JCL, not served).
package jpos.config.simple;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import jpos.config.JposRegPopulator;

/**
 * Stand-in registry populator of the JavaPOS config/loader (JCL): reads the
 * entries from a plain properties file, one line per property of a logical
 * device, "logicalName.property=value" (the logical name is what comes before
 * the last '.'). The file is named by the system property
 * jpos.config.populatorFile (default jposEntries.properties), looked up as a
 * file first and then on the class path.
 */
public class SimpleRegPopulator implements JposRegPopulator
{
    public static final String FILE_PROPERTY = "jpos.config.populatorFile";
    public static final String DEFAULT_FILE = "jposEntries.properties";

    private final Map entries = new TreeMap();
    private URL entriesURL;

    /**
     * Saving always throws in this stub; the JCL populator of this name writes the entries back to
     * its file.
     */
    public void save(Enumeration entries) throws Exception
    {
        throw new UnsupportedOperationException("the entries file is edited by hand");
    }

    public void load()
    {
        entries.clear();
        String name = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        Properties props = new Properties();
        try {
            File file = new File(name);
            entriesURL = file.isFile() ? file.toURI().toURL()
                : SimpleRegPopulator.class.getClassLoader().getResource(name);
            if (entriesURL == null)
                return;
            InputStream in = entriesURL.openStream();
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read JavaPOS entries from " + name, e);
        }
        for (Iterator i = props.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            int dot = key.lastIndexOf('.');
            if (dot <= 0)
                continue;
            String logicalName = key.substring(0, dot);
            SimpleEntry entry = (SimpleEntry) entries.get(logicalName);
            if (entry == null) {
                entry = new SimpleEntry();
                entry.addProperty("logicalName", logicalName);
                entries.put(logicalName, entry);
            }
            entry.addProperty(key.substring(dot + 1), props.getProperty(key).trim());
        }
    }

    public URL getEntriesURL()
    {
        return entriesURL;
    }

    public Enumeration getEntries()
    {
        return java.util.Collections.enumeration(entries.values());
    }
}
