package com.ibm.retail.AEF.mgmt;

import java.util.List;

import javax.management.JMException;

public interface AEFServiceabilityMBean {

    /**
     * Key properties only; a domain must be placed before the leading colon to form a complete
     * ObjectName.
     */
    public static final String OBJECT_NAME_BASE = 
		    ":SIFMBean=true,SIFComponent=MGMT,Id=AEFServiceability";
    
    /**
     * Dumps the in-memory trace(s) for the specified session. 
     */
    public String dumpBySessionID(String sessionId) throws JMException ;
    
    /**
     * Dumps in-memory trace(s) for the specified client.
     */
    public List dumpByClientID(String clientId) throws JMException ;

}
