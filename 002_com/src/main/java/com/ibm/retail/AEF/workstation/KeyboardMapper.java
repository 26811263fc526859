package com.ibm.retail.AEF.workstation;

import com.ibm.retail.AEF.session.AEFSession;

import java.util.Vector;

/** The KeyboardMapper interface provides trivial methods for mapping raw scancodes to and from logical keycodes.
 * <br>you can get more detailed information on keycodes and scancodes from the AEFKeyboard class*/
public interface KeyboardMapper {
   /**
    * Key name for this interface, in the same style as Workstation.CLASS_KEY.
    */
   static final String CLASS_KEY = "KeyboardMapper";
   
   /** returns "raw" scan code for logical keyboard keycode
    * 
    * @param code the keyboard code to map
    * 
    * @return the scanscode corresponding to this logical keycode
    *  
    */
   public int getRawScanCode(int code);       //assumes either a code or a keyelement on the AEFKeyboard class
   /** returns AEF keyboard keycode for "raw" scancode
    * 
    * @param code the scanscode to map
    * 
    * @return the AEFKeyboard keycode corresponding to this scanscode
    * 
    */
   public int getLogicalKeyCode(int code);    //returns a code or a keyelement on the AEFKeyboard class
  /** returns a vector of ints, each represents a raw scancode for a logical keycode.  This will contain more than 1 code only when the 
    * keycode is represented by a 'double' key, ie '*' on standard telephone is both PF12 and Clr
    * 
    * @param logicalkeycode the keyboard code to map
    * 
    * @return a vector containing the scancodes corresponding to this logical keycode
    */
   public Vector getRawScanCodes( int logicalkeycode );      //returns a vector of ints representing the scancodes
   /** returns true if the scancode represents a keypress that represents more than 1 keycode, ie '*' key on telephone
    * 
    * @param code the scancode of the key
    * 
    * @return boolean indicating whether or not this scancode represents a 'double' key
    */
   public boolean isRawScanCodeDoubleKey(int code);
   /** returns true if the logical keycode is one represented by a 'double' key, ie PF12 or Clr
    * 
    * @param code the logical keyboard code of the key
    * 
    * @return boolean indicating whether or not this keycode is represented by a 'double' key
    */
   public boolean isLogicalKeyCodeDoubleKey(int code);
   
   /**
    * The mapper has no use without a session; implementations resolve codes through it.
    */
   public void setSession(AEFSession session);
   
   public AEFSession getSession();

}
