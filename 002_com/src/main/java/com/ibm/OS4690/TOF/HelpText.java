/*
 * Holds the console help for the property file editor as label and text constants, which any class
 * implementing this interface can use by name along with those of TOFConfigConst. All values come
 * from the HelpTextBundle resource bundle, which is looked up once for the default locale when the
 * interface is initialized. Each text is built by joining bundle strings: a single "\n" ends a
 * heading line, and "\n\n" leaves a blank line between sections. A missing bundle or key throws
 * MissingResourceException during initialization, so the first use of any constant here then
 * fails.
 */
package com.ibm.OS4690.TOF;

import java.util.ResourceBundle;

/*******************************************************************************
 * This interface contains the help text for TOFCreate and TOFRun.
 *
 */
public interface HelpText extends TOFConfigConst
{
    //------------------------------------------------------------------------------
    // Resource Bundle containing help strings
    //------------------------------------------------------------------------------
    static final ResourceBundle helpTextBundle =
    ResourceBundle.getBundle("com.ibm.OS4690.TOF.HelpTextBundle");

    //------------------------------------------------------------------------------
    // Main console help text
    //------------------------------------------------------------------------------
    static final String MAIN_HELP_LABEL = helpTextBundle.getString("TOF_Property_File_Editor"); // #TRANSLATE

    /**
     * The text opens with an introductory line and a blank line, then gives five
     * heading-plus-description sections (New, Rename, Delete, Run, Change_Property_File). Each
     * section except the last ends with a blank line, so the text has no trailing newline.
     */
    static final String MAIN_HELP_TEXT =
        helpTextBundle.getString("Select_a_property_file_to_work_with") + "\n" + "\n"
        + helpTextBundle.getString("New") + "\n"
        + helpTextBundle.getString("Use_New_to_create_new_property_files") + "\n" + "\n"
        + helpTextBundle.getString("Rename") + "\n"
        + helpTextBundle.getString("Use_Rename_to_rename_property_files_and") + "\n" + "\n"
        + helpTextBundle.getString("Delete") + "\n"
        + helpTextBundle.getString("Use_Delete_to_delete_the_selected") + "\n" + "\n"
        + helpTextBundle.getString("Run") + "\n"
        + helpTextBundle.getString("Use_Run_to_invoke_TOFClass_using_the") + "\n" + "\n"
        + helpTextBundle.getString("Change_Property_File") + "\n"
        + helpTextBundle.getString("Use_this_to_modify_the_selected_property");

    //------------------------------------------------------------------------------
    // New Property File panel help text
    //------------------------------------------------------------------------------
    static final String NEW_PROPFILE_HELP_LABEL =
        helpTextBundle.getString("Create_new_TOF_Property_File"); // #TRANSLATE

    /**
     * Several bundle strings are joined with no separator, so a sentence split across keys runs
     * straight on and any spaces must be in the bundle values themselves. The result is three
     * paragraphs separated by blank lines, with no heading lines.
     */
    static final String NEW_PROPFILE_HELP_TEXT =
        helpTextBundle.getString("To_create_a_new_property_file__enter_a")
        + helpTextBundle.getString("name_and_a_description___Select_an")     
        + helpTextBundle.getString("the_first_entry_to_create_a_default") + "\n" + "\n"
    
        + helpTextBundle.getString("The_description_is_a_short_comment_you")     
        + helpTextBundle.getString("It_appears_on_the_first_line_of_the") + "\n" + "\n"
    
        + helpTextBundle.getString("This_editor_does_not_limit_the_length_of")   
        + helpTextBundle.getString("error_if_the_name_is_too_long___If_you")     
        + helpTextBundle.getString("your_property_file_names_to_8_characters");

    //------------------------------------------------------------------------------
    // Rename Property File panel help text
    //------------------------------------------------------------------------------
    static final String RENAME_PROPFILE_HELP_LABEL =
        helpTextBundle.getString("Rename_TOF_Property_File"); // #TRANSLATE

    /**
     * The structure matches the New panel text, but most keys carry a "_1" suffix, so these are
     * separate bundle entries. Changing the wording of one panel's entries leaves the other panel
     * unchanged.
     */
    static final String RENAME_PROPFILE_HELP_TEXT =
        helpTextBundle.getString("Rename_the_selected_property_file_by")
        + helpTextBundle.getString("new_name___You_can_keep_the_name_and") + "\n" + "\n"
    
        + helpTextBundle.getString("The_description_is_a_short_comment_you_1")   
        + helpTextBundle.getString("It_appears_on_the_first_line_of_the_1") + "\n" + "\n"
    
        + helpTextBundle.getString("This_editor_does_not_limit_the_length_of_1") 
        + helpTextBundle.getString("error_if_the_name_is_too_long___If_you_1")   
        + helpTextBundle.getString("your_property_file_names_to_8_characters_1");

    //------------------------------------------------------------------------------
    // Default help text
    //------------------------------------------------------------------------------
    static final String DEFAULT_HELP_LABEL = helpTextBundle.getString("Help_Message"); // #TRANSLATE
    
    /**
     * A single bundle string with no line breaks, kept apart from the panel-specific texts.
     */
    static final String DEFAULT_HELP_TEXT =
        helpTextBundle.getString("No_help_defined_for_this_item");

    //------------------------------------------------------------------------------
    // Help text for the execution panel of the property file editor.
    //------------------------------------------------------------------------------
    static final String EXECUTION_PANEL_HELP_LABEL =
        helpTextBundle.getString("TOF_Execution"); // #TRANSLATE

    /**
     * The first section is a heading and its description, followed by a blank line. The second
     * heading is followed by four fragments joined with no separators, which read as one
     * paragraph. The closing note follows a blank line and has no trailing newline.
     */
    static final String EXECUTION_PANEL_HELP_TEXT =
        helpTextBundle.getString("TOF_components_to_run") + "\n"
        + helpTextBundle.getString("Check_each_TOF_component_you_would_like") + "\n" + "\n"
    
        + helpTextBundle.getString("Location_of_controller_s_C__drive") + "\n"
    
        + helpTextBundle.getString("This_is_the_drive_to_use_for_all_file")       // #TRANSLATE
        + helpTextBundle.getString("look_there_for_all_the_files_it_needs")
        + helpTextBundle.getString("enter_c_____When_running_TOFClass_on_a")      // #TRANSLATE
        + helpTextBundle.getString("running_with_long_file_name_support___X") + "\n" + "\n"
    
        + helpTextBundle.getString("Note__This_is_the_location_where"); // #TRANSLATE

    //------------------------------------------------------------------------------
    // Help text for the resource creation panel of the property file editor.
    //------------------------------------------------------------------------------
    static final String RESOURCE_CREATION_PANEL_HELP_LABEL =
        helpTextBundle.getString("Resource_Creation"); // #TRANSLATE

    /**
     * There are two sections, each a heading line followed by its description. The second
     * description is made of two fragments joined with no separator.
     */
    static final String RESOURCE_CREATION_PANEL_HELP_TEXT =
        helpTextBundle.getString("Debug_Mode") + "\n" // #TRANSLATE
        + helpTextBundle.getString("Check_this_to_run_Resource_Creation_in") + "\n" + "\n"
    
        + helpTextBundle.getString("Resource_File_List") + "\n" // #TRANSLATE
        + helpTextBundle.getString("Enter_all__jar_and__zip_files_that_you")      // #TRANSLATE
        + helpTextBundle.getString("after_the_property_file__using__rci_as");

    //------------------------------------------------------------------------------
    // Help text for the dependency checking panel of the property file editor.
    //------------------------------------------------------------------------------
    static final String DEP_CHECKING_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking"); // #TRANSLATE

    /**
     * There are four heading-plus-description sections separated by blank lines. The keys
     * Debug_Mode_1 and Application_Classname are separate bundle entries from the Debug_Mode used
     * by the resource creation text and the Application_Classname_1 used by the application panel
     * text.
     */
    static final String DEP_CHECKING_PANEL_HELP_TEXT =
        helpTextBundle.getString("Debug_Mode_1") + "\n" // #TRANSLATE
        + helpTextBundle.getString("Check_this_to_run_dependency_checking_in") + "\n" + "\n"
    
        + helpTextBundle.getString("Resume_Last_Run") + "\n" // #TRANSLATE 
        + helpTextBundle.getString("Check_this_to_resume_dependency_checking")    // #TRANSLATE
        + helpTextBundle.getString("temporary_files_exist__then_dependency") + "\n" + "\n"
    
        + helpTextBundle.getString("Swing_Version") + "\n" // #TRANSLATE 
        + helpTextBundle.getString("Version_of_JFC_that_the_TOF_Class_is_to") + "\n" + "\n"
    
        + helpTextBundle.getString("Application_Classname") + "\n" // #TRANSLATE 
        + helpTextBundle.getString("The_Java_class_where_the_main_method_is")      
        + helpTextBundle.getString("entered_here_is_also_displayed_on_the");

    //------------------------------------------------------------------------------
    // Help text for the include file panel of the property file editor.
    //------------------------------------------------------------------------------
    static final String DEP_INCLUDE_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking___Include_File"); // #TRANSLATE

    /**
     * The text is one heading line followed by a description joined from two fragments, with no
     * blank line and no trailing newline.
     */
    static final String DEP_INCLUDE_PANEL_HELP_TEXT =
        helpTextBundle.getString("Include_File_list") + "\n" // #TRANSLATE
        + helpTextBundle.getString("Enter_other__class_files_that_you_would")      // #TRANSLATE
        + helpTextBundle.getString("saved_in_a_file_named_after_the_property");    // #TRANSLATE

    //------------------------------------------------------------------------------
    // Help text for the exclude file panel of the property file editor.
    //------------------------------------------------------------------------------
    static final String DEP_EXCLUDE_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking___Exclude_File"); // #TRANSLATE

    /**
     * The layout is the same as the include panel text, but the keys end in "_1", so this panel
     * reads its own bundle entries.
     */
    static final String DEP_EXCLUDE_PANEL_HELP_TEXT =
        helpTextBundle.getString("Exclude_File_list") + "\n" // #TRANSLATE 
        + helpTextBundle.getString("Enter_other__class_files_that_you_would_1")    // #TRANSLATE
        + helpTextBundle.getString("saved_in_a_file_named_after_the_property_1");  // #TRANSLATE
    
    //------------------------------------------------------------------------------
    // Help text for the jar file panel of the property file editor.
    //------------------------------------------------------------------------------
    static final String DEP_JAR_PANEL_HELP_LABEL =
        helpTextBundle.getString("Dependency_Checking___JAR_File"); // #TRANSLATE

    /**
     * The layout is the same as the include and exclude texts, and its closing fragment uses the
     * "_2" key. Each of these three panels can therefore be reworded on its own.
     */
    static final String DEP_JAR_PANEL_HELP_TEXT =
        helpTextBundle.getString("Jar_File_list") + "\n" // #TRANSLATE 
        + helpTextBundle.getString("Enter_other__jar_and__zip_files_that_you")     // #TRANSLATE
        + helpTextBundle.getString("saved_in_a_file_named_after_the_property_2");  // #TRANSLATE
    
    //------------------------------------------------------------------------------
    // Help text for the application panel of the property file editor.
    //------------------------------------------------------------------------------
    static final String APPLICATION_PANEL_HELP_LABEL =
        helpTextBundle.getString("Application"); // #TRANSLATE

    /**
     * There are two sections, each a heading line followed by its description, with a blank line
     * between them. The first description is joined from two fragments with no separator, and its
     * keys carry "_1" so they stay separate from the similar keys in the dependency checking text.
     */
    static final String APPLICATION_PANEL_HELP_TEXT =
        helpTextBundle.getString("Application_Classname_1") + "\n" // #TRANSLATE 
        + helpTextBundle.getString("The_Java_class_where_the_main_method_is_1")    // #TRANSLATE
        + helpTextBundle.getString("is_displayed_here_for_information_only") + "\n" + "\n"
    
        + helpTextBundle.getString("Arguments") + "\n" //#TRANSLATE 
        + helpTextBundle.getString("Enter_any_Arguments_used_to_run_the_Java");    // #TRANSLATE
}
