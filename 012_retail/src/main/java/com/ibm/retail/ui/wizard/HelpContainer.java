/*
 * Wizard container that holds a single help panel and shows a help page given by path, with a
 * centered close button in place of the inherited button row. showUrl passes the path to the panel
 * and turns a load failure into a log entry and a localized error box. The close button's action
 * returns the parent content to its previous view.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HelpContainer extends WizardContainer {

    private static final Log LOG = LogFactory.getLog(HelpContainer.class);

    protected HelpPanel helpPanel;

    private WizardButton closeButton;
    
    public HelpContainer() {
    	super(false);
    	helpPanel = new HelpPanel();
    	addPanel(helpPanel, "help");
    	// Drops the inherited button row; the panel built next is a local variable that shadows
    	// the field, and it holds only the close button.
    	lowerPanel.remove(buttonPanel);
    	JPanel buttonPanel = new JPanel(true);
    	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    	buttonPanel.setBorder(null);
    	buttonPanel.setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);    	
    	closeButton = new WizardButton(new CloseAction(this));
    	buttonPanel.add(closeButton);
    	lowerPanel.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Returns null, so this container supplies no finish action.
     */
    public FinishAction getFinishAction() {
        return null;
    }

    protected void init() {}
    
    public void preshow() {}

    public void refresh() {
        this.invalidate();
        this.repaint();
    }
    
    public boolean requestFocusInWindow() {
    	// Focus requests on the container are redirected to the close button.
    	return closeButton.requestFocusInWindow();
    }
    
    public void showUrl(String url) {
    	try {
    		helpPanel.setHelpUrl(url);
    	} catch (IOException e) {
    		if (LOG.isErrorEnabled()) {
    			LOG.error("Failed to load help page.", e);
    		}
    		// The error is shown only after logging, and the panel keeps whatever page it had
    		// before.
    		JOptionPane.showMessageDialog(this, ResourceBundleManager.getMessage("help.error"), ResourceBundleManager.getMessage("help"), JOptionPane.ERROR_MESSAGE);    		
    	}
    }
    
}
