/*
 * Labelled single-line text field with its own layout. When the panel is wide enough, the field
 * sits to the right of the label at the larger of label width plus one and textX. Otherwise the
 * field drops below the label. The layout records that choice in horizontal, and isColumnCapable
 * reports it, so callers can use column alignment through getColumnWidth and setColumnLocation
 * only while the last layout was side by side. The layout also resizes the panel itself to fit its
 * two children.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FInputField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GUIFInputField extends JPanel implements FInputField, ColumnComponent {
	private JLabel lblLabel = new JLabel();
	private JTextField txtText = new JTextField();
	/**
	 * Reset to true at the start of every layout and cleared when the width is too small.
	 */
	private boolean horizontal = true;
	/**
	 * Minimum x for the text field in side-by-side mode, set through setColumnLocation.
	 */
	private int textX;

  public GUIFInputField () {
  	super();
  	add(lblLabel);
    add(txtText);
    txtText.addFocusListener (new ToolTipHandler(this));
    txtText.addFocusListener (new SelectAllTextOnFocus(txtText));
    setLayout (new InputFieldLayout());
  }
  
  /**
   * Lets subclasses attach listeners to the text field, as GUIFIntegerField does with its key
   * filter.
   */
  protected JTextField getTextField () {
  	return txtText;
  }

	private class InputFieldLayout implements LayoutManager {
		public void addLayoutComponent (String name, Component comp) {
		}

		public void removeLayoutComponent (Component comp) {
		}

		/**
		 * Minimum size is the two preferred widths side by side, at the taller of the two heights.
		 */
		public Dimension minimumLayoutSize (Container parent) {
			Dimension ret = new Dimension ();
			Dimension labelPref = lblLabel.getPreferredSize();
			Dimension textPref = txtText.getPreferredSize();
			ret.width = labelPref.width + textPref.width;
			ret.height = Math.max(labelPref.height, textPref.height);
			return ret;
		}

			// Minimum size plus a fixed horizontal margin of 10 pixels.
		public Dimension preferredLayoutSize (Container parent) {
			Dimension ret = minimumLayoutSize(parent);
			ret.width += 10;
			return ret;
		}

		/**
		 * Example: the panel is 200 wide, the label 80 and the field 100. Then 200 - 80 = 120 is
		 * at least 101, so the field goes side by side at max(81, textX). At width 150 only 70
		 * remains, so the field drops to y = label height. A label wider than the panel is clipped
		 * to the panel width and always forces the stacked form.
		 */
		public void layoutContainer (Container parent) {
			Dimension size = parent.getSize ();
			GUIFInputField.this.horizontal = true;
			lblLabel.setLocation (0, 0);
			if (lblLabel.getPreferredSize().width > size.width) {
				GUIFInputField.this.horizontal = false;
				lblLabel.setSize (new Dimension (
					size.width,
					lblLabel.getPreferredSize().height
				));
			} else {
				lblLabel.setSize (new Dimension (
					lblLabel.getPreferredSize().width,
					lblLabel.getPreferredSize().height
				));
				if ((size.width - lblLabel.getSize().width)
				< (txtText.getPreferredSize().width + 1)) {
					GUIFInputField.this.horizontal = false;
				}
			}
			if (GUIFInputField.this.horizontal) {
				txtText.setLocation(Math.max(lblLabel.getSize().width + 1, GUIFInputField.this.textX), 0);
			} else {
				txtText.setLocation(0, lblLabel.getSize().height);
			}
			txtText.setSize(new Dimension(
				txtText.getPreferredSize().width,
				txtText.getPreferredSize().height
			));
			// The panel resizes itself to its content. In stacked mode the width is the wider of
			// the label and the field.
			if (GUIFInputField.this.horizontal) {
				GUIFInputField.this.setSize (
					txtText.getLocation().x + txtText.getSize().width,
					txtText.getLocation().y + txtText.getSize().height
				);
			} else {
				GUIFInputField.this.setSize (
					Math.max(
						txtText.getLocation().x + txtText.getSize().width,
						lblLabel.getLocation().x + lblLabel.getSize().width
					),
					txtText.getLocation().y + txtText.getSize().height
				);
			}
		}
	}

  public void setEditable(boolean editable) {
  	txtText.setEditable(editable);
  }
  
  public void setEnabled(boolean enabled) {
  	lblLabel.setEnabled(enabled);
  	txtText.setEnabled(enabled);
  	super.setEnabled(enabled);
  }

	public Object getFValue () {
		return getText();
	}

	public void setFValue (Object value) {
		setText(value.toString());
	}

	public String getLabel () {
		return lblLabel.getText();
	}

	public void setLabel (String label) {
		lblLabel.setText(label);
	}

	public String getText () {
		return txtText.getText();
	}

	public void setText (String text) {
		txtText.setText (text);
	}

	public void setColumns (int cols) {
		txtText.setColumns(cols);
	}
	
	public int getColumns () {
		return txtText.getColumns();
	}
	/**
	 * Expansion requests are ignored.
	 */
	public void setExpandable(boolean expand) {
	}


	/**
	 * Reflects only the most recent layout, so the result can change after a resize.
	 */
	public boolean isColumnCapable () {
		return horizontal;
	}

	public int getColumnWidth (int column) {
		switch (column) {
			case 0:
				return lblLabel.getPreferredSize().width;
			case 1:
				return txtText.getPreferredSize().width;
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
  		return null;
	}
}
