/*
 * German texts for the TSS message keys. ResourceBundle.getBundle finds this class by adding the
 * _de_DE suffix to the base name and creates it through its implicit public no-argument
 * constructor. Any getString that misses here moves on to the parent chain, ending at the base
 * TSSMsgFileBundle. The keys come unqualified from TSSMsgKeys, so each row must use the same
 * constant as the base bundle for a lookup to match. Unlike the Danish, Spanish and French tables,
 * this one ends without a trailing comma.
 */
package com.ibm.tss.OS4690;

import java.util.ListResourceBundle;

/**
 * This class is the German version of the Resource Bundle which
 * binds the strings to the message keys for TSS, OS4690 Mapper
 *
 */
public class TSSMsgFileBundle_de_DE extends ListResourceBundle implements TSSMsgKeys {

   /**
    * Overrides the protected ListResourceBundle hook with a public method. ListResourceBundle
    * calls it when it first needs a key and builds a map from the returned pairs, throwing
    * NullPointerException if any key or value is null.
    */
   public Object[][] getContents(){
	// The shared array itself is returned, not a copy, so every caller of getContents sees the
	// same rows.
	return contents;
   }
	
   /**
    * This covers keys 0001 through 0027. Later keys resolve from the base bundle. The bundle is
    * chosen only for a de_DE locale, or through the candidate fallback for de_DE, not for plain
    * "de". Non-ASCII characters are written as Unicode escapes.
    */
   static final Object[][] contents = {
			{TSSERR_DIRECTORY_KEY, "Das folgende virtuelle Verzeichnis konnte nicht erstellt werden: "},
			{TSSERR_DELETERAMFILE_KEY, "Die folgende Datei konnte nicht aus einem virtuellen Plattenlaufwerk gel\u00f6scht werden:"},
			{TSSERR_TSFAILED_KEY, "Die Kassensitzung konnte nicht initialisiert werden"},
			{TSSERR_APPLFAILED_KEY, "Die Anwendung konnte nicht gestartet werden. Das Fehlerprotokoll enth\u00e4lt weitere Einzelangaben."},
			{TSSERR_BADTERMNUM_KEY, "Ung\u00fcltige Kassennummer an Kassensitzungsserver \u00fcbergeben "},
			{TSSERR_DMBADTERMNUM_KEY, "Der Einheitenmanager hat eine ung\u00fcltige Kassennummer an Kassensitzungsserver \u00fcbergeben"},
			{TSSERR_TERMINUSE_KEY, "Kassensitzungsserver wurde aufgefordert, eine Kasse zu starten, die bereits in Betrieb war"},
			{TSSERR_TERMNOTSTARTED_KEY, "Kassensitzungsserver wurde aufgefordert, eine Kasse zu stoppen, die nicht in Betrieb war"},
			{TSSERR_UNZIPFAILED_KEY, "Das Entpacken von RAM-Laufwerksdaten durch ADXNSXZL ist fehlgeschlagen"},
			{TSSERR_GETPATH_KEY, "Der Pfad f\u00fcr die Anwendung {0} wurde nicht gefunden"},
			{TSSERR_DM_KEY, "Einheitenmanager f\u00fcr Kassensitzungsserver konnte nicht erstellt werden"},
			{TSSERR_SHUTDOWN_KEY, "Fehler beim Schlie\u00dfen der Anwendung"},
			{TSSERR_DRIVEDEFINE_KEY, "Fehler beim Umleite der Kassenlaufwerke"},
			{TSSERR_DRIVERESTORE_KEY, "Fehler beim Wiederherstellen der Kassenlaufwerksdefinitionen"},
			{TSSERR_CANCEL_KEY, "Anwendungsereignismaske konnte weder abgebrochen noch zur\u00fcckgegeben werden"},
			{TSSERR_DEFINE_KEY, "Der logische Name {0} konnte nicht definiert werden"},
			{TSSMSG_STARTSESSION_KEY, "F\u00fcr Kassennummer {0} wurde eine Kassensitzung erstellt"},
			{TSSMSG_STARTAPP_KEY, "Starten von {0} auf Kassennummer {1}"},
			{TSSERR_SESSIONENDED_KEY, "Anwendung konnte nicht gestartet werden, da die Kassensitzung beendet wurde"},
			{TSSERR_RUNNING_KEY, "Anwendung konnte nicht gestartet werden, da sie sich bereits in einem Laufstatus befindet"},
			{TSSERR_TSSFAILED_KEY, "Kassensitzungsserver konnte nicht erstellt werden . Das Fehlerprotokoll enth\u00e4lt weitere Einzelangaben."},
			{TSSERR_MSGLOG_KEY, "Die Nachrichtenprotokollfunktion der Kasse wurde fehlerhaft beendet. Das Fehlerprotokoll enth\u00e4lt weitere Einzelangaben."},
			{TSSERR_APPMSGBUFF_KEY, "Ung\u00fcltiger Puffer zur Erstellung von TerminalApplicationMessage verwendet"},
			{TSSERR_FLEXOS_KEY, "4690OS-Ausnahmebedingung"},
			{TSSERR_FLEXPARAM_KEY, "Ung\u00fcltige Parameter in einer nativen 4690OS-Methode"},
			{TSSERR_LOCKFAILED_KEY, "statusLock.wait() fehlgeschlagen"},
			{TSSERR_BADSUBDIR_KEY, "Das Unterverzeichnis {0} konnte nicht gefunden werden"}
	};
}
