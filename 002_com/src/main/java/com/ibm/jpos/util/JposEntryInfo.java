package com.ibm.jpos.util;

import jpos.config.JposEntry;

/**
 * The registry entry of an opened logical device: its logical name, the abstraction class
 * (serviceClass property) and the implementation class (serviceImpClass property) of its service.
 */
public class JposEntryInfo
{
   public static final String IMP_CLASS_PROP_NAME = "serviceImpClass";
   public static final String ABSTRACTION_CLASS_PROP_NAME = "serviceClass";

   private String logicalName;
   private JposEntry jposEntry;

   public JposEntryInfo(String logicalName, JposEntry jposEntry)
   {
      this.logicalName = logicalName;
      this.jposEntry = jposEntry;
   }

   public String getLogicalName()
   {
      return logicalName;
   }

   public JposEntry getJposEntry()
   {
      return jposEntry;
   }

   public String getImpClassName()
   {
      // The cast throws ClassCastException if the property holds something other than a String.
      return (String) getPropertyValue(IMP_CLASS_PROP_NAME);
   }

   public String getAbstractionClassName()
   {
      return (String) getPropertyValue(ABSTRACTION_CLASS_PROP_NAME);
   }

   public Object getPropertyValue(String name)
   {
      // Reads the entry on each call; the constructor keeps the JposEntry it was given, without
      // copying it.
      return jposEntry.getPropertyValue(name);
   }
}
