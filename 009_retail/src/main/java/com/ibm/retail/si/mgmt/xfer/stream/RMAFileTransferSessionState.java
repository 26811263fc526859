/*
 * Holds the state of one file being received: the target RMAFile, its size, checksum and write
 * offset, plus a RandomAccessFile that the first appendData call opens and later calls reuse.
 * clear() closes that file and resets every field, and it runs from both the constructor and
 * finalize().
 */
package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMAFileTransferSessionState
{
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private RandomAccessFile raFile = null;
  private RMAFile localFile = null;
  private long fileSize = 0;
  private byte[] checksum = null;
  private long fileOffset = 0;
  
  private static Log log = LogFactory.getLog(RMAFileTransferSessionState.class);
  
  public RMAFileTransferSessionState()
  {
    clear();
  }
  

  protected void finalize()
  throws Throwable
  {
    clear();
  }

  
  void clear() {
    if (raFile != null) {
      try {
        raFile.close();
      }
      catch (IOException e) {
        // close failures are ignored
      }
      finally {
        raFile = null;
      }
    }
    localFile = null;
    fileSize = 0;
    checksum = null;
    fileOffset = 0;
  }
  
  
  byte[] getChecksum() { 
    return checksum; 
  }
  
  void setChecksum(byte[] checksum) { 
    this.checksum = checksum; 
  }

  
  long getFileOffset() { 
    return fileOffset; 
  }
  
  void setFileOffset(long fileOffset) { 
    this.fileOffset = fileOffset; 
  }

  
  long getFileSize() { 
    return fileSize; 
  }
  
  void setFileSize(long fileSize) { 
    this.fileSize = fileSize;
  }
  
  
  RMAFile getLocalFile() {
    return localFile; 
  }
  
  void setLocalFile(RMAFile localFile) { 
    this.localFile = localFile;
  }
  
  
  /**
   * localFile must be set before the first call. The file is opened in rw mode and positioned at
   * fileOffset only while raFile is null. Later calls keep writing after the previous data, so
   * changing fileOffset has no effect until clear() closes the file.
   */
  void appendData(byte[] data) 
  throws IOException 
  {
    if (raFile == null) {
      raFile = localFile.createRandomAccessFile("rw");
      raFile.seek(fileOffset);
    }
    
    raFile.write(data);

    if (log.isTraceEnabled()) log.trace("Appended " + data.length + " bytes to file: " + localFile);
  }
  
  
}
