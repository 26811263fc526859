package com.ibm.retail.AEF.event;

/** 
 * The POSAppEvent for Scale events. It provides access to 
 * scale weight events received from POS devices.
 */
public interface ScaleEvent extends POSAppEvent
{
	/**
	 * Get the weight from the posEvent
	 * @return The scale weight value.
	 */
	public String getWeightValue();

	/**
	 * Get the Unit of Measure from the posEvent
	 * @return The scale weight unit of measure.
	 */
	public String getWeightUnit();
}
