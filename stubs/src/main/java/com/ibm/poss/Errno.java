// Stand-in for com.ibm.poss.Errno of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the Errno interface of the POS subsystem (POSS) device layer of the
 * terminal OS; the terminal JavaPOS services implement it but use none of its members.
 */
public interface Errno
{
}
