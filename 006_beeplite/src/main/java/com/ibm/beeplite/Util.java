package com.ibm.beeplite;

/**
 * Byte array helpers used by the channel zero parsers.
 */
final class Util {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Compares len bytes of a from aoff with len bytes of b from boff. A range that runs past the
     * end of either array does not match.
     */
    static boolean arrayCompare(byte[] a, int aoff, byte[] b, int boff, int len) {
        // Bounds are checked before the loop, so it never indexes past either array. A negative
        // len fails, and len 0 within range matches.
        if (len < 0 || aoff + len > a.length || boff + len > b.length)
            return false;
        for (int i = 0; i < len; i++) {
            if (a[aoff + i] != b[boff + i])
                return false;
        }
        return true;
    }
}
