package com.ibm.retail.AEF.mgmt;

import java.util.Collection;

/** 
 * <code>SessionFactoryMBean</code> provides pool management services for a AEF session handle pool.
*/
public interface SessionFactoryMBean
{
	/**
	 * Notification type and texts for session creation and destruction from the pool.
	 */
	public static final String SESSION_FACTORY_TYPE = "sessionFactoryNotification";
	public static final String SESSION_CREATED = "AEF Session Created notification";
	public static final String SESSION_DESTROYED = "AEF Session Destroyed notification";
    /** 
     * Return the factory ID string, configured for the pool.
     * @return String factory id
    */
    public String getFactoryID();
    /** 
     * Return the total number of handles the pool can manage, configured for the pool.
     * @return int total capacity
    */
    public int getTotalCapacity();
    /** 
     * Return the current size of the pool.
     * @return int actual pool size
    */
    public int getCurrentPoolSize();
    /** 
     * Return the current number of sessions available from pool.
     * @return int number available
    */
    public int getTotalAvailable();
    /** 
     * Return the current number of sessions reserved from pool.
     * @return int number reserved.
    */
    public int getTotalReserved();
    /** 
     * Return the terminal numbers of the AEF session handles the pool can manage, configured for the pool.
     * @return Collection (of java.lang.String session ID)
    */
    public Collection getSessionIDs();
    /** 
     * Return the terminal numbers of the currently active AEF sessions.
     * @return Collection (of java.lang.String session ID)
    */
    public Collection getActiveSessionIDs();
    /** 
     * Return the terminal numbers of the reserved AEF sessions.
     * @return Collection (of java.lang.String session ID)
    */
    public Collection getReservedSessionIDs();
}
