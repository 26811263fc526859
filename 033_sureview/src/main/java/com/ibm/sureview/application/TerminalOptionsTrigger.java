/*
 * A trigger on terminal option properties; the inherited constructor reads its property, value and
 * comparator from the attribute table.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;

public class TerminalOptionsTrigger extends SureviewPOSDataTrigger
{
   private static final String copyrightNotice =
   "Licensed Materials - Property of IBM " +
   "Restricted Materials of IBM " +
   "5799-RQQ, 5639-N74 " +
   "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";


   // Constant containing the name for this element type
   public static String ELEMENT_TYPE = "terminal-options-trigger";

   public TerminalOptionsTrigger(String id, Hashtable attrs)
   {
      super(id, attrs);
   }

   public TriggerHandler getTriggerHandler()
   {
      // The handler comes from the application factory rather than being built here.
      return FactoryTable.getApplicationFactory().makeTerminalOptionsTriggerHandler();
   }
   
     /** 
      * @return the trigger type
      */
   public String getTriggerType()
   {
      // TerminalOptionsTriggerHandler.isTriggerTypeAllowed accepts just this string.
      return TerminalOptionsTrigger.ELEMENT_TYPE;
   }
   
}
