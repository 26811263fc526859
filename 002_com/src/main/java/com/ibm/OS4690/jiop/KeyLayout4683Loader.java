/*
 * Reads fixed-size 4683 keyboard layout records from the table file named at construction: load
 * seeks to a record by index, then reads each field in file order into a new KeyLayout4683, with
 * helper readers for the arrays.
 */
package com.ibm.OS4690.jiop;

import java.io.IOException;

/* package */ final class KeyLayout4683Loader extends TableLoader
{
    KeyLayout4683Loader(JIOPBackEnd jiop, String name)
    {
        super(jiop, name);
        jiop.debug.println("4683 Keyboard Layouts: " + name);
    }

    KeyLayout4683 load(short index) throws IOException
    {
		// Records are RECORD_SIZE bytes apart, so index 2 starts at byte 760; the short index is
		// widened to int before the multiplication.
		getFile().seek( index * KeyLayout4683.RECORD_SIZE);

        // The reads below must stay in this order, since each one continues where the previous
        // read stopped.
        KeyLayout4683 kbd = new KeyLayout4683();
        kbd.keyvalue = readKeyValue();
        kbd.doublekey = readDoubleKey();
        kbd.debug    = readDebug();
        kbd.keyboardname    = readString( (short) 9 );
        kbd.keypad     = readUnsignedByte();
        kbd.keybdtype  = readUnsignedByte();
        kbd.unused     = readByte();

        return kbd;
    }

    short[] readKeyValue() throws IOException
    {
        short[] table = new short[256];

        for (int i = 0; i < 256; i++)
        {
            table[i] = readUnsignedByte();
        }
        return table;
    }

    int[] readDoubleKey() throws IOException
    {
        int [] table = new int[16];

        for (int i = 0; i < 16; i++)
        {
            table[i] = readUnsignedShort();
        }
        return table;
    }

    short[][] readDebug() throws IOException
    {
        short[][] table = new short[40][2];

        for (int i = 0; i < 40; i++)
        {
            table[i][0] = readUnsignedByte();
            table[i][1] = readUnsignedByte();
        }
        return table;
    }
}
