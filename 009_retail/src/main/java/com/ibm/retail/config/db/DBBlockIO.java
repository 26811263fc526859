package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This class provides basic block I/O services on a file of fixed length
 * records, keeping a stack of deleted records and a cache of recently used
 * records.  Errors are reported by raising several exceptions.
 */

public class DBBlockIO
{
  /**
   * Each record on disk takes Header.record_length bytes, placed after the file header. Deleted
   * records form a stack linked through DBBlank.Next_Deleted, starting at
   * Header.Next_Deleted_Record.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  // This is the size of the cache...
  
  static final int CACHE_SIZE = 200;
  
  // Data Fields...
  
  protected RandomAccessFile Handle = null;
  
  private boolean Clean = false;
  private DBHeader Header = null;
  private DBCache cache = null;
  
  // **********************************************************
  // * Initialising constructor for a file - create new file. *
  // * this will throw exception if file exists               *
  // **********************************************************
  
  public DBBlockIO (String FileName, int RecordLength) throws DBException
  {
  // Verify that the file exists...
  
  boolean Exists = false;
  
    try
    {
      RMAFile Dead = new RMAFile (FileName);
      if (Dead != null)
      {
        Exists = Dead.isFile();
        Dead = null;
      }
    }
    catch (NullPointerException Err) {}
    catch (SecurityException Err) {}
    
    if (Exists)
      throw new DBException("DB File already exists: " + FileName);
  
    // Create the file, and if we are unable to, throw an Exception...
    
    try
    {
      // Attempt to create the file...
      
      RMAFile file = new RMAFile (FileName);
   
      Handle = file.createRandomAccessFile ("rw");
      if (Handle == null)
          throw new DBException("Unable to open the file: " + FileName);
      
      // Create the Header Record...
      
      Header = new DBHeader (this);
      
      // Verify the record length, and make sure that it is a valid length...
      
      if (RecordLength < DBBlank.Size())
          RecordLength = DBBlank.Size();

      (Header.record_length) = (RecordLength + RecordBlock.HeaderSize());
      // When the header write fails, the new file is closed but stays on disk.
      if (!Header.Write())
      {
        // Unable to write header, close file and throw exception...
        
        Handle.close();
        Handle = null;
        throw new DBException ("Unable to write header block on new file.");
      }
      
      // Create the cache..
      
      cache = new DBCache (Header.record_length, CACHE_SIZE);
    }
    
    // Exceptions we should catch...
    
    catch (IllegalArgumentException Err)
    {
      throw new DBException ("Illegal argument in file creation.");
    }
    catch (IOException Err)
    {
      throw new DBException ("IOException in file creation.");
    }
    catch (SecurityException Err)
    {
      throw new DBException ("Secutiy violation in file creation.");
    }
  }

  // **********************************************************
  // * Initialising constructor for a file - open existing.   *
  // **********************************************************
  
  public DBBlockIO (String FileName) throws DBException, DBFileDoesNotExist
  {
  // Verify that the file exists...
  
  boolean Exists = false;
  
    try
    {
      RMAFile Dead = new RMAFile (FileName);
      if (Dead != null)
      {
        Exists = Dead.isFile();
        Dead = null;
      }
    }
    catch (NullPointerException Err) {}
    catch (SecurityException Err) {}
    
    // Verify the file's existance, this is necessary because simply getting a handle
    // will create the file if it does not yet exist...
    
    if (!Exists)
      throw new DBFileDoesNotExist (FileName);
  
    // Attempt to open the file, and if unable to, throw and error...
    
    try
    {
      // Attempt to open the file...
      
      RMAFile file = new RMAFile (FileName);
   
      Handle = file.createRandomAccessFile("rw");
      if (Handle == null)
          throw new DBException("Unable to open the file: " + FileName);
      
      // Create the Header Record...
      
      Header = new DBHeader (this);
      
      if (!Header.Read())
      {
        // Unable to read header, close file and throw exception...
        
        Handle.close();
        Handle = null;
        throw new DBException ("Unable to read header block for file.");
      }
      
      // Create the cache..
      
      cache = new DBCache (Header.record_length, CACHE_SIZE);
    }
    
    // Exceptions we should catch...
    
    catch (IllegalArgumentException Err)
    {
      throw new DBException ("Illegal argument in file creation.");
    }
    catch (IOException Err)
    {
      throw new DBException ("IOException in file creation.");
    }
    catch (SecurityException Err)
    {
      throw new DBException ("Secutiy violation in file creation.");
    }
  }

  // **********************************************************
  // * This routine closes and cleans up a file handle.       *
  // **********************************************************
  
  public synchronized boolean Close ()
  {
  boolean RC = false;

    // Close() does not set Clean, so finalize will not close the handle a second time only because
    // Handle is null.
    if (Handle != null)
    {
      try
      {
        Handle.close();
        Handle = null;
        cache = null;
        RC = true;
      }
      catch (IOException Err) {}
    }
    
    return RC;
  }
  
  // **********************************************************
  // * Static utility to verify if a filename exists.         *
  // **********************************************************
  
  public static boolean FileExists (String FileName)
  {
  boolean Exists = false;
  
    try
    {
      RMAFile Dead = new RMAFile (FileName);
      if (Dead != null)
      {
        Exists = Dead.isFile();
        Dead = null;
      }
    }
    catch (NullPointerException Err) {}
    catch (SecurityException Err) {}
    
    return Exists;
  }
  
  // **********************************************************
  // * Static utility to remove a file.                       *
  // **********************************************************
  
  public static boolean Remove (String Name)
  {
  boolean RC = false;
  
    try
    {
      RMAFile Dead = new RMAFile (Name);
      if (Dead != null)
          RC = Dead.delete();
    }
    catch (NullPointerException Err) {}
    catch (SecurityException Err) {}
    
    return RC;
  }
  
  // **********************************************************
  // * This is an accessor to the current number of non       *
  // * deleted records in the file.                           *
  // **********************************************************
  
  public int GetRecordCount ()
  {
    // Next_Free_Record counts every slot, deleted ones included, so the live count is found by
    // subtraction. Example: 10 slots with 3 deleted gives 7.
    return (Header.Next_Free_Record - Header.deletes);
  }
  
  // **********************************************************
  // * This is an accessor to the current number of deleted   *
  // * records in the file.                                   *
  // **********************************************************
  
  public int GetDeletedCount ()
  {
    return Header.deletes;
  }
  
  // **********************************************************
  // * This is an accessor to the record buffer length for a  *
  // * given record.                                          *
  // **********************************************************
  
  public int GetRecordSize ()
  {
    return Header.record_length;
  }
  
  // **********************************************************
  // * This routine reads in a record from the file, and      *
  // * returns the value as a byte array.                     *
  // **********************************************************
  
  public byte[] GetRecord (int RecNumber)
    throws DBException, DBDeleted, DBBadRecordNumber
  {
    // Verify the record number...
    
    if (RecNumber >= 0 && RecNumber < Header.Next_Free_Record)
        return (iGetRecord (RecNumber, false));
      
    // We are here because we have an invalid record number...
    
    throw new DBBadRecordNumber();
  }
  
  // **********************************************************
  // * This routine writes the content of the specified       *
  // * buffer to the record specified by the user.            *
  // **********************************************************
  
  public void PutRecord (int RecNumber, byte[] DataBuffer)
    throws DBException, DBDeleted, DBBadRecordNumber
  {
    // Write out a record...
    
    if (RecNumber >= 0 && RecNumber < Header.Next_Free_Record)
        iPutRecord (RecNumber, DataBuffer);
    else
        throw new DBBadRecordNumber();
  }
    
  // **********************************************************
  // * This routine writes the specified buffer to a newly    *
  // * allocated record and returns the record number.        *
  // **********************************************************
  
  public int PutNewRecord (byte[] DataBuffer)
    throws DBException
  {
    int NewRecNum = 0;
    byte[] TempBuffer = null;
    
    // Verify the argument...
    
    if (DataBuffer == null)
        throw new DBException ("Null Pointer");
    
    // Either find a new record, or tack one on...
    
    if (Header.deletes != 0)
    {
      NewRecNum = Header.Next_Deleted_Record;
      
      // Read out the Deleted Record, so that we can remove it from the stack...
      
      if (Header.deletes > 0)
      {
        try
        {
          TempBuffer = iGetRecord(NewRecNum, true);
          if (DBBlank.IsDeleted(TempBuffer))
          {
            DBBlank Blank = new DBBlank(TempBuffer);

            Header.Next_Deleted_Record = Blank.Next_Deleted;
            (Header.deletes)--;
          }
          else
              throw new DBException("Record not deleted.");
        }
        catch (DBDeleted Err2)
        {
          throw new DBException("Record not deleted.");
        }
      }
    }
    else
    {
      NewRecNum = Header.Next_Free_Record;
      (Header.Next_Free_Record)++;
    }
    
    // Write the Header out to disk...
    
    Header.Write();
    
    // Write out the record...
    
    iPutRecord (NewRecNum, DataBuffer);
    
    return NewRecNum;
  }
  
  // **********************************************************
  // * This routine deletes a record by adding the specified  *
  // * record to the deleted list, and then it attempts to    *
  // * pack the file.                                         *
  // **********************************************************
  
  public void DeleteRecord (int RecNumber)
    throws DBException, DBDeleted, DBBadRecordNumber
  {
    // Verify the specified record...
    
    iGetRecord (RecNumber, false);
    
    // Add it to the Linked list, and attempt to pack the file...
    
    DBBlank Blank = new DBBlank();
    // Pushes this record on top of the deleted stack by linking it to the old head.
    Blank.Next_Deleted = Header.Next_Deleted_Record;
    iPutRecord (RecNumber, Blank.toByteArray());
    Header.Next_Deleted_Record = RecNumber;
    (Header.deletes)++;
    Header.Write();
    
    // Only trailing deleted records can be dropped, so deleting a record in the middle leaves its
    // slot on the stack.
    PackFile();
  }
  
  // **********************************************************
  // * This routine is called when the object is garbage      *
  // * collected.  This causes the database file to close.    *
  // **********************************************************
  
  protected void finalize()
    throws Throwable
  {
    // Verify that garbage collection was not previously invoked...
    
    if (!Clean)
    {
      // We have not been through this step, go ahead and clean up...
      
      super.finalize();
      
      // Close the Handle...
      
      if (Handle != null)
      {
        try
        {
          Handle.close();
        }
        catch (IOException Err) {}
        Handle = null;
      }
      
      // Set the clean flag, so that we know that garbage collection
      // has already been invoked...
      
      Clean = true;
    }
  }
    
  // **********************************************************
  // * This routine packs a file, or gets rid of any records  *
  // * at the end of the file that have been deleted.  It     *
  // * first grabs the last record in the file, and if it is  *
  // * a blank, it searches in the deleted list for a pointer *
  // * to that record, and when it finds one, it removes that *
  // * pointer and shortens the file by one block.  This      *
  // * process continues until we have a record at the end of *
  // * the file that is valid.                                *
  // **********************************************************
  
  private void PackFile ()
  {
    // Every exception from the loop is swallowed, and the header is written anyway. A corrupt
    // chain only makes packing stop early.
    int RecNum = Header.Next_Free_Record - 1;
    
    try
    {
      // Read out that record number, if we are a blank, then we need to attempt
      // to 'Pack' the file by removing it from the deleted list and chopping off
      // the end...
      
      DBBlank BlankBuffer = new DBBlank (iGetRecord(RecNum, true));
      
      // Each pass removes the last slot, but only after unlinking it from the deleted stack so
      // that no stack entry points past the end of the file.
      while (BlankBuffer.Deleted())
      {
        boolean FoundFlag = false;
        int Delete = Header.Next_Deleted_Record;
        
        if (Delete != RecNum)
        {
          // The walk is limited to deletes steps, so a cyclic chain still ends.
          int LoopCtr = Header.deletes;
          while (LoopCtr != 0)
          {
            // Read this record...
            
            DBBlank Blank2 = new DBBlank (iGetRecord(Delete, true));

            // Does this record point to RecNum?
            
            if (Blank2.Next_Deleted == RecNum)
            {
              // We have found the record in the deleted list that points to RecNum
              // so, we need to make it point to what RecNum pointed to...
              
              int HoldDelete = BlankBuffer.Next_Deleted;
              // The file is shortened first, and the predecessor is relinked only if that
              // succeeds.
              if (RemoveOneFromEnd())
              {
                Blank2.Next_Deleted = HoldDelete;
                iPutRecord (Delete, Blank2.toByteArray());
                FoundFlag = true;
              }
              break;
            }
            
            // This record does not point to RecNum, so walk to the next record.. 
            
            Delete = Blank2.Next_Deleted;
            LoopCtr--;
          }             
        }
        else
        {
          int HoldDelete = BlankBuffer.Next_Deleted;
          
          // We are at the top of the deleted Stack, we need to remove this record an
          // set the stack to point to the top of the stack for the current record...
          
          if (RemoveOneFromEnd())
          {
            (Header.Next_Deleted_Record) = HoldDelete;
            FoundFlag = true;
          }
        }
        
        // If we have made it to this point, without finding the record in the list of
        // deleted records, this means that the file is corrupt, STOP!!!
        
        if (!FoundFlag)
            break;
        
        // Okay, we have removed one record from the end of the file, we need to check
        // the next record...
        
        RecNum = Header.Next_Free_Record - 1;
        
        // Once the file is empty RecNum is -1, so BlankBuffer is not re-read. Deleted() stays
        // true, and on the next pass the loop leaves through the FoundFlag or exception path.
        if (RecNum >= 0)
        {
          BlankBuffer = new DBBlank (iGetRecord(RecNum, true));
        }
      }
    }
    catch (DBException Err1) {}
    catch (DBDeleted Err2) {}
    catch (Exception Err3) {}
    
    // Finally, write out the header...
    
    Header.Write();
  }
  
  // ************************************************************
  // * This routine removes exactly one record from the file,   *
  // * or the the end, if this fails for any reason we return   *
  // * false, otherwise we return true, and the file should     *
  // * have been shortend by one record, and the header's       *
  // * values have been updated.  NO CHECKING is done to verify *
  // * whether the operation actually reflect the fact that we  *
  // * were at the end...                                       *
  // ************************************************************
  
  private boolean RemoveOneFromEnd ()
  {
    try
    {
      long len = Handle.length();
      len -= Header.record_length;
      Handle.setLength(len);
      // Both counters are lowered together, so GetRecordCount stays unchanged as a deleted slot is
      // removed.
      Header.deletes--;
      Header.Next_Free_Record--;
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }
  
  // ************************************************************
  // * This internal routine is used to actually write a given  *
  // * buffer to disk, and is used by the general Put routine   *
  // * for the class, as well as by the new record, delete and  *
  // * pack routines...                                         *
  // ************************************************************
  
  private void iPutRecord (int RecNumber, byte[] DataBuffer)
    throws DBException
  {
    // Calculate the location and length for this record...
    
    long Start = (long)Header.Size() + ((long) RecNumber * (long)(Header.record_length));
    int Length = DataBuffer.length;
    
    // Write out the data...
    
    try
    {
      Handle.seek (Start);
      
      // Longer buffers are cut to the record length on disk. The cache, though, keeps the whole
      // uncut array, and a shorter buffer leaves the old trailing bytes on disk.
      if (Length > Header.record_length)
          Length = Header.record_length;

      Handle.write (DataBuffer, 0, Length);
      // The caller's array is cached without a copy, so changing it later changes what cache reads
      // return.
      cache.cacheWrite(RecNumber, DataBuffer);
    }
    catch (IOException ios)
    {
      throw new DBException ("Unable to write record to file, rec #: " + RecNumber +
        " start: " + Start + " rec size: " + Length, ios);
    }
  }
  
  // ************************************************************
  // * This internal routine is used to actually read a given   *
  // * record from the file, and is used by several different   *
  // * methods, and keeps errors a little more organized.       *
  // ************************************************************
  
  private byte[] iGetRecord (int RecNumber, boolean Internal)
    throws DBException, DBDeleted
  {
    byte[] Buffer = null;

    Buffer = cache.cacheRead(RecNumber);
    
    if (Buffer == null)
    {
      // Calculate the location for this record...
      
      long Start = (long)Header.Size() + ((long) RecNumber * (long)(Header.record_length));
      
      // Read in the data...
      
      try
      {
        Handle.seek (Start);
        Buffer = new byte[Header.record_length];
        Handle.readFully(Buffer, 0, Header.record_length);
        cache.cacheWrite(RecNumber, Buffer);
      }
      catch (IOException ios)
      {
        long length = -1;
        try
        {
          length = Handle.length();
        }
        catch (IOException ioe) {}
        
        throw new DBException ("Unable to read record from file, rec #: " + RecNumber +
          " start: " + Start + " file size: " + length, ios);
      }
    }
    
    // Check for Deleted record...
    
    if (!Internal)
        if (DBBlank.IsDeleted(Buffer))
            throw new DBDeleted();
    
    // Return the buffer to the caller...
        
    return Buffer;
  }
  
  // ************************************************************
  // * Issue debug statements detailing the operation of the    *
  // * cache mechanism.                                         *
  // ************************************************************
  
  public void dumpCacheInfo()
  {
    System.out.println("Cache Data:");
    System.out.println("    Record Size: " + cache.recordsize);
    System.out.println("           Size: " + cache.cachesize);
    System.out.println("           Hits: " + cache.cachehits);
    System.out.println("           Miss: " + cache.cachemiss + "\n\n");
  }
}
