package com.ibm.retail.ui.wizard;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A specialized <code>WizardPanel</code> that displays HTML inside a HTML
 * pane given a url string pointing to a resource containing the HTML to show.
 */
public class HelpPanel extends WizardPanel {

    private static final Log LOG = LogFactory.getLog(HelpPanel.class);

    private JPanel helpPanel;

    private JTextPane helpPane;

    /**
     * The last path requested, used to skip reloading the same page.
     */
    private String currentHelpPath;

    /** Creates a new instance of <code>HelpPanel</code> */
    public HelpPanel() {
        super("");
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.ui.wizard.WizardPanel#init()
     */
    protected void init() {
    	super.init();
        // This local panel shadows the helpPanel field, which therefore stays null.
        JPanel helpPanel = new JPanel(new BorderLayout());
        helpPanel.setBackground(this.getBackground());
        // Fixed bounds position the pane, which implies the parent panel lays out by absolute
        // coordinates.
        helpPanel.setSize(472, 227);
        helpPanel.setLocation(0, 0);
        helpPane = new JTextPane();
        helpPane.setEditable(false);
        helpPane.setAutoscrolls(true);
        JScrollPane pane = new JScrollPane(helpPane);
        helpPanel.add(pane);
        add(helpPanel);
    }

    public boolean requestFocusInWindow() {
    	return this.getParent().requestFocusInWindow();
    }
    
    /**
     * Loads the given URL into this container's internal HTML pane. The
     * <code>String</code> should point to a valid <code>URL</code> for data (in
     * HTML format) that can be rendered inside a <code>JTextPane</code>.
     * 
     * @param helpPath
     *            the URL to load into the HTML pane.
     */
    public void setHelpUrl(String helpPath) throws IOException {
        // A repeated path returns at once; the path is recorded before loading, so a failed path
        // is not retried on the next identical call.
        if (currentHelpPath != null && currentHelpPath.equals(helpPath)) {
        	return;
        }
        currentHelpPath = helpPath;
        Locale locale = Locale.getDefault();
        // Only the language is used, e.g. "page_fr.html", except for Chinese, where the full
        // locale such as zh_TW distinguishes the scripts.
        String code = locale.getLanguage();
        if ("zh".equals(code)) {
        	code = locale.toString();
        }
        // The path must contain a dot, otherwise substring throws.
        int index = helpPath.lastIndexOf('.');
        String page = helpPath.substring(0, index).concat("_").concat(
                code).concat(helpPath.substring(index));

        if (LOG.isTraceEnabled()) {
            LOG.trace("Attempting to load Help URL: " + page);
        }

        URL url = ClassLoader.getSystemResource(page);
        // Falls back to the unlocalized resource and throws IOException only if that is also
        // missing.
        if (url == null) {

            if (LOG.isTraceEnabled()) {
                LOG.trace("NLS version not found. Attempting to load default: "
                        + helpPath);
            }

            url = ClassLoader.getSystemResource(helpPath);
            if (url == null) {
                throw new IOException(helpPath.concat(": invalid URL."));
            }

        }
        helpPane.setPage(url);
    }

    /**
     * Help has no help page of its own.
     */
    public String getHelpPage() {
    	return null;
    }
    
    public boolean isComplete() {
        return true;
    }

}
