package com.ibm.retail.si.mgmt.ui.core;

import java.util.Vector;

/**
 * 
 * A simple class to hold help state for the application. The HelpWrapper
 * holds a description and the items (could be of anything) that the user
 * clicked on.
 * 
 *
 */
public final class HelpWrapper {
    
    /**
     * The URL description string.
     */
    private String description;
    
    /**
     * The items represented by the URL.
     */
    private Vector items;
    
    /**
     * Constructor.
     */
    public HelpWrapper() {
        // Starts with an empty description rather than null, so callers can use it directly.
        description = "";
        items = new Vector();        
    }
    
    /**
     * Constructor.
     * @param descriptionText The description of the URL.
     */
    public HelpWrapper(final String descriptionText) {
        // Stores the text as given, so the description may be null.
        description = descriptionText;
        items = new Vector();
    }
    
    /**
     * Sets the URL description.
     * @param descriptionText The description.
     */
    public void setDescription(final String descriptionText) {
        description = descriptionText;
    }
    
    /**
     * Gets the URL description.
     * @return The description.
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * Gets the items represented by the URL.
     * @return The items.
     */
    public Vector getItems() {
        // Returns the live Vector, so changes made by the caller change this wrapper.
        return items;
    }
    
    /**
     * Adds an item to the list.
     */
    public boolean addItem(Object item) {
        // Duplicates are allowed. Vector always returns true here.
        return items.add(item);
    }
    
    /**
     * Removes an item from the list.
     */
    public boolean removeItem(Object item) {
        // Removes only the first element that is equal to the item, and returns false if none
        // matched.
        return items.remove(item);
    }
}
