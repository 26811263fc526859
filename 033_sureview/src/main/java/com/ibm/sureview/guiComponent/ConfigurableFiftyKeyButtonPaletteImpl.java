/*
 * A button palette that hides its border and enlarges its preferred size. Its width is at least
 * one tenth of the screen width per column, and its height is at least the minimum button height
 * plus 5 pixels per row. getActions always returns null.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Enumeration;

public class ConfigurableFiftyKeyButtonPaletteImpl extends ConfigurableButtonPaletteImpl
{

	public ConfigurableFiftyKeyButtonPaletteImpl(String id, int nrows, int ncols)
	{
		super(id, nrows, ncols);
		initFifty();
	}
	
	public ConfigurableFiftyKeyButtonPaletteImpl(String ID)
	{
		super(ID);
		initFifty();
	}
				
	/**
	 *
	 *   Hides the palette border
	 *
	 */
	protected void initFifty()
	{
		setBorderVisible(false);
	}

	/**
	 *  Force panel height and width more that standard so it cover more of
	 *  the screen
	 */
	public Dimension adjustPreferredSize(Dimension d)
	{
		// d is modified in place and then returned. With a 1024-pixel-wide screen and 5 columns,
		// wPerCol is 102 and the minimum width becomes 510. With a minimum button height of 40 and
		// 4 rows, the minimum height becomes 4*45=180.
		int height = SVProperties.getMinButtonHeight();
		int width = SVProperties.getMinButtonWidth();
		Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
		int wPerCol = ss.width / 10;
		if (d.width < (wPerCol * cols))
			d.width = (wPerCol * cols);
		if(d.height<rows*(height+5))
			d.height=rows*(height+5);
		return d;
	}
	
	/**
	 * Returns null rather than an empty enumeration, so callers must check for null before
	 * iterating.
	 */
	public Enumeration getActions(){
		return (Enumeration)null;
	}

	 	
private static final String copyrightNotice = "Licensed Materials - Property of Example Corp.  All Rights Reserved.";
	
}
