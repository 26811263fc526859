package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;

import java.awt.Dimension;

/**
 * This is the TextMode implementation of TextDropList
 * 
 */
public class TextDropList extends TextFLabel implements TextList {
	/**
	 * The list lives in its own window so it can appear over other components when shown.
	 */
	TextListImpl list = new TextListImpl(2);
	TextWindow win = new TextWindow();
	
	/**
	 * Constructor for TextDropList
	 */
	public TextDropList() {
		super();
		// register for selection action on the list
		list.setGeneralSelectionAction(new FAction() {
			// set the label text to the list selected object
		public void performFAction(Object obj) {
				if (list.getSelectedObject()!= null)
					setText(list.getSelectedObject().toString());
			}});
		
		// A null layout lets the list keep its absolute location at 0,0.
		win.setFLayout(null);
		list.setLocation(0,0);
		list.drawBorder(true);
		win.add(list);		
	}
	
	/**
	 * @see com.ibm.OS4690.ui.FComponent#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		// The width follows the list, but the height stays the label's own, so the closed drop
		// list takes up one label height.
		return new Dimension(list.getPreferredSize().width, height);
	}

	/**
	 * @see com.ibm.OS4690.ui.FComponent#getPreferredSizeGivenWidth(int)
	 */
	public Dimension getPreferredSizeGivenWidth(int width) {
		return new Dimension(list.getPreferredSizeGivenWidth(width).width, height);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setFValueMode(int)
	 */
	public void setFValueMode(int mode) {
		list.setFValueMode(mode);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#getFValue()
	 */
	public Object getFValue() {
		return list.getFValue();
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setFValue(Object)
	 */
	public void setFValue(Object value) {
		list.setFValue(value);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#getSelectedObject()
	 */
	public Object getSelectedObject() {
		return list.getSelectedObject();
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setSelectedObject(Object)
	 */
	public void setSelectedObject(Object obj) {
		list.setSelectedObject(obj);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#getSelectedIndex()
	 */
	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setSelectedIndex(int)
	 */
	public void setSelectedIndex(int index) {
		list.setSelectedIndex(index);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setData(Object[])
	 */
	public void setData(Object[] objects) {
		list.setData(objects);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setData(Object[], FAction[])
	 */
	public void setData(Object[] objects, FAction[] actions) {
		list.setData(objects, actions);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setSelectionAction(int, FAction)
	 */
	public void setSelectionAction(int index, FAction action) {
		list.setSelectionAction(index, action);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setSelectionAction(Object, FAction)
	 */
	public void setSelectionAction(Object label, FAction action) {
		list.setSelectionAction(label, action);
	}

	/**
	 * @see com.ibm.OS4690.ui.FList#setRows(int)
	 */
	public void setRows(int rows) {
		list.setRows(rows);
	}
	
	/**
	 * Make the list portion of the droplist become visible
	 */
	protected void showList() {
		// The window opens at the label's absolute position, covering the label.
		int x = getAbsolutePosition().x;
		int y = getAbsolutePosition().y;
		// The list and the window are both sized to the list's preferred size so that the window
		// fits exactly.
		list.setSize(list.getPreferredSize());
		win.setSize(list.getPreferredSize());
		win.setLocation(x,y);
		win.setVisible(true);
	}
	
	/**
	 * Hide the list portion of the droplist
	 */
	protected void hideList() {
		win.setVisible(false);
	}

}
