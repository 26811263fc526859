// Stand-in for jpos.loader.JposServiceInstanceFactory of the JavaPOS config/loader (JCL, not served).
package jpos.loader;

import jpos.JposException;
import jpos.config.JposEntry;

/**
 * Stand-in for the JavaPOS config/loader (JCL) factory interface: the class
 * named by an entry's serviceInstanceFactoryClass property creates the
 * device service of that entry.
 */
public interface JposServiceInstanceFactory
{
    JposServiceInstance createInstance(String logicalName, JposEntry entry) throws JposException;
}
