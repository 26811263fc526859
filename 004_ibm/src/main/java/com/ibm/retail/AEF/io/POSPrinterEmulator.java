/*
 * Emulates a JavaPOS POS printer in software: capability getters report fixed values, setters
 * store what they are given with checks only for the character set and rotateSpecial, and print
 * operations produce no output but, in async mode, each queue one OutputCompleteEvent. open
 * creates a PrintManager that holds the callbacks and registers a nested EventHandler with the
 * ThreadPool singleton. Each print call appends an event carrying the next outputID and signals
 * SIGNAL_DISPATCH, and the handler fires queued events in order until the queue is empty, then
 * registers again. close clears printManager, which stops the handler, so open must precede any
 * async print call.
 */
package com.ibm.retail.AEF.io;

import com.ibm.retail.oscommon.util.ThreadPool;
import com.ibm.retail.oscommon.util.ThreadPoolTask;

import java.util.LinkedList;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.OutputCompleteEvent;
import jpos.loader.JposServiceInstance;
import jpos.services.EventCallbacks;
import jpos.services.POSPrinterService14;

import org.apache.commons.logging.Log;

/**
 * A JPOS custom device service that implements a software based printer.
 */

class POSPrinterEmulator extends DeviceEmulator implements POSPrinterService14 {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 \n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Passed both when registering the EventHandler and when signalling in PrintManager.print,
     * pairing the two calls.
     */
    private static final int SIGNAL_DISPATCH = 1;
    /**
     * Values accepted by setCharacterSet and reported by getCharacterSetList in this order;
     * getCharacterSetList reads index 0 directly, so the array must stay non-empty.
     */
    private final int[] characterSets = new int[] { 437, 858, 860, 863, 865, 998, 999 };

    /**
     * The three error fields keep their initial values, since nothing in this class assigns them
     * after construction, so the error getters return these.
     */
    private int errorLevel = 1;
    private int errorStation = 2;
    private String errorString = "";
    private String fontTypefaceList = "";
    private int mapMode = 1;
    private int rotateSpecial = 1;
    private String recLineCharsList = "34, 44, 48";
    private String recBarCodeRotationList = "0";
    private boolean recNearEnd = false;
    private boolean recEmpty = false;
    private boolean recLetterQuality = false;
    private int recLineChars = 44;
    private int recLineHeight = 16;
    private int recLineSpacing = 34;
    private int recLinesToPaperCut = 5;
    private int recLineWidth = 576;
    private int recSidewaysMaxChars = 256;
    private int recSidewaysMaxLines = 18;
    private String slpLineCharsList = "30, 37, 38, 42, 47, 52";
    private String slpBarCodeRotationList = "0";
    private boolean slpNearEnd = false;
    private boolean slpEmpty = false;
    private boolean slpLetterQuality = false;
    private int slpLineChars = 47;
    private int slpLineHeight = 12;
    private int slpLineSpacing = 21;
    private int slpLineWidth = 474;
    private int slpLinesNearEndToEnd = 0;
    private int slpMaxLines = 0;
    private int slpSidewaysMaxChars = 256;
    private int slpSidewaysMaxLines = 20;
    /**
     * Decides whether the print methods queue a completion event; while false they return without
     * touching printManager.
     */
    private boolean asyncMode = false;
    private boolean flagWhenIdle = false;
    /**
     * Last ID handed out; PrintManager.print pre-increments it, so the first event gets 1 and
     * getOutputID returns the ID of the most recently queued job.
     */
    private int outputID = 0;
    private int characterSet = 437;
    private String physicalDeviceDescription = "POSPrinter Emulator";
    private String physicalDeviceName = "POSPrinterEmulator";
    /**
     * Non-null only between open and close; the print methods dereference it in async mode and the
     * EventHandler stops when it reads null.
     */
    private PrintManager printManager;

    /**
     * The logical name and JposEntry are not used; each call builds a fresh emulator with default
     * property values through the private constructor.
     */
    static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
        return new POSPrinterEmulator();
    }

    private POSPrinterEmulator() throws JposException {
    }

    /**
     * Each open builds a new PrintManager, which registers its own handler; the logical device
     * name is ignored.
     */
    public void open(String logicalDeviceName, EventCallbacks eventCallbacks) throws JposException {
        printManager = new PrintManager(eventCallbacks);
    }

    /**
     * Dropping the reference is the whole shutdown: a running EventHandler sees null on its next
     * event and returns without calling waitForDispatchSignal, leaving any later events in that
     * queue unfired.
     */
    public void close() {
        printManager = null;
    }

    // jpos.services.POSPrinterService12 interface

    public int getCapCharacterSet() throws JposException {
        return 998;
    }

    public boolean getCapConcurrentJrnRec() throws JposException {
        return false;
    }

    public boolean getCapConcurrentJrnSlp() throws JposException {
        return false;
    }

    public boolean getCapConcurrentRecSlp() throws JposException {
        return true;
    }

    public boolean getCapCoverSensor() throws JposException {
        return true;
    }

    public boolean getCapJrn2Color() throws JposException {
        return false;
    }

    public boolean getCapJrnBold() throws JposException {
        return false;
    }

    public boolean getCapJrnDhigh() throws JposException {
        return false;
    }

    public boolean getCapJrnDwide() throws JposException {
        return false;
    }

    public boolean getCapJrnDwideDhigh() throws JposException {
        return false;
    }

    public boolean getCapJrnEmptySensor() throws JposException {
        return false;
    }

    public boolean getCapJrnItalic() throws JposException {
        return false;
    }

    public boolean getCapJrnNearEndSensor() throws JposException {
        return false;
    }

    public boolean getCapJrnPresent() throws JposException {
        return false;
    }

    public boolean getCapJrnUnderline() throws JposException {
        return false;
    }

    public boolean getCapRec2Color() throws JposException {
        return false;
    }

    public boolean getCapRecBarCode() throws JposException {
        return true;
    }

    public boolean getCapRecBitmap() throws JposException {
        return true;
    }

    public boolean getCapRecBold() throws JposException {
        return true;
    }

    public boolean getCapRecDhigh() throws JposException {
        return true;
    }

    public boolean getCapRecDwide() throws JposException {
        return true;
    }

    public boolean getCapRecDwideDhigh() throws JposException {
        return true;
    }

    public boolean getCapRecEmptySensor() throws JposException {
        return true;
    }

    public boolean getCapRecItalic() throws JposException {
        return false;
    }

    public boolean getCapRecLeft90() throws JposException {
        return true;
    }

    public boolean getCapRecNearEndSensor() throws JposException {
        return false;
    }

    public boolean getCapRecPapercut() throws JposException {
        return true;
    }

    public boolean getCapRecPresent() throws JposException {
        return true;
    }

    public boolean getCapRecRight90() throws JposException {
        return true;
    }

    public boolean getCapRecRotate180() throws JposException {
        return true;
    }

    public boolean getCapRecStamp() throws JposException {
        return true;
    }

    public boolean getCapRecUnderline() throws JposException {
        return true;
    }

    public boolean getCapSlp2Color() throws JposException {
        return false;
    }

    public boolean getCapSlpBarCode() throws JposException {
        return false;
    }

    public boolean getCapSlpBitmap() throws JposException {
        return true;
    }

    public boolean getCapSlpBold() throws JposException {
        return true;
    }

    public boolean getCapSlpDhigh() throws JposException {
        return true;
    }

    public boolean getCapSlpDwide() throws JposException {
        return true;
    }

    public boolean getCapSlpDwideDhigh() throws JposException {
        return true;
    }

    public boolean getCapSlpEmptySensor() throws JposException {
        return true;
    }

    public boolean getCapSlpFullslip() throws JposException {
        return true;
    }

    public boolean getCapSlpItalic() throws JposException {
        return false;
    }

    public boolean getCapSlpLeft90() throws JposException {
        return true;
    }

    public boolean getCapSlpNearEndSensor() throws JposException {
        return false;
    }

    public boolean getCapSlpPresent() throws JposException {
        return true;
    }

    public boolean getCapSlpRight90() throws JposException {
        return false;
    }

    public boolean getCapSlpRotate180() throws JposException {
        return false;
    }

    public boolean getCapSlpUnderline() throws JposException {
        return false;
    }

    public boolean getCapTransaction() throws JposException {
        return true;
    }

    public boolean getAsyncMode() throws JposException {
        return asyncMode;
    }

    public synchronized void setAsyncMode(boolean asyncMode) throws JposException {
        this.asyncMode = asyncMode;
    }

    public int getCharacterSet() throws JposException {
        return characterSet;
    }

    public synchronized void setCharacterSet(int characterSet) throws JposException {
        // runs off the start of the array when the set is not supported
        try {
            // Scans from the last entry down; for 860 the match is at index 2 and the value is
            // stored, while for a value not in the list i reaches -1 and the array access throws,
            // which the catch turns into JPOS_E_ILLEGAL.
            for (int i = characterSets.length - 1; true; i--)
                if (characterSet == characterSets[i]) {
                    this.characterSet = characterSet;
                    return;
                }
        }
        catch (IndexOutOfBoundsException ex) {
            throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
        }
    }

    public String getCharacterSetList() throws JposException {
        // Seeds the buffer with the first entry so separators go only between values, giving
        // 437,858,860,863,865,998,999 with no spaces, unlike the space-separated line-chars lists.
        StringBuffer sb = new StringBuffer(Integer.toString(characterSets[0]));

        for (int i = 1; i < characterSets.length; i++)
            sb.append(",").append(Integer.toString(characterSets[i]));

        return sb.toString();
    }

    public boolean getCoverOpen() throws JposException {
        return false;
    }

    public int getErrorLevel() throws JposException {
        return errorLevel;
    }

    public int getErrorStation() throws JposException {
        return errorStation;
    }

    public String getErrorString() throws JposException {
        return errorString;
    }

    public boolean getFlagWhenIdle() throws JposException {
        return flagWhenIdle;
    }

    public synchronized void setFlagWhenIdle(boolean flagWhenIdle) throws JposException {
        this.flagWhenIdle = flagWhenIdle;
    }

    public String getFontTypefaceList() throws JposException {
        return fontTypefaceList;
    }

    public boolean getJrnEmpty() throws JposException {
        return false;
    }

    public boolean getJrnLetterQuality() throws JposException {
        return false;
    }

    /**
     * The journal station is reported absent, so each journal setter rejects with JPOS_E_ILLEGAL
     * and the journal getters return zero, empty or false.
     */
    public void setJrnLetterQuality(boolean jrnLetterQuality) throws JposException {
        throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    public int getJrnLineChars() throws JposException {
        return 0;
    }

    public void setJrnLineChars(int jrnLineChars) throws JposException {
        throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    public String getJrnLineCharsList() throws JposException {
        return "";
    }

    public int getJrnLineHeight() throws JposException {
        return 0;
    }

    public void setJrnLineHeight(int jrnLineHeight) throws JposException {
        throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    public int getJrnLineSpacing() throws JposException {
        return 0;
    }

    public void setJrnLineSpacing(int jrnLineSpacing) throws JposException {
        throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    public int getJrnLineWidth() throws JposException {
        return 0;
    }

    public boolean getJrnNearEnd() throws JposException {
        return false;
    }

    public int getMapMode() throws JposException {
        return mapMode;
    }

    public synchronized void setMapMode(int mapMode) throws JposException {
        this.mapMode = mapMode; // not yet implemented
    }

    /**
     * Synchronized on the emulator, the same lock the print methods hold while PrintManager.print
     * increments outputID, so a read does not interleave with an increment made through them.
     */
    public synchronized int getOutputID() throws JposException {
        if (log.isDebugEnabled())
            log.debug(Integer.toString(outputID));

        return outputID;
    }

    public String getRecBarCodeRotationList() throws JposException {
        return recBarCodeRotationList;
    }

    public boolean getRecEmpty() throws JposException {
        return false;
    }

    public boolean getRecLetterQuality() throws JposException {
        return recLetterQuality;
    }

    public synchronized void setRecLetterQuality(boolean recLetterQuality) throws JposException {
        this.recLetterQuality = recLetterQuality;
    }

    public int getRecLineChars() throws JposException {
        return recLineChars;
    }

    /**
     * Any value is stored; it is not checked against recLineCharsList.
     */
    public synchronized void setRecLineChars(int recLineChars) throws JposException {
        this.recLineChars = recLineChars;
    }

    public String getRecLineCharsList() throws JposException {
        return recLineCharsList;
    }

    public int getRecLineHeight() throws JposException {
        return recLineHeight;
    }

    public synchronized void setRecLineHeight(int recLineHeight) throws JposException {
        this.recLineHeight = recLineHeight; // not yet implemented
    }

    public int getRecLineSpacing() throws JposException {
        return recLineSpacing;
    }

    public synchronized void setRecLineSpacing(int recLineSpacing) throws JposException {
        this.recLineSpacing = recLineSpacing; // not yet implemented
    }

    public int getRecLinesToPaperCut() throws JposException {
        return recLinesToPaperCut;
    }

    public int getRecLineWidth() throws JposException {
        return recLineWidth;
    }

    public boolean getRecNearEnd() throws JposException {
        return false;
    }

    public int getRecSidewaysMaxChars() throws JposException {
        return recSidewaysMaxChars;
    }

    public int getRecSidewaysMaxLines() throws JposException {
        return recSidewaysMaxLines;
    }

    public int getRotateSpecial() throws JposException {
        return rotateSpecial;
    }

    public synchronized void setRotateSpecial(int rotateSpecial) throws JposException {
        // Only 1, 257, 258 and 259 are accepted; any other value keeps the current setting and
        // throws JPOS_E_ILLEGAL. The stored value also gates printNormal.
        switch (rotateSpecial) {
        case 1:
        case 257:
        case 258:
        case 259:
            this.rotateSpecial = rotateSpecial;
            return;
        }

        throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    public String getSlpBarCodeRotationList() throws JposException {
        return slpBarCodeRotationList;
    }

    public boolean getSlpEmpty() throws JposException {
        return slpEmpty;
    }

    public boolean getSlpLetterQuality() throws JposException {
        return false;
    }

    public synchronized void setSlpLetterQuality(boolean slpLetterQuality) throws JposException {
        this.slpLetterQuality = slpLetterQuality;
    }

    public int getSlpLineChars() throws JposException {
        return slpLineChars;
    }

    public synchronized void setSlpLineChars(int slpLineChars) throws JposException {
        this.slpLineChars = slpLineChars;
    }

    public String getSlpLineCharsList() throws JposException {
        return slpLineCharsList;
    }

    public int getSlpLineHeight() throws JposException {
        return slpLineHeight;
    }

    public synchronized void setSlpLineHeight(int slpLineHeight) throws JposException {
        this.slpLineHeight = slpLineHeight; // not implemented yet
    }

    public int getSlpLinesNearEndToEnd() throws JposException {
        return slpLinesNearEndToEnd;
    }

    public int getSlpLineSpacing() throws JposException {
        return slpLineSpacing;
    }

    public synchronized void setSlpLineSpacing(int slpLineSpacing) throws JposException {
        this.slpLineSpacing = slpLineSpacing;
    }

    public int getSlpLineWidth() throws JposException {
        return slpLineWidth;
    }

    public int getSlpMaxLines() throws JposException {
        return slpMaxLines;
    }

    public boolean getSlpNearEnd() throws JposException {
        return false;
    }

    public int getSlpSidewaysMaxChars() throws JposException {
        return slpSidewaysMaxChars;
    }

    public int getSlpSidewaysMaxLines() throws JposException {
        return slpSidewaysMaxLines;
    }

    /**
     * Insertion and removal calls return at once: no timeout is waited on and no state changes.
     */
    public synchronized void beginInsertion(int timeout) throws JposException {
        // everything's ok
    }

    public synchronized void beginRemoval(int timeout) throws JposException {
        // everything's ok
    }

    public synchronized void clearOutput() throws JposException {
    } // need to implement

    /**
     * Like the other print operations this only produces a completion event: in async mode one
     * event is queued and the percentage is ignored; in sync mode it returns at once.
     */
    public synchronized void cutPaper(int percentage) throws JposException {
        if (getAsyncMode())
            printManager.print();
    }

    public synchronized void endInsertion() throws JposException {
        // everything's ok
    }

    public synchronized void endRemoval() throws JposException {
        // everything's ok
    }

    public synchronized void printBarCode(int station, String data, int symbology, int height, int width, int alignment, int textPosition) throws JposException {
        if (getAsyncMode())
            printManager.print();
    }

    public synchronized void printBitmap(int station, String fileName, int width, int alignment) throws JposException {
        if (getAsyncMode())
            printManager.print();
    }

    public synchronized void printImmediate(int station, String data) throws JposException {
    } // need to implement

    public synchronized void printNormal(int station, String data) throws JposException {
        // Unlike the other print methods, an event is queued only when rotateSpecial is 1 or 259;
        // with 257 or 258 set, an async printNormal returns without queueing, so no
        // OutputCompleteEvent follows it.
        if (getAsyncMode() && (getRotateSpecial() == 1 || getRotateSpecial() == 259))
            printManager.print();
    }

    public synchronized void printTwoNormal(int stations, String data1, String data2) throws JposException {
        if (getAsyncMode())
            printManager.print();
    }

    public synchronized void rotatePrint(int station, int rotation) throws JposException {
    } // need to implement

    public synchronized void setBitmap(int bitmapNumber, int station, String fileName, int width, int alignment) throws JposException {
    } // need to implement

    public synchronized void setLogo(int location, String data) throws JposException {
    } // need to implement

    public synchronized void transactionPrint(int station, int control) throws JposException {
    } // need to implement

    public synchronized void validateData(int station, String data) throws JposException {
    }

    /**
     * Owns the event queue and the dispatch registration for one open session; print runs on the
     * caller's thread and EventHandler.run on a pool thread, and both lock the PrintManager to
     * touch the queue.
     */
    private class PrintManager {
        private Object eventSource;
        private EventCallbacks eventCallbacks;

        /**
         * The field initializers for queue and eventHandler run before this body, so eventHandler
         * is already set when waitForDispatchSignal registers it. Registering before open returns
         * lets the first print signal reach a handler.
         */
        public PrintManager(EventCallbacks eventCallbacks) {
            this.eventCallbacks = eventCallbacks;
            eventSource = eventCallbacks.getEventSource();

            waitForDispatchSignal();
        }

        public synchronized void print() {
            // Pre-increments the emulator's outputID, so with outputID at 0 a printNormal then a
            // cutPaper queue events 1 and 2, fired in that order since the handler removes from
            // the front.
            queue.add(new OutputCompleteEvent(eventSource, ++outputID));

            // The add and the signal happen under one lock, so the handler's empty check and
            // re-registration fall wholly before or after them.
            ThreadPool.singleton().signal(this, SIGNAL_DISPATCH);
        }

        private void waitForDispatchSignal() {
            // Registers eventHandler with this PrintManager as context; run calls this again each
            // time it drains the queue, renewing the registration after every dispatch pass.
            ThreadPool.singleton().registerTask(this, SIGNAL_DISPATCH, eventHandler);
        }

        private class EventHandler implements ThreadPoolTask {
            EventHandler() {
            }

            /**
             * Loops until the queue is empty or printManager is null; the threadPool, context,
             * signal and signalData arguments are not used.
             */
            public void run(ThreadPool threadPool, Object context, int signal, Object signalData) {
                while (true) {
                    OutputCompleteEvent outputCompleteEvent;

                    // Only the empty check, the re-registration and the removal happen under the
                    // lock; firing happens outside it, so a slow listener does not block print on
                    // other threads.
                    synchronized (PrintManager.this) {
                        // queue drained: re-register for the next dispatch signal
                        if (queue.size() == 0) {
                            waitForDispatchSignal();
                            return;
                        }

                        // Removing from the front pairs with the append in print to keep events in
                        // the order their IDs were assigned.
                        outputCompleteEvent = (OutputCompleteEvent) queue.removeFirst();
                    }

                    try {
                        if (log.isDebugEnabled())
                            log.debug("reading the event queue");

                        // After close the event just removed is dropped and the method returns
                        // without calling waitForDispatchSignal.
                        if (printManager == null) {
                            if (log.isDebugEnabled())
                                log.debug("returning");

                            return;
                        }

                        if (log.isDebugEnabled())
                            log.debug("firing OutputCompleteEvent(" + outputCompleteEvent.getOutputID() + ")");

                        // A listener failure is caught here and logged only at debug level, and
                        // the loop continues with the next event rather than abandoning the rest
                        // of the queue.
                        try {
                            eventCallbacks.fireOutputCompleteEvent(outputCompleteEvent);

                            if (log.isDebugEnabled())
                                log.debug("done firing");
                        }
                        catch (Throwable t) {
                            if (log.isDebugEnabled())
                                log.debug("event handler failed", t);
                        }
                    }
                    catch (Throwable t) {
                        // Catches anything else raised while checking state or logging, so the
                        // loop continues and still reaches the re-registration once the queue
                        // empties.
                        if (log.isDebugEnabled())
                            log.debug("unexpected failure", t);
                    }
                }
            }
        }

        /**
         * Raw list of OutputCompleteEvent objects in FIFO order; both print and EventHandler.run
         * touch it only while holding the PrintManager lock.
         */
        private LinkedList queue = new LinkedList();
        private EventHandler eventHandler = new EventHandler();
    }

    private BooleanMonitor print = new BooleanMonitor(true);
    /**
     * Each use checks isDebugEnabled first, so debug strings, including the concatenation with the
     * output ID, are built only when debug logging is on.
     */
    private static final Log log = LogManager.getLog();
}
