/*
 * Holds the default English text for the TOF property file editor window: its title, save and open
 * dialog titles, button captions, action commands, prompts and tooltips. As the base of the
 * TOFEditBundle family, it is the class ResourceBundle.getBundle falls back to when no
 * locale-specific class matches, and locale bundles defer to it for any key they lack. Keys follow
 * a component_property pattern, such as buttonNew_text, buttonNew_actionCommand and
 * buttonNew_toolTipText, so each widget's settings sit together under one prefix.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * Has no locale suffix, so it sits at the root of the lookup chain; a key missing here makes
 * getString throw MissingResourceException.
 */
public class TOFEditBundle extends ListResourceBundle {

    /**
     * Returns the static table itself; a null key or value in it makes ListResourceBundle throw
     * NullPointerException when it loads the entries.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Many entries map to empty strings, and getString returns those as "" rather than treating
     * them as missing. Action commands need not match captions: buttonReturn shows Close but
     * carries Return, buttonReset shows Run but carries Reset, and buttonChange shows Change
     * Property File but carries Change Device Characteristics.
     */
    static final Object[][] contents = {{"TOFEdit_title","Terminal Offline - Property File Editor"},
                                        {"saveFileDialog_title","Save"},
                                        {"saveFileDialog_directory",""},
                                        {"saveFileDialog_file",""},
                                        {"openFileDialog_title","Open"},
                                        {"openFileDialog_directory",""},
                                        {"openFileDialog_file",""},
                                        {"buttonPanel_toolTipText",""},
                                        {"buttonHelp_text","Help"},
                                        {"buttonHelp_actionCommand","Help"},
                                        {"buttonHelp_toolTipText",""},
                                        {"buttonReturn_text","Close"},
                                        {"buttonReturn_actionCommand","Return"},
                                        {"buttonReturn_toolTipText",""},
                                        {"jpanelMainPanel_toolTipText",""},
                                        {"jlabelMasthead_text","TOF Property File"},
                                        {"jlabelMasthead_toolTipText",""},
                                        {"labelPromptWrapping_text","Select a TOF Property File name and then press one of the buttons."},
                                        {"labelPromptWrapping_toolTipText",""},
                                        {"buttonNew_text","New..."},
                                        {"buttonNew_actionCommand","New..."},
                                        {"buttonNew_toolTipText",""},
                                        {"buttonDelete_text","Delete"},
                                        {"buttonDelete_actionCommand","Delete"},
                                        {"buttonDelete_toolTipText",""},
                                        {"buttonChange_text","Change Property File"},
                                        {"buttonChange_actionCommand","Change Device Characteristics"},
                                        {"buttonChange_toolTipText",""},
                                        {"buttonRename_text","Rename..."},
                                        {"buttonRename_actionCommand","Rename..."},
                                        {"buttonRename_toolTipText",""},
                                        {"scrollpanePropFiles_toolTipText",""},
                                        {"listPropFiles_toolTipText",""},
                                        {"buttonReset_text","Run"},
                                        {"buttonReset_actionCommand","Reset"},
                                        {"buttonReset_toolTipText",""},
                                        {"jlabelMsg_text",""},
                                        {"jlabelMsg_toolTipText",""},
                                        {"jlabelStatus_text",""},
                                        {"jlabelStatus_toolTipText",""}};

}
