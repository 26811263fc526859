/*
 * Right-aligned row of previous, next and finish buttons that drive a WizardContainer. Next and
 * previous wrap the container in their own actions, and finish uses the container's finish action.
 * Button visibility is recomputed from the container's position each time the children paint: on
 * the last page finish replaces next, and on the first page previous is hidden. refresh enables or
 * disables all three buttons together from the current page's completeness, and the do methods
 * click the buttons programmatically.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JPanel;

public class WizardButtonPanel extends JPanel {

    private WizardContainer container;
    private WizardButton next;
    private WizardButton previous;
    private WizardButton finish;

    public WizardButtonPanel(WizardContainer container) {
        super(true);
        setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        setBorder(null);
        setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);
        this.container = container;
        next = new WizardButton(new NextAction(container));
        previous = new WizardButton(new PreviousAction(container));
        previous.setVisible(false);
        finish = new WizardButton(container.getFinishAction());
        finish.setVisible(false);
        add(previous);
        add(next);
        add(finish);

    }

    protected void paintChildren(Graphics g) {
        // Visibility is set during painting, so it follows the current page without any call from
        // the container beyond the repaint it issues after each move.
        boolean makeFinishVisible = container.isCurrentPanelLast();
        next.setVisible(!makeFinishVisible);
        previous.setVisible(!container.isCurrentPanelFirst());
        finish.setVisible(makeFinishVisible);
        super.paintChildren(g);
    }

    protected WizardContainer getContainer() {
        return container;
    }

    public void refresh() {
        // One completeness flag governs all three buttons, so an incomplete page also blocks going
        // back.
        boolean enabled = getContainer().getCurrentPanel().isComplete();
        finish.setEnabled(enabled);
        previous.setEnabled(enabled);
        next.setEnabled(enabled);
    }

    public void doNext() {
        next.doClick();
    }

    public void doPrevious() {
        previous.doClick();
    }

    public void doFinish() {
        finish.doClick();
    }
}
