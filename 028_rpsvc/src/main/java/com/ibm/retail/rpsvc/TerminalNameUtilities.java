/*
 * Command-line tool that reads and edits POS terminal name records held by a remote name service,
 * and edits the server's global POS properties file. main builds one instance and hands the
 * arguments to execute, which sets one flag per option, rejects conflicting or incomplete
 * combinations, then runs each requested action in a fixed order. Every remote lookup goes through
 * the shared rpc client and is preceded by findServer, which may replace that client with one for
 * the host tftp or end the process. Global properties are loaded once into globalProperties, and
 * each save rewrites the file and then runs the rebuild shell script. isTestMode must be set
 * before the first file access, because every path helper chooses its file name from it.
 */
package com.ibm.retail.rpsvc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * This class provides some utility functions for managing names. Namely:
 * <ul>
 * <li>Returning the list of all entries known to the name service thread</li>
 * <li>Deleting a specific, known entry or all entries known to the name service thread</li>
 * <li>Setting the reported range of allowed names possibly serviced by name service</li>
 * <li>Forcing a rebuild of a POS terminal's image</li>
 * </ul>
 */
class TerminalNameUtilities implements ILog {

   /**
    * Logger name used both to look up a logger already registered with the LogManager and to
    * create one in the static initializer.
    */
   protected static final String LOG_NAME = "com.ibm.retail.rpsvc.TerminalNameUtilities";
   /**
    * Static, so all instances share it; assigned once in the static initializer and used by the
    * warn, severe, finest and info helpers and by execute.
    */
   protected static Logger log;

   /**
    * Runs only when no external logging configuration is named and no logger of this name is
    * registered yet. Parent handlers are detached so records go only to the rotating file, and the
    * logger level is INFO, so FINEST messages such as the service restart steps are dropped even
    * though the handler itself accepts FINEST.
    */
   protected static void doDefaultLogConfiguration() {
      log.setUseParentHandlers(false);
      log.setLevel(Level.INFO);

      try {
         // In the pattern, %g is the generation number; each file is limited to 50000 bytes, up to
         // 9 files rotate, and true appends to an existing file rather than truncating it.
         FileHandler fh = new FileHandler("/opt/ibm/retail/stn/tnu%g.log", 50000, 9, true);
         fh.setFormatter(new SimpleFormatter());
         fh.setLevel(Level.FINEST);
         log.addHandler(fh);
      } catch (SecurityException e) {
         // can't write to file - oh well
      } catch (IOException e) {
         // can't write to file - oh well
      }
   }

   /**
    * Loaded when the instance is created; msg looks up every user-facing text here by key, so a
    * missing bundle makes construction fail with MissingResourceException.
    */
   ResourceBundle nls = ResourceBundle.getBundle("com.ibm.retail.rpsvc.TerminalNameUtilitiesBundle");
   
   /**
    * A client to communicate with an IRESD instance.
    */
   IRESDClient rpc = new IRESDClient("localhost");

   /**
    * The basic string token used as delimiter between a key and its value.
    */
   private final static String recordSeparator = "=";

   /**
    * Regular expression dividing the dot separated segments of a key.
    */
   private final static String keySegmentSeparator = "\\.";

   /**
    * Name of the file containing global properties that apply to all POS clients of this server.
    */
   private final static String theGlobalPropertiesFileName = "/var/opt/ibm/retail/stn/posIBM_global";;

   /**
    * Name of the file containing testing properties when this class is run in test mode
    */
   private final static String theTestPropertiesFileName = "test.properties";

   /**
    * Name of the directory containing POS structure role descriptions in flat files.
    */
   private final static String roleDirectory = "/var/opt/ibm/retail/config/repository/roles/";

   /**
    * Name of the control file listing the flat file names of available POS structure roles.
    */
   private final static String roleControlFileName = "Roles";

   /**
    * File name prefix of POS structure role files.
    */
   private final static String roleFilePrefix = "Role";

   /**
    * Run by runRebuildPosConfigurationScript after every successful save of the global properties;
    * it is passed to the shell below as an argument rather than executed directly.
    */
   private final static String posIBM_rebuildPosConfiguration = "/usr/bin/posIBM_rebuildPosConfiguration";

   /**
    * Must exist as well as the script, otherwise the rebuild step is skipped and reports false.
    */
   private final static String shellCmdName = "/bin/bash";

   static {
      // When the JVM property is set, the logger takes its configuration from the LogManager only.
      boolean configuredByFile = System.getProperty("com.ibm.retail.rpsvc.log") != null;
      // Without the property, a logger already registered under LOG_NAME is reused exactly as
      // configured; only when LogManager returns null is a new one created and given the default
      // file setup.
      if(!configuredByFile) {
         //use the default logger unless JVM property is set: -Dcom.ibm.retail.rpsvc.log="...properties" 
         log = LogManager.getLogManager().getLogger(LOG_NAME);
         if(log == null) {
           //couldn't find the logger - use default setup:
           log = Logger.getLogger(LOG_NAME);
           doDefaultLogConfiguration();
         }
      } else {
         // configured by the logging properties file (java.util.logging.config.file)
         log = Logger.getLogger(LOG_NAME);
      }
   }
   
    /**
     * Created on first use and reused by every later call; static, so all instances share the same
     * formatter.
     */
    private static SimpleDateFormat dateFormat;

    /**
     * Formats the current time as abbreviated weekday, day, abbreviated month, four-digit year and
     * time down to milliseconds, for the deletion log entries.
     */
    protected static String getCurrentFormattedDate(){
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss.SSS");
        }
        return dateFormat.format(new Date());
    }
   
   /**
    * Set by the -test argument during parsing, which finishes before any action runs; it switches
    * the global properties, role directory and configuration file names to paths relative to the
    * working directory.
    */
   private boolean isTestMode = false;

   /**
    * Null until the first call of getGlobalProperties; after that the same object is edited in
    * memory and written back by saveGlobalProperties.
    */
   private Properties globalProperties = null;

   /**
    * TerminalRecord is a data structure for holding single line column information about a Terminal
    * known to the name server thread.
    */
   private class TerminalRecord implements Comparator {
      String terminalNumber;
      String modelType;
      String serialNumber;
      String macAddress;
      String roleName;

      public TerminalRecord() {
         /*
          * return an initialized TerminalRecord
          */
      }

      /**
       * Returns a display line only when every field is non-blank and the terminal number parses
       * to a positive integer, otherwise null. For number "7", model "1234", serial "ABC", MAC
       * "00:11:22:33:44:55" and role "Lane" the line is 7, a tab, then "1234 ABC   MAC
       * 00:11:22:33:44:55   Lane". Number "0" yields null, and "x7" yields null through the caught
       * NumberFormatException.
       */
      public String toString() {
         String retVal = null;

         String emptyString = new String();

         try {

            if ((terminalNumber != null) && (terminalNumber != "")
                  && (modelType != null) && (!emptyString.equals(modelType.trim()))
                  && (serialNumber != null) && (!emptyString.equals(serialNumber.trim()))
                  && (macAddress != null) && (!emptyString.equals(macAddress.trim()))
                  && (roleName != null) && (!emptyString.equals(roleName.trim()))
                  && (Integer.valueOf(terminalNumber).intValue() > 0)) {

               retVal = new String(new StringBuffer().append(terminalNumber.trim())
                  .append("\t").append(modelType.trim()).append(" ")
                  .append(serialNumber.trim()).append("   MAC ")
                  .append(macAddress.trim()).append("   ").append(roleName.trim()).toString());
            }
         } catch (NumberFormatException e) { /* ignore */
         }
         return retVal;
      }

      /**
       * Integer.valueOf throws NumberFormatException for null as well as for non-numeric text, so
       * both map to 0 here; "07" parses to 7.
       */
      int getNumber() {
         int retVal;
         try {
            retVal = Integer.valueOf(terminalNumber);
         } catch (NumberFormatException e) {
            retVal = 0;
         }
         return retVal;
      }

      /**
       * Equality by parsed number only, so "7" and "07" are equal, and so are two unparsable
       * numbers, both being 0. The parameter type is TerminalRecord, so this overload is chosen
       * only when the argument's static type is TerminalRecord.
       */
      public boolean equals(TerminalRecord anotherTR) {
         return (getNumber() == anotherTR.getNumber());
      }

      /**
       * Orders records by ascending parsed number, so unparsable numbers (0) come first; comparing
       * 12 with 3 returns 1. If either argument is not a TerminalRecord, the cast fails and the
       * fallback uses equals and then the natural order of the toString values.
       */
      public int compare(Object o1, Object o2) {
         try {
            if (((TerminalRecord)o1).getNumber() > ((TerminalRecord)o2).getNumber())
               return 1;
            else if (((TerminalRecord)o1).getNumber() != ((TerminalRecord)o2).getNumber())
               return -1;
            else
               return 0;
         } catch (ClassCastException e) {
            if (o1.equals(o2))
               return 0;
            else
               return o1.toString().compareTo(o2.toString());
         }
      }

   }

   /**
    * Builds one full record per known number, which costs four remote reads per terminal, sorts
    * the records numerically and returns their display lines in that order. Returns null when the
    * service reports no list; an entry is null when its record is incomplete.
    */
   public String[] getAllKnownTerminals() {
      String[] terminalNumbers = getAllKnownTerminalNumbers();
      if (terminalNumbers == null)
         return null;
      String[] retVal = new String[terminalNumbers.length];
      TerminalRecord[] trs = new TerminalRecord[terminalNumbers.length];
      for (int i = 0; i < terminalNumbers.length; i++) {
         trs[i] = getTRbyNumber(terminalNumbers[i]);
      }
      // If the service lists "12,3,7", the sorted output order is 3, 7, 12 rather than the string
      // order.
      Arrays.sort(trs, new TerminalRecord());

      for (int i = 0; i < terminalNumbers.length; i++) {
         retVal[i] = trs[i].toString();
      }

      return retVal;
   }

   /**
    * The service answers with a comma-separated list; a null reply or one starting with "ok" is
    * treated as no terminals and gives null. "3,7,12" splits into three entries, while an empty
    * reply splits into a single empty entry.
    */
   public String[] getAllKnownTerminalNumbers() {
      findServer();
      String csvList = rpc.getAllKnownTerminals();
      if ((csvList == null) || csvList.startsWith("ok")) {
         return null;
      }
      return csvList.split(",");
   }

   /**
    * Returns whatever the assembled record's toString gives, which is null for an incomplete
    * record.
    */
   public String getKnownTerminalByNumber(String terminalNumber) {
      return getTRbyNumber(terminalNumber).toString();
   }

   /**
    * Each field comes from its own remote property read; the number is kept exactly as given, and
    * only getNumber parses it.
    */
   private TerminalRecord getTRbyNumber(String terminalNumber) {
      TerminalRecord tr = new TerminalRecord();
      tr.terminalNumber = terminalNumber;
      tr.serialNumber = getSerialNumberForTerminalNumber(terminalNumber);
      tr.modelType = getModelTypeForTerminalNumber(terminalNumber);
      tr.macAddress = getMacAddressForTerminalNumber(terminalNumber);
      tr.roleName = getRoleNameForTerminalNumber(terminalNumber);
      return tr;
   }

   /**
    * Reads the remote property posClient.<number>.role, so terminal 7 is looked up as
    * "posClient.7.role".
    */
   public String getRoleNameForTerminalNumber(String terminalNumber) {
      findServer();
      return rpc.getRemoteProperty(new StringBuffer().append("posClient.").append(terminalNumber)
         .append(".role").toString());
   }

   /**
    * Writes a timestamped log entry before asking the service to remove the number, and returns
    * the service's reply text unchanged.
    */
   public String delTerminalByTerminalNumber(String terminalNumber) {
      findServer();
      info(new StringBuffer().append("Deleting terminal ").append(terminalNumber).append(": ").append(getCurrentFormattedDate()).toString());
      return rpc.removeTerminalNumber(terminalNumber);
   }

   /**
    * Normalizes the MAC before the lookup: it is upper-cased and, when it has no colons and
    * exactly 12 characters, a colon is inserted after every two, so "001a2b3c4d5e" becomes
    * "00:1A:2B:3C:4D:5E". Input with colons or of any other length is only upper-cased.
    */
   public String getTerminalNumberForMacAddress(String macAddress) {
      findServer();
      String macLookupString = macAddress.toUpperCase();
      if ((macLookupString.indexOf(':') == -1) && macLookupString.length() == 12) {
         StringBuffer sb = new StringBuffer();
         sb.append(macLookupString.substring(0, 2));
         sb.append(':');
         sb.append(macLookupString.substring(2, 4));
         sb.append(':');
         sb.append(macLookupString.substring(4, 6));
         sb.append(':');
         sb.append(macLookupString.substring(6, 8));
         sb.append(':');
         sb.append(macLookupString.substring(8, 10));
         sb.append(':');
         sb.append(macLookupString.substring(10));
         macLookupString = sb.toString();
      }
      return rpc.getTerminalNumberForMac(macLookupString);
   }

   /**
    * Two-step lookup: MAC to terminal number, then that number's role property. If the first step
    * returns null, StringBuffer.append writes the text "null", giving the key
    * "posClient.null.role".
    */
   public String getRoleNameForMacAddress(String macAddress) {
      findServer();
      return rpc.getRemoteProperty(new StringBuffer().append("posClient.")
              .append(getTerminalNumberForMacAddress(macAddress))
              .append(".role").toString());
   }

   /**
    * The service keys terminals by "MT.<model>.SN.<serial>", so model "1234" and serial "ABC" are
    * looked up as "MT.1234.SN.ABC".
    */
   public String getTerminalNumberForSerialNumber(String modelType, String serialNumber) {
      findServer();
      return rpc.getTerminalNumberForSerialNumber(new StringBuffer().append("MT.").append(modelType).append(".SN.")
              .append(serialNumber).toString());
   }

   public String getRoleNameForSerialNumber(String modelType, String serialNumber) {
      findServer();
      return rpc.getRemoteProperty(new StringBuffer().append("posClient.")
              .append(getTerminalNumberForSerialNumber(modelType, serialNumber))
              .append(".role").toString());
   }

   /**
    * Reads posClient.<number>.serial and splits it on dots; a value such as "MT.1234.SN.ABC" gives
    * four pieces, index 1 being the model type "1234" and index 3 the serial "ABC". With three or
    * fewer pieces the result is null, and pieces after index 3 are ignored, so a serial containing
    * dots is cut at its first dot.
    */
   private String getModelTypeOrSerialNumberForTerminalNumber(String terminalNumber, boolean isModelType) {

      String retVal = null;
      findServer();
      String id = rpc.getRemoteProperty(new StringBuffer().append("posClient.")
              .append(terminalNumber)
              .append(".serial").toString());
      // String.split never returns null, so only the length test decides.
      String[] id_components = id.split(keySegmentSeparator);
      if (id_components != null && id_components.length > 3) {
         if (isModelType) {
            retVal = new String(id_components[1]);
         } else {
            retVal = new String(id_components[3]);
         }
      }

      return retVal;
   }

   public String getModelTypeForTerminalNumber(String terminalNumber) {
      return getModelTypeOrSerialNumberForTerminalNumber(terminalNumber, true);
   }

   public String getSerialNumberForTerminalNumber(String terminalNumber) {
      return getModelTypeOrSerialNumberForTerminalNumber(terminalNumber, false);
   }

   /**
    * Returns the raw posClient.<number>.macs value without any reformatting.
    */
   public String getMacAddressForTerminalNumber(String terminalNumber) {
      findServer();
      return rpc.getRemoteProperty(new StringBuffer().append("posClient.")
              .append(terminalNumber)
              .append(".macs").toString());
   }

   /**
    * Returns the image version configured for the terminal that has the given MAC address.
    *
    * @return the image version of the terminal with the given MAC address, or <code>null</code>
    * when no terminal is known for it
    */
   public String getImageForMac(String macAddress) {
      String terminalNumber = getTerminalNumberForMacAddress(macAddress);
      // An empty terminal number is treated like null: no terminal is known for the MAC.
      if ((terminalNumber != null) && (terminalNumber.length() > 0)) {
         return getImageVersionForTerminalNumber(terminalNumber);
      }
      return null;
   }

   /**
    * Reads posClient.<number>.imageVersion.
    */
   public String getImageVersionForTerminalNumber(String terminalNumber) {
      findServer();
      return rpc.getRemoteProperty(new StringBuffer().append("posClient.")
              .append(terminalNumber)
              .append(".imageVersion").toString());
   }

   /**
    * The number list is fetched first, then each number is removed in turn and every reply is
    * discarded. With no list nothing is removed, though the log entry is still written.
    */
   public void delAllTerminalRecords() {
	  String[] allTerminals = getAllKnownTerminalNumbers();
      findServer();      
      info(new StringBuffer().append("Deleting ALL terminals! ").append(getCurrentFormattedDate()).toString());
      if (allTerminals != null) {
         for (int i = 0; i < allTerminals.length; i++)
            rpc.removeTerminalNumber(allTerminals[i]);
      }
   }

   /**
    * Prints the flag synopsis and then one localized description per example command, taken from
    * the keys helptext.001 to helptext.009.
    */
   public void showHelp() {
      System.out.println("\n[-list | -del | -hi | -lo]  [ x | -all ]");
      System.out.print("\n\n");
      System.out.println(msg("helptext.001"));
      System.out.println(new StringBuffer().append("-list -all\t: ").append(msg("helptext.002")).toString());
      System.out.println(new StringBuffer().append("-list 7\t\t: ").append(msg("helptext.003")).toString());
      System.out.println(new StringBuffer().append("-del -all\t: ").append(msg("helptext.004")).toString());
      System.out.println(new StringBuffer().append("-del 33\t\t: ").append(msg("helptext.005")).toString());
      System.out.println(new StringBuffer().append("-hi 999\t\t: ").append(msg("helptext.006")).toString());
      System.out.println(new StringBuffer().append("-lo 1\t\t: ").append(msg("helptext.007")).toString());
      System.out.println(new StringBuffer().append("-range\t\t: ").append(msg("helptext.008")).toString());
      System.out.println(new StringBuffer().append("-rebuild 27\t: ").append(msg("helptext.009")).toString());
   }

   /**
    * Each run builds a new instance, so the rpc client and the cached properties start fresh.
    */
   public static void main(String[] argv) {
      TerminalNameUtilities tnu = new TerminalNameUtilities();
      tnu.execute(argv);
   }

   /**
    * ResourceBundle.getString throws MissingResourceException when the key is absent from the
    * bundle.
    */
   private String msg(String key)
   {
      return nls.getString(key);
   }
   
   /**
    * Works in three phases: one pass sets a flag per recognized option and keeps at most one other
    * argument as extraParameter; a combined rule rejects conflicting or incomplete combinations;
    * then the actions run in a fixed order of list, delete, high bound, low bound, range, role
    * selection, force-inline toggle, rebuild, store name, store number, dictionary and image
    * lookup. -test and -no-confirm may accompany any of them.
    */
   private void execute(String[] argv) {
      boolean isList = false;
      boolean isAll = false;
      boolean isDel = false;
      boolean isNoConfirm = false;
      boolean isSetHi = false;
      boolean isSetLo = false;
      boolean isSetComboCharacteristics = false;
      boolean isRange = false;
      boolean isJulio = false;
      boolean isRebuild = false;
      boolean isSetStoreName = false;
      boolean isSetStoreNumber = false;
      boolean isPosDictionary = false;
      boolean isImageByMac = false;
      String extraParameter = null;

      // No arguments only prints the help text.
      if (argv.length == 0) {
         showHelp();
         return;
      }
      // Argument order does not matter; a repeated flag just sets the same flag again.
      for (int currentArg = 0; currentArg < argv.length; currentArg++) {
         if (argv[currentArg].equals("-list"))
            isList = true;
         else {
            if (argv[currentArg].equals("-all"))
               isAll = true;
            else {
               if (argv[currentArg].equals("-del"))
                  isDel = true;
               else {
                  if (argv[currentArg].equals("-no-confirm"))
                     isNoConfirm = true;
                  else {
                     if (argv[currentArg].equals("-hi"))
                        isSetHi = true;
                     else {
                        if (argv[currentArg].equals("-lo"))
                           isSetLo = true;
                        else {
                           if (argv[currentArg].equals("-test")) {
                              isTestMode = true;
                           } else {
                              if (argv[currentArg].equals("-range")) {
                                 isRange = true;
                              } else {
                                 if (argv[currentArg].equals("-rebuild")) {
                                    isRebuild = true;
                                 } else {
                                    if (argv[currentArg].equals("-combo")) {
                                       isSetComboCharacteristics = true;
                                    } else {
                                       if (argv[currentArg].equals("-storeName")) {
                                          isSetStoreName = true;
                                       } else {
                                          if (argv[currentArg].equals("-storeNumber")) {
                                             isSetStoreNumber = true;
                                          } else {
                                             if (argv[currentArg].equals("-julio")) {
                                                isJulio = true;
                                             } else {
                                                if (argv[currentArg].equals("-PosDictionary")) {
                                                   isPosDictionary = true;
                                                } else {
                                                   if (argv[currentArg].equals("-ibm")) {
                                                      isImageByMac = true;
                                                   } else {
                                                      //
                                                      // Assume whatever is left is the key of a single
                                                      // record, like
                                                      // a MAC address or a Terminal number.
                                                      //
                                                      if (extraParameter != null) {
                                                         // A second non-flag argument stops parsing at once,
                                                         // so "-list 3 4" is refused.
                                                         System.out.println(msg("invalidParameters"));
                                                         return;
                                                      }
                                                      // Unknown options such as "-foo" also land here; the
                                                      // validation below then rejects them because they
                                                      // start with '-'.
                                                      extraParameter = argv[currentArg];
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Accepted examples: "-list -all", "-list 7", "-del -all", "-del 33", "-hi 999", "-lo 1",
      // "-range", "-rebuild 27", "-rebuild -all", "-storeNumber 12", "-ibm 001A2B3C4D5E". Refused
      // examples: "-list" alone, "-all" alone, "-hi" with no value, "-list -del", "-range 5",
      // "-storeName 3" and "-ibm" with no MAC. The range, role selection, store, toggle,
      // dictionary and image options cannot be combined with the other actions.
      if ((isAll && (extraParameter != null))
            || (isList && !isAll && (extraParameter == null))
            || (isList && (isSetHi || isSetLo || isSetComboCharacteristics || isDel))
            || (isDel && (isSetHi || isSetLo || isSetComboCharacteristics))
            || (isSetHi && (isSetLo || isSetComboCharacteristics))
            || (isSetLo && isSetComboCharacteristics)
            || (isDel && !isAll && (extraParameter == null))
            || (isAll && !isList && !isDel && !isRebuild)
            || ((isSetHi || isSetLo) && (extraParameter == null))
            || ((extraParameter != null) && (extraParameter.charAt(0) == '-'))
            || (isRange && (isAll || isSetHi || isSetLo || isSetComboCharacteristics || isDel || (extraParameter != null)))
            || (isRebuild && !isAll && (extraParameter == null))
            || (isRebuild && (isRange || isSetHi || isSetLo || isSetComboCharacteristics || isDel || isList))
            || (isSetStoreName && (isRebuild || isRange || isSetHi || isSetLo || isSetComboCharacteristics || isDel || isList || isAll))
            || (isSetStoreNumber && (isSetStoreName || isRebuild || isRange || isSetHi || isSetLo || isSetComboCharacteristics
            || isDel || isList || isAll)) || (isSetStoreName && (extraParameter != null))
            || (isJulio && (isAll || isList || isDel || isSetHi || isSetLo || isSetComboCharacteristics || isDel
            || isRebuild || isSetStoreName || isSetStoreNumber || (extraParameter != null)))
            || (isPosDictionary && (isJulio || isAll || isList || isDel || isSetHi || isSetLo || isSetComboCharacteristics || isDel
            || isRebuild || isSetStoreName || isSetStoreNumber || (extraParameter != null)))
            || (isImageByMac && (isPosDictionary || isJulio || isAll || isList || isDel || isSetHi || isSetLo || isSetComboCharacteristics
            || isDel || isRebuild || isSetStoreName || isSetStoreNumber || (extraParameter == null)))) {
         System.out.println(msg("invalidParameters"));
         return;
      }

      //
      // If there is no "all" flag, the extra parameter is a terminal number
      // that must be known to the database of POS numbers.
      // If there is no record, boot.
      //
      if ((!isAll) && (isList || isDel || isRebuild)) {
         if (!validateTerminalExists(extraParameter)) {
            return;
         }
      }

      if (isList) {
         if (isAll) {
            String[] result = getAllKnownTerminals();
            if ((result == null) || (result.length == 0)) {
               System.out.println(msg("noTerminalRecordsFound"));
               return;
            }
            for (int i = 0; i < result.length; i++)
               System.out.println(result[i]);
         } else {
            System.out.println(getKnownTerminalByNumber(extraParameter));
         }
      }

      // Deleting all terminals asks for confirmation unless -no-confirm is given; deleting one
      // terminal always asks.
      if (isDel) {
         if (isAll) {
            String[] result = getAllKnownTerminals();
            if ((result == null) || (result.length == 0)) {
               System.out.println(msg("noTerminalRecordsFound"));
               return;
            }
            //
            // If the no confirmation flag is not in effect the user must
            // approve the deletion of all name records.
            //
            if (!isNoConfirm) {
               System.out.println(msg("areYouSure"));
               try {
                  // System.in.read returns one byte, and only that first character is compared
                  // with the first character of the localized affirmative answer; if that answer
                  // were "y", typing "yes" would confirm and "Y" would not.
                  int answer = System.in.read();
                  if ((char)answer != msg("characterThatIndicatesAffirmativeResponseForMessageAreYouSure").charAt(0)) {
                     System.out.println(msg("noRecordsErased"));
                     return;
                  }
               } catch (IOException e) {
                  System.out.println(msg("inputError"));
                  return;
               }
            }
            delAllTerminalRecords();
         } else {
            System.out.println(msg("areYouSure2"));
            try {
               int answer = System.in.read();
               if ((char)answer != msg("characterThatIndicatesAffirmativeResponseForMessageAreYouSure").charAt(0)) {
                  System.out.println(msg("noRecordsErased"));
                  return;
               }
            } catch (IOException e) {
               if(log.isLoggable(Level.WARNING)) {
                  log.log(Level.WARNING,"Error reading: areYouSure2", e);
               }
               System.out.println(msg("inputError"));
               return;
            }
            System.out.println(delTerminalByTerminalNumber(extraParameter));
         }
      }

      // On failure setHiLo has already printed its reason to stderr; this message goes to stdout
      // as well.
      if (isSetHi) {
         if (setHiLo(true, extraParameter))
            System.out.println(msg("ok"));
         else
            System.out.println(msg("terminalNumberError.001"));
      }

      if (isSetLo && (extraParameter != null)) {
         if (setHiLo(false, extraParameter))
            System.out.println("ok");
         else
            System.out.println(msg("terminalNumberError.002"));
      }

      // Prints the effective range, for example "1 - 99" when neither bound is set in the global
      // properties.
      if (isRange) {
         System.out.println(new StringBuffer().append(getLoTerminalNumber()).append(" - ").append(getHiTerminalNumber()).toString());
      }

      if (isSetComboCharacteristics) {
         setComboCharacteristics();
      }

      // Prints the explanation text that the toggle returns.
      if (isJulio) {
         System.out.println(flipFlopForceInline());
      }

      // With -all each known number is flagged for rebuild in turn; the loop condition also
      // tolerates a null list, and the boolean results are not checked.
      if (isRebuild) {
         if (!isAll) {
            forcePosRebuild(extraParameter);
         } else {
            String[] allKnownTerminalNumbers = getAllKnownTerminalNumbers();
            for (int i = 0; (allKnownTerminalNumbers != null) && (i < allKnownTerminalNumbers.length); i++) {
               forcePosRebuild(allKnownTerminalNumbers[i]);
            }
         }
      }

      // Shows the current StoreName (append writes "null" when it is absent), then reads one line;
      // a line starting with a non-whitespace character replaces the name, while an empty line or
      // one starting with whitespace keeps it.
      if (isSetStoreName) {
         boolean isRead = false;
         BufferedReader inp = new BufferedReader(new InputStreamReader(System.in));
       
       	System.out.println(new StringBuffer().append("\n\n").append(msg("currentStoreName")).toString());
         System.out.println(new StringBuffer().append(getGlobalProperties().getProperty("StoreName")).append("\n").toString());
         while (!isRead) {
            try {
               System.out.println(msg("enterStoreName"));
              System.out.println(msg("leaveBlank"));
               String storeName = inp.readLine();
               isRead = true;
               // matches requires the whole line to fit "\\S.*", so "  Main St" is refused while
               // "Main St " is stored exactly as typed, trailing space included.
               if (storeName.matches("\\S.*")) {
                  setStoreName(storeName);
               }
            } catch (IOException e) {
               e.printStackTrace();
               System.exit(-1);
            }
         }

      }

      // A value given on the command line is passed straight to setStoreNumber; otherwise the
      // current StoreNumber is shown and one line is read from standard input.
      if (isSetStoreNumber) {
         boolean isRead = false;
         BufferedReader inp = new BufferedReader(new InputStreamReader(System.in));
         if (extraParameter != null) {
            setStoreNumber(extraParameter);
         } else {
            System.out.println(new StringBuffer().append("\n\n").append(msg("currentStoreNumber")).toString());
            System.out.println(new StringBuffer().append(getGlobalProperties().getProperty("StoreNumber")).append("\n").toString());
            while (!isRead) {
               try {
                  System.out.println(msg("enterStoreNumber"));
                  System.out.println(msg("leaveBlank"));
                  String storeNumber = inp.readLine();
                  isRead = true;
                  // "\\S+" accepts only a line without any whitespace, so " 12" or "1 2" leaves
                  // the number unchanged; setStoreNumber then checks that the value is a positive
                  // integer.
                  if (storeNumber.matches("\\S+")) {
                     setStoreNumber(storeNumber);
                  }
               } catch (IOException e) {
                  e.printStackTrace();
                  System.exit(-1);
               }
            }
         }
      }

      if (isPosDictionary) {
         rebuildPosDictionary();
      }
      if(isImageByMac){
         // Prints the image version, or "null" when no terminal matches the MAC.
         System.out.println(getImageForMac(extraParameter));
      }
      return;
   }

   /**
    * Lazy accessor; the first call can end the process through loadGlobalProperties when the file
    * is missing.
    */
   private Properties getGlobalProperties() {
      if (globalProperties == null) {
         loadGlobalProperties();
      }
      return globalProperties;
   }

   /**
    * Saving also runs the rebuild script.
    */
   public void setStoreName(String storeName) {
      getGlobalProperties().setProperty("StoreName", storeName);
      saveGlobalProperties();
   }

   /**
    * Accepts only text that parses as an integer above zero and stores it exactly as typed, so
    * "0042" is saved as "0042", while "0", "-5" and "abc" print the invalid-number message
    * instead. On success the save runs the rebuild script, and the value is then written into
    * matching service configuration files.
    */
   public void setStoreNumber(String storeNumber) {
      boolean isValid = true;
      try {
         // Integer.valueOf rejects surrounding whitespace and values outside the int range with
         // NumberFormatException, which lands in the invalid case.
         Integer asANumber = Integer.valueOf(storeNumber);
         if (asANumber > 0) {
            getGlobalProperties().setProperty("StoreNumber", storeNumber);
            saveGlobalProperties();
           //we should also set this in RMA if it exists
            updateRMAStoreNumber(storeNumber);
         } else {
            isValid = false;
         }
      } catch (NumberFormatException e) {
         isValid = false;
      } finally {
         if (!isValid)
            System.out.println(new StringBuffer().append(msg("msgInvalidNumber")).append(" : ").append(storeNumber).toString());
      }
   }

   /**
    * Reads HighestTerminalNumber or LowestTerminalNumber; when the entry is missing, unparsable
    * (an error is printed first) or zero, it falls back to 99 for the high end and 1 for the low
    * end, so LowestTerminalNumber=0 gives 1.
    */
   private int getHiOrLowTerminalNumber(boolean isHigh) {
      int reqTerminalNumber = 0;
      String terminalNumberString = getGlobalProperties().getProperty((isHigh) ? "HighestTerminalNumber" : "LowestTerminalNumber");
      if (terminalNumberString != null) {
         try {
            reqTerminalNumber = Integer.valueOf(terminalNumberString).intValue();
         } catch (NumberFormatException e) {
            System.err.println(new StringBuffer().append(msg("terminalNumberError.009")).append(" : ").append(terminalNumberString).append("\n").append(e.getMessage()).toString());
         }
      }
      if (reqTerminalNumber == 0) {
         if (isHigh) {
            reqTerminalNumber = 99;
         } else {
            reqTerminalNumber = 1;
         }
      }
      return reqTerminalNumber;
   }

   private int getHiTerminalNumber() {
      return getHiOrLowTerminalNumber(true);
   }

   private int getLoTerminalNumber() {
      return getHiOrLowTerminalNumber(false);
   }

   /**
    * Parses the new bound and checks it against the current opposite bound: a high value must be
    * at least the low bound and at most 999, and a low value at most the high bound and at least
    * 1. With the range 1 - 99, "-hi 50" is accepted, "-lo 120" is refused for exceeding 99, and
    * "-hi 0" is refused for falling below 1.
    */
   private boolean setHiLo(boolean isSetHi, String number) {
      int iNumber;

      try {
         iNumber = Integer.valueOf(number).intValue();
      } catch (NumberFormatException e) {
         System.err.println(new StringBuffer().append(msg("terminalNumberError.009")).append(" : ").append(number).append("\n").toString());
         return false;
      }

      // Both bounds use their defaults when unset, so the first -hi on a file without bounds is
      // checked against a low bound of 1.
      int hiNumber = getHiTerminalNumber();
      int loNumber = getLoTerminalNumber();

      if (isSetHi && (iNumber < loNumber)) {
         System.err.println(msg("terminalNumberError.003"));
         return false;
      }

      if (isSetHi && (iNumber > 999)) {
         System.err.println(msg("terminalNumberError.004"));
         return false;
      }

      if (!isSetHi && (iNumber > hiNumber)) {
         System.err.println(msg("terminalNumberError.005"));
         return false;
      }

      if (!isSetHi && (iNumber < 1)) {
         System.err.println(msg("terminalNumberError.006"));
         return false;
      }

      // The original text is stored rather than the parsed int, and the save also runs the rebuild
      // script.
      getGlobalProperties().setProperty(isSetHi ? "HighestTerminalNumber" : "LowestTerminalNumber", number);
      saveGlobalProperties();
      
      return true;
   }

   /**
    * Returns the fully qualified path on the system to POS structure role files, conditionally applying test file path
    * when test mode is in effect.
    *
    * @return the fully qualified path on the system to POS structure role files.
    */
   private String getRoleFileDirectory() {
      // In test mode, the Roles control file and the role files are resolved relative to the
      // working directory.
      if (isTestMode)
         return "";

      return roleDirectory;
   }

   /**
    * Local class containing one row of data to manage when choosing a POS structure role from a list.
    */
   private class RoleSelection {
      /**
       * String representation of a number to be entered by user to select this role as the POS structure role to be
       * used.
       */
      String selectionNumber;

      /**
       * Base file name of a POS structure role that is available on the system.
       */
      String fileName;

      /**
       * Name of a POS structure role stored in the filesystem.
       */
      String roleName;

      /**
       * Description of the POS structure role.
       */
      String roleDescription;

   }

   /**
    * This method manages the selection of configuration files representing both POS and System prerequisites for the
    * require POS clients to function as expected.
    */
   void setComboCharacteristics() {
      // The result of the selection is discarded; the messages printed along the way are the only
      // report of success or failure.
      setComboRoleName();
   }

   /**
    * The method requests the user choose from a list, a POS role to be used for POS clients. These text files, one of
    * which will be used as a source for the generation of posIBM_configuration file.
    *
    * @return <code>true</code> when successful <code>false</code> otherwise.
    */
   private boolean setComboRoleName() {

      boolean isRoleFound = false;

      // choosen role file name, if choosen, else it is null
      String chosenRoleFileName = null;

      // build a fully qualified path name to file chockful of POS structure role file names
      String qualifiedRolesFileName = new String(new StringBuffer().append(getRoleFileDirectory()).append(roleControlFileName).toString());

      // The control file path is the role directory followed by "Roles".
      File roleControlFile = new File(qualifiedRolesFileName);

      //
      // Validate there is an existing Roles file.
      //
      if (!roleControlFile.exists()) {
         System.out.println(new StringBuffer().append("\n").append(msg("terminalNumberError.010")).append(qualifiedRolesFileName).toString());
         return false;
      }

      //
      // Build a list of availabe POS Roles.
      //
      Properties roleFileList = new Properties();
      try {
         // The control file is parsed as properties and only its keys are used; each key names one
         // role file.
         FileInputStream fis = new FileInputStream(roleControlFile);
         roleFileList.load(fis);
         fis.close();
      } catch (IOException e) {
         System.out.println(new StringBuffer().append("\n").append(msg("terminalNumberError.011")).toString());
         System.out.println(e.getLocalizedMessage());
         return false;
      }

      //
      // Build the data set to serve as a lookup and pass to user
      //
      RoleSelection[] rsArray = new RoleSelection[roleFileList.size()];
      // A Properties table enumerates its keys in hash order, not in the order of the Roles file,
      // so the menu order need not match the file.
      Enumeration keys = roleFileList.keys();
      int i = 0;
      while (keys.hasMoreElements()) {
         // Selection numbers start at 0 and follow the enumeration order, so three roles are
         // offered as 0, 1 and 2.
         rsArray[i] = new RoleSelection();
         //
         // Assign a count to each item that will be the unique identifier
         // for any selections.
         //
         rsArray[i].selectionNumber = new Integer(i).toString();
         //
         // Get the file name portion of the filespec given as a key of the
         // role control file.
         //
         String baseFileName = new File((String)keys.nextElement()).getName();
         //
         // Assign the base file name to the RoleSelection object contained in the
         // RoleSelection array that is being built.
         //
         rsArray[i].fileName = baseFileName;

      	//
      	// Read in each of the role descriptions for each of the templates in the roles directory.
      	//
      	Properties p = new Properties();
      	// Only the base name of each key is kept and joined to the role directory, so any
      	// directory part written in the Roles file is ignored; one unreadable role file ends the
      	// whole selection with false.
      	try {
             FileInputStream fis = new FileInputStream(new StringBuffer().append(getRoleFileDirectory()).append(rsArray[i].fileName).toString());
             p.load(fis);
            fis.close();
      	} catch (IOException e) {
            System.out.println(new StringBuffer().append(msg("terminalNumberError.008")).append(" : ").append(rsArray[i].fileName).toString());
      		System.out.println(e.getLocalizedMessage());
      		return false;
      	}
      	// A missing TerminalRole.name or TerminalRole.description property shows as "null" in the
      	// menu.
      	rsArray[i].roleName = p.getProperty("TerminalRole.name");
      	rsArray[i].roleDescription = p.getProperty("TerminalRole.description");
         
         i++;
      }

      //
      // Present the available POS roles to the user and get choice.
      //
      System.out.println("\f");
   System.out.println(msg("chooseRole"));
      for (int index = 0; index < rsArray.length; index++) {
         System.out.print(new StringBuffer().append(rsArray[index].selectionNumber).append(".)\t").toString());
         System.out.print(new StringBuffer().append(rsArray[index].roleName).append("  -  ").toString());
         System.out.print(new StringBuffer().append(rsArray[index].roleDescription).append("\n").toString());
      }
      StringBuffer sb = new StringBuffer();
      try {
         System.out.print(new StringBuffer().append("\n").append(msg("enterChoice")).append(" : ").toString());
         System.out.flush();
         // Reads bytes up to a newline or the end of input and casts each one to a char, so the
         // answer is assembled byte by byte.
         int j = System.in.read();
         while (j != '\n' && j != -1) {
            sb.append((char)j);
            j = System.in.read();
         }
      } catch (IOException e) {
         System.err.println(msg("inputError"));
         System.err.println(e.getLocalizedMessage());
         return false;
      }

      //
      // Check if the entries choice matches any of the available selections.
      //
      for (int index = 0; index < rsArray.length; index++) {
         // The trimmed answer must equal a selection number exactly; "01" or an empty line matches
         // nothing, and the method returns false without touching any file.
         if (sb.toString().trim().equals(rsArray[index].selectionNumber)) {
            System.out.println(new StringBuffer().append(msg("roleWasChosen")).append(" : ").append(rsArray[index].roleName).toString());
            chosenRoleFileName = rsArray[index].fileName;
            break;
         }
      }

      //
      // validate choice and generate file
      //
      if (chosenRoleFileName != null) {
         return createPosIBM_configuration(chosenRoleFileName);
      }
      return false;

   }

   /**
    * Not implemented.
    *
    * @return always <code>false</code>.
    */
   private boolean refreshPosIBM_configuration() {
      return false;
   }

   /***
    * Create initial posIBM_configuraton and posIBM_global files in use by STN the on system using a chosen POS role as
    * the requested POS image configuration.
    *
    * @param chosenRoleFileName
    */
   private boolean createPosIBM_configuration(String chosenRoleFileName) {
      // In the return below the three steps are joined with &&, so a failed copy skips the catFile
      // step and a failed catFile skips the update of the global file.
      new CommonFileUtilities();
      //
      // Copy the chosen role definition file to the live posIBM_configuration file.
      //
      return (CommonFileUtilities.copyFile(getRoleFileDirectory() + chosenRoleFileName, getPosIBM_ConfigurationFileName())
              && CommonFileUtilities.catFile(getPosIBM_GlobalConfigFileName(), getPosIBM_ConfigurationFileName()) && appendSTNProperties(getPosIBM_GlobalConfigFileName()));
   }

   /**
    * Loads the whole file, sets six STN.* entries to fixed values and writes the file back.
    * Properties.store rewrites the file in its own format, so earlier comments and entry order are
    * lost, and it adds the given comment line plus a timestamp line.
    */
   private boolean appendSTNProperties(String fileName) {
      Properties p = new Properties();
      File propertiesFile = new File(fileName);
      try {
         FileInputStream fis = new FileInputStream(propertiesFile);
         p.load(fis);
         fis.close();

         p.setProperty("STN.ServerIPAddress", "127.0.0.1");
         p.setProperty("STN.MAC.0.Address", "xx:xx:xx:xx:xx");
         p.setProperty("STN.Product.Bios", "Server BIOS lookup not implemented");
         p.setProperty("STN.Product.ID", "Server Model lookup not implemented");
         p.setProperty("STN.STNID", "SERVER-STNID");
         p.setProperty("STN.SerialNumber", "Server Serial Number lookup not implemented");

         FileOutputStream fos = new FileOutputStream(propertiesFile);
         p.store(fos, "Updated by TerminalNameUtilities");
         fos.close();
         return true;
      } catch (IOException e) {
         System.err.println(new StringBuffer().append(msg("terminalNumberError.008")).append(" : ").append(fileName).toString());
         return false;
      }
   }

   /**
    * In test mode the name is relative to the working directory.
    */
   private String getPosIBM_GlobalConfigFileName() {
      if (isTestMode)
         return new String("posIBM_global");
      return new String(theGlobalPropertiesFileName);
   }

   /**
    * In test mode the name is relative to the working directory.
    */
   private String getPosIBM_ConfigurationFileName() {
      if (isTestMode)
         return new String("posIBM_configuration");
      return new String("/etc/opt/ibm/retail/posIBM_configuration");
   }

   /**
    * Returns false without running anything if either the script or the shell is missing;
    * otherwise it waits for the script and returns true whatever the exit status, also when the
    * wait is interrupted.
    */
   public boolean runRebuildPosConfigurationScript() {
      File scriptFile = new File(posIBM_rebuildPosConfiguration);
      File bashShellFile = new File(shellCmdName);
      if (!scriptFile.exists() || !bashShellFile.exists()) {
         return false;
      }

      //
      // Run /usr/bin/posIBM_rebuildPosConfiguration
      //
      try {
         // Runtime.exec with a single string splits it on whitespace, so the shell runs with the
         // script path as its only argument.
         Process p = Runtime.getRuntime().exec(new StringBuffer().append(shellCmdName).append(" ").append(posIBM_rebuildPosConfiguration).toString());
         try {
            p.waitFor();
         } catch (InterruptedException e1) {
         }
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      }
      return true;
   }

   /**
    * Reads the global file, or test.properties in test mode. A missing file prints an error and
    * exits with status 1. After a read error the empty Properties object stays cached in
    * globalProperties, so later lookups find no entries; false is also returned when the
    * properties were already loaded.
    */
   private boolean loadGlobalProperties() {
      if (globalProperties == null) {
         globalProperties = new Properties();
         File pFile = new File((isTestMode) ? theTestPropertiesFileName : theGlobalPropertiesFileName);
         if (!pFile.exists()) {
            System.out.println(msg("terminalNumberError.007"));
            System.exit(1);
         } else {
            try {
               FileInputStream fis = new FileInputStream(pFile);
               globalProperties.load(fis);
               fis.close();
               return true;
            } catch (IOException e) {
               e.printStackTrace();
               return false;
            }
         }
      }
      return false;
   }

   /**
    * Writes the cached properties to the file chosen by the current mode and then runs the rebuild
    * script; nothing is written while no properties have been loaded.
    */
   private boolean saveGlobalProperties() {
      if (globalProperties != null) {
         try {
            File pFile = new File((isTestMode) ? theTestPropertiesFileName : theGlobalPropertiesFileName);
            FileOutputStream fos = new FileOutputStream(pFile);
            globalProperties.store(fos, "Modified by TerminalNameUtilties ");
            fos.close();
            runRebuildPosConfigurationScript();
            return true;
         } catch (IOException e) {
            e.printStackTrace();
            return false;
         }
      }
      return false;
   }

   /**
    * Requests a rebuild by setting the remote property Terminal.<number>.RELOAD_IMAGE to "yes"; "
    * 27" is trimmed and sets Terminal.27.RELOAD_IMAGE.
    */
   private boolean forcePosRebuild(String terminalNumber) {
      findServer();
      return rpc.setRemoteProperty("Terminal." + terminalNumber.trim() + ".RELOAD_IMAGE", "yes");
   }

   /**
    * Looks the number up in the current list with both sides trimmed, so " 7" matches "7" but "07"
    * does not. Prints terminalDoesNotExist when there is no list or no entry matches.
    */
   private boolean validateTerminalExists(String terminalNumber) {
      String[] validNumbers = getAllKnownTerminalNumbers();
      boolean retVal = false;
      if ((validNumbers != null) && (validNumbers.length > 0)) {
         for (int i = 0; i < validNumbers.length; i++) {
            if (terminalNumber.trim().equals(validNumbers[i].trim())){
               retVal = true;
            }
         }
      }
      if (!retVal) {
         System.out.println(new StringBuffer().append(msg("terminalDoesNotExist")).append(" : ").append(terminalNumber).toString());
      }
      return retVal;
   }

   /**
    * Reads STNC.ForceInline and writes the opposite: any value starting with "T" becomes "F", and
    * anything else, including "F" and an empty value, becomes "T". Returns text describing the
    * change.
    */
   String flipFlopForceInline() {
      findServer();
      StringBuffer sb = new StringBuffer();
      String currentSetting = rpc.getRemoteProperty("STNC.ForceInline");
      if (currentSetting.startsWith("T")) {
         sb.append("\nLooks like the old setting was \"T\"\n");
         sb.append("Now changing the setting to \"F\" so STNC and STNJ images will load normally\n");
         rpc.setRemoteProperty("STNC.ForceInline", "F");
      } else {
         sb.append("\nLooks like the old setting was not \"T\"\n");
         sb.append("Now changing the setting to \"T\" so STN-Lite will be forced to always run\n");
         rpc.setRemoteProperty("STNC.ForceInline", "T");
      }
      return sb.toString();
   }

   /**
    * Searches a fixed installation directory for subdirectories whose names start with RMA but not
    * RMA_, and in each sets the storeId entry of a readable and writable simgmt.pro file. If at
    * least one file was written, the change is logged and three service scripts are run through
    * execVerbose.
    */
   private boolean updateRMAStoreNumber(String newStoreNumber) {
      boolean updatedStoreNumber = false;
      File storeIntegratorDirectory = new File("/opt/ibm/StoreIntegrator");
      if (storeIntegratorDirectory.canRead() && storeIntegratorDirectory.isDirectory()) {
         File[] si_dir_files = storeIntegratorDirectory.listFiles();
         for (int i = 0; i < si_dir_files.length; i++) {
            // "RMA2" qualifies, while "RMA_backup" does not.
            if (!si_dir_files[i].getName().startsWith("RMA_") && (si_dir_files[i].getName().startsWith("RMA"))) {
               File rma_dir = si_dir_files[i];
               if (rma_dir.canRead() && rma_dir.isDirectory()) {
                  File[] rma_files = rma_dir.listFiles();
                  for (int j = 0; j < rma_files.length; j++) {
                     if (rma_files[j].getName().equals("simgmt.pro")) {
                        File si_mgmt_prop_file = rma_files[j];
                        if (si_mgmt_prop_file.canRead() && si_mgmt_prop_file.canWrite()) {
                           Properties si_pro = new Properties();
                           try {
                              FileInputStream fis = new FileInputStream(si_mgmt_prop_file);
                              // If reading fails, the file is left as it is rather than rewritten
                              // from whatever was loaded.
                              si_pro.load(fis);
                              fis.close();
                           } catch (IOException e) {
                              continue;
                           }
                           si_pro.setProperty("com.ibm.retail.si.mgmt.storeId", newStoreNumber);
                           try {
                              FileOutputStream fos = new FileOutputStream(si_mgmt_prop_file);
                              si_pro.store(fos, "Modified by posIBM_setStoreNumber");
                              // The flag is set once store returns, before the stream is closed; a
                              // write failure leaves the flag as it was.
                              updatedStoreNumber = true;
                              fos.close();
                           } catch (IOException e) {
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      
      if (updatedStoreNumber) {
          info("Updated store number to #" + newStoreNumber);
          
          // The stop, restart and start commands run one after another, each waiting for the
          // previous one to exit; an IOException from any of them skips the remaining ones and
          // logs a warning.
          try {
             finest("Stopping wase...");
             execVerbose("/etc/init.d/wase stop");
             finest("Restarting rma...");
             execVerbose("/etc/init.d/rmsvc-ma restart");
             finest("Starting wase...");
             execVerbose("/etc/init.d/wase start");
          } catch (IOException e) {
             warn("Failed to restart services after setting store number!\n" + e.getMessage());
          }
      }
      
      return updatedStoreNumber;
   }
   

   /**
    * Starts the command, waits until it exits (retrying when interrupted), then prints the stdout
    * lines and after them the stderr lines that are ready, each indented by a tab. Output is read
    * only after the process has ended, and the exit status is not reported.
    */
   public static void execVerbose(String command) throws IOException {
      Runtime r = Runtime.getRuntime();
      Process p = r.exec(command);
      BufferedReader stdout, stderr;
      stdout = new BufferedReader(new InputStreamReader(p.getInputStream()));
      stderr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
      boolean done = false;
      while (done == false) {
         try { p.waitFor(); done = true; } catch (InterruptedException e) {}
      }
      while (stdout.ready()) {
         System.out.println("\t" + stdout.readLine());
      }
      while (stderr.ready()) {
         System.out.println("\t" + stderr.readLine());
      }
   }
   
   /**
    * Keeps the current client if it answers pingServer(8); otherwise it replaces it with a client
    * for the host tftp, and if that one does not answer either, it prints an error, logs it and
    * exits with status 1. Once replaced, the tftp client stays in rpc for every later call on this
    * instance.
    */
   private void findServer() {
   	if(rpc == null || !rpc.pingServer(8)) {
   		//use tftp if localhost is unavailable
         rpc = new IRESDClient("tftp");
		if(rpc == null || !rpc.pingServer(8)) {
			System.out.println(new StringBuffer().append(msg("terminalNumberError.010")).append(" localhost:/iresd ").toString());
			severe("Host tftp is unreachable!");
			System.exit(1);
		}
   	}
   }
   
   /**
    * PosDictionary.build receives this instance and the result is written to a fixed file; an
    * IOException prints the error and exits with status 1.
    */
   public void rebuildPosDictionary() {
      try {
			PosDictionary d = PosDictionary.build(this);			
			d.store("/var/opt/ibm/retail/stn/posDictionary.dat");
		} catch (IOException e) {
	         System.out.println( msg("terminalNumberError.010") + " posDictionary.dat");
	         System.out.println("\n" +  e);
			System.exit(1);
		}
   }
   
   /**
    * Each helper checks the level before logging; in the default setup the logger level is INFO,
    * so finest messages are dropped.
    */
   public void warn(String msg) {
      if(log.isLoggable(Level.WARNING)) {
         log.warning(msg);
      }
   }
   public void severe(String msg) {
      if(log.isLoggable(Level.SEVERE)) {
         log.severe(msg);
      }
   }
   public void finest(String msg) {
      if(log.isLoggable(Level.FINEST)) {
         log.finest(msg);
      }
   }
   public void info(String msg) {
      if(log.isLoggable(Level.INFO)) {
         log.info(msg);
      }
   }
}
