package com.ibm.sureview.guiComponent;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;

/**
  * The ConfigurablePage interface represents a page that can be added to a 
  * ConfigurableNotebookImpl. These pages are selected based on the user using
  * the tab of that page.
  * @see ConfigurableGUIComponent
  * @see Page
  * @see ConfigurablePageImpl
  */
public interface ConfigurablePage extends ConfigurableGUIComponent
{
	String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** The setBackground() method sets the background Color for the Page to be
	* the given color.
	* @param color the Color value that the background of the Page is set to.
	*/
	void setBackground(Color color);

	/** The getID() method returns the String ID of the page that is created for 
	* the ConfigurableNotebookImpl.
	* @return a String value representing the ID of this page.
	*/
	String getID();

	/** The getTabText() method returns the String value of the tab text for the
	* ConfigurablePage.
	* @return a String value representing the value of the tab text for the
	* tab.
	*/
	String getTabText();

	/** The getTabFont() method returns the Font of the tab text for the
	* ConfigurablePage.
	* @return a Font representing the font of the tab text for the tab.
	*/
	Font getTabFont();

	/** The getTabForegroundColor() method returns the foreground Color of the tab
	* text for the ConfigurablePage.
	* @return a Color representing the foreground color of the tab text for the tab.
	*/
	Color getTabForegroundColor();

	/** The getTabBackgroundColor() method returns the background Color of the tab
	* text for the ConfigurablePage.
	* @return a Color representing the background color of the tab text for
	* the tab.
	*/
	Color getTabBackgroundColor();

	/** The isPreselected method returns a true or false value, which stands for
	* whether the Page is preselected for the Notebook or not.
	* @return A true or false value, which stands for whether the Page is preselected
	* for the Notebook.
	* @see ConfigurablePage
	* @see ConfigurableNotebook
	*/
	boolean isPreselected();

	/** The getPalettes() method returns a Enumeration of all the palettes in the
	* ConfigurablePage.
	* @return an Enumeration of the ConfigurablePalette objects that contain pointers 
	* to all of the ConfigurablePalettes in the ConfigurablePage.
	* @see ConfigurablePage
	* @see ConfigurablePalette
	* @see Palette
	*/
	Enumeration getPalettes();
	
    /** The getActions() method gets the Actions that are related to the components in the palettes of the Page.
       * @return an Enumeration of the  ConfigurableAction objects that are related to the components in the palettes
       * of the page.
       * @see ConfigurableButtonPalette
       * @see ConfigurableAction
       */
	Enumeration getActions();

	/** Establishes the ConfigurableNotebook that this Page is on as the parent
	  * of the Page.
	  * @param parent the ConfigurableNotebook of the Page
	  * @see ConfigurableNotebook
      */
	void setParent(ConfigurableNotebook parent);
}
