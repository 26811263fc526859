/*
 * Extends the POS data table with GSA entries for layaway progress and a tender type, and seeds
 * their defaults in createTable.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.POSData;

import java.util.Hashtable;

/**
  <p>POSData</p>

  <p>This class serves as a generic place to place supervisor
  useful data</p>
*/
public class GSAPOSData extends POSData
{
  
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                "Restricted Materials of IBM 5799-RQQ " +
                                                "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " +
                                                "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                                "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Stored as a String and seeded with a single space; GSAPOSMediator maps the display label
   * component layaway_balance onto this key.
   */
  public static String LAYAWAY_BALANCE = "GSA_LAYAWAY_BALANCE";
  /**
   * The three STARTED flags default to false, and GSAPOSMediator resets all three to false when a
   * sales transaction stops being in progress.
   */
  public static String LAYAWAY_CREATE_STARTED = "GSA_LAYAWAY_CREATE_STARTED";
  public static String LAYAWAY_PAYMENT_STARTED = "GSA_LAYAWAY_PAYMENT_STARTED";
  public static String LAYAWAY_CANCEL_STARTED = "GSA_LAYAWAY_CANCEL_STARTED";

  /**
   * Seeded with a one-space String, like the layaway balance.
   */
  public static String TENDER_LIST_TENDER_TYPE = "GSA_TENDER_LIST_TENDER_TYPE";

  /**
    Create the classes initial table.
  */
  protected void createTable()
  {
    super.createTable();

    // table is reassigned after super.createTable() runs, so the new Hashtable holds only the five
    // entries put below.
    table = new Hashtable();

    table.put(LAYAWAY_BALANCE, new String(" "));
    table.put(LAYAWAY_CREATE_STARTED, new Boolean(false));
    table.put(LAYAWAY_PAYMENT_STARTED, new Boolean(false));
    table.put(LAYAWAY_CANCEL_STARTED, new Boolean(false));

    table.put(TENDER_LIST_TENDER_TYPE, new String(" "));
  }
}
