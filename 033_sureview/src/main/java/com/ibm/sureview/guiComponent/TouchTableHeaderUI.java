package com.ibm.sureview.guiComponent;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/** 
	The TouchTableHeaderUI generates usable TableHeader UI's for the touch 
	look and feel.
*/                                              
public class TouchTableHeaderUI extends BasicTableHeaderUI
{
	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM"
			+ " Restricted Materials of IBM 5799-RQQ, 5639-N74"
			+ " (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or"
			+ " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	
	/**
	 * Construct a TableHeaderUI implementation for the given JComponent.
	 * 
	 * @param c The JTableHeader to produce.
	 * @return ComponentUI A Table header for the given JComponent
	 */
	public static ComponentUI createUI(JComponent c) {
		// A new instance per header. The minimums are instance fields, so a setter changes only
		// the header using this instance.
		return new TouchTableHeaderUI();
	}

  public Dimension getPreferredSize(JComponent c) {
	Dimension d = super.getPreferredSize(c);

	// If super returns no size, the header falls back to the minimums alone.
	if ( d == null ) {
		d = new Dimension( MIN_WIDTH, MIN_HEIGHT );	
	} else  {
		// Each dimension is raised separately: a 300x20 size from super becomes 300x45.
		if (d.height < MIN_HEIGHT ) {
        		d.height = MIN_HEIGHT;
		}
    	if (d.width < MIN_WIDTH ) {
        	d.width = MIN_WIDTH;
    	}
	}
	return d;
  }
   
  /**
   * method sets the minimum header height to be applied by this TouchTableHeaderUI
   * @param h, the desired minimum header height in pixels
   */   
  public void setMinimumHeaderHeight(int h) {
  	// No range check is made; a value of 0 or below means the height is never raised. The new
  	// value is used the next time the preferred size is asked for.
  	MIN_HEIGHT = h;
  }
  /**
   * method sets the minimum header width to be applied by this TouchTableHeaderUI
   * @param w, the desired minimum header width in pixels
   */   
  public void setMinimumHeaderWidth(int w) {
  	MIN_WIDTH = w;
  }
   /**
    * the minimum height of the table header 
    */
   public int MIN_HEIGHT = 45;
   
   /**
    * the minimum width of the table header 
    * note: this is applied only if there are very few columns, or if they are very narrow
    */
   public int MIN_WIDTH = 45;
 
}
