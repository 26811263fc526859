package com.ibm.OS4690.jiop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <P>This class manages the fill-in status message, InputStatus.</P>
 * <P>All of the "set" methods in this class will be called by other classes to update the 
 *	  status message contained in this class.
 *	  After the entire message has been built (row, column, function code, and error code have been set), 
 *	  it is transmitted as the Fill-In Status message to the 4690.</P>
 * <P>Many methods in this class convert int's into Strings so that they may be transmitted 
 *	  as numeric values. For example, if a TXBLOCK is invoked with a USR-BLK (TIOP transmission 
 *	  request) and there are 26 fields in that transmitted block, and the block is transmitted 
 *	  with IOP-DATA-HOLD-SEQ, the "26" would need to be transmitted as two bytes, "2" and "6".  
 *	  Therefore, the int 26 would have to be converted into a String to be transmitted as two 
 *	  individual bytes.</P>
 *
 */
final class InputStatus
{
	
	//private data
	private JIOPBackEnd jiop = null;
		
	/**
	 * Constructor that initializes private data.
	 * @param jiop jiop object containing this object
	 */
	InputStatus(JIOPBackEnd jiop)
	{
		this.jiop = jiop;
	}

	
	//Function Code Methods

/**
 * This method sets the function code to be transmitted in the Fill-In Status message to the 4690.
 * @param code the two-byte function code value.
 */
	void setFunctionCode(short code)
	{
		FunctionCode = code;
	}

	/**
	 * This method sets the Initial State ID to be transmitted in the Fill-In Status message to the 4690.
	 *  
	 * @param initialStateID 	1-4 digit initial state
	 */
	void setInitialState(int initialStateID)
	{
		jiop.debug.println("Status setting initial state: " + initialStateID);
		
		byte[] defaultInitialState = {0x30,0x30,0x30,0x30};
		// Integer.toString gives the decimal digits, which are right-aligned over the '0' fill, so
		// 26 becomes "0026". A value of more than four digits gives a negative offset, and
		// arraycopy then throws. A negative value keeps its '-' sign, so -5 becomes "00-5".
		byte[] tempInt = Integer.toString(initialStateID).getBytes();
		// Reset to all '0' first, so a shorter value does not leave digits from an earlier call in
		// front of it.
		System.arraycopy(defaultInitialState, 0, InitialStateID, 0, InitialStateID.length);
		System.arraycopy(tempInt, 0, 
			InitialStateID, InitialStateID.length- tempInt.length, tempInt.length);
	}

	/**
	 * This method sets the Current State ID to be transmitted in the Fill-In Status message to the 4690.
	 * @param currentStateID 1-4 digit current state
	 */
	void setCurrentState(int currentStateID)
	{
		jiop.debug.println("Status setting current state: " + currentStateID);
		
		byte[] defaultCurrState = {0x30,0x30,0x30,0x30};
		// Same right-aligned zero padding as the initial state: 7 becomes "0007", and more than
		// four digits throws.
		byte[] tempInt = Integer.toString(currentStateID).getBytes();
		System.arraycopy(defaultCurrState, 0, CurrentStateID, 0, CurrentStateID.length);
		System.arraycopy(tempInt, 0, 
			CurrentStateID, CurrentStateID.length - tempInt.length, tempInt.length);
	}

		
	//Origin Device ID Methods
	
	/**
	 * <STRONG>Method currently only accepts inputs from the scanner.</STRONG>
	 * This method sets a value for the Origin Device ID.
	 *
	 */
	void setScannerInput()
	{
		// Overwrites the default origin, which starts as Keyboard (0x31).
		OriginDeviceID = Scanner;
	}

   
   /**
    * If there is a problem with the information transmitted in the previous data block, this method sets
	* the appropriate error code.
	* Otherwise, if there was no error, as indicated by <STRONG>NoError</STRONG>, then the error code value will be a space.
	* @param code A single byte corresponding to the particular error code to be sent to the 
	*	  4690.
	* 
	*/
    void setErrorCode(byte code)
	{
		ErrCode1 = code;
	}

    /**
	 * @return true if a error code has been set, false otherwise
	 */
	boolean isErrorCodeSet()
	{
		// ErrCode1 starts as 0x20, which equals NoError, so this returns false until a different
		// code is set.
		if(ErrCode1 == NoError)
			return false;
		else
			return true;
	}
    
	/**
	 * @return the error code
	 */
	byte getErrorCode()
	{
		return ErrCode1;
	}
	
	/**
	 * 
	 * This method sets the Manager Key Flag.
	 * @param isManagerKey if the indicator is to indicate that the current h_key press is 
	 * 	  associated with a manager key.
	 */
	void setManagerKey(boolean isManagerKey)
	{
		if(isManagerKey)
			ManagerKeyFlag = ManKey;
		else
			ManagerKeyFlag = NoManKey;

	}
    
    /**
     * This method sets the Keyed Label Flag
     * @param isKeyedLabel	if is to indicate that the key pressed corresponds to a key label
     */
    void setKeyedLabel(boolean isKeyedLabel)
	{
		if(isKeyedLabel)
			KeyedLabelFlag = KeyLabel;
		else
			KeyedLabelFlag = NoKeyLabel;

	}
    
   /**
    * 
 	* The tab order of the last field
	* in the first transmitted block when the opreator tabs out of this block. 
	* For a transmission without a DEVICE-STATE or DEVICE-STATE-END level in the 
	* USER-BLOCK application data, the entry should be zero; otherwise, it should be the VAR.ID-STRING 
	* entry number of the last MM-PU logical device of the TYPE text field of the base field of the first 
	* transmitted USER-BLOCK, or zero if the first block does not contain a MM-PU logical device of the 
	* TYPE-text field of the base field of the first transmitted USER-BLOCK, or zero if the first block does
	* not contain a DEVICE-STATE or DEVICE-STATE-END level.
    * @param lastActiveField
    */
   void setTabOrderOfLastActiveField(int lastActiveField)
   {
   		jiop.debug.println("Status setting tab order " + lastActiveField);
   		
	   byte[] defaultTabOrder = {0x30,0x30,0x30};
	   // Three-digit field: 5 becomes "005", and a value of 1000 or more makes the offset negative
	   // and throws.
	   byte[] tempInt = Integer.toString(lastActiveField).getBytes();
	   System.arraycopy(defaultTabOrder, 0, tabOrderOfLastActiveField, 0, tabOrderOfLastActiveField.length);
	   System.arraycopy(tempInt, 0, 
		   tabOrderOfLastActiveField, tabOrderOfLastActiveField.length - tempInt.length, tempInt.length);
   }
   
   /**
    * Sets the cursor position row.<br>
	* <br>The row number in which the cursor will be when the transmission block is completed. 
	* Integer >= 1 - lower right corner of the Cursor domain. If 0, keep the cursor where it is. 
	* If the transmitted field/test-block is longer than one line, specifies the row in which the
	* cursor will be when the entire field/test-block has been filled in - the lower right corner.
	* @param cursorPos - cursor position row
	*/
	void setCursorRowPosition(int cursorPos)
	{
		jiop.debug.println("Status cursor row position" + cursorPos);
		
		byte[] defaultPosition = {0x30,0x30,0x30};
		// Three digits, zero padded: row 12 becomes "012". A value of 0 is sent as "000".
		byte[] tempInt = Integer.toString(cursorPos).getBytes();
		System.arraycopy(defaultPosition, 0, cursorPositionRow, 0, cursorPositionRow.length);
		System.arraycopy(tempInt, 0, 
			cursorPositionRow, cursorPositionRow.length - tempInt.length, tempInt.length);
	}


	/**
	 * Sets the cursor position column.<br>
	 * <br>The column number in which the cursor will be when the transmission block is completed. 
	 * Integer >= 1 - lower right corner of the Cursor domain. If 0, keep the cursor where it is. 
	 * If the transmitted field/test-block is longer than one line, specifies the column in which the
	 * cursor will be when the entire field/test-block has been filled in - the lower left corner.
	 * @param cursorPos - cursor position column
	 */
	void setCursorColumnPosition(int cursorPos)
	{
		jiop.debug.println("Status cursor column position" + cursorPos);
		
		byte[] defaultPosition = {0x30,0x30,0x30};
		// Three digits, zero padded, like the row: column 40 becomes "040".
		byte[] tempInt = Integer.toString(cursorPos).getBytes();
		System.arraycopy(defaultPosition, 0, cursorPositionColumn, 0, cursorPositionColumn.length);
		System.arraycopy(tempInt, 0, 
			cursorPositionColumn, cursorPositionColumn.length - tempInt.length, tempInt.length);
	}
      
   //Number of fields in sequence
   /**
    * This method sets the number of fields in the current sequence.
    * @param numFieldSetLength number of fields in the sequence
    */
	void setNumberOfFieldsInSequence(int numFieldSetLength)
	{
		jiop.debug.println("Status number of fields" + numFieldSetLength);
		
		byte[] defaultNumFields = {0x30,0x30,0x30};
		// Three digits, zero padded: 26 fields become "026", which is the "2" and "6" of the class
		// example behind a leading '0'.
		byte[] tempInt = Integer.toString(numFieldSetLength).getBytes();
		System.arraycopy(defaultNumFields, 0, 
			numberOfFieldsInSequence, 0, numberOfFieldsInSequence.length);
		System.arraycopy(tempInt, 0, numberOfFieldsInSequence, 
			numberOfFieldsInSequence.length- tempInt.length, tempInt.length);
	}
	
	/**
	 * Converts the contents of this object into the proper byte[]. 
	 * @return InputStatus object as a byte[]
	 */
    byte[] toByteArray() 
    {
    	byte[] ret = null;
    	
    	// The write order below is the byte layout of the Fill-In Status message. Reordering or
    	// inserting a write shifts every later field.
    	ByteArrayOutputStream os = new ByteArrayOutputStream();

    	os.write(StartQuote);
    	os.write(StatusFunctionCode);
    	
    	for(int i=0;i<InitialStateID.length;i++)
    		os.write(InitialStateID[i]);

		for(int i=0;i<CurrentStateID.length;i++)
			os.write(CurrentStateID[i]);

		os.write(OriginDeviceID);
		os.write(ManagerKeyFlag);
		os.write(KeyedLabelFlag);
		// ByteArrayOutputStream.write(int) keeps only the low-order 8 bits, so just one byte of
		// this short goes into the message.
		os.write(FunctionCode);
		os.write(ErrCode1);
		
		// The tab order, cursor row, cursor column and field count (12 bytes) are only appended
		// while a full-screen table is loaded. The message is therefore 17 bytes without them and
		// 29 bytes with them.
		if( jiop.getTableProcessor().isFullScreenTableLoaded() )
		{
			for(int i=0;i<tabOrderOfLastActiveField.length;i++)
				os.write(tabOrderOfLastActiveField[i]);
		
			for(int i=0;i<cursorPositionRow.length;i++)
				os.write(cursorPositionRow[i]);
		
			for(int i=0;i<cursorPositionColumn.length;i++)
				os.write(cursorPositionColumn[i]);
			
			for(int i=0;i<numberOfFieldsInSequence.length;i++)
				os.write(numberOfFieldsInSequence[i]);  
		}

    	os.write(EndQuote);
    	
    	try
    	{
    		os.flush();
    		// If an IOException is caught here, ret stays null and null is returned. Callers get
    		// either the whole message or null.
    		ret = os.toByteArray();
    	}
		catch(java.io.IOException e)
		{
    		jiop.trace.caught(this,"ByteArrayOutputStream", (short) 0, e );
		}
		finally
		{
			try {if(os != null) os.close();}
			catch(IOException e){ jiop.trace.caught(this,"ByteArrayOutputStream", (short) 0, e ); }	
		}
			
		return ret;
    }
	
	//data
	byte StartQuote = 0x22;
	byte StatusFunctionCode = 0x20;
	
   /**
	 * Tab key values.
	 */
	
   static final byte NoTabKey = 0x20;
   static final byte TbForward = 0x31;
   static final byte TbBackward = 0x32;
   	  
	/**
	 * Four ASCII digits, '0'-filled; setInitialState rewrites all four on each call.
	 */
	byte[] InitialStateID = {0x30,0x30,0x30,0x30};
	byte[] CurrentStateID = {0x30,0x30,0x30,0x30};
	  	  
    /**
     * Defaults to Keyboard; the origin device constants below are the values this byte takes.
     */
    byte OriginDeviceID = 0x31;
       
    static final byte Keyboard = 0x31;
	static final byte OCRWand = 0x32;
    static final byte Scanner = 0x33;
    static final byte MagWand = 0x34;
    	   
    /**
     * Holds NoManKey or ManKey, as chosen by setManagerKey.
     */
    byte ManagerKeyFlag = 0x30;
      
    static final byte NoManKey = 0x30;
    static final byte ManKey = 0x31;

	/**
	 * Holds NoKeyLabel or KeyLabel, as chosen by setKeyedLabel.
	 */
	byte KeyedLabelFlag  = 0x30;

	static final byte  NoKeyLabel = 0x30;
	static final byte KeyLabel = 0x31;
	  
	  /**
	   * set by the call to setFunctionCode(short code)
	   */
	short FunctionCode;
	  
    /**
     * Starts as NoError (a space), so a message built before setErrorCode reports no error.
     */
    byte ErrCode1 = 0x20;
      
	/**
	 * Three ASCII digits. This and the cursor and field-count arrays are sent only when a
	 * full-screen table is loaded.
	 */
	byte[] tabOrderOfLastActiveField  = {0x30,0x30,0x30};
      
    byte[] cursorPositionRow = {0x30,0x30,0x30};
    byte[] cursorPositionColumn = {0x30,0x30,0x30};
      
	  
    //Stand-alone Error Codes
   static final byte NoError = 0x20;
   /**
    * Each error code is a single ASCII byte written as ErrCode1; NoError is the space.
    */
   static final byte Erej = 0x31;
   static final byte Ellg = 0x32;
   static final byte Elst = 0x33;
   static final byte Evlg = 0x34;
   static final byte Evsm = 0x35;
	static final byte Emrq = 0x36;
	static final byte Emna = 0x37;
	static final byte Edrq = 0x38;
	static final byte Edna = 0x39;
	static final byte Emxp = 0x61;
	static final byte Emod = 0x62;
	static final byte Eufc = 0x63;
   
	byte[] numberOfFieldsInSequence = {0x30,0x30,0x30};
	    
    byte EndQuote = 0x22;

}
