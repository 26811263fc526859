package com.ibm.sureview.factory;

import com.ibm.sureview.guiComponent.TouchLookAndFeel;

import javax.swing.LookAndFeel;

/**
 * Makes the look and feel that SVMain sets before the screens are built.
 */
public class LookAndFeelFactory extends SureviewFactory
{
	/**
	 * Each call builds a new TouchLookAndFeel; nothing is kept between calls.
	 */
	public LookAndFeel makeLookAndFeel()
	{
		return new TouchLookAndFeel();
	}
}
