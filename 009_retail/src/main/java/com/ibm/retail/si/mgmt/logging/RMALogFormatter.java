/*
 * Formats each log record as one line: timestamp to milliseconds, level name, thread id in
 * brackets, logger name and localized message. The thrown exception's stack trace follows when
 * there is one.
 */
package com.ibm.retail.si.mgmt.logging;

import com.ibm.retail.si.mgmt.Version;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One-line log format of the agent's log files:
 * date time, level, thread id, logger, message, then any stack trace.
 */
public class RMALogFormatter extends Formatter {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static final String LINE_SEP = System.getProperty("line.separator");

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Synchronized because the single SimpleDateFormat field keeps mutable state and is not safe
     * for concurrent use by handlers on several threads.
     */
    public synchronized String format(LogRecord record) {
        StringBuffer buf = new StringBuffer();
        buf.append(dateFormat.format(new Date(record.getMillis())));
        buf.append(' ').append(record.getLevel().getName());
        buf.append(" [").append(record.getThreadID()).append("] ");
        buf.append(record.getLoggerName()).append(": ");
        buf.append(formatMessage(record)).append(LINE_SEP);
        if (record.getThrown() != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            record.getThrown().printStackTrace(pw);
            pw.close();
            // The trace follows the message line on lines of its own.
            buf.append(sw.toString());
        }
        return buf.toString();
    }
}
