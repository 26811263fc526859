/*
 * Declares a list component: data set with or without per-item actions, actions attached by index
 * or value, selection read and written by index or object, and a settable row count and prefix
 * mode.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;

public interface TextList extends FComponent {
	public static final int PREFIX_MODE_NONE = 0;
	public static final int PREFIX_MODE_NUMBER_DOT = 1;
	public static final int PREFIX_MODE_NUMBER_EQUAL = 2;
	public void setFValueMode(int mode);
	public Object getSelectedObject();
	public void setSelectedObject(Object value);
	public int getSelectedIndex();
	public void setSelectedIndex(int index);
	public void setData(Object[] data);
	public void setData(Object[] data, FAction[] actions);
	public void setSelectionAction(int index, FAction action);
	public void setSelectionAction(Object value, FAction action);
	public void setRows(int rows);
}
