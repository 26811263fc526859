/*
 * Contract for a POS action: initialize prepares it, getName returns its name, and performAction
 * takes a function code and returns a string; the constants are action name strings.
 */
package com.ibm.tss.simulator;

public interface POSAction {
   public static final String LOADING_OPTIONS = "LOADING_OPTIONS";
   public static final String SIGNON = "SIGON";
   public static final String PASSWORD = "PASSWORD";
   public static final String ITEM_ENTRY = "ITEM_ENTRY";
   public static final String ACCT_NUM_ENTRY = "ACCT_NUM_ENTRY";
   public static final String EXP_DATE_ENTRY = "EXP_DATE_ENTRY";
   
	public void initialize();
	public String getName();				
   public String performAction(int functionCode);
}
