/*
 * Gathers the constants the TOF property file editor shares: literal separators, dialog icon
 * codes, help topic numbers, font sizes and shared Font objects, image paths and user-facing
 * messages. The messages are not written here. They are read by key from the TOFConfigConstBundle
 * resource bundle for the default locale when the interface is initialized, so each message stays
 * in that language for the life of the program. Constants set from literals are compile-time
 * constants that the compiler copies into the classes using them, so reading one of those never
 * triggers the bundle lookup.
 */
package com.ibm.OS4690.TOF;

import java.awt.Font;
import java.util.ResourceBundle;

/**
 * Every field of an interface is implicitly public, static and final, so classes reach these by
 * name or pick them up unqualified by implementing the interface.
 */
public interface TOFConfigConst
{

    /**
     * Resource bundle holding the localized strings for these constants
     */
    static final ResourceBundle tOFConfigConstBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFConfigConstBundle");

    /**
     * Definition of an empty String
     * Needed for a String of zero length ( as opposed to a null String )
     */
    static final String    EMPTY_STRING      = "";

    /**
     * A zero byte; like the other literal constants, its value is inlined into each class that
     * reads it, so changing it needs those classes recompiled too.
     */
    static final byte      RESERVED_BYTE     = 0x00;

    /**
     * Two characters, carriage return then line feed, whereas LINE_FEED below is the single line
     * feed; the multi-line bundle texts use the same two-character form.
     */
    static final String     NEW_LINE         = "\r\n";
    /**
     * The two record flags are opposite boolean values, true for an update and false for a new
     * record, so one boolean can carry the choice.
     */
    static final boolean    TOF_UPDATE_RECORD= true;
  static final boolean    TOF_NEW_RECORD   = false;

    /**
     *  new line for unix OS
     */
    static final String    LINE_FEED         = "\n";
    static final char      TAB_CHAR          = '\t';

    static final String    SPACE             = " ";

    /**
     * Read from the bundle with a space on each side, so it can sit straight between two joined
     * words: "A" + STR_AND + "B" gives "A and B", or "A og B" under the Danish bundle.
     */
    static final String    STR_AND           = tOFConfigConstBundle.getString("and");
    static final String    DASH              = " - ";
    static final String    SLASH             = "/";
    static final String    EQUALS            = "=";
    static final String    PERIOD            = ".";

    static final String    HELP_KEY          = "F1";

    //message used ini status bar of display screen
    static final String    STATUS_BAR_GENERAL_EXCEPTION_MESSAGE =
                           tOFConfigConstBundle.getString("Unable_to_perform_the_requested_action");

    //dialog messages
    static final String    MAINTOF_ERRORTITLE       = tOFConfigConstBundle.getString("TOF_Property_File_Editor_Error");

    static final String    TOF_DEFAULT_PROFILE      = tOFConfigConstBundle.getString("System_Defaults");

    //property name of large font value
    static final String  FONT_PROPERTY_NAME         = "BigFont";

    /**
     * A fully qualified class name and a method name held as plain strings; TOFERR_CLASSEX,
     * TOFERR_MAINEX and TOFERR_MAININVOKE below report failures creating that class, getting its
     * main method and invoking it.
     */
    static final String    TOF_CLASS                = "com.ibm.OS4690.TOF.TOFCreate";
    static final String    TOF_MAIN                 = "main";
    static final String    TOF_CARD                 = "card";
    static final String    TOF_ERRSEP               = ". ";
    /**
     * Like TOF_EXMSG, TOF_ERRAPPEND and TOFERR_DELETE, this text ends in "= " in both bundles, so
     * a value appended after it reads e.g. "Profiles accepted/rejected = " followed by the counts.
     */
    static final String    TOF_PROFMSG              = tOFConfigConstBundle.getString("Profiles_accepted_rejected");
    static final String    TOF_NOPROFMSG            = tOFConfigConstBundle.getString("No_property_files_found");
    static final String    TOF_EXMSG                = tOFConfigConstBundle.getString("TermConfigException__ErrorCode");
    /**
     * These labels, from TOF Execution through Application, come from the bundle, so they follow
     * the default locale: "TOF Execution" in the base bundle, "TOF-udførelse" in the Danish one.
     */
    static final String    TOF_EXECUTIONNODE        = tOFConfigConstBundle.getString("TOF_Execution");
    static final String    TOF_RESOURCENODE         = tOFConfigConstBundle.getString("Resource_Creation");
    static final String    TOF_DEPENDENCYNODE       = tOFConfigConstBundle.getString("Dependency_Checking");
    static final String    TOF_INCLUDENODE          = tOFConfigConstBundle.getString("Include_File");
    static final String    TOF_EXCLUDENODE          = tOFConfigConstBundle.getString("Exclude_File");
    static final String    TOF_JARNODE              = tOFConfigConstBundle.getString("Jar_File");
    static final String    TOF_APPLNODE             = tOFConfigConstBundle.getString("Application");
    /**
     * Names of the two output files; TOFERR_REDIRECT reports failing to redirect standard output
     * and error to files, and TOFMSG_INVOKE sends the user to files of these names.
     */
    static final String    TOF_STDOUT               = "TOFEdit.out";
    static final String    TOF_STDERR               = "TOFEdit.err";
    /**
     * TOFERR_BIGDESC states the same limit of 80 in every bundle, so changing this number means
     * changing that text in each bundle as well.
     */
    static final int       MAX_DESC_LENGTH          = 80;

    /**
     * Button labels in order: index 0 is the Yes text and index 1 the No text, looked up under the
     * long key whose base value is "No".
     */
    static final String[]  DIALOG_YES_NO = {tOFConfigConstBundle.getString("Yes"),
                           tOFConfigConstBundle.getString("public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString")};

    static final String[]  DIALOG_OK     = {tOFConfigConstBundle.getString("OK")};
    /**
     * The icon codes are the distinct values 0 through 4; UNDEFINED is -1, below all of them, so
     * it cannot be taken for any icon.
     */
    static final int       DIALOG_NO_ICON      = 0;
    static final int       DIALOG_QUESTION_ICON= 1;
    static final int       DIALOG_INFORM_ICON  = 2;
    static final int       DIALOG_ERROR_ICON   = 3;
    static final int       DIALOG_WARN_ICON    = 4;
    static final int       UNDEFINED           = -1;

  /**
   * The dialog help ids use 0 to 2, and the panel ids start one above TOF_HELPBASE:
   * EXECUTION_PANEL_HELP is 100 + 1 = 101 and APPLICATION_PANEL_HELP is 100 + 7 = 107. A base of 1
   * would give 2 for the first panel, the same id as RENAME_PROPFILE_HELP.
   */
  static final int       TOF_HELPBASE = 100;
  static final int       MAIN_HELP = 0;
  static final int       NEW_PROPFILE_HELP = 1;
  static final int       RENAME_PROPFILE_HELP = 2;
  static final int       EXECUTION_PANEL_HELP = TOF_HELPBASE+1;
  static final int       RESOURCE_CREATION_PANEL_HELP = TOF_HELPBASE+2;
  static final int       DEP_CHECKING_PANEL_HELP = TOF_HELPBASE+3;
  static final int       DEP_INCLUDE_PANEL_HELP = TOF_HELPBASE+4;
  static final int       DEP_EXCLUDE_PANEL_HELP = TOF_HELPBASE+5;
  static final int       DEP_JAR_PANEL_HELP = TOF_HELPBASE+6;
  static final int       APPLICATION_PANEL_HELP = TOF_HELPBASE+7;

    /**
     * In java.awt.Font, style 0 is PLAIN and 1 is BOLD; this tree font is 12 point, against 10 for
     * TREE_FONT below.
     */
    static final Font BIG_TREE_FONT = new Font("Dialog", 0, 12);

    /**
     * The sizes come in small and large pairs: message dialog 8 and 12, help title 10 and 16, help
     * text 8 and 12.
     */
    static final String MESSAGE_DIALOG_FONT_NAME = "Dialog";
    static final int      MESSAGE_DIALOG_SMALL_FONT_SIZE = 8;
    static final int      MESSAGE_DIALOG_LARGE_FONT_SIZE = 12;

    static final int HELPTITLE_SMALL_FONT_SIZE = 10;
    static final int HELPTEXT_SMALL_FONT_SIZE  = 8;
    static final int HELPTITLE_LARGE_FONT_SIZE = 16;
    static final int HELPTEXT_LARGE_FONT_SIZE  = 12;
    static final String HELPTITLE_FONT_NAME = "SansSerif";
    static final String HELPTEXT_FONT_NAME  = "Dialog";

    /**
     * Each Font here is one shared instance, created when the interface is initialized; all are
     * plain except BANNER_FONT and SUBHEAD_FONT, which use style 1, bold.
     */
    static final Font BUTTON_FONT = new Font("Serif", 0, 8);
    static final Font NORMAL_FONT = new Font("Serif", 0, 8);

    static final Font STATUS_BAR_FONT = new Font("Serif", 0, 8);
    static final Font BANNER_FONT   = new Font("Serif", 1, 16);
    static final Font SUBHEAD_FONT  = new Font("Serif", 1, 8);
    /**
     * Monospaced gives every character the same width in text entry fields.
     */
    static final Font TEXT_ENTRY_FONT= new Font("Monospaced", 0, 8);
    static final Font TREE_FONT     = new Font("Dialog", 0, 10);

    //gif files used in icons & dialogs
    static final String    TOF_ICON_BANNER    = "/images/banner.gif";
    /**
     * These paths begin with "/", so if they are resolved through Class.getResource they are taken
     * from the root of the class path rather than relative to this package.
     */
    static final String    TOF_ICON_QUESTION = "/images/Question.gif";
    static final String    TOF_ICON_ERROR    = "/images/Error.gif";
    static final String    TOF_ICON_INFORM    = "/images/Inform.gif";
    static final String    TOF_ICON_WARN    = "/images/Warn.gif";

    //dialog messages
    static final String    TOF_DELETE_TITLE = tOFConfigConstBundle.getString("Delete_TOF_Property_File");
    static final String    TOF_DELETE_Q     = tOFConfigConstBundle.getString("Are_you_sure_you_want_to_delete_this");
    static final String    TOF_WARN_TITLE   = tOFConfigConstBundle.getString("TOF_Property_File_Editor_Warning");
    static final String    TOF_NEW_RETURN_Q = tOFConfigConstBundle.getString("Warning___this_new_property_file_has_not");
    static final String    TOF_OLD_RETURN_Q = tOFConfigConstBundle.getString("Warning___you_have_not_saved_your");
    static final String    TOF_CONFIG_ERR_TITLE=
                           tOFConfigConstBundle.getString("TOF_Property_File_configuration_error");
    static final String    TOF_ERRAPPEND    = tOFConfigConstBundle.getString("Error_Count");
    static final String    TOF_CLICK_INSTR  = tOFConfigConstBundle.getString("Click_on_a_category__s_name_to_change");
    static final String    TOFMSG_INVOKEDELAY=tOFConfigConstBundle.getString("Starting_the_TOF_Class__please_wait");
    static final String    TOFMSG_INVOKE    = tOFConfigConstBundle.getString("Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for");
    static final String    TOF_PFILE_SAVE   = tOFConfigConstBundle.getString("Changes_saved");
    static final String    TOFMSG_RUN_TITLE = tOFConfigConstBundle.getString("Run_TOFCreate");
    static final String    TOFMSG_RUN_DIALOG= tOFConfigConstBundle.getString("TOFCreate_will_be_started___See_TOFEDIT");
    static final String    TOFERR_DELETE    = tOFConfigConstBundle.getString("A_problem_occurred_deleting_property");
    /**
     * Reports a wrong argument count: at most one optional parameter, the location of the tof
     * subdirectory, is allowed.
     */
    static final String    TOFERR_PARAM     = tOFConfigConstBundle.getString("1_optional_parameter_is_allowed___the");
    static final String    TOFERR_REDIRECT  = tOFConfigConstBundle.getString("Could_not_redirect_stdout_and_stderr_to");
    static final String    TOFERR_NOSELECTION=tOFConfigConstBundle.getString("No_Property_File_was_selected");
    static final String    TOFERR_CLASSEX   = tOFConfigConstBundle.getString("Exception_creating_TOFClass");
    static final String    TOFERR_MAINEX    = tOFConfigConstBundle.getString("Exception_getting_main_method_from");
    static final String    TOFERR_MAININVOKE= tOFConfigConstBundle.getString("Exception_invoking_main_method_in");
    static final String    TOFERR_NOSAVE    = tOFConfigConstBundle.getString("Unable_to_save_data_due_to_an_error");
    static final String    TOFERR_WRITE     = tOFConfigConstBundle.getString("Error_writing_property_file_to_disk__rc");
    /**
     * The rules these three messages describe are written only in the bundle texts, so a change to
     * the check they report needs each bundle's text edited to match.
     */
    static final String    TOFERR_CTRLDRIVE = tOFConfigConstBundle.getString("The_location_of_the_controller_s_c");
    static final String    TOFERR_CTRLDRIVE2= tOFConfigConstBundle.getString("The_location_of_the_controller_s_c_1");
    /**
     * Keys like this one only have to match a key in every bundle; a missing key makes getString
     * throw MissingResourceException during interface initialization, which the JVM reports as
     * ExceptionInInitializerError.
     */
    static final String    TOFERR_CTRLDRIVE3= tOFConfigConstBundle.getString("TOFConfigConst_public_final_static_String_TOFERR_CTRLDRIVE3");
    static final String    TOFERR_NONAME    = tOFConfigConstBundle.getString("Please_enter_a_name_for_the_new_property");
    static final String    TOFERR_DUPNAME   = tOFConfigConstBundle.getString("The_name_you_entered_already_exists");
    static final String    TOFERR_NOMODEL   = tOFConfigConstBundle.getString("Please_select_a_model_to_use");
    static final String    TOFERR_BADDEFAULT= tOFConfigConstBundle.getString("Error_creating_a_default_property_file");
    static final String    TOFERR_COPYPROP  = tOFConfigConstBundle.getString("Error_copying_a_property_file");
    static final String    TOFERR_NEWNAME   = tOFConfigConstBundle.getString("Please_enter_a_new_name_for_the_property");
    static final String    TOFERR_NOCHANGE  = tOFConfigConstBundle.getString("No_values_were_changed");
    static final String    TOFERR_DESC      = tOFConfigConstBundle.getString("Could_not_change_the_property_file");
    static final String    TOFERR_BADRENAME = tOFConfigConstBundle.getString("Could_not_create_the_renamed_property");
    static final String    TOFERR_RENAMEOUTPUT= tOFConfigConstBundle.getString("Could_not_rename_the_output_files");
    /**
     * States the same 80-character limit as MAX_DESC_LENGTH.
     */
    static final String    TOFERR_BIGDESC   = tOFConfigConstBundle.getString("The_description_is_limited_to_80");
}
