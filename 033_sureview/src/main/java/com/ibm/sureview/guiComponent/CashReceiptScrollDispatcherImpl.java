/*
 * Keeps a lazily created list of remote scroll listeners and passes each reported top line to all
 * of them. cashReceiptScrolledTo hands the line to fireScrollEvent, which loops over an array
 * copied by getListeners rather than over the Vector itself.
 */
package com.ibm.sureview.guiComponent;

import java.util.Vector;

public class CashReceiptScrollDispatcherImpl implements CashReceiptScrollDispatcher {

   private static final String copyrightNotice =
           "Licensed Materials - Property of Example Vendor " +
           "Restricted Materials of Example Vendor " +
           "5799-RQQ, 5639-N74 " +
           "(c) Copyright Example Vendor 1998, 2003 " +
           " All Rights Reserved. " +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by " +
           "GSA ADP Schedule Contract with Example Vendor.";

   /**
    * Stays null until the first add or the first getListeners call creates it.
    */
   protected Vector scrollEventListeners;

   public void cashReceiptScrolledTo(int topLine) {
      fireScrollEvent(topLine);
   }

   public void addRemoteScrollEventListener(RemoteCashReceiptScrollEventListener l) {
      if (scrollEventListeners == null) {
         scrollEventListeners = new Vector();
      }
      // A listener that is already registered is not added again, so it gets one call per scroll.
      if (!scrollEventListeners.contains(l)) {
         scrollEventListeners.addElement(l);
      }
   }

   /**
    * Returns quietly if the list was never created or the listener is not in it.
    */
   public synchronized void removeScrollEventListener(RemoteCashReceiptScrollEventListener l) {
      if (scrollEventListeners == null) {
         return;
      }
      if (!scrollEventListeners.contains(l)) {
         return;
      }
      scrollEventListeners.removeElement(l);
   }

   public void fireScrollEvent(int topLine) {
      // Notify every registered listener of the new top line
      Object[] listenerArray = getListeners();
      // getListeners returns null, not an empty array, when no listener is registered, so this
      // check covers the empty case.
      if (listenerArray != null) {
         int totalListeners = listenerArray.length;
         for (int i = 0; (i < totalListeners); i++) {
            RemoteCashReceiptScrollEventListener l = (RemoteCashReceiptScrollEventListener)listenerArray[i];
            l.scrollCashReceiptTo(topLine);
         }
      }
   }

   public Object[] getListeners() {
      Object[] listenerArray = null;
      if (scrollEventListeners == null) {
         scrollEventListeners = new Vector();
      }
      int totalListeners = scrollEventListeners.size();
      // With zero listeners the array stays null; otherwise copyInto fills a copy, so listeners
      // added or removed while an event is being fired do not change that loop.
      if (totalListeners > 0) {
         listenerArray = new Object [totalListeners];
         scrollEventListeners.copyInto(listenerArray);
      }
      return listenerArray;
   }
}
