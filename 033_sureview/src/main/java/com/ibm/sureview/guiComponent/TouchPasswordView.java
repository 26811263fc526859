package com.ibm.sureview.guiComponent;

import javax.swing.text.Element;
import javax.swing.text.PasswordView;

/**
 * The view of a masked touch entry field: each keyed character is shown as the field's echo
 * character.
 */
public class TouchPasswordView extends PasswordView
{
	/**
	 * All masking comes from PasswordView, using the echo character of the field.
	 */
	public TouchPasswordView(Element elem)
	{
		super(elem);
	}
}
