package com.ibm.retail.AEF.workstation;

import java.io.Serializable;

/**
 * This class implements all the fields associated with a key that is
 * sent from the push buttonbar.
 */

public class KeyCode implements Serializable
{    
    //The actual raw scan code.
    protected int rawScanCode;
    //The logical key code
    protected int logicalKeyCode;
    //The attached data for this key.  Can be null if no data exists.
    protected String dataString;
    //Indicates that the key was a double key.
    protected boolean doubleKey;
    //indicates that the key is a function key.
    protected boolean functionKey;
    
    /**
     * Default constructor.
     */
    public KeyCode() { 
    }

    /**
     * Constructs a key code with all the fields set.
     */
    public KeyCode (
    	int rawScanCode,
        int logicalKeyCode,
        String dataString,
        boolean doubleKey,
        boolean functionKey
    ) 
    {
        // No check on the values; dataString may be null when the key carries no data.
        this.rawScanCode = rawScanCode;
        this.logicalKeyCode = logicalKeyCode;
        this.dataString = dataString;
        this.doubleKey = doubleKey;
        this.functionKey = functionKey;
    }

    /**
     * Returns the logical key code.
     * @return int logical key code
     */
    public int getLogicalKeyCode() {
        return logicalKeyCode;
    }

    /**
     * Returns the raw scancode for the key pressed.
     * @return int the raw scan code
     */
    public int getRawScanCode() {
        return rawScanCode;
    }

    /**
     * Returns the data string attached to the key.
     * @return String The data string attached to the key.
     */
    public String getDataString() {
        return dataString;
    }

    /**
     * Returns true if a function key was pressed.
     * @return boolean true if function key was pressed.
     */
    public boolean isFunctionKey() {
        return functionKey;
    }

    /**
     * Returns true if a double key was pressed.
     * @return boolean true if a double key was pressed.
     */
    public boolean isDoubleKey() {
        return doubleKey;
    }

    /**
     * Sets the logical key code for this key.
     * @param value The logical key code for this key.
     */
    public void setLogicalKeyCode(int value) {
        logicalKeyCode = value;
    }

    /**
     * Sets the raw scan code.
     * @param value the raw scan code
     */
    public void setRawScanCode(int value) {
        rawScanCode = value;
    }

    /**
     * Sets the data string that is attached to this key
     * @param value The data string attached to this key.
     */
    public void setDataString(String value) {
        dataString = value;
    }

    /**
     * Sets the function key flag.
     * @param value The value to set the function key to.
     */
    public void setFunctionKey(boolean value) {
        functionKey = value;
    }

    /**
     * Sets the double key flag.
     * @param value The value to set the double key to.
     */ 
    public void setDoubleKey(boolean value) {
        doubleKey = value;
    }
}
