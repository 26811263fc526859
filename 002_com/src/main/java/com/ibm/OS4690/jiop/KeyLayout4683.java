/*
 * Holds one 4683 keyboard layout record, filled in field by field by KeyLayout4683Loader; the
 * getters hand out the loaded arrays themselves, not copies.
 */
package com.ibm.OS4690.jiop;

/* package */ final class KeyLayout4683
{
    static final int RECORD_SIZE = 380;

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
    short   keyvalue[] = new short[256];
    int 	doublekey[] = new int[16];
    short   debug[][]   = new short[40][2];
    String	keyboardname;	
	short	keypad;
	short	keybdtype;
	byte	unused;
}
