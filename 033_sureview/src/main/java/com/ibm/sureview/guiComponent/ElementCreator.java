package com.ibm.sureview.guiComponent;

/**
 * An element listener that also builds the object an element describes (the factories).
 */
public interface ElementCreator extends ElementListener
{
	/**
	 * Builds the object for the element of the event.
	 * @return the created object, or null when the element type is not known to the creator.
	 */
	public Object createElement(ElementEvent e);
}
