/*
 * Parses NVRAM requests into calls on an NVRAMHandler and writes the results into the response.
 * Open, close, read and write are passed to BaseDMParser. GET and SET are handled here. The
 * overridden callHandlerRead and callHandlerWrite use a flags field to choose sequential or
 * direct-offset access. Handler exceptions are turned into response return codes by
 * handleExceptions, while an unknown function code throws.
 */
package com.ibm.OS4690;

class NVRAMParser extends BaseDMParser {

	// this is a stateless singleton
	static final NVRAMParser DEFAULT = new NVRAMParser();

	// defines where the different values are offset in the implied requests
	public final static int NVRAM_REQUEST_FLAGS_OFFSET = 0;

	/**
	 * Direct offset int follows the two-byte flags field at 0.
	 */
	public final static int NVRAM_REQUEST_DIROFFSET_OFFSET = 2;

	public final static int NVRAM_REQUEST_MSG_LEN_OFFSET = 6;

	public final static int NVRAM_REQUEST_MSG_OFFSET = 8;

	/**
	 * Int value that SETDATA stores.
	 */
	public final static int NVRAM_REQUEST_SETDATA_VALUE_OFFSET = 12;

	// defines where we find the individual values in the implied request
	public int getReqMsgLenOffset() {
		return NVRAM_REQUEST_MSG_LEN_OFFSET;
	}

	public int getReqMsgOffset() {
		return NVRAM_REQUEST_MSG_OFFSET;
	}

	public int getReqSETDATAValueOffset() {
		return NVRAM_REQUEST_SETDATA_VALUE_OFFSET;
	}

	// over-ridden readwrite functions so that direct offset can
	// be read and written
	public int callHandlerRead(DMRequest dmIncomingMessage,
			DMResponse dmOutgoingMessage, DMHandler aDMHandler, byte[] buf)
			throws HandlerException {
		// Only the mode bits of the flags decide between sequential and direct access; other bits
		// are ignored.
		int flags = dmIncomingMessage.getShortValueAt
		(NVRAM_REQUEST_FLAGS_OFFSET)&RWFLAG_OFFSET_MODE_BIT_MASK;
		int nCount = 0;
		if (flags == RWFLAG_OFFSET_REL_TO_FPTR_SEQ) { // sequential
			nCount = ((NVRAMHandler) aDMHandler).read(buf);
		} else if (flags == RWFLAG_OFFSET_REL_TO_BOF_DIR) { // direct
			// In direct mode the four-byte offset at byte 2 is passed to the handler with the
			// buffer.
			int tindex = dmIncomingMessage
					.getIntValueAt(NVRAM_REQUEST_DIROFFSET_OFFSET);
			nCount = ((NVRAMHandler) aDMHandler).readDirect(buf, tindex);
		} else {
			// Any other mode never calls the handler, returns a count of 0 and sets an error code
			// on the response.
			dmOutgoingMessage.setRetCode(-2138882039);
		}
		return nCount;
	}

	public int callHandlerWrite(DMRequest dmIncomingMessage,
			DMResponse dmOutgoingMessage, DMHandler aDMHandler, byte[] buf)
			throws HandlerException {
		// Same mode selection as callHandlerRead, applied to writes.
		int flags = dmIncomingMessage.getShortValueAt(NVRAM_REQUEST_FLAGS_OFFSET)
				&RWFLAG_OFFSET_MODE_BIT_MASK;
		int nCount = 0;
		if (flags == RWFLAG_OFFSET_REL_TO_FPTR_SEQ) { // sequential
			nCount = ((NVRAMHandler) aDMHandler).write(buf);
		} else if (flags == RWFLAG_OFFSET_REL_TO_BOF_DIR) { // direct
			int tindex = dmIncomingMessage
					.getIntValueAt(NVRAM_REQUEST_DIROFFSET_OFFSET);
			nCount = ((NVRAMHandler) aDMHandler).writeDirect(buf, tindex);
		} else {
			dmOutgoingMessage.setRetCode(-2138882039);
		}
		return nCount;
	}

	public int getDeviceDefaultRetCode() {
		return -2138867849;
	}

	public void parse(DMRequest dmIncomingMessage,
			DMResponse dmOutgoingMessage, DMHandler devHandler,
			int slot) {
		// A handler that is not an NVRAMHandler fails this cast with a ClassCastException.
		parse(dmIncomingMessage, dmOutgoingMessage, (NVRAMHandler) devHandler,
				slot);
	}

	void parse(DMRequest dmIncomingMessage,
			DMResponse dmOutgoingMessage, NVRAMHandler devHandler,
			int slot) {

		switch (slot) {
		case SERVER_REQUEST_TYPE_OPEN:
		case SERVER_REQUEST_TYPE_CLOSE:
		case SERVER_REQUEST_TYPE_READ:
		case SERVER_REQUEST_TYPE_WRITE:
			super.parse(dmIncomingMessage, dmOutgoingMessage, devHandler, slot);
			break;
		case SERVER_REQUEST_TYPE_GET: {//GETDATA
			// The value echoed back is read at getReqMsgLenOffset, byte 6 of the request, and
			// written at the response's message-length offset.
			int flags_offset = getReqMsgLenOffset();
			int msglen_offset = getResponseMsgLenOffset();
			int msg_offset = getResponseMsgOffset();
			int datasize = getResponseGETLONGSizeValueToStore();
			int retcode_offset = getResponseGETDATAValueOffset();

			short flags = dmIncomingMessage.getShortValueAt(flags_offset);
			dmOutgoingMessage.shortToBytes(flags, msglen_offset); // pass read
																	// write back
			dmOutgoingMessage.intToBytes(datasize, msg_offset); // size of the
																// retrieved
																// value
			int retCode = 0;
			// If get throws, the size field is already written, the data slot stays unwritten and
			// handleExceptions sets the return code.
			int data = 0;
			try {
				data = devHandler.get();
				dmOutgoingMessage.intToBytes(data, retcode_offset); // the actual
																	// data
			} catch (Exception e) {
				handleExceptions(dmOutgoingMessage, e);
			}
		}
			break;
		case SERVER_REQUEST_TYPE_SET: { //SETDATA
			int setoff = getReqSETDATAValueOffset();
			// The new value is the int at byte 12 of the request.
			int value = dmIncomingMessage.getIntValueAt(setoff);
			try {
				devHandler.set(value);
			} catch (Exception e) {
				handleExceptions(dmOutgoingMessage, e);
			}
		}
			break;
		default:
			// Reports the request's function code in hex, not the slot value that was switched on.
			throw new IllegalArgumentException("Unknown function code: 0x"
					+ Integer.toHexString(dmIncomingMessage.getFunction()));
		}
	}
}
