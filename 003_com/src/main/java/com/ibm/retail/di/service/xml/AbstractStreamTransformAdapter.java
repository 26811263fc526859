/*
 * Helpers for stream transform adapters that read fixed-length fields from an input stream and
 * write fixed-width output. They cover length checks, packed decimal and string field reads, left
 * or right padding, signed packed values and Y/N flags, while subclasses still implement
 * transform.
 */
package com.ibm.retail.di.service.xml;

import com.ibm.OS4690.util.PackedDecimal;
import com.ibm.retail.RetailException;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractStreamTransformAdapter implements StreamTransformAdapter
{

	/**
	 * Compares against available(), which for the byte array streams built by StreamTransformActor
	 * is the number of unread bytes.
	 */
	protected void checkLength(InputStream in, int length, String messageTypeName) throws Exception
	{
		if (in.available() < length)
			throw new RetailException("Unexpected end of message in ["
					+ messageTypeName + "]; " + length
					+ " bytes required, but " + in.available() + " found") ;

	}

	protected String readPackedField(InputStream in, int length) throws Exception
	{
		byte[] bytes = new byte[length];
		DataInputStream dIn = new DataInputStream(in);
		// readFully blocks until all bytes are read and throws EOFException if the stream ends
		// first. DataInputStream does not buffer, so later reads continue right after the field.
		dIn.readFully(bytes);
	    return PackedDecimal.packedDecimalToString(bytes);
	}

	protected String readStringField(InputStream in, int length) throws Exception
	{
		byte[] bytes = new byte[length];
		DataInputStream dIn = new DataInputStream(in);
		dIn.readFully(bytes);
	    // The bytes are decoded with the platform default charset.
	    return new String(bytes);
	}

	protected String padStringRight (String input, char padChar, int length)
	{
		if (null == input)
			input="";
		// Longer input is cut to its first length characters, and shorter input is padded on the
		// right, so "AB" with ' ' and 4 gives "AB  ".
		if (input.length() > length)
			return input.substring(0,length);
		StringBuffer buffer = new StringBuffer(input);
		while (buffer.length() < length)
			buffer.append(padChar);
		return buffer.toString();
	}

	protected String padStringLeft (String input, char padChar, int length)
	{
		if (null == input)
			input="";
		// Longer input keeps its last length characters, so "12345" with length 3 gives "345",
		// while "7" with '0' and 3 gives "007".
		if (input.length() > length)
			return input.substring(input.length() - length, input.length());
		StringBuffer buffer = new StringBuffer(input);
		while (buffer.length() < length)
			buffer.insert(0, padChar);
		return buffer.toString();
	}

	protected void writePackedSignedValue(String value, int length, OutputStream out) throws Exception
	{
		// Only the first '-' is removed. "-42" is written as the packed form of "42" followed by a
		// '-' byte, and "42" as the same bytes followed by '+'.
		int signIdx = value.indexOf('-');
		if (signIdx > -1)
		{
			StringBuffer sb = new StringBuffer(value);
			sb.deleteCharAt(signIdx);
			value = sb.toString();
		}
		out.write(PackedDecimal.stringToPackedDecimal(value, length));
		if (signIdx > -1)
			out.write('-');
		else
			out.write('+');
	}

	protected void writeYesOrNoChar(String indicator, OutputStream out) throws Exception
	{
		// A 'y' anywhere, in either case, writes 'Y', so "Yes" gives 'Y' while null or "No" give
		// 'N'.
		if (null != indicator && (indicator.toLowerCase().indexOf('y') > -1))
			out.write('Y');
		else
			out.write('N');
	}

}
