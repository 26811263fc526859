package com.ibm.OS4690.jiop;

/**
 * Listener interface for label input events.
 */
public interface LabelInputListener
{
	/**
	 * This method is invoked whenever a label is received.
	 * @param event Event which defines the label data and function code.
	 */
	public void labelInput (LabelInputEvent event);
	
	/**
	 * This method is invoked when an invalid keyed label is received.
	 * @param label The bad label
	 */
	 public void invalidKeyedLabel(String label);
}
