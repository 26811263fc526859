package com.ibm.sureview.guiComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * Toggle button UI for touch screens: paints multi-line labels
 * and a rounded fill when the button is pressed or selected.
 */
public class TouchToggleButtonUI extends MetalToggleButtonUI
             implements SureviewTouchButtonUI
{

    private final static String copyrightNotice = "Licensed Materials - Property of Example Corp "
                                                + "Restricted Materials of Example Corp 5799-RQQ, 5639-N74 "
                                                + "(c) Copyright Example Corp. 1998, 2003  All Rights Reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication or "
                                                + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Color textSelectedColor = null;


	/**
	 * Creates a new TouchToggleButtonUI.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new TouchToggleButtonUI();
	}

	/**
	 * Installation.
	 */
	@Override
	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setOpaque(false);
		b.setContentAreaFilled(false);
	}


	/**
	 * Returns the preferred size of the component.
	 * @param c The component of which we are to find the size.
	 * @return A Dimension of the preferred size.
	 */
	public Dimension getPreferredSize(JComponent c) {
		Dimension d = super.getPreferredSize(c);
		if (d == null) {
			d = new Dimension(TouchButtonUI.MIN_WIDTH, TouchButtonUI.MIN_HEIGHT);
		} else {
			if (d.height < TouchButtonUI.MIN_HEIGHT) {
				d.height = TouchButtonUI.MIN_HEIGHT;
			}
			if (d.width < TouchButtonUI.MIN_WIDTH) {
				d.width = TouchButtonUI.MIN_WIDTH;
			}
		}

		return d;
	}

	 /**
	 * Paints the button's text and icon.
	 *
	 * Handles multiline labels: labels with a newline are broken
	 * into up to three lines, which can be placed above or below
	 * the icon.
	 *
	 * @param g The Graphics object to paint within.
	 * @param c The component I am painting - should be a toggle button.
	 */
	public void paint(Graphics g, JComponent c) {
	    int textRectX = 0;
	    int textRectY = 0;
	    int textRect2X = 0;
	    int textRect2Y = 0;
	    int textRect3X = 0;
	    int textRect3Y = 0;
	    int iconRectX = 0;
	    int iconRectY = 0;
	    int    adjust = 0;
	    int    maxTextWidth = 0;
	    int    textWidth1 = 0;
	    int    textWidth2 = 0;
	    int    textWidth3 = 0;
	    // The default of 5 gives left-aligned text a 5 pixel margin; RIGHT and CENTER replace it
	    // below.
	    int    adjust1 = 5;
	    int    adjust2 = 5;
	    int    adjust3 = 5;
	    String textLine1 = null;//  First line of the text to display
	    String textLine2 = null;//  Second line of the text to display
	    String textLine3 = null;//  Third line of the text to display
	    Rectangle textRect = null;   //  The area in which the 1st text will be drawn
	    Rectangle iconRect = null;   //  The area in which the icon will be drawn
	    Rectangle textRect2 = null;   //  The area in which the 2nd text will be drawn
	    Rectangle textRect3 = null;   //  The area in which the 3rd text will be drawn
	    Rectangle focusRect = null;
	    int  heightForIcon = 0;
	    int  textHeight = 0;

		AbstractButton b = (AbstractButton) c;

		if (b.isVisible() == false) {
			return;
		}

		//-- get the model for this button
		ButtonModel model = b.getModel();
		//-- get the button size
		Dimension size = b.getSize();
		FontMetrics fm = g.getFontMetrics();

		//-- Figure out where the insets are...
		Insets insets = c.getInsets();
		//-- create a rectangle with the button size
		Rectangle viewRect = new Rectangle(size);
		//-- Adjust for where the insets are
		viewRect.x += insets.left;
		viewRect.y += insets.top;
		// viewRect.x and viewRect.y already hold the left and top insets, so subtracting them here
		// removes both insets from the size, e.g. width 100 with insets 4 and 6 gives 90.
		viewRect.width  -= (insets.right + viewRect.x);
		viewRect.height -= (insets.bottom + viewRect.y);


		//--------------------------------------------------
		//-- Get the TEXT (1st, 2nd and 3rd line)..
		//--------------------------------------------------
		String buttonText = b.getText();
		if (buttonText == null) {buttonText = "";}

		//-- -------- LABEL 1 ----------------------
		if (buttonText != "") {
			// Calculate the Y location for the first text line
			textLine1 = buttonText;
			textRectX = viewRect.x;    // textRect does not know how much space the icon will take up yet.
			textRectY = viewRect.y;

			textHeight = fm.getHeight();

			//-- -------- LABEL 2 ----------------------
			//-- ---------  Check for 2 rows --------------
			// See if more than one line was provided
			int ee = buttonText.indexOf("\n");
			// Only the first newline splits line 1 from the rest; the rest is searched again
			// below, so any text after a third newline stays on line 3.
			if (ee != -1) {
				textLine2   = textLine1.substring(ee + 1);
				textLine1   = textLine1.substring(0, ee);
				textLine2   = textLine2.trim();
				textLine1   = textLine1.trim();
				textRect2X = viewRect.x;
				// textHeight still holds one line height here, so line 2 starts exactly one row
				// below line 1 before it is doubled.
				textRect2Y = viewRect.y + textHeight;  // position 2nd line below 1st
				textHeight  = fm.getHeight() * 2;

				//-- -----------    LABEL 3 ----------------
				//-- --------- Check for 3rd row  -------------
				ee = textLine2.indexOf("\n");
				if (ee != -1) {
					//-- -------- LABEL 3 ----------------------
					textLine3 = textLine2.substring(ee + 1);
					textLine3 = textLine3.trim();
					textLine2 = textLine2.substring(0, ee);
					textLine2 = textLine2.trim();
					textRect3X = viewRect.x;
					// textHeight is two rows at this point, so line 3 starts two rows below line
					// 1.
					textRect3Y = viewRect.y + textHeight;  // position 3rd line below 1st and 2nd
					textHeight = fm.getHeight() * 3;
				}
			}
		}

		//-- Now we have each label, we can figure out the
		//-- width we require
		//-- set the max text width to the widest line
		if (textLine1 != null) {
			textWidth1 = SwingUtilities.computeStringWidth(fm, textLine1);
			maxTextWidth = textWidth1;
			if (textLine2 != null) {
			    textWidth2 = SwingUtilities.computeStringWidth(fm, textLine2);
			    if (textWidth2 > maxTextWidth) {
			        maxTextWidth = textWidth2;
			    }
			    if (textLine3 != null) {
			        textWidth3 = SwingUtilities.computeStringWidth(fm, textLine3);
		            if (textWidth3 > maxTextWidth) {
		                maxTextWidth = textWidth3;
		            }
			    }
			}
		}

		//-- Figure out where to draw the label based on the
		//-- alignment specification (adjust1, adjust2, adjust3)...
		if (maxTextWidth > 0) {
			if (b.getHorizontalAlignment() == SwingConstants.RIGHT ||
			    b.getHorizontalAlignment() == SwingConstants.CENTER) {
				//-- adjust1 = TOTAL Width - string Width...
				adjust1 = viewRect.width - textWidth1;
				adjust2 = viewRect.width - textWidth2;
				adjust3 = viewRect.width - textWidth3;
			}
			if (b.getHorizontalAlignment() == SwingConstants.CENTER) {
				adjust1 = adjust1 / 2;
				adjust2 = adjust2 / 2;
				adjust3 = adjust3 / 2;
			} else
				if (b.getHorizontalAlignment() == SwingConstants.RIGHT) {
					// RIGHT keeps a 5 pixel gap from the right edge, e.g. width 90 and text 40
					// gives an offset of 45.
					adjust1 = adjust1 - 5;
					adjust2 = adjust2 - 5;
					adjust3 = adjust3 - 5;
				}
			// A negative offset means the text is wider than the view; the text then stays at the
			// left edge instead of shifting left.
			if (adjust1 > 0) {
				textRectX    += adjust1;
			}
			if (adjust2 > 0 && textLine2 != null) {
				textRect2X    += adjust2;
			}
			if (adjust3 > 0 && textLine3 != null) {
				textRect3X    += adjust3;
			}
		}


          if (b.getIcon() != null) {
		  //-- determine what the ICON height should be
	      //-- I am reducing the "viewRect" size by the text height
	      //-- so that we do not overlay the text....
		  // See if the icon is too large to fit by substracting text height
	      heightForIcon = b.getIcon().getIconHeight();  // current height for icon
		  // The icon height is clamped so icon and text together fit in the view; with text taller
		  // than the view this goes negative.
		  if (heightForIcon > (viewRect.height - textHeight)) {
		      	heightForIcon =  viewRect.height - textHeight;
          }

		  iconRectX = viewRect.x;
		  //-- by default the icon is placed below the text
		  iconRectY = viewRect.y + textHeight;

		  //-- the icon is always centered horizontally
		  adjust = (viewRect.width - b.getIcon().getIconWidth()) / 2;
		  // Icons wider than the view stay at the left edge instead of moving left.
		  if (adjust > 0) {
		      iconRectX += adjust;
		  }
		}

	  	//-- Now the vertical position is determined by the
	  	//-- vertical text position...
	  	//-- Only the TOP position moves the icon above the text.
	    if (b.getVerticalTextPosition() == SwingConstants.TOP) {
	        //-- Move the text down by the icon height
	        adjust = textRectY;
	        // For TOP the icon takes the text's start and every text row moves down by the icon
	        // height; rows that do not exist are moved too but never drawn.
	        textRectY  += heightForIcon;
	        textRect2Y += heightForIcon;
	        textRect3Y += heightForIcon;

	        //-- The icon takes the place where the text started
	        iconRectY = adjust;
	    }

	    //-- Vertically center the text and icon block
	    //-- within the view rectangle.
	    adjust = (viewRect.height - textHeight - heightForIcon)/2;
	    textRectY   += adjust;
	    textRect2Y  += adjust;
	    textRect3Y  += adjust;
	    iconRectY   += adjust;


		Font font = c.getFont();
		g.setFont(font);
		g.setColor(b.getBackground());

		// Fill the background when pressed or selected.
		if (model.isArmed() && model.isPressed() || model.isSelected()) {
			paintButtonPressed(g, b);
        }

        // Paint the icon first
		if (b.getIcon() != null) {
			iconRect = new Rectangle(iconRectX, iconRectY,
									 b.getIcon().getIconWidth(),
									 heightForIcon);
			paintIcon(g, b, iconRect);
		}

		// Paint the text.
		// Text was broken into multiple lines but
		// paint them the same for now....
		if (textLine1 != null) {
			textRect = new Rectangle(textRectX, textRectY,
									 maxTextWidth,
									 fm.getHeight());
			paintText(g, c, textRect, textLine1);
		}
		if (textLine2 != null) {
			textRect2 = new Rectangle(textRect2X, textRect2Y,
									 maxTextWidth,
									 fm.getHeight());
			paintText(g, c, textRect2, textLine2);
		}
        if (textLine3 != null) {
            textRect3 = new Rectangle(textRect3X, textRect3Y,
                                     maxTextWidth,
                                     fm.getHeight());
            paintText(g, c, textRect3, textLine3);
        }

        // Paint focus.
        // The focus rectangle covers the text rows only.
        focusRect = textRect;
	    if (textRect2 != null ) {
	        focusRect = focusRect.union(textRect2);
	    }
        if (textRect3 != null ) {
            focusRect = focusRect.union(textRect3);
        }

        // Focus is painted last so it lies over the fill, icon and text.
        if (b.isFocusPainted() && b.hasFocus()) {
        	paintFocus(g, b, viewRect, focusRect, iconRect);
        }

	}


	/**
	 * Fills the button area with the select color as a rounded rectangle.
	 */
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		Dimension size = b.getSize();
		Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getSelectColor());
		// The pressed fill covers the whole button, insets included, with the same corners as the
		// background in update.
		g2.fill(new RoundRectangle2D.Double(0,0,size.width,size.height, TouchButton.ARC_WIDTH, TouchButton.ARC_HEIGHT));
	}


	/**
	 * The rounded background is filled here instead of by the superclass, because installDefaults
	 * made the button non-opaque and turned off content area filling.
	 */
	@Override
	public void update(Graphics g, JComponent c) {
	    AbstractButton b = (AbstractButton) c;
	    if (b.isVisible()) {
    		Graphics2D g2 = (Graphics2D) g;
    		g2.setColor(c.getBackground());
    	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	    // The background is filled before paint so the pressed fill and text draw over it.
    	    g2.fill(new RoundRectangle2D.Double(0,0, c.getWidth(), c.getHeight(), TouchButton.ARC_WIDTH, TouchButton.ARC_HEIGHT));
    	    paint(g, c);
	    }
	}


	public void setSelectColor(Color c) {
		// selectColor comes from the Metal superclass; getSelectColor returns this field, so
		// setting it changes the pressed fill.
		selectColor = c;
	}


	public Color getSelectColor() {
		return selectColor;
	}

	public void setTextSelectedColor(Color c) {
		textSelectedColor = c;
	}

	public Color getTextSelectedColor() {
		return textSelectedColor;
	}


    /**
     * Draw the text in the Graphics specified.
     * The text will be drawn in the button's foreground color if the
     * button is enabled, the disabled text color if it is disabled, and
     * the text selected color (when set) while the button is pressed.
     *
     * @param g The graphics to draw onto.
     * @param c The component being drawn.
     * @param textRect The rectangle boundaries of the text.
     * @param text The text to draw.
     */
	 protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
	 	AbstractButton b = (AbstractButton) c;
          	 	ButtonModel model = b.getModel();
    	 FontMetrics fm = g.getFontMetrics();
	
    	 if (model.isEnabled()) {
    	 	// The selected text color applies only while the mouse is held down, not while the
    	 	// button merely stays selected.
    	 	if (model.isArmed() && model.isPressed()) {
    	 		if (textSelectedColor != null) {
    	 			g.setColor(textSelectedColor);
    	 		}
    	 		else {
    	 			g.setColor(b.getForeground());
    	 		}
    	 	}
    	 	else {
    	 		g.setColor(b.getForeground());
    	 	}
    	 	// drawString takes a baseline, so the ascent is added to the row's top edge.
    	 	BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), textRect.x, textRect.y + fm.getAscent());
    	 }
    	 else {
    	 	// Disabled buttons always use the disabled text color, even when pressed.
    	 	g.setColor(getDisabledTextColor());
    	 	BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), textRect.x, textRect.y + fm.getAscent());
    	 }
	 }

}
