/*
 * Contract for passing a receipt's new top line to remote scroll listeners.
 */
package com.ibm.sureview.guiComponent;

public interface CashReceiptScrollDispatcher {
   public void cashReceiptScrolledTo(int topLine);
   public void addRemoteScrollEventListener(RemoteCashReceiptScrollEventListener l);
}
