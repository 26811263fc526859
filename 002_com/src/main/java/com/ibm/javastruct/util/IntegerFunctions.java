package com.ibm.javastruct.util;

import com.ibm.javastruct.JavaStructNumber;
import com.ibm.javastruct.populator.PopulatorConst;

/**
 * This is a set of format functions for <code>JavaStructNumber</code>s 
 * and other integer values.
 */

public class IntegerFunctions implements PopulatorConst {

    /**
     * Bit 7 of a byte, the sign bit of its top byte.
     */
    private static final int SIGN_BIT = 128;
    private static final String ZEROS = "0000000000000000";
    
    /**
     * Copies bit 7 of the top byte into the bytes above it. With byteCount 2, 0x8001 becomes
     * 0xFFFFFFFFFFFF8001 (-32767) and 0x7FFF is returned unchanged. byteCount must be between 1
     * and 8.
     */
    public static long signExtend(long value, int byteCount) {
        boolean isNegative = (value & ((long) SIGN_BIT << ((byteCount - 1) * 8))) != 0;
        if (isNegative) {
            // fill every byte above byteCount with ones
            for (int i = byteCount; i < 8; i++) {
                value |= 0xFFL << (i * 8);
            }
            return value;
        } else {
            return value;
        }
    }
    
    /**
     * Pads with zeros or keeps only the last byteCount*2 hex digits. With byteCount 2, 0xA gives
     * "000A" and -1 gives "FFFF".
     */
    public static String toHexString(long value, int byteCount) {
        String hexV = Long.toHexString(value);
        if (hexV.length() < byteCount * 2) {
            // ZEROS holds 16 digits, which is enough padding for byteCount up to 8.
            hexV = ZEROS.substring(0, (byteCount * 2 - hexV.length())) + hexV;
        } else if (hexV.length() > (byteCount * 2)) {
            hexV = hexV.substring(hexV.length() - (byteCount * 2), hexV.length());
        }
        return hexV.toUpperCase();	    
    }

    /**
	 * @param jsNumber
	 *            number whose value requires transforming to hex.
	 * @return the number's value as hex, filled to its byte size.
	 */
    public static String toHexString(JavaStructNumber jsNumber) {
        return toHexString(jsNumber.getIntValue(), jsNumber.sizeof());
    }    
}
