/*
 * Screen contract for showing a category's data along with a set of toolbar actions.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;

public interface DataActionScreen extends Screen {
	public void setData(Category category);
	public Category getData();
	public void setActions(ToolBarAction[] actions);
}
