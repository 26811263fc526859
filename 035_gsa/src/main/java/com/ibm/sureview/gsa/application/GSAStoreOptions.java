package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.StoreOptions;

import java.util.Hashtable;

/**
 * This class encapsulates the store options as defined by the POS. Like the <code>POSData</code> and the <code>TerminalOptions</code>, it is based off a
 * property table. The table can be accessed through direct reference to the <code>StoreOptions</code> member variable <code>table</code>.
 */
public class GSAStoreOptions extends StoreOptions {

	private static final String copyrightNotice = "Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM 5799-RQQ "
			+ "(c) Copyright IBM Corp. 1998, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This method defines the property types and applicable values contained in the store options object. The VAT tax percentages are initialized to
	 * zero.
	 */
	protected void createTable() {
		// A new table replaces any existing one, so only the VAT percentages exist until other
		// code adds entries.
		table = new Hashtable<>();
		// There are seven VAT slots by default; processVATTaxCodes can replace them with an array
		// of any length.
		String[] vatTaxPercents = new String[7];
		vatTaxPercents[0] = "00.00";
		vatTaxPercents[1] = "00.00";
		vatTaxPercents[2] = "00.00";
		vatTaxPercents[3] = "00.00";
		vatTaxPercents[4] = "00.00";
		vatTaxPercents[5] = "00.00";
		vatTaxPercents[6] = "00.00";
		table.put(VAT_TAX_PERCENTS, vatTaxPercents);
	}

	/**
	 * Return the number of VAT taxes defined, counting the VAT tax percentages whose integer part is not zero.
	 * 
	 * @return The number of VAT taxes defined in the POS.
	 */
	public int vatTaxCount() {
		// A missing key makes this throw a NullPointerException, because the array is used without
		// a check.
		String[] taxCodes = (String[]) this.get(VAT_TAX_PERCENTS);
		int retVal = 0;
		for (int i = 0; i < taxCodes.length; i++) {
			// Only the integer part is tested, so "0.50" is not counted while "7.50" is. Text that
			// is not a number throws NumberFormatException.
			if (taxCodes[i] != null && taxCodes[i].length() > 0 && new Float(taxCodes[i]).intValue() != 0) {
				retVal++;
			}
		}
		return retVal;
	}
}
