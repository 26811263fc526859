package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;

/**
 * Methods to interact with the buffer file persistent storage, separating the
 * file based storage from the BufferFile related classes.
 *
 */
public interface BufferFileCollectionStorage {

    /** Constant(s) */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Loads and returns array of BufferFileCollection objects saved in the persistent store.
     * Returns zero-length array if there aren't any already stored.
     *
     * @return BufferFileCollection[] collections
     */
    public BufferFileCollection[] loadCollections();

    /**
     * Save the collections to the persistent store. The array of BufferFileCollections may
     * be of 0 length.
     *
     * @param bufFileCollections
     */
    public void saveCollections(BufferFileCollection[] bufFileCollections);

    /**
     * Remove the event buffer directory for a collection that has been removed from the 
     * agent.
     *
     * @param systemId
     * @return boolean True if the remove was success, false if error occurred
     * removing the directory.
     */
    public boolean removeCollectionDirectory(String systemId);
}
