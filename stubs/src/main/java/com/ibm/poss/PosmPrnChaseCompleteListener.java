// Stand-in for com.ibm.poss.PosmPrnChaseCompleteListener of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the POS subsystem (POSS) printer listener told that a chase (all output
 * before it printed) completed.
 */
public interface PosmPrnChaseCompleteListener
{
    void posmPrnChaseComplete(short sourceStation, int uid);
}
