package com.ibm.tss;

/**
 * The utility class to aid in LAP programming. This class
 * handles all necessary <code>byte</code> to <code>int</code> and <code>short</code> conversions.
 * <p>
 * ALL methods in this class deal with a little endian format for 
 * the data within the <code>byte</code> arrays. The more significant <code>byte</code> 
 * comes after the lesser significant <code>byte</code> in the array.
 * 
 */
public final class TSSUtilities {

    /**
     * Convert the <code>short</code> to a <code>byte</code> array of length 2.
     * 
     * @param x         short to convert.
     * @param byteArray byte array to fill.
     */
    public static void shortToBytes(short x, byte[] byteArray) {
        // Writes bytes 0 and 1 as the low byte first.
        shortToBytes(x, byteArray, 0);
    }

    /**
     * Convert the <code>short</code> to a byte array with a start offset.
     * <p>
     * This method leaves the byte array untouched if it isn't 
     * at least 2 bytes long.
     * 
     * @param x         short to convert
     * @param byteArray byte array to fill
     * @param offset    offset to start from
     */
    public static void shortToBytes(short x, byte[] byteArray, int offset) {
        // Checks only the total length and not the offset, so offset + 2 beyond the array throws.
        if (byteArray.length < 2)
            return;

        for(int i = 0; i < 2; i++) {
            // operate on the short one byte at a time, 
            // from right to left
            byteArray[i + offset] = (byte)(x&0xFF);
            // This is an arithmetic shift, but only two bytes are stored, so sign bits never reach
            // the array.
            x>>=8;
        }
    }

    /**
     * Convert the <code>int</code> to a <code>byte</code> array of length 4.
     * <p>
     * See {@link #intToBytes(int, byte[], int)}.
     * 
     * @param x int to convert
     * @param byteArray byte array to fill
     */
    public static void intToBytes(int x, byte[] byteArray) {
        // For example, 0x12345678 gives {78,56,34,12}.
        intToBytes(x, byteArray, 0);
    }

    /**
     * Convert the <code>int</code> to a <code>byte</code> array with a start offset.
     * <p>
     * This method leaves the <code>byte</code> array untouched if it isn't at least
     * 4 <code>byte</code>s long.
     * 
     * @param x int to convert
     * @param byteArray <code>byte</code> array to fill
     * @param offset offset to start from
     */
    public static void intToBytes(int x, byte[] byteArray, int offset) {
        // As with shorts, offset is not checked against the length.
        if (byteArray.length < 4)
            return;

        for(int i = 0; i < 4; i++) {
            // operate on the int one byte at a time, 
            // from right to left
            byteArray[i + offset] = (byte)(x&0xFF);
            x>>=8;
        }
    }


    //  Little Endian format

    /**
     * Convert two separate <code>byte</code>s to a <code>short</code>,
     * with the less significant <code>byte</code> first.
     * 
     * @param high  less significant <code>byte</code>
     * @param low   more significant <code>byte</code>
     * @return  <code>short</code>
     */
    public static short bytesToShort(byte high, byte low) {
        
        // little endian: the second argument becomes the upper byte
        short h = low;
        // Despite the name, "high" is the low byte: bytesToShort(0x34, 0x12) gives 0x1234.
        short l = high;

        // remove any sign extensions of byte
        h &= 0xFF;
        // Masking stops a negative byte such as 0xff from filling the upper bits with ones.
        l &= 0xFF;

        // shift the upper byte over by one byte
        h <<= 8;

        // resulting short is a bit wise or of the
        // two bytes
        short ret = (short)(h | l);
        // Results of 0x8000 and above wrap to negative shorts.
        return ret;
    }

    /**
     * Convert a <code>byte</code> array into a <code>short</code>.
     * 
     * @param data	<code>byte</code> array from which to construct a <code>short</code>. 	
     * @see #bytesToShort(byte high, byte low)
     */
    public static short bytesToShort(byte[] data, int offset) {  
        // Needs offset + 1 within the array, or it throws ArrayIndexOutOfBoundsException.
        return bytesToShort(data[0 + offset], data[1 + offset]);	
    }

    /**
     * Convert two separate <code>byte</code>s to an <code>int</code>.
     * <p>
     * This works the same as <code>bytesToShort(byte high, byte low)</code>.
     * 
     * @param high less significant <code>byte</code>
     * @param low  more significant <code>byte</code>
     * @return <code>int</code> value
     */
    public static int bytesToInt(byte high, byte low) {  

        // little endian: the second argument becomes the upper byte
        int h = low;
        // Unlike the short form, the result is always from 0 to 65535 and never negative.
        int l = high;

        // remove any sign extensions of byte
        h &= 0xFF;
        l &= 0xFF;

        // shift the upper byte over by one byte
        h <<= 8;

        // resulting int is a bit wise or of the
        // two bytes
        return h | l;

    } 

    /**
     * Convert the <code>byte</code> array into an <code>int</code>.
     * <p>
     * The <code>byte</code> array must be at least 4 <code>byte</code>s long.
     * <p>
     * The array gets treated exactly like a C structure, with the 
     * first <code>byte</code> being the base address of the integer.
     * 
     * @param data	<code>byte</code> array from which to construct an <code>int</code>. 
     * This array must be at least 4 <code>byte</code>s long to get a meaningful return.	
     * @return <code>int</code> value
     * @see #bytesToInt(byte high, byte low)
     */
    public static int bytesToInt(byte[] data) {  
        // Reads bytes 0 to 3; a shorter array throws rather than returning a partial value.
        return bytesToInt(data, 0);
    }

    /**
     * Convert the <code>byte</code> array  into an <code>int</code> with an offset.
     * <p>See <code>bytesToInt(byte[] data)</code>.
     * 
     * @param data	<code>byte</code> array from which to construct an <code>int</code>. 
     * This array must be at least 4 bytes long to get a meaningful return.	
     * @param offset offset to start from
     * @return <code>int</code>
     */
    public static int bytesToInt(byte[] data, int offset) {  

        int result;

        // the structure goes like this:
        // data[0] -> first byte of the int
        // data[1] -> second byte of the int
        // data[2] -> third byte of the int
        // data[3] -> fourth byte of the int

        result = data[3 + offset] & 0xFF;   // the high byte of the int 
        result <<= 24;
        result |= (data[2 + offset] & 0xFF) << 16;
        result |= (data[1 + offset] & 0xFF) << 8;
        // For example, {78,56,34,12} gives 0x12345678; a high byte of 0x80 or more makes the
        // result negative.
        result |= (data[0 + offset] & 0xFF);        // low byte of the int

        return result;
    }    
    
    /**
     * Convert a byte array into a string.
     * 
     * @param buf Input byte array.
     * @return String representation.
     */
    public static String toString(byte[] buf) {
    	StringBuffer sb = new StringBuffer();
    	sb.append('{');
    	for(int i = 0; i < buf.length; i++) {
    		int val = buf[i] & 0xff;
    		// Zero-pads so each byte prints as two hex digits, for example 5 prints as "05".
    		if (val < 16)
    			sb.append('0');
    		sb.append(Integer.toHexString(val));
    		// An empty array yields "{" with no closing brace, since the brace is added only after
    		// the last element.
    		if (i == buf.length-1)
    			sb.append('}');
    		else
    			sb.append(',');
    	}
    	return sb.toString();
    }
}
