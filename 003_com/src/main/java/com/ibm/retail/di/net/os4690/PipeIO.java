package com.ibm.retail.di.net.os4690;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Handle reading and writing using pipes. In particular, handle 
 * the details of splitting messages into blocks and joining them again.
 * The constants are used to define the block protocol.
 * </p>
 *
 */
public class PipeIO {
    
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
    static Log logger = LogFactory.getLog((PipeIO.pipeIOClass == null ? (PipeIO.pipeIOClass = classForName("com.ibm.retail.di.net.os4690.PipeIO")) : PipeIO.pipeIOClass));

    /**
     * Holds the partial message collected so far for one sender across several reads.
     */
    class Session {
        long lastUpdated = 0L;
        int dataSize = 0;
        ByteArrayOutputStream data = null;
    }
    /**
     * Keyed by the 11-character session id. Hashtable methods are synchronized, but a read as a
     * whole is not atomic.
     */
    private Hashtable sessions = new Hashtable();
    private long lastReadTS = System.currentTimeMillis();
    /** In milli-seconds, the amount of time between sessions cleanups */
    private static final int SESSION_CLEANUP_INTERVAL = 1 * 60000;
    /** The offset position of the session identifier in the message block */
    private static final int SESSION_ID_OFFSET = 0;
    /** The character length used for the session identifier */
    private static final int SESSION_ID_LENGTH = 11;
    /** The location of the data size (text) of the message block */
    private static final int DATA_SIZE_OFFSET = 12;
    /** The numeric character length of the data size */
    private static final int DATA_SIZE_LENGTH = 8;
    /** The number of bytes from the beginning of the message block to the beginning of the 
     * first data block (the section of the block that holds actual message content)
     */
    private static final int INITIAL_DATA_OFFSET = SESSION_ID_LENGTH + 1 + DATA_SIZE_LENGTH;
    /** The number of bytes from the beginning of the message block to the beginning of the 
     * actual data block (i.e. a subsequent block but the first one)
     */
    private static final int DATA_OFFSET = SESSION_ID_LENGTH + 1;
    /** The offset of the control character in the message block */
    private static final int CONTROL_CHAR_OFFSET = SESSION_ID_LENGTH;
    /** The largest amount of data that can be sent in a given message. This is not limited to the
     * size of a message block size.
     */
    private static final int MAXIMUM_DATA_SIZE = 99999999;

    static Class pipeIOClass;

    public static int getSessionIdLength() {
        return SESSION_ID_LENGTH;
    }
    private static int getSessionIdOffset() {
        return SESSION_ID_OFFSET;
    }
    private static int getControlCharOffset() {
        return CONTROL_CHAR_OFFSET;
    }
    private static int getDataSizeOffset() {
        return DATA_SIZE_OFFSET;
    }
    private static int getDataSizeLength() {
        return DATA_SIZE_LENGTH;
    }
    private static int getInitialDataOffset() {
        return INITIAL_DATA_OFFSET;
    }
    private static int getDataOffset() {
        return DATA_OFFSET;
    }
    private static int getSessionCleanupInterval() {
        return SESSION_CLEANUP_INTERVAL;
    }
    private static int getMaxDataSize() {
        return MAXIMUM_DATA_SIZE;
    }
    /**
     * Write the information in buffer over the protocol layer.
     * The first block carries the total data size, so the reader can tell
     * how many blocks make up the message.
     *
     * @param out the output stream to use
     * @param theData the data to write
     * @param aBlock the block buffer used for each write
     * @param aSessionId the session identifier to use with the packet
     */
    public void write(OutputStream out, byte[] theData, byte[] aBlock, String aSessionId)
    throws IOException {

        // validate the information we have...
        if (aSessionId.length() != getSessionIdLength())
            throw new IOException(
                new StringBuffer()
              .append("Invalid session id (")
              .append(aSessionId)
              .append("); must be exactly ")
              .append(getSessionIdLength())
              .append("characters")
              .toString()
              );

        int haveCopied = 0;
        // The amount of data per block is equal to the block size, minus the amount of
        // extra information we are putting into the block
        int maxDataSize = aBlock.length - 1 - getSessionIdLength() - getDataSizeLength();
        int dataOffset = getInitialDataOffset();
        // loop while we have data to send
        while (haveCopied < theData.length) {
            int thisCopy = Math.min(maxDataSize, theData.length - haveCopied);
            
            // getBytes uses the platform default charset; ids must be single-byte characters or
            // the copy will not match the 11-byte slot.
            System.arraycopy(aSessionId.getBytes(), 0, aBlock, 0, getSessionIdLength());
            
            if (0 == haveCopied) {
                aBlock[getControlCharOffset()] = 0x31; // '1'
                
                // Checked only when the first block is built; nothing has been written yet at that
                // point.
                if (theData.length > getMaxDataSize()) {
                    throw new IOException(
                        new StringBuffer()
                      .append("Maximum data size exceeded: ")
                      .append(theData.length)
                      .toString()
                      );
                } //  data > max data size

                // Example: a length of 1234 is written as the size text "    1234", padded to 8.
                String dataSize = PipeUtil.padLeft((new StringBuffer()).append("").append(theData.length).toString(), getDataSizeLength());
                System.arraycopy(dataSize.getBytes(), 0, aBlock, getDataSizeOffset(), getDataSizeLength());
                
                // need to add in for the initial data setting
                maxDataSize += getDataSizeLength();
            } else {        
                aBlock[getControlCharOffset()] = 0x2E; // '.'
            } // first?
                
            // Bytes beyond thisCopy keep stale content from earlier blocks; the reader ignores
            // them because it relies on the declared total size.
            System.arraycopy(theData, haveCopied, aBlock, dataOffset, thisCopy);

            // the next offset is the data offset (i.e. no data size is included)
            if (0 == haveCopied)
                dataOffset = getDataOffset();

            haveCopied += thisCopy;
            // always write the whole block to the pipe; any extra data
            // won't matter to the other side of the pipe
            out.write(aBlock);
            out.flush();
        } // while haveCopied < dataLength
        
    } // write
    /**
     * Read a complete 4690 block.
     */
    public void readBlock(InputStream in, byte[] aBlock)
    throws IOException {
        int read = 0;
        int required = aBlock.length - read;
        int this_read = 0;
        // A return of -1 (end of stream) means the pipe was closed before the block was complete.
        while (required > 0) {
            this_read = in.read(aBlock, read, required);
            if (this_read < 0)
                throw new EOFException("Pipe closed while reading a block");
            if (this_read > 0) {
                read += this_read;
                required = aBlock.length - read;
            }
        }
    }
    public byte[] read(InputStream in, byte[] aBlock, boolean isFirstBlock)
    throws IOException {
        String sessionId  = null;
        String lastSessionId = null;
        Session lastSession = null;
        ByteArrayOutputStream data = null;
        
        boolean firstRead = true;
        boolean readLastBlock = false;
        int dataSize = 0;
        while (! readLastBlock) {
            // the first block may already be in the buffer
            if (!firstRead || !isFirstBlock)
                readBlock(in, aBlock);
            firstRead = false;

int dataSizeThisBlock = 0;
int dataOffset = getDataOffset();
// '1' marks a first block carrying the size field; '.' marks a continuation block; anything else
// is a protocol error.
if (aBlock[getControlCharOffset()] == 0x31) /* 1 */ {
    dataOffset = getInitialDataOffset();
} else if (aBlock[getControlCharOffset()] != 0x2E) /* . */ {
    throw new ProtocolException(
            new StringBuffer()
          .append("Invalid control character in block protocol header (offset ")
          .append(getControlCharOffset())
          .append(": ")
          .append((char)aBlock[getControlCharOffset()])
          .append(")")
          .toString()
          );
} // which block (first or middle/last)
dataSizeThisBlock = aBlock.length - dataOffset;
            // try to get the session information from the buffer
            // then pull the data and append them to the buffer 
            sessionId = new String(aBlock, getSessionIdOffset(), getSessionIdLength());
            // The table is consulted only when the id changes from the previous block; consecutive
            // blocks from one sender reuse the state already held.
            if (!sessionId.equals(lastSessionId)) {
                lastSessionId = sessionId;
                lastSession = (Session)sessions.get(sessionId);
                // set up the session (the current dialog)
                if (null == lastSession) {
                    dataSize = extractDataSize(aBlock);
                    checkDataSize(dataSize);
                    // A message that fits in one block is returned directly and never stored in
                    // the table.
                    if (dataSize <= dataSizeThisBlock) {
                        readLastBlock = true; // will be read in this block...no need to do store-and-read
                    } // data size <= offset
                    // Blocks from different senders can interleave on the pipe, so partial
                    // messages are kept per session id.
                    if (!readLastBlock) {
                        // create a new session
                        lastSession = new Session();
                        lastSession.data = new ByteArrayOutputStream(Math.min(dataSize, aBlock.length));
                        lastSession.lastUpdated = System.currentTimeMillis();
                        lastSession.dataSize = dataSize;
                        data = lastSession.data;
                        sessions.put(sessionId, lastSession);
                    } else {
                        data = new ByteArrayOutputStream(Math.min(dataSize, aBlock.length));
                    } // store and read?
                } else { // not sessions.get(sessionId)
                    // continue with an existing session
                    if (49 == aBlock[getControlCharOffset()]) { // '1' is the first block
                        dataSize = extractDataSize(aBlock);
                        checkDataSize(dataSize);
                        lastSession.data = new ByteArrayOutputStream(Math.min(dataSize, aBlock.length));
                        lastSession.dataSize = dataSize;
                    }
                    data = lastSession.data;
                    // A continuation with no prior first block is not rejected here: it takes its
                    // size from the stored session.
                    dataSize = lastSession.dataSize;
                } // sessions.get(sessionId)
            } // sessionId == lastSessionId
            // write data in this block to the buffer (it is assumed that all read do 
            // not go over the block boundary)
int bytesToWrite = Math.min(dataSizeThisBlock, dataSize-data.size());
            data.write(aBlock, dataOffset, bytesToWrite);            
            // The loop ends only once a message is complete, and that message may not come from
            // the sender that began this call.
            if (data.size() == dataSize)
                readLastBlock = true;
            // update the session (if present) for the last updated time
            if (readLastBlock) {
                sessions.remove(sessionId);
                lastSession = null;
                lastSessionId = null;
            } else if (lastSession != null) {
                lastSession.lastUpdated = System.currentTimeMillis();
            } // last read?
        } // while not readLastBlock

        long timeSinceLastRead = System.currentTimeMillis() - lastReadTS;
        // check for broken messages once the cleanup interval has passed
        if (lastReadTS > 0 && timeSinceLastRead > getSessionCleanupInterval())
            cleanupSessions();
        lastReadTS = System.currentTimeMillis();
        
        byte[] message = data.toByteArray();
        return message;
    }
    
    /**
     * Demarcate read operation based on explicit pipe dimensions. From the pipe size information, 
     * create a buffer large enough to read all of the information. Use the protocol to gather any
     * other read blocks.
     */
    public byte[] read(InputStream in, byte[] aBlock) throws IOException {
        return read(in, aBlock, false);
    }

    /**
     * Extract the data size from the delivered buffer
     */
    private int extractDataSize(byte[] aBlock) {
        String dataSizeStr = new String(aBlock, getDataSizeOffset(), getDataSizeLength());
        // The field is trimmed of padding before parsing; a non-numeric field throws
        // NumberFormatException.
        return Integer.parseInt(dataSizeStr.trim());
    }
    /**
     * Ensure the data size from a block header is within the protocol limits
     */
    private void checkDataSize(int dataSize) throws ProtocolException {
        if (dataSize < 0 || dataSize > getMaxDataSize())
            throw new ProtocolException(
                    new StringBuffer()
                  .append("Invalid data size in block protocol header: ")
                  .append(dataSize)
                  .toString()
                  );
    }
    private void cleanupSessions() {
        Enumeration e = sessions.keys();
        while (e.hasMoreElements()) {
            String sessionID = (String)e.nextElement();
            Session session = (Session)sessions.get(sessionID);
            long timeSinceLastBlock = System.currentTimeMillis() - session.lastUpdated;
            // Sessions untouched for the cleanup interval are dropped, so a partial message is
            // lost if its sender stalls.
            if (timeSinceLastBlock >= getSessionCleanupInterval()) {
                sessions.remove(sessionID);
                if (logger.isDebugEnabled())
                    logger.debug(
                        (new StringBuffer())
                      .append("cleaned up broken message [session: ")
                      .append(sessionID)
                      .append("; active: ")
                      .append(sessions.size())
                      .append("]")
                      .toString()
                      );
            } // cleanupSession 
        } // hasMoreElements
    }
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
