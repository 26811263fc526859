/*
 * Restores a TouchTextField to its configured state. The field builds this object through its
 * factory when its configuration element ends, and calls restoreComponent from
 * restoreInternalState, which applies the base state first and then resets the field's data.
 */
package com.ibm.sureview.guiComponent;

public class TouchTextFieldStateImpl extends ConfigurableComponentStateImpl {
   public void restoreComponent() {
      // The cast requires the wrapped component to be a TouchTextField.
      super.restoreComponent();
      ((TouchTextField) comp).resetData();
   }

   /**
    * Constructor for TouchTextFieldStateImpl.
    * @param comp
    */
   public TouchTextFieldStateImpl(ConfigurableGUIComponent comp) {
      super(comp);
   }

   private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. "
         + "Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 "
         + "(c) Copyright Example Corp. 2002, 2003  All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure "
         + "restricted by GSA ADP Schedule Contract with Example Corp.";

}
