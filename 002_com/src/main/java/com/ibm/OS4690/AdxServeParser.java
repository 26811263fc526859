package com.ibm.OS4690;

/**
 * The AdxServeParser class decodes request messages for the AdxServe handler
 * and encodes the handler's results into the response.
 * <P>
 */
class AdxServeParser extends BaseDMParser {

  /**
   * Shared stateless instance; parse keeps all per-request data in locals.
   */
  static final AdxServeParser DEFAULT = new AdxServeParser ();

  // Offsets to areas in the AdxServe messages
  // The offset to the option field in the request packet 
  public static final int ADXSERVE_REQUEST_OPTION_OFFSET = 0;  
  // The offset to the message data length field in the request packet 
  public static final int ADXSERVE_REQUEST_MSG_LEN_OFFSET = ADXSERVE_REQUEST_OPTION_OFFSET + 2; 
  // The offset to the message data in the request packet 
  public static final int ADXSERVE_REQUEST_MSG_OFFSET     =  ADXSERVE_REQUEST_MSG_LEN_OFFSET + 2;    
  // The offset to the set data value in the request packet 
  public static final int ADXSERVE_REQUEST_SETDATA_VALUE_OFFSET = 8;

  // Method to provide the offset to the special data length field in a special request
  public int getReqMsgLenOffset() { return ADXSERVE_REQUEST_MSG_LEN_OFFSET; }

  // Method to provide the offset to the message data in a special request
  public int getReqMsgOffset() { return ADXSERVE_REQUEST_MSG_OFFSET; }

  // Method to provide the offset to the set data value in the request packet 
  public int getReqSETDATAValueOffset() { return ADXSERVE_REQUEST_SETDATA_VALUE_OFFSET; }

  public int getDeviceDefaultRetCode () {
    return -2134804617;
  }

  public void parse (final DMRequest aRequest, final DMResponse aResponse,
                     final DMHandler aHandler, final int aFunction)
  {
    // The cast throws ClassCastException if the handler does not implement AdxServeHandler.
    parse (aRequest, aResponse, (AdxServeHandler)aHandler, aFunction);
  }

  void parse (final DMRequest aRequest, final DMResponse aResponse,
              final AdxServeHandler aHandler, final int aFunction)
  {
    switch (aFunction)
    {
      // Parse Open or Close. No device specifics are required.
      case SERVER_REQUEST_TYPE_OPEN:
      case SERVER_REQUEST_TYPE_CLOSE:
      {
        // Open and close carry no device data, so the base parser handles them unchanged.
        super.parse (aRequest, aResponse, aHandler, aFunction);
      }
      break;

      // Parse SPECIAL.
      case SERVER_REQUEST_TYPE_SPECIAL:
      {
        // Get the length of the special message from the request in order to allocate
        // the buffer to receive the data.
        final int nReqMsgLenOffset = getReqMsgLenOffset(); 
        final int nResponseMsgLenOffset = getResponseMsgLenOffset();        
        final int nResponseMsgOffset =  getResponseMsgOffset();
        
        // The buffer is sized from the request's length field; a negative value makes the array
        // allocation throw NegativeArraySizeException.
        final byte[] byMsg = new byte [aRequest.getShortValueAt (nReqMsgLenOffset)];

        // Get the special function code from the request.
        final short sSpecialCode = aRequest.getShortValueAt (0);

        // Pass the message to the constructor for the specialized class
        final AdxServeSpecialBuffer adxServeBuffer = new AdxServeSpecialBuffer (byMsg);
        
        try
        {
          // The special code read from offset 0 is the option field, widened from short to int.
          aHandler.special (sSpecialCode, adxServeBuffer);
        }
        catch (Exception aExc)
        {
          // After an exception the response is still completed below with whatever length the
          // buffer reports.
          handleExceptions (aResponse, aExc);
        }

        // finish the response to the SPECIAL with the message 
        final int nMsgLen = adxServeBuffer.getDataLength();
        // The length is narrowed to a short, so it must fit in 16 bits to be reported correctly.
        aResponse.shortToBytes((short)nMsgLen, nResponseMsgLenOffset); 
        // Copies only the reported number of bytes from the array shared with the buffer, not the
        // whole array.
        aResponse.setDataAt(byMsg, nMsgLen, nResponseMsgOffset);                 
      }
      break;

      default:
        // The message shows the request's own function code in hexadecimal.
        throw new IllegalArgumentException ("Unknown function code: 0x" + Integer.toHexString (aRequest.getFunction ()));
    }
  } 

  public int getMessageLength (final DMRequest aRequest)
  {
    int nNbrBytesInRequest = 0;

    switch (aRequest.getFunction ())
    {
      case SERVER_REQUEST_TYPE_SPECIAL:
        // The request ends after the two-byte message length field
        nNbrBytesInRequest = getReqMsgLenOffset() + 2;
        break;

      default:
        // Every other function uses the base parser's length rule.
        nNbrBytesInRequest = super.getMessageLength (aRequest);
    }

    return nNbrBytesInRequest;
  }

  
}
