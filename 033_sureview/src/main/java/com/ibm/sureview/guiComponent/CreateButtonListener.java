package com.ibm.sureview.guiComponent;

import java.util.EventListener;

/**
  Listener used to notify client when a <code>TouchButton</code> is
  created and added to a <code>ConfigurablePage</code>.  The page will call
  the buttonCreated method of this listener, if it has been provided.
 */

public interface CreateButtonListener extends EventListener {


   /** Copyright statement */
   static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Called when a button is added to a <code>ConfigurablePage</code>.
    * @param notebook The <code>ConfigurableNotebook</code>.
    * @param page The <code>ConfigurablePage</code> the button is added on.
    * @param buttonPalette The <code>ConfigurableButtonPalette</code> on the page.
    * @param button The <code>TouchButton</code> that was added.
    */

   void buttonCreated(ConfigurableNotebook notebook, ConfigurablePage page,
      ConfigurableButtonPalette buttonPalette, TouchButton button);
}
