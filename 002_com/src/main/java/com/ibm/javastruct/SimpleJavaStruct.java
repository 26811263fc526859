package com.ibm.javastruct;

import com.ibm.javastruct.util.ArrayFunctions;

/**
 * Helpers for converting arrays of values to and from raw byte data.
 */
public class SimpleJavaStruct {

	/**
	 * Always true for this class, whatever JavaStruct.setSwapped holds.
	 */
	public boolean isSwapped() {
		return true;
	}

	protected void val2data( byte[] src, int srcoff, int srclen, byte[] dest, int destoff, int count, boolean swapped) {
		// For bytes srclen and swapped are ignored; count bytes are copied as they are.
		System.arraycopy( src, srcoff, dest, destoff, count);
	}

	protected void val2data( short[] src, int srcoff, int srclen, byte[] dest, int destoff, int count, boolean swapped) {
		// destoff advances by srclen bytes for each value, e.g. 3 values of width 2 at offset 0
		// fill bytes 0 through 5. Reading starts at src[srcoff].
		for (int i = 0; i < count; i++, destoff += srclen) {
			ArrayFunctions.getArray( dest, destoff, src[srcoff + i], srclen, swapped);
		}
	}

	protected void val2data( int[] src, int srcoff, int srclen, byte[] dest, int destoff, int count, boolean swapped) {
		for (int i = 0; i < count; i++, destoff += srclen) {
			ArrayFunctions.getArray( dest, destoff, src[srcoff + i], srclen, swapped);
		}
	}

	protected void val2data( long[] src, int srcoff, int srclen, byte[] dest, int destoff, int count, boolean swapped) {
		for (int i = 0; i < count; i++, destoff += srclen) {
			ArrayFunctions.getArray( dest, destoff, src[srcoff + i], srclen, swapped);
		}
	}

	protected void data2val( byte[] src, int srcoff, byte[] dest, int destoff, int srclen, int count, boolean swapped) {
		// Byte data is copied unchanged; srclen and swapped are not used.
		System.arraycopy( src, srcoff, dest, destoff, count);
	}

	protected void data2val( byte[] src, int srcoff, short[] dest, int destoff, int srclen, int count, boolean swapped) {
		// srcoff advances by srclen bytes for each value while dest fills from index destoff.
		for (int i = 0; i < count; i++, srcoff += srclen) {
			// The cast keeps the low 16 bits of the decoded value.
			dest[destoff + i] = (short) ArrayFunctions.getInteger( src, srcoff, srclen, swapped);
		}
	}

	protected void data2val( byte[] src, int srcoff, int[] dest, int destoff, int srclen, int count, boolean swapped) {
		for (int i = 0; i < count; i++, srcoff += srclen) {
			dest[destoff + i] = (int) ArrayFunctions.getInteger( src, srcoff, srclen, swapped);
		}
	}

	protected void data2val( byte[] src, int srcoff, long[] dest, int destoff, int srclen, int count, boolean swapped) {
		for (int i = 0; i < count; i++, srcoff += srclen) {
			dest[destoff + i] = ArrayFunctions.getInteger( src, srcoff, srclen, swapped);
		}
	}
}
