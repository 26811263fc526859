package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FValueDataAction;
import com.ibm.OS4690.ui.util.RoundButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implementation of <code>FList</code> using a group of <code>AbstractButton</code>s,
 * one for each data item.
 */
public class GUIButtonList extends JPanel 
implements FList
{
	// Variables declaration
	private int valueMode= 1;
	/**
	 * Stays as the first child, so ListLayout places it above the buttons.
	 */
	private JLabel lblLabel= new JLabel("Select one of the following:");
	private ButtonGroup grpButtons;
	private AbstractButton[] buttons;
	private Class buttonClass;
	private Object[] data;
	private FAction[] actions;
	private GUIButtonList _this = this;
	/**
	 * -1 means nothing is selected; it is reset to -1 each time the data is replaced.
	 */
	private int selectedIndex = -1;

	public GUIButtonList(Class buttonClass)
	{
		this();
		setButtonClass(buttonClass);
	}

	public GUIButtonList()
	{
		this.add(lblLabel);
		this.setLayout(new ListLayout());
	}

	/**
	 * Enables/disables the entire list.
	 * @param value <code>true</code> Enable line <code>false</code> Disable line
	 */
	public void setEnabled(boolean value)
	{
		lblLabel.setEnabled(value);
		// Buttons exist only once setData has been called with non-null data.
		if (buttons != null)
		{
			for (int i = 0; i < buttons.length; i++)
			{
				buttons[i].setEnabled(value);
			}
		}
		super.setEnabled(value);
	}

	/**
	 * Sets the class to use for each button in the group.
	 * @param buttonClass the new class to use for each button in the group
	 */
	public void setButtonClass(Class buttonClass)
	{
		this.buttonClass = buttonClass;
		try
		{
			Class abstractButtonClass = Class.forName("javax.swing.AbstractButton");
			// Only AbstractButton subclasses are accepted, because setData casts each new instance
			// to AbstractButton.
			if (!abstractButtonClass.isAssignableFrom(buttonClass))
			{
				throw new IllegalArgumentException(buttonClass.getName() + " is not an instance of javax.swing.AbstractButton");
			}
		}
		catch (ClassNotFoundException e)
		{
			throw new RuntimeException("Class not found: javax.swing.AbstractButton");
		}
	}

	/**
	 * Determines what the getFValue method will return and what type of
	 * variable will be set with the setFValue method.
	 *
	 * @param value 1 to work with the selected index, any other value to work
	 * with the selected object
	 */
	public void setFValueMode(int value)
	{
		this.valueMode = value;
	}

	/**
	 * Returns the selection from the list as determined by the <code>valueMode</code> property.
	 *
	 * @return The selected index as an Integer when the value mode is 1,
	 *         otherwise the selected object
	 */
	public Object getFValue()
	{
		if (valueMode == 1)
		{
			return new Integer(getSelectedIndex());
		}
		else
		{
			return getSelectedObject();
		}
	}

	/**
	 * Sets the selection state for a list as determined by the <code>valueMode</code> property.
	 * An <code>FValueDataAction</code> replaces the data and actions of the list instead.
	 *
	 * @param value Based on <code>valueMode</code>, will be one of the following:
	 *        <ul>
	 *        <li>1 - the index of the item to select</li>
	 *        <li>otherwise - <code>java.lang.Object</code> Selects an item in a list equal to object.</li>
	 *        </ul>
	 */
	public void setFValue(Object value)
	{
		if (value instanceof FValueDataAction)
		{
			setData(((FValueDataAction)value).getData(),
							((FValueDataAction)value).getActions());
		}
		else
		{
			if (valueMode == 1)
			{
				// Parses the value's string form, so a non-numeric value throws
				// NumberFormatException.
				setSelectedIndex(Integer.parseInt(value.toString()));
			}
			else
			{
				setSelectedObject(value);
			}
		}
	}
	
	/**
	 * Retrieves the label text for this button list.
	 * 
	 * @return Returns the label.
	 */
	public String getLabel()
	{
		return lblLabel.getText();
	}

	/**
	 * Assigns the label text for this button list.
	 * 
	 * @param value The label to set.
	 */
	public void setLabel(String value)
	{
		lblLabel.setText(value);
	}

	/**
	 * Retrieves the data for this list.
	 *
	 * @return Currently set data
	 */
	public Object[] getData()
	{
		return data;
	}

	/**
	 * Populates the list with a list of items. Set the list to empty with
	 * <code>null</code>.  Default to no selection occurring on the list.
	 * No action is assigned to any selection.
	 *
	 * @param data List of Objects
	 */
	public void setData(Object[] data)
	{
		// An array of null actions, one per item, so the lengths match and selection runs no
		// action.
		if (data != null)
			actions = new FAction[data.length];
		else
			actions = null;
		setData(data, actions);
	}

	/**
	 * Populates the list with a list of items. Set the list to empty with
	 * <code>null</code>.  Default to no selection occurring on the list.
	 * <code>FAction</code> instances may be specified for each selection.
	 *
	 * @param data List of Objects
	 * @param actions List of actions to perform when the associated record is selected
	 */
	public void setData(Object[] data, FAction[] actions)
	{
		// Null data or null actions skip the length check.
		if (data != null && actions != null && data.length != actions.length)
			throw new IllegalArgumentException("data must be same size as actions");

		// Old buttons are removed before the fields change; with null data the old button array
		// stays set, but its buttons are no longer children.
		if (buttons != null)
		{
			for (int i = 0; i < buttons.length; i++)
			{
				remove(buttons[i]);
			}
		}

		this.data = data;
		this.actions = actions;
		if (data != null)
		{
			int width = 0;
			grpButtons = new ButtonGroup();
			buttons = new AbstractButton[data.length];
			for (int i = 0; i < data.length; i++)
			{
				try
				{
					// Needs a public no-argument constructor; any failure becomes a
					// RuntimeException.
					buttons[i] = (AbstractButton) buttonClass.newInstance();
					buttons[i].addFocusListener(new ToolTipHandler(this));
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new RuntimeException("Failed to instantiate " + buttonClass);
				}
				buttons[i].setText(data[i].toString());
				// Toggle buttons report selection through a change event, other buttons through an
				// action event.
				if (buttons[i] instanceof JToggleButton)
					buttons[i].addChangeListener(new ButtonChangeListener(i));
				else
					buttons[i].addActionListener(new ButtonChangeListener(i));
				grpButtons.add(buttons[i]);
				add(buttons[i]);
				width = Math.max(buttons[i].getPreferredSize().width, width);
			}
			for (int i = 0; i < data.length; i++)
			{
				// Every button gets the widest preferred width as its minimum, so they line up at
				// one width.
				buttons[i].setMinimumSize(new Dimension(width, buttons[i].getPreferredSize().height));
			}
		}
		selectedIndex = -1;
	}

	/**
	 * Returns the selection from the list.
	 *
	 * @return Object of <code>data[ selected index ]</code>
	 */
	public Object getSelectedObject()
	{
		if (selectedIndex >= 0)
			return data[selectedIndex];
		else
			return null;
	}

	/**
	 * Selects the item equivalent to the passed object.
	 *
	 * @param value Value looked for
	 */
	public void setSelectedObject(Object value)
	{
		if (data == null)
			return;
		for (int i = 0; i < data.length; i++)
		{
			// Every matching item is selected in turn, so with duplicates the last match wins.
			if (data[i].equals(value))
				setSelectedIndex(i);
		}
	}

	/**
	 * Selects the row of the list matching the index.
	 *
	 * @param selectedIndex Row to select
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		if (selectedIndex >= 0 && selectedIndex < buttons.length)
		{
			// Plain buttons are clicked so their listener runs; toggle buttons are selected and
			// the change listener updates the index and runs the action.
			if (!(buttons[selectedIndex] instanceof JToggleButton))
				buttons[selectedIndex].doClick();
			else
				buttons[selectedIndex].setSelected(true);
		}
	}

	/**
	 * Retrieves the index of the currently selected list.
	 *
	 * @return The index of the currently selected item.
	 */
	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	/**
	 * Sets the action to run when an item in the list is selected.
	 *
	 * @param index Index of selection
	 * @param action to perform if selected
	 */
	public void setSelectionAction(int index, FAction action)
	{
		// Throws ArrayIndexOutOfBoundsException for an index outside the data range.
		if (actions != null)
			actions[index] = action;
	}

	/**
	 * Sets the action to run when an item in the list is selected.
	 *
	 * @param value The item value to perform the action
	 * @param action to perform if selected
	 */
	public void setSelectionAction(Object value, FAction action)
	{
		if (data != null)
		{
			for (int i = 0; i < data.length; i++)
			{
				if (data[i].equals(value))
					setSelectionAction(i, action);
			}
		}
	}

	/**
	 * Has no effect for this list.
	 *
	 * @param number Maximum number of rows
	 */
    public void setRows(int number)
    {
    }

	private class ButtonChangeListener implements ChangeListener, ActionListener
	{
		private int index;

		public ButtonChangeListener(int index)
		{
			this.index = index;
		}

		public void actionPerformed(ActionEvent e)
		{
			selectButton();
		}

		public void stateChanged(ChangeEvent e)
		{
			// A ButtonGroup deselects the old button too; only the newly selected one updates the
			// index.
			if (buttons[index].isSelected() && selectedIndex != index)
				selectButton();
		}

		private void selectButton()
		{
			selectedIndex = index;
			if (actions != null && actions[index] != null)
				actions[index].performFAction(_this);
		}
	}

	private class ListLayout implements LayoutManager
	{
		private int buffer = 10;

		public ListLayout() {}

		public void addLayoutComponent(String name, Component comp) {}

		public void layoutContainer(Container target)
		{
			int w = preferredLayoutSize(target).width;

			// The column is centred; with content wider than the panel x becomes negative.
			int x = (target.getSize().width - w) / 2;
			int y = 0;

            Component[] components = target.getComponents();

    		for (int i = 0; i < components.length; i++)
    		{
				// RoundButtons keep their own preferred size; every other child is stretched to
				// the column width.
				if (components[i] instanceof RoundButton)
					components[i].setSize(components[i].getPreferredSize());
				else
            		components[i].setSize(w, components[i].getPreferredSize().height);
            	components[i].setLocation(x, y);
				y += buffer + components[i].getSize().height;
    		}
		}

		public Dimension minimumLayoutSize(Container target)
		{
			return preferredLayoutSize(target);
		}
    
		public Dimension preferredLayoutSize(Container target)
		{
	    	Component[] components = target.getComponents();
    		int h = 0;
    		int w = 0;
    
    		for (int i = 0; i < components.length; i++)
    		{
         		Dimension d = components[i].getPreferredSize();
        		w = Math.max(w, d.width);
            	h = h + d.height;
    		}
    		//add the y buffer so we have some room between components
      return new Dimension(w, h + (buffer * (components.length - 1)));
		}

		public void removeLayoutComponent(Component comp) {}

    }  // end ListLayout

	public Dimension getPreferredSizeGivenWidth(int availableWidth)
	{
		return null;
	}
}
