package com.ibm.jpos.config.OS4690;

import java.util.Enumeration;
import java.util.Vector;

import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.loader.JposServiceLoader;

/**
 * Looks up the entries of the JavaPOS registry.
 */
public class RegistryUtil
{
  /**
   * Returns the logical names of the registry entries whose deviceCategory is the given
   * category, sorted, so that the first name is always the same one; an empty array if there is
   * none.
   */
  public static String[] getLogicalNameByCategory(String category)
  {
    Vector names = new Vector();
    JposEntryRegistry registry = JposServiceLoader.getManager().getEntryRegistry();
    for (Enumeration e = registry.getEntries(); e.hasMoreElements();) {
      JposEntry entry = (JposEntry)e.nextElement();
      Object entryCategory = entry.getPropertyValue("deviceCategory");
      Object logicalName = entry.getPropertyValue("logicalName");
      // A missing deviceCategory never equals the category, and entries without a logicalName are
      // skipped; category must not be null.
      if ((logicalName != null) && category.equals(entryCategory)) {
        names.addElement(logicalName.toString());
      }
    }
    String[] result = (String[])names.toArray(new String[names.size()]);
    // Natural String order is case-sensitive: "Scanner2" sorts before "scanner1".
    java.util.Arrays.sort(result);
    return result;
  }
}
