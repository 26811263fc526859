/*
 * Holds one 4693 keyboard layout record, filled in by KeyLayout4693Loader, with more fields than
 * the 4683 form; the getters return the loaded arrays themselves, so callers share them with this
 * object.
 */
package com.ibm.OS4690.jiop;

/* package */ final class KeyLayout4693
{
    static final int RECORD_SIZE = 768;

    String getRecordName()
    {
        return keyboardname.trim();
    }

    short[] getMapping()
    {
        return keyvalue;
    }

    int[] getDoubleKeys()
    {
        return doublekey;
    }

    // Layout of the keyboard:
    short   keyvalue[]    = new short[512];
    int 	doublekey[]   = new int[16];
    short   pairflags[]   = new short[45];
    byte    reserved[]    = new byte[162];
    byte	double0;
    byte	clickflg;
    byte	typematic;
    short	typerate;
    short   fatfinger;
    String	keyboardname; 
	short	keypad;
	short	keybdtype;
	byte	keypadflag;
}
