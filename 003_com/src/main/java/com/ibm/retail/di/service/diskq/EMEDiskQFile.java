/*
 * Reads messages from a disk queue file that must already exist, using a 72-byte control block at
 * offset 0 and fixed-size element records. Removals write back only the control block. Each public
 * operation locks the control block range, re-reads it, does its work, and unlocks it in a finally
 * block. Retrieval takes two steps: a get call builds messages from consecutive segment elements
 * and keeps them in fields (currMessage, nextHead, theMsgVector, the counters), and the matching
 * remove call must pass back the same reference before the head and counts advance. Writing
 * messages and reading the newest message both throw DiskQException.
 */
package com.ibm.retail.di.service.diskq;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to include functionality specific to a EME version of an DISKQ file.
 */
public class EMEDiskQFile extends DiskQFile {
    
    static Log logger = LogFactory.getLog( com.ibm.retail.di.service.diskq.EMEDiskQFile.class );
     
    /**
     * Byte length of the time-of-day stamp built in updateHeaderValues and copied into the control
     * block at offset 42.
     */
    private final int DQTOD_SIZE = 12;
    /**
     * Bytes read and written as the control block; also the byte range locked and unlocked around
     * every operation.
     */
    private final int DQCB_SIZE = 72;
    /**
     * Per-element header length: a short length at 0, the segment number at byte 2 and the total
     * segment count at byte 3. The payload of each element is dqcbElementSize minus this.
     */
    private final int DQEH_SIZE = 16;

    // 4690-sp variables
    private int dqehLength = 0;
    /**
     * Segment fields of the element read most recently; performRemoveOldestMessage subtracts
     * dqehTotSegs, left over from the last get, from the segment count.
     */
    private int dqehSegNum = 0;
    private int dqehTotSegs = 0;
    /**
     * Segments consumed so far by performGetMultipleOldestMessages; removal subtracts this total
     * from dqcbSegCount.
     */
    private int dqehTotSegsCounter = 0;
    /**
     * Last control block read; updateHeaderValues patches this buffer and writes all of it, so a
     * refresh must come before any update.
     */
    private byte[] dqcb = null;
    private byte[] dqTOD = new byte[DQTOD_SIZE];
    private int dqcbSegCount = 0;
    private int dqcbMsgCount = 0; 
    private int dqcbTail = 0;
    private int dqcbHead = 0;
    private int dqcbCurrentMaxCount = 0; 
    /**
     * These four geometry values are loaded only while dqcbElementSize is still 0, so later
     * refreshes keep the first values read.
     */
    private int dqcbElementSize = 0; 
    private int dqcbInitialSize = 0; 
    private int dqcbTotExt = 0; 
    private int dqcbExtSize = 0; 
    /**
     * Element index just past the last retrieved message; a remove makes it the new head.
     */
    private int nextHead=0;
    /**
     * Non-null only between a get that found a message and its remove; both remove paths reject
     * the call while this is null.
     */
    private byte[] currMessage = null; 
    /**
     * Queue capacity in elements, fixed at open.
     */
    private int maxDiskQElements = 0;
    private int multMsgCount = 0;
    /**
     * Vector handed out by the last multiple get; the remove compares it by reference, not by
     * content.
     */
    private Vector theMsgVector = null;

    /**
     * Reused on every timestamp build, so this per-instance state relies on the synchronized
     * public methods.
     */
    private Calendar calendar = Calendar.getInstance();
    private Date date = new Date();
 
    public synchronized DiskQStatus open(String filename) throws DiskQException {

        this.setExternalSynchronization(true);
        
        //set the os on the base DiskQ class since this value will be used
        //when the DiskQFileIO classes are instantiated.
        this.os4690 = true;

        DiskQFileIO theFileIO = null;

        theFileIO = new DiskQ4690FileIO();

         // The file is never created here; a missing file fails the open.
         if( ! theFileIO.exists(filename) ){
             throw new DiskQException(filename + " does not exist. It must be created externaly with DQCREATE.286");
         }
         theFileIO.open(filename, 0);
         
         this.fileIO = theFileIO;
         
         // fileIO must be assigned first, because locking goes through it.
         this.lockHeader();
         
         try {
             this.refreshHeaderValues();
             // Example: initial size 100 plus 2 extensions of 50 gives 200 elements; with an
             // element size of 128 the queue size is 25600 bytes.
             maxDiskQElements = dqcbInitialSize + (dqcbTotExt * dqcbExtSize);
             //use the control block information to determine the record length and queue size
             this.setQueueRecordLength( dqcbElementSize );
             this.setQueueFileSize( maxDiskQElements * dqcbElementSize );
             this.updateStatus();
         } finally {
             this.unlockHeader();
         }
         
         logger.info("DiskQ: [Type: EME, Name: " + filename + ", Record Length: " + 
                  this.queueRecordLength + ", Queue Size: " + this.queueFileSize + ", OS: 4690OS]");
         
         return this.status;
    }
        
    public synchronized DiskQStatus getStatus() throws DiskQException {
        
        //do a header refresh, and get the values from the control block
        this.lockHeader();
        try {
            this.refreshHeaderValues();
            this.updateStatus();
            return this.status;
            
        } finally {
            this.unlockHeader();
        }
    }

    
    public synchronized DiskQStatus put( byte[] msg ) throws DiskQException {
        throw new DiskQException("This function is not currently supported.");
    }

    
    public synchronized boolean isMessageAvailable() throws DiskQException {

        this.lockHeader();
        try {    
            this.refreshHeaderValues();
            return performIsMessageAvailable();
            
        } finally {
            this.unlockHeader();
        }
    }

    /**
     * Availability is judged by the segment count, not by the message count.
     */
    private boolean performIsMessageAvailable() {
        if ( dqcbSegCount == 0 )
            return false;
        else
            return true;
    }
    
    
    public synchronized byte[] getOldestMessage() throws DiskQException {
        
        this.lockHeader();
        try {           
            this.refreshHeaderValues();
            return performGetOldestMessage();
        } finally {
            this.unlockHeader();
        }
    }
        
    private byte[] performGetOldestMessage() throws DiskQException {
        byte[] tempMessage = null;
        long offset = 0;
        int tempMessageLength = 0;
        byte[] dqe = null;

        currMessage = null;
        // Clearing these first means an empty queue leaves no retrieval pending, so a later remove
        // is rejected.
        nextHead = 0;
        
        if (performIsMessageAvailable()) {

            tempMessageLength =0; 
            // Reading starts at the head element index taken from the freshly refreshed control
            // block.
            nextHead = dqcbHead;            

            do { 
                // Example: head 3 with element size 128 reads at offset 384. The product is
                // computed in int before it widens to long.
                offset = (nextHead * dqcbElementSize);
                dqe = fileIO.read(offset, dqcbElementSize);

                dqehLength = DiskQUtil.convertCShortToJInt(dqe, 0);
                dqehSegNum = DiskQUtil.convertByteToInt(dqe[2]);
                dqehTotSegs = DiskQUtil.convertByteToInt(dqe[3]);

                if ( tempMessage == null ) {        // Initialize tempMessage the first time through the loop
                    // Sized for the worst case of full segments. Example: 3 segments with element
                    // size 128 give 3 × 112 = 336 bytes.
                    tempMessage = new byte[(dqehTotSegs * (dqcbElementSize-DQEH_SIZE))];
                }

                // A zero-length segment adds no bytes but still advances the index.
                if ( dqehLength > 0 ) {
                    System.arraycopy(dqe, DQEH_SIZE, tempMessage, tempMessageLength, dqehLength ); 
                    tempMessageLength += dqehLength; 
                }    
                // Past dqcbCurrentMaxCount the index wraps to 1, not 0. The loop ends once an
                // element's segment number reaches its total.
                nextHead++; 
                if ( nextHead > dqcbCurrentMaxCount ) {
                    nextHead = 1;
                }
                    
            }  while ( dqehSegNum < dqehTotSegs ); 

            // Trimmed to the real length. The caller must pass this same array reference to
            // removeOldestMessage.
            currMessage = new byte[tempMessageLength]; 
            System.arraycopy(tempMessage,0, currMessage, 0, tempMessageLength);
            tempMessage = null; 
            return currMessage;
        
        }  else {
            return null;
        }
    
    }

    public synchronized Vector getMultipleOldestMessages( int numMsgs ) throws DiskQException {
        
        this.lockHeader();
        try {           
            this.refreshHeaderValues();
            return performGetMultipleOldestMessages(numMsgs);
        } finally {
            this.unlockHeader();
        }
    }
        
    private Vector performGetMultipleOldestMessages( int numMsgs ) throws DiskQException {
        byte[] tempMessage = null;
        long offset = 0;
        int tempMessageLength = 0;
        byte[] dqe = null;
        currMessage = null;
        nextHead = 0; 
        // The segment counter is reset here so that a remove subtracts only segments read by this
        // call.
        dqehTotSegsCounter = 0; 

        if (performIsMessageAvailable()) {

            multMsgCount = 0; 
            theMsgVector = new Vector(); 

            nextHead = dqcbHead; 

            // Stops after numMsgs messages, or when the segments read equal the queue's segment
            // count. Example: segment count 5 holding messages of 2 and 3 segments with numMsgs 10
            // yields two messages and a counter of 5.
            while ( (multMsgCount < numMsgs) && ((dqcbSegCount - dqehTotSegsCounter) > 0) ) {

                tempMessage = null; 
                tempMessageLength =0; 

                do { 
                    offset = (nextHead * dqcbElementSize);
                    dqe = fileIO.read(offset, dqcbElementSize);

                    dqehLength = DiskQUtil.convertCShortToJInt(dqe, 0);
                    dqehSegNum = DiskQUtil.convertByteToInt(dqe[2]);
                    dqehTotSegs = DiskQUtil.convertByteToInt(dqe[3]);

                    if ( tempMessage == null ) {        // Initialize tempMessage the first time through the loop
                        tempMessage = new byte[(dqehTotSegs * (dqcbElementSize-DQEH_SIZE))];
                    }

                    if ( dqehLength > 0 ) {
                        System.arraycopy(dqe, DQEH_SIZE, tempMessage, tempMessageLength, dqehLength ); 
                        tempMessageLength += dqehLength; 
                    }    
                    nextHead++; 
                    if ( nextHead > dqcbCurrentMaxCount ) {
                        nextHead = 1;
                    }
                        
                }  while ( dqehSegNum < dqehTotSegs );  
                    
                currMessage = new byte[tempMessageLength]; 
                System.arraycopy(tempMessage,0, currMessage, 0, tempMessageLength);
                tempMessage = null; 
                multMsgCount++; 
                dqehTotSegsCounter += dqehTotSegs; 
                if (logger.isDebugEnabled()) logger.debug("diskq: eme [curMsgLength: " + currMessage.length + ", msgCount: " + multMsgCount + "]");
                theMsgVector.addElement(currMessage);                    
                // Advances only the in-memory head so the next message is read in sequence. The
                // remove's refresh reloads the head from disk and then uses nextHead instead.
                dqcbHead = nextHead; 
            }
            
            // Returns the field itself, the reference the remove call checks.
            return theMsgVector;
        
        }  else {
            // An empty queue yields null, not an empty Vector.
            return null;
        }
    
    }

    
    public synchronized DiskQStatus removeMultipleOldestMessages( Vector theMessage ) throws DiskQException { 
        this.lockHeader();
        
        try { 
            refreshHeaderValues();
            return performRemoveMultipleOldestMessages(theMessage);
        } finally {
            this.unlockHeader();
        }
    }
    
    private DiskQStatus performRemoveMultipleOldestMessages( Vector theMessage ) throws DiskQException { 

        // The caller must return the same Vector unchanged in size, because its size has to match
        // the number of messages read.
        if ( currMessage == null ) {
            throw new DiskQException("Remove Error: no message was previously retrieved");
        }

        if ( theMsgVector != theMessage ) { 
            throw new DiskQException("Remove Error: reference of message vector to remove not equal to reference of message vector previously retrieved");
        }

        if ( theMessage.size() != multMsgCount ) {
            throw new DiskQException("Remove Error: release number messages mismatch");
        }
            
        //update control variables / values 
        if (logger.isDebugEnabled()) logger.debug("diskq: eme: before updating header values: [dqcbHead: " + dqcbHead + ", dqcbTail: " + dqcbTail + ", dqcbSegCount: " + dqcbSegCount + ", dqehTotSegsCounter: " + dqehTotSegsCounter + ", dqcbMsgCount: " + dqcbMsgCount + ", multMsgCountCount: " + multMsgCount);
        dqcbHead = nextHead; 
        // Example: segment count 5 minus a counter of 5, and message count 2 minus 2, both reach
        // 0, which triggers the reset below.
        dqcbSegCount = dqcbSegCount - dqehTotSegsCounter; 
        dqcbMsgCount = dqcbMsgCount - multMsgCount; 
        
        // An empty queue is stored as head 0, tail 1 and zero counts, whichever count reached zero
        // first.
        if ( ( dqcbSegCount <= 0 ) || ( dqcbMsgCount <= 0 ) ) {
            logger.debug("diskq: eme: no messages remaining --- reset header fields");
            dqcbHead = 0; 
            dqcbTail = 1; 
            dqcbSegCount = 0; 
            dqcbMsgCount = 0; 
        }            

        // Runs while the caller's header lock is still held, so the read-modify-write of the block
        // stays under one lock.
        this.updateHeaderValues();

        currMessage = null;
        nextHead = 0; 
        dqehTotSegsCounter = 0; 
        multMsgCount = 0; 
        // This also empties the caller's Vector, because it is the same object.
        theMsgVector.removeAllElements();
        theMsgVector = null; 
        
        if (logger.isDebugEnabled()) logger.debug("diskq: eme: after updating header values: [dqcbHead: " + dqcbHead + ", dqcbTail: " + dqcbTail + ", dqcbSegCount: " + dqcbSegCount + ", dqehTotSegsCounter: " + dqehTotSegsCounter + ", dqcbMsgCount: " + dqcbMsgCount + ", multMsgCountCount: " + multMsgCount);
        
        return this.status;
    }

    public synchronized DiskQStatus removeOldestMessage( byte[] theMessage ) throws DiskQException {
        this.lockHeader();
        
        try { 
            refreshHeaderValues();
            return performRemoveOldestMessage(theMessage);
        } finally {
            this.unlockHeader();
        }
    }
    
    private DiskQStatus performRemoveOldestMessage( byte[] theMessage ) throws DiskQException {

        if ( currMessage == null ) {
            throw new DiskQException("Error: no message was previously retrieved");
        }
        
        if ( theMessage != currMessage ) { 
            throw new DiskQException("Error: reference of message to remove not equal to reference of message previously retrieved");
        }

        //update control variables / values 
        dqcbHead = nextHead; 
        // Drops the segments of the last message the get assembled.
        dqcbSegCount = dqcbSegCount - dqehTotSegs; 
        dqcbMsgCount--; 
        
        if ( ( dqcbSegCount <= 0 ) || ( dqcbMsgCount <= 0 ) ) {
            dqcbHead = 0; 
            dqcbTail = 1; 
            dqcbSegCount = 0; 
            dqcbMsgCount = 0; 
        }            

        this.updateHeaderValues();

        currMessage = null;
        nextHead = 0; 

        return this.status;
    }

    
    public synchronized byte[] getNewestMessage() throws DiskQException {
                
        throw new DiskQException("The getNewestMessage operation is not supported in the EMEDiskQ API");
    }
    
    /**
     * Closes the file connection.
     */
    public synchronized void close() throws DiskQException {
        // If fileIO.close throws, fileIO stays set and the finally block unlocks. After a
        // successful close, fileIO is null and no unlock is attempted.
        this.lockHeader();
        
        try {           
            this.fileIO.close();
            this.fileIO = null;             
        } finally {
            
            //unlock the header if the file is still open.
            if ( this.fileIO != null ) {
                this.unlockHeader();
            }
        }
    }

    /**
     * Method used to refresh the header values contained within the class instance.
     */
    private void refreshHeaderValues() throws DiskQException {
        //read the control block
        dqcb = this.fileIO.read( 0, DQCB_SIZE );
        // Control block int fields: segment count at 8, message count at 12, tail at 16, head at
        // 20, current maximum index at 24.
        dqcbSegCount = DiskQUtil.convertCIntToJInt(dqcb, 8);
        dqcbMsgCount = DiskQUtil.convertCIntToJInt(dqcb, 12); 
        dqcbTail = DiskQUtil.convertCIntToJInt(dqcb, 16); 
        dqcbHead = DiskQUtil.convertCIntToJInt(dqcb, 20); 
        dqcbCurrentMaxCount = DiskQUtil.convertCIntToJInt(dqcb, 24); 
        // Element geometry sits at offsets 54 to 63: element size short, initial size int,
        // extension count short, extension size short.
        if ( dqcbElementSize == 0 ) {
            dqcbElementSize = DiskQUtil.convertCShortToJInt(dqcb, 54); 
            dqcbInitialSize = DiskQUtil.convertCIntToJInt(dqcb, 56); 
            dqcbTotExt = DiskQUtil.convertCShortToJInt(dqcb, 60); 
            dqcbExtSize = DiskQUtil.convertCShortToJInt(dqcb, 62); 
        }
    }

    /**
     * Method used to update the header values contained within the DISKQ.
     */
    private void updateHeaderValues() throws DiskQException {

        if ( dqcb == null ){
            throw new DiskQException("A header update was attempted with a null control block object");
        }
   
        // Only these four fields and the timestamp change; the rest of the block is written back
        // as it was read.
        DiskQUtil.convertJIntToCInt(dqcbSegCount, dqcb, 8); 
        DiskQUtil.convertJIntToCInt(dqcbMsgCount, dqcb, 12); 
        DiskQUtil.convertJIntToCInt(dqcbTail, dqcb, 16); 
        DiskQUtil.convertJIntToCInt(dqcbHead, dqcb, 20); 

        //Update the date time of day in the control block
        date.setTime(System.currentTimeMillis());
        calendar.setTime(date);

        // Stamp layout: a year short, the month 1 to 12 (Calendar months start at 0), the day,
        // then milliseconds since midnight as an int at offset 4. Example: 13:05:10 gives (46800 +
        // 300 + 10) × 1000 = 47110000.
        DiskQUtil.convertJIntToCShort(calendar.get(Calendar.YEAR), dqTOD, 0);
        dqTOD[2] = (byte)(calendar.get(Calendar.MONTH)+1);
        dqTOD[3] = (byte)calendar.get(Calendar.DAY_OF_MONTH);
        DiskQUtil.convertJIntToCInt((((calendar.get(Calendar.HOUR_OF_DAY) * 3600) 
                + (calendar.get(Calendar.MINUTE) * 60) 
                + calendar.get(Calendar.SECOND))*1000), dqTOD, 4);
        // Bytes 8 to 11 of the stamp are always zero.
        DiskQUtil.convertJIntToCShort(0, dqTOD, 8);
        dqTOD[10] = 0; dqTOD[11] = 0;

        //Write the updated control block to disk
        System.arraycopy(dqTOD, 0, dqcb, 42, DQTOD_SIZE);
        // The whole 72-byte block is rewritten at offset 0.
        fileIO.write(0, dqcb);
        
        //update the status entities.
        this.updateStatus();
    }

    /**
     * Updates the free space, the message depth count and the percentage used
     * of the status bean.
     */
    private void updateStatus() {
        // Used space counts one element more than the segment count. Example: a queue of 25600
        // bytes with 9 segments of 128 leaves 24320 free, so 1280 is used, or 5%.
        this.status.setFreeSpace( this.queueFileSize - ((this.dqcbSegCount + 1) * this.dqcbElementSize) );
        this.status.setMessageDepthCount(this.dqcbMsgCount);
        float percentUsed = (float)(this.queueFileSize - this.status.getFreeSpace()) / (float) this.queueFileSize * 100;
        this.status.setPercentageUsed( (int)percentUsed );
    }
    
    private void lockHeader() throws DiskQException {
        // Only the control block range is locked; element records have no lock of their own.
        this.fileIO.lock(0, DQCB_SIZE);
    }

    private void unlockHeader() throws DiskQException {
        this.fileIO.unlock(0, DQCB_SIZE);
    }
    
}
