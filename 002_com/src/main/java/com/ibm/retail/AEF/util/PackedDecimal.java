/*
 * Converts between strings of decimal digits and packed bytes that hold two digits each, high
 * nibble first. Both methods are static and keep no state.
 */
package com.ibm.retail.AEF.util;

/**
 * Utility class for packed decimal
 */
public class PackedDecimal
{
		private static final String copyrightNotice =
   "Licensed Materials - Property of Sample Vendor "+
   "Restricted Materials of Sample Vendor "+
   "5799-RQQ, 5639-N74 "+
   "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. "+
   "US Government Users Restricted Rights - Use, duplication or "+
   "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   
   protected PackedDecimal() 
   {
	    
   }


	/**
	 * Reads mNumBytes bytes starting at mStartElement and emits two characters per byte, high
	 * nibble first; any nibble above 9 becomes "_". For bytes 0x12 and 0x3C the result is "123_".
	 */
	public static String getPackedDecimalAsString(
					byte[] mArray, 
					int mStartElement, 
					int mNumBytes)
	{
			StringBuffer resultBuffer = new StringBuffer();
			Integer mTempInt;
			int mTempByte;
			
			for (int i=mStartElement; i<(mNumBytes+mStartElement); i++)
			{
					mTempByte = mArray[i];    // 1 byte: 4bits left num, 4bits right num
					// Masking with 240 drops the byte's sign extension, so the high nibble is
					// always 0 to 15.
					mTempInt = new Integer(
									(mTempByte & 240)/16);
					if (mTempInt.intValue() < 10)
							resultBuffer.append(mTempInt);
					else
							resultBuffer.append("_");
			
					mTempInt = new Integer(mTempByte & 15);
					if (mTempInt.intValue() < 10)
							resultBuffer.append(mTempInt);
					else
							resultBuffer.append("_");
			}
			
			return resultBuffer.toString();			
	}
						
						
	public static byte[] stringToPackedDecimal(String unpackedString)
	{
			int stringLength = unpackedString.length();
			// The test below is true only for odd lengths. For length 3, 30/2 is 15 but (3/2)*10
			// is 10, so "123" becomes "0123" and yields bytes 0x01 and 0x23.
			String workString = unpackedString;
			// Pad odd-length strings with a leading zero
			if ((stringLength *10)/2 != (stringLength/2)*10)
			{
					workString = "0" + unpackedString;
					stringLength++;
			}
			byte result[] = new byte[stringLength/2];
			int i = 0;
			int j = 0;
			while (i < stringLength)
			{
					// Each character must be a decimal digit, or parseInt throws
					// NumberFormatException. For "99", 16*9+9 is 153, which byteValue stores as
					// -103.
					int leftHalf = Integer.parseInt(workString.substring(i, i+1));
					int rightHalf = Integer.parseInt(workString.substring(i+1, i+2));
					Integer bothHalf = new Integer( (16*leftHalf) + rightHalf);
					result[j] = (bothHalf.byteValue());
					j++;
					i += 2;
			}
					
			return result;
	}
}
