package com.ibm.retail.di.util;

import com.ibm.OS4690.POSFile;
import com.ibm.OS4690.util.EnhancedPOSFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Extension of FilePersistentStore that stores data in a 4690 mirrored POSFile.
 * The first four bytes hold the phase, followed by the content length and the content.
 */
public class MirroredFilePersistentStore extends FilePersistentStore {

static String COPYRIGHT="\n\n(C) Copyright Example Corp. 2002.\n\n";

static Log logger = LogFactory.getLog(MirroredFilePersistentStore.class);

private POSFile posFile;

public MirroredFilePersistentStore(File aFile) throws Exception {
  super(aFile);
  ensureOpen();
}

/**
 * Overridden to check on the form of the file
 */
public boolean hasContent() throws PersistentStoreException {
  boolean hasContent=super.hasContent();
  if (hasContent) {
    try {
      if (logger.isDebugEnabled()) {
        logger.debug("posf.store: length=" + posFile.length());
      }
      
      // Only the phase needs to be readable here; eight bytes, phase plus length, are needed
      // before content can be read.
      hasContent=posFile.length() >= 4; //actually, we need at least 8 bytes, but phase precedes body
      //See if a phase has been written (ie. phase field is non-negative)
      if (hasContent) {
        int phase=retrievePhase();
        // A negative phase means the file exists but no commit has written a phase yet.
        if (phase < 0) {
          logger.debug("posf.store: phase is negative; not yet set");
          hasContent=false;
        }    
      }
    }
    catch (Exception e) {
      throw new PersistentStoreException("Cannot determine length of POS file",e);
    }
  }
  return hasContent;
}

/**
 * read an int from persistent store that is stored in a POSFile
 */
protected int readPosFileInt() throws Exception {
  byte[] b = new byte[4];
  readPosFileFully(b);
  DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
  return in.readInt();
}

/**
 * Writes an int to the 4690 POS file
 */
private void writePosFileInt(int i) throws Exception {
  ByteArrayOutputStream out = new ByteArrayOutputStream();
  DataOutputStream dout = new DataOutputStream(out);
  dout.writeInt(i);
  dout.flush();
  byte[] b = out.toByteArray();
  writePosFileFully(b);
}

/**
 * Writes a buffer of data to the 4690 POS file
 */
private void writePosFileFully(byte[] b) throws Exception {
  // Writes at the current file pointer, so callers seek first; phase sits at offset 0, the length
  // at 4 and content from 8.
  posFile.write(b, 0, 256, (short) 1, b.length);
}

/**
 * Reads a buffer of data from the 4690 POS file into the specified buffer
 * @param b the array of bytes to read into
 * @exception Exception if the file is short or an IO error occurs
 */
private void readPosFileFully(byte[] b) throws Exception {

  int startingOffset = posFile.getFilePointer();
  int availBytes = posFile.length() - startingOffset;
  // Checked before reading so a truncated file gives a clear size error instead of a partial
  // buffer.
  if (availBytes < b.length) {
    throw new PersistentStoreException("Source file is short: " + b.length + " bytes required, but only " + availBytes + " available");
  }

  int read=0;

  if (logger.isDebugEnabled()) {
    logger.debug("posf.store: reading " + b.length + " bytes from offset " + startingOffset);
  }
  int len=b.length;
  // Loops because a single read may return fewer bytes than requested; a zero return just retries.
  while (read < len) {
    int thisRead=posFile.read(b,read,256,0,len-read);
    if (thisRead > 0) {
      read += thisRead;
    }
    else if (thisRead < 0) {
      throw new PersistentStoreException("EOF reached unexpectedly while reading " + len + " bytes starting at offset " + startingOffset);
    }

  }
  if (logger.isDebugEnabled()) {
    logger.debug("posf.store: read " + b.length + " bytes");
  }
}

/**
 * Retrieves the sequential commit phase from the first four bytes of the mirrored file
 */
protected int retrievePhase() throws Exception {
  ensureOpen();
  posFile.seek(0);
  return readPosFileInt();
}

/**
 * Retrieves committed content as a byte array
 * @exception Exception if the store cannot be opened
 */
protected byte[] retrieveContent() throws Exception {
  ensureOpen();
  // Under eight bytes there is a phase at most but no length prefix, so no content is stored.
  if (posFile.length() < 8) {
    return null; //less than 8 bytes means we haven't yet stored the content
  }

  posFile.seek(4); //first 4 bytes of this transactional store are reserved for the phase (an int)
  int datalen=readPosFileInt();
  checkContentSize(datalen);
  byte[] b = new byte[datalen];
  if (logger.isDebugEnabled()) {
    logger.debug("posf.store: read " + b.length + " bytes content");
  }
  readPosFileFully(b);
  return b;
}

/**
 * Store content for the specified phase (transaction)
 * @exception Exception if the store cannot be opened
 */
protected void store(int aPhase, byte[] theContent) throws Exception {

  ensureOpen();
  // Content is written before the phase, so a failure between the two leaves the old phase in
  // place and the new content is not marked committed.
  storeContent(theContent);
  storePhase(aPhase);

}

/**
 * Store content (without writing phase)
 * @exception Exception if the file cannot be sought or there is an error writing
 */
protected void storeContent(byte[] b) throws Exception {

  ensureOpen();
  posFile.seek(4); //beyond reserved phase area

  if (logger.isDebugEnabled()) {
    logger.debug("posf.store: writing " + b.length + " bytes content");
  }
  writePosFileInt(b.length); //length prefix of the content
  writePosFileFully(b);
}

/**
 * Store phase
 * @exception Exception if the file cannot be sought or there is an error writing the phase
 */
protected void storePhase(int i) throws Exception {

  ensureOpen();

  if (logger.isDebugEnabled()) {
    logger.debug("posf.store: writing phase: " + i);
  }

  posFile.seek(0);
  writePosFileInt(i);

}

/**
 * Close this store
 */
public void close() {
  if (posFile != null) {
    try {
      posFile.closeFull();
    } catch (IOException ioE) {
      logger.warn("Failed to close persistent store [" + this + "]");
    }
  }
  //set posFile to null to allow re-instantiation
  posFile=null;
}

protected void sync() throws PersistentStoreException {
  //no-op
}

private void ensureOpen() throws Exception {
  if (posFile == null) {
    if (!getFile().exists()) {
      if (logger.isDebugEnabled()) {
        logger.debug("posf.store: creating new file [" + this + "]");
      }
      //create a new POS file and write the initial phase
      posFile = new EnhancedPOSFile(
        getFile(),
        "rw",
        16,
        0,
        (short) 16, (byte) 2
      );
      // A new file gets its phase at once, so hasContent and retrievePhase do not read an empty
      // file.
      setInitialPhase();
    }
    else {
      if (logger.isDebugEnabled()) {
        logger.debug("posf.store: opening existing file [" + this + "]");
      }
      posFile = new EnhancedPOSFile(
        getFile(),
        "rw",
        16
      );
    }
  }
}

protected POSFile getPOSFile() {
  return posFile;
}

static Class class$(String className) {
  try {
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}
}
