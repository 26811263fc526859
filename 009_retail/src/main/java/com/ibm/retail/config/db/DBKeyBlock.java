package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/*
 * 
 * Class: DBKeyBlock
 * 
 * Description: This class will hold behavior information for the DBBM Block
 * reader writer idea. This particular implementation will store DBBM Keyed
 * Access block information.
 * 
 */
public class DBKeyBlock extends DBRecord {
    /**
     * A key block is a record whose bytes are kept in step with a parsed DBKeyBlockBuffer; every
     * change to the buffer must be followed by SetBuffer.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    // local storage
    //

    // buffer for key information
    //
    private DBKeyBlockBuffer buffer = null;

    /**
     * Standard Constructor to return a Key block from the store. This is for
     * inquiry or update type requests.
     * 
     * @param Data
     *            - The DBBlockIO data store object.
     * @param RecNum
     *            - The record number that we want to load.
     * @exception DBException
     *                - Error has occurred in the loading and parsing of the
     *                record.
     * @exception DBDeleted
     *                - Record has been marked as deleted.
     * @exception DBBadRecordNumber
     *                - Record number does not exist
     */
    public DBKeyBlock(DBBlockIO Data, int RecNum)
            throws DBException, DBDeleted, DBBadRecordNumber {
        super(Data, RecNum);
        // The buffer is parsed from the stored record bytes, so a corrupt record fails here with a
        // DBException.
        this.buffer = new DBKeyBlockBuffer(this.GetBuffer());
    }

    /**
     * Constructor for creating a new key block.
     * 
     * @param Data
     *            - The DBBlockIO data store object.
     * @param keyslots
     *            - The number of key slots in the block.
     * @param baseblock
     *            - The base record number.
     * @param siblingblock
     *            - The sibling record number.
     * @param tailblock
     *            - The tailing record number.
     * @exception DBException
     *                - Error has occurred in the creation of the record.
     */
    public DBKeyBlock(DBBlockIO Data, int keyslots, int baseblock,
            int siblingblock, int tailblock) throws DBException {
        // The stored record starts as a header-only image with zero keys.
        super(Data,
                DBKeyBlockBuffer.BlankBuffer(keyslots, baseblock, siblingblock,
                        tailblock));

        // The in-memory buffer is built separately and must match the blank image written above.
        this.buffer = new DBKeyBlockBuffer(keyslots, baseblock, siblingblock,
                tailblock);
    }

    /**
     * Constructor for creating a new key block filled with the given keys.
     * 
     * @param Data
     *            - The DBBlockIO data store object.
     * @param keyslots
     *            - The number of key slots in the block.
     * @param baseblock
     *            - The base record number.
     * @param siblingblock
     *            - The sibling record number.
     * @param tailblock
     *            - The tailing record number.
     * @param newkeys
     *            - The keys to place in the block.
     * @exception DBException
     *                - Error has occurred in the creation of the record.
     */
    public DBKeyBlock(DBBlockIO Data, int keyslots, int baseblock,
            int siblingblock, int tailblock, DBKeyData[] newkeys)
            throws DBException {
        super(Data,
                DBKeyBlockBuffer.BlankBuffer(keyslots, baseblock, siblingblock,
                        tailblock));

        // The record is first created blank, then overwritten with the filled buffer so the stored
        // bytes include the keys.
        this.buffer = new DBKeyBlockBuffer(keyslots, baseblock, siblingblock,
                tailblock, newkeys);
        if (!this.SetBuffer(this.buffer.toByteArray())) {
            // storage refused the filled image; keep memory in step with the blank record.
            this.buffer = new DBKeyBlockBuffer(keyslots, baseblock,
                    siblingblock, tailblock);
        }
    }

    /**
     * Display contents of the object as a string.
     * 
     * @return method returns a String.
     */
    @Override
    public String toString() {
        String output = "    Record # " + this.GetRecNo() + "\n";
        output = output + this.buffer.toString();

        return output;
    }

    /**
     * Add new Key to the block
     * 
     * @param key
     *            ( DBKeyData), description>
     * @return boolean, true = stored, false = not stored.
     * @exception DBKeyBlockFull
     */
    public boolean AddKey(DBKeyData key) throws DBKeyBlockFull {
        boolean rc = false;

        // Keys are appended without sorting, so slot order is insertion order.
        if (this.buffer.keycount < this.buffer.keyslots) {
            // add the object to the end of the array...
            //
            this.buffer.keys[this.buffer.keycount] = key;
            this.buffer.keycount++;

            try {
                // Record storage can refuse the larger image, for example when it exceeds the
                // record length.
                rc = this.SetBuffer(this.buffer.toByteArray());
            } catch (DBException Err) {
                rc = false;
            }
            ;

            // On failure the count is rolled back and the slot is cleared.
            if (!rc) {
                this.buffer.keycount--;
                this.buffer.keys[this.buffer.keycount] = null;
            }
            // return the true/false for success/failure.
            //
            return rc;
        } else {
            // no more room to add a key...
            //
            throw (new DBKeyBlockFull());
        }
    }

    /**
     * Update the data for an existing key
     * 
     * @param key
     *            ( DBKeyData), description
     * @return boolean
     * @exception DBKeyNotFound
     */
    public boolean UpdateKey(DBKeyData key) throws DBKeyNotFound {
        boolean rc = false;

        // Get the key from the block
        //
        DBKeyData found = this.buffer.FindKey(key.getKey());

        if (found != null) {
            // The key name is used to find the slot; the update object replaces it whole.
            this.buffer.ReplaceKey(found, key);

            try {
                rc = this.SetBuffer(this.buffer.toByteArray());
            } catch (DBException Err) {
                rc = false;
            }
            ;
        } else {
            // key does not exist to be updated...
            //
            throw (new DBKeyNotFound());
        }

        return rc;
    }

    /**
     * delete an Key from the block.
     * 
     * @param key
     *            ( DBKeyData), description
     * @return boolean, true = deleted and stored, false = not stored.
     */
    public boolean DeleteKey(DBKeyData key) throws DBKeyNotFound, DBBlockEmpty {
        return DeleteKey(key.getKey());
    }

    /**
     * delete an Key from the block.
     * 
     * @param key
     *            ( String), description
     * @return boolean, true = deleted and stored, false = not stored.
     */
    public boolean DeleteKey(String key) throws DBKeyNotFound, DBBlockEmpty {
        boolean rc = false;

        // Get the key from the block
        //
        rc = this.buffer.RemoveKey(key);

        if (rc == true) {
            // Removing the last key throws DBBlockEmpty before the record is rewritten, so the
            // stored record still holds the old key and the caller must handle the empty block.
            if (this.buffer.keycount == 0) {
                throw (new DBBlockEmpty());
            } else {
                // replace the buffer with the updated buffer...
                try {
                    rc = this.SetBuffer(this.buffer.toByteArray());
                } catch (DBException Err) {
                    rc = false;
                }
                ;
            }
        }

        // return the true/false for success/failure.
        //
        return rc;
    }

    /**
     * Find an Key in the block. This is the exact search technique
     * 
     * @param key
     *            ( DBKeyData), description
     * @return DBKeyData, the found key data.
     * @exception DBKeyNotFound
     *                - the key was not found.
     */
    public DBKeyData FindKey(DBKeyData key) throws DBKeyNotFound {
        return (this.buffer.FindKey(key.getKey()));
    }

    /**
     * Find the First key in the block.
     * 
     * @return DBKeyData, the first key data.
     * @exception DBKeyNotFound
     *                - the block has no first key.
     */
    public DBKeyData FindFirstKey() throws DBKeyNotFound {
        return (this.buffer.FindFirstKey());
    }

    /**
     * Find the next key in the block.
     * 
     * @param previous
     *            (DBKeyData), description
     * @return DBKeyData, the next key data, or null if there is none.
     */
    public DBKeyData FindNextKey(DBKeyData previous) throws DBKeyNotFound {
        // previous must not be null; its key string is used as the search value.
        return (this.buffer.FindNextKey(previous.getKey()));
    }

    /**
     * Find the next key in the block.
     * 
     * @param previous
     *            (String), description
     * @return DBKeyData, the next key data, or null if there is none.
     */
    public DBKeyData FindNextKey(String previous) throws DBKeyNotFound {
        return (this.buffer.FindNextKey(previous));
    } // end FindNextKey

} // end DBKeyBlock
