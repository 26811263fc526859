/*
 * Top-level panel that stacks several WizardContainers and shows one at a time through its inner
 * WizardContentLayout, which keys containers by the name passed to add. showContainer and
 * showPrevious swap the visible container and record the current and previous names, so
 * showPrevious toggles between the last two. A help container is registered under "help" at
 * construction. showHelp loads a page into it on a background thread, then switches to it on the
 * event dispatch thread, with a wait-cursor glass pane up in between.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class WizardContent extends JPanel {
    /**
     * Kept as a field so lookups and switching can reach the layout's name map and current
     * container directly.
     */
    private WizardContentLayout layout;
    protected HelpContainer helpContainer;
    protected String currentKey;
    protected String previousKey;

    public WizardContent() {
        super(true);
        layout = new WizardContentLayout();
        setLayout(layout);
        setBackground(LookAndFeelConstants.BACKGROUND_COLOR);
        helpContainer = new HelpContainer();
        addContainer("help", helpContainer);
    }

    /**
     * Containers start hidden until shown by name. add passes name as the constraint to
     * WizardContentLayout, which maps it to the container; reusing a name replaces the earlier
     * mapping. init runs only after the container is a child of this panel.
     */
    public void addContainer(String name, WizardContainer container) {
        container.setVisible(false);
        add(container, name);
        container.init();
    }

    public void showHelp(final String url) {
        // The glass pane goes up on the calling thread and stays until the posted task has
        // switched to the help container.
        Utils.showGlassPane(WizardContent.this, Utils.getWaitCursor());
        Runnable r = new Runnable() {
            private String page = url;

            public void run() {
                helpContainer.showUrl(page);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        showContainer("help");
                        Utils.hideGlassPane(WizardContent.this);
                    }
                });

            }
        };
        // The Runnable loads the page on this new thread and switches containers on the event
        // dispatch thread.
        new Thread(r).start();
    }

    /**
     * Makes the current container's current page visible and gives it focus. Does nothing before
     * any container has been shown.
     */
    public void showContent() {
        if (layout == null) return;

        WizardContainer container = layout.getCurrent();
        if (container == null) {
            return;
        }
        container.getCurrentPanel().setVisible(true);
        container.getCurrentPanel().requestFocusInWindow();
    }

    public WizardContainer getContainer(String name) {
        return layout.getContainer(name);
    }

    public void showContainer(String name) {
        if (layout == null) return;
        // previousKey takes the old name before the switch, so showPrevious can return to it.
        previousKey = currentKey;
        layout.showContainer(name);
        currentKey = name;
    }

    /**
     * Swaps the two keys, so repeated calls alternate. For example, after showing a and then b,
     * showPrevious shows a, and a second call shows b again.
     */
    public void showPrevious() {
        if (previousKey == null) return;
        String show = previousKey;
        previousKey = currentKey;
        layout.showContainer(show);
        currentKey = show;

    }

    public String getCurrentKey() {
        return currentKey;
    }

    public WizardContainer getCurrent() {
        if (layout == null) return null;

        return layout.getCurrent();
    }

    class WizardContentLayout implements LayoutManager2 {
        private HashMap containers;
        private WizardContainer current;

        public WizardContentLayout() {
            containers = new HashMap(3);
        }


        /**
         * Only the current container is laid out, sized to the parent's full width and height;
         * hidden containers keep their last bounds.
         */
        public void layoutContainer(Container parent) {
            synchronized (parent.getTreeLock()) {
                if (current != null) {

                    Insets insets = parent.getInsets();

                    current.setSize(parent.getWidth(), parent.getHeight());
                    current.setLocation(insets.top, insets.bottom);
                }

            }
        }

        public Dimension maximumLayoutSize(Container target) {
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        /**
         * The result is the current container's minimum size plus the parent's insets, or the
         * insets alone when nothing is current. A WizardContainer reports 550 by 390, so zero
         * insets give 550 by 390.
         */
        public Dimension minimumLayoutSize(Container parent) {
            Dimension min = new Dimension(0, 0);

            if (current != null) {
                Dimension cmin = current.getMinimumSize();
                min.height += cmin.height;
                min.width += cmin.width;
            }

            Insets i = parent.getInsets();
            min.height += i.top + i.bottom;
            min.width += i.left + i.right;
            return min;
        }

        /**
         * Computed the same way as the minimum, using the current container's preferred size.
         */
        public Dimension preferredLayoutSize(Container parent) {
            Dimension pref = new Dimension(0, 0);

            if (current != null) {
                Dimension cpref = current.getPreferredSize();
                pref.height += cpref.height;
                pref.width += cpref.width;
            }

            Insets i = parent.getInsets();
            pref.height += i.top + i.bottom;
            pref.width += i.left + i.right;
            return pref;
        }

        public void invalidateLayout(Container target) {

        }

        public WizardContainer getCurrent() {
            return current;
        }

        public WizardContainer getContainer(String name) {
            return (WizardContainer) containers.get(name);
        }

        public void removeLayoutComponent(Component comp) {

        }

        /**
         * The constraint is the name given to add. The String-first overload forwards here, so
         * both forms of add register a container the same way.
         */
        public void addLayoutComponent(Component comp, Object constraints) {
            containers.put(constraints, comp);
        }

        public float getLayoutAlignmentX(Container target) {
            return 0.5f;
        }

        public float getLayoutAlignmentY(Container target) {
            return 0.5f;
        }

        public void addLayoutComponent(String name, Component comp) {
            addLayoutComponent(comp, name);
        }

        /**
         * The current container is hidden before the lookup. With an unknown name, nothing is left
         * visible, current still points to the hidden container, and WizardContent still records
         * the unknown name as its key.
         */
        public void showContainer(String name) {
            if (current != null) {
                current.setVisible(false);
            }

            Object found = containers.get(name);
            if (found == null) {
                return;
            }

            current = (WizardContainer) found;
            current.setVisible(true);
            // Once the container is visible, focus moves to its current page.
            current.getCurrentPanel().requestFocusInWindow();
        }
    }
}
