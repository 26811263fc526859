/*
 * Supplies the Spanish (Spain) wording for the property-file editor window as a fixed table of
 * string keys and string values. ResourceBundle.getBundle resolves this class when the base name
 * com.ibm.OS4690.TOF.TOFConfigChangeBundle is requested with an es_ES locale. ListResourceBundle
 * then calls getContents and answers getString and getObject from the rows. Keys pair a widget
 * name with a property suffix such as _text, _toolTipText or _actionCommand, and a caller must use
 * exactly these strings. The only state is the static table, which is shared by every instance.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle leaves one duty here, returning the pairs from getContents;
 * lookup, key enumeration and parent fallback are inherited. The _es_ES suffix of the class name
 * is what ties it to that locale during bundle lookup, so the name cannot change without the
 * bundle going unused for Spanish (Spain).
 */
public class TOFConfigChangeBundle_es_ES extends ListResourceBundle
{
  /**
   * The superclass calls this when it first needs a value and builds its lookup from the rows.
   * Each row must be a two-element array with a String key first and a value second; a null key or
   * null value makes that loading fail with a NullPointerException instead of yielding an entry.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, so every call yields the same object rather than a fresh
    // copy.
    return contents;
  }
  
  /**
   * Rows follow the same widget groups and key order as the German bundle: title and buttons, then
   * the execution, resource creation, dependency check, include, exclude and jar list, memory
   * class loader and application panels. Several Spanish values end in a trailing space, and that
   * space is part of the returned string wherever the text is shown. The jlabelMsg and
   * jlabelStatus entries hold a single space. A duplicated key would let the later row override
   * the earlier one. A key absent from this table is looked up in a parent bundle, and if none has
   * it, getString throws MissingResourceException.
   */
  static final Object[][] contents =
  {
    { "TOFConfigChange_title", "Terminal fuera de línea - Editor de archivos de propiedad" },
		{ "buttonPanel_toolTipText", "" },
		{ "buttonHelp_text", "Ayuda" },
		{ "buttonHelp_actionCommand", "" },
		{ "buttonHelp_toolTipText", "" },
		{ "buttonReturn_text", "Retorno" },
		{ "buttonReturn_actionCommand", "" },
		{ "buttonReturn_toolTipText", "" },
		{ "buttonSave_text", "Guardar" },
		{ "buttonSave_actionCommand", "" },
		{ "buttonSave_toolTipText", "" },
		{ "jpanelMainPanel_toolTipText", "" },
		{ "jlabelMasthead_text", "Cambiar archivo de propiedad TOF" },
		{ "jlabelMasthead_toolTipText", "" },
		{ "jscrollpaneTree_toolTipText", "" },
		{ "jtreePropertyList_toolTipText", "" },
		{ "jpanelDevChar_toolTipText", "" },
		{ "jpanelExecution_toolTipText", "" },
		{ "jlabelExecution_text", "Ejecución de TOF" },
		{ "jlabelExecution_toolTipText", "" },
		{ "jlabelExample_text", "(ejemplo: c:, r::c:, g:)" },
		{ "jlabelExample_toolTipText", "" },
		{ "jlabelComponents_text", "Seleccione los componentes TOF a ejecutar. " },
		{ "jlabelComponents_toolTipText", "" },
		{ "cbResource_text", "Ejecutar creación de recursos" },
		{ "cbResource_actionCommand", "" },
		{ "cbResource_toolTipText", "" },
		{ "cbDependency_text", "Ejecutar comprobación de dependencias" },
		{ "cbDependency_actionCommand", "" },
		{ "cbDependency_toolTipText", "" },
		{ "cbLoader_text", "Ejecutar cargador de clase de memoria" },
		{ "cbLoader_actionCommand", "" },
		{ "cbLoader_toolTipText", "" },
		{ "cbApplication_text", "Ejecutar aplicación" },
		{ "cbApplication_actionCommand", "" },
		{ "cbApplication_toolTipText", "" },
		{ "jlabelDrive_text", "Ubicación de la unidad c: del controlador:" },
		{ "jlabelDrive_toolTipText", "" },
		{ "textfieldDrive_text", "" },
		{ "textfieldDrive_toolTipText", "" },
		{ "jpanelResource_toolTipText", "" },
		{ "jwrapResourceMsg_text", "Seleccione las opciones de creación de recursos. " },
		{ "jwrapResourceMsg_toolTipText", "" },
		{ "jlabelScanners_text", "Creación de recursos" },
		{ "jlabelScanners_toolTipText", "" },
		{ "cbResourceDebug_text", "Modo de depuración" },
		{ "cbResourceDebug_actionCommand", "" },
		{ "cbResourceDebug_toolTipText", "" },
		{ "jlabelResourceList_text", "Lista de archivos de recursos" },
		{ "jlabelResourceList_toolTipText", "" },
		{ "scrollpaneResource_toolTipText", "" },
		{ "textAreaResource_text", "" },
		{ "textAreaResource_toolTipText", "" },
		{ "jpanelDependency_toolTipText", "" },
		{ "jlabelDependencyCheck_text", "Comprobación de dependencias" },
		{ "jlabelDependencyCheck_toolTipText", "" },
		{ "jwrapDependMsg_text", "Seleccione las opciones de comprobación de dependencias. " },
		{ "jwrapDependMsg_toolTipText", "" },
		{ "cbDependDebug_text", "Modo de depuración" },
		{ "cbDependDebug_actionCommand", "" },
		{ "cbDependDebug_toolTipText", "" },
		{ "cbResume_text", "Reanudar última ejecución" },
		{ "cbResume_actionCommand", "" },
		{ "cbResume_toolTipText", "" },
		{ "jlabelSwingVer_text", "Versión de Swing:" },
		{ "jlabelSwingVer_toolTipText", "" },
		{ "jtextfieldSwing_text", "" },
		{ "jtextfieldSwing_toolTipText", "" },
		{ "jlabelClassname_text", "Nombre de clase de la aplicación:" },
		{ "jlabelClassname_toolTipText", "" },
		{ "jtextfieldClassname_text", "" },
		{ "jtextfieldClassname_toolTipText", "" },
		{ "jpanelDepInclude_toolTipText", "" },
		{ "jlabelDepInclude_text", "Comprobación de dependencias - Incluir archivo " },
		{ "jlabelDepInclude_toolTipText", "" },
		{ "jwrapDepIncMsg_text", "Entre las clases adicionales para les que desea comprobar las dependencias. " },
		{ "jwrapDepIncMsg_toolTipText", "" },
		{ "scrollpaneInclude_toolTipText", "" },
		{ "textareaInclude_text", "" },
		{ "textareaInclude_toolTipText", "" },
		{ "jlabelList_text", "Lista de archivos a incluir" },
		{ "jlabelList_toolTipText", "" },
		{ "jpanelDepExclude_toolTipText", "" },
		{ "jlabelDepExclude_text", "Comprobación de dependencias - Excluir archivo" },
		{ "jlabelDepExclude_toolTipText", "" },
		{ "jwrapDepExcludeMsg_text", "Entre las clases para las que no deben comprobarse las dependencias. " },
		{ "jwrapDepExcludeMsg_toolTipText", "" },
		{ "scrollpaneExclude_toolTipText", "" },
		{ "textareaExclude_text", "" },
		{ "textareaExclude_toolTipText", "" },
		{ "jlabelExList_text", "Lista de archivos a excluir" },
		{ "jlabelExList_toolTipText", "" },
		{ "jpanelJarList_toolTipText", "" },
		{ "jlabelJarList_text", "Comprobación de dependencias - Archivo Jar" },
		{ "jlabelJarList_toolTipText", "" },
		{ "jwrapJarListMsg_text", "Entre los archivos .jar o .zip para los que desea comprobar las dependencias. " },
		{ "jwrapJarListMsg_toolTipText", "" },
		{ "scrollpaneJarList_toolTipText", "" },
		{ "textareaJarList_text", "" },
		{ "textareaJarList_toolTipText", "" },
		{ "jlabelJarTitle_text", "Lista de archivos Jar" },
		{ "jlabelJarTitle_toolTipText", "" },
		{ "jpanelClassLoader_toolTipText", "" },
		{ "jlabelClassLoader_text", "Cargador de clase de memoria" },
		{ "jlabelClassLoader_toolTipText", "" },
		{ "jwrapLoaderMsg_text", "Seleccione las opciones del cargador de clase de memoria. " },
		{ "jwrapLoaderMsg_toolTipText", "" },
		{ "cbLoaderDebug_text", "Modo de depuración" },
		{ "cbLoaderDebug_actionCommand", "" },
		{ "cbLoaderDebug_toolTipText", "" },
		{ "cbLoaderInform_text", "Notificar cuando se haya cargado" },
		{ "cbLoaderInform_actionCommand", "" },
		{ "cbLoaderInform_toolTipText", "" },
		{ "jlabelDelay_text", "Demora de inicio (milisegundos):" },
		{ "jlabelDelay_toolTipText", "" },
		{ "jtextDelay_text", "" },
		{ "jtextDelay_toolTipText", "" },
		{ "jpanelAppl_toolTipText", "" },
		{ "jlabelAppl_text", "Aplicación" },
		{ "jlabelAppl_toolTipText", "" },
		{ "jwrapApplMsg_text", "Seleccione las opciones de la aplicación. " },
		{ "jwrapApplMsg_toolTipText", "" },
		{ "jlabelApplNameLabel_text", "Nombre de clase de la aplicación:" },
		{ "jlabelApplNameLabel_toolTipText", "" },
		{ "jlabelApplName_text", "" },
		{ "jlabelApplName_toolTipText", "" },
		{ "jlabelApplArguements_text", "Argumentos:" },
		{ "jlabelApplArguements_toolTipText", "" },
		{ "jtextfieldApplArguements_text", "" },
		{ "jtextfieldApplArguements_toolTipText", "" },
		{ "jlabelMsg_text", " " },
		{ "jlabelMsg_toolTipText", "" },
		{ "jlabelStatus_text", " " },
		{ "jlabelStatus_toolTipText", "" }
  };
}
