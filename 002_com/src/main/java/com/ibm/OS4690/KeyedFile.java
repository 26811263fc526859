package com.ibm.OS4690;

import java.io.File;

/**
 * Provides access to a FAF Keyed file<br>
 * <br>
 * These interfaces are supported for use by KeyedFile objects:
 * <ul>
 * <li>Create a FAF file which returns an object for accessing the file.<br>
 * <li>Open an existing FAF file.<br>
 * <li><B><I>read</I></B> a record.<br>
 * <li><B><I>write</I></B> a record.<br>
 * <li><B><I>delete</I></B> a record.<br>
 * <li>Identify the <B><I>key length</I></B> and <B><I>record size</I></B> used in the file.<br> 
 * <li><B>Close</B> the file.<br>
 * </ul>
 */

public class KeyedFile implements Def4690
{
    /**
     *  Maximum record length for a keyed file.
     */
    private  static final int MAX_RECORD_SIZE =   508;

    /** Size in bytes of a physical record (block) for a keyed file */
    private static final int BLOCK_SIZE =   512;

    /** Size in bytes of the header record for a keyed file */
    private static final int HEADER_SIZE =  512;

    /** 32 megabytes */
    private static final int  THIRTY_TWO_MEG= 0x2000000;

    /**
     *  Mirrored file type
     */
    public static final byte MIRRORED_FILE = (byte)0x10;

    /** 
     *  Compound file type
     */
    public static final byte COMPOUND_FILE = (byte)0x20;

    /**
     *  Static constants indicating distribution method
     */
    public static final byte DISTRIBUTE_ON_CLOSE =  (byte)0x01;
    /**
     * Flag values are written into the second byte of the create header.
     */
    public static final byte DISTRIBUTE_ON_UPDATE =  (byte)0x02;

    /**
     * Zero means not open; every operation checks this before it acts.
     */
    private int fileNumber = 0; // file number returned from fs

    /**
     *  Hold access is requested
     */
    public static final int HOLD = 0x02;

    /**
     *  No holding access
     */
    public static final int NO_HOLD = 0x00;

    /**
     * To start the lock with the Read
     */
    public static final int LOCK = 0x01;

    /**
     * No lock in the read
     */
    public static final int NO_LOCK = 0x00;

    /**
     * To release the lock with the Write
     */
    public static final int UNLOCK = 0x01;

    /** Do not release the lock with the Write
     */
    public static final int NO_UNLOCK = 0x00;

    /**
     *  private constants
     */

    /** Set to indicate that a keyed file is local
     */
    private static final int LOCAL_FILE = 128;

    /** It is used indicating file is keyed type on create
     *  FAF call
     */
    private static final int KEYED_FILE = 1;

    /**
     *  file security information used on create FAF call
     */
    private static final int FILE_SECURITY = 4095;

    /**
     *  Types of possible file access (read, write, or both) 
     *  used on the FAF Open call
     */
    private static final int READ_ACCESS   =   8;
    /**
     * WRITE_ACCESS and DELETE_ACCESS are always requested together for "rw".
     */
    private static final int WRITE_ACCESS  =   4;
    private static final int DELETE_ACCESS = 0x01;


    /**
     *  Create special function modifier  
     */
    private static final byte LARGE_FILE = 8;


    /**
     *   To define types of possible access constants
     */
    public static final int EXCLUSIVE_ACCESS             = 0x0000;
    /**
     * Only these three sharing values are accepted; any other value is rejected.
     */
    public static final int SHARED_READ_ACCESS           = 0x0030;
    public static final int SHARED_READ_WRITE_ACCESS     = 0x0010;


    /**
     *  close flag for full closes
     */
    private static final boolean FULL_CLOSE = false;

    /**
     *  close flag for partial closes
     */
    private static final boolean PARTIAL_CLOSE = true;

    /**
     *  private hidden variable containing file name for error processing
     *  needed to deliver file name in error exceptions
     */
    private String  fileName;

    /**
     *  variable used to store the constant key length
     *  Must be non-zero, once set
     */
    private int lengthOfKey;

    /**
     *  variable for storing record size [1-508]
     *  Must be non-zero once set
     */
    private int keyedRecordSize;

    /**
     *  variable used as the numeric substitution for the char value of the
     *  FS end of file return
     */
    private static final String END_OF_FILE_RC = "4003";

    /**
     * Opens an existing FAF keyed file object using the
     * specified access.<br>
     *<BR>
     * @param recordFile the Java 'File' name of the keyed file to be
     *                  opened.
     * @param mode is a string that defines data mode of access
     *             exercised with the opened file such as:<br>  "r"
     *             for read and "rw" for read-write access
     * @param access specifies desired access such as: 
     *             KeyedFile.SHARED_READ_WRITE_ACCESS.
     * @exception FlexosException thrown if there is a file system
     *             error.<br>
     * @exception InvalidParameterException thrown if there is an
     *             invalid value on calling this method.<br>
     */
  public KeyedFile(  File recordFile,
                     String mode,
                     int access)
    throws  FlexosException, InvalidParameterException
  {  
    this(recordFile.getPath(), mode, access);
  }

  /**
   * Opens an existing FAF keyed file object using a
   * String to provide the path and fileName given the specified access.
   *<BR>
   * If the open was successful the key length and record size of the
   * file are read from the file.<br>
   *<BR>
   * @param recordFileName the String name of the keyed file to be
   *                  opened.
   * @param mode is a string that defines data mode of access
   *             exercised with the opened file such as:<br>  "r"
   *             for read and "rw" for read-write access
   * @param access specifies desired access such as: 
   *             SHARED_READ_WRITE_ACCESS.
   * @exception FlexosException thrown if there is a file system
   *             error.<br>
   * @exception InvalidParameterException thrown if there is an
   *             invalid value on calling this method.<br>
   */
  public KeyedFile( String recordFileName,
                     String mode,
                     int access)
    throws  FlexosException, InvalidParameterException
  {
    // Equal to READ_ACCESS.
    final int READ = 8;
    final int BUFLEN = 30;
    byte extendedHeader[] = new byte[BUFLEN];
    int result = 0;
    
    fileName = recordFileName;
    
    // This is always zero for a new object, so the check cannot fail here.
    if ( fileNumber != 0 )
    {
      // file already open, issue exception
        throw new FlexosException(-2131542004, 
                                  "file " + fileName +" already open");
    }
    
    if ("r".equals(mode))
    {  //  mode("r")
      result = ( result | READ );
    } 
    else if( "rw".equals(mode) )
      {
          // Read-write also grants delete access, which delete() relies on.
          result = ( result | READ | WRITE_ACCESS | DELETE_ACCESS );
        }  
      else
      {
          throw new InvalidParameterException("KeyedFile: mode parameter " +
                                              "invalid");
      }
      
    // Non-short-circuit | is used here; it behaves the same because every operand is a boolean.
    if((access == EXCLUSIVE_ACCESS)  | 
       (access == SHARED_READ_ACCESS)| 
       (access == SHARED_READ_WRITE_ACCESS))
    {
      // A negative result is rejected here, so the calls below never use file
      // number 0.
      int openResult = Native4690.open( recordFileName, result | access);
      if ( openResult >= 0 )
      {
          this.fileNumber = openResult;
      }
      else
      {
          throw new FlexosException(openResult, "file " + fileName +
                                    " could not be opened");
      }
      
      //  get the keyed file information (record size and key length)
      //  from the file header
      try{
            // Reads the keyed-file header into extendedHeader; bytes 0 and 1 hold the record size
            // and bytes 2 and 3 the key length.
            Native4690.special( (short) 54,
                                0,
                                fileNumber,
                                0, 1,
                                extendedHeader,
                                extendedHeader.length );
      } catch (FlexosException fse) {
          // The existing exception is retained
        try{
            // The original exception is thrown whether or not the close succeeds.
            Native4690.close(this.fileNumber);
            this.fileNumber = 0;
            } catch (Throwable t) {
                throw fse;
            }
        throw fse;
      }
      
      this.keyedRecordSize = extendedHeader[1] & 0x000000FF ;   // bytes
      // Little-endian 16-bit value: for example bytes 0xFC and 0x01 give 0x01FC, which is 508.
      this.keyedRecordSize = ((this.keyedRecordSize << 8) + (extendedHeader[0] & 0x000000FF));
      this.lengthOfKey     = extendedHeader[3] & 0x000000FF; // bytes
      // Key length is decoded the same way from bytes 2 and 3.
      this.lengthOfKey     = ((this.lengthOfKey << 8) + (extendedHeader[2] & 0x000000FF));
    }
    else
    {
        throw new InvalidParameterException("KeyedFile: "+
                                            "access "+ 
                                            "parameter " +
                                            "invalid");
    }
  }

  /**
   * Creates a local FAF keyed file distributed on close, using the
   * specified access.<br>
   *<BR>
   * @param recordFile the Java File name of the keyed file to be
   *                  created.
   * @param mode must be "rw"
   * @param access specifies desired access such as: 
   *             KeyedFile.SHARED_READ_WRITE_ACCESS.
   * @param keyLength required defines the keys length for all
   *             records in the file.
   * @param reclen required defines the record length for
   *             all records in the file.
   * @param numOfRecs required defines number of records supported by
   *             the file
   * @param randomDiv required randomizing divisor; must be greater
   *             than zero and less than the number of blocks in the file.
   * @param chainThreshold required chaining threshold in the range
   *             from 1 to 255.
   * @exception FlexosException thrown if there is a file system
   *             error.<br>
   * @exception InvalidParameterException thrown if there is an
   *             invalid value on calling this method.<br>
   */
    public KeyedFile(  File recordFile,
                     String mode,
                     int access,
                     int keyLength,
                     int reclen,
                     int numOfRecs,
                     int randomDiv,
                     int chainThreshold )
    throws  FlexosException, InvalidParameterException
  {
      // Delegates with file type LOCAL_FILE and distribution on close.
      this(recordFile.getPath(), mode, access, (byte) LOCAL_FILE, 
           DISTRIBUTE_ON_CLOSE, // distribution
           keyLength, reclen, numOfRecs,
           randomDiv, chainThreshold);
  } 
 
  /**
   * Creates a local FAF keyed file distributed on close, using a
   * String to provide the path and fileName given the specified
   * access.<br>
   *<BR>
   * @param recordFileName the String name of the keyed file to be
   *             created.
   * @param mode must be "rw"
   * @param access specifies desired access such as:
   *             SHARED_READ_WRITE_ACCESS.
   * @param keyLength required defines the length of the keys
   *             for records in the file.  It cannot exceed the
   *             record size.
   * @param reclen required defines the record length for all
   *             records in the file.
   * @param numOfRecs required defines the number of records
   *             supported by the file
   * @param randomDiv required randomizing divisor; must be greater
   *             than zero and less than the number of blocks in the file.
   * @param chainThreshold required chaining threshold in the range
   *             from 1 to 255.
   * @exception FlexosException thrown if there is a file system
   *             error.<br>
   * @exception InvalidParameterException thrown if there is an
   *             invalid value on calling this method.<br>
   */
  public KeyedFile(  String recordFileName,
                     String mode,
                     int access,
                     int keyLength,
                     int reclen,
                     int numOfRecs,
                     int randomDiv,
                     int chainThreshold )
    throws  FlexosException, InvalidParameterException
  {
      // Same defaults as the File form.
      this(recordFileName, mode, access, (byte) LOCAL_FILE, 
           DISTRIBUTE_ON_CLOSE, // distribution
           keyLength, reclen, numOfRecs,
           randomDiv, chainThreshold);
  }

  /**
   * Creates a FAF keyed file using the specified access.<br>
   *<BR>
   * @param recordFile the Java 'File' name of the keyed file to be
   *             created.
   * @param mode must be "rw"
   * @param access defines the sharing desired with other uses of the
   *             same file such as :
   *             SHARED_READ_WRITE_ACCESS.
   * @param fileType one of MIRRORED_FILE, COMPOUND_FILE or a local file.
   * @param distribution one of DISTRIBUTE_ON_CLOSE or DISTRIBUTE_ON_UPDATE.
   * @param length defines the length for all keys in the file.
   * @param reclen defines the record length for all records in the
   *             file.
   * @param numOfRecs required defines number of records supported by
   *             the file
   * @param randomDiv required randomizing divisor; must be greater
   *             than zero and less than the number of blocks in the file.
   * @param chainThreshold required chaining threshold in the range
   *             from 1 to 255.
   * @exception FlexosException thrown if there is a file system
   *             error.<br>
   * @exception InvalidParameterException thrown if there is an
   *             invalid value on calling this method.<br>
   */
  public  KeyedFile( java.io.File  recordFile, 
                     String        mode,
                     int           access,
                     byte          fileType,
                     byte          distribution,
                     int           length,
                     int           reclen, 
                     int           numOfRecs,
                     int           randomDiv, 
                     int           chainThreshold ) 
    throws  FlexosException, InvalidParameterException
    {
        // Converts the File to its path and delegates.
        this(recordFile.getPath(), mode, access, fileType,
             distribution, length, reclen, numOfRecs,
             randomDiv, chainThreshold);
    }


  /**
   * Creates a FAF keyed file using a String to provide the path and
   * fileName given the specified access.<br>
   *<BR>
   * @param recordFileName the String name of the keyed file to be
   *                  created.
   * @param mode must be "rw"
   * @param access defines the sharing desired with other uses of the
   *             same file such as :
   *             SHARED_READ_WRITE_ACCESS.
   * @param fileType one of MIRRORED_FILE, COMPOUND_FILE or a local file.
   * @param distribution one of DISTRIBUTE_ON_CLOSE or DISTRIBUTE_ON_UPDATE.
   * @param length defines the length for all keys in the file.
   * @param reclen defines the record length for all records in the
   *             file.
   * @param numOfRecs required defines number of records supported by
   *             the file
   * @param randomDiv required randomizing divisor; must be greater
   *             than zero and less than the number of blocks in the file.
   * @param chainThreshold required chaining threshold in the range
   *             from 1 to 255.
   * @exception FlexosException thrown if there is a file system
   *             error, or if called on a terminal.<br>
   * @exception InvalidParameterException thrown if there is an
   *             invalid value on calling this method.<br>
   */
  public  KeyedFile( String        recordFileName,
                     String        mode,
                     int           access,
                     byte          fileType,
                     byte          distribution,
                     int           length,
                     int           reclen,
                     int           numOfRecs,
                     int           randomDiv, 
                     int           chainThreshold )
    throws  FlexosException, InvalidParameterException
  {
    final int CREATE_FAF = 0x1000;  //  create the file with the abs path name
    final int READ       =    0x0008;
    final int WRITE      =    0x0004;
    final int BUFLEN     =      18;
    final int MAKE_KEYED_FILE = 1;
    byte extendedHeader[] = new byte[BUFLEN];  
    int result = 0;
    int totalSize = 0;
    int dataPageCount = 0;
    int recsPerPage = 0;
    int resultIndex = 0;
    int headerLength = 0;
    
    // keyed files cannot be created on a terminal
    if (AdxServeUtilities.isTerminal())
    {
        // Checked before any parameter validation, so bad arguments on a terminal still report
        // this error.
        throw new FlexosException(-2131542007, "FlexosException");
    }

    fileName = recordFileName;
    
    if ("rw".equals(mode)) {  //  mode("rw")
        
        // Create always opens read, write and delete, whatever access is given.
        result = ( CREATE_FAF | READ | WRITE | DELETE_ACCESS );
        if((access == EXCLUSIVE_ACCESS)  | 
           (access == SHARED_READ_ACCESS)| 
           (access == SHARED_READ_WRITE_ACCESS))
            {
                result = (result | access);
            }
        else
            {
                throw new InvalidParameterException("KeyedFile: access " +
                                                    "parameter invalid");
            }
        if ( (fileType == MIRRORED_FILE) |
             (fileType == COMPOUND_FILE) |
             (fileType == (byte) LOCAL_FILE) )
            {
                // Byte 0 holds the file type; the keyed bit is ORed into it later.
                extendedHeader[0] = fileType;
            }
        else
            {
                throw new InvalidParameterException("Keyed File: fileType " +
                                                    "parameter invalid");
            }
        if( (distribution == DISTRIBUTE_ON_UPDATE) | (distribution == DISTRIBUTE_ON_CLOSE))
        {
            extendedHeader[1] = distribution;
        }
            else
            {
                throw new InvalidParameterException("KeyedFile distributionMethod " +
                                                    "parameter invalid");
            }
        if( reclen > 0  & 
            reclen <=  MAX_RECORD_SIZE)
            {
                this.keyedRecordSize = reclen;
            }
        else
            {
                throw new InvalidParameterException("KeyedFile: " +
                                                    "recordSize parameter invalid");
            }
        // The key may be as long as the whole record, but not longer.
        if( length > 0 & length <=  this.keyedRecordSize)
            {
                this.lengthOfKey = length;
            }
        else
            {
                throw new InvalidParameterException("KeyedFile: " +
                                                    "keyLength parameter " +
                                                    "invalid");
            }

        //  file size = 512 (header) + (number of data pages * page length)
        if(numOfRecs < 0){
                
            throw new InvalidParameterException("numberOfRecords: " + 
                                                "numberOfRecords"  +
                                                " parameter invalid");
        }
        // Whole records per 508-byte data area; for example a 100-byte record gives 5 per block.
        recsPerPage = MAX_RECORD_SIZE / this.keyedRecordSize;
        // Rounds blocks up; for example 12 records at 5 per block gives 512 + 3 * 512 = 2048.
        totalSize = HEADER_SIZE + BLOCK_SIZE * (numOfRecs / recsPerPage);
        if(numOfRecs % recsPerPage > 0)
            totalSize = totalSize + BLOCK_SIZE;
        // This count includes the header block, so 2048 bytes gives 4.
        dataPageCount = (totalSize / BLOCK_SIZE);

        // With zero records dataPageCount is 1, so no divisor can pass and creation fails.
        if(randomDiv <= 0 | randomDiv >= dataPageCount )
            {
                throw new InvalidParameterException("KeyedFile: randomizingDivisor " +
                                                    "must be > 0 and " +
                                                    " < "  + dataPageCount);
            }
        
        
        if(chainThreshold < 1  |
           chainThreshold > 255   )
        {
            throw new InvalidParameterException("KeyedFile: chainingThreshold "+
                                                "parameter invalid");
        }
        // resultIndex is 0 here, so this sets the keyed bit in the file-type byte.
        extendedHeader[resultIndex++]   |=  MAKE_KEYED_FILE;
        // At 32 MB or more the block count and divisor are stored as 4 bytes each and the header
        // grows from 14 to 18 bytes.
        if(totalSize >= THIRTY_TWO_MEG)
        {
            headerLength = 18;
            // LARGE_FILE is ORed into byte 1, alongside the distribution flag.
            extendedHeader[resultIndex++]  |= LARGE_FILE;
            //  block count and randomizing divisor, low to high order
                extendedHeader[resultIndex++] = (byte)dataPageCount;  // Low
                extendedHeader[resultIndex++] = (byte)(dataPageCount >>> 8);
                extendedHeader[resultIndex++] = (byte)(dataPageCount>>>16);
                extendedHeader[resultIndex++] = (byte)(dataPageCount >>> 24);// High
                extendedHeader[resultIndex++] = (byte)randomDiv; // Low randomDiv
                extendedHeader[resultIndex++] = (byte)(randomDiv >>> 8);
                extendedHeader[resultIndex++] = (byte)(randomDiv >>>16);
                extendedHeader[resultIndex++] = (byte)(randomDiv >>> 24); // High
        }
        else
        {
            headerLength = 14;
            // Skips byte 1 so that the distribution flag stays unchanged.
            resultIndex++;
            // In small form only the low 16 bits of the count and divisor are stored.
            extendedHeader[resultIndex++] = (byte)dataPageCount;  // Low
            extendedHeader[resultIndex++] = (byte)(dataPageCount >>> 8);  // High
            extendedHeader[resultIndex++] = (byte)randomDiv;  // Low randomDiv
            extendedHeader[resultIndex++] = (byte)(randomDiv >>> 8);// High
        }
        // Record size, key length and threshold follow, each little-endian 16-bit.
        extendedHeader[resultIndex++] = (byte)this.keyedRecordSize;// Low
        extendedHeader[resultIndex++] = (byte)(this.keyedRecordSize >>> 8);// High
        extendedHeader[resultIndex++] = (byte)this.lengthOfKey;   // Low
        extendedHeader[resultIndex++] = (byte)(this.lengthOfKey>>> 8); // High
        extendedHeader[resultIndex++] = (byte)chainThreshold;   // Low
        extendedHeader[resultIndex++] = (byte)(chainThreshold>>>8);// High

        // If create throws, nothing has been opened, so no cleanup is needed.
        fileNumber = Native4690.create( recordFileName, (short) 0, result,
                                        BLOCK_SIZE,
                                        FILE_SECURITY,
                                        totalSize );

        // If the conversion fails, the new file is closed and deleted, so that no plain file is
        // left behind.
        try {
            // turn the created file into a keyed file
            Native4690.special( POS_CREATE_c,
                                0,
                                fileNumber,
                                extendedHeader, headerLength,
                                0,
                                BLOCK_SIZE );
        } 
            catch (FlexosException fse) {
            try{
                Native4690.close(this.fileNumber);
                this.fileNumber = 0;
                // Deletes the file by name after closing it.
                Native4690.delete(fileName, 0);
                } catch (Throwable t) {
                    throw fse;
                }

            // The caller always sees the conversion error, never a cleanup error.
            throw fse;                   // The existing exception is retained
            }
        }
    else
        {
            throw new InvalidParameterException("KeyedFile: mode " +
                                                "parameter invalid");
        }
  }  


  /**
   * Reads the <B>LOGICAL RECORD</B> whose key is contained at the
   * start of the buffer.<p>
   *<br>
   * @param buffer byte array into which the keyed file
   *             <B>LOGICAL RECORD</B> is returned.
   * @param doLock LOCK or NO_LOCK.
   * @return the value returned by the file system read.
   * @exception FlexosException thrown if the file is not open or the
   *             read fails.<br>
   * @exception InvalidParameterException thrown when data
   *             input on calling this method is illegal.<br>
   */

  public synchronized int read(byte buffer[], int doLock)
    throws FlexosException, InvalidParameterException
  {
    int retVal = 0;

    // verify that this file is open for reading.
    int access = 0;
    if(fileNumber == 0)
      {
        throw new FlexosException(-2131542015,
                                  "file " + fileName +" is not open");

      }

    // Only 0 and 1 are allowed; the value is passed on as the lock flag.
    if((doLock != LOCK) & doLock != NO_LOCK)
    {
      throw new InvalidParameterException("KeyedFile: lock parameter "
                                          + "invalid");

    }
    // The buffer may be larger than the record; the key must be at its start.
    if (buffer == null || buffer.length < this.keyedRecordSize)
      throw new InvalidParameterException("KeyedFile: buffer size is"+ 
                                          " less than record size");
    // access is always 0 here.
    retVal = Native4690.read(access, this.fileNumber,
                             buffer,
                             this.keyedRecordSize, this.lengthOfKey,
                             (short)doLock);
    return retVal;
  }

  /**
   * Writes the <B>LOGICAL RECORD</B> to the keyed
   * file.<p>
   *<br>
   * @param buffer containing the <B>LOGICAL RECORD</B> to be
   *             written.
   * @param doUnlock UNLOCK or NO_UNLOCK.
   * @param leaveHeld HOLD or NO_HOLD.
   * @return the value returned by the file system write.
   * @exception FlexosException thrown if the record cannot be
   *             written to disk
   * @exception InvalidParameterException thrown when data
   *             input on calling this method is illegal.<br>
   */
    public synchronized int write(byte buffer[],
                                  int doUnlock, int leaveHeld)
    throws FlexosException, InvalidParameterException
  {
    int specialInputInfo = 0, retVal = 0;

    // verify that this file is open.
    if(fileNumber == 0)
      {
        throw new FlexosException(-2131542015,
                                  "file " + fileName +" is not open");

      }
    if((doUnlock != UNLOCK) & doUnlock != NO_UNLOCK)
    {
      throw new InvalidParameterException("KeyedFile: unlock "+
                                          "parameter invalid");

    }
    if((leaveHeld != HOLD) & leaveHeld != NO_HOLD)
    {
      throw new InvalidParameterException("KeyedFile: hold "+
                                          "parameter invalid");

    }
    // Unlike read, write needs an exact record-size buffer.
    if (buffer == null || (buffer.length != this.keyedRecordSize))
      throw new InvalidParameterException("KeyedFile: buffer size "+
                                          "is not equal to record size");
    // write by buffer
    retVal = Native4690.write( specialInputInfo, this.fileNumber,
                               buffer, 
                               this.keyedRecordSize, 
                               0, 
                               (short)(doUnlock | leaveHeld )); 
    return retVal;
  }

  /**
   * Deletes the keyed file record from the keyed file.<p>
   *<br>
   * @param buffer byte array starting with the key of the record.
   * @exception FlexosException thrown if there is an error in the
   *             file system.
   * @exception InvalidParameterException thrown when data
   *             input on calling this method is illegal.<br>
   */
  public synchronized void delete(byte buffer[] )
    throws FlexosException, InvalidParameterException 
  {
    // verify that this file is open.
    if(fileNumber == 0)
      {
        throw new FlexosException(-2131542015,
                                  "file "+ fileName +" is not open");

      }
    if (buffer == null)
      throw new InvalidParameterException("KeyedFile: buffer must "+ 
                                          "contain key");
    // Only the first lengthOfKey bytes of the buffer are used as the key.
    Native4690.special( POS_DELREC_c, 0,
                        this.fileNumber, buffer, 
                        this.lengthOfKey,0,0);
  }

  /**
   * Determines the <I>current</I> file key length associated to the
   * object constructor.
   * @return an intger defining the number of bytes in a defined key
   *             for all records in the file as defined at creation
   *             time.
   * @exception FlexosException thrown if the file is not open.
   */
  public int getKeyLength() throws FlexosException
  {
    if(fileNumber == 0)
    {
        throw new FlexosException(-2131542015, "file "+ fileName +
                                  " is not open");

    }
    return this.lengthOfKey;
  }

  /**
   * Determines the <I>current</I> file record size associated to the
   * object constructor.
   * *<br>
   * @return an intger defining the number of bytes in a defined
   *             record for all records in the file as defined at
   *             creation time.
   * @exception FlexosException thrown if the file is not open.
   */
  public int getRecordSize() throws FlexosException
  {
    if(fileNumber == 0)
    {
        throw new FlexosException(-2131542015, "file "+ fileName +
                                  " is not open");

    }
    return this.keyedRecordSize;
  }

  /**
   * Closes the keyed file. 
   *<br>
   * @exception FlexosException thrown if there file system error
   *             results in the condition.
   **/

  public synchronized void closeFull()
    throws FlexosException
  {
    if(fileNumber == 0)
      {
        throw new FlexosException(-2131542015, "file "+ fileName +
                                  " is not open");

      }

    Native4690.close(this.fileNumber, FULL_CLOSE);
    // Cleared only after a successful close, so a failed close leaves the file treated as open.
    this.fileNumber = 0;
  }

  /**
   * Partially closes the keyed file; the file stays open.
   *<br>
   **/
  public synchronized void closePartial()
    throws FlexosException 
  {
    if(fileNumber == 0)
    {
      throw new FlexosException(-2131542015, "file "+ fileName +
                                  " is not open");
    }

    // fileNumber is kept, so the object stays usable.
    Native4690.close(this.fileNumber, PARTIAL_CLOSE);
  }

  /**
   * Implicitly closes the file when the object is garbage collected.
   */
  protected void finalize() 
  {
      try{
      // An object that is already closed throws here, which is ignored.
      this.closeFull();
    } catch (FlexosException fse){
      // Ignore, as we are implicitly closing the file
    }
  }
}
