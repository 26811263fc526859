// Stand-in for com.installshield.wizard.awt.AWTText of the installer runtime (not served).
package com.installshield.wizard.awt;

import com.installshield.util.HtmlToTextConverter;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;

/*
 * Stand-in for com.installshield.wizard.awt.AWTText of the installer runtime (not served): a
 * read-only text view; type 1 text is HTML, shown as plain text since AWT has no HTML view.
 */
public class AWTText extends Panel {
    private final TextArea area = new TextArea("", 10, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
    private final int type;

    public AWTText(String text, int type, boolean border) {
        super(new BorderLayout());
        this.type = type;
        area.setEditable(false);
        add(area, BorderLayout.CENTER);
        setText(text);
    }

    public void setText(String text) {
        area.setText(type == 1 ? new HtmlToTextConverter().convertText(text).trim() : text);
    }

    public String getText() { return area.getText(); }
}
