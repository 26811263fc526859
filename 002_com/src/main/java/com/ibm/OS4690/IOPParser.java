package com.ibm.OS4690;

import com.ibm.jpos.services.OS4690.ReturnBuffer;
import com.ibm.retail.oscommon.util.Scalar;

/**
 * Turns device manager requests into IOPHandler calls, choosing the most specific handler type
 * first, and writes results into the response.
 */
class IOPParser implements DMConstants, DMParser {

	/**
	 * Runs after the response is dispatched, so the data-available notice follows the reply
	 * instead of coming before it.
	 */
	private class SendDataAvailable implements DMResponse.PostDispatchOperation {
	
		private IOPHandler iop;
		
		public SendDataAvailable(IOPHandler iop) {
			this.iop = iop;
		}
		
		public void postDispatchOperation(DeviceManagerInterface dmi) {
			if (iop.isIOPDataAvailable()) {
				dmi.IOPDataAvailable();
			}
		}
	
	}
	
	/**
	 * Shared instance; the class keeps no per-request state, so one parser can serve all requests.
	 */
	static final IOPParser DEFAULT = new IOPParser();

	/**
	 * Translate an Exception to an error code, place the code
	 * in the response object, and return it as well.
	 */
	int handleExceptions(DMResponse response, Exception e) {
		// Stays 0 only if getReturnCode returns 0; the finally block sets it on the response
		// either way.
		int retCode = 0;
		try {
			if (e instanceof IOPHandlerException) {
				retCode = ((IOPHandlerException) e).getReturnCode();
			} else {
				e.printStackTrace();
				// unknown error
				retCode = -2138802313;
			}
		} finally {
			response.setRetCode(retCode);
		}
		return retCode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.OS4690.DMParser#parse(com.ibm.OS4690.DMRequest, com.ibm.OS4690.DMResponse, java.lang.Object, int, int)
	 */
	public void parse(DMRequest request, DMResponse response, Object deviceHandler, int mgrPort, int function) {
		// The most derived type must be tested first, because a scanner direct IO handler would
		// also match ExtendedIOPHandler.
		if (deviceHandler instanceof ExtendedIOPHandlerScannerDirectIO)
			parse(request, response, (ExtendedIOPHandlerScannerDirectIO) deviceHandler, function);
		else if (deviceHandler instanceof ExtendedIOPHandler)
			parse(request, response, (ExtendedIOPHandler) deviceHandler, function);
		else parse(request, response, (IOPHandler) deviceHandler, function);
	}
	
	void parse(DMRequest request, DMResponse response, IOPHandler iop, int function) {
		switch (function) {
		case SERVER_REQUEST_TYPE_OPEN:
			try {
				iop.open();
			} catch (Exception e) {
				handleExceptions(response, e);
			}
			break;
		case SERVER_REQUEST_TYPE_CLOSE:
			iop.close();
			break;
		case SERVER_REQUEST_TYPE_READ:
			{
				// A negative size from the request is clamped to 0, because a negative array
				// length would throw.
				short maxSize = (short) Math.max(request.getShortValueAt(20), 0);
				byte[] buffer = new byte[maxSize];
				// Stays -1 if read throws, so the response reports a negative length with the
				// error code.
				int retSize = -1;
				try {
					retSize = iop.read(buffer);
				} catch (Exception e) {
					handleExceptions(response, e);
				}
				// HACK: overwrite the last 2 characters with CR-LF
				if (maxSize >= 2) {
					buffer[maxSize-2] = (byte) 0x0D;
					buffer[maxSize-1] = (byte) 0x0A;
				}
				// The length goes at offset 8 and the data at offset 10, so this layout has to
				// match the client.
				response.intToBytes(retSize, 8);
				response.setDataAt(buffer, retSize, 10);
				// A zero-byte read arranges a later data-available check, so the client is told
				// once input arrives.
				if (retSize == 0) {
					response.setPostDispatchOperation(new SendDataAvailable(iop));
				}
			}
			break;
		case 32: // IO data available
			int iPendingIORetCode = 0;			
			// Sends the notice when data is waiting or the device is unlocked; only a locked
			// device with no data returns the locked code.
			if ( iop.isIOPDataAvailable() || !iop.isDeviceLocked() ) {
				response.setPostDispatchOperation(new SendDataAvailable(iop));				
			} else {			
				// driver locked
				iPendingIORetCode = -2138832873;				
			}
			response.setRetCode(iPendingIORetCode);
			break;
		case SERVER_REQUEST_TYPE_GET: // get status
			short dwInputBuffSize = 0;
			byte bDriverStatusFlags = 0;
			boolean bIsDeviceLocked = false;
			boolean bIsDevicePurged = false;
			boolean bIsDeviceInPriorityMode = false;

			/* extended state info to be read in */
			short uniquelyidentifyeventtoapp = 0;
			byte[] bIOPReturnbuffer;
			/* extended state info ENDS to be read in */

			dwInputBuffSize = request.getShortValueAt(20);
			bIsDeviceLocked = iop.isDeviceLocked();
			bIsDevicePurged = iop.isDevicePurged();
			bIsDeviceInPriorityMode = iop.isDeviceInPriorityMode();

			/* First update the status flags: lock 0x01, priority 0x02, purge 0x04 */
			if (bIsDeviceLocked) {
				// Status bits are lock 0x01, priority 0x02 and purge 0x04; for example locked and
				// purged gives 0x05.
				bDriverStatusFlags = (byte) (bDriverStatusFlags | 1);
			}
			if (bIsDevicePurged) {
				bDriverStatusFlags = (byte) (bDriverStatusFlags | 4);
			}
			if (bIsDeviceInPriorityMode) {
				bDriverStatusFlags = (byte) (bDriverStatusFlags | 2);
			}

			response.shortToBytes(dwInputBuffSize, 8);
			response.shortToBytes(dwInputBuffSize, 10);

			bIOPReturnbuffer = new byte[6];
			bIOPReturnbuffer[0] = 0;
			bIOPReturnbuffer[1] = 0;
			bIOPReturnbuffer[2] = bDriverStatusFlags;
			// Only a request for 8 bytes gets the last state read in bytes 4 and 5; any other size
			// leaves them 0.
			if (dwInputBuffSize == 8) {
				/* extended state info to be read in */
				uniquelyidentifyeventtoapp = iop.getLastStateRead();
				bIOPReturnbuffer[3] = 0;
				Scalar.putShort(bIOPReturnbuffer, 4, uniquelyidentifyeventtoapp);
				/* extended state info ENDS to be read in */
			}

			// All 6 bytes are always written, whatever input buffer size was asked for.
			response.setDataAt(bIOPReturnbuffer, 6, 12);
			break;
		case SERVER_REQUEST_TYPE_SET: // unlock / lock
			int retCodeUnlock = 0;
			short stateToUnlockTable = 0;
			boolean bDeviceLockStatus = false;
			boolean bDoPurge = false;
			boolean bSetPriority = false;

			byte bCCSLocal = 0;
			byte bCCSLock = 0;

			stateToUnlockTable = request.getShortValueAt(20);
			bCCSLocal = request.getByteAt(26);
			bCCSLock = request.getByteAt(27);

			// Bit 0x01 of byte 26 asks for a lock, 0x02 for priority and 0x04 for a purge.
			if ((bCCSLocal & 1) == 1) {
				bDeviceLockStatus = true;
			}
			if ((bCCSLocal & 2) == 2) {
				bSetPriority = true;
			}
			if ((bCCSLocal & 4) == 4) {
				bDoPurge = true;
			}

			if (bDeviceLockStatus) {
				if (bDoPurge) {
					// The purge bit is passed as the lockDevice argument.
					iop.lockDevice(bDoPurge);
				} else if (bDeviceLockStatus) {
					iop.lockDevice(bDoPurge);
				}
			} else {
				// the state to unlock is only present in unlock requests
				stateToUnlockTable = request.getShortValueAt(28);
				// Plain unlocks go through IOPHandler; other bit combinations need
				// ExtendedIOPHandler and are dropped for a basic handler.
				if (bCCSLock == 0 && (bSetPriority || (bCCSLocal == 0))) {
					if (!bSetPriority) {
						try {
							iop.unlock(stateToUnlockTable);
						} catch (Exception e) {
							handleExceptions(response, e);
						}
					} else {
						try {
							iop.unlock(stateToUnlockTable, bSetPriority);
						} catch (Exception e) {
							handleExceptions(response, e);
						}
					}
				} else if (iop instanceof ExtendedIOPHandler) {
					try {
						((ExtendedIOPHandler) iop).unlock(stateToUnlockTable, bCCSLock, bCCSLocal);
					} catch (Exception e) {
						handleExceptions(response, e);
					}
				}
			}
			break;
		case 20: // service attributes
			String deviceName = request.getStringValue(8, 12);
			String datakeyboardName = " ";
			// Offsets 0, 2 and 4 come before the usual header, which fits this function's shorter
			// message length.
			short openmodulo = request.getShortValueAt(0);
			short writemaxsize = request.getShortValueAt(2);
			short writemaxinflight = request.getShortValueAt(4);

			iop.configureBuffers(openmodulo, writemaxsize);
			iop.setKeyBoardData(deviceName, writemaxinflight);
			break;
		case IOP_LOAD_FORMAT_TABLE: // load format table
			// The same clamp to a non-negative size as in read is used for all table loads.
			short msgSize = (short) Math.max(request.getShortValueAt(20), 0);
			byte[] msgdata = new byte[msgSize];
			request.getDataAt(msgdata, msgSize, 22);
			try {
				iop.loadFormatTable(msgdata);
			} catch (Exception e) {
				handleExceptions(response, e);
			}
			break;
		case IOP_LOAD_INPUT_STATE_TABLE: // load input state table
			msgSize = (short) Math.max(request.getShortValueAt(20), 0);
			msgdata = new byte[msgSize];
			request.getDataAt(msgdata, msgSize, 22);
			try {
				iop.loadInputStateTable(msgdata);
			} catch (Exception e) {
				handleExceptions(response, e);
			}
			break;
		case IOP_LOAD_MODULO_TABLE: // load modulo table
			msgSize = (short) Math.max(request.getShortValueAt(20), 0);
			msgdata = new byte[msgSize];
			request.getDataAt(msgdata, msgSize, 22);
			try {
				iop.loadModuloTable(msgdata);
			} catch (Exception e) {
				handleExceptions(response, e);
			}
			break;
		}
	}

	void parse(DMRequest request, DMResponse response, ExtendedIOPHandler iop, int function) {
		switch (function) {
		case SERVER_REQUEST_TYPE_WRITE:
			int hresult = 0;
			short msgSize = (short) Math.max(request.getShortValueAt(20), 0);
			byte[] msgdata = new byte[msgSize];
			request.getDataAt(msgdata, msgSize, 22);
			try {
				hresult = iop.write(msgdata);
				response.intToBytes(hresult, 8);
			} catch (Exception e) {
				handleExceptions(response, e);
			}
			break;
		case SERVER_REQUEST_TYPE_GET: // get status
			int iOlineStatus = 0;
			try {
				iOlineStatus = iop.getStatus();
			} catch (Exception e) {
				handleExceptions(response, e);
			}
			// -1, including the value left when getStatus throws, falls back to the basic status
			// layout.
			if (iOlineStatus == -1) {
				parse(request, response, (IOPHandler) iop, function);
			} else {
				response.shortToBytes(request.getShortValueAt(20), 8);
				response.intToBytes(4, 10);
				response.intToBytes(iOlineStatus, 14);
			}
			break;
		default:
			parse(request, response, (IOPHandler) iop, function);
		}
	}
	
	/**
	 * Calls it cannot handle are passed on to the ExtendedIOPHandler parser, and from there to the
	 * basic one.
	 */
	void parse(DMRequest request, DMResponse response, ExtendedIOPHandlerScannerDirectIO iop, int function) {
		switch (function) {
		case 34: // scanner direct IO without data
			int[] intArray = new int[11];
			ReturnBuffer returnBuffer = new ReturnBuffer();
			// Scanner Direct IO command with no data argument
			int nCommand = 84; 
			// Get Scanner Unit Number from Client and pass to Server
			short nScannerNumber = request.getShortValueAt(0x06); 
			try {
				iop.scannerDirectIO(nCommand, intArray, returnBuffer, nScannerNumber);
				short nScannerDirectIORetBuffLength = (short) (2 + returnBuffer.getLength());
				response.shortToBytes(nScannerDirectIORetBuffLength, 8);				
				byte[] returnBufferArray = new byte[4];
				byte[] retBuffBytes = returnBuffer.getReturnBuffBytes();
				// With fewer than 2 return bytes the reply holds 0xFF 0xFF and code -11 instead of
				// device data.
				if (retBuffBytes.length >= 2) {
					// Put the real return data in the return array
 					returnBufferArray[0] = retBuffBytes[0];
					returnBufferArray[1] = retBuffBytes[1];
					returnBufferArray[2] = (byte) 0;
					returnBufferArray[3] = (byte) 0;
				} else {
					returnBufferArray[0] = (byte) 0xFF;
					returnBufferArray[1] = (byte) 0xFF;
					returnBufferArray[2] = (byte) 0;
					returnBufferArray[3] = (byte) 0;					
				}
				response.setDataAt(returnBufferArray, returnBufferArray.length,
					10);
				// A too short return buffer means an illegal request
				if (	retBuffBytes.length < 2) {
					response.setRetCode(-11);
				// Otherwise pass on the return code from the return buffer
				} else {
					response.setRetCode(returnBuffer.getReturnCode());
				}
			} catch (IOPHandlerException iope) {
				// Return the data with the request if this is a request processing issue
				int errorCode = iope.getReturnCode();
				byte[] returnBufferArray = new byte[4];
				returnBufferArray[0] = (byte) 0xFF;
				returnBufferArray[1] = (byte) 0xFF;
				returnBufferArray[2] = (byte) 0;
				returnBufferArray[3] = (byte) 0;
				// Case where the data buffer provided by the user is invalid
				if ( errorCode == -2138831660 ) {
					response.setRetCode(-11);
					response.shortToBytes((short) (4), 8);
					response.setDataAt(returnBufferArray, 4, 10);
				// Case where a Direct IO command provided by the user is invalid
				} else if ( errorCode == BAD_DIRECTIO_CMD ) {
					response.setRetCode(BAD_DIRECTIO_CMD);
					response.shortToBytes((short) (4), 8);
					response.setDataAt(returnBufferArray, 4, 10);					
				// Case where a Scanner Unit Number is invalid					
				} else if ( errorCode == -9 ) {
					response.setRetCode(-9);
					response.shortToBytes((short) (4), 8);
					response.setDataAt(returnBufferArray, 4, 10);						
				// Return code for all other IO issues which originate from the IOP
				} else {
					response.setRetCode(DIRECTIO_CMD_PROB);
					response.shortToBytes((short) (4), 8);
					response.setDataAt(returnBufferArray, 4, 10);
				}
			}
			break;
		case 35: // scanner direct IO with data
			// Create local variables required to make this direct IO call
			int[] intArray2 = new int[11];
			// Holds 11 bytes; longer client data is cut off by the min on the next line.
			byte[] byteArray = new byte[intArray2.length];
			ReturnBuffer returnBuffer2 = new ReturnBuffer();
			int nCommand2 = 129;
			// Get Message Data length and then data from client and pass to Server
			short nMsgLen = (short) Math.min(Math.max(request.getShortValueAt(20), 0), byteArray.length);
			request.getDataAt(byteArray, nMsgLen, 22);
			// Copy the data from the byte array received to an int array
			// The OPOS API needs an int array to work properly
			for (int i = 0; i < byteArray.length; i++)
	 			intArray2[ i ] = byteArray[ i ];
			// Get Scanner Unit Number from Client and pass to Server
			short nScannerNumber2 = request.getShortValueAt(0x06); 
			try {
				iop.scannerDirectIO(nCommand2, intArray2, returnBuffer2, nScannerNumber2);
				short nScannerDirectIORetBuffLength2 = (short) (2 + returnBuffer2.getLength());
				response.shortToBytes(nScannerDirectIORetBuffLength2, 8);
				// A 2-byte little-endian length comes first, then the data; a return buffer longer
				// than getLength would overflow this array.
				byte[] returnBufferArray2 = new byte[nScannerDirectIORetBuffLength2];
				returnBufferArray2[0] = (byte) (returnBuffer2.getLength() & 0xFF);
				returnBufferArray2[1] = (byte) ((returnBuffer2.getLength()>>8) & 0xFF);
				byte[] retBuffBytes = returnBuffer2.getReturnBuffBytes();
				for (int i = 0; i< retBuffBytes.length; i++)
					returnBufferArray2[i+2] = retBuffBytes[i];
				response.setDataAt(returnBufferArray2,returnBufferArray2.length, 10);
				// Send back the error code from the IOP; the top bits are used to log an event.
				// Do not convert the 8 MSB if already FF.
				int intErrorCode = 0;
				// Codes whose top 24 bits are all set go out as they are.
				if ((( returnBuffer2.getReturnCode() & 0xFFFFFF00 ) == 0xFFFFFF00 ))
					intErrorCode = returnBuffer2.getReturnCode();
				else if ((( returnBuffer2.getReturnCode() & 0x80A7F000 ) == 0x80A7F000 ))
				{				
					// Keep the low 16 bits and set the top 4 bits
					intErrorCode = returnBuffer2.getReturnCode() &  0xF000FFFF | 0xF0000000;
				// Otherwise use the return code as it is
				} else
					intErrorCode = returnBuffer2.getReturnCode();
				response.setRetCode(intErrorCode);
			} catch (IOPHandlerException iopException) {	
				byte[] returnBufferArray2 = new byte[2];
				returnBufferArray2[0] = (byte) 0;
				returnBufferArray2[1] = (byte) 0;
				int errorCode = iopException.getReturnCode();
				// Case where the data buffer provided by the user is invalid
				if ( errorCode == -2138831660 ) {
					response.setRetCode(-11);
					response.shortToBytes((short) (2), 8);
					response.setDataAt(returnBufferArray2, 2, 10);
					// This break leaves the whole switch case, so the general code below is not
					// applied.
					break;
				// Case where a Direct IO command provided by the user is invalid
				} else if ( errorCode == BAD_DIRECTIO_CMD ) {
					response.setRetCode(BAD_DIRECTIO_CMD);
					response.shortToBytes((short) (2), 8);
					response.setDataAt(returnBufferArray2, 2, 10);
					break;
				}
				// Return code for all other IO issues
				response.setRetCode(DIRECTIO_CMD_PROB);
				response.shortToBytes((short) (2), 8);
				response.setDataAt(returnBufferArray2, 2, 10);
			} 
			break;
		default:
			parse(request, response, (ExtendedIOPHandler) iop, function);
		}
	}
	
	/*
	 * @see com.ibm.OS4690.DMParser#getMessageLength(com.ibm.OS4690.DMRequest)
	 */
	public int getMessageLength(DMRequest request) {
		// Gives the message length after the header for each function; an unknown function throws
		// instead of guessing.
		int length;
		switch (request.getFunction()) {
		case SERVER_REQUEST_TYPE_OPEN:
		case SERVER_REQUEST_TYPE_CLOSE:
		case 32:
			length = 0;
			break;
		case SERVER_REQUEST_TYPE_READ:
		case SERVER_REQUEST_TYPE_GET:
		case 34:
			length = 22;
			break;
		case SERVER_REQUEST_TYPE_WRITE:
		case IOP_LOAD_FORMAT_TABLE:
		case IOP_LOAD_INPUT_STATE_TABLE:
		case IOP_LOAD_MODULO_TABLE:
		case 35:
			// The payload length at offset 20 is added to the 22-byte base.
			length = 22 + request.getShortValueAt(20);
			break;
		case SERVER_REQUEST_TYPE_SET:
			byte statebits;
			byte ignoreReset;
			boolean unlock;
			statebits = request.getByteAt(26);
			ignoreReset = request.getByteAt(27);
			// Bit 0x01 is the lock bit, so a set bit means a lock request and gets 22 + 6; an
			// unlock gets 22 + 8 for the state at offset 28.
			unlock = (statebits & 0x1) == 0x1;
			if (unlock)
				length = 22 + 6;
			else
				length = 22 + 8;
			break;
		case 20:
			length = 22 - 2;
			break;
		default:
			throw new IllegalArgumentException("Unknown function code: 0x" + Integer.toHexString(request.getFunction()));
		}
		return length;
	}

	/*
	 * @see com.ibm.OS4690.DMParser#overrideDestination(com.ibm.OS4690.DMRequest, int)
	 */
	public int overrideDestination(DMRequest request, int destination) {
		return destination;
	}

	/*
	 * @see com.ibm.OS4690.DMParser#createProxyErrorMessage(int, com.ibm.OS4690.DMRequest)
	 */
	public JAttachMessage createProxyErrorMessage(int retCode, DMRequest request) {
		DMResponse errorMsg = new DMResponse();
		errorMsg.init(request);
		// Always sends the unknown-error code and ignores the retCode argument.
		errorMsg.setRetCode(-2138802313);
		return errorMsg;
	}

}
