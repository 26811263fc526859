package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.notifications.RtlNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.wbem.cim.CIMInstance;

/**
 * Receives the CIM events of a namespace from its {@link NamespaceEventListener}.
 */
public interface CIMEventHandler {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * An instance was created in the namespace.
     */
    public void instanceCreateEventOccurred(String namespace, CIMInstance indication);

    /**
     * An instance was deleted from the namespace.
     */
    public void instanceDeleteEventOccurred(String namespace, CIMInstance indication);

    /**
     * An extrinsic indication, mapped to a notification by its {@link CIMEventMapper}.
     */
    public void extrinsicEventOccurred(RtlNotification cimNotification);
}
