package com.ibm.retail.oscommon.logging;

import java.io.IOException;
import java.util.logging.ErrorManager;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * File log handler that keeps the last <code>recordLimit</code> records in a
 * ring buffer in memory and writes them to the log file, oldest first, when a
 * record at or above the push level arrives or <code>push</code> is called.
 * <p>
 * Besides the properties of the file handler, the LogManager properties
 * <code>&lt;class name&gt;.recordLimit</code> (default 1000) and
 * <code>&lt;class name&gt;.pushLevel</code> (default SEVERE) are read.
 */
public class SIMemoryFileHandler extends SIFileHandler {

    private static final int DEFAULT_RECORD_LIMIT = 1000;

    private Level pushLevel = Level.SEVERE;
    private int recordLimit = 0;
    private int lastRecord = -1;
    private boolean wrapped = false;
    private LogRecord currentLogs[] = null;

    public SIMemoryFileHandler() throws IOException {
        super();
        initRecordLimit();
        initPushLevel();
    }

    public int getRecordLimit() {
        return recordLimit;
    }

    /**
     * Sets the buffer size; records buffered so far are dropped.
     */
    public synchronized void setRecordLimit(int newLimit) {
        recordLimit = (newLimit < 1) ? DEFAULT_RECORD_LIMIT : newLimit;
        currentLogs = new LogRecord[recordLimit];
        lastRecord = -1;
        wrapped = false;
    }

    public void initRecordLimit() {
        String tmpValue = logManager.getProperty(getClass().getName() + ".recordLimit");
        int newLimit = DEFAULT_RECORD_LIMIT;
        if (tmpValue != null) {
            try {
                newLimit = Integer.parseInt(tmpValue.trim());
            } catch (NumberFormatException nfe) {
                reportError(null, nfe, ErrorManager.GENERIC_FAILURE);
            }
        }
        setRecordLimit(newLimit);
    }

    public Level getPushLevel() {
        return pushLevel;
    }

    public void setPushLevel(Level newLevel) {
        pushLevel = newLevel;
    }

    public void initPushLevel() {
        String tmpValue = logManager.getProperty(getClass().getName() + ".pushLevel");
        pushLevel = Level.SEVERE;
        if (tmpValue != null) {
            try {
                pushLevel = Level.parse(tmpValue.trim());
            } catch (IllegalArgumentException iae) {
                reportError(null, iae, ErrorManager.GENERIC_FAILURE);
            }
        }
    }

    /**
     * Buffers the record; pushes the buffer when the record's level is at or
     * above the push level.
     */
    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        lastRecord++;
        if (lastRecord == recordLimit) {
            lastRecord = 0;
            wrapped = true;
        }
        currentLogs[lastRecord] = record;
        if (record.getLevel().intValue() >= pushLevel.intValue()) {
            push();
        }
    }

    /**
     * Writes the buffered records to the log file, oldest first, and empties
     * the buffer.
     */
    public synchronized void push() {
        if (wrapped) {
            for (int i = lastRecord + 1; i < recordLimit; i++) {
                super.publish(currentLogs[i]);
            }
        }
        for (int i = 0; i <= lastRecord; i++) {
            super.publish(currentLogs[i]);
        }
        flush();
        updateEndOfData();
        clear();
    }

    /**
     * Drops the buffered records.
     */
    public synchronized void clear() {
        for (int i = 0; i < currentLogs.length; i++) {
            currentLogs[i] = null;
        }
        lastRecord = -1;
        wrapped = false;
    }
}
