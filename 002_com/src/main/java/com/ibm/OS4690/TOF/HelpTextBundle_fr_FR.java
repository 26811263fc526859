/*
 * Supplies French help text for the property file editor through the standard ListResourceBundle
 * mechanism, and ResourceBundle.getBundle picks this class when the requested locale is fr_FR.
 * getContents hands back a static table of key/value rows, which ListResourceBundle loads into its
 * own map on the first lookup. Keys carry suffixes such as _1 and _2 where a topic repeats, so
 * each stays distinct. The rows match the fr_CA bundle entry for entry, so an edit here must be
 * repeated there to keep the two locales in step.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
	FR French Resource Bundle for the TOFEditor
**/
public class HelpTextBundle_fr_FR extends ListResourceBundle {
	/**
		Get the Contents of this Resource Bundle
	**/
	@Override
	public Object[][] getContents() {
		// Returns the shared static table itself, not a copy, so changing an element changes it
		// for every caller. ListResourceBundle reads it once and rejects a null key or value with
		// NullPointerException. A lookup for a key not listed here is passed to the parent bundle,
		// if one exists. getString throws MissingResourceException when no bundle in that chain
		// holds the key.
		return contents;
	}

	/**
		Help text in French
	**/
	static final Object[][] contents = {

	// Main TOFEditor help
	{"TOF_Property_File_Editor", "Editeur de fichier de propri\u00e9t\u00e9s TOF"},
	{"Select_a_property_file_to_work_with", "S\u00e9lectionnez le fichier de propri\u00e9t\u00e9s avec lequel vous voulez travailler, puis cliquez sur l'un des boutons suivants :"},
	{"New", "Nouveau :"},
	{"Use_New_to_create_new_property_files", "Utilisez l'option Nouveau pour cr\u00e9er un nouveau fichier de propri\u00e9t\u00e9s. Vous pouvez utiliser un fichier de propri\u00e9t\u00e9s existant comme mod\u00e8le."},
	{"Rename", "Nouveau nom :"},
	{"Use_Rename_to_rename_property_files_and", "Utilisez l'option Nouveau nom pour renommer un fichier de propri\u00e9t\u00e9s et modifier sa description."},
	{"Delete", "Suppression :"},
	{"Use_Delete_to_delete_the_selected", "Utilisez l'option Suppression pour supprimer le fichier de propri\u00e9t\u00e9s s\u00e9lectionn\u00e9."},
	{"Run", "Ex\u00e9cution :"},
	{"Use_Run_to_invoke_TOFClass_using_the", "Utilisez l'option Ex\u00e9cution pour appeler TOFCreate en utilisant le fichier de propri\u00e9t\u00e9s s\u00e9lectionn\u00e9."},
	{"Change_Property_File", "Modification de fichier de propri\u00e9t\u00e9s :"},
	{"Use_this_to_modify_the_selected_property", "Utilisez cette option pour modifier le fichier de propri\u00e9t\u00e9s s\u00e9lectionn\u00e9."},

	// Creating a new Property File
	{"Create_new_TOF_Property_File", "Cr\u00e9ation d'un nouveau fichier de propri\u00e9t\u00e9s"},
	{"To_create_a_new_property_file__enter_a", "Pour cr\u00e9er un nouveau fichier de propri\u00e9t\u00e9s, entrez un nom et une description. "},
	{"name_and_a_description___Select_an", "S\u00e9lectionnez un fichier de propri\u00e9t\u00e9s existant comme mod\u00e8le ou choisissez "},
	{"the_first_entry_to_create_a_default", "la premi\u00e8re entr\u00e9e pour cr\u00e9er un fichier de propri\u00e9t\u00e9s par d\u00e9faut."},
	{"The_description_is_a_short_comment_you", "La description est un bref commentaire identifiant le fichier.  "},
	{"It_appears_on_the_first_line_of_the", "Elle appara\u00eet sur la premi\u00e8re ligne du fichier de propri\u00e9t\u00e9s en tant que commentaire. Les descriptions sont limit\u00e9es \u00e0 80 caract\u00e8res."},
	{"This_editor_does_not_limit_the_length_of", "Cet \u00e9diteur ne limite pas la longueur des noms de fichier de propri\u00e9t\u00e9s, mais une erreur de cr\u00e9ation peut se produire "},
	{"error_if_the_name_is_too_long___If_you", "si le nom est trop long. Si les noms longs ne sont pas pris en charge, limitez le nom du fichier "},
	{"your_property_file_names_to_8_characters", "de propri\u00e9t\u00e9s \u00e0 8 caract\u00e8res."},

	// Renaming a Property File
	{"Rename_TOF_Property_File", "Modification du nom d'un fichier de propri\u00e9t\u00e9s TOF"},
	{"Rename_the_selected_property_file_by", "Renommez le fichier de propri\u00e9t\u00e9s s\u00e9lectionn\u00e9 en entrant un nouveau nom. "},
	{"new_name___You_can_keep_the_name_and", "Vous pouvez conserver le nom et modifier la description, ou modifier les deux."},
	{"The_description_is_a_short_comment_you_1", "La description est un bref commentaire identifiant le fichier. "},
	{"It_appears_on_the_first_line_of_the_1", "Elle appara\u00eet sur la premi\u00e8re ligne du fichier de propri\u00e9t\u00e9s en tant que commentaire. Les descriptions sont limit\u00e9es \u00e0 80 caract\u00e8res."},
	{"This_editor_does_not_limit_the_length_of_1", "Cet \u00e9diteur ne limite pas la longueur des noms de fichier de propri\u00e9t\u00e9s, mais une erreur de cr\u00e9ation peut se produire "},
	{"error_if_the_name_is_too_long___If_you_1", "si le nom est trop long. Si les noms longs ne sont pas pris en charge, limitez le nom du fichier "},
	{"your_property_file_names_to_8_characters_1", "de propri\u00e9t\u00e9s \u00e0 8 caract\u00e8res."},

	// Help Message
	{"Help_Message", "Message d'aide :"},
	{"No_help_defined_for_this_item", "Aucune aide n'est d\u00e9finie pour cet \u00e9l\u00e9ment."}, // Default

	// TOF Execution
	{"TOF_Execution", "Ex\u00e9cution de TOF"},
	{"TOF_components_to_run", "Composants TOF \u00e0 ex\u00e9cuter :"},
	{"Check_each_TOF_component_you_would_like", "V\u00e9rifiez chaque composant TOF que vous voulez ex\u00e9cuter."},
	{"Location_of_controller_s_C__drive", "Emplacement de l'unit\u00e9 C: du contr\u00f4leur :"},
	{"This_is_the_drive_to_use_for_all_file", ">Il s'agit de l'unit\u00e9 \u00e0 utiliser pour tous les noms de fichier indiqu\u00e9s dans le fichier de propri\u00e9t\u00e9s TOF. C'est l\u00e0 que TOFCreate "},
	{"look_there_for_all_the_files_it_needs", "recherchera les fichiers dont il a besoin. Lors de l'ex\u00e9cution de TOFCreate sur un contr\u00f4leur, "},
	{"enter_c_____When_running_TOFClass_on_a", "entrez c:. Lors de l'ex\u00e9cution de TOFCreate sur un terminal, indiquez r::c:. g: peut \u00eatre utilis\u00e9 si "},
	{"running_with_long_file_name_support___X", "l'ex\u00e9cution se fait avec le support des noms longs. X: peut \u00eatre admis si vous copiez les fichiers n\u00e9cessaires sur l'unit\u00e9 RAM x:."},
	{"Note__This_is_the_location_where", "Remarque : Il s'agit de l'emplacement o\u00f9 TOFCreate recherche les fichiers de propri\u00e9t\u00e9s, pas cet \u00e9diteur."},

	// Resource Creation
	{"Resource_Creation", "Cr\u00e9ation de ressource"},
	{"Debug_Mode", "Mode d\u00e9bogage :"},
	{"Check_this_to_run_Resource_Creation_in", "S\u00e9lectionnez cette option pour ex\u00e9cuter la cr\u00e9ation de ressource en mode d\u00e9bogage."},
	{"Resource_File_List", "Liste des fichiers de ressources :"},
	{"Enter_all__jar_and__zip_files_that_you", "Entrez tous les fichiers .jar et .zip dont vous voulez extraire les ressources. Cette liste est sauvegard\u00e9e dans un fichier portant "},
	{"after_the_property_file__using__rci_as", "le nom du fichier de propri\u00e9t\u00e9s, avec le suffixe .rci."},

	// Dependency Checking
	{"Dependency_Checking", "V\u00e9rification des d\u00e9pendances"},
	{"Debug_Mode_1", "Mode d\u00e9bogage :"},
	{"Check_this_to_run_dependency_checking_in", "S\u00e9lectionnez cette option pour ex\u00e9cuter la v\u00e9rification des d\u00e9pendances en mode d\u00e9bogage."},
	{"Resume_Last_Run", "Reprise de la derni\u00e8re ex\u00e9cution :"},
	{"Check_this_to_resume_dependency_checking", "S\u00e9lectionnez cette option pour reprendre la v\u00e9rification des d\u00e9pendances au point o\u00f9 la derni\u00e8re erreur s'est produite. S'il "},
	{"temporary_files_exist__then_dependency", "n'existe aucun fichier temporaire, la v\u00e9rification des d\u00e9pendances reprend au d\u00e9but."},
	{"Swing_Version", "Version de Swing :"},
	{"Version_of_JFC_that_the_TOF_Class_is_to", "Version de JFC avec laquelle la classe TOF doit \u00eatre utilis\u00e9e." },
	{"Application_Classname", "Nom de classe de l'application :"},
	{"The_Java_class_where_the_main_method_is", "Classe Java \u00e0 partir de laquelle la m\u00e9thode principale est appel\u00e9e pour l'application. Les "},
	{"entered_here_is_also_displayed_on_the", "donn\u00e9es affich\u00e9es ici apparaissent \u00e9galement dans le panneau Application."},

	// Dependency Checking Include File
	{"Dependency_Checking___Include_File", "V\u00e9rification des d\u00e9pendances - Fichier inclus"},
	{"Include_File_list", "Liste des fichiers inclus :"},
	{"Enter_other__class_files_that_you_would", "Indiquez les autres fichiers de classe que vous voulez inclure dans la v\u00e9rification des d\u00e9pendances. Cette liste "},
	{"saved_in_a_file_named_after_the_property", "est sauvegard\u00e9e dans un fichier portant le nom du fichier de propri\u00e9t\u00e9s, avec le suffixe .dui."},

	// Dependency Checking Exclude File
	{"Dependency_Checking___Exclude_File", "V\u00e9rification des d\u00e9pendances - Fichier exclus"},
	{"Exclude_File_list", "Liste des fichiers exclus :"},
	{"Enter_other__class_files_that_you_would_1", "Indiquez les autres fichiers de classe que vous voulez exclure de la v\u00e9rification des d\u00e9pendances. Cette liste "},
	{"saved_in_a_file_named_after_the_property_1", "est sauvegard\u00e9e dans un fichier portant le nom du fichier de propri\u00e9t\u00e9s, avec le suffixe .dux."},

	// Dependency Checking Jar File
	{"Dependency_Checking___JAR_File", "V\u00e9rification des d\u00e9pendances - Fichier JAR"},
	{"Jar_File_list", "Liste des fichiers Jar :"},
	{"Enter_other__jar_and__zip_files_that_you", "Indiquez les autres fichiers .jar et .zip que vous voulez inclure dans la v\u00e9rification des d\u00e9pendances. Cette liste "},
	{"saved_in_a_file_named_after_the_property_2", "est sauvegard\u00e9e dans un fichier portant le nom du fichier de propri\u00e9t\u00e9s, avec le suffixe .duj."},

	// Memory Class Loader
	{"Memory_Class_Loader", ""},
	{"Debug_Mode_2", ""},
	{"Check_this_to_run_the_Memory_Class", ""},
	{"Inform_When_Loaded", ""},
	{"Check_this_to_be_informed_when_all", ""},
	{"Start_Delay", ""},
	{"Enter_a_millisecond_delay_for_the_Memory", ""},

	// Application
	{"Application", "Application"},
	{"Application_Classname_1", "Nom de classe de l'application :"},
	{"The_Java_class_where_the_main_method_is_1", "Classe Java \u00e0 partir de laquelle la m\u00e9thode principale est appel\u00e9e pour l'application. Le nom de classe "},
	{"is_displayed_here_for_information_only", "n'est affich\u00e9 ici qu'\u00e0 titre d'information. Pour modifier le nom de classe, cliquez sur V\u00e9rification des d\u00e9pendances. "},
	{"Arguments", "Arguments :"},
	{"Enter_any_Arguments_used_to_run_the_Java", "S'il y a lieu, entrez les arguments utilis\u00e9s pour l'ex\u00e9cution de l'application Java."}

};
}
