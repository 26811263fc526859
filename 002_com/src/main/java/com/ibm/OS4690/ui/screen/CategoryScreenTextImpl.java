/*
 * Shows a Category hierarchy as text-mode menus, one level at a time. createPanels builds a
 * container with an FMenu of the children for each category that has subcategories; leaf
 * categories map to their own content. setSelectedCategory swaps the screen content. When the
 * category changes, it also updates the title, fires deactivation on the old category and
 * activation on the new one. It then runs the selection callback.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FToolkit;

import java.util.Hashtable;

public class CategoryScreenTextImpl extends ContentScreenImpl implements
		CategoryScreen {

	private class MenuCategoryWrapper {
		private Category category;

		public MenuCategoryWrapper(Category category) {
			super();
			this.category = category;
		}

		public Category getCategory() {
			return category;
		}

		public String toString() {
			return category.getCategoryText();
		}
	}

	private Category root;
	private Category activeCategory;
	private Hashtable cat2panel;

	private FAction selectionAction;

	/**
	 * Reactivating the screen reruns the selection callback when both a category and a callback
	 * are set.
	 */
	public void activateScreen(boolean active) {
		super.activateScreen(active);

		if (active && activeCategory != null && selectionAction != null) {
			selectionAction.performFAction(this);
		}
	}

	public void setRootCategory(Category root) {
		this.root = root;
		createPanels();

		if (root != null) {
			setSelectedCategory(root);
		}
	}

	public Category getRootCategory() {
		return root;

	}

	private void createPanels() {
		cat2panel = new Hashtable();
		createPanels(root);
	}

	/**
	 * Recurses depth first, so each descendant of the root gets an entry in cat2panel.
	 */
	private void createPanels(final Category category) {
		if (category.hasSubcategories()) {

			FContainer panel = FToolkit.getFToolkit().createFContainer();
			FList list = FToolkit.getFToolkit().createFMenu(0);

			Category[] subcategories = category.getSubcategories();
			MenuCategoryWrapper[] menuEntriesData = new MenuCategoryWrapper[subcategories.length];
			FAction[] menuEntriesActions = new FAction[subcategories.length];

			// One action serves every menu entry: it casts the source to FMenu and selects the
			// chosen entry's category, doing nothing when no entry is selected.
			FAction action = new FAction() {
				public void performFAction(Object source) {
					FMenu menu = (FMenu) source;
					MenuCategoryWrapper menuCategoryWrapper = (MenuCategoryWrapper) menu
							.getSelectedObject();
					if (menuCategoryWrapper != null) {
						setSelectedCategory(menuCategoryWrapper.getCategory());
					}
				}

			};

			for (int i = 0; i < subcategories.length; i++) {
				menuEntriesActions[i] = action;
				menuEntriesData[i] = new MenuCategoryWrapper(subcategories[i]);
				createPanels(subcategories[i]);
			}
			list.setData(menuEntriesData, menuEntriesActions);

			panel.add(list);

			cat2panel.put(category, panel);

		} else {
			cat2panel.put(category, category.getContent());
		}
	}

	public Category getSelectedCategory() {
		return activeCategory;
	}

	public void setSelectionAction(FAction action) {
		selectionAction = action;
	}

	/**
	 * Leaf content comes from the category itself rather than from cat2panel. Title and activation
	 * events fire only on a change of category, but the callback runs on every call while a
	 * category is active, even for a null argument.
	 */
	public void setSelectedCategory(Category category) {
		if (category != null) {

			Category oldCategory = activeCategory;
			activeCategory = category;

			FComponent content;
			if (category.hasSubcategories()) {
				content = (FComponent) cat2panel.get(category);
			} else {
				content = category.getContent();
			}
			setContent(content);

			if (oldCategory != activeCategory) {

				setTitle(category.getCategoryText());

				if (oldCategory != null) {
					oldCategory.fireActivationAction(false);
				}
				if (activeCategory != null) {
					activeCategory.fireActivationAction(true);
				}
			}

		}

		if (selectionAction != null && activeCategory != null) {
			selectionAction.performFAction(this);
		}

	}

	/**
	 * With nothing active, falls back to the root; a null parent leaves the selection unchanged
	 * apart from rerunning the callback.
	 */
	public void selectParent() {
		if (activeCategory != null) {
			setSelectedCategory(activeCategory.getParent());
		} else {
			setSelectedCategory(root);
		}

	}

	/**
	 * Prefers the active category's help text and falls back to the screen's own.
	 */
	public String getHelpString() {
		String helpString = null;
		if (activeCategory != null) {
			helpString = activeCategory.getHelpString();
		}

		if (helpString == null) {
			helpString = super.getHelpString();
		}
		return helpString;
	}
}
