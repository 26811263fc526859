package com.ibm.sureview.guiComponent;

import java.util.EventObject;

/**
 * Tells that a keyed value is outside its allowed range. The reason is 0 for a value below the
 * minimum, otherwise the value is above the maximum.
 */
public class RangeEvent extends EventObject
{
	protected int reason;
	protected String minValue;
	protected String maxValue;

	/**
	 * A reason of 0 means below the minimum, and any other value means above the maximum. The
	 * bounds are kept as strings.
	 */
	public RangeEvent(Object source, int reason, String minValue, String maxValue)
	{
		super(source);
		this.reason = reason;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public String getMinValue()
	{
		return minValue;
	}

	public String getMaxValue()
	{
		return maxValue;
	}
}
