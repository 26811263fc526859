/*
 * Builds the JavaPOS entry registry for a 4690 terminal from the device driver table, which it
 * reads through ADXSERVE special function 207. load() fetches the 216-byte table and turns
 * IBM_JPOS_ENTRY_TABLE into template entries keyed by logical name. It then walks the table one
 * 6-byte record at a time, dispatching on the adaptor byte to per-device builders; each builder
 * copies a template, sets driverName and device options, and returns an array of entries. The scan
 * position, display counters and APA flags are fields shared by those builders, read and advanced
 * while getPresentDevices runs under the object's lock. After a successful load a notification
 * thread is started, and loadNewDevices re-reads the table, resumes the scan where the last one
 * stopped, and adds the new entries both to the local list and to the JposServiceLoader registry.
 */
package com.ibm.jpos.config.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.jpos.util.OS4690.JposPropertiesConst;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.config.JposRegPopulator;
import jpos.config.simple.SimpleEntry;
import jpos.loader.JposServiceLoader;

/**
 * IBM_JPOS_ENTRY_TABLE and IBM_JPOS_ENTRY_TABLE_PROP_INDEX are not declared here and are reached
 * unqualified through the implemented constant interfaces.
 */
public class IBMJposRegPopulator implements JposRegPopulator, Def4690, JposEntryConst,
    JposPropertiesConst {

  // ====================================================
  // Constants
  // ====================================================
  private static final int CONFIG_ENTRY_SIZE = 6;

  /**
   * Byte offsets inside one driver table record. Builders add them to indexDriverEntries to read a
   * field of the current record; for example, the record at offset 18 has its id byte at 20.
   */
  private static final int CONFIG_INDEX_UNIT = 0;
  private static final int CONFIG_INDEX_ADDR = 1;
  private static final int CONFIG_INDEX_ID = 2;
  private static final int CONFIG_INDEX_LOGICAL_ID = 3;
  private static final int CONFIG_INDEX_OPT1 = 4;
  private static final int CONFIG_INDEX_OPT2 = 5;

  /**
   * Logical names of the template entries. Several constants share a name, so every flatbed
   * scanner model resolves to the same FlatBedScanner template.
   */
  private static final String MSR = "MSR";
  private static final String MSR_JAPANESE = "MSR_DB";
  private static final String MSR_JUCC = "JUCCMSR";
  private static final String SCANNER_1520_A02 = "HandHeldScanner";
  private static final String SCANNER_HHBCR_2 = "HandHeldScanner";
  private static final String SCANNER_HHBCR_1 = "HandHeldScanner";
  private static final String SCANNER_4698 = "FlatBedScanner";
  private static final String SCANNER_4697 = "FlatBedScanner";
  private static final String SCANNER_4696 = "FlatBedScanner";
  private static final String SCANNER_4687 = "FlatBedScanner";
  private static final String SCANNER_4686 = "FlatBedScanner";
  private static final String PRINTER_4610 = "IBM4610Printer";
  private static final String MICR = "MICR";
  private static final String PRINTER_4610_JAPANESE = "IBM4610Printer";
  private static final String MICR_JAPANESE = "MICR";
  private static final String PRINTER_4689 = "IBM4689Printer";
  private static final String DISPLAY = "Display";
  private static final String DISPLAY_OPERATOR = "DisplayOperator";
  private static final String DISPLAY_APA = "APADisplay";
  private static final String KEYBOARD_POS = "POSKeyboard";
  private static final String KEYBOARD_V = "KBVPOSKeyboard";
  private static final String KEYBOARD_PLU = "PLUPOSKeyboard";
  private static final String KEYBOARD_3209 = "DBCS50KeyPOSKeyboard";
  private static final String TONE_INDICATOR = "ToneIndicator";
  private static final String TONE_INDICATOR_PLUKBD = "PLUKBDToneIndicator";
  private static final String KEYLOCK = "Keylock";
  private static final String KEYLOCK_DBCS = "DBCSKeylock";
  private static final String CASH_DRAWER = "CashDrawer";
  private static final String SCALE_4687 = "Scale";
  private static final String SCALE_4696 = "Scale";
  private static final String SCALE_4698 = "Scale";
  private static final String HARD_TOTALS = "HardTotals";

  /**
   * Driver base names. getPresentDevices appends the unit number and a colon to whatever
   * driverName a builder set, so ADXPIK on unit 3 becomes ADXPIK3:.
   */
  private static final String DRIVER_NAME_MSR = "ADXPIM";
  private static final String DRIVER_NAME_MSR_JAPANESE = "ADXPJM";
  private static final String DRIVER_NAME_MSR_JUCC = "ADXPIM";
  private static final String DRIVER_NAME_SCANNER = "ADXPIS";
  private static final String DRIVER_NAME_PRINTER_4610 = "ADXPIP";
  private static final String DRIVER_NAME_PRINTER_4610_JAPANESE = "ADXPJD";
  private static final String DRIVER_NAME_PRINTER_4689 = "ADXPIP";
  private static final String DRIVER_NAME_DISPLAY_VFD = "ADXPIE";
  private static final String DRIVER_NAME_DISPLAY_ALPHANUM = "ADXPIA";
  private static final String DRIVER_NAME_DISPLAY_APA = "ADXPIA";
  private static final String DRIVER_NAME_KEYBOARD = "ADXPIK";
  private static final String DRIVER_NAME_KEYBOARD_V = "ADXPIK";
  private static final String DRIVER_NAME_KEYBOARD_PLU = "ADXPPK";
  private static final String DRIVER_NAME_KEYBOARD_3209 = "ADXPIK";
  private static final String DRIVER_NAME_CASH_DRAWER = "ADXPID";
  private static final String DRIVER_NAME_SCALE = "ADXPIW";
  private static final String DRIVER_NAME_HARD_TOTALS = "ADXPIT";

  /**
   * Same value as the function code passed as a literal to adxservSpecial in getDriverEntries.
   */
  private static final short ADXSERVE_FUNC_DRIVER_TABLE = 207;
  /**
   * 216 bytes hold 36 records of DRIVER_TABLE_ENTRY_SIZE bytes; the scan stops at this bound if no
   * all-zero record ends it earlier.
   */
  private static final int DRIVER_TABLE_SIZE = 216;
  private static final int DRIVER_TABLE_ENTRY_SIZE = 6;
  private static final int KEYBOARD_ID_V = 26;
  private static final int KEYLOCK_ID_DBCS = 26;
  private static final int KEYBOARD_ID_3209 = 29;
  private static final int PRINTER_4610_ID = 21;
  private static final int PRINTER_4610_ID_JAPANESE = 30;
  private static final int MSR_ID = 7;
  private static final int MSR_ID_JAPANESE = 27;
  private static final int MSR_ID_JUCC = 27;
  private static final int MSR_TRK_1 = 1;
  private static final int MSR_TRKS_2 = 2;
  private static final int MSR_TRKS_3 = 3;
  private static final int MSR_READ_TRK_1 = 1;
  private static final int MSR_READ_TRK_2 = 2;
  private static final int MSR_READ_TRK_3 = 3;
  private static final int MSR_READ_TRKS_1_AND_2 = 1;
  private static final int MSR_READ_TRKS_2_AND_3 = 2;
  private static final int MSR_READ_TRKS_1_AND_3 = 3;
  private static final int MSR_READ_ALL_TRKS = 3;
  private static final int MSR_JUCC_TRK_1 = 1;
  private static final int MSR_JUCC_TRK_2 = 2;
  private static final int MSR_JUCC_READ_TRK_2 = 1;
  private static final int MSR_JUCC_READ_TRK_J = 2;
  private static final int MSR_JUCC_READ_TRK_2_AND_J = 2;
  private static final int MSR_SUREPOS_JUCC_READ_TRK_2_AND_J = 3;
  private static final byte TYPE_4686_SCAN = 2;
  private static final byte TYPE_4696_SCAN = 8;
  private static final byte TYPE_4697_SCAN = 32;
  private static final byte TYPE_4698_SCAN = 64;
  private static final byte TYPE_HANDY_SCAN = 4;
  private static final byte TYPE_HHBCR2 = 64;
  private static final int SCALE_Config_Scale_c = 32;

  // ====================================================
  // Member variables
  // ====================================================
  private Vector jposEntries;
  /**
   * Template entries keyed by logical name, built in load. getJposEntryWithLogicalName copies from
   * these rather than handing out the templates themselves.
   */
  private Hashtable jposEntryTable;
  /**
   * Raw driver table from the last getDriverEntries call; loadNewDevices replaces it wholesale.
   */
  private byte[] driverEntries;
  private boolean loaded;
  /**
   * Byte offset of the next record to scan. It is never reset, so each scan continues where the
   * previous one stopped: at the first all-zero record, or at DRIVER_TABLE_SIZE once the table is
   * exhausted, after which later scans find nothing.
   */
  private int indexDriverEntries;
  /**
   * Number of displays processed so far that count toward ordering; getDisplay uses it as the
   * index into the AdxDspOrd buffer.
   */
  private int displayOrder;
  /**
   * Suffix counters for Display and DisplayOperator entries. The first of each gets 0, which
   * leaves its logical name unsuffixed; the second gets 1.
   */
  private int displayCount;
  private int displayOperatorCount;
  /**
   * Count of APA display records found; zero means the lookahead over the table in getDisplay has
   * not yet run.
   */
  private int displayApa;

  /**
   * Record which of APA adaptors 42, 43, 44 and 45 appear in the table. The lookahead sets them,
   * and each APA display is numbered by how many present ones precede it.
   */
  private boolean displayApa2APresent;
  private boolean displayApa2BPresent;
  private boolean displayApa2CPresent;
  private boolean displayApa2DPresent;

  /**
   * Supplies the key translation file and the rename applied to every logical name. While it is
   * unset, lookups yield null entries, because the NullPointerException from getRename is caught
   * in getJposEntryWithLogicalName.
   */
  private PropertiesFileParser parser;
  /**
   * Created after a successful load and dropped by stopNewDeviceNotificationThread.
   */
  private NewDeviceNotificationThread notificationThread;

  /**
   * Holds no state of its own; setParser is expected before load so that template lookups can
   * apply renames.
   */
  public IBMJposRegPopulator()
  {
  }

  public void setParser(PropertiesFileParser parser)
  {
    this.parser = parser;
  }

  /**
   * Entries are not written anywhere; the configuration comes only from the live driver table.
   */
  public void save(Enumeration entries) throws Exception
  {
  }

  /**
   * Succeeds at most once. The counters are reset first so display numbering starts fresh;
   * indexDriverEntries is not reset, so a retry after a failure resumes the scan from its stored
   * offset.
   */
  public void load()
  {
    synchronized (this) {
      if (!this.loaded) {
        try {
          this.displayOrder = 0;
          this.displayCount = 0;
          this.displayOperatorCount = 0;
          this.displayApa = 0;

          this.displayApa2APresent = false;
          this.displayApa2BPresent = false;
          this.displayApa2CPresent = false;
          this.displayApa2DPresent = false;

          // Order matters: the table must be read and the templates built before getPresentDevices
          // reads both. Passing true adds the HardTotals entry, which only this first scan does.
          this.driverEntries = getDriverEntries();
          this.jposEntryTable = generateJposEntryTable();
          this.jposEntries = getPresentDevices(true);
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
        startNewDeviceNotificationThread();
        // loaded is set while the lock is still held. A loadNewDevices call from the new thread
        // therefore waits for this block to finish and then sees true.
        this.loaded = true;
      }
    }
  }

  /**
   * Picks up devices added after load. Under the lock it refreshes the table, scans from the
   * stored offset and appends the results to jposEntries; the registry update happens after the
   * lock is released. HardTotals is not added again.
   */
  protected void loadNewDevices()
  {
    Vector newJposEntries;
    synchronized (this) {
      if (!this.loaded) {
        return;
      }

      // Re-reading is needed because records beyond the stored offset may have been filled since
      // the last read. Unlike in load, a RuntimeException from getDriverEntries propagates to the
      // caller here.
      this.driverEntries = getDriverEntries();
      newJposEntries = getPresentDevices(false);
      for (int i = 0; i < newJposEntries.size(); i++) {
        this.jposEntries.addElement(newJposEntries.elementAt(i));
      }
    }

    // Each new entry is registered under its renamed and suffixed logicalName. If the manager has
    // no registry, the entries are only kept locally.
    JposEntryRegistry registry = JposServiceLoader.getManager().getEntryRegistry();
    if (registry != null) {
      for (int i = 0; i < newJposEntries.size(); i++) {
        JposEntry entry = (JposEntry)newJposEntries.elementAt(i);
        String logicalName = (String)entry.getPropertyValue("logicalName");
        registry.addJposEntry(logicalName, entry);
      }
    }
  }

  public URL getEntriesURL()
  {
    return null;
  }

  /**
   * Substitutes an empty list before load, so callers always receive an enumeration rather than
   * null.
   */
  public Enumeration getEntries()
  {
    synchronized (this) {
      if (this.jposEntries == null) {
        this.jposEntries = new Vector();
      }

      return this.jposEntries.elements();
    }
  }

  /**
   * Creates at most one thread per populator and passes it this instance.
   */
  private void startNewDeviceNotificationThread()
  {
    if (this.notificationThread == null) {
      this.notificationThread = new NewDeviceNotificationThread(this);
      this.notificationThread.start();
    }
  }

  /**
   * Signals the thread through its stop flag and forgets it; a later start would create a fresh
   * thread.
   */
  private void stopNewDeviceNotificationThread()
  {
    if (this.notificationThread != null) {
      this.notificationThread.setStopFlag();
      this.notificationThread = null;
    }
  }

  /**
   * Stops the notification thread if finalization runs for this populator.
   */
  protected void finalize() throws Throwable
  {
    stopNewDeviceNotificationThread();
  }

  /**
   * Builds one SimpleEntry per row of IBM_JPOS_ENTRY_TABLE: column j becomes the property named
   * IBM_JPOS_ENTRY_TABLE_PROP_INDEX[j], and column 0 is the hashtable key. Each row needs at least
   * as many columns as there are property names, and a repeated logical name replaces the earlier
   * row's entry.
   */
  private Hashtable generateJposEntryTable()
  {
    Hashtable table = new Hashtable();
    int size = IBM_JPOS_ENTRY_TABLE.length;
    int numProps = IBM_JPOS_ENTRY_TABLE_PROP_INDEX.length;
    for (int i = 0; i < size; i++) {
      SimpleEntry entry = new SimpleEntry();
      String logicalName = IBM_JPOS_ENTRY_TABLE[i][0];
      for (int j = 0; j < numProps; j++) {
        entry.addProperty(IBM_JPOS_ENTRY_TABLE_PROP_INDEX[j], IBM_JPOS_ENTRY_TABLE[i][j]);
      }
      table.put(logicalName, entry);
    }
    return table;
  }

  /**
   * Opens ADXSERVE:, issues special function 207 with an empty input buffer, and receives the
   * driver table into a 216-byte buffer. A FlexosException is logged with its return code in
   * upper-case hex (255 prints as FF) and rethrown as a RuntimeException, so the buffer is
   * returned only after a successful request.
   */
  public byte[] getDriverEntries()
  {
    byte[] entryBuffer = new byte[DRIVER_TABLE_SIZE];
    byte[] dummyInpBuffer = new byte[0];
    int hTcom = -1;
    try {
      hTcom = Native4690.open("ADXSERVE:", 16);
      Native4690.adxservSpecial(hTcom, (short)207, dummyInpBuffer, dummyInpBuffer.length, (short)DRIVER_TABLE_SIZE, entryBuffer, entryBuffer.length);
      Native4690.close(hTcom);
    } catch (FlexosException e) {
      System.err.println("FAILED TO GET DRIVER ENTRIES FROM TCOMD... CANNOT LOAD ANY IBM SERVICES");

      System.err.println(new StringBuffer().append("RETURN CODE: ").append(Integer.toHexString(e.getReturnCode()).toUpperCase()).toString());
      throw new RuntimeException("Failed to get driver entries from TCOMD");
    }
    return entryBuffer;
  }

  // Each driver table entry is 6 bytes: unit, adaptor, id, logical id, opt1, opt2.
  private synchronized Vector getPresentDevices(boolean addHardTotals)
  {
    // Only the entries produced by this call are returned; load replaces jposEntries with them,
    // while loadNewDevices appends them.
    Vector entries = new Vector();

    // A one-element array so getDisplay can replace the logical-name suffix. It starts as the unit
    // number, and display builders overwrite it with their own counter.
    int[] nOrderDetection = new int[1];

    // Limits printers to one per call. Only the first printer record (adaptor 48, 50, 52 or 53)
    // reaches getPrinter; later printer records are skipped without output.
    boolean beenHereBefore = true;
    // The loop advances indexDriverEntries itself, so the field holds the stop position when the
    // loop ends.
    for (; this.indexDriverEntries < DRIVER_TABLE_SIZE; this.indexDriverEntries += DRIVER_TABLE_ENTRY_SIZE) {
      boolean addLogicalNameExtension = true;

      int unitID = this.driverEntries[this.indexDriverEntries] & 0xFF;
      int adaptorID = this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_ADDR)] & 0xFF;

      // A unit byte of 255 marks a record to skip; continue still advances to the next record.
      if (unitID == 255) {
        continue;
      }
      // An all-zero record ends the table, and the break leaves indexDriverEntries pointing at it,
      // so a scan after a table refresh starts there. A record with adaptor 0 but any nonzero byte
      // is scanned and, matching no case, produces nothing.
      if (adaptorID == 0)
      {
        boolean allZeros = true;
        for (int k = 0; k < DRIVER_TABLE_ENTRY_SIZE; k++) {
          if (this.driverEntries[(this.indexDriverEntries + k)] != 0) {
            allZeros = false;
            break;
          }

        }

        if (allZeros)
        {
          break;
        }
      }
      JposEntry[] jposEntries = (JposEntry[])null;
      String deviceName = "";
      // Set again for each record because getDisplay overwrites it.
      nOrderDetection[0] = unitID;

      // Adaptors not listed leave jposEntries null and add nothing. The builders read the current
      // record through indexDriverEntries, so they run before the loop advances it.
      switch (adaptorID) {
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
        deviceName = "DISPLAY";
        jposEntries = getDisplay(adaptorID, nOrderDetection);
        showLoadErrorMessage(jposEntries, deviceName);
        break;
      case 42:
      case 43:
      case 44:
      case 45:
        deviceName = "DISPLAY";
        jposEntries = getDisplay(adaptorID, nOrderDetection);
        showLoadErrorMessage(jposEntries, deviceName);
        break;
      case 65:
      case 70:
      case 71:
      case 72:
      case 73:
        deviceName = "MSR";
        jposEntries = getMSR(adaptorID);
        showLoadErrorMessage(jposEntries, deviceName);
        break;
      case 48:
      case 50:
        // Adaptors 48 and 52 fall into getPrinter's warning branch and produce only the warning
        // plus the load error, yet they still use up the one printer slot.
        if (beenHereBefore) {
          deviceName = "PRINTER";
          jposEntries = getPrinter(adaptorID);
          showLoadErrorMessage(jposEntries, deviceName);
          beenHereBefore = false;
        }
        break;
      case 52:
      case 53:
        if (beenHereBefore) {
          deviceName = "PRINTER";
          jposEntries = getPrinter(adaptorID);
          showLoadErrorMessage(jposEntries, deviceName);
          beenHereBefore = false;
        }
        break;
      case 16:
      case 17:
      case 18:
      case 19:
      case 22:
      case 23:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
        deviceName = "KEYBOARD";
        jposEntries = getKeyboard(adaptorID);
        showLoadErrorMessage(jposEntries, deviceName);
        break;
      case 84:
      case 131:
        deviceName = "CASH DRAWER";
        jposEntries = getCashDrawer(adaptorID);
        showLoadErrorMessage(jposEntries, deviceName);
        break;
      case 110:
        deviceName = "SCALE";
        jposEntries = getScale(adaptorID);
        showLoadErrorMessage(jposEntries, deviceName);
        break;
      case 74:
        deviceName = "FLATBED SCANNER";
        jposEntries = getFlatBedScanner(adaptorID);
        showLoadErrorMessage(jposEntries, deviceName);
        // Scanners keep their logical name without a unit or counter suffix.
        addLogicalNameExtension = false;
        break;
      case 75:
        deviceName = "HANDHELD SCANNER";
        jposEntries = getHandHeldScanner(adaptorID);
        showLoadErrorMessage(jposEntries, deviceName);
        addLogicalNameExtension = false;
      }

      // Every non-null entry gets the unit-based driver name and device properties. Null slots,
      // such as the missing keylock of a PLU keyboard, are dropped.
      if (jposEntries != null) {
        Integer posNdeviceNumber = new Integer(adaptorID);
        Integer unitNum = new Integer(unitID);
        for (int i = 0; i < jposEntries.length; i++) {
          if (jposEntries[i] != null) {
            // A POSKeyboard on unit 2 becomes POSKeyboard2, while the first Display has counter 0
            // and keeps its plain name. The suffix is appended after any rename from the parser.
            if ((nOrderDetection[0] > 0) && (addLogicalNameExtension))
            {
              String logicalName = (String)jposEntries[i].getPropertyValue("logicalName");

              String newLogicalName = new StringBuffer().append(logicalName).append(nOrderDetection[0]).toString();

              jposEntries[i].addProperty("logicalName", newLogicalName);
            }

            String driverName = (String)jposEntries[i].getPropertyValue("driverName");

            // ADXPIK on unit 2 becomes ADXPIK2:, so the driver name carries the unit the device
            // sits on.
            driverName = new StringBuffer().append(driverName).append(unitID).append(':').toString();

            jposEntries[i].addProperty("driverName", driverName);
            // posNdeviceNumber carries the adaptor byte (for example 74 for a flatbed scanner),
            // and unit carries the unit byte; both are boxed as Integer.
            jposEntries[i].addProperty("posNdeviceNumber", posNdeviceNumber);
            jposEntries[i].addProperty("unit", unitNum);
            entries.addElement(jposEntries[i]);
          }
        }
      }
    }

    // Hard totals do not come from the driver table. The entry is added only on the first scan,
    // with unit 0 and the fixed driver name ADXPIT0:.
    if (addHardTotals) {
      JposEntry[] jposEntries = getHardTotals();
      if ((jposEntries != null) && (jposEntries[0] != null)) {
        entries.addElement(jposEntries[0]);
        jposEntries[0].addProperty("unit", new Integer(0));
      }
    }
    return entries;
  }

  /**
   * Reports a device whose first entry could not be built and dumps the current 6-byte record in
   * hex through getString. It reads indexDriverEntries, so it runs before the loop advances. Every
   * builder returns a non-null array with at least one slot, which this depends on.
   */
  private void showLoadErrorMessage(JposEntry[] jposEntries, String deviceName)
  {
    if (jposEntries[0] == null) {
      System.err.println(new StringBuffer().append("DETECTED ").append(deviceName).append(" BUT FAILED TO OBTAIN JPOSENTRY").toString());

      System.err.println(new StringBuffer().append("DRIVER ENTRY: ").append(getString(this.driverEntries, this.indexDriverEntries, DRIVER_TABLE_ENTRY_SIZE)).toString());
    }
  }

  /**
   * Returns up to three entries: keyboard, tone indicator and keylock, in that order. The adaptor
   * selects the keyboard family, and the record's id byte selects the variant: 26 gives
   * KBVPOSKeyboard with DBCSKeylock, 29 gives DBCS50KeyPOSKeyboard with DBCSKeylock, and any other
   * id gives POSKeyboard with Keylock.
   */
  private JposEntry[] getKeyboard(int adaptorID)
  {
    JposEntry[] entries = new JposEntry[3];

    String newDriverName = null;
    // The string NULL is stored when no key translation file is available; a missing parser and a
    // null file both raise the caught NullPointerException.
    String keyTranslationFile = "NULL";

    switch (adaptorID) {
    case 16:
    case 17:
    case 18:
    case 19:
    case 22:
    case 23:
    case 26:
    case 27:
    case 28:
    case 29:
      try
      {
        keyTranslationFile = this.parser.getKeyTranslation().getAbsolutePath();
      }
      catch (NullPointerException e)
      {
        keyTranslationFile = "NULL";
      }

      // Every id except 26 and 29 reaches the default branch, so an unknown id still yields a
      // POSKeyboard.
      switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_ID)]) {
      case 16:
      case 17:
      case 18:
      case 19:
      case 22:
      case 23:
      default:
        entries[0] = getJposEntryWithLogicalName("POSKeyboard");
        if (entries[0] != null) {
          entries[0].addProperty("KeyTranslationFile", keyTranslationFile);
        }
        newDriverName = "ADXPIK";

        break;
      case 26:
        entries[0] = getJposEntryWithLogicalName("KBVPOSKeyboard");
        if (entries[0] != null) {
          entries[0].addProperty("KeyTranslationFile", keyTranslationFile);
        }
        newDriverName = "ADXPIK";

        break;
      case 29:
        entries[0] = getJposEntryWithLogicalName("DBCS50KeyPOSKeyboard");
        if (entries[0] != null) {
          entries[0].addProperty("KeyTranslationFile", keyTranslationFile);
        }
        newDriverName = "ADXPIK";
      }

      break;
    // Adaptor 25 is the PLU keyboard. It uses the ADXPPK driver for both the keyboard and the PLU
    // tone indicator, has no keylock entry, and returns before the common code below.
    case 25:
      try
      {
        keyTranslationFile = this.parser.getKeyTranslation().getAbsolutePath();
      }
      catch (NullPointerException e)
      {
        keyTranslationFile = "NULL";
      }
      entries[0] = getJposEntryWithLogicalName("PLUPOSKeyboard");
      if (entries[0] != null) {
        entries[0].addProperty("KeyTranslationFile", keyTranslationFile);
      }

      String driverName = "ADXPPK";
      if (entries[0] != null) {
        entries[0].addProperty("driverName", driverName);
      }

      entries[1] = getJposEntryWithLogicalName("PLUKBDToneIndicator");
      if (entries[1] != null) {
        entries[1].addProperty("driverName", driverName);
      }
      return entries;
    // Adaptors 20, 21 and 24 leave newDriverName null, so an all-null array comes back;
    // getPresentDevices does not dispatch these adaptors here.
    case 20:
    case 21:
    case 24:
    }

    // The tone indicator and keylock are looked up only when a keyboard template was found;
    // otherwise slots 1 and 2 stay null.
    if ((newDriverName != null) && (entries[0] != null)) {
      entries[0].addProperty("driverName", newDriverName);

      entries[1] = getJposEntryWithLogicalName("ToneIndicator");

      // Ids 26 and 29 select DBCSKeylock; all other ids fall into the default and get Keylock.
      switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_ID)]) {
      case 16:
      case 17:
      case 18:
      case 19:
      case 22:
      case 23:
      case 25:
      case 27:
      case 28:
      default:
        entries[2] = getJposEntryWithLogicalName("Keylock");
        break;
      case 26:
        entries[2] = getJposEntryWithLogicalName("DBCSKeylock");

        break;
      case 29:
        entries[2] = getJposEntryWithLogicalName("DBCSKeylock");
      }

      if (entries[1] != null) {
        entries[1].addProperty("driverName", newDriverName);
      }

      if (entries[2] != null) {
        entries[2].addProperty("driverName", newDriverName);
      }

      entries[0].addProperty("KeyTranslationFile", keyTranslationFile);
    }

    return entries;
  }

  /**
   * Builds one display entry and reports its ordinal through deviceNumber[0], which
   * getPresentDevices appends to the logical name. Plain and operator displays are numbered in
   * order of appearance from separate counters; APA displays are numbered by their position among
   * the APA adaptors present.
   */
  private JposEntry[] getDisplay(int adaptorID, int[] deviceNumber)
  {
    JposEntry entry = null;

    boolean isDisplayDevice = true;

    switch (adaptorID) {
    case 32:
    case 33:
      entry = getJposEntryWithLogicalName("Display");
      if (entry != null) {
        entry.addProperty("driverName", "ADXPIA");
        // The counter advances only when the template was found, so a failed lookup leaves no gap
        // in the numbering.
        deviceNumber[0] = (this.displayCount++);
      }

      break;
    case 34:
    case 35:
      entry = getJposEntryWithLogicalName("DisplayOperator");

      // Unlike the neighbouring cases, this counter advances even when the lookup failed.
      deviceNumber[0] = (this.displayOperatorCount++);
      if (entry != null) {
        entry.addProperty("driverName", "ADXPIE");
      }
      break;
    case 36:
    case 37:
      entry = getJposEntryWithLogicalName("Display");

      deviceNumber[0] = (this.displayCount++);
      if (entry != null) {
        entry.addProperty("driverName", "ADXPIE");
      }
      break;
    case 38:
    case 39:
      entry = getJposEntryWithLogicalName("Display");

      deviceNumber[0] = (this.displayCount++);

      // Id byte 16 on adaptor 38 or 39 marks the record as not counting toward display order: it
      // still gets a Display entry, but it neither reads AdxDspOrd nor advances displayOrder.
      if (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_ID)] == 16)
      {
        isDisplayDevice = false;
      }
      if (entry != null) {
        entry.addProperty("driverName", "ADXPIE");
      }
      break;
    case 42:
    case 43:
    case 44:
    case 45:
      // On the first APA display, scan the rest of the table to learn which APA displays exist.
      if (this.displayApa == 0)
      {
        // Runs once, on the first APA record met, and marks which of adaptors 42 to 45 appear from
        // this record to the end of the table. The loop below does not stop at all-zero records or
        // skip unit 255 records.
        this.displayApa += 1;

        if (adaptorID == 42) {
          this.displayApa2APresent = true;
        } else if (adaptorID == 43) {
          this.displayApa2BPresent = true;
        } else if (adaptorID == 44) {
          this.displayApa2CPresent = true;
        } else if (adaptorID == 45) {
          this.displayApa2DPresent = true;
        }

        for (int k = this.indexDriverEntries + DRIVER_TABLE_ENTRY_SIZE; k < DRIVER_TABLE_SIZE; k += DRIVER_TABLE_ENTRY_SIZE) {
          int newAdaptorID = this.driverEntries[(k + CONFIG_INDEX_ADDR)] & 0xFF;

          if ((newAdaptorID == 42) || (newAdaptorID == 43) || (newAdaptorID == 44) || (newAdaptorID == 45))
          {
            this.displayApa += 1;

            if (newAdaptorID == 42) {
              this.displayApa2APresent = true;
            } else if (newAdaptorID == 43) {
              this.displayApa2BPresent = true;
            } else if (newAdaptorID == 44) {
              this.displayApa2CPresent = true;
            } else if (newAdaptorID == 45) {
              this.displayApa2DPresent = true;
            }
          }
        }
      }

      entry = getJposEntryWithLogicalName("APADisplay");
      if (entry != null) {
        entry.addProperty("driverName", "ADXPIA");
        // The device number counts the APA displays present ahead of this one.
        deviceNumber[0] = 0;

        // With 42 and 44 present, adaptor 44 counts 42 ahead of it and gets 1. With 42, 43 and 44
        // present, adaptor 45 gets 3. With only 43 and 45 present, adaptor 45 gets 1. Adaptor 42
        // always stays 0.
        if (adaptorID == 43) {
          if (this.displayApa2APresent)
          {
            deviceNumber[0] = 1;
          }
        }
        else if (adaptorID == 44) {
          if ((this.displayApa2APresent) && (this.displayApa2BPresent))
          {
            deviceNumber[0] = 2;
          }
          else if ((this.displayApa2APresent) || (this.displayApa2BPresent))
          {
            deviceNumber[0] = 1;
          }
        } else if (adaptorID == 45) {
          if ((this.displayApa2APresent) && (this.displayApa2BPresent) && (this.displayApa2CPresent))

          {
            deviceNumber[0] = 3;
          } else if (((this.displayApa2APresent) && (this.displayApa2BPresent)) || ((this.displayApa2APresent) && (this.displayApa2CPresent)) || ((this.displayApa2BPresent) && (this.displayApa2CPresent)))

          {
            deviceNumber[0] = 2;
          } else if ((this.displayApa2APresent) || (this.displayApa2BPresent) || (this.displayApa2CPresent))
          {
            deviceNumber[0] = 1;
          }
        }
      }break;
    // Adaptors 40 and 41 leave entry null; getPresentDevices does not dispatch them here.
    case 40:
    case 41:
    }
    JposEntry[] currentEntry = new JposEntry[1];
    currentEntry[0] = entry;

    if (isDisplayDevice) {
      byte[] buffer = new byte[4];
      try {
        // A FlexosException from define is swallowed, and displayOrder still advances, so later
        // displays keep their positions in the buffer.
        Native4690.define("AdxDspOrd", buffer, 3, buffer.length);

        // A fifth counted display makes displayOrder 4, past the 4-byte buffer, and gets no
        // displayID.
        char adaptorChar = this.displayOrder < buffer.length ? (char)buffer[this.displayOrder] : '0';
        // A buffer byte above the character 0 names the display, so '2' gives displayID
        // ANDisplay2; lower values set nothing.
        if (adaptorChar > '0') {
          entry.addProperty("displayID", new StringBuffer().append("ANDisplay").append(adaptorChar).toString());
        }
      }
      catch (FlexosException e) {
      }
      ++this.displayOrder;
    }
    return currentEntry;
  }

  /**
   * Returns two slots: the printer and, for a 4610, its MICR. Only adaptor 53 with id 21 (ADXPIP)
   * or id 30 (ADXPJD), and adaptor 50 as a 4689, produce entries; every other adaptor prints a
   * warning and returns an empty array.
   */
  private JposEntry[] getPrinter(int adaptorID)
  {
    JposEntry[] entries = new JposEntry[2];
    String logicalName = null;
    String driverName = null;
    String micrLogicalName = null;
    String micrDriverName = null;
    switch (adaptorID) {
    case 53:
      switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_ID)]) {
      case 21:
        logicalName = "IBM4610Printer";
        driverName = "ADXPIP";

        micrLogicalName = "MICR";
        micrDriverName = "ADXPIP";

        break;
      case 30:
        logicalName = "IBM4610Printer";
        driverName = "ADXPJD";

        micrLogicalName = "MICR";
        micrDriverName = "ADXPJD";

        break;
      case 27:
      case 28:
      case 29:
      }

      // For adaptor 53 with any other id, logicalName stays null. Hashtable rejects a null key, so
      // the lookup logs "Couldn't find entry for 'null'" and returns null, and
      // showLoadErrorMessage then reports the printer.
      entries[0] = getJposEntryWithLogicalName(logicalName);

      if (entries[0] != null) {
        entries[0].addProperty("driverName", driverName);
      }
      entries[1] = getJposEntryWithLogicalName(micrLogicalName);

      if (entries[1] != null) {
        entries[1].addProperty("driverName", micrDriverName);
        break;
      }break;
    case 25:
    case 26:
    case 27:
    case 28:
    case 29:
    case 30:
    case 31:
    case 51:
    case 52:
    default:
      System.err.println("JAVAPOS ONLY SUPPORTS 4610 PRINTERS!!! IF YOU ARE USING A 4610");
      System.err.println("PRINTER, MAKE SURE IT IS NOT IN MODEL 3/4 EMULATION MODE");

      break;
    case 50:
      String printerLogicalName = "IBM4689Printer";
      String printername = "ADXPIP";

      entries[0] = getJposEntryWithLogicalName(printerLogicalName);
      if (entries[0] != null) {
        entries[0].addProperty("driverName", printername);
      }
      break;
    }
    return entries;
  }

  /**
   * Returns a one-slot array, and adaptor 65 is rejected as a single-track reader. For other
   * adaptors the id byte picks the template: 7 gives MSR, 27 gives JUCCMSR, and any other id gives
   * nothing. The low two bits of opt1 (track count) and of opt2 then select MSRTrackConfiguration;
   * an unlisted combination drops the entry.
   */
  private JposEntry[] getMSR(int adaptorID)
  {
    JposEntry entry = null;
    String driver = "";
    int configuration = 0;

    if (adaptorID == 65)
    {
      System.err.println("JAVAPOS DOES NOT SUPPORT SINGLE TRACK MSR'S!!!");
    }
    else
    {
      switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_ID)]) {
      case 7:
        entry = getJposEntryWithLogicalName("MSR");

        driver = "ADXPIM";
        break;
      case 27:
        entry = getJposEntryWithLogicalName("JUCCMSR");

        driver = "ADXPIM";
        break;
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
        break;
      default:
        entry = null;
      }

      if (entry != null)
      {
        switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_ID)]) {
        case 7:
          // For id 7: track count 1 with opt2 1, 2 or 3 gives 1, 2 or 4; count 2 with 1, 2 or 3
          // gives 3, 6 or 5; count 3 gives 7, and only with 3. For example, opt1 0x02 and opt2
          // 0x13 mask to 2 and 3, giving 5. A count of 0 matches no case and keeps the entry with
          // configuration 0.
          switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x3) {
          case 1:
            switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT2)] & 0x3) {
            case 1:
              configuration = 1;

              break;
            case 2:
              configuration = 2;

              break;
            case 3:
              configuration = 4;

              break;
            default:
              System.err.println("INVALID MSR CONFIGURATION!!!");

              System.err.println("    TRACK COUNT: 1");

              System.err.println("  ENABLED TRACK: UNKNOWN");

              entry = null;
            }
            break;
          case 2:
            switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT2)] & 0x3) {
            case 1:
              configuration = 3;

              break;
            case 2:
              configuration = 6;

              break;
            case 3:
              configuration = 5;

              break;
            default:
              System.err.println("INVALID MSR CONFIGURATION!!!");

              System.err.println("     TRACK COUNT: 2");

              System.err.println("  ENABLED TRACKS: UNKNOWN");

              entry = null;
            }
            break;
          case 3:
            switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT2)] & 0x3) {
            case 3:
              configuration = 7;

              break;
            default:
              System.err.println("INVALID MSR CONFIGURATION!!!");

              System.err.println("     TRACK COUNT: 3");

              System.err.println("  ENABLED TRACKS: UNKNOWN");

              entry = null;
            }
            break;
          }
          break;
        case 27:
          // For id 27: count 1 with opt2 1 or 2 gives 2 or 8; count 2 with opt2 2 or 3 gives 10;
          // any other count drops the entry without a message.
          switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x3) {
          case 1:
            switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT2)] & 0x3) {
            case 1:
              configuration = 2;

              break;
            case 2:
              configuration = 8;

              break;
            default:
              System.err.println("INVALID MSR CONFIGURATION!!!");

              System.err.println("     TRACK COUNT: 1");

              System.err.println("  ENABLED TRACKS: UNKNOWN");

              entry = null;
            }
            break;
          case 2:
            switch (this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT2)] & 0x3) {
            case 2:
            case 3:
              configuration = 10;

              break;
            default:
              System.err.println("INVALID MSR CONFIGURATION!!!");

              System.err.println("     TRACK COUNT: 2");

              System.err.println("  ENABLED TRACKS: UNKNOWN");

              entry = null;
            }
            break;
          default:
            entry = null;
          }
        }

        // driver is ADXPIM for both ids; getPresentDevices appends the unit number later.
        if (entry != null) {
          entry.addProperty("driverName", driver);

          entry.addProperty("MSRTrackConfiguration", new Integer(configuration));
        }
      }
    }

    JposEntry[] entries = { entry };
    return entries;
  }

  /**
   * Every branch requests the same FlatBedScanner template, so the opt1 bits tested here do not
   * change the result. The entry is tagged with ADXPIS and scannerType FlatBed.
   */
  private JposEntry[] getFlatBedScanner(int adaptorID)
  {
    JposEntry entry;
    if ((this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x2) == 2) {
      entry = getJposEntryWithLogicalName("FlatBedScanner");

    }
    else if ((this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x8) == 8) {
      entry = getJposEntryWithLogicalName("FlatBedScanner");

    }
    else if ((this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x20) == 32) {
      entry = getJposEntryWithLogicalName("FlatBedScanner");

    }
    else if ((this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x40) == 64)
    {
      entry = getJposEntryWithLogicalName("FlatBedScanner");

    }
    else
    {
      entry = getJposEntryWithLogicalName("FlatBedScanner");
    }

    if (entry != null) {
      entry.addProperty("driverName", "ADXPIS");
      entry.addProperty("scannerType", "FlatBed");
    }

    JposEntry[] entries = { entry };
    return entries;
  }

  /**
   * Each branch asks for the same HandHeldScanner template; the entry gets ADXPIS and scannerType
   * HandHeld.
   */
  private JposEntry[] getHandHeldScanner(int adaptorID)
  {
    JposEntry entry;
    if ((this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x4) == 4) {
      if ((this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x40) == 64)
      {
        entry = getJposEntryWithLogicalName("HandHeldScanner");
      }
      else
      {
        entry = getJposEntryWithLogicalName("HandHeldScanner");
      }
    }
    else entry = getJposEntryWithLogicalName("HandHeldScanner");

    if (entry != null) {
      entry.addProperty("driverName", "ADXPIS");
      entry.addProperty("scannerType", "HandHeld");
    }

    JposEntry[] entries = { entry };
    return entries;
  }

  /**
   * Uses a fixed driver name with unit 0 already appended, because this entry bypasses the
   * per-record suffixing in getPresentDevices.
   */
  private JposEntry[] getHardTotals()
  {
    JposEntry jposEntry = getJposEntryWithLogicalName("HardTotals");

    jposEntry.addProperty("driverName", "ADXPIT0:");
    JposEntry[] entry = { jposEntry };
    return entry;
  }

  private JposEntry[] getCashDrawer(int adaptorID)
  {
    JposEntry jposEntry = getJposEntryWithLogicalName("CashDrawer");
    if (jposEntry != null) {
      jposEntry.addProperty("driverName", "ADXPID");
    }
    JposEntry[] entry = { jposEntry };
    return entry;
  }

  /**
   * Both branches of the opt1 test fetch the same Scale template.
   */
  private JposEntry[] getScale(int adaptorID)
  {
    JposEntry jposEntry;
    if ((this.driverEntries[(this.indexDriverEntries + CONFIG_INDEX_OPT1)] & 0x20) == 32) {
      jposEntry = getJposEntryWithLogicalName("Scale");

    }
    else
    {
      jposEntry = getJposEntryWithLogicalName("Scale");
    }

    jposEntry.addProperty("driverName", "ADXPIW");

    JposEntry[] entry = { jposEntry };
    return entry;
  }

  /**
   * Returns a fresh SimpleEntry with copies of the template's properties, so later addProperty
   * calls change only this device's entry. The logical name is replaced by the parser's rename of
   * the template's logicalName. An unknown name returns null silently; any exception, such as from
   * a null name, an unset parser or a non-String value, is logged and yields null.
   */
  private JposEntry getJposEntryWithLogicalName(String logicalName)
  {
    SimpleEntry entry = null;
    try
    {
      JposEntry templateEntry;
      if (this.jposEntryTable.containsKey(logicalName)) {
        templateEntry = (JposEntry)this.jposEntryTable.get(logicalName);

        Enumeration props = templateEntry.getPropertyNames();
        entry = new SimpleEntry();
        while (props.hasMoreElements()) {
          String p = (String)props.nextElement();

          // Values come from the String table built by generateJposEntryTable, so the cast holds
          // for them.
          String v = (String)templateEntry.getPropertyValue(p);

          entry.addProperty(p, v);
        }

        String name = (String)templateEntry.getPropertyValue("logicalName");

        // The rename applies to the template's own logicalName property, not to the lookup key;
        // getPresentDevices adds any unit or display suffix afterwards.
        name = this.parser.getRename(name);
        entry.addProperty("logicalName", name);
      }
    } catch (Exception e) {
      System.err.println(new StringBuffer().append("IBMJposRegPopulator.getJposEntryWithLogicalName(): Couldn't find entry for '").append(logicalName).append("'").toString());

      entry = null;
    }

    return entry;
  }

  /**
   * Prints the message and blocks until one byte is read from standard input, pausing execution
   * until a key is entered.
   */
  private static void DEBUG(String messageToShow)
  {
    try {
      System.out.println(new StringBuffer().append(messageToShow).append("...[hit enter]").toString());
      System.in.read(new byte[1]);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Formats length bytes starting at offset as two-digit lower-case hex, so bytes 0x05 and 0xA1
   * give "{ 05 a1 }".
   */
  private static String getString(byte[] b, int offset, int length) {
    StringBuffer buffer = new StringBuffer("{ ");
    for (int i = 0; i < length; i++)
    {
      int value = b[(offset + i)] & 0xFF;

      // Integer.toHexString gives a single digit below 16, so the leading zero keeps every byte
      // two characters wide.
      if (value < 16) {
        buffer.append('0');
      }
      buffer.append(new StringBuffer().append(Integer.toHexString(value)).append(' ').toString());
    }

    buffer.append('}');

    return buffer.toString();
  }
}
