package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Listener notified of the outcome of a tender.
 */
public interface TenderAcceptedListener extends EventListener
{
  /**
   * Interface fields are implicitly public static final, so this constant is visible to
   * implementers.
   */
  String copyrightNotice =
   "Licensed Materials - Property of IBM " +
   "Restricted Materials of IBM " +
   "5799-RQQ, 5639-N74 " +
   "(c) Copyright IBM Corp. 2000, 2003  All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";

   /**
    * Called with whether the tender was accepted.
    */
    void tenderAccepted(boolean accepted);
}
