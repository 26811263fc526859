package com.ibm.jpos.config.OS4690;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import jpos.config.JposEntry;
import jpos.config.simple.SimpleEntry;

/**
 * Reads the JavaPOS properties file of the terminal, named by the system property
 * com.ibm.jpos.config.OS4690.propertiesFile (default jpos4690.properties). Its lines:
 * <pre>
 * rename.&lt;IBM logical name&gt;=&lt;logical name to use instead&gt;
 * keyTranslationFile=&lt;file of POS keyboard scan code translations&gt;
 * oem.&lt;logical name&gt;.&lt;property&gt;=&lt;value&gt;   (the entries of the OEM devices)
 * </pre>
 * A missing file means no renames, no key translation and no OEM devices.
 */
public class PropertiesFileParser
{
  public static final String FILE_PROPERTY = "com.ibm.jpos.config.OS4690.propertiesFile";
  public static final String DEFAULT_FILE = "jpos4690.properties";

  private static final String RENAME_PREFIX = "rename.";
  private static final String KEY_TRANSLATION = "keyTranslationFile";
  private static final String OEM_PREFIX = "oem.";

  private Properties properties = new Properties();

  public PropertiesFileParser()
  {
    // A relative name, such as the default, resolves against the working directory.
    File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
    if (file.isFile()) {
      try {
        InputStream in = new FileInputStream(file);
        try {
          this.properties.load(in);
        } finally {
          in.close();
        }
      } catch (IOException e) {
        // A read error is printed, and the parser goes on with whatever properties it has.
        System.err.println("PropertiesFileParser: cannot read " + file + ": " + e);
      }
    }
  }

  /**
   * Returns the logical name to use for an IBM logical name: its rename, or the name itself.
   */
  public String getRename(String logicalName)
  {
    return this.properties.getProperty(RENAME_PREFIX + logicalName, logicalName);
  }

  /**
   * Returns the key translation file, or null if there is none.
   */
  public File getKeyTranslation()
  {
    String name = this.properties.getProperty(KEY_TRANSLATION);
    return (name == null) ? null : new File(name);
  }

  /**
   * Returns one entry for each logical name of the oem.* lines, with its properties and its
   * logicalName.
   */
  public Vector getOEMEntries()
  {
    Hashtable entries = new Hashtable();
    Vector result = new Vector();
    for (Enumeration e = this.properties.propertyNames(); e.hasMoreElements();) {
      String key = (String)e.nextElement();
      // The property is whatever follows the last dot, so a logical name may contain dots:
      // oem.Shop.Scale.deviceCategory gives the name "Shop.Scale" and the property deviceCategory.
      int dot = key.lastIndexOf('.');
      // dot <= 4 skips "oem.Scale", which has no property, and "oem..x", whose name is empty.
      if (!key.startsWith(OEM_PREFIX) || (dot <= OEM_PREFIX.length())) {
        continue;
      }
      String logicalName = key.substring(OEM_PREFIX.length(), dot);
      JposEntry entry = (JposEntry)entries.get(logicalName);
      if (entry == null) {
        entry = new SimpleEntry();
        entry.addProperty("logicalName", logicalName);
        entries.put(logicalName, entry);
        // Names appear in the order Properties enumerates them, not in file order.
        result.addElement(entry);
      }
      entry.addProperty(key.substring(dot + 1), this.properties.getProperty(key));
    }
    return result;
  }
}
