package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.EventListener;

/**
 * Interface for listeners on the CIMOM connections.
 */
public interface CIMListener extends EventListener {
    /** Copyright Notification */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The indicationOccured method is called when an indication is received from the CIMOM server.
     * 
     * @param event The event object containing the CIM instance and the type of event.
     */
    public void indicationOccured(CIMEvent event);
}
