package com.ibm.OS4690;

/**
 * One instance serves every request, so per-request state must stay in the request, response or
 * handler.
 */
class MSRParser implements DMConstants, DMParser {
	private class SendDataAvailable implements DMResponse.PostDispatchOperation {
		private MSRHandler msr;

		public SendDataAvailable(MSRHandler h) {
			msr = h;
		}

		/**
		 * Runs after the response is dispatched, so the data-available notice reaches the client
		 * only after the reply to the request.
		 */
		public void postDispatchOperation(DeviceManagerInterface dmi) {
			if (msr.isMSRDataAvailable()) {
				dmi.MSRDataAvailable();
			}
		}
	}

	// this is a stateless singleton
	static final MSRParser DEFAULT = new MSRParser();

	/**
	 * The return code is written to the response even if getReturnCode or printStackTrace throws,
	 * because the write is in the finally block.
	 */
	int handleExceptions(DMResponse outgoingMsg, Exception e) {
		int retCode = 0;
		try {
			if (e instanceof MSRHandlerException) {
				MSRHandlerException ex = (MSRHandlerException) e;
				retCode = ex.getReturnCode();
			} else {
				// Handle other unknown exceptions.
				e.printStackTrace();
				// Any other exception type is reported as the generic default code.
				retCode = -2136639625;
			}
		} finally {
			outgoingMsg.setRetCode(retCode);
		}
		return retCode;
	}

	public void parse(DMRequest msg, DMResponse outgoingMsg, Object devHandler,
			int sessionID, int slot) {
		parse(msg, outgoingMsg, (MSRHandler) devHandler, slot);
	}

	void parse(DMRequest msg, DMResponse outgoingMsg, MSRHandler devHandler,
			int slot) {
		switch (slot) {
		case SERVER_REQUEST_TYPE_OPEN: {
			try {
				devHandler.open();
			} catch (Exception e) {
				handleExceptions(outgoingMsg, e);
			}
		}
			break;
		case SERVER_REQUEST_TYPE_CLOSE: {
			try {
				devHandler.close();
			} catch (Exception e) {
				handleExceptions(outgoingMsg, e);
			}
		}
			break;
		// The response always carries return code 0 here; the data check is deferred to the
		// post-dispatch operation.
		case 32: { // data available
			int status = 0;
			outgoingMsg.setPostDispatchOperation(new SendDataAvailable(
					devHandler));
			outgoingMsg.setRetCode(status);
		}
			break;

		case SERVER_REQUEST_TYPE_GET: { // status
			// get the retry counter
			short retry = msg.getShortValueAt(0);

			// get the device locking status
			short locked = (short) (devHandler.isDeviceLocked() ? 1 : 0);

			// fill the first four bytes of the outgoing message
			outgoingMsg.shortToBytes(locked, 0);
			// Bytes 0-3 are always filled, even when getStatus later throws, so the client still
			// gets the lock state and retry counter.
			outgoingMsg.shortToBytes(retry, 2);

			// size field ahead of the driver status
			outgoingMsg.intToBytes(7, 4);
			int retCode = 0;
			try {
				int status = devHandler.getStatus();

				// fill the actual status
				outgoingMsg.intToBytes(status, 8);
			} catch (Exception e) {
				handleExceptions(outgoingMsg, e);
			}
		}
			break;
		case SERVER_REQUEST_TYPE_READ: {
			int retCode = 0;
			// get the length the application expects to read
			short len = msg.getShortValueAt(0);
			// A negative length would make the array allocation throw, so it is rejected with the
			// default code before reading.
			if (len < 0) {
				outgoingMsg.setRetCode(-2136639625);
				break;
			}
			byte[] buffer = new byte[len];
			try {
				// The returned count decides how many buffer bytes are copied, so the handler must
				// not report more than len.
				int got = devHandler.read(buffer);

				// store the length read at offset 2 of the outgoing msg
				outgoingMsg.intToBytes(got, 2);

				// fill the data retrieved with an offset of 4
				outgoingMsg.setDataAt(buffer, got, 4);
			} catch (Exception e) {
				handleExceptions(outgoingMsg, e);
			}

		}
			break;
		case SERVER_REQUEST_TYPE_SET: { // lock
			// get the retry counter
			short retry = msg.getShortValueAt(0);

			// Only the low four bits of byte 8 are kept, and only bit 0 decides between lock and
			// unlock.
			byte indicators = msg.getByteAt(8);

			// clear the other bits in indicators
			byte send = (byte) (indicators & 0x0f);
			if ((send & 1) == 1) {
				try {
					// lock the device
					devHandler.lock(true);
				} catch (Exception e) {
					handleExceptions(outgoingMsg, e);
				}
			} else // lock off
			{
				try {
					// unlock the device
					devHandler.lock(false);
				} catch (Exception e) {
					handleExceptions(outgoingMsg, e);
				}
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Must agree with the offsets parse reads; functions 3 and 6 read a short at offset 0,
	 * function 7 reads up to byte 8.
	 */
	public int getMessageLength(DMRequest dmIncomingMessage) {

		// the length of the response to the client only depends upon
		// the function
		int len;
		switch (dmIncomingMessage.getFunction()) {
		case SERVER_REQUEST_TYPE_OPEN:
		case SERVER_REQUEST_TYPE_CLOSE:
		case 32:
			len = 0;
			break;
		case SERVER_REQUEST_TYPE_GET:
			// first two bytes need to be read to send response back
			len = 2;
			break;
		case SERVER_REQUEST_TYPE_READ:
			// first two bytes indicate length of data to be returned
			// need to be read to send response back
			len = 2;
			break;
		case SERVER_REQUEST_TYPE_SET:
			// need to read 9 bytes to return response
			len = 9;
			// Has no effect while len is 9; it only matters if the length drops below 2.
			len = Math.max(2, len); // send back at least 2 bytes
			break;
		default:
			// Function codes not listed here are rejected before parse, whose default case ignores
			// them.
			throw new IllegalArgumentException("Unknown function code: 0x"
					+ Integer.toHexString(dmIncomingMessage.getFunction()));
		}
		return len;
	}

	public int overrideDestination(DMRequest request, int destination) {
		return destination;
	}

	public JAttachMessage createProxyErrorMessage(int expectedLength,
			DMRequest request) {
		DMResponse ret = new DMResponse();
		ret.init(request);
		ret.setRetCode(-2136639625);
		return ret;
	}

}
