package com.ibm.sureview.guiComponent;

import java.awt.Insets;
import java.util.Enumeration;

/** The ConfigurableNotebook interface is the abstraction of configurable 
  * notebook objects.
  * ConfigurableNotebook extends the ElementListener and ConfigurableGUIComponent
  * interfaces.
  * 
  * @see ElementListener
  * @see ConfigurableGUIComponent
  * @see ConfigurableNotebookImpl
  */
public interface ConfigurableNotebook extends ElementListener, ConfigurableGUIComponent
{
	String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The getPages() method gets the Pages that are displayed in the notebook.
      * @return an Enumeration of the Pages that are displayed in the notebook.
      * @see ConfigurablePage
      */
	Enumeration getPages();
    
	/** The getActions() method gets the Actions that are related to the components on the Pages of the notebook.
		* @return an Enumeration of the  ConfigurableAction objects that are related to the components on the Pages of
		* the notebook.
		* @see ConfigurablePage
		* @see ConfigurableAction
		*/
	Enumeration getActions();

    /** The setInsets() method sets the Insets for the notebook. 
	  * The Insets pad the display of the notebook based on the
	  * inset values for the top, left, bottom and right edges of the notebook.
	  * @param new_insets the Insets that define the top, left, bottom and right
	  * padding of the notebook.
      */
	void setInsets(Insets new_insets);

    /** The init() method is called to initialize the notebook object.
      * @param mode the value representing the mode of the notebook.
      */
	void init(int mode);

	/** The close() method is called to force any cleanup or processing that is
	  * necessary when the notebook is closed.
      */
	void close();
    
	/** The setPageVisible() method takes in the id of the Page and the boolean 
	  * value indicating whether the Page must be set as visible or not.
	  * @param id the String ID of the Page.
	  * @param makeVisible set to true if the Page must be set as visible, else
	  * set to false.
	  * @see ConfigurablePage
      */
	void setPageVisible(String id, boolean makeVisible);

    /** The setEnabledAt() method sets whether the Page referenced by the given id
      * will be enabled.  If the Page is disabled then its tab is
      * greyed out and cannot be selected.
      * @param id the String ID of the Page
      * @param enabled true or false.
      * @see ConfigurablePage
      */
	void setEnabledAt(String id, boolean enabled);

	/** The isEnabledAt() method checks if the Page related to the given id is
	  * enabled or not.
	  * @param id the String ID of the Page.
	  * @return true if the Page is enabled, else false.
	  * @see ConfigurablePage
      */
	boolean isEnabledAt(String id);

    /** The displayPage() method displays the Page based on the given id.
      * @param id is a String ID representing the associated Page of the
	  * notebook.
	  * @see Page
      */
	void displayPage(String id);

    /** The showFrontPage() method displays the first Page of the notebook to 
	  * the user.
      */
	void showFrontPage();
}
