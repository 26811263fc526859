/*
 * Prints the product summary on a text console, after the inherited console interaction has run.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class CustPreSummaryPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
    protected void consoleInteraction(TTYDisplay display) {
		super.consoleInteraction(display);

		CustPreSummaryPanel panel = (CustPreSummaryPanel)getPanel();
		String text = panel.getSummary();
	    HtmlToTextConverter htmlConverter = new HtmlToTextConverter();
	    // The panel asks the product service for an html summary, so the tags are stripped here
	    // before the text is trimmed and printed as a page.
	    text = htmlConverter.convertText(text);
	    text = text.trim();
		display.printPage(text);
 	}
}
