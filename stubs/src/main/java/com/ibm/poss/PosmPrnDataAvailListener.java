// Stand-in for com.ibm.poss.PosmPrnDataAvailListener of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the POS subsystem (POSS) printer listener told that data (MICR) can be read.
 */
public interface PosmPrnDataAvailListener
{
    void posmPrnDataAvail(short sourceStation, short uid);
}
