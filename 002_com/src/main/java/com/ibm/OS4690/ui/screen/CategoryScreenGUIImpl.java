/*
 * Shows a Category hierarchy as a Swing JTree on the left of a split pane, with the selected
 * category's content component on the right. setRootCategory rebuilds the tree model and the
 * category-to-node map, selects the root and expands every node. Selections from the tree and from
 * code both go through setSelectedCategory, which syncs the tree selection, runs the selection
 * callback and swaps the right-hand component. The handlingSelection flag keeps the tree listener
 * from re-entering while the selection is set in code.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.gui.GUIFContainer;
import com.ibm.OS4690.ui.gui.GUISingleComponentLayout;

import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class CategoryScreenGUIImpl extends ContentScreenImpl implements CategoryScreen {

	/**
	 * Tree node payload pairing a Category with its label; the JTree renders the node through
	 * toString.
	 */
	private class CategoryTreeUserObject {
		private Category category;
		private String text;

		public CategoryTreeUserObject(Category category) {
			super();
			this.category = category;
			this.text = category.getCategoryText();
			
			// When system property com.ibm.OS4690.cfg4690.dashsubstring is "true", the label keeps
			// only the trimmed text after the first dash, e.g. "12 - Sales" becomes "Sales"; text
			// without a dash is unchanged.
			if (System.getProperties().getProperty("com.ibm.OS4690.cfg4690.dashsubstring", "false").equals("true")) {
				if (text.indexOf('-') > -1) {
					text = text.substring(text.indexOf('-') + 1, text.length()).trim();
					
				}
			}
		}

		public Category getCategory() {
			return category;
		}

		public String toString() {
			return text;
		}
	}

	private GUIFContainer content;

	private JSplitPane split;
	private JTree tree;
	private Category selectedCategory;

	private Category root;

	private FAction selectionAction;

	/**
	 * Category to DefaultMutableTreeNode map, rebuilt by setRootCategory and read by
	 * setSelectedCategory to build tree paths.
	 */
	private Hashtable cat2node;

	private boolean handlingSelection;

	public CategoryScreenGUIImpl() {

		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();

		// The local content is the outer container inherited from ContentScreenImpl and hosts the
		// split pane; the field this.content is a separate container used as the split's first
		// right side.
		GUIFContainer content = (GUIFContainer) getContent();
		this.content = (GUIFContainer) FToolkit.getFToolkit().createFContainer();

		tree = new JTree();
		tree.setRootVisible(false);
		renderer.setLeafIcon(null);
		renderer.setClosedIcon(null);
		renderer.setOpenIcon(null);
		renderer.setFont(new Font("dialog", Font.BOLD, 15));
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(renderer);
		split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, tree,
				this.content);

		content.setFLayout(null);
		content.setLayout(new GUISingleComponentLayout());
		content.add(split);

		tree.addTreeSelectionListener(new TreeSelectionListener() {

			public synchronized void valueChanged(TreeSelectionEvent e) {

				// Handles only added paths, and skips events raised while setSelectedCategory is
				// itself setting the tree selection.
				if (!handlingSelection && e.isAddedPath()) {
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) e
							.getPath().getLastPathComponent();
					CategoryTreeUserObject obj = (CategoryTreeUserObject) selectedNode
							.getUserObject();
					Category category = obj.getCategory();
					setSelectedCategory(category);
				}
			}

		});
	}

	/**
	 * The node map and tree model are rebuilt before selecting, because setSelectedCategory looks
	 * nodes up in cat2node. The divider is 5 pixels wide when the root has subcategories and 0
	 * otherwise.
	 */
	public void setRootCategory(Category root) {
		cat2node = new Hashtable();
		this.root = root;
		createTreeModel();
		setSelectedCategory(root);
		if (root != null) {
			this.setTitle(root.getCategoryText());
			if (root.hasSubcategories() ) {
				split.setDividerSize(5);
			} else {
				split.setDividerSize(0);
			}
			expandAll();
		}
	}

	public Category getRootCategory() {
		return root;
	}

	public Category getSelectedCategory() {
		return selectedCategory;
	}

	/**
	 * Builds the TreePath by walking parent links upward and inserting each node at the front,
	 * e.g. C under B under root R gives [R-node, B-node, C-node]. Then stores the category, runs
	 * the callback (printing and swallowing its exceptions) and shows the category's content on
	 * the right if it has any. A null argument changes nothing.
	 */
	public synchronized void setSelectedCategory(Category selectedCategory) {
		handlingSelection = true;
		if (selectedCategory != null) {
			Vector path = new Vector();
			Category cat = selectedCategory;
			while (cat != null) {
				path.insertElementAt(cat2node.get(cat), 0);
				cat = cat.getParent();
			}

			Object[] nodes = new Object[path.size()];
			path.copyInto(nodes);
			TreePath tpath = new TreePath(nodes);
			tree.setSelectionPath(tpath);

			this.selectedCategory = selectedCategory;

			if (selectionAction != null) {
				try {
					selectionAction.performFAction(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (selectedCategory.getContent() != null) {
				Component component = (Component) selectedCategory.getContent();
				split.setRightComponent(component);
			}
		}
		handlingSelection = false;

	}

	public void selectParent() {
		setSelectedCategory(selectedCategory.getParent());
	}

	public void setSelectionAction(FAction selectionAction) {
		this.selectionAction = selectionAction;
	}

	/**
	 * The root gets a node with no user object; the tree hides its root, so only descendants are
	 * shown.
	 */
	private void createTreeModel() {
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
		DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
		cat2node.put(root, rootNode);
		if (root.hasSubcategories()) {
			createTreeNodes(treeModel, rootNode, root);
		}

		tree.setModel(treeModel);

	}

	/**
	 * Adds one node per subcategory at index i under its parent, registering each in cat2node, and
	 * recurses depth first.
	 */
	private void createTreeNodes(DefaultTreeModel treeModel,
			DefaultMutableTreeNode node, Category parent) {
		Category[] children = parent.getSubcategories();
		for (int i = 0; i < children.length; i++) {
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode();
			childNode.setUserObject(new CategoryTreeUserObject(children[i]));
			treeModel.insertNodeInto(childNode, node, i);
			cat2node.put(children[i], childNode);

			if (children[i].hasSubcategories()) {
				createTreeNodes(treeModel, childNode, children[i]);
			}
		}

	}

	private void expandAll() {
		TreeModel model = tree.getModel();
		Object node = model.getRoot();
		Object[] path = new Object[1];
		path[0] = node;
		expandAll(tree, model, node, path);
	}

	/**
	 * Expands each non-leaf node depth first; path holds the node chain from the root, and its
	 * last slot is overwritten for each child before recursing.
	 */
	private void expandAll(JTree tree, TreeModel model, Object node,
			Object[] parentPath) {
		if (!model.isLeaf(node)) {
			tree.expandPath(new TreePath(parentPath));
			Object[] path = new Object[parentPath.length + 1];
			System.arraycopy(parentPath, 0, path, 0, parentPath.length);

			int count = model.getChildCount(node);
			for (int i = 0; i < count; i++) {
				Object child = model.getChild(node, i);
				path[path.length - 1] = child;
				expandAll(tree, model, child, path);
			}
		}
	}

	

	/**
	 * Prefers the selected category's help text and falls back to the screen's own.
	 */
	public String getHelpString() {
		String helpString = null;
		if (selectedCategory != null) {
			helpString = selectedCategory.getHelpString();
		}
		
		if (helpString == null) {
			helpString = super.getHelpString();
		}
		return helpString;
	}

}
