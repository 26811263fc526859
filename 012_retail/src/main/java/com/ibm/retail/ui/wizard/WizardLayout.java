package com.ibm.retail.ui.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Card-like layout that shows one WizardPanel at a time, tracked by an index into the order panels
 * were added.
 */
public class WizardLayout implements LayoutManager2 {
    private ArrayList panels;
    private int currentIndex;
    private WizardContainer container;

    public WizardLayout() {
        panels = new ArrayList();
        currentIndex = 0;
    }

    public void setContainer(WizardContainer container) {
        this.container = container;
    }

    /**
     * Adds the specified component to the layout, using the specified
     * <code>constraints</code> object.
     *
     * @param comp        the component to be added.
     * @param constraints where/how the component is added to the layout.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        if (comp instanceof WizardPanel) {
            // Resets the index when the first panel arrives, so the first added panel is current.
            if (panels.isEmpty()) {
                currentIndex = 0;
            }
            WizardPanelInfo info = new WizardPanelInfo();
            panels.add(info);
            // The stored index equals the list position, and showPanel relies on it.
            info.index = panels.size() - 1;
            // The constraint must be a String name or null; any other type throws
            // ClassCastException.
            info.name = (String) constraints;
            info.panel = (WizardPanel) comp;
        } else {
            // Only WizardPanels are accepted, which keeps the casts in WizardContainer valid.
            throw new IllegalArgumentException("only a WizardPanel can be added to a WizardLayout!");
        }
    }

    /**
     * Adds the component <code>comp</code> to the layout without
     * associating a name with it.
     *
     * @param name ignored.
     * @param comp the component to be added.
     */
    public void addLayoutComponent(String name, Component comp) {
        // Adding through this overload stores a null name, so that panel cannot be reached by
        // showPanel.
        addLayoutComponent(comp, null);
    }

    /**
     * Returns the alignment along the x axis.  This specifies how
     * the component would like to be aligned relative to other
     * components.  The value should be a number between 0 and 1
     * where 0 represents alignment along the origin, 1 is aligned
     * the furthest away from the origin, 0.5 is centered, etc.
     *
     * @param target the Container that needs to be laid out
     */
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    /**
     * Returns the alignment along the y axis.  This specifies how
     * the component would like to be aligned relative to other
     * components.  The value should be a number between 0 and 1
     * where 0 represents alignment along the origin, 1 is aligned
     * the furthest away from the origin, 0.5 is centered, etc.
     *
     * @param target the Container that needs to be laid out
     */
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Invalidates the layout, indicating that it might need
     * to reset any cached calculations.
     *
     * @param target the Container that needs to be laid out
     */
    public void invalidateLayout(Container target) {
    }

    /**
     * Lays out the container.
     *
     * @param parent the Container that needs to be laid out
     */
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            if (!panels.isEmpty()) {
                Insets insets = parent.getInsets();
                int x = insets.left;
                int y = insets.top;

                int width = parent.getWidth() -
                        (insets.left + insets.right);

                int height = parent.getHeight() -
                        (insets.top + insets.bottom);

                // Only the current panel is positioned; it fills the parent minus its insets.
                Component comp = getCurrentPanel();
                comp.setBounds(x, y, width, height);
                // Layout itself makes the current panel visible, undoing addPanel's initial hide.
                if (!comp.isVisible()) {
                    comp.setVisible(true);
                }
            }
        }
    }

    public WizardPanel getCurrentPanel() {
        if (panels.isEmpty()) {
            return null;
        }
        WizardPanelInfo info = (WizardPanelInfo) panels.get(currentIndex);
        return info.panel;


    }

    /**
     * Calculates the maximum size dimensions for the specified
     * container, given the components it contains.
     *
     * @see java.awt.Component#getMaximumSize
     * @see LayoutManager
     */
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Calculates the minimum size dimensions for the specified
     * container, given the components it contains.
     *
     * @param parent the component to be laid out
     * @see java.awt.Component#getMinimumSize
     * @see LayoutManager
     */
    public Dimension minimumLayoutSize(Container parent) {
        // The size is the largest minimum among all panels plus insets, so switching pages does
        // not change the size.
        int width = 0;
        int height = 0;

        Insets insets = parent.getInsets();
        synchronized (parent.getTreeLock()) {
            int numcomponents = panels.size();
            for (int i = 0; i < numcomponents; i++) {
                // Assumes the component order matches the panels list order.
                Component comp = parent.getComponent(i);
                Dimension csize = comp.getMinimumSize();
                width = Math.max(csize.width, width);
                height = Math.max(csize.height, height);
            }
        }
        width += insets.left + insets.right;
        height += insets.top + insets.bottom;
        return new Dimension(width, height);
    }

    /**
     * Calculates the preferred size dimensions for the specified
     * container, given the components it contains.
     *
     * @param parent the Container to be laid out
     * @see #minimumLayoutSize
     */
    public Dimension preferredLayoutSize(Container parent) {
        int width = 0;
        int height = 0;

        Insets insets = parent.getInsets();
        synchronized (parent.getTreeLock()) {
            int numcomponents = panels.size();
            for (int i = 0; i < numcomponents; i++) {
                Component comp = parent.getComponent(i);
                Dimension csize = comp.getPreferredSize();
                width = Math.max(csize.width, width);
                height = Math.max(csize.height, height);
            }
        }
        width += insets.left + insets.right;
        height += insets.top + insets.bottom;
        return new Dimension(width, height);
    }

    /**
     * Removes the specified component from this layout.
     * This method is called when a container calls its
     * <code>remove</code> or <code>removeAll</code> methods.
     *
     * @param comp the component to be removed.
     * @see java.awt.Container#remove
     * @see java.awt.Container#removeAll
     */
    public void removeLayoutComponent(Component comp) {
        // Removes the entry holding this panel and renumbers the stored indices to match list
        // positions.
        for (int i = 0; i < panels.size(); i++) {
            if (((WizardPanelInfo) panels.get(i)).panel == comp) {
                panels.remove(i);
                for (int j = i; j < panels.size(); j++) {
                    ((WizardPanelInfo) panels.get(j)).index = j;
                }
                if (currentIndex > i || currentIndex >= panels.size()) {
                    currentIndex = Math.max(0, currentIndex - 1);
                }
                return;
            }
        }
    }

    public void previous() {
        if (panels.isEmpty()) {
            return;
        }

        int firstIndex = 0;
        // Stops at index 0; with currentIndex 0, 0 > -1 returns.
        if (firstIndex > currentIndex - 1) {
            return;
        }
        WizardPanel oldPanel = getCurrentPanel();
        oldPanel.setVisible(false);
        currentIndex--;
        WizardPanel newPanel = getCurrentPanel();
        newPanel.setVisible(true);

    }

    public void next() {
        if (panels.isEmpty()) {
            return;
        }
        // Stops at the last panel; with 3 panels and currentIndex 2, 3 <= 3 returns.
        if (panels.size() <= currentIndex + 1) {

            return;
        }
        WizardPanel oldPanel = getCurrentPanel();
        oldPanel.setVisible(false);
        currentIndex++;
        WizardPanel newPanel = getCurrentPanel();
        newPanel.setVisible(true);
    }


    /**
     * An unknown name changes nothing; a null name throws NullPointerException.
     */
    public void showPanel(String name) {
        Iterator i = panels.iterator();
        while (i.hasNext()) {
            WizardPanelInfo info = (WizardPanelInfo) i.next();
            if (name.equals(info.name)) {
                WizardPanel currentPanel = getCurrentPanel();
                currentPanel.setVisible(false);
                // Uses the index stored when the panel was added, which equals its list position.
                currentIndex = info.index;
                getCurrentPanel().setVisible(true);
                if (container != null) {
                    container.repaint();
                }
            }
        }

    }

    class WizardPanelInfo {
        int index;
        String name;
        WizardPanel panel;
    }
}
