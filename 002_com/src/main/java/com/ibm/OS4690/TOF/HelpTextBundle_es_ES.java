/*
 * Supplies Spanish (Spain) labels and help text for the TOF property file editor as key/value
 * pairs, so ResourceBundle.getBundle returns this class when the requested locale resolves to
 * es_ES. On the first lookup, the ListResourceBundle base class calls getContents and copies the
 * rows into an internal map. Every later getString or getObject call is answered from that map.
 * Keys missing here are sought in any parent bundle getBundle chained on, and a
 * MissingResourceException follows if none holds them. The keys must be identical to those the
 * callers and the German bundle use, so that each locale answers the same lookups.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * getBundle locates this class only by the base name, the _es_ES suffix and the package, so
 * renaming or moving it stops it serving that locale. Instantiation goes through an accessible
 * no-argument constructor, here the implicit public one. Declaring only constructors that take
 * parameters would make loading the bundle fail.
 */
public class HelpTextBundle_es_ES extends ListResourceBundle
 {
  /**
   * ListResourceBundle consults this hook, not the field, when it builds its lookup table. For
   * each bundle instance it does so once, at the first key lookup, so per-call work placed here
   * would not run again on later lookups.
   */
  public Object[][] getContents()
   {
    // Returns the same static array on every call rather than a copy. Since the bundle copies the
    // rows into its own map on first use, edits to the array after that are not reflected in
    // lookups. Being package-private, the field is also visible to the rest of com.ibm.OS4690.TOF.
    return contents;
   }
  /**
   * Rows are two-element pairs of key and text. The key is cast to String, and a null key or value
   * makes loading throw NullPointerException. A duplicate key would overwrite the earlier row in
   * the map, which is why identical texts are filed under distinct keys such as
   * The_description_is_a_short_comment_you and its _1 twin. Multi-part help texts continue across
   * consecutive keys, e.g. "...entre un nuevo " then "nombre y una descripción...". Most values
   * end in a space, so such fragments keep their word spacing only when joined in row order.
   */
  static final Object[][] contents =
   {
  		{"TOF_Property_File_Editor","Editor de archivos de propiedad TOF"},
      {"Select_a_property_file_to_work_with","Seleccione el archivo de propiedad con el que desea trabajar y pulse uno de los siguientes botones:"},
      {"New","Nuevo:"},
      {"Use_New_to_create_new_property_files"," Utilice Nuevo para crear archivos de propiedad. Puede seleccionar un archivo de propiedad existente y utilizarlo como modelo. "},
      {"Rename","Redenominar:"},
      {"Use_Rename_to_rename_property_files_and","Utilice Redenominar para cambiar el nombre de los archivos de propiedad y su descripción. "},
      {"Delete","Suprimir:"},
      {"Use_Delete_to_delete_the_selected","Utilice Suprimir para eliminar el archivo de propiedad seleccionado. "},
      {"Run","Ejecutar:"},
      {"Use_Run_to_invoke_TOFClass_using_the","Utilice Ejecutar para invocar TOFCreate utilizando el archivo de propiedad seleccionado. "},
      {"Change_Property_File","Cambiar archivo de propiedad:"},
      {"Use_this_to_modify_the_selected_property","Utilice esta opción para modificar el archivo de propiedad seleccionado. "},
      {"Create_new_TOF_Property_File","Crear archivo de propiedad TOF nuevo"},
      {"To_create_a_new_property_file__enter_a","Para crear un archivo de propiedad nuevo, entre un nuevo "},
      {"name_and_a_description___Select_an","nombre y una descripción. Seleccione un archivo de propiedad como modelo o elija "},
      {"the_first_entry_to_create_a_default","la primera entrada para crear un archivo de propiedad por omisión. "},
      {"The_description_is_a_short_comment_you","La descripción es un breve comentario que puede ayudarle a identificar un archivo determinado. "},
      {"It_appears_on_the_first_line_of_the","Aparece en la primera línea dell archivo de propiedad como comentario. Las descripciones no pueden tener más de 80 caracteres. "},
      {"This_editor_does_not_limit_the_length_of","Este editor no limita la longitud del nombre del archivo de propiedad, pero es posible que aparezca un error "},
      {"error_if_the_name_is_too_long___If_you","de creación de archivo si el nombre es demasiado largo. Si no está utilizando el soporte de nombres largos, limite "},
      {"your_property_file_names_to_8_characters","el nombre de los archivos de propiedad a 8 caracteres. "},
      {"Rename_TOF_Property_File","Redenominar archivo de propiedad TOF"},
      {"Rename_the_selected_property_file_by","Para cambiar el nombre del archivo de propiedad seleccionado, entre un "},
      {"new_name___You_can_keep_the_name_and","nuevo nombre. Puede mantener el nombre y cambiar la descripción o modificarlos ambos. "},
      {"The_description_is_a_short_comment_you_1","La descripción es un breve comentario que puede ayudarle a identificar un archivo determinado. "},
      {"It_appears_on_the_first_line_of_the_1","Aparece en la primera línea dell archivo de propiedad como comentario. Las descripciones no pueden tener más de 80 caracteres. "},
      {"This_editor_does_not_limit_the_length_of_1","Este editor no limita la longitud del nombre del archivo de propiedad, pero es posible que aparezca un error "},
      {"error_if_the_name_is_too_long___If_you_1","de creación de archivo si el nombre es demasiado largo. Si no está utilizando el soporte de nombres largos, limite "},
      {"your_property_file_names_to_8_characters_1","el nombre de los archivos de propiedad a 8 caracteres. "},
      {"Help_Message","Mensaje de ayuda:"},
      {"No_help_defined_for_this_item","No hay ayuda definida para este elemento. "},
      {"TOF_Execution","Ejecución de TOF"},
      {"TOF_components_to_run","Componentes de TOF a ejecutar:"},
      {"Check_each_TOF_component_you_would_like","Seleccione cada componente TOF que desee ejecutar. "},
      {"Location_of_controller_s_C__drive","Ubicación de la unidad C: del controlador:"},
      {"This_is_the_drive_to_use_for_all_file","Ésta es la unidad que debe utilizarse para todos los nombres de archivo en el archivo de propiedad TOF. TOFCreate buscará "},
      {"look_there_for_all_the_files_it_needs","todos los archivos que necesita. Cuando ejecute TOFCreate en un controlador, "},
      {"enter_c_____When_running_TOFClass_on_a","entre c:. Cuando ejecute TOFCreate en un terminal, utilice r::c:. Debe utilizar g: si lo ejecuta "},
      {"running_with_long_file_name_support___X","con soporte para nombres largos. X: es válido si copia los archivos necesarios en la unidad RAM x:. "},
      {"Note__This_is_the_location_where","Nota: ésta es la ubicación en la que TOFCreate busca los archivos de propiedad, no el editor. "},
      {"Resource_Creation","Creación de recursos"},
      {"Debug_Mode","Modo de depuración:"},
      {"Check_this_to_run_Resource_Creation_in","Seleccione esta opción para ejecutar Creación de recursos en modo de depuración. "},
      {"Resource_File_List","Lista de archivos de recursos:"},
      {"Enter_all__jar_and__zip_files_that_you","Entre todos los archivos .jar y .zip de los que desea extraer recursos. Esta lista se guarda en un archivo "},
      {"after_the_property_file__using__rci_as","cuyo nombre es el mismo que el del archivo de propiedad, pero con la extensión .rci. "},
      {"Dependency_Checking","Comprobación de dependencias"},
      {"Debug_Mode_1","Modo de depuración:"},
      {"Check_this_to_run_dependency_checking_in","Seleccione esta opción para ejecutar la comprobación de dependencias en modo de depuración. "},
      {"Resume_Last_Run","Reanudar última ejecución:"},
      {"Check_this_to_resume_dependency_checking","Seleccione esta opción para reanudar la comprobación de dependencias desde el punto en que se ha producido el último error. Si no "},
      {"temporary_files_exist__then_dependency","existe ningún archivo temporal, se reinicia la comprobación de dependencias. "},
      {"Swing_Version","Versión de Swing:"},
      {"Version_of_JFC_that_the_TOF_Class_is_to","Versión de JFC en la que debe utilizarse TOF Class."},
      {"Application_Classname","Nombre de clase de la aplicación:"},
      {"The_Java_class_where_the_main_method_is","Clase Java en la que se invoca el método principal para la aplicación. Los datos "},
      {"entered_here_is_also_displayed_on_the","entrados aquí también se visualizan en el panel Aplicación. "},
      {"Dependency_Checking___Include_File","Comprobación de dependencias - Incluir archivo "},
      {"Include_File_list","Lista de archivos a incluir:"},
      {"Enter_other__class_files_that_you_would","Entre los otros archivos .class que desea incluir en la comprobación de dependencias. Esta lista se "},
      {"saved_in_a_file_named_after_the_property","guarda con el mismo nombre que el archivo de propiedad, pero con la extensión .dui. "},
      {"Dependency_Checking___Exclude_File","Comprobación de dependencias - Excluir archivo"},
      {"Exclude_File_list","Lista de archivos a excluir:"},
      {"Enter_other__class_files_that_you_would_1","Entre los otros archivos .class que desea excluir en la comprobación de dependencias. Esta lista se "},
      {"saved_in_a_file_named_after_the_property_1","guarda con el mismo nombre que el archivo de propiedad, pero con la extensión .dux. "},
      {"Dependency_Checking___JAR_File","Comprobación de dependencias - Archivo JAR"},
      {"Jar_File_list","Lista de archivos Jar:"},
      {"Enter_other__jar_and__zip_files_that_you","Entre los otros archivos .jar y .zip que desea incluir en la comprobación de dependencias. Esta lista se "},
      {"saved_in_a_file_named_after_the_property_2","guarda en un archivo con el mismo nombre que el archivo de propiedad, pero con la extensión .duj. "},
      
                      {"Memory_Class_Loader",""},
                      {"Debug_Mode_2",""},
                      {"Check_this_to_run_the_Memory_Class",""},
                      {"Inform_When_Loaded",""},
                      {"Check_this_to_be_informed_when_all",""},
                      {"Start_Delay",""},
                      {"Enter_a_millisecond_delay_for_the_Memory",""},
                      
                              
      {"Application","Aplicación"},
      {"Application_Classname_1","Nombre de clase de la aplicación:"},
      {"The_Java_class_where_the_main_method_is_1","Clase Java en la que se invoca el método principal para la aplicación. El nombre de clase "},
      {"is_displayed_here_for_information_only","se visualiza únicamente con fines informativos. Para modificar este nombre, pulse en Comprobación de dependencias. "},
      {"Arguments","Argumentos:"},
      {"Enter_any_Arguments_used_to_run_the_Java","Entre los argumentos que se utilizan para ejecutar la aplicación Java. "}
      		
  };
 }
