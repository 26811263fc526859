package com.ibm.retail.sidaemon;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Helper {
    protected static final char[] hexChar = "0123456789ABCDEF".toCharArray();

    /**
     * Converts an integer value to an 8 digit hex number string with leading 0's.
     * The hex digits are lowercase, and a leading '0x' is prepended to the string.
     * @param  i - the integer to be converted
     * @return  - hex string
     */
	public static String toHexString(int i)
	{
		return(toHexString(i, true)); 
	}
	
	public static String toHexString(int i, boolean addRadix)
	{
	    String str = Integer.toHexString(i);
	    if(addRadix)
	    {
	    	// With a radix the result is always padded to 8 digits; 255 gives "0x000000ff". The
	    	// hex digits come from Integer.toHexString and are lowercase.
	    	str = "0x" + "00000000".substring(0, 8 - str.length()) + str;
	    }
	    else if(str.length() < 8)
	    {
	    	str = "00000000".substring(0, 8 - str.length()) + str;
	    }
	    return(str);
	}

	public static String toString(byte[] buffer)
	{
		return(toString(buffer, ""));
	}
	public static String toString(byte[] buffer, String linePrefix)
	{
		return(toString(buffer, linePrefix, 0));
	}
	public static String toString(byte[] buffer, String linePrefix, long dataOffset)
	{
		return(toString(buffer, 0, buffer.length, linePrefix, dataOffset));
	}
	public static String toString(byte[] buffer, int offset, int length, String linePrefix, long dataOffset)
	{
		return(toString(buffer, offset, length, 16, 1, linePrefix, dataOffset));
	}
	/** Output bytes as hex values with offset and the char represention of the byte.
	 *  @param buffer - the buffer to dump
     *  @param offset - starting offset into the buffer
     *  @param length - # of bytes to dump
     *  @param bytesPerLine - # of bytes to display on each line
     *  @param byteGrouping - # of bytes to group (use -n to reverse byte order for multi-byte groups)
     *  @param linePrefix - string to prepend to each line i.e. "      "
     *  @param dataOffset - offset value (pass -1 to skip the offset value)
	 * @return formated string
	 */
	public static String toString(byte[] buffer, int offset, int length, int bytesPerLine, int byteGrouping, String linePrefix, long dataOffset)
	{
		StringBuffer lineBuf = new StringBuffer();
		appendTo(lineBuf, buffer, offset, length, bytesPerLine, byteGrouping, linePrefix, dataOffset);
		return(lineBuf.toString());
	}
	/** Output bytes as hex values with offset and the char represention of the byte.
	 *  @param lineBuf - the string buffer to append to
	 *  @param buffer - the buffer to dump
     *  @param offset - starting offset into the buffer
     *  @param length - # of bytes to dump
     *  @param bytesPerLine - # of bytes to display on each line
     *  @param byteGrouping - # of bytes to group (use -n to reverse byte order for multi-byte groups)
     *  @param linePrefix - string to prepend to each line i.e. "      "
     *  @param dataOffset - offset value (pass -1 to skip the offset value)
	 */
	public static void appendTo(StringBuffer lineBuf, byte[] buffer, int offset, int length, int bytesPerLine, int byteGrouping, String linePrefix, long dataOffset)
	{
		boolean byteSwapped = byteGrouping < 0;
		byteGrouping = Math.abs(byteGrouping);
		byte[] tmpBuf = new byte[bytesPerLine];
        // Ensure the capacity of the resulting string before we build it
        lineBuf.ensureCapacity(lineBuf.length() + (length*4 + ((length / bytesPerLine)+1) * 20));
		int endOffset = offset + length;
		for(; offset < endOffset; offset += bytesPerLine)
		{
			// Append line prefix
			lineBuf.append(linePrefix);
			
			// Display line's worth of data
			if(dataOffset >= 0) {
				lineBuf.append(toHexString((int) dataOffset, false));
				lineBuf.append(": ");
				dataOffset += bytesPerLine;
			}
			int ipart;
			int nBytes = Math.min(bytesPerLine, endOffset - offset);
			System.arraycopy(buffer, offset, tmpBuf, 0, nBytes);
			// A row always spans bytesPerLine slots, and the ones past nBytes are padded with
			// spaces so the ASCII columns line up on a short last row.
			for(int ichunk = 0; ichunk < bytesPerLine; ichunk+=byteGrouping) {
				for(ipart = 0; ipart < byteGrouping; ++ipart) {
					// A negative grouping prints each group from its last byte back; with -4 the
					// bytes 01 02 03 04 print as "04030201".
					int i = byteSwapped ? ichunk + byteGrouping - 1 - ipart : ichunk + ipart;
					if(i < nBytes) {	
						lineBuf.append(hexChar[(tmpBuf[i]>>4)&0xF]);
						lineBuf.append(hexChar[tmpBuf[i]&0xF]);
					}
					else
						lineBuf.append("  ");
				}
				lineBuf.append(" ");
			}
			
			// Display ascii value of data
			lineBuf.append("- ");

			for(int i = 0; i < tmpBuf.length; i++) {
                // Bytes 0–31 are shown as '.'; bytes of 0x80 and above are negative and go through
                // unchanged.
                if (tmpBuf[i] >= 0 && tmpBuf[i] < 32) {
					tmpBuf[i] = '.';
                }
			}
			lineBuf.append(new String(tmpBuf, 0, nBytes));
			// Terminate line
			lineBuf.append("\n");

		}
				
	}
	

	public static String toString(Throwable e) {
		return(toString(null, e));
	}
	public static String toString(String desc, Throwable e)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return((null == desc ? "" : (desc + ": ")) + e + ":\n" + sw.toString());
	}
}
