/*
 * Keeps the operator's permission flags, name and id in the key table inherited from
 * SureviewPOSData, with defaults set by createTable. setManagerKeyIsSupervisor(true) snapshots the
 * table and grants every Boolean flag, and setManagerKeyIsSupervisor(false) writes the snapshot
 * back. While supervisor mode is on, put sends flag writes into the snapshot instead of the table,
 * so they take effect only when the mode ends.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.resource.SVProperties;

import java.util.Enumeration;
import java.util.Hashtable;

public class OperatorAuthorization extends SureviewPOSData {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 1998, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   public static String CASH_COUNT_ALLOWED = "CASH_COUNT_ALLOWED";
   public static String CASH_TRANSACTION_ALLOWED = "CASH_TRANSACTION_ALLOWED";
   public static String ITEM_PRICE_CHANGE_ALLOWED = "ITEM_PRICE_CHANGE_ALLOWED";
   public static String LAYAWAY_ALLOWED = "LAYAWAY_ALLOWED";
   public static String LOAN_ALLOWED = "LOAN_ALLOWED";
   public static String NO_SALE_ALLOWED = "NO_SALE_ALLOWED";
   public static String OBTAIN_DEPT_TOTALS_ALLOWED = "OBTAIN_DEPT_TOTALS_ALLOWED";
   public static String OBTAIN_ITEM_MOVEMENT_ALLOWED = "OBTAIN_ITEM_MOVEMENT_ALLOWED";
   public static String OPERATOR_TRAINING_ALLOWED = "OPERATOR_TRAINING_ALLOWED";
   public static String REENTRY_OFFLINE_SALES_ALLOWED = "REENTRY_OFFLINE_SALES_ALLOWED";
   public static String REGISTER_READOUT_ALLOWED = "REGISTER_READOUT_ALLOWED";
   public static String RETURNS_ALLOWED = "RETURNS_ALLOWED";
   public static String VOID_TRANSACTION_ALLOWED = "VOID_TRANSACTION_ALLOWED";
   public static String WITHDRAWALS_TRANSACTION_ALLOWED = "WITHDRAWALS_TRANSACTION_ALLOWED";
   public static String OPERATOR_NAME = "OPERATOR_NAME";
   public static String OPERATOR_ID = "OPERATOR_ID";

   protected Hashtable savedStates;
   /**
    * While this is true, savedStates holds the values to restore and also receives flag writes.
    */
   protected boolean isSupervisor;

   protected void createTable()
   {
      table = new Hashtable();

      table.put(CASH_COUNT_ALLOWED, new Boolean(true));
      table.put(CASH_TRANSACTION_ALLOWED, new Boolean(true));
      table.put(ITEM_PRICE_CHANGE_ALLOWED, new Boolean(true));
      table.put(LAYAWAY_ALLOWED, new Boolean(true));
      table.put(LOAN_ALLOWED, new Boolean(true));
      table.put(NO_SALE_ALLOWED, new Boolean(true));
      table.put(OBTAIN_DEPT_TOTALS_ALLOWED, new Boolean(true));
      table.put(OBTAIN_ITEM_MOVEMENT_ALLOWED, new Boolean(true));
      table.put(OPERATOR_TRAINING_ALLOWED, new Boolean(true));
      table.put(REENTRY_OFFLINE_SALES_ALLOWED, new Boolean(true));
      table.put(REGISTER_READOUT_ALLOWED, new Boolean(true));
      table.put(RETURNS_ALLOWED, new Boolean(true));

      // The void permission defaults to denied when POS data is in use and to granted otherwise;
      // every other flag defaults to granted.
      if (SVProperties.usePOSData())
      {
         table.put(VOID_TRANSACTION_ALLOWED, new Boolean(false));
      }
      else
      {
         table.put(VOID_TRANSACTION_ALLOWED, new Boolean(true));
      }

      table.put(WITHDRAWALS_TRANSACTION_ALLOWED, new Boolean(true));
      // Name and id start as a single space rather than an empty string.
      table.put(OPERATOR_NAME, new String(" "));
      table.put(OPERATOR_ID, new String(" "));
   }//end createTable()

   protected void setManagerKeyIsSupervisor(boolean value)
   {
      isSupervisor = value;

      if (isSupervisor)
      {
         managerKeyIsSupervisor();
      }
      else
      {
         managerKeyIsNotSupervisor();
      }

   }//end setManagerKeyIsSupervisor(boolean value)

   /**
    * Every entry is copied, including name and id, but only Boolean values are overwritten.
    * super.put is used because isSupervisor is already true, so this class's put would send the
    * writes into savedStates instead.
    */
   protected void managerKeyIsSupervisor()
   {
      savedStates = new Hashtable();

      Enumeration e = table.keys();

      while (e.hasMoreElements())
      {
         Object key = e.nextElement();
         Object value = table.get(key);

         savedStates.put(key, value);

         if (value instanceof Boolean)
         {
            super.put((String)key, new Boolean(true));
         }

      }//end while

   }//end managerKeyIsSupervisor()

   protected void managerKeyIsNotSupervisor()
   {
      if (savedStates != null)
      {
         Enumeration e = savedStates.keys();

         while (e.hasMoreElements())
         {
            Object key = e.nextElement();
            Object value = savedStates.get(key);

            // The snapshot is written back with super.put. Setting it to null afterwards makes a
            // repeated call do nothing.
            super.put((String)key, value);
         }

         savedStates = null;
      }

   }//end managerKeyIsNotSupervisor()

   public void put(String key, Object value)
   {

      // Name and id go straight to the table whether or not supervisor mode is on.
      if (key.equals(OPERATOR_NAME) || key.equals(OPERATOR_ID))
      {  // Non binary elements.
         super.put(key, value);
      }
      else
      {
         // Example: in supervisor mode, put(RETURNS_ALLOWED, false) leaves the table at true and
         // stores false in savedStates; turning supervisor mode off then writes false into the
         // table. setManagerKeyIsSupervisor(true) creates savedStates in the same call that sets
         // the flag.
         if (isSupervisor)
         {  // Save binary elements.
            savedStates.put(key, value);
         }
         else
         {  // Store binary elements.
            super.put(key, value);
         }

      }
   }//end put(String key, Object value)

}//end OperatorAuthorization
