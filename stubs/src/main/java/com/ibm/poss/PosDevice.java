// Stand-in for com.ibm.poss.PosDevice of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for an open POS subsystem (POSS) device: reads and writes return the
 * number of bytes transferred.
 */
public interface PosDevice
{
    int read(byte[] buffer) throws PosException;

    int write(byte[] data, int length) throws PosException;
}
