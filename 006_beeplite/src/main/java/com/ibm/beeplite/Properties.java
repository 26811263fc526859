package com.ibm.beeplite;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration handed to profiles and sessions: named values of any type.
 */
public class Properties {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * A HashMap accepts null names and values, and a null value reads back the same as an absent
     * name.
     */
    private Map _properties = new HashMap();

    public Properties() {
    }

    public synchronized Object getProperty(String name) {
        return _properties.get(name);
    }

    public synchronized void setProperty(String name, Object value) {
        _properties.put(name, value);
    }
}
