package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

/**
 * Conceptualized as the "container" for EventRecrds. Serves as a shim between your buffer file implementation and the rest of the event buffering and sending system. 
 *
 */
public interface BufferFile extends EventSource, EventTarget {

    /**
     * Version constant carried by each type of this package.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Returns the sequence number of this buffer file, which is an increasing
     * number assigned to the file when it is created. Lower numbers indicate
     * older files.
     *
     * @return file sequence number
     */
    public  long getFileSequenceNumber();

    /**
     * Sets the sequence number of this buffer file, which is an increasing
     * number assigned to the file when it is created. Lower numbers indicate
     * older files. An implementation of the BufferFileFactory interface seting
     * the sequence number can set it via this method after all other data has
     * been loaded.
     *
     * @param newFileNo new file sequence number
     */
    public  void setFileSequenceNumber(long newFileNo);

    /**
     * Called when the buffer file is removed from its collection. The
     * implementation should physically remove all event data (or associate it
     * with an agent that does not exist).
     *
     * @return boolean True if the buffer file was successfully cleared.
     */
    public  boolean clearFile();

    /**
     * Prune the requested quanity of events from the head of the list. If
     * beginning of the file is reached and numToPrune is still greater than
     * zero, this should return an error (-1).
     *
     * @param numToPrune
     * @return int The actual number of events pruned or -1 if file does not
     * exist
     * @throws MgmtException
     * @see com.ibm.retail.si.mgmt.eventcontrol.BufferFileCollection#prune(int)
     */
    public  int prune(int numToPrune) throws MgmtException;

    /**
     * Returns the timestamp for the oldest event in this cache.
     *
     * @return timestamp
     */
    public  long getOldestEventTS();

    /**
     * Returns the sequence number of the oldest event held in this file. The collection reads it
     * from its first file to report its lowest event seqno, so in a collection it should be the
     * smallest seqno held here.
     */
    public  long getOldestEventSeqNo();

    /**
     * Returns a unique string/path to the BufferFile for certain rare system
     * administration tasks.
     *
     * @return file path
     */
    public  String getFilePath();

    /**
     * The collection calls this on every file it holds when its system id changes, so each file
     * must take on the new owner id without losing its event data.
     */
    public  void setSystemId(String id);
}
