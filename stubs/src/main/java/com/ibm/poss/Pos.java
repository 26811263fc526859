// Stand-in for com.ibm.poss.Pos of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the Pos utility class of the POS subsystem (POSS) device layer of the
 * terminal OS.
 */
public class Pos
{
    /**
     * The error number of the last failed POSS call; no call of this stand-in fails.
     */
    public static int errno()
    {
        return 0;
    }

    /**
     * The 4-byte integer at offset in a driver buffer, low byte first as the terminal
     * drivers store it (bytes 0x7D,0,0,0 give 125).
     */
    public static int bytesToInt(byte[] b, int offset)
    {
        return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8
            | (b[offset + 2] & 0xFF) << 16 | (b[offset + 3] & 0xFF) << 24;
    }
}
