package com.ibm.OS4690;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base for messages made of only the fixed header; every accessor reads and writes the header
 * fields inside the data array.
 */
public abstract class JAttachHeaderOnlyMsg implements JAttachMessage
{

    /**
     * Creates a message that has no data except for the header
     * 
     * @param terminalID - id of the terminal this message relates to
     * @param deviceID - id of the device on that terminal that this response is from.
     *                   Or the id of the device that is being addressed, when sending the
     *                   request.
     */                    
    public JAttachHeaderOnlyMsg(int terminalID, int deviceID)
    {
        // Request id, function and return code all start at zero.
        this(0, terminalID, deviceID, 0, 0);
    }


   /**
    * Creates a message with just a header
    * 
    * @param requestID - id of the request this message relates to
    * @param terminalID - id of the terminal this message related to         
    * @param deviceID - id of the device that this message relates to
    * @param function - function code that identifies this message
    * @param errCode - standard error code; same as described in an exception 
    */
   public JAttachHeaderOnlyMsg(int requestID, 
                      int terminalID,
                      int deviceID,
                      int functionCode,
                      int errCode)
   {
       // The header is written into data, which the field initializer has already sized by calling
       // getDataLength().
       JAttachMsgHdr.fillHeader(data, requestID, terminalID, deviceID, functionCode, errCode);
    }

   /**
    * The data for this message. The data will be sent by sending sequantially first
    * the header, then the data from the data[] array.
    * 
    * This method may be overwritten in subclasses. It is however recommended that
    * subclasses keep the data array filled and resort to creating and returning a
    * different array only if the data differs from what is in this class.
    * 
    *   @param sender -   what JAttachMsgSender to use to send the response back to the
    *                   host
    * @return the data to be sent as the response
    */
    public byte[] getData(JAttachMsgSender sender)
    {
        // Returns the live array, so changes the caller makes show up in this message.
        return data;
    }

    /**
     * The total length of this buffer to be sent to the host, including the size of
     * the header.  
     * In order to send no data, return the length of just the header by calling
     * JAttachMsgHdr.sizeof().
     * 
     * To alow for the smallest of messages to save on overhead, a JAttachMsgHdr will not be
     * prepended to the array returned by getData. So the buffer you create in
     * the getDada() method must include the JAttachMsgHdr already.
     * @return the data to be sent to the host
     */   
    public abstract int getDataLength();


    /**
     *   The message type identifying this message instance as one 
     * of the *PROTO_* constants defined in {@link Def4690}.
     */
    public abstract int getMessageType();

   /**
    * Returns the code identifying the message. This is usually a request code
    * added to a response, but could also be a function code identifying the
    * service that is requested.
    */
    public  int getMessageID()
    {
        return JAttachMsgHdr.getMessageID(data);
    }

    public int getTerminalID()
    {
        return JAttachMsgHdr.getTerminalID(data);
    }

    /**
     * Sets a new Terminal id in the raw message. Rarely done
     */
    public void setTerminalID(int terminalID)
    {
        JAttachMsgHdr.setTerminalID(data, terminalID);
    }

    /**
     * Returns the device id encoded in the raw message.
     */
    public int getDevice()
    {
        return JAttachMsgHdr.getDevice(data);
    }


    /**
     * Returns the function code that identifies the specific operation in
     * the device this message is addressed to this device
     */
    public int getFunction()
    {
        return JAttachMsgHdr.getFunction(data);
    }

    /**
     * Returns the "return code" (standard error code; same as in an exception) that is
     * encoded in this message.
     */
   public int getRetCode()
   {
       return JAttachMsgHdr.getRetCode(data);
   }

    /**
     * Runs before any constructor body, so getDataLength() is called on the subclass before its
     * own fields are set; its result must not depend on subclass state.
     */
    private byte[] data = new byte[getDataLength()];
      
   public JAttachHeaderOnlyMsg(int requestID, 
                               int terminalID,
                               int deviceID,
                               int retCode)
   {
      // The function code is left at zero in this form.
      JAttachMsgHdr.fillHeader(data, requestID, terminalID, deviceID, retCode);
   }
    
   /**
    * Writes the JAttach message to the stream using Java Serialization.
    * This is be supported by all JAttachMessages, but can be too expensive
    * for un-marshalling large messages on the 4690 side.   
    */
   protected void writeObject(ObjectOutputStream out) throws IOException
   {
       // Writes only getDataLength() bytes, so an array longer than that is cut short on the wire.
       out.write(data,0,getDataLength());
   }

   /**
    * Reads the JAttach message from the stream using Java Serialization.
    * This is be supported by all JAttachMessages, but can be too expensive
    * for un-marshalling large messages on the 4690 side.   
    */
   protected void readObject(ObjectInputStream in) throws IOException
   {
       // Create new array sized to this message's data length
       data = new byte[getDataLength()];
      // Reads until the whole array is filled.
      in.readFully(data);
   }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        // The request id and return code are shown in hex, the rest in decimal.
        sb.append("reqID=0x" + Integer.toHexString(getMessageID()));
        sb.append(", termID=" + getTerminalID());
        sb.append(", devID=" + getDevice());
        sb.append(", func=" + getFunction());
        sb.append(", rc=0x" + Integer.toHexString(getRetCode()));
        sb.append(')');

        return sb.toString();
    }

}
