package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.StructReader;
import com.ibm.retail.si.mgmt.StructWriter;
import com.ibm.retail.si.mgmt.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
 *
 * class: DBKeyBlockBuffer
 * 
 * Description: This class is the effective structure for all block data.
 * 
 */

public class DBKeyBlockBuffer {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    // local storage
    //

    // Array for all of the DBKeyData objects
    //
    DBKeyData[] keys = null;

    // key count, slots and record to get the next records...
    //
    int keycount = 0; // count of current keys in use
    int keyslots = 0; // number of slots for keys in this block.
    /**
     * The five ints in the header are streamed as keyslots, keycount, siblingblock, baseblock,
     * tailblock; note sibling comes before base.
     */
    int siblingblock = 0; // sibling block, further out, > this key
    int baseblock = 0; // base block, further in, < this key
    int tailblock = 0; // last block record number in this tree branch.
    /**
     * Updated on every toByteArray call to the last streamed length.
     */
    int tsize = 0; // size of streamed object...

    /**
     * Define a blank KeyBlockBuffer.
     * 
     * @param keyslots
     *            ( int), description
     * @param baseblock
     *            ( int), description
     * @param siblingblock
     *            ( int), description
     * @param tailblock
     *            ( int), description
     */
    public DBKeyBlockBuffer(int keyslots, int baseblock, int siblingblock,
            int tailblock) {
        this.keyslots = keyslots; // number of slots in the block
        this.keycount = 0; // number of keys in the block.
        this.baseblock = baseblock; // base record number
        this.siblingblock = siblingblock; // sibling (more) record number
        this.tailblock = tailblock; // tailing record number for current base
                                    // record.

        // create the appropriate number of key slots.
        //
        this.keys = new DBKeyData[keyslots];

        // Slots up to keyslots are set to null, so keyslots must not be negative.
        for (int x = 0; x != keyslots; x++) {
            this.keys[x] = null;
        }
    } // end Constructor

    /**
     * Define a KeyBlockBuffer filled with the given keys.
     * 
     * @param keyslots
     *            ( int), description
     * @param baseblock
     *            ( int), description
     * @param siblingblock
     *            ( int), description
     * @param tailblock
     *            ( int), description
     * @param newkeys
     *            (DBKeyData [] ), description
     */
    public DBKeyBlockBuffer(int keyslots, int baseblock, int siblingblock,
            int tailblock, DBKeyData[] newkeys) {
        this.keyslots = keyslots; // number of slots in the block
        this.baseblock = baseblock; // base record number
        this.siblingblock = siblingblock; // sibling (more) record number
        this.tailblock = tailblock; // tailing record number for current base
                                    // record.

        // create the appropriate number of key slots.
        //
        this.keys = new DBKeyData[keyslots];

        // populate the entries in the keyblock data buffer.
        //
        this.keycount = newkeys.length;

        for (int x = 0; x != keyslots; x++) {
            if (x < this.keycount) {
                // move the loaded kets into the array...
                this.keys[x] = newkeys[x];
            } else {
                // define a null object in the slot.
                this.keys[x] = null;
            }
        }
    } // end Constructor

    /**
     * Standard Constructor.
     * 
     * @param Buffer
     *            (Byte array), description
     * @exception DBException
     */
    public DBKeyBlockBuffer(byte[] Buffer) throws DBException {
        try {
            StructReader ins = new StructReader(Buffer);
            DataInputStream iis = new DataInputStream(ins);

            // parse out the fixed information in the block buffer
            //
            this.keyslots = iis.readInt();
            // keycount is trusted from the file; a value above keyslots leaves keys out of the
            // array.
            this.keycount = iis.readInt();
            this.siblingblock = iis.readInt();
            this.baseblock = iis.readInt();
            this.tailblock = iis.readInt();

            this.keys = new DBKeyData[this.keyslots];

            for (int x = 0; x != this.keyslots; x++) {
                if (x < this.keycount) {
                    // read in the next key data object from the byte array in
                    // the stream
                    int tempsize = iis.readInt();
                    byte[] hold = new byte[tempsize];

                    // The count returned by read is not checked, so a truncated record leaves zero
                    // bytes in hold.
                    iis.read(hold, 0, tempsize);

                    this.keys[x] = new DBKeyData(hold);
                } else {
                    // create a null holder for this slot.
                    this.keys[x] = null;
                }
            }

            // close the data handles
            //
            iis.close();
            ins.close();
        } catch (IOException Err) {
            throw (new DBException("Error reading KeyBlock"));
        }
    }

    /**
     * Blank KeyBlockBuffer - i.e. All null
     * 
     * @param keyslots
     *            ( int), description
     * @param baseblock
     *            ( int), description
     * @param siblingblock
     *            ( int), description
     * @param tailblock
     *            ( int), description
     * @return byte[]
     * @exception DBException
     */
    public static byte[] BlankBuffer(int keyslots, int baseblock,
            int siblingblock, int tailblock) throws DBException {
        byte[] Buffer = null;

        try {
            StructWriter outs = new StructWriter();
            DataOutputStream oos = new DataOutputStream(outs);

            oos.writeInt(keyslots);
            // Key count is always 0 in a blank buffer and no key entries follow, so the image is 5
            // ints, 20 bytes.
            oos.writeInt(0);
            oos.writeInt(siblingblock);
            oos.writeInt(baseblock);
            oos.writeInt(tailblock);

            oos.flush();
            outs.flush();
            Buffer = outs.toByteArray();
            outs.close();
            oos.close();
        }

        catch (IOException ios) {
            throw (new DBException("Error writing buffer contents"));
        }
        ;

        return Buffer;
    }

    /**
     * Replace the original key data object with the key data object provided.
     * The slot is given the provided reference.
     * 
     * @param old
     *            ( DBKeyData), description
     * @param update
     *            ( DBKeyData), description
     */
    public void ReplaceKey(DBKeyData old, DBKeyData update)
            throws DBKeyNotFound {
        // Keys are matched by their string with equals, so old must have a non-null key.
        for (int x = 0; x != this.keycount; x++) {
            if (this.keys[x].getKey().equals(old.getKey())) {
                this.keys[x] = update;
                return;
            }
        }

        throw (new DBKeyNotFound(old.getKey()));
    }

    /**
     * Find the key in the block, return the DBKeyData for that key.
     * 
     * @param key
     *            ( String), description
     * @return DBKeyData
     */
    public DBKeyData FindKey(String key) throws DBKeyNotFound {
        // The search is linear over the used slots only and takes the first match.
        for (int x = 0; x != this.keycount; x++) {
            if (this.keys[x].getKey().equals(key)) {
                // we found it. we can work with it...
                //
                return this.keys[x];
            }
        }

        throw (new DBKeyNotFound(key));
    }

    /**
     * Remove the key from the list of key slots. If it is a match, then we
     * start reworking the key array
     * 
     * @param key
     *            ( String), description
     * @return boolean, true = done.
     */
    public boolean RemoveKey(String key) throws DBKeyNotFound {
        boolean found = false;
        int x;

        for (x = 0; x != this.keycount; x++) {
            if (this.keys[x].getKey().equals(key)) {
                // we found it. we can work with it...
                //
                found = true;
                break;
            }
        }

        if (found) {
            // found the key in the slot, move all of the array elements down
            // one.
            for (int y = x; y < this.keyslots - 1; y++) {
                this.keys[y] = this.keys[y + 1];
            }

            // mark the last slot in the array as null data.
            this.keys[this.keyslots - 1] = null;

            // decrement the key entry count by one for the one deleted.
            this.keycount--;

            return true;
        }

        throw (new DBKeyNotFound(key));

    } // end RemoveKey

    /**
     * Find the very first key slot and return the contents to the caller
     * 
     * @return DBKeyData
     */
    public DBKeyData FindFirstKey() throws DBKeyNotFound {
        // Slot 0 is null exactly when keycount is 0, because the used slots are contiguous.
        if (this.keys[0] == null) {
            // the Key Block is empty .. at least at the start
            // we can do nothing here...
            //
            throw (new DBKeyNotFound(""));
        } else {
            // return the first key in the slot
            return this.keys[0];
        }
    } // end FindFirstKey

    /**
     * Find the next key in the block.
     * 
     * @param previous
     *            ( String), description
     * @return DBKeyData, or null if there is no next key.
     */
    public DBKeyData FindNextKey(String previous) throws DBKeyNotFound {
        DBKeyData rc = null;

        for (int x = 0; x != this.keycount; x++) {
            if (this.keys[x].getKey().equals(previous)) {
                // the key was a simple match.
                // we have found the previous key.
                // we now check if we can give you the next key...
                //
                if (x + 1 < this.keyslots && this.keys[x + 1] != null) {
                    return this.keys[x + 1];
                } else {
                    // there is no next record...
                    return null;
                }
            }
        } // end of for loop for keys for this block

        throw (new DBKeyNotFound(previous));
    }

    /**
     * Convert the object and return a byte array.
     * 
     * @return Byte array
     */
    public byte[] toByteArray() throws DBException {
        byte[] Buffer = null;

        try {
            StructWriter outs = new StructWriter();
            DataOutputStream oos = new DataOutputStream(outs);

            // stream the block information...
            //
            oos.writeInt(this.keyslots);
            oos.writeInt(this.keycount);
            oos.writeInt(this.siblingblock);
            oos.writeInt(this.baseblock);
            oos.writeInt(this.tailblock);

            // Only used slots are streamed, each as an int length followed by the key bytes.
            for (int x = 0; x != this.keycount; x++) {
                byte[] hold = this.keys[x].toByteArray();

                oos.writeInt(hold.length);
                oos.write(hold, 0, hold.length);
            }

            oos.flush();
            outs.flush();
            Buffer = outs.toByteArray();
            outs.close();
            oos.close();

            // With two keys of 20 bytes each, the stream is 20 + 2*(4+20) = 68 bytes.
            this.tsize = Buffer.length;
        }

        catch (IOException ios) {
            throw (new DBException("Error writing buffer contents"));
        }
        ;
        return Buffer;
    }

    /**
     * Calculate the size of the Buffer when it is streamed to the file.
     * 
     * @return int
     */
    public int Size() throws DBException {
        // Size streams the whole block each time and also updates tsize.
        byte[] temp = this.toByteArray();
        return temp.length;
    }

    /**
     * Display current object in readable format.
     * 
     * @return String
     */
    public String toString() {
        String output = "";

        output = output + "    KeyBlock\n";
        output = output + "       Base: " + this.baseblock + "\n";
        output = output + "    Sibling: " + this.siblingblock + "\n";
        output = output + "       Last: " + this.tailblock + "\n";
        output = output + "    Key ct.: " + this.keycount + "\n";
        output = output + "      Slots: " + this.keyslots + "\n";

        StringBuffer buf = new StringBuffer();

        for (int x = 0; x != this.keycount; x++) {
            buf.append(this.keys[x].toString());
        }
        ;

        output = output + buf.toString();

        buf = null;

        return output;
    }
}
