package com.ibm.retail.AEF.io;

import java.util.Enumeration;

import jpos.config.JposEntry;
import jpos.config.simple.SimpleEntry;

/**
 * Makes the JposEntry objects AEFIO puts into the JavaPOS registry: empty
 * entries, copies under another logical name, and entries for the
 * in-memory device emulators.
 */
class JposEntryFactory
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  private JposEntryFactory()
  {
  }

  /**
   * Every entry this factory makes is a SimpleEntry, including copies and emulator entries.
   */
  static JposEntry newJposEntry()
  {
    return new SimpleEntry();
  }

  /**
   * A copy of all properties of jposEntry, with the logical name set to logicalName.
   */
  static JposEntry copyJposEntry(JposEntry jposEntry, String logicalName)
  {
    JposEntry copy = newJposEntry();
    Enumeration e = jposEntry.getPropertyNames();
    while (e.hasMoreElements())
    {
      String name = (String)e.nextElement();
      copy.addProperty(name, jposEntry.getPropertyValue(name));
    }
    // Added after the copy loop so the given name replaces any logicalName taken from jposEntry.
    copy.addProperty("logicalName", logicalName);
    return copy;
  }

  /**
   * An entry served by the emulator of the device category (com.ibm.retail.AEF.io.&lt;category&gt;Emulator).
   */
  static JposEntry newEmulatorEntry(String category, String logicalName)
  {
    JposEntry entry = newJposEntry();
    entry.addProperty("logicalName", logicalName);
    entry.addProperty("deviceCategory", category);
    entry.addProperty("jposVersion", "1.4");
    entry.addProperty("serviceInstanceFactoryClass", "com.ibm.retail.AEF.io.ServiceInstanceFactory");
    // For category "Keylock" this gives serviceClass com.ibm.retail.AEF.io.KeylockEmulator and
    // productDescription "Keylock Device Emulator".
    entry.addProperty("serviceClass", "com.ibm.retail.AEF.io." + category + "Emulator");
    entry.addProperty("productDescription", category + " Device Emulator");
    return entry;
  }
}
