/*
 * Holds per-terminal option values in a key table with GSA defaults, and keeps one Boolean array
 * per sale transaction type so transaction-related options can be switched when the type changes.
 * The function list fixes the order of those options, and each per-type array stores its values at
 * the same indexes. When the workstation status reports a new current transaction type,
 * propertyChange copies that type's array back into the table. The tax code counters report how
 * many entries in each tax code array are positive numbers.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.application.WorkstationStatus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

public class GSATerminalOptions extends TerminalOptions implements PropertyChangeListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static String OPERATOR_ID_REQUIRED = "TO_OPERATOR_ID_REQUIRED";
	public static String CASH_SPEC_ALLOWED = "TO_CASH_SPEC_ALLOWED";
	public static String CASH_DOC_ALLOWED = "TO_CASH_DOC_ALLOWED";
	public static String CHARGE_TYPE_6_ALLOWED = "TO_CHARGE_TYPE_6_ALLOWED";
	public static String CHARGE_TYPE_7_ALLOWED = "TO_CHARGE_TYPE_7_ALLOWED";
	public static String CHARGE_TYPE_8_ALLOWED = "TO_CHARGE_TYPE_8_ALLOWED";
	public static String CHARGE_TYPE_9_ALLOWED = "TO_CHARGE_TYPE_9_ALLOWED";
	public static String COD_ALLOWED = "TO_COD_ALLOWED";
	public static String SEND_ALLOWED = "TO_SEND_ALLOWED";
	public static String PAYMENTS_ALLOWED = "TO_PAYMENTS_ALLOWED";
	public static String ALLOWANCE_ALLOWED = "TO_ALLOWANCE_ALLOWED";
	public static String DISCOUNTS_ALLOWED = "TO_DISCOUNTS_ALLOWED";
	public static String ORIGINAL_SALES_PERSON_REQUIRED = "TO_ORIGINAL_SALES_PERSON_REQUIRED";
	public static String TERMS_OF_SALE_REQUIRED = "TO_TERMS_OF_SALE_REQUIRED";
	public static String SUSPEND_TRANSACTION_ALLOWED = "TO_SUSPEND_TRANSACTION_ALLOWED";

	public GSATerminalOptions()
	{
		super();
		// The function list must exist before the per-type table, because
		// createTransactionFunctionsTable sizes its arrays from it and reads each listed key from
		// table. The listener is added last, so no type change is applied before the arrays exist.
		createFunctionList();
		createTransactionFunctionsTable();
		// add property change listener for transaction type change
		SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(
			WorkstationStatus.CURRENT_TRANSACTION_TYPE, this);
	}
	
	protected void createTable()
	{
		// The GSA keys go on top of whatever the base createTable stored, so a key the base class
		// already set is overwritten here.
		super.createTable();
		table.put(OPERATOR_ID_REQUIRED, new Boolean(false));
		table.put(CASH_DOC_ALLOWED, new Boolean(true));
		table.put(CASH_SPEC_ALLOWED, new Boolean(true));
		table.put(CHARGE_TYPE_6_ALLOWED, new Boolean(true));
		table.put(CHARGE_TYPE_7_ALLOWED, new Boolean(true));
		table.put(CHARGE_TYPE_8_ALLOWED, new Boolean(true));
		table.put(CHARGE_TYPE_9_ALLOWED, new Boolean(true));
		table.put(COD_ALLOWED, new Boolean(true));
		table.put(SEND_ALLOWED, new Boolean(true));
		table.put(PAYMENTS_ALLOWED, new Boolean(false));
		table.put(ALLOWANCE_ALLOWED, new Boolean(true));
		table.put(DISCOUNTS_ALLOWED, new Boolean(true));
		table.put(ORIGINAL_SALES_PERSON_REQUIRED, new Boolean(false));
		table.put(TERMS_OF_SALE_REQUIRED, new Boolean(false));
		table.put(SUSPEND_TRANSACTION_ALLOWED, new Boolean(true));
		// Every tax code slot starts as "00", which the count methods skip because it parses to
		// zero, so each count starts at 0.
		String[] automaticTaxCodes = new String[80];
		for (int i = 0; i < 80; i++) automaticTaxCodes[i] = "00";
		table.put(AUTOMATIC_TAX_CODES,automaticTaxCodes);
		String[] manualTaxCodes = new String[8];
		manualTaxCodes[0] = "00";
		manualTaxCodes[1] = "00";
		manualTaxCodes[2] = "00";
		manualTaxCodes[3] = "00";
		manualTaxCodes[4] = "00";
		manualTaxCodes[5] = "00";
		manualTaxCodes[6] = "00";
		manualTaxCodes[7] = "00";
		table.put(MANUAL_TAX_CODES,manualTaxCodes);
		String[] noTaxCodes = new String[8];
		noTaxCodes[0] = "00";
		noTaxCodes[1] = "00";
		noTaxCodes[2] = "00";
		noTaxCodes[3] = "00";
		noTaxCodes[4] = "00";
		noTaxCodes[5] = "00";
		noTaxCodes[6] = "00";
		noTaxCodes[7] = "00";
		table.put(NO_TAX_CODES,noTaxCodes);
	}

	protected void createFunctionList() 
	{
		// initialize according to transaction functions
		Vector functionList = getFunctionList();
		// Order matters: index i of every per-type Boolean array belongs to element i of this
		// list, so reordering or inserting here changes which option each stored value maps to.
		functionList.addElement(PAYMENTS_ALLOWED);
		functionList.addElement(ALLOWANCE_ALLOWED);
		functionList.addElement(DISCOUNTS_ALLOWED);
		functionList.addElement(RETURNS_ALLOWED);
		functionList.addElement(ORIGINAL_SALES_PERSON_REQUIRED);
		functionList.addElement(TERMS_OF_SALE_REQUIRED);
		functionList.addElement(VOID_TRANSACTION_ALLOWED);
		functionList.addElement(SUSPEND_TRANSACTION_ALLOWED);
	}

	protected void createTransactionFunctionsTable()
	{
		Vector functionList = getFunctionList();
		int numEntries = functionList.size();
		// Snapshot of the current table values in function-list order; a key absent from table
		// leaves a null entry. With the defaults above, the PAYMENTS_ALLOWED entry is false and
		// the ALLOWANCE_ALLOWED entry is true.
		Boolean[] functionData = new Boolean[numEntries];
		for (int i = 0; i < numEntries; i++)
			functionData[i] = (Boolean)table.get(functionList.elementAt(i));
		Hashtable transactionFunctions = getTransactionFunctionList();
		// initially all transaction types are equal to
		// the workstation table
		transactionFunctions.put("noSale", functionData.clone());
		// Each type gets its own clone, so changing one type's array later leaves the other types
		// unchanged.
		transactionFunctions.put("regularSale", functionData.clone());
		transactionFunctions.put("cashSpecial", functionData.clone());
		transactionFunctions.put("cashDocument", functionData.clone());
		transactionFunctions.put("chargePlanA", functionData.clone());
		transactionFunctions.put("chargePlanB", functionData.clone());
		transactionFunctions.put("chargePlanC", functionData.clone());
		transactionFunctions.put("chargePlanD", functionData.clone());
	}

	public void updatePropertiesForTransactionType(String type)
	{
		// change local properties when transaction type
		// changes (as available in Hashtable transactionFunctions)
		Boolean[] funcStatus = (Boolean[])transactionFunctions.get(type);
		// A type with no stored array leaves the current options unchanged.
		if (funcStatus != null)
		{
			// Stops at the shorter of the array and the function list, so an array shorter than
			// the list updates only the options it covers.
			for (int i = 0; (i < funcStatus.length) && (i <= (functionList.size() - 1)); i++)
			{
				put((String)functionList.elementAt(i), funcStatus[i]);
			}	
        	}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only the current-transaction-type property is handled, and its new value is used as the
		// key into the per-type arrays.
		if (evt.getPropertyName() == WorkstationStatus.CURRENT_TRANSACTION_TYPE)
		{
			updatePropertiesForTransactionType((String)evt.getNewValue());
		}
	}
	
	public int noTaxCodeCount()
	{
		String[] taxCodes = (String[])get(NO_TAX_CODES);
		int retVal = 0;
		for (int i = 0; i < taxCodes.length; i++)
		{
			// An entry counts only if it is non-null, non-empty and parses to a positive integer:
			// "00" adds nothing and "05" adds one, while non-numeric text makes new Integer throw
			// NumberFormatException.
			if ((taxCodes[i] != null) && (taxCodes[i].length() > 0) && (new Integer(taxCodes[i]).intValue() > 0))
				retVal++;
		}
		return(retVal);
	}
	
	public int alternateTaxCodeCount()
	{
		// Counts the AUTOMATIC_TAX_CODES array (80 slots by default) under the same rule as
		// noTaxCodeCount.
		String[] taxCodes = (String[])get(AUTOMATIC_TAX_CODES);
		int retVal = 0;
		for (int i = 0; i < taxCodes.length; i++)
		{
			if ((taxCodes[i] != null) && (taxCodes[i].length() > 0) && (new Integer(taxCodes[i]).intValue() > 0))
				retVal++;
		}
		return(retVal);
	}
	
	public int manualTaxCodeCount()
	{
		String[] taxCodes = (String[])get(MANUAL_TAX_CODES);
		int retVal = 0;
		for (int i = 0; i < taxCodes.length; i++)
		{
			if ((taxCodes[i] != null) && (taxCodes[i].length() > 0) && (new Integer(taxCodes[i]).intValue() > 0))
				retVal++;
		}
		return(retVal);
	}
}
