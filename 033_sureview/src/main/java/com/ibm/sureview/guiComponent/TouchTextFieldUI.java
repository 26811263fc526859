package com.ibm.sureview.guiComponent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * Touch implementation of a TextFieldUI: the field shows its text in the plain field view, e.g.
 * after the password UI was used for a masked entry.
 */
public class TouchTextFieldUI extends BasicTextFieldUI
{
	public static ComponentUI createUI(JComponent c)
	{
		// A new UI per field, as BasicTextFieldUI is bound to the one component it is installed
		// on.
		return new TouchTextFieldUI();
	}
}
