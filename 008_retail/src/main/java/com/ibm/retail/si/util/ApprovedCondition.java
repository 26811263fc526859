package com.ibm.retail.si.util;

import java.io.Serializable;

/**
 * An ApprovedCondition object contains data about an approval or 
 * override of an error condition.
 * 
 * <p>The ApprovedCondition object contains the following data fields:
 *      <ul>
 *          <li>theErrorKey - the error key string of the condition 
 *          <li>theApproverID - an identifier (string) of the approver
 *          <li>theApproverType - the type (string) of the approval
 *      </ul>
 */
public class ApprovedCondition
implements Serializable    {


	/**
	 * ApprovedCondition - basic constructor
	 */
	public ApprovedCondition()  {
		// All three fields start null. A condition with a null key is never matched by the key
		// lookups in ApprovedConditionsList.
		theErrorKey = null;
		theApproverID = null;
		theApproverType = null;
	} // End of ApprovedCondition constructor.
	

	/**
	 * ApprovedCondition - constructor method to instantiate full-bodied condition
	 * @param anErrorKey - Error Key Property string for this condition
	 * @param anApproverID - User id of the supervisor who approved the condition
	 * @param anApproverType - the type of the approval
	 */
	public ApprovedCondition (String anErrorKey, String anApproverID, String anApproverType)  {
		// Values are stored as given, with no checks, so any of them may be null.
		theErrorKey = anErrorKey;
		theApproverID = anApproverID;
		theApproverType = anApproverType;
	} // End of ApprovedCondition constructor.
	
	
	/**
	 * setErrorKey - update errorKey string of condition
	 * @param anErrorKey - string to use to update the error key property
	 */
	public void setErrorKey (String anErrorKey) {
		// Changing the key of a condition that is already in an ApprovedConditionsList changes how
		// lookups by key find it.
		theErrorKey = anErrorKey;
	} // End of setErrorKey().
	
	
	/**
	 * setApproverID - update approver id property of condition
	 * @param anApproverID - string to use to update the approver id property
	 */
	public void setApproverID (String anApproverID) {
		theApproverID = anApproverID;
	} // End of setApproverID().
	
	
	/**
	 * setApproverType - update approver type string of condition
	 * @param anApproverType - string to use to set the approver type property
	 */
	public void setApproverType (String anApproverType) {
		theApproverType = anApproverType;
	} // End of setApproverType().
	

	/**
	 * ApprovedCondition.getErrorKey()
	 * @return String object containing an Error Key Property string for this Approved Condition
	 */
	public String getErrorKey ()  {
		return theErrorKey;
	} // End of getErrorKey.

	/**
	 * getApproverID - retrieve user id the supervisor who approved the condition
	 * @return a string containing the Approver's ID
	 */
	public String getApproverID ()  {
		return theApproverID;
	} // End of getApproverID.

	/**
	 * ApprovedCondition.getApproverType()
	 * @return String object containing the type of the approval
	 */
	public String getApproverType ()  {
		return theApproverType;
	} // End of getApproverType.


	/**
	 * Data Members
	 */
	protected String theErrorKey;
	/**
	 * Plain strings, so instances can be serialized together with the list that holds them.
	 */
	protected String theApproverID;
	protected String theApproverType;
} // End of ApprovedCondition.
