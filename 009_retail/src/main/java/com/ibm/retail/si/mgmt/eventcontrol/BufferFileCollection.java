package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ordered list of BufferFile objects, supporting modifications to the list, as
 * well as support for creating new BufferFile objects and pruning events. Every
 * event buffer has a unique and sortable system id string.
 *
 */
class BufferFileCollection {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(BufferFileCollection.class);
    /** The system id set for all BufferFile objects under this collection. */
    private String systemId = null;
    /** Ordered list of BufferFile objects, oldest file first. */
    private SortedSet bufferFiles = null;
    /** Total events saved in all files. */
    private int numberTotalEvents = 0;
    /** Highest BufferFile seqno in this collection. */
    private long maxFileSeqNo = 0;

    /**
     * Comparator implementation used to sort BufferFile objects by their file
     * sequence numbers.
     *
     */
    static class BufferFileComparator implements Comparator {

        /**
         * Orders files by file sequence number only, so two distinct files with the same number
         * compare equal and the sorted set keeps just one of them. Given anything other than two
         * BufferFiles it logs an error and returns 0, which makes those objects look equal too.
         */
        public int compare(Object o1, Object o2) {
            if (o1 instanceof BufferFile && o2 instanceof BufferFile) {
                BufferFile b1 = (BufferFile) o1;
                BufferFile b2 = (BufferFile) o2;
                if (b1.getFileSequenceNumber() == b2.getFileSequenceNumber()) {
                    return 0;
                } else if (b1.getFileSequenceNumber() > b2.getFileSequenceNumber()) {
                    return 1;
                }
                return -1;
            } else {
                if (log.isErrorEnabled()) {
                    log.error("BufferFileComparator.compare(): two BufferFiles not supplied");
                }
            }
            return 0;
        }
    }

    /**
     * Constructor for creating a new collection, with no BufferFile objects.
     *
     * @param systemId
     * @param maxFileSeqNo The maximum file seqno in use in the collection
     */
    BufferFileCollection(String systemId, long maxFileSeqNo) {
        this.systemId = systemId;
        this.maxFileSeqNo = maxFileSeqNo;
        // The comparator makes first() the file with the lowest sequence number, which is the
        // oldest. The synchronized wrapper guards single calls only; iteration still needs a block
        // on this set, as in changeSystemId, clear and toString.
        this.bufferFiles = Collections.synchronizedSortedSet(new TreeSet(new BufferFileComparator()));
    }

    /**
     * Returns highest BufferFile seqno.
     *
     * @return long file seqno
     */
    long getMaxFileSeqNo() {
        return maxFileSeqNo;
    }

    /**
     * Returns system id string.
     *
     * @return String system id
     */
    String getSystemId() {
        return this.systemId;
    }

    /**
     * Change the system id for the whole collection.
     *
     * @param systemId new system id
     */
    synchronized void changeSystemId(String systemId) {
        this.systemId = systemId;
        BufferFile bFile = null;
        // Iterating a synchronized set is not atomic on its own, so the set's own lock is held for
        // the whole loop.
        synchronized (this.bufferFiles) {
            for (Iterator iter = this.bufferFiles.iterator(); iter.hasNext();) {
                bFile = (BufferFile) iter.next();
                bFile.setSystemId(systemId);
            }
        }
    }

    /**
     * Returns the lowest seqno from the first file in the collection. Returns 0
     * if the collection is empty.
     *
     * @return long oldestEventSeqNo from the first file in the list
     */
    long getLowestSeqNo() {
        if (this.bufferFiles.isEmpty()) {
            return 0;
        }
        // The collection's lowest event seqno is taken from its oldest file alone; it relies on
        // that file holding the smallest event seqnos.
        return ((BufferFile) this.bufferFiles.first()).getOldestEventSeqNo();
    }

    /**
     * Returns array of all BufferFile objects in the collection, oldest first.
     * Returned array will be of 0 length if collection is empty.
     *
     * @return BufferFile[] all BufferFiles
     */
    BufferFile[] getBufferFiles() {
        // Returns a snapshot array, so later adds or removes do not change it.
        return (BufferFile[]) this.bufferFiles.toArray(new BufferFile[0]);
    }

    /**
     * Add a BufferFile to the collection. If the seqno is 0, a new seqno is
     * assigned and maxFileSeqNo is aupdated. Any other seqno just placed onto
     * collection.
     *
     * @param file BufferFile to add to the collection
     */
    synchronized void addBufferFile(BufferFile file) {
        // contains() goes by the comparator, so a file whose sequence number is already in use is
        // not added and its events are not counted.
        if (file != null && !this.bufferFiles.contains(file)) {
            // A seqno of 0 marks a new file. With maxFileSeqNo at 5 the file gets 6 and the
            // maximum becomes 6. Files loaded with a nonzero seqno keep it, and maxFileSeqNo is
            // not raised.
            if (file.getFileSequenceNumber() == 0) {
                this.maxFileSeqNo++;
                file.setFileSequenceNumber(maxFileSeqNo);
            }
            this.bufferFiles.add(file);
            // The event count is taken when the file is added; events written to the file later
            // are not added to this total.
            this.numberTotalEvents += file.size();
            if (log.isTraceEnabled()) {
                log.trace("Collection Id: " + this.systemId
                        + " Added file: " + file
                        + " total num events: " + this.numberTotalEvents);
            }
        } else if (log.isTraceEnabled()) {
            log.trace("Didn't add file: " + file);
        }
    }

    /**
     * Remove the specified file from the collection and *physically
     * deletes* the underlying BufferFile.
     *
     * @param file BufferFile to remove from the collection
     */
    synchronized void removeBufferFile(BufferFile file) {
        if (file != null && this.bufferFiles.contains(file)) {
            this.bufferFiles.remove(file);
            doRemoveBufferFile(file);
        }
    }

    /**
     * Physically delete all BufferFiles from this collection and clear all
     * events.
     */
    synchronized void clear() {
        synchronized (this.bufferFiles) {
            for (Iterator iter = this.bufferFiles.iterator(); iter.hasNext();) {
                BufferFile file = (BufferFile) iter.next();
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // set is walked under its lock.
                iter.remove();
                doRemoveBufferFile(file);
            }
        }
    }

    /**
     * Does the work to remove a BufferFile.
     *
     * @param file
     */
    private synchronized void doRemoveBufferFile(BufferFile file) {
        // Subtracts the file's current size, which may differ from the size counted when it was
        // added.
        this.numberTotalEvents -= file.size();
        boolean clearRc = file.clearFile();
        if (log.isTraceEnabled()) {
            log.trace("RC from BufferFile.clearFile() == " + clearRc);
        }
    }

    /**
     * Returns the oldest BufferFile in this collection.
     *
     * @return the oldest buffer file
     */
    BufferFile getOldestBufferFile() {
        if (this.bufferFiles.size() > 0) {
            return (BufferFile) this.bufferFiles.first();
        }
        return null;
    }

    /**
     * *Physically prune* the requested quantity of events from the list of
     * BufferFile objects comprising the collection. Pruning stops when the
     * collection runs out of files. *The actual files containing the events
     * are *purged as well*.
     *
     * @param numToPrune
     */
    synchronized void prune(int numToPrune) throws MgmtException {
        // Works from the oldest file forward. With files of 3 and 10 events and 5 to prune, the
        // first file is dropped (5-3=2 left) and the second file is asked to prune 2.
        while (numToPrune > 0) {
            BufferFile oldest = getOldestBufferFile();
            if (oldest == null) {
                break;
            }
            int numFileEvents = oldest.size();
            // If prune amount is greater than what's in file, remove the oldest
            // event records from the file list.
            // Otherwise, present amount to remove to the actual file and let
            // it handle it. If the file is empty, just discard the file.
            if (numFileEvents <= numToPrune) {
                // Drops a whole file when it holds no more events than remain to prune; an empty
                // file (size 0) is dropped too, and the loop still ends because the next file is
                // checked on the next pass.
                removeBufferFile(oldest); // this clears the file itself
                numToPrune -= numFileEvents;
                oldest.clearFile();
            } else {
                int numPruned = oldest.prune(numToPrune);
                if (numPruned == -1) { // error - file not really there to prune it
                    if (log.isInfoEnabled()) {
                        log.info("Pruning found reference to non-existant file: "
                                + oldest.toString());
                    }
                    // Adds the size back before removeBufferFile subtracts it, so the total stays
                    // the same across the removal of a file whose backing data was missing.
                    this.numberTotalEvents += oldest.size();
                    removeBufferFile(oldest);
                    // Counts the whole remaining request as done, so the loop ends after a missing
                    // file.
                    numPruned = numToPrune;
                } else {
                    this.numberTotalEvents -= numPruned;
                }
                numToPrune -= numPruned;
            }
        }
    }

    /**
     * Returns the total number of events in the collection.
     *
     * @return total number of events in the collection
     */
    int getNumberTotalEvents() {
        return this.numberTotalEvents;
    }

    /**
     * Returns true if all fields and all BufferFile objects in collection are the same.
     *
     * @param o other object
     * @return true if content of other object is same as this one.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BufferFileCollection)) {
            return false;
        }
        BufferFileCollection other = (BufferFileCollection) o;
        // System ids match when both are null or both are equal.
        if ((this.systemId == null) ? other.getSystemId() != null : !this.systemId.equals(other.getSystemId())) {
            return false;
        }
        if (other.getMaxFileSeqNo() != this.maxFileSeqNo) {
            return false;
        }
        BufferFile[] otherRecs = other.getBufferFiles();
        if (this.bufferFiles.size() != otherRecs.length) {
            return false;
        }
        for (int i = 0; i < otherRecs.length; i++) {
            // Membership goes by the comparator, so files match by sequence number, not by
            // equals().
            if (!this.bufferFiles.contains(otherRecs[i])) {
                return false;
            }
        }
        return (this.systemId == null) ? other.getSystemId() == null : this.systemId.equals(other.getSystemId());
    }

    /**
     * Returns a hash code for the object.
     *
     * @return hash code
     */
    public int hashCode() {
        int hash = 1;
        hash = hash * 23 + ((this.systemId == null) ? 0 : this.systemId.hashCode());
        // Folds the long into an int the way Long.hashCode does.
        hash = hash * 23 + (int) (this.maxFileSeqNo ^ (this.maxFileSeqNo >>> 32));
        BufferFile[] bFiles = getBufferFiles();
        for (int i = 0; i < bFiles.length; i++) {
            hash = hash * 23 + bFiles[i].hashCode();
        }
        return hash;
    }

    public String toString() {
        // This XML text is what saveCollections writes into the index file, so changing the format
        // changes what gets stored.
        StringBuffer buf = new StringBuffer("\t<BufferFileCollection");
        buf.append(" systemId=\"").append(this.systemId).append('"');
        buf.append(" maxFileSeqNo=\"").append(this.maxFileSeqNo).append("\">");
        synchronized (this.bufferFiles) {
            Iterator iter = this.bufferFiles.iterator();
            while (iter.hasNext()) {
                buf.append("\n\t\t").append(iter.next().toString());
            }
        }
        buf.append("\n\t</BufferFileCollection>");
        return buf.toString();
    }
}
