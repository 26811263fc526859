/*
 * Holds one directory listing entry as values fixed in the constructor: a name, a size in bytes, a
 * date as a long, and flags for directory, readable, writable and executable. Equality and hashing
 * both cover all seven values, so entries built from the same values compare equal and hash alike
 * and can serve as set members or map keys.
 */
package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.DirectoryEntry;

import java.io.Serializable;

/**
 * Concrete class for an implementation of the DirectoryEntry interface for an RMA file transfer..
 */

public class RMAFileTransferDirectoryEntry implements DirectoryEntry, Serializable
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   /**
    * Keeping this value unchanged lets serialized entries still deserialize after recompiling;
    * changing it makes older serialized forms fail to load.
    */
   static final long serialVersionUID = -3828266043472700464L;
   
   private String name = null;
   
   private boolean isDir = false;
   
   private boolean readable = false;
   
   private boolean writable = false;

   private boolean executable = false;
  
   private long size = 0;
   
   private long date = 0;
   
   public RMAFileTransferDirectoryEntry(String name, long size, long date, boolean isDir, boolean isReadable, boolean isWritable, boolean isExecutable)
   {
      this.name = name;
      this.size = size;
      this.date = date;
      this.isDir = isDir;
      this.readable = isReadable;
      this.writable = isWritable;
      this.executable = isExecutable;
   }
   
   public boolean isDirectory()
   {
      return isDir;
   }
   
   public boolean isReadable()
   {
      return readable;
   }
   
   public boolean isWritable()
   {
      return writable;
   }
   
   public boolean isExecutable()
   {
      return executable;
   }
   
   public String getName()
   {
      return name;
   }
   
   /**
    * Returns the size (in bytes) of this entry
    * 
    * @return the size of this entry in bytes
    */
   public long getFileSize()
   {
      return size;
   }
   
   public String getFileDate()
   {
      // The date as decimal text, so a date of 1000 gives "1000"; equals and hashCode use this
      // text, which matches exactly when the two long values match.
      return Long.toString(date);
   }
   
   public long getFileDateMillis()
   {
      return date;
   }
   
   public boolean equals(Object o)
   {
      if ( o == null)
         return false;
              
      if ( o instanceof RMAFileTransferDirectoryEntry)
      {
         RMAFileTransferDirectoryEntry other = (RMAFileTransferDirectoryEntry)o;
         
        // Compares every field, including the name, which may be null on both sides.
        return  other.isDirectory() == this.isDirectory() &&
         other.isReadable() == this.isReadable() &&
         other.isWritable() == this.isWritable() &&
         other.isExecutable() == this.isExecutable() &&
         other.getFileSize() == this.getFileSize() &&
         (this.getFileDate() == null ? other.getFileDate() == null : this.getFileDate().equals(other.getFileDate())) &&
         (this.getName() == null ? other.getName() == null : this.getName().equals(other.getName()));
      }
      else
         return false;     
   }

   public int hashCode()
   {
      int hash = 1;
      // Folds the 64-bit size into an int by XOR of its high and low halves; a size of 4294967297
      // (2^32 + 1) gives 1 ^ 1 = 0.
      hash = hash*7 + (int)(this.getFileSize()^(this.getFileSize()>>>32));
      hash = hash*7 + (this.getName() == null ? 0 : this.getName().hashCode());
      // Each flag adds 1231 or 1237, the values Boolean.hashCode uses. Each step first multiplies
      // by 7, so the same values in a different field order give a different hash.
      hash = hash*7 + (this.isDirectory() ? 1231 : 1237);
      hash = hash*7 + (this.isReadable() ? 1231 : 1237);
      hash = hash*7 + (this.isWritable() ? 1231 : 1237);
      hash = hash*7 + (this.isExecutable() ? 1231 : 1237);
      hash = hash*7 + (this.getFileDate() == null ? 0 : this.getFileDate().hashCode());
      
      return hash;
   }
   
   public String toString()
   {
      StringBuffer buf = new StringBuffer("Directory entry:");
      
      buf.append(" Name: ").append(name);
      buf.append(" isDirectory: ").append(this.isDirectory());
      buf.append(" Date: ").append(date);
      buf.append(" Size: ").append(size);
      buf.append(" Readable: ").append(readable);
      buf.append(" Writable: ").append(writable);
      buf.append(" Execuable: ").append(executable);

      return buf.toString();
   }
}
