package com.ibm.OS4690.jiop.util;

import com.ibm.OS4690.jiop.JIOPBackEnd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;

/**
 * "Trace" collects trace entries in memory and writes them to one of several
 *  files which are used in rotation.  A write is done on a dump request or
 *  when an exception is reported, together with a stack trace.
 *
 *  The number of the trace file that is written is also logged to the JIOP
 *  system log.
 */
public class Trace {
    // Private Constants and constant definitions...
    private static final int  MAX_FILES             =    50; // Trace Logic keeps,
    // by default, this many files
    private static final int  MAX_CLASS_NAME_LEN    =   128; // Clip class name length,
    private static final int  MAX_DATA_LEN          =  2048; // Clip data length,
    private static final int  MAX_THREAD_NAME_LEN   =   128; // Clip thread name length,
    private static final short MAX_THREADS           = 100; // Max Threads to expect,
    private static final short MAX_THREADS_INDEX     = MAX_THREADS - 1; // Highest thread index,
    private static final short MAX_INDENTS           = 500; // Max trace output indents,
    private static final short MAX_INDENTS_INDEX     = MAX_INDENTS - 1; // Highest indent index,

    // Indentation spec...
    private static StringBuffer prefix = new StringBuffer(MAX_INDENTS);

    static {
        // Make the buffer hold MAX_INDENTS chars so every index up to MAX_INDENTS_INDEX can be set
        // below; a new StringBuffer has capacity but length 0.
        prefix.setLength(MAX_INDENTS);

        // Fill up the prefix with spaces,
        for (int i = 0; i < prefix.length(); i++) {
            // assume: tab == 4 spaces,
            if (i % 4 == 0) {prefix.setCharAt(i, '|');} else {prefix.setCharAt(i, ' ');};
        }
    }

    // Declare Trace Interface...
    public interface Interface {
        /***/
        public void set(Object caller,
                        String data,
                        String traceFileNamePrefix,
                        int traceMaxFiles,
                        int totalBufferSize);

        /***/
        public void dump(Object caller,
                         String data);

        /***/
        public void caught(Object caller,
                           String data,
                           short indent,
                           Throwable thrown);

        /***/
        public short entry(Object caller,
                           String data);

        /***/
        public void exit(Object caller,
                         String data,
                         short indent);

        /***/
        public int indent(Object caller,
                          short index);
    }

    // Trace Instance
    private static Interface singleton;

    private static synchronized Interface singleton() {
        if (singleton == null) {
            singleton = JIOPBackEnd.getBackEnd().trace;
        }
        
        return singleton;
    }

    /**
     * Sets Up Debugging
     *
     * @param caller           Caller's Address
     * @param data             String Data
     * @param traceFileNamePrefix       Text string prefix for the files you want logged,
     * @param traceMaxFiles            Max number of files to cycle through (default = MAX_FILES),
     * @param totalBufferSize  total size of the two buffers that hold data before it is written to a file,
     */
    public static void set(Object caller,
                           String data,
                           String traceFileNamePrefix,
                           int traceMaxFiles,
                           int totalBufferSize) {
        singleton().set(caller, data, traceFileNamePrefix, traceMaxFiles, totalBufferSize);
    }

    /**
     * Dumps the current stack trace to disk (and then closes it)
     *
     * @param caller           Caller's Address
     * @param data             String Data
     */
    public static void dump(Object caller,
                            String data) {
        singleton().dump(caller, data);
    }

    /**
     * Presents an Exception and then closes the Log having written the
     * Exception and a stack trace.
     *
     * @param caller           Caller's Address
     * @param data             String Data
     * @param indent           Indent Value (absolute, not relative)
     * @param thrown           The Exception to Trace
     */
    public static void caught(Object caller,
                              String data,
                              short indent,
                              Throwable thrown) {
        singleton().caught(caller, data, indent, thrown);
    }

    /**
     * Traces Method Entry
     *
     * @param caller Caller's Address
     * @param data   String Data
     * @return short:  Trace Current Index (for future reference)
     */
    public static short entry(Object caller,
                              String data) {
        return singleton().entry(caller, data);
    }

    /**
     * Traces Method Exit
     *
     * @param caller Caller's Address
     * @param data   String Data
     * @param index  Trace Current Index
     */
    public static void exit(Object caller,
                            String data,
                            short index) {
        singleton().exit(caller, data, index);
    }

    /**
     * Indents / Outdents the Current Log
     *
     * @param  caller Object which asks to change indent level
     * @param  amount  (positive or negative) number of chars to outdent
     * @return int:  returned value is current indent level after adjustment
     */
    public static int indent(Object caller,
                             short amount) {
        return singleton().indent(caller, amount);
    }

    // Declare TraceImpl...
    public static class Impl implements Interface {
        private JIOPBackEnd jiop;

        // Private File Writing Class
        private PrintWriter file;
        private int traceMaxFiles;
        private String traceFileNamePrefix;
        private String traceFileNameSuffix;
        private int terminalNumber = -1;

        // Extension number of the last opened trace file
        private int curExtNum = -1;

        // Private File Location
        private String FileLocation = "R::ADX_SDT1:";

        // Private Indentation Indexing
        private short[] indentAmts = new short[MAX_INDENTS];
        private short index = -1;

        // Private Globals...
        private char[] charArray = new char[MAX_DATA_LEN]; // Global Scratch-Pad Array
        private int traceBufferSize;
        private char[] buffer;
        private char[] otherBuffer;
        private int bufferIndex;
        private int otherBufferIndex;

        // Private Thread Management...
        // Maps each thread to its indent index
        private Hashtable threads = new Hashtable();
        private short threadCount;

        /**
	 * @param jiop
	 */
	public Impl(JIOPBackEnd jiop) {
		this.jiop = jiop;
		
		// The property, when it parses as an integer, replaces the default; set() later clamps it
		// to 1..999.
		int traceFiles = MAX_FILES;
		
		// give ability to override number of trace files
		String s = jiop.getProperties().getProperty("JIOP.maxTraceFiles");
		if ( s != null ) {
			try {
				traceFiles = Integer.parseInt(s);
			} catch (Throwable t) {
			     // use default
			}
		}

		// defaults when the trace is first created
		set(null, "Trace Initialization.", "TRACE", traceFiles, 25);

		// Runs after set() because it needs traceMaxFiles and the name prefix.
		determineFileInfo();
	}

	/**
     * Sets Up Debugging
     *
     * @param caller           Caller's Address
     * @param data             String Data
     * @param traceFileNamePrefix       Text string prefix for the files you want logged,
     * @param traceMaxFiles            Max number of files to cycle through (default = MAX_FILES),
     * @param totalBufferSize  total size of the two buffers that hold data before it is written to a file,
     */
    public synchronized void set(Object caller,
                                 String data,
                                 String traceFileNamePrefix,
                                 int traceMaxFiles,
                                 int totalBufferSize) {
        int bufferSize = 0;

        // Set Up (or Re-Set) the Trace Environment:
        // Policy Input File Name Check...
        if (traceFileNamePrefix != null && !traceFileNamePrefix.equals("")) {
            // Names keep at most five prefix chars; a null or empty prefix leaves the previous one
            // in place.
            if (traceFileNamePrefix.length() > 5) {
                this.traceFileNamePrefix = traceFileNamePrefix.substring(0, 5);
            } else {
                this.traceFileNamePrefix = traceFileNamePrefix;
            }
        }

        // Policy Update...
        this.traceMaxFiles = Math.min(Math.max(traceMaxFiles, 1), 999);

        // Traffic level set up...
        bufferSize = Math.max(totalBufferSize, 10240) / 2; // 2 Buffers, each have 1/2,

        // Buffers...
        this.traceBufferSize = bufferSize;
        // New buffers start empty, so bufferIndex and otherBufferIndex are reset with them.
        this.buffer = new char[bufferSize];
        this.otherBuffer = new char[bufferSize];
        this.bufferIndex = 0;
        this.otherBufferIndex = 0;
    }

    // Determine File Info and the Current File Extension Number
    synchronized void determineFileInfo() {
		PrintWriter tmpFile = null;

		try { // check write access to the trace location
			FileLocation = jiop.getOS4690Accessor().convertFilename(FileLocation);
			
			// Writing a probe file tests whether the converted location accepts writes; if it does
			// not, files go to the local drive.
			tmpFile = new PrintWriter(new FileOutputStream(FileLocation + "temp.tmp")); // Write TestFile
        } catch (Exception ex) { // not writable: use local drive (backup plan)
            // This fallback also applies when the name conversion itself throws.
            FileLocation = "C:\\";
        } finally {
            if (tmpFile != null) {tmpFile.close();}
        }

        File thisFile = null;

        // Determine File Info
        // Write to file that does not exist OR was modified first
        long oldestModify = Long.MAX_VALUE;
        int oldestIndex = 0;

        // Pick the first missing file in order, otherwise the least recently modified one, so
        // rotation overwrites the oldest trace.
        for (int i = 0; i < traceMaxFiles; i++) {
            thisFile = new File(FileLocation + getFileName(i));

            if (thisFile.exists()) {
                if (thisFile.lastModified() < oldestModify) {
                    oldestModify = thisFile.lastModified();
                    oldestIndex = i;
                }
            } else {
                // Start at this file since it doesn't exist
                oldestIndex = i;

                break;
            }
        }

        // openNextFile increases the count before opening
        curExtNum = oldestIndex - 1;
    }

    /**
     * Dumps the current stack trace to disk (and then closes it)
     *
     * @param caller           Caller's Address
     * @param data             String Data
     */
    public synchronized void dump(Object caller,
                                  String data) {
        // A new Throwable captures the stack of this call, so a requested dump shows where it was
        // asked for.
        dumpStack(caller, data, new Throwable(), "[Trace: Reason for log: Request.]\n");
    }

    /**
     * Log the Stack Trace with a Thrown Throwable and close the trace file.
     *
     * @param caller           Who is the Caller?
     * @param data             What is the Data Message?
     * @param indent           How Many Characters to Indent?  (Absolute)
     * @param thrown           What was thrown?
     */
    public synchronized void caught(Object caller,
                                    String data,
                                    short indent,
                                    Throwable thrown) {
        dumpStack(caller, data, thrown, "[Trace: Reason for log: Exception.]\n");
    }

    private synchronized void dumpStack(Object caller,
                                        String data,
                                        Throwable thrown,
                                        String note) {
        log(caller, data);

        // Log the 3-Character number of the file about to be written
        logMessage(make3Chars((curExtNum + 1) % traceMaxFiles));

        openNextFile();

        boolean written = writeToFile(); // Dump Prior Information First

        // On failure the file is closed and the next extension is tried once; writeToFile has
        // already cleared both buffer indexes, so the retry writes only the header.
        if (!written) {
            closeFile(note);
            openNextFile();
            written = writeToFile(); // Dump Prior Information First
        }

        // Print Reason and Stack Dumps if we had a Trace File
        if (written) { // Is file open?
            // Checking 'written' ensures file refers to a stream opened in this call before
            // anything is printed to it.
            if (thrown.getMessage() != null) {
                file.println(thrown.getMessage());
            }

            file.println("\n[Trace: Stack Dump Follows:]");
            thrown.printStackTrace(file);
        }

        closeFile(note);
    }

    /**
     * Logs Method Entry
     *
     * @param caller                  Who is the Caller?
     * @param data                    What is the Data Message?
     * @return short                  The indent index (for restoring back at exit)
     */
    public synchronized short entry(Object caller,
                                    String data) {
        copyToBuffer(caller, data + "  [entry]", 0);

        // Always 0, so exit restores to index 0.
        return 0;
    }

    /**
     * Outdents to the Indent Index Passed, then Logs Method Exit
     *
     * @param caller                  Who is the Caller?
     * @param data                    What is the Data Message?
     * @param indent                   The indent to Stop Logging At!
     */
    public synchronized void exit(Object caller,
                                  String data,
                                  short indent) {
        indent(caller, indent);

        copyToBuffer(caller, data + "  [exit]", 0);
    }

    /**
     * Indents / Outdents the Current Log
     *
     * @param caller Who is the Caller?
     * @param amount how many characters to indent
     * @return thread indent level (after change)
     */
    public synchronized int indent(Object caller,
                                   short amount) {
        // Indentation is not applied: the result is always 0 and nothing changes.
        return 0;
    }

    // Time Reference Helper Method
    private synchronized void time(Object caller,
                                   String data) {
        store(new Date().toString());

        log(caller, data);
    }

    // Log Helper Method
    private synchronized void log(Object caller,
                                  String data) {
        copyToBuffer(caller, data, 0);
    }

    // Abstraction level #1 Method 1-copyToBuffer <- {caller, data, prefixLen}.
    private synchronized void copyToBuffer(Object caller,
                                           String data,
                                           int prefixLen) {
        if (caller == null) {
            store("[Trace: (caller object == null). \"Object\" substituted for caller below.]");
            caller = new Object();
        }

        if (data == null) {
            data = "[Trace: (data == null).";
        }

        int dataLen = Math.min(data.length(), MAX_DATA_LEN);

        Thread thread = Thread.currentThread();
        String threadName = thread.getName();
        int threadNameLen = Math.min(threadName.length(), MAX_THREAD_NAME_LEN);

        // Get calling class
        String className = caller.getClass().getName();
        int maxClassNameLen = Math.min(className.length(), MAX_CLASS_NAME_LEN);

        // Check Length - do we need to empty the buffer???
        if ((traceBufferSize - bufferIndex) < (threadNameLen + maxClassNameLen + dataLen + 5 + prefixLen)) {
            // Only one swap happens here, so a single line must fit in an empty buffer. With the
            // 5120-char minimum per buffer and the 128 + 128 + 2048 clips this always holds.
            swapBuffers();
        }

        // Place prefix into buffer (if prefixLen > 0)...
        prefix.getChars(0, prefixLen, charArray, 0);
        System.arraycopy(charArray, 0, buffer, bufferIndex, prefixLen);
        bufferIndex += prefixLen;

        // Place thread name into buffer...
        threadName.getChars(0, threadNameLen, charArray, 0);
        System.arraycopy(charArray, 0, buffer, bufferIndex, threadNameLen);
        bufferIndex += threadNameLen;

        // Place Separator
        buffer[bufferIndex++] = ':'; // thread:class

        // Place class name into buffer...
        className.getChars(0, maxClassNameLen, charArray, 0);
        System.arraycopy(charArray, 0, buffer, bufferIndex, maxClassNameLen);
        bufferIndex += maxClassNameLen;

        // Place Separator
        buffer[bufferIndex++] = '.'; // class.data

        // Place the data in the buffer...
        data.getChars(0, dataLen, charArray, 0);
        System.arraycopy(charArray, 0, buffer, bufferIndex, dataLen);
        bufferIndex += dataLen;

        // Set Carriage-Return and Line-Feed
        buffer[bufferIndex++] = '\r';
        buffer[bufferIndex++] = '\n';
    }

    // Abstraction level #2 Method 2-writeToFile (ONLY writes the buffers to disk) <- {}.
    private synchronized boolean writeToFile() {
        boolean written = false;

        // - Use 2 Buffers, Write First Buffer (Old Buffer), then write main buffer
        if (otherBufferIndex > 0) {
            try {
                file.write(otherBuffer, 0, otherBufferIndex);
                written = true;
            } catch (Exception ex1) {
                logMessage(make3Chars((curExtNum + 1) % traceMaxFiles));
            } finally {
                otherBufferIndex = 0;
            }
        }

        try {
            try {
                file.write(buffer,
                           0,
                           bufferIndex);
                written = true;
            } catch (Exception ex2) {
                logMessage(make3Chars((curExtNum + 1) % traceMaxFiles));
            }
        } catch (Throwable t) {
            ;
        }

        bufferIndex = 0;

        return written;
    }

    // Abstraction level #2 Method 3-openNextFile (ONLY opens the next file) <- {}.
    private synchronized void openNextFile() {
        String header = null;
        int done = 0;

        try {
            // getFileName() advances curExtNum each time, so every open moves to the next file in
            // rotation even when opening fails.
            file = new PrintWriter(new FileOutputStream(FileLocation + getFileName())); // Write the logs

            done = 1;
        } catch (Exception ex) {
            // Do nothing - we cannot log now
            done = 0;
            logMessage(make3Chars((curExtNum + 1) % traceMaxFiles));
        } finally {
            if (done == 1) {
                // Every new file starts with a timestamp line, paired with the closing date
                // written by closeFile.
                header = new String(new Date().toString() + "\r\n");
                file.write(header,
                           0,
                           header.length());
            }
        }
    }

    // Abstraction level #2 Method 4-closeFile (ONLY Closes a Open file) <- {}.
    private synchronized void closeFile(String note) {
        try {
            file.println(note);
            file.println(new Date().toString());
            file.close();
        } catch (Exception ex) {
            // Do nothing - we cannot log now
            logMessage(make3Chars((curExtNum + 1) % traceMaxFiles));
        }
    }

    // Abstraction level #1 Method 4-store <- {data}.
    private synchronized void store(String data) {
        if (data == null) {
            // A null argument stores a notice first, then an empty line in its place.
            store("[Trace: (data == null).]");
            data = "";
        }

        int dataLen = Math.min(data.length(), MAX_DATA_LEN);

        // Check Length - do we need to empty the buffer???
        if ((traceBufferSize - bufferIndex) < (dataLen + 2)) {
            swapBuffers();
        }

        // Place the data in the buffer...
        data.getChars(0, dataLen, charArray, 0);
        System.arraycopy(charArray, 0, buffer, bufferIndex, dataLen);
        bufferIndex += dataLen;

        // Set Carriage-Return and Line-Feed
        buffer[bufferIndex++] = '\r';
        buffer[bufferIndex++] = '\n';
    }

    // Returns the indent index of the current thread, registering it on first use.
    private synchronized short getIndex() {
        Thread thread = Thread.currentThread();

        Short value = null;

        value = ((Short) threads.get(thread));

        if (value == null) {
            // Once threadCount reaches MAX_THREADS_INDEX it stops growing, so any further new
            // threads share the last slot and reset its indent.
            indentAmts[threadCount] = 0; // No indent amount to start
            index = threadCount; // New index

            if (MAX_THREADS_INDEX > threadCount) {
                threadCount++; // Stop at the last index (in case there are too many threads)
            }

            threads.put(thread, new Short(index));
            store("[Trace: First trace of thread: \"" + thread + "\".]");

            return index;
        }

        return value.shortValue();
    }

    // Utility Helper to Queue Information when Buffers are Full...
    private synchronized void swapBuffers() {
        // Swap Buffers Here...
        char[] temp = buffer;

        buffer = otherBuffer;
        otherBuffer = temp;

        // After swapping, the filled buffer becomes otherBuffer and waits for writeToFile; an
        // earlier unwritten otherBuffer is overwritten, so only the two most recent buffers
        // survive.
        otherBufferIndex = bufferIndex;
        bufferIndex = 0;
    }

    /**
     * Pads to three digits: 7 gives "007", 42 gives "042"; values of 100 and over are not padded
     * or clipped.
     */
    private synchronized String make3Chars(int filesChecked) {
        String theNum;

        if (filesChecked < 100) {
            if (filesChecked < 10) {
                theNum = "00" + String.valueOf(filesChecked);
            } else {
                theNum = "0" + String.valueOf(filesChecked);
            }
        } else {
            theNum = String.valueOf(filesChecked);
        }

        return theNum;
    }

    // Log a Message...
    private synchronized void logMessage(String filesChecked) {
		// write to JIOP system log file
		byte[] buff = new String(
			"Trace="+filesChecked).getBytes();
		
		jiop.getOS4690Accessor().logTraceDump(buff);
    }

    private synchronized String getFileName() {
        // The modulo wraps the rotation: with 50 files, curExtNum 50 gives extension 000.
        return new String(getFileName(++curExtNum % traceMaxFiles));
    }

	private String getFileName(int val) {
		// Populate terminalNumber and traceFileNameSuffix the first time through
		if (terminalNumber < 0) {
			try {
				terminalNumber = Integer.parseInt(jiop.getOS4690Accessor().getTerminalNumber());
				traceFileNameSuffix = new String(make3Chars(terminalNumber)); // Save Trace Log, Terminal Number
			} catch ( NumberFormatException nfe ) {
				traceFileNameSuffix = "Log";
			}
		}
		
		// For example prefix "TRACE", terminal 12 and value 3 give "TRACE012.003".
		return new String(traceFileNamePrefix + traceFileNameSuffix + "." + make3Chars(val));
	}
}
}
