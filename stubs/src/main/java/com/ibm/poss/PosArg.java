// Stand-in for com.ibm.poss.PosArg of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

/**
 * Stand-in for a named argument of a POS subsystem (POSS) open or ioctl call, such as
 * ("printStation", 4).
 */
public class PosArg
{
    private final String name;
    private final int value;

    public PosArg(String name, int value)
    {
        this.name = name;
        this.value = value;
    }
}
