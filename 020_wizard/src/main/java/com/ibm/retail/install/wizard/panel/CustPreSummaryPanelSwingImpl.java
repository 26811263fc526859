/*
 * Shows the product summary in a Swing text component, like the AWT view but without bundling an
 * extra package. initialize creates the component from the summary and the border flag, and
 * entering reloads it.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingText;

import java.awt.BorderLayout;

public class CustPreSummaryPanelSwingImpl extends DefaultSwingWizardPanelImpl {
	private SwingText text = null;

    public void entering( WizardBeanEvent evt ) {
		// Needs the text component from initialize, and fetches the summary again so each entry
		// shows current data.
		text.setText(resolveString(((CustPreSummaryPanel )getPanel()).getSummary()));
    }

    public void initialize( WizardBeanEvent evt ) {
		super.initialize(evt);

		text = new SwingText(((CustPreSummaryPanel )getPanel()).getSummary(), 1, ((CustPreSummaryPanel )getPanel()).isShowBorder());
	    getContentPane().setLayout(new BorderLayout());
	    getContentPane().add(text, BorderLayout.CENTER);
    }

}
