/*
 * Provides hooks that do nothing: the static methods have empty bodies, except
 * initPropertiesBundles, which returns null, and the instance methods ignore the session status
 * events passed to them. Because no argument is read, each one, including null, is accepted and
 * left unchanged.
 */
package com.ibm.sureview.util;

public class UserFeature implements com.ibm.retail.AEF.session.SessionStatusListener {
   private static final String copyrightNotice = "Licensed Materials - Property of Northwind Restricted " +
      "Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind 1998, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Northwind.";

   public UserFeature() {
   }

   /**
    * Always returns null, so any caller that uses the result must handle a missing factory.
    */
   public static com.ibm.sureview.factory.BundleFactory initPropertiesBundles() {
      return null;
   }

   public static void startUp() {
   }

   /**
    * The table argument is never read or changed, so null is accepted here.
    */
   public static void updateFactoryTable(com.ibm.sureview.factory.FactoryTable factoryTable) {
   }

   public static void updateScreenManagerTable(com.ibm.sureview.screen.ScreenManagerTable screenManagerTable) {
   }

   public static void process(Object userObject) {
   }

   //-----------------------------------------------------------------------------
   // appendConfigurableTree
   // Empty hook; does nothing by default.
   //-----------------------------------------------------------------------------
   public static void appendConfigurableTree() {
   }

   // SessionStatusListener interface methods
   public void sessionStatusChanged(com.ibm.retail.AEF.session.SessionStatusEvent evt) {}
   /**
    * Registering an instance as a session listener has no effect, since every callback discards
    * its event.
    */
   public void sessionReady(com.ibm.retail.AEF.session.SessionStatusEvent evt) {}
   public void sessionEnded(com.ibm.retail.AEF.session.SessionStatusEvent evt) {}

   //-----------------------------------------------------------------------------
   // postTractionManagerInitialization
   // Empty hook; does nothing by default.
   //-----------------------------------------------------------------------------
   public static void postTractionManagerInitialization() {
   }

}
