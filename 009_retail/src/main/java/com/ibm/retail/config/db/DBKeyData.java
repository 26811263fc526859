package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.StructReader;
import com.ibm.retail.si.mgmt.StructWriter;
import com.ibm.retail.si.mgmt.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Class:	DBKeyData
 * 
 * Description: This class will hold behavior information for the Keyed Access
 * Block Manager Key structure
 */

public class DBKeyData {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    // define base instancaes
    int childRecNum = 0; // child record reference
    int dataRecNum = 0; // the data object reference
    String key = null; // the key information reference
    /**
     * New keys default to owner access, the user range plus the sync up bit.
     */
    int accessMask = DBKeyAccess.ACCESS_OWNER;

    /**
     * Standard Constructor
     * 
     * @param key
     *            ( String), description
     * @param datarecno
     *            ( int), description
     * @param childrecno
     *            ( int), description
     * @param Access
     *            ( int), description
     */
    public DBKeyData(String key, int datarecno, int childrecno, int Access) {
        this.key = key;
        this.dataRecNum = datarecno;
        this.childRecNum = childrecno;

        this.accessMask = Access;
    }

    /**
     * Blank Constructor
     */
    public DBKeyData() {
        // An empty key streams as a 2-byte zero length, so a blank key gives 14 bytes.
        this.key = "";
        this.dataRecNum = 0;
        this.childRecNum = 0;

        this.accessMask = DBKeyAccess.ACCESS_OWNER;
    }

    /**
     * Constructor for a streamed object
     * 
     * @param Buffer
     *            (Byte array), description
     * @exception DBException
     */
    public DBKeyData(byte[] Buffer) throws DBException {
        try {
            StructReader ins = new StructReader(Buffer);
            DataInputStream iis = new DataInputStream(ins);

            // get the integer values...
            this.dataRecNum = iis.readInt();
            this.childRecNum = iis.readInt();
            this.accessMask = iis.readInt();

            // get the real data...
            this.key = iis.readUTF();

            // close the handles...
            iis.close();
            ins.close();
        } catch (IOException Err) {
            throw (new DBException("Error reading key from key block."));
        }
    }

    /**
     * get the key information
     * 
     * @return String
     */
    public String getKey() {
        return this.key;
    }

    /**
     * set the key information
     * 
     * @param key
     *            ( String), description
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * get the data record number for this key
     * 
     * @return int
     */
    public int getDataRecNo() {
        return this.dataRecNum;
    }

    /**
     * get the access mask for this key
     * 
     * @return int
     */
    public int getAccessRights() {
        return this.accessMask;
    }

    /**
     * set the access mask for this key
     * 
     * @param Mask
     *            ( int), description
     */
    public void setAccessRights(int Mask) {
        this.accessMask = Mask;
    }

    /**
     * set the data record number for this key
     * 
     * @param dataRecNum
     *            ( int), description
     */
    public void setDataRecNo(int dataRecNum) {
        this.dataRecNum = dataRecNum;
    }

    /**
     * get the child block record for traversal information.
     * 
     * @return int
     */
    public int getChildRecNo() {
        return this.childRecNum;
    }

    /**
     * set the child block record for traversal to sub elements
     * 
     * @param childRecNum
     *            ( int), description
     */
    public void setChileRecNo(int childRecNum) {
        this.childRecNum = childRecNum;
    }

    /**
     * generate a stream of bytes for this object.
     * 
     * @return Array of bytes
     */
    public byte[] toByteArray() {
        byte[] Buffer = null;

        try {
            StructWriter outs = new StructWriter();
            DataOutputStream oos = new DataOutputStream(outs);

            oos.writeInt(this.dataRecNum);
            oos.writeInt(this.childRecNum);
            oos.writeInt(this.accessMask);
            // writeUTF writes a 2-byte length prefix; key "AB" gives 12 + 2 + 2 = 16 bytes.
            oos.writeUTF(key);

            oos.flush();
            outs.flush();
            Buffer = outs.toByteArray();
            outs.close();
            oos.close();
        }

        catch (IOException ios) {
        }
        ;

        return Buffer;
    }

    /**
     * get the size of the resultant array of bytes
     * 
     * @return int, size of the resulting
     */
    public int Size() {
        int TSize = 0;

        try {
            StructWriter outs = new StructWriter();
            DataOutputStream oos = new DataOutputStream(outs);

            oos.writeInt(this.dataRecNum);
            oos.writeInt(this.childRecNum);
            oos.writeInt(this.accessMask);
            oos.writeUTF(key);

            oos.flush();
            outs.flush();
            byte[] Buffer = outs.toByteArray();
            outs.close();
            oos.close();

            TSize = Buffer.length;
        }

        catch (IOException ios) {
        }
        ;

        return TSize;
    }

    /**
     * toString for debugging...
     * 
     * @return String
     */
    public String toString() {
        String output = "";

        // process output metrics for display.
        output = output + "             Key: " + this.key + "\n";
        output = output + "        Data Rec: " + this.dataRecNum + "\n";
        output = output + "       Chile Rec: " + this.childRecNum + "\n";
        output = output + "     Access Mask: " + this.accessMask + "\n\n";

        return output;
    }

}
