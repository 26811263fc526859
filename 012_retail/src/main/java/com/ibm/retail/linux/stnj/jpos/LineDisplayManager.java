package com.ibm.retail.linux.stnj.jpos;

import com.ibm.retail.linux.stnj.ResourceBundleManager;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import jpos.JposException;
import jpos.LineDisplay;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manage communications with the Jpos/LineDisplay instances.
 */
public class LineDisplayManager {
    // Class variables
    private static final Log LOG = LogFactory.getLog(LineDisplayManager.class);
    
    /** The logical name of LineDisplay 1 */
    public static final String LINEDISPLAY1 = "LineDisplay1";
    
    /** The logical name of LineDisplay 2 */
    public static final String LINEDISPLAY2 = "LineDisplay2";
    
    /** The logical name of LineDisplay 3 */
    public static final String LINEDISPLAY3 = "LineDisplay3";
    
    /** <code>LineDisplayManager</code> singleton instance. */
    private static LineDisplayManager _singleton = null;

//  Instance Variables 
    
    /** <code>Object</code> used for synchronization while using the <code>displays</code> instance. */
    private Object displayLock = new Object();
    
    /** Flag indicating the availability of the <code>LineDisplayManager</code> and associated devices. */
    private boolean available;
    
    /** Top line or header when there's more text to scroll off. */
    private String topLine;
    
    /** Length of time before shifting <code>topLine</code> text. */
    private long topWait;
    
    /** Index into the topLine to scroll. */
    private int topIndex;

    /** Potentially multiple lines on the bottom when there's more text to scroll off. */
    private String[] bottomLines;
    
    /** Length of time before shifting <code>bottomIndex</code>'s line. */
    private long bottomWait;
    
    /** Index into the <code>bottomLines</code> to scroll. */
    private int bottomIndex;
    
    /** <code>String</code> containing the previous update of the topline .*/
    private String prevTop;
    
    /** <code>String</code> containing the previous update of the bottomline .*/
    private String prevBottom;
    
    /** <code>String</code> containing a line of spaces for clearing a display line */
    private String clearLine;
    
    /** <code>boolean</code> indicating whether to clear the top display line */
    private boolean forceTopClear;
    
    /** <code>boolean</code> indicating whether to clear the bottom display line */
    private boolean forceBottomClear;
    
    /** <code>Object</code> that locks access to the <code>topLine</code> */
    private Object topLock;
    
    /** <code>Object</code> that locks access to the <code>bottomLines</code> */
    private Object bottomLock;
    
    /** <code>boolean</code> indicating whether the top line gets scrolled or not */
    private boolean canTopScroll;
    
    /** <code>String[]</code> containing the list of logical device names */
    private String[] logicalNames;

    /** <code>LineDisplay[]</code> of line display devices to be written */
    private LineDisplay[] displays;
    
    /** Width of the <code>LineDisplay</code> character array. */
    private int width;

    /** Height of the <code>LineDisplay</code> character array. */
    private int height;
    

    // Class Methods

    /** 
     * Returns the initialized <code>LineDisplayManager</code>.
     * 
     * @return <code>LineDisplayManager</code>
     */
    public static LineDisplayManager getInstance() throws JposException {
        // Not synchronized: two first calls on different threads could each build a manager and
        // open the devices twice.
        if (_singleton == null) {
            _singleton = new LineDisplayManager();
            // If no device opens, init leaves available false and start returns at once, so every
            // later setter does nothing.
            _singleton.init();
            _singleton.start();
        }

        return _singleton;
    }

    // Instance Methods

    /** 
     * Initializes the locks and the list of logical names.
     */
    private LineDisplayManager() {
        topLock = new Object();
        bottomLock = new Object();
        // The logical name list can be moved to an xml element if we want
        // to add support for arbitrary display devices that implement the JPos
        // api.  Currently, we use three logical names and expect the devices to
        // be configured in Ultra.
        available = false;
        logicalNames = new String[] {
            LINEDISPLAY1, LINEDISPLAY2, LINEDISPLAY3
        };
        displays = new LineDisplay[logicalNames.length];
    }

    /** 
     * Initializes the line display instance on each configured display device.
     */
    private void init() throws JposException {
        // Settings based on current dimensions of one line display
        topLine = "";
        bottomLines = null;
        // Fallback width when no device opens; it also sizes clearLine below.
        width = 20;
        // clearLine is built once at this width, so it does not follow the width a device reports
        // later.
        clearLine = getPadding("");

        // The first device that fails ends the loop, so later logical names are never tried; the
        // slot of the failed one stays null.
        try {
            int len = logicalNames.length;
            for (int i = 0; i < len; i++) {
                LineDisplay display = init(logicalNames[i]);
                displays[i] = display;
            }
        } catch (JposException e) {
            // The constituent calls already log the appropriate warnings
        }
    }
    
    /** 
     * Initializes the line display instance on the LineDisplay device that
     * corresponds to <code>logicalName</code>.
     * @param logicalName the pos driver logical name
     */
    private LineDisplay init(String logicalName) throws JposException {
        LineDisplay display = new LineDisplay();
        try {
            display.open(logicalName);
            if (LOG.isTraceEnabled()) {
                LOG.trace(logicalName + " openned.");
            }
            // Waits up to 5000 ms for exclusive access before JPOS throws.
            display.claim(5000);
            if (LOG.isTraceEnabled()) {
                LOG.trace(logicalName + " claimed.");
            }
            display.setDeviceEnabled(true);
            if (LOG.isTraceEnabled()) {
                LOG.trace(logicalName + " enabled.");
            }

            // Each opened device overwrites height and width, so the last one opened decides the
            // layout for all of them.
            height = display.getDeviceRows();
            width = display.getDeviceColumns();
            initCharset(display);
            if (LOG.isTraceEnabled()) {
                LOG.trace(height + "x" + width + " -> " + logicalName);
            }

            // One working device is enough to mark the whole manager available.
            available = true;
            
            return display;
        } catch (JposException e) {
            if (LOG.isWarnEnabled()) {
                LOG.warn("Failed to initialize " + logicalName, e);
            }
            throw e;
        }
    }

    protected void initCharset(LineDisplay display) throws JposException {
        // Support the corresponding codepage for the current Locale. 
        // The ultra line displays assume a default charset (from Locale) then 
        // halve the number of characters to display.  We must insure that when
        // the code does not support DBCS but we accommodate by reducing the total
        // number of displayable characters (width really) at any given time.

        // Logging this for debugging
        String list = display.getCharacterSetList();
        if (LOG.isInfoEnabled()) {
            LOG.info("Supported codepages: " + list);
        }
        Locale locale = Locale.getDefault();
        if (LOG.isInfoEnabled()) {
            LOG.info("Default Locale: " + locale);
        }
        // -1 means no codepage is mapped for this locale, so the device default charset and full
        // width are kept.
        int charset = LocaleMap.getCharacterSet(locale);
        if (charset == -1) { return; }
        try {
            if (LOG.isInfoEnabled()) {
                LOG.info("Setting charset = " + charset);
            }
            display.setCharacterSet(charset);
            // Runs only when setCharacterSet succeeded: these displays show half as many
            // characters per line in that charset, e.g. 20 columns become 10.
            width /= 2;
        } catch (JposException e) {
            if (LOG.isWarnEnabled()) {
                LOG.warn("Failed to set characterset: " + charset, e);
            }
        }
    }
    
    private void setCursorUpdate(boolean value) throws JposException {
        int len = logicalNames.length;
        // Stops at the first null slot; init fills slots in order, so null marks the end of the
        // opened devices.
        for (int i = 0; i < len && displays[i] != null; i++) {
            displays[i].setCursorUpdate(value);
        }
    }

    private void clearText() throws JposException {
        int len = logicalNames.length;
        for (int i = 0; i < len && displays[i] != null; i++) {
            displays[i].clearText();
        }
    }

    private void start() throws JposException {
        if (!available) { return; }

        // Both wait values must be set before scheduling, because Timer rejects a period of zero
        // or less.
        setTopLineWait(400L);
        setBottomLineWait(4000L);

        setCursorUpdate(false);
        clearText();

        TimerTask updateDisplay = new TimerTask() {
                public void run() {
                    updateDisplay(); 
                }};
        TimerTask updateToplineBuffer = new TimerTask() {
                public void run() {
                    updateToplineBuffer();
                }
        };
        TimerTask updateBottomlineBuffer = new TimerTask() {
                public void run() {
                    updateBottomlineBuffer();
                }
            };
        
        // At some point if we want to add custom time-driven functionality,
        // we can add it here.  For now, updating is the only reason to wake up.
        Timer displayTimer = new Timer();
        // The periods are read once here; later calls to setTopLineWait or setBottomLineWait do
        // not change this timer.
        displayTimer.schedule(updateToplineBuffer, 0L, topWait);
        displayTimer.schedule(updateBottomlineBuffer, 0L, bottomWait);
        // The redraw runs at the faster of the two rates, 400 ms with these settings, so every
        // top-line shift is shown.
        displayTimer.schedule(updateDisplay, 0L,
                              Math.min(bottomWait, topWait));
    }
    
    /**
     * Method used to cycle the line number being sent to the updateDisplay method.
     */
    protected void updateBottomlineBuffer() {
        synchronized (bottomLock) {
            if (bottomLines == null) { return; }
            
            // Each tick moves to the next bottom line and wraps to 0, so a two-line bottom text
            // alternates every 4000 ms.
            bottomIndex++;
            if (bottomLines.length == bottomIndex) {
                bottomIndex = 0;
            }
        }
    }
    
    /**
     * Method used to cycle the topLine contents being sent to the updateDisplay method.
     */
    protected void updateToplineBuffer() {
        synchronized (topLock) {
            // Scrolling waits until updateDisplay has drawn a new top line at least once, so a
            // fresh line is shown from column 0 first.
            if (!canTopScroll) { return; }
            // Text that fits the width never scrolls.
            if (topLine.length() <= width) { return; }

            topIndex++;

            if (topLine.length() <= topIndex) {
                topIndex = 0;
                // Repeat the line with padding to give a near continous loop.
                char first = topLine.charAt(0);
                // Leading spaces are added only once: after the first wrap the line starts with a
                // space, so it is not padded again and does not keep growing.
                if (! Character.isWhitespace(first)) {
                    StringBuffer pad = new StringBuffer();
                    // width - 1 spaces let the text enter again from the right; with width 20 that
                    // is 19 spaces.
                    for (int i = 0; i < width - 1; i++) {
                        pad.append(" ");
                    }
                    topLine = pad.append(topLine).toString();
                }
            }
        }
    }
    
    /**
     * Returns the spaces needed to fill the display width after the given text,
     * measuring the text by its UTF-8 byte length.
     * @param text displayed text to be padded, if needed, to the width of the 
     * character array.
     * @return the padding spaces, or an empty string if none are needed.
     */
    private String getPadding(String text) {
        byte[] raw = null;
        try {
            raw = text.getBytes("UTF8");
        } catch(UnsupportedEncodingException e) {
            if (LOG.isTraceEnabled()) { LOG.trace("", e); }
            return "";
        }
        // The length is counted in UTF-8 bytes, so multibyte text gets less padding; when the byte
        // count is at or over the width, the result is empty.
        int pad = width - raw.length;
        StringBuffer buf = new StringBuffer();
        for(int i=0; i<pad; i++) {
            buf.append(' ');
        }
        return buf.toString();
    }
    
    /**
     * Gets the display text from the <code>topLine</code> contents.
     * @return <code>String</code> of text to be displayed.
     */
    private String getTopline() {
        synchronized (topLock) {
            // Caps the window at the end of the text; e.g. with 25 characters, index 10 and width
            // 20 it takes 10..25 and pads the rest.
            int end = Math.min(topLine.length(), topIndex + width);
            String substring = topLine.substring(topIndex, end);
            if (substring.length() < width) {
                String pad = getPadding(substring);
                substring = substring.concat(pad);
            }
            return substring;
        }
    }
    
    /**
     * Gets the display text from the <code>bottomLine</code> contents.
     * @return <code>String</code> of text to be displayed.
     */
    private String getBottomline() {
        synchronized (bottomLock) {
            if (bottomLines == null) {
                return "";
            } else {
                // Only lines split by newline are shown; a line longer than the width is not
                // scrolled.
                return bottomLines[bottomIndex];
            }
        }
    }
    
    /**
     * Update the line display
     */
    protected void updateDisplay() {
        synchronized (topLock) {
            String top = getTopline();
            // A blank line is drawn first when the text was replaced or got shorter, so no
            // leftover characters remain.
            if (forceTopClear || 
                (prevTop != null && prevTop.length() > top.length())) {
                display(clearLine, 0, 0);
                forceTopClear = false;
            }
			display(top, 0, 0);
			prevTop = top;
            // Set only after a draw, to let updateToplineBuffer move on from the text just shown.
            canTopScroll = true;
        }
		// The bottom row is index 1, so a display needs at least two rows.
		synchronized (bottomLock) {
			String bottom = getBottomline();
			if (forceBottomClear || 
                (prevBottom != null && prevBottom.length() > bottom.length())) {
				display(clearLine, 1, 0);
				forceBottomClear = false;
			}
			display(bottom, 1, 0);
			prevBottom = bottom;
		}
    }

    public void clear() {
        if (!available) { return; }
        try {
            clearText();
        } catch (JposException e) {
            handleJposException(e);
        }
    }

    public void setTopLine(String line) throws IllegalArgumentException, JposException {
        if (!available) { return; }
        // Newlines are refused because the top line is one scrolling row; a null line throws
        // NullPointerException.
        if (0 <= line.indexOf('\n')) {
            throw new IllegalArgumentException("No newlines allowed in top line");
        }
        synchronized (topLock) {
            topIndex = 0;
            topLine = line;
            forceTopClear = true;
            // Stops the scroll until the next redraw has shown the new text from the start.
            canTopScroll = false;
        }
    }

    public void setTopLineWait(long ms) {
        if (!available) { return; }
        synchronized (topLock) {
            topWait = ms;
            topLock.notify();
        }
    }

    public void setBottomLine(String line) throws JposException {
        if (!available) { return; }
        synchronized (bottomLock) {
            bottomIndex = 0;
            // An empty string gives one empty line, so the bottom row is cleared, not left
            // unchanged.
            bottomLines = line.split("\n");
            if (bottomLines.length == 0) { bottomLines = new String[] {""}; }
            forceBottomClear = true;
        }
    }

    public void setBottomLineWait(long ms) {
        if (!available) { return; }
        synchronized (bottomLock) {
            bottomWait = ms;
            bottomLock.notify();
        }
    }

    public void update(Object topLine, Object bottomLine) throws JposException {
		// A null top value shows the no-selection message instead of an empty row.
		String top = (topLine == null ?
					  ResourceBundleManager.getMessage("no.selection") :
					  topLine.toString());
		String bottom = (bottomLine == null ? "" : bottomLine.toString());
		setTopLine(top);
        setBottomLine(bottom);
    }

    /**
     * Display String text at specified row and column position on the line display.
     * @param text displayed text
     * @param row line display row index (top is 0, the default)
     * @param offset column offset
     */
    protected void display(String text, int row, int offset) {
        // Keeps text writes for the two rows from interleaving on the devices.
        synchronized (displayLock) {
            try {
                displayTextAt(row, offset, text);
            } catch (JposException e) {
                handleJposException(e);
            }
        }
    }

    
    /**
     * Display String text at specified row and column position on the line display.
     * The contents of linedisplay2 and linedisplay3 mirror linedisplay1.
     * @param row top row is 0
     * @param col column offset
     * @param text displayed text
     */
    private void displayTextAt(int row, int col, String text) throws JposException {
        int len = logicalNames.length;
        // The same text goes to every opened device, so they all show the same content.
        for (int i = 0; i < len && displays[i] != null; i++) {
            displays[i].displayTextAt(row, col, text, 0);
        }
    }
     
    protected void handleJposException(JposException e) {
        if (LOG.isWarnEnabled()) {
            LOG.warn("", e);
        }
    }
    
    /**
     * Test method for a logical device name
     * @param logicalName JPos device logical name
     */
    public boolean isAvailable(String logicalName) {
        if (!available) { return false; }

        int index = -1;
        for(int i=0;i<logicalNames.length; i++) {
            if (logicalNames[i].equals(logicalName)) {
                index = i;
                break;
            }
        }
        if (index == -1) { return false; }
        
        // False when the name is unknown or when that device failed to open.
        return (displays[index] != null);
    }
    
}
