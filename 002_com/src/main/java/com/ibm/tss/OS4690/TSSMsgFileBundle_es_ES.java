/*
 * Spanish texts for message keys 0001 to 0027, used only when the default locale is exactly es_ES.
 * Other Spanish locales such as es or es_MX do not match this class and get the base English text.
 * Keys 0028 to 0035 are missing here, so for them getString moves on to the parent base bundle.
 */
package com.ibm.tss.OS4690;

import java.util.ListResourceBundle;

/**
 * This class is the Spanish version of the Resource Bundle which
 * binds the strings to the message keys for TSS, OS4690 Mapper
 *
 */
public class TSSMsgFileBundle_es_ES extends ListResourceBundle implements TSSMsgKeys {

   /**
    * Hands the table to ListResourceBundle, which builds its lookup from these pairs on first use.
    */
   public Object[][] getContents(){
	return contents;
   }
	
   /**
    * Row order does not matter for lookup, since the pairs are placed in a map by key. What
    * matters is that each key constant matches one in the base bundle. Unicode escapes keep the
    * accented text independent of the source encoding, and the comma after the last row adds no
    * entry.
    */
   static final Object[][] contents = {
			{TSSERR_DIRECTORY_KEY, "No se puede crear el siguiente directorio virtual: "},
			{TSSERR_DELETERAMFILE_KEY, "No se puede borrar el siguiente archivo de un disco RAM: "},
			{TSSERR_TSFAILED_KEY, "No se puede inicializar la sesi\u00f3n del terminal"},
			{TSSERR_APPLFAILED_KEY, "No se puede iniciar la aplicaci\u00f3n. Vea los detalles en el archivo de anotaciones cronol\u00f3gicas de errores"},
			{TSSERR_BADTERMNUM_KEY, "N\u00famero inv\u00e1lido de terminal pasado a TSS"},
			{TSSERR_DMBADTERMNUM_KEY, "El Administrador de dispositivos pas\u00f3 un n\u00famero inv\u00e1lido de terminal a TSS"},
			{TSSERR_TERMINUSE_KEY, "Se solicit\u00f3 a TSS que inicializara un terminal que ya estaba en ejecuci\u00f3n"},
			{TSSERR_TERMNOTSTARTED_KEY, "Se solicit\u00f3 a TSS que parase un terminal que ya no estaba en ejecuci\u00f3n"},
			{TSSERR_UNZIPFAILED_KEY, "Error de ADXNSXZL al descomprimir datos de la unidad RAM"},
			{TSSERR_GETPATH_KEY, "No se pudo encontrar la v\u00eda de acceso a la aplicaci\u00f3n {0}"},
			{TSSERR_DM_KEY, "No se puede crear el administrador de dispositivo TSS"},
			{TSSERR_SHUTDOWN_KEY, "Ha ocurrido un error al cerrar la aplicaci\u00f3n"},
			{TSSERR_DRIVEDEFINE_KEY, "Error al redirigir unidades del terminal"},
			{TSSERR_DRIVERESTORE_KEY, "Error al restaurar definiciones de unidades de terminal"},
			{TSSERR_CANCEL_KEY, "No se puede cancelar ni devolver la m\u00e1scara de sucesos de la aplicaci\u00f3n"},
			{TSSERR_DEFINE_KEY, "No se puede definir el nombre l\u00f3gico {0}"},
			{TSSMSG_STARTSESSION_KEY, "Se ha creado la sesi\u00f3n de terminal para el terminal n\u00famero {0}"},
			{TSSMSG_STARTAPP_KEY, "Iniciando {0} en el terminal n\u00famero {1}"},
			{TSSERR_SESSIONENDED_KEY, "La aplicaci\u00f3n no se puede iniciar porque la sesi\u00f3n de terminal ha finalizado"},
			{TSSERR_RUNNING_KEY, "La aplicaci\u00f3n no se puede iniciar porque ya se est\u00e1 ejecutando"},
			{TSSERR_TSSFAILED_KEY, "No se pudo crear el servidor de sesiones de terminal. Vea los detalles en el archivo de anotaciones cronol\u00f3gicas de errores"},
			{TSSERR_MSGLOG_KEY, "El anotador cronol\u00f3gico de mensajes de terminal finaliz\u00f3 con un error. Vea los detalles en el archivo de anotaciones cronol\u00f3gicas de errores"},
			{TSSERR_APPMSGBUFF_KEY, "Se us\u00f3 un almacenamiento intermedio inv\u00e1lido para crear un TerminalApplicationMessage"},
			{TSSERR_FLEXOS_KEY, "Excepci\u00f3n de 4690OS"},
			{TSSERR_FLEXPARAM_KEY, "Se usaron par\u00e1metros inv\u00e1lidos en un m\u00e9todo nativo 4690OS"},
			{TSSERR_LOCKFAILED_KEY, "Error en statusLock.wait()"},
			{TSSERR_BADSUBDIR_KEY, "No se puede localizar el subdirectorio {0}"},
	};
}
