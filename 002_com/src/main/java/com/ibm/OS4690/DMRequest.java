/*
 * Wraps a byte buffer holding one device-manager message: a header of short and int fields at
 * fixed offsets, then a payload read relative to byte 14. A request comes from a DMRequestFactory
 * pool, is read through the getters, may be handed to a proxy with passSelfToProxy, and goes back
 * to the pool with markServiced. The DMParser picked by the device ID decides the destination
 * override and the serialized length.
 */
package com.ibm.OS4690;

import com.ibm.retail.DevMgr.DMDevice;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

public class DMRequest implements DMConstants, Serializable {
	public boolean bufferTooSmall() {
		if (getMessageType() != BUFFER_REALLOC)
			return false;
		else
			return true;
	}

	public void realloc() {
		// Replaces the buffer with a new zeroed array of the header's requested size plus
		// BUFFER_SIZE_INCREMENT; old contents are not copied, and getReallocSize throws
		// IllegalStateException unless the type is BUFFER_REALLOC.
		data = new byte[getReallocSize() + BUFFER_SIZE_INCREMENT];
	}

	public int getDestinationID(int hardwiredDestinationID) {
		int destinationID = hardwiredDestinationID;
		
		// While passSelfToProxy has cleared src, the hardwired ID comes back unchanged; otherwise
		// this device's parser may replace it, and device IDs start at 1, hence the minus one.
		if (src != null) {
			int deviceID = getDevice();
			DMParser parser = DMParser.PARSERS[deviceID - 1];
			destinationID = parser.overrideDestination(this, hardwiredDestinationID);
		}
		return destinationID;
	}
	
	public void markServiced() {
		// A request with no factory, such as one inside passSelfToProxy, goes back to no pool.
		if (src != null)
			src.releaseFromUse(this);
	}
	
	public byte getByteAt(int offset) {
		return data[PAYLOAD + offset];
	}
	public short getShortValueAt(int offset) {
		return DeviceManager.bytesToShort(data, PAYLOAD + offset);
	}
	
	public int getIntValueAt(int offset) {
		return DeviceManager.bytesToInt(data, PAYLOAD + offset);
	}

	public String getStringValue(int offset, int length) {
		return new String(data, PAYLOAD + offset, length);
	}

	public void getDataAt(byte[] dstBuf, int numBytes, int offset) {
		offset += PAYLOAD;
		
		for (int k = 0; k < numBytes; k++) {
			dstBuf[k] = data[k + offset];
		}
	}
	
	
	// helper functionality for serialization...
	protected void writeObject(ObjectOutputStream s) throws IOException {
		// Only the header plus the parser-reported payload length is written, so the unused tail
		// of the buffer is left out; readObject reads that count back.
		int actualDataLength = getMessageLength();
		s.writeInt(actualDataLength);
		s.write(data, 0, actualDataLength);
	}

	protected void readObject(ObjectInputStream s) throws IOException {
		data = readBytes(s, s.readInt());
	}

	private static byte[] readBytes(ObjectInputStream s, int length) throws IOException {
		if (length < 0) {
			throw new InvalidObjectException("negative data length");
		}
		// Starts with at most 8192 bytes and doubles toward length, so memory follows the bytes
		// that actually arrive; for 20000 the buffer goes 8192, 16384, then 20000, and the result
		// is exactly length long.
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
	
	// internal functionality...
	private static final int DEVICE_REQUEST = 1;
	private static final int BUFFER_REALLOC = 2;

	private static final int MESSAGE_TYPE = 0;
	private static final int MESSAGE_ID = 2;
	private static final int TERMINAL_NUMBER = 6;
	private static final int DEVICE_ID = 8;
	private static final int FUNCTION_CODE = 10;
	private static final int NEW_BUFFER_SIZE = 12;
	private static final int PAYLOAD = 14;

	private static final int INITIAL_BUF_SIZE = 256;
	private byte[] data = new byte[INITIAL_BUF_SIZE];

	private DMRequestFactory src;

	public DMRequest(DMRequestFactory src) {
		this.src = src;
	}

	public byte[] getData(JAttachReqFetcher fetcher) {
		if (fetcher == null) {
			throw new IllegalArgumentException("Must provide fetcher");
		}
		return data;
	}

	public void passSelfToProxy(DMProxy proxy) throws RemoteException {
		// src is cleared during handleRequest so code reached from the proxy sees no factory, and
		// restored afterwards.
		DMRequestFactory savedSrc = src;
		src = null;
		proxy.handleRequest(this);
		src = savedSrc;
	}

	private int getMessageLength() {
		int deviceID = getDevice();
		DMParser parser = DMParser.PARSERS[deviceID - 1];
		return PAYLOAD + parser.getMessageLength(this);
	}

	private int getMessageType() {
		return getHdrShort(MESSAGE_TYPE);
	}

	public int getMessageID() {
		checkType(DEVICE_REQUEST);
		return getHdrLong(MESSAGE_ID);
	}

	public int getTerminalID() {
		checkType(DEVICE_REQUEST);
		return getHdrShort(TERMINAL_NUMBER);
	}

	public int getDevice() {
		checkType(DEVICE_REQUEST);
		return getHdrShort(DEVICE_ID);
	}

	public int getFunction() {
		checkType(DEVICE_REQUEST);
		return getHdrShort(FUNCTION_CODE);
	}

	private int getReallocSize() {
		checkType(BUFFER_REALLOC);
		return getHdrShort(NEW_BUFFER_SIZE);
	}

	private int getHdrShort(int offset) {
		// The mask gives 0 to 65535, so a header short of 0xFFFF reads as 65535 rather than -1.
		return DeviceManager.bytesToShort(data, offset) & 0xFFFF; // strip
																  // off sign
																  // bits
	}

	private int getHdrLong(int offset) {
		return DeviceManager.bytesToInt(data, offset);
	}

	private void checkType(int type) {
		if (getMessageType() != type) {
			throw new IllegalStateException();
		}
	}
	
	
	public String toString() {
		int i, val;
		StringBuffer toH = new StringBuffer();

		byte[] data = this.data;
		// At most the first 78 buffer bytes are shown, that is 64 payload bytes; the header
		// getters make this throw IllegalStateException for a BUFFER_REALLOC message.
		int len = Math.min(78, data.length);
		toH.append("DMRequest (");
		toH.append("msgID=0x");
		toH.append(Integer.toHexString(getMessageID()));
		toH.append(", termID=");
		toH.append(getTerminalID());
		toH.append(", devID=");
		toH.append(DMDevice.getDevice(getDevice()).getName());
		toH.append(", func=");
		toH.append(getFunction());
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
