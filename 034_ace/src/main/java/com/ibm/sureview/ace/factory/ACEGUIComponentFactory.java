/*
 * Creates the ACE OTR panel and the ACE refund reason dialog, making a new object on each call and
 * keeping no cached state.
 */
package com.ibm.sureview.ace.factory;

import com.ibm.sureview.ace.guiComponent.ACEOTRPanel;
import com.ibm.sureview.ace.guiComponent.ACERefundReasonListDialog;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SARefundReasonListDialog;

import java.awt.Frame;
import java.util.Hashtable;

public class ACEGUIComponentFactory extends SAGUIComponentFactory {
	 
  public ACEGUIComponentFactory () {
    super();
  }
  
  // OTR panel
  public ACEOTRPanel makeACEOTRPanel(String id, Hashtable attributes) {
  	return new ACEOTRPanel(id, attributes);
  }

  // refund reason
  public SARefundReasonListDialog makeSARefundReasonListDialog(Frame f) {
  	// The dialog is built with f as its owner frame and returned under the SA type, so callers use
  	// it through SARefundReasonListDialog.
  	return new ACERefundReasonListDialog(f);
  }
  	
  private static final String copyrightNotice =
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme " +
    "5639-M79, 5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 1998, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp.";
}
