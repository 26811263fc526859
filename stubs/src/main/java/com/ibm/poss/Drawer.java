// Stand-in for com.ibm.poss.Drawer of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the Drawer interface of the POS subsystem (POSS) device layer of the
 * terminal OS; the terminal JavaPOS services implement it but use none of its members.
 */
public interface Drawer
{
}
