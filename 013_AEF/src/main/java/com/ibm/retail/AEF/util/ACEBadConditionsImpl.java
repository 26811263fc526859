package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.AndThenCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.OrCondition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;

/**
 * This class implements the abstract BadConditionsImpl class methods
 * specific to the ACE workstation.
 */
public class ACEBadConditionsImpl extends BadConditionsImpl
{
	
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
	}


    public ACEBadConditionsImpl()
    {
        super();
    }


	/**
	 * A new array is built on each call, so callers may change the result freely.
	 */
	public Condition[] getBadConditions()
	{
		Condition[] andThenConditions;
		Condition[] dataRequiredConditions;
		Condition[] andThenConditions2;
		Condition[] badConditions;

		///////////////////////////////////////////////////////////////////////
		// Create all of the needed conditions and add them to a list.
		///////////////////////////////////////////////////////////////////////

		// Check for a prompt.
		andThenConditions = new Condition[] 
		{
			new PropertyEqualsCondition("POS_DEVICE",
                    "POS_STATE", 
                    State.getState
                        ("CLEAR")),
			new PropertyNotEqualsCondition ("POS_DEVICE", 
                "ANPROMPT_LINE1", "                    ")
		};
		
		// Check for one of various data entry substates.
		dataRequiredConditions = new Condition[] 
		{
			new PropertyEqualsCondition ("POS_DEVICE", 
                									"subState", 
                									Substate.getSubstate("EXPECTING_DATE_OF_BIRTH")), 
            new PropertyEqualsCondition ("POS_DEVICE", 
        									"subState", 
        									Substate.getSubstate("EXPECTING_PRICE")), 
            new PropertyEqualsCondition ("POS_DEVICE", 
        									"subState", 
        									Substate.getSubstate("EXPECTING_VOID_REASON_CODE"))
		};

		// Check for the enter data state with a data entry substate.
		andThenConditions2 = new Condition[] 
		{
			new PropertyEqualsCondition("POS_DEVICE",
                                                 "POS_STATE", 
                                                 State.getState
                                                 ("ENTER_DATA")),
			new OrCondition(dataRequiredConditions)
		};

		// The order of the array fixes the index that a wait returns for each bad condition.
		badConditions = new Condition[] 
		{
			new AndThenCondition(andThenConditions),
			new AndThenCondition(andThenConditions2),

			new PropertyEqualsCondition(
					"POS_DEVICE",
                    								 "subState",
                    								 Substate.getSubstate("CLOSE_CASH_DRAWER")),

			new PropertyEqualsCondition(
					"POS_DEVICE",
                    								 "subState",
                    								 Substate.getSubstate("INSERT_DOCUMENT_TO_BE_FRANKED"))
		};

		return badConditions;
	}


	// A version that checks for a different set of data entry substates.
	public Condition[] getExtendedBadConditions()
	{
		Condition[] andThenConditions1;
		Condition[] dataRequiredConditions;
		Condition[] andThenConditions2;
		Condition[] badConditions;

		///////////////////////////////////////////////////////////////////////
		// Create all of the needed conditions and add them to a list.
		///////////////////////////////////////////////////////////////////////
		// Check for a prompt.
		andThenConditions1 = new Condition[]
		{
			new PropertyEqualsCondition(
					"POS_DEVICE", 
                    "POS_STATE", 
                    State.getState
                        ("CLEAR")),
			new PropertyNotEqualsCondition (
					"POS_DEVICE", 
					"ANPROMPT_LINE1", "                    ")
		};

		// Check for one of various data entry substates.
		dataRequiredConditions = new Condition[]
		{
			new PropertyEqualsCondition (
					"POS_DEVICE", 
					"subState", 
					Substate.getSubstate
					    ("EXPECTING_EXPIRATION_DATE")), 
			new PropertyEqualsCondition (
					"POS_DEVICE", 
					"subState", 
                    Substate.getSubstate
                        ("EXPECTING_AUTHORIZATION_CODE")), 
			new PropertyEqualsCondition (
			        "POS_DEVICE",
			        "subState",
			        Substate.getSubstate
			            ("EXPECTING_VOUCHER_NUMBER")),
			new PropertyEqualsCondition (
			        "POS_DEVICE",
			        "subState",
			        Substate.getSubstate
			           ("EXPECTING_CARD_VALIDATION_NUMBER"))
        };

		// Check for the enter data state with a data entry substate.
		andThenConditions2 = new Condition[]
		{
			new PropertyEqualsCondition(
					"POS_DEVICE", 
					"POS_STATE", 
                    State.getState
                        ("ENTER_DATA")),
			new OrCondition(dataRequiredConditions)
		};

		badConditions = new Condition[]
		{
			new AndThenCondition(andThenConditions1),
			new AndThenCondition(andThenConditions2),

			new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("CLOSE_CASH_DRAWER")),

			new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate
                        ("INSERT_DOCUMENT_TO_BE_FRANKED"))
		};

		return badConditions;
	}
}
