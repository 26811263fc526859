/*
 * Supplies the French (France) strings for the TOFConfigConstBundle family as a
 * ListResourceBundle. The static contents table pairs each lookup key with its translated text,
 * and getContents hands that table to the ListResourceBundle machinery, which indexes it by key.
 * ResourceBundle.getBundle picks this class from its _fr_FR suffix when asked for that locale, and
 * getString then returns the value stored under a key. The messages cover property file editing,
 * delete and exit confirmations, validation errors for the controller drive location, start delay
 * and description, and progress notices for running TOFCreate.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * The _fr_FR suffix in the class name is what ties this class to Locale.FRANCE, so renaming the
 * class breaks that match. getBundle creates the instance by reflection, which relies on the
 * implicit public no-argument constructor. A key missing here is looked up in the parent bundles
 * of the same family, and getString throws MissingResourceException if no bundle in that chain has
 * it.
 */
public class TOFConfigConstBundle_fr_FR extends ListResourceBundle {

    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle turns the
     * pairs into its key map, and a null key or value anywhere in the table makes that loading
     * throw NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {{"and","  et "},                         // 0
                                        {"Unable_to_perform_the_requested_action","Impossible d'effectuer l'action demand\u00e9e."},          // 1
                                        {"TOF_Property_File_Editor_Error","Editeur de fichier de propri\u00e9t\u00e9s TOF - Erreur"},    // 2
                                        {"System_Defaults","Valeurs syst\u00e8me par d\u00e9faut"},              // 3
                                        {"Profiles_accepted_rejected","Profils accept\u00e9s/rejet\u00e9s = "},   // 4
                                        {"No_property_files_found","Aucun fichier de propri\u00e9t\u00e9s n'a \u00e9t\u00e9 d\u00e9tect\u00e9."},  // 5
                                        {"TermConfigException__ErrorCode","NFSConfigException : Code d'erreur "+
                                        " = "}, // 6
                                        {"TOF_Execution","Ex\u00e9cution de TOF"},            // 7
                                        {"Resource_Creation","Cr\u00e9ation de ressource"},    // 8
                                        {"Dependency_Checking","V\u00e9rification des d\u00e9pendances"}, // 9
                                        {"Include_File","Fichier inclus"},               // 10
                                        {"Exclude_File","Fichier exclus"},               // 11
                                        {"Jar_File","Fichier jar"},                     // 12
                                        {"Memory_Class_Loader","Chargeur de classe m\u00e9moire"},      // 13
                                        {"Application","Application"},                  // 14
                                        {"Yes","Oui"},                                // 15
										{"public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString","Non"},							// 16
										{"OK","OK"},                                     // 17
										{"Delete_TOF_Property_File","Suppression de fichier de propri\u00e9t\u00e9s TOF"},  // 18
										{"Are_you_sure_you_want_to_delete_this",
											"Confirmez-vous la suppression de ce fichier de propri\u00e9t\u00e9s ?"},  // 19
										{"TOF_Property_File_Editor_Warning","Editeur de fichier de propri\u00e9t\u00e9s TOF - Avertissement"},// 20
										{"Warning___this_new_property_file_has_not","Avertissement - Ce nouveau fichier de propri\u00e9t\u00e9s n'a pas \u00e9t\u00e9 "+
										 "sauvegard\u00e9.\r\nVoulez-vous sortir sans sauvegarder ?"},       // 21
										{"Warning___you_have_not_saved_your","Avertissement - Vous n'avez pas sauvegard\u00e9 vos modifications. Voulez-vous sortir ?"},  // 22
										{"TOF_Property_File_configuration_error","Fichier de propri\u00e9t\u00e9s TOF - Erreur de configuration"},     // 23
										{"Error_Count","Nombre d'erreurs = "},                  // 24
										{"Click_on_a_category__s_name_to_change","Cliquez sur le nom d'une cat\u00e9gorie pour modifier ses valeurs."},// 25
										{"Starting_the_TOF_Class__please_wait","Ex\u00dacution de TOFCreate en cours, veuillez patienter..."},      // 26
										{"Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for","V\u00e9rifiez les r\u00e9sultats dans TOFEDIT.OUT et TOFEDIT.ERR."},  // 27
										{"A_problem_occurred_deleting_property","Un incident s'est produit lors de la suppression du fichier de propri\u00e9t\u00e9s,"+
										 " code retour = "},     // 28
										{"1_optional_parameter_is_allowed___the","Un param\u00e8tre facultatif, indiquant l'emplacement du sous-r\u00e9pertoire tof,"+
										 " est autoris\u00e9."},  // 29
										{"Could_not_redirect_stdout_and_stderr_to",
										 "Impossible de rediriger la sortie ni l'entr\u00e9e standard vers des fichiers."},  // 30
										{"No_Property_File_was_selected","Aucun fichier de propri\u00e9t\u00e9s n'a \u00e9t\u00e9 s\u00e9lectionn\u00e9."},  //31
										{"Exception_creating_TOFClass","Exception lors de la cr\u00e9ation de TOFClass : "}, // 32
										{"Exception_getting_main_method_from","Exception lors de l'obtention de la m\u00e9thode principale \u00e0 partir de TOFClass : "},  // 33
										{"Exception_invoking_main_method_in","Exception lors de l'appel de la m\u00e9thode principale dans TOFClass : "}, // 34
										{"Unable_to_save_data_due_to_an_error","Impossible de sauvegarder les donn\u00e9es suite \u00e0 une erreur."}, //35
										{"Error_writing_property_file_to_disk__rc","Un incident s'est produit lors de l'\u00e9criture du fichier de propri\u00e9t\u00e9s sur le disque,"+
										 " code retour = "},     // 36
										{"The_location_of_the_controller_s_c","L'emplacement de l'unit\u00e9 c: du contr\u00f4leur doit \u00eatre indiqu\u00e9."},          // 37
										{"The_location_of_the_controller_s_c_1","L'emplacement de l'unit\u00e9 c: du contr\u00f4leur doit comporter au moins 3 caract\u00e8res."},        // 38
										{"Start_Delay_must_be_a_positive_integer","Le d\u00e9lai de d\u00e9marrage doit \u00eatre compris entre 0 et 2147483647."},   // 39
										{"Please_enter_a_name_for_the_new_property","Indiquez un nom pour le nouveau fichier de propri\u00e9t\u00e9s."},                   // 40
										{"The_name_you_entered_already_exists","Le nom entr\u00e9 est d\u00e9j\u00e0 utilis\u00e9."},         // 41
										{"Please_select_a_model_to_use","S\u00e9lectionnez le mod\u00e8le \u00e0 utiliser."},          // 42
										{"Error_creating_a_default_property_file","Une erreur s'est produite lors de la cr\u00e9ation d'un fichier de propri\u00e9t\u00e9s par d\u00e9faut."},   // 43
										{"Error_copying_a_property_file","Une erreur s'est produite lors de la copie d'un fichier de propri\u00e9t\u00e9s."},          // 44
										{"Please_enter_a_new_name_for_the_property","Indiquez un nouveau nom pour le fichier de propri\u00e9t\u00e9s." },               // 45
										{"No_values_were_changed","Aucune valeur n'a \u00e9t\u00e9 modifi\u00e9e."},                    // 46
										{"Could_not_change_the_property_file","Impossible de modifier la description du fichier de propri\u00e9t\u00e9s."},     // 47
										{"Could_not_create_the_renamed_property","Impossible de cr\u00e9er le fichier de propri\u00e9t\u00e9s renomm\u00e9."},     // 48
										{"Could_not_rename_the_output_files","Impossible de renommer les fichiers de sortie."},             // 49
										{"The_description_is_limited_to_80","La description doit comporter 80 caract\u00e8res au maximum."},   //50
										{"TOFConfigConst_public_final_static_String"+
										 "_TOFERR_CTRLDRIVE3", "L'emplacement de l'unit\u00e9 c: du contr\u00f4leur doit se terminer par '/'"},  // 51
						                {"Changes_saved", "Modifications sauvegard\u00e9es."},          // 52
						                {"Run_TOFCreate", "Ex\u00dacuter TOFCreate"},   // 53
						                {"TOFCreate_will_be_started___See_TOFEDIT",
						                    "TOFCreate va \u00dbtre lanc\u00da.  Voir TOFEDIT.OUT et "+
						                    "TOFEDIT.ERR pour les r\u00dasultats\r\n\r\nLe temps de traitement "+
						                    "peut \u00dbtre long"}}; 					// 54

   }
