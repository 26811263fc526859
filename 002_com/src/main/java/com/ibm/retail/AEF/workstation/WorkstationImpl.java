package com.ibm.retail.AEF.workstation;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.TerminalSystemMessages;
import com.ibm.retail.AEF.device.HookContext;
import com.ibm.retail.AEF.device.InputHook;
import com.ibm.retail.AEF.device.KeylockHook;
import com.ibm.retail.AEF.device.LineDisplayHook;
import com.ibm.retail.AEF.device.MSRHook;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import jpos.JposException;
import jpos.services.POSPrinterService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the implementation, in standard Java language, of the workstation. It communicates with JavaPOS
 * implementations of POS peripheral devices. The implementation of one AEF Workstation is specific to one
 * AEF session. This class is not necessarily thread safe.
 */

public class WorkstationImpl extends AEFRemoteObject implements com.ibm.retail.AEF.workstation.Workstation
{
   // socket timeout values looked up for this class name
   public static int SOCKET_READ_TIMEOUT = AEFRemoteObject.getClientSocketReadTimeout( WorkstationImpl.class.getName() );
   public static int SOCKET_CONNECT_TIMEOUT = AEFRemoteObject.getClientSocketConnectTimeout( WorkstationImpl.class.getName() );
   
    static String copyright() {
        return  "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }

    /** Log for tracing */
    private static Log log = LogFactory.getLog(WorkstationImpl.class);

    /** The session for which this workstation implementation instance is local. */
    protected AEFSession session = null;

    /** Key sequence driver. */
    protected KeySequenceDriver keySeqDriver;

    /** Last key sequence received */
    protected String lastSequence;

    /** Keyboard mapper */
    protected KeyboardMapper keyboardMapper;

    /** Set true when input devices (such as the scanners) are locked */
    protected boolean inputDevicesLocked = false;

    /** Used for logging. The session ID is set when setSession() is called. */
    protected AEFMessage msg = new AEFMessage();

    /** Used for access to JavaPOS devices. */
    protected DeviceRegistry deviceRegistry;

    /** Standard Keyboard device */
    protected KeyboardDevice keyboard;

    /** Line display devices (the hooks to control the line display devices) */
    protected Hashtable lineDisplayHooks = new Hashtable();

    /** JavaPOS printer reference */
    protected POSPrinterService14 printerService;
    
    //
    // Constructors
    //

    /**
     * Full constructor.
     * @throws java.rmi.RemoteException
     * @throws com.ibm.retail.si.util.AEFException
     */
    public WorkstationImpl() throws RemoteException, AEFException {
        // The object is exported with port 0 and the socket timeouts looked up for this class, so
        // remote calls to every workstation share those timeouts.
        super( 0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
        if (log.isTraceEnabled()) {
            log.trace("+Enter WorkstationImpl()");
        }

        // Both helpers come from the factory by name; if either is null, the key sequence and key
        // mapping methods below quietly do nothing or return their defaults.
        keySeqDriver = (KeySequenceDriver)FactoryImpl.createObject("KeySequenceDriver");
        keyboardMapper = (KeyboardMapper)FactoryImpl.createObject("KeyboardMapper");

        if (log.isTraceEnabled()) {
            log.trace("-Exit WorkstationImpl()");
        }
    }

    
    //
    // Public methods
    //

    /**
     * Send a sequence of keystrokes for this workstation to the key sequence driver.
     *
     * @param sequence The key sequence to be received for the workstation.
     */
    public void sendKeySequence(String sequence) throws AEFException, RemoteException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.sendKeySequence(" + sequence + ")");
            log.trace(msg);
        }

        if (keySeqDriver != null)
        {
            // This is recorded before the driver is called, so a sequence that makes the driver
            // throw can still be replayed by resendLastKeySequence.
            lastSequence = sequence;

            // Send the key sequence
            keySeqDriver.sendKeySequence(sequence);

            // Log the session trace message
            if (session != null) {
                // A failed session trace must not fail the key sequence, so its RemoteException is
                // swallowed.
                try {
	            if (session.isSessionTraceEnabled(1)) {
			   session.sessionTrace(1, "Key Sequence={" + sequence + "}");
                    }
		} catch (java.rmi.RemoteException re) {
		  // fall through
                }
            }
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.sendKeySequence()");
            log.trace(msg);
        }
    }

    /**
     * Re-send the last key sequence received by this workstation.
     */
    public void resendLastKeySequence() throws AEFException, RemoteException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.resendKeySequence()");
            log.trace(msg);
        }

        // Nothing is sent until at least one sequence has been received.
        if (lastSequence != null) {
            sendKeySequence(lastSequence);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.resendKeySequence()");
            log.trace(msg);
        }
    }

    /**
     * Get the last key sequence received by this workstation
     */
    public String getLastKeySequence() throws java.rmi.RemoteException {
        return lastSequence;
    }

    /**
     * Get the key code for the raw scan code (the value actually sent from the keyboard hardware)
     * and return a KeyCode object which describes the key. If no keyboard mapper is available
     * then a null is returned.
     *
     * @param rawscancode
     *
     * @return KeyCode object describing the logical key or null.
     */
    public KeyCode getKeyCode(int rawscancode) throws java.rmi.RemoteException {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.getKeyCode(" + rawscancode + ")");
            log.trace(msg);
        }

        KeyCode retVal = null;
        if (keyboardMapper != null) {

            int logicalVal = keyboardMapper.getLogicalKeyCode(rawscancode);
            // Only the low byte of the logical value goes into the key string, so a value of 0x141
            // gives the same one-character string as 0x41.
            byte bytes[] = {(byte)logicalVal};
            String logicalKeyString = new String(bytes);
            // Logical values from 0x3D up to 0xFF are flagged as function codes; 0x3C and below,
            // and 0x100 and above, are not.
            boolean fcode = logicalVal > 0x3C && logicalVal < 0x100;
            boolean doubleKey = isLogicalKeyCodeDoubleKey(logicalVal);
            retVal = new KeyCode(rawscancode, logicalVal, logicalKeyString, doubleKey, fcode);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.getLogicalKeyCode()");
            log.trace(msg);
        }

        return retVal;
    }

    /**
     * Get the logical key code (key value) for the raw scan code (the value actually sent from
     * the keyboard hardware). If no keyboard mapper is available then a zero is returned.
     * @param rawscancode
     * @return int The logical key id.
     */
    public int getLogicalKeyCode(int rawscancode) throws java.rmi.RemoteException {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.getLogicalKeyCode(" + rawscancode + ")");
            log.trace(msg);
        }

        int retVal = 0;

        if (keyboardMapper != null) {
            retVal = keyboardMapper.getLogicalKeyCode(rawscancode);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.getLogicalKeyCode()");
            log.trace(msg);
        }

        return retVal;
    }

    /**
     * Get the raw scan code (the value actually sent from the keyboard hardware) for the logical
     * code. If no keyboard mapper is available then a negative one is returned.
     * @param logicalcode
     * @return int The raw scan code
     */
    public int getRawScanCode(int logicalcode) throws java.rmi.RemoteException {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.getRawScanCode(" + logicalcode + ")");
            log.trace(msg);
        }

        int retVal = -1;

        if (keyboardMapper != null) {
            retVal = keyboardMapper.getRawScanCode(logicalcode);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.getRawScanCode()");
            log.trace(msg);
        }

        return retVal;
    }

    /**
     * Get a vector of all raw scan codes mapped to the logical key id.
     * @param logicalcode The logical key id.
     * @return Vector Vector of raw scan codes, or null if no keyboard mapper is available.
     */
    public Vector getRawScanCodes(int logicalcode) throws java.rmi.RemoteException {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.getRawScanCodes(" + logicalcode + ")");
            log.trace(msg);
        }

        Vector retVal = null;

        if (keyboardMapper != null) {
            retVal = keyboardMapper.getRawScanCodes(logicalcode);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.getRawScanCodes()");
            log.trace(msg);
        }

        return retVal;
    }

    /**
     * Determine whether or not the mapping for the raw scan code is flagged as a double key.
     * @param scancode The raw scan code value to test.
     * @return boolean true if the key mapping flags the key as a double key, false, otherwise.
     */
    public boolean isRawScanCodeDoubleKey(int scancode) throws java.rmi.RemoteException {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.isRawScanCodeDoubleKey(" + scancode + ")");
            log.trace(msg);
        }

        boolean retVal = false;

        if (keyboardMapper != null) {
            retVal = keyboardMapper.isRawScanCodeDoubleKey(scancode);
        }

        if (log.isDebugEnabled()) {
            msg.setMessage("  double = " + retVal);
            log.debug(msg);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.isRawScanCodeDoubleKey()");
            log.trace(msg);
        }

        return retVal;
    }

    /**
     * Determine whether or not the mapping for the logical key code is flagged as a double key.
     * @param keycode The logical key id.
     * @return boolean true if the key mapping flags the key as a double key, false, otherwise.
     */
    public boolean isLogicalKeyCodeDoubleKey(int keycode) throws java.rmi.RemoteException {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.isLogicalKeyCodeDoubleKey(" + keycode + ")");
            log.trace(msg);
        }

        boolean retVal = false;

        if (keyboardMapper != null) {
            retVal = keyboardMapper.isLogicalKeyCodeDoubleKey(keycode);
        }

        if (log.isDebugEnabled()) {
            msg.setMessage("  double = " + retVal);
            log.debug(msg);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.isLogicalKeyCodeDoubleKey()");
            log.trace(msg);
        }

        return retVal;
    }

    /**
     * Prevent (lock) or allow (unlock) input from the input devices (scanners, keyboard,
     * MSR and scale) of this workstation whose hooks are installed.
     */
    public void setInputDevicesLocked(boolean locked) throws AEFException, RemoteException
    {
        // Each hook is tried even when an earlier one fails. Failures are chained through
        // setPreviousException, so the last one thrown carries the earlier ones, and one exception
        // reports all of them.
        AEFException ex = null;
        InputHook hook = null;
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.setInputDevicesLocked(" + locked + ")");
            log.trace(msg);
        }

        try {
            // Unlike sendKeySequence, there is no null check here, so setSession must be called
            // before this method.
            if (session.isSessionTraceEnabled(1)) {
               session.sessionTrace(1, "Input devices locked = " + locked + ".");
            }
        } catch (java.rmi.RemoteException re) {
           // ignore
        }


        // Attempt to lock/unlock all input devices

        hook = (InputHook)HookContext.getSessionHook(session, "Scanner1Hook1"); // Scanner
        if (hook != null)
        {
            try {
                hook.setInputLocked(locked);
            } catch (AEFException aefex) {
                if (ex == null) {
                    ex = aefex;
                } else {
                    aefex.setPreviousException(ex);
                    ex = aefex;
                }
            }
        }

        hook = (InputHook)HookContext.getSessionHook(session, "Scanner2Hook1"); // Second scanner
        if (hook != null)
        {
            try {
                hook.setInputLocked(locked);
            } catch (AEFException aefex) {
                if (ex == null) {
                    ex = aefex;
                } else {
                    aefex.setPreviousException(ex);
                    ex = aefex;
                }
            }
        }

        hook = (InputHook)HookContext.getSessionHook(session, "POSKeyboard1Hook1"); // Keyboard
        if (hook != null)
        {
            try {
                hook.setInputLocked(locked);
            } catch (AEFException aefex) {
                if (ex == null) {
                    ex = aefex;
                } else {
                    aefex.setPreviousException(ex);
                    ex = aefex;
                }
            }
        }

        hook = (InputHook)HookContext.getSessionHook(session, "MSR1Hook1"); // MSR
        if (hook != null)
        {
            try {
                hook.setInputLocked(locked);
            } catch (AEFException aefex) {
                if (ex == null) {
                    ex = aefex;
                } else {
                    aefex.setPreviousException(ex);
                    ex = aefex;
                }
            }
        }

        hook = (InputHook)HookContext.getSessionHook(session, "Scale1Hook1"); // Scale
        if (hook != null)
        {
            try {
                hook.setInputLocked(locked);
            } catch (AEFException aefex) {
                if (ex == null) {
                    ex = aefex;
                } else {
                    aefex.setPreviousException(ex);
                    ex = aefex;
                }
            }
        }
        // The flag is recorded before any hook failure is thrown, so getInputDevicesLocked reports
        // the requested state even when some devices did not change.
        inputDevicesLocked = locked;
        if (ex != null) {
            throw ex;
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.setInputDevicesLocked()");
            log.trace(msg);
        }

    }

    /**
     * Determine if input devices are locked for this workstation.
     * @return boolean the value last passed to setInputDevicesLocked().
     */
    public boolean getInputDevicesLocked() throws AEFException, RemoteException{
        return inputDevicesLocked;
    }

    /**
     * Prompt a user at the workstation to enter data on the customer line display.
     * @param displayLogicalName
     * @param promptText
     * @param row
     * @param startCol
     * @param endCol
     * @param maxLen
     * @param doneFCode
     * @param clearFCode
     * @param cancelFCode
     * @param maskChar
     * @return String containing the operators entered data
     */
    public String lineDisplayPrompt(String displayLogicalName, String promptText, int row, int startCol, int endCol,
    int maxLen, String doneFCode, String clearFCode, String cancelFCode, String maskChar)
        throws AEFException, RemoteException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.lineDisplayPrompt(" + displayLogicalName + ", "
			   + promptText + ", " + row + ", " + startCol + ", " + endCol + ", "+ maxLen + ", "
			   + doneFCode + ", " + clearFCode + ", " + cancelFCode + ", " + maskChar + ")");
            log.trace(msg);
        }

        try {
            if (session.isSessionTraceEnabled(1)) {
               session.sessionTrace(1, 
			   "WorkstationImpl.lineDisplayPrompt(" + displayLogicalName + ", "
			   + promptText + ", " + row + ", " + startCol + ", " + endCol + ", "+ maxLen + ", "
			   + doneFCode + ", " + clearFCode + ", " + cancelFCode + ", " + maskChar + ")");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        String result = null;

        // The devices are loaded lazily, so this works even when setSession could not get a device
        // registry at the time.
        if (deviceRegistry == null)
        {
            initDevices();
        }

        // The prompt is always written at row 1, column 1 with a clear first; row and startCol
        // only set where input is taken. This throws when the hook is missing before the check
        // below is reached.
        setLineDisplayText(displayLogicalName, promptText, 1, 1, true);
        LineDisplayHook lineDisplayHook = (LineDisplayHook)lineDisplayHooks.get(displayLogicalName);

        if (lineDisplayHook!= null)
        {
            result = keyboard.lineDisplayPrompt(lineDisplayHook,
					row, startCol, endCol,
 					maxLen, doneFCode,
 					clearFCode, cancelFCode,
 					maskChar);

            // The keyboard returns null when the operator cancels, and that is reported as error
            // -264 rather than as a null result.
            if (result == null) {
                throw new AEFException(-264, "Operator canceled data input");
            }

            if (log.isTraceEnabled()) {
                msg.setMessage("-Exit WorkstationImpl.lineDisplayPrompt()");
                log.trace(msg);
            }
            return result;
        }
        else {
            throw new AEFException(-254, 0,
                    "WorkstationImpl.lineDisplayPrompt Error: Device hook not installed.");
        }
    }

    /**
     * Overloaded lineDisplayPrompt for default line display 1. Prompts a user at the workstation
     * to enter data on the customer line display.
     * @param promptText
     * @param row
     * @param startCol
     * @param endCol
     * @param maxLen
     * @param doneFCode
     * @param clearFCode
     * @param cancelFCode
     * @param maskChar
     * @return String containing the operators entered data
     */
    public String lineDisplayPrompt(String promptText, int row, int startCol, int endCol, int maxLen,
                String doneFCode, String clearFCode, String cancelFCode, String maskChar)
                throws AEFException, RemoteException
    {
        return lineDisplayPrompt("LineDisplay1", promptText, row, startCol, endCol, maxLen,
            doneFCode, clearFCode, cancelFCode, maskChar);
    }

    /**
     * Write text to the customer line display.
     * @param displayLogicalName
     * @param text
     * @param row
     * @param col
     * @param clear true if the line display should be cleared before the display of text
     */
    public void setLineDisplayText(String displayLogicalName, String text, int row, int col, boolean clear)
    throws AEFException, RemoteException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.setLineDisplayText(" + displayLogicalName + ", "
			   + text + ", " + row + ", " + col + ", " + clear + ")");
            log.trace(msg);
        }

        try {
            if (session.isSessionTraceEnabled(1)) {
               session.sessionTrace(1, "WorkstationImpl.setLineDisplayText("
			   + displayLogicalName + ", " + text + ", " + row + ", " + col + ", " + clear + ")");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        // The hook is looked up before any lazy initDevices call, so a hook is never found until
        // the devices have been loaded at least once; setSession does that load.
        LineDisplayHook lineDisplayHook = (LineDisplayHook)lineDisplayHooks.get(displayLogicalName);

        if (lineDisplayHook != null)
        {
            if (deviceRegistry == null)
            {
                initDevices();
            }

            lineDisplayHook.setLineDisplayText(text, row, col, clear);

            if (log.isTraceEnabled()) {
                msg.setMessage("-Exit WorkstationImpl.setLineDisplayText()");
                log.trace(msg);
            }

            return;
        }
        else {
            throw new AEFException(-254, 0,
                    "WorkstationImpl.setLineDisplayText() Error: Device hook not installed.");
        }
    }

    /**
     * Overloaded setLineDisplayText for default line display 1. Write text to the customer line
     * display.
     * @param text
     * @param row
     * @param col
     * @param clear true if the line display should be cleared before the display of text
     */
    public void setLineDisplayText(String text, int row, int col, boolean clear)
                throws AEFException, RemoteException
    {
        setLineDisplayText("LineDisplay1", text, row, col, clear);
    }

    /**
     * Clear a customer line display.
     */
    public void clearLineDisplay(String displayLogicalName)
    throws AEFException, RemoteException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.clearLineDisplay()");
            log.trace(msg);
        }

        try {
            if (session.isSessionTraceEnabled(1)) {
               session.sessionTrace(1, "WorkstationImpl.clearLineDisplay()");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        LineDisplayHook lineDisplayHook = (LineDisplayHook)lineDisplayHooks.get(displayLogicalName);

        if (lineDisplayHook !=null)
        {
            if (deviceRegistry == null)
            {
                initDevices();
            }

            lineDisplayHook.clearLineDisplay();

            if (log.isTraceEnabled()) {
                msg.setMessage("-Exit WorkstationImpl.clearLineDisplay()");
                log.trace(msg);
            }
        }
        else {
            throw new AEFException(-254, 0,
                    "WorkstationImpl.clearLineDisplay() Error: Device hook not installed.");
        }
    }

   /**
     * Overloaded clearLineDisplay for default line display 1. Clear a customer line display.
     */
    public void clearLineDisplay() throws AEFException, RemoteException
    {
        clearLineDisplay("LineDisplay1");
    }

    /**
     * Print a barcode on this workstation's printer. See the JavaPOS documentation for more detail.
     * This method requires that the printer device is redirected.
     *
     * @param Station JavaPOS printer station to print to. See JavaPOS documentation.
     * @param data Data to be printed in the barcode.
     * @param symbology JavaPOS barcode symbology. See JavaPOS documentation.
     * @param width Width of barcode in dots on the printer. See JavaPOS documentation.
     * @param height - Height of barcode in dots on the printer. See JavaPOS documentation.
     * @param alignment Alignment of barcode. See JavaPOS documentation.
     * @param textPosition Position relative to the barcode where the text version of the barcode data
     * is to be printed. See JavaPOS documentation.
     */
    public void printBarCode
        (int Station, String data, int symbology, int width, int height, int alignment, int textPosition)
        throws RemoteException, AEFException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.printBarCode(" + Station + ", " + data + ", "  + symbology +
                ", " + width + ", " + height + ", " + alignment + ", " + textPosition + ")");
            log.trace(msg);
        }

        // ensure the printer device is redirected
        if (!((AEFSessionImpl)session).isDeviceRedirected(14))
        {
            AEFException ae = new AEFException(-313, 0,
                "ERROR: WorkstationImpl.printBarCode() can not be invoked because the printer device is not redirected. ");
            throw ae;
        }

        try {
            if (session.isSessionTraceEnabled(1)) {
               session.sessionTrace(1, "WorkstationImpl.printBarCode(" + Station + ", " + data + ", "  + symbology +
                ", " + width + ", " + height + ", " + alignment + ", " + textPosition + ")");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        try
        {
            printerService.printBarCode(Station, data, symbology, width, height, alignment, textPosition);
        }
        catch(jpos.JposException jpe)
        {
            AEFException ae = new AEFException(-259, 0,
							       "ERROR: WorkstationImpl.printBarCode() caught a javaPOS exception : " + jpe.toString());
            // The JavaPOS exception is kept as the cause so the device error code is not lost
            // behind the generic -259.
            ae.initCause(jpe);
            throw ae;
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.printBarCode()");
            log.trace(msg);
        }
    }

    /**
     * Print a bitmap file that resides on the workstation machine.
     * See JavaPOS documentation for details on supported graphics formats.
     * This method requires that the printer device is redirected.
     *
     * @param Station JavaPOS printer station to print to. See JavaPOS documentation.
     * @param filename The bitmap file to be printed.
     * @param width bitmap width
     * @param alignment bitmap alignment
     */
    public void printBitmap(int Station, String filename, int width, int alignment)
    throws RemoteException, AEFException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.printBitmap(" + Station + ", " + filename + ", " + width + ", " + alignment + ")");
            log.trace(msg);
        }

        // ensure the printer device is redirected
        if (!((AEFSessionImpl)session).isDeviceRedirected(14))
        {
            AEFException ae = new AEFException(-313, 0,
                "ERROR: WorkstationImpl.printBitmap() can not be invoked because the printer device is not redirected. ");
            throw ae;
        }

        try {
            if (session.isSessionTraceEnabled(1)) {
               session.sessionTrace(1, "WorkstationImpl.printBitmap(" + Station + ", " + filename + ", " + width + ", " + alignment + ")");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        try
        {
            printerService.printBitmap(Station, filename, width, alignment);
        }
        catch(jpos.JposException jpe)
        {
            AEFException ae = new AEFException(-259, 0,
            "ERROR: WorkstationImpl.printBitmap() caught a javaPOS exception : " + jpe.toString());
            ae.initCause(jpe);
            throw ae;
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.printBitmap()");
            log.trace(msg);
        }
    }

    /**
     * Print a line of text on this workstation's printer.
     *
     * @param Station JavaPOS printer station to print to. See JavaPOS documentation.
     * @param data Data to print.
     */
    public void printLine(int Station, String data) throws RemoteException, AEFException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.printLine(" + Station + ", " + data + ")");
            log.trace(msg);
        }

        // ensure the printer device is redirected
        if (!((AEFSessionImpl)session).isDeviceRedirected(14))
        {
            AEFException ae = new AEFException(-313, 0, 
		    "ERROR: WorkstationImpl.printLine() can not be invoked because the printer device is not redirected. ");
            throw ae;
        }

        try {
            if (session.isSessionTraceEnabled(1)) {
                session.sessionTrace(1, "WorkstationImpl.printLine(" + Station + ", " + data + ")");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        try
        {
            if (printerService == null) {
                if (deviceRegistry == null) {
                    initDevices();
                }
                if (deviceRegistry == null) {
                    throw new AEFException(-254, 0,
                        "WorkstationImpl.printLine() Error: Printer device is not available.");
                }
                if (printerService == null) {
                    printerService = (POSPrinterService14)deviceRegistry.newDeviceAccessor("POSPrinter1").getDeviceService();
                }
            }
            printerService.printNormal(Station, data);
        }
        catch(jpos.JposException jpe)
        {
            AEFException ae = new AEFException(-259, 0,
            "ERROR: WorkstationImpl.printLine() caught a javaPOS exception : " + jpe.toString());
            ae.initCause(jpe);
            throw ae;
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.printLine()");
            log.trace(msg);
        }
    }

    /**
     * Simulate an MSR card swipe.
     */
    public void swipeMSR(byte[] track1Data, byte[] track2Data, byte[] track3Data)
    throws RemoteException, AEFException
    {
        String track1Str = null;
        String track2Str = null;
        String track3Str = null;

        // ensure the MSR device is redirected
        if (!((AEFSessionImpl)session).isDeviceRedirected(1))
        {
            AEFException ae = new AEFException(-313, 0,
                "ERROR: WorkstationImpl.swipeMSR() can not be invoked because the MSR device is not redirected. ");
            throw ae;
        }

        // The track strings are built only when some tracing is on; otherwise they stay null and
        // the log lines below print null for them.
        if (log.isTraceEnabled() || session.isSessionTraceEnabled(1))
        {
            StringBuffer buf = new StringBuffer();

            // convert track 1 to string if necessary
            if (track1Data != null)
            {
               // Track 1 is traced as raw characters, with no digit offset.
               for (int i = 0; i < track1Data.length; i++) {
                  buf.append((char)track1Data[i]);
               }
               track1Str = new String(buf);
               buf = new StringBuffer();
            }


            // convert track 2 to string if necessary
            if (track2Data != null)
            {
               for (int i = 0; i < track2Data.length; i++) {
                  // Track 2 and 3 bytes hold digit values, so 0x30 is added to make them printable
                  // for tracing; a byte of 5 shows as '5'. The cast back to byte keeps the sum
                  // within one byte.
                  buf.append( (char)(byte)(track2Data[i] + 0x30) );
               }
               track2Str = new String(buf);
               buf = new StringBuffer();
            }

            // convert track 3 to string if necessary
            if (track3Data != null)
            {
               for (int i = 0; i < track3Data.length; i++) {
                  buf.append( (char)(byte)(track3Data[i] + 0x30) );
               }
               track3Str = new String(buf);
            }
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.swipeMSR(" + track1Str + ", " + track2Str + ", " + track3Str + ")");
            log.trace(msg);
        }

        try {
            if (session.isSessionTraceEnabled(1))
            {
               session.sessionTrace(1,
                     "WorkstationImpl.swipeMSR(" + track1Str + ", " + track2Str + ", " + track3Str + ")");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        // The MSR hook is found per session on every call and is not cached like the line display
        // hooks.
        MSRHook msrHook = (MSRHook)HookContext.getSessionHook(session, "MSR1Hook1");
        if (msrHook != null)
        {
            msrHook.swipe(track1Data, track2Data, track3Data);
            return;
        }
        else {
            throw new AEFException(-254, 0,
                    "WorkstationImpl.swipeMSR() Error: Device hook not installed.");
        }
    }

    /**
     * Simulate an MSR card swipe.
     */
    public void swipeMSR(String track1Data, String track2Data, String track3Data)
    throws RemoteException, AEFException
    {
        // ensure the MSR device is redirected
        if (!((AEFSessionImpl)session).isDeviceRedirected(1))
        {
            AEFException ae = new AEFException(-313, 0,
            "ERROR: WorkstationImpl.swipeMSR() can not be invoked because the MSR device is not redirected. ");
            throw ae;
        }

        byte track1[] = null;
        byte track2[] = null;
        byte track3[] = null;

        // An empty string is treated the same as null, so that track is passed on as null rather
        // than as an empty array.
        if (track1Data!= null && track1Data.length() > 0) {
            track1 = track1Data.getBytes();
        }
        if (track2Data!= null && track2Data.length() > 0)
        {
            track2 = track2Data.getBytes();

            // substract '0' from each character in track 2
            for (int i = 0; i < track2.length; i++)
            {
               // Track 2 is turned from characters into digit values, the reverse of the tracing
               // step in the byte overload: "5" becomes the byte 5. Track 1 is passed on as plain
               // characters.
               track2[i] -= (byte)'0';
            }
        }
        if (track3Data!= null && track3Data.length() > 0)
        {
            track3 = track3Data.getBytes();

            // substract '0' from each character in track 3
            for (int i = 0; i < track3.length; i++)
            {
               track3[i] -= (byte)'0';
            }
        }
        swipeMSR(track1, track2, track3);
    }

    /**
     * Set the session associated with this workstation implementation and pass it on to the
     * key sequence driver, keyboard mapper and keyboard device.
     */
    public void setSession(AEFSession session) throws RemoteException, AEFException
    {
        // The session is stored before anything else, because initDevices below reads this field.
        // A null session throws here.
        this.session = session;
        msg.setSessionID(session.getTerminalNumber());

        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.setSession(" + session + ")");
            log.trace(msg);
        }

        if (keySeqDriver != null) {
            keySeqDriver.setSession(session);
        }

        if (keyboardMapper != null) {
            keyboardMapper.setSession(session);
        }

        // The devices load only on the first call with no registry, so calling again with a
        // different session keeps the old hooks, keyboard and printer.
        if (deviceRegistry == null) {
           initDevices();
        }

        // The keyboard exists only if initDevices found a registry.
        if (keyboard != null) {
           keyboard.setSession(session);
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.setSession(" + session + ")");
            log.trace(msg);
        }
    }

    /**
     * Get the session associated with this workstation implementation.
     */
    public AEFSession getSession() throws RemoteException {
        return session;
    }


    //
    // Protected methods
    //

    /**
     * Initialize and acquire references to the needed devices.
     * @throws java.rmi.RemoteException
     * @throws com.ibm.retail.si.util.AEFException
     */
    protected void initDevices() throws AEFException, RemoteException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.initDevices()");
            log.trace(msg);
        }

        try {
            // A null registry leaves every device unset, and the line display, keyboard and
            // printer calls then fail or do nothing, so the next use tries the load again.
            deviceRegistry = ((AEFSessionImpl)session).getDeviceRegistry();
            if (deviceRegistry != null)
            {
               Object hook;

	       // Load the the line display hooks for this device
	       hook = HookContext.getSessionHook(session, "LineDisplayHook1");
	       if (hook != null) {
	           // Hook names are mapped to the logical names callers pass, LineDisplay1 and
	           // LineDisplay2; any other name finds no hook and gets error -254.
	           lineDisplayHooks.put("LineDisplay1", hook);
	       }

	       hook = HookContext.getSessionHook(session, "LineDisplay2Hook1");
	       if (hook != null) {
	           lineDisplayHooks.put("LineDisplay2", hook);
	       }

	       // Load the standard keyboard device
	       keyboard= new KeyboardDeviceImpl("POSKeyboard1", deviceRegistry, 
							  this,100);

               // Get the printer device accessor.
               if (((AEFSessionImpl)session).isDeviceRedirected(14))
               {
                  DeviceAccessor printerAccessor =
                     deviceRegistry.newDeviceAccessor("POSPrinter1");
                  printerService = (POSPrinterService14)printerAccessor.getDeviceService();
               }
               else {
                  log.warn("Workstation printer service is unavailable. Printer is not redirected.");
               }
            }
        } catch(JposException jpe) {
            AEFException ex = new AEFException(-259, 0,
            "ERROR: WorkstationImpl.initDevices() caught a JavaPOS exception : " +  jpe.toString());
            ex.initCause(jpe);
            throw ex;
        }
        if (log.isTraceEnabled()) {
            msg.setMessage("-Exit WorkstationImpl.initDevices()");
            log.trace(msg);
        }

    }

    /**
     * Set the keylock position.
     *
     * @param position The new keylock setting (0-3)
     * @throws AEFException positon is invalid.
     * @throws AEFException Keylock hook not installed
     * @throws java.rmi.RemoteException
     */
    public void setKeyLockPosition(int position) throws java.rmi.RemoteException, AEFException
    {
        if (log.isTraceEnabled()) {
            msg.setMessage("+Enter WorkstationImpl.setKeyLockPosition(" + position + ")");
            log.trace(msg);
        }

        try {
            if (session.isSessionTraceEnabled(1)) {
               session.sessionTrace(1, "Overriding keylock position to " + position + ".");
            }
        } catch (java.rmi.RemoteException re) {
            // ignore
        }

        if (log.isDebugEnabled()) {
            msg.setMessage("WorkstationImpl.setKeyLockPosition(" + position + ")");
            log.debug(msg);
        }

        // Only positions 0 to 3 are accepted; anything else fails with -111 before the hook is
        // looked up.
        if (position >= PHYSICAL_POSITION && position <= SUPERVISOR_POSITION)
        {
            KeylockHook hook = (KeylockHook)HookContext.getSessionHook(session, "KeylockHook1");
            if (hook == null) {
                throw new AEFException(-254, 0,
                        "WorkstationImpl.setKeyLockPosition(" + position + ") Error: Device hook not installed.");
            }
            hook.setKeyLockPosition(position);
        }
        else {
            throw new AEFException(-111, 0,
                "WorkstationImpl.setKeyLockPosition(" + position + ") INVALID_ARGUMENT.");
        }

        if (log.isTraceEnabled()) {
            msg.setMessage("-Enter WorkstationImpl.setKeyLockPosition()");
            log.trace(msg);
        }
    }

    /**
     * Get the current keylock position.
     * @return int The current keylock position.
     * @throws AEFException Keylock hook not installed
     * @throws java.rmi.RemoteException
     */
    public int getKeyLockPosition() throws java.rmi.RemoteException, AEFException
    {
        KeylockHook hook = (KeylockHook)HookContext.getSessionHook(session, "KeylockHook1");
        if (hook == null) {
            throw new AEFException(-254, 0,
                    "WorkstationImpl.getKeyLockPosition() Error: Device hook not installed.");
        }
        return hook.getKeyPosition();
    }

    public void addKeyConsumer(KeyConsumer c) throws java.rmi.RemoteException
    {
      // Consumers are silently dropped if the keyboard has not been created yet, that is, before
      // the devices load.
      if (keyboard != null) {
	keyboard.addKeyConsumer(c);
      }
    }

    public void removeKeyConsumer(KeyConsumer c) throws java.rmi.RemoteException
    {
      if (keyboard != null) {
	keyboard.removeKeyConsumer(c);
      }
    }

    /**
     * Read the pending TSMs from Memory
     *
     * @return The formatted TSMs, or null if they could not be read.
     * @throws java.rmi.RemoteException
     */

    public String readPendingMessage() throws java.rmi.RemoteException
    {
        // This local hides the msg field, so the logging message object is not touched here.
        String msg = null;
        try {
           msg = TerminalSystemMessages.readMsgPendMessage();
        }
        catch (FlexosException flosex) {
           log.error("Could not read the terminal pending messages", flosex);
        }
        catch (Throwable t) {
           log.error("Could not read the terminal pending messages", t);
        }
        return msg;
    }

   /**
     * Determine whether the terminal has pending TSMs.
     *
     * @return true if the message pending light is on, false otherwise or on error.
     * @throws java.rmi.RemoteException
     */

    public boolean hasPendingMessage() throws java.rmi.RemoteException
    {
        boolean msg = false;
        try {
           msg = TerminalSystemMessages.isMsgPendLightOn();
        }
        catch (FlexosException flosex) {
           log.error("Could not determine if the terminal has pending messages", flosex);
        }
        catch (Throwable t) {
           log.error("Could not determine if the terminal has pending messages", t);
        }
        return msg;
    }

    public void setInputPending(boolean pending) throws java.rmi.RemoteException {
       // There is no null check here, unlike the other key sequence driver calls, so this throws
       // if the factory returned no driver.
       keySeqDriver.setInputPending(pending);
    }

}
