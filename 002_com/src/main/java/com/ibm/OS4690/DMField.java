/*
 * Reads and writes one field of a DMBuffer as an int, boolean or text, with base choosing decimal
 * or hexadecimal text.
 */
package com.ibm.OS4690;

public interface DMField {
    public static final int BASE_NONE = -1;
    public static final int BASE_DEC = 10;
    public static final int BASE_HEX = 16;


    public void set(DMBuffer buf, int val);
    public void set(DMBuffer buf, String val, int base);
    public void set(DMBuffer buf, boolean val);
    
    public int getScalar(DMBuffer buf);
    public String getString(DMBuffer buf, int base);
}
