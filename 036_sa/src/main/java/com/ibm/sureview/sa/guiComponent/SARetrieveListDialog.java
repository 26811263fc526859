package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.guiComponent.RetrieveListDialog;

import java.awt.Frame;

/**
 * The class used by SA to retrieve the last Item List.
 */
public class SARetrieveListDialog extends RetrieveListDialog
{
  /**
   * Creates new VG listDialog
   * @param frame the window owner
   */
   public SARetrieveListDialog(Frame frame)
   {
     // Adds nothing to the base retrieve dialog.
     super(frame);
   }


}
