/*
 * Supplies the base strings that JDialogPrompt reads through ResourceBundle.getString while
 * building its components; getContents hands back the static table, and ListResourceBundle serves
 * lookups from it.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

public class JDialogPromptBundle extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Every key the JDialogPrompt constructor reads must appear here, or getString throws. Apart
     * from the content type and the action commands, every value is empty.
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
