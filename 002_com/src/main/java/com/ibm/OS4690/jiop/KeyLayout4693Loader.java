/*
 * Reads fixed-size 4693 keyboard layout records from the table file named at construction: load
 * seeks by record index and reads every field in file order into a new KeyLayout4693, with helper
 * readers for the key values, double keys, pair flags and reserved bytes.
 */
package com.ibm.OS4690.jiop;

import java.io.IOException;

/* package */ final class KeyLayout4693Loader extends TableLoader
{
    KeyLayout4693Loader(JIOPBackEnd jiop, String name)
    {
        super(jiop, name);
        jiop.debug.println("4693 Keyboard Layouts: " + name);
    }

    KeyLayout4693 load(short index) throws IOException
    {
		// With RECORD_SIZE 768, index 2 starts at byte 1536; each read begins where the previous
		// one ended, so the order below must match the record layout in the file.
		getFile().seek( index * KeyLayout4693.RECORD_SIZE);

        KeyLayout4693 kbd = new KeyLayout4693();
        kbd.keyvalue    = readKeyValue();
        kbd.doublekey   = readDoubleKey();
        kbd.pairflags   = readPairFlags();
        kbd.reserved    = readReserved();
        kbd.double0     = readByte();
        kbd.clickflg    = readByte();
        kbd.typematic   = readByte();
        // typerate and fatfinger are declared short and read with readUnsignedByte, like the other
        // unsigned byte fields.
        kbd.typerate    = readUnsignedByte();
        kbd.fatfinger   = readUnsignedByte();
        kbd.keyboardname    = readString( (short) 9 );
        kbd.keypad     = readUnsignedByte();
        kbd.keybdtype  = readUnsignedByte();
        kbd.keypadflag = readByte();

        return kbd;
    }

    short[] readKeyValue() throws IOException
    {
        short[] table = new short[512];

        for (int i = 0; i < 512; i++)
        {
            table[i] = readUnsignedByte();
        }
        return table;
    }

    int[] readDoubleKey() throws IOException
    {
        int[] table = new int[16];

        for (int i = 0; i < 16; i++)
        {
            table[i] = readUnsignedShort();
        }
        return table;
    }

    short[] readPairFlags() throws IOException
    {
        short[] table = new short[45];

        for (int i = 0; i < 45; i++)
        {
            table[i] = readUnsignedByte();
        }
        return table;
    }

    byte[] readReserved() throws IOException
    {
        byte[] table = new byte[162];

        for (int i = 0; i < 162; i++)
        {
            table[i] = readByte();
        }
        return table;
    }
}
