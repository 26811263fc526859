/*
 * Trigger type for changes to the operator authorization table. Its evaluation comes from
 * SureviewPOSDataTrigger; this class supplies only its type name and the matching handler from the
 * application factory.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;

public class OperatorAuthorizationTrigger extends SureviewPOSDataTrigger {

   private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2002, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Matched by OperatorAuthorizationTriggerHandler.isTriggerTypeAllowed.
    */
   public static String ELEMENT_TYPE = "operator-authorization-trigger";

   public OperatorAuthorizationTrigger(String id, Hashtable attrs)
   {
      super(id, attrs);
   }//end OperatorAuthorizationTrigger(String id, Hashtable attrs)

   public TriggerHandler getTriggerHandler()
   {
      return FactoryTable.getApplicationFactory().makeOperatorAuthorizationTriggerHandler();
   }//end getTriggerHandler()

   public String getTriggerType()
   {
      return ELEMENT_TYPE;
   }//end getTriggerType()

}//end OperatorAuthorizationTrigger
