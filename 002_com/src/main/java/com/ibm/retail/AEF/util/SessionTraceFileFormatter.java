package com.ibm.retail.AEF.util;

import java.util.logging.LogRecord;

/**
 * An implementation of Formatter which formats log records for
 * output to the file output system.
 */
public class SessionTraceFileFormatter extends SessionTraceMemoryFormatter {
    /**
     * Keeps the in-memory formatting and adds only a trailing newline, so each record sits on its
     * own line in the file.
     */
    public String format(LogRecord record) {
        StringBuffer buf = new StringBuffer( super.format(record) );

        // Separate each log record by a newline.
        buf.append("\n");

        return buf.toString();
    }
}
