package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.SIFileHandler4690;

import java.io.UnsupportedEncodingException;
import java.util.Vector;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A two-tiered <code>java.util.logging.Handler</code> implementation used for
 * SessionTrace. Trace messages are buffered in a fixed-size array. The data in
 * the buffer can be published to 2 locations - as strings formatted by the
 * handler's own <code>Formatter</code>; and SIFileHandler4690.
 * Records are logged to the in-memory buffer until one of the following happens:
 * <ol>
 * <li>The record's level is greater than or equal to the pushLevel.
 * <li>The <code>push()</code> method is called.
 * </ol>
 * <p>
 * When any one of these conditions are met, all the data buffered in the 
 * internal array is queued for output to the file handler.
 */
public class MemoryFileHandler extends Handler {
    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * Logs this handler's own setup, separately from the records it buffers.
     */
    private static Logger log = Logger.getLogger(MemoryFileHandler.class.getName());

    // A very simple implementation of a queue for all dump requests. Only
    // one thread is started for all SessionTrace invocations in the process.
    private static DumpQueue dumpQueue = null;

    // Used while instantiating dumpQueue
    private static Object queueLock = new Object();

    // Configuration properties
    private int fileCount;
    /**
     * Buffer capacity; a value of 0 would make publish index past the array end on its first call.
     */
    private int maxRecords;
    /**
     * Next slot to write in the ring buffer; once wrapped is true, it also marks the oldest
     * record.
     */
    private int currentRecord;
    private boolean wrapped;

    private LogRecord buffer[];
    private String filePattern;
    private Level pushLevel;
    private SIFileHandler4690 fileHandler;
    private Formatter fileFormatter;

    /**
     * Constructs a MemoryFileHandler
     *
     * @param filePattern The format of each file
     * @param fileCount The number of files written out to
     * @param maxRecords The number of records buffered
     * @param pushLevel The level of records that will cause flushing
     */
    public MemoryFileHandler(String filePattern, int fileCount,
    int maxRecords, Level pushLevel) {
        // All set-up runs in init so subclasses can override or repeat it.
        init(filePattern, fileCount, maxRecords, pushLevel);
    } // MemoryFileHandler

    /**
     * Initialization method
     */
    protected void init(String filePattern, int fileCount,
    int maxRecords, Level pushLevel) {

        if (log.isLoggable(Level.FINE))
            log.fine(">>init"
                     + "\n\tpattern = " + filePattern
                     + "\n\tcount   = " + fileCount
                     + "\n\trecords = " + maxRecords
                     + "\n\tpush    = " + pushLevel.intValue());

        // Instantiate the singleton instance of DumpQueue if
        // it hasn't been already.
        synchronized(queueLock) {
            // A single dump thread serves every instance, but it is given the first instance as
            // owner, so errors from later handlers' dumps are reported through that first handler.
            if (dumpQueue == null) {
                dumpQueue = new DumpQueue(this);
                dumpQueue.start();
            }
        }

        this.filePattern = filePattern;
        this.fileCount = fileCount;
        this.maxRecords = maxRecords;
        this.pushLevel = pushLevel;
        // A new array drops anything buffered before, so calling init again starts with an empty
        // ring.
        buffer = new LogRecord[maxRecords];

        currentRecord = 0;
        wrapped = false;

        // Set the default level for this handler.
        super.setLevel(Level.ALL);

        // Set the memory handler's formatter.
        super.setFormatter(new SessionTraceMemoryFormatter());

        // Create the file formatter.
        fileFormatter = new SessionTraceFileFormatter();

        if (log.isLoggable(Level.FINE))
            log.fine("<<init");
    } // init



    /*****************************************************************/
    /*                     Log Handling                              */
    /*****************************************************************/

    /**
     * Publishes a log record to the handler.
     * 
     * Updates the current record, and dumps the entire memory buffer to
     * the file handler based on whether or not the level reaches
     * that specified as the "pushLevel".
     *
     * @param record The record to publish
     */
    public synchronized void publish(LogRecord record) {

        // Overwrites the oldest record once the ring has wrapped.
        buffer[currentRecord] = record;

        currentRecord++;
        // Example: with maxRecords 3, the fourth record goes to slot 0 and wrapped stays true from
        // then on.
        if (currentRecord == maxRecords) {
            currentRecord = 0;
            wrapped = true;
        }

        // If the current level reaches our push level, then dump the
        // buffer to file.
        if (record.getLevel().intValue() >= pushLevel.intValue()) {
            // The triggering record is already in the buffer, so it is part of the dump.
            push();
        }
    } // publish


    /**
     * Returns the current FIFO buffer as formatted strings.
     */
    public synchronized String[] getLogRecordsAsStrings() {
        // Records are returned oldest first: for maxRecords 4 with currentRecord 1 after wrapping,
        // the order is slots 1, 2, 3, 0.
        String[] records = null;
        Formatter memoryFormatter = super.getFormatter();

        if (wrapped) {
            records = new String[maxRecords];
        } else {
            records = new String[currentRecord];
        }

        int j = 0;
        // When the buffer is "full", start with the oldest records
        if (wrapped && currentRecord != 0) {
            // Tail of the ring, from the oldest slot to the end of the array, comes first.
            for (int i = currentRecord; i < maxRecords; i++, j++) {
                records[j] = memoryFormatter.format(buffer[i]);
            } // for
        } // if wrapped

        int end = 0;
        // A wrapped buffer at index 0 has its oldest record in slot 0, so the whole array is read
        // in order.
        if (wrapped && currentRecord == 0) // unlikely but possible
          end = maxRecords;
        else
          end = currentRecord;
        for (int i = 0; i < end; i++, j++) {
            records[j] = memoryFormatter.format(buffer[i]);
        } // for
          
        return records;
    } // getLogRecordsAsStrings


    /**
     * Publishes the current FIFO buffer - i.e. queues a dump of the in-memory
     * buffer to the file handler. Called when the log-record's
     * level reaches the push level, or when the <code>push()</code>
     * method is called.
     */
    public synchronized void push() {
        try {
            // A copy is queued so later publish calls cannot change records while the dump thread
            // writes them.
            LogRecord dumpBuffer[] = null;
            boolean empty = false;

            if (wrapped) {
                dumpBuffer = new LogRecord[maxRecords];
                System.arraycopy(buffer, 0, dumpBuffer, 0, maxRecords);
            }
            // The buffer isn't full. We only want to copy over
            // what we have data for.
            else if (currentRecord > 0) {
                dumpBuffer = new LogRecord[currentRecord];
                System.arraycopy(buffer, 0, dumpBuffer, 0, currentRecord);
            } else {
                empty = true;
            }

            if (!empty) {
                // wrapped and currentRecord are copied too, so the dump thread can rebuild the
                // oldest-first order on its own.
                DumpRequest dumpReq = new DumpRequest(dumpBuffer, wrapped, currentRecord);
                dumpQueue.addToQueue(dumpReq);
            }
        }
        // We want to report ALL exceptions, but don't want to stop the
        // application.
        catch (Exception e) {
            // Any failure is handed to reportError so it never reaches the logging caller.
            reportError("push()=", e, 0);
        }
    } // push


    /**
     * Post the contents of the ring array to the file handler
     * For now, just call push and then clear the buffer
     */
    public synchronized void pushAndClear() {
      push();
      clear();
    }

    /**
     * Sets a new push level for determining when to dump the memory buffer.
     */
    public synchronized void setPushLevel(Level newLevel) {
        pushLevel = newLevel;
    }


    /**
     * Clears the memory buffer of all entries.
     */
    public synchronized void clear() {
        int end = 0;

        if (wrapped)
            end = maxRecords;
        else
            end = currentRecord;

        // If the ring has wrapped, every slot is cleared, not only the ones up to currentRecord.
        for (int i = 0; i < end; i++) {
            buffer[i] = null;
        } // for
        currentRecord = 0;
        wrapped = false;
    } // clear



    /*****************************************************************/
    /*                        File Handling                          */
    /*****************************************************************/

    /**
     * Flush the file handler.
     */
    public void flush() {
        // Not synchronized; dump threads replace fileHandler for each request, so this may flush
        // an old or closed handler.
        if (fileHandler != null)
            fileHandler.flush();
    } // flush


    /**
     * Close the file handler.
     */
    public synchronized void close() throws SecurityException {
        if (fileHandler != null) {
            fileHandler.close();
            fileHandler = null;
        }
    } // close



    /*****************************************************************/
    /*                        Formatter Handling                     */
    /*****************************************************************/

    /**
     * Set the memory handler's formatter.
     *
     * @param formatter The new formatter for in-memory logs.
     *
     * @exception SecurityException The security manager denied access
     * to the SecurityPermission "control".
     */
    public void setMemoryFormatter(Formatter formatter)
    throws SecurityException {
        // Only the in-memory formatter used by getLogRecordsAsStrings; the file formatter is
        // separate.
        super.setFormatter(formatter);

    } // setMemoryFormatter


    /**
     * Set the file handler's formatter.
     *
     * @param formatter The new formatter for file logs.
     *
     * @exception SecurityException The security manager denied access
     * to the SecurityPermission "control".
     */
    public void setFileFormatter(Formatter formatter)
    throws SecurityException {
        // Read by the next DumpRequest when it creates its file handler; dumps already running
        // keep the formatter they started with.
        fileFormatter = formatter;
    } // setFileFormatter


    /**
     * Set both formatters for the memory handler and the file handler
     * to the same value.
     *
     * @param formatter The new formatter for in-memory and file logs.
     * @exception SecurityException The security manager denied access
     * to the SecurityPermission "control".
     */
    public void setFormatter(Formatter formatter)
    throws SecurityException {
        setMemoryFormatter(formatter);
        setFileFormatter(formatter);
    } // setFormatter



    /*****************************************************************/
    /*                         Encoding Handling                     */
    /*****************************************************************/

    /**
     * Set the encoding of this handler and of the file handler.
     *
     * @param newEncoding The new encoding for logs.
     *
     * @exception SecurityException The security manager denied access
     * to the SecurityPermission "control".
     */
    public void setEncoding(String newEncoding) throws SecurityException, 
    UnsupportedEncodingException {
        super.setEncoding(newEncoding);
        // fileHandler is null until a dump has run and again after close; each dump gives its
        // own file handler this handler's encoding.
        if (fileHandler != null)
            fileHandler.setEncoding(newEncoding);
    } // setEncoding


    /*****************************************************************/
    /*                       Inner Class DumpRequest                 */
    /*****************************************************************/

    /**
     * Inner class responsible for dumping the cached data to the file
     * handler.
     */
    class DumpRequest implements Runnable {

        private LogRecord dumpBuffer[];
        private boolean dumpWrapped;
        private int dumpCurrentRecord;

        /**
         * Constructor
         */
        DumpRequest(LogRecord dumpBuffer[], boolean dumpWrapped,
        int dumpCurrentRecord) {
            this.dumpBuffer = dumpBuffer;
            this.dumpWrapped = dumpWrapped;
            this.dumpCurrentRecord = dumpCurrentRecord;
        }


        /**
         * The thread's run method. Make sure we trap all potential problems
         * so we don't kill the application because of a problem with
         * SessionTrace.
         */
        @Override
        public void run() {

            // A new file handler is opened and closed for every dump; it writes to the shared
            // fileHandler field of the outer handler.
            try {
                // Init the file handler.
                fileHandler = new SIFileHandler4690(filePattern, 0L, fileCount);
                fileHandler.setLevel(Level.ALL);
                fileHandler.setFormatter(fileFormatter);
                if (getEncoding() != null)
                    fileHandler.setEncoding(getEncoding());

                // If the buffer is full, print all the oldest records.
                if (dumpWrapped && dumpCurrentRecord != 0) {
                    // Writes the older records from the split point to the end first, matching
                    // getLogRecordsAsStrings.
                    for (int i = dumpCurrentRecord; i < maxRecords; i++) {
                        fileHandler.publish(dumpBuffer[i]);
                    } // for
                } // if

                // Write the entire buffer, or just what we've got.
                int end = 0;
                // A count of 0 can only be queued when the buffer has wrapped, because push skips
                // empty buffers, so the whole array is written.
                if (dumpCurrentRecord == 0) // unlikely but possible
                  end = maxRecords;
                else
                  end = dumpCurrentRecord;

                for (int i = 0; i < end; i++) {
                    fileHandler.publish(dumpBuffer[i]);
                } // for

                // Flush the stream, then rip down the stream.
                fileHandler.close();
            }
            // Never throw or let fly any exception out of this class.
            catch (Throwable t) {

                // Errors are not Exceptions, so only the label is passed for them.
                if (t instanceof Exception)
                    reportError("DumpRequest e=", (Exception) t, 0);
                else
                    reportError("DumpRequest t=", (Exception) null, 0);
            }
            finally {
                // We're done. Set local references to null so they can be
                // disposed of quickly.
                dumpBuffer = null;
                // Marks this request as already run; the request is not meant to run again.
                dumpCurrentRecord = -1;
            }
        } // run
    } // DumpRequest


    /***************************************************************
     * Since dump requests can happen very frequently, we don't want to throw
     * up an unnecessary number of threads.
     *
     * Provide a thread that we use to process dump requests.
     ***************************************************************/

    static class DumpQueue extends Thread {

        /**
         * FIFO of pending Runnables, guarded by its own monitor for both wait and notify.
         */
        protected Vector queue;
        protected int dumpCount;
        protected boolean alive;
        private final MemoryFileHandler owner;

        public DumpQueue(MemoryFileHandler owner) {
            // Not set as a daemon, so this thread keeps the JVM running until dispose is called.
            super("aef-filehandler-dump-queue");
            this.owner = owner;
            this.dumpCount = 0;
            this.alive = true;
            this.queue = new Vector(5);
        }

        public void run() {

            Runnable obj = null;

            while (alive) {

                synchronized (queue) {
                    try {
                        if (queue.size() == 0) {
                            // The size is checked again after waking, because a notify from
                            // dispose or an interrupt can wake the thread with nothing queued.
                            queue.wait();
                        }
                    } catch (InterruptedException ie) {
                        owner.reportError("DumpQueue Interrupted, alive =" + alive,
                                ie, 0);
                    }

                    if (queue.size() > 0) {
                        obj = (Runnable)queue.elementAt(0);
                        queue.removeElementAt(0);
                    }
                }

                if (obj != null) {
                    try{
                        // Runs outside the queue lock, so producers are never blocked by slow file
                        // output.
                        obj.run();
                    } catch (Throwable t) {
                        if (t instanceof Exception)
                            owner.reportError("DumpQueue e=", (Exception)t, 0);
                        else
                            owner.reportError("DumpQueue t=", (Exception)null, 0);
                    } finally {
                        obj = null;
                        dumpCount++;

                        // After a number of dumps, invoke the gc.
                        if (dumpCount > 10) {
                            // Every 11 dumps, garbage collection is requested to reclaim the
                            // copied buffers.
                            System.gc();
                            dumpCount = 0;
                        }
                    }
                }
            }
        }


        /**
         * Add the given Runnable object to the queue.
         */
        public void addToQueue(Runnable obj) {
            synchronized (queue) {
                queue.addElement( obj );

                // Notify the queue that (we think) something
                // now exists in it.
                queue.notify();
            }
        }


        /**
         * Eliminate this <code>DumpQueue</code>.
         */
        public void dispose() {
            synchronized (queue) {
                // Pending requests are not drained; the loop exits after at most one more item.
                alive = false;

                // Notify the run loop that the queue has been
                // disposed, so that it can finish.
                queue.notify();
            }
        }

    } // DumpQueue

} // MemoryFileHandler
