// Stand-in for jpos.loader.JposServiceLoader of the JavaPOS config/loader (JCL, not served).
package jpos.loader;

import jpos.JposException;

/**
 * Stand-in for the JavaPOS config/loader (JCL) entry point: one
 * JposServiceManager per JVM, made on first use.
 */
public class JposServiceLoader
{
    private static JposServiceManager manager;

    public static synchronized JposServiceManager getManager()
    {
        if (manager == null)
            manager = new JposServiceManager();
        return manager;
    }

    public static JposServiceConnection findService(String logicalName) throws JposException
    {
        return getManager().createConnection(logicalName);
    }
}
