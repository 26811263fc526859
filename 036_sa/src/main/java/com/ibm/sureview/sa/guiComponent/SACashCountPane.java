/*
 * Shows a list of tender types for a cash count. addElements loads every action from the
 * cashCountPalette button palette into tenderTypes; init then installs the factory's renderer with
 * totals visible and rebuilds the displayed items from tenderTypes, so it lists only what
 * addElements has already added.
 */
package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.CashCountPane;
import com.ibm.sureview.guiComponent.ConfigurableButtonPalette;
import com.ibm.sureview.sa.action.SACashCountAction;

import java.util.Enumeration;

import javax.swing.DefaultListModel;

/**
	This is SA Specific CashCountPane
	It gets the list of actions from the CashCountPalette configurable button
	palette.
 */
public class SACashCountPane extends CashCountPane
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	public SACashCountPane()
	{
		super();
	}

	public void init()
	{
		cells = FactoryTable.getGUIComponentFactory().makeCashCountCellRenderer();
		cells.setHideTotals(false);
		tenderList.setCellRenderer(cells);
		tenderList.clearSelection();
		tenderList.ensureIndexIsVisible(0);

		Enumeration e = tenderTypes.elements();
		// Clearing first means each init shows a fresh list rather than appending to the previous
		// one.
		items.clear(); // this dumps this last (or previous) tender's totals
		while (e.hasMoreElements())
		{
			SACashCountAction action = (SACashCountAction)e.nextElement();
			// Totals restart for each count; only actions with a non-empty name that can be
			// enabled are shown, so an unnamed palette slot never appears as a row.
			action.resetTotal();
			if (action.getName().length() > 0 && action.canEnable())
			{
				items.addElement(action);
			}
		}
	}

	public void addElements(DefaultListModel model)
	{
		// Build buttons from configurable button palette
		ConfigurableButtonPalette pal = FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette("cashCountPalette");
		Enumeration actions = pal.getActions();
		SACashCountAction act = null;
		while(actions.hasMoreElements())
		{
			// Each palette action must be an SACashCountAction, or this cast fails.
			act = (SACashCountAction)actions.nextElement();
			tenderTypes.addElement(act);
		}
	}
}
