package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

import javax.management.Notification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A BufferFileImpl is a file that is used to store events for a single agent
 * until they can be flushed to the controller.
 * <p/>
 * The buffer files are written in a very simple format. For each event that is
 * written to the file we write the following data: sequence number, time
 * stamp, # bytes of serialized notification and the serialized notification.
 * There is an API for the event flusher to read the entire contents of the
 * buffer file, however individual events cannot be removed from the file.
 */
public class BufferFileImpl implements BufferFile {

    /**
     * Constant for embedding copyright information
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /* Class-wide logging facility */
    private static Log log = LogFactory.getLog(BufferFileImpl.class);

    // Instance variables
    private String systemId = null;
    /**
     * Zero until the first successful addEvents or a restored value; clearFile resets it to zero
     * but leaves oldestEventSeqNo unchanged.
     */
    private long oldestEventTS = 0;
    private long oldestEventSeqNo = 0;
    private long fileSeqNo = 0;
    private RMAFile bufferFile = null;
    private String fileName = null;
    /**
     * Counts only the records written by the last addEvents, so it can be lower than the array
     * passed in if some writes failed.
     */
    private int numEvents = 0;

    private MgmtAgentConfiguration agentConfig = null;

    /**
     * Construct a new BufferFileImpl
     * 
     * @param systemId -
     *            The id of agent who events will be written to this file.
     * @param fileName - The name of the file to use
     * @param agentConfig -
     *            The MgmtAgentConfiguration for the MgmtAgent who is performing
     *            the buffering.
     */
    public BufferFileImpl(String systemId, String fileName,
            MgmtAgentConfiguration agentConfig) {
        // A new file starts with no events, zero timestamps, zero sequence numbers and file
        // sequence number zero.
        this(systemId, fileName, agentConfig, 0, 0, 0, 0);
    }

    // Package level constructor used to reconstruct a BufferFile that was
    // previously persisted
    BufferFileImpl(String systemId, String fileName,
            MgmtAgentConfiguration agentConfig, int numEvents,
            long oldestEventTS, long oldestEventSeqNo, long fileSeqNo) {

        this.fileName = fileName;
        this.agentConfig = agentConfig;
        this.numEvents = numEvents;
        this.oldestEventTS = oldestEventTS;
        this.oldestEventSeqNo = oldestEventSeqNo;
        this.fileSeqNo = fileSeqNo;
        // Runs last because setSystemId resolves the directory, and so needs fileName and
        // agentConfig to be set first.
        setSystemId(systemId);
    }

    /**
     * Returns the directory to use to store agent's events. If this file does
     * not currently exist, it is created.
     * <p>
     * We base the location of the Buffer File Directory on the following:
     * <ol>
     * <li>On the value of the
     * <code>eventStorageRootDir</code> configuration defined in the
     * MgmtAgentConfiguration, with a sub-directory for the agent</li>
     * <li>As <code>data/events/</code> plus the agent's id below the
     * configuration directory, if one is set</li>
     * <li>In the current working directory as a sub-directory, <code>data</code>,
     * which contains a sub-directory <code>events</code>.</li>
     * </ol>
     * </p>
     */
    private RMAFile getBufferFileDir() {
        RMAFile bufferDir = null;

        // The configured root takes priority; the agent id becomes a sub-directory under it, so
        // each agent gets its own directory.
        if (this.agentConfig
                .containsKey("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir")) {
            bufferDir = new RMAFile(
                    this.agentConfig
                            .getProperty("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir"),
                    this.systemId);
        } else if (MgmtAgentFactory.getConfigurationDirectory() != null) {

            RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory
                    .getConfigurationDirectory());
            bufferDir = new RMAFile(rmaDataDir, "data/events/"
                    + this.systemId);

        } else {
            bufferDir = new RMAFile("data/events/"
                    + this.systemId);
        }

        if (log.isTraceEnabled()) {
            log.trace("Directory path: " + bufferDir);
        }

        // A plain file at the directory path would block mkdirs, so it is deleted first; if that
        // delete fails, mkdirs below also fails and only warnings are logged.
        if (bufferDir.exists() && bufferDir.isFile()) {
            if (!bufferDir.delete()) {
                if (log.isWarnEnabled()) {
                    log
                            .warn("Unable to delete file with same name as buffer directory: "
                                    + bufferDir);
                }
            }
        }
        if (!bufferDir.exists()) {
            // Try to make it
            if (!bufferDir.mkdirs()) {
                if (log.isWarnEnabled()) {
                    log
                            .warn("Unable to make agent event buffer directory: "
                                    + bufferDir);
                }
            }
        } // Directory does not currently exist

        // Returned even when creation failed, so later file operations on it can still fail.
        return bufferDir;
    } // method getBufferFileDir

    /**
     * Sets the value for the sequence number, on the storage format.
     * 
     * @param fileSeqNo -
     *            the sequence no.
     */
    public void setFileSequenceNumber(long fileSeqNo) {
        // Zero is allowed; only negative values are rejected.
        if (fileSeqNo < 0) {
            throw new IllegalArgumentException("Invalid value: " + fileSeqNo);
        }
        this.fileSeqNo = fileSeqNo;
    }

    /**
     * Returns the file sequence number.
     * 
     * @return the file sequence number.
     */
    public long getFileSequenceNumber() {
        return this.fileSeqNo;
    }

    /**
     * Construct the bufferFile object from the agent's systemId
     * 
     * @param systemId -
     *            The id of the agent for whom the events will be written to
     *            this file.
     */
    public synchronized void setSystemId(String systemId) {

        this.systemId = systemId;

        RMAFile bufferDir = getBufferFileDir();

        // On a second call, an existing file is moved under the new agent's directory and keeps
        // its current name. If the file is not on disk yet, the file object is rebuilt from
        // fileName instead.
        if (bufferFile != null && bufferFile.exists()) {
            /*
             * Preserve the name, but rename the file to reflect the new id.
             */
            RMAFile newFile = new RMAFile(bufferDir, bufferFile.getName());
            if (log.isDebugEnabled()) {
                log.debug("Renaming existing buffer file: " + bufferFile
                        + " to: " + newFile);
            }

            // If the rename fails, bufferFile keeps pointing at the old directory, so this
            // instance still uses the old location while systemId shows the new id.
            if (!bufferFile.renameTo(newFile)) {
                if (log.isWarnEnabled()) {
                    log.warn("Unable to rename existing buffer file: "
                            + bufferFile + " to: " + newFile);
                }
            }
            else {
                /*
                 * Rename succeeded, save the new file object
                 */
                bufferFile = newFile;
            }
        }
        else {
            // No existing file, create a new file object
            bufferFile = new RMAFile(bufferDir, fileName);
        }

        if (log.isTraceEnabled()) {
            log.trace("BufferFileImpl path: " + bufferFile.toString());
        }

    } // method setSystemId

    /**
     * Returns the systemId of the agent who's events are written to this
     * BufferFile.
     */
    public synchronized String getSystemId() {
        return this.systemId;
    }

    /**
     * Returns the count of events currently contained within this
     * BufferFileImpl
     */
    public int size() {
        return this.numEvents;
    }

    /**
     * Removes all persisted events from the buffer file.
     * 
     * @return true if the physical file was deleted.
     */
    public boolean clearFile() {

        if (log.isDebugEnabled()) {
            log.debug("Clearing buffer file: " + bufferFile.toString());
        }

        // oldestEventSeqNo is left as it is, so a later prune or addEvents continues from the same
        // base.
        this.numEvents = 0;
        this.oldestEventTS = 0;

        return bufferFile.delete();
    }

    /**
     * Writes an array of events to the buffer file, replacing its previous
     * contents.
     * 
     * @param events -
     *            Array of events that will be written to the file
     * @param oldestEventSeqNo -
     *            the sequence number of the first event in the buffer.
     * 
     * @throws MgmtException
     *             if an error occurs obtaining the outputstream.
     */
    public void addEvents(Notification[] events, long oldestEventSeqNo)
            throws MgmtException {

        // An empty array returns before the file is opened, so the old contents and counters stay
        // as they were. Pruning every event therefore clears the file instead of calling this.
        if (events.length == 0) {
            if (log.isDebugEnabled()) {
                log.debug("addEvents: No events to persist");
            }
            return;
        }

        DataOutputStream outputStream = null;

        try {

            if (!this.bufferFile.exists()) {
                // createOutputStream(false) is then opened so that the whole file is rewritten
                // rather than appended to.
                this.bufferFile.createNewFile();
            }
            outputStream = new DataOutputStream(bufferFile.createOutputStream(false));
        } catch (FileNotFoundException e1) {

            String msg = "Unable to find buffer file: " + bufferFile;
            if (log.isWarnEnabled()) {
                log.warn(msg, e1);
            }
            throw new MgmtException(msg, e1);

        } catch (Exception e1) {
            String msg = "Unable to open buffer file for writing, file: "
                    + bufferFile;
            if (log.isWarnEnabled()) {
                log.warn(msg, e1);
            }
            throw new MgmtException(msg, e1);
        }

        // Reset before writing so that numEvents counts only the records in the new contents.
        this.numEvents = 0;
        boolean oldestTSSaved = false;

        for (int i = 0; i < events.length; i++) {
            try {

                // Each event is serialized into its own stream so its byte length is known and can
                // be written before the bytes. Each record is: long seqNo, long timestamp, int
                // length, then that many bytes; for example a 300-byte event takes 8+8+4+300 = 320
                // bytes.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream objectOut = new ObjectOutputStream(baos);
                objectOut.writeObject(events[i]);
                objectOut.close(); // close all objects

                byte[] eventData = baos.toByteArray();

                // The sequence numer
                outputStream.writeLong(events[i].getSequenceNumber());

                // The timestamp
                outputStream.writeLong(events[i].getTimeStamp());

                // The number of bytes that will be written for the
                // serialized notification data
                outputStream.writeInt(eventData.length);

                // The notification
                outputStream.write(eventData);
                this.numEvents++;

                // The first record written successfully sets the oldest timestamp. Every record
                // gets the single sequence number passed in by the caller.
                if (!oldestTSSaved) {
                    this.oldestEventTS = events[i].getTimeStamp();
                    this.oldestEventSeqNo = oldestEventSeqNo;
                    oldestTSSaved = true;
                }

            } catch (IOException e) {
                if (log.isErrorEnabled()) {
                    log.error("Caught IOException", e);
                }
            } // catch
        } // for each event

        // Close errors are logged only at debug level, so a short write here is not reported to
        // the caller.
        try {
            // flush
            outputStream.flush();

            // Close the stream now
            outputStream.close();
        } catch (IOException e) {
            if (log.isDebugEnabled()) {
                log
                        .debug(
                                "Caught IOException flushing and closing buffer file outputstream",
                                e);
            }
        }

    } // method addEvents

    /**
     * Flush the events from this buffer file to the designated EventTarget
     */
    public synchronized void flush(EventTarget target) throws MgmtException {
        if (log.isTraceEnabled()) {
            log.trace("Flushing buffer file for agent: " + this.systemId);
        }

        // Reads the whole file into memory; the file itself is not cleared here.
        Notification[] events = readEvents();

        if (log.isTraceEnabled()) {
            StringBuffer msg = new StringBuffer(
                    "BufferFileImpl.flush: read from file: ");
            msg.append(bufferFile).append('\n');
            msg.append("Number Events: ").append(events.length).append(
                    " expected: ").append(this.numEvents).append('\n');

            if (events.length > 0) {
                msg.append("Oldest event TS: ").append(
                        events[0].getTimeStamp()).append(" expected: ").append(
                        oldestEventTS);
            }

            log.trace(msg.toString());
        }

        // The stored oldestEventSeqNo is passed on, not a value taken from the events just read.
        target.addEvents(events, this.oldestEventSeqNo);
    } // method flush

    /**
     * Removes the first numToPrune events from the file by re-creating the file
     * without them. To prune whole file, pass Integer.MAX_VALUE
     * 
     * @param numToPrune -
     *            # events to be pruned from the file.
     * @return the number of events pruned from the file, or -1 if the file
     *         holds no events.
     */
    public synchronized int prune(int numToPrune) throws MgmtException {

        // Pruning reads every event, drops the first ones and then rewrites the file through
        // addEvents.
        List eventList = readEventsIntoList();

        if (eventList.size() == 0) {
            return -1;
        } // if

        // Now prune the first N elements
        int numPruned = 0;

        // A numToPrune equal to or larger than the event count clears the list, which is why
        // passing Integer.MAX_VALUE prunes the whole file.
        if (eventList.size() <= numToPrune) {
            numPruned = eventList.size();
            eventList.clear();
        } else {
            while (numToPrune > 0) {
                eventList.remove(0);
                numPruned++;
                numToPrune--;
            }
        }

        // Update oldestEventSeqNo
        this.oldestEventSeqNo += numPruned;
        if (!eventList.isEmpty()) {
            // Update the oldestEventTS
            Notification notif = (Notification) eventList.get(0);
            this.oldestEventTS = notif.getTimeStamp();
        }
        // Update the file
        if (eventList.isEmpty()) {
            clearFile();
        } else {
            addEvents((Notification[]) eventList.toArray(new Notification[0]),
                    oldestEventSeqNo);
        }

        return numPruned;
    } // method prune

    /**
     * Reads the events from the buffer and deserializes them in array of
     * Notification objects to be returned to the caller.
     * 
     * @return An array of Notifications from this BufferFile.
     */
    Notification[] readEvents() throws MgmtException {

        List retList = readEventsIntoList();

        if (log.isDebugEnabled()) {
            log.debug("readEvents(): Retrieved " + retList.size()
                    + " notifications");
        }

        return (Notification[]) retList.toArray(new Notification[0]);
    } // method readEvents

    /**
     * Deserialize the events in the buffer file and create a List of the events
     * to return to the caller.
     */
    List readEventsIntoList() throws MgmtException {

        List retList = new LinkedList();

        // A missing file gives an empty list, not an error.
        if (!this.bufferFile.exists()) {
            // Nothing to do
            return retList;
        }

        DataInputStream inputStream = null;

        try {

            InputStream fis = this.bufferFile.createInputStream();
            if (fis == null) {
                throw new MgmtException("Unable to create input stream for "
                        + this.bufferFile.getAbsolutePath());
            }
            inputStream = new DataInputStream(fis);

            // The loop only ends through an EOFException or another IOException; EOF is the normal
            // way out.
            while (true) {

                /*
                 * read out the sequence number of the notification
                 */

                // note: exception will occur here when it reaches EOF
                long seqNo = inputStream.readLong();

                /*
                 * read out the timestamp, used only if we have to create a
                 * failed object
                 */

                // note: exception will occur here when it reaches EOF
                long timeStamp = inputStream.readLong();

                /*
                 * Read the bytes for the serialized notification
                 */

                // First the number of bytes
                int numBytes = inputStream.readInt();

                // numBytes comes from the file unchecked, so a corrupt length can make this
                // allocation very large or negative.
                byte[] buf = new byte[numBytes];
                // A single read may return fewer bytes than asked for; the return value is not
                // checked, so the buffer can be partly filled.
                inputStream.read(buf);

                ByteArrayInputStream bais = new ByteArrayInputStream(buf);
                ObjectInputStream ois = new ObjectInputStream(bais);
                Notification notif = null;

                try {
                    notif = (Notification) ois.readObject();

                } catch (InvalidClassException ice) {
                    if (log.isWarnEnabled()) {
                        log
                                .warn(
                                        "Caught InvalidClassException deserializing notification",
                                        ice);
                    }
                    // Create an EventDeserializationErrorNotification that
                    // holds the raw bytes
                    notif = new EventDeserializationErrorNotification(
                            this.systemId, seqNo, timeStamp, buf);
                    notif.setSequenceNumber(seqNo);
                } catch (ClassNotFoundException cnfe) {
                    if (log.isWarnEnabled()) {
                        log
                                .warn(
                                        "Caught ClassNotFoundException deserializing notification",
                                        cnfe);
                    }
                    notif = new EventDeserializationErrorNotification(
                            this.systemId, seqNo, timeStamp, buf);
                    notif.setSequenceNumber(seqNo);
                }
                ois.close();

                retList.add(notif);

            } // while (true) an EOF will occur sometime

        } catch (EOFException eofe) {
            // Ignore, just end of file
        } catch (IOException e) {
            String msg = "Error reading events from buffer file: "
                    + this.bufferFile;
            if (log.isWarnEnabled()) {
                log.warn(msg, e);
            }
            throw new MgmtException(msg, e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException closeE) {
                // ignore
            }
        } // try/catch/finally

        return retList;
    } // method readEventsIntoList

    /**
     * Returns the timestamp of the oldest event in this BufferFile
     */
    public long getOldestEventTS() {
        return this.oldestEventTS;
    }

    /**
     * Returns the sequence number of the oldest event in this BufferFile
     */
    public long getOldestEventSeqNo() {
        return this.oldestEventSeqNo;
    }

    /**
     * Gets the full path of the BufferFile as returned by RMAFile.getPath()
     */
    public String getFilePath() {
        return this.bufferFile.getPath();
    }

    /**
     * Returns true if self is equal to supplied object.
     */
    public boolean equals(Object o) {

        // Equality compares oldest timestamp, file sequence number, event count, system id and
        // path, but not oldestEventSeqNo; hashCode uses the same fields.
        if (o != null && o instanceof BufferFileImpl) {
            BufferFileImpl other = (BufferFileImpl) o;
            return (this.getOldestEventTS() == other.getOldestEventTS()
                    && this.getFileSequenceNumber() == other
                            .getFileSequenceNumber()
                    && this.size() == other.size()
                    && ((this.systemId == null) ? other.getSystemId() == null
                            : this.systemId.equals(other.getSystemId())) && this
                    .getFilePath().equals(other.getFilePath()));
        }
        return false;
    }

    public int hashCode() {
        int hash = 1;
        // Folds the upper and lower 32 bits of each long together, in the same way as
        // Long.hashCode.
        hash = hash * 5 + (int) (this.oldestEventTS ^ (this.oldestEventTS >>> 32));
        hash = hash * 5 + (int) (this.fileSeqNo ^ (this.fileSeqNo >>> 32));
        hash = hash * 5 + this.numEvents;
        hash = hash * 5 + (this.systemId == null ? 0 : this.systemId.hashCode());
        hash = hash * 5
                + (this.getFilePath() == null ? 0 : this.getFilePath()
                        .hashCode());
        return hash;
    }

    /**
     * Method toString. Return a string representation of this BufferFileImpl.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("<BufferFile");
        buf.append(" name=\"").append(this.bufferFile.getName()).append('\"');
        buf.append(" numEvents=\"").append(this.numEvents).append('\"');
        buf.append(" oldestEventTS=\"").append(this.oldestEventTS).append('\"');
        buf.append(" oldestEventSeqNo=\"").append(this.oldestEventSeqNo)
                .append('\"');
        buf.append(" fileSeqNo=\"").append(this.fileSeqNo).append("\"/>");
        return buf.toString();
    }

}
