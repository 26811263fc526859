/*
 * Holds the de_DE variant of the JDialogPrompt strings, which ResourceBundle.getBundle picks over
 * the base bundle when the default locale is de_DE.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogPromptBundle_de_DE extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Entries match the base table key for key and value for value, so the dialog looks the same
     * under this locale; a key left out here would still be found in the parent base bundle.
     */
    static final Object[][] contents = {

        {"JDialogPrompt_title", ""},
        {"JScrollPane1_toolTipText", ""},
        {"JTextPane1_contentType", "text/plain"},
        {"JTextPane1_text", ""},
        {"JTextPane1_toolTipText", ""},
        {"jpanelButton_toolTipText", ""},
        {"JButton1_text", ""},
        {"JButton1_actionCommand", "jbutton"},
        {"JButton1_toolTipText", ""},
        {"JButton2_text", ""},
        {"JButton2_actionCommand", "jbutton"},
        {"JButton2_toolTipText", ""},
        {"JButton3_text", ""},
        {"JButton3_actionCommand", ""},
        {"JButton3_toolTipText", ""},
        {"jPanelIcon_toolTipText", ""},
        {"jLabelFillerPanel_text", ""},
        {"jLabelFillerPanel_toolTipText", ""},
        {"jLabelIcon_text", ""},
        {"jLabelIcon_toolTipText", ""}

    };
}
