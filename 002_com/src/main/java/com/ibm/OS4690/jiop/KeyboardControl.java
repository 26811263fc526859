/*
 * Bridges a JavaPOS POS keyboard to the JIOP back end. It claims the device on a background
 * thread, loads a layout that maps scan codes to function codes, and posts translated keystrokes
 * to the input queue. connectToKeyboard acts only once the claim has succeeded and a layout is
 * loaded, and it is called from both run and setKeyBoardData, so whichever finishes last attaches
 * the listeners. After that, state changes enable or disable the device, queue lock changes switch
 * the light, and shutdown releases and closes it. keyValues maps scan code to function code, and
 * scanCodes is its reverse.
 */
package com.ibm.OS4690.jiop;

import java.io.IOException;
import java.util.Vector;

import jpos.BaseControl;
import jpos.JposException;
import jpos.POSKeyboardControl12;
import jpos.POSKeyboardControl14;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;

final class KeyboardControl
  implements Runnable, IOPShutdownListener, StateChangeListener, QueueStatusChangeListener, DataListener, ErrorListener {
  /**
   * setKeyBoardData loads a 4683 layout when the given file name contains this name and a 4693
   * layout otherwise; both are read from under LayoutPath.
   */
  static final String Layout4683File = "ADXCSCKF.DAT";
  static final String LayoutPath     = "R::ADX_SPGM:";


  private JIOPBackEnd           jiop;
  private short[]               keyValues;
  /**
   * Reverse of keyValues: the index is a function code and the element is a Vector of Integer scan
   * codes mapping to it, or null where none does.
   */
  private Vector[]              scanCodes;
  /**
   * Bitmap of double keys with 16 bits per element, tested by detectDoubleKey.
   */
  private int[]                 doubleKeys;
  private POSKeyboardControl14  keyboard;
  /**
   * closed is set by jiopShutdown and ends the claim loop in run.
   */
  private boolean               keyboardClaimed, closed;
  /**
   * The last accepted key, used by dataOccurred to drop the second half of a double key.
   */
  private int previousKey, previousScanCode;
  private long previousTime;


  KeyboardControl(JIOPBackEnd jiop) {
    this.jiop = jiop;
    keyboardClaimed = false;
    closed = false;


    // Setting JIOP.NoDev leaves keyboard null, so the claim thread never starts and
    // setKeyBoardData ignores layouts.
    if (jiop.getProperties().getProperty("JIOP.NoDev") == null) {

      try {
        keyboard = (POSKeyboardControl14) jiop.getOS4690Accessor().getJavaPOSControlOrService(2);


        if (keyboard != null) {
          new Thread(this, "Keyboard - claim").start();
        }
        else {
          jiop.debug.println("Null POSKeyboardControl!");
        }

      }
      catch (JposException e) {
        keyboard = null;
        jiop.debug.println("Keyboard not attached");
        // Returning here means the shutdown listener is not registered when the device cannot be
        // obtained.
        return;
      }
    }

    jiop.addIOPShutdownListener(null, this);
  }

  /**
   * Claim keyboard.
  */
  public void run() {
    // The first claim waits up to 5000 ms; after a failure each attempt waits 100 ms, with 15 s of
    // sleep between attempts, until the claim succeeds or shutdown sets closed.
    int timeout = 5000;
    while (!keyboardClaimed && !closed) {

      try {
        ((BaseControl) keyboard).claim(timeout);
        keyboardClaimed = true;
      }
      catch (JposException e) {
        jiop.debug.println("Retrying keyboard");
        timeout = 100;
      }

      if (keyboardClaimed) {
        jiop.debug.println("Keyboard acquired");
         connectToKeyboard();
      }
      else {
        try {
          Thread.sleep(15000);
        }
        catch (InterruptedException e1) {
        }
      }
    }
    // jiopShutdown resets only a claimed keyboard, so when shutdown ends the retry loop before a
    // claim, the device is closed here instead.
    if (closed) {
      reset();
    }
  }

  /**
   * Trigger on keyboard input.
  */
  public void dataOccurred(DataEvent event) {
    POSKeyboardControl12 source = (POSKeyboardControl14) event.getSource();
    try {
      int scancode = source.getPOSKeyData();
      int code = translate(scancode);
      long currentTime = System.currentTimeMillis();


      // A second event counts as the other half of a double key when it gives the same function
      // code from a different scan code within 100 ms and that code is flagged in doubleKeys. For
      // example, scan codes 40 and 41 both mapping to function 7 and arriving 30 ms apart post
      // only once. The previous-key fields are then cleared, so a third press counts as a new key.
      if (!(previousKey == code && previousScanCode != scancode && currentTime - previousTime < 100 && detectDoubleKey(code))) {

        previousKey = code;
        previousScanCode = scancode;
        previousTime = currentTime;

        //Pass the key to QUEUE if it is not locked otherwise mark the system busy.
        IOPInputQueue queue = jiop.getInputQueue();
        if (queue.isLocked() == false) {
          queue.postKey(code, scancode, 1);
        } else {
          // While the queue is locked the key is not posted and the system is marked busy instead.
          jiop.setSystemBusy(true);
        }
      } else {
        jiop.debug.println("Double key, second stem");
        previousKey = 0;
        previousScanCode = 0;
        previousTime = 0;
      }
    } catch (JposException jposexc) {
      jiop.trace.caught(this, "KeyboardControl", (short) 0, jposexc);
    }catch (QueueLockedException qle) {
      // the key is dropped when the queue is locked
    }
    finally {
      try {
        // Data events are re-enabled on every path, including after exceptions, so the next key
        // press is still delivered.
        source.setDataEventEnabled(true);
      }
      catch (JposException e1) {
        jiop.trace.caught(this, "KeyboardControl", (short) 0, e1);
      }
    }
  }
  /**
   * Handle errors from device jpos service.
  */
  public void errorOccurred(ErrorEvent event) {
    // Every device error sounds the bad-key tone and dumps the event to the trace.
    jiop.getToneControl().soundBadKey();
    String errorCode = null;
    String errorCodeExtended = null;
    switch (event.getErrorCode()) {
      case 101 :
        errorCode = "JPOS_E_CLOSED";
        break;
      case 102 :
        errorCode = "JPOS_E_CLAIMED";
        break;
      case 103 :
        errorCode = "JPOS_E_NOTCLAIMED";
        break;
      case 104 :
        errorCode = "JPOS_E_NOSERVICE";
        break;
      case 105 :
        errorCode = "JPOS_E_DISABLED";
        break;
      case 106 :
        errorCode = "JPOS_E_ILLEGAL";
        break;
      case 107 :
        errorCode = "JPOS_E_NOHARDWARE";
        break;
      case 108 :
        errorCode = "JPOS_E_OFFLINE";
        break;
      case 109 :
        errorCode = "JPOS_E_NOEXIST";
        break;
      case 110 :
        errorCode = "JPOS_E_EXISTS";
        break;
      case 111 :
        errorCode = "JPOS_E_FAILURE";
        break;
      default :
        errorCode = (new Integer(event.getErrorCode())).toString();
        break;
    }
    errorCodeExtended = (new Integer(event.getErrorCodeExtended())).toString();
    jiop.trace.dump(this, event.toString());
  }

  /**
   * Handle State changes.
  */
  public void stateChanged(StateChangeEvent event) {
    if (!keyboardClaimed) {
      return;
    }

    updateKeyboard(event.getState());
  }

  /**
   * Enables the device and its data events when the state allows keyboard input and the device is
   * disabled, and disables it in the opposite case; otherwise nothing changes, so repeating a
   * state is harmless.
   */
  void updateKeyboard(State state) {
   
    if (state == null || !keyboardClaimed) {
      return;
    }
    try {
      if (state.isKeyboardAllowed() && !((BaseControl) keyboard).getDeviceEnabled()) {
        ((BaseControl) keyboard).setDeviceEnabled(true);
        ((POSKeyboardControl12) keyboard).setDataEventEnabled(true);
      }
      else if (!state.isKeyboardAllowed() && ((BaseControl) keyboard).getDeviceEnabled()) {
        ((BaseControl) keyboard).setDeviceEnabled(false);

      }
    }
    catch (JposException e) {
      jiop.trace.caught(this, "keyboard control exception", (short) 0, e);
    }
  }

  /**
   * Handle the QueueStatusChange event.
   * @param event The Queue Status change event.
  */
  public void queueStatusChange(QueueStatusChangeEvent event) {
    setKeyboardLight(event.isLocked());
  }

  void setKeyboardLight(boolean on) {
    if (!keyboardClaimed) {
      return;
    }
    int[] arg = {1};
    try {
      // A locked queue turns the light on through directIO command 201, and an unlocked one uses
      // 202; both pass the argument 1.
      if (on) {
        jiop.debug.println("Turning keyboard light on");
        ((BaseControl) keyboard).directIO(201, arg, null);
      }
      else {
        jiop.debug.println("Turning keyboard light off");
        ((BaseControl) keyboard).directIO(202, arg, null);
      }
    }
    catch (JposException e) {
      jiop.trace.caught(this, "keyboard direct I/O exception", (short) 0, e);
    }
  }

  int translate(int scancode) {
    int unique;
    // A scan code beyond the loaded table gives 0, the same value setKeyBoardData treats as
    // unmapped.
    if (scancode >= keyValues.length) {
      jiop.trace.dump(this, "Unexpected scancode: " + scancode);
      return 0;
    }

    jiop.debug.println("Layout Lookup: " + ", scancode: " + scancode + ", lookup: " + keyValues[scancode]);

    unique = keyValues[scancode];

    return unique;
  }

  public int getFunctionCode(int scancode) {
    return translate(scancode);
  }

  public int getScanCode(int functionCode) {
    int code = -1;
    // Returns the first scan code registered for the function code, which is the lowest because
    // setKeyBoardData adds them in ascending order. Returns -1 when the code is out of range or
    // unmapped.
    if (functionCode < scanCodes.length && functionCode > -1) {
      Vector vect = scanCodes[functionCode];
      if (vect != null) {
        code = ((Integer) vect.firstElement()).intValue();
      }
    }
    return code;
  }

  public Vector getScanCodes(int functionCode) {
    Vector vect = null;
    // The stored Vector itself is returned, or null when the code is out of range or unmapped.
    if (functionCode < scanCodes.length && functionCode > -1) {
      vect = scanCodes[functionCode];
    }
    return vect;
  }

  void setKeyBoardData(String fileName, short countryCode) {
    if (keyboard == null) {
      jiop.debug.println("Keyboard not attached, ignoring setKeyBoardData");
      return;
    }
    if (fileName.indexOf(KeyboardControl.Layout4683File) != -1)  {
      jiop.debug.println("Loading a 4683 Layout");
      KeyLayout4683Loader loader = new KeyLayout4683Loader(jiop, KeyboardControl.LayoutPath + fileName);

      try {
        KeyLayout4683 layout = loader.load(countryCode);
        jiop.debug.println("Layout name:" + layout.getRecordName());
        keyValues = layout.getMapping();
        doubleKeys = layout.getDoubleKeys();
      }
      catch (IOException e) {
        jiop.trace.caught(this, "Exception loading 4683 keyboard layouts", (short) 0, e);
      }
    }
    else  //Load the 4693 Keyboard layout
    {
      jiop.debug.println("Loading a 4693 Layout");
      KeyLayout4693Loader loader = new KeyLayout4693Loader(jiop, KeyboardControl.LayoutPath + fileName);
      try {
        KeyLayout4693 layout = loader.load(countryCode);
        jiop.debug.println("Layout name:" + layout.getRecordName());
        keyValues = layout.getMapping();
        doubleKeys = layout.getDoubleKeys();
      }
      catch (IOException e) {
        jiop.trace.caught(this, "Exception loading 4693 keyboard layouts", (short) 0, e);
      }
    }
    // After an IOException keyValues keeps the previous layout, or stays null if there was none;
    // in that case the reverse table is not built and connectToKeyboard does nothing.
    if (keyValues != null) {
      // The reverse table is sized by the number of scan codes, so every function code must be
      // below keyValues.length for addScanCodeMapping to index it.
      scanCodes = new Vector[keyValues.length];
      short funcCode;
      for (short scancode = 0; scancode < keyValues.length; scancode++) {
        funcCode = keyValues[scancode];
        if (funcCode != 0) {
          addScanCodeMapping(funcCode, scancode);
        }
      }
    }
    connectToKeyboard();
  }

  void addScanCodeMapping(short funcCode, short scancode) {
    Vector vect = scanCodes[funcCode];
    if (vect == null) {
      vect = new Vector();
      scanCodes[funcCode] = vect;
    }

    vect.addElement(new Integer(scancode));
  }

  void connectToKeyboard() {
    // Both a successful claim and a non-empty layout are required before listeners are attached.
    if (keyboardClaimed && keyValues != null && keyValues.length != 0) {
      jiop.debug.println("Inital connection to keyboard");
      ((POSKeyboardControl12) keyboard).addDataListener(this);
      ((POSKeyboardControl12) keyboard).addErrorListener(this);
      // The current state and queue lock are applied before the listeners are registered, so the
      // device starts in step with them.
      updateKeyboard(jiop.getTableProcessor().getCurrentState());
      setKeyboardLight(jiop.getInputQueue().isLocked());
      jiop.getTableProcessor().addStateChangeListener(this);
      jiop.getInputQueue().addQueueStatusListener(this);
    }
  }

  public boolean detectDoubleKey(int keyIndex) {
    boolean isDouble = false;
    // Bit keyIndex%16 of word keyIndex/16 is tested, counting from the top of a 16-bit word. For
    // example, keyIndex 18 selects word 1, shifts it left by 2, and so tests its 0x2000 bit.
    int tmp = doubleKeys[keyIndex/16];
    tmp = tmp << keyIndex%16;
    tmp &= 0x00008000;
    if (tmp != 0) {
      isDouble = true;
    } else {
      isDouble = false;
    }
    return isDouble;
  }

  public boolean detectDoubleKeyScancode(int scanCode){
    boolean result = false;
    // Function code 0 means unmapped and is never looked up in the bitmap.
    int key = translate(scanCode);
    if(key != 0){
    result = this.detectDoubleKey(key);
    }
    return result;
  }
  public void jiopShutdown() {
    jiop.debug.println("JIOP Shutdown, releasing keyboard");
    closed = true;
    if (keyboard != null && keyboardClaimed) {
      reset();
    }
  }

  /**
   * Release and close the keyboard.
  */
  void reset() {
    // Releases only a claimed device, then closes it and drops the reference; on a JposException
    // both fields keep their values.
    try {
      if (keyboardClaimed) {
        ((BaseControl) keyboard).release();
      }
      ((BaseControl) keyboard).close();
      keyboard = null;
      keyboardClaimed = false;
    }
    catch (JposException e) {
      jiop.trace.caught(this, "Failed to release keyboard", (short) 0, e);
    }
  }
}
