/*
 * Shows the product summary from CustPreSummaryPanel in an AWT text component. initialize builds
 * the component from the summary and the border flag, and entering refreshes its text, so
 * initialize must run first. The build step also bundles an HTML browser package with the wizard.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.AWTText;
import com.installshield.wizard.awt.DefaultAWTWizardPanelImpl;

import java.awt.BorderLayout;

public class CustPreSummaryPanelAWTImpl extends DefaultAWTWizardPanelImpl {
	private AWTText text = null;
	
    public void initialize( WizardBeanEvent evt ) {
		super.initialize(evt);
	    
		text = new AWTText(((CustPreSummaryPanel )getPanel()).getSummary(), 1, ((CustPreSummaryPanel )getPanel()).isShowBorder());
	    getContentPane().setLayout(new BorderLayout());
	    getContentPane().add(text, BorderLayout.CENTER);
    }	
	
    public void entering( WizardBeanEvent evt ) {
		// Fetches the summary again on each entry, so changes made after initialize are shown.
		text.setText(resolveString(((CustPreSummaryPanel )getPanel()).getSummary()));
    }
    
    /**
    	* Include required package in the build.
    	*/
    public void build( WizardBuilderSupport builder ) {
		super.build(builder);
        try {
            builder.putPackage("ice.htmlbrowser", true);
        } catch (Exception e) {
            builder.logEvent(this,"err",e);
        }
    }
}
