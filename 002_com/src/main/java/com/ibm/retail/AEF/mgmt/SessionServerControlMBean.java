package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.si.util.AEFException;

/**
 * This interface provides the methods which support the 
 * <code>SessionServerControlMBean</code> management bean.
 */
public interface SessionServerControlMBean {
    /**
     * Destroys the Session associated with the given id.
     *
     * @param sessionID - Id of session to destroy.
     */
     public void destroySession(String sessionID) throws AEFException;
}
