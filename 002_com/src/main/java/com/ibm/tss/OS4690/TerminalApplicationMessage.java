package com.ibm.tss.OS4690;

import com.ibm.tss.TSSException;
import com.ibm.tss.TSSUtilities;

/**
 * This class encapsulates the contents of an application message.
 *
 */
 
public class TerminalApplicationMessage implements TSSMsgFile {
    
    /**
     * MSG_TYPE and MSG_BUCKET are written as bytes 0 and 3 of the log record. APPL_MSG_SOURCE is
     * always written as byte 12, whatever source was parsed from the payload.
     */
    public static final byte MSG_TYPE = 0x0B;
    public static final byte MSG_BUCKET = 0x06;
    public static final byte APPL_MSG_SOURCE = 0x3c;
    
    // Header fields
    private byte requestType;
    /**
     * This is a signed byte, so a header value above 127 becomes negative. setMessage then makes a
     * negative array size and fails with NegativeArraySizeException, not TSSException.
     */
    private byte length;
    private short terminalNumber;
    // Payload fields
    private byte source;
    private byte msgGroup;
    private short msgNumber;
    private byte severity;
    private byte event;
    private byte[] data;
    
    /**
     * Constructor
     */
    TerminalApplicationMessage() {
    }
    
    /**
     * This method sets the data for this object by parsing
     * the two given buffers
     * 
     * @param header Header bytes of the message
     * @param payload Data bytes of the message
     * @throws TSSException if the message is not set up correctly
     */
    public void setMessage(byte[] header, byte[] payload) throws TSSException {
                
        // The header needs at least request type, length and a 2-byte terminal number. Extra bytes
        // are ignored.
        if (header.length < 4) {
            throw new TSSException(TSSERR_APPMSGBUFF);
        }
        
        // Pick out the header fields
        requestType = header[0];
        length = header[1];
        terminalNumber = TSSUtilities.bytesToShort(header[2],header[3]);

        // The payload holds 6 fixed bytes followed by `length` data bytes. For example, length 10
        // needs at least 16 payload bytes. Extra bytes are ignored.
        if (payload.length < (length+6)) {
	    throw new TSSException(TSSERR_APPMSGBUFF);
	}

        // Get the interpreted fields
        source = payload[0];
        msgGroup = payload[1];
        msgNumber = TSSUtilities.bytesToShort(payload[2],payload[3]);
        severity = payload[4];
        event = payload[5];
        
        // Remaining bytes are the message data
        data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = payload[i + 6];
        }
    }
    
    /**
     * Marshals the contents of the message into a byte array
     * in log format
     *
     * @return an array of bytes representing this object
     */
    public byte[] getLogFormat() {
        // The log record has an 18-byte fixed prefix followed by the data. For example, length 10
        // gives 28 bytes. If setMessage was never called, length is 0 and data is null, so the
        // result is an 18-byte record with zeroed fields.
        byte[] logFormat = new byte[18 + length];
        byte[] shortBytes = new byte[2];
        
        logFormat[0] = MSG_TYPE;
        logFormat[1] = 0;
        logFormat[2] = length;
        logFormat[3] = MSG_BUCKET;
        // Bytes 4 to 9 are always written as zero.
        for (int i = 4; i < 10; i++) {
            logFormat[i] = 0;
        }
        // The same 2-byte scratch buffer is reused for both shorts. Each pair is copied out before
        // the next conversion overwrites it.
        TSSUtilities.shortToBytes(terminalNumber,shortBytes);
        logFormat[10] = shortBytes[0];
        logFormat[11] = shortBytes[1];
        // The fixed application source is written here, not the parsed source field.
        logFormat[12] = APPL_MSG_SOURCE;
        logFormat[13] = msgGroup;
        TSSUtilities.shortToBytes(msgNumber,shortBytes);
        logFormat[14] = shortBytes[0];
        logFormat[15] = shortBytes[1];
        logFormat[16] = severity;
        logFormat[17] = event;

        // Now message data
        for (int i=0; i < length; i++) {
            logFormat[i+18] = data[i];
	}        
        
        return logFormat;
    }     
}
