/*
 * German (Germany) message texts for the TOF property file editor, served through the standard
 * ResourceBundle mechanism. The class holds one static array of key and German text pairs.
 * getContents passes that array to ListResourceBundle, which reads it on the first lookup and
 * answers later getString calls from its own map. The sibling tables in this package use the same
 * keys with other languages, so only the right-hand column is translated. A key left out of one
 * table is not an error at load time; it only changes where a lookup finds its text.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by name, because the _de_DE suffix matches
 * Locale.GERMANY. A lookup this table cannot answer goes on to the parent bundles, first for de
 * and then for the bare base name. If none of them has the key, it ends in
 * MissingResourceException.
 */
public class TOFConfigConstBundle_de_DE extends ListResourceBundle {

	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle calls this once per
	 * instance while it builds its lookup map. At that point it throws NullPointerException for
	 * any row whose key or text is null. If a key appears twice, the later row's text wins.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {

		{"and"                                                 , " und "},
		{"Unable_to_perform_the_requested_action"              , "Angeforderte Aktion kann nicht ausgef\u00fchrt werden"},
		{"TOF_Property_File_Editor_Error"                      , "Fehler - Editor f\u00fcr TOF-Merkmalsdatei"},
		{"System_Defaults"                                     , "Systemstandardwerte"},
		{"Profiles_accepted_rejected"                          , "Profile akzeptiert/zur\u00fcckgewiesen = "},
		{"No_property_files_found"                             , "Keine Merkmalsdateien gefunden"},
		{"TermConfigException__ErrorCode"                      , "TOFConfigException: Fehlercode = "},
		{"TOF_Execution"                                       , "TOF-Ausf\u00fchrung"},
		{"Resource_Creation"                                   , "Ressourcenerstellung"},
		{"Dependency_Checking"                                 , "Abh\u00e4ngigkeitspr\u00fcfung"},
		{"Include_File"                                        , "Include-Datei"},
		{"Exclude_File"                                        , "Exclude-Datei"},
		{"Jar_File"                                            , "Jar-Datei"},
		{"Memory_Class_Loader"                                 , "Ladeprogramm f\u00fcr Speicherklassen"},
		{"Application"                                         , "Anwendung"},
		{"Yes"                                                 , "Ja"},
		{"public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString", "Nein"},
		{"OK"                                                  , "OK"},
		{"Delete_TOF_Property_File"                            , "TOF-Merkmalsdatei l\u00f6schen"},
		{"Are_you_sure_you_want_to_delete_this"                , "Soll diese Merkmalsdatei wirklich gel\u00f6scht werden?"},
		{"TOF_Property_File_Editor_Warning"                    , "Warnung - Editor f\u00fcr TOF-Merkmalsdatei"},
		{"Warning___this_new_property_file_has_not"            , "Warnung - diese neue Merkmalsdatei wurde nicht gesichert. \r\nSoll ohne Sichern zur\u00fcckgekehrt werden?"},
		{"Warning___you_have_not_saved_your"                   , "Warnung - Die \u00c4nderungen wurden nicht gesichert. Wollen Sie trotzdem zur\u00fcckkehren?"},
		{"TOF_Property_File_configuration_error"               , "Konfigurationsfehler f\u00fcr TOF-Merkmalsdatei"},
		{"Error_Count"                                         , "Fehlerz\u00e4hlung = "},
		{"Click_on_a_category__s_name_to_change"               , "Klicken Sie den Namen einer Kategorie an, um deren Werte zu \u00e4ndern."},
		{"Starting_the_TOF_Class__please_wait"                 , "TOFCreate wird ausgef\u00b3hrt, bitte warten..."},
		{"Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for"               , "Pr\u00fcfen Sie TOFEDIT.OUT und TOFEDIT.ERR auf Ergebnisse"},
		{"A_problem_occurred_deleting_property"                , "Beim L\u00f6schen der Merkmalsdateien trat ein Fehler auf, rc = "},
		{"1_optional_parameter_is_allowed___the"               , "Ein wahlfreier Parameter zul\u00e4ssig - Adresse des TOF-Unterverzeichnisses"},
		{"Could_not_redirect_stdout_and_stderr_to"             , "stdout und stderr konnten nicht in Dateien umgeleitet werden"},
		{"No_Property_File_was_selected"                       , "Keine Merkmalsdatei ausgew\u00e4hlt"},
		{"Exception_creating_TOFClass"                         , "Ausnahme beim Erstellen von TOFCreate: "},
		{"Exception_getting_main_method_from"                  , "Ausnahme beim Abrufen der Hauptmethode von TOFCreate: "},
		{"Exception_invoking_main_method_in"                   , "Ausnahme beim Aufrufen der Hauptmethode in TOFCreate: "},
		{"Unable_to_save_data_due_to_an_error"                 , "Daten konnten wegen eines Fehlers nicht gesichert werden"},
		{"Error_writing_property_file_to_disk__rc"             , "Fehler beim Schreiben der Merkmalsdatei auf die Platte, rc = "},
		{"The_location_of_the_controller_s_c"                  , "Die Adresse von Laufwerk c: des Handelscomputers muss eingegeben werden."},
		{"The_location_of_the_controller_s_c_1"                , "Die Adresse von Laufwerk c: des Handelscomputers muss mindestens drei Zeichen enthalten"},
		{"Start_Delay_must_be_a_positive_integer"              , "Die Startverz\u00f6gerung muss zwischen 0 - 2147483647 liegen"},
		{"Please_enter_a_name_for_the_new_property"            , "Bitte geben Sie einen Namen f\u00fcr die neue Merkmalsdatei ein"},
		{"The_name_you_entered_already_exists"                 , "Der eingegebene Name ist bereits vorhanden."},
		{"Please_select_a_model_to_use"                        , "Bitte w\u00e4hlen Sie ein zu verwendendes Modell aus."},
		{"Error_creating_a_default_property_file"              , "Fehler beim Erstellen einer Standardmerkmalsdatei"},
		{"Error_copying_a_property_file"                       , "Fehler beim Kopieren einer Merkmalsdatei"},
		{"Please_enter_a_new_name_for_the_property"            , "Bitte geben Sie einen neuen Namen f\u00fcr die Merkmalsdatei ein"},
		{"No_values_were_changed"                              , "Keine Werte ge\u00e4ndert"},
		{"Could_not_change_the_property_file"                  , "Beschreibung der Merkmalsdatei konnte nicht ge\u00e4ndert werden"},
		{"Could_not_create_the_renamed_property"               , "Umbenannte Merkmalsdatei konnte nicht erstellt werden"},
		{"Could_not_rename_the_output_files"                   , "Ausgabedateien konnten nicht umbenannt werden"},
		{"The_description_is_limited_to_80"                    , "Beschreibung ist auf 80 Zeichen begrenzt"},
		{"TOFConfigConst_public_final_static_String_TOFERR_CTRLDRIVE3", "Die Adresse von Laufwerk c: des Handelscomputers muss mit einem Schr\u00e4gstrich ('/') enden"},
		{"Changes_saved"                                       , "\u00c4nderungen gesichert"},
		{"Run_TOFCreate"                                       , "TOFCreate ausf\u00b3hren"},
		{"TOFCreate_will_be_started___See_TOFEDIT"             , "TOFCreate wird gestartet.  Siehe TOFEDIT.OUT und TOFEDIT.ERR f\u00b3r Ergebnisse\r\n\r\nVerarbeitung dauert u.U. eine Weile"},
	};
}
