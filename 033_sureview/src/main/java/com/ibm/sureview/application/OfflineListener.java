/*
 * Listener contract for being told the terminal's offline state, which implementers receive as a
 * boolean through terminalOffline.
 */
package com.ibm.sureview.application;

import java.util.EventListener;

public interface OfflineListener extends EventListener {

   static final String copyrightNotice = "Licensed Materials - Property of IBM " +
      "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
      "(c) Copyright IBM Corp. 2000, 2003 " +
      " All Rights Reserved." +
      " US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with IBM Corp.";

   void terminalOffline(boolean offlineState);

}//end OfflineListener
