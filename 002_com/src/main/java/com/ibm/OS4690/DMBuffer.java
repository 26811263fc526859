/*
 * Gives a bounded, little-endian view of a region of a shared byte array, addressed by offsets
 * relative to the region start. Writes copy bytes or scalars in, and reads pull them out. Both
 * either throw ArrayIndexOutOfBoundsException past the region end or, when tolerateOverflow is
 * set, truncate. Every write raises datalen, a high-water mark of bytes written relative to the
 * start, which resetDataLength clears. Sub-buffers and configure(DMBuffer) alias the same array,
 * so writes through one show in the others.
 */
package com.ibm.OS4690;

public class DMBuffer
{
	/**
		When this buffer is constructed, configured
		or derived by using <code>getSubBufferImpl</code>,
		the <code>tolerateOverflow</code> argument/parameter or
		inherited state can be passed <code>TOLERATE_OVERFLOW</code>
		to tell the buffer to truncate accesses past its end
		instead of throwing array index exceptions.
	 */
	public final static boolean TOLERATE_OVERFLOW = true;

	public DMBuffer (byte[] buf, int dataStart, int dataLen, boolean tolerateOverflow, int internalDataLength)
	{ configure (buf, dataStart, dataLen, tolerateOverflow, internalDataLength); }

	public DMBuffer (byte[] buf, int dataStart, int dataLen, boolean tolerateOverflow)
	{ this (buf, dataStart, dataLen, tolerateOverflow, 0); }

	public DMBuffer (byte[] buf, boolean tolerateOverflow, int internalDataLength)
	{ this (buf, 0, buf.length, tolerateOverflow, internalDataLength); }

	public DMBuffer (byte[] buf, boolean tolerateOverflow)
	{ this (buf, 0, buf.length, tolerateOverflow); }

	/**
	 * Shares the other buffer's array and copies its region, overflow mode and data length.
	 */
	public void configure (DMBuffer other)
	{ configure (other.buf, other.startIndex, other.endIndex - other.startIndex, other.tolerateOverflow, other.datalen); }

	public void configure (int dataStart, int dataLen)
	{ configure (buf, dataStart, dataLen, tolerateOverflow); }

	public void configure (int dataStart, int dataLen, boolean tolerateOverflow)
	{ configure (buf, dataStart, dataLen, tolerateOverflow); }

	public void configure (byte[] buf, int dataStart, int dataLen, boolean tolerateOverflow)
	{ configure (buf, dataStart, dataLen, tolerateOverflow, 0); }

	/**
		Configure the buffer if the <code>buf</code> array
		needs to be changed or used initially.
	 */
	public void configure (byte[] buf, int dataStart, int dataLen, boolean tolerateOverflow, int internalDataLength)
	{
		this.buf = buf;
		startIndex = dataStart;
		// endIndex is exclusive, one past the last byte of the region.
		endIndex = startIndex + dataLen;
		this.tolerateOverflow = tolerateOverflow;
		datalen = internalDataLength;
	}

	public DMBuffer getSubBuffer (int dataStart, int dataLen)
	{
		// This check ignores tolerateOverflow. With startIndex 4 and endIndex 20, getSubBuffer(10,
		// 8) reaches 22 > 20 and throws.
		if (startIndex + dataStart + dataLen > endIndex)
			throw new ArrayIndexOutOfBoundsException ();
		return getSubBufferImpl (dataStart, dataLen);
	}

	public int getDataLength ()
	{ return datalen; }

	public void resetDataLength ()
	{ datalen = 0; }

	public void putByte (int offset, byte b)
	{ putScalar (offset, 1, b); }

	public void putShort (int offset, short s)
	{ putScalar (offset, 2, s); }

	public void putLong (int offset, int l)
	{ putScalar (offset, 4, l); }

	public void putArray (int offset, byte[] ba)
	{ putArray (offset, ba, 0, ba.length); }

	public void putArray (int offset, byte[] ba, int baos, int balen)
	{
		offset += startIndex;

		if (offset + balen > endIndex)
		{
			// With region 0–10, writing 4 bytes at offset 8 trims balen to 2, so only bytes 8 and
			// 9 are written. At offset 12 balen turns negative and nothing is written.
			if (tolerateOverflow)
				balen -= (offset + balen) - endIndex;
			else
				throw new ArrayIndexOutOfBoundsException ();
		}

		if (balen > 0)
		{
			System.arraycopy (ba, baos, buf, offset, balen);
			// The mark only grows and is measured from startIndex, so a write ending at absolute
			// index startIndex + 6 gives at least 6.
			datalen = Math.max (datalen, (offset + balen) - startIndex); // recompute data length
		}
	}

	public void putString (int offset, String s)
	{ putString (offset, s, 0, s.length ()); }

	public void putString (int offset, String s, int sos, int slen)
	{ putArray (offset, s.getBytes (), sos, slen); }

	public void putScalar (int offset, int nfb, int i)
	{
		offset += startIndex;

		//
		// We assume that offset>=0
		//

		if (offset + nfb > endIndex)
		{
			if (tolerateOverflow)
				nfb -= (offset + nfb) - endIndex;
			else
				throw new ArrayIndexOutOfBoundsException ();
		}

		if (nfb > 0)
		{
			for (int k = 0; k < nfb; ++k)
				buf[offset + k] = (byte) (i >> (k << 3));
			datalen = Math.max (datalen, (offset + nfb) - startIndex); // recompute data length
		}
	}

	public void putDMBuffer (int offset, DMBuffer buffer)
	{ putDMBuffer (offset, buffer, 0, buffer.endIndex - buffer.startIndex); }

	public void putDMBuffer (int offset, DMBuffer buffer, int bufferso, int bufferlen)
	{
		if (offset + startIndex + bufferlen > endIndex)
		{
			if (tolerateOverflow)
				bufferlen -= (offset + startIndex + bufferlen) - endIndex;
			else
				throw new ArrayIndexOutOfBoundsException ();
		}

		if (bufferlen > 0)
		{
			buffer.getArray (bufferso, buf, offset + startIndex, bufferlen);
			// offset is still relative to the region here, so offset + bufferlen gives the same
			// startIndex-relative mark as the other writers.
			datalen = Math.max (datalen, offset + bufferlen); // recompute data length
		}
	}

	public byte getByte (int offset)
	{ return (byte) getScalar (offset, 1, false); }

	public short getShort (int offset)
	{ return (short) getScalar (offset, 2, false); }

	public int getLong (int offset)
	{ return getScalar (offset, 4, false); }

	public void getArray (int offset, byte[] ba)
	{ getArray (offset, ba, 0, ba.length); }

	public void getArray (int offset, byte[] ba, int baos, int balen)
	{
		offset += startIndex;

		if (offset + balen > endIndex)
		{
			if (tolerateOverflow)
				balen -= (offset + balen) - endIndex;
			else
				throw new ArrayIndexOutOfBoundsException ();
		}

		if (balen > 0)
			System.arraycopy (buf, offset, ba, baos, balen);
	}

	/**
	 * No end or overflow check is made here; the String constructor decides, using the default
	 * charset.
	 */
	public String getString (int offset, int stringlen)
	{ return new String (buf, offset + startIndex, stringlen); }

	public int getScalar (int offset, int nfb, boolean signed)
	{
		int i = 0;

		offset += startIndex;

		//
		// We assume that offset>=0
		//

		if (offset + nfb > endIndex)
		{
			if (tolerateOverflow)
				nfb -= (offset + nfb) - endIndex;
			else
				throw new ArrayIndexOutOfBoundsException ();
		}

		if (nfb > 0)
		{
			for (int k = 0; k < nfb; ++k)
				i |= (buf[offset + k] & 0xff) << (k << 3);
			// When signed is set and the top byte's high bit is on, the upper bytes are filled
			// with 0xff, so a one-byte 0xFF reads as -1 instead of 255. After truncation, the sign
			// comes from the last byte actually read.
			if (signed && ((buf[offset + nfb - 1] & 0x80) != 0))
				for (int k = nfb; k < 4; ++k)
					i |= 0xff << (k << 3);
		}

		return i;
	}

	public String toString ()
	{
		StringBuffer buffer = new StringBuffer ();

		buffer.append (getClass ().getName ());
		buffer.append ('{');
		buffer.append ("startIndex=");
		buffer.append (startIndex);
		buffer.append (",endIndex=");
		buffer.append (endIndex);
		buffer.append (",datalen=");
		buffer.append (datalen);
		buffer.append (",data=[");
		for (int i = startIndex; i < endIndex; ++i)
		{
			int b = buf[i] & 0xff;
			if (b < 0x10)
				buffer.append ('0');
			buffer.append (Integer.toHexString (b));
			if (i < endIndex - 1)
				buffer.append (' ');
		}
		buffer.append (']');
		buffer.append (",datastr=\"");
		for (int i = startIndex; i < endIndex; ++i)
			buffer.append (buf[i] < 0x20 ? '?' : (char) buf[i]);
		buffer.append ('\"');
		buffer.append ('}');

		return buffer.toString ();
	}

	/**
		Override to return derived classes.
	 */
	protected DMBuffer getSubBufferImpl (int dataStart, int dataLen)
	{
		// The sub-buffer aliases the same array and starts with a data length of 0.
		return new DMBuffer (buf, startIndex + dataStart, dataLen, tolerateOverflow);
	}

	private byte[] buf;
	private int startIndex,endIndex;
	private int datalen;
	private boolean tolerateOverflow;
}
