/*
 * German (Germany) text for the TOF property file editor, using the same forty keys as the base
 * TOFEditBundle. ResourceBundle.getBundle selects it for the de_DE locale, and since it defines
 * every key the base defines, those lookups are answered here without reaching the base. Captions,
 * dialog titles, the prompt and the action commands are all translated, while the tooltip,
 * directory, file and message entries stay empty as in the base.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * The _de_DE suffix binds this class to Locale.GERMANY, and the implicit public no-argument
 * constructor lets getBundle create it by reflection.
 */
public class TOFEditBundle_de_DE extends ListResourceBundle {

    /**
     * Returns the static table itself; ListResourceBundle reads it to build its key map, and a
     * null key or value there throws NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {{"TOFEdit_title","Offline-Unterst\u00fctzung - Editor f\u00fcr Merkmalsdatei"},
                                        {"saveFileDialog_title","Sichern"},
                                        {"saveFileDialog_directory",""},
                                        {"saveFileDialog_file",""},
                                        {"openFileDialog_title","\u00d6ffnen"},
                                        {"openFileDialog_directory",""},
                                        {"openFileDialog_file",""},
                                        {"buttonPanel_toolTipText",""},
                                        {"buttonHelp_text","Hilfe"},
                                        {"buttonHelp_actionCommand","Hilfe"},
                                        {"buttonHelp_toolTipText",""},
                                        {"buttonReturn_text","Schlie\u00dfen"},
                                        {"buttonReturn_actionCommand","Zur\u00fcckkehren"},
                                        {"buttonReturn_toolTipText",""},
                                        {"jpanelMainPanel_toolTipText",""},
                                        {"jlabelMasthead_text","TOF-Merkmalsdatei"},
                                        {"jlabelMasthead_toolTipText",""},
                                        {"labelPromptWrapping_text","W\u00e4hlen Sie den Namen der TOF-Merkmalsdatei aus und dr\u00fccken Sie eine der Schaltfl\u00e4chen."},
                                        {"labelPromptWrapping_toolTipText",""},
                                        {"buttonNew_text","Neu..."},
                                        {"buttonNew_actionCommand","Neu..."},
                                        {"buttonNew_toolTipText",""},
                                        {"buttonDelete_text","L\u00f6schen"},
                                        {"buttonDelete_actionCommand","L\u00f6schen"},
                                        {"buttonDelete_toolTipText",""},
                                        {"buttonChange_text","Merkmalsdatei \u00e4ndern"},
                                        {"buttonChange_actionCommand","Einheitenmerkmale \u00e4ndern"},
                                        {"buttonChange_toolTipText",""},
                                        {"buttonRename_text","Umbenennen..."},
                                        {"buttonRename_actionCommand","Umbenennen..."},
                                        {"buttonRename_toolTipText",""},
                                        {"scrollpanePropFiles_toolTipText",""},
                                        {"listPropFiles_toolTipText",""},
                                        {"buttonReset_text","Ausf\u00fchren"},
                                        {"buttonReset_actionCommand","Zur\u00fccksetzen"},
                                        {"buttonReset_toolTipText",""},
                                        {"jlabelMsg_text",""},
                                        {"jlabelMsg_toolTipText",""},
                                        {"jlabelStatus_text",""},
                                        {"jlabelStatus_toolTipText",""}};

}
