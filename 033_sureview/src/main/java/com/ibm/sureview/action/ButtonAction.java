/*
 * Describes what a button needs from its action: an id, name, icon and font to draw it, whether it
 * latches, and an enabled flag it can read and set. Implementers also extend BaseAction and listen
 * for property changes, and addPropertyChangeListener lets other objects subscribe to changes on
 * the action itself.
 */
package com.ibm.sureview.action;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

public interface ButtonAction extends BaseAction, 
					PropertyChangeListener, ActionListener
{

    public static final String copyrightNotice =
        "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM 5799-RQQ, 5639-N74" + " " +
        "(c) Copyright IBM Corp. 2002, 2003" + "  " +
        "All Rights Reserved. US Government Users Restricted Rights" + " - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule" +
        " Contract with IBM Corp.";

    /**
     * @return String
     */
    public abstract String getComponentID();

    /**
     * @return String
     */
    public abstract String getName();
    
    /**
     * @return Icon
     */
    public abstract Icon getIcon();
    
	/**
	 * @return Font
	 */
	public abstract Font getFont();
	
	/**
	 * @return boolean
	 */
	public abstract boolean isLatchable();
	
	/**
	 * @param enabled
	 */
	public abstract void setEnabled(boolean enabled);
	/**
	 * @return boolean
	 */
	public abstract boolean isEnabled();

	/**
	 * Adds the specified PropertyChangeListener
	 * 
	 * @param listener the PropertyChangeListener to be added
	 */
	public abstract void addPropertyChangeListener(PropertyChangeListener listener);

}
