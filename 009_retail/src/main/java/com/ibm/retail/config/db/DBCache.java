package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * DBCache should never be exposed; it keeps recently used records of a
 * file in memory so that they need not be read from disk again.
 *
 * Cache is currently set to be an LRU cache, using the Move to Front theory.
 */

/* package */ class DBCache
{
  /**
   * An array ordered from most to least recently used. Lookups are linear over all slots, and
   * empty slots carry RecordNo -1.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  // Data Fields...

  int recordsize = 0;
  int cachesize = 0;
  int cachehits = 0;
  int cachemiss = 0;
  
  DBCachedBlock[] List = null;
  
  // Ctor...
  
  public DBCache (int recordsize, int cacheblockcount)
    throws DBException
  {
    this.recordsize = recordsize;
    this.cachesize = cacheblockcount;
    
    try
    {
      // Allocate the blocks...
      
      List = new DBCachedBlock[cacheblockcount];
      
      // Allocate the empty blocks...
      
      for (int x = 0; x != cacheblockcount; ++x)
      {
        List[x] = new DBCachedBlock();
      }
    }
    catch (IllegalArgumentException Err)
    {
      throw new DBException ("Unable to create cache");
    }
  }
  
  // The index manager has asked for a particular record number cached.  So we loop through
  // the current list of Cached blocks, and see if whether or not we have it...
  
  public byte[] cacheRead (int recnumber)
  {
    int x = 0;
    byte[] RC = null;
    
    for (x = 0; x != cachesize; ++x)
    {
      // Is this our record?
      
      if (List[x].RecordNo == recnumber)
      {
        // Move the block to a recently used spot...
        
        cacheToTop(x);
        ++cachehits;
        RC = List[0].Buffer;
        break;
      }
    }
    
    // Increase the miss count...
    
    if (RC == null)
      ++cachemiss;

    return RC;
  }
  
  // The index manager has retrieved a record from disk, and is now caching it for possible 
  // future use...
  
  public void cacheWrite (int recnumber, byte[] buffer)
  {
    int x = 0;
    DBCachedBlock recItem = null;
    
    for (x = 0; (x != cachesize) && (List[x].RecordNo != recnumber); ++x);
    
    // Is this record number already cached, if so, we are going to overwrite it,
    // otherwise, we are going to slot it in at the end, and move it to the
    // top of the cache...
      
    if (x >= cachesize)
      x = cachesize - 1;
      
    // Store this record...
      
    List[x].Set(recnumber, buffer);
    cacheToTop(x);

    return;
  }
  
  // This cache method moves the specified item to the top, this is the LRU
  // method used to maintain the state of the data in the cache...
  
  private void cacheToTop (int Offset)
  {
    // Do we even need to adjust?
    
    if (Offset != 0)
    {
      // First we save out the item we are going to move...
      
      DBCachedBlock Temp = new DBCachedBlock (List[Offset].RecordNo, List[Offset].Buffer);
      
        // Move the Items above it down by one...
        
        for (int x = Offset; x > 0; --x)
        {
          List[x].RecordNo = List[x-1].RecordNo;
          List[x].Buffer = List[x-1].Buffer;
        }
        
      // Now write the data back, but in its new spot...
      
      List[0].Set(Temp.RecordNo, Temp.Buffer);
    }
  }
  
  // This is the actual block cached in RAM...
  
  private static class DBCachedBlock
  {
    public int RecordNo = -1;
    public byte[] Buffer = null;
    
    // Ctor for a blank...
    
    public DBCachedBlock ()
    {
      RecordNo = -1;
      Buffer = null;
    }
    
    // Ctor for an existing record...
    
    public DBCachedBlock (int RecordNo, byte[] Buffer)
    {
      this.RecordNo = RecordNo;
      this.Buffer = Buffer;
    }
    
    // A method that sets the data for this cached block...
    
    public void Set (int RecordNo, byte[] Buffer)
    {
      this.RecordNo = RecordNo;
      this.Buffer = Buffer;
    }
  }
}
