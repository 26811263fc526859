package com.ibm.sureview.application;

import java.util.Hashtable;

/**
 * The store options as defined by the POS, kept in a property table like the TerminalOptions. The
 * applications extend it with their own keys and defaults.
 */
public class StoreOptions extends SureviewPOSData
{
	/**
	 * String[] of the VAT tax percentages, one for each tax code.
	 */
	public static String VAT_TAX_PERCENTS = "SO_VAT_TAX_PERCENTS";
	/**
	 * "true" when any VAT tax percentage is not zero.
	 */
	public static String HAS_VAT_TAX_PERCENTS = "SO_HAS_VAT_TAX_PERCENTS";

	public StoreOptions()
	{
		super();
	}

	/**
	 * Each instance gets its own empty Hashtable, so its options are never shared; a Hashtable
	 * rejects null keys and values.
	 */
	protected void createTable()
	{
		table = new Hashtable();
	}
}
