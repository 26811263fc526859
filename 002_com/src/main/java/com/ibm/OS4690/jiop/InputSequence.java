/*
 * Models one input sequence as an InputStatus plus a fixed array of InputField slots, bufferCount
 * long, with each field sized bufferSize. toByteArray turns the status and every field into one
 * comma-separated, quote-delimited record ending in CR/LF. updateInputFields does the reverse on a
 * received buffer. It checks and skips the status header, then walks the quoted fields, storing
 * each one's function code and data and queuing a FieldDataUpdatedEvent as each quoted field
 * closes. clearFields resets the fields, the queued events and writePending together, and
 * updateInputFields calls it when the buffer is malformed.
 */
package com.ibm.OS4690.jiop;

import com.ibm.OS4690.IOPHandlerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

final class InputSequence {

   /**
    * Every slot gets an empty field up front, so inputFields has no null entries until insertField
    * or clearFields replaces one.
    */
   InputSequence(JIOPBackEnd jiop, int bufferCount, int bufferSize) {
      super();
      this.jiop = jiop;
      inputStatus = new InputStatus(jiop);
      inputFields = new InputField[bufferCount];
      fieldUpdatedEvents = new Vector();
      for (int i = 0; i < bufferCount; i++) {
         inputFields[i] = new InputField(jiop, bufferSize);
      }
      this.bufferCount = bufferCount;
      this.bufferSize = bufferSize;
   } // InputSequence constructor

   /**
    * Writes the status bytes first, then each field's output, which starts with its own comma, and
    * finally CR/LF. While doing so it records each field's byte offset.
    */
   byte[] toByteArray()
   {

      byte outBuff[] = null;
      ByteArrayOutputStream outByteArray = new ByteArrayOutputStream();
      byte[] tempBuff = inputStatus.toByteArray();
      outByteArray.write(tempBuff, 0, tempBuff.length);

      // Start at the end of the status byte array
      short offset = (short) tempBuff.length;
      for (int i = 0; i < inputFields.length; i++) {
         InputField currentField = inputFields[i];
         if (currentField == null) {
            jiop.trace.dump(this, "ERROR: Unexpected null input field");
         } else {
            // The offset is where this field's bytes start in the record. For example, a 10-byte
            // status followed by a 4-byte first field gives the second field offset 14.
            currentField.setOffset(offset);
            tempBuff = currentField.toByteArray();
            outByteArray.write(tempBuff, 0, tempBuff.length);
            offset += tempBuff.length;
            if ((i == (inputFields.length - 1)) && (tempBuff.length == 1)) {
               // A last field holding only a comma gets an empty
               // quoted field tacked onto the end.
               byte[] tempFillBuff = {
                  (byte) '\"', (byte) '\"'
               };
               outByteArray.write(tempFillBuff, 0, tempFillBuff.length);
            }
         }
      }

      // Add CR/LF
      outByteArray.write(13);
      outByteArray.write(10);
      try {
         outByteArray.flush();
         outBuff = outByteArray.toByteArray();
      } catch (IOException ioe) {
         jiop.trace.caught(this, "ByteArrayOutputStream", (short) 0, ioe);
      } finally {
         try {
            if (outByteArray != null) {
               outByteArray.close();
            }
         } catch (IOException io) {
            jiop.trace.caught(this, "ByteArrayOutputStream", (short) 0, io);
         }
      }
      return outBuff;
   }


   /**
    * currentInputField starts at 0, and each call to setCurrentFieldComplete moves it on by one.
    */
   InputField getCurrentInputField() {
      return inputFields[currentInputField];
   }

   void setCurrentFieldComplete() {
      currentInputField++;
   }

   InputStatus getInputStatus() {
      return inputStatus;
   }

   /**
    * IOP handler fields are numbered from 1, so field 1 lands in slot 0. Because the clone gets
    * its own data buffer, later edits to the passed field leave the stored one unchanged.
    */
   void insertField(InputField field, int iopHandlerField) {
      jiop.debug.println(new StringBuffer("Insert Input Field: ").
                         append(field.toString()).toString());
      // Cloned to avoid altering contents through reference.
      // IOP handler fields are numbered from 1.
      inputFields[iopHandlerField - 1] =
      (InputField) field.clone();
   }

   /**
    * Returns the live Vector rather than a copy, so clearFieldDataUpdatedEvents and clearFields
    * empty what callers are holding.
    */
   public Vector getFieldDataUpdatedEvents() {
      return fieldUpdatedEvents;
   } // getFieldDataUpdatedEvents

   public void clearFieldDataUpdatedEvents() {
      fieldUpdatedEvents.removeAllElements();
   } // clearFieldDataUpdatedEvents

   /**
    * Fills the fields from a buffer laid out as a status header followed by comma-separated quoted
    * fields. Inside each quoted field the first byte is the function code and the rest is data.
    * Data is inserted at each field's cursor, and fields are not cleared first. The method throws
    * IOPHandlerException on a bad header or an unclosed quote.
    */
   int updateInputFields(byte[] readBuffer) throws IOPHandlerException {
      jiop.debug.println(new StringBuffer("Entered updateInputFields:").
                         append(new String(readBuffer)).toString());
      int length = readBuffer.length;
      int maxFieldLength = 0;
      int currentFieldLength = 0;
      int i = 0;
      int dataPtr = 0;
      int parsedLength = 0; // bytes of the buffer accounted for
      int fcode = 0;
      // inQuotes is an instance field and is reset here, so each parse starts outside quotes.
      inQuotes = false;
      currentPosition = 0;
      escapedQuote = jiop.quoteSubstitute;

      if (readBuffer.length > 0) {
         // Get length
         boolean headerError = validateStatusHeader(readBuffer);
         // Skip the status header
         if (jiop.getTableProcessor().isFullScreenTableLoaded()) {
            // The header is 29 bytes when a full-screen table is loaded and 17 bytes otherwise.
            // These sizes match the positions that validateStatusHeader checks.
            length -= 29;
            parsedLength = 29;
            dataPtr = 29;
         } else {
            length -= 17;
            parsedLength = 17;
            dataPtr = 17;
         }
         jiop.debug.println(new StringBuffer("length is ").append(parsedLength).
                            toString());
         // Each loop pass consumes one byte, decrementing length. The loop also stops once i
         // passes bufferCount, leaving some length unread.
         if (!headerError) {
            // Parse all the fields
            for (i = 0; ( (length > 0) && (i <= bufferCount)); length--) {
               // The table numbers fields from 1, so index i asks for field i + 1.
               maxFieldLength = jiop.getTableProcessor().getMaximumFieldLength(
                  i + 1);
               // Each quote flips inQuotes. A closing quote that ends a field holding at least the
               // function code queues an event for that field.
               if (readBuffer[dataPtr] == quote) {
                  inQuotes = !inQuotes;
                  if ( (inQuotes == false) && (currentFieldLength > 0)) {

                     // The event reports the full field data with the cursor at its end and source
                     // 4, which is the same source the parsed bytes are added with.
                     FieldDataUpdatedEvent fieldEvent =
                        new FieldDataUpdatedEvent(jiop, this,
                                                  inputFields[i].
                                                  getFunctionCode(),
                                                  0, true,
                                                  inputFields[i].getData(),
                                                  inputFields[i].getData().
                                                  length(), 4);

                     fieldUpdatedEvents.addElement(fieldEvent);
                     writePending = true;

                     currentFieldLength = 0; // so we can fill another FC with quotes.

                  } // only if inQuotes

                  if (length > 0) {
                     dataPtr++;
                     parsedLength++;
                  }
               } else if ( (readBuffer[dataPtr] == comma) && (inQuotes == false)) {
                  if (length > 0) {
                     parsedLength++;
                     dataPtr++;
                  }
                  i++;
               } else if (inQuotes == true) {
                  // Bytes for fields past the array are skipped without counting toward
                  // parsedLength.
                  if (i >= bufferCount) {
                     // Data beyond the last input field is ignored.
                     jiop.debug.println(new StringBuffer("field ").
                                        append(i).append(" bufferCount ").
                                        append(bufferCount).toString());
                  } else if (currentFieldLength == 0) {

                     // The mask turns the signed byte into 0 to 255, so a byte of -56 becomes
                     // function code 200.
                     fcode = readBuffer[dataPtr];
                     fcode = fcode & 0x00FF;
                     inputFields[i].setFunctionCode((short) fcode);
                     currentFieldLength++;
                     parsedLength++;
                  } else if (currentFieldLength <= maxFieldLength) {
                     inputFields[i].addData((char) readBuffer[dataPtr],
                                            false, 4);
                     currentFieldLength++;
                     parsedLength++;
                  }

                  else {
                     // If max field length is exceeded, just ignore the data.
                     jiop.debug.println(new StringBuffer("maxFieldLength ").
                                        append(maxFieldLength).append(
                                           " currentFieldLength: ").
                                        append(currentFieldLength).toString());
                     jiop.debug.println(new StringBuffer("mfl buffer[").
                                        append(dataPtr).append("]=").append(
                                           readBuffer[dataPtr]).toString());
                     jiop.debug.println(new StringBuffer(
                        "mfl buffer.length ").append(readBuffer.length).
                                        append(" length is ").append(
                                           parsedLength).toString());

                  }
                  if (length > 0) {
                     dataPtr++;
                  }
               } // inside quotes

            }
         }

         // An unclosed quote at the end of the buffer, or a bad header, discards everything parsed
         // so far before throwing.
         if (inQuotes || headerError) {
            clearFields();
            jiop.debug.println("Throwing IOP exception: Error In Write Buffer");
            IOPHandlerException ioe = new IOPHandlerException();
            ioe.setWriteBufferNotValidRC();
            jiop.trace.dump(this, "ERROR: WRITE BUFFER ERROR ");
            throw ioe;

         }

         // parsedLength counts header, quote, comma, function code and stored data bytes only. Any
         // skipped byte makes it differ from the buffer size, which is logged here but not treated
         // as an error.
         if (parsedLength != readBuffer.length) {
            // Log a warning -- if the failure is serious we will see as much in the next input.
            if (i > bufferCount) {
               jiop.debug.println(
                  "Warning: The number of fields exceeds the buffer count " +
                  i + " bufferCount " + bufferCount + " buffer: " +
                  new String(readBuffer));
               jiop.trace.dump(this,
                               "Warning: The number of fields exceeds the buffer count " +
                               i + " bufferCount " + bufferCount + " buffer: " +
                               new String(readBuffer));
            }

            else {
               jiop.debug.println(
                  "Warning: buffer length does not match length. length: " +
                  parsedLength + "buffer length " + readBuffer.length + " buffer:  " +
                  new String(readBuffer));
               jiop.trace.dump(this,
                               "Warning: buffer length does not match length. length: " +
                               parsedLength + "buffer length " + readBuffer.length +
                               " buffer:  " + new String(readBuffer));

            }

         }

      }

      // Returns the unread byte count. This is 0 when the whole buffer was walked or the buffer
      // was empty.
      return length; // Success
   }


   /**
    * Returns true on error. The buffer must be at least header-length long, open with a quote,
    * have a quote just before the last header byte and end the header with a comma.
    */
   boolean validateStatusHeader(byte[] buffer) {
      boolean error = false;
      if (jiop.getTableProcessor().isFullScreenTableLoaded()) {
         if (buffer.length < 29) {
            return true;
         }
         if ( (buffer[0] != quote) || (buffer[27] != quote)) {
            error = true;
         } // if chars
         if (buffer[28] != comma) {
            error = true;

         } // if comma

      } else {
         if (buffer.length < 17) {
            return true;
         }
         if ( (buffer[0] != quote) || (buffer[15] != quote)) {
            error = true;
         } // if chars
         if (buffer[16] != comma) {
            error = true;

         } // if comma
      }

      return error;

   } // validateStatusHeader

   /**
    * Field numbers start at 1. A field counts as empty only when it has neither data nor a nonzero
    * function code.
    */
   boolean isFieldOccupied(int field) {
      InputField inputField = inputFields[field - 1];
      if ( (inputField.getData().length() == 0) &&
          (inputField.getFunctionCode() == 0)) {
         return false;
      }
      return true;
   }

   /**
    * Reports occupied only for a full-screen data-entry code that differs from the field's own
    * code, and only when the field holds data or a nonzero code. Every other case returns false.
    */
   boolean isFieldOccupied(int field, FunctionCode fc) {
      InputField inputField = inputFields[field - 1];
      boolean fieldOccupied = false;
      if (inputField.getFunctionCode() == fc.getId()) {
         fieldOccupied = false; // this field contains ComboInput s;  fs is 0
      } else if (!fc.isFullScreenDataEntry()) {
         fieldOccupied = false;
      } else { // this field contains fs data
         if ( (inputField.getData().length() == 0) &&
             (inputField.getFunctionCode() == 0)) {
            fieldOccupied = false; // empty
         } else {
            fieldOccupied = true; // non-empty field containing fs data
         }
      }
      return fieldOccupied;
   }

   boolean isWritePending() {
      return writePending;
   }

   /**
    * Replaces every field with a fresh empty one and drops the queued events along with the
    * pending-write flag. inputStatus is left as it is.
    */
   void clearFields() {

      inputFields = new InputField[bufferCount];
      for (int i = 0; i < bufferCount; i++) {
         inputFields[i] = new InputField(jiop, bufferSize);
      }
      fieldUpdatedEvents.removeAllElements();
      writePending = false;

   } // clearFields


   int currentPosition;
   byte comma = (byte) ',';
   byte quote = (byte) '\"';
   char escapedQuote = '\"';
   boolean inQuotes = false;


   private JIOPBackEnd jiop;
   private InputField[] inputFields;
   private Vector fieldUpdatedEvents;
   private InputStatus inputStatus;
   /**
    * Index into inputFields used by getCurrentInputField.
    */
   private int currentInputField;
   boolean writePending = false;
   private int bufferCount;
   private int bufferSize;

}
