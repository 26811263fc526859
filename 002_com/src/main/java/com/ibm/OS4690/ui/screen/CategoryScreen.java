/*
 * Screen contract for navigating a Category tree: set a root, read or change the selected
 * category, step to its parent, and register a selection callback.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;

public interface CategoryScreen extends Screen {
	public void setRootCategory(Category root);

	public Category getRootCategory();

	public Category getSelectedCategory();

	public void setSelectedCategory(Category category);

	public void selectParent();

	public void setSelectionAction(FAction action);
}
