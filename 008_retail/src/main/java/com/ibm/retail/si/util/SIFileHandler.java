package com.ibm.retail.si.util;

import java.io.IOException;

/**
 * The SIFileHandler class implements a java.util.logging.Handler to write
 * JVM Log entries to one or more local files. This handler should be
 * used on a PC environment. File names are used as configured.
 * <p>
 * On file I/O errors, the SIFileHandler reports the error and keeps running.
 * If no file is open when a record is published, the SIFileHandler tries to
 * initialize the files again. If a problem occurs deleting or renaming a Log
 * file, the SIFileHandler reports it and continues to log future entries.
 * <p>
 * When logging is configured using property files, the following
 * parameters can be specified in the property file to customize how the SIFileHandler
 * writes log entries:
 * <p>
 * <p>
 * <table border="1" BORDER=1 CELLPADDING=2>
 * <tr ALIGN=CENTER>
 * <td><strong><big>Property Name</big></strong></td>
 * <td><strong><big>Default Value</big></strong></td>
 * <td><strong><big>Purpose</big></strong></td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.pattern</td>
 * <td><em>%h/AEF.%n.%g.log</em></td>
 * <td>Specifies the pattern for generating the output
 * file name.</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.limit</td>
 * <td><em>0</em></td>
 * <td>Specifies an approximate maximum amount to
 * write (in bytes) to any one file. If this is zero,
 * then there is no limit.</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.count</td>
 * <td><em>7</em></td>
 * <td>Specifies how many output files to cycle through.</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.append</td>
 * <td><em>false</em></td>
 * <td>Specifies whether the FileHandler should append onto
 * any existing files (default is false).</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.syncInterval</td>
 * <td><em>10000</em></td>
 * <td>Specifies how often file updates should be done, in milliseconds.</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.bufferSize</td>
 * <td><em>100000</em></td>
 * <td>Specifies how large the memory buffer is for log file data.
 * If this buffer is too large, it can cause an OutOfMemoryError.</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.formatter</td>
 * <td><em>java.util.logging.SimpleFormatter</em></td>
 * <td>Specifies the name of the Formatter class to use.</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.encoding</td>
 * <td><em>java.nio.charset.Charset.defaultCharset()</em></td>
 * <td>Specifies the name of the character set encoding to use. </td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.level</td>
 * <td><em>ALL</em></td>
 * <td>Specifies the default level for the Handler</td>
 * </tr>
 * <p>
 * <tr>
 * <td>com.ibm.retail.si.util.SIFileHandler.filter</td>
 * <td><em>None is the default</em></td>
 * <td>Specifies the name of a Filter class to use</td>
 * </tr>
 * </table>
 * <p>
 * <p>
 * Example assignments in a logging properties file:
 * <p>
 * <p>
 * {@code  com.ibm.retail.si.util.SIFileHandler.limit=1000000 }
 * <em>log file maximum size limited to 1,000,000 bytes before split
 * with com.ibm.retail.si.util.SIFileHandler.count generations</em>
 * <p>
 * {@code  com.ibm.retail.si.util.SIFileHandler.count=9 }
 * <em>file generations</em>
 * <p>
 * {@code  com.ibm.retail.si.util.SIFileHandler.syncInterval=1000 }
 * <em>sync file data to disk every second</em>
 * <p>
 * {@code  com.ibm.retail.si.util.SIFileHandler.bufferSize=10000 }
 * <em>limited memory usage to 10,000 bytes</em>
 * <p>
 * {@code  com.ibm.retail.si.util.SIFileHandler.append=true }
 * <em>append to log file on initialization as preserved on disk</em>
 * <p>
 * {@code      .handlers= com.ibm.retail.si.util.SIFileHandler }
 * <em>use this handler</em>
 * <p>
 * <p>
 * The pattern may contain %h for the user home directory, %n for the host
 * name and %g for the generation number. Example:
 * {@code  %h/my.files/log }
 * <p>
 * The SIFileHandler cannot assess the available capacity of file systems
 * and devices.
 *
 */
public class SIFileHandler extends SIFileHandlerBase {
    
    /**
     * Default Constructor
     *
     * @exception  IOException  if there are IO problems opening the files.
     */
    public SIFileHandler() throws IOException {

    }

    /**
     * Initialize a SIFileHandler writing to a set of log files. The pattern
     * is used to modify the default property log file location and count is
     * used to modify the number of files to use. The limit value is the
     * approximate number of bytes to write to any one file. If the limit
     * is zero, then there is no limit.
     * <p/>
     * @exception  IOException  if there are IO problems opening the files.
     */
    public SIFileHandler(String userPattern, long userLimit, int userCount)
            throws IOException {
        // Pattern, limit and count come from the arguments. append, formatter, level, filter,
        // encoding, syncInterval and bufferSize are still read from the LogManager under this
        // class's name, and the log files are opened before the constructor returns.
        super(userPattern, userLimit, userCount);
    }  // end constructor

    /**
     * Initialize a SIFileHandler as above, appending to the current log file
     * when append is true.
     * <p/>
     * @exception  IOException  if there are IO problems opening the files.
     */
    public SIFileHandler(String userPattern, long userLimit, int userCount, boolean append)
            throws IOException {
        // The append argument overrides the append property. Every other setting is still read
        // from the LogManager.
        super(userPattern, userLimit, userCount, append);
    }

    /**
     * Returns the file name to use for the given file.
     * @param fileName
     * @return The fileName unchanged.
     */
    public String convertFilename(String fileName) {
        // Currently, no need to convert filename. Allow user to configure files at any location
        return fileName;
    }

    /**
     * Assesses whether file updates should take place.
     * @return always true, meaning it is a good time to sync the buffers and file
     */
    protected boolean isTerminalOnline() {
        // Returning true lets every file operation in the base class run: opening, rotating,
        // writing, flushing and closing. None are ever skipped for an offline state.
        return true;
    }

    /**
     * Determines whether this handler is a virtual terminal.
     * This method will always return false.
     * @return  boolean  The handler is a virtual terminal
     */
    protected boolean isVirtualTerminal() {
        // Returning false means updateEndOfData only flushes the buffered stream. It never forces
        // the file descriptor to disk with sync.
        return false;
    }
}  // end class SIFileHandler
