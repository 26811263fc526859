package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.BaseAction;

import java.util.EventListener;

/**
  Listener used to notify the client when a <code>BaseAction</code> is
  created and added to a <code>ConfigurableButtonPallete</code>.  The button
  palette will call the actionCreated method of this listener, if it has been
  provided.
 */

public interface CreateActionListener extends EventListener {


   /** Copyright statement */
   static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Called when an Action is added to a
    * <code>ConfigurableButtonPallette</code>.
	* @param action The <code>BaseAction<code> that was added.
    */

   void actionCreated(BaseAction action);
}
