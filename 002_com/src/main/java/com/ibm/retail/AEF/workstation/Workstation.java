package com.ibm.retail.AEF.workstation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/** The Workstation interface consists of methods that deal with the standard workstation peripherals, such as the keyboard,
 * line display, printer and electronic journal, magnetic stripe reader, etc.
 */
public interface Workstation extends Remote {
   public static final String CLASS_KEY =     "Workstation";
   /**
    * Keylock positions for setKeyLockPosition and getKeyLockPosition; they run from 0 to 3 and
    * must keep distinct values.
    */
   public static final int PHYSICAL_POSITION = 0;
   public static final int LOCKED_POSITION = 1;
   public static final int NORMAL_POSITION = 2;
   public static final int SUPERVISOR_POSITION = 3;
   //PTR station codes
   public static final int PTR_S_JOURNAL=1;
   public static final int PTR_S_RECEIPT=2;
   public static final int PTR_S_SLIP=4;
   //PTR barcode symbology codes
   public static final int PTR_BCS_UPCA=101;
   public static final int PTR_BCS_UPCE=102;
   /**
    * JAN8 and EAN8 share 103, and JAN13 and EAN13 share 104, so a switch on these codes cannot
    * list both names of a pair as separate cases.
    */
   public static final int PTR_BCS_JAN8=103;     // Synonym for PTR_BCS_EAN8
   public static final int PTR_BCS_EAN8=103;
   public static final int PTR_BCS_JAN13=104;    // Synonym for PTR_BCS_EAN13
   public static final int PTR_BCS_EAN13=104;
   public static final int PTR_BCS_TF=105;       // (Discrete 2 of 5)
   public static final int PTR_BCS_ITF=106;      // (Interleaved 2 of 5)
   public static final int PTR_BCS_Codabar=107;
   public static final int PTR_BCS_Code39=108;
   public static final int PTR_BCS_Code93=109;
   public static final int PTR_BCS_Code128=110;

   public static final int PTR_BCS_UPCA_S=111;   // UPC-A with supplemental barcode
   public static final int PTR_BCS_UPCE_S=112;   // UPC-E with supplemental barcode

   public static final int PTR_BCS_UPCD1=113;    // UPC-D1
   public static final int PTR_BCS_UPCD2=114;    // UPC-D2
   public static final int PTR_BCS_UPCD3=115;    // UPC-D3
   public static final int PTR_BCS_UPCD4=116;    // UPC-D4
   public static final int PTR_BCS_UPCD5=117;    // UPC-D5

   public static final int PTR_BCS_EAN8_S=118;   // EAN 8 with supplemental barcode
   public static final int PTR_BCS_EAN13_S=119;  // EAN 13 with supplemental barcode

   public static final int PTR_BCS_EAN128=120;   // EAN 128
   public static final int PTR_BCS_OCRA=121; 
   public static final int PTR_BCS_OCRB=122;

   /**
    * Two-dimensional symbologies start at 201 and PTR_BCS_OTHER is 501, leaving gaps so that code
    * ranges do not overlap.
    */
   public static final int PTR_BCS_PDF417=201;
   public static final int PTR_BCS_MAXICODE=202;

   public static final int PTR_BCS_OTHER=501;

   // Alignment parameters for barcode printing
   /** position the barcode to the left of the page
    *
    */
   public static final int PTR_BC_LEFT=-1;
   /** position the barcode to the center of the page
    *
    */
   public static final int PTR_BC_CENTER=-2;
   /** position the barcode to the right of the page
    *
    */
   public static final int PTR_BC_RIGHT=-3;

   // Text position parameter for barcode printing

    public static final int PTR_BC_TEXT_NONE=-11;
    public static final int PTR_BC_TEXT_ABOVE=-12;
    public static final int PTR_BC_TEXT_BELOW=-13;

   // Alignment parameters for bitmap printing


   public static final int PTR_BM_ASIS=-11;      // Print the bit image "as is", without any scaling
                                                 // or compression.  If the width is smaller than
                                                 // the bit image, the right side of the image is
                                                 // clipped.  The value of alignment is ignored.

    /**Sends a process request to the processing server to interpet the keysequence just as if the keyboard had been used.<br>
    * @param keySequence the keysequence that will be processed
    * @exception AEFException if an error occurred configuring the keyboard device.
    */
    public void sendKeySequence(String keySequence) throws AEFException, RemoteException;

   /**
    * Sends again the last keysequence sent locally or remotely.<br>
    * @exception AEFException if an error occurred
    */
    public void resendLastKeySequence() throws AEFException, RemoteException;

   /**
    * Retrieves the last key sequency sent to AEF from keyboard consumer threads
    * @see #resendLastKeySequence
    * @return the last key sequence sent
    */
    public String getLastKeySequence() throws RemoteException;

    /**
    * retrieves a KeyCode object by its ID
    * @param keyCodeID an integer representing the requested Key
    * @return the requested KeyCode Object
    */
    public KeyCode getKeyCode(int keyCodeID) throws RemoteException;
    
    /**
     * These five methods expose the KeyboardMapper operations through the remote Workstation and
     * follow the same contract of int codes and a Vector of scancodes.
     */
    public int getLogicalKeyCode(int rawScanCode) throws RemoteException;
    
    public int getRawScanCode(int logicalKeyCode) throws RemoteException;

    /**
     * The Vector may hold more than one scancode only when a double key serves the logical
     * keycode.
     */
    public Vector getRawScanCodes(int logicalKeyCode) throws RemoteException;

    public boolean isRawScanCodeDoubleKey(int scanCode) throws RemoteException;

    public boolean isLogicalKeyCodeDoubleKey(int keyCode) throws RemoteException;
        
    /**
    * sets the input devices lock flags locally or remotely.<br>
    * @param locked if true, will not allow input processing, if fale, will allow input processing.
    */
    public void setInputDevicesLocked(boolean locked) throws AEFException, RemoteException;

    /** returns true if SetInputDevicesLocked has been run last to set the lock flag.<br>
      */
    public boolean getInputDevicesLocked() throws AEFException, RemoteException;

    /**Prompts a user with a message and gets their input.<br>
      * @param text Text that the user can modify.  This text will not be returned to the calling process
      * @param prompt Text that will prompt the user
      * @param row Starting row to prompt from
      * @param column Starting column to prompt from
      * @param timeout How long to wait for a user response before timing out.  If timeout is 0,
      *                the method blocks until the user ends the prompt.
      * @param option  Specifies whether the user should edit the existing text in the prompt.
      *                LINE_DISPLAY_PROMPT_WRAP
      *                LINE_DISPLAY_PROMPT_NO_WRAP
      * @param fieldA  fieldA will contain the text formatted according to the displays <code>screenFormat</code>.
      * @param fieldB  fieldB will contain the unformatted text of the prompt area.
      * @param fieldC  fieldC will contain the unformatted text of the text entire line display area.
      * @param fieldD  fieldD will contain the formatted text of the entire screen area.
      *
      * @return  The returned from the prompt
      */
      public String lineDisplayPrompt(String text, String prompt, int row, int column, int timeout, int option, String fieldA, String fieldB, String fieldC, String fieldD) throws AEFException, RemoteException;

   /**Prompts a user with a message and gets their input.<br>
      * @param prompt Text that will prompt the user
      * @param row Starting row to prompt from
      * @param column Starting column to prompt from
      * @param timeout How long to wait for a user response before timing out.  If timeout is 0,
      *                the method blocks until the user ends the prompt.
      * @param option  Specifies whether the user should edit the existing text in the prompt.
      *                LINE_DISPLAY_PROMPT_WRAP
      *                LINE_DISPLAY_PROMPT_NO_WRAP
      * @param fieldA  fieldA will contain the text formatted according to the displays <code>screenFormat</code>.
      * @param fieldB  fieldB will contain the unformatted text of the prompt area.
      * @param fieldC  fieldC will contain the unformatted text of the text entire line display area.
      * @param fieldD  fieldD will contain the formatted text of the entire screen area.
      *
      * @return  The returned from the prompt
      */
      public String lineDisplayPrompt(String prompt, int row, int column, int timeout, int option, String fieldA, String fieldB, String fieldC, String fieldD) throws AEFException, RemoteException;

      /**Sets the text of a window.<br>
         * @param text this text will be displayed in the upper left corner of the window.
         * @param window this is the window name to set the text on
         * @param row the row where the text is to be placed
         * @param column the column where the text is to be placed
         * @param clearText indicates if any existing text in that window should be cleared
         *
         */
        public void setLineDisplayText(String text, String window, int row, int column, boolean clearText) throws AEFException, RemoteException;

      /**Sets the text of the text window.<br>
      * @param text this text will be displayed in the upper left corner of the text window
      * @param row the row where the text is to be placed
      * @param column the column where the text is to be placed
      * @param clearText indicates if any existing text in that window should be cleared
      *
      */
      public void setLineDisplayText(String text, int row, int column, boolean clearText) throws AEFException, RemoteException;

    /**Clears the text window.
    * @param windowID the linedisplay window to be cleared
    */
    public void clearLineDisplay(String windowID) throws AEFException, RemoteException;

    /**Clears the text window.<br>
    */
    public void clearLineDisplay() throws AEFException, RemoteException;

    /**
    * Prints a barcode symbology.<br>
    *
    * @param barcodeSymbology      identifies the bar code symbology
    * @param barcodeData           identifies the data to be encoded into the bar code
    * @param barcodeHeight         height of the bar code
    * @param barcodeWidth          width of the horizontal rows of the bar code
    * @param alignment             LEFT, RIGHT, or CENTER justification of the barcode
    * @param textPosition          position of the text.  
    *                              PTR_BC_TEXT_NONE (text should not be printed)
    *                              PTR_BC_TEXT_ABOVE (text should be above the barcode)
    *                              PTR_BC_TEXT_BELOW (text should be below the barcode)
    * @param printerQueue          barcode will be printed to the journal or each wstation
    *                              occupied by this employee.  printerQueue will determine
    *                              in which wstation / which position the barcode is printed.
    *
    *
    */
    public void printBarCode(int barcodeSymbology, String barcodeData, int barcodeHeight, int barcodeWidth, int alignment, int textPosition, int printerQueue) throws RemoteException, AEFException;

   /**
    * printBitmap<br>
    * If the printer is using a journal, the bitmap will be printed only to the journal
    * If the printer is using a form, the bitmap will be printed to all 3 positions
    *
    * @param bitmapNumber           identifies the bitmap to be printed
    * @param printerQueue           wstation that bitmap should be printed to
    * @param width                  width to print the bitmap.
    * @param alignment              LEFT, CENTER, or RIGHT justification of the bitmap.
    */
    public void printBitmap(int bitmapNumber, String printerQueue, int width,
                           int alignment) throws RemoteException, AEFException;

    /**
    * Prints a line of text.<br>
    *
    * @param printerQueue identifies the receipt, journal, or slip.
    * @param data         identifies the text to be printed.
    *
    */
    public void printLine(int printerQueue, java.lang.String data) throws RemoteException, AEFException;

    /**
    * Emulates a magnetic stripe reader swipe data.<br>
    *
    * @param track1Data   identifies the track 1 data
    * @param track2Data   identifies the track 2 data
    * @param track3Data   identifies the track 3 data
    */
    public void swipeMSR(byte[] track1Data, byte[] track2Data, byte[] track3Data) throws RemoteException, AEFException;

    /**
    * Emulates a magnetic stripe reader swipe data.<br>
    *
    * @param track1Data   identifies the track 1 data
    * @param track2Data   identifies the track 2 data
    * @param track3Data   identifies the track 3 data
    */
    public void swipeMSR(String track1Data, String track2Data, String track3Data) throws RemoteException, AEFException;

    /**
    * set system specific session.
    * @param session
    * @throws RemoteException
    * @throws AEFException
    */
    public void setSession(AEFSession session) throws RemoteException, AEFException;

    /**
    * get session currently set.
    * @return session
    * @throws RemoteException
    */
    public AEFSession getSession() throws RemoteException;

    /**
     * Expects one of the position constants from PHYSICAL_POSITION through SUPERVISOR_POSITION.
     */
    public void setKeyLockPosition(int position) throws RemoteException, AEFException;

    public int getKeyLockPosition() throws RemoteException, AEFException;

    /**
     * Pairs with hasPendingMessage, which callers can check first before reading.
     */
    public String readPendingMessage() throws RemoteException;

    public boolean hasPendingMessage() throws RemoteException;
    
    /**
     * Key consumers are registered and removed as objects, so removal needs the same consumer that
     * was added.
     */
    public void addKeyConsumer(KeyConsumer consumer) throws RemoteException;
    
    public void removeKeyConsumer(KeyConsumer consumer) throws RemoteException;
        
    /**
     * Marks whether input is pending for the key consumers.
     */
    public void setInputPending(boolean pendingInput) throws RemoteException;

}
