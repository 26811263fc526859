package com.ibm.retail.si.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.logging.ErrorManager;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Simple File logging <code>Handler</code>.
 * <p/>
 * The SIFileHandlerBase class implements a java.util.logging.Handler to write
 * JVM Log entries to one or more local file.
 * <p/>
 * The configuration is read from the <i>LogManager</i> properties. Each
 * property name is the name of the concrete handler class followed by the
 * property, e.g. for com.me.MyHandler:
 * <p/>
 * com.me.MyHandler.pattern
 * com.me.MyHandler.limit
 * com.me.MyHandler.count
 * com.me.MyHandler.append
 * com.me.MyHandler.level
 * com.me.MyHandler.filter
 * com.me.MyHandler.formatter
 * com.me.MyHandler.encoding
 * com.me.MyHandler.syncInterval
 * com.me.MyHandler.bufferSize
 *
 */
public abstract class SIFileHandlerBase extends Handler {

    /**
     * logManager must be set first, because every init method reads its properties. initFiles must
     * come last, since it needs the pattern, append, formatter, encoding and bufferSize already in
     * place.
     */
    public SIFileHandlerBase() throws IOException {
        logManager = java.util.logging.LogManager.getLogManager();

        initCount();

        // The count must be known before the pattern is built.
        initPattern(null);
        initLimit();
        initAppend();
        initFormatter();
        initLevel();

        initEncoding();
        initFilter();

        // SIFileHandler specific
        initSyncInterval();
        initBufferSize();

        initFiles();
    }

    public SIFileHandlerBase(String userPattern, long userLimit, int userCount) throws IOException {
        this(userPattern, userLimit, userCount, null);
    }

    public SIFileHandlerBase(String userPattern, long userLimit, int userCount, boolean userAppend) throws IOException {
        // append is boxed so the private constructor can tell an explicit value from a null, which
        // means "use the property".
        this(userPattern, userLimit, userCount, Boolean.valueOf(userAppend));
    }

    // userAppend null: the append property of the LogManager applies.
    private SIFileHandlerBase(String userPattern, long userLimit, int userCount, Boolean userAppend) throws IOException {
        logManager = java.util.logging.LogManager.getLogManager();

        // The count is set before the pattern, so initPattern can add the ".%g" suffix when count
        // is above 1.
        setCount(userCount);
        initPattern(userPattern);
        setLimit(userLimit);

        if (userAppend == null) initAppend(); else setAppend(userAppend.booleanValue());
        initFormatter();
        initLevel();
        initEncoding();
        initFilter();

        // SIFileHandlerBase specific
        initSyncInterval();
        initBufferSize();

        initFiles();
    }

    /**
     * Creates a new current log file and writes the formatter head to it.
     */
    public void createNewFile() {

        // Only touch the file system when the terminal is online.
        if (!isTerminalOnline()) {
            return;
        }
        // Paths always pass through convertFilename, so a subclass can relocate every generation
        // in one place.
        currentLog = new File(convertFilename(currentFileName));
        try {
            // Create the file, and get the streams which we can easily write to.
            currentLog.createNewFile();
            // Opening with append false truncates the file, even when it already existed and
            // createNewFile left it in place.
            tempLogWriter = new FileOutputStream(currentLog, false);

            // Wrap the tempLogWriter stream in a buffered stream.
            currentLogWriter = new BufferedOutputStream(tempLogWriter, bufferSize);

            // Now that a new file has been created, the byte counter needs to be reset to
            // signify the state of the file.
            byteCount = 0;

            // Now put the file Header contents to the file immediately.
            smartWrite(getFormatter().getHead(this), true);


        } catch (IOException ioe) {
            // The error is reported rather than thrown, so construction and publishing go on. A
            // write into a missing writer is then skipped.
            reportError(null, ioe, ErrorManager.OPEN_FAILURE);
        }
    }

    /**
     * Deletes the log file of the last generation.
     */
    public void deleteLastFile() {
        if (isTerminalOnline()) {
            String lastFile = getPattern();
            // With count 7 this deletes generation 6, the oldest, so moveFiles has a free name to
            // shift into.
            String lastFileNumber = new Integer(count - 1).toString();
            // "%g" contains no regex metacharacters, so replaceAll replaces it literally.
            lastFile = lastFile.replaceAll("%g", lastFileNumber);
            File fileToDelete = new File(convertFilename(lastFile));
            if (fileToDelete.exists()) {
                if (!fileToDelete.delete()) {
                    reportError("File " + lastFile + " could not be deleted.", null, ErrorManager.GENERIC_FAILURE);
                }
            }
        }
    }

    /**
     * Moves the log files up one generation so they stay sequentially
     * numbered.
     */
    public void moveFiles() {
        // Only touch the file system when the terminal is online.
        if (isTerminalOnline()) {
            String lastFile = null;
            String newFile = null;
            String lastFileNumber = null;
            String newFileNumber = null;
            File fileToMove = null;
            File fileAfterMove = null;
            // The loop runs from the highest generation down, so each rename targets a name
            // already freed. With count 3 it renames 1 to 2, then 0 to 1. At i = 0 the source is
            // generation -1, which normally does not exist, so nothing moves.
            for (int i = count - 1; i >= 0; i--) {
                lastFile = getPattern();
                newFile = getPattern();
                lastFileNumber = new Integer(i - 1).toString();
                newFileNumber = new Integer(i).toString();
                lastFile = lastFile.replaceAll("%g", lastFileNumber);
                newFile = newFile.replaceAll("%g", newFileNumber);
                fileToMove = new File(convertFilename(lastFile));
                fileAfterMove = new File(convertFilename(newFile));

                if (fileToMove.exists()) {
                    if (!fileToMove.renameTo(fileAfterMove)) {
                        reportError("Could not rename " + lastFile + " to " + newFile + ".", null, ErrorManager.GENERIC_FAILURE);
                    }
                }
            }
        }
    }

    /**
     * Open multiple output files. The generation numbers are necessary in
     * order to identify Log File filenames used by the SIFileHandlerBase.
     *
     * @return 0 on success, -1 if the terminal is not online
     */
    public int initFiles() {
        // Set a good initial return value. If behavior alters, the return value changes.
        int retVal = -1;

        // Only touch the file system when the terminal is online.

        if (isTerminalOnline()) {
            // Get the current pattern and set the dynamic value for the filename so
            // we can target the current logging file.
            String newFile = getPattern();
            // Generation 0 is always the file currently being written.
            currentFileName = newFile.replaceAll("%g", "0");

            // Attempt to open the last log file when appending onto it. If the
            // file is too big, start a new file instead.
            if (append && !logIsTooBig) {

                currentLog = new File(convertFilename(currentFileName));

                try {
                    // Attempt to append onto the last file.
                    tempLogWriter = new FileOutputStream(currentLog, true);
                    currentLogWriter = new BufferedOutputStream(tempLogWriter, bufferSize);
                } catch (IOException ioe) {
                    reportError(null, ioe, ErrorManager.OPEN_FAILURE);
                }

                // byteCount starts at the existing file length, so earlier contents count against
                // the limit. A missing file reports a length of 0.
                byteCount = currentLog.length();

            } else {
                // Delete the last log file, then set up for a new Log file.
                deleteLastFile();
                // The order matters: first delete the oldest, then shift, then create generation
                // 0. Creating first would have the new file renamed to generation 1.
                moveFiles(); // move files from old to new so nothing gets lost
                createNewFile(); // create a new file in case we are trashing the old one

                // Set proper state in case we defaulted here.
                logIsTooBig = false;

            }


            // The tail is converted once, in the configured encoding. smartWrite then keeps room
            // for it under the limit, so the tail still fits when close writes it.
            fileTail = getFormatter().getTail(this);
            fileTailLength = toBytes(fileTail).length;

            // return the expected value.
            retVal = 0;
        }
        // smartWrite retries a failed write only when this returns 0.
        return retVal;
    }

    public String getPattern() {
        // Throws NullPointerException if called before any pattern has been set.
        return new String(pattern);
    }

    //******************************************************************
    // UTILITY ROUTINES
    //******************************************************************
    public void setPattern(String newPattern) {
        pattern = newPattern;
    }

    public void initPattern(String userPattern) {
        // The host name is looked up on every call, even when the pattern has no %n.
        String hostName = getHostName();
        String homeDirectory = System.getProperty("user.home", ".");
        String tmpPattern = null;
        if (userPattern == null) {
            tmpPattern = logManager.getProperty(getClass().getName() + ".pattern");
        } else {
            tmpPattern = userPattern;
        }

        if (tmpPattern == null) {
            // Use the host name and default format.
            tmpPattern = "%h/AEF.%n.%g.log";
        }


        // %n and %h are expanded once, here. %g stays in the stored pattern and is filled in for
        // each generation later.
        tmpPattern = tmpPattern.replaceAll("%n", hostName);
        tmpPattern = tmpPattern.replace("%h", homeDirectory);

        // Add a %g unit (unique number) when using a count > 1
        if (count > 1 && tmpPattern.indexOf("%g") < 0) {
            // For example, "app.log" with count 7 becomes "app.log.%g". With count 1 and no %g,
            // every generation resolves to the same file name.
            tmpPattern = tmpPattern + ".%g";
        }

        setPattern(tmpPattern);

    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long newLimit) {
        limit = newLimit;
    }

    public void initLimit() {
        String tmpLimit = logManager.getProperty(getClass().getName() + ".limit");
        if (tmpLimit == null) {
            tmpLimit = "0";
        }
        try {
            // A non-numeric value falls back to 0, which means no size limit.
            limit = Long.parseLong(tmpLimit);
        } catch (NumberFormatException nfe) {
            reportError(null, nfe, ErrorManager.GENERIC_FAILURE);
            limit = 0;
        }
    }


    public int getCount() {
        return count;
    }

    public void setCount(int newCount) {
        // Counts below 1 become 1, which keeps count - 1 in deleteLastFile from going negative.
        if (newCount < 1) {
            count = 1;
        } else {
            count = newCount;
        }
    }

    public void initCount() {
        String tmpCount = logManager.getProperty(getClass().getName() + ".count");
        if (tmpCount == null) {
            tmpCount = "7";
        }
        try {
            // A non-numeric value falls back to 7, and a value below 1 is raised to 1.
            count = Integer.parseInt(tmpCount);
            if (count < 1) {
                count = 1;
            }
        } catch (NumberFormatException nfe) {
            reportError(null, nfe, ErrorManager.GENERIC_FAILURE);
            count = 7;
        }
    }

    public boolean getAppend() {
        return append;
    }

    public void setAppend(boolean newAppend) {
        append = newAppend;
    }

    public void initAppend() {
        String tmpValue = logManager.getProperty(getClass().getName() + ".append");
        if (tmpValue == null) {
            tmpValue = "false";
        }
        // new Boolean(String) is true only for "true", ignoring case. Any other text means false.
        append = new Boolean(tmpValue).booleanValue();
    }

    public void initFormatter() {
        String tmpValue = logManager.getProperty(getClass().getName() + ".formatter");
        if (tmpValue == null) {
            setFormatter(new SimpleFormatter());
        } else {
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                // The context class loader is used so that formatter classes on the application
                // class path can be found. Any failure falls back to SimpleFormatter.
                Class formatter = loader.loadClass(tmpValue);
                setFormatter((Formatter) formatter.newInstance());
            } catch (Exception e) {
                reportError(null, e, ErrorManager.GENERIC_FAILURE);

                setFormatter(new SimpleFormatter());
            }
        }
    }

    public void initEncoding() {
        String tmpValue = logManager.getProperty(getClass().getName() + ".encoding");
        try {
            // A null property passes null, which selects the default encoding.
            setEncoding(tmpValue);
        } catch (UnsupportedEncodingException uee) {
            reportError(null, uee, ErrorManager.GENERIC_FAILURE);
            try {
                // Fall back to the default encoding
                setEncoding(null);
            } catch (UnsupportedEncodingException uee2) {
                reportError(null, uee2, ErrorManager.GENERIC_FAILURE);
            }
        }
    }

    public void initLevel() {
        String tmpValue = logManager.getProperty(getClass().getName() + ".level");
        if (tmpValue == null) {
            // Default to logging all levels.
            tmpValue = "ALL";
        }
        // Level.parse throws IllegalArgumentException for an unknown level name. It is not caught
        // here, so construction fails.
        setLevel(Level.parse(tmpValue));
    }

    public void initFilter() {
        String tmpValue = logManager.getProperty(getClass().getName() + ".filter");
        if (tmpValue == null) {
            setFilter(null);
        } else {
            try {
                // Use reflection to instantiate the filter.
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                Class filter = loader.loadClass(tmpValue);
                setFilter((Filter) filter.newInstance());
            } catch (Exception e) {
                // We got one of a variety of exceptions in creating the
                // class or creating an instance.
                // Report it and fall back to no filter.
                reportError(null, e, ErrorManager.GENERIC_FAILURE);

                setFilter(null);
            }
        }
    }

    public String getHostName() {
        String hostName = null;
        try {
            InetAddress lhost = InetAddress.getLocalHost();
            hostName = lhost.getHostName();
        } catch (Exception e) {
            reportError(null, e, ErrorManager.GENERIC_FAILURE);

            // "UNKNOWN" is what %n expands to when the lookup fails.
            hostName = "UNKNOWN";
        }

        return hostName;
    }

    //==========================================================================
    // Handler methods
    //==========================================================================
    // Close the current file writer after writing the formatter tail.
    public synchronized void close() {

        // Only touch the file system when the terminal is online.
        if (!isTerminalOnline()) {
            return;
        }

        try {
            // The writer is null when a write to file failed and re-initializing
            // the files also failed.
            if (currentLogWriter != null) {
                // append the tail to the current file before flushing and closing the file
                smartWrite(fileTail, false);
                flush();
                // During a rollover, smartWrite calls close and then initFiles, which replaces
                // currentLogWriter with a new stream.
                currentLogWriter.close();
            }
        } catch (IOException ioe) {
            reportError(null, ioe, ErrorManager.CLOSE_FAILURE);
        }
    }

    // Flush any pending output.
    public void flush() {
        // Only touch the file system when the terminal is online.
        if (!isTerminalOnline()) {
            return;
        }

        try {

            // The writer is null when a write to file failed and re-initializing
            // the files also failed.
            if (currentLogWriter != null) {
                currentLogWriter.flush();
            }
        } catch (IOException ioe) {
            reportError(null, ioe, ErrorManager.FLUSH_FAILURE);
        }
    }


    // Converts text to bytes in the configured encoding, or the default charset.
    private byte[] toBytes(String data) {
        String enc = getEncoding();
        if (enc != null) {
            try {
                return data.getBytes(enc);
            } catch (UnsupportedEncodingException uee) {
                reportError(null, uee, ErrorManager.FORMAT_FAILURE);
            }
        }
        // Falls back to the platform default charset when no encoding is set or the configured one
        // is unsupported.
        return data.getBytes();
    }

    // A synchronized method to write to the current file, as log records may
    // be written on a variety of threads.
    //
    // There are two ways to use this, parameter-wise. Pass true to the checkLength parameter
    // in the case of the write operation to be standard file-size checking for rotating
    // logs. Pass false to this parameter if the sub-class wants to write the formatter tail
    // info to file prior to closing it in a close(). In that case it is safe to skip the normal
    // logic that is done to verify and log-rotate, because a log file is about to get closed
    // anyway. Also, it ensures a proper tail always gets written to file.
    public synchronized void smartWrite(String dataToWrite, boolean checkLength)
    {

        // Only touch the file system when the terminal is online.
        if (!isTerminalOnline()) {
            return;
        }

        // Obtain the length here, to determine if the current file should be rolled over.
        byte[] bytesToWrite = toBytes(dataToWrite);
        long dataLength = bytesToWrite.length;

        // If a limit is set and the data plus the tail would make the
        // current file bigger than the limit, move on to the next log.
        if (checkLength && ((byteCount + dataLength + fileTailLength) > limit) && (limit != 0)) {
            // This is set before initFiles so a new file is started even when append is true.
            // initFiles clears it again.
            logIsTooBig = true;
            // Close the current file.
            close();

            // Initialize the shiny new log file.
            initFiles();
        }

        try {
            // Write to the current log file only if the currentLogWriter
            // has been verified to not be null.
            if (currentLogWriter != null) {
                currentLogWriter.write(bytesToWrite);
                // accumulate byte count
                byteCount = byteCount + dataLength;
            }

        } catch (IOException ioe) {
            // Tail writes (checkLength false) are not retried. Retrying would call close, which
            // writes the tail again through this method.
            if (!checkLength) {
                reportError(null, ioe, ErrorManager.WRITE_FAILURE);
                return;
            }
            // Recovery reopens the files and retries this record once. The original error is
            // reported whether or not the retry succeeds.
            close();
            if (initFiles() == 0) {
                // When an error occurs attempting to write data to the log file,
                // an attempt is made to recover and see if this current record
                // can be written. If the subsequent write fails as well, the
                // error is swallowed.

                try {

                    if (currentLogWriter != null) {
                        currentLogWriter.write(bytesToWrite);
                        // accumulate byte count
                        byteCount = byteCount + dataLength;
                    }

                } catch (IOException ioe2) {
                    //  Second attempt failed.  The error reporting will be done below.
                    //  We are done with this record.
                }
            }
            reportError(null, ioe, ErrorManager.WRITE_FAILURE);
        }

    }

    /**
     * Format and publish a <tt>LogRecord</tt>.
     * <p/>
     * The <tt>SIFileHandler</tt> checks the byte count, formats the record, and
     * then writes the result to the currently opened output stream. The
     * <tt>limit</tt> and <tt>count</tt> are also used to determine when
     * the next output file should be opened.
     * <p/>
     *
     * @param record description of the log event. A null record is silently ignored and is not published
     */
    public synchronized void publish(LogRecord record) {

        // Determine if the record is loggable according to its level.
        if (!isLoggable(record)) {
            return;
        }

        // Only touch the file system when the terminal is online.
        if (!isTerminalOnline()) {
            return;
        }

        // If the current log writer is null in any manner, that means a failed
        // write occurred prior. Re-initialize the file initially for writing to this file
        // in hopes that this write will succeed.
        if (currentLogWriter == null) {
            // If initFiles fails again, the writer stays null and smartWrite drops the record
            // without an error.
            initFiles();
        }

        // Format the record and write it.
        String recordString = getFormatter().format(record);
        smartWrite(recordString, true);

        // Force buffered data to disk, but no more often than the sync interval.
        if (isTimeToSync()) {
            updateEndOfData();
        }
    }

    public void updateEndOfData() {
        try {
            // Only sync when there is something to force to disk.
            if (currentLogWriter != null) {
                flush();

                // sync data to disk if on a virtual terminal
                if (isVirtualTerminal()) {
                    // The disk sync happens only for virtual terminals. Otherwise the data is only
                    // flushed to the operating system.
                    tempLogWriter.getFD().sync();
                }
                // lastSyncTime moves only when a writer exists, so with no writer every later
                // publish tries again.
                lastSyncTime = Calendar.getInstance();
            }
        } catch (IOException ioe) {
            reportError(null, ioe, ErrorManager.GENERIC_FAILURE);
        }
    }

    /**
     * Assesses whether the interval to sync the buffers and file had expired.
     * Used by SIFileHandlerBase.
     *
     * @return true if it is a good time to sync the buffers and file
     */
    protected boolean isTimeToSync() {
        boolean retVal = false;

        // Get the current time values for comparison.
        timeNow = Calendar.getInstance();
        timeNowMillis = timeNow.getTimeInMillis();
        lastSyncTimeMillis = lastSyncTime.getTimeInMillis();

        // Get an elapsed time for comparison to the defined syncInterval.
        if (((timeNowMillis - lastSyncTimeMillis) > syncInterval) && (syncInterval >= 0)) {
            retVal = true;
        }
        return retVal;
    }

    public abstract String convertFilename(String fileName);

    /**
     * Assesses whether file updates should take place.
     *
     * @return true if it is a good time to sync the buffers and file
     */
    protected abstract boolean isTerminalOnline();

    /**
     * Used during syncing of file caches to determine if a virtual file handle should be
     * disk-synced.
     *
     * @return true if file sync operations should be done via disk drivers.
     */
    protected abstract boolean isVirtualTerminal();

    public void initSyncInterval() {
        String tmpLimit = logManager.getProperty(getClass().getName() + ".syncInterval");
        if (tmpLimit == null) {
            // Default to 10 seconds.
            tmpLimit = "10000";
        }
        try {
            syncInterval = Long.parseLong(tmpLimit);
        } catch (NumberFormatException nfe) {
            reportError(null, nfe, ErrorManager.GENERIC_FAILURE);
            syncInterval = 10000;
        }
    }

    public void initBufferSize() {
        String tmpCount = logManager.getProperty(getClass().getName() + ".bufferSize");
        if (tmpCount == null) {
            tmpCount = "100000";
        }
        try {
            bufferSize = Integer.parseInt(tmpCount);
            // BufferedOutputStream rejects a size of 0 or less, so such values fall back to
            // 100000.
            if (bufferSize < 1) {
                bufferSize = 100000;
            }
        } catch (NumberFormatException nfe) {
            reportError(null, nfe, ErrorManager.GENERIC_FAILURE);
            bufferSize = 100000;
        }
    }
    //******************************************************************
    // Data Instance variables
    //******************************************************************
    //
    // Pointer to the LogManager used by the SIFileHandlerBase.
    protected LogManager logManager = null;

    // The pattern assigned to this handler
    protected String pattern = null;
    // The name of the current file to write to, sorted out by pattern.
    protected String currentFileName = null;
    // The formatter tail written at the end of each file.
    protected String fileTail = null;

    // Working paths
    protected File currentLog = null;

    // Data writer
    protected FileOutputStream tempLogWriter = null;
    protected BufferedOutputStream currentLogWriter = null;

    // Default to 1 file
    protected int count = 1;

    /**
     * Byte length of the formatter tail. The limit check reserves this many bytes.
     */
    protected long fileTailLength = 0;
    // Default to 0, meaning no size limit.
    protected long limit = 0;

    // The number of milliseconds we allow to elapse before we sync the
    // disk with the file buffers.
    protected long syncInterval = 0;

    // Number of bytes written to the current file, used as the basis for
    // limit checking.
    protected long byteCount = 0;

    protected boolean append = false;

    // We will skip appending to an existing log if it's already broken the limit.
    protected boolean logIsTooBig = false;

    // Time of the last sync, so we never sync too soon after the last one.
    protected Calendar lastSyncTime = Calendar.getInstance();
    /**
     * These are shared fields, not locals. They are reused by isTimeToSync, which is called from
     * the synchronized publish.
     */
    protected Calendar timeNow = null;
    protected long lastSyncTimeMillis = 0;
    protected long timeNowMillis = 0;
    protected int bufferSize = 0;
}  // end class SIFileHandlerBase
