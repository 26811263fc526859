/*
 * Bordered wizard frame with a title banner on top and, below it, a padded area holding the page
 * stack and the button row. Pages added through addPanel go into containerPanel, whose
 * WizardLayout shows one page at a time. next, previous and showPanel move through that layout:
 * they clear keyboard focus, switch pages, repaint the button row so its visibility is recomputed,
 * and give focus to the new page. Subclasses supply init, preshow and the finish action. Because
 * buildButtonPanel runs inside this constructor, a subclass's getFinishAction is called before
 * that subclass's own constructor body runs.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the main UI container for our UI.
 */
public abstract class WizardContainer extends JPanel {
	private static final Log LOG = LogFactory.getLog(WizardContainer.class);
	
	
    protected WizardLayout wizardLayout;
    protected JPanel containerPanel;
    protected JPanel lowerPanel;
    protected WizardButtonPanel buttonPanel;
    protected WizardBannerPanel bannerPanel;
    /**
     * A fixed 550 by 390, reported as the preferred, minimum and maximum size alike.
     */
    protected Dimension defaultSize;
    protected boolean showHelp;

    public WizardContainer() {
        this(true);
    }

    public WizardContainer(boolean showHelp) {
        super(true);
        this.showHelp = showHelp;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createLineBorder(LookAndFeelConstants.BUTTON_BORDER_COLOR));
        setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);
        setForeground(LookAndFeelConstants.BODY_TEXT_COLOR);
        setFont(LookAndFeelConstants.BODY_FONT);

        defaultSize = new Dimension(550, 390);

        buildBannerPanel();
        add(bannerPanel, BorderLayout.NORTH);
        lowerPanel = new JPanel(new BorderLayout());
        lowerPanel.setBackground(getBackground());
        // Padding of 20 pixels at the top, 35 at the left and right, and 9 at the bottom around
        // the pages and the button row.
        lowerPanel.setBorder(BorderFactory.createEmptyBorder(20, 35, 9, 35));
        buildContainerPanel();
        buildButtonPanel();
        lowerPanel.add(containerPanel, BorderLayout.CENTER);
        lowerPanel.add(buttonPanel, BorderLayout.SOUTH);
        add(lowerPanel, BorderLayout.CENTER);
    }

    /**
     * Lets subclasses initialize the container; called once it has been added to its content.
     */
    protected abstract void init();


    protected void buildContainerPanel() {
        containerPanel = new JPanel(true);
        containerPanel.setBorder(null);
        wizardLayout = new WizardLayout();
        // The layout keeps this back-reference so its showPanel can repaint the whole container
        // after a jump.
        wizardLayout.setContainer(this);
        containerPanel.setLayout(wizardLayout);
    }

    protected void buildBannerPanel() {
        bannerPanel = new WizardBannerPanel(ResourceBundleManager.getMessage("stnj.title"));
    }

    protected void buildButtonPanel() {
        buttonPanel = new WizardButtonPanel(this);
    }

    /**
     * Pages start hidden; WizardLayout.layoutContainer makes the current one visible. The name
     * serves both as the component name and as the layout constraint that showPanel matches
     * against. List pages also get a listener that refreshes the button row's enabled state.
     */
    public void addPanel(WizardPanel panel, String panelName) {
        panel.setName(panelName);
        panel.setVisible(false);
        containerPanel.add(panelName, panel);

        if (panel instanceof WizardListPanel) {
            ((WizardListPanel) panel).addListSelectionListener(new ListSelectionListener() {

                public void valueChanged(ListSelectionEvent e) {
                    // Events fired while a selection is still adjusting are skipped, so refresh
                    // runs once per settled change.
                    if (!e.getValueIsAdjusting()) buttonPanel.refresh();

                }

            });
        }
        panel.setContainer(this);
    }

    public Dimension getPreferredSize() {
        return defaultSize;
    }
    public Dimension getMaximumSize() {
        return defaultSize;
    }

    public Dimension getMinimumSize() {
        return defaultSize;
    }


    /**
     * Returns null while no page has been added.
     */
    public WizardPanel getCurrentPanel() {
        if (wizardLayout == null) {
            return null;
        }
        return wizardLayout.getCurrentPanel();
    }

    public void next() {

        if (isCurrentPanelLast()) {
            return;
        }



        // Focus is cleared before the switch so the outgoing page, which the layout hides, no
        // longer owns keyboard focus.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        wizardLayout.next();
        // On entering a non-empty list page with nothing selected, the first row is preselected.
        // For example, a three-item list at index -1 moves to index 0. This fires the selection
        // listener from addPanel, which refreshes the buttons.
        if (wizardLayout.getCurrentPanel() instanceof WizardListPanel) {
        	WizardListPanel wlp = (WizardListPanel) wizardLayout.getCurrentPanel();
            if ((wlp.list.getSelectedIndex() == -1) && (wlp.list.getModel().getSize() != 0)) {
                wlp.list.setSelectedIndex(0);
            }
        }
        repaint();
        // Repainting the button row reruns WizardButtonPanel.paintChildren, which recomputes next,
        // previous and finish visibility.
        buttonPanel.repaint();
        wizardLayout.getCurrentPanel().requestFocusInWindow();
    }

    /**
     * Jumps to a page by the name given to addPanel; an unknown name leaves the current page in
     * place.
     */
    public void showPanel(String name) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        wizardLayout.showPanel(name);
        buttonPanel.repaint();
        wizardLayout.getCurrentPanel().requestFocusInWindow();
    }

    public WizardButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    protected boolean isCurrentPanelLast() {
        if (getPanelCount() == 0) {
            return false;
        }
        int last = getPanelCount() - 1;
        // Pages are compared with equals against the last one added. With no pages, both this and
        // isCurrentPanelFirst return false, so the button row keeps next and previous visible.
        return getCurrentPanel().equals(getPanel(last));
    }

    protected boolean isCurrentPanelFirst() {
        if (getPanelCount() == 0) {
            return false;
        }
        return getCurrentPanel().equals(getPanel(0));
    }

    /**
     * Mirrors next, but without the list preselection or the full-container repaint.
     */
    public void previous() {
        if (isCurrentPanelFirst()) {
            return;
        }
        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        wizardLayout.previous();
        buttonPanel.repaint();
        wizardLayout.getCurrentPanel().requestFocusInWindow();
    }

    public abstract FinishAction getFinishAction();

    public void addListSelectionListener(ListSelectionListener l) {
        // Works on a snapshot of the pages taken under the tree lock. Only pages present at call
        // time get the listener; pages added later do not.
        synchronized (containerPanel.getTreeLock()) {
            Component[] comps = containerPanel.getComponents();
            for (int i = 0; i < comps.length; i++) {
                // The cast expects containerPanel to hold only WizardPanels, which addPanel
                // supplies.
                WizardPanel panel = (WizardPanel) comps[i];
                if (panel instanceof WizardListPanel) {
                    ((WizardListPanel) panel).addListSelectionListener(l);
                }
            }
        }
    }

    /**
     * Overrides Component.addComponentListener: the listener goes to each page present now rather
     * than to this container, so it receives the pages' show and hide events as they are switched.
     */
    public void addComponentListener(ComponentListener l) {
        synchronized (containerPanel.getTreeLock()) {
            Component[] comps = containerPanel.getComponents();
            for (int i = 0; i < comps.length; i++) {
                WizardPanel panel = (WizardPanel) comps[i];
                panel.addComponentListener(l);
            }
        }
    }

    public int getPanelCount() {
        return containerPanel.getComponentCount();
    }

    /**
     * Indexes follow the order of addPanel calls, which is also the layout's page order.
     */
    public WizardPanel getPanel(int index) throws ArrayIndexOutOfBoundsException {
        return (WizardPanel) containerPanel.getComponent(index);
    }

    public abstract void preshow();
}
