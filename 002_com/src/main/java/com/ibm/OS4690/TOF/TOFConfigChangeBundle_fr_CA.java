/*
 * Supplies the Canadian French strings for a Swing property-file editor. Each entry pairs a key,
 * made of a component name and a suffix (_text, _toolTipText or _actionCommand), with the value
 * that component should use. The class has no logic of its own. java.util.ResourceBundle.getBundle
 * picks it when the requested locale is fr_CA, builds a lookup table from getContents, and then
 * answers getString calls from that table. A key absent here is looked up in the family's parent
 * bundle, if one exists, and a key found nowhere makes getString throw MissingResourceException.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means key lookup, caching and parent fallback all come from the JDK
 * class, so only the contents array has to be written here. The _fr_CA suffix after the family
 * base name is how getBundle finds this variant. If the class were renamed, French Canadian
 * lookups would silently fall back to another bundle.
 */
public class TOFConfigChangeBundle_fr_CA extends ListResourceBundle {
	/**
	 * Returns the static array itself, not a copy. ListResourceBundle reads it on the first lookup
	 * and copies the pairs into its own map, so later changes to the array are not seen by
	 * lookups. For example, with Locale.CANADA_FRENCH, getString("buttonSave_text") reads the pair
	 * in this array and returns "Sauvegarde".
	 */
	public Object[][] getContents() {
		return contents;
		}

	static final Object[][] contents = {
		{ "TOFConfigChange_title", "Terminal non connecté - Editeur de fichier de propri\u00E9t\u00E9s" },
		{ "buttonPanel_toolTipText", "" },
		{ "buttonHelp_text", "Aide" },
		{ "buttonHelp_actionCommand", "" },
		{ "buttonHelp_toolTipText", "" },
		{ "buttonReturn_text", "Retour" },
		{ "buttonReturn_actionCommand", "" },
		{ "buttonReturn_toolTipText", "" },
		{ "buttonSave_text", "Sauvegarde" },
		{ "buttonSave_actionCommand", "" },
		{ "buttonSave_toolTipText", "" },
		{ "jpanelMainPanel_toolTipText", "" },
		{ "jlabelMasthead_text", "Modification de fichier de propri\u00E9t\u00E9s TOF" },
		{ "jlabelMasthead_toolTipText", "" },
		{ "jscrollpaneTree_toolTipText", "" },
		{ "jtreePropertyList_toolTipText", "" },
		{ "jpanelDevChar_toolTipText", "" },
		//Execution panel
		{ "jpanelExecution_toolTipText", "" },
		{ "jlabelExecution_text", "Ex\u00E9cution de TOF" },
		{ "jlabelExecution_toolTipText", "" },
		{ "jlabelExample_text", "(exemple : c:, r::c:, g:)" },
		{ "jlabelExample_toolTipText", "" },
		{ "jlabelComponents_text", "S\u00E9lectionnez les composants TOF \u00E0 ex\u00E9cuter." },
		{ "jlabelComponents_toolTipText", "" },
		{ "cbResource_text", "Lancement de la cr\u00E9ation de ressource" },
		{ "cbResource_actionCommand", "" },
		{ "cbResource_toolTipText", "" },
		{ "cbDependency_text", "Lancement de la v\u00E9rification de d\u00E9pendances" },
		{ "cbDependency_actionCommand", "" },
		{ "cbDependency_toolTipText", "" },
		{ "cbLoader_text", "Lancement du chargeur de classe m\u00E9moire" },
		{ "cbLoader_actionCommand", "" },
		{ "cbLoader_toolTipText", "" },
		{ "cbApplication_text", "Lancement d'application" },
		{ "cbApplication_actionCommand", "" },
		{ "cbApplication_toolTipText", "" },
		{ "jlabelDrive_text", "Emplacement du contr\u00F4leur's c:" },
		{ "jlabelDrive_toolTipText", "" },
		{ "textfieldDrive_text", "" },
		{ "textfieldDrive_toolTipText", "" },
		//Resource panel
		{ "jpanelResource_toolTipText", "" },
		{ "jwrapResourceMsg_text", "S\u00E9lectionnez des options de cr\u00E9ation de ressource." },
		{ "jwrapResourceMsg_toolTipText", "" },
		{ "jlabelScanners_text", "Cr\u00E9ation de ressource" },
		{ "jlabelScanners_toolTipText", "" },
		{ "cbResourceDebug_text", "Mode d\u00E9bogage" },
		{ "cbResourceDebug_actionCommand", "" },
		{ "cbResourceDebug_toolTipText", "" },
		{ "jlabelResourceList_text", "Liste des fichiers de ressources" },
		{ "jlabelResourceList_toolTipText", "" },
		{ "scrollpaneResource_toolTipText", "" },
		{ "textAreaResource_text", "" },
		{ "textAreaResource_toolTipText", "" },
		//Dependency Panel
		{ "jpanelDependency_toolTipText", "" },
		{ "jlabelDependencyCheck_text", "V\u00E9rification des d\u00E9pendances" },
		{ "jlabelDependencyCheck_toolTipText", "" },
		{ "jwrapDependMsg_text", "S\u00E9lectionnez des options de v\u00E9rification des d\u00E9pendances. " },
		{ "jwrapDependMsg_toolTipText", "" },
		{ "cbDependDebug_text", "Mode d\u00E9bogage" },
		{ "cbDependDebug_actionCommand", "" },
		{ "cbDependDebug_toolTipText", "" },
		{ "cbResume_text", "Reprise de la derni\u00E8re ex\u00E9cution" },
		{ "cbResume_actionCommand", "" },
		{ "cbResume_toolTipText", "" },
		{ "jlabelSwingVer_text", "Version de Swing :" },
		{ "jlabelSwingVer_toolTipText", "" },
		{ "jtextfieldSwing_text", "" },
		{ "jtextfieldSwing_toolTipText", "" },
		{ "jlabelClassname_text", "Nom de classe de l'application :" },
		{ "jlabelClassname_toolTipText", "" },
		{ "jtextfieldClassname_text", "" },
		{ "jtextfieldClassname_toolTipText", "" },
		
		//Dependency includes
		{ "jpanelDepInclude_toolTipText", "" },
		{ "jlabelDepInclude_text", "V\u00E9rification des d\u00E9pendances - Fichier inclus" },
		{ "jlabelDepInclude_toolTipText", "" },
		{ "jwrapDepIncMsg_text", "Indiquez les classes suppl\u00E9mentaires pour lesquelles vous voulez v\u00E9rifier les d\u00E9pendances." },
		{ "jwrapDepIncMsg_toolTipText", "" },
		{ "scrollpaneInclude_toolTipText", "" },
		{ "textareaInclude_text", "" },
		{ "textareaInclude_toolTipText", "" },
		{ "jlabelList_text", "Liste des fichiers inclus" },
		{ "jlabelList_toolTipText", "" },
		//Dependency Exclude
		{ "jpanelDepExclude_toolTipText", "" },
		{ "jlabelDepExclude_text", "V\u00E9rification des d\u00E9pendances - Fichier exclus" },
		{ "jlabelDepExclude_toolTipText", "" },
		{ "jwrapDepExcludeMsg_text", "Indiquez les classes pour lesquelles vous ne voulez pas v\u00E9rifier les d\u00E9pendances." },
		{ "jwrapDepExcludeMsg_toolTipText", "" },
		{ "scrollpaneExclude_toolTipText", "" },
		{ "textareaExclude_text", "" },
		{ "textareaExclude_toolTipText", "" },
		{ "jlabelExList_text", "Liste des fichiers exclus" },
		{ "jlabelExList_toolTipText", "" },
		//Dependency Jar List
		{ "jpanelJarList_toolTipText", "" },
		{ "jlabelJarList_text", "V\u00E9rification des d\u00E9pendances - Fichier Jar" },
		{ "jlabelJarList_toolTipText", "" },
		{ "jwrapJarListMsg_text", "Indiquez les fichiers .jar ou .zip pour lesquels vous voulez v\u00E9rifier les d\u00E9pendances." },
		{ "jwrapJarListMsg_toolTipText", "" },
		{ "scrollpaneJarList_toolTipText", "" },
		{ "textareaJarList_text", "" },
		{ "textareaJarList_toolTipText", "" },
		{ "jlabelJarTitle_text", "Liste des fichiers Jar" },
		{ "jlabelJarTitle_toolTipText", "" },
		//CLML panel
		{ "jpanelClassLoader_toolTipText", "" },
		{ "jlabelClassLoader_text", "Chargeur de classe m\u00E9moire" },
		{ "jlabelClassLoader_toolTipText", "" },
		{ "jwrapLoaderMsg_text", "S\u00E9lectionnez les options du chargeur de classe m\u00E9moire." },
		{ "jwrapLoaderMsg_toolTipText", "" },
		{ "cbLoaderDebug_text", "Mode d\u00E9bogage" },
		{ "cbLoaderDebug_actionCommand", "" },
		{ "cbLoaderDebug_toolTipText", "" },
		{ "cbLoaderInform_text", "Information \u00E0 la fin du chargement" },
		{ "cbLoaderInform_actionCommand", "" },
		{ "cbLoaderInform_toolTipText", "" },
		{ "jlabelDelay_text", "D\u00E9lai de d\u00E9marrage (millisecondes) :" },
		{ "jlabelDelay_toolTipText", "" },
		{ "jtextDelay_text", "" },
		{ "jtextDelay_toolTipText", "" },
		//application panel
		{ "jpanelAppl_toolTipText", "" },
		{ "jlabelAppl_text", "Application" },
		{ "jlabelAppl_toolTipText", "" },
		{ "jwrapApplMsg_text", "S\u00E9lectionnez les options relatives \u00E0 l'application." },
		{ "jwrapApplMsg_toolTipText", "" },
		{ "jlabelApplNameLabel_text", "Nom de classe de l'application :" },
		{ "jlabelApplNameLabel_toolTipText", "" },
		{ "jlabelApplName_text", "" },
		{ "jlabelApplName_toolTipText", "" },
		{ "jlabelApplArguements_text", "Arguments :" },
		{ "jlabelApplArguements_toolTipText", "" },
		{ "jtextfieldApplArguements_text", "" },
		{ "jtextfieldApplArguements_toolTipText", "" },
		{ "jlabelMsg_text", " " },
		{ "jlabelMsg_toolTipText", "" },
		{ "jlabelStatus_text", " " },
		{ "jlabelStatus_toolTipText", "" }
	};
}
