package com.ibm.sureview.guiComponent;

import java.awt.Frame;

/**
 * Creates an input-disabling dialog whose message is the prompt text,
 * or the startup message when the prompt is blank.
 */
public class IPLDialog extends DisableInputDialogWithCancel
{
  private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Create the dialog.
   * @param frame      a Frame object that is used by this
   *                   dialog's superclass
   */
  public IPLDialog( Frame frame )
  {
    super( frame );
    String aMsg = anPrompt.getText().trim();
    // The null test never fires because trim() has already been called; only an empty prompt falls
    // back to the startup text.
    if (aMsg == null || aMsg.length() == 0)
      aMsg = labelText.getString("appStartup");
    setMessage(aMsg);
  }
}
