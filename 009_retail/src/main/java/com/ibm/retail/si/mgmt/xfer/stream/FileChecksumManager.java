package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.AccessExpirationMap;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class does file checksums.
 * 
 * The file checksum manager calculates an HASH for a file the first time it is requested and adds the information signifying that file
 * and it's checksum to a map.
 * 
 * The next time the file checksum for the same file is requested, the file checksum manager looks to see if an entry already exists in the
 * map and if it does, compares the file size and time of last modification.
 * 
 * If they match, a previously calculate checksum is returned.  If not, a new checksum is returned.
 */
public class FileChecksumManager
{   
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
 
   //Map holding all checksum entries.
   private AccessExpirationMap checkSumMap = null;
   
   private static Log log = LogFactory.getLog(FileChecksumManager.class);
   
   /**
    * Construct for a file checksum manager.
    * 
    */
   public FileChecksumManager()
   {
      checkSumMap = new AccessExpirationMap();
   }
   
   /**
    * Create a checksum for the file with the specified <code>filePath</code>.
    * 
    * @param filePath
    * @return The checksum for the file or null if no checksum can be created.
    * @throws Exception
    */
   public byte[] getFileChecksum(String filePath) throws Exception
   {
      if (filePath == null)
         throw new IllegalArgumentException("Null file path");
      
      //Get File info stuff here.
      RMAFile file = new RMAFile(filePath);
      
      // The map lock is held only long enough to find or create the entry; hashing happens under
      // the per-entry lock, so different files can be checksummed concurrently while two callers
      // for the same file wait for one result.
      ChecksumEntry entry = null;
      if (file.exists() && !file.isDirectory())
      {
         synchronized (checkSumMap) //Only allow one thread my manipulate the entry map at a time.
         {
            if (checkSumMap.containsKey(filePath))
            {
               if (log.isTraceEnabled())
                  log.trace(new StringBuffer().append("Entry exists for file: ").append(filePath).toString());
               
               entry = (ChecksumEntry)checkSumMap.get(filePath);
            }
            else
            {
               entry = new ChecksumEntry();
               // A new entry has size 0, time 0 and no checksum; it is put in the map before its
               // checksum exists, so other code can briefly see an entry whose checksum is null.
               checkSumMap.put(filePath, entry);
            }
         }
         
         synchronized (entry) //Synchronized on the entry.
         {
            //If info matches, return the previously calculated checksum...
            if (entry.compare(file))
            {
               if (log.isDebugEnabled())
                  log.debug(new StringBuffer().append("File info matches for existing checksum on file: ").append(filePath).toString());
               
               return entry.getChecksum();
            }
            else
            {
               // Size and time are stored after hashing; if createChecksum throws, the entry keeps
               // its old values and the next call tries again.
               // Size and time are read before hashing, so a file that changes during the hash
               // no longer matches on the next call and is hashed again.
               long fileSize = file.length();
               long fileLastModified = file.lastModified();
               byte[] newChecksum = RMAFileTransferConstants.createChecksum(filePath);
               entry.setChecksum(newChecksum);
               entry.setFileSize(fileSize);
               entry.setFileLastModified(fileLastModified);
               
               if (log.isDebugEnabled())
               {
                  StringBuffer msg = new StringBuffer("Adding new checksum entry: ");
                  msg.append(entry.toString());
                  msg.append(" File: ").append(filePath);
                  log.debug(msg.toString());
               }
                  
               return newChecksum;
            }            
         }        
      }
      if (log.isDebugEnabled())
         log.debug(new StringBuffer().append("File does not exist or is a directory: ").append(file).toString());
      
      return null;
   }
   
   /**
    * Tells whether a checksum has been stored for the file.
    *
    * @param filePath
    * @return true if an entry with a checksum exists for the file.
    */
   public boolean entryExistsForFile(String filePath)
   {
      // This check runs without the map lock, so it can race with getFileChecksum; a placeholder
      // entry that has no checksum yet reports false.
      if (checkSumMap.containsKey(filePath))
      {
         ChecksumEntry entry = (ChecksumEntry)checkSumMap.get(filePath);
         return ( entry.getChecksum() != null ); 
      }
      return false;
   }    

   //Class encapsulating the data for a file checksum entry.
   static class ChecksumEntry
   {
      private long fileSize = 0;          //Size of the file for which this checksum was created
      
      private long fileLastModified = 0;  //Time the file for which this checksum was created was last modified. 
      
      private byte[] checksum = null;   //Checksum HASH for the file...
      
      ChecksumEntry()
      {}

      /**
       * Staleness is judged only by length and last-modified time; an edit that keeps both
       * unchanged returns the old checksum.
       */
      boolean compare(RMAFile file)
      {
         return (fileSize == file.length()) && 
         (fileLastModified == file.lastModified());
      }

      public byte[] getChecksum()
      {
         return checksum;
      }
      public long getFileLastModified()
      {
         return fileLastModified;
      }
      public long getFileSize()
      {
         return fileSize;
      }
      void setChecksum(byte[] chksum)
      {
         if (chksum == null)
            throw new IllegalArgumentException("checksum cannot be null");
         
         // A copy is stored so that changes the caller makes to its own array cannot change the
         // cached checksum.
         checksum = new byte[chksum.length];
         System.arraycopy(chksum, 0, checksum, 0, chksum.length);
      }
      void setFileLastModified(long fileLastModified)
      {
         if (fileLastModified < 0)
            throw new IllegalArgumentException(new StringBuffer().append("Illegal value: ").append(fileLastModified).toString());
         
         this.fileLastModified = fileLastModified;
      }
      void setFileSize(long fileSize)
      {
         if (fileSize < 0)
            throw new IllegalArgumentException(new StringBuffer().append("Illegal value: ").append(fileSize).toString());
         
         this.fileSize = fileSize;         
      }
      
      public String toString()
      {
         StringBuffer buf = new StringBuffer("File Size: ");
         buf.append(fileSize);
         buf.append(" File Last Modified: ").append(fileLastModified);
         // Before the first setChecksum the checksum is null, and it is passed here as is.
         buf.append(" Checksum: ").append( MgmtUtils.buffer2HexString(checksum));
         
         return buf.toString();
      }
   }
      
}
