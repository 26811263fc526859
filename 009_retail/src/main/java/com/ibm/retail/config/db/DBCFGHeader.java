package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.StructReader;
import com.ibm.retail.si.mgmt.StructWriter;
import com.ibm.retail.si.mgmt.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This object encapsulates the Header Record for the Config Key Indexing.
 *
 *  As you can see, we add very little functionality to the base class DBRecord
 *  other than to provide a couple of mechanisms to modify some of the field
 *  contents of the record. 
 */

public class DBCFGHeader extends DBRecord
{
  /**
   * Record 0 of the DBBlockIO file holds this header. It stores the version, signature, key count,
   * root record and keys per block.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  static final int HEADER_REC = 0;

  static final String tSignature = "IBM RSS Config Tree";
  static final int tMajorVersion = 1;
  static final int tMinorVersion = 0;
  static final int tDefaultKeysPerBlock = 10;

  // Data Fields...
  
  private int majorVersion = 0;
  private int minorVersion = 0;
  private int keyCount = 0;
  private int rootKeyRecNo = 0;
  private int keysPerBlock = 0;
  private String dataFileName = null;
  
  // Ctor for a new block...
  
  public DBCFGHeader (DBBlockIO Data, int keysperblock, String datafilename)
    throws DBException
  {
    // Bubble up the buffer data...
    
    super (Data, new byte[100]);
    
    // Set the field values...
    
    majorVersion = tMajorVersion;
    minorVersion = tMinorVersion;
    keyCount = 0;
    rootKeyRecNo = 0;
    keysPerBlock = keysperblock;
    dataFileName = datafilename;
    
    // Generate the byte array for writing to disk...
    
    SetBuffer(toByteArray());
  }
  
  public DBCFGHeader (DBBlockIO Data)
    throws DBInvalidTreeHeader, DBException, DBDeleted, DBBadRecordNumber
  {
    // Bubble up the buffer data...
    
    super (Data, HEADER_REC);
    
    // Get the buffer...
    
    byte[] Buffer = GetBuffer();
    
    try 
    {
      StructReader ins = new StructReader (Buffer);
      DataInputStream iis = new DataInputStream (ins);
	  
      // The field order must match toByteArray: major, minor, signature, count, root, keys per
      // block, file name.
      majorVersion = iis.readInt();
      minorVersion = iis.readInt();
      String signature = iis.readUTF();
      
      // Verify the major version...
      
      if (majorVersion != tMajorVersion)
          throw new DBInvalidTreeHeader ("Major Version mismatch.");
      
      // Verify the minor version...
      
      if (minorVersion != tMinorVersion)
          throw new DBInvalidTreeHeader ("Minor Version mismatch.");
      
      // Verify signature...
      
      if (!signature.equals(tSignature))
          throw new DBInvalidTreeHeader ("Signature mismatch.");
      
      // Continue filling in the header, because we are valid...
      
      keyCount = iis.readInt();
      rootKeyRecNo = iis.readInt();
      keysPerBlock = iis.readInt();
      dataFileName = iis.readUTF();

      iis.close();
      ins.close();
    }
    catch (IOException Err)
    {
      // If we get an exception here, we were not able to create a header object,
      // this means that we are not dealing with a valid tree!
      
      throw new DBInvalidTreeHeader ("Unable to read tree header.");
    }
  }
  
  // Generates and writes out the Header Record from the byte buffer...
  
  private boolean writeHeader ()
  {
    return SetBuffer(toByteArray());
  }
  
  // Accesors...

  public int GetMajorVersion () { return majorVersion; }
  public int GetMinorVersion () { return minorVersion; }
  public int GetCurrentKeyCount () { return keyCount; }
  
  // Reduces the count of keys...
  
  public boolean DecrementKeyCount ()
  {
    // Verify that there are keys left to remove...
    
    if (keyCount != 0)
    {
      keyCount--;
      return SetBuffer(toByteArray());
    }
    
    return false;
  }
  
  // Increases the count of keys...
  
  public boolean IncrementKeyCount ()
  {
    keyCount++;
    return SetBuffer(toByteArray());
  }
  
  // Sets the root record number for the tree...
  
  public boolean SetRootKeyRecordNumber (int num)
  {
    // Verify that this is a valid record number...
    
    if (num > 0)
    {
      rootKeyRecNo = num;
      return SetBuffer(toByteArray());
    }
    
    return false;
  }
  
  // Retrieves the root record number for the tree...
  
  public int GetRootKeyRecordNumber ()
  {
    return rootKeyRecNo;
  }
  
  // Returns the number of keys per block...
  
  public int GetKeysPerBlock ()
  {
    return keysPerBlock;
  }
  
  // Returns the user specified string describing the
  // data contained with in the associated DBFile object...
  
  public String GetAssociatedDataFileName ()
  {
    return dataFileName;
  }
  
  // Generate the byte array...
  
  private byte[] toByteArray ()
  {
    byte[] Buffer = null;
    
    try
    {
      StructWriter outs = new StructWriter();
      DataOutputStream oos = new DataOutputStream (outs);
    
      oos.writeInt(majorVersion);
      oos.writeInt(minorVersion);
      oos.writeUTF(tSignature);
      oos.writeInt(keyCount);
      oos.writeInt(rootKeyRecNo);
      oos.writeInt(keysPerBlock);
      // writeUTF throws on null, and the catch then makes toByteArray return null.
      oos.writeUTF(dataFileName);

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
  
  // Diagnostic Output...
  
  public String toString()
  {
  String output = "";
  
    output += "Header Information:\n";
    output += "     Major Version: " + majorVersion + "\n";
    output += "     Minor Version: " + minorVersion + "\n";
    output += "         Signature: " + tSignature + "\n";
    output += "         Key Count: " + keyCount + "\n";
    output += "          Root Key: " + rootKeyRecNo + "\n";
    output += "        Keys/Block: " + keysPerBlock + "\n";
    output += "         Data File: " + dataFileName + "\n\n";
    
    return output;
  }
}
