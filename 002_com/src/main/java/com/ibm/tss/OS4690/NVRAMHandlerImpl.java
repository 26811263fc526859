package com.ibm.tss.OS4690;

import com.ibm.tss.NVRAMHandler;
import com.ibm.tss.NVRAMHandlerException;
import com.ibm.tss.TSSUtilities;

/**
 * Non volatile RAM handler backed by an in-memory buffer. Records are stored
 * with a length header and a checksum.
 */

public class NVRAMHandlerImpl implements NVRAMHandler {

	public static final int NVRAM_ERR_OFFLINE = 0x80830005;

	public static final int NVRAM_ERR_FAILING = 0x80830007;

	public static final int NVRAM_ERR_COMMAND = 0x80830008;

	public static final int NVRAM_ERR_TOOMUCHDATA = 0x808304A1;

	public static final int NVRAM_ERR_BADOFFSET = 0x808304A2;

	public static final int NVRAM_ERR_NORECORD = 0x808304A3;

	public static final int NVRAM_ERR_CRCERROR = 0x808304A4;

	public static final int NVRAM_ERR_EOF = 0x808304A5;

	public static final int NVRAM_ERR_BADPOINTER = 0x808304A7;

	public static final int NVRAM_ERR_NOSPACEFORWRITE = 0x808304A8;

	public static final int NVRAM_SIZE = 16384;

	public static final int NVRAM_MAX_OFFSET = 16380; // inclusive

	public static final int NVRAM_MAX_SEQ = 1017 - 5 + 4; // for sequential read/
															// write

	public static final int NVRAM_MAX_DIR = 1024 - 4; // for direct read/write

	public static final byte[] NVRAM_EOF = { (byte) 0xaa, (byte) 0xaa, (byte) 1, (byte) 0xa4 };

	public static final int NVRAM_LENGTH_FLAG = 0xa800;

	private byte[] buff;

	int next;// next offset should be position when write

	int previous;// previous offset should be position when read

	boolean isOnline;// online status

	Checksum4690 checkSum;

	/**
	 * <code>NVRAMHandler</code> constructor.
	 */
	public NVRAMHandlerImpl() {
		// The whole NVRAM image lives in this array; offsets used inside the class are 0-based
		// while set, get and the direct calls take 1-based offsets.
		buff = new byte[NVRAM_SIZE];
		next = 0;
		previous = 0;
		isOnline = false;
		checkSum = new Checksum4690();
	}

	/**
	 * Opens the NVRAM handler for subsequent operations. Before any read or
	 * write may be accomplished, open must be called. Opening an already open
	 * handler has no effect; otherwise the position is reset to the start.
	 * 
	 * @exception NVRAMHandlerException
	 *                declared by the interface.
	 */

	public void open() throws NVRAMHandlerException {
		if (!isOnline) {
			isOnline = true;
			next = 0;
			previous = 0;
		}

	}

	/**
	 * Closes this NVRAM handler. Once closed, no further operations may be
	 * performed. After close is called, any number of calls to it are ignored.
	 * Open must be called prior to other I/O operations.
	 * 
	 * @exception NVRAMHandlerException
	 *                declared by the interface.
	 */
	public void close() throws NVRAMHandlerException {
		isOnline = false;
	}

	/**
	 * Sets the current (next) offset for read and write.
	 * 
	 * @exception NVRAMHandlerException
	 *                The exception is thrown if the handler is not open or the
	 *                offset is out of RAM space.
	 */
	public void set(int offset) throws NVRAMHandlerException {
		if (!isOnline)
			throw new NVRAMHandlerException(NVRAM_ERR_OFFLINE);
		if (offset < 1 || offset > NVRAM_MAX_OFFSET)
			throw new NVRAMHandlerException(NVRAM_ERR_BADOFFSET);
		// Public offsets are 1-based, so offset 1 maps to buff index 0.
		this.next = offset - 1;
	}

	/**
	 * Gets the offset of the record last read or written.
	 * 
	 * @exception NVRAMHandlerException
	 *                The exception is thrown if the handler is not open.
	 */
	public int get() throws NVRAMHandlerException {
		if (!isOnline)
			throw new NVRAMHandlerException(NVRAM_ERR_OFFLINE);
		// Converts the internal 0-based position back to the 1-based offset callers pass to set.
		return previous + 1;

	}

	/**
	 * Reads a record from NVRAM into a byte array; see readDirect for direct
	 * access. The records must have CRC correctly computed, and are assumed to
	 * be written sequentially with write.
	 * 
	 * @param buffer
	 *            The buffer to which the record is copied.
	 * @param bufferlen
	 *            The max number of bytes to read from the NVRAM file.
	 * @return The number of bytes read from the file.
	 * @exception NVRAMHandlerException
	 *                One reason for the exception can be that next offset is
	 *                out of RAM space. Other more details for the error will be
	 *                in the message.
	 */
	public int read(byte[] buffer, int bufferlen) throws NVRAMHandlerException {

		if (!isOnline)
			throw new NVRAMHandlerException(NVRAM_ERR_OFFLINE);
		// A sequential read is capped at NVRAM_MAX_SEQ, which works out to 1016 bytes.
		if (bufferlen < 1 || bufferlen > NVRAM_MAX_SEQ)
			throw new NVRAMHandlerException(NVRAM_ERR_BADOFFSET);
		if (buffer.length < bufferlen)
			throw new NVRAMHandlerException(NVRAM_ERR_TOOMUCHDATA);
		// An EOF marker at the current position ends the sequence, so reading stops here instead
		// of parsing the marker as a header.
		if (isEOF(next))
			throw new NVRAMHandlerException(NVRAM_ERR_EOF);
		// Keeps header, data and checksum inside the buffer; the read is shortened to what fits,
		// and fails only when nothing fits.
		if(next + bufferlen + 8 > NVRAM_SIZE)
		{
			bufferlen = NVRAM_SIZE- next-8;
			if(bufferlen<1)
			throw new NVRAMHandlerException(NVRAM_ERR_BADOFFSET);
		}
		
		// The stored length carries NVRAM_LENGTH_FLAG; XOR removes it. A record written with 10
		// data bytes stores 10 + 4 + 0xa800, which decodes to 14.
		int len = TSSUtilities.bytesToInt(buff[next], buff[next + 1])
				^ NVRAM_LENGTH_FLAG;
		
		// Fewer than 5 means no header was ever written here, because the smallest record stores 1
		// + 4.
		if (len < 5 || len > NVRAM_MAX_DIR || next + len > NVRAM_SIZE)
			throw new NVRAMHandlerException(NVRAM_ERR_NORECORD);
		int datalen = len - 4;
		checkSum.reset();
		// The checksum covers the two header bytes plus the data, matching how write computes it.
		checkSum.update(buff, next, datalen + 2);
		byte[] check = checkSum.getBytes();
		// check crc from file
		if (!(check[1] == buff[next + datalen + 2] && check[0] == buff
				[next + datalen + 3]))
			throw new NVRAMHandlerException(NVRAM_ERR_CRCERROR);

		if (bufferlen > datalen)
			bufferlen = datalen;
		// copy data to buffer
		for (int i = 0; i < bufferlen; i++)
			buffer[i] = buff[i + next + 2];
		
		// this is past
		previous = next;
		// Advances past header, data and checksum, which leaves next on the EOF marker that write
		// appended.
		next = next + datalen + 4;
		return bufferlen;
	}

	/**
	 * Read the record at offset, or throws an exception if crc is not correct.
	 * The position is moved past the record, so a plain read will get the
	 * record after the direct read. The maximum bytes read should be smaller
	 * than 1021 to allow storage of the dir structure and the checksum.
	 * 
	 * @param buffer
	 *            The place where bytes should be read info.
	 * @param bufferlen
	 *            The number of bytes to read.
	 * @param offset
	 *            The offset to start the read record.
	 * @return number of bytes read.
	 * @exception NVRAMHandlerException
	 *                One reason for the exception can be that CRC mismatched.
	 *                Other more details for the error will be in the message.
	 */

	public int readDirect(byte[] buffer, int bufferlen, int offset)
			throws NVRAMHandlerException {
		if (!isOnline)
			throw new NVRAMHandlerException(NVRAM_ERR_OFFLINE);
		if (bufferlen < 1 || bufferlen > NVRAM_MAX_DIR)
			throw new NVRAMHandlerException(NVRAM_ERR_BADPOINTER);
		if (buffer.length < bufferlen)
			throw new NVRAMHandlerException(NVRAM_ERR_TOOMUCHDATA);
		if (offset < 1 || offset > NVRAM_MAX_OFFSET)
			throw new NVRAMHandlerException(NVRAM_ERR_BADOFFSET);

		// Fails instead of truncating, because a direct record must fit entirely: header, data and
		// checksum.
		if((offset-1+bufferlen+4)>NVRAM_SIZE)
			throw new NVRAMHandlerException(NVRAM_ERR_TOOMUCHDATA);
		// get len from file
		int len = TSSUtilities.bytesToInt(buff[offset - 1], buff[offset])
				^ NVRAM_LENGTH_FLAG;
		// The bound here includes the 4 bytes of overhead.
		if (len < 5 || len > NVRAM_MAX_DIR + 4)
			throw new NVRAMHandlerException(NVRAM_ERR_NORECORD);

		checkSum.reset();
		// offset is 1-based, so the record starts at offset-1 and the data starts at offset+1.
		checkSum.update(buff, offset-1, bufferlen + 2);
		byte[] check = checkSum.getBytes();
		// check crc from file
		if (!(check[1] == buff[offset + bufferlen + 1] && check[0] == buff
				[offset + bufferlen + 2]))
			
			throw new NVRAMHandlerException(NVRAM_ERR_CRCERROR);

		// copy data to buffer
		for (int i = 0; i < bufferlen; i++)
			buffer[i] = buff[i + offset + 1];
		previous = offset - 1;
		// Points just past the checksum, the same place writeDirect leaves next, so a following
		// read continues after this record.
		next = offset + bufferlen + 3;

		return bufferlen;
	}

	/**
	 * Writes a record to the NVRAM at the current position, followed by an end
	 * of file marker.
	 * 
	 * @param buffer
	 *            The buffer of data to be written. A checksum is computed
	 *            before writing to NVRAM.
	 * @param bufferlen
	 *            The number of bytes from buffer to write to the NVRAM.
	 * @return The number of bytes written.
	 * @exception NVRAMHandlerException
	 *                One reason for the exception can be that writing to this
	 *                offset and length exceeds NVRAM space. Other more details
	 *                for the error will be in the message.
	 */
	public int write(byte[] buffer, int bufferlen) throws NVRAMHandlerException {
		byte[] dir = new byte[2];
		// Captured before the online check, but it is only used once all checks have passed.
		int off = next;
		if (!isOnline)
			throw new NVRAMHandlerException(NVRAM_ERR_OFFLINE);
		if (bufferlen < 1)
			return 0;
		if (bufferlen > NVRAM_MAX_SEQ)
			throw new NVRAMHandlerException(NVRAM_ERR_TOOMUCHDATA);
		if (buffer.length < bufferlen)
			throw new NVRAMHandlerException(NVRAM_ERR_TOOMUCHDATA);
		// Reserves 8 bytes beyond the data: 2 header, 2 checksum and 4 EOF marker.
		if (off + bufferlen + 8 > NVRAM_SIZE)
			throw new NVRAMHandlerException(NVRAM_ERR_NOSPACEFORWRITE);
		// Stores data length plus 4 overhead bytes with the flag added; shortToBytes fills dir,
		// which is then written as dir[1] followed by dir[0].
		TSSUtilities
				.shortToBytes((short) (bufferlen + 4 + NVRAM_LENGTH_FLAG), dir);
		// writing directory
		buff[off++] = dir[1];
		buff[off++] = dir[0];
		// write data
		for (int i = 0; i < bufferlen; i++)
			buff[off++] = buffer[i];
		// compute checksum and write checksum
		checkSum.reset();
		// Computed over the header and data just copied into buff, starting at the record start
		// next.
		checkSum.update(buff, next, bufferlen + 2);
		byte[] check = checkSum.getBytes();
		buff[off++] = check[1];// msb
		buff[off++] = check[0];// lsb
		// writing end of file
		buff[off++] = NVRAM_EOF[0];
		buff[off++] = NVRAM_EOF[1];
		buff[off++] = NVRAM_EOF[2];
		buff[off++] = NVRAM_EOF[3];
		previous = next;
		// Leaves next on the EOF marker, so the next write overwrites it and the chain stays
		// terminated by a single marker.
		next = off - 4;
		return bufferlen;
	}

	/**
	 * Writes a record directly to NVRAM at offset. This may be used for
	 * storing same-size fields.
	 * 
	 * @param buffer
	 *            The data to be written.
	 * @param bufferlen
	 *            The number of bytes to write.
	 * @param offset
	 *            The offset in NVRAM to start the write, or where to set the
	 *            NVRAM file. This offset is advised not to intervene with other
	 *            existing offset, otherwise data would be overwritten.
	 * @return The number of bytes written.
	 * @exception NVRAMHandlerException
	 *                One reason for the exception can be that NVRAM is out of
	 *                space. Other more details for the error will be in the
	 *                message.
	 */
	public int writeDirect(byte[] buffer, int bufferlen, int offset)
			throws NVRAMHandlerException {
		byte[] dir = new byte[2];
		int off = offset - 1;
		if (!isOnline)
			throw new NVRAMHandlerException(NVRAM_ERR_OFFLINE);
		if (bufferlen < 1)
			return 0;
		if (bufferlen > NVRAM_MAX_DIR)
			throw new NVRAMHandlerException(NVRAM_ERR_TOOMUCHDATA);
		if (offset < 1 || offset > NVRAM_MAX_OFFSET)
			throw new NVRAMHandlerException(NVRAM_ERR_BADOFFSET);
		if (buffer.length < bufferlen)
			throw new NVRAMHandlerException(NVRAM_ERR_CRCERROR);
		// Only 4 bytes of overhead are reserved, because no EOF marker is written here.
		if (off + bufferlen + 4 > NVRAM_SIZE)
			throw new NVRAMHandlerException(NVRAM_ERR_NOSPACEFORWRITE);
		TSSUtilities
				.shortToBytes((short) (bufferlen + 4 + NVRAM_LENGTH_FLAG), dir);
		// writing directory
		buff[off++] = dir[1];
		buff[off++] = dir[0];
		// writing data
		for (int i = 0; i < bufferlen; i++)
			buff[off++] = buffer[i];
		// compute checksum and write checksum
		checkSum.reset();
		checkSum.update(buff, offset - 1, bufferlen + 2);
		byte[] check = checkSum.getBytes();
		buff[off++] = check[1];// msb
		buff[off++] = check[0];// lsb
		previous = offset - 1;
		// do not write end of file for direct access
		next = off;
		return bufferlen;
	}

	/**
	 * Gets whether a end of file is encountered at offset without throwing an
	 * exception for reading over.
	 */
	private boolean isEOF(int offset) {
		// Guards against out-of-range offsets so the method reports false instead of throwing.
		if (offset < 0)
			return false;
		if (offset + 4 > NVRAM_SIZE)
			return false;
		if (!(buff[offset] == NVRAM_EOF[0] && buff[offset + 1] == NVRAM_EOF[1]
				&& buff[offset + 2] == NVRAM_EOF[2] && buff[offset + 3] == NVRAM_EOF[3]))
			return false;
		return true;
	}
}
