package com.ibm.poss;

/**
 * Stand-in for the weight record a POS subsystem (POSS) scale read fills; the terminal
 * scale services read the weight from the driver buffer instead.
 */
public class PosScaleData
{
}
