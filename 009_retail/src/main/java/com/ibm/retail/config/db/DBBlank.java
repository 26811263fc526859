package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.StructReader;
import com.ibm.retail.si.mgmt.StructWriter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This record holds the information about a deleted record.  It specifically
 * holds a field indicating that a particular record is deleted, and a field
 * that is used to build a stack of deleted records.
 */

class DBBlank
{
  // This is the mark put in deleted records...
  
  static final String TSignature = "DBMS-JAVA 91-98";
  /**
   * A deleted record is recognised only when both this flag and TSignature match; either one alone
   * is not enough.
   */
  static final int TDeleteFlag = 71887;
  
  // This is the size of the record...
  
  static int TSize = 0;

  // Data Fields...

  String Signature = null;
  int DeleteFlag = 0,
      Next_Deleted = 0;
  /**
   * Set only by the byte-array constructor; a DBBlank built with the no-argument constructor
   * reports false from Deleted().
   */
  private boolean deleteTest;
  
  // Ctor for New Block...
  
  public DBBlank ()
  {
    Signature = TSignature;
    DeleteFlag = TDeleteFlag;
    Next_Deleted = 0;
  }
  
  // Ctor given a byte array...
  
  public DBBlank (byte[] Buffer)
  {
    // A buffer too short or not holding a UTF string ends up here, so the block is treated as live
    // data.
    try
    { 
      StructReader ins = new StructReader (Buffer);
      DataInputStream iis = new DataInputStream (ins);
	  
      Signature = iis.readUTF();
      DeleteFlag = iis.readInt();
      Next_Deleted = iis.readInt();
      
      iis.close();
      ins.close();
      
      deleteTest = iDeleted();
    }
    catch (IOException Err)
    {
      // If we are here, we were unable to retrieve data out of this particular block,
      // this means that it can not be a deleted record.
      
      deleteTest = false;
    }
  }
  
  // We have a specific interal method because we wish to separate the test for whether or
  // not this is a deleted record, from whether or not the inmemory image has been marked
  // as deleted.
  
  private boolean iDeleted ()
  {
    // Checks what was read from disk, apart from any later change to the in-memory fields.
    if (Signature.equals (TSignature) &&
        (DeleteFlag == TDeleteFlag))
        return true;
    else
        return false;
  }
  
  // Cache the deleted test so that we don't have to do it twice per record...
  
  public boolean Deleted ()
  {
    return deleteTest;
  }
   
  // This routine is used to quickly scan a record to see if it is deleted.
  
  public static boolean IsDeleted (byte[] Buffer)
  {
    // Reads only the signature and flag, skipping Next_Deleted, so it is cheaper than building a
    // DBBlank.
    try
    { 
      StructReader ins = new StructReader (Buffer);
      DataInputStream iis = new DataInputStream (ins);
	  
      String Sig = iis.readUTF();
      int Flag = iis.readInt();
      
      iis.close();
      ins.close();
      
      if (Sig.equals (TSignature) &&
          (Flag == TDeleteFlag))
          return true;
      else
          return false;
    }
    catch (IOException Err)
    {
      // If we are here, we were unable to retrieve data out of this particular block,
      // this means that it can not be a deleted record.
      
      return false;
    }
  }
  
  /**
   * Returns null if writing fails; the length equals Size(), which is shorter than the record
   * length.
   */
  public byte[] toByteArray ()
  {
    byte[] Buffer = null;
    
    try
    {
      StructWriter outs = new StructWriter();
      DataOutputStream oos = new DataOutputStream (outs);
    
      oos.writeUTF(Signature);
      oos.writeInt(DeleteFlag);
      oos.writeInt(Next_Deleted);
      
      oos.flush();
      outs.flush();
      Buffer = outs.toByteArray();
      
      outs.close();
      oos.close();
    }
    catch (IOException ios)
    {
    }

    return Buffer;
  }

  /**
   * Computed once and cached in TSize. If serialising failed, TSize stays 0 and the work is
   * retried on the next call.
   */
  public static int Size ()
  {
    // Create a temporary copy of the buffer...
    
    if (TSize == 0)
    {
      try
      {
        StructWriter outs = new StructWriter();
        DataOutputStream oos = new DataOutputStream (outs);
      
        oos.writeUTF(TSignature);
        oos.writeInt(TDeleteFlag);
        oos.writeInt(0);
        
        oos.flush();
        outs.flush();
        byte[] Buffer = outs.toByteArray();
        
        outs.close();
        oos.close();
        TSize = Buffer.length;
      }
      catch (IOException ios)
      {
      }
    }
    
    return TSize;
  }
}
