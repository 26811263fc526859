// Stand-in for com.ibm.poss.Device of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the Device interface of the POS subsystem (POSS) device layer of the
 * terminal OS; the terminal JavaPOS services implement it but use none of its members.
 */
public interface Device
{
}
