/*
 * Text screen whose root container content is one scroll label, so getting and setting the text
 * reads and writes that label's text.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FScrollLabel;
import com.ibm.OS4690.ui.FToolkit;

public class TextScreenImpl extends ScreenImpl implements TextScreen
{
	private FScrollLabel label = FToolkit.getFToolkit().createFScrollLabel();

	protected FComponent getFRootContainerContent()
	{
		return label;
	}

	public String getText()
	{
		return label.getLabel();
	}

	public void setText(String text)
	{
		label.setLabel(text);
	}
}
