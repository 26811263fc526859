package com.ibm.retail.si.mgmt.ui.core.tags;

import org.apache.struts.util.ResponseUtils;

/**
 * Helpers for the console's tags.
 */
public class TagUtils {

   /**
    * Appends name="value" (with a leading space) to an HTML tag being written; the value is
    * HTML filtered.
    */
   public static void appendAttribute(StringBuffer buf, String name, Object value) {
      buf.append(' ').append(name).append("=\"");
      // A null value is written as the text "null", since that is what String.valueOf gives.
      // Filtering escapes quotes and other HTML characters so the value cannot end the attribute.
      buf.append(ResponseUtils.filter(String.valueOf(value))).append('"');
   }
}
