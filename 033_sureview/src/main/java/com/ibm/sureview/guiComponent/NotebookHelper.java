package com.ibm.sureview.guiComponent;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;

/**
 *
 * Notebook helper methods should be implemented in the NotebookHelper interface.
 * 
 */
public interface NotebookHelper
{
	/**
	 * Interface fields are implicitly public static final, so this string is visible on every
	 * implementing class.
	 */
	public static final String copyrightNotice = 
	"Licensed Materials - Property of Acme " +
	"Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
	"(c) Copyright Acme 2002, 2003 " +
	" All Rights Reserved. US Government Users Restricted " +
	"Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract " +
	"with Acme.";

	/**
	 * Constuctor has been initiated
	 */
	abstract public void notebookConstructor();

	/**
	 * Constuction has been completed
	 */
	abstract public void initializationComplete();

	/**
	 * Establish the notebook in a helper to allow commonality between helpers
	 * dependant of the notebook functionality
	 */
	abstract public void setNotebook(ActionsNotebook notebook);

	/**
	 * This is called when the helper is attached to the given notebook, in addition to
	 * setNotebook, which stores the reference.
	 */
	abstract public void helperAttached(ActionsNotebook notebook);

	/**
	 * Initialize the notebook
	 */
	abstract public void init( int headerHeight );

	/**
	 * Close the notebook
	 */
	abstract public void close();

	/**
	 * A new page been added
	 */
	abstract public void pageAdded( ConfigurablePage newPage );

	/**
	 * Each component may display differently from other 
	 * components, but still needs to have the notebook automatically
	 * validate itself once the components have been added.
	 */
	abstract public void pageAdded( JComponent newComponent );

	/**
	 * The returned flag reports whether notebook initialization succeeded, as interpreted by the
	 * caller.
	 */
	abstract public boolean initializeNotebook();

	abstract public boolean showFrontPage();

	abstract public void handlePostPageCreation();

	/**
	 *
	 * A property has changed in the data. Verify if the notebook should react.
	 */
	abstract public void propertyChange(PropertyChangeEvent pce);

	abstract public void fireStateChanged();

	abstract public Insets getInsets();

	/**
	 * The string names the page to show; the result tells whether such a page was displayed.
	 */
	abstract public boolean displayPage( String s );
}
