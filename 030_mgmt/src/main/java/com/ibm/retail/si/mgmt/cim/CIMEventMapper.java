package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.wbem.cim.CIMInstance;

/**
 * Maps the extrinsic indications of a CIM class to notifications. Implementations
 * are registered per CIM class ({@link CIMEventRegistration}) and need a public
 * no-argument constructor.
 */
public interface CIMEventMapper {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * @param indicationInstance the indication
     * @return the notification for the indication, or null for none
     */
    public RtlNotification createCIMNotification(CIMInstance indicationInstance) throws MgmtException;
}
