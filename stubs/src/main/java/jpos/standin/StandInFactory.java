// Stand-in for the service instance factory of the physical input devices below (not in this project).
package jpos.standin;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

/**
 * Service instance factory for the stand-in device services of this package
 * (categories the project has no device service or emulator for): creates the
 * class named by the entry's serviceClass property.
 */
public class StandInFactory implements JposServiceInstanceFactory
{
    public JposServiceInstance createInstance(String logicalName, JposEntry entry) throws JposException
    {
        Object serviceClass = entry.getPropertyValue("serviceClass");
        try {
            StandInService service = (StandInService) Class.forName(String.valueOf(serviceClass))
                .getDeclaredConstructor().newInstance();
            service.entry = entry;
            return service;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new JposException(JposConst.JPOS_E_NOSERVICE, "No stand-in service " + serviceClass, e);
        }
    }
}
