package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.util.List;

/**
 * Interface to write and read overflow data blocks.
 */
public interface DiskOverflowStorage {
    
    /**
     * Copyright
     */
    String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Writes a data block to the storage.
     * @param object byte array to store
     * @throws MgmtException if the block can't be stored
     */
    public void insertDataBlock( byte[] object ) throws MgmtException;

    /**
     * Retrieves and removes the first data block in the list.
     * @return the retrieved data block
     * @throws MgmtException if error occurs while retrieving data block
     */
    public byte[] retrieveDataBlock() throws MgmtException;
    
    /**
     * @return true if there is no data left in storage, false if otherwise
     */
    public boolean isEmpty();
    
    /**
     * Restores the memory queue previously saved with saveMemoryQueue,
     * so a new DiskOverflowQueue can continue with the objects it held.
     * @return will be an empty List if nothing was restored.
     * @throws MgmtException
     */
    public List restoreMemoryQueue() throws MgmtException;
    
    /**
     * Save memory queue to disk.
     * @param memQueue in memory queue from which to serialize from
     * @throws MgmtException if the memory queue can't be saved
     */
    public void saveMemoryQueue( List memQueue ) throws MgmtException;
    
    /**
     * Close and clean up overflow storage.
     */
    public void closeOverflowStorage();
    
    /**
     * @return returns the file path to the storage
     */
    public String getFilePath();
    
    /**
     * @return a new instance of the DiskOverflowStorage
     * @throws MgmtException if an error occurs initializing the new instance
     */
    public DiskOverflowStorage recreateStorage() throws MgmtException;
}
