/*
 * Formats log message text from MessageFormat patterns, wrapping a single argument in a
 * one-element array.
 */
package com.ibm.retail.si.mgmt.ui.core;

import java.text.MessageFormat;

public class MgmtLogger {
    public static String format(String pattern, Object arg) {
        return format(pattern, new Object[] { arg });
    }
    
    public static String format(String pattern, Object[] arg) {
        return MessageFormat.format(pattern, arg);
    }
};
