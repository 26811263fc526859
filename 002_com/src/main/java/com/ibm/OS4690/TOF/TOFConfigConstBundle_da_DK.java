/*
 * Supplies the Danish texts for the keys that TOFConfigConst reads, used when
 * ResourceBundle.getBundle resolves the bundle for a default locale of Danish in Denmark. It holds
 * the same keys as the base TOFConfigConstBundle, so every constant gets a Danish value here. A
 * key dropped from this table would be answered further up the parent chain, ending at the base
 * bundle, and so would appear in English. The class follows the base bundle's layout: a public
 * no-argument constructor for reflective creation, getContents returning the static table, and the
 * table itself.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * getBundle matches this class to language da and country DK through the _da_DK suffix; the part
 * before it must stay TOFConfigConstBundle, the base name TOFConfigConst asks for, or this class
 * is never found.
 */
public class TOFConfigConstBundle_da_DK extends ListResourceBundle
{

    /**
     *  Create a public empty constructor for this class
     */
    public TOFConfigConstBundle_da_DK() { }

  /**
   * Returns the static table itself rather than a copy; ListResourceBundle builds its key lookup
   * from it the first time any key is requested and answers later lookups from that.
   */
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
                                     {"and",                              " og "},
                                     {"Unable_to_perform_the_requested_action","Handlingen kan ikke udføres"},
                                     {"TOF_Property_File_Editor_Error","Fejl i TOF-egenskabsfilens redigeringsprogram"},
                                     {"System_Defaults","Systemstandarder"},
                                     {"Profiles_accepted_rejected","Profiler accepteret/afvist = "},
                                     {"No_property_files_found","Der er ikke fundet nogen egenskabsfiler"},
                                     {"TermConfigException__ErrorCode","TOFConfigException: Fejlkode = "},
                                     {"TOF_Execution","TOF-udførelse"},
                                     {"Resource_Creation","Ressourceoprettelse"},
                                     {"Dependency_Checking","Afhængighedskontrol"},
                                     {"Include_File","Inkludér fil"},
                                     {"Exclude_File","Ekskludér fil"},
                                     {"Jar_File","Jar-fil"},
                                     {"Memory_Class_Loader","Indlæsning af klassehukommelse"},
                                     {"Application","Program"},
                                     {"Yes","Ja"},
                                     {"public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString","Nej"},
                                     {"OK","OK"},
                                     {"Delete_TOF_Property_File","Slet TOF-egenskabsfilen"},
                                     {"Are_you_sure_you_want_to_delete_this","Er du sikker på, at du vil slette denne egenskabsfil?"},
                                     {"TOF_Property_File_Editor_Warning","TOF-egenskabsfilens redigeringsprogram - Advarsel"},
                                     {"Warning___this_new_property_file_has_not","Advarsel - den nye egenskabsfil er ikke gemt.\r\nVil du vende tilbage uden at gemme?"},
                                     {"Warning___you_have_not_saved_your","Advarsel - du har ikke gemt ændringerne.  Vil du stadigvæk vende tilbage?"},
                                     {"TOF_Property_File_configuration_error","Konfigurationsfejl i TOF-egenskabsfilen"},
                                     {"Error_Count","Fejloptælling = "},
                                     {"Click_on_a_category__s_name_to_change","Klik på en kategori for at ændre dens værdier."},
                                     {"Starting_the_TOF_Class__please_wait","K\u00f3rer TOFCreate, vent ..."},
                                     {"Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for","Kontrollér TOFEDIT.OUT- og TOFEDIT.ERR-resultater"},
                                     {"A_problem_occurred_deleting_property","Der er opstået et problem under sletningen af egenskabsfiler, rc = "},
                                     {"1_optional_parameter_is_allowed___the","1 valgfri parameter er tilladt - TOF-underbibliotekets placering "},
                                     {"Could_not_redirect_stdout_and_stderr_to","stdout og stderr kan ikke omdirigeres til filer"},
                                     {"No_Property_File_was_selected","Du har ikke markeret nogen egenskabsfil"},
                                     {"Exception_creating_TOFClass","Fejl under oprettelse af TOFCreate: "},
                                     {"Exception_getting_main_method_from","Fejl under indlæsning fra TOFCreate af hovedmetode: "},
                                     {"Exception_invoking_main_method_in","Fejl ved start af hovedmetode i TOFCreate: "},
                                     {"Unable_to_save_data_due_to_an_error","Data kan ikke gemmes pga. fejl"},
                                     {"Error_writing_property_file_to_disk__rc","Fejl ved skrivning af egenskabsfil til disk, rc = "},
                                     {"The_location_of_the_controller_s_c","Du skal angive adressen på butiksdatamatens c:-drev"},
                                     {"The_location_of_the_controller_s_c_1","Du skal angive adressen på butiksdatamatens c:-drev med mindst 3 tegn"},
                                     {"Start_Delay_must_be_a_positive_integer","Startforsinkelse skal være i intervallet 0 - 2147483647"},
                                     {"Please_enter_a_name_for_the_new_property","Giv den nye egenskabsfil et navn"},
                                     {"The_name_you_entered_already_exists","Navnet findes allerede"},
                                     {"Please_select_a_model_to_use","Vælg den model, der skal anvendes"},
                                     {"Error_creating_a_default_property_file","Fejl under oprettelse af standardegenskabsfil"},
                                     {"Error_copying_a_property_file","Fejl under kopiering af egenskabsfil"},
                                     {"Please_enter_a_new_name_for_the_property","Giv egenskabsfilen et nyt navn"},
                                     {"No_values_were_changed","Ingen værdier blev ændret"},
                                     {"Could_not_change_the_property_file","Egenskabsfilbeskrivelsen kan ikke ændres"},
                                     {"Could_not_create_the_renamed_property","Kan ikke oprette den omdøbte egenskabsfil"},
                                     {"Could_not_rename_the_output_files","Kan ikke omdøbe outputfilerne"},
                                     {"The_description_is_limited_to_80","Beskrivelsen er begrænset til 80 tegn"},
                                     {"TOFConfigConst_public_final_static_String_TOFERR_CTRLDRIVE3","Butikdatamatens c:-adresse skal slutte med '/'"},
                                     {"Changes_saved","Ændringerne er gemt."},
                                     {"Run_TOFCreate","K\u00f3r TOFCreate"},
                                     {"TOFCreate_will_be_started___See_TOFEDIT","TOFCreate vil blive startet. Se TOFEDIT.OUT og TOFEDIT.ERR for resultater\r\n\r\nBehandlingen kan vare et stykke tid"}
                                     };
}
