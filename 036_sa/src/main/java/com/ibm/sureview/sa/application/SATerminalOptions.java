package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.TerminalOptions;

import java.util.Vector;

/**
 * Terminal options with SA defaults. SA keeps its no-tax codes as a Vector of tax-exempt
 * transaction discount actions (SASIAdapter.processNoTaxCodes), which the discount list dialog
 * enumerates, so the table starts with an empty one.
 */
public class SATerminalOptions extends TerminalOptions
{
	public SATerminalOptions()
	{
		super();
	}

	protected void createTable()
	{
		super.createTable();
		// Put after super.createTable so that this empty Vector replaces any base default for
		// NO_TAX_CODES.
		table.put(NO_TAX_CODES, new Vector());
	}
}
