/*
 * Converts between integers and runs of up to eight bytes in a byte array, in either byte order.
 * The "swapped" readers and writers use little-endian order, where the byte at index is least
 * significant. The "unswapped" ones use big-endian order. putShort, putInteger, getShort and
 * getInteger all use the swapped order, so a value written by a put method reads back unchanged
 * through the matching get method.
 */
package com.ibm.javastruct.util;

/**
 * This is a set of functions that operate on byte [] to convert them to
 * integer data types.
 *
 * <p><strong>Warning:</strong> do <strong>not</strong> edit any methods of
 * this class to allow byteCount > 8.  It is not firmed up for extending
 * the size of the data types.
 */

public class ArrayFunctions {

	public static void putShort(byte[] b, int index, short value) {
	    getArray(b, index, value, 2, true);
	}

	public static void putInteger(byte[] b, int index, int value) {
	    getArray(b, index, value, 4, true);
	}

	public static short getShort(byte[] b, int index) {
	    // The cast keeps the low 16 bits, so bytes FF FF yield -1 rather than 65535.
	    return (short) getSwappedInteger(b, index, 2);
	}

	public static int getInteger(byte[] b, int index) {
	    return (int) getSwappedInteger(b, index, 4);
	}

	public static long getUnswappedInteger(byte[] b, int index, int byteCount) {
	    if (byteCount > 8) throw new IllegalArgumentException("byteCount cannot exceed 8");		
		int max = (index + byteCount) - 1;
		long value = 0L;
		for (int i = max; i >= index; i--) {
		    // The byte at max gets shift 0 and each earlier byte 8 bits more, so bytes {0x12,0x34}
		    // give 0x1234.
		    value |= (long) (b[i] & 0xff) << ((max - i) << 3);
		}
		return value;
	}

	public static long getSwappedInteger(byte[] b, int index, int byteCount) {
	    if (byteCount > 8) throw new IllegalArgumentException("byteCount cannot exceed 8");		
		long value = 0L;
		int bi;
		for (int i = index; (i - index) < byteCount; i++) {
		    bi = b[i] & 0xff;
		    // The byte at index gets shift 0, so bytes {0x34,0x12} give 0x1234; a byteCount of
		    // zero or less returns 0.
		    value |= (long) bi << ((i - index) << 3);
		}
		return value;
	}

	public static long getInteger(byte[] b, int index, int byteCount, boolean swappable) {
		if (swappable) {
			return getSwappedInteger(b, index, byteCount);
		}
		return getUnswappedInteger(b, index, byteCount);
	}

	public static void getArray(byte[] buffer, long jso, int byteCount, boolean swappable) {
		getArray(buffer,0, jso, byteCount, swappable);
	}

	public static void getArray(byte[] buffer, int index, long jso, int byteCount, boolean swappable) {
	    if (byteCount > 8) throw new IllegalArgumentException("byteCount cannot exceed 8");
		if (swappable) {
			getSwappedArray(buffer,index, jso, byteCount);
		} else {
			getUnswappedArray(buffer,index, jso, byteCount);
		}
	}

	private static void getSwappedArray(byte[] buffer, int index, long jso, int byteCount) {
		for (int i = 0; i<byteCount;i++) {
			// Writes the least significant byte first, the inverse of getSwappedInteger.
			buffer[i+index] = (byte) (jso >> (8 * i));	
		}
	}

	private static void getUnswappedArray(byte[] buffer, int index, long jso, int byteCount) {
		for (int i = 0; i<byteCount;i++) {
			// Writes the most significant byte first, the inverse of getUnswappedInteger.
			buffer[i+index] = (byte) (jso >> (8 * (byteCount - i - 1)));	
		}
	}

}
