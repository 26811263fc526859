package com.ibm.retail.AEF.mgmt;

import java.util.Collection;

/** 
 * <code>SessionDebugMBean</code> provides AEF-specific debugging and notification services associated with a AEFSession.
*/
public interface SessionDebugMBean
{
	/**
	 * Notification type name for debug notifications from this MBean.
	 */
	public static final String NOTIFICATION_TYPE = "sessionDebugNotification";
	/**
	 * The *_UPDATE strings are used as the notification text of RtlDebugNotification, and
	 * listeners tell updates apart by this text.
	 */
	public static final String TRANSACTION_STATUS_UPDATE = "AEF Transaction Status Update notification";
	public static final String CUSTOMER_DISPLAY_UPDATE = "AEF Customer Display Update notification";
	public static final String OPERATOR_DISPLAY_UPDATE = "AEF Operator Display Update notification";
	public static final String PRINT_LINES_UPDATE = "AEF Print Lines Update notification";
	public static final String POS_APPLICATION_STATE_UPDATE = "AEF POS Application State Update notification";
	public static final String POS_APPLICATION_SUBSTATE_UPDATE = "AEF POS Application Substate Update notification";
	/**
	 * The three values below are the only results getTransactionStatus returns.
	 */
	public static final String SALES_TRANSACTION_IN_PROGRESS = "salesTransactionInProgress";
	public static final String NONSALES_TRANSACTION_IN_PROGRESS = "nonsalesTransactionInProgress";
	public static final String TRANSACTION_NOT_IN_PROGRESS = "transactionNotInProgress";

    /** 
     * Return the current sales & non-sales transaction status.
     * @return String transaction status (one of: "salesTransactionInProgress", "nonsalesTransactionInProgress", or "transactionNotInProgress")
    */
    public String getTransactionStatus();

    /** 
     * Return the text contents of the operator display.
     * @return String operator display contents
    */
    public String getOperatorDisplay();

    /** 
     * Return the text contents of the customer display.
     * @return String customer display contents
    */
    public String getCustomerDisplay();
    /** 
     * Return the print lines reported by the POS device.
     * @return Collection print line data
    */
    public Collection getPrintLines();
    /** 
     * Return the current pos application state.
     * @return String state
    */
    public String getPOSApplicationState();
    /** 
     * Return the current pos application substate.
     * @return String substate
    */
    public String getPOSApplicationSubstate();
    /** 
     * Set the session trace level.
     * @param level int indicates the session trace level.
    */
    public void setTraceLevel(int level);
    /** 
     * Return the session trace level.
     * @return int indicates the session trace level.
    */
    public int getTraceLevel();
    /** 
     * Dump the contents of the session's trace.
    */
    public void dumpSessionTrace();
}
