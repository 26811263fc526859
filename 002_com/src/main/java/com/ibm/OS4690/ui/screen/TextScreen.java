/*
 * Screen whose content is a single text that can be read and replaced.
 */
package com.ibm.OS4690.ui.screen;

public interface TextScreen extends Screen
{
	public String getText();
	public void setText(String text);
}
