/*
 * Frames a command or response for the installer daemon socket as a message ID plus a payload,
 * sent in one of three wire forms. writeTo picks the form from getLineCount: a bare line "id
 * payload\n" for empty or one-line text, "id\n" followed by dot-escaped lines and a lone ".\n" for
 * multi-line text, or "id*\n" followed by an 8-byte header and raw bytes for binary data. readFrom
 * reverses this: it clears state with reset, then reads lines through readLine. Payload arrays are
 * copied on the way in and out, so callers never hold the stored buffer.
 */
package com.ibm.retail.sidaemon;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class DaemonMessage
{
	private final static String SINGLE_LINE_PAYLOAD_STR = " ";
	private final static char SINGLE_LINE_PAYLOAD_CHAR = SINGLE_LINE_PAYLOAD_STR.charAt(0);
	private final static String BINARY_INDICATOR_STR = "*";
	private final static char BINARY_INDICATOR_CHAR = BINARY_INDICATOR_STR.charAt(0);
	private final static String LINE_ESCAPE_STR = ".";
	private final static char LINE_ESCAPE_CHAR = LINE_ESCAPE_STR.charAt(0);
	/**
	 * Upper bound in bytes for a binary payload length taken from a header, and the capacity of
	 * the buffer that collects a multi-line text payload.
	 */
	public static final int MAX_MSG_LEN = 1048576;
	
	/**
	 * Used to read/write binary data header info.
	 */
	private static class BinaryDataHeader {
		public static final int SIZEOF = 8;	// size of the header in bytes
		public int flags = 0;
		public int len = 0;
		
		public BinaryDataHeader(int _flags, int _length) {
			this.flags = _flags;
			this.len = _length;
		}
		/**
		 * Decodes two big-endian ints from the first 8 bytes, flags first and then length, which
		 * is ByteBuffer's default order; getBytes writes them back in that same order.
		 */
		public BinaryDataHeader(byte[] data) {
			IntBuffer ib = ByteBuffer.wrap(data).asIntBuffer();
			try {
				flags = ib.get();
				len = ib.get();
			} catch (BufferUnderflowException bupe) {
				bupe.printStackTrace();
			}
		}

		public byte[] getBytes() {
			byte[] data = new byte[SIZEOF];
			IntBuffer ib = ByteBuffer.wrap(data).asIntBuffer();

			ib.put(flags);
			ib.put(len);
			return(data);
		}
	}
	
	private String msgId = "";
	private byte[] payload = new byte[0];
	private int msgFlags = 0;
	
	private final boolean logRaw = false;
	
	public DaemonMessage()
	{
		this(null, (byte[]) null);
	}
	
	public DaemonMessage(String _msgId)
	{
		this(_msgId, (byte[]) null);
	}
	
	public DaemonMessage(String _msgId, String _payload)
	{
		// A null string payload becomes an empty payload; a non-null one is encoded with the
		// platform default charset.
		this(_msgId, null == _payload ? null : _payload.getBytes());
	}
	
	public DaemonMessage(String _msgId, byte[] _payload)
	{
		setMsgId(_msgId);
		setPayload(_payload);
	}

	public int getMsgFlags() {
		return(msgFlags);
	}
	public String getMsgId() {
		return(msgId);
	}
	public void setMsgId(String newId) {
		// never store a null message id
		msgId = null != newId ? newId : "";
	}
	
	public byte[] getPayload() {
		byte[] rc = new byte[payload.length];
		System.arraycopy(payload, 0, rc, 0, payload.length);
		return(rc);
	}
	
	public void setPayload(String _payload) {
		setPayload(_payload.getBytes());
	}
	public void setPayload(byte[] _payload) {
		if(_payload != null) {
			payload = new byte[_payload.length];
			System.arraycopy(_payload, 0, payload, 0, _payload.length);
		} else {
			payload = new byte[0];
		}
	}
	
	public String getPayloadAsString() {
		return(new String(payload));
	}
	
	public void reset() {
		msgId = "";
		payload = new byte[0];
	}
	
	/**
	 * Reads bytes up to and including the next LF, or to end of stream. A CR is held back until
	 * the next byte arrives. Before LF it is dropped, so "ab\r\n" yields "ab\n". Before any other
	 * byte it is kept, so "a\rb\n" stays intact, and at end of stream it is also kept. An empty
	 * array means the stream was already at its end.
	 */
	public byte[] readLine(InputStream stream) throws IOException
	{
	    ByteArrayOutputStream outBuf = new ByteArrayOutputStream(512);
    	int ch = stream.read();
    	boolean sawCR = false;
    	while(ch >= 0)
    	{
    		if(0x0D == ch)
    		{
    			sawCR = true;
    		}
    		else if(0x0A == ch)
    		{
    			sawCR = false;
			    outBuf.write(ch);
			   	break;
		    }
		    else
		    {
    			if(sawCR)
    			{
    				outBuf.write(0x0D);
    				sawCR = false;
    			}
   				outBuf.write(ch);
    		}
   			ch = stream.read();
    	}
    	if(sawCR)
    	{
	    	// keep a trailing CR
    		outBuf.write(0x0D);
		}
	    return(outBuf.toByteArray());
	}
	
	public void readFrom(InputStream stream) throws IOException
	{
		reset();
	    
	    // Read cmd or rsp line
	    byte[] curLine = readLine(stream);
	    
		int rawOffset = 0;
	    boolean isBinary = false;
	    int numLines = 0;
	    
	    // The first line must end in LF and hold more than the LF alone, so end of stream before a
	    // newline and a blank line both fail.
	    if(0 == curLine.length || 0x0A != curLine[curLine.length - 1])
	    {
	    	throw(new IOException("Error, invalid command/response format..." +
	    			"no newline found (" + curLine.length + " bytes read)"
	    			));
	    }
	    if(1 == curLine.length)
	    {
	    	throw(new IOException("Error, command/response empty"));
	    }

	    int lineLen = curLine.length - 1;
	    int sIndex = 0;	// scan index
	    int payStartIx = 0;
	    
		// Look for start of payload in command line
		while(sIndex < lineLen && SINGLE_LINE_PAYLOAD_CHAR != curLine[sIndex])
		{
			sIndex++;
		}
		// A space before the LF marks a bare line: the text before it is the ID and the rest,
		// minus the LF, is the payload. For example, "echo hi\n" gives ID "echo" and payload "hi",
		// while "echo \n" gives an empty payload counted as 0 lines.
		if(sIndex < lineLen)
		{
			msgId = new String(curLine, 0, sIndex);
			if(msgId.endsWith(BINARY_INDICATOR_STR))
			{	// no binary payload allowed on command line
		    	throw(new IOException("Error processing binary command '" + msgId + "', no parameters allowed"));
			}
	    	payStartIx = sIndex+1;
			payload = new byte[lineLen - payStartIx];
	    	System.arraycopy(curLine, payStartIx, payload, 0, payload.length);
	    	numLines = 0 == payload.length ? 0 : 1;
		}
		else
		{
			// With no space, the whole line is the ID. A trailing '*' selects a binary payload,
			// and anything else means text lines follow up to a lone dot line.
			msgId = new String(curLine, 0, lineLen);
			if(msgId.endsWith(BINARY_INDICATOR_STR))
			{	// process binary payload
				isBinary = true;
	    		msgId = msgId.substring(0, msgId.length() - 1);
	    		byte[] binHdrData = new byte[BinaryDataHeader.SIZEOF];
	    		try {
	    			new DataInputStream(stream).readFully(binHdrData);
		    	} catch(IOException e) {
		    		IOException t = new IOException("Error reading binary payload header: " + e.getMessage());
		    		if(null == t.getCause())
		    			t.initCause(e);
		    		throw(t);
		    	}
				BinaryDataHeader binHdr = new BinaryDataHeader(binHdrData);
				msgFlags = binHdr.flags;
				int msgLen = binHdr.len;			
				// The declared length must lie in 0..MAX_MSG_LEN and the flags must be zero before
				// exactly that many bytes are read. A short stream raises an IOException that
				// wraps the cause.
				if(msgLen < 0 || msgLen > DaemonMessage.MAX_MSG_LEN)
				{
		    		throw(new IOException("Error, binary payload length (" + msgLen + ") exceeds maximum (" +
		    				DaemonMessage.MAX_MSG_LEN + ")"));
				}
				if(msgFlags != 0)
				{
		    		throw(new IOException(
		    				"Error, binary message flags (" + Integer.toHexString(msgFlags) + ")"
		    				));
				}
				payload = new byte[msgLen];
				try {
					new DataInputStream(stream).readFully(payload);
		    	} catch(IOException e) {
		    		IOException t = new IOException("Error reading " + msgLen + " byte payload: " + e.getMessage());
		    		if(null == t.getCause())
		    			t.initCause(e);
		    		throw(t);
		    	}
			}
		    else
		    {	// process text payload...could be 0 lines, 1 line, or multiple lines
		    	ByteBuffer payloadBuf = ByteBuffer.allocate(DaemonMessage.MAX_MSG_LEN);
		    	while(true)
		    	{
		    		try { 
		    			curLine = readLine(stream);
		    	    } catch (IOException e) {
		    	    	IOException t = new IOException("Error reading line " + (numLines+1) + " of multi line command (msgIdd=" + msgId + "): " + e.getCause());
		    	    	if(null == t.getCause())
		    	    		t.initCause(e);
		    	    	throw(t);
		    	    }
		    		// Inside a multi-line body, end of stream or a last line without LF is an
		    		// error; only a line of exactly "." plus LF ends the message.
		    		if(0 == curLine.length)
		    		{
		    	    	throw(new IOException("Error, EOF while reading multiple msg"));
		    		}
				    if(0x0A != curLine[curLine.length - 1])
				    {
		    	    	throw(new IOException("Error, invalid multiline msg format...missing newline"));
		    	    }
			    	else if(2 == curLine.length && '.' == curLine[0])
			    	{	// end of message
			   			payloadBuf.flip();
			   			payload = new byte[payloadBuf.limit()];
			   			payloadBuf.get(payload);
			   			break;
			    	}
				    else
				    {
					    // copy line to the byte buffer
					    int startPos = curLine[0] == '.' ? 1 : 0;
					    // A leading dot has been stripped, undoing the escape added by writeTo,
					    // and lines are rejoined with LF but without their trailing one. For
					    // example, lines "a", "..b", "" and then "." rebuild "a\n.b\n".
					    try
					    {
					    	if(numLines > 0)
					    	{	// start of second line needs to insert a line feed
					    		payloadBuf.put((byte) 0x0A);
					    	}
							payloadBuf.put(curLine, startPos, curLine.length - startPos - 1);
						}
				    	catch(BufferOverflowException e)
				    	{
		   	    				msgError("Inbound text msg exceeds max size\n" 
				    		    		);
	    			    }
	    			    numLines++;
				    }
		    	}
		    }
		}
		if(SIClient.verbose)
		{
			int msgLen = payload.length;
			msgStatus("Received " + numLines + "-line " + (isBinary ? "binary" : "text") + " message '" + msgId + "'"
					+ " (" + msgLen + " bytes)" + (msgLen > 0 ? ":" : "") + "\n");
			if(msgLen > 0)
			{
				if(isBinary)
					msgStatus(Helper.toString(payload));
				else
					msgStatus(new String(payload));
				msgStatus("\n");
			}
		}
	}
	
	void writeTo(OutputStream stream) throws IOException
	{
		final int msgLen = payload.length;
		final int lineCount = getLineCount();
		// A negative line count means getLineCount found a control byte, so the payload goes out
		// in binary form. The whole message is built in memory and handed to the stream in a
		// single write.
		final boolean isBinary = lineCount < 0;
		if(SIClient.verbose)
		{
			msgStatus("Sending " + Math.max(0,lineCount) + "-line " + (isBinary ? "binary" : "text") + " message '" + msgId + "'"
					+ " (" + msgLen + " bytes)" + (msgLen > 0 ? ":" : "") + "\n");
			if(msgLen > 0)
			{
				if(isBinary)
					msgStatus(Helper.toString(payload));
				else
					msgStatus(new String(payload));
				msgStatus("\n");
			}
		}
		
		// We need to write raw data to stream
		int tmpLen = msgId.length() + 1 + (isBinary ? BinaryDataHeader.SIZEOF + 1 : lineCount + 3) + msgLen;
		ByteArrayOutputStream tmpStream = new ByteArrayOutputStream(tmpLen);
		DataOutputStream tmpOut = new DataOutputStream(tmpStream);
		tmpOut.write(msgId.getBytes());
		if(isBinary)
		{
			tmpOut.writeByte(BINARY_INDICATOR_CHAR);
			tmpOut.writeByte(0x0A);
			BinaryDataHeader binHdr = new BinaryDataHeader(msgFlags, msgLen);
			tmpOut.write(binHdr.getBytes());
			tmpOut.write(payload);
		}
		else		
		{	// a single line msg is sent on the command line itself
			// One line ending in LF is not sent bare, because the reader strips each line's LF.
			// Sending "a\n" as "id\n", "a\n", "\n.\n" lets the empty line restore it.
			final boolean isBareLine = 0 == lineCount || (1 == lineCount && payload[msgLen - 1] != 0x0A);
			tmpOut.writeByte(isBareLine ? SINGLE_LINE_PAYLOAD_CHAR : 0x0A);
			if(isBareLine)
			{
				tmpOut.write(payload);
				tmpOut.writeByte(0x0A);
			}
			else
			{	// slow line-by-line approach
				int iCurLine = 0;
				// Each pass copies one payload line with its LF, if it has one, and prefixes a dot
				// when the line starts with one. After the last line comes the LF that the reader
				// drops, then the ".\n" terminator.
				do
				{
					int iNextLine = iCurLine;
					while(iNextLine < msgLen && payload[iNextLine] != 0x0A)
					{
						++iNextLine;
					}
					if(iNextLine < msgLen)
					{
						++iNextLine;
					}
					int lineLen = iNextLine - iCurLine;
					if(lineLen > 0 && '.' == payload[iCurLine])
					{	// escape a leading dot so it is not taken as the end of message marker
						tmpOut.writeByte(LINE_ESCAPE_CHAR);
					}
					tmpOut.write(payload, iCurLine, lineLen);
					iCurLine = iNextLine;
				} while(iCurLine < msgLen);
				tmpOut.writeByte(0x0A);
				tmpOut.writeByte(LINE_ESCAPE_CHAR);
				tmpOut.writeByte(0x0A);
			}
		}
		byte[] rawBytes = tmpStream.toByteArray();
		stream.write(rawBytes);

	}
	
	/**
	 * Counts 1 plus each LF that is not the last byte, so "a\nb" and "a\nb\n" both give 2 and an
	 * empty payload gives 0. Returns -1 at the first byte below 32 other than tab or LF; a CR
	 * directly before LF is allowed only when the ID is UNKNOWN. Since byte is signed, values 0x80
	 * to 0xFF also compare below 32 and make the payload binary.
	 */
	int getLineCount()
	{
		int rtrnCount = 1;
		int payLen = payload.length;
		if(payLen == 0)
		{	// no line
			rtrnCount = 0;
		}
		else
		{
			boolean crIsText = msgId.equals(DaemonCommand.MSG_ID_RESPONSE_UNKNOWN);
			for(int iCh = 0; iCh < payLen; iCh++)
			{
				byte ch = payload[iCh];
				if(0x0A == ch)
				{	// we have a new line
					if(iCh+1 < payLen)
						rtrnCount++;
				}
				else if((0x09 != ch) && !(crIsText && (0x0D == ch) && (iCh+1 < payLen) && payload[iCh+1] == 0x0A) && (ch < 32))
				{	// we have an invalid char, so the payload is binary
					rtrnCount = -1;
					break;
				}
			}
		}
		return(rtrnCount);
	}
	
	public boolean isSuccessfulDaemonResponse()
	{
		return(msgId.equals(DaemonCommand.MSG_ID_RESPONSE_OK));
	}
	
	public boolean isErrorDaemonResponse()
	{
		return(msgId.equals(DaemonCommand.MSG_ID_RESPONSE_ERROR));
	}
	
	/**
	 * True only for OK or ERROR; UNKNOWN and command IDs give false.
	 */
	public boolean isDaemonResponse()
	{
		return(msgId.equals(DaemonCommand.MSG_ID_RESPONSE_OK) || msgId.equals(DaemonCommand.MSG_ID_RESPONSE_ERROR));
	}	

	private static void msgError(String msg)
	{
		SIClient.msgError(msg);
	}
	
	private static void msgStatus(String msg) {
		SIClient.msgStatus(msg);
	}

}
