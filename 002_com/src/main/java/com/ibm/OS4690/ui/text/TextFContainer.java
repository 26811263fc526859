package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.FVerticalLayout;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Defaults to a vertical layout. focusIndex names the child that has, or contains, the focus, and
 * is -1 when there are no children.
 */
public class TextFContainer extends TextFComponent implements FContainer {

	static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
	
	private FLayoutManager layout;
	private Vector components;

	/**
	 * Cached result of getFComponents. add and remove set it to null so the next call rebuilds it.
	 */
	private FComponent[] componentsA;

	protected int focusIndex = -1;

	public TextFContainer() {
		super();
		this.components = new Vector();
		FVerticalLayout verticalLayout = new FVerticalLayout();
		this.setFLayout(verticalLayout);
	}

	public void dumpTree() {
		dumpSpace = dumpSpace + "  ";
		System.err.println(dumpSpace + this);
		for (int i = 0; i < this.components.size(); i++) {
			((TextFComponent) this.components.elementAt(i)).dumpTree();
		}
		dumpSpace = dumpSpace.substring(0, dumpSpace.length() - 2);
	}
	
	protected boolean containsFComponent(FComponent component){
		return this.components.contains(component);
	}

	/**
	 * Returns the next focusable component in this container. If wrap is true
	 * the focus gets wrapped around to first focusable component in this
	 * container in the event that this container has no more focusable
	 * components.
	 * 
	 * @return
	 */
	protected TextFComponent nextFocus(boolean wrap) {

		if (!this.isVisible()){
			return null;
		}
		
		if (this.components.size() > 0) {

			// determine the struct of components to check for focusability
			if (this.focusIndex >= 0 && this.focusIndex < this.components.size()) {
				// A leaf at focusIndex is the current focus, so step past it. A container is kept
				// so its own nextFocus can move inside it. An index out of range restarts at 0.
				if (!(this.components.elementAt(this.focusIndex) instanceof TextFContainer)){
					this.focusIndex++;
				}
			} else {
				this.focusIndex = 0;
			}

			// scan all components for focus
			for (int i = this.focusIndex; i < this.components.size(); i++) {
				TextFComponent c = (TextFComponent) this.components.elementAt(i);

				if (c instanceof TextFContainer) {
					TextFContainer cont = (TextFContainer) c;
					// Nested containers are always asked without wrap, so once a child container
					// runs out, focus moves on to its next sibling.
					TextFComponent next = cont.nextFocus(false);
					if (next != null) {
						return next;
					}
				} else if (c.isFocusTraversable() && c.isEnabled() && c.isVisible()) {
					// focusIndex is left on this child so getFocus finds it later.
					return c; // this component is new focus
				}
				
				// couldn't find focus, advance to next component
				this.focusIndex++;
			}

			// no component can get focus at this index level, wrap or return null
			if (wrap) {
				// The retry passes wrap=false, so a container with nothing focusable returns null
				// instead of recursing again.
				this.focusIndex = -1;
				return this.nextFocus(false);
			} else {
				return null;
			}
			
		} else {
			// no components, just return
			this.focusIndex = -1;
			return null;
		}
	}

	/**
	 * Returns the previous focusable component in this container. If wrap is
	 * true the focus gets wrapped around to last focusable component in this
	 * container in the event that this container has no more focusable
	 * components.
	 * 
	 * @return
	 */
	protected TextFComponent previousFocus(boolean wrap) {

		if (!this.isVisible()){
			return null;
		}
		
		if (this.components.size() > 0) {

			// determine the struct of components to check for focusability
			if (this.focusIndex >= 0 && this.focusIndex < this.components.size()) {
				// Mirror of nextFocus: step before a leaf, stay on a container, and start from the
				// last child when the index is out of range.
				if (!(this.components.elementAt(this.focusIndex) instanceof TextFContainer)){
					this.focusIndex--;
				}
			} else {
				this.focusIndex = this.components.size() - 1;
			}
			
			// scan all components for focus
			for (int i = this.focusIndex; i >= 0; i--) {
				TextFComponent c = (TextFComponent) this.components.elementAt(i);
				if (c instanceof TextFContainer) {
					TextFContainer cont = (TextFContainer) c;
					TextFComponent next = cont.previousFocus(false);
					if (next != null) {
						return next;
					}					
				} else if (c.isFocusTraversable()  && c.isEnabled() && c.isVisible()) {
					return c; // this component is new focus

				}
				
				// couldn't find focus, advance to previous component
				this.focusIndex--;
			}

			// no component can get focus at this index level, wrap or return null
			if (wrap) {
				this.focusIndex = -1;
				return this.previousFocus(false);
			} else {
				return null;
			}
			
		} else {
			// no components, just return
			this.focusIndex = -1;
			return null;
		}
	}
	
	/**
	 * Returns the component that appears to have focus within the UI.
	 * @return
	 */
	protected TextFComponent getFocus(){
		if (!this.isVisible()){
			return null;
		}
		if (this.focusIndex >= 0 && this.focusIndex < this.components.size()){
			TextFComponent c = (TextFComponent)this.components.elementAt(this.focusIndex);
			// Follows focusIndex down through nested containers. Returns null if the indexed child
			// has since become hidden, disabled or not traversable.
			if (c instanceof TextFContainer){
				return ((TextFContainer)c).getFocus();
			}
			if (c != null && c.isVisible() && c.isEnabled() && c.isFocusTraversable()){
				return c; 
			}
		}
		return null; // no focus at all
	}

	public void add(FComponent component) {
		if (component == null) {
			return;
		}
		// Duplicates are ignored. A TextWindow cannot be a child, and adding one throws.
		if (!this.components.contains(component)) {
			if (component instanceof TextWindow) {
				throw new RuntimeException(rb.getString("ContainerException"));
			}
			this.componentsA = null;
			((TextFComponent) component).setParent(this);
			this.components.addElement(component);
			this.doLayout();
			
			// if we update the focus, notify focus change
			if (updateFocus()){
				((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus(); // notifies if focus changed
			}
		}
	}

	/**
	 * If this method returns true the remove/add methods will affect the focus. In most
	 * cases this should return true, but the FContentPanel has its own way of handling
	 * focus so it overrides this to avoid resetting the global focus.
	 * @return
	 */
	protected boolean updateFocus() {
		return true;
	}

	public void remove(FComponent component) {
		if (component == null) {
			return;
		}
		if (this.components.contains(component)) {
			this.componentsA = null;
			((TextFComponent) component).setParent(null);
			// update focus if necessary to avoid modification of a further list
			// 0 1 2 3 focusIndex => 1
			// 0 2 3 remove 1 from index before focus
			//   2 3 subtract 1 from focusIndex to get new focus
			if (updateFocus() && this.components.indexOf(component) <= this.focusIndex) {
				Thread.dumpStack();
				this.focusIndex--;
			}
			this.components.removeElement(component);

			// recalc bounds for components within the current bounds
			this.doLayout();
			
			// notify of focus change
			((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
		}
	}

	public void removeAll() {
		if (this.components.size() == 0) {
			return;
		}
		this.componentsA = null;
		Enumeration e = this.components.elements();
		while (e.hasMoreElements()) {
			((TextFComponent) e.nextElement()).setParent(null);
		}
		this.components.removeAllElements();

		this.doLayout();
		
		// notify of focus change
		((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
		
	}

	/**
	 * With a layout manager, sizes come from the layout rather than from width and height.
	 */
	public Dimension getMinimumSize() {
		if (this.layout != null) {
			return this.layout.minimumLayoutSize(this);
		}
		return super.getMinimumSize();
	}

	public Dimension getPreferredSize() {
		Dimension dim;
		if (this.layout != null) {
			dim = this.layout.preferredLayoutSize(this);
		} else {
			dim = super.getPreferredSize();
		}
		return dim;
	}
	
	public Dimension getPreferredSizeGivenWidth(int width){
		Dimension d = this.getPreferredSize();
		if (d.width > width){
			return new Dimension(width, d.height);
		}
		return d;
	}

	public void paint(TextGraphics g) {
		super.paint(g);
		for (int i = 0; i < this.components.size(); i++) {
			try {
				// Children are painted after the background fill so they appear on top. The shared
				// graphics object is retargeted to each child.
				TextFComponent c = (TextFComponent) this.components.elementAt(i);
				if (c.isVisible()) {
					g.setTarget(c);
					c.paint(g);
				}
			} catch (Throwable t) {
				t.printStackTrace();
				System.exit(1);
			}
		}
	}

	public FComponent[] getFComponents() {
		if (this.componentsA == null) {
			this.componentsA = new FComponent[this.components.size()];
			this.components.copyInto(this.componentsA);
		}
		return this.componentsA;
	}

	public void doLayout() {
		// Layout is skipped for an empty container, but the repaint still happens.
		if (layout != null && this.components.size() > 0) {
			this.layout.layoutContainer(this);
		}
		// this is here to instruct this container to paint
		repaint();
	}

	public void setFLayout(FLayoutManager mgr) {
		this.layout = mgr;
	}

	/**
	 * Returns the layout manager used to layout the components in this
	 * container.
	 * 
	 * @return
	 */
	public FLayoutManager getFLayout() {
		return this.layout;
	}

	public void setSize(int width, int height) {
		boolean isChange = false;
		// Layout only re-runs when the size actually changes.
		if (width != this.width || height != this.height) {
			isChange = true;
		}
		super.setSize(width, height);
		if (isChange) {
			this.doLayout();
		}
		
	}
	
	public void setVisible(boolean visible){
		super.setVisible(visible);
		// Once the whole tree is shown, the focus manager re-evaluates which component has the
		// focus.
		if (isTreeVisible()){
			((TextFToolkit)FToolkit.getFToolkit()).getFocusManager().getFocus();
		}
	}

}
