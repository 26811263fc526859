/*
 * Danish (Denmark) text for the TOF property file editor, using the same forty keys as the base
 * TOFEditBundle. ResourceBundle.getBundle selects it for the da_DK locale, and because every key
 * the base defines is present here, lookups for those keys are answered by this class without
 * reaching the base. Captions, dialog titles, the prompt and most action commands are translated,
 * while the tooltip, directory, file and message entries stay empty as in the base.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * The _da_DK suffix binds this class to that locale, and the implicit public no-argument
 * constructor lets getBundle create it by reflection.
 */
public class TOFEditBundle_da_DK extends ListResourceBundle {

    /**
     * Hands the shared static table to ListResourceBundle, which builds its key map from it.
     */
    public Object[][] getContents() {
        return contents;
    }


    static final Object[][] contents = {{"TOFEdit_title","Terminal er offline - Egenskabsfilens redigeringsprogram"},
                                        {"saveFileDialog_title","Gem"},
                                        {"saveFileDialog_directory",""},
                                        {"saveFileDialog_file",""},
                                        {"openFileDialog_title","\u00c5bn "},
                                        {"openFileDialog_directory",""},
                                        {"openFileDialog_file",""},
                                        {"buttonPanel_toolTipText",""},
                                        {"buttonHelp_text","Hj\u00e6lp"},
                                        {"buttonHelp_actionCommand","Hj\u00e6lp"},
                                        {"buttonHelp_toolTipText",""},
                                        {"buttonReturn_text","Luk"},
                                        {"buttonReturn_actionCommand","Tilbage"},
                                        {"buttonReturn_toolTipText",""},
                                        {"jpanelMainPanel_toolTipText",""},
                                        {"jlabelMasthead_text","TOF-egenskabsfilen"},
                                        {"jlabelMasthead_toolTipText",""},
                                        {"labelPromptWrapping_text","V\u00e6lg en TOF-egenskabsfil, og tryk p\u00e5 en af knapperne."},
                                        {"labelPromptWrapping_toolTipText",""},
                                        {"buttonNew_text","Ny..."},
                                        {"buttonNew_actionCommand","Ny..."},
                                        {"buttonNew_toolTipText",""},
                                        {"buttonDelete_text","Slet"},
                                        {"buttonDelete_actionCommand","Slet"},
                                        {"buttonDelete_toolTipText",""},
                                        {"buttonChange_text","Revid\u00e9r egenskabsfilen"},
                                        {"buttonChange_actionCommand","Revid\u00e9r udstyrsegenskaber"},
                                        {"buttonChange_toolTipText",""},
                                        {"buttonRename_text","Omd\u00f8b..."},
                                        {"buttonRename_actionCommand","Omd\u00f8b..."},
                                        {"buttonRename_toolTipText",""},
                                        {"scrollpanePropFiles_toolTipText",""},
                                        {"listPropFiles_toolTipText",""},
                                        {"buttonReset_text","K\u00f8r"},
                                        {"buttonReset_actionCommand","Reset"},
                                        {"buttonReset_toolTipText",""},
                                        {"jlabelMsg_text",""},
                                        {"jlabelMsg_toolTipText",""},
                                        {"jlabelStatus_text",""},
                                        {"jlabelStatus_toolTipText",""}};

}
