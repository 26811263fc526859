/*
 * State codes for a POS provider, numbered 0 to 11, with a name table that POSStatus indexes by
 * code to build its description.
 */
package com.ibm.retail.saf.provider;

/**
 * Defines the POS Provider state constants.
 */
public interface StateConstants {
  
  /**
   * Each value is also an index into StateDescriptors, so codes must stay contiguous from 0 and in
   * the same order as the names.
   */
  public final static byte UNDEFINED                = 0;
  public final static byte SERVER_INITIALIZING      = 1;
  public final static byte SERVER_READY             = 2;
  public final static byte SERVER_BUSY              = 3;
  public final static byte TRANSACTION_RESET        = 4;
  public final static byte TRANSACTION_STARTING     = 5;
  public final static byte TRANSACTION_STARTED      = 6;
  public final static byte PAYMENT_IN_PROGRESS      = 7;
  public final static byte PENDING_CONFIRM          = 8;
  public final static byte CONFIRMED                = 9;
  public final static byte PENDING_CANCEL           = 10;
  /**
   * A new state needs a name appended too, because a code with no entry, such as 12, makes
   * POSStatus throw ArrayIndexOutOfBoundsException.
   */
  public final static byte TRANSACTION_ROLLBACK     = 11;

  /**
   * Used to expose string name of state constant. 
   * Indexed by state id.
   */
	public final static String [] StateDescriptors = {
		"UNDEFINED",
		"SERVER_INITIALIZING",
		"SERVER_READY",
		"SERVER_BUSY",
		"TRANSACTION_RESET",
		"TRANSACTION_STARTING",
		"TRANSACTION_STARTED",
		"PAYMENT_IN_PROGRESS",
		"PENDING_CONFIRM",
		"CONFIRMED",
		"PENDING_CANCEL",
		"TRANSACTION_ROLLBACK",
	};	

}
