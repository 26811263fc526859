/*
 * Holds an assurance id, a confirm id and an MQe message, and converts them to and from a byte
 * layout of two longs, an int length, then the message's dump bytes. toByteArray and writeTo
 * produce that layout. The byte-array and stream constructors read it back, restoring the message
 * first as an MQeMQMsgObject and falling back to a plain MQeMsgObject. main reads such a record
 * from a persistent store file and prints it.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.mqemqmessage.MQeMQMsgObject;
import com.ibm.retail.RetailException;
import com.ibm.retail.di.util.RandomAccessFilePersistentStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* Self-contained "resume" state (assurance id, confirm id and MQe message)
* that can be serialized and restored.
*/
public class MqeState {

   static String COPYRIGHT = "\n\n(C) Copyright Sample Company 2002.\n\n";

   static Log logger = LogFactory.getLog(MqeState.class);

   public long assuranceId;
   public long confirmId;

   public MQeMsgObject msg;

	public MqeState(long anAssuranceId, long aConfirmId, MQeMsgObject theMsg) {
		assuranceId = anAssuranceId;
		confirmId   = aConfirmId;
		msg         = theMsg;
	}

   public MqeState(byte[] b) throws Exception {
      this(new ByteArrayInputStream(b));
   }

   /**
    * Reads the layout written by toByteArray using DataInputStream's big-endian format: an 8-byte
    * assurance id, an 8-byte confirm id, a 4-byte length, then exactly that many message bytes. A
    * stream that ends early makes the reads throw EOFException.
    */
   public MqeState(InputStream in) throws Exception {
      DataInputStream din = new DataInputStream(in);
		assuranceId = din.readLong();
		confirmId   = din.readLong();

      int msgLen = din.readInt();
      // The length is checked against the maximum before the buffer is allocated, so an oversized
      // length is rejected without allocating it.
      if (msgLen > getMaximumMessageSize())
         throw new RetailException("Cannot load MQe message: size exceeds maximum allowed [requested: " +
            msgLen + ", maximum: " + getMaximumMessageSize() + "]");

      byte[] dump = new byte[msgLen];
      din.readFully(dump);
		msg         = new MQeMQMsgObject();

      // The first restore attempt's exception is only logged. If the plain MQeMsgObject restore
      // also fails, that second exception is rethrown.
      try {
         msg.restore(dump);
      }
      catch (Exception e) {
         if (logger.isDebugEnabled())
            logger.debug("mqe-state: stream message is not MQeMQMsgObject; trying MQeMsgObject", e);

         try {
            msg = new MQeMsgObject();
            msg.restore(dump);
         }
         catch (Exception eE) {
            if (logger.isDebugEnabled())
               logger.debug("mqe-state: stream message is corrupt", eE);

            throw eE;
         }
      }
   }

   /**
    * 100 * 1024 * 1000 = 102,400,000 bytes, applied both when loading and when saving.
    */
   public int getMaximumMessageSize() {
      return 100 * 1024 * 1000;
   }

   public byte[] toByteArray() throws Exception {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dout = new DataOutputStream(out);

      byte[] b = null;
      if (msg != null)
		   b = msg.dump();

      // A null message is written as length 0 with no body, giving a 20-byte record: 8 + 8 + 4.
      int msgLen = (b != null ? b.length : 0);
      if (msgLen > getMaximumMessageSize())
         throw new RetailException("Cannot save MQe message: size exceeds maximum allowed [requested: " +
            msgLen + ", maximum: " + getMaximumMessageSize() + "]");

		dout.writeLong(assuranceId);
		dout.writeLong(confirmId);
      dout.writeInt(msgLen);
      if (b != null)
		   dout.write(b);
      dout.flush();

      b = out.toByteArray();
      return b;
   }

   /**
    * Writes the whole record in one call and flushes; the stream is left open for the caller to
    * close.
    */
   public void writeTo(OutputStream out) throws Exception {
      byte[] b = toByteArray();
		out.write(b);
      out.flush();
   }

   public long getAssuranceId() {
      return assuranceId;
   }

   public long getConfirmId() {
      return confirmId;
   }

   public MQeMsgObject getMessage() {
      return msg;
   }

   /**
    * The message timestamp and origin queue manager are added only when a message is present.
    */
   public String toString() {
      String text = "[assuranceId: " + assuranceId + ", confirmId: " + confirmId;
      if (msg != null)
         text += ", msg-timestamp: " + msg.getTimeStamp() + ", msg-origin-qmgr: " + msg.getOriginQMgr();
      text += "]";
      return text;
   }

   /**
    * Diagnostic entry point that takes exactly one state-file path and exits with status 1
    * otherwise.
    */
   public static void main(String[] args) throws Exception {

      if (args.length != 1) {
         System.err.println("usage: MqeState <state-file>");
         System.exit(1);
      }

      RandomAccessFilePersistentStore store = new RandomAccessFilePersistentStore(new File(args[0]));

      // Only stored content is decoded, and the store's phase is printed before the state.
      if (store.hasContent()) {
         System.out.println("Phase: " + store.getPhase());

         byte[] cont = store.getContent();
         MqeState mqeState = new MqeState(cont);
         System.out.println(mqeState);

         MQeMsgObject msg = mqeState.getMessage();
         // Only an MQeMQMsgObject has its data payload written, to mqemsg.bin in the working
         // directory; a null payload leaves that file empty.
         if (msg instanceof MQeMQMsgObject) {
            MQeMQMsgObject mqMsg = (MQeMQMsgObject)msg;

            System.out.println("\nData of the MQ message object written to mqemsg.bin");
            FileOutputStream out = new FileOutputStream("mqemsg.bin");
            byte[] b = mqMsg.getData();

            if (b != null)
               out.write(b);

            out.close();
         }
      }
      else
         System.out.println("There is no state information in this file.");
   }
}
