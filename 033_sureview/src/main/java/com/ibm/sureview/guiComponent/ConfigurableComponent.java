package com.ibm.sureview.guiComponent;

/**
 * A component defined by an element of the layout XML; it receives the elements nested in its
 * own.
 */
public interface ConfigurableComponent extends ElementListener
{
	/**
	 * Returns the xml element type the component was made from.
	 */
	public String getElementType();

	/**
	 * Returns the ID given to the component in the xml.
	 */
	public String getID();
}
