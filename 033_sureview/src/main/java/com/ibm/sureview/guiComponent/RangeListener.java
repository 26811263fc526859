package com.ibm.sureview.guiComponent;

import java.util.EventListener;

/**
 * Receives the range errors of a document that checks keyed values.
 */
public interface RangeListener extends EventListener
{
	/**
	 * The event's getMinValue gives the lowest value allowed.
	 */
	public void valueTooSmall(RangeEvent e);

	public void valueTooLarge(RangeEvent e);
}
