/*
 * Decodes device-manager requests for the serial port by subchannel id, drives a
 * SerialPortHandler, and writes results into the response at fixed byte offsets. Open, close, read
 * and write go through the BaseDMParser path. Set, get, configure, resume/suspend and a
 * data-available poll are handled here, and handler exceptions are passed to handleExceptions. The
 * data-available case does not answer inline; it attaches a post-dispatch operation to the
 * response. The shared DEFAULT instance is safe to reuse across requests only because every field
 * is a static constant.
 */
package com.ibm.OS4690;

class SerialPortParser extends BaseDMParser {
   static final SerialPortParser DEFAULT = new SerialPortParser();

   /**
    * The request layout is an option short at 0, an int at 2, a message-length short at 6 and
    * message bytes from 8; a SET value is an int at 12.
    */
   public static final int SERIAL_REQUEST_OPTION_OFFSET = 0;
   public static final int SERIAL_REQUEST_PARMBUFSIZE_OFFSET = 2;
   public static final int SERIAL_REQUEST_MSG_LEN_OFFSET = 6;

   public static final int SERIAL_REQUEST_MSG_OFFSET = 8;

   public static final int SERIAL_REQUEST_SETDATA_VALUE_OFFSET = 12;

   /**
    * The response layout is a length short at 0 and an int at 2, and a GET value is an int at 6,
    * directly after that 4-byte int.
    */
   public static final int SERIAL_RESPONSE_MSG_LEN_OFFSET = 0;
   public static final int SERIAL_RESPONSE_MSG_OFFSET = 2;

   public static final int SERIAL_RESPONSE_GETDATA_VALUE_OFFSET = 6;

   public int getReqMsgLenOffset() {
      return SERIAL_REQUEST_MSG_LEN_OFFSET;
   }

   public int getReqMsgOffset() {
      return SERIAL_REQUEST_MSG_OFFSET;
   }

   public int getReqSETDATAValueOffset() {
      return SERIAL_REQUEST_SETDATA_VALUE_OFFSET;
   }

   public int getResponseMsgLenOffset() {
      return SERIAL_RESPONSE_MSG_LEN_OFFSET;
   }

   public int getResponseMsgOffset() {
      return SERIAL_RESPONSE_MSG_OFFSET;
   }

   public int getResponseGETDATAValueOffset() {
      return SERIAL_RESPONSE_GETDATA_VALUE_OFFSET;
   }

   public int getDeviceDefaultRetCode() {
      return -2137491593;
   }

   /**
    * The cast fails with ClassCastException if the handler is not a SerialPortHandler.
    */
   public void parse(DMRequest req, DMResponse resp, DMHandler handler, int subChannel) {
      parse(req, resp, (SerialPortHandler) handler, subChannel);
   }

   void parse(DMRequest req, DMResponse resp, SerialPortHandler handler, int SUBCHNLID) {
      switch (SUBCHNLID) {
         case SERVER_REQUEST_TYPE_OPEN:
         case SERVER_REQUEST_TYPE_CLOSE:
         case SERVER_REQUEST_TYPE_READ:
         case SERVER_REQUEST_TYPE_WRITE:
            super.parse(req, resp, handler, SUBCHNLID);
            break;
         case 63:
            // The response keeps the handler and device so the availability check can run later
            // against the DeviceManagerInterface.
            resp.setPostDispatchOperation(new SendDataAvailable(handler, resp.getDevice()));
            break;
         case SERVER_REQUEST_TYPE_SET:
            // The SET value is the 4-byte int at request offset 12.
            int data = req.getIntValueAt(getReqSETDATAValueOffset());
            try {
               handler.set(data);
            } catch (Exception e) {
               handleExceptions(resp, e);
            }
            break;
         case SERVER_REQUEST_TYPE_GET:
            int msgSizeOffset = getReqMsgLenOffset();
            int respMsgSizeOffset = getResponseMsgLenOffset();
            int msgOffset = getResponseMsgOffset();
            int msgReadSizeOffset = getResponseGETLONGSizeValueToStore();
            int newData = 0;
            int respGETDataValueOffset = getResponseGETDATAValueOffset();

            // This echoes the request's message length into the response length slot, then stores
            // the GETLONG size value at offset 2. If handler.get throws, the value slot at 6 is
            // left unwritten and the error is recorded instead.
            resp.shortToBytes(req.getShortValueAt(msgSizeOffset), respMsgSizeOffset);
            resp.intToBytes(msgReadSizeOffset, msgOffset);

            try {
               newData = handler.get();
               resp.intToBytes(newData, respGETDataValueOffset);
            } catch (Exception e) {
               handleExceptions(resp, e);
            }
            break;
         case 59:
            int msgLenOffset = getReqMsgLenOffset();
            int msgReadOffset = getReqMsgOffset();
            int msgWriteOffset = getResponseMsgLenOffset();

            // The option short is read as unsigned, so negative shorts become 32768 to 65535; only
            // exactly 0x2f selects the write path.
            boolean writeSpecSpecBuf = ((int) req.getShortValueAt(SERIAL_REQUEST_OPTION_OFFSET) & 0xffff) == 0x2f;
            int id = req.getIntValueAt(SERIAL_REQUEST_PARMBUFSIZE_OFFSET);
            // The length is masked to be unsigned: a stored short of -1 yields a 65535-byte buffer
            // rather than a negative size.
            int bufLen = ((int) req.getShortValueAt(msgLenOffset)) & 0xffff;
            byte[] buf = new byte[bufLen];
            req.getDataAt(buf, bufLen, msgReadOffset);
            // Wraps the copied bytes so the handler can read the comma-separated configuration
            // fields.
            SerialPortSpecialBuffer specSpecBuf = new SerialPortSpecialBuffer(buf);

            try {
               handler.config(id, writeSpecSpecBuf, specSpecBuf);
            } catch (Exception e) {
               handleExceptions(resp, e);
            }
            break;
         case 60:
         case 61:
            // 60 resumes, 61 suspends
            boolean resume = SUBCHNLID == 60;
            int returnValue = 0;
            int respOffset = getResponseMsgLenOffset();

            try {
               returnValue = handler.resume(resume);
            } catch (Exception e) {
               handleExceptions(resp, e);
            }

            // This write runs even after an exception, so a failed resume or suspend still reports
            // 0 at offset 0.
            resp.intToBytes(returnValue, respOffset);
            break;
         default:
            // The message reports the request's function code, not the subchannel id that was
            // switched on.
            throw new IllegalArgumentException("Unknown function code: 0x" + Integer.toHexString(req.getFunction()));
      }
   }

   public int getMessageLength(DMRequest req) {
      int size = 0;
      switch (req.getFunction()) {
         case SERVER_REQUEST_TYPE_SPECIAL:
            // For special requests the length is the 8-byte header plus the stored message length,
            // e.g. 8 + 20 = 28.
            size = getReqMsgOffset() + req.getShortValueAt(getReqMsgLenOffset());
            break;
         default:
            size = super.getMessageLength(req);
            break;
      }
      return size;
   }

   private class SendDataAvailable implements DMResponse.PostDispatchOperation {
      private SerialPortHandler handler;
      private int device;

      public SendDataAvailable(SerialPortHandler handler, int device) {
         this.handler = handler;
         this.device = device;
      }

      public void postDispatchOperation(DeviceManagerInterface dm) {
         // The device manager is notified only when the handler reports pending data; otherwise
         // nothing is sent.
         if (handler.isDataAvailable()) {
            dm.dataAvailable(device);
         }
      }
   }
}
