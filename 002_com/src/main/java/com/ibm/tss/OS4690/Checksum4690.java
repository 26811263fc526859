package com.ibm.tss.OS4690;

import com.ibm.tss.TSSUtilities;

import java.util.zip.Adler32;

/**
 * A Checksum4690 is an Adler32 checksum whose two 16 bit halves are folded
 * into a single 16 bit checksum value after all the data has been digested.
 */
public class Checksum4690 extends Adler32
{
	/** Get a two byte value based on all the accumulated data. */
	public byte[] getBytes()
	{
		byte bytes[] = new byte[2];

		long fullValue = getValue();
		
		// XOR the two shorts stored in the Adler32 value
		int foldedValue = (int)(fullValue & 0xffff) ^ (int)((fullValue >>> 16) & 0xffff);

		short shortValue = (short)(foldedValue & 0xffff);

		// Save this short in the bytes array
		TSSUtilities.shortToBytes(shortValue, bytes);

		return(bytes);
	}
}
