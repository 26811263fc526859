/*
 * Restores a cash receipt station's saved component state, then sets the station back to its
 * initial size.
 */
package com.ibm.sureview.guiComponent;

public class CashReceiptStateImpl extends ConfigurableComponentStateImpl {

   private static final String copyrightNotice = 
         "Licensed Materials - Property of Example Vendor "+
         "Restricted Materials of Example Vendor "+
         "5799-RQQ, 5639-N74 "+
         "(c) Copyright Example Vendor 2002, 2003 "+
         " All Rights Reserved. "+
         "US Government Users Restricted Rights - "+
         "Use, duplication or disclosure restricted by "+
         "GSA ADP Schedule Contract with Example Vendor.";

   public CashReceiptStateImpl(ConfigurableGUIComponent comp) {
      super(comp);
   }

   public void restoreComponent() {
      // The base restore runs first; the component must be a CashReceiptStation, or the cast below
      // throws ClassCastException.
      super.restoreComponent();
      ((CashReceiptStation)comp).setInitialSize();
   }
}
