package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;

/**
 * Provides the conditions that represent the normal terminal states
 * within the GSA.
 */
public class GSANormalConditionsImpl
{

	
	/**
	 * Returns the copyright notice.
	 * 
	 * @return the copyright notice text
	 */
	static String copyright()
	{
		return "\n\n(C) Copyright Acme Systems 2004. All Rights Reserved.\n\n";
	}

	/**
	 * Returns a new instance of this class.
	 * @return a new GSANormalConditionsImpl object
	 */
	public static GSANormalConditionsImpl getInstance()
	{
		return new GSANormalConditionsImpl();
	}
	
	/**
	 * Returns a list of {@link Condition Condition} objects that represent
	 * the normal terminal states in the GSA, including the "ID" state.
	 * @return a Condition array of state conditions
	 * @see Condition
	 */
	public Condition[] getConditions()
	{
		// This will represent a normal set of base conditions in the GSA. 
		Condition goodConditions[] = {new PropertyEqualsCondition("POS_DEVICE", 
			                                                      "POS_STATE", 
			                                                      State.getState("ID"))};

		// The ID condition comes first, followed by the seven base states, for eight conditions in
		// all.
		return(getShortConditions(goodConditions));
	}

	/**
	 * Returns a list of {@link Condition Condition} objects that represent
	 * the normal terminal states in the GSA, preceded by the given extra
	 * conditions.
	 * @param extraConditions an array of Condition objects that are unique
	 * to this particular error helper, or null
	 * @return an array of Condition objects containing both the extra
	 * conditions and the normal good for the base GSA error helper
	 * @see Condition
	 */
	public Condition[] getShortConditions(Condition[] extraConditions)
	{
		// A new array is built on every call, so callers may modify what is returned.
		Condition[] goodBaseConditions = {new PropertyEqualsCondition("POS_DEVICE", 
				                                                      "POS_STATE", 
				                                                      State.getState("TRANSACTION_SELECT")),
						                  new PropertyEqualsCondition("POS_DEVICE", 
						                                              "POS_STATE", 
						                                              State.getState("ITEMENTRY")),
						                  new PropertyEqualsCondition("POS_DEVICE", 
						                                             "POS_STATE", 
						                                             State.getState("ENTER_LAYAWAY_ACCT")),
						                  new PropertyEqualsCondition("POS_DEVICE", 
						                                             "POS_STATE", 
						                                             State.getState("ENTER_ACCT_A")),
						                  new PropertyEqualsCondition("POS_DEVICE", 
						                                              "POS_STATE", 
						                                              State.getState("ENTER_ACCT_B")),
						                  new PropertyEqualsCondition("POS_DEVICE", 
						                                              "POS_STATE", 
						                                              State.getState("ENTER_ACCT_C")),
						                  new PropertyEqualsCondition("POS_DEVICE", 
								                                      "POS_STATE", 
								                                      State.getState("ENTER_ACCT_D"))};
		Condition[] newGoodConditions = null;
		if (extraConditions != null) //If the conditions exist...
		{
			// ...add them as well as the base ones.
			int extraConditionsSize = extraConditions.length;
			int baseConditionsSize = goodBaseConditions.length;
			int i;
			// Extra conditions come first, then the base ones. For example, 2 extras give a
			// 9-element array with the base states at indexes 2 to 8.
			newGoodConditions = new Condition[ extraConditionsSize + baseConditionsSize ];
			for (i = 0; i < extraConditionsSize; i++)
			{
				newGoodConditions[i] = extraConditions[i];
			}

			for (int j = 0; j < baseConditionsSize; j++)
			{
				// i carries on from the end of the first loop, so the base conditions follow
				// directly after the extras.
				newGoodConditions[i++] = goodBaseConditions[j];
			}
			return (newGoodConditions);
		}
		else
		{
			// With null extras, the seven base conditions are returned as they are.
			return goodBaseConditions;
		}		
	}

	
	/**
	 * Returns a list of {@link Condition Condition} objects that represent
	 * the normal terminal states in the GSA, without any extra conditions.
	 * @return a Condition array of state conditions
	 * @see Condition
	 */
	public Condition[] getShortConditions()
	{
		Condition[] extraConditions = null;
		// The typed local picks the array overload. Passing null returns only the base conditions.
		return getShortConditions(extraConditions);
	}


}
