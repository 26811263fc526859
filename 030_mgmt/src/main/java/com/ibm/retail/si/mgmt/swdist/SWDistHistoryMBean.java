package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * This interface defines the methods available for retrieving distribution histories.
 */
public interface SWDistHistoryMBean {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /** Object name ID. */
  public static final String OBJECT_NAME_ID = "SWDistHistory";

  /** Object name base. */
  public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,Id=SWDistHistory,Plugin=SWDIST";

  /** Object name. */
  public static final String OBJECT_NAME = "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=SWDistHistory,Plugin=SWDIST";

  /**
   * Get a list of all policy histories.
   *
   * @return An array of all histories.
   */
  public SWPolicyHistory[] getAllPolicyHistories();

  /**
   * Get a list of policy histories that have completed.
   *
   * @return An array of all completed histories.
   */
  public SWPolicyHistory[] getAllCompletedDistHistories();

  /**
   * Get a list of active distribution histories.
   *
   * @return An array of all active histories.
   */
  public SWPolicyHistory[] getAllActiveDistHistories();

  /**
   * Get the distribution history for the specified policyId.
   *
   * @param policyId ID of the policy whose history to retrieve.
   *
   * @return The SWPolicyHistory for the specified policyId or <code>null</code> if no history exists for the
   * specified policyId.
   */
  public SWPolicyHistory getPolicyHistory(int policyId);

}
