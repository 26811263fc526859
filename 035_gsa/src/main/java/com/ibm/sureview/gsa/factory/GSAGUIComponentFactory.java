package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.factory.GUIComponentFactory;
import com.ibm.sureview.guiComponent.ButtonPalette;
import com.ibm.sureview.guiComponent.RetrieveListDialog;
import com.ibm.sureview.gsa.guiComponent.GSAQuantityAmountButtonPalette;
import com.ibm.sureview.gsa.guiComponent.GSARetrieveListDialog;

import java.awt.Frame;

/**
 * Makes the GSA versions of the GUI components. A notebook helper such as
 * GSATaxActionsNotebookHelperImpl is made by its class name (makeNotebookHelper).
 */
public class GSAGUIComponentFactory extends GUIComponentFactory
{
	public GSAGUIComponentFactory()
	{
		super();
	}

	/**
	 * Each make method overrides the base factory's, so the GSA retrieve-list dialog and
	 * quantity/amount palette are used wherever the base GUI asks this factory for one.
	 */
	public RetrieveListDialog makeRetrieveListDialog(Frame f)
	{
		return new GSARetrieveListDialog(f);
	}

	public ButtonPalette makeQuantityAmountButtonPalette()
	{
		return new GSAQuantityAmountButtonPalette();
	}
}
