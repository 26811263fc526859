// Stand-in for jpos.config.simple.SimpleEntry of the JavaPOS config/loader (JCL, not served).
package jpos.config.simple;

import java.util.Enumeration;
import java.util.Hashtable;

import jpos.config.JposEntry;

/**
 * Stand-in for the JavaPOS config/loader (JCL) plain JposEntry: a table of
 * named property values.
 */
public class SimpleEntry implements JposEntry
{
    private final Hashtable properties = new Hashtable();

    public int getPropertyCount()
    {
        return properties.size();
    }

    public Enumeration getPropertyNames()
    {
        return properties.keys();
    }

    public boolean hasPropertyWithName(String name)
    {
        return properties.containsKey(name);
    }

    public boolean hasPropertyWithValue(Object value)
    {
        return properties.containsValue(value);
    }

    public Object getPropertyValue(String name)
    {
        return properties.get(name);
    }

    public Object addProperty(String name, Object value)
    {
        return properties.put(name, value);
    }

    public Object removeProperty(String name)
    {
        return properties.remove(name);
    }

    public boolean equals(JposEntry entry)
    {
        if (entry == null || entry.getPropertyCount() != properties.size())
            return false;
        for (Enumeration e = properties.keys(); e.hasMoreElements();) {
            Object name = e.nextElement();
            if (!properties.get(name).equals(entry.getPropertyValue((String) name)))
                return false;
        }
        return true;
    }
}
