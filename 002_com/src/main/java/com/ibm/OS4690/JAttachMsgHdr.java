/*
 * Reads and writes the fixed message header at the start of a caller-owned byte array: a 4-byte
 * request id, then 2-byte terminal, device and function codes, then a 4-byte return code, 14 bytes
 * in all. Every fillHeader overload ends in the six-argument form, and each getter decodes the
 * same offsets that form writes.
 */
package com.ibm.OS4690;

public class JAttachMsgHdr implements DMConstants
{
    /**
     * Always returns the fixed header length of 14; the argument is ignored.
     */
    public static int sizeof(int unused)
    {
    	return SIZE_OF;
    }
    

    public static int getMessageID(byte[] data)
    {
        return getLong(data, REQUEST_ID);
    }
    

    public static int getTerminalID(byte[] data)
    {
    	return getShort(data, TERMINAL_ID);
    }
    

    public static void setTerminalID(byte[] data, int id)
    {
    	setShort(data, TERMINAL_ID, id);
    }


    public static int getDevice(byte[] data)
    {
    	return getShort(data, DEVICE_ID);
    }
    
    
    public static int getFunction(byte[] data)
    {
    	return getShort(data, FUNCTION_CODE);
    }
    
    
    public static int getRetCode(byte[] data)
    {
    	return getLong(data, RETURN_CODE);
    }
    
    public static void setRetCode(byte[] data, int retCode)
    {
    	setLong(data, RETURN_CODE, retCode);
    }
    

    public static void fillHeader(byte[] data, DMRequest dmReq)
    {
        // Copies the request's id, terminal, device and function into the header, and resets the
        // return code to 0.
        fillHeader(data, dmReq.getMessageID(),
                         dmReq.getTerminalID(),
                         dmReq.getDevice(),
                         dmReq.getFunction(),
                         0);
    }


    public static void fillHeader(byte[] data, int termID, int devID)
    {
        // Sets the request id, function code and return code all to 0.
        fillHeader(data, 0, termID, devID, 0, 0);
    }

    public static void fillHeader(byte[] data,
                                                  int reqID,
                                                  int termID,
                                                  int devID,
                                                  int retCode)
    {
    	// Sets the function code to 0.
    	fillHeader(data, reqID, termID, devID, 0, retCode);
    }

    public static void fillHeader(byte[] data,
                                                  int reqID,
                                                  int termID,
                                                  int devID,
                                                  int function,
                                                  int retCode)
    {
        // Every field is written, so stale bytes in a reused buffer are overwritten; data must
        // hold at least SIZE_OF (14) bytes.
        setLong(data, REQUEST_ID, reqID);
        setShort(data, TERMINAL_ID, termID);
        setShort(data, DEVICE_ID, devID);
        setShort(data, FUNCTION_CODE, function);
        setLong(data, RETURN_CODE, retCode);
    }



    private static void setShort(byte[] data, int offset, int toPut)
    {
        com.ibm.retail.oscommon.util.Scalar.putShort(data, offset, toPut);
    }

    private static void setLong(byte[] data, int offset, int toPut)
    {
        com.ibm.retail.oscommon.util.Scalar.putLong(data, offset, toPut);
    }

    private static int getLong(byte[] buf, int offset)
    {
        return DeviceManager.bytesToInt(buf, offset);
    }

    /**
     * For example, a stored 0xFFFF comes back as 65535 rather than -1.
     */
    private static int getShort(byte[] data, int offset)
    {

        // After conversion in getShort the result will be a negative value, if the value
        // is greater than 2^15
        // we have to do the conversion manually
        return DeviceManager.bytesToShort(data, offset) & 0xFFFF;
    }

    /**
     * Each offset starts where the previous field ends, giving 0, 4, 6, 8 and 10 and a SIZE_OF of
     * 14; widening one field shifts every later field.
     */
    private static final int REQUEST_ID = 0;
    private static final int TERMINAL_ID = REQUEST_ID+4;
    private static final int DEVICE_ID = TERMINAL_ID+2;
    private static final int FUNCTION_CODE = DEVICE_ID+2;
    private static final int RETURN_CODE = FUNCTION_CODE+2;
    private static final int SIZE_OF = RETURN_CODE + 4;
}
