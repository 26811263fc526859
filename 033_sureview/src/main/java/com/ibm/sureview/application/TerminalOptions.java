/*
 * Terminal option data whose table starts with every allow flag true, tax code required false, and
 * an empty nested table for each of the tender and department data entries; it also carries a list
 * of functions and a table of transaction functions.
 */
package com.ibm.sureview.application;

import java.util.Hashtable;
import java.util.Vector;

public class TerminalOptions extends SureviewPOSData
{
  private static final String copyrightNotice =
  "Licensed Materials - Property of IBM " +
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " +
  "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " +
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP Schedule " +
  "Contract with IBM Corp.";
  
	public static String NO_SALE_ALLOWED = "TO_NO_SALE_ALLOWED";
	public static String CASH_TRANSACTION_ALLOWED = "TO_CASH_TRANSACTION_ALLOWED";
	public static String LAYAWAY_ALLOWED = "TO_LAYAWAY_ALLOWED";
	public static String RETURNS_ALLOWED = "TO_RETURNS_ALLOWED";
	public static String VOID_TRANSACTION_ALLOWED = "TO_VOID_TRANSACTION_ALLOWED";
	public static String AUTOMATIC_TAX_CODES = "TO_termOptions120";
	public static String MANUAL_TAX_CODES = "TO_termOptions130";
	public static String NO_TAX_CODES = "TO_termOptions140";
	public static String TAX_CODE_REQUIRED = "TO_TAX_CODE_REQUIRED";
	public static String ITEM_RETURNS_ALLOWED = "TO_termOptions160";
  public static String POS_TENDER_DATA_TABLE = "TO_termOptions1560";
  public static String POS_DEPARTMENT_DATA_TABLE = "TO_termOptions1570";
	
	public TerminalOptions()
	{
		super();
		// These are created only after super() returns, so code run inside the superclass
		// constructor sees them as null.
		functionList = new Vector();
		transactionFunctions = new Hashtable();
	}
	 
	protected void createTable()
	{
		// The automatic, manual and no tax code keys get no default here, so lookups for them find
		// nothing until a value is put.
		table = new Hashtable();
		table.put(NO_SALE_ALLOWED, new Boolean(true));
		table.put(CASH_TRANSACTION_ALLOWED, new Boolean(true));
		table.put(LAYAWAY_ALLOWED, new Boolean(true));
		table.put(RETURNS_ALLOWED, new Boolean(true));
		table.put(ITEM_RETURNS_ALLOWED, new Boolean(true));
		table.put(VOID_TRANSACTION_ALLOWED, new Boolean(true));
		table.put(TAX_CODE_REQUIRED, new Boolean(false));
    // Each data table key maps to its own empty Hashtable rather than a shared one.
    Hashtable ht = new Hashtable();
    table.put(POS_TENDER_DATA_TABLE, ht);
    Hashtable ht2 = new Hashtable();
    table.put(POS_DEPARTMENT_DATA_TABLE, ht2);
	}
	
	public void updatePropertiesForTransactionType(String type)
	{
	 
	}
	
	  /**
	   * @return Vector of functions
	   * 
	   */
	public Vector getFunctionList()
	{
	 // The field itself is returned, so callers change the same Vector this object holds.
	 return functionList;
	}
	
	public Hashtable getTransactionFunctionList()
	{
	  return transactionFunctions;
	}

	protected Vector functionList = null;
	protected Hashtable transactionFunctions = null; 
}
