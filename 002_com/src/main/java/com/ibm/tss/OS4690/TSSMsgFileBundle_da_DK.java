/*
 * Danish texts for message keys 0001 to 0027, chosen by ResourceBundle.getBundle when the default
 * locale is da_DK. Keys 0028 to 0035 are absent here, so lookups for them fall through the parent
 * chain to the base TSSMsgFileBundle and return its English text. A plain da locale does not
 * select this class, since its candidate list holds only da and the root.
 */
package com.ibm.tss.OS4690;

import java.util.ListResourceBundle;

/**
 * This class is the Danish version of the Resource Bundle which
 * binds the strings to the message keys for TSS, OS4690 Mapper
 *
 */
public class TSSMsgFileBundle_da_DK extends ListResourceBundle implements TSSMsgKeys {

   /**
    * Returns the static table to ListResourceBundle, which reads it once to build its key map.
    */
   public Object[][] getContents(){
	return contents;
   }
	
   /**
    * Non-ASCII letters are written as Unicode escapes, so the source compiles the same under any
    * file encoding. The trailing comma after the last row is legal Java and adds no entry.
    */
   static final Object[][] contents = {
			{TSSERR_DIRECTORY_KEY, "F\u00f8lgende virtuelle bibliotek kan ikke oprettes: "},
			{TSSERR_DELETERAMFILE_KEY, "F\u00f8lgende fil kan ikke slettes fra et RAM-drev: "},
			{TSSERR_TSFAILED_KEY, "Terminalsessionen kan ikke initialiseres"},
			{TSSERR_APPLFAILED_KEY, "Programmet kan ikke startes. Der er flere oplysninger i fejlloggen."},
			{TSSERR_BADTERMNUM_KEY, "Ugyldigt terminalnummer sendt til TSS"},
			{TSSERR_DMBADTERMNUM_KEY, "Device Manager har sendt et ugyldigt terminalnummer til TSS"},
			{TSSERR_TERMINUSE_KEY, "TSS blev bedt om at starte en terminal, der allerede var aktiv."},
			{TSSERR_TERMNOTSTARTED_KEY, "TSS blev bedt om at stoppe en terminal, der ikke var aktiv."},
			{TSSERR_UNZIPFAILED_KEY, "ADXNSXZL har ikke udpakket RAM-drevdata"},
			{TSSERR_GETPATH_KEY, "Stien til programmet {0} findes ikke"},
			{TSSERR_DM_KEY, "TSS Device Manager kan ikke oprettes"},
			{TSSERR_SHUTDOWN_KEY, "Der er opst\u00e5et en fejl under afslutning af programmet"},
			{TSSERR_DRIVEDEFINE_KEY, "Fejl under omdirigering af terminaldrev"},
			{TSSERR_DRIVERESTORE_KEY, "Fejl under gendannelse af terminaldrevdefinitioner"},
			{TSSERR_CANCEL_KEY, "Programmets aktivitetsmaske kan ikke annulleres eller returneres"},
			{TSSERR_DEFINE_KEY, "Det logiske navn {0} kan ikke defineres"},
			{TSSMSG_STARTSESSION_KEY, "Terminalsession oprettet for terminalnummer {0}"},
			{TSSMSG_STARTAPP_KEY, "Starter {0} p\u00e5 terminalnummer {1}"},
			{TSSERR_SESSIONENDED_KEY, "Programmet kan ikke startes, fordi terminalsessionen er afsluttet"},
			{TSSERR_RUNNING_KEY, "Programmet kan ikke startes, fordi det allerede er i aktiv tilstand."},
			{TSSERR_TSSFAILED_KEY, "Terminalsessionsserveren kan ikke oprettes. Der er flere oplysninger i fejlloggen."},
			{TSSERR_MSGLOG_KEY, "Terminalmeddelelsesloggen er afsluttet med fejl. Der er flere oplysninger i fejlloggen."},
			{TSSERR_APPMSGBUFF_KEY, "Der er brugt en ugyldig buffer til at oprette en TerminalApplicationMessage"},
			{TSSERR_FLEXOS_KEY, "4690OS-undtagelse"},
			{TSSERR_FLEXPARAM_KEY, "Der er brugt ugyldige parametre i en oprindelig 4690OS-metode"},
			{TSSERR_LOCKFAILED_KEY, "statusLock.wait() ikke udf\u00f8rt"},
			{TSSERR_BADSUBDIR_KEY, "Underbiblioteket {0} findes ikke"},
	};
}
