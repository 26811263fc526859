package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.AndThenCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;

public class SABadConditionsImpl extends BadConditionsImpl {
	/**
	 * This method provides a pre-canned group
	 * of properties and values which indicate that an action
	 * has run into a failure on the device.
	 *
	 * @return An array of bad conditions
	 */
	public Condition[] getBadConditions() {
		// Any single condition matching signals failure. The first condition requires CLEAR to be
		// seen before a non-blank first line.
		Condition badConditions[] =
		{
			// A clear state followed by a non-blank first display line
			new AndThenCondition(
				new Condition[] {
					new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("CLEAR")),
					new PropertyNotEqualsCondition("POS_DEVICE", "ANPROMPT_LINE1", "                    ")}),
			// B013 prompt on the first display line
			new PropertyContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", "B013", 0),
			// B049 prompt on the first display line
			new PropertyContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", "B049", 0),
			// Any general errors (B003)
			new PropertyContainsAtIndexCondition("POS_DEVICE", "ANPROMPT_LINE1", "B003", 0)};

		return badConditions;
	}

	/**
	 * This method provides an extended group of bad conditions, including
	 * a clear state showing an unexpected message and the duplicate receipt prompt.
	 *
	 * @return An array of bad conditions
	 */
	public Condition[] getExtendedBadConditions() { 
		String desc = null;
		// Descriptor 56 is cut to 20 characters to match the display width. A descriptor shorter
		// than 20 characters would throw here.
		desc = DescriptorsImpl.getInstance().getDescriptor("BASE_DESC",56);
		if ( desc != null){
			desc = desc.substring(0,20);
		}
		else{
			desc = "";
		}
			
		// All conditions must hold: a CLEAR state whose first line is not blank, not descriptor
		// 56, not a B531 prompt, and a substate outside the listed ones.
		Condition andConditions[] =
			{
				new PropertyEqualsCondition(
					"POS_DEVICE",
					"POS_STATE",
					State.getState("CLEAR")),
				new PropertyNotEqualsCondition(
						"POS_DEVICE",
						"ANPROMPT_LINE1",
						desc),
				new PropertyNotContainsAtIndexCondition(
					"POS_DEVICE",
					"ANPROMPT_LINE1",
					"B531",
					0),
				new PropertyNotEqualsCondition(
					"POS_DEVICE",
					"ANPROMPT_LINE1",
					"                    "),
				new PropertyNotEqualsCondition(
						"POS_DEVICE",
						"subState",
						Substate.getSubstate("CHANGE_OR_BAL_DUE")),				
              new PropertyNotEqualsCondition(
						"POS_DEVICE", 
						"subState", 
						Substate.getSubstate("WAITING_ON_HOST_RESPONSE")),				

              new PropertyNotEqualsCondition(
      						"POS_DEVICE",
      						"subState",
      						Substate.getSubstate("VALID_ACCOUNT_ENTERED")),
      		
              new PropertyNotEqualsCondition(
	  						"POS_DEVICE",
					    	"subState",
					    	"30031")
				};

		Condition andConditions2[] =
		{
			new PropertyEqualsCondition(
				"POS_DEVICE",
				"POS_STATE",
				State.getState("ENTER_CLEAR")),
			new PropertyEqualsCondition(
					"POS_DEVICE",
					"subState",
					Substate.getSubstate("PROMPT_FOR_DUPLICATE_RECEIPT"))
			};

		Condition badConditions[] =
			{
				new AndCondition(andConditions),
				new AndCondition(andConditions2),
				new PropertyContainsAtIndexCondition(
					"POS_DEVICE",
					"ANPROMPT_LINE1",
					"B013",
					0),

		  new PropertyContainsAtIndexCondition(
			"POS_DEVICE",
			"ANPROMPT_LINE1",
						"B049",
						0),
						
			new PropertyContainsAtIndexCondition(
				"POS_DEVICE",
				"ANPROMPT_LINE1",
				"B003",
				0)};

		return badConditions;		
    }
} // End SABadConditionsImpl
