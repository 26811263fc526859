package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.StructReader;
import com.ibm.retail.si.mgmt.StructWriter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class will hold the header information for the Flat file storage.
 * 
 * The format of the storage mechanism is this.
 * 
 * [DBHEADER] [RECORD 1] [RECORD 2] ...
 * 
 * Next_Deleted_Record : This will hold the record number for the next record
 * that was deleted. If this is 0 then there are no delete records that are
 * known.
 * 
 * Next_Free_Record : This is the next free record in the file.
 */
class DBHeader {
    /**
     * Header fields are streamed in this order as four big-endian ints, so Write, Read and Size
     * must all keep the same order.
     */
    protected int Next_Deleted_Record; // the next deleted record number
    protected int Next_Free_Record; // the next free record number
    protected int record_length; // largest record length
    protected int deletes; // number of deleted records.

    private DBBlockIO Owner = null; // back link to owner DBBlockIO
    private int Size = 0; // size of header

    /**
     * Standard Constructor
     * 
     * @param Owner   - Owning DBBlockIO object.
     */
    public DBHeader(DBBlockIO Owner) {
        this.Owner = Owner;

        // A zero next deleted record means no deleted records are known.
        Next_Deleted_Record = 0;
        Next_Free_Record = 0;
        record_length = 0;
        deletes = 0;
    }

    /**
     * Write the header information to the DBBlockIO.
     * 
     * @return boolean, true = okay, false = some sort of processing error.
     */
    public boolean Write() {
        // Any IOException is swallowed and reported only as a false return.
        boolean RC = false;

        // try to convert all of the information into a byte stream
        // then write the byte stream to the start of the file...
        //
        try {
            // The header is built in memory first so it goes to the file in a single write at
            // offset 0.
            StructWriter outs = new StructWriter();
            DataOutputStream oos = new DataOutputStream(outs);

            oos.writeInt(Next_Deleted_Record);
            oos.writeInt(Next_Free_Record);
            oos.writeInt(record_length);
            oos.writeInt(deletes);

            oos.flush();
            outs.flush();
            byte[] Buffer = outs.toByteArray();
            outs.close();
            oos.close();

            // now write the contents of the buffer at offset 0
            //
            Owner.Handle.seek(0L);
            Owner.Handle.write(Buffer);
            RC = true;
        } catch (IOException ios) {
        }
        ;

        return RC;
    }

    /**
     * Read the header information Read the Array of bytes, then decompose the
     * array into class variables.
     * 
     * @return boolean, true = okay, false = some sort of processing error.
     * 
     */
    public boolean Read() {
        boolean RC = false;

        // try to get the data...
        //
        try {
            // the header starts at offset 0 of the file
            Owner.Handle.seek(0L);

            // Size() gives the length of the buffer, so a changed header layout changes how many
            // bytes are read here.
            byte[] Buffer = new byte[Size()];
            // The count returned by read is not checked, so a short file leaves trailing zero
            // bytes that parse as zero fields.
            Owner.Handle.read(Buffer);

            StructReader ins = new StructReader(Buffer);
            DataInputStream iis = new DataInputStream(ins);

            // parse out the data...
            //
            Next_Deleted_Record = iis.readInt();
            Next_Free_Record = iis.readInt();
            record_length = iis.readInt();
            deletes = iis.readInt();

            iis.close();
            ins.close();

            RC = true;
        } catch (IOException ios) {
        }
        ;

        return RC;
    }

    /**
     * Size of the header
     * 
     * Special case, to calculate the size of the header section, we have to
     * create the byte array then evaluate the length of that array.
     * 
     * @return int, length of the streamed header.
     */
    public int Size() {
        // Size is cached after the first call; four writeInt calls always give 16 bytes whatever
        // the field values are.
        if (Size == 0) {
            // no sense going through this code if we have already been there...
            //

            // convert all of the information into a byte stream
            // and take its length...
            //
            try {
                StructWriter outs = new StructWriter();
                DataOutputStream oos = new DataOutputStream(outs);

                oos.writeInt(Next_Deleted_Record);
                oos.writeInt(Next_Free_Record);
                oos.writeInt(record_length);
                oos.writeInt(deletes);

                oos.flush();
                outs.flush();
                byte[] Buffer = outs.toByteArray();
                outs.close();
                oos.close();

                // If streaming failed, Size stays 0 and the next call tries again.
                Size = Buffer.length;
            }

            catch (IOException ios) {
            }
            ;
        }

        return Size;
    }

}
