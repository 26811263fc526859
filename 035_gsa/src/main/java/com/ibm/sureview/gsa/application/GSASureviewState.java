package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.inputSequences.InputSequences;

import java.util.Properties;

public class GSASureviewState extends SureviewState
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public GSASureviewState()
	{
		super();
		initializeStateTable();
	}

	/**
	 * Reads the states array as name/ID pairs, so it must hold an even count; an odd length would
	 * make states[i+1] go out of bounds.
	 */
	protected void initializeStateTable()
	{
		stateTable = new Properties();
		for (int i = 0; i < states.length; i += 2)
			stateTable.put(states[i], states[i+1]);
	}

	public InputSequences getInputSequences()
	{
		// Builds the input sequences lazily on first request and reuses them afterwards.
		if (sequences == null)
			sequences = FactoryTable.getInputSequencesFactory().makeInputSequences();

		return sequences;
	}

	/**
	 * @param stateID The state ID of the given document state.
	 * @return true if the given document state allows a currency
	 * or tax value to be selected by the user.
	 */
	public boolean isCurrencyStateID(int stateID)
	{
		// Extends the inherited rule: a state counts as currency if the superclass says so, or if
		// it is the GSA tax code state.
		boolean retVal = super.isCurrencyStateID(stateID);
		if (retVal == false)
		{
			if (stateID == GSAStateID.TAXCODE)
			{
				retVal = true;
			}
		}
		return retVal;
	}

	// pairs of state name and state ID
	protected static Object[] states =
		{"DEPT", new Integer(-700),
	                 "QTY",  new Integer(-701),
	                 "DISCCODE",  new Integer(-15),
	                 "ALLOWCODE",  new Integer(-13),
	                 "ITEMTAX",  new Integer(-17),
	                 "TRANSTAX",  new Integer(-19)};
}
