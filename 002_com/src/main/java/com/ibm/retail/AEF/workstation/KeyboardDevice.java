package com.ibm.retail.AEF.workstation;

import com.ibm.retail.AEF.device.LineDisplayHook;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

/**
 * Contains the common elements required to be implemented by all
 * AEF keyboard device objects.  The data flow from the workstation
 * device is not controlled by the keyboard device object.
 */

public interface KeyboardDevice
{
    /**
     * The name under which an implementation is looked up via class mapping.
     */
    public static final String CLASS_KEY = "KeyboardDevice"; 

    /** 
     * Displays a prompt on the line display device and waits for the
     * input from the workstation device.  The end of this method
     * can occur in three possible situation: Enter key is pressed,
     * or an enterable function key has been pressed, or the
     * timeout has expired.  This method will display a numeric keypad
     * on the PC that allows the user to key into the LCD display.  This
     * technique is not recommended since it prevents a display of 
     * big text characters on the LCD display.  This mode is only
     * intended to be used when the display is not available (TRM) or
     * when you do not care about displaying big text characters.
     * 
     * When this method returns without exception, the caller should 
     * test for enterable key first to determine if the contents of 
     * the return value are valid.
     * 
     * @param hook The actual line display hook that is the source and
     *        responsible for displaying text on the LCD.  
     * @param row The display row of the LCD to display the message.
     * @param column The display column of the LCD to display the message.
     * @param entryMaxCount The maximum number of digits that can be entered.
     * @param seconds The number of seconds after the last keystroke before
     * the input method returns.
     * @param message The message to display on immediately
     * @param title The title to use on a confirmation dialog only used if
     * maximum number of digits has been entered.  This text is also used on
     * the title bar of the virtual keypad GUI displayed.
     * @return The string containing the actual characters that were keyed into
     * the prompt.
     * @throws AEFException Indicates that a problem has occurred with the
     * system.
     */    
    public String lineDisplayPrompt(
            LineDisplayHook hook,
            int row,
            int column,
            int entryMaxCount,
            int seconds,
            String message,
            String label,
            String title,
            String defaultValue) throws AEFException;

    /**
     * Sets the AEF session for this object.  The AEF session contains
     * information about the terminal number, etc and is used by the
     * AEF device objects to determine the current terminal.  A single
     * AEF session must be set for each AEF device object.
     * @param session The AEF session to associate with this AEF device object
     */
    public void setSession(AEFSession session);
    
    /**
     * Adds a new key consumer to this push buttonbar device class.<br>
     * <br>
     * Once a KeyConsumer is added, the keyPress method on the keyconsumer 
     * will be called for every key press received from JIOP.  If the 
     * KeyConsumer returns false from the keyPress method, other consumers 
     * will NOT receive the key code.  If a KeyConsumer returns true from the 
     * keyPress method, the other consumers will receive the key.  If the last 
     * consumer returns true, then the key will be dropped.  
     * <br><br>
     * Any number of consumers can receive the key if all consumers return true.
     * @param keyConsumer The consumer to add to the list.
     */
    public void addKeyConsumer(KeyConsumer keyConsumer);

    /**
     * Removes a specific key consumer from this push buttonbar device.
     * @param keyConsumer The consumer to remove from the list.
     */
    public void removeKeyConsumer(KeyConsumer keyConsumer);

}
