// Stand-in for jpos.config.JposEntryRegistry of the JavaPOS config/loader (JCL, not served).
package jpos.config;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Stand-in for the JavaPOS config/loader (JCL) entry registry: the JposEntry
 * objects by logical name, filled from a JposRegPopulator.
 */
public class JposEntryRegistry
{
    private final Hashtable entries = new Hashtable();

    /**
     * Loads the populator and registers each of its entries under its
     * logicalName property.
     */
    public JposEntryRegistry(JposRegPopulator populator)
    {
        // The JCL registry is an interface; this stub class loads the populator when built.
        populator.load();
        for (Enumeration e = populator.getEntries(); e.hasMoreElements();) {
            JposEntry entry = (JposEntry) e.nextElement();
            Object logicalName = entry.getPropertyValue("logicalName");
            if (logicalName != null)
                entries.put(logicalName.toString(), entry);
        }
    }

    public JposEntry getJposEntry(String logicalName)
    {
        return (JposEntry) entries.get(logicalName);
    }

    public boolean hasJposEntry(String logicalName)
    {
        return entries.containsKey(logicalName);
    }

    public void addJposEntry(String logicalName, JposEntry entry)
    {
        entries.put(logicalName, entry);
    }

    public Enumeration getEntries()
    {
        return entries.elements();
    }
}
