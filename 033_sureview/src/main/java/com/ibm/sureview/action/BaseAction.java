/*
 * Defines the common contract for every action: each is an ElementListener that receives parse
 * events and an AWT ActionListener whose actionPerformed runs the action.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.ElementListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public interface BaseAction extends ElementListener,ActionListener {

	public static final String copyrightNotice = "Licensed Materials - Property of IBM " + "Restricted Materials of IBM 5799-RQQ, 5639-N74"
			+ " " + "(c) Copyright IBM Corp. 1999, 2003" + "  " + "All Rights Reserved. US Government Users Restricted Rights" + " - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";


	public void actionPerformed(ActionEvent e);
}
