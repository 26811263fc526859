package com.ibm.retail.linux.stnj.jpos;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.ui.wizard.WizardListPanel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide a central mechanism for handling JPOS LineDisplay updates as a result of 
 * Swing events.
 */
public class JposSwingEventProcessor extends ComponentAdapter
    implements ListSelectionListener {
    // Class variables
    private static final Log LOG = LogFactory.getLog(JposSwingEventProcessor.class);

    //  Instance Variables 
    
    // Flag used to determine if anything has changed since we started.
    // We are still at initialization when it is false.
    private boolean valueHasChanged;
    

/**
 * Update the LineDisplay when the selection changes. 
 * @param e ListSelectionEvent
 */
    public void valueChanged(ListSelectionEvent e) {
        // If this is an intermediate event we ignore it.
        // This guarantees that we only handle the selection after it has changed.
        if (e.getValueIsAdjusting()) {
            return;
        }

        // Let's check the source and see if we can get the top level frame.
        // If we can't then the component must be still new and not ready for
        // subsequent processing.
        JList list = (JList)e.getSource();
        // Stays true when the list is hidden or invalid, but then no update happens anyway.
        boolean visibleAll = true;
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(list);
        if (frame == null) {
            return;
        }

        if (list.isValid() && list.isVisible()) {
            // Two parents up is taken as the enclosing panel; a hidden panel means the list is off
            // screen, so its selection events must not drive the display.
            visibleAll = list.getParent().getParent().isVisible();
            if (visibleAll && list.getSelectedIndex() != -1) {
                Object obj = list.getSelectedValue();
                try {
                    // Only the first handled selection shows the help text on the bottom line;
                    // after that the bottom line is blank.
                    LineDisplayManager.getInstance().update(obj,
                                                            valueHasChanged ? null :
                                                            ResourceBundleManager.getMessage("stnj.navigation.help"));
                } catch (JposException e1) {
                    LOG.warn("Failed to update LineDisplay: JposSwingEventProcessor::valueChanged",
                             e1);
                }
                // The first event coming in shows the help text; later ones show none.
                valueHasChanged = true;
            } else {
                if (LOG.isTraceEnabled()) {
                    LOG.trace("Skipping ListSelectionEvent for no selection.");
                }
            }
        }
    }


/**
 * Update the LineDisplay when a new pane is shown.
 * @param ce ComponentEvent
 */
    public void componentShown(ComponentEvent ce) {
        // The cast means this listener may only be registered on WizardListPanel components;
        // anything else throws ClassCastException.
        WizardListPanel panel = (WizardListPanel)ce.getComponent();
        if (LOG.isTraceEnabled()) {
            LOG.trace("ComponentShown: " + panel.getInfo());
        }
        Object msg = panel.getSelectedValue();

        // There may not be a selected value for this panel yet. 
        // If not - then select the first item.
        if (msg == null) {
            // Index 0 is assumed to exist; on an empty panel the value stays null and the top line
            // shows the no-selection message.
            panel.setSelectedIndex(0);
            msg = panel.getSelectedValue();
        }
        try {
            // A newly shown pane always gets the help text, whatever valueHasChanged says.
            LineDisplayManager.getInstance().update(msg,
                                                    ResourceBundleManager.getMessage("stnj.navigation.help"));
        } catch (JposException e) {
            LOG.warn("Failed to update LineDisplay: JposSwingEventProcessor::componentShown",
                     e);
        }
    }
}
