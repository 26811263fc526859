package com.ibm.OS4690;

/**
 * Decodes device manager requests for the POS printer by function code and writes results or
 * return codes into the response.
 */
class POSPrinterParser implements DMConstants, DMParser {

	// DEFAULT BASE NEEDED TO BE INSTANTIATED!	
	static final POSPrinterParser DEFAULT = new POSPrinterParser();
	
	/**
	 * Translates an Exception to a return code.
	 * 
	 * @param response response from device
	 * @param exception the exception caught
	 * @return return code set
	 */    
	int handleExceptions(DMResponse response, Exception exception) {
		// Set in the finally block so the response always gets a code even if the handling code
		// throws.
		int returnCode = -1;
		try {
			if (exception instanceof POSPrinterHandlerException) 
				returnCode = ((POSPrinterHandlerException)exception).getReturnCode();
			else {
				// Only unexpected exception types are printed; these get the printer default code.
				exception.printStackTrace();
				returnCode = -2138015881;
			}
		} finally {
			response.setRetCode(returnCode);
		}
		return returnCode;
	}

	/**
	 * Casts the device to POSPrinterHandler; a device of another type causes a ClassCastException
	 * here.
	 */
	public void parse(DMRequest request, DMResponse response, Object device, int handle, int functionCode) {
		POSPrinterHandler prnDevice = (POSPrinterHandler)device;
		parse(request, response, prnDevice, handle, functionCode);
	}
	
	/**
	 * Errors are reported through the response return code and are not rethrown.
	 */
	void parse(DMRequest request, DMResponse response, POSPrinterHandler device, int handle, int functionCode) {

		switch (functionCode) {
			case SERVER_REQUEST_TYPE_OPEN:
				try {
					device.open(handle);
				} catch (Exception exc) {
					handleExceptions(response, exc);				
				}
				break;

			case SERVER_REQUEST_TYPE_READ:
				// The request holds a 16-bit length at offset 0; a negative value is rejected by
				// checkLength.
				int maxChars = request.getShortValueAt(0); 					
				int retcode = 0;
				byte[] chars;
					
				try {
					chars = new byte[checkLength(maxChars)];
					// maxChars is reused to hold the count actually read, so the response holds
					// that count and then that many bytes starting at offset 2.
					maxChars = device.read(handle, chars);
					// number of bytes read, then the data
 					response.intToBytes(maxChars, 0); 
 					response.setDataAt(chars, maxChars, 2); 
				} catch (Exception exc) {
					handleExceptions(response, exc);									
				}
				break;

			case SERVER_REQUEST_TYPE_WRITE:
				// write is an asynchronous operation
				maxChars = request.getShortValueAt(0); 					
				
				// The message ID tags the write so its completion can be matched to this request
				// later.
				AsyncOperationTag tag = new AsyncOperationTag(request.getMessageID());
				
				try {
					chars = new byte[checkLength(maxChars)];
					request.getDataAt(chars, maxChars, 2);
					device.asyncWrite(handle, chars, tag);
				} catch (Exception exc) {
					handleExceptions(response, exc);										
				}
				// Runs even after a failed write, so the leading int is always 0 whatever the
				// return code says.
				response.intToBytes(0, 0);
				break;
			
			case SERVER_REQUEST_TYPE_GET: // get status
				int bytes = request.getShortValueAt(0); 
				// The reply echoes the requested size, then 4 as the byte count, then the status
				// int at offset 6.
				response.shortToBytes((short)bytes, 0);
				int byteReturned = 4;
				response.intToBytes(byteReturned, 2);
				
				retcode = 0;
				try {
					retcode = device.getStatus(handle);
					response.intToBytes(retcode, 6);
				} catch (Exception exc) {
					handleExceptions(response, exc);										
				}
				break;
							
			case SERVER_REQUEST_TYPE_SET: // set status
				bytes = request.getShortValueAt(0); 
				// The status is read at offset 6, after the 2-byte length and the 4 bytes that
				// follow it.
				int status = request.getIntValueAt(6);
				
				try {
					device.setStatus(handle, status);
				} catch (Exception exc) {
					handleExceptions(response, exc);										
				}
				break;
			
			case 32: // async data available
				retcode = 0;
				
				// The data-available notice is sent only after dispatch, and only if the printer
				// still reports data then.
				response.setPostDispatchOperation(new SendDataAvailable(device, response.getDevice()));							
				response.setRetCode(retcode);				
				break;
				
			case SERVER_REQUEST_TYPE_CLOSE:
			case 12: // shutdown
				try {
					// Close and shutdown share a path; the flag is true only for shutdown.
					device.close(handle, functionCode == 12);
				} catch (Exception exc) {
					handleExceptions(response, exc);
				}
				break;

			case 60: // resume
			case 61: // suspend
				// 60 maps to resume and 61 to suspend.
				boolean resume = functionCode == 60;
				try {
					device.resume(resume, new byte[0]);
				} catch (Exception exc) {
					handleExceptions(response, exc);										
				}				
				break;
			
			default:
					// We should never end up here
		}
	}
	
	public int getMessageLength(DMRequest request) {
		// Returns the number of request payload bytes to expect for each function; it must agree
		// with the offsets parse reads.
		int len = 0;
		switch (request.getFunction()) {
			case SERVER_REQUEST_TYPE_CLOSE:
			case 12:
			case SERVER_REQUEST_TYPE_OPEN:
			case 32:
				len = 0;
				break;

			case SERVER_REQUEST_TYPE_READ:
				len = 2; //short
				break;
				
			case SERVER_REQUEST_TYPE_WRITE:
				// the length from a short parameter
				len = request.getShortValueAt(0); 
				if (len < 0)
					throw new IllegalArgumentException("Invalid data length: " + len);
				// ... plus the previous short
				len += 2;
				break;
				
			case SERVER_REQUEST_TYPE_GET:
				len = 2;
				break;

			case SERVER_REQUEST_TYPE_SET:
				// Always 10, which covers the 6 bytes before the status int and the 4-byte int.
				len = Math.max(2, 10 /* 4 + 6 */);
				break;
			
			default:
				// Function 60 and 61 are handled by parse but not listed here, so they throw in
				// this method.
				throw new IllegalArgumentException("Unknown function: 0x" + Integer.toHexString(request.getFunction()));
		}
		return len;
	}

	/**
	 * Returns the destination device unchanged.
	 * @param request the request
	 * @param device the destination device number
	 * @return the destination device number to hit for that request
	 */	
	public int overrideDestination(DMRequest request, int device) {
		return device;
	}

	/**
	 * Rejects negative lengths with the illegal-parameter code; zero is allowed and gives an empty
	 * buffer.
	 */
	private static int checkLength(int length) throws POSPrinterHandlerException {
		if (length < 0) {
			POSPrinterHandlerException exc = new POSPrinterHandlerException("Invalid data length: " + length);
			exc.setReceivedIllegalParamRC();
			throw exc;
		}
		return length;
	}
	
	/**
	 * Creates a self-error message: every error should be added to the JAttach
	 * return code in a proper way!
	 */    
	public JAttachMessage createProxyErrorMessage(int errorCode, DMRequest clientRequest) {
		DMResponse res = new DMResponse();
		res.init(clientRequest);
		// errorCode is not used; every proxy error reports the printer default code.
		res.setRetCode(-2138015881);
		return res;
	}
	
	private class SendDataAvailable implements DMResponse.PostDispatchOperation {
		private POSPrinterHandler prn;
		private int device;
		public SendDataAvailable(POSPrinterHandler prn, int device){
			this.prn = prn;
			this.device = device;
		}
		
		public void postDispatchOperation(DeviceManagerInterface mgr) {
         if (prn.isPOSPrinterDataAvailable())
            mgr.POSPrinterDataAvailable(device);
      }
   }

}
