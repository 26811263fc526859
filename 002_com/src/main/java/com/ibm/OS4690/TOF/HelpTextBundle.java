/*
 * Supplies the default English labels and help text for a property file editor as a Java resource
 * bundle keyed by identifier-style strings. ResourceBundle.getBundle finds this class by its base
 * name, ListResourceBundle calls getContents to build its key lookup, and callers then fetch
 * single strings with getString. Locale-specific subclasses named with a suffix, such as the
 * Danish one, take precedence for their locale, and keys they lack fall back through the parent
 * chain to this class. That makes this class the last place any key is looked for.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * Lookup is by exact key string, so each key here must be spelled identically in every localized
 * bundle. A key that exists only in a subclass cannot be found under other locales, and getString
 * throws MissingResourceException for a key absent from every bundle in the chain.
 */
public class HelpTextBundle extends ListResourceBundle
   {
   /**
    * ListResourceBundle calls this to build its lookup table, so application code normally reaches
    * the text through getString instead. Each inner array must hold a String key at index 0 and
    * its value at index 1, and a null key or value makes building the lookup fail with
    * NullPointerException.
    */
   public Object[][] getContents() 
      { 
      // Returns the shared static array itself, not a copy, so every call yields the same rows.
      return contents;     // get the help text therein.
      }

   /**
    * Rows are key/value pairs. Labels that appear on more than one panel get their own key with a
    * numeric suffix, such as Debug_Mode, Debug_Mode_1 and Debug_Mode_2, so each panel's wording
    * can differ per language without clashing. Long help paragraphs are split across consecutive
    * keys, and each fragment ends in a space where the sentence continues, so fragments read in
    * order join with correct spacing. The Memory Class Loader rows map to empty strings, so
    * getString returns "" for them rather than throwing.
    */
   final static Object[][] contents =
      {
      {"TOF_Property_File_Editor","TOF Property File Editor"},
      {"Select_a_property_file_to_work_with","Select a property file to work with, then press one of the following buttons:"},
      {"New","New:"},
      {"Use_New_to_create_new_property_files"," Use New to create new property files.  You can select an existing property file to serve as a model."},
      {"Rename","Rename:"},
      {"Use_Rename_to_rename_property_files_and","Use Rename to rename property files and change their descriptions."},
      {"Delete","Delete:"},
      {"Use_Delete_to_delete_the_selected","Use Delete to delete the selected property file."},
      {"Run","Run:"},
      {"Use_Run_to_invoke_TOFClass_using_the","Use Run to invoke TOFCreate using the selected property file."},
      {"Change_Property_File","Change Property File:"},
      {"Use_this_to_modify_the_selected_property","Use this to modify the selected property file."},
      {"Create_new_TOF_Property_File","Create new TOF Property File"},
      {"To_create_a_new_property_file__enter_a","To create a new property file, enter a new "},
      {"name_and_a_description___Select_an","name and a description.  Select an existing property file as a model, or choose "},
      {"the_first_entry_to_create_a_default","the first entry to create a default property file."},
      {"The_description_is_a_short_comment_you","The description is a short comment you can use to help identify a particular file.  "},
      {"It_appears_on_the_first_line_of_the","It appears on the first line of the property file as a comment.  Descriptions are limited to 80 characters"},
      {"This_editor_does_not_limit_the_length_of","This editor does not limit the length of the property file name, but you may receive a file creation "},
      {"error_if_the_name_is_too_long___If_you","error if the name is too long.  If you are not running with long file name support, please limit "},
      {"your_property_file_names_to_8_characters","your property file names to 8 characters."},
      {"Rename_TOF_Property_File","Rename TOF Property File"},
      {"Rename_the_selected_property_file_by","Rename the selected property file by entering a "},
      {"new_name___You_can_keep_the_name_and","new name.  You can keep the name and change the description, or you can change both."},
      {"The_description_is_a_short_comment_you_1","The description is a short comment you can use to help identify a particular file.  "},
      {"It_appears_on_the_first_line_of_the_1","It appears on the first line of the property file as a comment.  Descriptions are limited to 80 characters"},
      {"This_editor_does_not_limit_the_length_of_1","This editor does not limit the length of the property file name, but you may receive a file creation "},
      {"error_if_the_name_is_too_long___If_you_1","error if the name is too long.  If you are not running with long file name support, please limit "},
      {"your_property_file_names_to_8_characters_1", "your property file names to 8 characters."},
      {"Help_Message","Help Message:"},
      {"No_help_defined_for_this_item","No help defined for this item"},
      {"TOF_Execution","TOF Execution"},
      {"TOF_components_to_run","TOF components to run:"},
      {"Check_each_TOF_component_you_would_like","Check each TOF component you would like to run."},
      {"Location_of_controller_s_C__drive","Location of controller's C: drive:"},
      {"This_is_the_drive_to_use_for_all_file","This is the drive to use for all file names in the TOF Property File.  TOFCreate will "},
      {"look_there_for_all_the_files_it_needs","look there for all the files it needs.  When running TOFCreate on a controller, "},
      {"enter_c_____When_running_TOFClass_on_a","enter c:.  When running TOFCreate on a terminal, use r::c:.  g: could be used if "},
      {"running_with_long_file_name_support___X","running with long file name support.  x: would be valid if you copy the necessary files to the x: RAM drive."},
      {"Note__This_is_the_location_where","Note: This is the location where TOFCreate looks for the property files, not this editor."},
      {"Resource_Creation","Resource Creation"},
      {"Debug_Mode","Debug Mode:"},
      {"Check_this_to_run_Resource_Creation_in","Check this to run Resource Creation in debug mode."},
      {"Resource_File_List","Resource File List:"},
      {"Enter_all__jar_and__zip_files_that_you","Enter all .jar and .zip files that you want resources extracted from.  This list is saved in a file named "},
      {"after_the_property_file__using__rci_as","after the property file, using .rci as the extension."},
      {"Dependency_Checking","Dependency Checking"},
      {"Debug_Mode_1","Debug Mode:"},
      {"Check_this_to_run_dependency_checking_in","Check this to run dependency checking in debug mode."},
      {"Resume_Last_Run","Resume Last Run:"},
      {"Check_this_to_resume_dependency_checking","Check this to resume dependency checking from where the last error occurred.  If no "},
      {"temporary_files_exist__then_dependency","temporary files exist, then dependency checking is restarted."},
      {"Swing_Version","Swing Version:"},
      {"Version_of_JFC_that_the_TOF_Class_is_to","Version of JFC that the TOF Class is to be used on."},
      {"Application_Classname","Application Classname:"},
      {"The_Java_class_where_the_main_method_is","The Java class where the main method is invoked for the application.  The data "},
      {"entered_here_is_also_displayed_on_the","entered here is also displayed on the Application panel."},
      {"Dependency_Checking___Include_File","Dependency Checking - Include File"},
      {"Include_File_list","Include File list:"},
      {"Enter_other__class_files_that_you_would","Enter other .class files that you would like included in the dependency checking.  This list is "},
      {"saved_in_a_file_named_after_the_property","saved in a file named after the property file, using .dui as the extension."},
      {"Dependency_Checking___Exclude_File","Dependency Checking - Exclude File"},
      {"Exclude_File_list","Exclude File list:"},
      {"Enter_other__class_files_that_you_would_1","Enter other .class files that you would like excluded in the dependency checking.  This list is "},
      {"saved_in_a_file_named_after_the_property_1","saved in a file named after the property file, using .dux as the extension."},
      {"Dependency_Checking___JAR_File","Dependency Checking - JAR File"},
      {"Jar_File_list","Jar File list:"},
      {"Enter_other__jar_and__zip_files_that_you","Enter other .jar and .zip files that you would like included in the dependency checking.  This list is "},
      {"saved_in_a_file_named_after_the_property_2","saved in a file named after the property file, using .duj as the extension."},
      {"Memory_Class_Loader",""},
      {"Debug_Mode_2",""},
      {"Check_this_to_run_the_Memory_Class",""},
      {"Inform_When_Loaded",""},
      {"Check_this_to_be_informed_when_all",""},
      {"Start_Delay",""},
      {"Enter_a_millisecond_delay_for_the_Memory",""},
      {"Application","Application"},
      {"Application_Classname_1","Application Classname:"},
      {"The_Java_class_where_the_main_method_is_1","The Java class where the main method is invoked for the application.  The classname "},
      {"is_displayed_here_for_information_only","is displayed here for information only.  To modify the classname, click on Dependency Checking. "},
      {"Arguments","Arguments:"},
      {"Enter_any_Arguments_used_to_run_the_Java","Enter any Arguments used to run the Java application."}
      };
   }
