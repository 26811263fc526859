package com.ibm.sureview.guiComponent;

import java.util.EventListener;

/**
 * Receives the elements of the layout XML nested in the element it was registered for.
 */
public interface ElementListener extends EventListener
{
	/**
	 * Called by the parser when the start tag of a nested element is read.
	 */
	public void startElement(ElementEvent e);

	/**
	 * Called by the parser when the end tag of an element is read.
	 */
	public void endElement(ElementEvent e);

	/**
	 * Returns the element type this listener was registered for.
	 */
	public String getElementType();

	/**
	 * Sets the type that getElementType returns, the one the listener is registered for.
	 */
	public void setElementType(String type);
}
