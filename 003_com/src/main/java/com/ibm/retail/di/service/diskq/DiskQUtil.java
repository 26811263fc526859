package com.ibm.retail.di.service.diskq;

/**
 * Helpers for the DiskQ files: C ints and shorts in the terminal's
 * little-endian byte order, zero-padded numeric fields, and sleeps.
 */
public class DiskQUtil
{
	/** Returns the unsigned value (0..255) of the byte. */
	public static int convertByteToInt(byte b) {
		return b & 0xff;
	}

	/** Returns the 4-byte little-endian C int at the start of the array. */
	public static int convertCIntToJInt(byte[] bytes) {
		return convertCIntToJInt(bytes, 0);
	}

	/** Returns the 4-byte little-endian C int at the offset. */
	public static int convertCIntToJInt(byte[] bytes, int offset) {
		// Masking with 0xff stops negative bytes from sign-extending. For example, bytes 01 02 00
		// 00 give 0x0201 = 513. A top byte of 0x80 or more gives a negative int.
		return (bytes[offset] & 0xff)
			| ((bytes[offset + 1] & 0xff) << 8)
			| ((bytes[offset + 2] & 0xff) << 16)
			| ((bytes[offset + 3] & 0xff) << 24);
	}

	/** Returns the unsigned 2-byte little-endian C short at the offset. */
	public static int convertCShortToJInt(byte[] bytes, int offset) {
		// The result is always in 0..65535 and never negative.
		return (bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8);
	}

	/** Stores the value as a 4-byte little-endian C int at the offset. */
	public static void convertJIntToCInt(int value, byte[] bytes, int offset) {
		// Each cast keeps the low 8 bits only.
		bytes[offset] = (byte) value;
		bytes[offset + 1] = (byte) (value >> 8);
		bytes[offset + 2] = (byte) (value >> 16);
		bytes[offset + 3] = (byte) (value >> 24);
	}

	/** Stores the value as a 2-byte little-endian C short at the offset. */
	public static void convertJIntToCShort(int value, byte[] bytes, int offset) {
		bytes[offset] = (byte) value;
		// Bits above the low 16 are dropped without notice, so 65536 is stored as 0.
		bytes[offset + 1] = (byte) (value >> 8);
	}

	/** Returns the value left-padded with zeros to the length. */
	public static String fillLongToString(long value, int length) {
		String s = String.valueOf(value);
		// A value as long as the length or longer comes back whole. A negative value gets the
		// zeros before its sign: -5 at length 3 gives "0-5".
		return s.length() >= length ? s : createString('0', length - s.length()) + s;
	}

	/** Returns the value left-padded with zeros to the length. */
	public static String fillIntToString(int value, int length) {
		return fillLongToString(value, length);
	}

	/** Returns a string of count copies of the character. */
	public static String createString(char c, int count) {
		StringBuffer sb = new StringBuffer(count);
		for (int i = 0; i < count; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	/** Returns at most the first length characters of the string. */
	public static String substringLeft(String s, int length) {
		return s.length() <= length ? s : s.substring(0, length);
	}

	/** Sleeps for the number of seconds. */
	public static void sleepSeconds(long seconds) {
		try {
			Thread.sleep(seconds * 1000L);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, so a caller can see the interrupt after the sleep
			// ends early.
			Thread.currentThread().interrupt();
		}
	}
}
