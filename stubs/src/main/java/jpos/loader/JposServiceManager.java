// Stand-in for jpos.loader.JposServiceManager of the JavaPOS config/loader (JCL, not served).
package jpos.loader;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.config.JposRegPopulator;

/**
 * Stand-in for the JavaPOS config/loader (JCL) service manager. Its registry
 * is filled by the populator class named by the system property
 * jpos.config.populatorClass (default jpos.config.simple.SimpleRegPopulator,
 * a plain entries file); a connection creates the service of an entry with
 * the JposServiceInstanceFactory named by its serviceInstanceFactoryClass
 * property.
 */
public class JposServiceManager
{
    public static final String POPULATOR_CLASS_PROPERTY = "jpos.config.populatorClass";
    public static final String DEFAULT_POPULATOR_CLASS = "jpos.config.simple.SimpleRegPopulator";

    private final JposEntryRegistry entryRegistry;

    /**
     * In JCL, JposServiceManager is an interface that a separate manager class implements; this
     * stub is itself that class, and it builds its entry registry once, in this constructor, from
     * the populator named by the system property.
     */
    JposServiceManager()
    {
        String populatorClass = System.getProperty(POPULATOR_CLASS_PROPERTY, DEFAULT_POPULATOR_CLASS);
        try {
            entryRegistry = new JposEntryRegistry(
                (JposRegPopulator) Class.forName(populatorClass).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create JavaPOS registry populator " + populatorClass, e);
        }
    }

    public JposEntryRegistry getEntryRegistry()
    {
        return entryRegistry;
    }

    public JposServiceConnection createConnection(String logicalName) throws JposException
    {
        if (!entryRegistry.hasJposEntry(logicalName))
            throw new JposException(JposConst.JPOS_E_NOEXIST, "No JavaPOS entry for " + logicalName);
        return new Connection(logicalName);
    }

    private class Connection implements JposServiceConnection
    {
        private final String logicalName;
        private JposServiceInstance service;

        Connection(String logicalName)
        {
            this.logicalName = logicalName;
        }

        public String getLogicalName()
        {
            return logicalName;
        }

        public JposServiceInstance getService()
        {
            return service;
        }

        public void connect() throws JposException
        {
            JposEntry entry = entryRegistry.getJposEntry(logicalName);
            Object factoryClass = entry.getPropertyValue("serviceInstanceFactoryClass");
            if (factoryClass == null)
                throw new JposException(JposConst.JPOS_E_NOSERVICE,
                    "No serviceInstanceFactoryClass in the entry of " + logicalName);
            JposServiceInstanceFactory factory;
            try {
                factory = (JposServiceInstanceFactory) Class.forName(factoryClass.toString())
                    .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new JposException(JposConst.JPOS_E_NOSERVICE,
                    "Cannot create service instance factory " + factoryClass, e);
            }
            service = factory.createInstance(logicalName, entry);
        }

        public void disconnect() throws JposException
        {
            if (service != null) {
                JposServiceInstance s = service;
                service = null;
                s.deleteInstance();
            }
        }
    }
}
