/*
 * Supplies the German (Germany) wording for the property-file editor window as a fixed table of
 * string keys and string values. ResourceBundle.getBundle resolves this class when the base name
 * com.ibm.OS4690.TOF.TOFConfigChangeBundle is requested with a de_DE locale. ListResourceBundle
 * then calls getContents and answers getString lookups from the rows. Keys join a widget name and
 * a property suffix such as _text, _toolTipText or _actionCommand, so a caller must ask for
 * exactly these strings. The class keeps no state beyond the static table.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be supplied here; lookup, key listing
 * and fallback to a parent bundle come from the superclass. The _de_DE suffix of the class name is
 * what bundle lookup matches against the requested locale, so renaming the class detaches it from
 * German (Germany).
 */
public class TOFConfigChangeBundle_de_DE extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first needs a value and builds its lookup from the
   * returned pairs. Each row must be a two-element array whose first element is a String key and
   * whose second is the value. A null key or null value makes that loading fail rather than
   * producing an entry.
   */
  public Object[][] getContents()
  {
    // Hands back the static table itself instead of a new array, so every call returns the same
    // object.
    return contents;
  }
  
  /**
   * Rows run in the order the editor's widgets are grouped: window title and buttons, then
   * execution, resource creation, dependency checking with its include, exclude and jar lists, the
   * memory class loader and the application. If a key appeared twice, the later row would replace
   * the earlier one in the lookup. Rows whose value is empty are still found here, so lookup stops
   * in this bundle for them. A key missing from this table is sought in a parent bundle and
   * otherwise raises MissingResourceException. The key set matches the Spanish bundle's row for
   * row, which keeps both locales labelling the same widgets.
   */
  static final Object[][] contents =
  {
    { "TOFConfigChange_title", "Offline-Unterstützung - Editor für Merkmalsdatei" },
		{ "buttonPanel_toolTipText", "" },
		{ "buttonHelp_text", "Hilfe" },
		{ "buttonHelp_actionCommand", "" },
		{ "buttonHelp_toolTipText", "" },
		{ "buttonReturn_text", "Zurückkehren" },
		{ "buttonReturn_actionCommand", "" },
		{ "buttonReturn_toolTipText", "" },
		{ "buttonSave_text", "Sichern" },
		{ "buttonSave_actionCommand", "" },
		{ "buttonSave_toolTipText", "" },
		{ "jpanelMainPanel_toolTipText", "" },
		{ "jlabelMasthead_text", "TOF-Merkmalsdatei ändern" },
		{ "jlabelMasthead_toolTipText", "" },
		{ "jscrollpaneTree_toolTipText", "" },
		{ "jtreePropertyList_toolTipText", "" },
		{ "jpanelDevChar_toolTipText", "" },
		{ "jpanelExecution_toolTipText", "" },
		{ "jlabelExecution_text", "TOF-Ausführung" },
		{ "jlabelExecution_toolTipText", "" },
		{ "jlabelExample_text", "Beispiel: c:, r::c:, g:)" },
		{ "jlabelExample_toolTipText", "" },
		{ "jlabelComponents_text", "Wählen Sie die auszuführenden TOF-Komponenten aus." },
		{ "jlabelComponents_toolTipText", "" },
		{ "cbResource_text", "Ressourcenerstellung ausführen" },
		{ "cbResource_actionCommand", "" },
		{ "cbResource_toolTipText", "" },
		{ "cbDependency_text", "Abhängigkeitsprüfung ausführen" },
		{ "cbDependency_actionCommand", "" },
		{ "cbDependency_toolTipText", "" },
		{ "cbLoader_text", "Ladeprogramm für Speicherklassen ausführen" },
		{ "cbLoader_actionCommand", "" },
		{ "cbLoader_toolTipText", "" },
		{ "cbApplication_text", "Anwendung ausführen" },
		{ "cbApplication_actionCommand", "" },
		{ "cbApplication_toolTipText", "" },
		{ "jlabelDrive_text", "Adresse für Laufwerk c: des Handelscomputers:" },
		{ "jlabelDrive_toolTipText", "" },
		{ "textfieldDrive_text", "" },
		{ "textfieldDrive_toolTipText", "" },
		{ "jpanelResource_toolTipText", "" },
		{ "jwrapResourceMsg_text", "Wählen Sie die Optionen zur Ressourcenerstellung aus." },
		{ "jwrapResourceMsg_toolTipText", "" },
		{ "jlabelScanners_text", "Ressourcenerstellung" },
		{ "jlabelScanners_toolTipText", "" },
		{ "cbResourceDebug_text", "Debug-Modus" },
		{ "cbResourceDebug_actionCommand", "" },
		{ "cbResourceDebug_toolTipText", "" },
		{ "jlabelResourceList_text", "Ressourcendateiliste" },
		{ "jlabelResourceList_toolTipText", "" },
		{ "scrollpaneResource_toolTipText", "" },
		{ "textAreaResource_text", "" },
		{ "textAreaResource_toolTipText", "" },
		{ "jpanelDependency_toolTipText", "" },
		{ "jlabelDependencyCheck_text", "Abhängigkeitsprüfung" },
		{ "jlabelDependencyCheck_toolTipText", "" },
		{ "jwrapDependMsg_text", "Optionen zur Abhängigkeitsprüfung auswählen." },
		{ "jwrapDependMsg_toolTipText", "" },
		{ "cbDependDebug_text", "Debug-Modus" },
		{ "cbDependDebug_actionCommand", "" },
		{ "cbDependDebug_toolTipText", "" },
		{ "cbResume_text", "Letzte Ausführung wieder aufnehmen" },
		{ "cbResume_actionCommand", "" },
		{ "cbResume_toolTipText", "" },
		{ "jlabelSwingVer_text", "Swing-Version:" },
		{ "jlabelSwingVer_toolTipText", "" },
		{ "jtextfieldSwing_text", "" },
		{ "jtextfieldSwing_toolTipText", "" },
		{ "jlabelClassname_text", "Anwendungsklassenname:" },
		{ "jlabelClassname_toolTipText", "" },
		{ "jtextfieldClassname_text", "" },
		{ "jtextfieldClassname_toolTipText", "" },
		{ "jpanelDepInclude_toolTipText", "" },
		{ "jlabelDepInclude_text", "Abhängigkeitsprüfung - Include-Datei" },
		{ "jlabelDepInclude_toolTipText", "" },
		{ "jwrapDepIncMsg_text", "Geben Sie weitere Klassen ein, deren Abhängigkeit Sie prüfen möchten." },
		{ "jwrapDepIncMsg_toolTipText", "" },
		{ "scrollpaneInclude_toolTipText", "" },
		{ "textareaInclude_text", "" },
		{ "textareaInclude_toolTipText", "" },
		{ "jlabelList_text", "Include-Dateiliste" },
		{ "jlabelList_toolTipText", "" },
		{ "jpanelDepExclude_toolTipText", "" },
		{ "jlabelDepExclude_text", "Abhängigkeitsprüfung - Exclude-Datei" },
		{ "jlabelDepExclude_toolTipText", "" },
		{ "jwrapDepExcludeMsg_text", "Geben Sie die Klassen ein, deren Abhängigkeit nicht geprüft werden soll." },
		{ "jwrapDepExcludeMsg_toolTipText", "" },
		{ "scrollpaneExclude_toolTipText", "" },
		{ "textareaExclude_text", "" },
		{ "textareaExclude_toolTipText", "" },
		{ "jlabelExList_text", "Exclude-Dateiliste" },
		{ "jlabelExList_toolTipText", "" },
		{ "jpanelJarList_toolTipText", "" },
		{ "jlabelJarList_text", "Abhängigkeitsprüfung - Jar-Datei" },
		{ "jlabelJarList_toolTipText", "" },
		{ "jwrapJarListMsg_text", "Geben Sie Dateien mit Erweiterung .jar oder .zip ein, deren Abhängigkeit geprüft werden soll." },
		{ "jwrapJarListMsg_toolTipText", "" },
		{ "scrollpaneJarList_toolTipText", "" },
		{ "textareaJarList_text", "" },
		{ "textareaJarList_toolTipText", "" },
		{ "jlabelJarTitle_text", "Jar-Dateiliste" },
		{ "jlabelJarTitle_toolTipText", "" },
		{ "jpanelClassLoader_toolTipText", "" },
		{ "jlabelClassLoader_text", "Ladeprogramm für Speicherklassen" },
		{ "jlabelClassLoader_toolTipText", "" },
		{ "jwrapLoaderMsg_text", "Optionen zum Ladeprogramm für Speicherklassen auswählen." },
		{ "jwrapLoaderMsg_toolTipText", "" },
		{ "cbLoaderDebug_text", "Debug-Modus" },
		{ "cbLoaderDebug_actionCommand", "" },
		{ "cbLoaderDebug_toolTipText", "" },
		{ "cbLoaderInform_text", "Informieren, wenn geladen" },
		{ "cbLoaderInform_actionCommand", "" },
		{ "cbLoaderInform_toolTipText", "" },
		{ "jlabelDelay_text", "Startverzögerung (Millisekunden):" },
		{ "jlabelDelay_toolTipText", "" },
		{ "jtextDelay_text", "" },
		{ "jtextDelay_toolTipText", "" },
		{ "jpanelAppl_toolTipText", "" },
		{ "jlabelAppl_text", "Anwendung" },
		{ "jlabelAppl_toolTipText", "" },
		{ "jwrapApplMsg_text", "Anwendungsoptionen auswählen." },
		{ "jwrapApplMsg_toolTipText", "" },
		{ "jlabelApplNameLabel_text", "Anwendungsklassenname:" },
		{ "jlabelApplNameLabel_toolTipText", "" },
		{ "jlabelApplName_text", "" },
		{ "jlabelApplName_toolTipText", "" },
		{ "jlabelApplArguements_text", "Argumente:" },
		{ "jlabelApplArguements_toolTipText", "" },
		{ "jtextfieldApplArguements_text", "" },
		{ "jtextfieldApplArguements_toolTipText", "" },
		{ "jlabelMsg_text", " " },
		{ "jlabelMsg_toolTipText", "" },
		{ "jlabelStatus_text", " " },
		{ "jlabelStatus_toolTipText", "" }
  };
}
