/*
 * Creates the GUI parts for SA screens: button bars, list and discount dialogs, the message bar,
 * cash count parts and weight formats. Every method returns a new object on each call except
 * makeMessageBar, which keeps one bar in msgBar. Dialog makers pass the given Frame straight to
 * the dialog's constructor.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.factory.GUIComponentFactory;
import com.ibm.sureview.guiComponent.ActionListDialog;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.CashCountCellRenderer;
import com.ibm.sureview.guiComponent.CashCountPane;
import com.ibm.sureview.guiComponent.MenuListDialog;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.sa.guiComponent.SAActionListDialog;
import com.ibm.sureview.sa.guiComponent.SACashCountCellRenderer;
import com.ibm.sureview.sa.guiComponent.SACashCountPane;
import com.ibm.sureview.sa.guiComponent.SAChartListDialog;
import com.ibm.sureview.sa.guiComponent.SADepartmentTotalsListDialog;
import com.ibm.sureview.sa.guiComponent.SADriversLicenseButtonBar;
import com.ibm.sureview.sa.guiComponent.SALineItemDiscountDialog;
import com.ibm.sureview.sa.guiComponent.SAMenuListDialog;
import com.ibm.sureview.sa.guiComponent.SAMessageBar;
import com.ibm.sureview.sa.guiComponent.SARefundReasonListDialog;
import com.ibm.sureview.sa.guiComponent.SASignOnButtonBar;
import com.ibm.sureview.sa.guiComponent.SATareListDialog;
import com.ibm.sureview.sa.guiComponent.SATerminalMonitorButtonBar;
import com.ibm.sureview.sa.guiComponent.SATerminalTransferButtonBar;
import com.ibm.sureview.sa.guiComponent.SATransactionDiscountListDialog;
import com.ibm.sureview.sa.guiComponent.SAVoidReasonListDialog;
import com.ibm.sureview.sa.guiComponent.SAVoidTransactionDiscountListDialog;
import com.ibm.sureview.sa.util.SAWeightFormat;
import com.ibm.sureview.util.SureviewFormat;

import java.awt.Frame;
import java.util.Hashtable;

public class SAGUIComponentFactory extends GUIComponentFactory
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

	public SAGUIComponentFactory()
	{
		super();
	}
	
	/**
	 * Declared with the SA type, so callers get the terminal monitor bar's own methods without a
	 * cast.
	 */
	public SATerminalMonitorButtonBar makeTermnalMonitorButtonBar()
	{
		return new SATerminalMonitorButtonBar();
	}
	
	public ButtonBar makeSignOnButtonBar()
	{
		return new SASignOnButtonBar();
	}
	public ButtonBar makeTerninalTransferButtonBar()
	{
		return new SATerminalTransferButtonBar();
	}

	public MenuListDialog makeMenuListDialog(Frame f)
	{
		return new SAMenuListDialog(f);
	}
	
	/**
	 * This and the other makeSA dialog methods return the concrete SA dialog type, giving callers
	 * its full interface.
	 */
	public SARefundReasonListDialog makeSARefundReasonListDialog(Frame f)
	{
		return new SARefundReasonListDialog(f);
	}
	
	public SATareListDialog makeSATareListDialog(Frame f)
	{
		return new SATareListDialog(f);
	}
	
	public SAChartListDialog makeSAChartListDialog(Frame f)
	{
		return new SAChartListDialog(f);
	}
	
	/**
	 * Returned as a plain ButtonBar, unlike the terminal monitor bar above.
	 */
	public ButtonBar makeSADriversLicenseButtonBar()
	{
		return new SADriversLicenseButtonBar();
	}
	
	public SATransactionDiscountListDialog makeSATransactionDiscountListDialog(Frame f)
	{
		return new SATransactionDiscountListDialog(f);
	}
	
	public SAVoidTransactionDiscountListDialog makeSAVoidTransactionDiscountListDialog(Frame f)
	{
		return new SAVoidTransactionDiscountListDialog(f);
	}
	
	/**
	 * Unlike makeMessageBar, builds a new bar on every call, configured by the given id and
	 * attribute table.
	 */
	public MessageBar makeConfigurableMessageBarImpl(String id, Hashtable attributes)
	{
		return new SAMessageBar(id, attributes);
	}
	
	/**
	 * Lazily creates one default message bar and returns that same bar on later calls; if msgBar
	 * already holds a bar stored by other code, that bar is returned instead.
	 */
	public MessageBar makeMessageBar()
	{
		if(msgBar == null)
			msgBar = new SAMessageBar();
		return msgBar;
	}
	
	public SADepartmentTotalsListDialog makeSADepartmentTotalsListDialog(Frame f)
	{
		return new SADepartmentTotalsListDialog(f);
	}
	
	public SALineItemDiscountDialog makeSALineItemDiscountDialog(Frame f)
	{
		return new SALineItemDiscountDialog(f);
	}
	
	/**
	 * The cash count pane and renderer are returned as their base types, so callers use them
	 * through the base interfaces.
	 */
	public CashCountPane makeCashCountPane()
	{
		return new SACashCountPane();
	}
	
	public CashCountCellRenderer makeCashCountCellRenderer()
	{
		return new SACashCountCellRenderer();
	}
	
	/**
	 * Weight format built from an id and attribute table; the no-argument overload below passes
	 * neither.
	 */
	public SureviewFormat makeWeightFormat(String id, Hashtable attrs)
	{
		return new SAWeightFormat(id, attrs);
	}
	
	public SureviewFormat makeWeightFormat()
	{
		return new SAWeightFormat();
	}
	
	public SAVoidReasonListDialog makeSAVoidReasonListDialog(Frame f)
	{
		return new SAVoidReasonListDialog(f);
	}
	
	/**
	 * Returns the SA action list dialog typed as the base ActionListDialog.
	 */
	public ActionListDialog makeActionListDialog(Frame f)
	{
		return new SAActionListDialog(f);
	}
}
