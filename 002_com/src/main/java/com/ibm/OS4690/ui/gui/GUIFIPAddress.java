/*
 * Edits a labelled IPv4-style address as four three-column text fields joined by dot labels,
 * packed into one int with the first field as the most significant byte. Typing '.' in any of the
 * first three fields moves focus onward, and every field carries an IntegerFilter key listener.
 * IPLayout places the label, then the fields and dots left to right. The first field starts at the
 * larger of label width plus one and textX, which setColumnLocation sets so that several
 * column-capable rows can line up their inputs. getIntegerValue and setIntegerValue convert
 * between the fields and the packed int, and the FValue methods wrap them in Integer.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.IntegerOutOfRangeException;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class GUIFIPAddress extends GUIFContainer implements FIPAddress, ColumnComponent {
	/**
	 * Key listener that asks the current FocusManager to move focus past comp whenever a '.' is
	 * typed.
	 */
	private static class NextFocusOnDot extends KeyAdapter {
		private GUIFIPAddress owner;
		private Component comp;
		public NextFocusOnDot (GUIFIPAddress parent, Component comp) {
			owner = parent;
			this.owner = parent;
			this.comp = comp;
		}
		public void keyTyped (KeyEvent e) {
			if (e.getKeyChar() == '.') {
				FocusManager.getCurrentManager().focusNextComponent(comp);
			}
		}
	}
	
	private JLabel label = new JLabel();
	private JTextField[] textFields = new JTextField[4];
	private JLabel dots[] = new JLabel[3];
	/**
	 * Minimum x for the first octet field, set through setColumnLocation; while it is 0 the label
	 * width alone decides.
	 */
	private int textX;

	protected GUIFIPAddress() {
		super();
		setFLayout(null);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(label);
		for (int i = 0; i < 4; i++) {
			textFields[i] = new JTextField();
			textFields[i].setColumns(3);
			textFields[i].addFocusListener(new ToolTipHandler(this));
			textFields[i].addFocusListener(new SelectAllTextOnFocus(textFields[i]));
			// The last field gets no dot handler.
			if (i < 3) {
				textFields[i].addKeyListener(new NextFocusOnDot(this, textFields[i]));
			}
			textFields[i].addKeyListener(new IntegerFilter());
		}
		for (int i = 0; i < 3; i++) {
			dots[i] = new JLabel();
			dots[i].setText("  .  ");
		}
		// Child order is label, field, dot, field, dot, field, dot, field.
		for (int i = 0; i < 4; i++) {
			add(textFields[i]);
			if (i < 3) {
				add(dots[i]);
			}
		}
		// IPLayout replaces the BoxLayout installed above, so IPLayout does all positioning.
		setLayout(new IPLayout());
	}
	
	private class IPLayout implements LayoutManager {
		public void addLayoutComponent (String name, Component comp) {
		}
		public void removeLayoutComponent (Component comp) {
		}
		/**
		 * Minimum size is the same as the preferred size.
		 */
		public Dimension minimumLayoutSize (Container parent) {
			return preferredLayoutSize(parent);
		}
		public Dimension preferredLayoutSize (Container parent) {
			// Width counts all four octet fields and the three dots, matching the row built in
			// layoutContainer.
			return new Dimension (
			Math.max(label.getPreferredSize().width + 1, GUIFIPAddress.this.textX)
			+ (3 * dots[0].getPreferredSize().width)
			+ (4 * textFields[0].getPreferredSize().width),
			Math.max(label.getPreferredSize().height, textFields[0].getPreferredSize().height));
		}
		/**
		 * Each dot starts at the right edge of the field before it, and each field at the right
		 * edge of that dot, all at y = 0 and at preferred size. Example: a label 60 wide and textX
		 * 0 puts the first field at 61, while textX 100 puts it at 100. The control then resizes
		 * itself to end at the right edge of the fourth field.
		 */
		public void layoutContainer (Container parent) {
			label.setSize(label.getPreferredSize());
	  		label.setLocation(0, 0);
	  		textFields[0].setLocation(
	  			Math.max(label.getPreferredSize().width + 1, GUIFIPAddress.this.textX), 0);
    		textFields[0].setSize(textFields[0].getPreferredSize());
    		for (int i = 1; i < 4; i++) {
    			dots[i - 1].setSize(dots[i - 1].getPreferredSize());
    			dots[i - 1].setLocation(
    				textFields[i - 1].getLocation().x + textFields[i - 1].getSize().width, 0);
    			textFields[i].setLocation(
    				dots[i - 1].getLocation().x + dots[i - 1].getSize().width, 0);
    			textFields[i].setSize(textFields[i].getPreferredSize());
    		}
    		GUIFIPAddress.this.setSize(
    			textFields[3].getLocation().x + textFields[3].getSize().width,
    			Math.max(label.getPreferredSize().height, textFields[0].getPreferredSize().height));
		}
	}
	
	public void setEnabled(boolean enabled) {
		label.setEnabled(enabled);
		for (int i = 0; i < 4; i++) {
			textFields[i].setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}
	
	public void setFValue(Object value) {
		// The value's string must parse as a decimal int, so null or non-numeric values throw.
		this.setIntegerValue((new Integer(value.toString())).intValue());
	}
	
	public Object getFValue() {
		return new Integer(getIntegerValue());
	}

	public void setLabel(String label) {
		this.label.setText(label + "  ");
	}
	
	public String getLabel() {
		return label.getText();
	}
		   
	/**
	 * Always reports 4, and setColumns below ignores its argument.
	 */
	public int getColumns() {
		return 4;
	}

	public void setColumns(int cols) {
	}

	/**
	 * Each field must be non-empty and hold 0..255, or NoTextNumberFormatException or
	 * IntegerOutOfRangeException is thrown; non-numeric text fails in parseInt. Field i is shifted
	 * left by 8 * (3 - i) and ORed in, so 192, 168, 1, 2 gives 0xC0A80102, which is -1062731518 as
	 * an int.
	 */
	public int getIntegerValue() {
		int rval = 0;
		for (int i = 0; i < 4; i++) {
			if (textFields[i].getText().length() == 0) {
				throw new NoTextNumberFormatException ();
			}
			int b = Integer.parseInt(textFields[i].getText());
			if (b > 0xff || b < 0) {
				throw new IntegerOutOfRangeException ();
			}
			b &= 0xff;
			b <<= 8 * (3 - i);
			rval |= b;
		}
		return rval;
	}
	
	/**
	 * The arithmetic shift copies the sign bit down, but the 0xff mask removes it, so -1062731518
	 * splits back into 192, 168, 1, 2.
	 */
	public void setIntegerValue (int value) {
		for (int i = 0; i < 4; i++) {
			int b = value;
			b >>= 8 * (3 - i);
			b &= 0xff;
			textFields[i].setText(Integer.toString(b));
		}
	}

	public boolean isColumnCapable () {
		return true;
	}

	/**
	 * Column 0 is the label and column 1 the octet area; any other column reports width 0.
	 */
	public int getColumnWidth (int column) {
		switch (column) {
			case 0:
				return label.getPreferredSize().width;
			case 1:
				return (3 * dots[0].getPreferredSize().width) + (3 * textFields[0].getPreferredSize().width);
			default:
				return 0;
		}
	}

	/**
	 * Only column 1 is honoured, and the new offset is laid out at once.
	 */
	public void setColumnLocation (int column, int x) {
		if (column == 1) {
			this.textX = x;
			doLayout();
		}
	}
	public Dimension getPreferredSizeGivenWidth(int width) {
			return super.getPreferredSizeGivenWidth(width);
	}
}
