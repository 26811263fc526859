/*
 * Provides Danish versions of the labels and help strings as a resource bundle that
 * ResourceBundle.getBundle selects for the da_DK locale because of the _da_DK suffix on the base
 * class name. It uses the same keys as the default bundle, so a lookup made through this bundle
 * returns the Danish text. Only keys it lacks fall back through the parent chain to
 * HelpTextBundle. Getting a string means calling getBundle with the base name and a Danish locale,
 * then calling getString with one of the shared keys.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * The class name must be exactly the base name plus _da_DK, and the class must sit in the same
 * package. Otherwise getBundle does not find it for that locale and serves a fallback bundle
 * instead, with no error raised.
 */
public class HelpTextBundle_da_DK extends ListResourceBundle
   {
   /**
    * Follows the same rules as the base bundle. ListResourceBundle calls this to build its lookup,
    * and every row must pair a non-null String key with a non-null value, or building the lookup
    * throws NullPointerException.
    */
   public Object[][] getContents() 
      { 
      // Returns the shared static array, not a copy, so each call yields the same Danish rows.
      return contents;     // get the help text therein.
      }

   /**
    * Letters outside ASCII are written as Unicode escapes, which the compiler turns into the real
    * characters, so the strings come out right whatever encoding the source file is read with.
    * Each key must match the default bundle's key exactly; a misspelled key is never found, and
    * that lookup falls back to the English text. The Memory Class Loader rows are empty here too,
    * and because the keys exist in this bundle, lookup stops here and returns the empty string.
    * Split paragraphs keep their trailing spaces, so consecutive pieces join cleanly.
    */
   final static Object[][] contents =
      {
      {"TOF_Property_File_Editor","TOF-egenskabsfilens redigeringsprogram"},
      {"Select_a_property_file_to_work_with","V\u00e6lg den egenskabsfil, der skal anvendes, og tryk derefter p\u00e5 \u00e9n af f\u00f8lgende knapper:"},
      {"New","Ny:"},
      {"Use_New_to_create_new_property_files"," Brug Ny, hvis du vil oprette nye egenskabsfiler.  Du kan v\u00e6lge at benytte en eksisterende egenskabsfil som model."},
      {"Rename","Omd\u00f8b:"},
      {"Use_Rename_to_rename_property_files_and","Brug Omd\u00f8b, hvis du vil omd\u00f8be egenskabsfiler og \u00e6ndre deres beskrivelse."},
      {"Delete","Slet:"},
      {"Use_Delete_to_delete_the_selected","Brug Slet til at slette den valgte egenskabsfil."},
      {"Run","Udf\u00f8r:"},
      {"Use_Run_to_invoke_TOFClass_using_the","Brug Udf\u00f8r til at starte TOFCreate med den valgte egenskabsfil."},
      {"Change_Property_File","Revid\u00e9r egenskabsfilen:"},
      {"Use_this_to_modify_the_selected_property","Brug denne funktion til at \u00e6ndre den valgte egenskabsfil."},
      {"Create_new_TOF_Property_File","Opret en ny TOF-egenskabsfil"},
      {"To_create_a_new_property_file__enter_a","Hvis du vil oprette en ny egenskabsfil, skal du angive et nyt "},
      {"name_and_a_description___Select_an","navn og en beskrivelse.  V\u00e6lg en eksisterende egenskabsfil som model, eller benyt "},
      {"the_first_entry_to_create_a_default","den f\u00f8rste indgang til at oprette en standardegenskabsfil."},
      {"The_description_is_a_short_comment_you","En beskrivelse er en kort kommentar, som kan hj\u00e6lpe dig med at identificere en bestemt fil.  "},
      {"It_appears_on_the_first_line_of_the","Den vises som en kommentar p\u00e5 f\u00f8rste linie i egenskabsfilen.  Beskrivelser kan h\u00f8jst v\u00e6re 80 tegn"},
      {"This_editor_does_not_limit_the_length_of","Der er ingen begr\u00e6nsninger i redigeringsprogrammet, for hvor langt egenskabsfilnavnet kan v\u00e6re, men der kan opst\u00e5 fejl under "},
      {"error_if_the_name_is_too_long___If_you","filoprettelsen, hvis navnet er for langt.  Hvis systemet ikke underst\u00f8tter lange filnavne, skal du begr\u00e6nse "},
      {"your_property_file_names_to_8_characters","egenskabsfilnavnet til 8 tegn."},
      {"Rename_TOF_Property_File","Omd\u00f8b TOF-egenskabsfilen"},
      {"Rename_the_selected_property_file_by","Hvis du vil omd\u00f8be den valgte egenskabsfil, skal du angive et "},
      {"new_name___You_can_keep_the_name_and","nyt navn.  Du kan v\u00e6lge at beholde navnet og \u00e6ndre beskrivelsen eller at \u00e6ndre begge dele."},
      {"The_description_is_a_short_comment_you_1","En beskrivelse er en kort kommentar, som kan hj\u00e6lpe dig med at identificere en bestemt fil.  "},
      {"It_appears_on_the_first_line_of_the_1","Beskrivelsen vises som en kommentar p\u00e5 f\u00f8rste linie i egenskabsfilen.  Den kan h\u00f8jst v\u00e6re 80 tegn"},
      {"This_editor_does_not_limit_the_length_of_1","Der er ingen begr\u00e6nsninger i redigeringsprogrammet, for hvor langt egenskabsfilnavnet kan v\u00e6re, men der kan opst\u00e5 fejl under "},
      {"error_if_the_name_is_too_long___If_you_1","filoprettelsen, hvis navnet er for langt.  Hvis systemet ikke underst\u00f8tter lange filnavne, skal du begr\u00e6nse "},
      {"your_property_file_names_to_8_characters_1", "egenskabsfilnavne til 8 tegn."},
      {"Help_Message","Hj\u00e6lpetekst:"},
      {"No_help_defined_for_this_item","Ingen hj\u00e6lp til elementet"},
      {"TOF_Execution","TOF-udf\u00f8relse"},
      {"TOF_components_to_run","TOF-komponenter, der skal afvikles:"},
      {"Check_each_TOF_component_you_would_like","Mark\u00e9r de TOF-komponenter, der skal afvikles."},
      {"Location_of_controller_s_C__drive","Adressen p\u00e5 butiksdatamatens C:-drev:"},
      {"This_is_the_drive_to_use_for_all_file","Du skal benytte dette drev til alle filnavne i TOF-egenskabsfilen.  TOFCreate s\u00f8ger "},
      {"look_there_for_all_the_files_it_needs","efter de n\u00f8dvendige filer p\u00e5 dette drev.  Hvis TOFCreate afvikles p\u00e5 en butiksdatamat, "},
      {"enter_c_____When_running_TOFClass_on_a","skal du angive c:.  Hvis TOFCreate afvikles p\u00e5 en terminal, skal du angive r::c:.  Du kan eventuelt angive g:, hvis  "},
      {"running_with_long_file_name_support___X","systemet underst\u00f8tter lange filnavne.  Du kan benytte X:, hvis du kopierer de n\u00f8dvendige filer til x: RAM-drevet."},
      {"Note__This_is_the_location_where","Bem\u00e6rk: Det er p\u00e5 denne adresse, at TOFCreate, og ikke redigeringsprogrammet, s\u00f8ger efter egenskabsfiler."},
      {"Resource_Creation","Ressourceoprettelse"},
      {"Debug_Mode","Fejlrettetilstand:"},
      {"Check_this_to_run_Resource_Creation_in","Mark\u00e9r afkrydsningsfeltet, hvis du vil afvikle ressourceoprettelse i fejlrettetilstand."},
      {"Resource_File_List","Ressourcefilliste:"},
      {"Enter_all__jar_and__zip_files_that_you","Angiv alle de .jar- og .zip-filer, der skal hentes ressourcer fra.  Listen gemmes under samme filnavn "},
      {"after_the_property_file__using__rci_as","som egenskabsfilen med filtypen .rci."},
      {"Dependency_Checking","Afh\u00e6ngighedskontrol"},
      {"Debug_Mode_1","Fejlrettetilstand:"},
      {"Check_this_to_run_dependency_checking_in","Mark\u00e9r afkrydsningsfeltet, hvis du vil afvikle afh\u00e6ngighedskontrol i fejlrettetilstand."},
      {"Resume_Last_Run","Genoptag sidste k\u00f8rsel:"},
      {"Check_this_to_resume_dependency_checking","Mark\u00e9r afkrydsningsfeltet, hvis du vil genoptage afh\u00e6ngighedskontrol p\u00e5 det sted, hvor sidste fejl opstod. Hvis der "},
      {"temporary_files_exist__then_dependency","ingen midlertidige filer findes, genstartes afh\u00e6ngighedskontrollen."},
      {"Swing_Version","Swing-version:"},
      {"Version_of_JFC_that_the_TOF_Class_is_to","Den JFC-version, som TOFCreate skal k\u00f8re under."},
      {"Application_Classname","Progammets klassenavn:"},
      {"The_Java_class_where_the_main_method_is","Den Java-klasse, hvor programmets hovedmetode aktiveres.  De data, "},
      {"entered_here_is_also_displayed_on_the","der angives her, vises ogs\u00e5 p\u00e5 programpanelet."},
      {"Dependency_Checking___Include_File","Afh\u00e6ngighedskontrol - inklud\u00e9r fil"},
      {"Include_File_list","Inklud\u00e9r filliste:"},
      {"Enter_other__class_files_that_you_would","Angiv de .class-filer, der skal inkluderes i afh\u00e6ngighedskontrollen.  Listen gemmes "},
      {"saved_in_a_file_named_after_the_property","under samme filnavn som egenskabsfilen med filtypen .dui."},
      {"Dependency_Checking___Exclude_File","Afh\u00e6ngighedskontrol - eksklud\u00e9r fil"},
      {"Exclude_File_list","Eksklud\u00e9r filliste:"},
      {"Enter_other__class_files_that_you_would_1","Angiv de .class-filer, der skal ekskluderes fra afh\u00e6ngighedskontrollen.  Listen gemmes "},
      {"saved_in_a_file_named_after_the_property_1","under samme filnavn som egenskabsfilen med filtypen .dux."},
      {"Dependency_Checking___JAR_File","Afh\u00e6ngighedskontrol - Jar-fil"},
      {"Jar_File_list","Jar-filliste:"},
      {"Enter_other__jar_and__zip_files_that_you","Angiv de .jar- og .zip-filer, der skal inkluderes i afh\u00e6ngighedskontrollen.  Listen gemmes "},
      {"saved_in_a_file_named_after_the_property_2","under samme filnavn som egenskabsfilen med filtypen .duj."},
      {"Memory_Class_Loader",""},
      {"Debug_Mode_2",""},
      {"Check_this_to_run_the_Memory_Class",""},
      {"Inform_When_Loaded",""},
      {"Check_this_to_be_informed_when_all",""},
      {"Start_Delay",""},
      {"Enter_a_millisecond_delay_for_the_Memory",""},
      {"Application","Program"},
      {"Application_Classname_1","Progammets klassenavn:"},
      {"The_Java_class_where_the_main_method_is_1","Den Java-klasse, hvor programmets hovedmetode aktiveres.  Klassenavnet "},
      {"is_displayed_here_for_information_only","er kun vist her til orientering.  Hvis du vil \u00e6ndre klassenavnet, skal du klikke p\u00e5 Afh\u00e6ngighedskontrol. "},
      {"Arguments","Udtryk:"},
      {"Enter_any_Arguments_used_to_run_the_Java","Angiv de udtryk, der skal bruges til at starte Java-programmet."}
      };
   }
