/*
 * Spanish (Spain) message texts for the TOF property file editor, in the form ListResourceBundle
 * expects. A single static table pairs each lookup key with its Spanish wording. The inherited
 * getString finds an entry by key after getContents has supplied the table. The figures quoted in
 * some messages, such as 3 characters, 80 characters and 0 - 2147483647, are only wording here;
 * nothing in this class checks any value against them.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * getBundle picks this class when the requested locale is es_ES and creates it by reflection.
 * Because the class declares no constructor, the implicit public no-argument one is what that
 * reflection uses. Keys missing here fall back to the es bundle and then to the base-name bundle,
 * if either exists.
 */
public class TOFConfigConstBundle_es_ES extends ListResourceBundle {

	/**
	 * Hands back the static array unchanged. ListResourceBundle reads it once for each bundle
	 * instance, and getBundle normally caches that instance. So edits made to the array's rows
	 * after the first lookup do not appear in later getString results.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Rows pair a key with its Spanish text, and a key must match the German and French tables
	 * character for character for lookups to line up. The text " y " has a space on each side, so
	 * it can sit between two joined phrases without extra spacing. The number 2147483647 in the
	 * start delay text is Integer.MAX_VALUE, so the message names the full non-negative int range.
	 * The last row has no trailing comma, so adding a row after it needs one.
	 */
	static final Object[][] contents = {

		{"and"                                                 , " y "},
		{"Unable_to_perform_the_requested_action"              , "No es posible ejecutar la acci\u00f3n solicitada"},
		{"TOF_Property_File_Editor_Error"                      , "Error del editor de archivos de propiedad TOF"},
		{"System_Defaults"                                     , "Valores por omisi\u00f3n del sistema"},
		{"Profiles_accepted_rejected"                          , "Perfiles aceptados/rechazados = "},
		{"No_property_files_found"                             , "No se han encontrado archivos de propiedad"},
		{"TermConfigException__ErrorCode"                      , "TOFConfigException: C\u00f3digo error = "},
		{"TOF_Execution"                                       , "Ejecuci\u00f3n de TOF"},
		{"Resource_Creation"                                   , "Creaci\u00f3n de recursos"},
		{"Dependency_Checking"                                 , "Comprobaci\u00f3n de dependencias"},
		{"Include_File"                                        , "Archivo Include"},
		{"Exclude_File"                                        , "Archivo Exclude"},
		{"Jar_File"                                            , "Archivo Jar"},
		{"Memory_Class_Loader"                                 , "Cargador de clase de memoria"},
		{"Application"                                         , "Aplicaci\u00f3n"},
		{"Yes"                                                 , "S\u00ed"},
		{"public_final_static_String___DIALOG_YES_NO_____________________________tOFConfigConstBundle_getString", "No"},
		{"OK"                                                  , "Bien"},
		{"Delete_TOF_Property_File"                            , "Suprimir archivo de propiedad TOF"},
		{"Are_you_sure_you_want_to_delete_this"                , "\u00bfEst\u00e1 seguro de que desea suprimir este archivo de propiedad?"},
		{"TOF_Property_File_Editor_Warning"                    , "Aviso del editor de archivos de propiedad TOF"},
		{"Warning___this_new_property_file_has_not"            , "Aviso: no ha guardado este archivo de propiedad nuevo.\r\n\u00bfDesea volver sin guardarlo?"},
		{"Warning___you_have_not_saved_your"                   , "Aviso: no ha guardado los cambios. \u00bfRealmente desea volver?"},
		{"TOF_Property_File_configuration_error"               , "Error de configuraci\u00f3n del archivo de propiedad TOF"},
		{"Error_Count"                                         , "N\u00famero de error = "},
		{"Click_on_a_category__s_name_to_change"               , "Pulse sobre el nombre de una categor\u00eda para cambiar sus valores. "},
		{"Starting_the_TOF_Class__please_wait"                 , "Ejecutando TOFCreate, espere por favor..."},
		{"Check_TOFEDIT_OUT_and_TOFEDIT_ERR_for"               , "Consulte los resultados en los archivos TOFEDIT.OUT y TOFEDIT.ERR"},
		{"A_problem_occurred_deleting_property"                , "Se ha producido un problema al suprimir los archivos de propiedad. RC = "},
		{"1_optional_parameter_is_allowed___the"               , "Se permite 1 par\u00e1metro opcional: la ubicaci\u00f3n del subdirectorio tof"},
		{"Could_not_redirect_stdout_and_stderr_to"             , "No se ha podido redirigir stdout y stderr a los archivos"},
		{"No_Property_File_was_selected"                       , "No ha seleccionado ning\u00fan archivo de propiedad"},
		{"Exception_creating_TOFClass"                         , "Excepci\u00f3n al crear TOFCreate: "},
		{"Exception_getting_main_method_from"                  , "Excepci\u00f3n al obtener el m\u00e9todo principal de TOFCreate: "},
		{"Exception_invoking_main_method_in"                   , "Excepci\u00f3n al invocar el m\u00e9todo principal en TOFCreate: "},
		{"Unable_to_save_data_due_to_an_error"                 , "No es posible guardar los datos debido a un error"},
		{"Error_writing_property_file_to_disk__rc"             , "Error de escritura del archivo de propiedad en el disco. RC = "},
		{"The_location_of_the_controller_s_c"                  , "Debe introducir la ubicaci\u00f3n de la unidad c: del controlador. "},
		{"The_location_of_the_controller_s_c_1"                , "La ubicaci\u00f3n de la unidad c: del controlador debe tener como m\u00ednimo 3 caracteres. "},
		{"Start_Delay_must_be_a_positive_integer"              , "El retardo de inicio debe estar en el rango 0 - 2147483647"},
		{"Please_enter_a_name_for_the_new_property"            , "Introduzca un nombre para el archivo de propiedad nuevo"},
		{"The_name_you_entered_already_exists"                 , "El nombre que ha especificado ya existe"},
		{"Please_select_a_model_to_use"                        , "Seleccione el modelo que desea utilizar"},
		{"Error_creating_a_default_property_file"              , "Error al crear un archivo de propiedad por omisi\u00f3n"},
		{"Error_copying_a_property_file"                       , "Error al copiar un archivo de propiedad por omisi\u00f3n"},
		{"Please_enter_a_new_name_for_the_property"            , "Introduzca un nuevo nombre para el archivo de propiedad"},
		{"No_values_were_changed"                              , "No ha cambiado ning\u00fan valor"},
		{"Could_not_change_the_property_file"                  , "No se ha podido cambiar la descripci\u00f3n del archivo de propiedad"},
		{"Could_not_create_the_renamed_property"               , "No se ha podido crear el archivo de propiedad redenominado"},
		{"Could_not_rename_the_output_files"                   , "No se han podido redenominar los archivos de salida"},
		{"The_description_is_limited_to_80"                    , "La descripci\u00f3n no puede tener m\u00e1s de 80 caracteres. "},
		{"TOFConfigConst_public_final_static_String_TOFERR_CTRLDRIVE3", "La ubicaci\u00f3n de la unidad c: del controlador debe finalizar por '/'"},
		{"Changes_saved"                                       , "Cambios guardados."},
		{"Run_TOFCreate"                                       , "Ejecutar TOFCreate"},
		{"TOFCreate_will_be_started___See_TOFEDIT"             , "TOFCreate iniciado.  Consulte TOFEDIT.OUT y TOFEDIT.ERR para obtener los resultados\r\n\r\nEl procesamiento puede demorarse"}
	};
}
