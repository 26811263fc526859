// Stand-in for jpos.config.JposEntry of the JavaPOS config/loader (JCL, not served).
package jpos.config;

import java.util.Enumeration;

/**
 * Stand-in for the JavaPOS config/loader (JCL) interface of a registry entry:
 * the named properties (logicalName, deviceCategory, serviceInstanceFactoryClass,
 * serviceClass, productName, ...) of one logical device.
 */
public interface JposEntry
{
    int getPropertyCount();

    Enumeration getPropertyNames();

    boolean hasPropertyWithName(String name);

    boolean hasPropertyWithValue(Object value);

    Object getPropertyValue(String name);

    Object addProperty(String name, Object value);

    Object removeProperty(String name);

    boolean equals(JposEntry entry);
}
