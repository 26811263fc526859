/*
 * Declares a container that listens to parse elements and is itself a configurable component, with
 * access to its children by id, adding a child with constraints and bounds, and the grid's rows
 * and columns.
 */
package com.ibm.sureview.guiComponent;

import java.awt.Rectangle;
import java.util.Enumeration;

/**
 *
 * <p>Interface to a SureView container. </p>
 */
public interface ConfigurableContainer
extends ElementListener,
ConfigurableGUIComponent
{
   static final String copyrightNotice =
      "Licensed Materials - Property of Examplesoft " +
      "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
      "(c) Copyright Examplesoft 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Children come back as an Enumeration, with no order stated.
     */
    public Enumeration getChildComponents();
    public ConfigurableGUIComponent getChild(String id);
    public void add(ConfigurableGUIComponent child, String constraints, Rectangle bounds);

	public int getRows();
	public int getColumns();
	public void resizeCashReceipt(CashReceiptStation crStation, Rectangle bounds, boolean rightToLeft);
}
