/*
 * Keeps MQeFields messages as a first-in-first-out store in two random-access files, mqe.idx and
 * mqe.dat, in the working directory. The index file starts with a 12-byte header of three ints:
 * next index put position, next index get position and next data put position. After the header
 * come records, each a 4-byte length followed by a UTF resource id and the record's own position,
 * data position and data length. activate loads every record between the get and put positions
 * into indexTable, which then answers lookups for reads, writes, existence checks and listing.
 * Writes append data to mqe.dat and never reuse space, and erase may remove only the oldest
 * record, by moving the get position past it.
 */
package com.ibm.OS4690.mqe;

import com.ibm.mqe.MQeAdapter;
import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeFields;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FifoDiskFieldsAdapter extends MQeAdapter
{
  public static void benchmark(String msg) {
  }
   
 	/**
 	 * Starts with an empty filter and file name, with reading and writing off until open sets
 	 * them.
 	 */
 	public FifoDiskFieldsAdapter()
    {
        filter     = "";
        fileName   = "";
        filePath   = "";
        reading    = false;
        writing    = false;
    }

    /**
     * Builds the in-memory index before open, so later reads and writes find every live record
     * already on disk; a failure while loading is printed and rethrown, and the adapter is then
     * not opened.
     */
    public void activate(String fileDesc, Object param, Object options, int lrecl, int noRec) throws Exception
    {
        super.activate(fileDesc, param, options, lrecl, noRec);
        try {
          loadIndex();
        } catch (Exception e) {
          e.printStackTrace();
          throw e;
        }
        open(null);
    }
    /**
     * Only clears the access flags; the index and data files stay open.
     */
    public void close(Object opt) throws Exception
    {
        reading = false;
        writing = false;
    }
    public Object control(Object opt, Object cntlOpt) throws Exception
    {

        if (checkOption(opt, "<LIST>"))
        {
            return listMatchingFiles();
        }
        else if (checkOption(opt, "<FILTER>"))
        {
            filter = (String)cntlOpt;
            return null;
        }
        else if (checkOption(opt, "<EXISTS>"))
        {
          String resourceId = (String)cntlOpt;
          Index idx = getIndex(resourceId);
          // Answers from the in-memory table alone, so an id counts as present until erase removes
          // it.
          return new Boolean(idx != null);
        }
        else if (checkOption(opt, "<RENAME>"))
        {
          throw new Exception("Not supported");
        }

        return super.control(opt, cntlOpt);
    }
    /**
     * Ids containing the platform path separator are refused with code 3 and non-string options
     * with code 2; a string id not in the index is ignored without error.
     */
    public synchronized void erase(Object opt) throws Exception
    {
      if (opt instanceof String) {
        String s = (String)opt;
        if (s.indexOf(File.separator) > -1) {
            throw new MQeException(3, "Not allowed");
        }
        deleteResource(s);
      } else {
        throw new MQeException(2, "Not supported");
      }
    }
    public String[] listMatchingFiles()
    {

        Vector matches = new Vector();

        // Collects ids from the in-memory table whose text ends with the filter, matched
        // case-sensitively.
        for (Enumeration e = indexTable.keys(); e.hasMoreElements();) {
          String resourceId = (String) e.nextElement();
          if (resourceId.endsWith(filter)) {
            matches.addElement(resourceId);
          }
        }
        // An empty filter gives an empty array even though every id ends with it, so a filter must
        // be set through control <FILTER> before anything is listed.
        if (filter == null || filter.length() == 0) {
          return new String[0];
        }
        String[] result = new String[matches.size()];
        matches.copyInto(result);
        return (result);
    }

    public void open(Object opt) throws Exception
    {
        // Closing first resets both flags before they are worked out again from the options; a
        // non-string option leaves fileName null.
        close(null);
        fileName = null;
        if (opt instanceof String) {
          fileName = (String)opt;
        }
        // <UPDATE> turns on both reading and writing.
        reading = checkOption("<READ>") || checkOption("<UPDATE>");
        writing = checkOption("<WRITE>") || checkOption("<UPDATE>");
    }
    public synchronized Object readObject(Object opt) throws Exception {
        long ts_start = System.currentTimeMillis();
        if (!reading) {
            throw new MQeException(2, "Not supported");
        }

        // Reads go only by the current fileName, so a field-based selection is refused with code
        // 12.
        if (opt instanceof MQeFields) {
          throw new MQeException(12, "Cannot perform selective reads with this adapter");
        }

        String resourceId=fileName;
        byte[] data = getData(resourceId);
        if (data == null) {
          throw new Exception("Data not found for " + resourceId);
        }

        // BytesRead counts the stored, still-encoded length, taken before attributeDecode runs.
        qosIncrement("BytesRead", data.length);
        data=attributeDecode(data);
        MQeFields message = MQeFields.reMake(data, null);
        long ts_stop = System.currentTimeMillis();
        System.out.println("readObject (" + fileName + ") took " + (ts_stop - ts_start));
        return message;
    }
    public String status(Object opt) throws Exception {

        if (checkOption(opt, "<FILTER>"))
        {
            return filter;
        }
        else if (checkOption(opt, "<FILENAME>"))
        {
            return fileName;
        }

        return super.status(opt);
    }

    public synchronized void writeObject(Object opt, Object object) throws Exception {
        long ts_start = System.currentTimeMillis();
        if (!writing) {
            throw new MQeException(2, "Not supported");
        }

        if (!(object instanceof MQeFields)) {
            throw new MQeException(2, "Not supported");
        }

        MQeFields msg = (MQeFields)object;
        byte[] dump = msg.dump();
        dump=attributeEncode(dump);
        // Size is the encoded length, the same length that is stored and counted as BytesWritten.
        super.qos.putInt("Size", dump.length);

        String resourceId = fileName;

        // A known id keeps its index record and has its data appended again; a new id gets both a
        // new index record and new data.
        Index index = getIndex(resourceId);
        if (index == null) {
          addResource(resourceId, dump);
        } else {
          modifyResource(index, dump);
        }

        qosIncrement("BytesWritten", dump.length);
        long ts_stop = System.currentTimeMillis();
        System.out.println("writeObject (" + fileName + ") took " + (ts_stop - ts_start));
    }
    public static short[] version = {2, 0, 0, 0};

  	protected String filter;
  	protected String fileName;
  	protected String filePath;
  	protected boolean reading;
	protected boolean writing;

  /**
   * Holds the position of the record's length prefix in mqe.idx, the record length without that
   * prefix, the resource id, and where its data lies in mqe.dat and how long it is.
   */
  private class Index {
    int idxPtr;
    int idxLen;
    String id;
    int msgPtr;
    int msgLen;
  }

  private Index getIndex(String aResourceId) throws Exception {
    return((Index)indexTable.get(aResourceId));
  }

  /**
   * Parses one record body in the order writeIndexFile writes it; idxLen comes from the buffer
   * size, so it excludes the 4-byte prefix.
   */
  private Index getIndex(byte[] indexBuffer) throws Exception {
    DataInputStream dis =
        new DataInputStream(new ByteArrayInputStream(indexBuffer));
    Index idx = new Index();
    idx.id = dis.readUTF();
    idx.idxPtr = dis.readInt();
    idx.msgPtr = dis.readInt();
    idx.msgLen = dis.readInt();
    idx.idxLen = indexBuffer.length;
    return idx;
  }

  private byte[] getData(String aResourceId) throws Exception {
    byte[] data = null;
    Index idx = getIndex(aResourceId);
    if (idx != null) {
      data = readDataFile(idx.msgPtr, idx.msgLen);
    }

    return data;
  }

  private byte[] readDataFile(int dataPtr, int dataLen) throws Exception {
    byte[] data = new byte[dataLen];
    dataFile.seek(dataPtr);
    dataFile.read(data);
    return data;
  }

  // Each index record is a 4-byte length prefix followed by the record itself.
  private byte[] readIndexFile(int indexPtr) throws Exception {
    byte[] lenBuffer = new byte[4];
  	indexFile.seek(indexPtr);
  	indexFile.read(lenBuffer);
    DataInputStream dis =
        new DataInputStream(new ByteArrayInputStream(lenBuffer));
    int len = dis.readInt();

    byte[] idxBuffer = new byte[len];
  	indexFile.read(idxBuffer);
    return idxBuffer;
  }

  /**
   * Builds the record body first so its length is known, then writes the 4-byte length and the
   * body at indexPtr. For id "ab" the body is 4 bytes of UTF plus 12 bytes of ints, 16 in all, and
   * the method returns 20, which callers add to the put position.
   */
  private int writeIndexFile(int indexPtr, Index idx) throws Exception {

    // The shared scratch buffer must be reset before each use, or earlier bytes would end up in
    // this record.
    INDEX_FILE_BAOS.reset();
    DataOutputStream dos = new DataOutputStream(INDEX_FILE_BAOS);
    idx.idxPtr = indexPtr;
    dos.writeUTF(idx.id);
    dos.writeInt(idx.idxPtr);
    dos.writeInt(idx.msgPtr);
    dos.writeInt(idx.msgLen);
    byte[] idxBuffer = INDEX_FILE_BAOS.toByteArray();

    INDEX_FILE_BAOS.reset();
    dos = new DataOutputStream(INDEX_FILE_BAOS);
    dos.writeInt(idxBuffer.length);
    byte[] lenBuffer = INDEX_FILE_BAOS.toByteArray();

  	indexFile.seek(indexPtr);
  	indexFile.write(lenBuffer);
  	indexFile.write(idxBuffer);

    int wrote = (idxBuffer.length + lenBuffer.length);
    return wrote;
  }

  /**
   * Overwrites the 12-byte header at position 0 in the order readIndexHeader expects.
   */
  private void writeIndexHeader() throws Exception {
    INDEX_FILE_BAOS.reset();
    DataOutputStream dos = new DataOutputStream(INDEX_FILE_BAOS);
    dos.writeInt(header.nextIndexPutPtr);
    dos.writeInt(header.nextIndexGetPtr);
    dos.writeInt(header.nextDataPutPtr);

    byte[] hdrBuffer = INDEX_FILE_BAOS.toByteArray();
    indexFile.seek(0);
    indexFile.write(hdrBuffer);
  }

  private int writeDataFile(int dataPtr, byte[] theContent) throws Exception {
    dataFile.seek(dataPtr);
    dataFile.write(theContent);
    return theContent.length;
  }

  // Only the oldest entry may be removed, keeping the index strictly FIFO.
  private void deleteResource(String aResourceId) throws Exception {
    Index idx = getIndex(aResourceId);
    if (idx != null) {
      // Only the record at the get position can be removed; with records at 12 and 32, asking to
      // erase the one at 32 first fails with code 8.
      if (idx.idxPtr != header.nextIndexGetPtr) {
        throw new MQeException(8, "Must remove the oldest message; requested "
            + idx.id + " instead");
      }


			// Skips the record and its 4-byte prefix, so a 16-byte record at 12 moves the get
			// position to 32; neither file shrinks.
			header.nextIndexGetPtr += (idx.idxLen + 4);
      writeIndexHeader();

      indexTable.remove(aResourceId);
    }
  }

  private void modifyResource(Index index, byte[] theContent) throws Exception {

    // New content always goes to the end of mqe.dat, and the old bytes stay where they were.
    index.msgPtr = header.nextDataPutPtr;
    index.msgLen = theContent.length;

    int bytesWrote = writeDataFile(index.msgPtr, theContent);
    header.nextDataPutPtr += bytesWrote;
    // The data is synced before the index record is rewritten to point at it.
    dataFile.getFD().sync();

    writeIndexHeader();

    // The record is rewritten in place at its old position; because the id is the same, its length
    // is unchanged and the records after it stay intact.
    writeIndexFile(index.idxPtr, index);
    indexFile.getFD().sync();
  }

  private void addResource(String aResourceId, byte[] theContent) throws Exception {
    try {

      int indexPtr = header.nextIndexPutPtr;

      Index idx = new Index();
      idx.id = aResourceId;
      idx.msgPtr = header.nextDataPutPtr;
      idx.msgLen = theContent.length;
      idx.idxPtr = indexPtr;


      int bytesWrote = writeIndexFile(indexPtr, idx);
      // writeIndexFile's count includes the 4-byte prefix, so 4 is taken off to get idxLen.
      idx.idxLen = bytesWrote-4;
      header.nextIndexPutPtr += bytesWrote;

      bytesWrote = writeDataFile(idx.msgPtr, theContent);
      header.nextDataPutPtr += bytesWrote;

      // Only a get position of -1 is replaced with this record's position; a freshly created index
      // starts it at 12.
      if (header.nextIndexGetPtr == -1) {
        header.nextIndexGetPtr = indexPtr;
      }

      // The header is written after both files and the table entry is added last, so lookups find
      // the record only once the writes have returned.
      writeIndexHeader();

      indexTable.put(aResourceId, idx);
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }
  // Header: next index put pointer, next index get pointer, next data put pointer.
  private void readIndexHeader() throws Exception {
      byte[] headerBuffer = new byte[3 * 4];
      indexFile.seek(0);
    	indexFile.read(headerBuffer);
      DataInputStream dis =
          new DataInputStream(new ByteArrayInputStream(headerBuffer));
      header.nextIndexPutPtr = dis.readInt();
      header.nextIndexGetPtr = dis.readInt();
      header.nextDataPutPtr = dis.readInt();
  }

  private void loadIndex() throws Exception {
  	File indexFileRef = new File("mqe.idx");
    if (!indexFileRef.exists()) {
      createIndex();
    } else {
      openIndex();
    }
    readIndexHeader();
    indexTable = new Hashtable();
    Index idx = null;
    // Walks from the oldest live record up to the put position, stepping by each record's length
    // plus 4; records before the get position were erased and are skipped.
    for (int indexPtr = header.nextIndexGetPtr;
      indexPtr < header.nextIndexPutPtr;
      indexPtr += idx.idxLen, indexPtr += 4) {
      byte[] indexBuffer = readIndexFile(indexPtr);
      idx = getIndex(indexBuffer);
      indexTable.put(idx.id, idx);
    }
  }

  /**
   * An existing file is deleted first, so creating the index discards any earlier queue; a failed
   * delete stops with an IOException.
   */
  private RandomAccessFile createFile(String filename) throws Exception {
  	File file = new File(filename);
    RandomAccessFile raf = null;
    if (file.exists()) {
      if (!file.delete()) {
        throw new IOException("Failed to delete file: " + filename);
      }
    }
  	raf = new RandomAccessFile(file, "rw");
    return raf;
  }

  private RandomAccessFile openFile(String filename) throws Exception {
  	File file = new File(filename);
    RandomAccessFile raf = null;
  	raf = new RandomAccessFile(file, "rw");
    return raf;
  }

  private void openIndex() throws Exception {
      indexFile = openFile("mqe.idx");
      dataFile = openFile("mqe.dat");
  }

  /**
   * Both index positions start at 12, just past the header, and data starts at 0, which
   * readIndexHeader then reads back as an empty queue.
   */
  private void createIndex() throws Exception {
    indexFile = createFile("mqe.idx");
    dataFile = createFile("mqe.dat");
    INDEX_FILE_BAOS.reset();
    DataOutputStream dos = new DataOutputStream(INDEX_FILE_BAOS);
    dos.writeInt((3*4));
    dos.writeInt((3*4));
    dos.writeInt(0);
    byte[] initialHeader = INDEX_FILE_BAOS.toByteArray();
   	indexFile.seek(0);
  	indexFile.write(initialHeader);
  }

  private Header header = new Header();
  private class Header {
    int nextIndexPutPtr;
    int nextIndexGetPtr;
    int nextDataPutPtr;
  }

  /**
   * Scratch buffer shared by writeIndexFile, writeIndexHeader and createIndex; each of them resets
   * it first.
   */
  private ByteArrayOutputStream INDEX_FILE_BAOS = new ByteArrayOutputStream();

  private RandomAccessFile indexFile;
  private RandomAccessFile dataFile;
  /**
   * Maps each resource id to its Index; loadIndex fills it and addResource and deleteResource keep
   * it in step with the files.
   */
  private Hashtable indexTable;

}
