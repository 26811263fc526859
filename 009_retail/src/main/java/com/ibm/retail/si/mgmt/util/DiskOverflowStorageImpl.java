/*
 * Keeps a persistent FIFO queue of byte blocks in a block-structured file as a singly linked chain
 * of records, and also saves and restores a list of serializable objects to a sibling file. Every
 * data record starts with a 4-byte big-endian number of the next record, where 0 means none,
 * followed by the payload. A separate info record holds the head and tail record numbers. It is
 * rewritten after every change, so a reopened file resumes where it left off. Head and tail both 0
 * mean the queue is empty. closeOverflowStorage makes later inserts do nothing and later
 * retrievals return null.
 */
package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.config.db.DBBadRecordNumber;
import com.ibm.retail.config.db.DBBlockIO;
import com.ibm.retail.config.db.DBDeleted;
import com.ibm.retail.config.db.DBException;
import com.ibm.retail.config.db.DBFileDoesNotExist;
import com.ibm.retail.config.db.DBRecord;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiskOverflowStorageImpl  implements DiskOverflowStorage {

    /**
     * Bytes given to the info record when a new file is created; writeInfoBlock overwrites them
     * with the head and tail pointers straight afterwards.
     */
    static final byte [] EMPTY_SIG = {1,2,3,4};
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Block size passed to DBBlockIO whenever this class creates a new file, for both the overflow
     * store and the memory queue file.
     */
    public static final int BLOCK_SIZE = 4096;
    
   
    /**
     * Log instance
     */
    private static Log log = LogFactory.getLog(DiskOverflowStorageImpl.class);
    

    
    
    /**
     * File to hold queue data
     */
    
    private RMAFile storageFile = null;
    
    
    /**
     * Low level file handle to optimize data blocks
     */
    
    private DBBlockIO filePtr = null;
    
    /**
     * Data structure to hold file offsets
     */
    
    private DBRecord infoBlock = null;
    
    /**
     * Initialize infoBlockNum to -1 for new database
     */
    
    private int infoBlockNum = -1;
    
    /**
     * Initialize head item pointer
     */
    
    private int headRecordNum = -1;
    
    /**
     * Initialize tail item pointer
     */
    private int tailRecordNum = -1;
    
    
    
    /**
     * DiskOverflowStorageImpl constructor
     */
    public DiskOverflowStorageImpl(String fileName) throws MgmtException {
        
        super();
        
        if (log.isTraceEnabled()) {
            log.trace("Creating DiskOverflowStorageImpl, file: " + fileName);
        }
        
        // storageFile is used only for its path and name: getFilePath, the sibling memory file
        // name and recreateStorage all derive from it.
        storageFile = new RMAFile(fileName);
        
        try {        
 
            // Opening an existing file takes the info record to be record 0; if it cannot be read
            // there, the step below fails with MgmtException.
            filePtr = new DBBlockIO(fileName);
            infoBlockNum = 0;
            
        }
        catch (DBException dbxe) {
        	
        	
        	String msg = "Caught DBException opening overflow store: " + fileName;
        	
        	if (log.isWarnEnabled()) {
        		log.warn(msg, dbxe);
        	}
        	throw new MgmtException(msg, dbxe);
        	
        }
        catch (DBFileDoesNotExist dbfdne) {
        	
        	
        	if (log.isDebugEnabled()) {
        		log.debug("Caught DBFileDoesNotExist, creating file: " + fileName);
        	}
        	        try {
						// A missing file is created instead, and infoBlockNum -1 tells the next
						// step to build a fresh info record rather than read one.
						filePtr = new DBBlockIO(fileName, BLOCK_SIZE);
						infoBlockNum = -1;
        
        }
        catch (DBException dbxe) {
        	
        	String msg = "Caught DBException creating overflow store: " + fileName;
        	
        	if (log.isWarnEnabled()) {
        		log.warn(msg, dbxe);
        	}
        	throw new MgmtException(msg, dbxe);
        	
        }
        
        }
        
        try {
        	if (infoBlockNum == -1) {
        		// Create the info block and write head and tail pointers
        		//
        		infoBlock = new DBRecord(filePtr, EMPTY_SIG);
        		// The info record's number comes from the record just made; head and tail 0 mark
        		// the new queue as empty.
        		infoBlockNum = infoBlock.GetRecNo();
        		headRecordNum = 0;
        		tailRecordNum = 0;
        		writeInfoBlock();
        	}
        	else {
        		// Read tail and head of queue pointers
        		//
        		infoBlock = new DBRecord(filePtr, infoBlockNum);
        		
        		// Restores head and tail from the 8 bytes stored there, so items left from an
        		// earlier run stay queued.
        		readInfoBlock();  
        	}
        }
        // Irrecoverable error so fail construction of DiskOverflowStorageImpl
        // 
        catch (DBException dbe) {
        	
        	// Every failure in this step aborts construction, so an instance never exists without
        	// head and tail loaded.
        	String msg = "Error reading info block from overflow store: " + fileName;
        	
        	if (log.isWarnEnabled()) {
        		log.warn(msg, dbe);
        	}
        	throw new MgmtException(msg, dbe);
        	
        }
        catch (DBDeleted dbd) {
        	
        	String msg = "Info block deleted from overflow store: " + fileName;
        	
        	if (log.isWarnEnabled()) {
        		log.warn(msg, dbd);
        	}
        	throw new MgmtException(msg, dbd);
        	
        }
        catch (DBBadRecordNumber dbrn) {
        	
        	String msg = "Bad info block number: " + infoBlockNum + " from overflow store: " + fileName;
        	
        	if (log.isWarnEnabled()) {
        		log.warn(msg, dbrn);
        	}
        	throw new MgmtException(msg, dbrn);
        	
        }
        
    }
    
    
    
    /**
     * Returns the file path of the data on disk.
     * @return The file path of the data on disk.
     */
    public String getFilePath() {
        return storageFile.getAbsolutePath();
    }
    
    /**
     * Returns the info block file record number.
     * @return The info block file record number or -1
     */
    public int getInfoBlockNum() {
        return this.infoBlockNum;
    }
    
    /**
     * Returns the number of records, including the infoBlock record.
     * @return The number of records or -1
     */
    public int getNumRecords() {
    	
    	// After closeOverflowStorage filePtr is null and -1 is returned, so callers can tell a
    	// closed store from one holding records.
    	if (filePtr != null) {
    		return filePtr.GetRecordCount();
    	}
    	else {
    		return -1;
    	}
    }
    
    /**
     * Predicate to determine if there are any objects in disk overflow data store
     * 
     * @return true if there are no objects in disk overflow store
     */
    
    public boolean isEmpty() {
    	
    	// The info record counts as one, so exactly 1 means no data records; a closed store
    	// reports -1 and is therefore not seen as empty.
    	return ((getNumRecords() == 1) ? true : false);
    	 
    }
    /**
     * Append the specified data onto the queue.  
     *
     * @param data The data to append.
     * @throws MgmtException 
     */
    public synchronized void insertDataBlock(byte[] data) throws MgmtException {
       
    	// A closed store drops the data without raising an error.
    	if (filePtr == null) {
    		return;
    	}
        
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("Data cannot be empty or null");
        }
        
        DBRecord newHeadTail;
        
        
        // Empty queue: the new record becomes both head and tail. For example, if it gets record
        // number 7, the info record ends up holding head 7 and tail 7.
        if (headRecordNum == 0 && tailRecordNum == 0) {
            try {
        		newHeadTail = writeData(filePtr, 0, data);
        		headRecordNum = newHeadTail.GetRecNo();
        	    tailRecordNum = newHeadTail.GetRecNo();
        	    writeInfoBlock();
        	    // Cannot throw DBBadRecordNumber on record just created
        		//
            }
            catch (DBException dbe) {
            	throw new MgmtException(dbe);
            }        	
            
        }
        else {
        	// Non-empty queue: append after the current tail. The new record is written first,
        	// then the old tail's pointer is set to it, then tail moves and the info record is
        	// saved. With tail 7 and a new record numbered 9, record 7's first four bytes become
        	// 0,0,0,9 and the info record stores tail 9 while head stays.
        	try {
        		// The new record is written with next pointer 0 because it becomes the last link.
        		newHeadTail = writeData(filePtr, 0, data);
        		
        		if (log.isTraceEnabled()) {
        			log.trace("Wrote data");
        		}
        		// Read tail and make modifications
        		//
        		DBRecord oldTail = new DBRecord(filePtr, tailRecordNum);
        		
        		// Set the next item pointer to record just written
        		//
        		updateData(oldTail, newHeadTail.GetRecNo());
        		
        		// Make the tail point to the record just written
        		//
        		tailRecordNum = newHeadTail.GetRecNo();
        		
        		// Write tail and head back to file
        		//
        		writeInfoBlock();
        		
        		if (log.isTraceEnabled()) {
        			log.trace("# records after insertion: "   + getNumRecords() +
        					" head #: " + getHeadRecordNum() +
        					" tail: " + getTailRecordNum() +
        					" info #: " + getInfoBlockNum()
        					);
        		}   
        	}
        	catch (DBException dbe) {
        		
        		throw new MgmtException(dbe);
        	}
        	
        	catch (DBDeleted dbd) {
        		
        		throw new MgmtException(dbd);
        	}
        	catch (DBBadRecordNumber dbbrn) {
        		
        		throw new MgmtException(dbbrn);
        	}
        	
        }
       return; 
    }
    
    
    
    /**
     * Retrieve data from head of queue
     * 
     * @return The data retrieved from the head of the queue
     * @throws MgmtException
     */
    public synchronized byte[] retrieveDataBlock() throws MgmtException {
        
   	
    	// A closed store reads as empty.
    	if (filePtr == null) {
    		return null;
    	}
    	
        // Determine if there are items in list
        // 
        
        if (headRecordNum == 0 && tailRecordNum == 0) {
            return null;
        }
        
        DBRecord headBlock;
        
        try {
        	
        	if (log.isTraceEnabled()) {
        		log.trace("Reading head record: " + headRecordNum);
        	}
        	
            // Read data from head block
            //
            
            headBlock = new DBRecord(filePtr, headRecordNum);
        
        }
        catch (DBException dbe) {
        	
        	throw new MgmtException(dbe);
		
        }
        catch (DBDeleted dbd) {
        	
        	throw new MgmtException(dbd);
		
        }
        catch (DBBadRecordNumber dbbrn) {
        	
        	throw new MgmtException(dbbrn);
		
        }

        
        // The buffer holds the 4-byte next pointer followed by the payload; only the payload is
        // returned to the caller.
        byte [] headBuffer = headBlock.GetBuffer();
 
        // Extract next item pointer from head block.
        // 
        int head = 0;
        // Decodes the big-endian next pointer; masking with 0xff keeps each byte unsigned before
        // shifting, so bytes 0,0,1,2 give 258.
        head += (headBuffer[0] & 0xff) << 24;
        head += (headBuffer[1] & 0xff) << 16;
        head += (headBuffer[2] & 0xff) << 8;
        head += (headBuffer[3] & 0xff) << 0;
        
        //
        // Extract data
        
        byte [] data = new byte [headBuffer.length - 4];
        
        System.arraycopy(headBuffer, 4, data, 0, data.length);
        
        // Reposition the head pointer
        //
        
        if (headRecordNum == tailRecordNum) {
            // When the head was the only item, its next pointer is 0, so head and tail both become
            // 0 and the queue reads as empty again.
            headRecordNum = head;
            tailRecordNum = head;
        }
        else {
            // Otherwise only the head moves; the tail record is not touched.
            headRecordNum = head;
        }
        
        
        // Write head and tail pointers to info block.
        // 
        writeInfoBlock();

        
        // The info record is saved before the block is deleted, so a failed delete raises
        // MgmtException with head already moved past that block.
        if (headBlock.Delete() == false) {
            throw new MgmtException("Unable to delete the block from the head of the buffer file");
        }
        
        if (log.isTraceEnabled()) {
        	log.trace("# records after retrieval: "   + getNumRecords() +
        			" head #: " + getHeadRecordNum() +
        			" tail: " + getTailRecordNum() +
        			" info #: " + getInfoBlockNum()
        			);
        }   
        
        return data;
        
    }

    
    /**
     * Builds a new record of payload length plus 4 bytes, with nextBlockNum in the first four in
     * big-endian order, and returns it so callers can read its number. Every call here passes 0,
     * and the record is linked afterwards with updateData.
     */
    private DBRecord writeData(DBBlockIO filePointer, int nextBlockNum, byte [] data)
        throws DBException {
    	
   
        // Prepend the next block pointer to the data.
        //
        byte[] allData;
        allData = new byte[data.length + 4];
        allData[0] = (byte) (nextBlockNum >>> 24);
        allData[1] = (byte) (nextBlockNum >>> 16);
        allData[2] = (byte) (nextBlockNum >>> 8);
        allData[3] = (byte) (nextBlockNum >>> 0);
        System.arraycopy(data, 0, allData, 4, data.length);
        
        DBRecord record;

        record = new DBRecord(filePointer, allData);
        
        return record;
        
    }

    /**
     * Rewrites only the first four bytes of an existing record's buffer to point at nextBlockNum,
     * leaving the payload intact, and stores the buffer back; a false result from SetBuffer
     * becomes MgmtException.
     */
    private void updateData(DBRecord record, int nextBlockNum)
        throws MgmtException {
        // Overwrite the next block pointer at the start of the data.
        //
        byte[] allData = record.GetBuffer();
        
        allData[0] = (byte) (nextBlockNum >>> 24);
        allData[1] = (byte) (nextBlockNum >>> 16);
        allData[2] = (byte) (nextBlockNum >>> 8);
        allData[3] = (byte) (nextBlockNum >>> 0);
        
        if (record.SetBuffer(allData) == false) {
            throw new MgmtException("Error writing data");
        }
        return;
    }
    /**
     * Read the info block
     */
    private void readInfoBlock() {

    	
       // Bytes 0-3 hold the head record number and bytes 4-7 the tail, both big-endian, matching
       // the layout writeInfoBlock produces.
       byte [] infoBuf = infoBlock.GetBuffer();
       
    
       int head = 0;
       head += (infoBuf[0] & 0xff) << 24;
       head += (infoBuf[1] & 0xff) << 16;
       head += (infoBuf[2] & 0xff) << 8;
       head += (infoBuf[3] & 0xff) << 0;
        
       int tail = 0;
       tail += (infoBuf[4] & 0xff) << 24;
       tail += (infoBuf[5] & 0xff) << 16;
       tail += (infoBuf[6] & 0xff) << 8;
       tail += (infoBuf[7] & 0xff) << 0;
        
       headRecordNum = head;
       tailRecordNum = tail;
       
    } 
    
    /**
     * Encodes head then tail as 8 big-endian bytes and replaces the info record's buffer; insert,
     * retrieve and construction call it after each pointer change so the file mirrors the fields.
     */
    private void writeInfoBlock() {
    	
        byte[] infoBuf = new byte[8];
        
        infoBuf[0] = (byte) (headRecordNum >>> 24);
        infoBuf[1] = (byte) (headRecordNum >>> 16);
        infoBuf[2] = (byte) (headRecordNum >>> 8);
        infoBuf[3] = (byte) (headRecordNum >>> 0);
        infoBuf[4] = (byte) (tailRecordNum >>> 24);
        infoBuf[5] = (byte) (tailRecordNum >>> 16);
        infoBuf[6] = (byte) (tailRecordNum >>> 8);
        infoBuf[7] = (byte) (tailRecordNum >>> 0);
        
        infoBlock.SetBuffer(infoBuf);
    
        if (log.isTraceEnabled()) {
			log.trace("Wrote info block, head block #: " + headRecordNum + " tail: " + tailRecordNum);
		}
    }

    
    /**
     * Package-level accessors, used here in trace output.
     */
    int getHeadRecordNum() {
    	
    	return headRecordNum;
    }
    
    int getTailRecordNum() {
    	
    	return tailRecordNum;
    }
    
    /**
     * Restores any memory queue queue blocks
     * found on startup, if any.
     * 
     * @return A list consisting of any previously saved memory queue queue objects.
     * @exception MgmtException
     */
    public List restoreMemoryQueue() throws MgmtException {
        
        // First get the path
        //
        
        RMAFile pathParent = storageFile.getParentFile();
        
        // A synchronized list is returned; it stays empty when there is no parent directory, no
        // memory file, or the file cannot be opened.
        List blocks = Collections.synchronizedList(new LinkedList());
        
        if (pathParent != null) {
        	
            if (log.isTraceEnabled()) {
                log.trace("RMAFile path parent: " + pathParent);
            }

            // The memory file sits beside the storage file with an m_ prefix, the same name
            // saveMemoryQueue writes to.
            RMAFile memFile = new RMAFile(pathParent, "m_"+storageFile.getName());
            
            if (log.isInfoEnabled()) {
                log.info("Memory file: " + memFile + " exists: " + memFile.exists());
            }
            
            if (!memFile.exists()) {
            	return blocks;
            }
        	
    	    DBBlockIO memFilePtr = null;
    	    
    	    // Set when the memory queue file cannot be opened,
    	    // so that the file gets deleted
    	    // 
    	    boolean errors = false;
    	    
    	    // On an open failure the catch returns, yet the finally still runs with errors set and
    	    // deletes the memory file; on success errors stays false and the file is kept for
    	    // reading.
    	    try {
    	    	memFilePtr = new DBBlockIO(memFile.getAbsolutePath());
    	    }
    	    catch (DBException dbe) {
    	    	errors = true;
    	    	// just return and ignore, no big deal
    	    	if (log.isWarnEnabled()) {
    	    		log.warn("Error opening memory queue file: " + memFile, dbe);
    	    	}
    	    	return blocks;
    	    }
    	    catch (DBFileDoesNotExist dbfdne) {
    	    	errors = true;
    	    	// could not open shouldn't end up here
    	       	if (log.isWarnEnabled()) {
    	       		log.warn("Error opening memory queue file: " + memFile, dbfdne);
    	       	}
    	       	return blocks;
    	    }
    	    finally {
    	    	if (errors == true) {
    	    		if (memFilePtr != null) {
    	    			boolean closeRc = memFilePtr.Close();
    	    			
    	    			if (log.isDebugEnabled()) {
    	    				log.debug("RC from DBBlockIO.Close(): " + closeRc);
    	    			}
    	    		}
    	    		
    	    		boolean rc = memFile.delete();
    	    		
    	    		if (log.isDebugEnabled()) {
    	    			log.debug("RC from deletion of memory file: " + rc);
    	    		}
    	    		
    	    	}
    	    }
    	   
    	        
    	      
    	    try {
	            ByteArrayInputStream bais = null;
	            ObjectInputStream ois = null;
	            DBRecord rec = null;
    	        int nextRec = 0;
    	    	
    	    	do {
    	    		
    	    		if (log.isDebugEnabled()) {
    	    			log.debug("Retrieving record number: " + nextRec);
    	    		}
    	    		
    	    	    // Reading starts at record 0 and follows each record's next pointer until a
    	    	    // pointer of 0 ends the chain.
    	    	    rec = new DBRecord(memFilePtr, nextRec);
    	    	    
    	        
    	    	    byte [] data = rec.GetBuffer();
    	    	    
    	    	 
    	    	    // Extract next item from head block.
    	    	    // 
    	    	    
    	    	    nextRec = 0;
    	    	    nextRec += (data[0] & 0xff) << 24;
    	    	    nextRec += (data[1] & 0xff) << 16;
    	    	    nextRec += (data[2] & 0xff) << 8;
    	    	    nextRec += (data[3] & 0xff) << 0;
    	            
    		        
    		        //
    		        // Extract data object
    		              
    		      
    		        
    		        byte [] objData = new byte [data.length - 4];
    		        
    		        System.arraycopy(data, 4, objData, 0, objData.length);
    		        bais = new ByteArrayInputStream(objData);
    		        Object restored = null;
    		        try {
    		            // Each record holds one complete serialization stream, so a fresh
    		            // ObjectInputStream is made for every record.
    		            ois = new ObjectInputStream(bais);
    		        
    		            restored = ois.readObject();
    		        
    		        }
    		        catch (IOException ioe) {
    		        	if (log.isWarnEnabled()) {
    		        		log.warn("Error restoring object into memory queue", ioe);
    		        	}
    		        	// continue jumps to the loop test with nextRec already decoded, so an
    		        	// unreadable object is skipped, its record is not deleted, and reading
    		        	// goes on with the next link.
    		        	continue;
    		        }
    		        catch (ClassNotFoundException cnfe) {
    		        	if (log.isWarnEnabled()) {
    		        		log.warn("Unknown type for restored object", cnfe);
    		        	}
    		        	continue;
    		        }
    		        
    		        blocks.add(restored);
    		        
    		        // Each restored record is deleted from the memory file, and the whole file is
    		        // also removed in the finally below.
    		        boolean deleteRc = rec.Delete();
    		        rec = null;
    		        
    		        if (log.isDebugEnabled()) {
    		        	log.debug("RC from deletion of record = " + deleteRc);
    		        }
    	    	}	
    	    	while (nextRec != 0);
    	    	
    	        	
    	        
    	    }
    	    // just return and ignore, no big deal
	       	catch (DBException dbe) {
	       		// A read error ends the walk early; the objects restored so far are still
	       		// returned.
	       		if (log.isWarnEnabled()) {
	       			log.warn("Error reading memory queue file: " + memFile, dbe);
	       		}
	       		return blocks;
	       	}
    	    // just return and ignore, no big deal
	       	catch (DBDeleted dbd) {
	       		if (log.isWarnEnabled()) {
	       			log.warn("Error reading memory queue file: " + memFile, dbd);
	       		}
	       		return blocks;
	       	}
    	    // just return and ignore, no big deal
	       	catch (DBBadRecordNumber dbrn) {
	       		if (log.isWarnEnabled()) {
	       			log.warn("Error reading memory queue file: " + memFile, dbrn);
	       		}
	       		return blocks;
	       	}
	       	finally {
	       		
	       		// Whatever the outcome of the walk, the memory file is closed and deleted, so a
	       		// later call finds no memory file when deletion succeeds.
	       		boolean rc = memFilePtr.Close();
	       		
	       		if (log.isDebugEnabled()) {
	       			log.debug("RC from DBBlockIO.Close(): " + rc);
	       		}
	       		
	       		rc = memFile.delete();
	       		
	       		if (log.isDebugEnabled()) {
	       			log.debug("RC from deletion of memory file: " + rc);
	       		}
	       		
	       	}
        }  
        

    	return blocks;
        
    }

	/**
	 * Writes each serializable object of memQueue to the m_ file beside the storage file, one
	 * record per object, linked in list order through the same 4-byte next pointers that
	 * restoreMemoryQueue follows. A null or empty list, or a storage file without a parent, writes
	 * nothing.
	 */
	public void saveMemoryQueue(List memQueue) throws MgmtException {

		if (memQueue == null || memQueue.isEmpty()) {
			if (log.isDebugEnabled()) {
				log.debug("Memory queue is null or empty, not saving");
			}
			return;
		}

		// First get the path

		RMAFile pathParent = storageFile.getParentFile();

		if (pathParent != null) {

			if (log.isTraceEnabled()) {
				log.trace("RMAFile path parent: " + pathParent);
			}

			RMAFile memFile = new RMAFile(pathParent, "m_" + storageFile.getName());

			if (log.isInfoEnabled()) {
				log.info("Memory file: " + memFile + " exists: " + memFile.exists());
			}

			// Any earlier memory file is removed first, so the new chain starts in a fresh file.
			if (memFile.exists()) {
				memFile.delete();
			}

			DBBlockIO memFilePtr = null;


			try {
				memFilePtr = new DBBlockIO(memFile.getAbsolutePath());
			} catch (DBException dbe) {
				throw new MgmtException(dbe);

			} catch (DBFileDoesNotExist dbfdne) {
				// When opening reports the file missing, as after the delete above, it is created
				// with BLOCK_SIZE.
				try {
					memFilePtr = new DBBlockIO(memFile.getAbsolutePath(), BLOCK_SIZE);
				} catch (DBException dbe) {
					throw new MgmtException(dbe);
				}
			}

			// -1 means no record has been written yet, so the first record has no predecessor to
			// link.
			int prevRecNum = -1;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = null;

			try {

				Iterator iter = memQueue.iterator();

				while (iter.hasNext()) {
					Object obj = iter.next();
					// Objects that are not Serializable are skipped with a warning and leave the
					// chain unchanged.
					if (!(obj instanceof Serializable)) {
						if (log.isWarnEnabled()) {
							log.warn("Object of type: " + obj.getClass().getName()
									+ " not Serializable: " + obj);
						}
						continue;
					}
					// A new ObjectOutputStream per object writes its own stream header, so each
					// record can be read back alone; baos.reset at the end of the loop keeps the
					// next record from carrying earlier objects.
					oos = new ObjectOutputStream(baos);
					oos.writeObject(obj);
					oos.flush();
					byte[] data = baos.toByteArray();

					try {
						DBRecord rec = writeData(memFilePtr, 0, data);

						if (log.isDebugEnabled()) {
							log.debug("Written rec #: " + rec.GetRecNo());
						}

						// Each new record is written with next 0, then the previous record is
						// pointed at it, so the last record written ends the chain. If objects
						// land in records 4 and 5, record 4 is updated to point to 5 and record 5
						// keeps 0.
						if (prevRecNum != -1) {
							DBRecord prevRec = new DBRecord(memFilePtr, prevRecNum);
							updateData(prevRec, rec.GetRecNo());
							if (log.isTraceEnabled()) {
								log.trace("Previous record: " + prevRecNum
										+ " updated with new next record: "
										+ rec.GetRecNo());
							}
						}
						prevRecNum = rec.GetRecNo();
					} catch (DBException dbe) {
						throw new MgmtException(dbe);
					} catch (DBDeleted dbd) {
						throw new MgmtException(dbd);
					} catch (DBBadRecordNumber dbrn) {
						throw new MgmtException(dbrn);
					}

					baos.reset();
				}

			} catch (IOException ioe) {
				throw new MgmtException(ioe);
			} finally {
				// The stream and the file are closed on success and on failure alike.
				if (oos != null) {
					try {
						oos.close();
					} catch (IOException e) {
					}
				}
				if (memFilePtr != null) {
					memFilePtr.Close();
				}
			}

			return;

		} else {
			return;
		}
    }


	/**
	 * Closes the storage file once; setting filePtr to null makes repeated calls do nothing and
	 * makes later insert and retrieve calls see a closed store.
	 */
	public synchronized void closeOverflowStorage() {
		
		if (filePtr != null) {
			boolean closeRc = filePtr.Close();
			if (log.isInfoEnabled()) {
				log.info("RC = " + closeRc + " from close of storage file");
			}
			filePtr = null;
		}
	}


	 public DiskOverflowStorage recreateStorage() throws MgmtException {
		 
		 // Deletes the file at this instance's path and returns a new instance for the same path,
		 // which takes the constructor's create branch when the file is then missing.
		 String filePath = getFilePath();
		 
		if (log.isDebugEnabled()) {
			log.debug("Storage file to delete: " + filePath);
		}
		// This local RMAFile shadows the storageFile field; the field itself is left unchanged.
		RMAFile storageFile = new RMAFile(filePath);
		boolean delRc = storageFile.delete();
		
		if (log.isInfoEnabled())  {
			log.info("RC = " + delRc + " from deletion of overflow storage file: " + storageFile);
		}
		 
		return new DiskOverflowStorageImpl(filePath);
		 
	 }
	
}
