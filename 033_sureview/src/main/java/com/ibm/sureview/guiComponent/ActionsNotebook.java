package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;

//
// Notebook of button palettes, each page identified by a command; each notebook has an ID.
//
public class ActionsNotebook extends JTabbedPane implements PropertyChangeListener {

	private static final String copyrightNotice =
	"Licensed Materials - Property of Sample Vendor "+
	"Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 "+
	"(c) Copyright Sample Vendor 1997, 2003  All Rights "+
	"Reserved. US Government Users Restricted Rights - Use, duplication "+
	"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	 * Constructor.
	 */
	public ActionsNotebook() {
		super(JTabbedPane.BOTTOM);

		//
		// ConfigurableActionsNotebookImpl instances skip the default setup.
		//
		if (this instanceof ConfigurableActionsNotebookImpl == false)
		{

			// Get the resource bundle to be used for the Button labels
			buttonText   = FactoryTable.getI18NFactory().makeButtonLabelBundle();
			labelText    = FactoryTable.getI18NFactory().makeLabelBundle();

			commandToTabIndex = new Hashtable();
			tabIndexToCommand = new Hashtable();

			setInsets();

			// create the various pages of this notebook
			createPages();

			// Runs after createPages and before handlePostPageCreation, so subclasses see every
			// page.
			initializeNotebook();

			handlePostPageCreation();
		}
	}

	/**
	 * Constructor.
	 */
	public ActionsNotebook(String notebookID,String initialCommand) {
		super(JTabbedPane.BOTTOM);

		// save our command
		this.notebookID = notebookID;
		this.initialCommand = initialCommand;

		// Get the resource bundle to be used for the Button labels
		buttonText   = FactoryTable.getI18NFactory().makeButtonLabelBundle();
		labelText    = FactoryTable.getI18NFactory().makeLabelBundle();

		commandToTabIndex = new Hashtable();
		tabIndexToCommand = new Hashtable();

		setInsets();

		// create the various pages of this notebook
		createPages();

		initializeNotebook();

		handlePostPageCreation();
	}

	/**
	 *	Initialize the notebook after the pages have been added and before any
	 *	post processing occurs
	 */
	public void initializeNotebook()
	{
		// default impl does nothing
	}

	/**
	 * Perform any post notebook creation processing
	 */
	public void handlePostPageCreation()
	{
		// select the first tab of the notebook as the default
		if (getTabCount() > 0)
		{
			// set the selected tab
			setSelectedIndex(0);

			frontPageIndex = 0;
		}

		// default page as per configuration file
		if (initialCommand != null){
			// Overrides the front page index only; the selected tab stays 0 until showFrontPage is
			// called.
			setFrontPage(initialCommand);
		}
	}

	/*
	 * Create the actions that will be placed on the various pages of this notebook
	 */
	protected void createPages() {
	    // The default implementation does nothing
    }

	public void createPagesFromAppAndXML() {
	    // The default implementation does nothing
	}

	public void init (int stateID) {
		// Each init call must be paired with close to remove the listener.
		SureviewApplication.getInstance().addPropertyChangeListener(this);
	}

	public void close() {
		SureviewApplication.getInstance().removePropertyChangeListener(this);
	}

	/**
	 * The default implementation ignores property changes.
	*/
	public void propertyChange(PropertyChangeEvent evt) {

	}


	/**
	 * Add a ButtonPalette to the notebook.
	 */
	public void addPalette(ImageIcon ic,  ButtonPalette palette, String tip, String command ) {
		if( palette!= null) {
			// create the tab label
			String tla = buttonText.getString(command);

			//add the page to ActionsNotebook
			addPage( tla , ic, palette, tip, command);
		}
	}

	/**
	 * Add a page to the notebook.
	 */
	public void addPage(String label, ImageIcon icon, ButtonPalette page, String tip, String command) {
		if( page != null) {
			// remove outside border
			page.setBorder(BorderFactory.createEmptyBorder());

			//add the page to the notebook.
			addTab(label, icon, page, tip);

			// save the index of this page in the table
			int index = indexOfTab(label);
			Integer intObj = new Integer(index);

			commandToTabIndex.put(command,intObj);

			tabIndexToCommand.put(intObj,command);

			// the first page added becomes the front page
			if( frontPageIndex == -1 )
				frontPageIndex = index;
		}
	}

	/**
	 * Set the background color of the tab.
	 */
	public void setTabBackground(int index, Color color) {

		setBackgroundAt(index, color);
	}

	/**
	 * Set the foreground color of the tab.
	 */
	public void setTabForeground(int index, Color color) {

		setForegroundAt(index, color);
	}

	/**
	 * Set the font of the tab.
	 */
	public void setTabFont(int index, Font font) {

		// The font has no effect unless the TouchTabbedPaneUI is used
		TabbedPaneUI tpUI = getUI();

		// With other UIs the call has no effect.
		if( tpUI instanceof TouchTabbedPaneUI ) {
			((TouchTabbedPaneUI)tpUI).setFont(index, font);
		}
	}

	/**
	 * Set the page with the given command to the front page.
	 */
	public void setFrontPage(String command) {

		// An unknown command while pages exist gives a null lookup and so a NullPointerException.
		if( commandToTabIndex.size() > 0 ) {
				frontPageIndex = ((Integer)commandToTabIndex.get(command)).intValue();
		}
	}

	/**
	 * Return the tab index of the page with the given command,
	 * or 0 if the notebook has no pages.
	 */
	public int getTabIndex(String command) {
		int retVal = 0;

		if( commandToTabIndex.size() > 0 ) {
				// The same null lookup holds here; only an empty table yields the default 0.
				retVal =  ((Integer)commandToTabIndex.get(command)).intValue();
		}
		return retVal;

	}

	/**
	 * Has a page been added for this command?
	 *
	 * @return true if a page exists for this command, false otherwise
	 */
	 public boolean containsCommand(String command) {

		boolean retVal = false;

		if( commandToTabIndex.size() > 0 ) {
				Integer pagePosition = (Integer)commandToTabIndex.get(command);
				if (pagePosition != null)
					retVal = true;
		}

		return retVal;

	 }

	/**
	 * Show the front page, if it is enabled.
	 */
	public void showFrontPage() {

		// Before any page is added frontPageIndex is -1, which isEnabledAt rejects with an
		// exception.
		if (isEnabledAt(frontPageIndex))
			setSelectedComponent(getComponentAt(frontPageIndex));
	}

	/**
	 * Show the page with the given command.
	 */
	public void displayPage(String pagToSwitchTo) {

		int tabIndex = getTabIndex(pagToSwitchTo);

		if (isEnabledAt(tabIndex))
		{
			// check the current page to see if the where here already
			String pageCommnad = getDisplayedPageCommand();
			// Skipping reselection avoids firing a state change for the page already shown.
			if (pageCommnad == null || (pageCommnad.equals(pagToSwitchTo) == false))
			{
				setSelectedIndex(tabIndex);
			}
		}
	}

	/**
	 * Set the enabled state of a tab based on the tab command
	 */
	public void setEnabledAt(String notebookCommand, boolean enabled)
	{
		Integer idx = (Integer)commandToTabIndex.get(notebookCommand);
		if (idx != null)
			setEnabledAt(idx.intValue(), enabled);
	}

	/**
	 * Return a string that identified the command used to select the
	 * page being currently displayed
	 */
	public String getDisplayedPageCommand()
	{
		// Nothing selected gives index -1 and so a null command.
		return (String)tabIndexToCommand.get(new Integer(getSelectedIndex()));
	}

	public void setInsets()
	{
		// set the insets depending on the type of screen we are using
        if (SVProperties.screenSize == 1)
			myInsets = new Insets(0, 5, 15, 5);
		else if (SVProperties.screenSize == 2)
			myInsets = new Insets(0, 10, 30, 10);
		else
			myInsets = new Insets( 0, 0, 0, 0);
	}

	public Insets getInsets()
	{
		// Overrides the component's insets with the value chosen by setInsets.
		return myInsets;
	}

	/**
	 * Set the insets for the notebook
	 *
	 * @param newInsets - Insets to set
	 */
	public void setInsets(Insets newInsets)
	{
		myInsets = newInsets;
	}

	/**
	 * Set the notebook id
	 *
	 * @param newID is the id to be assigned
	 */
	public void setNotebookID(String newID)
	{
		notebookID = newID;
	}

	/**
	 *	Get the Notebook id
	 */
	public String getNotebookID()
	{
		return notebookID;
	}

	protected Insets myInsets;

	//
	// the id of this notebook
	//
	protected String notebookID = null;

	//
	// the initial page for the notebook
	//
	protected String initialCommand = null;

	protected void fireStateChanged()
	{
		super.fireStateChanged();
	}

	/**
	 * The index of the notebook page to be displayed first.
	 */
	protected int frontPageIndex = -1;

	/** The resource bundle specific labels. */
	protected ResourceBundle buttonText;
	protected ResourceBundle labelText;

	public Hashtable commandToTabIndex;
	public Hashtable tabIndexToCommand;

	/** The list of notebook pages. */
	protected Vector pages;
}
