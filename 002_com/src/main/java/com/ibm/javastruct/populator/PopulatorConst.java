/*
 * Shared constants giving byte widths for one, two and four byte integers, plus flag values for
 * signedness and swapping.
 */
package com.ibm.javastruct.populator;

public interface PopulatorConst
{
	public static final int BYTE = 1;
	public static final int SHORT = 2;
	public static final int INT = 4;
	public static final boolean SIGNED = true;
	public static final boolean UNSIGNED = false;
	public static final boolean SWAPPED = true;
	public static final boolean UNSWAPED = false;

}
