package com.ibm.retail.AEF.event;

import java.beans.PropertyChangeEvent;

/**
 * This class is a custom property change event which is required
 * in order to pass additional information along with the property
 * change event.
 * In addition to the information in the PropertyChangeEvent,
 * this event transmits a string property change category which can be
 * used to group property change events.
 */
public class AEFPropertyChangeEvent extends PropertyChangeEvent {
	
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
	/**
	 * Event category
	 */
	protected String categoryName = null;
	
	/**
	 * Constructor
	 * <p>
	 * @param	source		The bean that fired the event.
	 * @param	categoryName	The property change category.
	 * @param	propertyName	The programmatic name of the property that was changed.
	 * @param   oldValue	The old value of the property.
	 * @param   newValue	The new value of the property.
	 */
	public AEFPropertyChangeEvent(Object source, String categoryName, String propertyName, Object oldValue, Object newValue) {
		// The category is kept apart from the standard event fields, so the superclass sees only
		// source, property name and the two values.
		super(source, propertyName, oldValue, newValue);
		// Null is accepted and stored as given; listeners that group by category must allow for
		// it.
		this.categoryName = categoryName;
	}
	/**
	 * This function gets the value of the property change event category
	 *
	 * @return String	category name
	 */
	public String getCategoryName() {
		return categoryName;
	}
	/**
	 * This function sets the value of the property change event category
	 *
	 * @param categoryName	category name
	 */
	public void setCategoryName(String categoryName) {
		// The category stays mutable after construction, unlike the inherited values, so one event
		// object can be relabelled before it is fired again.
		this.categoryName = categoryName;
	}
}
