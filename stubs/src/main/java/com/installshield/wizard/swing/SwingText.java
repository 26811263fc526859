// Stand-in for com.installshield.wizard.swing.SwingText of the installer runtime (not served).
package com.installshield.wizard.swing;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/*
 * Stand-in for com.installshield.wizard.swing.SwingText of the installer runtime (not served): a
 * read-only text view, type 0 plain text, type 1 HTML, with or without a border.
 */
public class SwingText extends JScrollPane {
    private final JEditorPane pane = new JEditorPane();

    public SwingText(String text, int type, boolean border) {
        pane.setEditable(false);
        pane.setContentType(type == 1 ? "text/html" : "text/plain");
        pane.setText(text);
        setViewportView(pane);
        if (!border) setBorder(null);
    }

    public void setText(String text) { pane.setText(text); }

    public String getText() { return pane.getText(); }
}
