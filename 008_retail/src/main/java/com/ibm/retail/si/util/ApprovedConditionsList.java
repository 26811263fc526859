package com.ibm.retail.si.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a list of ApprovedConditions.
 * The following methods are provided to retrieve status surrounding 
 * an error or approval list, 
 * <ul>
 * <li>public ApprovedCondition getCondition(String theErrorKey)
 * <li>public boolean contains(String theErrorKey)
 * </ul>
 */
public class ApprovedConditionsList
implements Serializable    {

	static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme Retail Systems\n"
		+ "5639-P49,5724-I03\n"
		+ "(C) Copyright Acme Retail Systems 2004,2008. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme Retail Systems.\n\n";
	static String copyright() { return COPYRIGHT; }

	/**
	 * Data Members
	 */
	protected ArrayList theApprovedConditions;
	private static Log log = LogFactory.getLog(com.ibm.retail.si.util.ApprovedConditionsList.class);

	/**
	 * ApprovedConditionsList constructor method
	 */
	public ApprovedConditionsList()  {
		// The field is always null at this point, so every new list starts out empty and non-null.
		// contains relies on this.
		if (theApprovedConditions == null)  {
			theApprovedConditions = new ArrayList ();
		} // End of if - We haven't initialized the arraylist yet.
	} // End of ApprovedConditionsList constructor.
	

	/**
	 * add - add an ApprovedCondition object to the list
	 * @param anErrorKey - the error key of the condition created
	 * @param anApproverID - the approver ID of the condition created
	 * @param anApproverType - the approver TYPE of the condition created
	 */
	public void add(String anErrorKey, String anApproverID, String anApproverType)  {
		// Accepts null arguments, and duplicate keys are allowed. Lookups by key return the
		// earliest matching entry.
		theApprovedConditions.add(new ApprovedCondition (anErrorKey, anApproverID, anApproverType));
	} // End of add.
	

	/**
	 * add - add an ApprovedCondition object to the list
	 * @param anApprovedCondition - an ApprovedCondition object to be added to the list
	 */
	public void add(ApprovedCondition anApprovedCondition)  {
		// Null conditions are dropped without notice, so the list never holds null elements from
		// this method.
		if (anApprovedCondition != null)  {
			// Add this one to the array list after verifying it is a non-null object
			theApprovedConditions.add(anApprovedCondition);
		} // End of if - We have a good ApprovedCondition to add to the list.
	} // End of add.
	

	/**
	 * getConditionsList - returns the full list of conditions our internal data members have as an ArrayList 
	 * @return an ArrayList object  containing our ApprovedCondition objects()
	 */
	public ArrayList getConditionsList ()  {
		// Returns the internal list itself, so changes the caller makes through it are visible to
		// this object.
		return theApprovedConditions;
	} // End of getConditionsList
	

	/**
	 * getCondition(String theErrorKey) - method for retrieving a single ApprovedCondition from the list
	 * @param anErrorKey - the error key of the condition to retrieve
	 * @return ApprovedCondition corresponding to the theErrorKey string provided, or null
	 */
	public ApprovedCondition getCondition(String anErrorKey)  { 
		Iterator	i;
		ApprovedCondition		anApprovedCondition;
		String						key;

		if (theApprovedConditions != null)  {
			// Loop through the list of individual conditions and return the matching one
			i = theApprovedConditions.iterator();
			while (i.hasNext())  {
				anApprovedCondition = (ApprovedCondition) i.next();
				key = anApprovedCondition.getErrorKey();
				// A null argument never matches, because a non-null key never equals null. The
				// first match in insertion order wins.
				if (key != null  &&  key.equals(anErrorKey) )  {
					return anApprovedCondition;
				}  // End of if - error key matches.
			} // End of loop going through all the conditions
		} // End of if - There is a conditions list.
		return null;
	} // End of getCondition		


	/**
	 * getConditionAtIndex() - method for retrieving a single ApprovedCondition from the list
	 * @param index - the index of an element in the internal list of this object to retrieve
	 * @return ApprovedCondition at the given index provided, or null if the index is out of range
	 */
	public ApprovedCondition getConditionAtIndex(int index)  { 
		try {
			// An index that is negative or at least the list size returns null instead of
			// throwing.
			return (ApprovedCondition) theApprovedConditions.get(index);
		} // End try block.
        catch (IndexOutOfBoundsException e) {
        	return null;
        } // End catch block.
	} // End of getConditionAtIndex		


	/**
	 * contains(String theErrorKey) - method for checking whether a condition is in the list
	 * @param anErrorKey - the error key of the condition to look for
	 * @return boolean, true, if an ApprovedCondition with the specified error key is in the conditions list
	 */
	public boolean contains(String anErrorKey)  {
		Iterator	i;
		ApprovedCondition		anApprovedCondition;

		// Loop through the list of individual conditions 
		i = theApprovedConditions.iterator();
		while (i.hasNext())  {
			anApprovedCondition = (ApprovedCondition) i.next();
			// Same matching rule as getCondition: entries with a null key are skipped, and a null
			// argument returns false.
			if (anApprovedCondition.getErrorKey() != null && anApprovedCondition.getErrorKey().equals(anErrorKey))  {
				// Found the condition we are looking for.
				return true;
			}	// End of if - error key matches.
		}	// End of loop going through all the conditions

		return false;
	} // End of contains
		
} // End of ApprovedConditionsList.
