/*
 * Glass pane that dims the wizard with half-transparent black during finishing.
 */
package com.ibm.retail.linux.stnj.ui;

import java.awt.Color;

	public class StnjFinishGlassPane extends StnjGlassPane
	{
		public StnjFinishGlassPane()
		{
			setBackground(new Color(0f,0f,0f,.5f));
			setForeground(new Color(0f,0f,0f,.75f));
		}
	}
