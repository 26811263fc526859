package com.ibm.sureview.screen;

import com.ibm.sureview.guiComponent.ElementListener;
import com.ibm.sureview.guiComponent.TouchTextField;

import java.awt.Color;
import java.util.Enumeration;

/**
 * A screen built from configuration elements, fed to it as element events through ElementListener.
 */
public interface ConfigurableScreen extends ElementListener
{
	public static final String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public String getID();
	
	/**Returns the number of rows that will be used to with the screen layout.
	 * @return the number of rows
	 */
	public int getRows();
	
	/**Returns the number of columns that will be used to with the screen layout.
	 * @return the number of columns
	 */
	public int getColumns();
	
	/**Sets the number of rows for the screen layout.
	 * @param rows
	 */
	public void setRows(int rows);
	
	/**Sets the number of columns for the screen layout
	 * @param columns
	 */
	public void setColumns(int columns);
	
	/**Returns all Child Components that show on this screen.
	 * @return an enumeration of all components that show on this screen.
	 */
	public Enumeration getShowingChildComponents();
	
	/**Sets the background of the panel.
	 * @param color to set the background.
	 */
	public void setBackground(Color color);
	
	/**Saves the internal Configurable state.
	 */
	public void saveInternalState();

	/**Restores to the last saved Internal state.
	 */
	public void restoreInternalState();
	
	/**Returns the active TouchTextField.
	 * @return the active TouchTextField.
	 */
	public TouchTextField getActiveTouchTextField();
    
    /**Returns an enumeration of the Components that contain the type passed in.
     * @param type we are looking for e.g. user-card-reader or       
     *      tax-list-entry and others that might be added.
     * @return an enumeration of the component
     */
    public Enumeration getChildComponentsWithType(String type);
}
