package com.ibm.OS4690;

import java.io.Serializable;

/**
 * Interface to be implemented by all the messages sent between
 * OS4690 and Java in the JVM Environment and Device Access 
 * independent solution.
 * This interface defines general support required for all these
 * messages.
 */
public interface JAttachMessage extends Serializable
{

   /**
    * provides the unique 'code' of the message type.<BR>
    *  This 'code' identifies
    * the kind of meaning the message has for processing by the
    * receiver.  The current message types are the general <B>PROTO_*</B>
    * constants defined in {@link Def4690}.
    */
    public int getMessageType();
 

  /**
   *   The data for this message. The data will be sent by sending sequantially first
 * the header, then the data from the data[] array.
 * 
  * The variation of this method that receives the {@link JAttachMsgSender} must be
  * used for reply messages to requests. It may get ignored by the sender.
 *   @param sender -  if the message is for sending back a response, 
 *                   this parameter represents the recipient of the message.

   */
   public byte[] getData(JAttachMsgSender sender);

   /**
    * The total length of this buffer to be sent to the host, including the size of
    * the header.  
    * In order to send no data, return the length of just the header by calling
    * JAttachMsgHdr.sizeof().
    * 
    * To alow for the smallest of messages to save on overhead, a JAttachMsgHdr will not be
    * passed with any call to getData. So the buffer you create in
    * the getDada() method must include the JAttachMsgHdr already.
    */   
   public int getDataLength();

}
