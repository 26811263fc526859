// Stand-in for com.ibm.poss.PosScaleData of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for the weight record a POS subsystem (POSS) scale read fills; the terminal
 * scale services read the weight from the driver buffer instead.
 */
public class PosScaleData
{
}
