/*
 * French texts for message keys 0001 to 0027. Because the class name carries only a language
 * suffix, getBundle picks it for any French default locale, such as fr, fr_FR or fr_CA, since each
 * of those lists fr among its candidates. Keys 0028 to 0035 are not here, so for them getString
 * returns the English text of the parent base bundle.
 */
package com.ibm.tss.OS4690;

import java.util.ListResourceBundle;

/**
 * This class is the French version of the Resource Bundle which
 * binds the strings to the message keys for TSS, OS4690 Mapper
 *
 */
public class TSSMsgFileBundle_fr extends ListResourceBundle implements TSSMsgKeys {

   /**
    * Public override of the ListResourceBundle hook that supplies the key/value pairs. It is
    * called when the bundle first needs its lookup map.
    */
   public Object[][] getContents(){
	// Returns the shared static array, so no copy is made per call.
	return contents;
   }
	
   /**
    * Each row pairs a key from TSSMsgKeys with its French text. The {0} markers appear in the same
    * keys as in the base bundle, so a value meant for {0} fits every language. Accented letters
    * are written as Unicode escapes, and the comma after the last row is legal Java and adds no
    * entry.
    */
   static final Object[][] contents = {
			{TSSERR_DIRECTORY_KEY, "Impossible de cr\u00e9er le r\u00e9pertoire virtuel suivant : "},
			{TSSERR_DELETERAMFILE_KEY, "Impossible de supprimer le fichier suivant d'une unit\u00e9 RAM : "},
			{TSSERR_TSFAILED_KEY, "Impossible d'initialiser la session pour terminal"},
			{TSSERR_APPLFAILED_KEY, "L'application n'a pas pu \u00eatre d\u00e9marr\u00e9e. Pour plus de d\u00e9tails, reportez-vous au journal des erreurs."},
			{TSSERR_BADTERMNUM_KEY, "Num\u00e9ro de terminal incorrect envoy\u00e9 \u00e0 TSS"},
			{TSSERR_DMBADTERMNUM_KEY, "Le gestionnaire de p\u00e9riph\u00e9riques a envoy\u00e9 un num\u00e9ro de terminal incorrect \u00e0 TSS."},
			{TSSERR_TERMINUSE_KEY, "Il a \u00e9t\u00e9 demand\u00e9 \u00e0 TSS de d\u00e9marrer un terminal qui fonctionne d\u00e9j\u00e0."},
			{TSSERR_TERMNOTSTARTED_KEY, "Il a \u00e9t\u00e9 demand\u00e9 \u00e0 TSS d'arr\u00eater un terminal qui ne fonctionne pas."},
			{TSSERR_UNZIPFAILED_KEY, "ADXNSXZL n'a pas r\u00e9ussi \u00e0 d\u00e9compresser les donn\u00e9es de l'unit\u00e9 RAM."},
			{TSSERR_GETPATH_KEY, "Le chemin d'acc\u00e8s \u00e0 l'application {0} est introuvable."},
			{TSSERR_DM_KEY, "Impossible de cr\u00e9er le gestionnaire de p\u00e9riph\u00e9riques TSS"},
			{TSSERR_SHUTDOWN_KEY, "Erreur lors de la fermeture de l'application"},
			{TSSERR_DRIVEDEFINE_KEY, "Erreur lors de la r\u00e9orientation des unit\u00e9s du terminal"},
			{TSSERR_DRIVERESTORE_KEY, "Erreur lors de la restauration des d\u00e9finitions des unit\u00e9s du terminal"},
			{TSSERR_CANCEL_KEY, "Impossible d'annuler ou de renvoyer le masque d'\u00e9v\u00e9nement de l'application"},
			{TSSERR_DEFINE_KEY, "Impossible de d\u00e9finir le nom logique {0}"},
			{TSSMSG_STARTSESSION_KEY, "Session cr\u00e9\u00e9e pour le terminal num\u00e9ro {0}"},
			{TSSMSG_STARTAPP_KEY, "D\u00e9marrage de {0} sur le terminal num\u00e9ro {1}"},
			{TSSERR_SESSIONENDED_KEY, "Impossible de d\u00e9marrer l'application car la session du terminal a pris fin"},
			{TSSERR_RUNNING_KEY, "Impossible de d\u00e9marrer l'application car elle est d\u00e9j\u00e0 en cours d'ex\u00e9cution"},
			{TSSERR_TSSFAILED_KEY, "Impossible de cr\u00e9er le serveur de session pour terminaux. Pour plus de d\u00e9tails, reportez-vous au journal des erreurs."},
			{TSSERR_MSGLOG_KEY, "Le journal des messages de terminal s'est arr\u00eat\u00e9 de fa\u00e7on anormale. Pour plus de d\u00e9tails, reportez-vous au journal des erreurs."},
			{TSSERR_APPMSGBUFF_KEY, "M\u00e9moire tampon incorrecte utilis\u00e9e pour cr\u00e9er un TerminalApplicationMessage"},
			{TSSERR_FLEXOS_KEY, "Erreur 4690OS"},
			{TSSERR_FLEXPARAM_KEY, "Param\u00e8tres incorrects utilis\u00e9s dans la m\u00e9thode native 4690OS"},
			{TSSERR_LOCKFAILED_KEY, "Echec de statusLock.wait()"},
			{TSSERR_BADSUBDIR_KEY, "Impossible de localiser le sous-r\u00e9pertoire {0}"},
	};
}
