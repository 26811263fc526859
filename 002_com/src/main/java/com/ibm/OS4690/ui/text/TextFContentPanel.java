/*
 * Shows a long list of components one page at a time. Every added component goes into
 * allComponents, but only the slice from firstComponentIndex to lastComponentIndex is placed in
 * the inner content container. A label on the bottom row gives page-up and page-down hints. add,
 * remove, setSize and paging all call updateContent, which recomputes the slice and rebuilds the
 * inner container while its layout and focus updates are held off. A static field marks the one
 * active panel, and only that panel shows its navigation label. The layout is fixed at
 * construction, and later setFLayout calls throw.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Dimension;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Presents an FContainer with a controllable area in which components can be
 * laid out.
 */
public class TextFContentPanel extends TextFContainer implements FContentPanel {

	/**
	 * Inner container that holds the visible slice; while changingContent is true it skips layout
	 * and focus-index adjustment, so the bulk remove and add in updateContent cost only one layout
	 * at the end.
	 */
	private static class InnerContent extends TextFContainer {
		private TextFContentPanel contentPanel;

		private boolean changingContent;

		InnerContent(TextFContentPanel contentPanel) {
			super();
			this.contentPanel = contentPanel;
			this.contentPanel = contentPanel;
			this.changingContent = false;
		}

		public void setChangingContent(boolean b) {
			this.changingContent = b;
		}

		protected boolean updateFocus() {
			if (this.changingContent) {
				return false;
			}
			return true;
		}

		/* (non-Javadoc)
		 * @see com.ibm.OS4690.ui.text.TextFContainer#doLayout()
		 */
		public void doLayout() {
			if (!this.changingContent){
				super.doLayout();
			}
		}

	}

	/**
	 * Sizes are taken over allComponents rather than just the visible slice, so the panel reports
	 * room for its largest component.
	 */
	private class TextContentPanelLayout implements FLayoutManager {

		public Dimension minimumLayoutSize(FContainer container) {
			Dimension d = new Dimension(0, 0);
			for (int i = 0; i < allComponents.size(); i++) {
				FComponent c = (FComponent) allComponents.elementAt(i);
				Dimension cd = c.getMinimumSize();
				d.width = Math.max(d.width, cd.width);
				d.height = Math.max(d.height, cd.height);
			}
			return d;
		}

		public Dimension preferredLayoutSize(FContainer container) {
			Dimension d = new Dimension(0, 0);
			for (int i = 0; i < allComponents.size(); i++) {
				FComponent c = (FComponent) allComponents.elementAt(i);
				Dimension cd = c.getPreferredSize();
				d.width = Math.max(d.width, cd.width);
				// One extra row is reserved for the navigation label; for example, child heights
				// of 4 and 6 give a preferred height of 7.
				d.height = Math.max(d.height, cd.height + 1); // for the navigation message
			}
			return d;
		}

		public void layoutContainer(FContainer container) {
			
			// The label takes the bottom row at full width, and the content gets the remaining
			// height above it.
			lblPgUpPgDown.setSize(container.getSize().width, lblPgUpPgDown.getPreferredSize().height);
			lblPgUpPgDown.setLocation(0, container.getSize().height - 1);

			content.setLocation(0, 0);
			content.setSize(container.getSize().width, container.getSize().height - lblPgUpPgDown.getSize().height);

		}

	}

	static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
	private static final String NAV_PGUP = rb.getString("ContentPanelUp"); //$NON-NLS-1$
	private static final String NAV_PGUP_PGDN = rb.getString("ContentPanelUpDown"); //$NON-NLS-1$
	private static final String NAV_PGDN = rb.getString("ContentPanelDown"); //$NON-NLS-1$

	/**
	 * Shared by all instances; setActiveFContentPanel switches it and deactivates the previous
	 * holder.
	 */
	private static TextFContentPanel activeContentPanel;
	protected static TextFContentPanel getActiveContentPanel(){
		return activeContentPanel;
	}
	
	private InnerContent content;

	private Vector allComponents = new Vector();

	private int firstComponentIndex;
	private int lastComponentIndex;

	private TextFLabel lblPgUpPgDown;

	/**
	 * Set once the constructor has installed its own layout, after which setFLayout throws.
	 */
	private boolean disableSetLayout = false;

	public TextFContentPanel() {
		super();
		this.lblPgUpPgDown = new TextFLabel();
		this.lblPgUpPgDown.setVisible(false);
		// super.add is used so the label and content become real children; this class's add only
		// records components in allComponents.
		super.add(lblPgUpPgDown);
		content = new InnerContent(this);
		super.add(content);
		this.setFLayout(new TextContentPanelLayout());
		this.disableSetLayout = true;
	}

	/**
	 * Returns true if paging is occuring using this content panel.
	 * @return
	 */
	protected boolean needPageUpPageDown(){
		return this.lblPgUpPgDown.isVisible();
	}
	
	/**
	 * Walks forward from firstComponentIndex (sign 1) or backward from one before it (sign -1).
	 * Each component costs its preferred height at width 80 plus one row, taken from the content
	 * height minus 5. For example, a content height of 20 gives 15 rows; with each component
	 * costing 4, indices 0 to 3 are consumed, leaving -1 and i=4. The rollback then makes i=3, so
	 * lastComponentIndex becomes 3.
	 */
	private void recalculateComponentIndices(int indexIncSign) {

		int heightRemaining = this.content.getSize().height - 5; // fudge for page up/page down text

		int holdFirst = this.firstComponentIndex;
		
		if (indexIncSign < 0){
			this.firstComponentIndex--;
		}
		
		int i = this.firstComponentIndex;
		while (i < this.allComponents.size() && i >= 0
				&& heightRemaining > 0) {
			heightRemaining -= (1 + ((FComponent) this.allComponents
					.elementAt(i)).getPreferredSizeGivenWidth(80).height);
			i = i + indexIncSign;
		}

		// roll back the one that pushed us over
		if (heightRemaining < 0) {
			i = i - indexIncSign;
		}
		
		// With an empty list the clamp yields -1, so updateContent's add loop relies on its i <
		// size check.
		i = Math.max(0, i);
		i = Math.min(this.allComponents.size()-1, i);
		if (indexIncSign > 0){
			this.lastComponentIndex = Math.max(i, this.firstComponentIndex);
		} else {
			// Going backward, the new page ends just before the old first index and starts at the
			// lowest index reached, capped at that same value.
			this.lastComponentIndex = holdFirst - 1;
			this.firstComponentIndex = Math.min(i, holdFirst - 1); // ensure that first index is an accurate decrement
		}
		
		updateNavigationMessage();
	}

	protected void handlePageDown() {
		// The next page begins after the current last; updateContent then works out its end.
		if (this.lastComponentIndex + 1 < this.allComponents.size()) {
			this.firstComponentIndex = this.lastComponentIndex + 1;
			updateContent();
		}
	}

	protected void handlePageUp() {
		if (this.firstComponentIndex > 0) {
			recalculateComponentIndices(-1);
			updateContent();
		}
	}

	private void updateContent() {

		if (this.content != null) {

			// The panel is hidden during the rebuild and its earlier visibility restored
			// afterwards, so repaint, which needs a visible tree, skips the single removes and
			// adds.
			boolean isVisible = this.isVisible();
			this.setVisible(false);
			
			// clean up content panel
			FComponent[] oldComponents = this.content.getFComponents();

			// reset first component if necessary
			recalculateComponentIndices(1);

			// Suppresses InnerContent's layout and focus-index updates until the slice is rebuilt;
			// doLayout below then lays it out once.
			this.content.setChangingContent(true);

			for (int i = 0; i < oldComponents.length; i++) {
				this.content.remove(oldComponents[i]);
			}

			for (int i = this.firstComponentIndex; i <= this.lastComponentIndex && i < this.allComponents.size(); i++) {
				this.content.add((FComponent) this.allComponents.elementAt(i));
			}

			this.content.setChangingContent(false);

			this.content.doLayout();
			this.setVisible(isVisible);

			((TextFToolkit) FToolkit.getFToolkit()).getFocusManager()
					.getFocus();
		}
	}

	public void setFLayout(FLayoutManager mgr) {
		if (this.disableSetLayout) {
			throw new RuntimeException(
					"Cannot override layout manager of FContentPanel");
		}
		super.setFLayout(mgr);
	}

	private void updateNavigationMessage() {
		// The text reflects whether pages exist before the slice, after it, or both, but the label
		// is shown only on the active panel. When everything fits it is hidden on any panel.
		if (this.firstComponentIndex > 0) {

			// show label
			if (this.lastComponentIndex < this.allComponents.size() - 1) {
				this.lblPgUpPgDown.setText(NAV_PGUP_PGDN);
			} else {
				this.lblPgUpPgDown.setText(NAV_PGUP);
			}
			
			if (activeContentPanel == this){
				this.lblPgUpPgDown.setVisible(true);
			}
			
		} else if (this.lastComponentIndex < this.allComponents.size() - 1) {

			// show label
			this.lblPgUpPgDown.setText(NAV_PGDN);
			if (activeContentPanel == this){
				this.lblPgUpPgDown.setVisible(true);
			}

		} else {

			// hide label
			this.lblPgUpPgDown.setText("");
			this.lblPgUpPgDown.setVisible(false);

		}

		this.lblPgUpPgDown.repaint();
	}

	public void add(FComponent component) {
		// Duplicates are ignored; each accepted change rebuilds the visible page.
		if (!this.allComponents.contains(component)) {
			this.allComponents.addElement(component);
			updateContent();
		}
	}

	public void remove(FComponent component) {
		if (this.allComponents.contains(component)) {
			this.allComponents.removeElement(component);
			updateContent();
		}
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		updateContent();
	}

	/**
	 * Returns all of the the components such that they may be added to or
	 * removed from this content panel.
	 * 
	 * @return
	 */
	public FComponent[] getFComponents() {
		// Returns a fresh copy on each call that covers every component, not just the visible
		// page.
		FComponent[] c = new FComponent[this.allComponents.size()];
		this.allComponents.copyInto(c);
		return c;
	}

	public void setActiveFContentPanel(){
		// The previous active panel hides its label before this one takes over and recomputes its
		// own.
		if (activeContentPanel != null){
			activeContentPanel.deactivate();
		}
		activeContentPanel = this;
		updateNavigationMessage(); // resets the visibility of the navigation label if necessary
	}
	
	protected void deactivate() {
		this.lblPgUpPgDown.setVisible(false);
	}
	
}
