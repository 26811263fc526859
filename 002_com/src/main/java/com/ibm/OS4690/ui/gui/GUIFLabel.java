/*
 * Wrapping label given the default JLabel colour and font. Disabled state is shown only by
 * switching the foreground to a text area's disabled colour. The preferred size is estimated from
 * font metrics. When setSize receives a width smaller than that estimate, calcHeight replaces the
 * requested height with a height for the text wrapped at spaces. Both the Dimension and int forms
 * of setSize go through that check.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FLabel;
import com.lanretro.itools.javax.swing.JWrappingLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class GUIFLabel extends JWrappingLabel implements FLabel {
	
	/**
	 * Shared sample components, read only for default colours and font.
	 */
	private final static JTextArea TXT_SAMPLE = new JTextArea();
	private final static JLabel LBL_SAMPLE = new JLabel();

	protected GUIFLabel() {
		super("", 0);
		setForeground(LBL_SAMPLE.getForeground());
		setFont(LBL_SAMPLE.getFont());
	}

	/**
	 * Changes only the foreground colour; the enabled flag is not passed on to the superclass.
	 */
	public void setEnabled(boolean enabled) {
  	if (enabled) {
  	  setForeground(LBL_SAMPLE.getForeground());
  	} else {
  		setForeground(TXT_SAMPLE.getDisabledTextColor());
  	}
	}

	public Object getFValue () {
		return getLabel();
	}
	
	public void setFValue (Object value) {
		setLabel (value.toString());
	}
	
	public String getLabel() {
		try {
			return getText();
		} catch (Exception E) {
			E.printStackTrace();
		}
		return "";
	}
	
	public void setLabel (String label) {
		try {
			setText(label);
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	/**
	 * Estimates columns as the text width divided by the width of '_'. This needs a graphics
	 * context, so the label must already be displayable.
	 */
	public int getColumns () {
		return getGraphics().getFontMetrics().stringWidth (getText()) /
			getGraphics().getFontMetrics().charWidth ('_');
	}
	
	public void setColumns (int cols) {
	}
	   
	/**
	 * Empty text is measured as one space. With graphics, the width is 1.3 times the string width
	 * (100 becomes 130) and the height is the font height plus 4. Without graphics, the width is
	 * the text length times the font size, so empty text gives width 0.
	 */
	public Dimension getPreferredSize () {
 		Dimension rval;
		String text = getText();
		if (text == null || text.length() == 0) {
			text = " ";
		}
		if (getGraphics() != null) {
			rval = new Dimension ((int)(getGraphics().getFontMetrics().stringWidth(text) * 1.3),
			(getGraphics().getFontMetrics().getHeight() + 4));
		} else {
			rval = new Dimension (getText().length() * getFont().getSize(),
			getFont().getSize());
   	}
    	return rval;
    }
    
	/**
	 * Routes through setSize(int, int) so the height recalculation also applies here.
	 */
	public void setSize (Dimension d) {
		setSize (d.width, d.height);
	}
	
	/**
	 * Walks the spaces and starts a new line whenever the run from start through the current space
	 * is wider than width. Text after the last space is not measured. Returns (font height + 2) ×
	 * (lines + 1), so a 16-pixel font with two lines gives 18 × 3 = 54.
	 */
	private int calcHeight (int width) {
		int numLines = 1;
		
		String text = getText();
		FontMetrics metrics = getFontMetrics(getFont());
		char[] tmp = new char[text.length()];
		text.getChars(0, text.length(), tmp, 0);
		
		int start = 0;
		for (int i = 0; (i = text.indexOf(' ', i + 1)) > -1;) {
			if (metrics.charsWidth(tmp, start, i - start + 1) > width) {
				// Can't fit to i, split somewhere between start and i.
				int next = text.lastIndexOf(' ', i);
				if (next > start) {
					start = next;
				} else {
						// No space whatsoever?  leave it be...
					start = i;
				}
				
				i = start;
				numLines++;
			}
		}
		return (metrics.getHeight() + 2) * (numLines + 1);
	}
	
	/**
	 * A width narrower than preferred overrides the requested height. A 0×0 request prints a stack
	 * trace but is still applied.
	 */
	public void setSize (int x, int y) {
		if (x < getPreferredSize().width) {
			y = calcHeight (x);
		}
		if (x == 0 && y == 0) {
			Thread.dumpStack();
		}
		super.setSize (x, y);
	}
	public Dimension getPreferredSizeGivenWidth(int width) {
  		return null;
	}
}
