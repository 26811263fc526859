/*
 * Supplies the base set of user-facing texts that TOFConfigConst reads by key through
 * ResourceBundle.getBundle. Each row of the table pairs a key with its English value.
 * ListResourceBundle reads the table through getContents on the first lookup and answers getString
 * from it after that. Having no locale suffix, this class is the root of the bundle family: it
 * serves a locale that has no bundle class of its own, and it is the parent consulted when a
 * localized bundle such as the Danish one lacks a key.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * getBundle creates this bundle by reflection through the public no-argument constructor declared
 * below, so that constructor has to stay public and take no arguments.
 */
public class TOFConfigConstBundle extends ListResourceBundle
{

    /**
     *  Create a public empty constructor for this class
     */
    public TOFConfigConstBundle() { }

  /**
   * Returns the static table itself, not a copy; ListResourceBundle builds its key lookup from it,
   * so the rows here are the complete set of keys this bundle can answer.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is {key, value}, both Strings. Keys are the exact strings TOFConfigConst passes to
   * getString, so renaming one side without the other makes that lookup fail with
   * MissingResourceException. Several values end in "= " or a space so that an appended number
   * reads cleanly, e.g. "Error Count = " plus 3 gives "Error Count = 3", and " and " keeps spaces
   * on both sides. Values containing \r\n break a dialog text over lines, as in the unsaved
   * new-file warning and the TOFCreate start notice, which has an empty line between its two
   * parts.
   */
  static final Object[][] contents = {
                                     {"and",                              " and "},
                                     {"Unable_to_perform_the_requested_action","Unable to perform the requested action"},
                                     {"TOF_Property_File_Editor_Error","TOF Property File Editor Error"},
                                     {"System_Defaults","System Defaults"},
                                     {"Profiles_accepted_rejected","Profiles accepted/rejected = "},
                                     {"No_property_files_found","No property files found"},
                                     {"TermConfigException__ErrorCode","TOFConfigException: ErrorCode = "},
                                     {"TOF_Execution","TOF Execution"},
                                     {"Resource_Creation","Resource Creation"},
                                     {"Dependency_Checking","Dependency Checking"},
                                     {"Include_File","Include File"},
                                     {"Exclude_File","Exclude File"},
                                     {"Jar_File","Jar File"},
                                     {"Memory_Class_Loader","Memory Class Loader"},
                                     {"Application","Application"},
                                     {"Yes","Yes"},
                                     {"public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString","No"},
                                     {"OK","OK"},
                                     {"Delete_TOF_Property_File","Delete TOF Property File"},
                                     {"Are_you_sure_you_want_to_delete_this","Are you sure you want to delete this property file?"},
                                     {"TOF_Property_File_Editor_Warning","TOF Property File Editor Warning"},
                                     {"Warning___this_new_property_file_has_not","Warning - this new property file has not been saved.\r\nDo you want to return without saving?"},
                                     {"Warning___you_have_not_saved_your","Warning - you have not saved your changes.  Do you still want to return?"},
                                     {"TOF_Property_File_configuration_error","TOF Property File configuration error"},
                                     {"Error_Count","Error Count = "},
                                     {"Click_on_a_category__s_name_to_change","Click on a category\\'s name to change its values."},
                                     {"Starting_the_TOF_Class__please_wait","Running TOFCreate, please wait..."},
                                     {"Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for","Check TOFEDIT.OUT and TOFEDIT.ERR for results"},
                                     {"A_problem_occurred_deleting_property","A problem occurred deleting property files, rc = "},
                                     {"1_optional_parameter_is_allowed___the","1 optional parameter is allowed - the location of the tof subdirectory"},
                                     {"Could_not_redirect_stdout_and_stderr_to","Could not redirect stdout and stderr to files"},
                                     {"No_Property_File_was_selected","No Property File was selected"},
                                     {"Exception_creating_TOFClass","Exception creating TOFCreate: "},
                                     {"Exception_getting_main_method_from","Exception getting main method from TOFCreate: "},
                                     {"Exception_invoking_main_method_in","Exception invoking main method in TOFCreate: "},
                                     {"Unable_to_save_data_due_to_an_error","Unable to save data due to an error"},
                                     {"Error_writing_property_file_to_disk__rc","Error writing property file to disk, rc = "},
                                     {"The_location_of_the_controller_s_c","The location of the controller's c: drive must be entered"},
                                     {"The_location_of_the_controller_s_c_1","The location of the controller's c: drive must be at least 2 characters"},
                                     {"Start_Delay_must_be_a_positive_integer","Start Delay must be in the range 0 - 2147483647"},
                                     {"Please_enter_a_name_for_the_new_property","Please enter a name for the new property file"},
                                     {"The_name_you_entered_already_exists","The name you entered already exists"},
                                     {"Please_select_a_model_to_use","Please select a model to use"},
                                     {"Error_creating_a_default_property_file","Error creating a default property file"},
                                     {"Error_copying_a_property_file","Error copying a property file"},
                                     {"Please_enter_a_new_name_for_the_property","Please enter a new name for the property file"},
                                     {"No_values_were_changed","No values were changed"},
                                     {"Could_not_change_the_property_file","Could not change the property file description"},
                                     {"Could_not_create_the_renamed_property","Could not create the renamed property file"},
                                     {"Could_not_rename_the_output_files","Could not rename the output files"},
                                     {"The_description_is_limited_to_80","The description is limited to 80 characters"},
                                     {"TOFConfigConst_public_final_static_String_TOFERR_CTRLDRIVE3","Do not include a '/' in the location of the controller's c: drive"},
                                     {"Changes_saved","Changes saved."},
                                     {"Run_TOFCreate","Run TOFCreate"},
                                     {"TOFCreate_will_be_started___See_TOFEDIT","TOFCreate will be started.  See TOFEDIT.OUT and TOFEDIT.ERR for results\r\n\r\nProcessing may take some time"}
                                     };
}
