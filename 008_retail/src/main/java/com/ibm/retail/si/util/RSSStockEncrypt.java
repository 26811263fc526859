package com.ibm.retail.si.util;

import java.util.Random;

/**
 * Implements stock encryption for the Standard Services infrastructure.
 * The value is padded to whole blocks, shifted by a fixed boundary value
 * and written out as hex.
 *
 *
 */
public class RSSStockEncrypt implements RSSEncrypt {

    /**
     * Indicates that the value has been encrypted *
     */
    public static final String ENCRYPT_KEYWORD = "E5";
    /**
     * Name of the encrypter
     */
    public static final String ENCRYPT_NAME = "RSSStockEncrypt";

    static String copyright() {
        return "\n\n(C) Copyright Example Corp. 2004,2008. All Rights Reserved.\n\n";
    }

    //
    // Specifies the marker character used as the encryption boundary
    //
    private final char ENCRYPT = 0xe5;

    //
    // Specifies the boundary for subtracting off
    //
    private char boundary = 00;

    //
    // Specifies the cuff for adding on
    //
    private char cuff = 00;

    //
    // Specifies the hexUtils object
    //
    private hexUtils hexutil = new hexUtils();

    // Returns the identifier in the specified form
    public String getIdentifier() {
        return ENCRYPT_KEYWORD;
    }

    // Returns the encrypter name
    public String getEncryptorName() {
        return ENCRYPT_NAME;
    }
    private final String BLOCK = "                ";

    /**
     * Encrypts a String value
     *
     * @param s the String value to be encrypted
     * @return the encrypted String value
     */
    public String encode(String s) {

        Random generator = new Random(System.currentTimeMillis());

        String encoded = "" + ENCRYPT;

        // If the input String value is null, return null
        if (s == null) {
            return s;
        }

        String workers = s;
        // que is the number of whole BLOCKs, rounded up. With the 16-space BLOCK, a 20-character
        // value gives que 2 and is padded to 32 characters; a 16-character value gets no padding.
        int que = workers.length() / BLOCK.length();

        if (que * BLOCK.length() < workers.length()) {
            que++;
            workers += BLOCK;
        }

        // Cuts the padded text back to exactly que blocks, dropping the surplus spaces.
        workers = workers.substring(0, que * BLOCK.length());

        boundary = ENCRYPT;
        cuff = (char) ((char) generator.nextInt(7) & 0x00ff);

        //
        // We retain the first character of the mapped to maintain consistent
        // encryption; we trash the second character ...
        //

        byte[] semap = new byte[workers.length() + 2];

        // The first byte stores the shift applied to every character. decode reads it back as
        // bound and adds it to undo the shift.
        semap[0] = (byte) boundary;
        semap[1] = (byte) (generator.nextInt(7) & 0x00ff);
        semap[1] = 0;

        encoded = encoded + boundary;

        char old = 0;

        for (int k = 0; k < workers.length(); k++) {
            // Only the low 8 bits of each char are kept, so characters above 0xFF do not come back
            // unchanged from decode.
            semap[k + 2] = (byte) workers.charAt(k);
            // The subtraction wraps in a byte. 'A' (0x41) minus 0xE5 gives 0x5C, and decode adds
            // the boundary back: 0x5C + 0xE5 = 0x141, masked to 0x41.
            semap[k + 2] -= semap[0];
        }

        // The hex output holds the two header bytes followed by one byte per padded character. Its
        // length is therefore always even, which decode requires.
        String hexit = hexutil.convertToHex(semap);

        return hexit;
    }

    /**
     * Decrypts a String value
     *
     * @param s the String value to be decrypted
     * @return the decrypted String value
     */
    public String decode(String s) {

        // Check if the given string is null or has an odd number of chars.
        // If it does, then just return the string because it cannot be an encoded value
        // Also, if less than 2 chars, then skip
        if (s == null || s.length() < 2 || (s.length() & 1) != 0) {
            return s;
        }

        char d = 00;
        char e = 00;

        int len = s.length();
        byte[] cbuf = new byte[(len + 1) / 2];

        StringBuffer sb = new StringBuffer(len / 2);

        byte bound = 00;
        byte subtype = 00;
        int m = 0;

        for (int k = 0; k < len; k += 2) {
            try {
                // Any character that is not a hex digit aborts decoding, and the input is returned
                // as it was.
                d = hexutil.nibbleMunger(s.charAt(k));
                e = hexutil.nibbleMunger(s.charAt(k + 1));
            } catch (Exception hexException) {
                // Cannot decode, so just return original value
                return s;
            }
            char y = (char) ((d << 4) + e);

            // k counts characters, so case 0 is the first byte and case 2 the second. Every later
            // pair is a data byte.
            switch (k) {
                case 0:
                    bound = (byte) ((byte) y & 0xff);
                    break;
                case 2:
                    subtype = (byte) ((byte) y & 0xff);
                    break;

                default:
                    sb.append((char) ((char) (y + bound) & 0xff));
                    break;
            }
        }
        // trim removes the block padding. It also removes any leading or trailing spaces that were
        // part of the original value.
        return sb.toString().trim();
    }
}
