package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;

/**
 * A factory for creating BufferFile objects, segregating the data file
 * implementation from the event buffering code. The agent wrapper determines the
 * implementation of the BufferFile class to use.
 * 
 *
 */
public interface BufferFileFactory {

    /**
     * Version constant carried by each type of this package.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Creation of a new BufferFile for the specified systemId. Record counters
     * and timestamp have not yet been established for a new buffer file.
     *
     * @param systemId system id that owns the buffer file
     * @param bufferFileName name of the buffer file
     * @return BufferFile new BufferFile instance
     */
    public BufferFile createNewBufferFile(String systemId, String bufferFileName);

    /**
     * Creation of a new BufferFile for an existing buffer file that was previously
     * created. 
     *
     * @param systemId - Id of the agent that _should_ be the owner.
     * @param bufferName name of the buffer file
     * @param numEvents - number of events contained in the buffer
     * @param oldestEventTS timestamp of the oldest event in the buffer
     * @param oldestEventSeq seqno of the oldest event in the buffer
     * @param fileSequenceNumber sequence number of the buffer file
     * @return BufferFile the earlier persisted buffer file
     */
    public BufferFile createExistingBufferFile(String systemId, String bufferName,
        int numEvents, long oldestEventTS,
        long oldestEventSeq, long fileSequenceNumber);

    /**
     * Deletes the event buffer files for the specified agent.
     *
     * @param systemId system id of the agent
     * @return boolean True if the delete was success, false if error occurred 
     * removing.
     */
    public boolean deleteAgentBufferFileDirectory(String systemId);
}
