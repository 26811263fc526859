/*
 * Builds a reply in one byte array: a header filled from the request by JAttachMsgHdr, then a
 * payload whose size datalen tracks as the highest byte written. The setters take payload-relative
 * offsets and grow datalen and the array through modDataLen, and init resets a pooled response
 * before a new reply is built. releaseFromUse hands the object back to its DMResponseFactory when
 * it has one.
 */
package com.ibm.OS4690;

import com.ibm.retail.DevMgr.DMDevice;
import com.ibm.retail.DevMgr.DMResponseFactory;
import com.ibm.retail.oscommon.util.Scalar;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DMResponse implements JAttachMessage, DMConstants {
	public static interface PostDispatchOperation {
		public void postDispatchOperation(DeviceManagerInterface dm);
	}
	// helper functionality for serialization
	protected void writeObject(ObjectOutputStream s) throws IOException {
		// datalen counts payload bytes only, so the header is written on top of them.
		s.writeInt(datalen);
		s.write(data, 0, datalen + PAYLOAD);
	}

	protected void readObject(ObjectInputStream s) throws IOException {
		int length = s.readInt();
		// The upper bound keeps length + PAYLOAD from overflowing int before readBytes allocates
		// by it.
		if (length < 0 || length > Integer.MAX_VALUE - PAYLOAD) {
			throw new InvalidObjectException("bad data length");
		}
		data = readBytes(s, length + PAYLOAD);
		datalen = length;
	}

	private static byte[] readBytes(ObjectInputStream s, int length) throws IOException {
		// The buffer starts at most 8192 bytes and doubles toward length, so memory follows the
		// bytes that arrive; the caller has already rejected negative lengths.
		byte[] buf = new byte[Math.min(length, 8192)];
		int count = 0;
		while (count < length) {
			if (count == buf.length) {
				byte[] grown = new byte[(int) Math.min((long) length, 2L * buf.length)];
				System.arraycopy(buf, 0, grown, 0, count);
				buf = grown;
			}
			int n = s.read(buf, count, buf.length - count);
			if (n < 0) {
				throw new EOFException();
			}
			count += n;
		}
		return buf;
	}

	private static int PAYLOAD = JAttachMsgHdr.sizeof(2);
	/**
	 * Room for ten payload bytes before the first growth.
	 */
	private static final int INITIAL_BUF_SIZE = 10 + PAYLOAD;

	private byte[] data;
	private DMResponseFactory src;
	private PostDispatchOperation postDispatchOperation;
	private int datalen;
	
	public DMResponse(DMResponseFactory src) {
		this.src = src;
		data = new byte[INITIAL_BUF_SIZE];
		datalen = 0;
	}
	
	public DMResponse() {
		this(null);
	}

	public void init(DMRequest req) {
		for (int i = 0; i < 10; i++) {
			data[i] = 0;
		}
		JAttachMsgHdr.fillHeader(data, req);

		// The array is kept, so bytes from an earlier reply stay past datalen until overwritten;
		// only datalen bounds what is sent.
		datalen = 0;
		postDispatchOperation = null;
	}
	
	public void setPostDispatchOperation(PostDispatchOperation op) {
		postDispatchOperation = op;
	}
	
	public PostDispatchOperation getPostDispatchOperation() {
		return postDispatchOperation;
	}
	
	// JAttachMessage methods follow
	public byte[] getData(JAttachMsgSender sender) {
		return data;
	}

	public int getDataLength() {
		return datalen + PAYLOAD;
	}

	public int getMessageType() {
		return 2;
	}
	
	public int getMessageID() {
		return JAttachMsgHdr.getMessageID(data);
	}
	
	public int getTerminalID() {
		return JAttachMsgHdr.getTerminalID(data);
	}

	public int getDevice() {
		return JAttachMsgHdr.getDevice(data);
	}
	
	public int getFunction() {
		return JAttachMsgHdr.getFunction(data);
	}
	
	public void setRetCode(int retCode) {
		JAttachMsgHdr.setRetCode(data, retCode);
	}
	
	public int getRetCode() {
		return JAttachMsgHdr.getRetCode(data);
	}
	
	public void releaseFromUse() {
		if (src != null)
			src.releaseFromUse(this);
	}

	// offset is relative to start of PAYLOAD
	public void setByteAt(int offset, byte value) {
		// Each setter first raises datalen to cover its last byte; for example intToBytes at
		// offset 6 on an empty payload makes datalen 10, and skipped bytes keep whatever the array
		// held.
		modDataLen(offset + 1);
		data[PAYLOAD + offset] = value;
	}

	public void shortToBytes(short value, int offset) {
		modDataLen(offset + 2);
		Scalar.putShort(data, PAYLOAD + offset, value);
	}
    
    public void intToBytes(int value, int offset) {
        modDataLen(offset + 4);
        Scalar.putLong(data, PAYLOAD + offset, value);
    }

	public void setDataAt(byte[] srcData, int count, int offset) {
		modDataLen(offset + count);
		int i;
		
		offset += PAYLOAD;
		
		for (i = 0; i < count; i++) {
			data[offset + i] = srcData[i];
		}
	}

    public void moveData(String str, int srcOffset, int dstOffset, int count) {
		modDataLen(dstOffset + count);
		// getBytes uses the platform default charset, and srcOffset and count index those encoded
		// bytes, not the string's characters.
		byte[] strBytes = str.getBytes();
		System.arraycopy(strBytes, srcOffset, data, PAYLOAD + dstOffset, count);
	}

	private void modDataLen(int newDataLen) {
		int i;
		
		// datalen only grows; the new array is sized exactly to datalen + PAYLOAD, so small writes
		// past the end copy the buffer each time.
		datalen = Math.max(datalen, newDataLen);
		// are we in danger of running off the end?
		if (datalen + PAYLOAD > data.length) {
			byte[] newData = new byte[datalen + PAYLOAD];
			for (i = 0; i < data.length; i++) {
				newData[i] = data[i];
			}
			data = newData;
		}
	}
	

	public String toString() {
		int i, val;
		StringBuffer toH = new StringBuffer();
		byte[] data = this.data;
		// Shows at most 32 payload bytes, as hex and then as text with bytes below 0x20 as dots.
		int len = PAYLOAD + Math.min(32, datalen);

		toH.append("DMResponse(");
		toH.append("reqID=0x");
		toH.append(Integer.toHexString(getMessageID()));
		toH.append(", termID=");
		toH.append(getTerminalID());
		toH.append(", devID=");
		toH.append(DMDevice.getDevice(getDevice()).getName());
		toH.append(", func=");
		toH.append(getFunction());
		toH.append(", rc=0x");
		toH.append(Integer.toHexString(getRetCode()));
		toH.append(", payload=");
		for (i = PAYLOAD; i < len; i++) {
			val = ((int) data[i]) & 0xff;
			if (val < 0x10) {
				toH.append('0');
			}
			toH.append(Integer.toHexString(val));
			toH.append(' ');
		}
		toH.append(", payloadStr=");
		for (i = PAYLOAD; i < len; i++) {
			val = ((int) data[i]) & 0xff;
			if (val < 0x20) {
                toH.append('.');
			} else {
                toH.append((char)val);
			}
		}
		toH.append(')');
		return toH.toString();
	}

}
