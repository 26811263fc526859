// Stand-in for com.ibm.poss.PosmPrnStatusChangeListener of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the POS subsystem (POSS) printer listener told of a printer status change.
 */
public interface PosmPrnStatusChangeListener
{
    void posmPrnStatusChange(short sourceStation, int printerEvent);
}
