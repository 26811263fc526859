/*
 * Modal dialog with a read-only scrolling text pane that loads a help page from the class path,
 * preferring a copy named for the default locale. showPage builds the localized name, falls back
 * to the plain path, and opens the dialog only if it is not already showing.
 */
package com.ibm.retail.ui.wizard;

import java.awt.Frame;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HelpDialog extends JDialog {

    private static final Log LOG = LogFactory.getLog(HelpDialog.class);	
	
	private JTextPane helpPane;
	
	public HelpDialog(Frame owner, String title) {
		super(owner, title, true);
		JPanel content = (JPanel)getContentPane();
		helpPane = new JTextPane();
		helpPane.setEditable(false);
		JScrollPane pane = new JScrollPane(helpPane);
		content.add(pane);
		pack();
		// setSize after pack replaces the packed size with a fixed 275 by 480.
		setSize(275, 480);
	}

	public void showPage(String helpPath) throws IOException {
		Locale locale = Locale.getDefault();
		String code = locale.toString();
		int index = helpPath.lastIndexOf('.');
		// The full locale string goes before the extension, so help/intro.html in locale en_US
		// becomes help/intro_en_US.html; a path with no dot makes substring throw.
		String page = helpPath.substring(0, index).concat("_").concat(code).concat(helpPath.substring(index));

		if (LOG.isTraceEnabled()) {
			LOG.trace("Attempting to load Help URL: " + page);
		}

		URL url = ClassLoader.getSystemResource(page);
		if (url == null) {

			if (LOG.isTraceEnabled()) {
				LOG.trace("NLS version not found. Attempting to load default: " +
						helpPath);
			}

			url = ClassLoader.getSystemResource(helpPath);
			if (url == null) {
				throw new IOException(helpPath.concat(": invalid URL."));
			}

		}
		helpPane.setPage(url);
		// Because the dialog is modal, setVisible blocks the caller until it closes; an already
		// visible dialog just shows the new page.
		if (!isVisible()) {
			setVisible(true);
		}
	}	

}
