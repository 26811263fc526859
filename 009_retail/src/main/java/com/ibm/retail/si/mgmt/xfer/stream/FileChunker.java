package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for breaking up a file so it can be transferred via a message stream.
 * 
 * 
 */

public class FileChunker
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
   
   private static Log log = LogFactory.getLog(FileChunker.class);
   
   private long fileSize = 0;
   
   private long bytesRead = 0;
   
   private RandomAccessFile fileSrc = null;
   
   private byte[] tempBuf = null;
   
   /**
    * Construct's an FileChunker instance for the file represented by <code>file.</code>
    * The instances uses a buffer of <code>chunkSize</code> bytes.
    * 
    * 
    * @param file
    * @param chunkSize
    * @param initOffset Value to be used as the initial file position.
    * 
    * @throws IOException
    */
   public FileChunker(RMAFile file, int chunkSize, long initOffset) throws IOException
   {
      if (file == null)
         throw new IllegalArgumentException("File is null");
      
      // isFile() is false for a missing path as well, so a missing file fails here with the "is a
      // directory" message and the exists() check below is never reached.
      if (file.isFile() == false)
      {
         StringBuffer buf = new StringBuffer();
         buf.append("File: ").append(file).append(" is a directory");
         throw new IllegalArgumentException(buf.toString());         
      }

      if (file.exists() == false)
      {
         StringBuffer buf = new StringBuffer();
         buf.append("File: ").append(file).append(" does not exist");
         throw new IllegalArgumentException(buf.toString());
      
      }
      this.fileSize = file.length();
      // A chunkSize of 0 gives a zero-length buffer, so reads return 0 bytes and a caller looping
      // until null never finishes.
      tempBuf = new byte[chunkSize];
      
      
      fileSrc = file.createRandomAccessFile("r");
      
      // bytesRead starts at 0 even when initOffset is nonzero, so the bytesRead == fileSize stop
      // is not hit and the end is found through read() returning -1.
      fileSrc.seek(initOffset);
   }
   
   
   /**
    * Closing is also done here as a fallback for a chunker that is dropped without close().
    */
   protected void finalize() throws Throwable
   {
      close();
      super.finalize();
   }

   /**
    * Read once from the file into the temporary buffer and return the data in the form of a data buffer.
    * A full chunk is returned in the shared temporary buffer itself.
    * 
    * @return byte array containing the next chunk in the file or null, if there are no more data in the file
    * @throws IOException
    */
   public byte[] getChunk() throws IOException
   {
      // fileSize is taken once in the constructor; if the file grows later, the extra bytes are
      // still read until read() returns -1.
      if (bytesRead == fileSize)
      {
         if (log.isTraceEnabled())
            log.trace(new StringBuffer().append("getChunk(): File size == bytes read = ").append(bytesRead).toString());
         return null;
      }
      
      int read = fileSrc.read(tempBuf);
      
      if (read == -1)
         return null;
      
      bytesRead += read;
      
      // A full chunk is returned as the shared buffer itself, so the next getChunk call overwrites
      // it; callers must use or copy it first.
      if (read == tempBuf.length)
         return tempBuf;
      
      // A short final read gets its own array sized to the bytes read, for example 40000 bytes
      // with 32768-byte chunks gives 32768 and then 7232.
      byte[] chunk = new byte[read];
      System.arraycopy(tempBuf, 0, chunk, 0, read);
      return chunk;
   }
   /**
    * Close the file belonging to this instance
    * 
    */
   public void close()
   {
      if (fileSrc != null)
      {
         try
         {
            fileSrc.close();
         }
         catch (IOException ignored)
         {}
      }
   }   
}
