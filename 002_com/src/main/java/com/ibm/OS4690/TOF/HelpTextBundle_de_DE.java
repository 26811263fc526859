/*
 * Supplies German (Germany) labels and help text for the TOF property file editor as key/value
 * pairs, so that ResourceBundle.getBundle can resolve lookups for the de_DE locale by class name.
 * ListResourceBundle calls getContents on the first lookup and copies the pairs into its own map.
 * It then answers every later getString or getObject call from that map. A key with no row here
 * falls through to whatever parent bundle getBundle attached, or ends in a
 * MissingResourceException if none holds it. Each key has to match, character for character, the
 * key the calling code and the other locale bundles use.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only through its base name plus the _de_DE suffix and its package, so
 * renaming it or moving it out of com.ibm.OS4690.TOF stops it being chosen for that locale. The
 * default loading strategy also needs an accessible no-argument constructor, which the implicit
 * public one provides. Adding a constructor with parameters and no no-argument one would make
 * instantiation fail when the bundle is requested.
 */
public class HelpTextBundle_de_DE extends ListResourceBundle
 {
  /**
   * ListResourceBundle calls this hook to build its lookup table, and for a given bundle instance
   * it does so once, on the first key lookup, under its own synchronization. The method needs no
   * locale logic of its own, because getBundle has already chosen this class for de_DE before the
   * method is ever called.
   */
  public Object[][] getContents()
   {
    // Hands back the shared static array itself, not a copy. The bundle reads it once and keeps
    // its own map, so changing rows after the first lookup alters nothing the bundle returns.
    // Because the field is package-private, other classes in this package can also reach the same
    // array directly.
    return contents;
   }
  /**
   * Each row is a pair of key, then text. The loader casts the key to String and rejects a null
   * key or value with NullPointerException. Keys must be unique, because a later row with the same
   * key silently replaces the earlier one in the map. Repeated wording therefore uses suffixed
   * keys such as Debug_Mode, Debug_Mode_1 and Debug_Mode_2. Some long help texts span consecutive
   * keys whose values stop mid-sentence, e.g. "...geben Sie einen neuen " followed by "Namen und
   * eine Beschreibung ein...". Such texts read correctly only when joined in that order.
   */
  static final Object[][] contents =
   {
  		{"TOF_Property_File_Editor","Editor für TOF-Merkmalsdatei"},
      {"Select_a_property_file_to_work_with","Wählen Sie eine Merkmalsdatei aus, mit der Sie arbeiten wollen. Drücken Sie dann eine der folgenden Schaltflächen:"},
      {"New","Neu:"},
      {"Use_New_to_create_new_property_files"," Verwenden Sie 'Neu', um eine neue Merkmalsdatei zu erstellen. Sie können eine vorhandene Merkmalsdatei auswählen, um sie als Modell zu benutzen."},
      {"Rename","Umbenennen:"},
      {"Use_Rename_to_rename_property_files_and","Verwenden Sie 'Umbenennen', um die Merkmalsdatei umzubenennen und ihre Beschreibung zu ändern."},
      {"Delete","Löschen:"},
      {"Use_Delete_to_delete_the_selected","Verwenden Sie 'Löschen', um die ausgewählte Merkmalsdatei zu löschen."},
      {"Run","Ausführen:"},
      {"Use_Run_to_invoke_TOFClass_using_the","Verwenden Sie 'Ausführen', um TOFCreate unter Verwendung der ausgewählten Merkmalsdatei auszuführen."},
      {"Change_Property_File","Merkmalsdatei ändern:"},
      {"Use_this_to_modify_the_selected_property","Verwenden Sie diese Auswahl, um die ausgewählte Merkmalsdatei zu ändern."},
      {"Create_new_TOF_Property_File","Neue TOF-Merkmalsdatei erstellen."},
      {"To_create_a_new_property_file__enter_a","Um eine neue Merkmalsdatei zu erstellen, geben Sie einen neuen "},
      {"name_and_a_description___Select_an","Namen und eine Beschreibung ein. Wählen Sie eine vorhandene Merkmalsdatei als Modell aus oder "},
      {"the_first_entry_to_create_a_default","den ersten Eintrag, um eine Standardmerkmalsdatei zu erstellen."},
      {"The_description_is_a_short_comment_you","Die Beschreibung ist ein kurzer Kommentar, der zum Identifizieren der Dateien verwendet werden kann."},
      {"It_appears_on_the_first_line_of_the","Sie erscheint in der ersten Zeile der Merkmalsdatei als Kommentar. Beschreibungen sind auf 80 Zeichen beschränkt."},
      {"This_editor_does_not_limit_the_length_of","Dieser Editor begrenzt die Länge des Merkmalsdateinamens nicht, möglicherweise tritt allerdings ein Fehler auf,"},
      {"error_if_the_name_is_too_long___If_you","wenn der Name zu lang ist. Wenn die Unterstüzung für lange Dateinamen nicht aktiv ist, beschränken Sie den"},
      {"your_property_file_names_to_8_characters","Merkmalsdateinamen auf acht Zeichen."},
      {"Rename_TOF_Property_File","TOF-Merkmalsdatei umbenennen"},
      {"Rename_the_selected_property_file_by","Benennen Sie die ausgewählte Merkmalsdatei durch Eingabe eines "},
      {"new_name___You_can_keep_the_name_and","neuen Namens um. Sie können den Namen beibehalten und die Beschreibung ändern oder beides ändern."},
      {"The_description_is_a_short_comment_you_1","Die Beschreibung ist ein kurzer Kommentar, der zum Identifizieren der Dateien verwendet werden kann."},
      {"It_appears_on_the_first_line_of_the_1","Sie erscheint in der ersten Zeile der Merkmalsdatei als Kommentar. Beschreibungen sind auf 80 Zeichen beschränkt."},
      {"This_editor_does_not_limit_the_length_of_1","Dieser Editor begrenzt die Länge des Merkmalsdateinamens nicht, möglicherweise tritt allerdings ein Fehler auf,"},
      {"error_if_the_name_is_too_long___If_you_1","wenn der Name zu lang ist. Wenn die Unterstüzung für lange Dateinamen nicht aktiv ist, beschränken Sie den"},
      {"your_property_file_names_to_8_characters_1","Merkmalsdateinamen auf acht Zeichen."},
      {"Help_Message","Hilfenachricht:"},
      {"No_help_defined_for_this_item","Keine Hilfe für dieses Element definiert"},
      {"TOF_Execution","TOF-Ausführung"},
      {"TOF_components_to_run","Auszuführende TOF-Komponenten:"},
      {"Check_each_TOF_component_you_would_like","Markieren Sie jede TOF-Komponente, die Sie ausführen möchten."},
      {"Location_of_controller_s_C__drive","Adresse für Laufwerk C: des Handelscomputers:"},
      {"This_is_the_drive_to_use_for_all_file","Dies ist das Laufwerk, das für alle Dateinamen in der TOF-Merkmalsdatei verwendet werden soll. TOFCreate sucht "},
      {"look_there_for_all_the_files_it_needs","dort nach allen benötigten Dateien. Wird TOFCreate auf einem Handelscomputer ausgeführt, "},
      {"enter_c_____When_running_TOFClass_on_a","geben Sie c: ein.  Wird TOFCreate auf einer Datenkasse ausgeführt, verwenden Sie r::c:.  g: kann verwendet werden, wenn "},
      {"running_with_long_file_name_support___X","Sie die Unterstützung für lange Dateinamen verwenden. X: ist gültig, wenn die erforderlichen Dateien auf das virtuelle Laufwerk x: kopiert werden."},
      {"Note__This_is_the_location_where","Hinweis: Die ist die Adresse, die TOFCreate nach den Merkmalsdateien absucht, nicht dieser Editor."},
      {"Resource_Creation","Ressourcenerstellung"},
      {"Debug_Mode","Debug-Modus:"},
      {"Check_this_to_run_Resource_Creation_in","Markieren Sie diese Auswahl, um die Ressourcenerstellung im Debug-Modus auszuführen."},
      {"Resource_File_List","Ressourcendateiliste:"},
      {"Enter_all__jar_and__zip_files_that_you","Geben Sie alle Dateien mit Erweiterung .jar und .zip ein, aus denen Ressourcen extrahiert werden sollen. Diese Liste wird in einer Datei gesichert, die nach "},
      {"after_the_property_file__using__rci_as","der Merkmalsdatei benannt wird, wobei .rci als Erweiterung verwendet wird."},
      {"Dependency_Checking","Abhängigkeitsprüfung"},
      {"Debug_Mode_1","Debug-Modus:"},
      {"Check_this_to_run_dependency_checking_in","Markieren Sie diese Auswahl, um die Abhängigkeitsprüfung im Debug-Modus auszuführen."},
      {"Resume_Last_Run","Letzte Ausführung wieder aufnehmen:"},
      {"Check_this_to_resume_dependency_checking","Markieren Sie diese Auswahl, um die Abhängigkeitsprüfung an der Stelle wieder aufzunehmen, an der der letzte Fehler auftrat. Wenn keine "},
      {"temporary_files_exist__then_dependency","temporären Dateien vorhanden sind, wird die Abhängigkeitsprüfung erneut gestartet."},
      {"Swing_Version","Swing-Version:"},
      {"Version_of_JFC_that_the_TOF_Class_is_to","Version von JFC, für die die TOF-Klasse verwendet werden soll."},
      {"Application_Classname","Anwendungsklassenname:"},
      {"The_Java_class_where_the_main_method_is","Java-Klasse, in der die Hauptmethode für die Anwendung aufgerufen wird. Die hier eingegebenen Daten "},
      {"entered_here_is_also_displayed_on_the","erscheinen auch in der Anzeige der Anwendung."},
      {"Dependency_Checking___Include_File","Abhängigkeitsprüfung - Include-Datei"},
      {"Include_File_list","Include-Dateiliste:"},
      {"Enter_other__class_files_that_you_would","Geben Sie andere Dateien mit der Erweiterung .class ein, die Sie in die Abhängigkeitsprüfung aufnehmen möchten. Diese Liste wird in einer Datei gesichert, "},
      {"saved_in_a_file_named_after_the_property","die nach der Merkmalsdatei benannt wird, wobei .dui als Erweiterung verwendet wird."},
      {"Dependency_Checking___Exclude_File","Abhängigkeitsprüfung - Exclude-Datei"},
      {"Exclude_File_list","Exclude-Dateiliste:"},
      {"Enter_other__class_files_that_you_would_1","Geben Sie andere Dateien mit der Erweiterung .class ein, die Sie von der Abhängigkeitsprüfung ausschließen möchten. Diese Liste wird in einer Datei gesichert, "},
      {"saved_in_a_file_named_after_the_property_1","die nach der Merkmalsdatei benannt wird, wobei .dux als Erweiterung verwendet wird."},
      {"Dependency_Checking___JAR_File","Abhängigkeitsprüfung - JAR-Datei"},
      {"Jar_File_list","Jar-Dateiliste:"},
      {"Enter_other__jar_and__zip_files_that_you","Geben Sie andere Dateien mit der Erweiterung .jar und .zip ein, die Sie in die Abhängigkeitsprüfung aufnehmen möchten. Diese Liste wird in einer Datei gesichert, "},
      {"saved_in_a_file_named_after_the_property_2","die nach der Merkmalsdatei benannt wird, wobei .duj als Erweiterung verwendet wird."},
      
      
      {"Memory_Class_Loader",""},
      {"Debug_Mode_2",""},
      {"Check_this_to_run_the_Memory_Class",""},
      {"Inform_When_Loaded",""},
      {"Check_this_to_be_informed_when_all",""},
      {"Start_Delay",""},
      {"Enter_a_millisecond_delay_for_the_Memory",""},
      
      		      
      {"Application","Anwendung"},
      {"Application_Classname_1","Anwendungsklassenname:"},
      {"The_Java_class_where_the_main_method_is_1","Java-Klasse, in der die Hauptmethode für die Anwendung aufgerufen wird. Der Klassenname "},
      {"is_displayed_here_for_information_only","wird hier nur zur Information angezeigt. Um den Klassennamen zu ändern, klicken Sie auf Abhängigkeitsprüfung."},
      {"Arguments","Argumente:"},
      {"Enter_any_Arguments_used_to_run_the_Java","Geben Sie die Argumente ein, die zum Ausführen der Java-Anwendung vrwendet werden sollen."}
      		
  };
 }
